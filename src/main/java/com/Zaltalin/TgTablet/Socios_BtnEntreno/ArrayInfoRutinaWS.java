/*
 * Holds the nine text values that describe one routine day for a member, including flags, names,
 * the day and week numbers and a description. Two JSON constructors read the same fields under
 * different key spellings: one uses capitalised keys such as "IdSocio", the other lower-initial
 * keys such as "idSocio". Every value is stored as a String, and each constructor requires all
 * nine keys.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrayInfoRutinaWS
{
    /**
     * Flags such as editable and finalizada are kept as the received text, not parsed to booleans,
     * so callers must compare strings.
     */
    private String  editable ;
    private String apellidos ;
    private String socio ;
    private String  finalizada ;
    private String nombre ;
    private String idSocio ;
    /**
     * Day and week numbers are stored as text; no range or number check is done.
     */
    private String  numeroDia ;
    private String descripcion ;
    private String  numeroSemana ;

    /**
     * Nine String parameters in a fixed positional order; because all share one type, swapped
     * arguments are not caught at compile time.
     */
    public ArrayInfoRutinaWS(String Editable,String Apellidos,String Socio,
                             String Finalizada,String Nombre,String IdSocio,
                             String NumeroDia,String Descripcion,String NumeroSemana)
    {
        this.editable = Editable ;
        this.apellidos = Apellidos ;
        this.socio = Socio ;
        this.finalizada = Finalizada ;
        this.nombre = Nombre ;
        this.idSocio = IdSocio ;
        this.numeroDia = NumeroDia ;
        this.descripcion = Descripcion ;
        this.numeroSemana = NumeroSemana ;
    }

    /**
     * Any of the nine capitalised keys missing makes getString throw JSONException before the
     * instance exists.
     */
    public ArrayInfoRutinaWS(final JSONObject jsonObj) throws JSONException
    {
        editable = jsonObj.getString("Editable");
        apellidos = jsonObj.getString("Apellidos");
        socio = jsonObj.getString("Socio");
        finalizada = jsonObj.getString("Finalizada");
        nombre = jsonObj.getString("Nombre");
        idSocio = jsonObj.getString("IdSocio");
        numeroDia = jsonObj.getString("NumeroDia");
        descripcion = jsonObj.getString("Descripcion");
        numeroSemana = jsonObj.getString("NumeroSemana");
    }

    //CLAVES EN MINUSCULAS; "origen" SOLO DISTINGUE ESTE CONSTRUCTOR
    public ArrayInfoRutinaWS(final JSONObject jsonObj, String origen) throws JSONException
    {
        // An object with capitalised keys, as read by the constructor above, fails on this first
        // lookup.
        editable = jsonObj.getString("editable");
        apellidos = jsonObj.getString("apellidos");
        socio = jsonObj.getString("socio");
        finalizada = jsonObj.getString("finalizada");
        nombre = jsonObj.getString("nombre");
        idSocio = jsonObj.getString("idSocio");
        numeroDia = jsonObj.getString("numeroDia");
        descripcion = jsonObj.getString("descripcion");
        numeroSemana = jsonObj.getString("numeroSemana");
    }

    public String getEditable(){return editable;}
    public void setEditable(String editable){this.editable = editable;}

    public String getApellidos(){return apellidos;}
    public void setApellidos(String apellidos){this.apellidos = apellidos;}

    public String getSocio(){return socio;}
    public void setSocio(String socio){this.socio = socio;}

    public String getFinalizada(){return finalizada;}
    public void setFinalizada(String finalizada){this.finalizada = finalizada;}

    public String getNombre(){return nombre;}
    public void setNombre(String nombre){this.nombre = nombre;}

    public String getIdSocio(){return idSocio;}
    public void setIdSocio(String idSocio){this.idSocio = idSocio;}

    public String getNumeroDia(){return numeroDia;}
    public void setNumeroDia(String numeroDia){this.numeroDia = numeroDia;}

    public String getDescripcion(){return descripcion;}
    public void setDescripcion(String descripcion){this.descripcion = descripcion;}

    public String getNumeroSemana(){return numeroSemana;}
    public void setNumeroSemana(String numeroSemana){this.numeroSemana = numeroSemana;}
}
