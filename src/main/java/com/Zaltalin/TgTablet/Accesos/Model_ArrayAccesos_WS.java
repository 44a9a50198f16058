/*
 * Holds one record of nineteen text values, filled in a single call to the constructor and then
 * read or replaced through paired getters and setters. No method parses, validates or derives
 * anything: each getter returns exactly the reference last stored by the constructor or by the
 * matching setter. Because every field is mutable and shared by reference, any code holding the
 * object sees changes made by any other holder.
 */
package com.Zaltalin.TgTablet.Accesos;

public class Model_ArrayAccesos_WS {
    /**
     * Every field is a String, even where the value could be a number or a flag, so conversion is
     * left to callers. A field stays null if null was passed in.
     */
    private String idSocio;
    private String nombre;
    private String tipoAcceso;
    private String email;
    /**
     * The six short-named fields are stored independently. Nothing here checks them against one
     * another or joins them into one value.
     */
    private String y;
    private String m;
    private String d;
    private String hh;
    private String mm;
    private String ss;
    private String foto;
    private String colorDia;
    private String dias;
    private String ultimaBascula;
    private String tieneRutina;
    private String ultimoEmail;
    private String ultimaEntrevista;
    private String idMonitor;
    private String monitorNombre;

    /**
     * Arguments are assigned purely by position. Since all nineteen are Strings, passing two in
     * the wrong order still compiles and silently swaps their values. This order differs from
     * Model_ArrayInfoAccesoPush, so copying between the two classes must go field by field, by
     * name.
     */
    public Model_ArrayAccesos_WS(String idSocio, String nombre, String tipoAcceso, String email, String y, String m, String d, String hh, String mm, String ss, String foto, String colorDia, String dias, String ultimaBascula, String tieneRutina, String ultimoEmail, String ultimaEntrevista, String idMonitor, String monitorNombre) {
        this.idSocio = idSocio;
        this.nombre = nombre;
        this.tipoAcceso = tipoAcceso;
        this.email = email;
        this.y = y;
        this.m = m;
        this.d = d;
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        this.foto = foto;
        this.colorDia = colorDia;
        this.dias = dias;
        this.ultimaBascula = ultimaBascula;
        this.tieneRutina = tieneRutina;
        this.ultimoEmail = ultimoEmail;
        this.ultimaEntrevista = ultimaEntrevista;
        this.idMonitor = idMonitor;
        this.monitorNombre = monitorNombre;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTipoAcceso() {
        return tipoAcceso;
    }

    public void setTipoAcceso(String tipoAcceso) {
        this.tipoAcceso = tipoAcceso;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getHh() {
        return hh;
    }

    public void setHh(String hh) {
        this.hh = hh;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getColorDia() {
        return colorDia;
    }

    public void setColorDia(String colorDia) {
        this.colorDia = colorDia;
    }

    public String getDias() {
        return dias;
    }

    public void setDias(String dias) {
        this.dias = dias;
    }

    public String getUltimaBascula() {
        return ultimaBascula;
    }

    public void setUltimaBascula(String ultimaBascula) {
        this.ultimaBascula = ultimaBascula;
    }

    /**
     * Returns the text as stored, not a boolean, so callers must compare or parse it themselves.
     */
    public String getTieneRutina() {
        return tieneRutina;
    }

    public void setTieneRutina(String tieneRutina) {
        this.tieneRutina = tieneRutina;
    }

    public String getUltimoEmail() {
        return ultimoEmail;
    }

    public void setUltimoEmail(String ultimoEmail) {
        this.ultimoEmail = ultimoEmail;
    }

    public String getUltimaEntrevista() {
        return ultimaEntrevista;
    }

    public void setUltimaEntrevista(String ultimaEntrevista) {
        this.ultimaEntrevista = ultimaEntrevista;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getMonitorNombre() {
        return monitorNombre;
    }

    /**
     * Like every setter here, it accepts any value, including null, and replaces the previous one
     * without notifying anything.
     */
    public void setMonitorNombre(String monitorNombre) {
        this.monitorNombre = monitorNombre;
    }
}
