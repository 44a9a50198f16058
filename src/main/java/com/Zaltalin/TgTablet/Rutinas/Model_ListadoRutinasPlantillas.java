/*
 * Holds one routine as ten strings: names, difficulty, a completion flag and several ids. The
 * ten-argument constructor sets every field, while the seven-argument one leaves idMonitor,
 * idFamilia and idEscalaBorg null until their setters are called.
 */
package com.Zaltalin.TgTablet.Rutinas;

/**
 * Item Padre ListViewExpandible
 * --------------------------------------------------------------------------------------------
 * nombreRutina    : Nombre de la Rutina
 * nombreObjetivo  : Tipo de objetivo
 * dificultad      : Dificultad de la Rutina
 * idMonitor       : Id del Monitor
 * finalizada
 * idEscalaBorg    : Escala de Borg
 * idFamilia       : Familia de la Rutina
 * idSocio
 * idObjetivo
 */

public class Model_ListadoRutinasPlantillas {
    private String nombreRutina;
    private String nombreObjetivo;
    private String dificultad;
    private String idRutina;
    /**
     * finalizada is a String rather than a boolean, so any test on it is a string comparison.
     */
    private String finalizada;
    private String idMonitor;
    private String idFamilia;
    private String idEscalaBorg;
    private String idObjetivo;
    private String idSocio;

    /**
     * Parameter order differs from field order: after idMonitor come idEscalaBorg then idFamilia,
     * and idSocio then idObjetivo. Since all ten are Strings, a swap compiles; passing "3", "5",
     * "2" for idMonitor, idEscalaBorg, idFamilia gives getIdFamilia() returning "2".
     */
    public Model_ListadoRutinasPlantillas(String nombreRutina, String nombreObjetivo, String dificultad, String idRutina, String finalizada, String idMonitor, String idEscalaBorg, String idFamilia, String idSocio, String idObjetivo) {
        this.nombreRutina = nombreRutina;
        this.nombreObjetivo = nombreObjetivo;
        this.dificultad = dificultad;
        this.idRutina = idRutina;
        this.finalizada = finalizada;
        this.idMonitor = idMonitor;
        this.idEscalaBorg = idEscalaBorg;
        this.idFamilia = idFamilia;
        this.idSocio = idSocio;
        this.idObjetivo = idObjetivo;
    }

    /**
     * Takes idObjetivo before idSocio, the reverse of the last two parameters of the ten-argument
     * form, so code switching between constructors must reorder those arguments.
     */
    public Model_ListadoRutinasPlantillas(String nombreRutina, String nombreObjetivo, String dificultad, String idRutina, String finalizada, String idObjetivo, String idSocio) {
        this.nombreRutina = nombreRutina;
        this.nombreObjetivo = nombreObjetivo;
        this.dificultad = dificultad;
        this.idRutina = idRutina;
        this.finalizada = finalizada;
        this.idObjetivo = idObjetivo;
        this.idSocio = idSocio;
    }

    /**
     * Returns null for objects built with the seven-argument constructor unless setIdEscalaBorg
     * was called; getIdMonitor and getIdFamilia behave the same.
     */
    public String getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(String idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }

    public String getIdObjetivo() {
        return idObjetivo;
    }

    public void setIdObjetivo(String idObjetivo) {
        this.idObjetivo = idObjetivo;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getNombreRutina() {
        return nombreRutina;
    }

    public void setNombreRutina(String nombreRutina) {
        this.nombreRutina = nombreRutina;
    }

    public String getNombreObjetivo() {
        return nombreObjetivo;
    }

    public void setNombreObjetivo(String nombreObjetivo) {
        this.nombreObjetivo = nombreObjetivo;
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

    public String getFinalizada() {
        return finalizada;
    }

    public void setFinalizada(String finalizada) {
        this.finalizada = finalizada;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(String idFamilia) {
        this.idFamilia = idFamilia;
    }
}
