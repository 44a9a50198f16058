/*
 * Holds an immutable title string and reports true from isSecction, marking it as the
 * section-header kind of Item_Ejercicios.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

public class Model_CabeceraEjercicios_ListRut implements Item_Ejercicios {
    private final String title;

    public Model_CabeceraEjercicios_ListRut(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSecction() {
        return true;
    }
}
