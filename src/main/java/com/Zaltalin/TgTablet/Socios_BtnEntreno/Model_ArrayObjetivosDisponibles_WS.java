package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un objetivo disponible para las rutinas de un socio. Gson lo guarda en las preferencias
 * ArrayObjetivos con las claves de sus campos ("id", "objetivo").
 */
public class Model_ArrayObjetivosDisponibles_WS {

    private String id;
    private String objetivo;

    // Elemento de ObjetivosDisponibles tal como llega del servicio.
    public Model_ArrayObjetivosDisponibles_WS(JSONObject jsonObj) throws JSONException {
        this.id = jsonObj.getString("Id");
        this.objetivo = jsonObj.getString("Objetivo");
    }

    // Elemento leído de las preferencias ArrayObjetivos: el Gson de esta clase o el de ArrayObjetivosWS.
    public Model_ArrayObjetivosDisponibles_WS(JSONObject jsonObj, String origen) throws JSONException {
        this.id = jsonObj.has("id") ? jsonObj.getString("id") : jsonObj.getString("IdObjetivo");
        this.objetivo = jsonObj.has("objetivo") ? jsonObj.getString("objetivo") : jsonObj.getString("Objetivo");
    }

    public String getId() {
        return id;
    }

    public String getObjetivo() {
        return objetivo;
    }
}
