package com.Zaltalin.TgTablet.Rutinas_Editor;

/**
 * Informacion de la cabecera de un dia
 */
public class InfoCabeceraDia {
    private boolean isClicked = false;  // Variable para saber cual dia de la cabecera se selecciono
    private String txtTituloDia;        // Titulo que le corresponde al dia
    private int numDia;                 // Numero de dia
    /**
     * Every object goes through this constructor, so the false default on isClicked is always
     * replaced by the argument.
     */
    public InfoCabeceraDia(boolean isClicked, String txtTituloDia, int numDia) {
        this.isClicked = isClicked;
        this.txtTituloDia = txtTituloDia;
        this.numDia = numDia;
    }
    public int getNumDia() {
        return numDia;
    }
    public void setNumDia(int numDia) {
        this.numDia = numDia;
    }
    public boolean isClicked() {
        return isClicked;
    }
    /**
     * Only this day's flag changes. Nothing here clears the flag on other days.
     */
    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
    public String getTxtTituloDia() {
        return txtTituloDia;
    }
    public void setTxtTituloDia(String txtTituloDia) {
        this.txtTituloDia = txtTituloDia;
    }
}
