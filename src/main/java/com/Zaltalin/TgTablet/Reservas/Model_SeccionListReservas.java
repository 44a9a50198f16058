/*
 * Holds seven strings, txtFoto through txtCancelar, in the same order as the seven fields of
 * Model_BloqueListReservas, and answers true to isSecction. It is the only Item implementer shown
 * that does so.
 */
package com.Zaltalin.TgTablet.Reservas;

import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;

public class Model_SeccionListReservas
  implements Item
{
  private String txtFoto;
  private String txtNombre;
  private String txtPuesto;
  private String txtDispositivo;
  private String txtRealizada;
  private String txtValidada;
  private String txtCancelar;

  /**
   * Takes the seven values positionally in field order; nothing checks them, so null or empty text
   * is stored as given and swapped arguments compile silently.
   */
  public Model_SeccionListReservas(String txtFoto, String txtNombre, String txtPuesto, String txtDispositivo, String txtRealizada, String txtValidada, String txtCancelar)
  {
    this.txtFoto = txtFoto;
    this.txtNombre = txtNombre;
    this.txtPuesto = txtPuesto;
    this.txtDispositivo = txtDispositivo;
    this.txtRealizada = txtRealizada;
    this.txtValidada = txtValidada;
    this.txtCancelar = txtCancelar;
  }

  public String getTxtFoto() {
    return this.txtFoto;
  }

  public void setTxtFoto(String txtFoto) {
    this.txtFoto = txtFoto;
  }

  public String getTxtNombre() {
    return this.txtNombre;
  }

  public void setTxtNombre(String txtNombre) {
    this.txtNombre = txtNombre;
  }

  public String getTxtPuesto() {
    return this.txtPuesto;
  }

  public void setTxtPuesto(String txtPuesto) {
    this.txtPuesto = txtPuesto;
  }

  public String getTxtDispositivo() {
    return this.txtDispositivo;
  }

  public void setTxtDispositivo(String txtDispositivo) {
    this.txtDispositivo = txtDispositivo;
  }

  public String getTxtRealizada() {
    return this.txtRealizada;
  }

  public void setTxtRealizada(String txtRealizada) {
    this.txtRealizada = txtRealizada;
  }

  public String getTxtValidada() {
    return this.txtValidada;
  }

  public void setTxtValidada(String txtValidada) {
    this.txtValidada = txtValidada;
  }

  public String getTxtCancelar() {
    return this.txtCancelar;
  }

  public void setTxtCancelar(String txtCancelar) {
    this.txtCancelar = txtCancelar;
  }

  /**
   * Returns true for every instance, while Model_BloqueListReservas and Model_ArrayHorarios_WS,
   * which also implement Item, return false; this fixed value is the only thing separating a
   * section object from a row through that interface.
   */
  public boolean isSecction()
  {
    return true;
  }
}
