/*
 * Holds one record with the same nineteen text fields as Model_ArrayAccesos_WS, built either from
 * all of them or from just five. The full constructor takes its arguments in its own order, and
 * the short constructor leaves every other field null. Getters and setters only store and return
 * references. What a caller reads therefore depends on which constructor built the object and
 * which setters have run since.
 */
package com.Zaltalin.TgTablet.Accesos;

public class Model_ArrayInfoAccesoPush {
    private String mm;
    private String idSocio;
    private String d;
    private String ultimaEntrevista;
    private String colorDia;

    /**
     * Blank lines split the field list into groups, but no code treats the groups differently, and
     * the declaration order has no effect on behavior.
     */
    private String hh;
    private String ultimoEmail;
    private String m;
    private String dias;
    private String nombre;

    private String tieneRutina;
    private String monitorNombre;
    private String tipoAcceso;
    private String email;
    private String ultimaBascula;
    private String idMonitor;
    private String ss;
    private String foto;
    private String y;

    /**
     * Arguments are assigned by position in this class's own order, which starts with mm and
     * idSocio rather than idSocio and nombre. A call written for Model_ArrayAccesos_WS with the
     * same values would therefore put them into the wrong fields without any compile error.
     */
    public Model_ArrayInfoAccesoPush(String mm, String idSocio, String d, String ultimaEntrevista, String colorDia, String hh, String ultimoEmail, String m, String dias, String nombre, String tieneRutina, String monitorNombre, String tipoAcceso, String email, String ultimaBascula, String idMonitor, String ss, String foto, String y) {
        this.mm = mm;
        this.idSocio = idSocio;
        this.d = d;
        this.ultimaEntrevista = ultimaEntrevista;
        this.colorDia = colorDia;
        this.hh = hh;
        this.ultimoEmail = ultimoEmail;
        this.m = m;
        this.dias = dias;
        this.nombre = nombre;
        this.tieneRutina = tieneRutina;
        this.monitorNombre = monitorNombre;
        this.tipoAcceso = tipoAcceso;
        this.email = email;
        this.ultimaBascula = ultimaBascula;
        this.idMonitor = idMonitor;
        this.ss = ss;
        this.foto = foto;
        this.y = y;
    }

    /**
     * Sets only nombre, colorDia, hh, mm and foto, so the other fourteen fields keep the default
     * null. For example, after new Model_ArrayInfoAccesoPush(nombre, colorDia, hh, mm, foto),
     * getIdSocio(), getEmail() and getY() all return null until their setters are called, so
     * readers must handle null for them.
     */
    public Model_ArrayInfoAccesoPush(String nombre, String colorDia, String hh, String mm, String foto) {
        this.nombre = nombre;
        this.colorDia = colorDia;
        this.hh = hh;
        this.mm = mm;
        this.foto = foto;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getUltimaEntrevista() {
        return ultimaEntrevista;
    }

    public void setUltimaEntrevista(String ultimaEntrevista) {
        this.ultimaEntrevista = ultimaEntrevista;
    }

    public String getColorDia() {
        return colorDia;
    }

    public void setColorDia(String colorDia) {
        this.colorDia = colorDia;
    }

    public String getHh() {
        return hh;
    }

    public void setHh(String hh) {
        this.hh = hh;
    }

    public String getUltimoEmail() {
        return ultimoEmail;
    }

    public void setUltimoEmail(String ultimoEmail) {
        this.ultimoEmail = ultimoEmail;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getDias() {
        return dias;
    }

    public void setDias(String dias) {
        this.dias = dias;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTieneRutina() {
        return tieneRutina;
    }

    public void setTieneRutina(String tieneRutina) {
        this.tieneRutina = tieneRutina;
    }

    public String getMonitorNombre() {
        return monitorNombre;
    }

    public void setMonitorNombre(String monitorNombre) {
        this.monitorNombre = monitorNombre;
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

    public String getUltimaBascula() {
        return ultimaBascula;
    }

    public void setUltimaBascula(String ultimaBascula) {
        this.ultimaBascula = ultimaBascula;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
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

    /**
     * Returns null for objects made with the five-argument constructor unless setY has been
     * called.
     */
    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
