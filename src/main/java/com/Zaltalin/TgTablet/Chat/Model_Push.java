/*
 * Holds the data of one chat push notification as ten strings, set only through the constructor
 * and setters, with no parsing or checks. Names, ids, group data, message text, the xmmp value and
 * two photos travel together, so a single Serializable value can carry the whole notification.
 */
package com.Zaltalin.TgTablet.Chat;

import java.io.Serializable;

/**
 * Clase que guarda la informacion de una notificacion push de chat
 */
public class Model_Push implements Serializable {
    /**
     * Variables que almacenan la informacion necesaria para procesar nofitificaciones push
     */
    private String nombre;
    private String idChatOponente;
    /**
     * idSocio and idMonitor are stored independently; nothing here requires either to be empty or
     * non-null.
     */
    private String idSocio;
    private String idMonitor;
    private String idChatGrupoSender;
    private String nombreGrupo;
    private String mensaje;
    private String xmmp;
    private String foto;

    /**
     * Foto de la sala de chat
     */
    private String fotoSala;


    /**
     * Parameter order differs from field order: foto is the second argument, ahead of
     * idChatOponente, and fotoSala is last. Since every parameter is a String, swapping two
     * arguments compiles and silently stores values in the wrong fields. Call sites must follow
     * this exact order: nombre, foto, idChatOponente, idSocio, idMonitor, idChatGrupoSender,
     * nombreGrupo, mensaje, xmmp, fotoSala.
     */
    public Model_Push(String nombre, String foto, String idChatOponente, String idSocio, String idMonitor,
                      String idChatGrupoSender,
                      String nombreGrupo,
                      String mensaje, String xmmp, String fotoSala) {
        this.nombre = nombre;
        this.idChatOponente = idChatOponente;
        this.idSocio = idSocio;
        this.idMonitor = idMonitor;
        this.idChatGrupoSender = idChatGrupoSender;
        this.nombreGrupo = nombreGrupo;
        this.mensaje = mensaje;
        this.xmmp = xmmp;
        this.foto = foto;
        this.fotoSala = fotoSala;
    }

    public String getFotoSala() {
        return fotoSala;
    }

    public void setFotoSala(String fotoSala) {
        this.fotoSala = fotoSala;
    }

    public String getIdChatOponente() {
        return idChatOponente;
    }

    public void setIdChatOponente(String idChatOponente) {
        this.idChatOponente = idChatOponente;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getIdChatGrupoSender() {
        return idChatGrupoSender;
    }

    public void setIdChatGrupoSender(String idChatGrupoSender) {
        this.idChatGrupoSender = idChatGrupoSender;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getXmmp() {
        return xmmp;
    }

    public void setXmmp(String xmmp) {
        this.xmmp = xmmp;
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

}
