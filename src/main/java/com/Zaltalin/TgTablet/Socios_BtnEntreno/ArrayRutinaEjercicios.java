/*
 * Holds one routine exercise as a set of strings, built either from positional arguments or from a
 * JSONObject. Each constructor fills its own subset of fields and leaves the rest null. The JSON
 * constructors that read capitalised keys stop with a JSONException at the first missing key,
 * while the one reading lowerCamelCase keys skips missing keys and keeps going. Day and week are
 * each held in two separate fields (numDia/numeroDia, numSem/numeroSemana), and which one is
 * filled depends on the constructor used. Ordering goes through compareTo on orden.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Value holder for one exercise of a routine, filled by one of several constructors, each of which
 * sets only its own subset of fields and leaves the rest null. It is Serializable, so adding
 * non-serializable fields breaks passing it whole. Natural order is by orden, compared as a number when
 * both values are numeric and as text otherwise.
 */
public class ArrayRutinaEjercicios implements Serializable,Comparable<ArrayRutinaEjercicios>{

    /**
     * All values are kept as strings, including counts, weights and ids, so any arithmetic or
     * comparison must parse them first. Fields a constructor does not set stay null.
     */
    private String numDia, numSem, img, duracion, descanso, fcObjetivo, numeroSeries, numeroRepeticiones, peso, pesoKg,
            ritmo, observaciones, distancia, idAsignada, idTipoEntreno, ejercicio,idEjecucionEjercicio,isCircuito,
            idEjercicio, idParteEntreno,borrar,orden,vueltasCircuito,idTipoMaquina,idEscalaBorg,descripcion,
            video,idGrupoMuscular;
    /**
     * Filled only by the capitalised-key JSON constructor, the thirty-argument constructor and
     * setRealizada.
     */
    private String Realizada;
    private String modificado;
    private String sustituir;
    /**
     * Starts false. Only the constructor with the boolean parameter and setSelected change it; no
     * JSON constructor reads it.
     */
    private boolean selected=false;
    /**
     * Kept apart from numSem. The capitalised-key JSON constructor and the two long positional
     * constructors write here, but the lowerCamelCase JSON constructor writes numSem instead,
     * which leaves this null.
     */
    private String numeroSemana;
    /**
     * Kept apart from numDia. The lowerCamelCase JSON constructor and the constructor taking a
     * boolean fill numDia and leave this null, while the thirty-argument constructor fills both.
     */
    private  String numeroDia;


    /**
     * Set only by the six-argument constructor, the thirty-argument constructor, the JSON
     * constructor that reads GrupoActividad, and the setter.
     */
    private String grupoActividad;

    /**
     * Only img is set; every other field stays null and selected stays false.
     */
    public ArrayRutinaEjercicios(String img) {
        this.img=img;
    }

    /**
     * Sets the same six fields as the JSON constructor that reads "Actividad", so both produce
     * matching objects for the same data.
     */
    public ArrayRutinaEjercicios(String ejercicio, String idEjer, String idTipoEntreno, String img,
                                 String duracion, String grupoActividad) {
        this.ejercicio = ejercicio;
        this.idEjercicio = idEjer;
        this.idTipoEntreno = idTipoEntreno;
        this.img=img;
        this.duracion=duracion;
        this.grupoActividad=grupoActividad;
    }

    /**
     * Sets the same ten fields as the JSON constructor that reads IdTipoMaquina and IdEscalaBorg.
     * Day, week, series and orden stay null, so compareTo falls back to comparing the text "null".
     */
    public ArrayRutinaEjercicios(String idejercicio, String idtipoentreno, String nomejercicio, String idtipomaquina, String img,
                                 String video, String idgrupomuscular, String idescalaborg, String descripcion, String idEjecucionEjercicio) {

        this.idEjercicio = idejercicio;
        this.idTipoEntreno = idtipoentreno;
        this.ejercicio = nomejercicio;
        this.idTipoMaquina = idtipomaquina;
        this.img=img;
        this.video=video;
        this.idGrupoMuscular=idgrupomuscular;
        this.idEscalaBorg=idescalaborg;
        this.descripcion=descripcion;
        this.idEjecucionEjercicio=idEjecucionEjercicio;


    }

