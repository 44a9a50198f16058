package com.Zaltalin.TgTablet.ModelTareasWS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One technician (monitor): its id, as numeric text, and its name.
 */
public class Model_Monitores {

    private String idMonitor;
    private String nombre;

    /**
     * Reads the server keys "IdMonitor" and "Nombre". Any missing key throws JSONException.
     */
    public Model_Monitores(JSONObject jsonObj) throws JSONException {
        // GETTING DATA FROM JSON
        this.idMonitor= jsonObj.getString("IdMonitor");
        this.nombre= jsonObj.getString("Nombre");
    }

    /**
     * origen is never read. Passing it only selects the field names "idMonitor" and "nombre" that
     * Gson wrote when the list was saved to preferences.
     */
    public Model_Monitores(JSONObject jsonObj, String origen) throws JSONException {
        // GETTING DATA FROM JSON
        this.idMonitor= jsonObj.getString("idMonitor");
        this.nombre= jsonObj.getString("nombre");
    }

    public String getIdMonitor(){
        return idMonitor;
    }

    public String getNombre(){
        return nombre;
    }
}
