/*
 * Holds a member's availability as ten strings fixed by the constructor: a start and end time and
 * one flag per weekday. Getters expose the times and the seven day flags. There are no setters, so
 * a new availability means a new instance, and Serializable lets it be written with Java
 * serialization.
 */
package com.Zaltalin.TgTablet.Rutinas;

import java.io.Serializable;

/**
 * Disponibilidad del socio: horas de inicio y fin ("H:MM") y los siete días, de lunes (L) a
 * domingo (D), como "true"/"false".
 */
public class Model_Array_Disponibilidad_WS implements Serializable {

    private String diasSemana, horaIni, horaFin, lunes, martes, miercoles, jueves, viernes, sabado, domingo;

    /**
     * Arguments are positional and all of type String, so swapping two of them, such as martes and
     * miercoles, still compiles and silently moves a flag to the wrong day.
     */
    public Model_Array_Disponibilidad_WS(String diasSemana, String horaIni, String horaFin, String lunes, String martes,
                                         String miercoles, String jueves, String viernes, String sabado, String domingo) {
        this.diasSemana = diasSemana;
        this.horaIni = horaIni;
        this.horaFin = horaFin;
        this.lunes = lunes;
        this.martes = martes;
        this.miercoles = miercoles;
        this.jueves = jueves;
        this.viernes = viernes;
        this.sabado = sabado;
        this.domingo = domingo;
    }

    /**
     * The times come back exactly as they were stored. No parsing or validation happens here, so
     * an empty or malformed time reaches the caller unchanged.
     */
    public String getHoraIni() {
        return horaIni;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public String getLunes() {
        return lunes;
    }

    public String getMartes() {
        return martes;
    }

    public String getMiercoles() {
        return miercoles;
    }

    public String getJueves() {
        return jueves;
    }

    public String getViernes() {
        return viernes;
    }

    public String getSabado() {
        return sabado;
    }

    public String getDomingo() {
        return domingo;
    }
}
