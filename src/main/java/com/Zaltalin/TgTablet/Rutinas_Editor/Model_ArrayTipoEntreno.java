package com.Zaltalin.TgTablet.Rutinas_Editor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Datos de un ejercicio
 * -----------------------------------------------------
 * public  : getIdEjercicio      : Obtiene el Id del Ejercicio
 * public  : setIdEjercicio      : Setea el Id del Ejercicio
 * public  : getIdTipoEntreno    : Obtiene el Id del tipo de Entrenamiento del Ejercicio
 * public  : setIdTipoEntreno    : Setea el Id del tipo de Entrenamiento del Ejercicio
 * public  : getIdPrioridad      : Obtiene el Id de la prioridad del ejercicio
 * public  : setIdPrioridad      : Setea el Id de la prioridad del ejercicio
 * public  : getEjercicio        : Obtiene el Nombre del Ejercicio
 * public  : setEjercicio        : Setea el Nombre del Ejercicio
 * public  : getTipoMaquina      : Obtiene la Maquina en la que se realiza ejercicio
 * public  : setTipoMaquina      : Setea la Maquina en la que se realiza ejercicio
 * public  : getIdTipoMaquina    : Obtiene el Id del tipo de Maquina en el que se realiza el ejercicio
 * public  : setIdTipoMaquina    : Setea el Id del tipo de Maquina en el que se realiza el ejercicio
 * public  : getImg    : Obtiene la ruta de la imagen
 * public  : setImg    : Setea la ruta de la imagen
 * public  : getIdGrupoMuscular    : Obtiene el Id del grupo muscular al que pertenece el ejercicio
 * public  : setIdGrupoMuscular    : Setea el Id del grupo muscular al que pertenece el ejercicio
 * public  : getVideo    : Obtiene la ruta del video
 * public  : setVideo    : Setea la ruta del video
 * public  : getIdEscalaBorg    : Obtiene el Id de la escala Borg
 * public  : setIdEscalaBorg    : Setea el Id de la escala Borg
 * public  : getSexo    : Obtiene el Sexo
 * public  : setSexo    : Setea el Sexo
 *
 * public  : getGrupoMuscular    : Obtiene el Nombre del grupo muscular
 * public  : setGrupoMuscular    : Setea el Nombre del grupo muscular
 * public  : getDescripcion    : Descripcion del ejercicio
 * public  : setDescripcion    : Descripcion del ejercicio
 * public  : getEscalaBorg    : Obtiene el valor de la escala Borg
 * public  : setEscalaBorg    : Setea el valor de la escala Borg
 * public  : getIdEjecucionEjercicio    : Obtiene el Id de ejecucion del ejercicio
 * public  : setIdEjecucionEjercicio    : Setea el Id de ejecucion del ejercicio
 *
 */
public class Model_ArrayTipoEntreno {


    /**
     * Sixteen String fields, ids included. Names and their ids are held side by side (exercise,
     * machine type, muscle group, priority, Borg scale), and nothing here keeps each pair
     * consistent.
     */
    private String idEjercicio;
    private String idTipoEntreno;
    private String idPrioridad;
    private String ejercicio;
    private String tipoMaquina;
    private String idTipoMaquina;
    private String img;
    private String idGrupoMuscular;
    private String video;
    private String idEscalaBorg;
    /**
     * Sex is stored as whatever text arrives. No set of allowed values is enforced here.
     */
    private String sexo;
    private String grupoMuscular;
    private String prioridad;
    private String descripcion;
    private String escalaBorg;
    /**
     * The execution id is separate from idEjercicio, and each is read from its own key.
     */
    private String idEjecucionEjercicio;


    /**
     * Sixteen String parameters in field order. Since they share one type, a misplaced argument
     * compiles and only shows up as wrong data.
     */
    public Model_ArrayTipoEntreno(String idEjercicio, String idTipoEntreno, String idPrioridad, String ejercicio, String tipoMaquina, String idTipoMaquina, String img, String idGrupoMuscular, String video, String idEscalaBorg, String sexo, String grupoMuscular, String prioridad, String descripcion, String escalaBorg, String idEjecucionEjercicio) {
        this.idEjercicio = idEjercicio;
        this.idTipoEntreno = idTipoEntreno;
        this.idPrioridad = idPrioridad;
        this.ejercicio = ejercicio;
        this.tipoMaquina = tipoMaquina;
        this.idTipoMaquina = idTipoMaquina;
        this.img = img;
        this.idGrupoMuscular = idGrupoMuscular;
        this.video = video;
        this.idEscalaBorg = idEscalaBorg;
        this.sexo = sexo;
        this.grupoMuscular = grupoMuscular;
        this.prioridad = prioridad;
        this.descripcion = descripcion;
        this.escalaBorg = escalaBorg;
        this.idEjecucionEjercicio = idEjecucionEjercicio;
    }


