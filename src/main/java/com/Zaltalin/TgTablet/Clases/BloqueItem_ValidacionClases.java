/*
 * Stores one row of per-weekday data keyed by a start time: a shared hora, minutos, monitor and
 * three int values y, m and d, plus the same set of attributes repeated for each day from Lunes to
 * Domingo. Every value arrives through one long positional constructor and is then read or
 * replaced through plain getters and setters, which do no checks or conversion. As an Item it
 * answers false to isSecction, and as a Comparable it orders rows only by the text made of hora
 * followed by minutos, so a list of these objects sorts by that text. No method reads more than
 * one day's fields at a time, and nothing here keeps the days consistent with each other.
 */
package com.Zaltalin.TgTablet.Clases;

import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;

public class BloqueItem_ValidacionClases implements Item, Comparable<BloqueItem_ValidacionClases> {
    private String anuladaDomingo;
    private String anuladaJueves;
    private String anuladaLunes;
    private String anuladaMartes;
    private String anuladaMiercoles;
    private String anuladaSabado;
    private String anuladaViernes;
    /**
     * Plain int copied from the constructor and exposed through getY and setY; compareTo ignores
     * it, as it ignores m and d, so two rows that differ only in these values compare as equal.
     */
    private int y;
    private int m;
    private int d;
    /**
     * First part of the sort key built in compareTo; it is kept as text, so its exact characters,
     * including leading zeros or spaces, decide the order rather than any numeric value.
     */
    private String hora;
    /**
     * Second part of the sort key, appended directly after hora with no separator between them.
     */
    private String minutos;
    /**
     * The only monitor value not split by day; the constructor takes it as parameter 111, between
     * the run of idMonitor values and the run of fotoMonitor values.
     */
    private String monitor;
    //region Lunes
    private String claseLun;
    /**
     * Passed through unchanged; this and idTareaLunes are the only int values in each day's group,
     * and every other per-day field is a String.
     */
    private int colorContenedorLunes;
    private int idTareaLunes;
    private String idProgramacionLunes;
    private String monitorValidacionLunes;
    /**
     * impartida and validada are held as text, not as booleans; the class never interprets them,
     * so whatever encoding the caller used is exactly what the getters return.
     */
    private String impartidaLunes;
    private String validadaLunes;
    private String idMonitorValidacionLunes;
    private String idCausaAnulacionLunes;
    /**
     * asistentes, target and aforo are Strings as well; a caller that compares attendance with
     * capacity must parse them itself and decide what to do with null or non-numeric text.
     */
    private String asistentesLunes;
    private String targetLunes;
    private String aforoLunes;
    private String observacionesLunes;
    /**
     * These last four Lunes fields are not taken from the Lunes parameter block; they come from
     * the grouped runs at the end of the constructor, at positions 97, 104, 112 and 119.
     */
    private String urlImgActividadLunes;
    private String idMonitorLunes;
    private String fotoMonitorLunes;
    private String idMonitorImparteClaseLunes;
    //endregion
    //region Martes
    private String claseMar;
    /**
     * Martes mirrors Lunes field for field; its thirteen-value block fills constructor positions
     * 19 to 31, and its last four fields come from positions 98, 105, 113 and 120. Adding a new
     * per-day attribute means seven fields, seven getter and setter pairs and seven new
     * constructor parameters.
     */
    private int colorContenedorMartes;
    private int idTareaMartes;
    private String idProgramacionMartes;
    private String monitorValidacionMartes;
    private String impartidaMartes;
    private String validadaMartes;
    private String idMonitorValidacionMartes;
    private String idCausaAnulacionMartes;
    private String asistentesMartes;
    private String targetMartes;
    private String aforoMartes;
    private String observacionesMartes;
    private String urlImgActividadMartes;
    private String idMonitorMartes;
    private String fotoMonitorMartes;
    private String idMonitorImparteClaseMartes;
    //endregion
    //region Miercoles
    private String claseMie;
    /**
     * Miercoles block fills constructor positions 32 to 44; its url, idMonitor, foto and
     * idMonitorImparteClase values come from positions 99, 106, 114 and 121.
     */
    private int colorContenedorMiercoles;
    private int idTareaMiercoles;
    private String idProgramacionMiercoles;
    private String monitorValidacionMiercoles;
    private String impartidaMiercoles;
    private String validadaMiercoles;
    private String idMonitorValidacionMiercoles;
    private String idCausaAnulacionMiercoles;
    private String asistentesMiercoles;
    private String targetMiercoles;
    private String aforoMiercoles;
    private String observacionesMiercoles;
    private String urlImgActividadMiercoles;
    private String idMonitorMiercoles;
    private String fotoMonitorMiercoles;
    private String idMonitorImparteClaseMiercoles;
    //endregion
    //region Jueves
    private String claseJue;
    /**
     * Jueves block fills constructor positions 45 to 57; its last four fields come from positions
     * 100, 107, 115 and 122.
     */
    private int colorContenedorJueves;
    private int idTareaJueves;
    private String idProgramacionJueves;
    private String monitorValidacionJueves;
    private String impartidaJueves;
    private String validadaJueves;
    private String idMonitorValidacionJueves;
    private String idCausaAnulacionJueves;
    private String asistentesJueves;
    private String targetJueves;
    private String aforoJueves;
    private String observacionesJueves;
    private String urlImgActividadJueves;
    private String idMonitorJueves;
    private String fotoMonitorJueves;
    private String idMonitorImparteClaseJueves;
    //endregion
    //region Viernes
    private String claseVie;
    /**
     * Viernes block fills constructor positions 58 to 70; its last four fields come from positions
     * 101, 108, 116 and 123.
     */
    private int colorContenedorViernes;
    private int idTareaViernes;
    private String idProgramacionViernes;
    private String monitorValidacionViernes;
    private String impartidaViernes;
    private String validadaViernes;
    private String idMonitorValidacionViernes;
    private String idCausaAnulacionViernes;
    private String asistentesViernes;
    private String targetViernes;
    private String aforoViernes;
    private String observacionesViernes;
    private String urlImgActividadViernes;
    private String idMonitorViernes;
    private String fotoMonitorViernes;
    private String idMonitorImparteClaseViernes;
    //endregion
    //region Sabado
    private String claseSab;
    /**
     * Sabado block fills constructor positions 71 to 83; its last four fields come from positions
     * 102, 109, 117 and 124.
     */
    private int colorContenedorSabado;
    private int idTareaSabado;
    private String idProgramacionSabado;
    private String monitorValidacionSabado;
    private String impartidaSabado;
    private String validadaSabado;
    private String idMonitorValidacionSabado;
    private String idCausaAnulacionSabado;
    private String asistentesSabado;
    private String targetSabado;
    private String aforoSabado;
    private String observacionesSabado;
    private String urlImgActividadSabado;
    private String idMonitorSabado;
    private String fotoMonitorSabado;
    private String idMonitorImparteClaseSabado;
    //endregion
    //region Domingo
    private String claseDom;
    /**
     * Domingo block fills constructor positions 84 to 96, and its last four fields take the final
     * slot of each trailing run: 103, 110, 118 and 125, the last parameter of all.
     */
    private int colorContenedorDomingo;
    private int idTareaDomingo;
    private String idProgramacionDomingo;
    private String monitorValidacionDomingo;
    private String impartidaDomingo;
    private String validadaDomingo;
    private String idMonitorValidacionDomingo;
    private String idCausaAnulacionDomingo;
    private String asistentesDomingo;
    private String targetDomingo;
    private String aforoDomingo;
    private String observacionesDomingo;
    private String urlImgActividadDomingo;
    private String idMonitorDomingo;
    private String fotoMonitorDomingo;
    private String idMonitorImparteClaseDomingo;
    //endregion

