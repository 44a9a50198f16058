/*
 * Holds one monitor's id, name and photo as text, built either from explicit values or from a
 * web-service JSON object with the keys IdMonitor, Nombre and Foto. In the JSON constructor a
 * missing key throws JSONException, and getString turns non-text values such as numbers into their
 * string form.
 */
package com.Zaltalin.TgTablet.Rutinas;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ArrayMonitores_WS {
    private String idMonitor, nombreMonitor, fotoMonitor;

    public Model_ArrayMonitores_WS(String idMonitor, String nombreMonitor, String fotoMonitor) {
        this.idMonitor = idMonitor;
        this.nombreMonitor = nombreMonitor;
        this.fotoMonitor = fotoMonitor;
    }

    public Model_ArrayMonitores_WS(JSONObject jsonObj) throws JSONException {
        this.idMonitor = jsonObj.getString("IdMonitor");
        this.nombreMonitor = jsonObj.getString("Nombre");
        this.fotoMonitor = jsonObj.getString("Foto");
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getFotoMonitor() {
        return fotoMonitor;
    }

    public void setFotoMonitor(String fotoMonitor) {
        this.fotoMonitor = fotoMonitor;
    }

    public String getNombreMonitor() {
        return nombreMonitor;
    }

    public void setNombreMonitor(String nombreMonitor) {
        this.nombreMonitor = nombreMonitor;
    }
}
