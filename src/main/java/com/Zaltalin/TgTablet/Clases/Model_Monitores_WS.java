/*
 * Holds one monitor as two strings, an id and a display name. It is built directly, or from a JSON
 * object using one of two key spellings depending on which constructor is called.
 */
package com.Zaltalin.TgTablet.Clases;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Monitores_WS{

    private String idMonitor;
    private String nombreMonitor;
    
    public Model_Monitores_WS(String _idmonitor_, String _nombremonitor_) 
    {
    	idMonitor= _idmonitor_;
    	nombreMonitor= _nombremonitor_;
    }
    
    /**
     * The name comes from the key Nombre, not NombreMonitor. A missing key throws JSONException.
     */
    public Model_Monitores_WS(JSONObject jsonObj) throws JSONException
    {
    	idMonitor = jsonObj.getString("IdMonitor");
    	nombreMonitor = jsonObj.getString("Nombre");
    }
    
    /**
     * Reads keys spelled exactly like this class's fields, idMonitor and nombreMonitor. An object
     * carrying only IdMonitor and Nombre throws JSONException here.
     */
    public Model_Monitores_WS(JSONObject jsonObj, String origen) throws JSONException
    {
    	idMonitor = jsonObj.getString("idMonitor");
    	nombreMonitor = jsonObj.getString("nombreMonitor");
    }

	public String getIdMonitor() {
		return idMonitor;
	}

	public void setIdMonitor(String idMonitor) {
		this.idMonitor = idMonitor;
	}

	public String getNombreMonitor() {
		return nombreMonitor;
	}

	public void setNombreMonitor(String nombreMonitor) {
		this.nombreMonitor = nombreMonitor;
	}

}
