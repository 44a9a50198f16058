/*
 * Holds a flat record of String values that are read and written only through plain getters and
 * setters, with no logic, parsing or validation of its own. One constructor fills every field from
 * a long positional argument list. A second constructor sets just controlSocios and
 * managerPerfilSocio and leaves every other field null until a setter runs. No method reads one
 * field to derive another, so each value comes back exactly as the last constructor argument or
 * setter call stored it. The class declares no equals, hashCode or toString, so those come from
 * Object and compare or print by identity.
 */
package com.Zaltalin.TgTablet.PermisosMenu;

/**
 * Because this class declares constructors, Java supplies no no-argument constructor, so every
 * instance must come from one of the two constructors below. Any code that builds objects
 * reflectively through a no-argument constructor therefore cannot create this type. Instances are
 * mutable: any holder of a reference can replace a value through its setter, and every other
 * holder sees the new value on its next get.
 */
public class Model_PermisosMenu {

    /**
     * controlSocios and managerPerfilSocio are declared first and are the only two fields the
     * short constructor sets. In the long constructor they sit far down the parameter list,
     * controlSocios just after LFConnect and managerPerfilSocio just after
     * restringirSociosRealacionados1, so the declaration order here is no guide to argument order.
     */
    private  String controlSocios;
    private  String managerPerfilSocio;
    private  String puedeTraducir;
    /**
     * Every field is a String, including those whose names begin with id. Identifiers therefore
     * arrive and leave as text, and any conversion to a number happens in the callers. So does the
     * handling of a value that is null, empty or not numeric, because nothing in this class checks
     * or converts them.
     */
    private  String id;
    private  String adminitrador;
    private  String idCentro;
    /**
     * The fields from bSocios onward whose names start with b are kept as raw strings rather than
     * booleans. This class never interprets them, so each caller decides which string means
     * enabled and how to treat null or an empty value. Two callers that test the same field
     * against different literals would read the same object differently.
     */
    private  String bSocios;
    private  String bEmpleados;
    private  String bCentro;
    private  String bMarketing;
    private  String bActividades;
    private  String bEjercicios;
    private  String bRutinas;
    private  String bInformes;
    private  String bFidelizacion;
    private  String bSoAlta;
    private  String bSoBaja;
    private  String bSoUni;
    private  String bSoListado;
    private  String bEmpLis;
    private  String bEmpPro;
    private  String bEmpVal;
    private  String bEmpAsig;
    private  String bEmpAsist;
    private  String bEmail;
    private  String bsms;
    private  String bPush;
    private  String bEncuestas;
    private  String bPubliRut;
    private  String bPubliKios;
    private  String bDatos;
    private  String bMaquinas;
    private  String bSalas;
    private  String bPermisos;
    private  String bCuentasEmail;
    private  String bFirmasEmail;
    private  String bAccesos;
    private  String bRutxMon;
    private  String bActDirg;
    private  String bAsistDirig;
    private  String bPlantillas;
    private  String validarAct;
    private  String edicionRut;
    private  String validarDiaActual;
    private  String pFitness;
    private  String pAdministrador;
    /**
     * filtroSocio, like its neighbours, is stored and returned unchanged. Any filtering based on
     * it must be done by whoever reads it through getFiltroSocio.
     */
    private  String filtroSocio;
    private  String edicionTareas;
    private  String verTareasTodos;
    private  String bPerfilTarea;
    private  String bTGCustom;
    private  String edicionActividades;
    private  String bSociosExtra;
    /**
     * solo_Mis_Rutinas and the campo_, tab_ and CMI_F_ fields keep underscores in their names, and
     * their accessors copy that exact spelling, as in getSolo_Mis_Rutinas. If one of these fields
     * is renamed, its getter and setter must be renamed with it or they no longer match.
     */
    private  String solo_Mis_Rutinas;
    /**
     * The campo_ group runs without a gap from campo_Email to campo_Marketing, twenty-two fields
     * in all. The long constructor takes them in this same declaration order, so the block can be
     * checked against the parameter list one name at a time.
     */
    private  String campo_Email;
    private  String campo_Clave;
    private  String campo_Usuario;
    private  String campo_Nombre;
    private  String campo_Apellidos;
    private  String campo_Sexo;
    private  String campo_Direccion;
    private  String campo_Nif;
    private  String campo_Pais;
    private  String campo_CP;
    private  String campo_Fecha_Nacimiento;
    private  String campo_Fijo;
    private  String campo_Movil;
    private  String campo_Idioma;
    private  String campo_Facebook;
    private  String campo_Profesion;
    private  String campo_Nivel_Actividad;
    private  String campo_Altura;
    private  String campo_Estilo;
    private  String campo_Observaciones;
    private  String campo_Capa_Extra;
    private  String campo_Marketing;
    /**
     * The eight tab_ fields, tab_Salud through tab_Entreno, also appear in the long constructor in
     * this declaration order, directly after campo_Marketing.
     */
    private  String tab_Salud;
    private  String tab_Objetivos;
    private  String tab_Analisis;
    private  String tab_Test;
    private  String tab_Marketing;
    private  String tab_Accesos;
    private  String tab_Valoracion;
    private  String tab_Entreno;
    /**
     * The four CMI_F_ fields start with capital letters. Under JavaBeans decapitalization, a name
     * whose first two characters are both upper case is kept as it is. The getters therefore yield
     * property names such as CMI_F_Tareas, identical to the field names.
     */
    private  String CMI_F_Tareas;
    private  String CMI_F_Fitness;
    private  String CMI_F_AADD;
    private  String CMI_F_COM_Usuario;
    private  String bEmpFicha;
    private  String bFacturacion;
    private  String bBancos;
    private  String superVisorChat;
    private  String bVentMostrador;
    private  String restringirSociosRelacionados;
    /**
     * The eleven bGestion fields, bGestionIdioma through bGestionWebInar, form one block. The long
     * constructor takes them in the same order, right after restringirSociosRelacionados.
     */
    private  String bGestionIdioma;
    private  String bGestionEmpleados;
    private  String bGestionCentros;
    private  String bGestionMaquinas;
    private  String bGestionRutinas;
    private  String bGestionGuardar;
    private  String bGestionCustom;
    private  String bGestionBajaCentro;
    private  String bGestionIntegracion;
    private  String bGestionModificarCentro;
    private  String bGestionWebInar;
    /**
     * idPermisoMaestro, idIdioma and idTgCustom are held as plain text like every other field.
     * Nothing here links them to other objects or checks that they refer to anything.
     */
    private  String idPermisoMaestro;
    private  String idIdioma;
    private  String idTgCustom;
    /**
     * LFConnect starts with two capital letters, so the JavaBeans property name derived from
     * getLFConnect stays LFConnect and matches the field.
     */
    private  String LFConnect;
    private  String tgCustom;
    private  String idEmpresa;
    private  String facturacion;
    private  String rExternas;
    /**
     * CountActualizacion is the only field here that starts with a capital letter followed by a
     * lower-case one. The JavaBeans property derived from getCountActualizacion is
     * countActualizacion, while a tool that maps objects by field name sees CountActualizacion.
     * Those two kinds of mapping disagree on this one key.
     */
    private  String CountActualizacion;
    private  String chat;
    private  String premios;
    private  String tareasActuales;
    private  String restringirSociosRealacionados1;
    /**
     * apiMandrill, loginDieta, passDieta and apiKeyDieta are ordinary String fields. The
     * constructor and setters store them unchanged, and their getters return them unchanged, the
     * same as every other value in this class.
     */
    private  String apiMandrill;
    private  String integracionDieta;
    private  String controlAccesoSesiones;
    private  String loginDieta;
    private  String passDieta;
    private  String bReservasTG;
    /**
     * bannerAccesoURL, bannerColor and URLSoporte are stored as free text. No format is checked,
     * so a malformed address or colour value is only noticed by the code that finally uses it.
     */
    private  String bannerAccesoURL;
    private  String bannerColor;
    private  String tipoSoporte;
    private  String URLSoporte;
    private  String informeJS;
    private  String apiKeyDieta;
    /**
     * zonaIana is kept as a String, not converted into any time-zone type. An unknown or misspelt
     * zone name is therefore only caught when a caller tries to parse it.
     */
    private  String zonaIana;


