/*
 * Shows a member's training routines in a grid and lets the user search, refresh, open and create
 * them. Each onResume reads the member id from the host activity's intent and posts it to the
 * listing URL. The token and centre id from the "DatosConexionUsuario" preferences go as headers.
 * The reply is unwrapped twice and fills two lists: the routines, which cargarDatos turns into
 * grid rows through a new adapter, and the available objectives, which are also saved as JSON in
 * preferences. The search box filters through the adapter built by the last reply, and a swipe
 * drops the cached reply and repeats the request.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoRutinasSocio;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityGenerarEntrenoAutomatico;
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasEntrenamiento;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens for spinner selections, which only update idObjetivoSelect.
 */
public class ListadoRutinasEntrenamiento extends Fragment implements AdapterView.OnItemSelectedListener {

    private Button btn_NuevaRutina, btn_AsignarPlantilla, btn_EntrenoAuto, btn_aceptar, btn_cancelar;
    private Context context;
    private TextView txt_footer_listado_generico, txt_MsgInfo, txt_MsgInfo2;
    private EditText edit_BuscarRutinasEntreno;
    private Spinner spinner_objetivos_disponibles;
    private JazzyGridView list_rutinas_socio;
    private Adapter_ListadoRutinasSocio adapter;
    private ProgressBar pg_list_rutinas_socio;
    /**
     * listDatosRutinasSocio holds the parsed Model_ArrayObjetivos_WS entries, and items holds the
     * Model_ListadoRutinasPlantillas rows built from them for the adapter; both lists are raw and
     * are cleared before each refill.
     */
    private ArrayList listDatosRutinasSocio, items;
    private ArrayList listDatosObjetivosDisponibles;
    /**
     * Member id read from the fragment arguments. It goes to the template screen and into every
     * grid row, while the other launches and the listing request use the intent-based id field.
     */
    private String idSocio;
    Fragment fmRutinas;
    private SwipeRefreshLayout swipe;

    /**
     * Static, so every instance of this fragment shares one flag. It is raised when comparing a
     * generation result fails and is cleared as soon as its toast is shown.
     */
    static boolean errored = false;
    /**
     * Member id taken from the host activity's intent extra "Id". It is rewritten on every listing
     * request and stays null until the first request runs.
     */
    private String id;

    /**
     * Id of the objective last picked in the objectives spinner; it stays 0 until a selection
     * arrives.
     */
    private int idObjetivoSelect;

    private RelativeLayout contenedor_icon_btn_entreno_auto;

    /**
     * Last "Result" code parsed from either reply; both reply handlers overwrite it.
     */
    private String result;
    private ProgressDialog pd;
    /**
     * Volley tag for the listing request, which onStop and onDestroy use to cancel it.
     */
    private String tareaConsultaListadoRutinasSocioo = "tareaConsultaListadoRutinasSocioo";
    /**
     * Overwritten by both reply handlers: true only after a reply whose result code counts as
     * success for that request.
     */
    private boolean loginStatus = false;
    private String tareaGenerarEntrenoAuto = "tareaGenerarEntrenoAuto";

