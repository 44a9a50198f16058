/*
 * Shows one day's assigned tasks in an expandable list inside the parent TareasFragment, whose
 * previous and next buttons move the day and whose label shows it. tareaConsultaListadoTareasDia
 * answers from the Volley cache when an entry exists under the day's URL and otherwise POSTs to
 * the service; procesarTarea unwraps the reply, procesarArrayTareas and cargarDatos turn it into
 * the static items and listDataChildItem lists, and a new inner adapter is set on the list. Each
 * group row has a single child holding an edit form, and from a row the user can save changes,
 * delete or validate a task; each successful call reloads the day. Callers remove a URL's cache
 * entry before loading when they need fresh data, and after changes the week and month tabs'
 * cached lists are dropped. Requests are queued under tag strings so onStop and onDestroy can
 * cancel them.
 */
package com.Zaltalin.TgTablet.Tareas;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoUsuarios_FiltroBusqueda_TabDia;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Monitores;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_RolesDisponibles;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Tareas;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_TareasDisponibles;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.Zaltalin.TgTablet.Tareas_TabDia.ChildItem_ItemConfiguracion;
import com.Zaltalin.TgTablet.Tareas_TabDia.Model_ListadoTareas;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.loopj.android.image.SmartImageView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment and its inner adapter share state through fields: the static lists, the current day
 * URL and txt_val_CampoFecha are written by one and read by the other, so their order of use
 * matters more than their declarations suggest.
 */
public class TabDiaFragment extends Fragment {

    /**
     * Parent fragment whose currentMonth label and prevMonth/nextMonth buttons this tab drives; it
     * is set in onCreateView and must be set before listener() runs, because listener() attaches
     * click handlers to its buttons.
     */
    private TareasFragment tf;
    private RelativeLayout contenedor_fecha;
    private ProgressBar pg_list_tareas;
    private Context context;
    public SwipeRefreshLayout swipe;
    /**
     * Formatter for the day label; with dd/MM/yyyy, day 5 prints as 05, so the label is always
     * zero-padded even when the URL parts are not.
     */
    SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Offset in days from date, changed by one per previous/next press and reset to 0 in
     * onDestroy; navigation always recomputes from date plus this offset instead of stepping from
     * the last shown day.
     */
    private int dia = 0;
    /**
     * Date on which the view was created, in dd/MM/yyyy; the validate button compares each task's
     * date against this value, not against the day being browsed.
     */
    private String valFecha;
    private int month, day, year;
    /**
     * Moment onCreateView ran; it never changes afterwards and is the base every previous/next
     * press adds dia to.
     */
    private Date date;
    /**
     * Year, month and day of the browsed day as strings, used to build the list URL; onCreateView
     * stores them zero-padded, the navigation buttons store them without padding.
     */
    private String val_Month, val_Day, val_Year;
    private int startMonth, startDay, startYear, endMonth, endDay, endYear;
    private String monthIniFin, dayIniFin, yearsIniFin;
    /**
     * Date field the date picker writes into; every child bind overwrites it, so each row's click
     * listeners point it back at their own field before opening the picker.
     */
    private EditText txt_val_CampoFecha;
    /**
     * Role and technician filters copied from TareasFragment when the view is created and sent as
     * IdRol and IdMonitor in every list request.
     */
    private int valIdPerfil, valIdTecnico;
    /**
     * Model_Tareas objects from the last successful reply; procesarArrayTareas refills it and
     * cargarDatos reads it.
     */
    private ArrayList listRecargarDatos;
    private int idIdioma = 0;
    private SharedPreferences prefsDatosTecnico;
    /**
     * Group models for the list; static, so a newly created view replaces whatever list an earlier
     * instance held, and every successful reply clears and refills it.
     */
    public static ArrayList<Model_ListadoTareas> items;
    /**
     * Child models, one per group and in the same order as items, so index i of both lists
     * describes the same task.
     */
    public static ArrayList<ChildItem_ItemConfiguracion> listDataChildItem;
    /**
     * Adapter currently set on list_tareas; procesarTarea replaces it with a new one on every
     * successful reply.
     */
    public static Adapter_ListadoTareas_TabDia adapter, adapterTabDia;
    private boolean loginStatus = false;
    private String result, token;
    static boolean errored = false;
    private int idCentro;
    private String valIdCentro;
    /**
     * Static so the adapter's cancel button can collapse a group through it.
     */
    public static ExpandableListView list_tareas;
    private ArrayList valListArrayTareas;
    /**
     * URL of the day currently shown; it is also the Volley cache key that callers remove before a
     * forced reload, and the swipe listeners read it at refresh time rather than capturing it.
     */
    public static String valUrlConsultaListadoTareas = "";
    /**
     * Tag strings passed to addToRequestQueue; onStop and onDestroy cancel by the same four tags,
     * so a new request type needs its own tag added there too.
     */
    private String tareaConsultaListadoTareas = "tareaConsultaListadoTareas";
    private String valUrlEliminarTarea = "";
    private String tareaEliminarTarea = "tareaEliminarTarea";
    private String valUrlTareaActualizarTarea = "";
    private String tareaActualizarTareaAsignada = "tareaActualizarTareaAsignada";
    private String valUrlValidarTarea = "";
    private String tareaValidarTarea = "tareaValidarTarea";
    /**
     * Set to true each time the fragment resumes.
     */
    public static boolean eliminarCacheTabDiario = false;

    private static ArrayList listDatosArrayTareas;


