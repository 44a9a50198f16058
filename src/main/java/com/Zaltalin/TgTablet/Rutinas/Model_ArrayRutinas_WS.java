/*
 * Carries one routine row from the web service, with flags, counts and some ids as ints and the
 * texts plus other ids as strings. The first constructor takes all thirteen values in its own
 * parameter order, which differs from the field declaration order, so arguments must follow the
 * signature. The second reads each field from a fixed JSON key, and the getters and setters only
 * expose the fields.
 */
package com.Zaltalin.TgTablet.Rutinas;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ArrayRutinas_WS {
    private int editable, idRutina, importada, idFamilia, numeroSemanas;
    private String objetivo, escalaBorg, fechaCreacion, monitor, idMonitor, descripcion, idEscalaBorg, idObjetivo;

    /**
     * Parameter order: editable, objetivo, idRutina, escalaBorg, fechaCreacion, monitor,
     * idMonitor, importada, idFamilia, numeroSemanas, descripcion, idEscalaBorg, idObjetivo.
     */
    public Model_ArrayRutinas_WS(int editable, String objetivo, int idRutina, String escalaBorg, String fechaCreacion,
                                 String monitor, String idMonitor, int importada, int idFamilia, int numeroSemanas,
                                 String descripcion, String idEscalaBorg, String idObjetivo) {
        this.editable = editable;
        this.objetivo = objetivo;
        this.idRutina = idRutina;
        this.escalaBorg = escalaBorg;
        this.fechaCreacion = fechaCreacion;
        this.monitor = monitor;
        this.idMonitor = idMonitor;
        this.importada = importada;
        this.idFamilia = idFamilia;
        this.numeroSemanas = numeroSemanas;
        this.descripcion = descripcion;
        this.idEscalaBorg = idEscalaBorg;
        this.idObjetivo = idObjetivo;
    }

    /**
     * getInt throws JSONException when a key is missing or its value cannot become an int, as with
     * a non-numeric string. getString throws only on a missing key, turning other values into
     * text, so one bad field makes the whole object fail to build.
     */
    public Model_ArrayRutinas_WS(JSONObject jsonObj) throws JSONException {
        this.editable = jsonObj.getInt("Editable");
        this.objetivo = jsonObj.getString("Objetivo");
        this.idRutina = jsonObj.getInt("IdRutina");
        // The Borg scale text is read from the key "EscalBorg", while its id uses "IdEscalaBorg";
        // each key must match what the server sends.
        this.escalaBorg = jsonObj.getString("EscalBorg");
        this.fechaCreacion = jsonObj.getString("FechaCreacion");
        this.monitor = jsonObj.getString("Monitor");
        // IdMonitor, IdEscalaBorg and IdObjetivo are kept as text, while IdRutina and IdFamilia
        // are read as ints.
        this.idMonitor = jsonObj.getString("IdMonitor");
        this.importada = jsonObj.getInt("Importada");
        this.idFamilia = jsonObj.getInt("IdFamilia");
        this.numeroSemanas = jsonObj.getInt("NumeroSemanas");
        this.descripcion = jsonObj.getString("Descripcion");
        this.idEscalaBorg = jsonObj.getString("IdEscalaBorg");
        this.idObjetivo = jsonObj.getString("IdObjetivo");
    }

    public String getIdObjetivo() {
        return idObjetivo;
    }

    public void setIdObjetivo(String idObjetivo) {
        this.idObjetivo = idObjetivo;
    }

    public int getEditable() {
        return editable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public int getIdRutina() {
        return idRutina;
    }

    public void setIdRutina(int idRutina) {
        this.idRutina = idRutina;
    }

    public String getEscalaBorg() {
        return escalaBorg;
    }

    public void setEscalaBorg(String escalaBorg) {
        this.escalaBorg = escalaBorg;
    }

    public String getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public int getImportada() {
        return importada;
    }

    public void setImportada(int importada) {
        this.importada = importada;
    }

    public int getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(int idFamilia) {
        this.idFamilia = idFamilia;
    }

    public int getNumeroSemanas() {
        return numeroSemanas;
    }

    public void setNumeroSemanas(int numeroSemanas) {
        this.numeroSemanas = numeroSemanas;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(String idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }
}
