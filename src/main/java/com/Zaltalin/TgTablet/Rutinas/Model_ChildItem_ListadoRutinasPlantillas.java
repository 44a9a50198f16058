/*
 * Holds four strings for one routine entry, all supplied at construction and each changeable
 * through its own setter. It is not Serializable and has no JSONObject constructor, so callers
 * build it from values they have already extracted.
 */
package com.Zaltalin.TgTablet.Rutinas;

/**
 * Item Hija ListViewExpandible del LV padre de Model_ListadoRutinasPlantillas.class
 * ----------------------------------------------------------------------------------
 * objetivo          : Objetivo de la Rutina
 * descripcionRutina : Descripcion de la Rutina
 * dificultad        : Grado de dificultad de la Rutina
 * idRutina
 */

public class Model_ChildItem_ListadoRutinasPlantillas {
    private String objetivo;
    private String descripcionRutina;
    private String dificultad;
    /**
     * idRutina is the one field the header leaves undescribed; like the others it is a String, so
     * comparing two ids needs equals rather than ==.
     */
    private String idRutina;

    /**
     * The four parameters are all Strings in the order objetivo, descripcionRutina, dificultad,
     * idRutina, so a call that swaps any two still compiles and stores them in the wrong fields.
     */
    public Model_ChildItem_ListadoRutinasPlantillas(String objetivo, String descripcionRutina, String dificultad, String idRutina) {
        this.objetivo = objetivo;
        this.descripcionRutina = descripcionRutina;
        this.dificultad = dificultad;
        this.idRutina = idRutina;
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public String getDescripcionRutina() {
        return descripcionRutina;
    }

    public void setDescripcionRutina(String descripcionRutina) {
        this.descripcionRutina = descripcionRutina;
    }

    public String getDificultad() {
        return dificultad;
    }

    public void setDificultad(String dificultad) {
        this.dificultad = dificultad;
    }

    public String getIdRutina() {
        return idRutina;
    }

    public void setIdRutina(String idRutina) {
        this.idRutina = idRutina;
    }
}
