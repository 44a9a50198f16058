/*
 * Holds a private chat group or conversation record: type, room id, an id, photo, name, chat id,
 * XMPP room JID, opponents, group id and moderator id. It can be built positionally or from a JSON
 * object, and the two JSON overloads read different key spellings and handle missing keys
 * differently. The one-argument version turns each missing key into an empty string. The
 * two-argument version requires its first six lowercase keys and defaults only the last three. In
 * both JSON paths the id field comes from IdMonitor or IdSocio, and IdSocio wins when both exist.
 */
package com.Zaltalin.TgTablet.Chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_GruposPrivados implements Serializable {

    private String tipo;
    private String _idSala;
    /**
     * Set from IdMonitor or IdSocio when built from JSON. It is the only field the JSON
     * constructors leave null when its keys are absent.
     */
    private String id;
    private String foto;
    private String nombre;
    private String idChat;
    private String xmpp_room_jid;
    private String oponentes;
    private String idGrupo;
    private String idModerador;

    /**
     * Leaves oponentes, idGrupo and idModerador null, so callers reading them from an object built
     * here get null rather than an empty string.
     */
    public Model_GruposPrivados(String tipo, String _idSala, String id, String foto, String nombre, String idChat, String xmpp_room_jid) {
        this.tipo = tipo;
        this._idSala = _idSala;
        this.id = id;
        this.foto = foto;
        this.nombre = nombre;
        this.idChat = idChat;
        this.xmpp_room_jid = xmpp_room_jid;
    }

    public Model_GruposPrivados(String tipo, String _idSala, String id, String foto, String nombre, String idChat, String xmpp_room_jid, String oponentes, String idGrupo, String idModerador) {
        this.tipo = tipo;
        this._idSala = _idSala;
        this.id = id;
        this.foto = foto;
        this.nombre = nombre;
        this.idChat = idChat;
        this.xmpp_room_jid = xmpp_room_jid;
        this.oponentes = oponentes;
        this.idGrupo = idGrupo;
        this.idModerador = idModerador;
    }

    /**
     * Each key is read in its own try block that catches Exception, so no JSONException leaves
     * this constructor and a missing key affects only its own field. The stack trace is printed
     * and the field becomes an empty string. For example, JSON holding only Nombre yields nombre
     * set, id null and every other field empty.
     */
    public Model_GruposPrivados(JSONObject jsonObj) throws JSONException {
        try {
            this.tipo = jsonObj.getString("Tipo");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.tipo = "";
        }

        try {
            this._idSala = jsonObj.getString("_idSala");
        } catch (Exception ex) {
            ex.printStackTrace();
            this._idSala = "";
        }

        try {
            this.foto = jsonObj.getString("Foto");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.foto = "";
        }

        try {
            this.nombre = jsonObj.getString("Nombre");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.nombre = "";
        }

        try {
            this.idChat = jsonObj.getString("IdChat");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.idChat = "";
        }

        try {
            this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.xmpp_room_jid = "";
        }

        // IdMonitor is read first and IdSocio second, so when both keys exist the IdSocio value
        // overwrites it. When neither exists, id keeps its null value, since there is no fallback
        // here.
        try {
            this.id = jsonObj.getString("IdMonitor");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            this.id = jsonObj.getString("IdSocio");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            this.oponentes = jsonObj.getString("Oponentes");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.oponentes = "";
        }

        try {
            this.idModerador = jsonObj.getString("IdModerador");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.idModerador = "";
        }

        try {
            this.idGrupo = jsonObj.getString("IdGrupo");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.idGrupo = "";
        }
    }

    /**
     * The first six keys are lowercase and read without a try block, so any missing one throws
     * JSONException out of the constructor. The remaining keys use the capitalized spelling and
     * fall back to empty strings as in the one-argument version.
     */
    public Model_GruposPrivados(JSONObject jsonObj, String origen) throws JSONException {
        this.tipo = jsonObj.getString("tipo");
        this._idSala = jsonObj.getString("_idSala");
        this.foto = jsonObj.getString("foto");
        this.nombre = jsonObj.getString("nombre");
        this.idChat = jsonObj.getString("idChat");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");

        // Same order as above, but with lowercase idMonitor and idSocio: idSocio wins when both
        // are present, and id stays null when both are missing.
        try {
            this.id = jsonObj.getString("idMonitor");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            this.id = jsonObj.getString("idSocio");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            this.oponentes = jsonObj.getString("Oponentes");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.oponentes = "";
        }

        try {
            this.idModerador = jsonObj.getString("IdModerador");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.idModerador = "";
        }

        try {
            this.idGrupo = jsonObj.getString("IdGrupo");
        } catch (Exception ex) {
            ex.printStackTrace();
            this.idGrupo = "";
        }
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String get_idSala() {
        return _idSala;
    }

    public void set_idSala(String _idSala) {
        this._idSala = _idSala;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdChat() {
        return idChat;
    }

    public void setIdChat(String idChat) {
        this.idChat = idChat;
    }

    public String getXmpp_room_jid() {
        return xmpp_room_jid;
    }

    public void setXmpp_room_jid(String xmpp_room_jid) {
        this.xmpp_room_jid = xmpp_room_jid;
    }

    public String getOponentes() {
        return oponentes;
    }

    public void setOponentes(String oponentes) {
        this.oponentes = oponentes;
    }

    public String getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(String idGrupo) {
        this.idGrupo = idGrupo;
    }

    public String getIdModerador() {
        return idModerador;
    }

    public void setIdModerador(String idModerador) {
        this.idModerador = idModerador;
    }
}
