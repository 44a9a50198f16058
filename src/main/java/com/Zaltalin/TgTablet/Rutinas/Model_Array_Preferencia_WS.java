/*
 * Holds three preference strings that are set together by the constructor and then read or
 * replaced individually; being Serializable, an instance can travel whole through Java
 * serialization, for example between Android components.
 */
package com.Zaltalin.TgTablet.Rutinas;

import java.io.Serializable;

public class Model_Array_Preferencia_WS implements Serializable {

    private String entrenamientoFuerza;
    private String cardioPreferente;
    private String idCardioPreferente;

    /**
     * cardioPreferente and idCardioPreferente are stored independently, and nothing here keeps
     * them in step, so changing one through its setter leaves the other untouched.
     */
    public Model_Array_Preferencia_WS(String entrenamientoFuerza, String cardioPreferente, String idCardioPreferente) {
        this.entrenamientoFuerza = entrenamientoFuerza;
        this.cardioPreferente = cardioPreferente;
        this.idCardioPreferente = idCardioPreferente;
    }

    public String getEntrenamientoFuerza() {
        return entrenamientoFuerza;
    }

    public void setEntrenamientoFuerza(String entrenamientoFuerza) {
        this.entrenamientoFuerza = entrenamientoFuerza;
    }

    public String getCardioPreferente() {
        return cardioPreferente;
    }

    public void setCardioPreferente(String cardioPreferente) {
        this.cardioPreferente = cardioPreferente;
    }

    public String getIdCardioPreferente() {
        return idCardioPreferente;
    }

    public void setIdCardioPreferente(String idCardioPreferente) {
        this.idCardioPreferente = idCardioPreferente;
    }
}
