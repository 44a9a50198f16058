/*
 * Holds one member as plain strings, filled one field at a time through setters. It is used both
 * for the sign-up form and for rows of the member listing. No constructor is declared, so the
 * default no-argument constructor leaves every field null until its setter runs, and a reader must
 * allow for null. Numbers such as peso, altura, fcr and the session counts are kept as text with
 * no parsing or range check, so any conversion and its failure on empty or non-numeric input are
 * the caller's job.
 */
package com.Zaltalin.TgTablet.Socios;

/**
 * Un socio: los datos del formulario de alta y de cada fila (aaData) del listado de socios, todos
 * como texto.
 */
public class Model_NuevoSocio {

	/**
	 * Every field starts as null. Only the setters that have run give a field a value.
	 */
	private String foto;
	private String numeroSocio;
	private String nombre;
	private String apellidos;
	private String movil;
	private String email;
	private String monitor;
	private String nif;
	private String edad;
	private String sexo;
	private String renovacion;
	private String valoracion;
	/**
	 * colorDia and dias are stored as given, with no format check.
	 */
	private String colorDia;
	private String id;
	private String dias;
	private String isBaja;
	/**
	 * peso, altura and fcr stay as text. A caller that does arithmetic must parse them and handle
	 * empty or non-numeric strings itself.
	 */
	private String peso;
	private String altura;
	private String nivelActividad;
	private String fcr;
	private String objetivoEntreno;
	/**
	 * The two session counts are separate strings. Comparing them, for example done against total,
	 * means parsing both, because comparing them as text gives "10" < "9".
	 */
	private String sesionesRealizadas;
	private String sesionesTotales;
	/**
	 * The y, m and d values are stored unparsed, each through its own setter.
	 */
	private String y;
	private String m;
	private String d;
	private String idioma;
	/**
	 * idSexo is kept next to sexo. Neither setter updates the other, so a caller that changes one
	 * must set both.
	 */
	private String idSexo;
	private String usuario;
	/**
	 * usuario and clave are plain strings with both getter and setter, stored unchanged.
	 */
	private String clave;
	private String observaciones;

	/**
	 * Each getter returns exactly what the matching setter stored, or null if that setter was
	 * never called.
	 */
	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getNumeroSocio() {
		return numeroSocio;
	}

	public void setNumeroSocio(String numeroSocio) {
		this.numeroSocio = numeroSocio;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellidos() {
		return apellidos;
	}

	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	public String getMovil() {
		return movil;
	}

	public void setMovil(String movil) {
		this.movil = movil;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getEdad() {
		return edad;
	}

	public void setEdad(String edad) {
		this.edad = edad;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public void setRenovacion(String renovacion) {
		this.renovacion = renovacion;
	}

	public void setValoracion(String valoracion) {
		this.valoracion = valoracion;
	}

	public String getColorDia() {
		return colorDia;
	}

	public void setColorDia(String colorDia) {
		this.colorDia = colorDia;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDias() {
		return dias;
	}

	public void setDias(String dias) {
		this.dias = dias;
	}

	public void setIsBaja(String isBaja) {
		this.isBaja = isBaja;
	}

	public String getPeso() {
		return peso;
	}

	public void setPeso(String peso) {
		this.peso = peso;
	}

	public String getAltura() {
		return altura;
	}

	public void setAltura(String altura) {
		this.altura = altura;
	}

	public String getNivelActividad() {
		return nivelActividad;
	}

	public void setNivelActividad(String nivelActividad) {
		this.nivelActividad = nivelActividad;
	}

	public String getFcr() {
		return fcr;
	}

	public void setFcr(String fcr) {
		this.fcr = fcr;
	}

	public String getObjetivoEntreno() {
		return objetivoEntreno;
	}

	public void setObjetivoEntreno(String objetivoEntreno) {
		this.objetivoEntreno = objetivoEntreno;
	}

	public String getSesionesRealizadas() {
		return sesionesRealizadas;
	}

	public void setSesionesRealizadas(String sesionesRealizadas) {
		this.sesionesRealizadas = sesionesRealizadas;
	}

	public String getSesionesTotales() {
		return sesionesTotales;
	}

	public void setSesionesTotales(String sesionesTotales) {
		this.sesionesTotales = sesionesTotales;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public String getIdioma() {
		return idioma;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public String getIdSexo() {
		return idSexo;
	}

	public void setIdSexo(String idSexo) {
		this.idSexo = idSexo;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}
