/*
 * Holds one row of a routine as text: the fields txtEjercicio through txtRepeticiones, plus
 * idAsignada, idSocio, idRutina, numDia and numSem. It implements Item_Ejercicios and reports
 * false from isSecction, which separates it from the header class in this package that reports
 * true. Values are set only through the constructor or setters and are returned unchanged.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

public class Model_BloqueEjercicios_ListRut implements Item_Ejercicios{
    /**
     * numDia and numSem are Strings like the rest, so comparing or sorting by day or week needs
     * conversion by the caller; no field is checked for null or format.
     */
    private String txtEjercicio, txtEjecucion, txtTiempo, txtDistancia, txtSeries,txtRepeticiones, idAsignada, idSocio, idRutina, numDia, numSem;


    /**
     * Arguments are stored in the order given, with no defaults, so a null argument stays null in
     * its getter.
     */
    public Model_BloqueEjercicios_ListRut(String txtEjercicio, String txtEjecucion, String txtTiempo, String txtDistancia, String txtSeries, String txtRepeticiones, String idAsignada, String idSocio, String idRutina, String numDia, String numSem) {
        this.txtEjercicio = txtEjercicio;
        this.txtEjecucion = txtEjecucion;
        this.txtTiempo = txtTiempo;
        this.txtDistancia = txtDistancia;
        this.txtSeries = txtSeries;
        this.txtRepeticiones = txtRepeticiones;
        this.idAsignada = idAsignada;
        this.idSocio = idSocio;
        this.idRutina = idRutina;
        this.numDia = numDia;
        this.numSem = numSem;
    }

    /**
     * Always false for this class, marking every instance as an ordinary row and never a section
     * header.
     */
    @Override
    public boolean isSecction() {
        return false;
    }


    public String getTxtEjercicio() {
        return txtEjercicio;
    }

    public void setTxtEjercicio(String txtEjercicio) {
        this.txtEjercicio = txtEjercicio;
    }

    public String getTxtEjecucion() {
        return txtEjecucion;
    }

    public void setTxtEjecucion(String txtEjecucion) {
        this.txtEjecucion = txtEjecucion;
    }

    public String getTxtTiempo() {
        return txtTiempo;
    }

    public void setTxtTiempo(String txtTiempo) {
        this.txtTiempo = txtTiempo;
    }

    public String getTxtDistancia() {
        return txtDistancia;
    }

    public void setTxtDistancia(String txtDistancia) {
        this.txtDistancia = txtDistancia;
    }

    public String getTxtSeries() {
        return txtSeries;
    }

    public void setTxtSeries(String txtSeries) {
        this.txtSeries = txtSeries;
    }

    public String getTxtRepeticiones() {
        return txtRepeticiones;
    }

    public void setTxtRepeticiones(String txtRepeticiones) {
        this.txtRepeticiones = txtRepeticiones;
    }

    public String getIdAsignada() {
        return idAsignada;
    }

    public void setIdAsignada(String idAsignada) {
        this.idAsignada = idAsignada;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getIdRutina() {
        return idRutina;
    }

    public void setIdRutina(String idRutina) {
        this.idRutina = idRutina;
    }

    public String getNumDia() {
        return numDia;
    }

    public void setNumDia(String numDia) {
        this.numDia = numDia;
    }

    /**
     * numSem is set independently of numDia, and nothing here keeps the pair consistent.
     */
    public String getNumSem() {
        return numSem;
    }

    public void setNumSem(String numSem) {
        this.numSem = numSem;
    }


}
