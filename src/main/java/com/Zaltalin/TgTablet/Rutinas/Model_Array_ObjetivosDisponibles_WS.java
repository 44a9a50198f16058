package com.Zaltalin.TgTablet.Rutinas;

import java.io.Serializable;

/**
 * Objetivo que el socio puede elegir en la configuración del entreno automático.
 */
public class Model_Array_ObjetivosDisponibles_WS implements Serializable {

    private String id, objetivo;

    public Model_Array_ObjetivosDisponibles_WS(String id, String objetivo) {
        this.id = id;
        this.objetivo = objetivo;
    }

    public String getId() {
        return id;
    }

    public String getObjetivo() {
        return objetivo;
    }
}
