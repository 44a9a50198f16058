/*
 * Holds two chat permission flags, either read from a JSON object or passed in directly, and
 * exposes them through getters and setters.
 */
package com.Zaltalin.TgTablet.Chat;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_PermisosChat {

    private boolean chat_Empleados;
    private boolean chat_Empleados_Socios;

    public Model_PermisosChat(boolean chat_Empleados, boolean chat_Empleados_Socios) {
        this.chat_Empleados = chat_Empleados;
        this.chat_Empleados_Socios = chat_Empleados_Socios;
    }

    /**
     * Both keys are required and read with getBoolean, so a missing key or a value that cannot be
     * taken as a boolean throws JSONException before the object exists.
     */
    public Model_PermisosChat(JSONObject jsonObj) throws JSONException {
        this.chat_Empleados = jsonObj.getBoolean("Chat_Empleados");
        this.chat_Empleados_Socios = jsonObj.getBoolean("Chat_Empleados_Socios");
    }

    public boolean isChat_Empleados() {
        return chat_Empleados;
    }

    public void setChat_Empleados(boolean chat_Empleados) {
        this.chat_Empleados = chat_Empleados;
    }

    public boolean isChat_Empleados_Socios() {
        return chat_Empleados_Socios;
    }

    public void setChat_Empleados_Socios(boolean chat_Empleados_Socios) {
        this.chat_Empleados_Socios = chat_Empleados_Socios;
    }

}
