/*
 * Holds one pairing of a socio with a monitor as six strings: idSocio, idMonitor, socio, monitor
 * and the two chat ids. It can be built field by field or from a JSON object, and being
 * Serializable it can be placed in an Intent extra or a Bundle. Every field has a plain getter and
 * setter.
 */
package com.Zaltalin.TgTablet.Chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ArrayOponentesChat implements Serializable {

    private String idSocio;
    private String idMonitor;
    private String socio;
    private String monitor;
    private String idChatSocio;
    private String idChatMonitor;

    /**
     * Stores the arguments exactly as given; nulls are accepted.
     */
    public Model_ArrayOponentesChat(String idSocio,
                                    String idMonitor,
                                    String socio,
                                    String monitor,
                                    String idChatSocio,
                                    String idChatMonitor){

        this.idSocio                                  = idSocio;
        this.idMonitor                                = idMonitor;
        this.socio                                    = socio;
        this.monitor                                  = monitor;
        this.idChatSocio                              = idChatSocio;
        this.idChatMonitor                            = idChatMonitor;

    }

    /**
     * Reads all six keys with getString, so a missing key throws JSONException and no object is
     * built; numeric values are kept in their string form.
     */
    public Model_ArrayOponentesChat(JSONObject jsonObj) throws JSONException {
        this.idSocio                                  = jsonObj.getString("idSocio");
        this.idMonitor                                = jsonObj.getString("idMonitor");
        this.socio                                    = jsonObj.getString("socio");
        this.monitor                                  = jsonObj.getString("monitor");
        this.idChatSocio                              = jsonObj.getString("idChatSocio");
        this.idChatMonitor                            = jsonObj.getString("idChatMonitor");
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getSocio() {
        return socio;
    }

    public void setSocio(String socio) {
        this.socio = socio;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getIdChatSocio() {
        return idChatSocio;
    }

    public void setIdChatSocio(String idChatSocio) {
        this.idChatSocio = idChatSocio;
    }

    public String getIdChatMonitor() {
        return idChatMonitor;
    }

    public void setIdChatMonitor(String idChatMonitor) {
        this.idChatMonitor = idChatMonitor;
    }
}
