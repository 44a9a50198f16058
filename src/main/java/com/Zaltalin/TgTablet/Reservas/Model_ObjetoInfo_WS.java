/*
 * Holds eight strings (hIni, hFin, hApertura, hCierre, hManana, hTarde, hNoche and arrayFecha),
 * filled by the constructor and exposed unchanged through getters and setters; no value is parsed
 * or checked.
 */
package com.Zaltalin.TgTablet.Reservas;

public class Model_ObjetoInfo_WS
{
  private String hIni;
  private String hFin;
  private String hApertura;
  private String hCierre;
  private String hManana;
  private String hTarde;
  private String hNoche;
  /**
   * arrayFecha is held as one String, not as an array or collection, so any splitting into parts
   * is left to whoever reads it.
   */
  private String arrayFecha;

  /**
   * Parameter order matches field order; since all eight are Strings, a swapped pair such as
   * hApertura and hCierre compiles unnoticed.
   */
  public Model_ObjetoInfo_WS(String hIni, String hFin, String hApertura, String hCierre, String hManana, String hTarde, String hNoche, String arrayFecha)
  {
    this.hIni = hIni;
    this.hFin = hFin;
    this.hApertura = hApertura;
    this.hCierre = hCierre;
    this.hManana = hManana;
    this.hTarde = hTarde;
    this.hNoche = hNoche;
    this.arrayFecha = arrayFecha;
  }

  /**
   * Accessor names keep the lowercase h after get or set, as in gethIni and sethIni, following the
   * field names exactly.
   */
  public String gethIni() {
    return this.hIni;
  }

  public void sethIni(String hIni) {
    this.hIni = hIni;
  }

  public String gethFin() {
    return this.hFin;
  }

  public void sethFin(String hFin) {
    this.hFin = hFin;
  }

  public String gethApertura() {
    return this.hApertura;
  }

  public void sethApertura(String hApertura) {
    this.hApertura = hApertura;
  }

  public String gethCierre() {
    return this.hCierre;
  }

  public void sethCierre(String hCierre) {
    this.hCierre = hCierre;
  }

  public String gethManana() {
    return this.hManana;
  }

  public void sethManana(String hManana) {
    this.hManana = hManana;
  }

  public String gethTarde() {
    return this.hTarde;
  }

  public void sethTarde(String hTarde) {
    this.hTarde = hTarde;
  }

  public String gethNoche() {
    return this.hNoche;
  }

  public void sethNoche(String hNoche) {
    this.hNoche = hNoche;
  }

  public String getArrayFecha() {
    return this.arrayFecha;
  }

  public void setArrayFecha(String arrayFecha) {
    this.arrayFecha = arrayFecha;
  }
}
