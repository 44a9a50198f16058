/*
 * Holds an Id and Ejecucion pair, either given directly or read from a JSON object whose two keys
 * are both required.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrayEjecucionWS
{
    private String Id;
    private String Ejecucion;

    public ArrayEjecucionWS(String id, String ejecucion)
    {
        this.Id = id;
        this.Ejecucion = ejecucion;
    }

    /**
     * A missing key makes getString throw JSONException, so no half-filled instance is produced.
     */
    public ArrayEjecucionWS(final JSONObject jsonObj) throws JSONException
    {
        Id = jsonObj.getString("Id");
        Ejecucion = jsonObj.getString("Ejecucion");
    }

    public String getId(){return Id;}
    public void setId(String id){this.Id = id;}

    public String getEjecucion(){return Ejecucion;}
    public void setEjecucion(String ejecucion){this.Ejecucion = ejecucion;}
}
