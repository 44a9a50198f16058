/*
 * Wraps one hour label string; the constructor and setter parameter is stored as that label.
 */
package com.Zaltalin.TgTablet.Aforos;

public class Model_ListHoras {
	
	private String txtHora;
    
    public Model_ListHoras(String actividad)  {
        this.txtHora = actividad;
    }
     
    public String getTxtHora() {
        return txtHora;
    }
        
    public void setTxtHora(String actividad) {
        this.txtHora = actividad;
    }    
}
