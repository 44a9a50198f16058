/*
 * Holds one cancellation entry as two strings, a text and an id. It is built directly, or from a
 * JSON object using one of two key spellings depending on which constructor is called.
 */
package com.Zaltalin.TgTablet.Clases;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Anulaciones_WS{

    private String anulacion;
    private String id;
    
    public Model_Anulaciones_WS(String _anulacion_, String _id_) 
    {
    	anulacion= _anulacion_;
    	id= _id_;
    }
    
    /**
     * Reads the capitalized keys Anulacion and Id. A missing key throws JSONException.
     */
    public Model_Anulaciones_WS(JSONObject jsonObj) throws JSONException
    {
    	anulacion = jsonObj.getString("Anulacion");
    	id = jsonObj.getString("Id");
    }
    
    /**
     * Reads the lowercase keys anulacion and id, which match this class's field names. Because
     * keys are case-sensitive, a JSON object carrying only Anulacion and Id throws JSONException
     * here.
     */
    public Model_Anulaciones_WS(JSONObject jsonObj, String origen) throws JSONException
    {
    	anulacion = jsonObj.getString("anulacion");
    	id = jsonObj.getString("id");
    }

	public String getAnulacion() {
		return anulacion;
	}

	public void setAnulacion(String anulacion) {
		this.anulacion = anulacion;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
