/*
 * Holds three text values, trenSuperior, trenInferior and tronco, that are set together by the
 * constructor and then read or replaced one at a time; being Serializable, the whole object can be
 * written out and restored through Java serialization.
 */
package com.Zaltalin.TgTablet.Rutinas;

import java.io.Serializable;

public class Model_Array_GruposMusculares_WS implements Serializable {

    private String   trenSuperior;
    private String   trenInferior;
    private String   tronco;

    /**
     * All three parameters are Strings, so passing trenInferior where trenSuperior belongs still
     * compiles; the order here must be kept by callers.
     */
    public Model_Array_GruposMusculares_WS(String trenSuperior, String trenInferior, String tronco) {
        this.trenSuperior = trenSuperior;
        this.trenInferior = trenInferior;
        this.tronco       = tronco;
    }

    public String getTrenSuperior() {
        return trenSuperior;
    }

    public void setTrenSuperior(String trenSuperior) {
        this.trenSuperior = trenSuperior;
    }

    public String getTrenInferior() {
        return trenInferior;
    }

    public void setTrenInferior(String trenInferior) {
        this.trenInferior = trenInferior;
    }

    public String getTronco() {
        return tronco;
    }

    public void setTronco(String tronco) {
        this.tronco = tronco;
    }
}