    /******************************************************
     * CONSTRUCTOR
     ******************************************************/
    public BloqueItem_ValidacionClases(String hora, String minutos, int y, int m, int d, String claseLun, int colorContenedorLunes, int idTareaLunes, String idProgramacionLunes, String monitorValidacionLunes, String impartidaLunes, String validadaLunes
            , String idMonitorValidacionLunes, String idCausaAnulacionLunes, String asistentesLunes, String targetLunes, String aforoLunes, String observacionesLunes
            , String claseMar, int colorContenedorMartes, int idTareaMartes, String idProgramacionMartes, String monitorValidacionMartes, String impartidaMartes, String validadaMartes
            , String idMonitorValidacionMartes, String idCausaAnulacionMartes, String asistentesMartes, String targetMartes, String aforoMartes, String observacionesMartes
            , String claseMie, int colorContenedorMiercoles, int idTareaMiercoles, String idProgramacionMiercoles, String monitorValidacionMiercoles, String impartidaMiercoles, String validadaMiercoles
            , String idMonitorValidacionMiercoles, String idCausaAnulacionMiercoles, String asistentesMiercoles, String targetMiercoles, String aforoMiercoles, String observacionesMiercoles
            , String claseJue, int colorContenedorJueves, int idTareaJueves, String idProgramacionJueves, String monitorValidacionJueves, String impartidaJueves, String validadaJueves
            , String idMonitorValidacionJueves, String idCausaAnulacionJueves, String asistentesJueves, String targetJueves, String aforoJueves, String observacionesJueves
            , String claseVie, int colorContenedorViernes, int idTareaViernes, String idProgramacionViernes, String monitorValidacionViernes, String impartidaViernes, String validadaViernes
            , String idMonitorValidacionViernes, String idCausaAnulacionViernes, String asistentesViernes, String targetViernes, String aforoViernes, String observacionesViernes
            , String claseSab, int colorContenedorSabado, int idTareaSabado, String idProgramacionSabado, String monitorValidacionSabado, String impartidaSabado, String validadaSabado
            , String idMonitorValidacionSabado, String idCausaAnulacionSabado, String asistentesSabado, String targetSabado, String aforoSabado, String observacionesSabado
            , String claseDom, int colorContenedorDomingo, int idTareaDomingo, String idProgramacionDomingo, String monitorValidacionDomingo, String impartidaDomingo, String validadaDomingo
            , String idMonitorValidacionDomingo, String idCausaAnulacionDomingo, String asistentesDomingo, String targetDomingo, String aforoDomingo, String observacionesDomingo
            , String urlImgActividadLunes, String urlImgActividadMartes, String urlImgActividadMiercoles, String urlImgActividadJueves, String urlImgActividadViernes, String urlImgActividadSabado, String urlImgActividadDomingo
            , String idMonitorLunes, String idMonitorMartes, String idMonitorMiercoles, String idMonitorJueves, String idMonitorViernes, String idMonitorSabado, String idMonitorDomingo
            , String monitor, String fotoMonitorLunes, String fotoMonitorMartes, String fotoMonitorMiercoles, String fotoMonitorJueves, String fotoMonitorViernes, String fotoMonitorSabado, String fotoMonitorDomingo
            , String idMonitorImparteClaseLunes, String idMonitorImparteClaseMartes, String idMonitorImparteClaseMiercoles, String idMonitorImparteClaseJueves, String idMonitorImparteClaseViernes, String idMonitorImparteClaseSabado, String idMonitorImparteClaseDomingo) {
        //region Lunes
        this.hora = hora;
        // Each parameter is copied into the field with the same name with no check, so null and
        // empty strings are stored exactly as given. The 125 parameters are positional and mostly
        // Strings, so swapping two neighbours, such as targetLunes and aforoLunes at positions 16
        // and 17, still compiles and silently stores each value in the other's field.
        this.minutos = minutos;
        // y, m and d are parameters 3 to 5, straight after hora and minutos, and are stored
        // without any range check.
        this.y = y;
        this.m = m;
        this.d = d;
        // Assigned inside the Lunes region but holds a single value for the whole row; the
        // matching argument is parameter 111, far from the other leading values.
        this.monitor = monitor;
        // Lunes block: positions 6 to 18 carry the thirteen day values in the order clase,
        // colorContenedor, idTarea, idProgramacion, monitorValidacion, impartida, validada,
        // idMonitorValidacion, idCausaAnulacion, asistentes, target, aforo, observaciones, and
        // every later day repeats that order.
        this.claseLun = claseLun;
        this.colorContenedorLunes = colorContenedorLunes;
        this.idTareaLunes = idTareaLunes;
        this.idProgramacionLunes = idProgramacionLunes;
        this.monitorValidacionLunes = monitorValidacionLunes;
        this.impartidaLunes = impartidaLunes;
        this.validadaLunes = validadaLunes;
        this.idMonitorValidacionLunes = idMonitorValidacionLunes;
        this.idCausaAnulacionLunes = idCausaAnulacionLunes;
        this.asistentesLunes = asistentesLunes;
        this.targetLunes = targetLunes;
        this.aforoLunes = aforoLunes;
        this.observacionesLunes = observacionesLunes;
        // These four values come from the trailing grouped runs of the parameter list, not from
        // the Lunes block just assigned above.
        this.urlImgActividadLunes = urlImgActividadLunes;
        this.idMonitorLunes = idMonitorLunes;
        this.fotoMonitorLunes = fotoMonitorLunes;
        this.idMonitorImparteClaseLunes = idMonitorImparteClaseLunes;
        //endregion
        //region Martes
        this.claseMar = claseMar;
        this.colorContenedorMartes = colorContenedorMartes;
        this.idTareaMartes = idTareaMartes;
        this.idProgramacionMartes = idProgramacionMartes;
        this.monitorValidacionMartes = monitorValidacionMartes;
        this.impartidaMartes = impartidaMartes;
        this.validadaMartes = validadaMartes;
        this.idMonitorValidacionMartes = idMonitorValidacionMartes;
        this.idCausaAnulacionMartes = idCausaAnulacionMartes;
        this.asistentesMartes = asistentesMartes;
        this.targetMartes = targetMartes;
        this.aforoMartes = aforoMartes;
        this.observacionesMartes = observacionesMartes;
        // The Martes trailing values are the second entry of each grouped run; the run order is
        // always Lunes first, Domingo last.
        this.urlImgActividadMartes = urlImgActividadMartes;
        this.idMonitorMartes = idMonitorMartes;
        this.fotoMonitorMartes = fotoMonitorMartes;
        this.idMonitorImparteClaseMartes = idMonitorImparteClaseMartes;
        //endregion
        //region Miercoles
        this.claseMie = claseMie;
        this.colorContenedorMiercoles = colorContenedorMiercoles;
        this.idTareaMiercoles = idTareaMiercoles;
        this.idProgramacionMiercoles = idProgramacionMiercoles;
        this.monitorValidacionMiercoles = monitorValidacionMiercoles;
        this.impartidaMiercoles = impartidaMiercoles;
        this.validadaMiercoles = validadaMiercoles;
        this.idMonitorValidacionMiercoles = idMonitorValidacionMiercoles;
        this.idCausaAnulacionMiercoles = idCausaAnulacionMiercoles;
        this.asistentesMiercoles = asistentesMiercoles;
        this.targetMiercoles = targetMiercoles;
        this.aforoMiercoles = aforoMiercoles;
        this.observacionesMiercoles = observacionesMiercoles;
        // Miercoles trailing values are the third entry of each grouped run.
        this.urlImgActividadMiercoles = urlImgActividadMiercoles;
        this.idMonitorMiercoles = idMonitorMiercoles;
        this.fotoMonitorMiercoles = fotoMonitorMiercoles;
        this.idMonitorImparteClaseMiercoles = idMonitorImparteClaseMiercoles;
        //endregion
        //region Jueves
        this.claseJue = claseJue;
        this.colorContenedorJueves = colorContenedorJueves;
        this.idTareaJueves = idTareaJueves;
        this.idProgramacionJueves = idProgramacionJueves;
        this.monitorValidacionJueves = monitorValidacionJueves;
        this.impartidaJueves = impartidaJueves;
        this.validadaJueves = validadaJueves;
        this.idMonitorValidacionJueves = idMonitorValidacionJueves;
        this.idCausaAnulacionJueves = idCausaAnulacionJueves;
        this.asistentesJueves = asistentesJueves;
        this.targetJueves = targetJueves;
        this.aforoJueves = aforoJueves;
        this.observacionesJueves = observacionesJueves;
        // Jueves trailing values are the fourth entry of each grouped run.
        this.urlImgActividadJueves = urlImgActividadJueves;
        this.idMonitorJueves = idMonitorJueves;
        this.fotoMonitorJueves = fotoMonitorJueves;
        this.idMonitorImparteClaseJueves = idMonitorImparteClaseJueves;
        //endregion
        //region Viernes
        this.claseVie = claseVie;
        this.colorContenedorViernes = colorContenedorViernes;
        this.idTareaViernes = idTareaViernes;
        this.idProgramacionViernes = idProgramacionViernes;
        this.monitorValidacionViernes = monitorValidacionViernes;
        this.impartidaViernes = impartidaViernes;
        this.validadaViernes = validadaViernes;
        this.idMonitorValidacionViernes = idMonitorValidacionViernes;
        this.idCausaAnulacionViernes = idCausaAnulacionViernes;
        this.asistentesViernes = asistentesViernes;
        this.targetViernes = targetViernes;
        this.aforoViernes = aforoViernes;
        this.observacionesViernes = observacionesViernes;
        // Viernes trailing values are the fifth entry of each grouped run.
        this.urlImgActividadViernes = urlImgActividadViernes;
        this.idMonitorViernes = idMonitorViernes;
        this.fotoMonitorViernes = fotoMonitorViernes;
        this.idMonitorImparteClaseViernes = idMonitorImparteClaseViernes;
        //endregion
        //region Sabado
        this.claseSab = claseSab;
        this.colorContenedorSabado = colorContenedorSabado;
        this.idTareaSabado = idTareaSabado;
        this.idProgramacionSabado = idProgramacionSabado;
        this.monitorValidacionSabado = monitorValidacionSabado;
        this.impartidaSabado = impartidaSabado;
        this.validadaSabado = validadaSabado;
        this.idMonitorValidacionSabado = idMonitorValidacionSabado;
        this.idCausaAnulacionSabado = idCausaAnulacionSabado;
        this.asistentesSabado = asistentesSabado;
        this.targetSabado = targetSabado;
        this.aforoSabado = aforoSabado;
        this.observacionesSabado = observacionesSabado;
        // Sabado trailing values are the sixth entry of each grouped run.
        this.urlImgActividadSabado = urlImgActividadSabado;
        this.idMonitorSabado = idMonitorSabado;
        this.fotoMonitorSabado = fotoMonitorSabado;
        this.idMonitorImparteClaseSabado = idMonitorImparteClaseSabado;
        //endregion
        //region Domingo
        this.claseDom = claseDom;
        this.colorContenedorDomingo = colorContenedorDomingo;
        this.idTareaDomingo = idTareaDomingo;
        this.idProgramacionDomingo = idProgramacionDomingo;
        this.monitorValidacionDomingo = monitorValidacionDomingo;
        this.impartidaDomingo = impartidaDomingo;
        this.validadaDomingo = validadaDomingo;
        this.idMonitorValidacionDomingo = idMonitorValidacionDomingo;
        this.idCausaAnulacionDomingo = idCausaAnulacionDomingo;
        this.asistentesDomingo = asistentesDomingo;
        this.targetDomingo = targetDomingo;
        this.aforoDomingo = aforoDomingo;
        this.observacionesDomingo = observacionesDomingo;
        // Domingo trailing values are the last entry of each grouped run, which is why
        // idMonitorImparteClaseDomingo is the final constructor argument.
        this.urlImgActividadDomingo = urlImgActividadDomingo;
        this.idMonitorDomingo = idMonitorDomingo;
        this.fotoMonitorDomingo = fotoMonitorDomingo;
        this.idMonitorImparteClaseDomingo = idMonitorImparteClaseDomingo;
        //endregion
    }

