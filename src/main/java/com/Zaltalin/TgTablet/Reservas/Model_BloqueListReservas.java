/*
 * Holds one list row as seven strings (imgUsuario, nombre, puesto, dispositivo, realizada,
 * validada and cancelar) and answers false to isSecction. Model_SeccionListReservas carries seven
 * txt fields in the same order but answers true, which is what tells the two Item types apart.
 * Values are stored as given with no checks.
 */
package com.Zaltalin.TgTablet.Reservas;

import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;

public class Model_BloqueListReservas
  implements Item
{
  private String imgUsuario;
  private String nombre;
  private String puesto;
  private String dispositivo;
  private String realizada;
  private String validada;
  private String cancelar;

  /**
   * Parameters are positional Strings in field order; swapping two still compiles and fills the
   * wrong fields, and null or empty text is kept unchanged.
   */
  public Model_BloqueListReservas(String imgUsuario, String nombre, String puesto, String dispositivo, String realizada, String validada, String cancelar)
  {
    this.imgUsuario = imgUsuario;
    this.nombre = nombre;
    this.puesto = puesto;
    this.dispositivo = dispositivo;
    this.realizada = realizada;
    this.validada = validada;
    this.cancelar = cancelar;
  }

  public String getImgUsuario() {
    return this.imgUsuario;
  }

  public void setImgUsuario(String imgUsuario) {
    this.imgUsuario = imgUsuario;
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

  public void setCancelar(String cancelar) {
    this.cancelar = cancelar;
  }

  /**
   * Returns false for every instance, so the only difference a caller of isSecction can detect
   * between these rows and Model_SeccionListReservas objects is this value.
   */
  public boolean isSecction()
  {
    return false;
  }
}
