/*
 * Holds one available task entry: id, repetition type, duration, code, name, role id, colour and
 * an optional idSocio kept as a String. It is built from values, or from JSON in a capitalised or
 * a lower-case key style.
 */
package com.Zaltalin.TgTablet.ModelTareasWS;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_TareasDisponibles {

    /**
     * tipoRepeticion is an int here, while Model_Tareas keeps TipoRepeticion as a String.
     */
    private int id, tipoRepeticion, duracion, idRol;
    private String codigo, nombre, color, idSocio;

    public Model_TareasDisponibles(){
        /*NO-OP*/
    }

    /**
     * Leaves idSocio null. Only the eight-argument constructor or setIdSocio sets it.
     */
    public Model_TareasDisponibles(int id, int tipoRepeticion, int duracion, String codigo,
                                     String nombre, int idRol, String color){
        this.id= id;
        this.tipoRepeticion= tipoRepeticion;
        this.duracion= duracion;
        this.codigo= codigo;
        this.nombre= nombre;
        this.idRol= idRol;
        this.color= color;
    }

    public Model_TareasDisponibles(int id, int tipoRepeticion, int duracion, String codigo,
                                     String nombre, int idRol, String color, String idSocio){
        this.id= id;
        this.tipoRepeticion= tipoRepeticion;
        this.duracion= duracion;
        this.codigo= codigo;
        this.nombre= nombre;
        this.idRol= idRol;
        this.color= color;
        this.idSocio= idSocio;
    }

    /**
     * Reads the capitalised keys. idSocio is not read from JSON and stays null. A missing key or a
     * value of the wrong type throws JSONException.
     */
    public Model_TareasDisponibles(JSONObject jsonObj) throws JSONException {
        // GETTING DATA FROM JSON
        this.id= jsonObj.getInt("Id");
        this.tipoRepeticion= jsonObj.getInt("TipoRepeticion");
        this.duracion= jsonObj.getInt("Duracion");
        this.codigo= jsonObj.getString("Codigo");
        this.nombre= jsonObj.getString("Nombre");
        this.idRol= jsonObj.getInt("IdRol");
        this.color= jsonObj.getString("Color");
    }

    /**
     * Passing a second String selects this overload, which reads the lower-case keys id,
     * tipoRepeticion, duracion, codigo, nombre, idRol and color. idSocio stays null here too.
     */
    public Model_TareasDisponibles(JSONObject jsonObj, String origen) throws JSONException{
        // GETTING DATA FROM JSON
        this.id= jsonObj.getInt("id");
        this.tipoRepeticion= jsonObj.getInt("tipoRepeticion");
        this.duracion= jsonObj.getInt("duracion");
        this.codigo= jsonObj.getString("codigo");
        this.nombre= jsonObj.getString("nombre");
        this.idRol= jsonObj.getInt("idRol");
        this.color= jsonObj.getString("color");
    }

    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id= id;
    }

    public int getTipoRepeticion(){
        return tipoRepeticion;
    }
    public void setTipoRepeticion(int tipoRepeticion){
        this.tipoRepeticion= tipoRepeticion;
    }

    public int getDuracion(){
        return duracion;
    }
    public void setDuracion(int duracion){
        this.duracion= duracion;
    }

    public String getCodigo(){
        return codigo;
    }
    public void setCodigo(String codigo){
        this.codigo= codigo;
    }

    public String getNombre(){
        return nombre;
    }
    public void setNombre(String nombre){
        this.nombre= nombre;
    }

    public int getIdRol(){
        return idRol;
    }
    public void setIdRol(int idRol){
        this.idRol= idRol;
    }

    public String getColor(){
        return color;
    }
    public void setColor(String color){
        this.color= color;
    }

    public String getIdSocio() {
        return idSocio;
    }
    public void setIdSocio(String idSocio) {
        this.idSocio= idSocio;
    }
}
