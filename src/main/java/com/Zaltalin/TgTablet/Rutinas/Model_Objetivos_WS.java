package com.Zaltalin.TgTablet.Rutinas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ###################################################################################################
 * Objetivo de una rutina
 * >>>>> OBJSON EJEMPLO : {"Objetivo":"Perdida de peso","IdFamilia":"1",
 * --------------------------------- "EscalaBorg":"R40-50","IdEscalaBorg":"2","IdObjetivo":"2"}
 * ###################################################################################################
 * :::::::::: getObjetivo                 ----- - ::--> Nombre del Objetivo
 * :::::::::: setObjetivo                 ----- - ::--> Nombre del Objetivo
 * :::::::::: getIdFamilia                ----- - ::--> Id de la Familia a la que pertenece el Objetivo
 * :::::::::: setIdFamilia                ----- - ::--> Id de la Familia
 * :::::::::: getEscalaBorg               ----- - ::--> Descripcion Escala % Borg
 * :::::::::: setEscalaBorg               ----- - ::--> Descripcion Escala % Borg
 * :::::::::: getIdEscalaBorg             ----- - ::--> Id Escala Borg
 * :::::::::: setIdEscalaBorg             ----- - ::--> Id Escala Borg
 * :::::::::: getIdObjetivo               ----- - ::--> Id del Objetivo
 * :::::::::: setIdObjetivo               ----- - ::--> Id del Objetivo
 * ###################################################################################################
 */

public class Model_Objetivos_WS {
    /**
     * The objective id field starts with a capital letter, unlike the rest. Its accessors are
     * still getIdObjetivo and setIdObjetivo.
     */
    private String objetivo, idFamilia, escalaBorg, idEscalaBorg, IdObjetivo;

    //******* 01 Constructor principal --------------------------------------------------------------------------------
    public Model_Objetivos_WS(String objetivo, String idFamilia, String escalaBorg, String idEscalaBorg, String IdObjetivo) {
        // Arguments are stored unchecked, in the same order as the keys in the JSON example above.
        this.objetivo = objetivo;
        this.idFamilia = idFamilia;
        this.escalaBorg = escalaBorg;
        this.idEscalaBorg = idEscalaBorg;
        this.IdObjetivo = IdObjetivo;
    }


    // Constructor con JSON_OBJECT -----------------------------------------------------------------------------------
    public Model_Objetivos_WS(JSONObject jsonObj) throws JSONException {
        // All five keys are required and case-sensitive. If any one is missing, JSONException is
        // thrown and the object is not built.
        this.objetivo = jsonObj.getString("Objetivo");
        this.idFamilia = jsonObj.getString("IdFamilia");
        // The scale description and its id are read from separate keys, and nothing checks that
        // they refer to the same scale.
        this.escalaBorg = jsonObj.getString("EscalaBorg");
        this.idEscalaBorg = jsonObj.getString("IdEscalaBorg");
        this.IdObjetivo = jsonObj.getString("IdObjetivo");
    }


    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public String getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(String idFamilia) {
        this.idFamilia = idFamilia;
    }

    public String getEscalaBorg() {
        return escalaBorg;
    }

    public void setEscalaBorg(String escalaBorg) {
        this.escalaBorg = escalaBorg;
    }

    public String getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(String idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }

    public String getIdObjetivo() {
        return IdObjetivo;
    }

    public void setIdObjetivo(String IdObjetivo) {
        this.IdObjetivo = IdObjetivo;
    }
}
