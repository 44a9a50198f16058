/*
 * Holds one objective record as plain strings, filled either directly or from a JSONObject the
 * caller supplies. The one-argument JSON constructor reads fourteen capitalised keys, and the
 * two-argument one reads only three lower-case keys, so the class accepts two JSON shapes. Each
 * JSON read is wrapped on its own, so an absent or unreadable key blanks just that field and does
 * not stop the object from being built. Getters and setters only store and return the text, with
 * no parsing or validation.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ArrayObjetivos_WS {
    /**
     * Every field is a String, so values such as MaxDia or IdRutina come back as text exactly as
     * stored and callers must convert them themselves.
     */
    private String editable, idRutina, objetivo, maxDia, fechaCreacion, monitor, fechaCancelada, borrable, finalizada, automatica, monitorCancela, descripcion, idEscalaBorg, idObjetivo;

    /**
     * Copies every argument unchanged, nulls included; unlike the JSON constructors, it applies no
     * empty-string defaults.
     */
    public Model_ArrayObjetivos_WS(String editable, String idRutina, String objetivo, String maxDia, String fechaCreacion, String monitor, String fechaCancelada, String borrable, String finalizada, String automatica, String monitorCancela, String descripcion, String idEscalaBorg, String idObjetivo) {
        this.editable = editable;
        this.idRutina = idRutina;
        this.objetivo = objetivo;
        this.maxDia = maxDia;
        this.fechaCreacion = fechaCreacion;
        this.monitor = monitor;
        this.fechaCancelada = fechaCancelada;
        this.borrable = borrable;
        this.finalizada = finalizada;
        this.automatica = automatica;
        this.monitorCancela = monitorCancela;
        this.descripcion = descripcion;
        this.idEscalaBorg = idEscalaBorg;
        this.idObjetivo = idObjetivo;
    }

    /**
     * Reads the full record. Keys are case-sensitive, so "idObjetivo" would not match here. For
     * example, a JSON of {"IdObjetivo":"7"} gives idObjetivo "7" and the other thirteen fields "".
     */
    public Model_ArrayObjetivos_WS(JSONObject jsonObj) throws JSONException {
        // The catch is on Exception, not only JSONException, so any failure on this key falls back
        // to "" and the constructor carries on with the next key.
        try {
            this.editable = jsonObj.getString("Editable");
        } catch (Exception e) {
            this.editable = "";
        }
        try {
            this.idRutina = jsonObj.getString("IdRutina");
        } catch (Exception e) {
            this.idRutina = "";
        }
        try {
            this.objetivo = jsonObj.getString("Objetivo");
        } catch (Exception e) {
            this.objetivo = "";
        }
        try {
            this.maxDia = jsonObj.getString("MaxDia");
        } catch (Exception e) {
            this.maxDia = "";
        }
        try {
            this.fechaCreacion = jsonObj.getString("FechaCreacion");
        } catch (Exception e) {
            this.fechaCreacion = "";
        }
        try {
            this.monitor = jsonObj.getString("Monitor");
        } catch (Exception e) {
            this.monitor = "";
        }
        try {
            this.fechaCancelada = jsonObj.getString("FechaCancelada");
        } catch (Exception e) {
            this.fechaCancelada = "";
        }
        try {
            this.borrable = jsonObj.getString("Borrable");
        } catch (Exception e) {
            this.borrable = "";
        }
        try {
            this.finalizada = jsonObj.getString("Finalizada");
        } catch (Exception e) {
            this.finalizada = "";
        }
        try {
            this.automatica = jsonObj.getString("Automatica");
        } catch (Exception e) {
            this.automatica = "";
        }
        try {
            this.monitorCancela = jsonObj.getString("MonitorCancela");
        } catch (Exception e) {
            this.monitorCancela = "";
        }
        try {
            this.descripcion = jsonObj.getString("Descripcion");
        } catch (Exception e) {
            this.descripcion = "";
        }
        try {
            this.idEscalaBorg = jsonObj.getString("IdEscalaBorg");
        } catch (Exception e) {
            this.idEscalaBorg = "";
        }
        try {
            this.idObjetivo = jsonObj.getString("IdObjetivo");
        } catch (Exception e) {
            this.idObjetivo = "";
        }
    }

    /**
     * Reads only objetivo, idEscalaBorg and idObjetivo, using lower-case keys, and each falls back
     * to "" on failure. The other eleven fields are never assigned and stay null, so their getters
     * return null rather than "".
     */
    public Model_ArrayObjetivos_WS(JSONObject jsonObj, String Origen) throws JSONException {
        try {
            this.objetivo = jsonObj.getString("objetivo");
        } catch (Exception e) {
            this.objetivo = "";
        }
        try {
            this.idEscalaBorg = jsonObj.getString("idEscalaBorg");
        } catch (Exception e) {
            this.idEscalaBorg = "";
        }
        try {
            this.idObjetivo = jsonObj.getString("idObjetivo");
        } catch (Exception e) {
            this.idObjetivo = "";
        }
    }

    /**
     * The accessors below neither copy nor check values; a setter may store null, and the getter
     * then returns it as is.
     */
    public String getIdObjetivo() {
        return idObjetivo;
    }

    public void setIdObjetivo(String idObjetivo) {
        this.idObjetivo = idObjetivo;
    }

    public String getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public String getIdRutina() {
        return idRutina;
    }

    public void setIdRutina(String idRutina) {
        this.idRutina = idRutina;
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public String getMaxDia() {
        return maxDia;
    }

    public void setMaxDia(String maxDia) {
        this.maxDia = maxDia;
    }

    public String getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getFechaCancelada() {
        return fechaCancelada;
    }

    public void setFechaCancelada(String fechaCancelada) {
        this.fechaCancelada = fechaCancelada;
    }

    public String getBorrable() {
        return borrable;
    }

    public void setBorrable(String borrable) {
        this.borrable = borrable;
    }

    public String getFinalizada() {
        return finalizada;
    }

    public void setFinalizada(String finalizada) {
        this.finalizada = finalizada;
    }

    public String getAutomatica() {
        return automatica;
    }

    public void setAutomatica(String automatica) {
        this.automatica = automatica;
    }

    public String getMonitorCancela() {
        return monitorCancela;
    }

    public void setMonitorCancela(String monitorCancela) {
        this.monitorCancela = monitorCancela;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(String idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }
}
