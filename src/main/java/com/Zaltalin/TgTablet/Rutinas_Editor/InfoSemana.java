package com.Zaltalin.TgTablet.Rutinas_Editor;

/**
 * Informacion de una semana de la rutina
 */
public class InfoSemana {
    private boolean isClicked = false;  // Semana marcada en Más opciones
    private int index;                  // Numero de semana (empieza en 1)

    public InfoSemana(boolean isClicked, int index) {
        this.isClicked = isClicked;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
