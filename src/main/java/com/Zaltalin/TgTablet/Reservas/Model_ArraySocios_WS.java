package com.Zaltalin.TgTablet.Reservas;

/**
 * Un socio de la búsqueda de socios de la pantalla de reserva, tal como lo devuelve el servicio.
 */
public class Model_ArraySocios_WS
{
  private String nombre;
  private String id;
  private String foto;
  private String apodo;
  private String token;
  private String email;
  private String apellidos;

  public Model_ArraySocios_WS(String nombre, String id, String foto, String apodo, String token, String email, String apellidos)
  {
    this.nombre = nombre;
    this.id = id;
    this.foto = foto;
    this.apodo = apodo;
    this.token = token;
    this.email = email;
    this.apellidos = apellidos;
  }

  public String getNombre() {
    return this.nombre;
  }

  public String getId() {
    return this.id;
  }

  public String getApellidos() {
    return this.apellidos;
  }
}
