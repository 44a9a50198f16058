/*
 * Books a chosen member onto one numbered seat of a scheduled session and shows the session's
 * current bookings. onCreate reads the token and centre id from preferences and finds the views.
 * Each onResume takes the first item of the intent list and the weekday number, stores that day's
 * slot fields and posts the schedule request. Its reply is parsed by procesarDatosHorario into
 * seat states, the monitor spinner and the bookings list. Typing three or more characters asks the
 * server for matching members. Picking one and pressing the button opens a seat grid dialog, and
 * validating posts a booking whose reply goes through the same parser.
 */
package com.Zaltalin.TgTablet.Reservas;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_FiltroSocios_Reservas;
import com.Zaltalin.TgTablet.Adapter.Adapter_GridView_Reservas_Puestos;
import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoReservas;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The action bar is set up through getActionBar() in cabecera, and all server calls go through the
 * request queue held by ApplicationSingleton under a per-task tag.
 */
public class Vista_ReservarActividad_ConPuestos extends FragmentActivity {

    //region VARIABLES

    // VARIABLES
    private Context context;
    /**
     * Read once in onCreate from the "IdCentro" preference, with 0 when it is absent; its string
     * form valIdCentro is what every request sends in the X-idcentro header.
     */
    private int idCentro;
    /**
     * The valor* slot fields are filled by asignarDatos and reused by the member search and
     * booking requests. valorNumAsientoSelect holds a 1-based seat number as text, with "" meaning
     * no seat is chosen. idSocioSelect and nombreSocioSelect are set together when a suggestion is
     * picked.
     */
    private String token, query = "", valIdCentro, valorIdHorarioActividad = "", valorMinuto = "", valorHora = "",
            valorDay = "", valorMonth ="", valorYear = "", valorNumAsientoSelect= "", idSocioSelect = "",
            nombreSocioSelect = "";
    /**
     * Preferences file "DatosConexionUsuario", which supplies the "Token" string and the
     * "IdCentro" int.
     */
    private SharedPreferences prefsInfoUsuario;

    /**
     * Weekday number from the "NumDia" extra. The default of 0 matches no branch in cargarDatos,
     * so nothing is loaded.
     */
    private int numDia;
    /**
     * Parcelable list from the "ListaItemsEnvio" extra. cargarDatos casts only its first element.
     */
    private ArrayList itemsRecibido;

    /**
     * Static field, so it holds the progress bar of the most recently created instance. It is
     * shown while the schedule request is in flight and hidden in both of its callbacks.
     */
    public static ProgressBar pb_datos;

    /**
     * Set to true in onCreate and passed to each new Adapter_ListadoReservas.
     */
    private boolean vistaPuestos;
    /**
     * Guards listener() so that repeated onResume calls do not stack duplicate text watchers on
     * the same fields.
     */
    private boolean listenersAsignados = false;
    /**
     * The state of each seat (1 occupied) from the last successful schedule reply, handed to the
     * grid adapter.
     */
    private int [] puestos;

    // ARRAYLISTS
    private ArrayList listPuestos, listFiltroSocios;
    /**
     * Static and replaced in every onCreate. cargarDatosListView clears it, and its first element
     * is always the header row built from string resources.
     */
    public static ArrayList listPlazasReservas;

    /**
     * Static. The spinner listener overwrites it with the id of the selected ObjetoSpinner, as
     * text.
     */
    public static String valIdMonitorProgramacionSelect = "";

    // TW
    private TextView txt_subtitulo_cabecera_actividad, edit_usuario, edit_empleado,
                     txt_cabecera_actividad, edit_fecha_dia, edit_hora, txt_cabecera_panel_asientos;

    // SPINNER
    private Spinner spinner_FiltroEmpleados;

    // EDITTEXT
    private AutoCompleteTextView edit_completar_usuario;
    /**
     * edit_informacion is only given a font here. edit_BuscarClases_Reservas drives the bookings
     * list filter.
     */
    private EditText edit_informacion, edit_BuscarClases_Reservas;

    // IMAGENVIEW
    private ImageView icon_lupa_buscardor_usuario;

    //GRIDVIEW
    private GridView gridview;

    //LISTVIEW
    public static ListView list_reservas;

    //PROGRESSBAR
    private ProgressBar progressBar_DatosAsientos;

    //SCROLLVIEW
    private ScrollView scrollView_ReservasConPuestos;

