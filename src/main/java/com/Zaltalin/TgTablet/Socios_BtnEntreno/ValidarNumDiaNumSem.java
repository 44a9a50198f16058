/*
 * Holds a day number and an optional week number as text, plus a selected flag, and implements
 * Serializable so instances can pass through Java serialization with all three fields.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import java.io.Serializable;

public class ValidarNumDiaNumSem implements Serializable {

    private String numDia;
    private String numSem;
    private boolean selected;

    public ValidarNumDiaNumSem(String numDia) {
        this.numDia = numDia;
    }

    /**
     * Takes the week first and the day second, the reverse of the field order; the one-argument
     * constructor leaves numSem null, and selected starts false in both.
     */
    public ValidarNumDiaNumSem(String numSem, String numDia) {
        this.numDia = numDia;
        this.numSem = numSem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getNumDia() {
        return numDia;
    }

    public void setNumDia(String numDia) {
        this.numDia = numDia;
    }

    public String getNumSem() {
        return numSem;
    }

    public void setNumSem(String numSem) {
        this.numSem = numSem;
    }
}
