/*
 * Holds one task record with its code, repetition, notes, routine, duration, photo and colour,
 * plus the int fields d, m, y, h and mm read from JSON keys of the same names. Objects come from a
 * JSON object or from the long positional constructor. compareTo orders them by h and then mm, so
 * a list of them can be sorted with Collections.sort.
 */
package com.Zaltalin.TgTablet.ModelTareasWS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase: Modelo de Tareas
 *
 */

public class Model_Tareas implements Comparable<Model_Tareas>{
    /**
     * The capitalised field names match the JSON keys. Nombre is the exception on the accessor
     * side: it is exposed as getNombreTarea and setNombreTarea.
     */
    private String Codigo, TipoRepeticion, Observaciones, Fecha, Nombre, Socio,
            Foto, Color;
    private int IdTarea, IdRutina, IdRepeticion, d, m , y, Duracion, IdSocio, Tipo,
        IdAsignada, IdMonitor, IdBascula, Validada, h, mm, nDia;

    /**
     * All fields stay null or 0 until they are set.
     */
    public Model_Tareas() {
        /*NO-OP*/
    }

    /**
     * Parameters are positional and mix Strings and ints in an order unlike the field
     * declarations: socio comes after y, and foto before nDia. Swapping two ints or two Strings
     * still compiles but stores the values in the wrong fields.
     */
    public Model_Tareas(String codigo, String tipoRepeticion, String observaciones,
                        	String fecha, String nombre, int idTarea, int idRutina,
                        	int idRepeticion, int d, int m, int y, String socio, int duracion,
                        	int idSocio, int tipo, int idAsignada, int idMonitor, int idBascula,
                        	int validada, int h, int mm, String foto, int nDia, String color) {
        Codigo = codigo;
        TipoRepeticion = tipoRepeticion;
        Observaciones = observaciones;
        Fecha = fecha;
        Nombre = nombre;
        IdTarea = idTarea;
        IdRutina = idRutina;
        IdRepeticion = idRepeticion;
        this.d = d;
        this.m = m;
        this.y = y;
        Socio = socio;
        Duracion = duracion;
        IdSocio = idSocio;
        Tipo = tipo;
        IdAsignada = idAsignada;
        IdMonitor = idMonitor;
        IdBascula = idBascula;
        Validada = validada;
        this.h = h;
        this.mm = mm;
        this.Foto= foto;
        this.nDia= nDia;
        this.Color = color;
    }

    /**
     * All 24 keys are required. A missing key, or a value that cannot be read as the requested
     * type, throws JSONException, so one bad field rejects the whole task.
     */
    public Model_Tareas(JSONObject jsonObj) throws JSONException{
        // GETTING DATA FROM JSON
        Codigo = jsonObj.getString("Codigo");
        TipoRepeticion = jsonObj.getString("TipoRepeticion");
        Observaciones = jsonObj.getString("Observaciones");
        Fecha = jsonObj.getString("Fecha");
        Nombre = jsonObj.getString("Nombre");
        IdTarea = jsonObj.getInt("IdTarea");
        IdRutina = jsonObj.getInt("IdRutina");
        IdRepeticion = jsonObj.getInt("IdRepeticion");
        d = jsonObj.getInt("d");
        m = jsonObj.getInt("m");
        y = jsonObj.getInt("y");
        Socio = jsonObj.getString("Socio");
        Duracion = jsonObj.getInt("Duracion");
        IdSocio = jsonObj.getInt("IdSocio");
        Tipo = jsonObj.getInt("Tipo");
        IdAsignada = jsonObj.getInt("IdAsignada");
        IdMonitor = jsonObj.getInt("IdMonitor");
        IdBascula = jsonObj.getInt("IdBascula");
        Validada = jsonObj.getInt("Validada");
        h = jsonObj.getInt("h");
        mm = jsonObj.getInt("mm");
        Foto = jsonObj.getString("Foto");
        nDia= jsonObj.getInt("nDia");
        Color = jsonObj.getString("Color");
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getTipoRepeticion() {
        return TipoRepeticion;
    }

    public void setTipoRepeticion(String tipoRepeticion) {
        TipoRepeticion = tipoRepeticion;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String observaciones) {
        Observaciones = observaciones;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getNombreTarea() {
        return Nombre;
    }

    public void setNombreTarea(String nombre) {
        Nombre = nombre;
    }

    public int getIdTarea() {
        return IdTarea;
    }

    public void setIdTarea(int idTarea) {
        IdTarea = idTarea;
    }

    public int getIdRutina() {
        return IdRutina;
    }

    public void setIdRutina(int idRutina) {
        IdRutina = idRutina;
    }

    public int getIdRepeticion() {
        return IdRepeticion;
    }

    public void setIdRepeticion(int idRepeticion) {
        IdRepeticion = idRepeticion;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getSocio() {
        return Socio;
    }

    public void setSocio(String socio) {
        Socio = socio;
    }

    public int getDuracion() {
        return Duracion;
    }

    public void setDuracion(int duracion) {
        Duracion = duracion;
    }

    public int getIdSocio() {
        return IdSocio;
    }

    public void setIdSocio(int idSocio) {
        IdSocio = idSocio;
    }

    public int getTipo() {
        return Tipo;
    }

    public void setTipo(int tipo) {
        Tipo = tipo;
    }

    public int getIdAsignada() {
        return IdAsignada;
    }

    public void setIdAsignada(int idAsignada) {
        IdAsignada = idAsignada;
    }

    public int getIdMonitor() {
        return IdMonitor;
    }

    public void setIdMonitor(int idMonitor) {
        IdMonitor = idMonitor;
    }

    public int getIdBascula() {
        return IdBascula;
    }

    public void setIdBascula(int idBascula) {
        IdBascula = idBascula;
    }

    public int getValidada() {
        return Validada;
    }

    public void setValidada(int validada) {
        Validada = validada;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getMM() {
        return mm;
    }

    public void setMM(int mm) {
        this.mm = mm;
    }

    public void setFoto(String foto){
        Foto= foto;
    }
    public String getFoto(){
        return Foto;
    }

    public void setNDia(int nDia) {
        this.nDia= nDia;
    }
    public int getNDia(){
        return nDia;
    }

    // Ordena las tareas por hora
    @Override
    public int compareTo(Model_Tareas another) {
        // h decides first, and mm is used only when h is equal. Example: h=9, mm=45 against h=10,
        // mm=0 returns -1 because 9 < 10, and mm is never looked at.
        if (h != another.getH()) {
            return h < another.getH() ? -1 : 1;
        }
        // With equal h, mm=15 against mm=45 returns -1, and equal mm returns 0. Fecha, d, m and y
        // are not compared, so tasks with the same h and mm compare as 0 even when they differ
        // elsewhere. Collections.sort is stable, so such tasks keep their original order.
        return mm < another.mm ? -1 : (mm == another.mm ? 0 : 1);
    }
}
