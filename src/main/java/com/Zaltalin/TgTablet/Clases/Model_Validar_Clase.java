/*
 * Holds six strings: idProgramacion, impartida, idMonitorImparte, asistentes, idCausaAnulacion and
 * observaciones. It has plain getters and setters and does no JSON parsing or checking. Five of
 * these share names with fields of Model_Programacion_WS, while idMonitorImparte corresponds by
 * name to its idMonitorImparteClase.
 */
package com.Zaltalin.TgTablet.Clases;

public class Model_Validar_Clase{

    private String idProgramacion;
    private String impartida;
    private String idMonitorImparte;
    private String asistentes;
    private String idCausaAnulacion;
    private String observaciones;
    
    /**
     * Leaves every field null, so an instance built this way returns null from any getter whose
     * setter has not been called.
     */
    public Model_Validar_Clase()
    {
    	
    }
    
    /**
     * Takes the six values by position. All are String, so a swapped pair still compiles and lands
     * in the wrong fields.
     */
    public Model_Validar_Clase(String _idprogramacion_, String _impartida_, String _idmonitorimparte_, String _asistentes_, String _idcausaanulacion_, String _observaciones_) 
    {
    	idProgramacion= _idprogramacion_;
    	impartida= _impartida_;
    	idMonitorImparte= _idmonitorimparte_;
    	asistentes= _asistentes_;
    	idCausaAnulacion= _idcausaanulacion_;
    	observaciones=_observaciones_;
    }

	public String getIdProgramacion() {
		return idProgramacion;
	}

	public void setIdProgramacion(String idProgramacion) {
		this.idProgramacion = idProgramacion;
	}

	public String getImpartida() {
		return impartida;
	}

	public void setImpartida(String impartida) {
		this.impartida = impartida;
	}

	public String getIdMonitorImparte() {
		return idMonitorImparte;
	}

	public void setIdMonitorImparte(String idMonitorImparte) {
		this.idMonitorImparte = idMonitorImparte;
	}

	public String getAsistentes() {
		return asistentes;
	}

	public void setAsistentes(String asistentes) {
		this.asistentes = asistentes;
	}

	public String getIdCausaAnulacion() {
		return idCausaAnulacion;
	}

	public void setIdCausaAnulacion(String idCausaAnulacion) {
		this.idCausaAnulacion = idCausaAnulacion;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}
