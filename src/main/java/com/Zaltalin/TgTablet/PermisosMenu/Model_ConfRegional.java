/*
 * Stores one record of 25 String fields, split into a block of length and weight entries, each
 * with one or two label fields, and a block of further settings. Values come in through a single
 * positional constructor and are read or replaced through getters and setters that store
 * references without parsing, validation or conversion, so nulls and any text pass through
 * unchanged.
 */
package com.Zaltalin.TgTablet.PermisosMenu;

public class Model_ConfRegional {

    /**
     * Every field is a String, so a caller that needs a numeric value has to parse it itself.
     */
    private String id;
    private String descripcion;
    private String internacional;
    private String centimetros;
    private String texto_cm;
    private String texto_Largo_cm;
    private String metros;
    private String texto_m;
    private String texto_Largo_m;
    private String kilometros;
    private String texto_km;
    private String texto_Largo_km;
    /**
     * gramos has only the short label texto_gr; the cm, m, km and kg entries each have both a
     * short and a long label, so code that walks the units cannot assume both labels exist.
     */
    private String gramos;
    private String texto_gr;
    private String kilogramos;
    private String texto_kg;
    private String texto_Largo_kg;

    /**
     * This second group is filled from the constructor's last eight arguments, in the order
     * declared here.
     */
    private String fecha;
    private String fechaId;
    private String codIdioma;
    private String primerDia;
    private String pruebaDecimal;
    private String sep_m;
    private String sep_d;
    private String codPais;

    /**
     * All 25 parameters are Strings, so arguments passed in the wrong order still compile and
     * silently fill the wrong fields; the order follows the field declarations, and the parameter
     * spelled centrimetros feeds the field centimetros.
     */
    public Model_ConfRegional(String id, String descripcion, String internacional, String centrimetros, String texto_cm, String texto_Largo_cm, String metros,
                              String texto_m, String texto_Largo_m, String kilometros, String texto_km,
                              String texto_Largo_km, String gramos, String texto_gr, String kilogramos, String texto_kg, String texto_Largo_kg,
                              String fecha, String fechaId, String codIdioma, String primerDia, String pruebaDecimal, String sep_m, String sep_d, String codPais) {
        this.id = id;
        this.descripcion = descripcion;
        this.internacional = internacional;
        this.centimetros = centrimetros;
        this.texto_cm = texto_cm;
        this.texto_Largo_cm = texto_Largo_cm;
        this.metros = metros;
        this.texto_m = texto_m;
        this.texto_Largo_m = texto_Largo_m;
        this.kilometros = kilometros;
        this.texto_km = texto_km;
        this.texto_Largo_km = texto_Largo_km;
        this.gramos = gramos;
        this.texto_gr = texto_gr;
        this.kilogramos = kilogramos;
        this.texto_kg = texto_kg;
        this.texto_Largo_kg = texto_Largo_kg;
        this.fecha = fecha;
        this.fechaId = fechaId;
        this.codIdioma = codIdioma;
        this.primerDia = primerDia;
        this.pruebaDecimal = pruebaDecimal;
        this.sep_m = sep_m;
        this.sep_d = sep_d;
        this.codPais = codPais;
    }

    /**
     * Getters return the stored reference as is, which is null if null was passed to the
     * constructor or a setter.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters replace a value without checks, so an instance can change after creation, and every
     * holder of the same object sees the change.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getInternacional() {
        return internacional;
    }

    public void setInternacional(String internacional) {
        this.internacional = internacional;
    }

    public String getCentimetros() {
        return centimetros;
    }

    public void setCentimetros(String centimetros) {
        this.centimetros = centimetros;
    }

    public String getTexto_cm() {
        return texto_cm;
    }

    public void setTexto_cm(String texto_cm) {
        this.texto_cm = texto_cm;
    }

    public String getTexto_Largo_cm() {
        return texto_Largo_cm;
    }

    public void setTexto_Largo_cm(String texto_Largo_cm) {
        this.texto_Largo_cm = texto_Largo_cm;
    }

    public String getMetros() {
        return metros;
    }

    public void setMetros(String metros) {
        this.metros = metros;
    }

    public String getTexto_m() {
        return texto_m;
    }

    public void setTexto_m(String texto_m) {
        this.texto_m = texto_m;
    }

    public String getTexto_Largo_m() {
        return texto_Largo_m;
    }

    public void setTexto_Largo_m(String texto_Largo_m) {
        this.texto_Largo_m = texto_Largo_m;
    }

    public String getKilometros() {
        return kilometros;
    }

    public void setKilometros(String kilometros) {
        this.kilometros = kilometros;
    }

    public String getTexto_km() {
        return texto_km;
    }

    public void setTexto_km(String texto_km) {
        this.texto_km = texto_km;
    }

    public String getTexto_Largo_km() {
        return texto_Largo_km;
    }

    public void setTexto_Largo_km(String texto_Largo_km) {
        this.texto_Largo_km = texto_Largo_km;
    }

    public String getGramos() {
        return gramos;
    }

    public void setGramos(String gramos) {
        this.gramos = gramos;
    }

    public String getTexto_gr() {
        return texto_gr;
    }

    public void setTexto_gr(String texto_gr) {
        this.texto_gr = texto_gr;
    }

    public String getKilogramos() {
        return kilogramos;
    }

    public void setKilogramos(String kilogramos) {
        this.kilogramos = kilogramos;
    }

    public String getTexto_kg() {
        return texto_kg;
    }

    public void setTexto_kg(String texto_kg) {
        this.texto_kg = texto_kg;
    }

    public String getTexto_Largo_kg() {
        return texto_Largo_kg;
    }

    public void setTexto_Largo_kg(String texto_Largo_kg) {
        this.texto_Largo_kg = texto_Largo_kg;
    }

    /**
     * fecha and fechaId are independent strings; setting one does not update the other.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFechaId() {
        return fechaId;
    }

    public void setFechaId(String fechaId) {
        this.fechaId = fechaId;
    }

    public String getCodIdioma() {
        return codIdioma;
    }

    public void setCodIdioma(String codIdioma) {
        this.codIdioma = codIdioma;
    }

    public String getPrimerDia() {
        return primerDia;
    }

    public void setPrimerDia(String primerDia) {
        this.primerDia = primerDia;
    }

    public String getPruebaDecimal() {
        return pruebaDecimal;
    }

    public void setPruebaDecimal(String pruebaDecimal) {
        this.pruebaDecimal = pruebaDecimal;
    }

    public String getSep_m() {
        return sep_m;
    }

    public void setSep_m(String sep_m) {
        this.sep_m = sep_m;
    }

    public String getSep_d() {
        return sep_d;
    }

    public void setSep_d(String sep_d) {
        this.sep_d = sep_d;
    }

    /**
     * The last field the constructor sets, taken from its 25th argument.
     */
    public String getCodPais() {
        return codPais;
    }

    public void setCodPais(String codPais) {
        this.codPais = codPais;
    }
}
