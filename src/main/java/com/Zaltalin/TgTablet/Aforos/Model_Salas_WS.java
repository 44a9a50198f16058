/*
 * Room record with an id and a name, built directly or from a JSON object with IdSala and Sala
 * keys.
 */
package com.Zaltalin.TgTablet.Aforos;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Salas_WS {
	
	private int IdSala;
	private String Sala;	
	
	public Model_Salas_WS(int idSala, String salas) {
		this.IdSala = idSala;
		this.Sala = salas;
	}
	
	/**
	 * Throws JSONException if either key is missing or if IdSala is not numeric.
	 */
	public Model_Salas_WS(JSONObject jsonObj) throws JSONException {

		this.IdSala = jsonObj.getInt("IdSala");
		this.Sala = jsonObj.getString("Sala");
	}
	
	public int getIdSala() {
		return IdSala;
	}
	public void setIdSala(int idSala) {
		IdSala = idSala;
	}
	public String getSala() {
		return Sala;
	}
	public void setSala(String sala) {
		Sala = sala;
	}

}