    /**
     * Set from a string resource by tareaListadoRutinasSocio and reused by the swipe refresh, both
     * as the request URL and as the cache key to drop.
     */
    private String valUrl;
    /**
     * token, idCentro and valIdCentro are reloaded from preferences before each request and read
     * again when Volley builds the headers. A missing token becomes "" and a missing centre
     * becomes 0, sent as "0".
     */
    private String token;
    private int idCentro;
    private String valIdCentro;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_activity_listado_rutinas_entrenamiento_socio, container, false);
        // Keeps the soft keyboard hidden when the screen opens, even though it contains the search
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            // Without arguments, getArguments() returns null, so the next line throws; the catch
            // then sets idSocio to the empty string.
            Bundle bundle = this.getArguments();
            idSocio = bundle.getString("Id");
        } catch (Exception ex) {
            ex.printStackTrace();
            idSocio = "";
        }

        // Widgets must be bound before listener(), which attaches handlers to the buttons, the
        // search field and the swipe layout found here.
        cabecera();
        initWidgetPrincipales(view);

        // The lists are created here, before onResume sends the first request whose reply fills
        // them.
        listDatosRutinasSocio = new ArrayList();
        listDatosObjetivosDisponibles = new ArrayList();
        items = new ArrayList();

        listener();

        return view;
    }

    private void cabecera() {

        // Looks up the platform's own action bar title view by resource name. The lookup can
        // return null, hence the null check before styling.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) getActivity().findViewById(titleId);

        Funciones.setFont(getActivity(), titleActionBar);

        String title = getResources().getString(R.string.txt_cabecera_listado_rutinas);
        getActivity().getActionBar().setTitle(title);


        // A transparent drawable as logo hides the icon while the home area stays enabled for the
        // up arrow.
        getActivity().getActionBar().setLogo(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));


        getActivity().getActionBar().setDisplayShowHomeEnabled(true);
        getActivity().getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.color.f_Cabecera_tg));

        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(getActivity(), titleActionBar);
            // setTextSize with a bare number uses scaled pixels, so the title is 30sp.
            titleActionBar.setTextSize(30);
        }

    }

    private void initWidgetPrincipales(View view) {
        try {

            swipe = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            // The four colours take turns in the pull-to-refresh spinner.
            swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia,
                    R.color.tabunselectedcolor_semana, R.color.tabunselectedcolor_mes,
                    R.color.barra_fecha_amarilla);

            list_rutinas_socio = (JazzyGridView) view.findViewById(R.id.list_rutinas_socio);

            btn_NuevaRutina = (Button) view.findViewById(R.id.btn_NuevaRutina);
            Funciones.setFont(context, btn_NuevaRutina);
            btn_AsignarPlantilla = (Button) view.findViewById(R.id.btn_AsignarPlantilla);
            Funciones.setFont(context, btn_AsignarPlantilla);
            btn_EntrenoAuto = (Button) view.findViewById(R.id.btn_EntrenoAuto);
            Funciones.setFont(context, btn_EntrenoAuto);
            // The automatic generation button and its icon container are made visible here,
            // whatever the layout says.
            btn_EntrenoAuto.setVisibility(View.VISIBLE);

            contenedor_icon_btn_entreno_auto = (RelativeLayout) view.findViewById(R.id.contenedor_icon_btn_entreno_auto);
            contenedor_icon_btn_entreno_auto.setVisibility(View.VISIBLE);

            edit_BuscarRutinasEntreno = (EditText) view.findViewById(R.id.edit_BuscarRutinasEntreno);
            Funciones.setFont(context, edit_BuscarRutinasEntreno);
            pg_list_rutinas_socio = (ProgressBar) view.findViewById(R.id.pg_list_rutinas_socio);
            // Hidden until tareaConsultaListadoRutinasSocio starts a request.
            pg_list_rutinas_socio.setVisibility(View.INVISIBLE);

            txt_footer_listado_generico = (TextView) view.findViewById(R.id.txt_footer_listado_generico);
            Funciones.setFont(getActivity(), txt_footer_listado_generico);

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void listener() {

        // Each change sends the whole current text to the adapter's filter. Until the first reply
        // builds the adapter it is null, and the exception is caught and printed, so typing before
        // then filters nothing. Each later reply builds a new adapter, which does not receive the
        // text already typed.
        edit_BuscarRutinasEntreno.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                try {

                    adapter.getFilter().filter(cs.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_AsignarPlantilla.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {


                    // Unlike the other buttons, this one sends idSocio from the fragment arguments
                    // rather than the intent id.
                    int valOrigen = 1;
                    Intent goVentanaAsignarPlantillaActivity = new Intent(getActivity(),
                            Contenedor_ListadoObjSocio_ListRutinasPlantillas.class);
                    goVentanaAsignarPlantillaActivity.putExtra("ValOrigen", valOrigen);
                    goVentanaAsignarPlantillaActivity.putExtra("Id", idSocio);
                    getActivity().startActivity(goVentanaAsignarPlantillaActivity);
                    // The left_in/left_out slide marks forward navigation; the home action uses
                    // right_in/right_out for going back.
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.left_out);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_EntrenoAuto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                try {


                    Intent goVentanaEntrenoAuto = new Intent(getActivity(),
                            ActivityGenerarEntrenoAutomatico.class);
                    // Sends the intent-based id, which is still null if no listing request has run
                    // yet.
                    goVentanaEntrenoAuto.putExtra("id", id);
                    startActivity(goVentanaEntrenoAuto);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.left_out);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        btn_NuevaRutina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                int previsualizacionEntrenoSocio = 2;

                Intent goVentanaEditorRutinasEntrenamiento = new Intent(getActivity(),
                        EditorRutinasEntrenamiento.class);
                goVentanaEditorRutinasEntrenamiento.putExtra("ValPrevisualizacionEntrenoSocio", previsualizacionEntrenoSocio);
                // The editor receives the same intent id under the key "IdSocio".
                goVentanaEditorRutinasEntrenamiento.putExtra("IdSocio", id);
                startActivity(goVentanaEditorRutinasEntrenamiento);
                getActivity().overridePendingTransition(R.anim.left_in,
                        R.anim.left_out);

            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner stays on until the reply, error or parse handler turns it off.
                swipe.setRefreshing(true);
                // Removing the cached entry for the listing URL makes Volley fetch fresh data
                // instead of answering from its cache. The id is then read from the intent again,
                // as tareaListadoRutinasSocio does.
                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                id = getActivity().getIntent().getStringExtra("Id");
                tareaConsultaListadoRutinasSocio(valUrl, id);
            }

        });


    }

    /**
     * Same header setup as the private cabecera(), but it looks for the title view in the given
     * activity and shows the launcher icon as logo instead of a transparent one.
     */
    public void cabecera(Activity activity) {

        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) activity.findViewById(titleId);

        Funciones.setFont(getActivity(), titleActionBar);

        String title = getResources().getString(R.string.txt_cabecera_listado_rutinas);
        getActivity().getActionBar().setTitle(title);

        getActivity().getActionBar().setLogo(R.drawable.ic_launcher);
        getActivity().getActionBar().setDisplayShowHomeEnabled(true);
        getActivity().getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.color.f_Cabecera_tg));

        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(getActivity(), titleActionBar);
            titleActionBar.setTextSize(30);
        }

    }

    /**
     * Binds the footer from the given activity's views instead of the fragment's inflated layout.
     */
    public void footer(Activity activity) {

        txt_footer_listado_generico = (TextView) activity.findViewById(R.id.txt_footer_listado_generico);
        Funciones.setFont(context, txt_footer_listado_generico);

    }

    /**
     * Rebinds the main widgets from an activity's views. Unlike initWidgetPrincipales, it leaves
     * the swipe layout, the generation button and its container alone.
     */
    public void initWidget(Activity activity) {

        list_rutinas_socio = (JazzyGridView) activity.findViewById(R.id.list_rutinas_socio);

        btn_NuevaRutina = (Button) activity.findViewById(R.id.btn_NuevaRutina);
        Funciones.setFont(context, btn_NuevaRutina);
        btn_AsignarPlantilla = (Button) activity.findViewById(R.id.btn_AsignarPlantilla);
        Funciones.setFont(context, btn_AsignarPlantilla);
        edit_BuscarRutinasEntreno = (EditText) activity.findViewById(R.id.edit_BuscarRutinasEntreno);
        Funciones.setFont(context, edit_BuscarRutinasEntreno);

        pg_list_rutinas_socio = (ProgressBar) activity.findViewById(R.id.pg_list_rutinas_socio);
        pg_list_rutinas_socio.setVisibility(View.INVISIBLE);

    }

    //Carga los objetivos disponibles en el Spinner
    public void cargarSpinnerObjetivosDisponibles(ArrayList listDatos) {

        ArrayList<ObjetoSpinner> valorSpinnerObjetivosDisponibles = new ArrayList<ObjetoSpinner>();

        // Each available objective becomes an ObjetoSpinner whose id goes through
        // Integer.parseInt. An id of "12" gives 12, while a non-numeric id throws
        // NumberFormatException out of this method before the spinner gets an adapter.
        for (int i = 0; i < listDatos.size(); i++) {
            Model_ArrayObjetivosDisponibles_WS item = (Model_ArrayObjetivosDisponibles_WS) listDatos.get(i);

            String objetivo = item.getObjetivo();
            String id = item.getId();

            valorSpinnerObjetivosDisponibles.add(new ObjetoSpinner(Integer.parseInt(id), objetivo));

        }

        // The closed spinner uses the app's text layout, and the open list uses the platform
        // dropdown item.
        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(getActivity(),
                R.layout.txt_lista_spinner_tareas, valorSpinnerObjetivosDisponibles);

        spinner_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_objetivos_disponibles.setAdapter(spinner_adapter);
        // Registering this fragment sends selections to onItemSelected, which keeps the chosen
        // objective id.
        spinner_objetivos_disponibles.setOnItemSelectedListener(this);

    }

    public void procesarArrayRutinasSocio(JSONArray jsArrayDatos) throws JSONException {

        //Se deben limpiar los datos cada vez que arranca.
        listDatosRutinasSocio.clear();

        // Each element becomes one Model_ArrayObjetivos_WS, in server order. An element that is
        // not an object fails the cast and leaves the list holding only the entries before it.
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);

            Model_ArrayObjetivos_WS item = new Model_ArrayObjetivos_WS(jsonObj);

            listDatosRutinasSocio.add(item);
        }
    }

    private void procesarArrayObjetivosDisponibles(JSONArray jsArrayDatos) throws JSONException {

        //Se deben limpiar los datos cada vez que arranca.
        listDatosObjetivosDisponibles.clear();

        // Same clear-and-rebuild pattern as the routine list, then the whole list is persisted.
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);

            Model_ArrayObjetivosDisponibles_WS item = new Model_ArrayObjetivosDisponibles_WS(jsonObj);
            listDatosObjetivosDisponibles.add(item);

        }

        //Se guardan todos los objetivos como JSON en las preferencias
        Gson itemsObjetivos = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        // Gson writes each model's fields, with pretty printing adding line breaks and
        // indentation. The result replaces any earlier value under "ValArrayObjetivos" in the
        // "ArrayObjetivos" file; mode 0 is MODE_PRIVATE.
        String representacionItemObjetivos = itemsObjetivos.toJson(listDatosObjetivosDisponibles);
        SharedPreferences prefsObjetivos = getActivity().getSharedPreferences(
                "ArrayObjetivos", 0);
        SharedPreferences.Editor editorArrayObjetivos = prefsObjetivos.edit();

        editorArrayObjetivos.putString("ValArrayObjetivos",
                representacionItemObjetivos);
        // commit writes synchronously on the calling thread, which is the main thread here because
        // Volley delivers replies there.
        editorArrayObjetivos.commit();// Hay que salvarlo


    }


    public void cargarDatos(ArrayList listDatos) {
        // Rows are rebuilt from scratch on every call, and a new adapter replaces the old one, so
        // any earlier filtering is gone.
        items.clear();

        for (int i = 0; i < listDatos.size(); i++) {
            Model_ArrayObjetivos_WS item = (Model_ArrayObjetivos_WS) listDatos.get(i);

            String descripcion = item.getDescripcion();
            String objetivo = item.getObjetivo();
            String dificultad = item.getIdEscalaBorg();
            String idRutina = item.getIdRutina();
            String finalizada = item.getFinalizada();

            String idObjetivo = item.getIdObjetivo();

            String valDescripcion;
            // A description that is the four-letter text "null" is shown as an empty label.
            if (descripcion.equals("null")) {
                valDescripcion = "";
            } else {
                valDescripcion = descripcion;
            }

            // Description and objective are upper-cased, so "fuerza" becomes "FUERZA". Difficulty
            // comes from getIdEscalaBorg, and every row stores idSocio from the arguments.
            items.add(new Model_ListadoRutinasPlantillas(
                    valDescripcion.toUpperCase(), objetivo.toUpperCase(),
                    dificultad, idRutina, finalizada, idObjetivo, idSocio));
        }

        adapter = new Adapter_ListadoRutinasSocio(getActivity(), items, this);

        list_rutinas_socio.setAdapter(adapter);

    }

    /**
     * The reply is nested twice. The top-level "d" holds a JSON string whose object carries
     * "Result" and another "d" string, and that string holds the object with the "Objetivos" and
     * "ObjetivosDisponibles" arrays, e.g.
     * {"d":"{\"Result\":\"0\",\"d\":\"{\\\"Objetivos\\\":[],\\\"ObjetivosDisponibles\\\":[]}\"}"}.
     * Any parse failure is logged, stops the refresh indicator and shows a toast.
     */
    private void procesarTareaConsultaListadoRutinasSocio(JSONObject obj) {

        // Both levels are unwrapped before the result check, so a reply without either "d" or
        // "Result" goes straight to the catch below.
        try {


            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            // Codes "0" and "5" both count as success. Any other code, such as "3", clears
            // loginStatus and shows a toast, leaving the previous grid as it was.
            if (result.equals("0") || result.equals("5")) {

                loginStatus = true;

                JSONObject vald = new JSONObject(d);

                // Routines are parsed before available objectives. If "ObjetivosDisponibles" is
                // missing, the routine list is already refilled but the grid is not rebuilt, and
                // the catch shows the toast.
                JSONArray jsArraySocio = vald.getJSONArray("Objetivos");
                //Carga todas los datos de las rutinas del socio
                procesarArrayRutinasSocio(jsArraySocio);

                JSONArray jsArrayObjetivosDisponibles = vald.getJSONArray("ObjetivosDisponibles");
                //Carga todas los objetivos para un socio del listado de objetivos
                procesarArrayObjetivosDisponibles(jsArrayObjetivosDisponibles);

                //Carga las rutinas del socio en el listado
                cargarDatos(listDatosRutinasSocio);

                // The listener is set again after each successful reply. It reads the adapter
                // field at click time, so it always uses the newest adapter.
                list_rutinas_socio.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Obtenemos el objeto pulsado
                        Model_ListadoRutinasPlantillas item = (Model_ListadoRutinasPlantillas) adapter.getItem(position);

                        String valIdRutina = item.getIdRutina();
                        String valIdObjetivo = item.getIdObjetivo();

                        String descripcion = item.getNombreRutina();

                        Intent goListMaterial = new Intent(getActivity(),
                                PrevisualizaconEntrenoSocio.class);

                        goListMaterial.putExtra("IdRutina", valIdRutina);
                        // The qualified name is needed because the callback's parameter, also
                        // called id, is the row id and hides the field.
                        goListMaterial.putExtra("IdSocio", ListadoRutinasEntrenamiento.this.id);
                        goListMaterial.putExtra("IdObjetivo", valIdObjetivo);
                        goListMaterial.putExtra("NombreRutina", descripcion);

                        startActivity(goListMaterial);
                        getActivity().overridePendingTransition(R.anim.left_in,
                                R.anim.left_out);


                    }
                });

                // Only a pull-to-refresh leaves the spinner running; a request started from
                // onResume has nothing to stop here.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);


                }

            } else {

                loginStatus = false;
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (swipe.isRefreshing()) {
                swipe.setRefreshing(false);
            }
            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    private void error(VolleyError error) {

    }


    private void tareaConsultaListadoRutinasSocio(final String url, String valId) {

        try {

            // Credentials are read fresh for each request, so a login saved meanwhile takes effect
            // on the next load.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Activity.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            // The body is {"IdSocio": valId}. With a null id, JSONObject.put removes the key and
            // the body is {}.
            params.put("IdSocio", valId);
            pg_list_rutinas_socio.setVisibility(View.VISIBLE);//ProgressBar visible al consultar

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject obj) {

                            // The progress bar is hidden before parsing, so it goes away even when
                            // parsing fails.
                            pg_list_rutinas_socio.setVisibility(View.INVISIBLE);
                            procesarTareaConsultaListadoRutinasSocio(obj);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error(error);

                    // A network failure, timeout or HTTP error gets the same cleanup and toast as
                    // a reply that cannot be parsed.
                    pg_list_rutinas_socio.setVisibility(View.INVISIBLE);
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            int socketTimeout = 60000;// 60 seconds
            // Each attempt waits up to 60000 ms, and the retry count and backoff multiplier are
            // Volley's defaults. Retries can therefore stretch the total wait past one minute.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            // Añadir la petición a la cola
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,
                    tareaConsultaListadoRutinasSocioo);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void procesarTareaGenerarEntrenoAuto(JSONObject obj) {

        try {

            // The reply is unwrapped like the listing reply, but the inner "d" is only read to
            // require that it exists. Only "Result" is kept.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            jsonObject.getString("d");
            result = jsonObject.getString("Result");


            try {

                // Only "0" counts as success here, unlike the listing, which also accepts "5".
                if (result.equals("0")) {

                    loginStatus = true;

                } else {
                    loginStatus = false;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                loginStatus = false;
                errored = true;

            }
            // The flag is cleared before the toast, so each failure produces one toast and the
            // next reply starts clean.
            if (errored) {
                errored = false;
                Toast.makeText(getActivity(), getActivity().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            // A reply without "d" or "Result" lands here and leaves loginStatus false, so the
            // caller shows its failure toast.
            e.getStackTrace();
        }
    }

    private void tareaGenerarEntrenoAuto(final String url, String idSocio, String idObjetivo, String idMonitor) {

        try {

            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Activity.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            // The body carries the member, objective and monitor ids as given.
            params.put("IdSocio", idSocio);
            params.put("IdObjetivo", idObjetivo);
            params.put("IdMonitor", idMonitor);

            // The loading dialog runs on a timer, not on the request. A background thread sleeps 2
            // * 1250 = 2500 ms and then dismisses the dialog on the UI thread, whether or not the
            // reply has arrived.
            pd = new ProgressDialog(getActivity());

            pd.setMessage(getActivity().getString(R.string.txt_modal_cargando_generico));
            pd.closeOptionsMenu();
            pd.setCancelable(true);
            pd.setCanceledOnTouchOutside(false);
            pd.show();


            // This is called after show(), so the custom loading layout replaces the content the
            // dialog built when it was shown.
            pd.setContentView(R.layout.custom_pd_dialog_cargando_generico);

            // The activity is captured before the thread starts, so the delayed dismiss does not
            // depend on the fragment still being attached.
            final Activity activity = getActivity();
            new Thread(new Runnable() {
                public void run() {


                    try {
                        Thread.sleep(2 * 1250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            pd.dismiss();


                        }
                    });
                }
            }).start();

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(final JSONObject obj) {

                            // The reply can arrive after the fragment has left its activity.
                            // getActivity() is then null, and the reply is ignored without
                            // reloading.
                            if (getActivity() == null) {
                                return;
                            }
                            // loginStatus is reset before parsing, so any reply the parser rejects
                            // counts as a failure and shows msg_exception1.
                            loginStatus = false;
                            procesarTareaGenerarEntrenoAuto(obj);

                            if (!loginStatus) {
                                Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                            }

                            // The listing reload is queued once the generation reply arrives. The
                            // two use different tags, and only the listing tag is cancelled in
                            // onStop and onDestroy.
                            try {
                                tareaListadoRutinasSocio();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The toast is skipped once the fragment has no activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            int socketTimeout = 60000;// 60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            // Añadir la petición a la cola
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,
                    tareaGenerarEntrenoAuto);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the whole host activity with the reverse slide, not just this
        // fragment.
        if (item.getItemId() == android.R.id.home) {

            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.right_in,
                    R.anim.right_out);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

    private void tareaListadoRutinasSocio() {
        try {

            // The id and URL are stored in fields so the swipe refresh can repeat this same
            // request.
            id = getActivity().getIntent().getStringExtra("Id");
            valUrl = getResources().getString(R.string.url_tareaConsultaListadoRutinasSocio);
            tareaConsultaListadoRutinasSocio(valUrl, id);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * This runs on every resume, so coming back from the editor, template or generation screens
     * reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            tareaListadoRutinasSocio();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling the listing tag means its listeners are not called after the fragment is
            // destroyed.
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaConsultaListadoRutinasSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Stopping also cancels the pending listing request, and the next onResume sends a new
            // one.
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoRutinasSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private child fragment manager to null on detach, so the
            // next attach does not reuse the one tied to the old host. If the field is absent or
            // inaccessible, the detach fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        try {

            // Only the objectives spinner is handled; selections from any other view calling here
            // are ignored.
            if (parent.getId() == R.id.spinner_objetivos_disponibles) {

                // The cast expects the ObjetoSpinner items built in
                // cargarSpinnerObjetivosDisponibles. A failure is caught and leaves
                // idObjetivoSelect unchanged.
                ObjetoSpinner objSpinner = (ObjetoSpinner) parent.getItemAtPosition(position);
                idObjetivoSelect = objSpinner.getId();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


}