    /**
     * Builds the views and reads the starting day, but does not load data; the first load happens
     * in onResume, which runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tab_dia, container, false);
        context = getActivity().getApplicationContext();

        try {

            pg_list_tareas = (ProgressBar) rootView.findViewById(R.id.pg_list_tareas);
            // Kept hidden until a network load starts; cache hits never show it.
            pg_list_tareas.setVisibility(View.INVISIBLE);

            list_tareas = (ExpandableListView) rootView.findViewById(R.id.list_tareas);
            swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

            // The refresh indicator cycles through these four colours while spinning.
            swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana,
                    R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);

            //=============== RECUPERAR EL IDIOMA DEL TÉCNICO =======================//
            try {
                prefsDatosTecnico = getActivity().getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
                // Falls back to 1 when no language id was stored.
                idIdioma = prefsDatosTecnico.getInt("IdIdioma", 1);

            }catch (Exception ex){
                ex.printStackTrace();
            }


            try {

                // New lists on each view creation; because the fields are static, this also drops
                // the lists any earlier instance was still using.
                items = new ArrayList<Model_ListadoTareas>();
                listDataChildItem = new ArrayList<ChildItem_ItemConfiguracion>();
                listRecargarDatos = new ArrayList();

                // Filters chosen on TareasFragment's spinners, read as the week tab reads them.
                valIdPerfil = TareasFragment.posIdPerfil;
                valIdTecnico = TareasFragment.posIdTecnico;

                // This tab must be a child fragment of TareasFragment; otherwise the cast throws,
                // the catch below swallows it, and listener() is never reached, so navigation and
                // swipe stay unwired.
                tf = (TareasFragment) getParentFragment();
                tf.currentMonth.setText("");

                date = new Date();
                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
                // Today's date in dd/MM/yyyy, shown as the label and kept in valFecha for the
                // validation comparison.
                valFecha = dt.format(date);

                tf.currentMonth.setText(valFecha);

                // Splitting on slash yields day, month and year in that order, each keeping the
                // formatter's two-digit padding, for example 05 for the fifth.
                StringTokenizer alpha = new StringTokenizer(valFecha, "/");
                val_Day = alpha.nextToken();
                val_Month = alpha.nextToken();
                val_Year = alpha.nextToken();

                // Called after tf is set, because it attaches listeners to tf's buttons.
                listener();


            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Wires the swipe refresh and the parent's previous/next buttons; each button handler
     * recomputes the day, updates the label and URL parts, and loads that day.
     */
    private void listener() {

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try{

                    swipe.setRefreshing(true);

                    // Marks the load as a user refresh so procesarTarea also drops the week and
                    // month caches after a successful reply.
                    refrescarInformacionVista = true;

                    // The load is cache-first, so removing the entry under the current URL is what
                    // makes the refresh reach the network.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);
                    tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tf.prevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The offset is recomputed from date each time: three presses back give -3,
                    // and a following next press gives -2, which is the day before yesterday
                    // relative to date.
                    dia--;
                    Date restarDia = sumarRestarDias(date, dia);
                    String valFechaDiaMenos = dt.format(restarDia);

                    tf.currentMonth.setText(valFechaDiaMenos);

                    try{
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(restarDia);

                        // Calendar months are zero-based, hence the +1; these parts are not
                        // padded, so day 5 becomes 5, unlike the 05 stored by onCreateView.
                        val_Month = String.valueOf(cal.get(Calendar.MONTH) + 1);
                        val_Day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                        val_Year = String.valueOf(cal.get(Calendar.YEAR));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Drops the cached reply of the day being left before the URL changes, so
                    // coming back to that day later fetches it again.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);

                    //---Capturar la URL para el acceso a la información
                    valUrlConsultaListadoTareas = "https://gestion-centro.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/servicioweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
                            + val_Year + "&mi=" + val_Month + "&di=" + val_Day + "&yf=" + val_Year + "&mf=" + val_Month + "&df=" + val_Day;
                    // Loads the new day; if a cache entry for this URL exists it is used without a
                    // network call.
                    tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);

                    // setOnRefreshListener replaces the listener set in listener(); the body is
                    // the same and reads valUrlConsultaListadoTareas when the refresh happens, so
                    // it reloads whichever day was navigated to last.
                    swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try{

                                swipe.setRefreshing(true);

                                refrescarInformacionVista = true;

                                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);
                                tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


        tf.nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Same steps as the previous-day handler with the offset increased by one.
                    dia++;
                    Date sumarDia = sumarRestarDias(date, dia);
                    String valFechaDiaMas = dt.format(sumarDia);

                    tf.currentMonth.setText(valFechaDiaMas);


                    try{
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(sumarDia);

                        val_Month = String.valueOf(cal.get(Calendar.MONTH) + 1);
                        val_Day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                        val_Year = String.valueOf(cal.get(Calendar.YEAR));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Drops the cached reply of the day being left, as the previous-day handler
                    // does.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);

                    //---Capturar la URL para el acceso a la información
                    valUrlConsultaListadoTareas = "https://gestion-centro.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/servicioweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
                            + val_Year + "&mi=" + val_Month + "&di=" + val_Day + "&yf=" + val_Year + "&mf=" + val_Month + "&df=" + val_Day;
                    tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);

                    // Replaces the swipe listener with one of the same body, as the previous-day
                    // handler does.
                    swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try{

                                swipe.setRefreshing(true);

                                refrescarInformacionVista = true;

                                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);
                                tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }




    //================================ Sumar o restar días a una fecha ================//
    private Date sumarRestarDias(Date fecha, int dias) {
        // Calendar.add on DAY_OF_YEAR carries into month and year, so adding 1 to the last day of
        // a month gives the first day of the next, and a negative count moves back across such
        // boundaries the same way.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        calendar.add(Calendar.DAY_OF_YEAR, dias); //minus number would decrement the days
        return calendar.getTime();
    }



    /**
     * Turns the parsed tasks into the two parallel lists the adapter reads: display-ready group
     * headers first, then one child holding the editable raw values for each task, both in the
     * reply's order.
     */
    private void cargarDatos(ArrayList valArrayDatos) {

        //---Vaciar los arrays antes de añadir los datos
        items.clear();
        listDataChildItem.clear();

        for(int i = 0; i < valArrayDatos.size(); i++){

            Model_Tareas item = (Model_Tareas) valArrayDatos.get(i);

            final String valHora;

            int h = item.getH();
            int mm = item.getMM();

            // Pads hour and minutes for the header: h 9, mm 5 give 09:05; h 14, mm 5 give 14:05; h
            // 9, mm 30 fall to the last branch and give 9:30.
            if (mm < 10 && h < 10) {
                valHora = "0" + String.valueOf(h) + ":" + "0" + String.valueOf(mm);
            } else if (mm < 10 && h >= 10) {
                valHora = String.valueOf(h) + ":" + "0" + String.valueOf(mm);
            } else {
                valHora = String.valueOf(h) + ":" + String.valueOf(mm);
            }

            String nombreTarea = item.getNombreTarea();
            String foto = item.getFoto();
            String socio = item.getSocio();
            int validada = item.getValidada();
            int duracion = item.getDuracion();
            int d = item.getD();
            int m = item.getM();
            int y = item.getY();
            int idAsignada = item.getIdAsignada();
            String codigo = item.getCodigo();
            int tipo = item.getTipo();

            int idSocio = item.getIdSocio();

            // Task and member names are upper-cased for display and the photo value goes through
            // Funciones.baseSociosURL; the third argument is passed as an empty string.
            items.add(new Model_ListadoTareas(valHora, nombreTarea.toUpperCase(), "", Funciones.baseSociosURL(foto), socio.toUpperCase(), validada, duracion, y, m, d, idAsignada, codigo, tipo, idSocio));

        }

        //==============================================================//

        for(int j = 0; j < valArrayDatos.size(); j++){

            // Second pass over the same list, so child j lines up with header j.
            Model_Tareas item = (Model_Tareas) valArrayDatos.get(j);

            final String d = String.valueOf(item.getD());
            final String m = String.valueOf(item.getM());
            final String y = String.valueOf(item.getY());
            // The child date is unpadded day/month/year, for example day 7 of month 3 becomes 7/3/
            // followed by the year; the accept button later splits this text on slashes.
            String fecha = d + "/" + m + "/" + y;

            // Hour and minutes stay plain numbers so getChildView can parse them and pad its hints
            // itself.
            final String hora = String.valueOf(item.getH());
            final String idMonitor = String.valueOf(item.getIdMonitor());
            final String duracion = String.valueOf(item.getDuracion());
            final String idSocio = String.valueOf(item.getIdSocio());
            final String idTarea = String.valueOf(item.getIdTarea());
            final String minutos = String.valueOf(item.getMM());
            final String idAsignada = String.valueOf(item.getIdAsignada());
            final String nombreTarea = item.getNombreTarea();
            final String anotaciones = item.getObservaciones();

            // Appended in the same order as items, which getChild relies on because it looks
            // children up by group position.
            listDataChildItem.add(new ChildItem_ItemConfiguracion(fecha, hora, idMonitor, idSocio, duracion, idTarea, minutos, idAsignada, nombreTarea, anotaciones));
        }

    }


    /**
     * The reply nests JSON as text: the outer object's d field is a string holding another object
     * with its own d (the task list, again as text) and Result; Result 0 means success.
     */
    private void procesarTarea(JSONObject obj) {

        String d;

        try {

            // The outer d is read as a string and parsed a second time because it holds JSON text,
            // not an object.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);

            d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

        } catch (Exception e) {
            // A reply that cannot be unwrapped ends the method without touching the list, the
            // progress bar or the refresh indicator.
            return;
        }


        try {

            // A non-numeric Result throws here and lands in the catch below, which only logs and
            // clears loginStatus.
            int valResult = Integer.parseInt(result);

            if (valResult == 0) {

                loginStatus = true;
                // The inner d is JSON text of its own that holds the Tareas array.
                JSONObject jsonObjTarea = new JSONObject(d);
                JSONArray jsonArrayTareas = jsonObjTarea.getJSONArray("Tareas");
                procesarArrayTareas(jsonArrayTareas);

                //---vaciar los array y el adapter
                items.clear();
                listDataChildItem.clear();

                // cargarDatos reads listRecargarDatos, which procesarArrayTareas has just refilled
                // from this reply.
                cargarDatos(listRecargarDatos);

                // A fresh adapter for every reply; it copies items into its own header lists but
                // keeps the listDataChildItem list itself rather than a copy.
                adapterTabDia = new Adapter_ListadoTareas_TabDia(getActivity(), items, listDataChildItem);
                list_tareas.setAdapter(adapterTabDia);

                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }

                //---Eliminar la caché de los listados semanal y mensual para cargarlos la siguiente vez con nueva información
                if(refrescarInformacionVista){
                    //---Listado semanal
                    if(TabSemanaFragment.eliminarCacheTabSemanal){
                        // Only after a user refresh, and only when the week or month tab has set
                        // its flag, is that tab's cached reply removed so it fetches fresh data
                        // next time.
                        ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabSemanaFragment.valUrl);
                    }
                    //--Listado mensual
                    if(TabMesFragment.eliminarCacheTabMensual){
                        ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabMesFragment.valUrlTabMensual);
                    }


                }


            } else { //---si el EXCEPTION 3

                // Any Result other than 0 shows a message and stops the refresh indicator, leaving
                // the list as it was.
                loginStatus = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                swipe.setRefreshing(false);
            }

        } catch (Exception ex) {

            // Parsing errors after the Result check, including a non-object array element, end
            // here with loginStatus false and the list unchanged.
            try {

                ex.printStackTrace();
                loginStatus = false;

            } catch (Exception e) {
                e.getMessage();
            }

        }
    }


    /**
     * Rebuilds listRecargarDatos from scratch, one Model_Tareas per array element; an element that
     * is not an object throws ClassCastException, which the caller's catch receives.
     */
    public void procesarArrayTareas(JSONArray jsArrayDatos) throws JSONException {

        listRecargarDatos.clear();

        for (int i = 0; i < jsArrayDatos.length(); i++) {

            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_Tareas item = new Model_Tareas(jsonObj);

            listRecargarDatos.add(item);
        }
    }

    /**
     * Set by the swipe handlers; procesarTarea reads it to decide whether the week and month
     * caches are dropped.
     */
    private  boolean refrescarInformacionVista = false;

    /**
     * Loads one day: from the Volley cache when an entry exists under the URL, otherwise by POST;
     * both paths end in procesarTarea.
     */
    private void tareaConsultaListadoTareasDia(String URL) {


        try {

            // Token and centre id come from the stored connection data, defaulting to empty and 0;
            // they are sent as headers, not in the body.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);


            //------------------ body json---------------------//
            JSONObject params = new JSONObject();

            // Filters go in the JSON body as strings.
            params.put("IdMonitor", String.valueOf(valIdTecnico));
            params.put("IdRol", String.valueOf(valIdPerfil));


            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            // Cache lookup uses the URL as key, the same key callers remove to force a network
            // load.
            Cache.Entry entry = cache.get(URL);

            if (entry != null) {
                // fetch the data from cache
                try {

                    // Cached bytes are decoded as UTF-8 and processed at once on the calling
                    // thread; the progress bar is not shown on this path.
                    String data = new String(entry.data, "UTF-8");

                    JSONObject obj = new JSONObject(data);
                    procesarTarea(obj);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {

               // The progress bar is shown only when a network request is made.
               pg_list_tareas.setVisibility(View.VISIBLE);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {
                                // Hidden before processing so it is gone even when processing
                                // fails partway.
                                pg_list_tareas.setVisibility(View.INVISIBLE);
                                procesarTarea(obj);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On error the progress bar and the refresh indicator are hidden, a
                        // message is shown, and the list keeps its previous contents.
                        pg_list_tareas.setVisibility(View.INVISIBLE);
                        swipe.setRefreshing(false);
                        Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

                    }
                }) {

                    //------------------ headers of request -----------------//
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        // Every request in this file sends the same three headers: token, centre
                        // id and a fixed origin value.
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");
                        return headers;
                    }
                };

                // 60 000 ms timeout per attempt, with Volley's default retry count and backoff
                // multiplier.
                int socketTimeout = 60000;//60 seconds
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                // Queued under the list tag, which onStop and onDestroy cancel.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoTareas);
            }

        } catch (Exception ex) {

            // Failures while building the request are swallowed, so nothing is shown and no
            // request is sent.
            ex.getStackTrace();
        }

    }


    //-------------------------- DATEPICKER --------------------------//
    public void showDatePicker() {

        // Opens a date dialog for the field txt_val_CampoFecha points to; the validate button
        // writes the chosen date into it and cancel writes back the text it had when the dialog
        // opened.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.datepicker_layout, null);
        final DatePicker dpStartDate = (DatePicker) v.findViewById(R.id.dpStartDate);
        Button btn_validar_fecha = (Button) v.findViewById(R.id.btn_validar_fecha);
        Button btn_cancelar_fecha = (Button) v.findViewById(R.id.btn_cancelar_fecha);

        TextView txt_title_cabecera_alert = (TextView) v.findViewById(R.id.txt_title_cabecera_alert);
        // Touching outside does not close the dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        txt_title_cabecera_alert.setText(getResources().getString(R.string.msg_seleccionar_fecha));
        Funciones.setFont(getActivity(), txt_title_cabecera_alert);

        // Obtener el fondo del Dialog
        //---Hacer el fondo del DATEPICKER totalmente grís. Variable "background_activity_generico" del colors.xml
        dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);

        //========================= Capturar la linea separatora del sppiner =======================
        try {
            // Looks up the platform DatePicker's internal mSpinners field by reflection; if the
            // field does not exist the loop finds nothing and the dividers keep their default
            // look, and any reflection error is caught and logged.
            java.lang.reflect.Field[] pickerFields = dpStartDate.getClass().getDeclaredFields();
            for (java.lang.reflect.Field pf : pickerFields) {
                if ("mSpinners".equals(pf.getName())) {
                    pf.setAccessible(true);
                    Object picker = new Object();

                    picker = pf.get(dpStartDate);
                    // The spinners container is cast to LinearLayout and its first three children
                    // to NumberPicker; all three get the same divider, so which child is day,
                    // month or year does not change the result.
                    LinearLayout llPicker = (LinearLayout) picker;
                    // Dia
                    NumberPicker dayPicker = (NumberPicker) llPicker.getChildAt(1);

                    // Mes
                    NumberPicker monthPicker = (NumberPicker) llPicker.getChildAt(0);
                    // Año
                    NumberPicker yearPicker = (NumberPicker) llPicker.getChildAt(2);
                    // Set divider color
                    setDividerColor(monthPicker);
                    setDividerColor(dayPicker);
                    setDividerColor(yearPicker);

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //----------------- Capturar la linea separatora del sppiner------------------//

        final Calendar now = Calendar.getInstance();

        //-------------------- Validar fecha --------------------//
        btn_validar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DatePicker months are zero-based, so month 0 is written as 1 by the +1 below;
                // the written text is unpadded day/month/year, the same shape cargarDatos uses.
                startYear = dpStartDate.getYear();
                startMonth = dpStartDate.getMonth();
                startDay = dpStartDate.getDayOfMonth();

                txt_val_CampoFecha.setText(startDay + "/" + (startMonth + 1) + "/" + startYear);

                dialog.dismiss();

            }
        });

        //------------------- Cancelar fecha -------------------//
        final Locale loc = new Locale("spa", "ESP");
        final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", loc);
        // Captured when the dialog is built, before any choice, so cancel restores the field to
        // the text it had on opening.
        final String fechaAnterior = txt_val_CampoFecha.getText().toString();

        btn_cancelar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_val_CampoFecha.setText(fechaAnterior);
                dialog.dismiss();

            }
        });


        dialog.show();
    }


    /**
     * Replaces a NumberPicker's selection divider drawable by reflection, searching the fields
     * NumberPicker itself declares for mSelectionDivider; if none is found nothing changes, and
     * errors while setting are logged.
     */
    private void setDividerColor(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first matching field.
                break;
            }
        }
    }




    /**
     * Loads the current day each time the fragment resumes; the URL comes from a string resource
     * plus the stored date parts, and because the load is cache-first, returning to this tab can
     * be served without a network call.
     */
    @Override
    public void onResume() {
        super.onResume();

        try{
            // Raised before the load on every resume.
            eliminarCacheTabDiario = true;
            //---Capturar la URL para el acceso a la información
            valUrlConsultaListadoTareas = getResources().getString(R.string.url_get_fitness_monitor_horario) + val_Year +"&mi="+ val_Month +"&di="+ val_Day +"&yf="+ val_Year +"&mf="+ val_Month +"&df="+ val_Day;

            tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels requests queued under each of this screen's four tags; each cancel has its own try
     * so one failure does not skip the others.
     */
    @Override
    public void onDestroy() {

        //--- cancelar volley
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareas);
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaEliminarTarea);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaActualizarTareaAsignada);
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaValidarTarea);
        } catch (Exception ex4) {
            ex4.printStackTrace();
        }

        // Resets the navigation offset.
        dia = 0;

        super.onDestroy();
    }

    /**
     * Same cancellation as onDestroy, run whenever the fragment stops.
     */
    @Override
    public void onStop() {

        //--- cancelar volley
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareas);
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaEliminarTarea);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaActualizarTareaAsignada);
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaValidarTarea);
        } catch (Exception ex4) {
            ex4.printStackTrace();
        }

        super.onStop();
    }

    //---Reiniciar por reflexión el gestor de fragments hijos al separarse de la actividad
    @Override
    public void onDetach() {
        // Clears the base Fragment's mChildFragmentManager field by reflection after
        // super.onDetach; if the field is missing or inaccessible the error is rethrown unchecked.
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    //****************************** ADAPTER ****************************//
    public class Adapter_ListadoTareas_TabDia extends BaseExpandableListAdapter implements AdapterView.OnItemSelectedListener {

        /**
         * Groups currently shown; filterData rewrites it from mList.
         */
        private ArrayList<Model_ListadoTareas> _listDataHeader; // header titles
        /**
         * The child list passed in, read by group position.
         */
        private ArrayList<ChildItem_ItemConfiguracion> _listDataChildItem;
        private Context context;
        private TextView txt_duracion, txt_hora, txt_tarea, txt_instructor, txt_format_hora, txt_format_tarea, txt_format_tecnico, txt_format_duracion;
        private EditText txt_val_CampoHora, txt_val_CampoMinutos, txt_val_CampoDuracion;
        private Spinner spinner_tarea_modSpinner, spinner_tecnico;
        /**
         * Ids last chosen in the two spinners, written by onItemSelected; the save button reads
         * the spinners through idSeleccionado instead.
         */
        private String valSpinnerTareas, valSpinnerTecnico;
        private ArrayAdapter<ObjetoSpinner> spinner_adapter_tecnico, spinner_adapter_tareas;
        /**
         * Spinner sources, filled by capturarDatos from stored JSON arrays.
         */
        private ArrayList listArrayTareasDisponibles, listArrayMonitores, listArrayRolesDisponibles;
        private int valDefaultSpinnerPerfil = 0, valDefaultSpinnerTecnico = 0;
        private String representacionItemMonitores, representacionItemRolesDisponibles, representacionItemTareasDisponibles, result;
        private boolean loginStatus = false;
        private Adapter_ListadoUsuarios_FiltroBusqueda_TabDia adapter;
        /**
         * Unfiltered copy of the groups that filterData searches and restores from.
         */
        private ArrayList<Model_ListadoTareas> mList;
        private LayoutInflater vi;
        private ImageView ic_editar_fecha, ic_editar_tarea, ic_editar_nombre_usuario;
        private Button btn_cancelar, btn_aceptar, btn_tarea_pendiente, btn_validar_tarea, btn_cancelar_validacion_tarea;
        private Button btn_aceptar_edit_tarea, btn_cancelar_tarea;
        private TextView txt_MsgInfo, txt_MsgInfo_ValidarTarea, txt_MsgInfo2, txt_MsgInfo_ValidarTarea2, txt_guardar_cambios1, txt_guardar_cambios2;
        ComponentName mComponentName;

        public Adapter_ListadoTareas_TabDia() {
        }

        /**
         * Keeps the child list as given and copies the headers into two lists, one shown and one
         * kept whole for filtering.
         */
        public Adapter_ListadoTareas_TabDia(Context context, ArrayList<Model_ListadoTareas> listDataHeader, ArrayList<ChildItem_ItemConfiguracion> listDataChildItem) {

            this.context = context;

            this._listDataChildItem = listDataChildItem;

            //---Array principal
            this._listDataHeader = new ArrayList<Model_ListadoTareas>();
            this._listDataHeader.addAll(listDataHeader);

            //---Array para la búsqueda
            mList = new ArrayList<Model_ListadoTareas>();
            mList.addAll(listDataHeader);

            //---Array para los spinner
            listArrayMonitores = new ArrayList();
            listArrayTareasDisponibles = new ArrayList();
            listArrayRolesDisponibles = new ArrayList();

            // Called after the three spinner lists are created, since capturarDatos clears and
            // fills them.
            capturarDatos();

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * Returns the child at the group's index and ignores childPosition; getChildrenCount is 1,
         * so the list view only ever asks for child 0.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return this._listDataChildItem.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Rebinds every view of the edit form on each call because rows are recycled; the views
         * are stored in adapter fields that the last bound row overwrites, so listeners use final
         * copies taken during this bind.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            try {

                final ChildItem_ItemConfiguracion childItem = (ChildItem_ItemConfiguracion) getChild(groupPosition, childPosition);

                // A recycled row is reused as is and only inflated when none is given.
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.list_childitem_list_tareas_tab_dia, null);
                }

                ic_editar_fecha = (ImageView) convertView.findViewById(R.id.ic_editar_fecha);

                txt_hora = (TextView) convertView.findViewById(R.id.txt_hora);
                Funciones.setFont(this.context, txt_hora);

                txt_format_hora = (TextView) convertView.findViewById(R.id.txt_format_hora);
                Funciones.setFont(this.context, txt_format_hora);

                txt_val_CampoHora = (EditText) convertView.findViewById(R.id.txt_val_CampoHora);
                Funciones.setFont(this.context, txt_val_CampoHora);

                txt_val_CampoMinutos = (EditText) convertView.findViewById(R.id.txt_val_CampoMinutos);
                Funciones.setFont(this.context, txt_val_CampoMinutos);

                // These start as the plain numbers set by cargarDatos. After an edit, the
                // TextWatchers below store the typed text instead. If that text is not a number,
                // parseInt throws and the catch skips the rest of the binding.
                int h = Integer.parseInt(childItem.getHora());
                int mm = Integer.parseInt(childItem.getMinutos());

                //---Pasar los parámetros
                if (h < 10) {
                    // Hints show the stored values zero-padded, e.g. hour 7 as 07; the save button
                    // sends a hint when its field is left empty.
                    String valHora = "0" + String.valueOf(h);
                    txt_val_CampoHora.setHint(valHora);
                } else {
                    txt_val_CampoHora.setHint(String.valueOf(h));
                }

                if (mm < 10) {
                    String valMinutos = "0" + String.valueOf(mm);
                    txt_val_CampoMinutos.setHint(valMinutos);
                } else {
                    txt_val_CampoMinutos.setHint(String.valueOf(mm));
                }

                //---EditText de fecha
                txt_val_CampoFecha = (EditText) convertView.findViewById(R.id.txt_val_CampoFecha);
                // txt_val_CampoFecha is the fragment's field shared by all rows; campoFecha keeps
                // this row's field for its listeners.
                Funciones.setFont(getActivity(), txt_val_CampoFecha);
                txt_val_CampoFecha.setText(childItem.getFecha());
                final EditText campoFecha = txt_val_CampoFecha;

                contenedor_fecha = (RelativeLayout) convertView.findViewById(R.id.contenedor_fecha);
                //-----------Clickar sobre el editText fecha o el margen fecha, se muestra el datepicker
                txt_val_CampoFecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // By the time of the click another row may have been bound, so the shared
                        // field is pointed back at this row's field before the picker writes to
                        // it.
                        txt_val_CampoFecha = campoFecha;
                        showDatePicker();
                    }
                });

                contenedor_fecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        txt_val_CampoFecha = campoFecha;
                        showDatePicker();
                    }
                });


                txt_tarea = (TextView) convertView.findViewById(R.id.txt_tarea);
                Funciones.setFont(this.context, txt_tarea);

                txt_format_tarea = (TextView) convertView.findViewById(R.id.txt_format_tarea);
                Funciones.setFont(this.context, txt_format_tarea);

                //---Cargar el adapter con los valores de las tareas posibles
                spinner_tarea_modSpinner = (Spinner) convertView.findViewById(R.id.spinner_tarea_mod);

                // The task spinner gets a new adapter on every bind, built from the stored list of
                // available tasks.
                cargarSpinnerTareas(listArrayTareasDisponibles);

                //---Tener seleccionado el valor guardado de la tarea
                if (!childItem.getIdTarea().equals("null")) {

                    // ArrayAdapter.getPosition finds the entry by equals and returns -1 when none
                    // matches.
                    ObjetoSpinner i = new ObjetoSpinner(Integer.parseInt(childItem.getIdTarea()), childItem.getNombreTarea());
                    int positionItem = spinner_adapter_tareas.getPosition(i);
                    spinner_tarea_modSpinner.setSelection(positionItem);
                }

                // Both spinners are shown read-only; accept reads their selected ids directly.
                spinner_tarea_modSpinner.setEnabled(false);


                txt_instructor = (TextView) convertView.findViewById(R.id.txt_instructor);
                Funciones.setFont(this.context, txt_instructor);

                txt_format_tecnico = (TextView) convertView.findViewById(R.id.txt_format_tecnico);
                Funciones.setFont(this.context, txt_format_tecnico);

                spinner_tecnico = (Spinner) convertView.findViewById(R.id.spinner_tecnico);

                cargarSpinnerTecnico(listArrayMonitores);


                //---Pasar el valor del IdMonitor que se guardo
                if (!childItem.getIdMonitor().equals("null")) {

                    // The technician entry is built from the id alone for the position lookup.
                    ObjetoSpinner i = new ObjetoSpinner(Integer.parseInt(childItem.getIdMonitor()));
                    int positionItem = spinner_adapter_tecnico.getPosition(i);
                    spinner_tecnico.setSelection(positionItem);

                }

                spinner_tecnico.setEnabled(false);

                txt_duracion = (TextView) convertView.findViewById(R.id.txt_duracion);
                Funciones.setFont(this.context, txt_duracion);

                txt_format_duracion = (TextView) convertView.findViewById(R.id.txt_format_duracion);
                Funciones.setFont(this.context, txt_format_duracion);

                txt_val_CampoDuracion = (EditText) convertView.findViewById(R.id.txt_val_CampoDuracion);
                Funciones.setFont(this.context, txt_val_CampoDuracion);


                ic_editar_nombre_usuario = (ImageView) convertView.findViewById(R.id.ic_editar_nombre_usuario);


                // The duration hint is the child's stored duration text, which the duration
                // watcher updates on every edit.
                txt_val_CampoDuracion.setHint(childItem.getDuracion());

                // Final copies so the save listener reads this row's views even after the adapter
                // fields move on to other rows.
                final EditText campoHora = txt_val_CampoHora, campoMinutos = txt_val_CampoMinutos, campoDuracion = txt_val_CampoDuracion;
                final Spinner spinnerTecnico = spinner_tecnico, spinnerTareas = spinner_tarea_modSpinner;

                //----------------------- Botón aceptar cambios de la tarea -----------------------//
                btn_aceptar_edit_tarea = (Button) convertView.findViewById(R.id.btn_aceptar_edit_tarea);
                btn_cancelar_tarea = (Button) convertView.findViewById(R.id.btn_cancelar_tarea);
                btn_cancelar_tarea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Collapses the group without saving; text already typed stays in the
                        // child item because the watchers write it as it changes.
                        list_tareas.collapseGroup(groupPosition);
                    }
                });

                txt_guardar_cambios1 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios1);
                Funciones.setFont(getActivity(), txt_guardar_cambios1);

                txt_guardar_cambios2 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios2);
                Funciones.setFont(getActivity(), txt_guardar_cambios2);


                // Collects the form values, falling back to hints for empty fields, and sends them
                // to the update service; success reloads the day.
                btn_aceptar_edit_tarea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        try {

                            //-- OBTENER LOS VALORES SELECCIONADOS O MODIFICADOS Y COLOCARLOS
                            //---Hora
                            String valHoraSelect = campoHora.getText().toString();

                            // An empty field falls back to the padded hint: hour left empty with
                            // hint 09 and minutes typed as 30 give 09:30.
                            if (valHoraSelect.isEmpty()) {
                                valHoraSelect = campoHora.getHint().toString();
                            }

                            //---Minutos
                            String valMinutosSelect = campoMinutos.getText().toString();

                            if (valMinutosSelect.isEmpty()) {
                                valMinutosSelect = campoMinutos.getHint().toString();
                            }

                            //---Formato Hora
                            String formatHora = valHoraSelect + ":" + valMinutosSelect;

                            //---Duración
                            String valDuracion = campoDuracion.getText().toString();

                            if (valDuracion.isEmpty()) {
                                valDuracion = campoDuracion.getHint().toString();
                            }

                            //---Anotaciones
                            String valAnotaciones = childItem.getAnotaciones();

                            //---Fecha
                            String valFechaSelect = campoFecha.getText().toString();

                            //---IdSocio
                            String valSpinnerSocioSelect = childItem.getIdSocio();

                            // ---IdAsignada
                            String valIdAsignada = childItem.getIdAsignada();

                            // Drops the current day's cached reply so the reload that follows a
                            // successful update reaches the network.
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);

                            //----invocar la función de actualizar la POST
                            valUrlTareaActualizarTarea = getResources().getString(R.string.url_tareaAsignarNuevaTarea);

                            // The role comes from TareasFragment.posIdPerfil. The technician and
                            // task ids are read from this row's spinners.
                            tareaAsignarNuevaTarea(valUrlTareaActualizarTarea, idSeleccionado(spinnerTecnico), valIdAsignada, valAnotaciones, valFechaSelect,
                                    formatHora, valDuracion, valSpinnerSocioSelect, idSeleccionado(spinnerTareas), String.valueOf(TareasFragment.posIdPerfil));

                            // The transition is applied to the host activity.
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                // Hour watcher; cambiarWatcher removes the watcher an earlier bind put on this
                // recycled field before adding this one.
                cambiarWatcher(txt_val_CampoHora, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        String valHora = s.toString();
                        // The watchers write the raw typed text into the child item, except an
                        // empty hour or minutes. That text is what the next bind parses.
                        if (!valHora.isEmpty()) {
                            childItem.setHora(valHora);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                cambiarWatcher(txt_val_CampoMinutos, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        String valMinuto = s.toString();
                        // Same rule as the hour: empty minutes text is not stored.
                        if (!valMinuto.isEmpty()) {
                            childItem.setMinutos(valMinuto);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                cambiarWatcher(txt_val_CampoDuracion, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        String valDuracion = s.toString();
                        // Unlike hour and minutes, an empty duration is stored too, so the next
                        // bind's hint is whatever was last typed, including nothing.
                        childItem.setDuracion(valDuracion);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            } catch (Exception e) {
                // Any exception stops the binding where it happened and the row is returned partly
                // bound.
                e.printStackTrace();
            }

            return convertView;

        }

        private void cambiarWatcher(EditText campo, TextWatcher watcher) {
            // Keeps one watcher per field, so a recycled row writes only to the task it shows.
            Object anterior = campo.getTag(campo.getId());
            if (anterior instanceof TextWatcher) {
                campo.removeTextChangedListener((TextWatcher) anterior);
            }
            // The tag is keyed by the field's own id, so the hour, minutes and duration fields
            // each keep their own watcher.
            campo.setTag(campo.getId(), watcher);
            campo.addTextChangedListener(watcher);
        }

        /**
         * Returns the selected entry's id as text, or null when nothing is selected; the cast
         * holds because both spinner adapters hold ObjetoSpinner entries.
         */
        private String idSeleccionado(Spinner spinner) {
            Object item = spinner.getSelectedItem();
            return item == null ? null : String.valueOf(((ObjetoSpinner) item).getId());
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Every task has exactly one child, its edit form.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            final Model_ListadoTareas itemHeader = (Model_ListadoTareas) getGroup(groupPosition);

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = convertView;

            // A recycled header view is reused and only inflated when none is given.
            if (convertView == null) {
                view = inflater.inflate(R.layout.list_group_fragment_tareas_tab_dia, null);
            }

            TextView txt_hora_tabdia = (TextView) view.findViewById(R.id.txt_hora_tabdia);
            Funciones.setFont(this.context, txt_hora_tabdia);
            txt_hora_tabdia.setText(itemHeader.getHora());

            TextView txt_nombre_tarea = (TextView) view.findViewById(R.id.txt_nombre_tarea);
            Funciones.setFont(this.context, txt_nombre_tarea);
            txt_nombre_tarea.setText(itemHeader.getNombreTarea());

            TextView txt_duracion_tarea = (TextView) view.findViewById(R.id.txt_duracion_tarea);

            // Duration is shown as plain number text.
            txt_duracion_tarea.setText(String.valueOf(itemHeader.getDuracion()));
            Funciones.setFont(this.context, txt_duracion_tarea);

            TextView txt_minutos = (TextView) view.findViewById(R.id.txt_minutos);

            Funciones.setFont(this.context, txt_minutos);

            //---Cargar la foto usuario
            SmartImageView img_foto_usuario = (SmartImageView) view.findViewById(R.id.img_foto_usuario);
            // The photo URL is handed to SmartImageView to load.
            img_foto_usuario.setImageUrl(itemHeader.getFotoUsuario());

            TextView txt_nombre_usuario = (TextView) view.findViewById(R.id.txt_nombre_usuario);
            Funciones.setFont(this.context, txt_nombre_usuario);
            txt_nombre_usuario.setText(itemHeader.getNombreUsuario());

            //------- PARTE DE LAS IMÁGENES DE LA BARRA SUPERIOR DE LA TAREA ----//
            final ImageView view1 = (ImageView) view.findViewById(R.id.img_ic_config);
            final ImageView view2 = (ImageView) view.findViewById(R.id.img_ic_eliminar);

            //--Contenedor de eliminar
            RelativeLayout contenedor_Eliminar = (RelativeLayout) view.findViewById(R.id.contenedor_Eliminar);
            // Delete asks for confirmation; accepting sends the task's id and date parts to
            // tareaEliminarTarea and closes the dialog without waiting for the reply.
            contenedor_Eliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // context is the activity given to the constructor, which a Dialog needs.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v2 = li.inflate(R.layout.custom_alert_dialog_eliminar, null);

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(v2);
                    // Obtener el fondo del Dialog
                    //---Hacer el fondo del DIALOG totalmente transparente
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                    txt_MsgInfo = (TextView) v2.findViewById(R.id.txt_MsgInfo);
                    Funciones.setFont(context, txt_MsgInfo);

                    txt_MsgInfo2 = (TextView) v2.findViewById(R.id.txt_MsgInfo2);
                    Funciones.setFont(context, txt_MsgInfo2);

                    btn_aceptar = (Button) v2.findViewById(R.id.btn_aceptar);
                    btn_cancelar = (Button) v2.findViewById(R.id.btn_cancelar);

                    //----- BOTÓN ACEPTAR
                    btn_aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                //---Id para borrar la tarea
                                int idAsignada = itemHeader.getIdAsignada();
                                int y = itemHeader.getY();
                                int m = itemHeader.getM();
                                int d = itemHeader.getD();


                                valUrlEliminarTarea = getResources().getString(R.string.url_tareaEliminarTarea);

                                // The date parts go unpadded; tareaEliminarTarea places them
                                // unquoted into JSON.
                                tareaEliminarTarea(valUrlEliminarTarea, String.valueOf(idAsignada), String.valueOf(y), String.valueOf(m), String.valueOf(d));

                                dialog.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    //----------- Botón cancelar
                    btn_cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();
                }
            });


            //--Contenedor de tarea realizada
            RelativeLayout contenedor_tarea_realizada = (RelativeLayout) view.findViewById(R.id.contenedor_tarea_realizada);

            //--Contenedor de tarea pendiente
            RelativeLayout contenedor_tarea_pendiente = (RelativeLayout) view.findViewById(R.id.contenedor_tarea_pendiente);
            // The pending-status tap depends on the task: tipo 1 with codigo RE opens the member's
            // routines, tipo 1 with codigo VI shows a notice, and anything else asks to validate.
            contenedor_tarea_pendiente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String codigo = itemHeader.getCodigo();
                    int tipo = itemHeader.getTipo();
                    int idSocio = itemHeader.getIdSocio();

                    if (tipo == 1 && codigo.equals("RE")) {

                        //---si es del tipo rutina invocar el módulo de rutinas
                        if(idSocio != 0){

                            // With idSocio 0 the routine branch does nothing.
                            int valDefault = 1; //--- Con 1 se carga el modulo

                            Intent intent = new Intent(context, Contenedor_ListadoObjSocio_ListRutinasPlantillas.class);
                            String id = String.valueOf(idSocio);
                            intent.putExtra("Id", id);
                            intent.putExtra("ValDefault", valDefault);
                            // The later cast of context to Activity holds because the constructor
                            // receives getActivity().
                            context.startActivity(intent);

                            ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        }




                    } else if( tipo == 1 && codigo.equals("VI")){

                            //---Modal de aviso para la tarea de valoración inicial
                            ModalCargandoGenerico.modalMsgTareaValoracionInicial(context);


                    }else {


                        // Validation confirmation dialog, built the same way as the delete dialog.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v2 = li.inflate(R.layout.custom_aler_dialog_estado_tarea, null);

                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(v2);
                        // Obtener el fondo del Dialog
                        //---Hacer el fondo del DIALOG totalmente transparente
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                        txt_MsgInfo_ValidarTarea = (TextView) v2.findViewById(R.id.txt_MsgInfo);
                        Funciones.setFont(context, txt_MsgInfo_ValidarTarea);

                        txt_MsgInfo_ValidarTarea2 = (TextView) v2.findViewById(R.id.txt_MsgInfo2);
                        Funciones.setFont(context, txt_MsgInfo_ValidarTarea2);

                        btn_validar_tarea = (Button) v2.findViewById(R.id.btn_validar_tarea);
                        btn_cancelar_validacion_tarea = (Button) v2.findViewById(R.id.btn_cancelar_validacion_tarea);

                        //----- BOTÓN VALIDAR TAREA
                        btn_validar_tarea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    //---Id para validar la tarea
                                    int idAsignada = itemHeader.getIdAsignada();
                                    int y = itemHeader.getY();
                                    int m = itemHeader.getM();
                                    int d = itemHeader.getD();

                                    //--- VALIDAR TAREA SOLO CUANDO LA FECHA DE LA TAREA ES MENOR O IGUAL A LA FECHA ACTUAL
                                    String valD, valM;

                                    // Pads day and month to match dd/MM/yyyy: d 7 gives 07, m 11
                                    // stays 11.
                                    if (d < 10) {
                                        valD = "0" + String.valueOf(itemHeader.getD());
                                    } else {
                                        valD = String.valueOf(d);
                                    }

                                    if (m < 10) {
                                        valM = "0" + String.valueOf(m);
                                    } else {
                                        valM = String.valueOf(m);
                                    }

                                    String fechaSelector = valD + "/" + valM + "/" + y;

                                    SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

                                    Date fecha1 = formateador.parse(fechaSelector);
                                    // valFecha was fixed when the view was created, so a task is
                                    // compared with that date, not with the day being browsed.
                                    Date fecha2 = formateador.parse(valFecha);

                                    valUrlValidarTarea = getResources().getString(R.string.url_tareaValidarTarea);


                                    // A task dated before or on that date is sent for validation;
                                    // a later one only shows a message. Equal dates fall to the
                                    // last branch and are sent.
                                    if (fecha1.before(fecha2)) {
                                        tareaValidarTarea(valUrlValidarTarea, String.valueOf(idAsignada), String.valueOf(y), String.valueOf(m), String.valueOf(d));

                                    } else if (fecha2.before(fecha1)) {
                                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_permitir_validar_tarea), Toast.LENGTH_SHORT).show();
                                    } else {
                                        tareaValidarTarea(valUrlValidarTarea, String.valueOf(idAsignada), String.valueOf(y), String.valueOf(m), String.valueOf(d));

                                    }

                                    // The dialog closes whenever no exception is thrown, whichever
                                    // branch ran.
                                    dialog.dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        //----------- Botón cancelar
                        btn_cancelar_validacion_tarea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                        dialog.show();


                    }



                }
            });


            //--Contenedor config tarea
            RelativeLayout contenedor_Config = (RelativeLayout) view.findViewById(R.id.contenedor_Config);

            //--Contenedor config tarea cuando esta expandido el CHILD
            RelativeLayout contenedor_Config_expand = (RelativeLayout) view.findViewById(R.id.contenedor_Config_expand);

            //----- Y también se valida si esta realizada o no la tarea
            if (itemHeader.getValidada() == 0) { //0 indica que la tarea está pendiente
                // validada 0 shows the pending area, any other value the done area.
                contenedor_tarea_realizada.setVisibility(View.INVISIBLE);
                contenedor_tarea_pendiente.setVisibility(View.VISIBLE);
            } else { //en otro caso la tarea está realizada
                contenedor_tarea_pendiente.setVisibility(View.INVISIBLE);
                contenedor_tarea_realizada.setVisibility(View.VISIBLE);
            }

            //------ Este if es el que se encarga de colocar los valores al HEADER dependiendo si la tarea esta expandida o no
            if (isExpanded) {
                //--Ocultar y habilitar la info de las tarea
                contenedor_Config.setVisibility(View.GONE); //---para que ya no ocupe ningún espacio en la vista
                // Expanded: the settings area is swapped for its expanded variant, and the status
                // and delete areas are hidden and disabled while the edit form is open.
                contenedor_Config_expand.setVisibility(View.VISIBLE);

                contenedor_tarea_pendiente.setEnabled(false);
                contenedor_tarea_pendiente.setVisibility(View.GONE);

                contenedor_tarea_realizada.setEnabled(false);
                contenedor_tarea_realizada.setVisibility(View.GONE);

                contenedor_Eliminar.setVisibility(View.INVISIBLE);
                contenedor_Eliminar.setEnabled(false);

            } else {

                // Collapsed: the status areas keep the visibility set by the validada block above,
                // and delete and pending are enabled again.
                contenedor_Config.setVisibility(View.VISIBLE);
                contenedor_Config_expand.setVisibility(View.GONE);

                contenedor_Eliminar.setVisibility(View.VISIBLE);
                contenedor_Eliminar.setEnabled(true);

                contenedor_tarea_pendiente.setEnabled(true);

            }

            //---Ocultar y deshabilitar las botones si el Header no tiene ningún CHILD
            if (getChildrenCount(groupPosition) == 0) {

                contenedor_Config.setVisibility(View.GONE);
                contenedor_Config_expand.setVisibility(View.GONE);

                contenedor_tarea_pendiente.setEnabled(false);
                contenedor_tarea_pendiente.setVisibility(View.GONE);

                contenedor_tarea_realizada.setEnabled(false);
                contenedor_tarea_realizada.setVisibility(View.GONE);

            }

            return view;
        }


        @Override
        public boolean hasStableIds() {
            // Ids are positions, which change when filterData alters the visible groups.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


        /**
         * Builds the technician spinner from the stored monitors; ids are parsed from text, so a
         * non-numeric id throws into getChildView's catch.
         */
        public void cargarSpinnerTecnico(ArrayList listDatos) {

            ArrayList<ObjetoSpinner> valorSpinnerMonitor = new ArrayList<ObjetoSpinner>();

            for (int i = 0; i < listDatos.size(); i++) {

                Model_Monitores item = (Model_Monitores) listDatos.get(i);
                valorSpinnerMonitor.add(new ObjetoSpinner(Integer.parseInt(item.getIdMonitor()), item.getNombre().toUpperCase()));

            }


            spinner_adapter_tecnico = new ArrayAdapter<ObjetoSpinner>(context, R.layout.txt_lista_spinner, valorSpinnerMonitor);
            spinner_adapter_tecnico.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_tecnico.setAdapter(spinner_adapter_tecnico);
            spinner_tecnico.setOnItemSelectedListener(this);

        }


        //---Cargar el spinner de la lista de tareas desde el ITEM del HEADER
        private void cargarSpinnerTareas(ArrayList listDatos) {

            // Builds the task spinner from the stored available tasks with upper-cased names, a
            // new adapter on every bind.
            ArrayList<ObjetoSpinner> valorSpinnerTareas = new ArrayList<ObjetoSpinner>();

            for (int i = 0; i < listDatos.size(); i++) {

                Model_TareasDisponibles item = (Model_TareasDisponibles) listDatos.get(i);
                valorSpinnerTareas.add(new ObjetoSpinner(item.getId(), item.getNombre().toUpperCase()));


            }


            spinner_adapter_tareas = new ArrayAdapter<ObjetoSpinner>(context, R.layout.txt_lista_spinner_tareas, valorSpinnerTareas);
            spinner_adapter_tareas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_tarea_modSpinner.setAdapter(spinner_adapter_tareas);
            spinner_tarea_modSpinner.setOnItemSelectedListener(this);

        }


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // One listener serves both spinners, told apart by the spinner's view id.
            int iD = parent.getId();

            if (iD == R.id.spinner_tarea_mod) {

                ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                valSpinnerTareas = String.valueOf(item.getId());

            } else if (iD == R.id.spinner_tecnico) {

                //---Spinner de técnicos
                ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                valSpinnerTecnico = String.valueOf(item.getId());

            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {


        }


        /**
         * Unwraps the update reply the same nested way as procesarTarea; Result "0" reloads the
         * current day, anything else shows a message.
         */
        private void procesarTareaAsignarNuevaTarea(JSONObject obj) {

            try {

                String valD = obj.getString("d");
                JSONObject jsonObject = new JSONObject(valD);

                String d = jsonObject.getString("d");
                result = jsonObject.getString("Result");

                // Parsing the inner d only checks that it is JSON; if it is not, the catch below
                // swallows the error and neither reload nor message happens.
                new JSONObject(d);

                if (result.equals("0")) //----Indica que la tarea se asignó con exito en el WS

                {

                    // The reload uses the current day URL; its cache entry was removed when save
                    // was pressed, so this goes to the network.
                    loginStatus = true;

                    try {

                        //---Recargar el listado del día en pantalla
                        tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    loginStatus = false;
                    // Result is compared as text, so any value other than exactly 0 lands here.
                    Toast.makeText(context, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.getStackTrace();
            }

        }


        /**
         * Sends an edited assignment: ids and notes at top level, the date and time split into a
         * Fecha object, task id, duration and member in a Tarea object, and UltimaRepeticion with
         * every field 0.
         */
        private void tareaAsignarNuevaTarea(String URL, String valIdMonitor, String valIdAsignada, String valObservaciones, String valFecha,
                                            String valHora, String valDuracion, String valIdSocio, String valIdTarea, String valIdRol) {

            try {

                SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
                token = prefs.getString("Token", "");
                idCentro = prefs.getInt("IdCentro", 0);
                valIdCentro = String.valueOf(idCentro);

                //------------------ body json---------------------//
                JSONObject params = new JSONObject();

                params.put("IdMonitor", valIdMonitor);

                params.put("IdAsignada", valIdAsignada);


                params.put("Observaciones", valObservaciones);

                params.put("IdRol", valIdRol);

                JSONObject jsonObjUltimaRep = new JSONObject();

                // UltimaRepeticion is always sent with every field as text 0.
                jsonObjUltimaRep.put("Ano", "0");
                jsonObjUltimaRep.put("Mes", "0");
                jsonObjUltimaRep.put("Dia", "0");
                jsonObjUltimaRep.put("Hora", "0");
                jsonObjUltimaRep.put("Min", "0");

            /*******************************Fecha*********************************************/

                StringTokenizer fecha = new StringTokenizer(valFecha, "/");
                // The date text must hold three slash-separated parts in day/month/year order;
                // fewer parts make nextToken throw, the outer catch swallows it, and no request is
                // sent.
                String day = fecha.nextToken();
                String month = fecha.nextToken();
                String years = fecha.nextToken();

                StringTokenizer hora = new StringTokenizer(valHora, ":");
                // The time splits on the colon: 09:30 gives Hora 09 and Min 30.
                String horaSelect = hora.nextToken();
                String minutosSelect = hora.nextToken();

                JSONObject jsonObjFecha = new JSONObject();

                jsonObjFecha.put("Ano", years);
                jsonObjFecha.put("Mes", month);
                jsonObjFecha.put("Dia", day);
                jsonObjFecha.put("Hora", horaSelect);
                jsonObjFecha.put("Min", minutosSelect);


                JSONObject jsonObjTarea = new JSONObject();

                // Task id, duration and member id travel together in Tarea.
                jsonObjTarea.put("Id", valIdTarea);
                jsonObjTarea.put("Duracion", valDuracion);

                jsonObjTarea.put("IdSocio", valIdSocio);

                params.put("Fecha", jsonObjFecha);
                params.put("Tarea", jsonObjTarea);
                params.put("UltimaRepeticion", jsonObjUltimaRep);


                //***************************** Modal cargando ************************************/
                ModalCargandoGenerico.modalCargandoActivity(getActivity());

                // The loading modal was shown just before this; both listeners dismiss it through
                // ModalCargandoGenerico.pd.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {

                                ModalCargandoGenerico.pd.dismiss();
                                procesarTareaAsignarNuevaTarea(obj);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed update only closes the modal; no message is shown.
                        ModalCargandoGenerico.pd.dismiss();

                    }
                }) {

                    //------------------ headers of request -----------------//
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");

                        return headers;
                    }
                };

                int socketTimeout = 60000;//60 seconds
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                // Queued under the update tag so onStop and onDestroy can cancel it.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaActualizarTareaAsignada);

            } catch (Exception ex) {

                ex.getStackTrace();
            }


        }


        /**
         * Rebuilds the visible groups from mList: an empty query restores all, otherwise a group
         * stays if its task, technician or member name contains the query, ignoring case; no match
         * leaves the list empty.
         */
        public void filterData(String query) {

            // Case is ignored because both sides are upper-cased before contains.
            query = query.toLowerCase();
            _listDataHeader.clear();

            if (!query.isEmpty()) {

                ArrayList<Model_ListadoTareas> filteredContacts = new ArrayList<>();

                for (Model_ListadoTareas c : mList) {

                    //---Si el texto coincide con el nombre de la tarea, del técnico o del usuario
                    if (c.getNombreTarea().toUpperCase().contains(query.toString().toUpperCase()) || c.getNombreTecnico().toUpperCase().contains(query.toString().toUpperCase())
                            || c.getNombreUsuario().toUpperCase().contains(query.toString().toUpperCase())) {

                        filteredContacts.add(c);

                    }
                }

                if (filteredContacts.size() > 0) {

                    _listDataHeader.addAll(filteredContacts);

                }

            } else {

                // Empty query: every group is shown again.
                _listDataHeader.addAll(mList);

            }

            // Asks the list to redraw from the rebuilt header list.
            notifyDataSetChanged();
        }


        //---Procesar la respuesta de validar o eliminar una tarea y recargar el listado
        private void procesarTareaValidarEliminarTarea(JSONObject obj, final String valYear, String valMonth, String valDay) {

            // Shared by validate and delete; the date parts are the task's own, so the reload
            // shows that task's day.
            try {

                String valD = obj.getString("d");
                JSONObject jsonObject = new JSONObject(valD);

                // The inner d is read only to require it; if it is missing, JSONException goes to
                // the catch and nothing reloads.
                jsonObject.getString("d");
                result = jsonObject.getString("Result");


                // A non-numeric Result throws into the catch, which only swallows it.
                int valResult = Integer.parseInt(result);

                //--- Result 0 indica que la operación se realizó correctamente
                if (valResult == 0) {

                    loginStatus = true;

                    try {
                        //---vaciar los array y el adapter
                        items.clear();
                        // The static lists are emptied before the reload refills them.
                        listDataChildItem.clear();

                        //---recargar el listado de tareas del día
                        valUrlConsultaListadoTareas = getResources().getString(R.string.url_tareaConsultaListadoTareasDia_tabDiaFragment) + valYear + "&mi=" + valMonth
                                + "&di=" + valDay + "&yf=" + valYear + "&mf=" + valMonth + "&df=" + valDay;

                        // The day URL is rebuilt from a string resource and the task's unpadded
                        // date parts and stored in the static field, so later swipe refreshes
                        // reload this day; its cache entry is removed so the reload hits the
                        // network.
                        ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlConsultaListadoTareas);

                        tareaConsultaListadoTareasDia(valUrlConsultaListadoTareas);

                        //---Eliminar la caché del listado semanal para cargarlo la siguiente vez con nueva información
                        if(TabSemanaFragment.eliminarCacheTabSemanal){
                            // The week and month tabs' caches are dropped when their flags are
                            // set, without the user-refresh check procesarTarea applies.
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabSemanaFragment.valUrl);
                        }

                        //--Listado mensual
                        if(TabMesFragment.eliminarCacheTabMensual){
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabMesFragment.valUrlTabMensual);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    loginStatus = false;
                    // Any Result other than 0 shows a message and leaves the list unchanged.
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {

                e.getStackTrace();

            }

        }


        /**
         * Fecha is built as JSON text with the numbers unquoted, so year, month and day must be
         * plain digits; month "3" gives "Mes":3. If parsing fails, json stays null, and org.json's
         * put with a null value leaves the "Fecha" key out of the body. The error listener shows
         * a message when the request fails.
         */
        private void tareaValidarTarea(String URL, String valIdAsignada, final String year, final String month, final String day) {

            try {

                SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
                token = prefs.getString("Token", "");
                idCentro = prefs.getInt("IdCentro", 0);
                valIdCentro = String.valueOf(idCentro);


                String fecha="{\"Ano\":"+year+",\"Mes\":"+month+",\"Dia\":"+day+"}";
                JSONObject json = null;
                try {
                    json = new JSONObject(fecha);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //------------------ body json---------------------//
                JSONObject params = new JSONObject();

                // IdRepeticion is always sent as text 0.
                params.put("IdAsignada", valIdAsignada);
                params.put("IdRepeticion", String.valueOf(0));

                params.put("Fecha", json);


                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {

                                // The date parts are handed on so the processor can rebuild and
                                // reload that day's URL.
                                procesarTareaValidarEliminarTarea(obj, year, month, day);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only shows a message.
                        Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    }

                })
                {

                    //------------------ headers of request -----------------//
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");

                        return headers;
                    }
                };

                int socketTimeout = 60000;//60 seconds
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                // Queued under the validate tag, cancelled in onStop and onDestroy.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaValidarTarea);
            } catch (Exception ex) {

                ex.getStackTrace();
            }
        }




        /**
         * Deletes an assignment with the same body shape and date handling as tareaValidarTarea;
         * only the URL and the queue tag differ, so deletes can be cancelled separately.
         */
        private void tareaEliminarTarea(String URL, String valIdAsignada, final String year, final String month, final String day) {

            try {

                SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
                token = prefs.getString("Token", "");
                idCentro = prefs.getInt("IdCentro", 0);
                valIdCentro = String.valueOf(idCentro);


                //Formatear fecha
                String fecha="{\"Ano\":"+year+",\"Mes\":"+month+",\"Dia\":"+day+"}";
                // As in tareaValidarTarea, non-numeric parts make parsing fail, json stays null
                // and the Fecha key is left out of the body.
                JSONObject json = null;
                try {
                    json = new JSONObject(fecha);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //------------------ body json---------------------//
                JSONObject params = new JSONObject();

                params.put("IdAsignada", valIdAsignada);
                params.put("IdRepeticion", String.valueOf(0));

                // Fecha is nested as an object with unquoted numbers.
                params.put("Fecha", json);


                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {

                                // The success path is the same processor as validation, reloading
                                // the task's day.
                                procesarTareaValidarEliminarTarea(obj, year, month, day);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed delete only shows a message.
                        Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    }

                })
                {

                    //------------------ headers of request -----------------//
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");

                        return headers;

                    }
                };

                int socketTimeout = 60000;//60 seconds
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                // Queued under the delete tag.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaEliminarTarea);

            } catch (Exception ex) {

                ex.getStackTrace();
            }
        }


        /**
         * Loads the technicians, roles and available tasks stored as JSON array text; all three
         * share one try, so a failure in one skips those after it.
         */
        private void capturarDatos() {

            try {

                //--------- Capturar el listado de los técnicos y guardarlo en el array
                representacionItemMonitores = getActivity().getSharedPreferences("Tareas_Array_Monitores", context.MODE_PRIVATE).getString("TareasArrayMonitores", "");
                // When nothing is stored the default is an empty string, which JSONArray rejects;
                // the catch then leaves this list and the following ones empty.
                JSONArray jsArrayMonitores = new JSONArray(representacionItemMonitores);
                procesarArrayMonitores(jsArrayMonitores);

                //--------- Capturar el listado de los roles y guardarlo en el array
                representacionItemRolesDisponibles = getActivity().getSharedPreferences("Tareas_Array_Roles_Disponibles", context.MODE_PRIVATE).getString("TareasArrayRolesDisponibles", "");
                JSONArray jsArrayRoles = new JSONArray(representacionItemRolesDisponibles);
                procesarArrayRoles(jsArrayRoles);

                //--------- Capturar el listado de las tareas y guardarlo en el array
                representacionItemTareasDisponibles = getActivity().getSharedPreferences("Tareas_Array_Tareas_Disponibles", context.MODE_PRIVATE).getString("TareasArrayTareasDisponibles", "");
                JSONArray jsArrayTareas = new JSONArray(representacionItemTareasDisponibles);
                procesarArrayTareasDisponibles(jsArrayTareas);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        //--------------------- Array de monitores ---------------//
        private void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException {

            try {

                // Cleared first so a repeated load does not append duplicates.
                listArrayMonitores.clear();

                for (int i = 0; i < jsArrayDatos.length(); i++) {

                    // A non-object element throws ClassCastException, caught below, keeping the
                    // entries parsed before it.
                    JSONObject json = (JSONObject) jsArrayDatos.get(i);
                    Model_Monitores item = new Model_Monitores(json, "NuevaTareaActivity");
                    listArrayMonitores.add(item);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //----------------- Array Tareas disponibles --------------//
        private void procesarArrayTareasDisponibles(JSONArray jsArrayDatos) {

            try {

                // Cleared first, then filled one Model_TareasDisponibles per element; a bad
                // element stops the loop and keeps what was parsed.
                listArrayTareasDisponibles.clear();

                for (int i = 0; i < jsArrayDatos.length(); i++) {

                    JSONObject json = (JSONObject) jsArrayDatos.get(i);
                    Model_TareasDisponibles item = new Model_TareasDisponibles(json, "NuevaTareaActivity");
                    listArrayTareasDisponibles.add(item);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        //----------------------- Array roles disponibles ------------//
        private void procesarArrayRoles(JSONArray jsArrayDatos) {

            try {

                // Cleared first, then filled one Model_RolesDisponibles per element; a bad element
                // stops the loop and keeps what was parsed.
                listArrayRolesDisponibles.clear();

                for (int i = 0; i < jsArrayDatos.length(); i++) {

                    JSONObject json = (JSONObject) jsArrayDatos.get(i);
                    Model_RolesDisponibles item = new Model_RolesDisponibles(json, "NuevaTareaActivity");
                    listArrayRolesDisponibles.add(item);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
