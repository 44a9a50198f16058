/*
 * Holds one row of the member list used when a template is assigned. The member data is fixed in
 * the constructor, and the selected mark is the only state that can change afterwards.
 */
package com.Zaltalin.TgTablet.Rutinas;

/**
 * Fila del listado de socios a los que se asigna una plantilla: datos del socio y si está marcado.
 */
public class Model_AsignarSocio {

    private String urlImg;
    private String nombre;
    private String apellidos;
    private String numeroSocio;
    private String sexo;
    private String edad;
    /**
     * This is the only field with a setter. Every other value stays as the constructor received
     * it.
     */
    private boolean selected;
    private String id;

    public Model_AsignarSocio(String urlImg, String nombre, String apellidos, String numeroSocio, String sexo, String edad, boolean selected, String id) {
        this.urlImg = urlImg;
        this.nombre = nombre;
        this.apellidos = apellidos;
        this.numeroSocio = numeroSocio;
        this.sexo = sexo;
        this.edad = edad;
        this.selected = selected;
        this.id = id;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getNumeroSocio() {
        return numeroSocio;
    }

    public String getSexo() {
        return sexo;
    }

    public String getEdad() {
        return edad;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes this instance in place, so any list holding the same reference sees the new mark
     * without rebuilding the row.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }
}
