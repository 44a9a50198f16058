/*
 * Holds one chat group record as seven strings: opponents, room id, XMPP room JID, name, photo,
 * moderator id and group id. Objects come from either the positional constructor or a JSON object.
 * The getters and setters then read and replace single fields with no checks. Being Serializable,
 * the whole record can be passed on as one value.
 */
package com.Zaltalin.TgTablet.Chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_GruposChat_WS implements Serializable {

    private String oponentes;
    private String _idSala;
    private String xmpp_room_jid;
    private String nombre;
    private String foto;
    private String idModerador;
    private String idGrupo;

    /**
     * Every parameter is a String, so arguments given in the wrong order still compile and are
     * stored in the wrong fields without any error.
     */
    public Model_GruposChat_WS(String oponentes, String _idSala, String xmpp_room_jid, String nombre, String foto, String idModerador, String idGrupo) {
        this.oponentes = oponentes;
        this._idSala = _idSala;
        this.xmpp_room_jid = xmpp_room_jid;
        this.nombre = nombre;
        this.foto = foto;
        this.idModerador = idModerador;
        this.idGrupo = idGrupo;
    }

    /**
     * Every key is required and read with getString, so if any of the seven keys is missing a
     * JSONException is thrown and no object is produced. Unlike the one-argument JSON constructor
     * of Model_GruposPrivados, there are no default values.
     */
    public Model_GruposChat_WS(JSONObject jsonObj) throws JSONException {
        this.oponentes = jsonObj.getString("Oponentes");
        this._idSala = jsonObj.getString("_idSala");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
        this.nombre = jsonObj.getString("Nombre");
        this.foto = jsonObj.getString("Foto");
        this.idModerador = jsonObj.getString("IdModerador");
        this.idGrupo = jsonObj.getString("IdGrupo");
    }

    public String getOponentes() {
        return oponentes;
    }

    public void setOponentes(String oponentes) {
        this.oponentes = oponentes;
    }

    public String get_idSala() {
        return _idSala;
    }

    public void set_idSala(String _idSala) {
        this._idSala = _idSala;
    }

    public String getXmpp_room_jid() {
        return xmpp_room_jid;
    }

    public void setXmpp_room_jid(String xmpp_room_jid) {
        this.xmpp_room_jid = xmpp_room_jid;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getIdModerador() {
        return idModerador;
    }

    public void setIdModerador(String idModerador) {
        this.idModerador = idModerador;
    }

    public String getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(String idGrupo) {
        this.idGrupo = idGrupo;
    }
}
