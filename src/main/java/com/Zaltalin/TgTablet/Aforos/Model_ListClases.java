/*
 * Plain holder for one class row: its title, its capacity text and a room id, all of them mutable
 * through setters.
 */
package com.Zaltalin.TgTablet.Aforos;

public class Model_ListClases {
   
    private String tituloClase;
    private String numAforo;
    private int idSala;
     
    /**
     * The third argument, valor, is stored as the room id, as in setIdSala.
     */
    public Model_ListClases(String tituloClase, String numAforo, int valor)  {
        this.tituloClase = tituloClase;
        this.numAforo = numAforo;
        this.idSala = valor;
    }
     
    public String getTituloClase() {
        return tituloClase;
    }
    public void setTituloClase(String tituloClase) {
        this.tituloClase = tituloClase;
    }
    
    public String getNumAforo() {
        return numAforo;
    }
    public void setNumAforo(String numAforo) {
        this.numAforo = numAforo;
    }  
    
    public int getIdSala() {
        return idSala;
    }
    public void setIdSala(int valor) {
        this.idSala = valor;
    }  
}
