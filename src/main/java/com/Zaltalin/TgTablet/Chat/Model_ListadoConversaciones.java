/*
 * Holds one entry of a conversation list: display name, photo, last message text, room id, unread
 * message count and the QuickBlox QBDialog it belongs to. Everything is set through the
 * constructor and changed through setters, with no validation or derivation between fields.
 */
package com.Zaltalin.TgTablet.Chat;

import com.quickblox.chat.model.QBDialog;

import java.io.Serializable;

public class Model_ListadoConversaciones implements Serializable {


    private String nombre, foto, msgUltimo, idSala;
    /**
     * Kept as a plain int count; nothing here keeps it non-negative or in step with the dialog.
     */
    private int msgSinLeer;
    private QBDialog dialog;

    public Model_ListadoConversaciones(String nombre, String foto, String msgUltimo, String idSala, int msgSinLeer, QBDialog dialog) {
        this.nombre = nombre;
        this.foto = foto;
        this.msgUltimo = msgUltimo;
        this.idSala = idSala;
        this.msgSinLeer = msgSinLeer;
        this.dialog = dialog;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getMsgUltimo() {
        return msgUltimo;
    }

    public void setMsgUltimo(String msgUltimo) {
        this.msgUltimo = msgUltimo;
    }

    public String getIdSala() {
        return idSala;
    }

    public void setIdSala(String idSala) {
        this.idSala = idSala;
    }

    public int getMsgSinLeer() {
        return msgSinLeer;
    }

    public void setMsgSinLeer(int msgSinLeer) {
        this.msgSinLeer = msgSinLeer;
    }

    public QBDialog getDialog() {
        return dialog;
    }

    public void setDialog(QBDialog dialog) {
        this.dialog = dialog;
    }
}