    //region get&set
    public String getIdMonitorImparteClaseLunes() {
        // Getters below return fields directly and setters replace them directly, with no null
        // check, parsing or copying; for String and int this is enough, since neither can be
        // changed through the value handed out.
        return idMonitorImparteClaseLunes;
    }

    /**
     * Setters may be called at any time after construction; among all of them, only setHora and
     * setMinutos change how compareTo orders this object.
     */
    public void setIdMonitorImparteClaseLunes(String idMonitorImparteClaseLunes) {
        this.idMonitorImparteClaseLunes = idMonitorImparteClaseLunes;
    }

    /**
     * idMonitorImparteClase is a third monitor id per day, separate from idMonitor and
     * idMonitorValidacion; each is set on its own and no code here keeps them in step.
     */
    public String getIdMonitorImparteClaseMartes() {
        return idMonitorImparteClaseMartes;
    }

    public void setIdMonitorImparteClaseMartes(String idMonitorImparteClaseMartes) {
        this.idMonitorImparteClaseMartes = idMonitorImparteClaseMartes;
    }

    public String getIdMonitorImparteClaseMiercoles() {
        return idMonitorImparteClaseMiercoles;
    }

    public void setIdMonitorImparteClaseMiercoles(String idMonitorImparteClaseMiercoles) {
        this.idMonitorImparteClaseMiercoles = idMonitorImparteClaseMiercoles;
    }

