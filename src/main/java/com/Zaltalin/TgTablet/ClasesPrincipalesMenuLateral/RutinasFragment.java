/*
 * Shows a searchable, filterable list of training-routine templates downloaded from a web service,
 * with spinners for monitor, difficulty and objective and a switch that limits the list to the
 * logged-in monitor's own routines. Data comes in through tareaConsultaPlantillasRutinas. It uses
 * the Volley cache entry for the URL when one exists and otherwise posts a request. Either way,
 * procesarTareaConsultarPlantillasRutinas parses the reply into four model lists, renders the
 * routines through cargarDatos and rebuilds the three spinners. Loading is driven from onResume,
 * and the search text and spinner choices are forwarded to the adapter's filter methods, which
 * only work once cargarDatos has created that adapter.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.Model_ArrayMonitores_WS;
import com.Zaltalin.TgTablet.Rutinas.Model_ArrayRutinas_WS;
import com.Zaltalin.TgTablet.Rutinas.Model_ChildItem_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Rutinas.Model_EscalaBorg_WS;
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Rutinas.Model_Objetivos_WS;
import com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasEntrenamiento;
import com.Zaltalin.TgTablet.Rutinas_Editor.MasOpcionesEditorRut;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayObjetivosWS;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared between the switch, onResume and the response handler: listDatosRutinas holds
 * the last full download, itemsMisEntrenos holds the subset belonging to idMonitor, and whichever
 * of the two is current is what cargarDatos renders.
 */
public class RutinasFragment extends Fragment {

    private SwipeRefreshLayout swipe;
    private TextView txt_mis_entrenos;
    private Switch switch_val_CampoMostrarMisEntrenos;
    private Spinner spinner_FiltroEmpleados, spinner_FiltroDificultad, spinner_FiltroObjetivo;
    private ExpandableListView list_rutinas_entreno;
    private ProgressBar pg_list_rutinas_plantillas;
    private TextView txt_footer_listado_generico;

    private EditText edit_BuscarRutinasEntreno;
    private Button btn_NuevaRutina;
    /**
     * Static, so one list is shared by every instance of this fragment and is reachable from other
     * classes; cargarDatos clears and refills it and hands it to each new adapter.
     */
    public static ArrayList items;
    static boolean errored = false;
    private ArrayList childItem, itemsMisEntrenos;
    private Adapter_ListadoRutinasPlantillas adapter;
    private String idSocio;
    private boolean valSwitchMisEntrenos = false;
    /**
     * Read from the DatosConexionUsuario preferences in onCreateView, defaulting to 0; the switch
     * filter keeps the routines whose numeric IdMonitor equals this value.
     */
    private int idMonitor;
    /**
     * Used as the tag when the fetch is queued, and the same string is passed to
     * cancelPendingRequests in onStop and onDestroy, so both must stay identical.
     */
    private String tareaConsultaPlantillasRutinas = "tareaConsultaPlantillasRutinas";
    /**
     * Static; it is always rebuilt as the service URL resource followed by iDisplayLenght, and
     * that same string is the key looked up in and removed from the Volley cache.
     */
    public static String valUrl;
    private ArrayAdapter<ObjetoSpinner> spinner_adapterFiltroEmpleados, spinner_adapterFiltroDificultad, spinner_adapterFiltroObjetivo;
    private boolean loginStatus = false;
    private ArrayList listDatosRutinas, listDatosObjetivos, listDatosEscalaBorg, listDatosMonitores;
    private String result, queryEmpleados, queryDificultad, queryObjetivos;
    /**
     * token is reread from preferences before each fetch and read later by getHeaders;
     * iDisplayLenght is appended verbatim to the URL, so changing it also changes the cache key.
     */
    private String token, iDisplayLenght = "1.000.000";
    private int idCentro;
    private String valIdCentro;
    /**
     * Refilled with the same routine objects as listDatosRutinas after every parse.
     */
    private ArrayList<Model_ListadoRutinasPlantillas> mListCopiaRutinas;
    private boolean removerCache = false, removerCache2 = false;

