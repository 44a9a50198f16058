/*
 * Holds one objective entry: the ids and texts of an objective and of an EscalaBorg value, plus
 * IdFamilia. It is built either from five strings or from a JSON object whose five keys are all
 * required.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrayObjetivosWS
{
    private String IdObjetivo ;
    private String IdEscalaBorg ;
    private String Objetivo ;
    private String EscalaBorg ;
    private String IdFamilia ;
    /**
     * The parameters interleave ids and texts, and all are Strings, so a misordered call still
     * compiles.
     */
    public ArrayObjetivosWS(String IdObjetivo,String IdEscalaBorg,String Objetivo,String EscalaBorg,String IdFamilia)
    {
        this.IdObjetivo = IdObjetivo ;
        this.IdEscalaBorg = IdEscalaBorg ;
        this.Objetivo = Objetivo ;
        this.EscalaBorg = EscalaBorg ;
        this.IdFamilia = IdFamilia ;
    }

    /**
     * Key names match the field names exactly; a missing key throws JSONException, and numeric ids
     * are stored as text.
     */
    public ArrayObjetivosWS(final JSONObject jsonObj) throws JSONException
    {
        IdObjetivo = jsonObj.getString("IdObjetivo");
        IdEscalaBorg = jsonObj.getString("IdEscalaBorg");
        Objetivo = jsonObj.getString("Objetivo");
        EscalaBorg = jsonObj.getString("EscalaBorg");
        IdFamilia = jsonObj.getString("IdFamilia");
    }

    public String getIdObjetivo(){return IdObjetivo;}
    public void setIdObjetivo(String idObjetivo){this.IdObjetivo = idObjetivo;}

    public String getIdEscalaBorg(){return IdEscalaBorg;}
    public void setIdEscalaBorg(String idEscalaBorg){this.IdEscalaBorg = idEscalaBorg;}

    public String getObjetivo(){return Objetivo;}
    public void setObjetivo(String objetivo){this.Objetivo = objetivo;}

    public String getEscalaBorg(){return EscalaBorg;}
    public void setEscalaBorg(String escalaBorg){this.EscalaBorg = escalaBorg;}

    public String getIdFamilia(){return IdFamilia;}
    public void setIdFamilia(String idFamilia){this.IdFamilia = idFamilia;}
}
