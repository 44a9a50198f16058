package com.Zaltalin.TgTablet.Rutinas;

/**
 * Ficha de un objetivo en la lista horizontal del generador: título, imagen, id y si está
 * seleccionado ("1") o no ("0").
 */
public class Model_ListadoObjetivosEntreno {

    private String titulo, imgURL, objetivoSelect, id;

    public Model_ListadoObjetivosEntreno(String titulo, String imgURL, String objetivoSelect, String id) {
        this.titulo = titulo;
        this.imgURL = imgURL;
        this.objetivoSelect = objetivoSelect;
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setObjetivoSelect(String objetivoSelect) {
        this.objetivoSelect = objetivoSelect;
    }

    public String getId() {
        return id;
    }
}
