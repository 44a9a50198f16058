package com.Zaltalin.TgTablet.Rutinas_Editor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Escala % Borg
 * ----------------------------------------------------
 * Objson ejemplo: {"EscalaBorg":"Baja","Id":"1"}
 * -----------------------------------------------------
 * public  : getEscalaBorg  : Obtiene el Valor de la Escala Borg
 * public  : setEscalaBorg  : Setea el Valor de la Escala Borg
 * public  : getId : Obtiene el Id de la Escala Borg
 * public  : setId : Setea el Id de la Escala Borg
 *
 */
public class Model_ArrayEscalaBorg implements Serializable {

    /**
     * Same two string fields and JSON keys as Model_EscalaBorg_WS, but this one is Serializable,
     * so it can travel through Java serialization.
     */
    private String escalaBorg, id;


    //******* 01 Constructor principal --------------------------------------------------------------------------------
    public Model_ArrayEscalaBorg(String escalaBorg, String id) {
        this.escalaBorg = escalaBorg;
        this.id = id;
    }



    //******* Constructor para cargar desde JSON ---------------------------------------------------------------------
    public Model_ArrayEscalaBorg(JSONObject jsonObj) throws JSONException {
        // Both keys are required and case-sensitive. A missing key throws JSONException before any
        // object is returned.
        this.escalaBorg = jsonObj.getString("EscalaBorg");
        this.id         = jsonObj.getString("Id");

    }




    public String getEscalaBorg() {
        return escalaBorg;
    }




    public void setEscalaBorg(String escalaBorg) {
        this.escalaBorg = escalaBorg;
    }




    public String getId() {
        return id;
    }




    public void setId(String id) {
        this.id = id;
    }
}//FIN>> Model_ArrayEscalaBorg ############################################################################################################