    public String getIdMonitorImparteClaseJueves() {
        return idMonitorImparteClaseJueves;
    }

    public void setIdMonitorImparteClaseJueves(String idMonitorImparteClaseJueves) {
        this.idMonitorImparteClaseJueves = idMonitorImparteClaseJueves;
    }

    public String getIdMonitorImparteClaseViernes() {
        return idMonitorImparteClaseViernes;
    }

    public void setIdMonitorImparteClaseViernes(String idMonitorImparteClaseViernes) {
        this.idMonitorImparteClaseViernes = idMonitorImparteClaseViernes;
    }

    public String getIdMonitorImparteClaseSabado() {
        return idMonitorImparteClaseSabado;
    }

    public void setIdMonitorImparteClaseSabado(String idMonitorImparteClaseSabado) {
        this.idMonitorImparteClaseSabado = idMonitorImparteClaseSabado;
    }

    public String getIdMonitorImparteClaseDomingo() {
        return idMonitorImparteClaseDomingo;
    }

    public void setIdMonitorImparteClaseDomingo(String idMonitorImparteClaseDomingo) {
        this.idMonitorImparteClaseDomingo = idMonitorImparteClaseDomingo;
    }

    /**
     * Foto values are stored as plain Strings; the class does not load or check them.
     */
    public String getFotoMonitorLunes() {
        return fotoMonitorLunes;
    }

    public void setFotoMonitorLunes(String fotoMonitorLunes) {
        this.fotoMonitorLunes = fotoMonitorLunes;
    }

    public String getFotoMonitorMartes() {
        return fotoMonitorMartes;
    }

    public void setFotoMonitorMartes(String fotoMonitorMartes) {
        this.fotoMonitorMartes = fotoMonitorMartes;
    }

    public String getFotoMonitorMiercoles() {
        return fotoMonitorMiercoles;
    }

    public void setFotoMonitorMiercoles(String fotoMonitorMiercoles) {
        this.fotoMonitorMiercoles = fotoMonitorMiercoles;
    }

    public String getFotoMonitorJueves() {
        return fotoMonitorJueves;
    }

    public void setFotoMonitorJueves(String fotoMonitorJueves) {
        this.fotoMonitorJueves = fotoMonitorJueves;
    }

    public String getFotoMonitorViernes() {
        return fotoMonitorViernes;
    }

    public void setFotoMonitorViernes(String fotoMonitorViernes) {
        this.fotoMonitorViernes = fotoMonitorViernes;
    }

    public String getFotoMonitorSabado() {
        return fotoMonitorSabado;
    }

    public void setFotoMonitorSabado(String fotoMonitorSabado) {
        this.fotoMonitorSabado = fotoMonitorSabado;
    }

    public String getFotoMonitorDomingo() {
        return fotoMonitorDomingo;
    }

    public void setFotoMonitorDomingo(String fotoMonitorDomingo) {
        this.fotoMonitorDomingo = fotoMonitorDomingo;
    }

    /**
     * Returns the first half of the sort key as stored, so null comes back as null even though
     * compareTo turns it into the text "null".
     */
    public String getHora() {
        return hora;
    }

    /**
     * Changing hora changes this object's sort key; if it already sits in a TreeSet, a TreeMap or
     * a list that was sorted earlier, that order is no longer guaranteed until the collection is
     * rebuilt or sorted again.
     */
    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMinutos() {
        return minutos;
    }

    /**
     * Same effect on ordering as setHora: for hora "10", changing minutos from "00" to "45" moves
     * the key from "1000" to "1045", which can move the row past others.
     */
    public void setMinutos(String minutos) {
        this.minutos = minutos;
    }

    /**
     * Returns the stored int as is; neither this getter nor setY limits its range.
     */
    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    /**
     * Like y and m, d is read only through this getter and never enters compareTo.
     */
    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    /**
     * The clase getter for this day uses the suffix Lun while the other accessors for the same day
     * use Lunes, so a rename or search must cover both forms.
     */
    public String getClaseLun() {
        return claseLun;
    }

    public void setClaseLun(String claseLun) {
        this.claseLun = claseLun;
    }

