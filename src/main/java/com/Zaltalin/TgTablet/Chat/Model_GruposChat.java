/*
 * Wraps one mutable string, txtGrupoChat, with a getter and a setter.
 */
package com.Zaltalin.TgTablet.Chat;

public class Model_GruposChat {

    private String txtGrupoChat;

    public Model_GruposChat(String txtGrupoChat){
        this.txtGrupoChat                                  = txtGrupoChat;
    }

    public String getTxtGrupoChat() {
        return txtGrupoChat;
    }

    public void setTxtGrupoChat(String txtGrupoChat) {
        this.txtGrupoChat = txtGrupoChat;
    }
}
