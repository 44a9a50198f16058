/*
 * Holds one reservation as the service returns it: twelve string fields that only the constructor
 * sets and that getters read, with no setters. It is an Item whose isSecction answer is fixed at
 * false.
 */
package com.Zaltalin.TgTablet.Reservas;

import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;

/**
 * Una reserva de una sesión (una fila del listado de reservas), tal como la devuelve el servicio.
 */
public class Model_ArrayReservasPlazas_WS
  implements Item
{
  /**
   * Each value is kept exactly as passed, null included.
   */
  private String nombre;
  private String fechaValidacion;
  private String idSocio;
  private String idHorario;
  private String apellidos;
  private String token;
  private String idReserva;
  private String puestoReservado;
  private String nombreCompleto;
  private String fechaCreacion;
  private String foto;
  private String origen;

  /**
   * All twelve parameters are Strings taken in field order, from nombre to origen, so two swapped
   * arguments still compile and callers must keep this order.
   */
  public Model_ArrayReservasPlazas_WS(String nombre, String fechaValidacion, String idSocio, String idHorario, String apellidos, String token, String idReserva, String puestoReservado, String nombreCompleto, String fechaCreacion, String foto, String origen)
  {
    this.nombre = nombre;
    this.fechaValidacion = fechaValidacion;
    this.idSocio = idSocio;
    this.idHorario = idHorario;
    this.apellidos = apellidos;
    this.token = token;
    this.idReserva = idReserva;
    this.puestoReservado = puestoReservado;
    this.nombreCompleto = nombreCompleto;
    this.fechaCreacion = fechaCreacion;
    this.foto = foto;
    this.origen = origen;
  }

  public String getNombre() {
    return this.nombre;
  }

  public String getFechaValidacion() {
    return this.fechaValidacion;
  }

  public String getIdSocio() {
    return this.idSocio;
  }

  public String getIdReserva() {
    return this.idReserva;
  }

  public String getPuestoReservado() {
    return this.puestoReservado;
  }

  public String getFechaCreacion() {
    return this.fechaCreacion;
  }

  public String getFoto() {
    return this.foto;
  }

  public String getOrigen() {
    return this.origen;
  }

  /**
   * The answer is false for every instance, whatever its fields hold.
   */
  public boolean isSecction()
  {
    return false;
  }
}
