/*
 * Holds one role as an id, a type and a name. It is built from values, or from JSON in one of two
 * key styles.
 */
package com.Zaltalin.TgTablet.ModelTareasWS;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_RolesDisponibles {

    private int idRol;
    private String tipoRol;
    private String nombreRol;

    /**
     * Leaves tipoRol null.
     */
    public Model_RolesDisponibles(int idRol, String nombreRol){
        this.idRol= idRol;
        this.nombreRol= nombreRol;
    }

    public Model_RolesDisponibles(int idRol, String tipoRol, String nombreRol){
        this.idRol= idRol;
        this.tipoRol= tipoRol;
        this.nombreRol= nombreRol;
    }

    /**
     * Reads the capitalised keys IdRol, Tipo and Nombre. A missing key or a value of the wrong
     * type throws JSONException.
     */
    public Model_RolesDisponibles(JSONObject jsonObj) throws JSONException {
        // GETTING DATA FROM JSON
        this.idRol= jsonObj.getInt("IdRol");
        this.tipoRol= jsonObj.getString("Tipo");
        this.nombreRol= jsonObj.getString("Nombre");
    }

    /**
     * Passing a second String selects this overload, which reads keys spelled like the fields
     * themselves: idRol, tipoRol and nombreRol.
     */
    public Model_RolesDisponibles(JSONObject jsonObj, String origen) throws JSONException {
        // GETTING DATA FROM JSON
        this.idRol= jsonObj.getInt("idRol");
        this.tipoRol= jsonObj.getString("tipoRol");
        this.nombreRol= jsonObj.getString("nombreRol");
    }

    public int getIdRol(){
        return idRol;
    }
    public void setIdRol(int idRol){
        this.idRol= idRol;
    }

    public String getTipoRol() {
        return tipoRol;
    }
    public void setTipoRol(String tipoRol) {
        this.tipoRol = tipoRol;
    }

    public String getNombreRol() {
        return nombreRol;
    }
    public void setNombreRol(String nombreRol) {
        this.nombreRol = nombreRol;
    }

}
