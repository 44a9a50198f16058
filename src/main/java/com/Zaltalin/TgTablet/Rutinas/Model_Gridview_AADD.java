package com.Zaltalin.TgTablet.Rutinas;

/**
 * Item de un GridView de AADD
 * ---------------------------------------------------------------
 * idAADD          : Identificador de la AADD
 * titulo_aadd     : Titulo de la AADD
 * urlIMG          : Ruta de la imagen
 * aaddSelect      : Si esta seleccionada o no la opción
 */

public class Model_Gridview_AADD {
    /**
     * The selection flag is text rather than boolean, so any check on it is a string comparison.
     */
    private String idAADD, titulo_aadd,  urlIMG,  aaddSelect;

    /**
     * The parameter order is title, image path, id, selection, which differs from the field order
     * above. All are Strings, so a swap still compiles.
     */
    public Model_Gridview_AADD(String titulo_aadd, String urlIMG, String idAADD, String aaddSelect) {
        this.titulo_aadd  = titulo_aadd;
        this.urlIMG       = urlIMG;
        this.idAADD       = idAADD;
        this.aaddSelect   = aaddSelect;
    }

    public String getAaddSelect() {
        return aaddSelect;
    }

    public void setAaddSelect(String aaddSelect) {
        this.aaddSelect = aaddSelect;
    }

    public String getIdAADD() {
        return idAADD;
    }

    public void setIdAADD(String idAADD) {
        this.idAADD = idAADD;
    }

    public String getTitulo_aadd() {
        return titulo_aadd;
    }

    public void setTitulo_aadd(String titulo_aadd) {
        this.titulo_aadd = titulo_aadd;
    }

    public String getUrlIMG() {
        return urlIMG;
    }

    public void setUrlIMG(String urlIMG) {
        this.urlIMG = urlIMG;
    }
}