    /**
     * Returns the int exactly as given to the constructor or setter; no conversion happens here.
     */
    public int getColorContenedorLunes() {
        return colorContenedorLunes;
    }

    public void setColorContenedorLunes(int colorContenedorLunes) {
        this.colorContenedorLunes = colorContenedorLunes;
    }

    /**
     * Returned as an int while idProgramacionLunes is a String, so building one key from both
     * needs an explicit conversion.
     */
    public int getIdTareaLunes() {
        return idTareaLunes;
    }

    public void setIdTareaLunes(int idTareaLunes) {
        this.idTareaLunes = idTareaLunes;
    }

    public String getIdProgramacionLunes() {
        return idProgramacionLunes;
    }

    public void setIdProgramacionLunes(String idProgramacionLunes) {
        this.idProgramacionLunes = idProgramacionLunes;
    }

    public String getMonitorValidacionLunes() {
        return monitorValidacionLunes;
    }

    public void setMonitorValidacionLunes(String monitorValidacionLunes) {
        this.monitorValidacionLunes = monitorValidacionLunes;
    }

    /**
     * Returns the stored text unchanged; any test for a true-like value has to be written by the
     * caller against the encoding it used.
     */
    public String getImpartidaLunes() {
        return impartidaLunes;
    }

    public void setImpartidaLunes(String impartidaLunes) {
        this.impartidaLunes = impartidaLunes;
    }

    public String getValidadaLunes() {
        return validadaLunes;
    }

    public void setValidadaLunes(String validadaLunes) {
        this.validadaLunes = validadaLunes;
    }

    public String getIdMonitorValidacionLunes() {
        return idMonitorValidacionLunes;
    }

    public void setIdMonitorValidacionLunes(String idMonitorValidacionLunes) {
        this.idMonitorValidacionLunes = idMonitorValidacionLunes;
    }

    /**
     * Null is returned as null if that is what was stored; the class gives no default for a
     * missing cause.
     */
    public String getIdCausaAnulacionLunes() {
        return idCausaAnulacionLunes;
    }

    public void setIdCausaAnulacionLunes(String idCausaAnulacionLunes) {
        this.idCausaAnulacionLunes = idCausaAnulacionLunes;
    }

    /**
     * Text, not a number; parsing it with Integer.parseInt throws NumberFormatException on empty
     * or non-digit input, so callers that convert must catch or check first.
     */
    public String getAsistentesLunes() {
        return asistentesLunes;
    }

    public void setAsistentesLunes(String asistentesLunes) {
        this.asistentesLunes = asistentesLunes;
    }

    public String getTargetLunes() {
        return targetLunes;
    }

    public void setTargetLunes(String targetLunes) {
        this.targetLunes = targetLunes;
    }

    public String getAforoLunes() {
        return aforoLunes;
    }

    public void setAforoLunes(String aforoLunes) {
        this.aforoLunes = aforoLunes;
    }

    public String getObservacionesLunes() {
        return observacionesLunes;
    }

    public void setObservacionesLunes(String observacionesLunes) {
        this.observacionesLunes = observacionesLunes;
    }

    /**
     * Martes accessors have the same shapes and no-check behaviour as the Lunes ones; the clase
     * getter again uses the short suffix, here Mar.
     */
    public String getClaseMar() {
        return claseMar;
    }

    public void setClaseMar(String claseMar) {
        this.claseMar = claseMar;
    }

    /**
     * Martes int accessors, matching the two int fields of the Lunes group.
     */
    public int getColorContenedorMartes() {
        return colorContenedorMartes;
    }

    public void setColorContenedorMartes(int colorContenedorMartes) {
        this.colorContenedorMartes = colorContenedorMartes;
    }

    public int getIdTareaMartes() {
        return idTareaMartes;
    }

    public void setIdTareaMartes(int idTareaMartes) {
        this.idTareaMartes = idTareaMartes;
    }

    public String getIdProgramacionMartes() {
        return idProgramacionMartes;
    }

    public void setIdProgramacionMartes(String idProgramacionMartes) {
        this.idProgramacionMartes = idProgramacionMartes;
    }

    public String getMonitorValidacionMartes() {
        return monitorValidacionMartes;
    }

    public void setMonitorValidacionMartes(String monitorValidacionMartes) {
        this.monitorValidacionMartes = monitorValidacionMartes;
    }

    /**
     * Stored text returned unchanged, just as for the Lunes flag.
     */
    public String getImpartidaMartes() {
        return impartidaMartes;
    }

    public void setImpartidaMartes(String impartidaMartes) {
        this.impartidaMartes = impartidaMartes;
    }

    public String getValidadaMartes() {
        return validadaMartes;
    }

    public void setValidadaMartes(String validadaMartes) {
        this.validadaMartes = validadaMartes;
    }

    public String getIdMonitorValidacionMartes() {
        return idMonitorValidacionMartes;
    }

    public void setIdMonitorValidacionMartes(String idMonitorValidacionMartes) {
        this.idMonitorValidacionMartes = idMonitorValidacionMartes;
    }

    public String getIdCausaAnulacionMartes() {
        return idCausaAnulacionMartes;
    }

    public void setIdCausaAnulacionMartes(String idCausaAnulacionMartes) {
        this.idCausaAnulacionMartes = idCausaAnulacionMartes;
    }

    public String getAsistentesMartes() {
        return asistentesMartes;
    }

    public void setAsistentesMartes(String asistentesMartes) {
        this.asistentesMartes = asistentesMartes;
    }

    public String getTargetMartes() {
        return targetMartes;
    }

    public void setTargetMartes(String targetMartes) {
        this.targetMartes = targetMartes;
    }

    public String getAforoMartes() {
        return aforoMartes;
    }

    public void setAforoMartes(String aforoMartes) {
        this.aforoMartes = aforoMartes;
    }

    public String getObservacionesMartes() {
        return observacionesMartes;
    }

    public void setObservacionesMartes(String observacionesMartes) {
        this.observacionesMartes = observacionesMartes;
    }

    /**
     * Miercoles accessors, short suffix Mie on the clase getter and full suffix elsewhere.
     */
    public String getClaseMie() {
        return claseMie;
    }

    public void setClaseMie(String claseMie) {
        this.claseMie = claseMie;
    }

    public int getColorContenedorMiercoles() {
        return colorContenedorMiercoles;
    }

