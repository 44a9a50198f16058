/*
 * Holds one row of the member list: a photo URL, the nombreSocio and nombreTecnico texts, an
 * attendance-day count, an int colour and the member id. All fields are set together by the
 * constructor and each one can be replaced by its setter; there is no validation.
 */
package com.Zaltalin.TgTablet.Socios;

public class Model_ListadoSocios
{
    private String urlFoto;
    private String nombreSocio;
    private String nombreTecnico;
    /**
     * Kept as text exactly as supplied, so no numeric check or arithmetic happens here.
     */
    private String numDiasAsistencia;
    private int color;
    /**
     * Kept as text, matching the way the web-service calls send member ids.
     */
    private String idSocio;

    public Model_ListadoSocios(String urlFoto, String nombreSocio, String nombreTecnico, String numDiasAsistencia, int color, String idSocio)
    {
        this.urlFoto = urlFoto;
        this.nombreSocio = nombreSocio;
        this.nombreTecnico = nombreTecnico;
        this.numDiasAsistencia = numDiasAsistencia;
        this.color = color;
        this.idSocio = idSocio;
    }

    public String getUrlFoto() {return urlFoto;}
    public void setUrlFoto(String urlFoto) {this.urlFoto = urlFoto;}

    public String getNombreSocio() {return nombreSocio;}
    public void setNombreSocio(String nombreSocio) {this.nombreSocio = nombreSocio;}

    public String getNombreTecnico() {return nombreTecnico;}
    public void setNombreTecnico(String nombreTecnico) {this.nombreTecnico = nombreTecnico;}

    public String getNumDiasAsistencia() {return numDiasAsistencia;}
    public void setNumDiasAsistencia(String numDiasAsistencia) {this.numDiasAsistencia = numDiasAsistencia;}

    public int getColor() {return color;}
    public void setColor(int color) {this.color = color;}

    public String getIdSocio() {return idSocio;}
    public void setIdSocio(String idSocio) {this.idSocio = idSocio;}
}
