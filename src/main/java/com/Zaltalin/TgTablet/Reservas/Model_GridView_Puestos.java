/*
 * Holds five strings (numAforoTotal, numPlazasOnline, puestosOcupados, numPuesto and
 * puestoSelect), set together by the constructor and each replaceable through its setter, with no
 * parsing or validation.
 */
package com.Zaltalin.TgTablet.Reservas;

public class Model_GridView_Puestos
{
  private String numAforoTotal;
  private String numPlazasOnline;
  private String puestosOcupados;
  private String numPuesto;
  private String puestoSelect;

  /**
   * Takes the five values by position in field order. Counts arrive as text and nothing converts
   * them, so compared as Strings "10" sorts before "9"; callers must parse them before any numeric
   * comparison.
   */
  public Model_GridView_Puestos(String numAforoTotal, String numPlazasOnline, String puestosOcupados, String numPuesto, String puestoSelect)
  {
    this.numAforoTotal = numAforoTotal;
    this.numPlazasOnline = numPlazasOnline;
    this.puestosOcupados = puestosOcupados;
    this.numPuesto = numPuesto;
    this.puestoSelect = puestoSelect;
  }

  public String getPuestoSelect() {
    return this.puestoSelect;
  }
  /**
   * Like every setter here, this replaces the stored value outright, keeping null or empty text
   * unchanged.
   */
  public void setPuestoSelect(String puestoSelect) {
    this.puestoSelect = puestoSelect;
  }
  public String getNumAforoTotal() {
    return this.numAforoTotal;
  }

  public void setNumAforoTotal(String numAforoTotal) { this.numAforoTotal = numAforoTotal; }

  public String getNumPlazasOnline() {
    return this.numPlazasOnline;
  }

  public void setNumPlazasOnline(String numPlazasOnline) { this.numPlazasOnline = numPlazasOnline; }

  public String getPuestosOcupados() {
    return this.puestosOcupados;
  }

  public void setPuestosOcupados(String puestosOcupados) { this.puestosOcupados = puestosOcupados; }

  public String getNumPuesto() {
    return this.numPuesto;
  }

  public void setNumPuesto(String numPuesto) { this.numPuesto = numPuesto; }
}