    public void setColorContenedorMiercoles(int colorContenedorMiercoles) {
        this.colorContenedorMiercoles = colorContenedorMiercoles;
    }

    public int getIdTareaMiercoles() {
        return idTareaMiercoles;
    }

    public void setIdTareaMiercoles(int idTareaMiercoles) {
        this.idTareaMiercoles = idTareaMiercoles;
    }

    public String getIdProgramacionMiercoles() {
        return idProgramacionMiercoles;
    }

    public void setIdProgramacionMiercoles(String idProgramacionMiercoles) {
        this.idProgramacionMiercoles = idProgramacionMiercoles;
    }

    public String getMonitorValidacionMiercoles() {
        return monitorValidacionMiercoles;
    }

    public void setMonitorValidacionMiercoles(String monitorValidacionMiercoles) {
        this.monitorValidacionMiercoles = monitorValidacionMiercoles;
    }

    public String getImpartidaMiercoles() {
        return impartidaMiercoles;
    }

    public void setImpartidaMiercoles(String impartidaMiercoles) {
        this.impartidaMiercoles = impartidaMiercoles;
    }

    public String getValidadaMiercoles() {
        return validadaMiercoles;
    }

    public void setValidadaMiercoles(String validadaMiercoles) {
        this.validadaMiercoles = validadaMiercoles;
    }

    public String getIdMonitorValidacionMiercoles() {
        return idMonitorValidacionMiercoles;
    }

    public void setIdMonitorValidacionMiercoles(String idMonitorValidacionMiercoles) {
        this.idMonitorValidacionMiercoles = idMonitorValidacionMiercoles;
    }

    public String getIdCausaAnulacionMiercoles() {
        return idCausaAnulacionMiercoles;
    }

    /**
     * Setting a cause does not touch impartida or validada for the same day; each field changes
     * only through its own setter.
     */
    public void setIdCausaAnulacionMiercoles(String idCausaAnulacionMiercoles) {
        this.idCausaAnulacionMiercoles = idCausaAnulacionMiercoles;
    }

    public String getAsistentesMiercoles() {
        return asistentesMiercoles;
    }

    public void setAsistentesMiercoles(String asistentesMiercoles) {
        this.asistentesMiercoles = asistentesMiercoles;
    }

    public String getTargetMiercoles() {
        return targetMiercoles;
    }

    public void setTargetMiercoles(String targetMiercoles) {
        this.targetMiercoles = targetMiercoles;
    }

    public String getAforoMiercoles() {
        return aforoMiercoles;
    }

    public void setAforoMiercoles(String aforoMiercoles) {
        this.aforoMiercoles = aforoMiercoles;
    }

    public String getObservacionesMiercoles() {
        return observacionesMiercoles;
    }

    public void setObservacionesMiercoles(String observacionesMiercoles) {
        this.observacionesMiercoles = observacionesMiercoles;
    }

    /**
     * Jueves accessors, short suffix Jue on the clase getter.
     */
    public String getClaseJue() {
        return claseJue;
    }

    public void setClaseJue(String claseJue) {
        this.claseJue = claseJue;
    }

    public int getColorContenedorJueves() {
        return colorContenedorJueves;
    }

    public void setColorContenedorJueves(int colorContenedorJueves) {
        this.colorContenedorJueves = colorContenedorJueves;
    }

    public int getIdTareaJueves() {
        return idTareaJueves;
    }

    public void setIdTareaJueves(int idTareaJueves) {
        this.idTareaJueves = idTareaJueves;
    }

    public String getIdProgramacionJueves() {
        return idProgramacionJueves;
    }

    public void setIdProgramacionJueves(String idProgramacionJueves) {
        this.idProgramacionJueves = idProgramacionJueves;
    }

    public String getMonitorValidacionJueves() {
        return monitorValidacionJueves;
    }

    public void setMonitorValidacionJueves(String monitorValidacionJueves) {
        this.monitorValidacionJueves = monitorValidacionJueves;
    }

    public String getImpartidaJueves() {
        return impartidaJueves;
    }

    public void setImpartidaJueves(String impartidaJueves) {
        this.impartidaJueves = impartidaJueves;
    }

    public String getValidadaJueves() {
        return validadaJueves;
    }

    public void setValidadaJueves(String validadaJueves) {
        this.validadaJueves = validadaJueves;
    }

    public String getIdMonitorValidacionJueves() {
        return idMonitorValidacionJueves;
    }

    public void setIdMonitorValidacionJueves(String idMonitorValidacionJueves) {
        this.idMonitorValidacionJueves = idMonitorValidacionJueves;
    }

    public String getIdCausaAnulacionJueves() {
        return idCausaAnulacionJueves;
    }

    public void setIdCausaAnulacionJueves(String idCausaAnulacionJueves) {
        this.idCausaAnulacionJueves = idCausaAnulacionJueves;
    }

    /**
     * Returned as stored text, with the same parsing caveat as the Lunes attendance value.
     */
    public String getAsistentesJueves() {
        return asistentesJueves;
    }

    public void setAsistentesJueves(String asistentesJueves) {
        this.asistentesJueves = asistentesJueves;
    }

    public String getTargetJueves() {
        return targetJueves;
    }

    public void setTargetJueves(String targetJueves) {
        this.targetJueves = targetJueves;
    }

    public String getAforoJueves() {
        return aforoJueves;
    }

    public void setAforoJueves(String aforoJueves) {
        this.aforoJueves = aforoJueves;
    }

    public String getObservacionesJueves() {
        return observacionesJueves;
    }

    public void setObservacionesJueves(String observacionesJueves) {
        this.observacionesJueves = observacionesJueves;
    }

    /**
     * Viernes accessors, short suffix Vie on the clase getter.
     */
    public String getClaseVie() {
        return claseVie;
    }

    public void setClaseVie(String claseVie) {
        this.claseVie = claseVie;
    }

    public int getColorContenedorViernes() {
        return colorContenedorViernes;
    }

    public void setColorContenedorViernes(int colorContenedorViernes) {
        this.colorContenedorViernes = colorContenedorViernes;
    }

    public int getIdTareaViernes() {
        return idTareaViernes;
    }

    public void setIdTareaViernes(int idTareaViernes) {
        this.idTareaViernes = idTareaViernes;
    }

    public String getIdProgramacionViernes() {
        return idProgramacionViernes;
    }

    public void setIdProgramacionViernes(String idProgramacionViernes) {
        this.idProgramacionViernes = idProgramacionViernes;
    }