    /**
     * Copies each String argument into the field of the same name, with one assignment for each of
     * the 131 fields. Nothing is checked, so null or empty arguments are stored exactly as passed.
     * Every parameter has the same type, so the compiler cannot catch two arguments passed in
     * swapped positions; a caller must follow this exact order, which differs from the field order
     * for controlSocios and managerPerfilSocio. The 131 parameters plus the implicit this use 132
     * of the 255 parameter slots the JVM allows for one method.
     */
    public Model_PermisosMenu(String puedeTraducir, String id, String adminitrador, String idCentro, String bSocios, String bEmpleados, String bCentro, String bMarketing, String bActividades, String bEjercicios, String bRutinas, String bInformes, String bFidelizacion, String bSoAlta, String bSoBaja, String bSoUni, String bSoListado, String bEmpLis, String bEmpPro, String bEmpVal, String bEmpAsig, String bEmpAsist, String bEmail, String bsms, String bPush, String bEncuestas, String bPubliRut, String bPubliKios, String bDatos, String bMaquinas, String bSalas, String bPermisos, String bCuentasEmail, String bFirmasEmail, String bAccesos, String bRutxMon, String bActDirg, String bAsistDirig, String bPlantillas, String validarAct, String edicionRut, String validarDiaActual, String pFitness, String pAdministrador, String filtroSocio, String edicionTareas, String verTareasTodos, String bPerfilTarea, String bTGCustom, String edicionActividades, String bSociosExtra, String solo_Mis_Rutinas, String campo_Email, String campo_Clave, String campo_Usuario, String campo_Nombre, String campo_Apellidos, String campo_Sexo, String campo_Direccion, String campo_Nif, String campo_Pais, String campo_CP, String campo_Fecha_Nacimiento, String campo_Fijo, String campo_Movil, String campo_Idioma, String campo_Facebook, String campo_Profesion, String campo_Nivel_Actividad, String campo_Altura, String campo_Estilo, String campo_Observaciones, String campo_Capa_Extra, String campo_Marketing, String tab_Salud, String tab_Objetivos, String tab_Analisis, String tab_Test, String tab_Marketing, String tab_Accesos, String tab_Valoracion, String tab_Entreno, String CMI_F_Tareas, String CMI_F_Fitness, String CMI_F_AADD, String CMI_F_COM_Usuario, String bEmpFicha, String bFacturacion, String bBancos, String superVisorChat, String bVentMostrador, String restringirSociosRelacionados, String bGestionIdioma, String bGestionEmpleados, String bGestionCentros, String bGestionMaquinas, String bGestionRutinas, String bGestionGuardar, String bGestionCustom, String bGestionBajaCentro, String bGestionIntegracion, String bGestionModificarCentro, String bGestionWebInar, String idPermisoMaestro, String idIdioma, String idTgCustom, String LFConnect, String controlSocios, String tgCustom, String idEmpresa, String facturacion, String rExternas, String countActualizacion, String chat, String premios, String tareasActuales, String restringirSociosRealacionados1, String managerPerfilSocio,String apiMandrill,String integracionDieta,String controlAccesoSesiones,String loginDieta,String passDieta, String bReservasTG, String bannerAccesoURL,String bannerColor, String tipoSoporte, String URLSoporte, String informeJS,String apiKeyDieta,String zonaIana) {
        // The assignments follow the parameter list, not the field list. That is why controlSocios
        // is set further down, between LFConnect and tgCustom, rather than first.
        this.puedeTraducir = puedeTraducir;
        this.id = id;
        this.adminitrador = adminitrador;
        this.idCentro = idCentro;
        this.bSocios = bSocios;
        this.bEmpleados = bEmpleados;
        this.bCentro = bCentro;
        this.bMarketing = bMarketing;
        this.bActividades = bActividades;
        this.bEjercicios = bEjercicios;
        this.bRutinas = bRutinas;
        this.bInformes = bInformes;
        this.bFidelizacion = bFidelizacion;
        this.bSoAlta = bSoAlta;
        this.bSoBaja = bSoBaja;
        this.bSoUni = bSoUni;
        this.bSoListado = bSoListado;
        this.bEmpLis = bEmpLis;
        this.bEmpPro = bEmpPro;
        this.bEmpVal = bEmpVal;
        this.bEmpAsig = bEmpAsig;
        this.bEmpAsist = bEmpAsist;
        this.bEmail = bEmail;
        this.bsms = bsms;
        this.bPush = bPush;
        this.bEncuestas = bEncuestas;
        this.bPubliRut = bPubliRut;
        this.bPubliKios = bPubliKios;
        this.bDatos = bDatos;
        this.bMaquinas = bMaquinas;
        this.bSalas = bSalas;
        this.bPermisos = bPermisos;
        this.bCuentasEmail = bCuentasEmail;
        this.bFirmasEmail = bFirmasEmail;
        this.bAccesos = bAccesos;
        this.bRutxMon = bRutxMon;
        this.bActDirg = bActDirg;
        this.bAsistDirig = bAsistDirig;
        this.bPlantillas = bPlantillas;
        this.validarAct = validarAct;
        this.edicionRut = edicionRut;
        this.validarDiaActual = validarDiaActual;
        this.pFitness = pFitness;
        this.pAdministrador = pAdministrador;
        this.filtroSocio = filtroSocio;
        this.edicionTareas = edicionTareas;
        this.verTareasTodos = verTareasTodos;
        this.bPerfilTarea = bPerfilTarea;
        this.bTGCustom = bTGCustom;
        this.edicionActividades = edicionActividades;
        this.bSociosExtra = bSociosExtra;
        this.solo_Mis_Rutinas = solo_Mis_Rutinas;
        this.campo_Email = campo_Email;
        this.campo_Clave = campo_Clave;
        this.campo_Usuario = campo_Usuario;
        this.campo_Nombre = campo_Nombre;
        this.campo_Apellidos = campo_Apellidos;
        this.campo_Sexo = campo_Sexo;
        this.campo_Direccion = campo_Direccion;
        this.campo_Nif = campo_Nif;
        this.campo_Pais = campo_Pais;
        this.campo_CP = campo_CP;
        this.campo_Fecha_Nacimiento = campo_Fecha_Nacimiento;
        this.campo_Fijo = campo_Fijo;
        this.campo_Movil = campo_Movil;
        this.campo_Idioma = campo_Idioma;
        this.campo_Facebook = campo_Facebook;
        this.campo_Profesion = campo_Profesion;
        this.campo_Nivel_Actividad = campo_Nivel_Actividad;
        this.campo_Altura = campo_Altura;
        this.campo_Estilo = campo_Estilo;
        this.campo_Observaciones = campo_Observaciones;
        this.campo_Capa_Extra = campo_Capa_Extra;
        this.campo_Marketing = campo_Marketing;
        this.tab_Salud = tab_Salud;
        this.tab_Objetivos = tab_Objetivos;
        this.tab_Analisis = tab_Analisis;
        this.tab_Test = tab_Test;
        this.tab_Marketing = tab_Marketing;
        this.tab_Accesos = tab_Accesos;
        this.tab_Valoracion = tab_Valoracion;
        this.tab_Entreno = tab_Entreno;
        this.CMI_F_Tareas = CMI_F_Tareas;
        this.CMI_F_Fitness = CMI_F_Fitness;
        this.CMI_F_AADD = CMI_F_AADD;
        this.CMI_F_COM_Usuario = CMI_F_COM_Usuario;
        this.bEmpFicha = bEmpFicha;
        this.bFacturacion = bFacturacion;
        this.bBancos = bBancos;
        this.superVisorChat = superVisorChat;
        this.bVentMostrador = bVentMostrador;
        // restringirSociosRelacionados is set here from its own argument.
        // restringirSociosRealacionados1 is a separate field set further down from a separate
        // argument, and one is never copied into the other.
        this.restringirSociosRelacionados = restringirSociosRelacionados;
        this.bGestionIdioma = bGestionIdioma;
        this.bGestionEmpleados = bGestionEmpleados;
        this.bGestionCentros = bGestionCentros;
        this.bGestionMaquinas = bGestionMaquinas;
        this.bGestionRutinas = bGestionRutinas;
        this.bGestionGuardar = bGestionGuardar;
        this.bGestionCustom = bGestionCustom;
        this.bGestionBajaCentro = bGestionBajaCentro;
        this.bGestionIntegracion = bGestionIntegracion;
        this.bGestionModificarCentro = bGestionModificarCentro;
        this.bGestionWebInar = bGestionWebInar;
        this.idPermisoMaestro = idPermisoMaestro;
        this.idIdioma = idIdioma;
        this.idTgCustom = idTgCustom;
        this.LFConnect = LFConnect;
        // controlSocios is assigned here, at its position in the parameter list, even though it is
        // the first field declared in the class.
        this.controlSocios = controlSocios;
        this.tgCustom = tgCustom;
        this.idEmpresa = idEmpresa;
        this.facturacion = facturacion;
        this.rExternas = rExternas;
        // No this. is needed because the field CountActualizacion and the parameter
        // countActualizacion differ in case, so the bare name already refers to the field. Writing
        // countActualizacion = countActualizacion instead would assign the parameter to itself and
        // leave the field null.
        CountActualizacion = countActualizacion;
        this.chat = chat;
        this.premios = premios;
        this.tareasActuales = tareasActuales;
        this.restringirSociosRealacionados1 = restringirSociosRealacionados1;
        // managerPerfilSocio follows restringirSociosRealacionados1 in the argument list. The
        // short constructor, by contrast, takes it as its second and last argument.
        this.managerPerfilSocio = managerPerfilSocio;
        this.apiMandrill = apiMandrill;
        this.integracionDieta = integracionDieta;
        this.controlAccesoSesiones = controlAccesoSesiones;
        this.loginDieta = loginDieta;
        this.passDieta = passDieta;
        this.bReservasTG = bReservasTG;
        this.bannerAccesoURL = bannerAccesoURL;
        this.bannerColor = bannerColor;
        this.tipoSoporte = tipoSoporte;
        this.URLSoporte = URLSoporte;
        this.informeJS = informeJS;
        this.apiKeyDieta = apiKeyDieta;
        // zonaIana is the final argument. Adding a field to this constructor means appending a
        // parameter and an assignment here and updating every call site, because no other overload
        // fills the remaining fields.
        this.zonaIana = zonaIana;
    }