    /**
     * Arguments are positional strings, so swapping two of them compiles but stores values in the
     * wrong fields. This is the only constructor that sets sustituir.
     */
    public ArrayRutinaEjercicios(String idEjer, String idTipoEntreno,
                                 String iscircuito, String idParteEntreno,
                                 String idEjecucionEjerciciodia, String nSeries,
                                 String nRepet, String duracion, String distancia,
                                 String descanso, String orden, String peso,
                                 String nKg, String nVueltasCircuito, String fcObjetivo,
                                 String numSem, String numDia, String observaciones,
                                 String idasignada, String borrar, String sustiturci, String ritmo) {
        super();

        this.idEjercicio 				= idEjer;
        this.idTipoEntreno 				= idTipoEntreno;
        this.isCircuito					= iscircuito;
        this.idParteEntreno 			= idParteEntreno;
        this.idEjecucionEjercicio 		= idEjecucionEjerciciodia;
        this.numeroSeries 				= nSeries;
        this.numeroRepeticiones 		= nRepet;
        this.duracion 					= duracion;
        this.distancia 					= distancia;
        this.descanso 					= descanso;
        this.orden 						= orden;
        this.peso 						= peso;
        this.pesoKg 					= nKg;
        this.vueltasCircuito			= nVueltasCircuito;
        this.fcObjetivo					= fcObjetivo;
        // The numSem and numDia parameters go to numeroSemana and numeroDia, not to the fields
        // named numSem and numDia, which stay null here.
        this.numeroSemana 				= numSem;
        this.numeroDia 					= numDia;
        this.observaciones 				= observaciones;
        this.idAsignada 				= idasignada;
        this.borrar						= borrar;
        this.sustituir 					= sustiturci;
        this.ritmo 						= ritmo;
    }

    /**
     * Mirrors the capitalised-key JSON constructor and adds idTipoMaquina, idEscalaBorg,
     * descripcion, grupoActividad and numDia. Both numeroDia (from numeroDia2) and numDia (from
     * numDia2) are filled.
     */
    public ArrayRutinaEjercicios(String realizada, String iscircuito2, String descanso2, String fcobjetivo2, String idTipoEntreno, String observaciones2, String ejercicio2,
                                 String video2, String duracion2, String idEjecucionEjercicio, String Orden, String Rept, String NumSeries, String NumSemana, String PesoKg, String ritmo,
                                 String peso2, String idAsignada, String numeroDia2, String idGrupoMuscular, String idParteEt, String idEjercicio2,
                                 String vueltasCircuito2, String img, String distancia, String idTipoMaquina, String idescalaborg, String descripcion3,
                                 String grupoActividad, String numDia2) {
        this.Realizada = realizada;
        this.isCircuito = iscircuito2;
        this.descanso = descanso2;
        this.fcObjetivo = fcobjetivo2;
        this.idTipoEntreno = idTipoEntreno;
        this.observaciones = observaciones2;
        this.ejercicio = ejercicio2;
        this.video = video2;
        this.duracion = duracion2;
        this.idEjecucionEjercicio = idEjecucionEjercicio;
        this.orden = Orden;
        this.numeroRepeticiones = Rept;
        this.numeroSeries = NumSeries;
        this.numeroSemana = NumSemana;
        this.pesoKg = PesoKg;
        this.ritmo = ritmo;
        this.peso = peso2;
        this.idAsignada = idAsignada;
        this.numeroDia = numeroDia2;
        this.idGrupoMuscular=idGrupoMuscular;
        this.idParteEntreno=idParteEt;
        this.idEjercicio=idEjercicio2;
        this.vueltasCircuito=vueltasCircuito2;
        this.img=img;
        this.distancia=distancia;
        this.idTipoMaquina=idTipoMaquina;
        this.idEscalaBorg=idescalaborg;
        this.descripcion=descripcion3;
        this.grupoActividad=grupoActividad;
        this.numDia=numDia2;
    }

