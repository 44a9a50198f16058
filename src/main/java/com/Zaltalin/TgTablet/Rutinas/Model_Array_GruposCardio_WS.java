/*
 * Pairs a cardio group's id with a machine name as plain strings; implementing Serializable lets
 * instances be stored in a Bundle or Intent extra.
 */
package com.Zaltalin.TgTablet.Rutinas;

import java.io.Serializable;

public class Model_Array_GruposCardio_WS implements Serializable {

    private String id, maquina;

    public Model_Array_GruposCardio_WS(String id, String maquina) {
        this.id = id;
        this.maquina = maquina;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }
}
