/*
 * Holds a member's editable record as twenty-two strings set in one constructor call. Five of them
 * (nick, email, clave, pulsaciones, altura) have setters and can change after construction; the
 * rest are read-only. Numeric-looking values such as peso, altura and pulsaciones stay as text, so
 * no parsing or range check happens here.
 */
package com.Zaltalin.TgTablet.Socios;

/**
 * Ficha editable de un socio (la fila hija del listado): lo que se muestra y se guarda al pulsar
 * aceptar.
 */
public class ChildItem_ItemConfiguracion_Socios {

	/**
	 * Fields follow the constructor's parameter order, which makes it easy to check a call against
	 * this list.
	 */
	private String nick;
	private String email;
	private String clave;
	private String nombreRutina;
	private String numSesiones;
	private String lvlActividadFisica;
	/**
	 * pulsaciones and altura have setters, but peso, kept next to them, does not. A new weight
	 * therefore needs a new instance.
	 */
	private String pulsaciones;
	private String altura;
	private String peso;
	private String id;
	private String apellidos;
	private String movil;
	private String nif;
	private String nombre;
	private String idioma;
	private String observaciones;
	private String y;
	private String m;
	private String d;
	private String sexo;
	private String foto;
	private String idSexo;

	/**
	 * Takes twenty-two String parameters by position. Two adjacent values passed in the wrong
	 * order still compile and end up in the wrong fields, so a call must follow this exact order.
	 */
	public ChildItem_ItemConfiguracion_Socios(String nick, String email, String clave,
			String nombreRutina, String numSesiones, String lvlActividadFisica, String pulsaciones,
			String altura, String peso, String id, String apellidos, String movil, String nif,
			String nombre, String idioma, String observaciones, String y, String m, String d, String sexo,
			String foto, String idSexo) {
		this.nick = nick;
		this.email = email;
		this.clave = clave;
		this.nombreRutina = nombreRutina;
		this.numSesiones = numSesiones;
		this.lvlActividadFisica = lvlActividadFisica;
		this.pulsaciones = pulsaciones;
		this.altura = altura;
		this.peso = peso;
		this.id = id;
		this.apellidos = apellidos;
		this.movil = movil;
		this.nif = nif;
		this.nombre = nombre;
		this.idioma = idioma;
		this.observaciones = observaciones;
		// The y, m and d values are stored exactly as given, with no parsing.
		this.y = y;
		this.m = m;
		this.d = d;
		// sexo and idSexo are kept as separate values, and neither is derived from the other.
		this.sexo = sexo;
		this.foto = foto;
		this.idSexo = idSexo;
	}

	/**
	 * Getters return the stored reference as is, so a null passed to the constructor comes back as
	 * null.
	 */
	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getNombreRutina() {
		return nombreRutina;
	}

	public String getNumSesiones() {
		return numSesiones;
	}

	public String getLvlActividadFisica() {
		return lvlActividadFisica;
	}

	public String getPulsaciones() {
		return pulsaciones;
	}

	public void setPulsaciones(String pulsaciones) {
		this.pulsaciones = pulsaciones;
	}

	public String getAltura() {
		return altura;
	}

	public void setAltura(String altura) {
		this.altura = altura;
	}

	public String getPeso() {
		return peso;
	}

	public String getId() {
		return id;
	}

	public String getApellidos() {
		return apellidos;
	}

	public String getMovil() {
		return movil;
	}

	public String getNif() {
		return nif;
	}

	public String getNombre() {
		return nombre;
	}

	public String getIdioma() {
		return idioma;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public String getY() {
		return y;
	}

	public String getM() {
		return m;
	}

	public String getD() {
		return d;
	}

	public String getSexo() {
		return sexo;
	}

	public String getFoto() {
		return foto;
	}

	public String getIdSexo() {
		return idSexo;
	}
}
