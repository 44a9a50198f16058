package com.Zaltalin.TgTablet.Rutinas_Editor;

import java.io.Serializable;

/**
 *
 * Grupo muscular
 * ----------------------------------------------------
 * Objson ejemplo: {"GrupoMuscular":"Pectoral","Id":"2"}
 * -----------------------------------------------------
 * public  : getGrupoMuscular : Obtiene el nombre del grupo muscular
 * public  : getId : Obtiene el Id del grupo muscular
 *
 */
public class Model_ArrayGrupoMuscular implements Serializable {

    private String grupoMuscular, id;

    public Model_ArrayGrupoMuscular(String grupoMuscular, String id) {
        this.grupoMuscular = grupoMuscular;
        this.id = id;
    }

    public String getGrupoMuscular() {
        return grupoMuscular;
    }

    public String getId() {
        return id;
    }
}