    /**
     * Matches the field set of the lowerCamelCase JSON constructor, plus numeroSemana and
     * selected.
     */
    public ArrayRutinaEjercicios(String img, String numDia, String numSem, String numSemana,
                                 String duracion, String descanso, String fcObjetivo,
                                 String numeroSeries, String numeroRepeticiones,
                                 String peso, String pesoKg, String ritmo, String isCircuito,
                                 String observaciones, String distancia, String idAsignada,
                                 String idTipoEntreno, String ejercicio, String idEjecucionEjercicio,
                                 String idEjercicio, String idParteEntreno, String borrar,
                                 String orden, String modificado, boolean selected, String vueltasCircuito) {
        this.img=img;
        this.numDia=numDia;
        // The parameters cross over: numSem is stored in numeroSemana and numSemana in numSem.
        // Callers must pass week values in that order.
        this.numeroSemana=numSem;
        this.numSem=numSemana;
        this.duracion=duracion;
        this.descanso=descanso;
        this.fcObjetivo=fcObjetivo;
        this.numeroSeries=numeroSeries;
        this.numeroRepeticiones=numeroRepeticiones;
        this.peso=peso;
        this.pesoKg=pesoKg;
        this.ritmo=ritmo;
        this.isCircuito=isCircuito;
        this.observaciones=observaciones;
        this.distancia=distancia;
        this.idAsignada=idAsignada;
        this.idTipoEntreno=idTipoEntreno;
        this.ejercicio=ejercicio;
        this.idEjecucionEjercicio=idEjecucionEjercicio;
        this.idEjercicio=idEjercicio;
        this.idParteEntreno=idParteEntreno;
        this.borrar=borrar;
        this.orden=orden;
        this.modificado=modificado;
        this.selected=selected;
        this.vueltasCircuito=vueltasCircuito;
    }

    /**
     * Reads case-sensitive capitalised keys, including the all-caps "VIDEO" and "IMG". getString
     * throws JSONException on the first absent key, so no object is built unless all of them are
     * present. numSem, numDia, borrar, modificado and sustituir are not read.
     */
    public ArrayRutinaEjercicios(JSONObject jsonObj) throws JSONException {
        isCircuito=jsonObj.getString("IsCircuito");
        Realizada=jsonObj.getString("Realizada");
        descanso=jsonObj.getString("Descanso");
        fcObjetivo=jsonObj.getString("FcObjetivo");
        idTipoEntreno=jsonObj.getString("IdTipoEntreno");
        observaciones=jsonObj.getString("Observaciones");
        ejercicio=jsonObj.getString("Ejercicio");
        video=jsonObj.getString("VIDEO");
        duracion=jsonObj.getString("Duracion");
        idEjecucionEjercicio=jsonObj.getString("IdEjecucionEjercicio");
        orden=jsonObj.getString("Orden");
        numeroRepeticiones=jsonObj.getString("NumeroRepeticiones");
        numeroSeries=jsonObj.getString("NumeroSeries");
        numeroSemana=jsonObj.getString("NumeroSemana");
        pesoKg=jsonObj.getString("PesoKg");
        ritmo=jsonObj.getString("Ritmo");
        peso=jsonObj.getString("Peso");
        idAsignada=jsonObj.getString("IdAsignada");
        numeroDia=jsonObj.getString("NumeroDia");
        idGrupoMuscular=jsonObj.getString("IdGrupoMuscular");
        idParteEntreno=jsonObj.getString("IdParteEntreno");
        idEjercicio=jsonObj.getString("IdEjercicio");
        vueltasCircuito=jsonObj.getString("VueltasCircuito");
        img=jsonObj.getString("IMG");
        distancia=jsonObj.getString("Distancia");

    }

    /**
     * Reads the catalogue keys. Any missing key throws JSONException before the object exists.
     * Day, week, series and orden stay null.
     */
    public ArrayRutinaEjercicios(JSONObject jsonObj, String arrayconstructor) throws JSONException {
        idEjercicio=jsonObj.getString("IdEjercicio");
        idTipoEntreno=jsonObj.getString("IdTipoEntreno");
        ejercicio=jsonObj.getString("Ejercicio");
        idTipoMaquina=jsonObj.getString("IdTipoMaquina");
        img=jsonObj.getString("IMG");
        video=jsonObj.getString("VIDEO");
        idGrupoMuscular=jsonObj.getString("IdGrupoMuscular");
        idEscalaBorg=jsonObj.getString("IdEscalaBorg");
        descripcion=jsonObj.getString("Descripcion");
        idEjecucionEjercicio=jsonObj.getString("IdEjecucionEjercicio");

    }

