/*
 * Holds one schedule entry as 35 string fields, filled either positionally or from a JSON object
 * that has one key per field. Nothing is parsed or checked: values such as Aforo, Asistentes,
 * Impartida and Validada stay as the strings received, and any numeric or yes/no reading is left
 * to callers. Instances order themselves through compareTo by the text h followed by m. Sorting a
 * collection of entries therefore depends only on those two fields.
 */
package com.Zaltalin.TgTablet.Clases;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Programacion_WS implements Comparable<Model_Programacion_WS>{

	/**
	 * Every field is a String, and both constructors assign all 35 of them, so no field keeps
	 * Java's default null unless the value passed in is itself null.
	 */
	private String  fotoAct;
	private String  actividad;
    private String  monitorValidacion;
    private String  aforo;
    private String  observaciones;
    private String  hF;
    /**
     * Together with m, this field forms the sort key in compareTo. Changing either one while the
     * entry sits in a sorted collection changes where it belongs without re-sorting it.
     */
    private String  h;
    private String  dia;
    private String  idCausaAnulacion;
    private String  target;
    private String  idHorario;
    private String  monitor;
    private String  idActividad;
    private String  hSalida;
    private String  mSalida;
    private String  sala;
    private String  d;
    private String  idMonitorValidacion;
    private String  mif;
    private String  asistentes;
    /**
     * Second half of the compareTo key, appended directly after h with no separator.
     */
    private String  m;
    private String  idProgramacion;
    private String  impartida;
    private String  fotoMi;
    private String  mi;
    private String  fotoM;
    private String  validada;
    private String  idMonitor;
    private String  colorCuadrante;
    private String  idMonitorImparteClase;
    private String  fotoMV;
    private String  hEntrada;
    private String  mEntrada;
    private String  y;
    private String  monitorImparte;
    
    /**
     * Assigns the 35 arguments to the fields in the order listed. Since every parameter is a
     * String, swapping two arguments still compiles and silently stores values in the wrong
     * fields, so callers must follow this exact order.
     */
    public Model_Programacion_WS(String _fotoact_, String _actividad_, 
    		            String _monitorvalidacion_,String _aforo_,
    		            String _observaciones_,String _hF_,String _h_,String _dia_, 
    		            String _idcausaanulacion_,String _target_,String _idhorario_, 
    		            String _monitor_,String _idactividad_,String _hsalida_,String _msalida_,
    		            String _sala_,String _d_,String _idmonitorvalidacion_,String _mif_,String _asistentes_,
    		            String _m_,String _idprogramacion_,String _impartida_,String _fotomi_,String _mi_,String _fotom_,
    		            String _validada_,String _idmonitor_,String _colorcuadrante_,String _idmonitorimparteclase_,
    		            String _fotoMV_,String _hentrada_,String _mentrada_,String _y_,String _monitorimparte_)
    {
    	fotoAct=_fotoact_;
    	actividad=_actividad_;
    	monitorValidacion=_monitorvalidacion_;
    	aforo=_aforo_;
    	observaciones=_observaciones_;
    	hF=_hF_;
    	h=_h_;
    	dia=_dia_;
    	idCausaAnulacion=_idcausaanulacion_;
    	target=_target_;
    	idHorario=_idhorario_;
    	monitor=_monitor_;
    	idActividad=_idactividad_;
    	hSalida=_hsalida_;
    	mSalida=_msalida_;
    	sala=_sala_;
    	d=_d_;
    	idMonitorValidacion=_idmonitorvalidacion_;
    	mif=_mif_;
    	asistentes=_asistentes_;
    	m=_m_;
    	idProgramacion=_idprogramacion_;
    	impartida=_impartida_;
    	fotoMi=_fotomi_;
    	mi=_mi_;
    	fotoM=_fotom_;
    	validada=_validada_;
    	idMonitor=_idmonitor_;
    	colorCuadrante=_colorcuadrante_;
    	idMonitorImparteClase=_idmonitorimparteclase_;
    	fotoMV=_fotoMV_;
    	hEntrada=_hentrada_;
    	mEntrada=_mentrada_;
    	y=_y_;
    	monitorImparte=_monitorimparte_;
    }
    
    /**
     * Reads one key per field. Keys are case-sensitive and inconsistent in style: hF, d, m and y
     * start lowercase while H is uppercase, and MiF, Mi and FotoMI differ only by suffix or
     * casing. Each must therefore match the JSON exactly. Any missing key throws JSONException,
     * and no instance is produced.
     */
    public Model_Programacion_WS(JSONObject jsonObj) throws JSONException
    {
    	fotoAct = jsonObj.getString("FotoAct");
    	actividad = jsonObj.getString("Actividad");
    	monitorValidacion = jsonObj.getString("MonitorValidacion");
    	aforo = jsonObj.getString("Aforo");
    	observaciones = jsonObj.getString("Observaciones");
    	// hF and H on the next line are separate keys that fill separate fields, hF and h.
    	hF = jsonObj.getString("hF");
    	h = jsonObj.getString("H");
    	dia = jsonObj.getString("Dia");
    	idCausaAnulacion = jsonObj.getString("IdCausaAnulacion");
    	target = jsonObj.getString("Target");
    	idHorario = jsonObj.getString("IdHorario");
    	monitor = jsonObj.getString("Monitor");
    	idActividad = jsonObj.getString("IdActividad");
    	hSalida = jsonObj.getString("HSalida");
    	mSalida = jsonObj.getString("MSalida");
    	sala = jsonObj.getString("Sala");
    	// Lowercase d, like m and y below, has to appear in this casing in the JSON.
    	d = jsonObj.getString("d");
    	idMonitorValidacion = jsonObj.getString("IdMonitorValidacion");
    	// MiF fills mif, which is distinct from Mi (filling mi) and FotoMI (filling fotoMi)
    	// further down.
    	mif = jsonObj.getString("MiF");
    	asistentes = jsonObj.getString("Asistentes");
    	// The value read here becomes the second half of the sort key used by compareTo.
    	m = jsonObj.getString("m");
    	idProgramacion = jsonObj.getString("IdProgramacion");
    	impartida = jsonObj.getString("Impartida");
    	fotoMi = jsonObj.getString("FotoMI");
    	// Mi is read into mi, separate from mif and fotoMi, which come from other keys.
    	mi = jsonObj.getString("Mi");
    	fotoM = jsonObj.getString("FotoM");
    	validada = jsonObj.getString("Validada");
    	idMonitor = jsonObj.getString("IdMonitor");
    	colorCuadrante = jsonObj.getString("ColorCuadrante");
    	idMonitorImparteClase = jsonObj.getString("IdMonitorImparteClase");
    	fotoMV = jsonObj.getString("FotoMV");
    	hEntrada = jsonObj.getString("HEntrada");
    	mEntrada = jsonObj.getString("MEntrada");
    	y = jsonObj.getString("y");
    	monitorImparte = jsonObj.getString("MonitorImparte");

    }
    
	public String getFotoAct() {
		return fotoAct;
	}
	public void setFotoAct(String fotoAct) {
		this.fotoAct = fotoAct;
	}
	public String getActividad() {
		return actividad;
	}
	public void setActividad(String actividad) {
		this.actividad = actividad;
	}
	public String getMonitorValidacion() {
		return monitorValidacion;
	}
	public void setMonitorValidacion(String monitorValidacion) {
		this.monitorValidacion = monitorValidacion;
	}
	public String getAforo() {
		return aforo;
	}
	public void setAforo(String aforo) {
		this.aforo = aforo;
	}
	public String getObservaciones() {
		return observaciones;
	}
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
	/**
	 * Accessor names follow the field spelling literally, so hF gives gethF, and hSalida and
	 * mSalida give gethSalida and getmSalida rather than getHF or getHSalida.
	 */
	public String gethF() {
		return hF;
	}
	public void sethF(String hF) {
		this.hF = hF;
	}
	/**
	 * getH and getM return the two fields that compareTo joins into its key.
	 */
	public String getH() {
		return h;
	}
	public void setH(String h) {
		this.h = h;
	}
	public String getDia() {
		return dia;
	}
	public void setDia(String dia) {
		this.dia = dia;
	}
	public String getIdCausaAnulacion() {
		return idCausaAnulacion;
	}
	public void setIdCausaAnulacion(String idCausaAnulacion) {
		this.idCausaAnulacion = idCausaAnulacion;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getIdHorario() {
		return idHorario;
	}
	public void setIdHorario(String idHorario) {
		this.idHorario = idHorario;
	}
	public String getMonitor() {
		return monitor;
	}
	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}
	public String getIdActividad() {
		return idActividad;
	}
	public void setIdActividad(String idActividad) {
		this.idActividad = idActividad;
	}
	public String gethSalida() {
		return hSalida;
	}
	public void sethSalida(String hSalida) {
		this.hSalida = hSalida;
	}
	public String getmSalida() {
		return mSalida;
	}
	public void setmSalida(String mSalida) {
		this.mSalida = mSalida;
	}
	public String getSala() {
		return sala;
	}
	public void setSala(String sala) {
		this.sala = sala;
	}
	public String getD() {
		return d;
	}
	public void setD(String d) {
		this.d = d;
	}
	public String getIdMonitorValidacion() {
		return idMonitorValidacion;
	}
	public void setIdMonitorValidacion(String idMonitorValidacion) {
		this.idMonitorValidacion = idMonitorValidacion;
	}
	public String getMif() {
		return mif;
	}
	public void setMif(String mif) {
		this.mif = mif;
	}
	public String getAsistentes() {
		return asistentes;
	}
	public void setAsistentes(String asistentes) {
		this.asistentes = asistentes;
	}
	public String getM() {
		return m;
	}
	public void setM(String m) {
		this.m = m;
	}
	public String getIdProgramacion() {
		return idProgramacion;
	}
	public void setIdProgramacion(String idProgramacion) {
		this.idProgramacion = idProgramacion;
	}
	public String getImpartida() {
		return impartida;
	}
	public void setImpartida(String impartida) {
		this.impartida = impartida;
	}
	public String getFotoMi() {
		return fotoMi;
	}
	public void setFotoMi(String fotoMi) {
		this.fotoMi = fotoMi;
	}
	public String getMi() {
		return mi;
	}
	public void setMi(String mi) {
		this.mi = mi;
	}
	public String getFotoM() {
		return fotoM;
	}
	public void setFotoM(String fotoM) {
		this.fotoM = fotoM;
	}
	public String getValidada() {
		return validada;
	}
	public void setValidada(String validada) {
		this.validada = validada;
	}
	public String getIdMonitor() {
		return idMonitor;
	}
	public void setIdMonitor(String idMonitor) {
		this.idMonitor = idMonitor;
	}
	public String getColorCuadrante() {
		return colorCuadrante;
	}
	public void setColorCuadrante(String colorCuadrante) {
		this.colorCuadrante = colorCuadrante;
	}
	public String getIdMonitorImparteClase() {
		return idMonitorImparteClase;
	}
	public void setIdMonitorImparteClase(String idMonitorImparteClase) {
		this.idMonitorImparteClase = idMonitorImparteClase;
	}
	public String getFotoMV() {
		return fotoMV;
	}
	public void setFotoMV(String fotoMV) {
		this.fotoMV = fotoMV;
	}
	public String gethEntrada() {
		return hEntrada;
	}
	public void sethEntrada(String hEntrada) {
		this.hEntrada = hEntrada;
	}
	/**
	 * Same literal naming as gethEntrada above: the field mEntrada gives getmEntrada.
	 */
	public String getmEntrada() {
		return mEntrada;
	}
	public void setmEntrada(String mEntrada) {
		this.mEntrada = mEntrada;
	}
	public String getY() {
		return y;
	}
	public void setY(String y) {
		this.y = y;
	}
	public String getMonitorImparte() {
		return monitorImparte;
	}
	public void setMonitorImparte(String monitorImparte) {
		this.monitorImparte = monitorImparte;
	}

	/**
	 * Orders entries by the text h followed by m, compared character by character with
	 * String.compareTo rather than numerically. With two-digit values, h 09 and m 30 give 0930,
	 * which sorts before h 10 and m 00 giving 1000. Two entries with the same h and m compare as 0
	 * even if every other field differs. A null h or m is concatenated as the word null, and a
	 * null argument throws NullPointerException.
	 */
	@Override
	public int compareTo(Model_Programacion_WS other) {
		// The current object's fields are read directly while the other object's are read through
		// getters. Both give the same strings, because the getters return the fields unchanged.
		String hour_min1=new String(this.h + this.m);
		String hour_min2=new String(other.getH() + other.getM());
		return hour_min1.compareTo(hour_min2);
	}

}