    /**
     * Every one of the sixteen keys must be present and match case exactly. The first missing key
     * throws JSONException and no object is returned.
     */
    public Model_ArrayTipoEntreno(JSONObject jsonObj) throws JSONException {
        this.idEjercicio           = jsonObj.getString("IdEjercicio");
        this.idTipoEntreno         = jsonObj.getString("IdTipoEntreno");
        this.idPrioridad           = jsonObj.getString("IdPrioridad");
        this.ejercicio             = jsonObj.getString("Ejercicio");
        this.tipoMaquina           = jsonObj.getString("TipoMaquina");
        this.idTipoMaquina         = jsonObj.getString("IdTipoMaquina");
        // The media keys are upper-case, "IMG" here and "VIDEO" below, unlike the mixed-case keys
        // around them.
        this.img                   = jsonObj.getString("IMG");
        this.idGrupoMuscular       = jsonObj.getString("IdGrupoMuscular");
        this.video                 = jsonObj.getString("VIDEO");
        this.idEscalaBorg          = jsonObj.getString("IdEscalaBorg");
        this.sexo                  = jsonObj.getString("Sexo");
        this.grupoMuscular         = jsonObj.getString("GrupoMuscular");
        this.prioridad             = jsonObj.getString("Prioridad");
        this.descripcion           = jsonObj.getString("Descripcion");
        this.escalaBorg            = jsonObj.getString("EscalaBorg");
        // Read last, but still required. A reply without it fails the whole parse even when the
        // other fifteen keys are present.
        this.idEjecucionEjercicio   = jsonObj.getString("IdEjecucionEjercicio");

    }




    public String getIdEjercicio() {
        return idEjercicio;
    }




    public void setIdEjercicio(String idEjercicio) {
        this.idEjercicio = idEjercicio;
    }




    public String getIdTipoEntreno() {
        return idTipoEntreno;
    }




    public void setIdTipoEntreno(String idTipoEntreno) {
        this.idTipoEntreno = idTipoEntreno;
    }




    public String getIdPrioridad() {
        return idPrioridad;
    }




    public void setIdPrioridad(String idPrioridad) {
        this.idPrioridad = idPrioridad;
    }




    public String getEjercicio() {
        return ejercicio;
    }




    public void setEjercicio(String ejercicio) {
        this.ejercicio = ejercicio;
    }




    public String getTipoMaquina() {
        return tipoMaquina;
    }




    public void setTipoMaquina(String tipoMaquina) {
        this.tipoMaquina = tipoMaquina;
    }




    public String getIdTipoMaquina() {
        return idTipoMaquina;
    }




    /**
     * Setting only the machine id leaves tipoMaquina holding the previous name.
     */
    public void setIdTipoMaquina(String idTipoMaquina) {
        this.idTipoMaquina = idTipoMaquina;
    }




    public String getImg() {
        return img;
    }




    public void setImg(String img) {
        this.img = img;
    }




    public String getIdGrupoMuscular() {
        return idGrupoMuscular;
    }




    public void setIdGrupoMuscular(String idGrupoMuscular) {
        this.idGrupoMuscular = idGrupoMuscular;
    }




    public String getVideo() {
        return video;
    }




    public void setVideo(String video) {
        this.video = video;
    }




    public String getIdEscalaBorg() {
        return idEscalaBorg;
    }




    /**
     * Changing only the id leaves escalaBorg holding the previous description.
     */
    public void setIdEscalaBorg(String idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }




    public String getSexo() {
        return sexo;
    }




    public void setSexo(String sexo) {
        this.sexo = sexo;
    }




    public String getGrupoMuscular() {
        return grupoMuscular;
    }




    public void setGrupoMuscular(String grupoMuscular) {
        this.grupoMuscular = grupoMuscular;
    }




    public String getPrioridad() {
        return prioridad;
    }




    public void setPrioridad(String prioridad) {
        this.prioridad = prioridad;
    }




    public String getDescripcion() {
        return descripcion;
    }




    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }




    public String getEscalaBorg() {
        return escalaBorg;
    }




    public void setEscalaBorg(String escalaBorg) {
        this.escalaBorg = escalaBorg;
    }




    public String getIdEjecucionEjercicio() {
        return idEjecucionEjercicio;
    }




    public void setIdEjecucionEjercicio(String idEjecucionEjercicio) {
        this.idEjecucionEjercicio = idEjecucionEjercicio;
    }


}// FIN>>Model_ArrayTipoEntreno ################################################################################
