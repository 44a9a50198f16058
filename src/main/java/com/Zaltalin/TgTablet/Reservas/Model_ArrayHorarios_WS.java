/*
 * Holds one scheduled activity slot entirely as strings: sala and idSala, activity and group ids,
 * aforoActividad and plazasOnline, monitor data, diaSemana and several time fields, the dI/mI/yI
 * and dF/mF/yF date parts, and seven per-day idTareas values. Two constructors fill it, and only
 * the longer one sets the seven idTareas fields. Getters and setters expose each field unchanged.
 * Instances sort through compareTo, which reads only h and m. For the Item interface it
 * implements, isSecction reports every instance as a non-section.
 */
package com.Zaltalin.TgTablet.Reservas;

import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;

public class Model_ArrayHorarios_WS
  implements Item, Comparable<Model_ArrayHorarios_WS>
{
  /**
   * Every field is a String stored exactly as received; nothing here parses or validates, so
   * numeric-looking values such as aforoActividad, plazasOnline or reservasRealizadas stay text
   * and must be converted by the reader.
   */
  private String sala;
  private String idGrupoActividad;
  private String actividad;
  private String duracion;
  private String iniciaMonitor;
  private String descripcion;
  private String foto;
  private String tieneAsientos;
  private String idHorarioActividad;
  private String idActividad;
  private String idSala;
  private String diaSemana;
  private String hora;
  private String aforoActividad;
  private String plazasOnline;
  private String puestosFilas;
  private String online;
  /**
   * dI, mI, yI and dF, mF, yF are kept as six separate strings and are only read back through
   * their getters.
   */
  private String dI;
  private String mI;
  private String yI;
  private String dF;
  private String mF;
  private String yF;
  private String reservasRealizadas;
  private String monitor;
  private String dia;
  private String horas;
  private String minutos;
  /**
   * h and m are the only fields compareTo reads; hora, horas and minutos have no effect on
   * ordering, so they can disagree with h and m without changing sort results.
   */
  private String h;
  private String m;
  private String idMonitor;
  /**
   * The seven idTareas fields are set only by the longer constructor or their setters; an object
   * built with the shorter constructor returns null from each of their getters.
   */
  private String idTareasLunes;
  private String idTareasMartes;
  private String idTareasMiercoles;
  private String idTareasJueves;
  private String idTareasViernes;
  private String idTareasSabado;
  private String idTareasDomingo;

  /**
   * Sets every field except the seven idTareas values, which stay null. All 31 parameters are
   * positional Strings, so two swapped arguments still compile and silently land in the wrong
   * fields; idMonitor is the last parameter.
   */
  public Model_ArrayHorarios_WS(String sala, String idGrupoActividad, String actividad, String duracion, String iniciaMonitor, String descripcion, String foto, String tieneAsientos, String idHorarioActividad, String idActividad, String idSala, String diaSemana, String hora, String aforoActividad, String plazasOnline, String puestosFilas, String online, String dI, String mI, String yI, String dF, String mF, String yF, String reservasRealizadas, String monitor, String dia, String horas, String minutos, String h, String m, String idMonitor)
  {
    this.sala = sala;
    this.idGrupoActividad = idGrupoActividad;
    this.actividad = actividad;
    this.duracion = duracion;
    this.iniciaMonitor = iniciaMonitor;
    this.descripcion = descripcion;
    this.foto = foto;
    this.tieneAsientos = tieneAsientos;
    this.idHorarioActividad = idHorarioActividad;
    this.idActividad = idActividad;
    this.idSala = idSala;
    this.diaSemana = diaSemana;
    this.hora = hora;
    this.aforoActividad = aforoActividad;
    this.plazasOnline = plazasOnline;
    this.puestosFilas = puestosFilas;
    this.online = online;
    this.dI = dI;
    this.mI = mI;
    this.yI = yI;
    this.dF = dF;
    this.mF = mF;
    this.yF = yF;
    this.reservasRealizadas = reservasRealizadas;
    this.monitor = monitor;
    this.dia = dia;
    this.horas = horas;
    this.minutos = minutos;
    this.h = h;
    this.m = m;
    this.idMonitor = idMonitor;
  }

  /**
   * Takes the shorter constructor's arguments plus the seven idTareas values, which come between m
   * and idMonitor. Because idMonitor stays last in both constructors, the two call forms differ in
   * the middle of the list, not at its end, which matters when converting a call from one to the
   * other.
   */
  public Model_ArrayHorarios_WS(String sala, String idGrupoActividad, String actividad, String duracion, String iniciaMonitor, String descripcion, String foto, String tieneAsientos, String idHorarioActividad, String idActividad, String idSala, String diaSemana, String hora, String aforoActividad, String plazasOnline, String puestosFilas, String online, String dI, String mI, String yI, String dF, String mF, String yF, String reservasRealizadas, String monitor, String dia, String horas, String minutos, String h, String m, String idTareasLunes, String idTareasMartes, String idTareasMiercoles, String idTareasJueves, String idTareasViernes, String idTareasSabado, String idTareasDomingo, String idMonitor)
  {
    this.sala = sala;
    this.idGrupoActividad = idGrupoActividad;
    this.actividad = actividad;
    this.duracion = duracion;
    this.iniciaMonitor = iniciaMonitor;
    this.descripcion = descripcion;
    this.foto = foto;
    this.tieneAsientos = tieneAsientos;
    this.idHorarioActividad = idHorarioActividad;
    this.idActividad = idActividad;
    this.idSala = idSala;
    this.diaSemana = diaSemana;
    this.hora = hora;
    this.aforoActividad = aforoActividad;
    this.plazasOnline = plazasOnline;
    this.puestosFilas = puestosFilas;
    this.online = online;
    this.dI = dI;
    this.mI = mI;
    this.yI = yI;
    this.dF = dF;
    this.mF = mF;
    this.yF = yF;
    this.reservasRealizadas = reservasRealizadas;
    this.monitor = monitor;
    this.dia = dia;
    this.horas = horas;
    this.minutos = minutos;
    this.h = h;
    this.m = m;
    this.idTareasLunes = idTareasLunes;
    this.idTareasMartes = idTareasMartes;
    this.idTareasMiercoles = idTareasMiercoles;
    this.idTareasJueves = idTareasJueves;
    this.idTareasViernes = idTareasViernes;
    this.idTareasSabado = idTareasSabado;
    this.idTareasDomingo = idTareasDomingo;
    this.idMonitor = idMonitor;
  }

  public String getIdMonitor()
  {
    return this.idMonitor;
  }
  public void setIdMonitor(String idMonitor) {
    this.idMonitor = idMonitor;
  }
  public String getIdTareasLunes() {
    return this.idTareasLunes;
  }
  public void setIdTareasLunes(String idTareasLunes) {
    this.idTareasLunes = idTareasLunes;
  }
  public String getIdTareasMartes() {
    return this.idTareasMartes;
  }
  public void setIdTareasMartes(String idTareasMartes) {
    this.idTareasMartes = idTareasMartes;
  }
  public String getIdTareasMiercoles() {
    return this.idTareasMiercoles;
  }
  public void setIdTareasMiercoles(String idTareasMiercoles) {
    this.idTareasMiercoles = idTareasMiercoles;
  }
  public String getIdTareasJueves() {
    return this.idTareasJueves;
  }
  public void setIdTareasJueves(String idTareasJueves) {
    this.idTareasJueves = idTareasJueves;
  }
  public String getIdTareasViernes() {
    return this.idTareasViernes;
  }
  public void setIdTareasViernes(String idTareasViernes) {
    this.idTareasViernes = idTareasViernes;
  }
  public String getIdTareasSabado() {
    return this.idTareasSabado;
  }

  public void setIdTareasSabado(String idTareasSabado) {
    this.idTareasSabado = idTareasSabado;
  }

  public String getIdTareasDomingo() {
    return this.idTareasDomingo;
  }

  public void setIdTareasDomingo(String idTareasDomingo) { this.idTareasDomingo = idTareasDomingo; }

  public String getSala() {
    return this.sala;
  }

  public void setSala(String sala) { this.sala = sala; }

  public String getIdGrupoActividad() {
    return this.idGrupoActividad;
  }

  public void setIdGrupoActividad(String idGrupoActividad) { this.idGrupoActividad = idGrupoActividad; }

  public String getActividad() {
    return this.actividad;
  }

  public void setActividad(String actividad) { this.actividad = actividad; }

  public String getDuracion() {
    return this.duracion;
  }

  public void setDuracion(String duracion) { this.duracion = duracion; }

  public String getIniciaMonitor() {
    return this.iniciaMonitor;
  }

  public void setIniciaMonitor(String iniciaMonitor) { this.iniciaMonitor = iniciaMonitor; }

  public String getDescripcion() {
    return this.descripcion;
  }

  public void setDescripcion(String descripcion) { this.descripcion = descripcion; }

  public String getFoto() {
    return this.foto;
  }

  public void setFoto(String foto) { this.foto = foto; }

  public String getTieneAsientos() {
    return this.tieneAsientos;
  }

  public void setTieneAsientos(String tieneAsientos) { this.tieneAsientos = tieneAsientos; }

  public String getIdHorarioActividad() {
    return this.idHorarioActividad;
  }

  public void setIdHorarioActividad(String idHorarioActividad) { this.idHorarioActividad = idHorarioActividad; }

  public String getIdActividad() {
    return this.idActividad;
  }

  public void setIdActividad(String idActividad) { this.idActividad = idActividad; }

  public String getIdSala() {
    return this.idSala;
  }

  public void setIdSala(String idSala) { this.idSala = idSala; }

  public String getDiaSemana() {
    return this.diaSemana;
  }

  public void setDiaSemana(String diaSemana) { this.diaSemana = diaSemana; }

  public String getHora() {
    return this.hora;
  }

  public void setHora(String hora) { this.hora = hora; }

  public String getAforoActividad() {
    return this.aforoActividad;
  }

  public void setAforoActividad(String aforoActividad) { this.aforoActividad = aforoActividad; }

  public String getPlazasOnline() {
    return this.plazasOnline;
  }

  public void setPlazasOnline(String plazasOnline) { this.plazasOnline = plazasOnline; }

  public String getPuestosFilas() {
    return this.puestosFilas;
  }

  public void setPuestosFilas(String puestosFilas) { this.puestosFilas = puestosFilas; }

  public String getOnline() {
    return this.online;
  }

  public void setOnline(String online) { this.online = online; }

  /**
   * Accessors for the two-letter fields keep the lowercase letter after get or set (getdI, setyF),
   * matching the field names as written.
   */
  public String getdI() {
    return this.dI;
  }

  public void setdI(String dI) { this.dI = dI; }

  public String getmI() {
    return this.mI;
  }

  public void setmI(String mI) { this.mI = mI; }

  public String getyI() {
    return this.yI;
  }

  public void setyI(String yI) { this.yI = yI; }

  public String getdF() {
    return this.dF;
  }

  public void setdF(String dF) { this.dF = dF; }

  public String getmF() {
    return this.mF;
  }

  public void setmF(String mF) { this.mF = mF; }

  public String getyF() {
    return this.yF;
  }

  public void setyF(String yF) { this.yF = yF; }

  public String getReservasRealizadas() {
    return this.reservasRealizadas;
  }

  public void setReservasRealizadas(String reservasRealizadas) { this.reservasRealizadas = reservasRealizadas; }

  public String getMonitor() {
    return this.monitor;
  }

  public void setMonitor(String monitor) { this.monitor = monitor; }

  public String getDia() {
    return this.dia;
  }

  public void setDia(String dia) { this.dia = dia; }

  public String getHoras() {
    return this.horas;
  }

  public void setHoras(String horas) { this.horas = horas; }

  public String getMinutos() {
    return this.minutos;
  }

  public void setMinutos(String minutos) { this.minutos = minutos; }

  public String getH() {
    return this.h;
  }

  /**
   * Changing h, or m through setM, changes what compareTo returns, so an instance already held in
   * a sorted structure must be removed before the change and added back after it, or the
   * structure's order no longer holds.
   */
  public void setH(String h) { this.h = h; }

  public String getM() {
    return this.m;
  }

  public void setM(String m) { this.m = m; }

  // Orders by hour then minute, compared as concatenated text
  public int compareTo(Model_ArrayHorarios_WS o) {
    // String.valueOf turns a null h into the text "null", and a null m is appended as "null", so
    // h=null with m="30" gives "null30" instead of throwing. A null o throws NullPointerException
    // at o.getH().
    String thisTime = new String(String.valueOf(this.h)) + this.m;
    String otherTime = new String(String.valueOf(o.getH())) + o.getM();
    // The comparison runs character by character, so it follows clock order only when h and m
    // always have the same width. For example, "09"+"30" gives "0930", which precedes "10"+"05"
    // giving "1005". With "9"+"30", though, the text "930" sorts after "1005" because '9' > '1'.
    return thisTime.compareTo(otherTime);
  }

  /**
   * Fixed false for every instance, like Model_BloqueListReservas; among the shown Item
   * implementers only Model_SeccionListReservas returns true.
   */
  public boolean isSecction()
  {
    return false;
  }
}