    public String getMonitorValidacionViernes() {
        return monitorValidacionViernes;
    }

    public void setMonitorValidacionViernes(String monitorValidacionViernes) {
        this.monitorValidacionViernes = monitorValidacionViernes;
    }

    public String getImpartidaViernes() {
        return impartidaViernes;
    }

    public void setImpartidaViernes(String impartidaViernes) {
        this.impartidaViernes = impartidaViernes;
    }

    public String getValidadaViernes() {
        return validadaViernes;
    }

    /**
     * Replaces only the Viernes value; the other days keep their own validada text.
     */
    public void setValidadaViernes(String validadaViernes) {
        this.validadaViernes = validadaViernes;
    }

    public String getIdMonitorValidacionViernes() {
        return idMonitorValidacionViernes;
    }

    public void setIdMonitorValidacionViernes(String idMonitorValidacionViernes) {
        this.idMonitorValidacionViernes = idMonitorValidacionViernes;
    }

    public String getIdCausaAnulacionViernes() {
        return idCausaAnulacionViernes;
    }

    public void setIdCausaAnulacionViernes(String idCausaAnulacionViernes) {
        this.idCausaAnulacionViernes = idCausaAnulacionViernes;
    }

    public String getAsistentesViernes() {
        return asistentesViernes;
    }

    public void setAsistentesViernes(String asistentesViernes) {
        this.asistentesViernes = asistentesViernes;
    }

    public String getTargetViernes() {
        return targetViernes;
    }

    public void setTargetViernes(String targetViernes) {
        this.targetViernes = targetViernes;
    }

    public String getAforoViernes() {
        return aforoViernes;
    }

    public void setAforoViernes(String aforoViernes) {
        this.aforoViernes = aforoViernes;
    }

    public String getObservacionesViernes() {
        return observacionesViernes;
    }

    public void setObservacionesViernes(String observacionesViernes) {
        this.observacionesViernes = observacionesViernes;
    }

    /**
     * Sabado accessors, short suffix Sab on the clase getter.
     */
    public String getClaseSab() {
        return claseSab;
    }

    public void setClaseSab(String claseSab) {
        this.claseSab = claseSab;
    }

    public int getColorContenedorSabado() {
        return colorContenedorSabado;
    }

    public void setColorContenedorSabado(int colorContenedorSabado) {
        this.colorContenedorSabado = colorContenedorSabado;
    }

    public int getIdTareaSabado() {
        return idTareaSabado;
    }

    public void setIdTareaSabado(int idTareaSabado) {
        this.idTareaSabado = idTareaSabado;
    }

    public String getIdProgramacionSabado() {
        return idProgramacionSabado;
    }

    public void setIdProgramacionSabado(String idProgramacionSabado) {
        this.idProgramacionSabado = idProgramacionSabado;
    }

    public String getMonitorValidacionSabado() {
        return monitorValidacionSabado;
    }

    public void setMonitorValidacionSabado(String monitorValidacionSabado) {
        this.monitorValidacionSabado = monitorValidacionSabado;
    }

    public String getImpartidaSabado() {
        return impartidaSabado;
    }

    public void setImpartidaSabado(String impartidaSabado) {
        this.impartidaSabado = impartidaSabado;
    }

    public String getValidadaSabado() {
        return validadaSabado;
    }

    public void setValidadaSabado(String validadaSabado) {
        this.validadaSabado = validadaSabado;
    }

    public String getIdMonitorValidacionSabado() {
        return idMonitorValidacionSabado;
    }

    public void setIdMonitorValidacionSabado(String idMonitorValidacionSabado) {
        this.idMonitorValidacionSabado = idMonitorValidacionSabado;
    }

    public String getIdCausaAnulacionSabado() {
        return idCausaAnulacionSabado;
    }

    public void setIdCausaAnulacionSabado(String idCausaAnulacionSabado) {
        this.idCausaAnulacionSabado = idCausaAnulacionSabado;
    }

    public String getAsistentesSabado() {
        return asistentesSabado;
    }

    public void setAsistentesSabado(String asistentesSabado) {
        this.asistentesSabado = asistentesSabado;
    }

    public String getTargetSabado() {
        return targetSabado;
    }

    public void setTargetSabado(String targetSabado) {
        this.targetSabado = targetSabado;
    }

    /**
     * Capacity text for Sabado, returned as stored with no numeric check.
     */
    public String getAforoSabado() {
        return aforoSabado;
    }

    public void setAforoSabado(String aforoSabado) {
        this.aforoSabado = aforoSabado;
    }

    public String getObservacionesSabado() {
        return observacionesSabado;
    }

    public void setObservacionesSabado(String observacionesSabado) {
        this.observacionesSabado = observacionesSabado;
    }

    /**
     * Domingo accessors, short suffix Dom on the clase getter.
     */
    public String getClaseDom() {
        return claseDom;
    }

    public void setClaseDom(String claseDom) {
        this.claseDom = claseDom;
    }

    public int getColorContenedorDomingo() {
        return colorContenedorDomingo;
    }

    public void setColorContenedorDomingo(int colorContenedorDomingo) {
        this.colorContenedorDomingo = colorContenedorDomingo;
    }

    public int getIdTareaDomingo() {
        return idTareaDomingo;
    }

    public void setIdTareaDomingo(int idTareaDomingo) {
        this.idTareaDomingo = idTareaDomingo;
    }

    public String getIdProgramacionDomingo() {
        return idProgramacionDomingo;
    }

    public void setIdProgramacionDomingo(String idProgramacionDomingo) {
        this.idProgramacionDomingo = idProgramacionDomingo;
    }

    public String getMonitorValidacionDomingo() {
        return monitorValidacionDomingo;
    }

    public void setMonitorValidacionDomingo(String monitorValidacionDomingo) {
        this.monitorValidacionDomingo = monitorValidacionDomingo;
    }

    public String getImpartidaDomingo() {
        return impartidaDomingo;
    }

    public void setImpartidaDomingo(String impartidaDomingo) {
        this.impartidaDomingo = impartidaDomingo;
    }

    public String getValidadaDomingo() {
        return validadaDomingo;
    }

    public void setValidadaDomingo(String validadaDomingo) {
        this.validadaDomingo = validadaDomingo;
    }

    public String getIdMonitorValidacionDomingo() {
        return idMonitorValidacionDomingo;
    }

