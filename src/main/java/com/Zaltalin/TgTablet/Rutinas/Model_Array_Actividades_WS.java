/*
 * Holds one activity offered to a member as four strings that the constructor sets once and the
 * getters read back. It has no setters, so a changed choice needs a new instance, and being
 * Serializable it can be written with Java serialization.
 */
package com.Zaltalin.TgTablet.Rutinas;

import java.io.Serializable;

/**
 * Actividad dirigida (AADD) que se ofrece al socio; elegida es "true" o "false".
 */
public class Model_Array_Actividades_WS implements Serializable {

    /**
     * elegida is kept as text, so callers compare it with the string "true" or "false" rather than
     * reading a boolean.
     */
    private String idActividad, actividad, foto, elegida;

    public Model_Array_Actividades_WS(String idActividad, String actividad, String foto, String elegida) {
        this.idActividad = idActividad;
        this.actividad = actividad;
        this.foto = foto;
        this.elegida = elegida;
    }

    public String getIdActividad() {
        return idActividad;
    }

    public String getActividad() {
        return actividad;
    }

    public String getFoto() {
        return foto;
    }

    public String getElegida() {
        return elegida;
    }
}
