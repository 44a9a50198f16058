/*
 * Holds one attendance record: assigned id, room id, date and time strings, attendance count and
 * H. It is built either field by field or from a web-service JSON object whose keys match the
 * field names.
 */
package com.Zaltalin.TgTablet.Aforos;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Asistencia_WS {
	
	private int IdAsignada;
	private int IdSala;
	private String Fecha;
	private int Asistencia;
	private String Hora;
	private int H;
	
	
	public Model_Asistencia_WS(int idAsignada, int idSala, String fecha, int asistencia, String hora, int h) {
		this.IdAsignada = idAsignada;
		this.IdSala = idSala;
		this.Fecha = fecha;
		this.Asistencia = asistencia;
		this.Hora = hora;
		this.H = h;
	}
	
	/**
	 * Each getInt or getString throws JSONException when its key is absent, or when getInt can't
	 * read the value as a number, so the caller never gets a partly filled record.
	 */
	public Model_Asistencia_WS(JSONObject jsonObj) throws JSONException {
		this.IdAsignada = jsonObj.getInt("IdAsignada");
		this.IdSala = jsonObj.getInt("IdSala");
		this.Fecha = jsonObj.getString("Fecha");
		this.Asistencia = jsonObj.getInt("Asistencia");
		this.Hora = jsonObj.getString("Hora");
		this.H = jsonObj.getInt("H");
	}
	
	public int getIdAsignada() {
		return IdAsignada;
	}
	public void setIdAsignada(int idAsignada) {
		IdAsignada = idAsignada;
	}
	public int getIdSala() {
		return IdSala;
	}
	public void setIdSala(int idSala) {
		IdSala = idSala;
	}
	public String getFecha() {
		return Fecha;
	}
	public void setFecha(String fecha) {
		Fecha = fecha;
	}
	public int getAsistencia() {
		return Asistencia;
	}
	public void setAsistencia(int asistencia) {
		Asistencia = asistencia;
	}
	public String getHora() {
		return Hora;
	}
	public void setHora(String hora) {
		Hora = hora;
	}
	public int getH() {
		return H;
	}
	public void setH(int h) {
		H = h;
	}

}