    // ADAPTERS
    private Adapter_GridView_Reservas_Puestos adapter;
    /**
     * Rebuilt on every successful member search reply and attached to the autocomplete field.
     */
    private Adapter_FiltroSocios_Reservas adapterFiltroSocios;
    /**
     * Rebuilt on every successful schedule reply. It stays null before the first reply, and the
     * search watcher depends on it.
     */
    private Adapter_ListadoReservas adapterReservas;

    // BUTTONS
    private Button btn_entreno;

    // STRINGS
    private String urlHorario = "", tareaHorario = "tareaHorario", urlGetUsuario = "", tareaGetUsuario = "tareaGetUsuario",
                   urlReservar = "", tareaReservar = "tareaReservar", urlListaActividades = "";

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_vista_reservas_con_puestos);

        try{

            // Keeps the soft keyboard closed when the screen opens, even though the window has
            // text fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // The application context is used for toasts and fonts. It must be set before cabecera
            // and initWidgetPrincipales, which both pass it to Funciones.setFont.
            context = getApplicationContext();
            cabecera(); //SETEAMOS EL LAYOUT DE LA ACTIONBAR
            initWidgetPrincipales();

            // All three lists are created here, before onResume starts the first request that
            // fills them.
            listPuestos = new ArrayList();
            listPlazasReservas = new ArrayList();
            listFiltroSocios = new ArrayList();

            // The token and centre id are read once per creation, so later preference changes are
            // only picked up by a new instance.
            prefsInfoUsuario = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefsInfoUsuario.getString("Token", "");
            idCentro = prefsInfoUsuario.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            // Only the member search URL is loaded up front. The schedule and booking URLs are
            // read from resources right before each call.
            urlGetUsuario = getResources().getString(R.string.url_list_socios_reservas);

            vistaPuestos  = true;

        }catch(Exception e){
            // Any failure during setup is only logged, and the activity continues with whatever
            // fields were assigned before the throw.
            e.printStackTrace();
        }
    }

    /**
     * Styles the action bar. The title view is looked up in the platform's own "android" package
     * by the id name "action_bar_title", so the lookup can return null on themes without that
     * view.
     */
    private void cabecera() {
        String title = "";
        // NOMBRE DE LA ACTIONBAR
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(context, titleActionBar);
        // The title text comes from the txt_cabecera_vista_reservas_sin_puestos resource.
        title = getResources().getString(R.string.txt_cabecera_vista_reservas_sin_puestos);
        getActionBar().setTitle(title);
        getActionBar().setLogo(R.drawable.ic_launcher);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Colour, font and size are applied only when the platform title view was found.
        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(
                    R.color.color_txtactionbar));
            Funciones.setFont(context, titleActionBar);
            // setTextSize with a bare number uses scaled pixels, so the title follows the user's
            // font scale.
            titleActionBar.setTextSize(30);
        }
    }

    /**
     * Binds every view the screen uses and passes the labelled ones to Funciones.setFont. A single
     * try covers all the lookups, so one failure leaves every later field null.
     */
    private void initWidgetPrincipales() {
        try{
            // Assigned to the static field, replacing any view from an earlier instance.
            pb_datos                          = (ProgressBar)findViewById(R.id.pb_datos);
            scrollView_ReservasConPuestos     = (ScrollView)findViewById(R.id.scrollView_ReservasConPuestos);
            txt_cabecera_actividad            = (TextView)findViewById(R.id.txt_cabecera_actividad);
            Funciones.setFont(context, txt_cabecera_actividad);
            txt_subtitulo_cabecera_actividad  = (TextView)findViewById(R.id.txt_subtitulo_cabecera_actividad);
            Funciones.setFont(context, txt_subtitulo_cabecera_actividad);
            edit_usuario                      = (TextView)findViewById(R.id.edit_usuario);
            Funciones.setFont(context, edit_usuario);
            edit_empleado                     = (TextView)findViewById(R.id.edit_empleado);
            Funciones.setFont(context, edit_empleado);
            spinner_FiltroEmpleados           = (Spinner)findViewById(R.id.spinner_FiltroEmpleados);
            edit_fecha_dia                    = (TextView)findViewById(R.id.edit_fecha_dia);
            Funciones.setFont(context, edit_fecha_dia);
            edit_hora                         = (TextView)findViewById(R.id.edit_hora);
            Funciones.setFont(context, edit_hora);
            edit_informacion                  = (EditText)findViewById(R.id.edit_informacion);
            Funciones.setFont(context, edit_informacion);
            edit_BuscarClases_Reservas        = (EditText)findViewById(R.id.edit_BuscarClases_Reservas);
            Funciones.setFont(context, edit_BuscarClases_Reservas);
            list_reservas                     = (ListView)findViewById(R.id.list_reservas);
            btn_entreno                       = (Button)findViewById(R.id.btn_entreno);
            Funciones.setFont(context, btn_entreno);
            edit_completar_usuario            = (AutoCompleteTextView)findViewById(R.id.edit_completar_usuario);
            Funciones.setFont(context, edit_completar_usuario);
            icon_lupa_buscardor_usuario       = (ImageView)findViewById(R.id.icon_lupa_buscardor_usuario);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the weekday-specific getters of the first list item and hands their values to
     * asignarDatos. Only 1 to 7 do anything: NumDia 3, for example, uses the Miercoles getters. An
     * empty or null list throws on get(0) or the call, and this is caught and logged with no
     * request sent.
     */
    private void cargarDatos(ArrayList listDatos, int valNumDia){
        Model_ListaActividadesReservas_WS item;

        try{

            if(valNumDia == 1){   //SELECCIONADO LUNES

                // Only element 0 is read, in every branch. Any further items in the list are
                // ignored.
                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Lunes(), item.getMonitor_Lunes(),
                             item.getIdHorarioActividad_Lunes(), item.getDay_Lunes(), item.getMonth_Lunes(),
                             item.getYear_Lunes());

            }else if(valNumDia == 2) { //SELECCIONADO MARTES

                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Martes(), item.getMonitor_Martes(),
                             item.getIdHorarioActividad_Martes(), item.getDay_Martes(), item.getMonth_Martes(),
                             item.getYear_Martes());

            }else if(valNumDia == 3) { //SELECCIONADO MIERCOLES

                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Miercoles(), item.getMonitor_Miercoles(),
                             item.getIdHorarioActividad_Miercoles(), item.getDay_Miercoles(), item.getMonth_Miercoles(),
                             item.getYear_Miercoles());

            }else if(valNumDia == 4) { //SELECCIONADO JUEVES

                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Jueves(), item.getMonitor_Jueves(),
                             item.getIdHorarioActividad_Jueves(), item.getDay_Jueves(), item.getMonth_Jueves(),
                             item.getYear_Jueves());

            }else if(valNumDia == 5) { //SELECCIONADO VIERNES

                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Viernes(), item.getMonitor_Viernes(),
                             item.getIdHorarioActividad_Viernes(), item.getDay_Viernes(), item.getMonth_Viernes(),
                             item.getYear_Viernes());

            }else if(valNumDia == 6) { //SELECCIONADO SABADO

                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Sabado(), item.getMonitor_Sabado(),
                             item.getIdHorarioActividad_Sabado(), item.getDay_Sabado(), item.getMonth_Sabado(),
                             item.getYear_Sabado());

            }else if(valNumDia == 7) { //SELECCIONADO DOMINGO

                item = (Model_ListaActividadesReservas_WS)listDatos.get(0);

                asignarDatos(item, item.getActividad_Domingo(), item.getMonitor_Domingo(),
                             item.getIdHorarioActividad_Domingo(), item.getDay_Domingo(), item.getMonth_Domingo(),
                             item.getYear_Domingo());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the slot, starts the schedule request and fills the header fields. Hour and minutes
     * come from the item itself, and the other values are the day-specific ones picked by
     * cargarDatos.
     */
    private void asignarDatos(Model_ListaActividadesReservas_WS item, String valTxtCabecera, String valTxtEmpleado,
                              String valIdHorarioActividad, String valDay, String valMonth, String valYear ){
        try{

            // Kept in fields because the member search and booking requests later send the same
            // slot.
            valorIdHorarioActividad = valIdHorarioActividad;
            valorMinuto             = item.getMinutos();
            valorHora               = item.getHora();
            valorDay                = valDay;
            valorMonth              = valMonth;
            valorYear               = valYear;

            urlHorario              = getResources().getString(R.string.url_horario_reserva);
            // The request is queued before the header views are filled. It always sends "1" for
            // puestosActivos.
            llamadaGetHorario(urlHorario, token, valIdCentro, valIdHorarioActividad, "1", item.getHora(), item.getMinutos(),
                              valDay, valMonth, valYear);

            txt_cabecera_actividad.setText(valTxtCabecera.toUpperCase());
            // Values are joined as they arrive, with no padding: hora "9" and minutos "30" show
            // "9:30:00".
            edit_hora.setText(item.getHora() + ":" + item.getMinutos() + ":" + "00");
            edit_fecha_dia.setText(valorDay + "/" + valorMonth + "/" + valorYear);

            // An empty monitor name shows the txt_monitor_no_asignado text instead. A null name
            // throws here, is caught, and skips the listener setup below.
            if(!valTxtEmpleado.equals("")){
                edit_empleado.setText(valTxtEmpleado);
            }else{
                edit_empleado.setText(getResources().getString(R.string.txt_monitor_no_asignado));
            }

            // Input listeners are attached once, only after the slot fields are set, because the search
            // request uses them.
            if(!listenersAsignados){
                listener();
                listenersAsignados = true;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the monitor spinner from a JSON array and can preselect one entry. Each idMonitor text
     * is parsed as an int for the ObjetoSpinner. A non-numeric id throws, which is caught, and
     * then no adapter is set.
     */
    private void cargarSpinnerMonitores(JSONArray valListDatos, boolean monitorProgramacion, String vaIdMonitorProgramacion){
        JSONObject item;
        try{
            ArrayList<ObjetoSpinner> valorSpinnerMonitores = new ArrayList<ObjetoSpinner>();

            for(int i = 0; i < valListDatos.length(); i++){
                item = (JSONObject)valListDatos.get(i);
                valorSpinnerMonitores.add(new ObjetoSpinner(Integer.parseInt(item.getString("idMonitor")), item.getString("nombreCompleto").toUpperCase()));
            }

            // The closed spinner uses the txt_spinner_controles_superiores layout, while the open
            // list uses the platform dropdown row.
            ArrayAdapter<ObjetoSpinner> spinner_adapterFiltroMonitores = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_spinner_controles_superiores, valorSpinnerMonitores);
            spinner_adapterFiltroMonitores.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroEmpleados.setAdapter(spinner_adapterFiltroMonitores);

            // The ids are compared as text against the array entries, not against the parsed ints.
            // With ids "4", "7" and "9" and a wanted id "7", position ends at 1. With no match, it
            // stays at 0.
            if(monitorProgramacion){
                int position = 0;
                for(int i = 0; i < valListDatos.length(); i++){
                    if(valListDatos.getJSONObject(i).getString("idMonitor").equals(vaIdMonitorProgramacion)) {
                        position = i;
                        break;
                    }
                }
                spinner_FiltroEmpleados.setSelection(position);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the slot as a JSON body, with every value sent as a string, and adds the token, centre
     * and device headers. The progress bar is shown before queuing and hidden in both the success
     * and error callbacks.
     */
    private void llamadaGetHorario(String valUrl, final String valToken, final String valIdCentro, String valIdHorarioActividad, String valPuestosActivos,
                                   String valHora, String valMinuto, String valDay, String valMonth,
                                   String valYear){
        JsonObjectRequest jsonObjReq;

        try{

            JSONObject params = new JSONObject();
            params.put("idHorarioActividad", valIdHorarioActividad);
            params.put("puestosActivos", valPuestosActivos);
            params.put("minuto", valMinuto);
            params.put("hora", valHora);
            params.put("dia", valDay);
            params.put("mes", valMonth);
            params.put("ano", valYear);

            // Shown here, before the request is built, so the bar is visible even while the
            // request is being set up.
            pb_datos.setVisibility(View.VISIBLE);

            jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    pb_datos.setVisibility(View.INVISIBLE);
                    // Success goes to procesarDatosHorario, which reads the Result code inside the
                    // body. A reply with a non-zero code still arrives here.
                    procesarDatosHorario(response);
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pb_datos.setVisibility(View.INVISIBLE);
                    // Network or HTTP failures only show the generic msg_exception2 toast. Nothing
                    // on screen is cleared.
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                    error(error);
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // The same three headers go on every request in this class. The token and
                    // centre values are captured as final parameters.
                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            //Aumentamos el timeout de conexion
            int socketTimeout = 60000;
            // Each attempt waits up to 60000 ms and uses Volley's default retry count and backoff
            // multiplier. A slow server can therefore be asked twice.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            //Adding request to request queue
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaHorario);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void error(VolleyError error){

    }

    /**
     * Unwraps a doubly encoded reply. The outer "d" field is JSON text holding "Result" and an
     * inner "d" field. That inner field is JSON text with a "plazas" array and an "info" field,
     * which is JSON text again. Only Result "0" updates the screen, and any other code just shows
     * a toast.
     */
    private void procesarDatosHorario(JSONObject valJson){
        JSONObject jsonObjD, jsonObjInfo, valD;
        JSONArray jsArrayPlazas;
        String result, valorD;

        try{
            valorD        = valJson.getString("d");
            // Each level is a string that must be parsed again. getJSONObject would fail here
            // because the values are text, not objects.
            jsonObjD      = new JSONObject(valorD);

            result        = jsonObjD.getString("Result");

            if(result.equals("0")){

                String d = jsonObjD.getString("d");
                valD = new JSONObject(d);

                jsArrayPlazas   = valD.getJSONArray("plazas");

                String info     = valD.getString("info");
                jsonObjInfo     = new JSONObject(info);
                // cargarPuestos runs first and throws on bad data, which skips both later steps.
                // The spinner and list only refresh after the seat data parsed.
                cargarPuestos(jsonObjInfo);

                cargarSpinnerMonitor(jsonObjInfo);
                cargarDatosListView(jsArrayPlazas);

            }else{

                // Codes 401 to 408 get their own messages, except 404, which falls to the default.
                // The codes "1", "-100", "500" and any other unknown code all show msg_exception2.
                if(result.equals("408")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_408), Toast.LENGTH_SHORT).show();
                }else if(result.equals("407")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_407), Toast.LENGTH_SHORT).show();
                }else if(result.equals("406")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_406), Toast.LENGTH_SHORT).show();
                }else if(result.equals("405")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_405), Toast.LENGTH_SHORT).show();
                }else if(result.equals("403")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_403), Toast.LENGTH_SHORT).show();
                }else if(result.equals("402")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_402), Toast.LENGTH_SHORT).show();
                }else if(result.equals("401")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception_401), Toast.LENGTH_SHORT).show();
                }else if(result.equals("1")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }else if(result.equals("-100")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }else if(result.equals("500")){
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Seats of the session from "info" (also after a confirm or cancel, from the bookings list).
     * The seat list is cleared only on success, so a failed reply keeps the previous grid.
     */
    public void cargarPuestos(JSONObject jsonObjInfo) throws JSONException {
        JSONArray jsArrayPuestosOcupados;
        String aforoTotal, puestosOcupados;
        int valor;

        // Cleared before parsing, so a throw in the loops below leaves the grid list empty.
        listPuestos.clear();
        // Both values are read as strings. puestosOcupados holds the JSON array as text and is
        // parsed on the next step.
        aforoTotal      = jsonObjInfo.getString("aforo");
        puestosOcupados = jsonObjInfo.getString("puestosOcupados");

        jsArrayPuestosOcupados = new JSONArray(puestosOcupados);

        // One state per seat for the grid adapter: the seats whose numbers (from 1) come in
        // puestosOcupados are 1 (occupied), the rest 0. A non-numeric aforo throws here and stops
        // the spinner and list from loading.
        puestos = new int[Integer.parseInt(aforoTotal)];
        for(int i = 0; i < jsArrayPuestosOcupados.length(); i++){
            // Each occupied entry must be a JSON integer. A string such as "3" or a long
            // value fails this cast.
            valor = (Integer)jsArrayPuestosOcupados.get(i);
            // Seat numbers start at 1. A value of 0 or one above aforo throws
            // ArrayIndexOutOfBoundsException, which reaches the catch in procesarDatosHorario.
            puestos[valor - 1] = 1;
        }

        // This adds one grid cell per seat of capacity, labelled from zero. For example,
        // an "aforo" of "20" gives cells "0" to "19", and a tap turns them into seat
        // numbers 1 to 20.
        for(int i = 0; i < Integer.parseInt(aforoTotal); i++) {
            // Every cell carries the same aforo, plazasOnline and raw puestosOcupados strings, and
            // differs only in its index. A missing plazasOnline throws here after some cells are
            // already added.
            listPuestos.add(new Model_GridView_Puestos(aforoTotal, jsonObjInfo.getString("plazasOnline"), jsonObjInfo.getString("puestosOcupados"),
                            String.valueOf(i), ""));
        }
    }

    /**
     * Builds the monitor spinner from a list stored in the "ArrayListMonitores" preferences under
     * "ListaItemsMonitores". The scheduled monitor from the reply's info object is preselected. If
     * the stored text is not a JSON array, the constructor throws and neither the adapter nor the
     * listener is set.
     */
    private void cargarSpinnerMonitor(JSONObject valJson){

        try{
            SharedPreferences prefs        = getSharedPreferences("ArrayListMonitores", Context.MODE_PRIVATE);
            String representacionItemsMonitores = prefs.getString("ListaItemsMonitores", "");
            JSONArray jsArrayMonitores     = new JSONArray(representacionItemsMonitores);
            String valorIdMonitorProgramacion = valJson.getString("idMonitorProgramacion");

            // The text "null", which getString also returns for a JSON null, means no
            // preselection, so the spinner shows its first item.
            if(!valorIdMonitorProgramacion.equals("null")){
                cargarSpinnerMonitores(jsArrayMonitores, true, valorIdMonitorProgramacion);
            }else{
                cargarSpinnerMonitores(jsArrayMonitores, false, valorIdMonitorProgramacion);
            }

            // Attached after the adapter on every successful reply. Each call replaces the
            // previous listener on the same spinner.
            listenerSpinnerMonitores();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps the static valIdMonitorProgramacionSelect in step with the spinner.
     */
    private void listenerSpinnerMonitores(){
        spinner_FiltroEmpleados.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // Items are the ObjetoSpinner objects built in cargarSpinnerMonitores, so this
                    // cast matches that adapter.
                    ObjetoSpinner o = (ObjetoSpinner)parent.getItemAtPosition(position);
                    valIdMonitorProgramacionSelect = String.valueOf(o.getId());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the bookings list: one header row, then one row per entry of the plazas array.
     * Every one of the twelve keys is read with getString, so a missing key throws. The list is
     * then left partly filled and the old adapter stays attached.
     */
    private void cargarDatosListView(JSONArray jsArrayDatos){
        JSONObject jsonObj;
        try{
            listPlazasReservas.clear();

            // The header row is made from seven string resources, so the adapter gets the column
            // titles as the list's first element.
            listPlazasReservas.add(new Model_SeccionListReservas(getResources().getString(R.string.txt_seccion_foto), getResources().getString(R.string.txt_seccion_nombre),
                                                                 getResources().getString(R.string.txt_seccion_puesto), getResources().getString(R.string.txt_seccion_dispositivo),
                                                                 getResources().getString(R.string.txt_seccion_realizada), getResources().getString(R.string.txt_seccion_validada),
                                                                 getResources().getString(R.string.txt_seccion_cancelar)));

            for(int i = 0; i < jsArrayDatos.length(); i ++){
                jsonObj = jsArrayDatos.getJSONObject(i);
                listPlazasReservas.add(new Model_ArrayReservasPlazas_WS(jsonObj.getString("nombre"), jsonObj.getString("fechaValidacion"), jsonObj.getString("idSocio"),
                                                                        jsonObj.getString("idHorario"), jsonObj.getString("apellidos"), jsonObj.getString("token"),
                                                                        jsonObj.getString("idReserva"), jsonObj.getString("puestoReservado"), jsonObj.getString("nombreCompleto"),
                                                                        jsonObj.getString("fechaCreacion"),jsonObj.getString("foto"), jsonObj.getString("origen")));
            }

            // A new adapter is made on each reply, and vistaPuestos tells it this screen has
            // seats.
            adapterReservas = new Adapter_ListadoReservas(this, listPlazasReservas, vistaPuestos);
            list_reservas.setAdapter(adapterReservas);
            //Metodo para que el listview no tenga scroll y se vea la totalidad de los datos
            Funciones.justifyListViewHeightBasedOnChildren(list_reservas);

            scrollView_ReservasConPuestos.smoothScrollBy(0, 0);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the typed text with the current slot to search for members. There is no progress bar,
     * and errors go to error() with no toast.
     */
    private void getUsuario(String valUrl, final String valToken, final String valIdCentro, String valEditUsuario,
                            String valIdHorarioActividad, String valDay, String valMonth,
                            String valYear){
        JsonObjectRequest jsonObjReq;
        try{

            JSONObject params = new JSONObject();
            params.put("idHorarioActividad", valIdHorarioActividad);
            params.put("query", valEditUsuario);
            params.put("dia", valDay);
            params.put("mes", valMonth);
            params.put("ano", valYear);

            // Replies are handled in arrival order. With several searches in flight, the last
            // reply processed sets the suggestions.
            jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    procesarGetUsuario(response);
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error(error);
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            //Aumentamos el timeout de conexion
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            //Adding request to request queue
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGetUsuario);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same envelope as the schedule reply: outer "d" text, then Result, then inner "d"
     * text with a "socios" array. Any Result other than "0" is ignored and leaves the old
     * suggestions in place.
     */
    private void procesarGetUsuario(JSONObject valJson){
        String valD, result, d;
        JSONObject jsonObjD, jsonObjD2;
        JSONArray jsArraySocios;
        try{
            valD   = valJson.getString("d");
            jsonObjD = new JSONObject(valD);

            result = jsonObjD.getString("Result");

            if(result.equals("0")){
                d = jsonObjD.getString("d");
                jsonObjD2 = new JSONObject(d);
                jsArraySocios = jsonObjD2.getJSONArray("socios");

                procesarArraySocios(jsArraySocios);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the suggestion list and attaches a new adapter using the simple_droplown_item_2line
     * layout. A member missing any of the seven keys throws, leaving the list partly filled and
     * the previous adapter in place.
     */
    private void procesarArraySocios(JSONArray jsArrayDatos){
        JSONObject json;
        try{
            listFiltroSocios.clear();

            for(int i = 0; i < jsArrayDatos.length(); i ++){
                json = (JSONObject)jsArrayDatos.get(i);
                listFiltroSocios.add(new Model_ArraySocios_WS(json.getString("nombre"),json.getString("id"),
                                                              json.getString("foto"),json.getString("apodo"),
                                                              json.getString("token"),json.getString("email"),
                                                              json.getString("apellidos")));
            }
            adapterFiltroSocios = new Adapter_FiltroSocios_Reservas(this, listFiltroSocios, R.layout.simple_droplown_item_2line);
            edit_completar_usuario.setAdapter(adapterFiltroSocios);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the member search, the suggestion pick, the button that opens the seat dialog and the
     * bookings filter. It runs once per instance, after asignarDatos has stored the slot the
     * search sends.
     */
    private void listener(){
        edit_completar_usuario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    query = edit_completar_usuario.getText().toString();
                    // Every change from the third character on sends its own request. Typing "mar"
                    // then "mari" sends two searches, and shorter text sends none.
                    if(query.length() >= 3){
                        getUsuario(urlGetUsuario, token, valIdCentro, query,
                                   valorIdHorarioActividad, valorDay, valorMonth, valorYear);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_completar_usuario.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{

                    Model_ArraySocios_WS item = (Model_ArraySocios_WS) parent.getItemAtPosition(position);
                    // The id and name are stored together, and the booking button later checks
                    // both.
                    idSocioSelect = item.getId();
                    nombreSocioSelect = item.getNombre();

                    // Setting the text triggers the watcher above, so picking a name of three or
                    // more characters starts one more search.
                    edit_completar_usuario.setText(nombreSocioSelect);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        btn_entreno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    // The typed text must match the member last picked from the suggestions, whose
                    // id is sent on booking.
                    if(!idSocioSelect.equals("") && edit_completar_usuario.getText().toString().equals(nombreSocioSelect)){
                        // Editing the field after picking a name breaks the match, and the toast
                        // then asks for a valid member.
                        mostrarPanelPuestos();
                    }else{
                        Toast.makeText(context, getResources().getString(R.string.msg_insertar_usuario_valido), Toast.LENGTH_SHORT).show();
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        edit_BuscarClases_Reservas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                try{
                    // When user changed the Text
                    adapterReservas.getFilter().filter(cs.toString());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens a modal with the seat grid plus validate and cancel buttons. The grid is built from
     * listPuestos and puestos as left by the last successful schedule reply, and puestos is null
     * until one arrives. show() sits outside the try, so the dialog appears even if setup fails
     * partway.
     */
    private void mostrarPanelPuestos(){
        final Dialog dialog = new Dialog(this);

        try{
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_modal_reservas_puestos, null);

            // The gridview field is replaced on each opening. The adapter and click listener set
            // below belong to this dialog's grid.
            gridview = (GridView) view.findViewById(R.id.gridview);
            // Ten columns of 45 px in a 495 px wide grid. With aforo 20, for example, the seats
            // fill two rows.
            gridview.setNumColumns(10);
            //Creamos los parámetros necesarios
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)gridview.getLayoutParams();
            //Cambiamos el ancho
            linearParams.width = 495;
            //Aplicamos los parametros al gridview
            gridview.setLayoutParams(linearParams);
            gridview.setColumnWidth(45);

            Button btn_validar_reserva     = (Button)view.findViewById(R.id.btn_validar_reserva);
            Funciones.setFont(this, btn_validar_reserva);
            Button btn_cancelar_reserva    = (Button)view.findViewById(R.id.btn_cancelar_reserva);
            Funciones.setFont(this, btn_cancelar_reserva);
            TextView txt_title_cabecera_alert   = (TextView)view.findViewById(R.id.txt_title_cabecera_alert);
            Funciones.setFont(this, txt_title_cabecera_alert);

            // Touches outside do not close the dialog, so a seat choice is only ended through its
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            Funciones.setFont(this, txt_title_cabecera_alert);
            dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);

            txt_title_cabecera_alert.setText(getResources().getString(R.string.txt_modal_seleccionar_puesto));
            Funciones.setFont(this, txt_title_cabecera_alert);

            valorNumAsientoSelect = "";
            // Grid data is taken at opening. A schedule reply that arrives while the dialog is
            // open does not change this grid.
            asignarDatosGridView(listPuestos, puestos);
            listenerGridView();

            btn_validar_reserva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{

                        // valorNumAsientoSelect holds the seat tapped in this dialog and is
                        // cleared when the dialog opens.
                        if(valorNumAsientoSelect.equals("")){
                            Toast.makeText(context, getResources().getString(R.string.txt_modal_seleccionar_puesto), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        urlReservar = getResources().getString(R.string.url_reeservar);
                        // Sends the picked member id, the stored slot and the 1-based seat number
                        // chosen in the grid.
                        llamadaReservar(urlReservar, token, valIdCentro, idSocioSelect, valorIdHorarioActividad, valorNumAsientoSelect,
                                        valorMinuto, valorHora, valorDay, valorMonth, valorYear);

                        // Dismissed right after queuing, before any reply. The result only shows
                        // up as a refresh or a toast.
                        dialog.dismiss();

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

            btn_cancelar_reserva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        dialog.dismiss();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Attaches a new grid adapter built from the cell list and the seat states on each dialog
     * opening.
     */
    private void asignarDatosGridView(ArrayList valListDatos, int[] valPuestos){
        try{
            adapter = new Adapter_GridView_Reservas_Puestos(this, valListDatos, valPuestos);
            gridview.setAdapter(adapter);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns a tapped grid cell into the seat number to book and marks it in the adapter.
     */
    private void listenerGridView(){
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // Positions start at 0 and seats at 1, so tapping position 4 selects seat "5".
                    valorNumAsientoSelect = String.valueOf(position+1);
                    adapter.setSelectedItem(position);
                    // Setting the same adapter again redraws the grid so the new selection shows.
                    gridview.setAdapter(adapter);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the booking. Its success reply is sent to procesarDatosHorario, so a Result "0" reply
     * with the schedule envelope refreshes the seats, spinner and list, and any other code shows
     * the matching toast. No progress bar is shown for this call.
     */
    private void llamadaReservar(String valUrl, final String valToken, final String valIdCentro, String valIdSocio,
                                 String valIdHorarioActividad, String valPuesto, String valMinuto, String valHora,
                                 String valDay, String valMonth, String valYear){
        JsonObjectRequest jsonObjReq;

        try{

            JSONObject params = new JSONObject();
            params.put("idSocio", valIdSocio);
            params.put("idHorarioActividad", valIdHorarioActividad);
            params.put("puesto", valPuesto);
            params.put("minuto", valMinuto);
            params.put("hora", valHora);
            params.put("dia", valDay);
            params.put("mes", valMonth);
            params.put("ano", valYear);

            jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    procesarDatosHorario(response);
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                    error(error);
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            //Aumentamos el timeout de conexion
            int socketTimeout = 60000;
            // The retry count is 0, so a booking that times out after 60000 ms is not sent a
            // second time.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            //Adding request to request queue
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaReservar);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void procesarDatosReservas(JSONObject valJson){
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen with the same slide animations as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try{
            finish();
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reloads on every resume, not only on creation. Returning from another screen sends the
     * schedule request again and refreshes the seats and bookings.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{

            // The same intent is read each time, so each resume reloads the slot picked when the
            // screen was opened.
            itemsRecibido = getIntent().getParcelableArrayListExtra("ListaItemsEnvio");
            numDia        = getIntent().getIntExtra("NumDia", 0);

            // An item that is not a Model_ListaActividadesReservas_WS fails the cast inside
            // cargarDatos, which is caught there.
            cargarDatos(itemsRecibido, numDia);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

}
