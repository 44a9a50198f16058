/*
 * Holds one activity as six strings, filled either from six separate arguments or from a
 * JSONObject whose keys map one-to-one to the fields. The getters and setters then expose each
 * value unchanged. Every value, including duracion and the ids, stays text, so any numeric use
 * requires parsing by the caller.
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Actividad con la que se puede crear una Rutina
 * ----------------------------------------------------
 * Objson ejemplo:
 * {"Actividad":"Dominadas","Duracion":"30","IdEjercicio":"36117","GrupoActividad":"Espalda","IMG":"...","IdTipoEntreno":"5"}
 * -----------------------------------------------------
 * public  : Constructor de JSON
 *
 */
public class Model_ArrayActividades {


    private String actividad;
    private String duracion;
    private String idEjercicio;
    private String grupoActividad;
    private String img;
    private String idTipoEntreno;


    /**
     * Argument order is actividad, duracion, idEjercicio, grupoActividad, img, idTipoEntreno,
     * matching the key order of the header example; all are Strings, so a misordered call still
     * compiles.
     */
    public Model_ArrayActividades(String actividad, String duracion, String idEjercicio, String grupoActividad, String img, String idTipoEntreno) {
        this.actividad = actividad;
        this.duracion = duracion;
        this.idEjercicio = idEjercicio;
        this.grupoActividad = grupoActividad;
        this.img = img;
        this.idTipoEntreno = idTipoEntreno;
    }


    public Model_ArrayActividades(JSONObject jsonObj) throws JSONException {

        // Each key is read by its exact, case-sensitive name, with "IMG" in capitals; a missing
        // key makes getString throw JSONException, which propagates, so one incomplete JSON item
        // stops construction entirely.
        this.actividad        = jsonObj.getString("Actividad");
        this.duracion         = jsonObj.getString("Duracion");
        this.idEjercicio      = jsonObj.getString("IdEjercicio");
        this.grupoActividad   = jsonObj.getString("GrupoActividad");
        this.img              = jsonObj.getString("IMG");
        this.idTipoEntreno    = jsonObj.getString("IdTipoEntreno");


    }


    public String getActividad() {
        return actividad;
    }


    public void setActividad(String actividad) {
        this.actividad = actividad;
    }


    /**
     * duracion is returned as delivered, such as "30" in the header example; no unit or range is
     * checked here.
     */
    public String getDuracion() {
        return duracion;
    }


    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }


    public String getIdEjercicio() {
        return idEjercicio;
    }


    public void setIdEjercicio(String idEjercicio) {
        this.idEjercicio = idEjercicio;
    }


    public String getGrupoActividad() {
        return grupoActividad;
    }


    public void setGrupoActividad(String grupoActividad) {
        this.grupoActividad = grupoActividad;
    }


    public String getImg() {
        return img;
    }


    public void setImg(String img) {
        this.img = img;
    }


    public String getIdTipoEntreno() {
        return idTipoEntreno;
    }


    public void setIdTipoEntreno(String idTipoEntreno) {
        this.idTipoEntreno = idTipoEntreno;
    }


}// FIN >> Model_ArrayActividades.class ##########################