    //----------------inicio clase-----------------------------------------------------------------
    public RutinasFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rutinas, container, false);
        // Keeps the soft keyboard hidden when the screen opens, even though a search field is on
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //init de los widgets principales
        initWidgetPrincipales(view);
        // Every list is allocated here, before listener() runs, because the listeners and the
        // response handler clear and fill these lists without null checks.
        items = new ArrayList();
        childItem = new ArrayList();
        itemsMisEntrenos = new ArrayList();
        listDatosRutinas = new ArrayList();
        mListCopiaRutinas = new ArrayList<>();
        listDatosObjetivos = new ArrayList();
        listDatosEscalaBorg = new ArrayList();
        listDatosMonitores = new ArrayList();

        //recibo el valor origen del intent de la actividad; si existe configuro el actionbar
        int valOrigen = getActivity().getIntent().getIntExtra("ValOrigen", 0);
        // The action bar is restyled only when the launching intent carries a non-zero ValOrigen;
        // a missing extra reads as 0 and leaves the action bar unchanged.
        if (valOrigen != 0) {
            cabecera();
        }

        //recibo el id del socio desde los argumentos del fragment
        SociosFragment.isSelected = false;
        try {
            // If this throws, idMonitor keeps its field default of 0, the same result as a missing
            // IdMonitor key.
            idMonitor = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE).getInt("IdMonitor", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Without fragment arguments this throws, and idSocio becomes "". An "Id" passed as
            // null also reads as "". Every list item receives this value.
            idSocio = this.getArguments().getString("Id", "");
        } catch (Exception e) {
            e.printStackTrace();
            idSocio = "";
        }
        // Listeners are attached here but no data is loaded; the first fetch happens in onResume,
        // which runs after the view is created.
        listener();
        return view;
    }

    //----------------funcion para el action bar %%%%%%%%%%%%%%%%%%%%
    public void cabecera() {
        //esta seccion implementa el cambio de color del actionbar y el cambio de fuente
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        // The title view is found through the platform's action_bar_title identifier; when that
        // lookup finds no view, titleActionBar is null and the null check at the end skips the
        // colour and size changes.
        TextView titleActionBar = (TextView) getActivity().findViewById(titleId);
        Funciones.setFont(getActivity(), titleActionBar);
        String title = getResources().getString(R.string.txt_cabecera_listado_rutinas);
        getActivity().getActionBar().setTitle(title);
        getActivity().getActionBar().setLogo(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        getActivity().getActionBar().setDisplayShowHomeEnabled(true);
        getActivity().getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(getActivity(), titleActionBar);
            titleActionBar.setTextSize(30);
        }
    }
    private void initWidgetPrincipales(View view) {
        // All lookups share one try block, so an exception in any of them leaves the widgets after
        // it null.
        try {
            swipe = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            txt_mis_entrenos = (TextView) view.findViewById(R.id.txt_mis_entrenos);
            Funciones.setFont(getActivity(), txt_mis_entrenos);
            spinner_FiltroEmpleados = (Spinner) view.findViewById(R.id.spinner_FiltroEmpleados);
            spinner_FiltroDificultad= (Spinner) view.findViewById(R.id.spinner_FiltroDificultad);
            spinner_FiltroObjetivo = (Spinner) view.findViewById(R.id.spinner_FiltroObjetivo);
            list_rutinas_entreno = (ExpandableListView) view.findViewById(R.id.list_rutinas_entreno);
            pg_list_rutinas_plantillas = (ProgressBar) view.findViewById(R.id.pg_list_rutinas_plantillas);
            txt_footer_listado_generico = (TextView) view.findViewById(R.id.txt_footer_listado_generico);
            Funciones.setFont(getActivity(), txt_footer_listado_generico);
            switch_val_CampoMostrarMisEntrenos = (Switch) view.findViewById(R.id.switch_val_CampoMostrarMisEntrenos);
            edit_BuscarRutinasEntreno = (EditText) view.findViewById(R.id.edit_BuscarRutinasEntreno);
            Funciones.setFont(getActivity(), edit_BuscarRutinasEntreno);
            btn_NuevaRutina = (Button) view.findViewById(R.id.btn_NuevaRutina);
            Funciones.setFont(getActivity(), btn_NuevaRutina);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listener() {

        swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana,
                R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(true);
                valUrl = getResources().getString(R.string.url_tareaConsultaPlantillasRutinas) + iDisplayLenght;
                // Removing the cache entry before fetching is what makes a pull-to-refresh go to
                // the network; without it, tareaConsultaPlantillasRutinas would just reprocess the
                // cached reply.
                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                tareaConsultaPlantillasRutinas(valUrl);
            }
        });
        switch_val_CampoMostrarMisEntrenos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch filters the routines already in memory and sends no request.
                // A routine is kept only if its IdMonitor is not the literal text "null" and
                // parses to idMonitor. Example: with idMonitor 7, a routine with "7" is kept,
                // while "12" and "null" are dropped. Any other non-numeric value makes parseInt
                // throw.
                if (isChecked) {
                    valSwitchMisEntrenos = true;
                    for (int i = 0; i < listDatosRutinas.size(); i++) {
                        Model_ArrayRutinas_WS item = (Model_ArrayRutinas_WS) listDatosRutinas.get(i);
                        String idMon = item.getIdMonitor();
                        if (!idMon.equals("null")) {
                            int valDificult = Integer.parseInt(idMon);
                            if (idMonitor == valDificult) {
                                itemsMisEntrenos.add(item);
                            }
                        }
                    }
                    cargarDatos(itemsMisEntrenos);
                } else {
                    // Unchecking empties the subset and reloads the full list through the normal
                    // fetch path, which reuses the cached reply when one exists.
                    itemsMisEntrenos.clear();
                    valSwitchMisEntrenos = false;
                    try {
                        valUrl = getResources().getString(R.string.url_tareaConsultaPlantillasRutinas) + iDisplayLenght;
                        tareaConsultaPlantillasRutinas(valUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        edit_BuscarRutinasEntreno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // adapter is created only in cargarDatos, so typing before the first load
                    // throws here, and the exception is printed and ignored.
                    adapter.filterData(s.toString()); //enviamos el texto al filtro
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces both routine lists with one model per array element, in server order; each element
     * must be a JSON object or the cast throws and the parse stops.
     */
    public void procesarArrayRutinas(JSONArray jsArrayDatos) throws JSONException {
        listDatosRutinas.clear();
        mListCopiaRutinas.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_ArrayRutinas_WS item = new Model_ArrayRutinas_WS(jsonObj);
            listDatosRutinas.add(item);
        }
        mListCopiaRutinas.addAll(listDatosRutinas);
    }

    /**
     * Besides rebuilding listDatosObjetivos, this stores the list as pretty-printed Gson JSON
     * under ValArrayObjetivos in the ArrayObjetivos preferences. commit writes synchronously and
     * overwrites the previous value on every load, including loads served from the cache.
     */
    public void procesarArrayObjetivos(JSONArray jsArrayDatos) throws JSONException {
        listDatosObjetivos.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            ArrayObjetivosWS item = new ArrayObjetivosWS(jsonObj);
            listDatosObjetivos.add(item);
        }

        //guardar ArrayObjetivos_WS-------------------
        Gson itemsObjetivos = new GsonBuilder().setPrettyPrinting().create();
        String representacionItemObjetivos = itemsObjetivos.toJson(listDatosObjetivos);
        SharedPreferences prefsObjetivos = getActivity().getSharedPreferences("ArrayObjetivos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorArrayObjetivos = prefsObjetivos.edit();
        editorArrayObjetivos.putString("ValArrayObjetivos", representacionItemObjetivos);
        editorArrayObjetivos.commit();
    }

    /**
     * Same pattern as the other parsers: clear the list, then build one model per element in
     * server order.
     */
    public void procesarArrayEscalaBorg(JSONArray jsArrayDatos) throws JSONException {
        listDatosEscalaBorg.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_EscalaBorg_WS item = new Model_EscalaBorg_WS(jsonObj);
            listDatosEscalaBorg.add(item);
        }
    }

    /**
     * Monitor models feed the employee spinner; the list is cleared first, so a reload never
     * appends to the old entries.
     */
    public void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException {
        listDatosMonitores.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_ArrayMonitores_WS item = new Model_ArrayMonitores_WS(jsonObj);
            listDatosMonitores.add(item);
        }
    }

    /**
     * The reply is nested. Field "d" of the outer object is itself a JSON string, which parses to
     * an object holding another string "d" and a "Result" code. Only a Result of "0" or "50"
     * counts as success. The inner "d" must then contain the arrays Rutinas, Objetivos, Monitores
     * and EscalaBorg; otherwise a JSONException goes to the catch and its toast. Example: Result
     * "1" sets loginStatus to false and shows msg_exception3 without touching the lists.
     */
    private void procesarTareaConsultarPlantillasRutinas(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            if (!result.equals("50") && !result.equals("0")) {
                loginStatus = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            } else {
                loginStatus = true;
                JSONObject json = new JSONObject(d);

                //extraigo la informacion del array Rutinas y lo muestro en la expandablelistview
                JSONArray jsArrayRutinas = json.getJSONArray("Rutinas");
                procesarArrayRutinas(jsArrayRutinas);
                //extraigo la informacion del array Objetivos y lo muestro en el spinner referente a Objetivos
                JSONArray jsArrayObjetivos = json.getJSONArray("Objetivos");
                procesarArrayObjetivos(jsArrayObjetivos);
                //extraigo la informacion del array Monitores y lo muestro en el spinner empleados
                JSONArray jsArrayMonitores = json.getJSONArray("Monitores");
                procesarArrayMonitores(jsArrayMonitores);
                //extraigo la informacion del array EscalaBorg y lo muestro en el spinner referente a Dificultad
                JSONArray jsArrayEscalaBorg = json.getJSONArray("EscalaBorg");
                procesarArrayEscalaBorg(jsArrayEscalaBorg);
                // The subset is cleared first so that a reload does not add a second copy of the
                // routines already kept.
                if (valSwitchMisEntrenos) { //con el switch activo solo se muestran los entrenos del monitor
                    itemsMisEntrenos.clear();
                    for (int i = 0; i < listDatosRutinas.size(); i++) {
                        Model_ArrayRutinas_WS item = (Model_ArrayRutinas_WS) listDatosRutinas.get(i);
                        if (!item.getIdMonitor().equals("null") && idMonitor == Integer.parseInt(item.getIdMonitor())) {
                            itemsMisEntrenos.add(item);
                        }
                    }
                    cargarDatos(itemsMisEntrenos);
                } else {
                    cargarDatos(listDatosRutinas); //carga los datos procesados en un ArrayList
                }
                // The spinners are rebuilt from the fresh lists only after cargarDatos has created
                // the adapter that their listeners filter through.
                cargarSpinnerEmpleados(listDatosMonitores);
                cargarSpinnerObjetivos(listDatosObjetivos);
                cargarSpinnerDificultad(listDatosEscalaBorg);
                // These listeners are registered again on every successful reply, replacing the
                // previous ones. Each one sends the chosen ObjetoSpinner id as a string to the
                // matching adapter filter, so the first, catch-all entry sends "0".
                spinner_FiltroEmpleados.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //al seleccionar algun item del filtro ingresamos al objeto que tenga el spinner seleccionado
                        try {
                            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                            queryEmpleados = String.valueOf(item.getId());
                            adapter.filterDataSpinnerEmpleados(queryEmpleados.toString()); //enviamos el id del objeto seleccionado al filtro
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                spinner_FiltroDificultad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //al seleccionar algun item del filtro ingresamos al objeto que tenga el spinner seleccionado
                        try {
                            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                            queryDificultad = String.valueOf(item.getId());
                            adapter.filterDataSpinnerDificultad(queryDificultad.toString()); //enviamos el id del objeto seleccionado al filtro
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                spinner_FiltroObjetivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //al seleccionar algun item del filtro ingresamos al objeto que tenga el spinner seleccionado
                        try {
                            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                            queryObjetivos = String.valueOf(item.getId());

                            adapter.filterDataSpinnerObjetivos(queryObjetivos.toString()); //enviamos el id del objeto seleccionado al filtro
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                // The new-routine button gets its click handler only here, after a successful
                // reply, or in onResume while the switch is on.
                listenerBtnNuevaRutina();

                // The refresh indicator is switched off here on success, and in the request's error listener.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    //--------------------------------SERVICIO RUTINAS------------------------------------------------------------------------
    private void tareaConsultaPlantillasRutinas(String url) {
        try {
            // Credentials are read from preferences on every call, so getHeaders always sends the
            // current token and centre id.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            //logica de las cache
            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            // A cache hit is decoded as UTF-8 and processed right away with no network call, so
            // the progress bar is simply hidden.
            if (entry != null) {
                try {
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    pg_list_rutinas_plantillas.setVisibility(View.INVISIBLE);
                    procesarTareaConsultarPlantillasRutinas(obj);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                //parametros para enviar al servidor
                JSONObject params = new JSONObject();
                // The body always sends IdSocio "0" and Grupo "false", whatever idSocio this
                // fragment received.
                params.put("IdSocio", "0");
                params.put("Grupo", "false");

                //request al servidor
                pg_list_rutinas_plantillas.setVisibility(View.VISIBLE);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        pg_list_rutinas_plantillas.setVisibility(View.INVISIBLE);
                        procesarTareaConsultarPlantillasRutinas(obj);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure, both the progress bar and the pull-to-refresh indicator are
                        // cleared and msg_exception2 is shown; the lists keep their previous
                        // contents.
                        pg_list_rutinas_plantillas.setVisibility(View.INVISIBLE);
                        swipe.setRefreshing(false);
                        Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // These headers are built for every attempt, including the retry: token,
                        // centre id and the fixed origin "tgtablet".
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");
                        return headers;
                    }
                };

                // With a 60000 ms timeout, one retry and a backoff multiplier of 1.0, Volley waits
                // 60 s on the first attempt and doubles the timeout to 120 s for the single retry
                // before it calls the error listener.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjReq.setRetryPolicy(policy);
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaPlantillasRutinas);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Builds two parallel lists from the same routines, with one group entry and one child entry
     * per routine in the same order, then installs a new adapter over them. Because items and
     * childItem are cleared first, the list shows exactly the routines in listDatos.
     */
    public void cargarDatos(ArrayList listDatos) {
        items.clear();
        childItem.clear();
        for (int i = 0; i < listDatos.size(); i++) {
            Model_ArrayRutinas_WS item = (Model_ArrayRutinas_WS) listDatos.get(i);
            String descripcion = item.getDescripcion();
            String objetivo = item.getObjetivo();
            String dificultad = item.getIdEscalaBorg();
            String idRutina = String.valueOf(item.getIdRutina());
            String finalizada = "";
            String idMonitor = item.getIdMonitor();
            String idEscalaBorg = item.getIdEscalaBorg();
            String idFamilia = String.valueOf(item.getIdFamilia());
            String idObjetivo = item.getIdObjetivo();

            String valDescripcion;
            // A description that arrived as the literal text "null" is shown as empty; a Java null
            // here would throw, and objetivo must also be non-null for toUpperCase.
            if (descripcion.equals("null")) {
                valDescripcion = "";
            } else {
                valDescripcion = descripcion;
            }
            // These checks catch only a Java null, which becomes "0"; a literal "null" string
            // passes through unchanged, and dificultad keeps the raw IdEscalaBorg without this
            // replacement.
            if (idMonitor == null) {
                idMonitor = "0";
            }
            if (idEscalaBorg == null) {
                idEscalaBorg = "0";
            }
            // Every group entry carries the fragment's idSocio and an empty finalizada value.
            items.add(new Model_ListadoRutinasPlantillas(valDescripcion.toUpperCase(), objetivo.toUpperCase(), dificultad, idRutina, finalizada, idMonitor, idEscalaBorg, idFamilia, idSocio, idObjetivo));
        }
        for (int i = 0; i < listDatos.size(); i++) {
            Model_ArrayRutinas_WS item = (Model_ArrayRutinas_WS) listDatos.get(i);
            String descripcion = item.getDescripcion();
            String objetivo = item.getObjetivo();
            String dificultad = item.getIdEscalaBorg();
            String idRutina = String.valueOf(item.getIdRutina());
            String valDescripcion;
            if (descripcion.equals("null")) {
                valDescripcion = "";
            } else {
                valDescripcion = descripcion;
            }

            childItem.add(new Model_ChildItem_ListadoRutinasPlantillas(valDescripcion.toUpperCase(), objetivo.toUpperCase(), dificultad, idRutina));
        }
        // A new adapter replaces the old one on each call, and the search and spinner listeners
        // reach it through the adapter field.
        adapter = new Adapter_ListadoRutinasPlantillas(getActivity(), items, childItem);
        list_rutinas_entreno.setAdapter(adapter);

        // Returning true marks every group click as handled, so tapping a group header does not
        // expand or collapse it.
        list_rutinas_entreno.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View selectedView, int selectedGroup, long id) {
                return true;
            }
        });
    }

    public void cargarSpinnerObjetivos(ArrayList valListDatos) {
        try {
            ArrayList<ObjetoSpinner> valorSpinnerObjetivos = new ArrayList<ObjetoSpinner>();
            valorSpinnerObjetivos.add(new ObjetoSpinner(0, "TODOS"));
            for (int i = 0; i < valListDatos.size(); i++) {
                ArrayObjetivosWS item = (ArrayObjetivosWS) valListDatos.get(i);
                String idFamilia = item.getIdFamilia();
                String nombreObjetivo = item.getObjetivo();
                //verificamos que la lista no se repita
                if (!valorSpinnerObjetivos.contains(new ObjetoSpinner(Integer.parseInt(idFamilia), nombreObjetivo))) {
                    valorSpinnerObjetivos.add(new ObjetoSpinner(Integer.parseInt(idFamilia), nombreObjetivo.toUpperCase()));
                }
            }
            spinner_adapterFiltroObjetivo = new ArrayAdapter<ObjetoSpinner>(getActivity(), R.layout.txt_spinner_controles_superiores, valorSpinnerObjetivos);
            spinner_adapterFiltroObjetivo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroObjetivo.setAdapter(spinner_adapterFiltroObjetivo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ArrayList<ObjetoSpinner> eliminarDuplicados(ArrayList<ObjetoSpinner> list) {
        ArrayList<ObjetoSpinner> result = new ArrayList<ObjetoSpinner>();
        HashSet<ObjetoSpinner> set = new HashSet<ObjetoSpinner>();
        for (ObjetoSpinner item : list) {
            if (!set.contains(item)) {
                result.add(item);
                set.add(item);
            }
        }
        return result;
    }

    /**
     * Entries are the localized catch-all option with id 0, then one entry per Borg-scale row with
     * its numeric id and upper-cased name, in server order with no duplicate check. Any parse
     * failure leaves the spinner's adapter unchanged.
     */
    public void cargarSpinnerDificultad(ArrayList valListDatos) {
        try {
            ArrayList<ObjetoSpinner> valorSpinnerDificultad = new ArrayList<ObjetoSpinner>();
            valorSpinnerDificultad.add(new ObjetoSpinner(0, getResources().getString(R.string.msg_spinner_todos)));
            for (int i = 0; i < valListDatos.size(); i++) {
                Model_EscalaBorg_WS item = (Model_EscalaBorg_WS) valListDatos.get(i);
                String idEscalaBorg = item.getId();
                String nombreEscalaBorg = item.getEscalaBorg();
                valorSpinnerDificultad.add(new ObjetoSpinner(Integer.parseInt(idEscalaBorg), nombreEscalaBorg.toUpperCase()));
            }

            spinner_adapterFiltroDificultad = new ArrayAdapter<ObjetoSpinner>(getActivity(), R.layout.txt_spinner_controles_superiores, valorSpinnerDificultad);
            spinner_adapterFiltroDificultad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroDificultad.setAdapter(spinner_adapterFiltroDificultad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built like the difficulty spinner: an id-0 catch-all entry, then each monitor with its
     * IdMonitor parsed as the id and an upper-cased name; a non-numeric id aborts the whole
     * rebuild.
     */
    public void cargarSpinnerEmpleados(ArrayList valListDatos) {
        try {
            ArrayList<ObjetoSpinner> valorSpinnerEmpleados = new ArrayList<ObjetoSpinner>();
            valorSpinnerEmpleados.add(new ObjetoSpinner(0, getResources().getString(R.string.msg_spinner_todos)));
            for (int i = 0; i < valListDatos.size(); i++) {
                Model_ArrayMonitores_WS item = (Model_ArrayMonitores_WS) valListDatos.get(i);
                String idMonitor = item.getIdMonitor();
                String nombreMonitor = item.getNombreMonitor();
                valorSpinnerEmpleados.add(new ObjetoSpinner(Integer.parseInt(idMonitor), nombreMonitor.toUpperCase()));
            }
            spinner_adapterFiltroEmpleados = new ArrayAdapter<ObjetoSpinner>(getActivity(), R.layout.txt_spinner_controles_superiores, valorSpinnerEmpleados);
            spinner_adapterFiltroEmpleados.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroEmpleados.setAdapter(spinner_adapterFiltroEmpleados);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //***************************** expande todos los grupos ***********************************
    private void expandAll() {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            list_rutinas_entreno.expandGroup(i);
        }
    }

    /**
     * Opens the routine editor with ValPrevisualizacionEntrenoSocio set to 4 and a left slide
     * transition; calling this again just replaces the previous click listener.
     */
    private void listenerBtnNuevaRutina() {
        btn_NuevaRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previsualizacionEntrenoSocio = 4;
                try {
                    Intent intent = new Intent(getActivity(), EditorRutinasEntrenamiento.class);
                    intent.putExtra("ValPrevisualizacionEntrenoSocio", previsualizacionEntrenoSocio);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With the switch on, the list is rebuilt from the routines already in memory and no request
     * is made. With the switch off, a full fetch runs. In that case the cache entry is dropped
     * first when MasOpcionesEditorRut.removerCache is true, and the flag is reset so that only one
     * reload bypasses the cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (valSwitchMisEntrenos == true) { //estado del switch - modulo mis entrenos
            pg_list_rutinas_plantillas.setVisibility(View.INVISIBLE);
            itemsMisEntrenos.clear();
            for (int i = 0; i < listDatosRutinas.size(); i++) {
                Model_ArrayRutinas_WS item = (Model_ArrayRutinas_WS) listDatosRutinas.get(i);
                String idMon = item.getIdMonitor();
                if (!idMon.equals("null")) {
                    int valDificult = Integer.parseInt(idMon);
                    if (idMonitor == valDificult) {
                        itemsMisEntrenos.add(item);
                    }
                }
            }
            cargarDatos(itemsMisEntrenos);
            listenerBtnNuevaRutina();
        } else {
            itemsMisEntrenos.clear();
            try {
                valUrl = getResources().getString(R.string.url_tareaConsultaPlantillasRutinas) + iDisplayLenght;
                if (MasOpcionesEditorRut.removerCache == true) {
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                    MasOpcionesEditorRut.removerCache = false;
                }
                tareaConsultaPlantillasRutinas(valUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any queued fetch using the tag it was added with, then empties the search box, which
     * makes the TextWatcher pass an empty query to the adapter filter. Each step has its own try,
     * so a failure in the first still lets the second run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaPlantillasRutinas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            edit_BuscarRutinasEntreno.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same cancel-and-clear steps as onDestroy, so a fetch still in flight when the
     * fragment stops never reaches its listeners.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaPlantillasRutinas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            edit_BuscarRutinasEntreno.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the detach, reflection sets the support Fragment's private mChildFragmentManager field
     * to null. The field is looked up by name, so if Fragment has no such field the
     * NoSuchFieldException is rethrown as a RuntimeException.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        //libera por reflexion el child fragment manager al desvincular el fragment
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

}
