/*
 * Holds the details of one assigned task entry as plain Strings: date, time, ids, duration,
 * minutes, task name and notes. Every field is a String, so the Serializable marker alone lets
 * Java serialization write an instance with no custom write logic. Values come either from the
 * ten-argument constructor or from the setters after the no-argument one, and nothing is parsed or
 * checked on the way in.
 */
package com.Zaltalin.TgTablet.Tareas_TabDia;

import java.io.Serializable;

public class ChildItem_ItemConfiguracion implements Serializable {


	/**
	 * Ids and numeric amounts are kept as text, so callers must parse them themselves; an empty or
	 * non-numeric value is stored exactly as given.
	 */
	private  String duracion;
	private  String nombreUsuario;
	private  String fecha;
	private  String hora;

    private  String anotaciones;
    private  String nombreTarea;
    private  String idSocio;
    private  String idTarea;
    private  String minutos;
    private  String idAsignada;
    private  String idMonitor;

    /**
     * Leaves every field null until the setters below fill them.
     */
    public ChildItem_ItemConfiguracion() {
		super();
	}

	/**
	 * Every parameter is a String, and their order (fecha, hora, idMonitor, idSocio, duracion,
	 * idTarea, minutos, idAsignada, nombreTarea, anotaciones) differs from the field order. A
	 * swapped argument therefore compiles without error, so match arguments by position carefully.
	 */
	public ChildItem_ItemConfiguracion(String fecha, String hora, String idMonitor,String idSocio, String duracion, String idTarea,String minutos, String idAsignada, String nombreTarea, String anotaciones ) {
		super();
		this.fecha = fecha;
		this.hora = hora;
		this.nombreUsuario = nombreUsuario;
		this.duracion = duracion;
		this.idSocio = idSocio;
		this.idTarea = idTarea;
		this.minutos = minutos;
		this.idAsignada = idAsignada;
		this.idMonitor = idMonitor;
        this.idSocio = idSocio;
        this.nombreTarea = nombreTarea;
        this.anotaciones = anotaciones;
    }

	public String getAnotaciones() {
		return anotaciones;
	}

	public void setAnotaciones(String anotaciones) {
		this.anotaciones = anotaciones;
	}

	public String getNombreTarea() {
		return nombreTarea;
	}

	public void setNombreTarea(String nombreTarea) {
		this.nombreTarea = nombreTarea;
	}

	public String getIdSocio() {
		return idSocio;
	}

	public void setIdSocio(String idSocio) {
		this.idSocio = idSocio;
	}

	public String getIdTarea() {
		return idTarea;
	}

	public void setIdTarea(String idTarea) {
		this.idTarea = idTarea;
	}

	public String getMinutos() {
		return minutos;
	}

	public void setMinutos(String minutos) {
		this.minutos = minutos;
	}

	public String getIdAsignada() {
		return idAsignada;
	}

	public void setIdAsignada(String idAsignada) {
		this.idAsignada = idAsignada;
	}

	public String getIdMonitor() {
		return idMonitor;
	}

	public void setIdMonitor(String idMonitor) {
		this.idMonitor = idMonitor;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public String getDuracion() {
		return duracion;
	}

	public void setDuracion(String duracion) {
		this.duracion = duracion;
	}

}
