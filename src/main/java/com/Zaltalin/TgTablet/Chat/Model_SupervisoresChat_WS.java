/*
 * Holds a single chat id, either passed in directly or read from the required IdChat key of a JSON
 * object; getString throws JSONException when that key is missing.
 */
package com.Zaltalin.TgTablet.Chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_SupervisoresChat_WS implements Serializable {

    private String IdChat;

    public Model_SupervisoresChat_WS(String idChat) {
        IdChat = idChat;
    }

    public Model_SupervisoresChat_WS(JSONObject jsonObj) throws JSONException {
        this.IdChat = jsonObj.getString("IdChat");
    }

    public String getIdChat() {
        return IdChat;
    }

    public void setIdChat(String idChat) {
        IdChat = idChat;
    }
}