    /**
     * Sets only controlSocios and managerPerfilSocio, in that order; the other 129 fields keep
     * Java's default of null. For example, getId() or getbSocios() on an object built here returns
     * null, and calling any method such as equals on that returned null throws
     * NullPointerException. Callers that use this constructor and then read other fields must
     * either call the matching setters first or be ready for null.
     */
    public Model_PermisosMenu(String controlSocios,String managerPerfilSocio) {
        this.controlSocios = controlSocios;
        this.managerPerfilSocio = managerPerfilSocio;
    }


    /**
     * Each getter returns the stored reference directly and each setter replaces it, with no
     * copying, trimming or null check. Because String is immutable, a value obtained from a getter
     * cannot change the object; only a setter can.
     */
    public String getPuedeTraducir() {
        return puedeTraducir;
    }

    /**
     * Accepts any value, including null or an empty string, and overwrites the previous one
     * without notifying anyone. Objects that share this instance see the new value on their next
     * read.
     */
    public void setPuedeTraducir(String puedeTraducir) {
        this.puedeTraducir = puedeTraducir;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdminitrador() {
        return adminitrador;
    }

    public void setAdminitrador(String adminitrador) {
        this.adminitrador = adminitrador;
    }

    public String getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(String idCentro) {
        this.idCentro = idCentro;
    }

    /**
     * Accessors for the b-prefixed fields keep a lower-case b right after get, as in getbSocios.
     * JavaBeans decapitalization leaves bSocios unchanged, so the property name equals the field
     * name and bean-based and field-based mapping agree on it.
     */
    public String getbSocios() {
        return bSocios;
    }

    public void setbSocios(String bSocios) {
        this.bSocios = bSocios;
    }

    public String getbEmpleados() {
        return bEmpleados;
    }

    public void setbEmpleados(String bEmpleados) {
        this.bEmpleados = bEmpleados;
    }

    public String getbCentro() {
        return bCentro;
    }

    public void setbCentro(String bCentro) {
        this.bCentro = bCentro;
    }

    public String getbMarketing() {
        return bMarketing;
    }

    public void setbMarketing(String bMarketing) {
        this.bMarketing = bMarketing;
    }

    public String getbActividades() {
        return bActividades;
    }

    public void setbActividades(String bActividades) {
        this.bActividades = bActividades;
    }

    public String getbEjercicios() {
        return bEjercicios;
    }

    public void setbEjercicios(String bEjercicios) {
        this.bEjercicios = bEjercicios;
    }

    public String getbRutinas() {
        return bRutinas;
    }

    public void setbRutinas(String bRutinas) {
        this.bRutinas = bRutinas;
    }

    public String getbInformes() {
        return bInformes;
    }

    public void setbInformes(String bInformes) {
        this.bInformes = bInformes;
    }

    public String getbFidelizacion() {
        return bFidelizacion;
    }

    public void setbFidelizacion(String bFidelizacion) {
        this.bFidelizacion = bFidelizacion;
    }

    public String getbSoAlta() {
        return bSoAlta;
    }

    public void setbSoAlta(String bSoAlta) {
        this.bSoAlta = bSoAlta;
    }

    public String getbSoBaja() {
        return bSoBaja;
    }

    public void setbSoBaja(String bSoBaja) {
        this.bSoBaja = bSoBaja;
    }

    public String getbSoUni() {
        return bSoUni;
    }

    public void setbSoUni(String bSoUni) {
        this.bSoUni = bSoUni;
    }

    public String getbSoListado() {
        return bSoListado;
    }

    public void setbSoListado(String bSoListado) {
        this.bSoListado = bSoListado;
    }

    public String getbEmpLis() {
        return bEmpLis;
    }

    public void setbEmpLis(String bEmpLis) {
        this.bEmpLis = bEmpLis;
    }

    public String getbEmpPro() {
        return bEmpPro;
    }

    public void setbEmpPro(String bEmpPro) {
        this.bEmpPro = bEmpPro;
    }

    public String getbEmpVal() {
        return bEmpVal;
    }

    public void setbEmpVal(String bEmpVal) {
        this.bEmpVal = bEmpVal;
    }

    public String getbEmpAsig() {
        return bEmpAsig;
    }

    public void setbEmpAsig(String bEmpAsig) {
        this.bEmpAsig = bEmpAsig;
    }

    public String getbEmpAsist() {
        return bEmpAsist;
    }

    public void setbEmpAsist(String bEmpAsist) {
        this.bEmpAsist = bEmpAsist;
    }

    public String getbEmail() {
        return bEmail;
    }

    public void setbEmail(String bEmail) {
        this.bEmail = bEmail;
    }

    /**
     * This getter capitalizes the first letter of the field, getBsms for bsms, unlike the getb
     * pattern of its neighbours. Decapitalization turns Bsms back into bsms, so the property name
     * still equals the field name.
     */
    public String getBsms() {
        return bsms;
    }

    public void setBsms(String bsms) {
        this.bsms = bsms;
    }

    public String getbPush() {
        return bPush;
    }

    public void setbPush(String bPush) {
        this.bPush = bPush;
    }

    public String getbEncuestas() {
        return bEncuestas;
    }

    public void setbEncuestas(String bEncuestas) {
        this.bEncuestas = bEncuestas;
    }

    public String getbPubliRut() {
        return bPubliRut;
    }

    public void setbPubliRut(String bPubliRut) {
        this.bPubliRut = bPubliRut;
    }

    public String getbPubliKios() {
        return bPubliKios;
    }

    public void setbPubliKios(String bPubliKios) {
        this.bPubliKios = bPubliKios;
    }

    public String getbDatos() {
        return bDatos;
    }

    public void setbDatos(String bDatos) {
        this.bDatos = bDatos;
    }

    public String getbMaquinas() {
        return bMaquinas;
    }

    public void setbMaquinas(String bMaquinas) {
        this.bMaquinas = bMaquinas;
    }

    public String getbSalas() {
        return bSalas;
    }

    public void setbSalas(String bSalas) {
        this.bSalas = bSalas;
    }

    public String getbPermisos() {
        return bPermisos;
    }

    public void setbPermisos(String bPermisos) {
        this.bPermisos = bPermisos;
    }

    public String getbCuentasEmail() {
        return bCuentasEmail;
    }

    public void setbCuentasEmail(String bCuentasEmail) {
        this.bCuentasEmail = bCuentasEmail;
    }

    public String getbFirmasEmail() {
        return bFirmasEmail;
    }

    public void setbFirmasEmail(String bFirmasEmail) {
        this.bFirmasEmail = bFirmasEmail;
    }

    public String getbAccesos() {
        return bAccesos;
    }

    public void setbAccesos(String bAccesos) {
        this.bAccesos = bAccesos;
    }

    public String getbRutxMon() {
        return bRutxMon;
    }

    public void setbRutxMon(String bRutxMon) {
        this.bRutxMon = bRutxMon;
    }

    public String getbActDirg() {
        return bActDirg;
    }

    public void setbActDirg(String bActDirg) {
        this.bActDirg = bActDirg;
    }

    public String getbAsistDirig() {
        return bAsistDirig;
    }

    public void setbAsistDirig(String bAsistDirig) {
        this.bAsistDirig = bAsistDirig;
    }

    public String getbPlantillas() {
        return bPlantillas;
    }

    public void setbPlantillas(String bPlantillas) {
        this.bPlantillas = bPlantillas;
    }

    public String getValidarAct() {
        return validarAct;
    }

    public void setValidarAct(String validarAct) {
        this.validarAct = validarAct;
    }

    public String getEdicionRut() {
        return edicionRut;
    }

    public void setEdicionRut(String edicionRut) {
        this.edicionRut = edicionRut;
    }

    public String getValidarDiaActual() {
        return validarDiaActual;
    }

    public void setValidarDiaActual(String validarDiaActual) {
        this.validarDiaActual = validarDiaActual;
    }

    /**
     * The single lower-case p after get follows the same pattern as the b accessors. The derived
     * property name pFitness equals the field name.
     */
    public String getpFitness() {
        return pFitness;
    }

    public void setpFitness(String pFitness) {
        this.pFitness = pFitness;
    }

    public String getpAdministrador() {
        return pAdministrador;
    }

    public void setpAdministrador(String pAdministrador) {
        this.pAdministrador = pAdministrador;
    }

    public String getFiltroSocio() {
        return filtroSocio;
    }

    public void setFiltroSocio(String filtroSocio) {
        this.filtroSocio = filtroSocio;
    }

    public String getEdicionTareas() {
        return edicionTareas;
    }

    public void setEdicionTareas(String edicionTareas) {
        this.edicionTareas = edicionTareas;
    }

    public String getVerTareasTodos() {
        return verTareasTodos;
    }

    public void setVerTareasTodos(String verTareasTodos) {
        this.verTareasTodos = verTareasTodos;
    }

    public String getbPerfilTarea() {
        return bPerfilTarea;
    }

    public void setbPerfilTarea(String bPerfilTarea) {
        this.bPerfilTarea = bPerfilTarea;
    }

    public String getbTGCustom() {
        return bTGCustom;
    }

    public void setbTGCustom(String bTGCustom) {
        this.bTGCustom = bTGCustom;
    }

    public String getEdicionActividades() {
        return edicionActividades;
    }

    public void setEdicionActividades(String edicionActividades) {
        this.edicionActividades = edicionActividades;
    }

    public String getbSociosExtra() {
        return bSociosExtra;
    }

    public void setbSociosExtra(String bSociosExtra) {
        this.bSociosExtra = bSociosExtra;
    }

    /**
     * Decapitalizing Solo_Mis_Rutinas lowers only its first letter, giving solo_Mis_Rutinas, which
     * equals the field. The underscores pass through unchanged.
     */
    public String getSolo_Mis_Rutinas() {
        return solo_Mis_Rutinas;
    }

    public void setSolo_Mis_Rutinas(String solo_Mis_Rutinas) {
        this.solo_Mis_Rutinas = solo_Mis_Rutinas;
    }

    public String getCampo_Email() {
        return campo_Email;
    }

    public void setCampo_Email(String campo_Email) {
        this.campo_Email = campo_Email;
    }

    public String getCampo_Clave() {
        return campo_Clave;
    }

    public void setCampo_Clave(String campo_Clave) {
        this.campo_Clave = campo_Clave;
    }

    public String getCampo_Usuario() {
        return campo_Usuario;
    }

    public void setCampo_Usuario(String campo_Usuario) {
        this.campo_Usuario = campo_Usuario;
    }

    public String getCampo_Nombre() {
        return campo_Nombre;
    }

    public void setCampo_Nombre(String campo_Nombre) {
        this.campo_Nombre = campo_Nombre;
    }

    public String getCampo_Apellidos() {
        return campo_Apellidos;
    }

    public void setCampo_Apellidos(String campo_Apellidos) {
        this.campo_Apellidos = campo_Apellidos;
    }

    public String getCampo_Sexo() {
        return campo_Sexo;
    }

    public void setCampo_Sexo(String campo_Sexo) {
        this.campo_Sexo = campo_Sexo;
    }

    public String getCampo_Direccion() {
        return campo_Direccion;
    }

    public void setCampo_Direccion(String campo_Direccion) {
        this.campo_Direccion = campo_Direccion;
    }

    public String getCampo_Nif() {
        return campo_Nif;
    }

    public void setCampo_Nif(String campo_Nif) {
        this.campo_Nif = campo_Nif;
    }

    public String getCampo_Pais() {
        return campo_Pais;
    }

    public void setCampo_Pais(String campo_Pais) {
        this.campo_Pais = campo_Pais;
    }

    public String getCampo_CP() {
        return campo_CP;
    }

    public void setCampo_CP(String campo_CP) {
        this.campo_CP = campo_CP;
    }

    public String getCampo_Fecha_Nacimiento() {
        return campo_Fecha_Nacimiento;
    }

    public void setCampo_Fecha_Nacimiento(String campo_Fecha_Nacimiento) {
        this.campo_Fecha_Nacimiento = campo_Fecha_Nacimiento;
    }

    public String getCampo_Fijo() {
        return campo_Fijo;
    }

    public void setCampo_Fijo(String campo_Fijo) {
        this.campo_Fijo = campo_Fijo;
    }

    public String getCampo_Movil() {
        return campo_Movil;
    }

    public void setCampo_Movil(String campo_Movil) {
        this.campo_Movil = campo_Movil;
    }

    public String getCampo_Idioma() {
        return campo_Idioma;
    }

    public void setCampo_Idioma(String campo_Idioma) {
        this.campo_Idioma = campo_Idioma;
    }

    public String getCampo_Facebook() {
        return campo_Facebook;
    }

    public void setCampo_Facebook(String campo_Facebook) {
        this.campo_Facebook = campo_Facebook;
    }

    public String getCampo_Profesion() {
        return campo_Profesion;
    }

    public void setCampo_Profesion(String campo_Profesion) {
        this.campo_Profesion = campo_Profesion;
    }

    public String getCampo_Nivel_Actividad() {
        return campo_Nivel_Actividad;
    }

    public void setCampo_Nivel_Actividad(String campo_Nivel_Actividad) {
        this.campo_Nivel_Actividad = campo_Nivel_Actividad;
    }

    public String getCampo_Altura() {
        return campo_Altura;
    }

    public void setCampo_Altura(String campo_Altura) {
        this.campo_Altura = campo_Altura;
    }

    public String getCampo_Estilo() {
        return campo_Estilo;
    }

    public void setCampo_Estilo(String campo_Estilo) {
        this.campo_Estilo = campo_Estilo;
    }

    public String getCampo_Observaciones() {
        return campo_Observaciones;
    }

    public void setCampo_Observaciones(String campo_Observaciones) {
        this.campo_Observaciones = campo_Observaciones;
    }

    public String getCampo_Capa_Extra() {
        return campo_Capa_Extra;
    }

    public void setCampo_Capa_Extra(String campo_Capa_Extra) {
        this.campo_Capa_Extra = campo_Capa_Extra;
    }

    public String getCampo_Marketing() {
        return campo_Marketing;
    }

    public void setCampo_Marketing(String campo_Marketing) {
        this.campo_Marketing = campo_Marketing;
    }

    public String getTab_Salud() {
        return tab_Salud;
    }

    public void setTab_Salud(String tab_Salud) {
        this.tab_Salud = tab_Salud;
    }

    public String getTab_Objetivos() {
        return tab_Objetivos;
    }

    public void setTab_Objetivos(String tab_Objetivos) {
        this.tab_Objetivos = tab_Objetivos;
    }

    public String getTab_Analisis() {
        return tab_Analisis;
    }

    public void setTab_Analisis(String tab_Analisis) {
        this.tab_Analisis = tab_Analisis;
    }

    public String getTab_Test() {
        return tab_Test;
    }

    public void setTab_Test(String tab_Test) {
        this.tab_Test = tab_Test;
    }

    public String getTab_Marketing() {
        return tab_Marketing;
    }

    public void setTab_Marketing(String tab_Marketing) {
        this.tab_Marketing = tab_Marketing;
    }

    public String getTab_Accesos() {
        return tab_Accesos;
    }

    public void setTab_Accesos(String tab_Accesos) {
        this.tab_Accesos = tab_Accesos;
    }

    public String getTab_Valoracion() {
        return tab_Valoracion;
    }

    public void setTab_Valoracion(String tab_Valoracion) {
        this.tab_Valoracion = tab_Valoracion;
    }

    public String getTab_Entreno() {
        return tab_Entreno;
    }

    public void setTab_Entreno(String tab_Entreno) {
        this.tab_Entreno = tab_Entreno;
    }

    /**
     * CMI begins with two capitals, so the property name derived from this getter is CMI_F_Tareas
     * unchanged. The same holds for the other three CMI_F_ accessors below.
     */
    public String getCMI_F_Tareas() {
        return CMI_F_Tareas;
    }

    public void setCMI_F_Tareas(String CMI_F_Tareas) {
        this.CMI_F_Tareas = CMI_F_Tareas;
    }

    public String getCMI_F_Fitness() {
        return CMI_F_Fitness;
    }

    public void setCMI_F_Fitness(String CMI_F_Fitness) {
        this.CMI_F_Fitness = CMI_F_Fitness;
    }

    public String getCMI_F_AADD() {
        return CMI_F_AADD;
    }

    public void setCMI_F_AADD(String CMI_F_AADD) {
        this.CMI_F_AADD = CMI_F_AADD;
    }

    public String getCMI_F_COM_Usuario() {
        return CMI_F_COM_Usuario;
    }

    public void setCMI_F_COM_Usuario(String CMI_F_COM_Usuario) {
        this.CMI_F_COM_Usuario = CMI_F_COM_Usuario;
    }

    public String getbEmpFicha() {
        return bEmpFicha;
    }

    public void setbEmpFicha(String bEmpFicha) {
        this.bEmpFicha = bEmpFicha;
    }

    public String getbFacturacion() {
        return bFacturacion;
    }

    public void setbFacturacion(String bFacturacion) {
        this.bFacturacion = bFacturacion;
    }

    public String getbBancos() {
        return bBancos;
    }

    public void setbBancos(String bBancos) {
        this.bBancos = bBancos;
    }

    public String getSuperVisorChat() {
        return superVisorChat;
    }

    public void setSuperVisorChat(String superVisorChat) {
        this.superVisorChat = superVisorChat;
    }

    public String getbVentMostrador() {
        return bVentMostrador;
    }

    public void setbVentMostrador(String bVentMostrador) {
        this.bVentMostrador = bVentMostrador;
    }

    /**
     * Reads only restringirSociosRelacionados. Setting restringirSociosRealacionados1 through its
     * own setter leaves this value unchanged, and the reverse is also true.
     */
    public String getRestringirSociosRelacionados() {
        return restringirSociosRelacionados;
    }

    public void setRestringirSociosRelacionados(String restringirSociosRelacionados) {
        this.restringirSociosRelacionados = restringirSociosRelacionados;
    }

    /**
     * The bGestion getters and setters follow the getb pattern. Each one touches exactly one
     * field, so changing one of these values never alters another.
     */
    public String getbGestionIdioma() {
        return bGestionIdioma;
    }

    public void setbGestionIdioma(String bGestionIdioma) {
        this.bGestionIdioma = bGestionIdioma;
    }

    public String getbGestionEmpleados() {
        return bGestionEmpleados;
    }

    public void setbGestionEmpleados(String bGestionEmpleados) {
        this.bGestionEmpleados = bGestionEmpleados;
    }

    public String getbGestionCentros() {
        return bGestionCentros;
    }

    public void setbGestionCentros(String bGestionCentros) {
        this.bGestionCentros = bGestionCentros;
    }

    public String getbGestionMaquinas() {
        return bGestionMaquinas;
    }

    public void setbGestionMaquinas(String bGestionMaquinas) {
        this.bGestionMaquinas = bGestionMaquinas;
    }

    public String getbGestionRutinas() {
        return bGestionRutinas;
    }

    public void setbGestionRutinas(String bGestionRutinas) {
        this.bGestionRutinas = bGestionRutinas;
    }

    public String getbGestionGuardar() {
        return bGestionGuardar;
    }

    public void setbGestionGuardar(String bGestionGuardar) {
        this.bGestionGuardar = bGestionGuardar;
    }

    public String getbGestionCustom() {
        return bGestionCustom;
    }

    public void setbGestionCustom(String bGestionCustom) {
        this.bGestionCustom = bGestionCustom;
    }

    public String getbGestionBajaCentro() {
        return bGestionBajaCentro;
    }

    public void setbGestionBajaCentro(String bGestionBajaCentro) {
        this.bGestionBajaCentro = bGestionBajaCentro;
    }

    public String getbGestionIntegracion() {
        return bGestionIntegracion;
    }

    public void setbGestionIntegracion(String bGestionIntegracion) {
        this.bGestionIntegracion = bGestionIntegracion;
    }

    public String getbGestionModificarCentro() {
        return bGestionModificarCentro;
    }

    public void setbGestionModificarCentro(String bGestionModificarCentro) {
        this.bGestionModificarCentro = bGestionModificarCentro;
    }

    public String getbGestionWebInar() {
        return bGestionWebInar;
    }

    public void setbGestionWebInar(String bGestionWebInar) {
        this.bGestionWebInar = bGestionWebInar;
    }

    /**
     * Returns idPermisoMaestro as text. Resolving it to anything else is up to the caller, since
     * this class holds no reference to other objects.
     */
    public String getIdPermisoMaestro() {
        return idPermisoMaestro;
    }

    public void setIdPermisoMaestro(String idPermisoMaestro) {
        this.idPermisoMaestro = idPermisoMaestro;
    }

    public String getIdIdioma() {
        return idIdioma;
    }

    public void setIdIdioma(String idIdioma) {
        this.idIdioma = idIdioma;
    }

    public String getIdTgCustom() {
        return idTgCustom;
    }

    public void setIdTgCustom(String idTgCustom) {
        this.idTgCustom = idTgCustom;
    }

    public String getLFConnect() {
        return LFConnect;
    }

    public void setLFConnect(String LFConnect) {
        this.LFConnect = LFConnect;
    }

    public String getControlSocios() {
        return controlSocios;
    }

    public void setControlSocios(String controlSocios) {
        this.controlSocios = controlSocios;
    }

    public String getTgCustom() {
        return tgCustom;
    }

    public void setTgCustom(String tgCustom) {
        this.tgCustom = tgCustom;
    }

    public String getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(String idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getFacturacion() {
        return facturacion;
    }

    public void setFacturacion(String facturacion) {
        this.facturacion = facturacion;
    }

    /**
     * The lower-case r after get gives the property name rExternas, equal to the field name, just
     * as with the b and p accessors.
     */
    public String getrExternas() {
        return rExternas;
    }

    public void setrExternas(String rExternas) {
        this.rExternas = rExternas;
    }

    /**
     * The derived JavaBeans property here is countActualizacion, while the field is
     * CountActualizacion. For example, a bean-based mapper writes the key countActualizacion and a
     * field-based mapper writes CountActualizacion for the same object.
     */
    public String getCountActualizacion() {
        return CountActualizacion;
    }

    /**
     * Assigns the field by its bare name, relying on the difference in case from the parameter. If
     * the parameter were renamed to CountActualizacion, it would shadow the field and this line
     * would change nothing.
     */
    public void setCountActualizacion(String countActualizacion) {
        CountActualizacion = countActualizacion;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getPremios() {
        return premios;
    }

    public void setPremios(String premios) {
        this.premios = premios;
    }

    public String getTareasActuales() {
        return tareasActuales;
    }

    public void setTareasActuales(String tareasActuales) {
        this.tareasActuales = tareasActuales;
    }

    /**
     * Returns restringirSociosRealacionados1 only, which is independent of
     * restringirSociosRelacionados. A caller that needs both must read both.
     */
    public String getRestringirSociosRealacionados1() {
        return restringirSociosRealacionados1;
    }

    public void setRestringirSociosRealacionados1(String restringirSociosRealacionados1) {
        this.restringirSociosRealacionados1 = restringirSociosRealacionados1;
    }

    public String getManagerPerfilSocio() {
        return managerPerfilSocio;
    }

    public void setManagerPerfilSocio(String managerPerfilSocio) {
        this.managerPerfilSocio = managerPerfilSocio;
    }

    public String getApiMandrill() {
        return apiMandrill;
    }

    public void setApiMandrill(String apiMandrill) {
        this.apiMandrill = apiMandrill;
    }

    public String getIntegracionDieta() {
        return integracionDieta;
    }

    public void setIntegracionDieta(String integracionDieta) {
        this.integracionDieta = integracionDieta;
    }

    public String getControlAccesoSesiones() {
        return controlAccesoSesiones;
    }

    public void setControlAccesoSesiones(String controlAccesoSesiones) {
        this.controlAccesoSesiones = controlAccesoSesiones;
    }

    public String getLoginDieta() {
        return loginDieta;
    }

    public void setLoginDieta(String loginDieta) {
        this.loginDieta = loginDieta;
    }

    /**
     * Returns the stored value exactly as it was given to the constructor or to setPassDieta.
     * Nothing in between transforms it.
     */
    public String getPassDieta() {
        return passDieta;
    }

    public void setPassDieta(String passDieta) {
        this.passDieta = passDieta;
    }

    public String getbReservasTG() {
        return bReservasTG;
    }

    public void setbReservasTG(String bReservasTG) {
        this.bReservasTG = bReservasTG;
    }

    public String getBannerAccesoURL() {
        return bannerAccesoURL;
    }

    public void setBannerAccesoURL(String bannerAccesoURL) {
        this.bannerAccesoURL = bannerAccesoURL;
    }

    public String getBannerColor() {
        return bannerColor;
    }

    public void setBannerColor(String bannerColor) {
        this.bannerColor = bannerColor;
    }

    public String getTipoSoporte() {
        return tipoSoporte;
    }

    public void setTipoSoporte(String tipoSoporte) {
        this.tipoSoporte = tipoSoporte;
    }

    /**
     * URLSoporte starts with two capitals, so the derived property name stays URLSoporte and
     * matches the field.
     */
    public String getURLSoporte() {
        return URLSoporte;
    }

    public void setURLSoporte(String URLSoporte) {
        this.URLSoporte = URLSoporte;
    }

    public String getInformeJS() {
        return informeJS;
    }

    public void setInformeJS(String informeJS) {
        this.informeJS = informeJS;
    }

    public String getApiKeyDieta() {
        return apiKeyDieta;
    }

    public void setApiKeyDieta(String apiKeyDieta) {
        this.apiKeyDieta = apiKeyDieta;
    }

    /**
     * Returns whatever string was stored, or null if the short constructor was used and
     * setZonaIana was never called.
     */
    public String getZonaIana() {
        return zonaIana;
    }

    /**
     * Takes any string without checking that it names a real zone. Validation is left to whoever
     * later converts it.
     */
    public void setZonaIana(String zonaIana) {
        this.zonaIana = zonaIana;
    }
}
