/*
 * Holds one Borg scale entry as a value text and an id, built either from two plain strings or
 * from a JSONObject. After construction both fields remain mutable strings with no checks on their
 * content.
 */
package com.Zaltalin.TgTablet.Rutinas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ###########################################################################################
 * Escala % Borg
 * >>>>> OBJSON EJEMPLO : {"EscalaBorg":"Baja","Id":"1"}
 * ###########################################################################################
 * :::::::::: getEscalaBorg               --------------------------------------------------------
 * :::::::::: setEscalaBorg                 ::--> Valores de la Escala %
 * :::::::::: getId                       --------------------------------------------------------
 * :::::::::: setId                           ::--> Identificador de la Escala %
 */

public class Model_EscalaBorg_WS {


    /**
     * The two-argument constructor takes escalaBorg first and id second, the same order in which
     * the JSON constructor reads its keys.
     */
    private String escalaBorg, id;

    public Model_EscalaBorg_WS(String escalaBorg, String id) {
        this.escalaBorg = escalaBorg;
        this.id = id;
    }

    // Constructor con JSON_OBJECT -----------------------------------------------------------------------------------
    public Model_EscalaBorg_WS(JSONObject jsonObj) throws JSONException {
        // Keys are matched exactly, "EscalaBorg" and "Id"; if either is absent getString throws
        // JSONException, which propagates to the caller so no half-filled object is returned.
        this.escalaBorg = jsonObj.getString("EscalaBorg");
        this.id = jsonObj.getString("Id");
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
}
