/*
 * Carries one row of a daily task list: time, task and technician names, a user photo string, a
 * validation flag, a duration, three date ints, ids, a code and a type. The two constructors fill
 * different fields. The numeric one fills the data fields and leaves the three Drawable icons
 * null. The Drawable one fills the names plus the icons and leaves every int at 0 and codigo null.
 * The accessors read and write fields directly, with no checks.
 */
package com.Zaltalin.TgTablet.Tareas_TabDia;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class Model_ListadoTareas implements Serializable {

	private String hora;
	private String nombreTarea;
	private String nombreTecnico;
	private String fotoUsuario;
	private String nombreUsuario;
	/**
	 * Android's Drawable does not implement Serializable. Java serialization of an instance
	 * therefore succeeds only while selectorTarea, config and eliminar are all null, as they are
	 * after the numeric constructor.
	 */
	private Drawable selectorTarea;
	private Drawable config;
	private Drawable eliminar;
	/**
	 * validada is an int, not a boolean, and nothing in this class gives its values a meaning.
	 */
	private int validada;
	private int duracion;
	/**
	 * y, m and d are passed through unchanged; nothing here validates them or combines them.
	 */
	private int y, m, d;
	private int idAsignada;
	private String codigo;
	private int tipo;
	private int idSocio;

	public Model_ListadoTareas() {
		super();
	}


	/**
	 * Argument order is hora, nombreTarea, nombreTecnico, fotoUsuario and nombreUsuario, then the
	 * ints. Several adjacent ints share a type, so swapping, for example, idAsignada and idSocio
	 * compiles without error.
	 */
	public Model_ListadoTareas(String hora, String nombreTarea,
			String nombreTecnico, String fotoUsuario, String nombreUsuario, int validada, int duracion,
			int y, int m, int d, int idAsignada, String codigo, int tipo,int idSocio) {
		this.hora = hora;
		this.nombreTarea = nombreTarea;
		this.nombreTecnico = nombreTecnico;
		this.fotoUsuario = fotoUsuario;
		this.nombreUsuario = nombreUsuario;
		this.validada = validada;
		this.duracion = duracion;
		this.y = y;
		this.m = m;
		this.d = d;
		this.idAsignada = idAsignada;
		this.codigo = codigo;
		this.tipo = tipo;
		this.idSocio = idSocio;
	}

	public int getIdSocio() {
		return idSocio;
	}

	public void setIdSocio(int idSocio) {
		this.idSocio = idSocio;
	}

	public String getCodigo() {
		return codigo;
	}


	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}


	public int getTipo() {
		return tipo;
	}


	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	/**
	 * Builds an entry that has icons but no numeric data. Numeric fields stay 0 and codigo stays
	 * null, so getIdAsignada or getTipo on such an entry returns 0.
	 */
	public Model_ListadoTareas(String hora, String nombreTarea,String nombreTecnico, String fotoUsuario, String nombreUsuario, Drawable selectorTarea, Drawable config,Drawable eliminar) {

		this.hora = hora;
		this.nombreTarea = nombreTarea;
		this.nombreTecnico = nombreTecnico;
		this.fotoUsuario = fotoUsuario;
		this.nombreUsuario = nombreUsuario;
		this.selectorTarea = selectorTarea;
		this.config = config;
		this.eliminar = eliminar;

	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getNombreTarea() {
		return nombreTarea;
	}

	public void setNombreTarea(String nombreTarea) {
		this.nombreTarea = nombreTarea;
	}

	public String getNombreTecnico() {
		return nombreTecnico;
	}

	public void setNombreTecnico(String nombreTecnico) {
		this.nombreTecnico = nombreTecnico;
	}

	public String getFotoUsuario() {
		return fotoUsuario;
	}

	public void setFotoUsuario(String fotoUsuario) {
		this.fotoUsuario = fotoUsuario;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public Drawable getSelectorTarea() {
		return selectorTarea;
	}

	public void setSelectorTarea(Drawable selectorTarea) {
		this.selectorTarea = selectorTarea;
	}

	public Drawable getConfig() {
		return config;
	}

	public void setConfig(Drawable config) {
		this.config = config;
	}

	public Drawable getEliminar() {
		return eliminar;
	}

	public void setEliminar(Drawable eliminar) {
		this.eliminar = eliminar;
	}


	public int getValidada() {
		return validada;
	}


	public void setValidada(int validada) {
		this.validada = validada;
	}


	public int getDuracion() {
		return duracion;
	}


	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}

	public int getY() {
		return y;
	}


	public void setY(int y) {
		this.y = y;
	}


	public int getM() {
		return m;
	}


	public void setM(int m) {
		this.m = m;
	}


	public int getD() {
		return d;
	}


	public void setD(int d) {
		this.d = d;
	}


	public int getIdAsignada() {
		return idAsignada;
	}


	public void setIdAsignada(int idAsignada) {
		this.idAsignada = idAsignada;
	}

}