    public void setIdMonitorValidacionDomingo(String idMonitorValidacionDomingo) {
        this.idMonitorValidacionDomingo = idMonitorValidacionDomingo;
    }

    public String getIdCausaAnulacionDomingo() {
        return idCausaAnulacionDomingo;
    }

    /**
     * Only this field changes; compareTo and the other Domingo fields are unaffected.
     */
    public void setIdCausaAnulacionDomingo(String idCausaAnulacionDomingo) {
        this.idCausaAnulacionDomingo = idCausaAnulacionDomingo;
    }

    public String getAsistentesDomingo() {
        return asistentesDomingo;
    }

    public void setAsistentesDomingo(String asistentesDomingo) {
        this.asistentesDomingo = asistentesDomingo;
    }

    public String getTargetDomingo() {
        return targetDomingo;
    }

    public void setTargetDomingo(String targetDomingo) {
        this.targetDomingo = targetDomingo;
    }

    public String getAforoDomingo() {
        return aforoDomingo;
    }

    public void setAforoDomingo(String aforoDomingo) {
        this.aforoDomingo = aforoDomingo;
    }

    public String getObservacionesDomingo() {
        return observacionesDomingo;
    }

    public void setObservacionesDomingo(String observacionesDomingo) {
        this.observacionesDomingo = observacionesDomingo;
    }

    /**
     * Accessors from here on are grouped by attribute rather than by day, matching the trailing
     * runs of constructor parameters 97 to 125.
     */
    public String getUrlImgActividadLunes() {
        return urlImgActividadLunes;
    }

    /**
     * Stores the text as given; the class never opens or checks it as an address.
     */
    public void setUrlImgActividadLunes(String urlImgActividadLunes) {
        this.urlImgActividadLunes = urlImgActividadLunes;
    }

    public String getUrlImgActividadMartes() {
        return urlImgActividadMartes;
    }

    public void setUrlImgActividadMartes(String urlImgActividadMartes) {
        this.urlImgActividadMartes = urlImgActividadMartes;
    }

    public String getUrlImgActividadMiercoles() {
        return urlImgActividadMiercoles;
    }

    public void setUrlImgActividadMiercoles(String urlImgActividadMiercoles) {
        this.urlImgActividadMiercoles = urlImgActividadMiercoles;
    }

    public String getUrlImgActividadJueves() {
        return urlImgActividadJueves;
    }

    public void setUrlImgActividadJueves(String urlImgActividadJueves) {
        this.urlImgActividadJueves = urlImgActividadJueves;
    }

    public String getUrlImgActividadViernes() {
        return urlImgActividadViernes;
    }

    public void setUrlImgActividadViernes(String urlImgActividadViernes) {
        this.urlImgActividadViernes = urlImgActividadViernes;
    }

    public String getUrlImgActividadSabado() {
        return urlImgActividadSabado;
    }

    public void setUrlImgActividadSabado(String urlImgActividadSabado) {
        this.urlImgActividadSabado = urlImgActividadSabado;
    }

    public String getUrlImgActividadDomingo() {
        return urlImgActividadDomingo;
    }

    public void setUrlImgActividadDomingo(String urlImgActividadDomingo) {
        this.urlImgActividadDomingo = urlImgActividadDomingo;
    }

    /**
     * idMonitor is one of three separate monitor ids per day, along with idMonitorValidacion and
     * idMonitorImparteClase; setting one never updates the others.
     */
    public String getIdMonitorLunes() {
        return idMonitorLunes;
    }

    public void setIdMonitorLunes(String idMonitorLunes) {
        this.idMonitorLunes = idMonitorLunes;
    }

    public String getIdMonitorMartes() {
        return idMonitorMartes;
    }

    public void setIdMonitorMartes(String idMonitorMartes) {
        this.idMonitorMartes = idMonitorMartes;
    }

    public String getIdMonitorMiercoles() {
        return idMonitorMiercoles;
    }

    public void setIdMonitorMiercoles(String idMonitorMiercoles) {
        this.idMonitorMiercoles = idMonitorMiercoles;
    }

    public String getIdMonitorJueves() {
        return idMonitorJueves;
    }

    public void setIdMonitorJueves(String idMonitorJueves) {
        this.idMonitorJueves = idMonitorJueves;
    }

    public String getIdMonitorViernes() {
        return idMonitorViernes;
    }

    public void setIdMonitorViernes(String idMonitorViernes) {
        this.idMonitorViernes = idMonitorViernes;
    }

    public String getIdMonitorSabado() {
        return idMonitorSabado;
    }

    public void setIdMonitorSabado(String idMonitorSabado) {
        this.idMonitorSabado = idMonitorSabado;
    }

    public String getIdMonitorDomingo() {
        return idMonitorDomingo;
    }

    public void setIdMonitorDomingo(String idMonitorDomingo) {
        this.idMonitorDomingo = idMonitorDomingo;
    }

    /**
     * Row-wide value, not tied to any day, taken as constructor parameter 111.
     */
    public String getMonitor() {
        return monitor;
    }

    /**
     * Replaces only the row-wide value; the per-day idMonitor, idMonitorImparteClase and
     * fotoMonitor fields stay as they were.
     */
    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    //endregion

    @Override
    public boolean isSecction() {
        // Always false, whatever the field values, so every instance answers the same way when
        // asked through the Item method.
        return false;
    }

    /**
     * Ordering uses only hora and minutos; day fields, monitor, y, m and d play no part, so two
     * rows with the same hora and minutos compare as 0, and a TreeSet or TreeMap that relies on
     * this order keeps only one of them.
     */
    @Override
    public int compareTo(BloqueItem_ValidacionClases o) {
        // Builds the key by joining the two texts; the copy made by new String does not change the
        // value. For example, hora "09" and minutos "30" give "0930", and a null hora gives
        // "null30" because concatenation turns null into the text "null".
        String thisKey = new String(this.hora + "") + this.minutos;
        // The other object must not be null: calling getHora on null throws NullPointerException,
        // so a null element makes Collections.sort or a TreeSet insert fail.
        String otherKey = new String(o.getHora() + "") + o.getMinutos();
        // Plain lexicographic String comparison, character by character: "0930" against "1000" is
        // negative because '0' is less than '1', so the 09:30 row sorts first; the sign, not the
        // size, of the result carries the meaning.
        return (thisKey.compareTo(otherKey));
    }

}