    /**
     * Unlike the other JSON constructors, each key is read inside its own try, so a missing or
     * mismatched key only leaves that field null and prints a stack trace. The fields after it
     * still load, and no JSONException leaves this constructor despite its throws clause.
     */
    public ArrayRutinaEjercicios(JSONObject jsonObj, String arrayconstructor,Context contexto,String modEjer) throws JSONException{

        try {
            // The same catch-and-continue step repeats for every key below. Because of it, a
            // payload that lacks, say, "orden" still yields an object, with orden null.
            img=jsonObj.getString("img");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            numDia=jsonObj.getString("numDia");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The week is read into numSem, so getNumeroSemana returns null for objects built
            // here. Use getNumSem.
            numSem=jsonObj.getString("numSem");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            duracion=jsonObj.getString("duracion");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            descanso=jsonObj.getString("descanso");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fcObjetivo=jsonObj.getString("fcObjetivo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            numeroSeries=jsonObj.getString("numeroSeries");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            numeroRepeticiones=jsonObj.getString("numeroRepeticiones");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            peso=jsonObj.getString("peso");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pesoKg=jsonObj.getString("pesoKg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ritmo=jsonObj.getString("ritmo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isCircuito=jsonObj.getString("isCircuito");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            observaciones=jsonObj.getString("observaciones");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            distancia=jsonObj.getString("distancia");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idAsignada=jsonObj.getString("idAsignada");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idTipoEntreno=jsonObj.getString("idTipoEntreno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ejercicio=jsonObj.getString("ejercicio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idEjecucionEjercicio=jsonObj.getString("idEjecucionEjercicio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idEjercicio=jsonObj.getString("idEjercicio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idParteEntreno=jsonObj.getString("idParteEntreno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            borrar=jsonObj.getString("borrar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            orden=jsonObj.getString("orden");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            modificado=jsonObj.getString("modificado");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vueltasCircuito=jsonObj.getString("vueltasCircuito");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The exercise name comes from the "Actividad" key and is stored in ejercicio, so getEjercicio
     * returns it. A missing key throws JSONException.
     */
    public ArrayRutinaEjercicios(JSONObject jsonObj, String arrayconstructor, String tipomuscular) throws JSONException {
        ejercicio=jsonObj.getString("Actividad");
        idEjercicio=jsonObj.getString("IdEjercicio");
        idTipoEntreno=jsonObj.getString("IdTipoEntreno");
        img=jsonObj.getString("IMG");
        duracion=jsonObj.getString("Duracion");
        grupoActividad=jsonObj.getString("GrupoActividad");

    }

    /**
     * Null unless the object came from the capitalised-key JSON constructor, the thirty-argument
     * constructor or setRealizada.
     */
    public String getRealizada() {
        return Realizada;
    }

    public void setRealizada(String realizada) {
        Realizada = realizada;
    }

    public String getIsCircuito() {
        return isCircuito;
    }

    public void setIsCircuito(String iscircuito) {
        isCircuito = iscircuito;
    }

    public String getDescanso() {
        return descanso;
    }

    public void setDescanso(String descanso) {
        this.descanso = descanso;
    }

    public String getFcObjetivo() {
        return fcObjetivo;
    }

    public void setFcObjetivo(String fcObjetivo) {
        this.fcObjetivo = fcObjetivo;
    }

    public String getIdTipoEntreno() {
        return idTipoEntreno;
    }

    public void setIdTipoEntreno(String idTipoEntreno) {
        this.idTipoEntreno = idTipoEntreno;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getEjercicio() {
        return ejercicio;
    }

    public void setEjercicio(String ejercicio) {
        this.ejercicio = ejercicio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public String getIdEjecucionEjercicio() {
        return idEjecucionEjercicio;
    }

    public void setIdEjecucionEjercicio(String idEjecucionEjercicio) {
        this.idEjecucionEjercicio = idEjecucionEjercicio;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public String getNumeroRepeticiones() {
        return numeroRepeticiones;
    }

    public void setNumeroRepeticiones(String numeroRepeticiones) {
        this.numeroRepeticiones = numeroRepeticiones;
    }

    public String getNumeroSeries() {
        return numeroSeries;
    }

    public void setNumeroSeries(String numeroSeries) {
        this.numeroSeries = numeroSeries;
    }

    /**
     * Null for objects from the lowerCamelCase JSON constructor, which fills numSem instead.
     */
    public String getNumeroSemana() {
        return numeroSemana;
    }

    public void setNumeroSemana(String numeroSemana) {
        this.numeroSemana = numeroSemana;
    }

    public String getPesoKg() {
        return pesoKg;
    }

    public void setPesoKg(String pesoKg) {
        this.pesoKg = pesoKg;
    }

    public String getRitmo() {
        return ritmo;
    }

    public void setRitmo(String ritmo) {
        this.ritmo = ritmo;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getIdAsignada() {
        return idAsignada;
    }

    public void setIdAsignada(String idAsignada) {
        this.idAsignada = idAsignada;
    }

    /**
     * Null for objects from the lowerCamelCase JSON constructor and the constructor taking a
     * boolean, which fill numDia instead.
     */
    public String getNumeroDia() {
        return numeroDia;
    }

    public void setNumeroDia(String numeroDia) {
        this.numeroDia = numeroDia;
    }

    public String getIdGrupoMuscular() {
        return idGrupoMuscular;
    }

    public void setIdGrupoMuscular(String idGrupoMuscular) {
        this.idGrupoMuscular = idGrupoMuscular;
    }

    public String getIdParteEntreno() {
        return idParteEntreno;
    }

    public void setIdParteEntreno(String idParteEntreno) {
        this.idParteEntreno = idParteEntreno;
    }

    public String getIdEjercicio() {
        return idEjercicio;
    }

    public void setIdEjercicio(String idEjercicio) {
        this.idEjercicio = idEjercicio;
    }

    public String getVueltasCircuito() {
        return vueltasCircuito;
    }

    public void setVueltasCircuito(String vueltasCircuito) {
        this.vueltasCircuito = vueltasCircuito;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getIdTipoMaquina() {
        return idTipoMaquina;
    }

    public void setIdTipoMaquina(String idTipoMaquina) {
        this.idTipoMaquina = idTipoMaquina;
    }

    public String getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(String idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getGrupoActividad() {
        return grupoActividad;
    }

    public void setGrupoActividad(String grupoActividad) {
        this.grupoActividad = grupoActividad;
    }

    public String getNumDia() {
        return numDia;
    }

    public void setNumDia(String numDia) {
        this.numDia = numDia;
    }

    /**
     * Filled only by the lowerCamelCase JSON constructor, the constructor taking a boolean (from
     * its numSemana parameter) and setNumSem.
     */
    public String getNumSem() {
        return numSem;
    }

    public void setNumSem(String numSem) {
        this.numSem = numSem;
    }

    public String getBorrar() {
        return borrar;
    }

    public void setBorrar(String borrar) {
        this.borrar = borrar;
    }

    public String getModificado() {
        return modificado;
    }

    public void setModificado(String modificado) {
        this.modificado = modificado;
    }

    /**
     * Non-null only when set through the twenty-two-argument constructor or this class's setter.
     */
    public String getSustituir() {
        return sustituir;
    }

    public void setSustituir(String sustituir) {
        this.sustituir = sustituir;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares orden as a number when both values are numeric, so "2" sorts before "10". Otherwise
     * it compares them as text. A null orden becomes the text "null" through String.valueOf, so it
     * is compared as text instead of throwing.
     */
    @Override
    public int compareTo(ArrayRutinaEjercicios another) {
        // String.valueOf turns a null orden into "null", so neither side is ever null when
        // compared below.
        String ordenPropio	= new String(String.valueOf(this.orden));
        String ordenOtro 	= new String(String.valueOf(another.getOrden()));

        try {
            // Both sides must parse for this path. For example, "2" and "10" become 2.0 and 10.0,
            // and the result is negative, so "2" sorts first. Decimals such as "1.5" also parse.
            return Double.compare(Double.parseDouble(ordenPropio), Double.parseDouble(ordenOtro));
        } catch (NumberFormatException e) {
            // Reached when either side fails to parse, and then both are compared as text, even
            // the numeric one. For example, "10" against "A" gives a negative result, since '1'
            // comes before 'A' in char order.
            return ordenPropio.compareTo(ordenOtro);
        }
    }
}
