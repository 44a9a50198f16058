/*
 * Holds two strings, idGrupoActividad and grupoActividad. The constructor sets both together, and
 * each can later be replaced through its setter; nothing checks or converts the values.
 */
package com.Zaltalin.TgTablet.Reservas;

public class Model_ArrayGrupos_WS
{
  private String idGrupoActividad;
  private String grupoActividad;

  public Model_ArrayGrupos_WS(String idGrupoActividad, String grupoActividad)
  {
    this.idGrupoActividad = idGrupoActividad;
    this.grupoActividad = grupoActividad;
  }

  public String getIdGrupoActividad()
  {
    return this.idGrupoActividad;
  }
  public void setIdGrupoActividad(String idGrupoActividad) {
    this.idGrupoActividad = idGrupoActividad;
  }
  public String getGrupoActividad() {
    return this.grupoActividad;
  }
  public void setGrupoActividad(String grupoActividad) {
    this.grupoActividad = grupoActividad;
  }
}
