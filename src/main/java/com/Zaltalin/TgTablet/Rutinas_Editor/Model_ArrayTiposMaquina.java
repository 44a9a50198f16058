package com.Zaltalin.TgTablet.Rutinas_Editor;

import java.io.Serializable;

/**
 *
 * Tipo de maquina
 * ----------------------------------------------------
 * Objson ejemplo: {"TipoMaquina":"Cardiovascular","Id":"1"}
 * -----------------------------------------------------
 * public  : getTipoMaquina : Obtiene el nombre del tipo de maquina
 * public  : getId : Obtiene el Id del tipo de maquina
 *
 */
public class Model_ArrayTiposMaquina implements Serializable {

    private String tipoMaquina, id;

    public Model_ArrayTiposMaquina(String tipoMaquina, String id) {
        this.tipoMaquina = tipoMaquina;
        this.id = id;
    }

    public String getTipoMaquina() {
        return tipoMaquina;
    }

    public String getId() {
        return id;
    }
}
