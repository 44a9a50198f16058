/*
 * Holds seven strings (foto, nombre, puesto, dispositivo, realizada, validada and cancelar) in the
 * same order as Model_BloqueListReservas, but implements no interface and has no isSecction
 * method, so it cannot stand in for an Item.
 */
package com.Zaltalin.TgTablet.Reservas;

public class SectionItem_ListUsuarioGeneral_Reservas
{
  private String foto;
  private String nombre;
  private String puesto;
  private String dispositivo;
  private String realizada;
  private String validada;
  private String cancelar;

  /**
   * Parameters are taken by position in field order; all are Strings, so swapped arguments
   * compile, and every value is stored unchecked.
   */
  public SectionItem_ListUsuarioGeneral_Reservas(String foto, String nombre, String puesto, String dispositivo, String realizada, String validada, String cancelar)
  {
    this.foto = foto;
    this.nombre = nombre;
    this.puesto = puesto;
    this.dispositivo = dispositivo;
    this.realizada = realizada;
    this.validada = validada;
    this.cancelar = cancelar;
  }

  public String getFoto() {
    return this.foto;
  }

  public void setFoto(String foto) {
    this.foto = foto;
  }

  public String getNombre() {
    return this.nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public String getPuesto() {
    return this.puesto;
  }

  public void setPuesto(String puesto) {
    this.puesto = puesto;
  }

  public String getDispositivo() {
    return this.dispositivo;
  }

  public void setDispositivo(String dispositivo) {
    this.dispositivo = dispositivo;
  }

  public String getRealizada() {
    return this.realizada;
  }

  public void setRealizada(String realizada) {
    this.realizada = realizada;
  }

  public String getValidada() {
    return this.validada;
  }

  public void setValidada(String validada) {
    this.validada = validada;
  }

  public String getCancelar() {
    return this.cancelar;
  }

  /**
   * Like each setter in this class, replaces the value outright with no check on null or empty
   * input.
   */
  public void setCancelar(String cancelar) {
    this.cancelar = cancelar;
  }
}
