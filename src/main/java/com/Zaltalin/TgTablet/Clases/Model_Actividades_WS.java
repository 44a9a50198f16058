/*
 * Holds one activity as three strings: its id, its name and the id of its group. The object is
 * built either from those three values directly or from a JSON object whose keys are IdActividad,
 * Actividad and IdGrupoActividad. The getters and setters read and replace the fields without any
 * checks.
 */
package com.Zaltalin.TgTablet.Clases;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Actividades_WS{

    private String idActividad;
    private String actividad;
    private String idGrupoActividad;
    
    public Model_Actividades_WS(String _idactividad_, String _actividad_, String _Idgrupoactividad_) 
    {
    	idActividad= _idactividad_;
    	actividad= _actividad_;
    	idGrupoActividad= _Idgrupoactividad_;
    }
    
    /**
     * JSON keys are case-sensitive, so each must match exactly. If any of the three keys is
     * absent, getString throws JSONException and no instance is produced, so a partly filled
     * object never exists.
     */
    public Model_Actividades_WS(JSONObject jsonObj) throws JSONException
    {
    	idActividad = jsonObj.getString("IdActividad");
    	actividad = jsonObj.getString("Actividad");
    	idGrupoActividad = jsonObj.getString("IdGrupoActividad");
    }

	public String getIdActividad() {
		return idActividad;
	}

	public void setIdActividad(String idActividad) {
		this.idActividad = idActividad;
	}

	public String getActividad() {
		return actividad;
	}

	public void setActividad(String actividad) {
		this.actividad = actividad;
	}

	public String getIdGrupoActividad() {
		return idGrupoActividad;
	}

	public void setIdGrupoActividad(String idGrupoActividad) {
		this.idGrupoActividad = idGrupoActividad;
	}

}
