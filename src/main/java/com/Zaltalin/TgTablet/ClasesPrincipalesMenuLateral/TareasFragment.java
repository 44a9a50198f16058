/*
 * Android support-library fragment that lists tasks under day, week and month tabs, filtered by a
 * profile spinner and a technician spinner. onResume calls tareaConsultaListadoTareasDia, which
 * either replays a Volley cache entry stored under the URL or posts a request with the two filter
 * ids. The reply goes through procesarConsultaListadoTareasDia, which fills the public static
 * lists via rellenarArrays, rebuilds both spinners and swaps the day tab into the child container.
 * Picking a spinner item removes the cache entry and repeats the request, while the isInitTrigger
 * flags, set true before each rebuild, make the next selection callback of each spinner only clear
 * its flag. A text field and a SearchView pass their text to filterData on static adapters held by
 * TabDiaFragment.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Monitores;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_RolesDisponibles;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Tareas;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_TareasDisponibles;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.Zaltalin.TgTablet.Tareas.NuevaTareaActivity;
import com.Zaltalin.TgTablet.Tareas.TabDiaFragment;
import com.Zaltalin.TgTablet.Tareas.TabMesFragment;
import com.Zaltalin.TgTablet.Tareas.TabSemanaFragment;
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SearchView listeners itself; the three callbacks at the end are registered in
 * onCreateView on edit_BuscarTareas_TabSemanal.
 */
public class TareasFragment extends Fragment implements SearchView.OnQueryTextListener,SearchView.OnCloseListener {


    /**
     * Tab buttons; each click handler gives its own button a selected background and the other two
     * unselected ones.
     */
    private Button btn_TabSemana;
    private Button btn_TabDia;
    private Button btn_TabMes;
    private Button btn_TabMes_off;

    /**
     * Hold the id of the selected spinner item (item.getId()), not its position; posIdTecnico is
     * reset to 0 in onStop and onDestroy.
     */
    public static int posIdPerfil;
    public static int posIdTecnico;

    /**
     * Static view references, reassigned each time onCreateView inflates the layout; this class
     * only binds them and sets the label's font.
     */
    public static TextView currentMonth;
    public EditText edit_BuscarTareas;
    public SearchView edit_BuscarTareas_TabSemanal;
    public static Button prevMonth;
    public static Button nextMonth;
    static boolean errored = false;
    private ProgressDialog pd;
    /**
     * Set true by the month tab and reset only in onCreateView; procesarConsultaListadoTareasDia
     * reads it to decide whether to hide the new-task button and search fields after a reload.
     */
    private boolean isMesSelect = false;
    private Spinner spinner_FiltroPerfiles;
    private Spinner spinner_FiltroTecnico;
    /**
     * Child fragments for the three tabs; fragmentDia gets a new instance on every filter change,
     * so the next swap shows a fresh one.
     */
    Fragment fragmentDia;
    Fragment fragmentSemana;
    Fragment fragmentMes;
    private ArrayAdapter<ObjetoSpinner> spinner_adapterPerfil;
    private ArrayAdapter<ObjetoSpinner> spinner_adapterTecnico;
    /**
     * Ids sent as IdRol and IdMonitor by the spinner listeners; a profile change resets the
     * technician id to 0.
     */
    private int idSpinnerPerfilSeleccionado;
    private int idSpinnerTecnicoSeleccionado;
    /**
     * Ids sent by onResume, which does not read the spinners' current choice.
     */
    private int valDefaultSpinnerPerfil = 0;
    private int valDefaultSpinnerTecnico = 0;
    private SharedPreferences prefsConexionUsuario;
    private int idCentro;
    private int idMonitor;
    private String valIdCentro;
    /**
     * When true, the next selection callback of the matching spinner only sets it false and sends
     * no request. Both start true and are set true again just before the spinners are rebuilt
     * after each successful reply.
     */
    private boolean isInitTrigger = true;
    private boolean isInitTrigger2 = true;
    private TabHost tabHost;
    FragmentTransaction ft;
    private String result;
    /**
     * Read from SharedPreferences in tareaConsultaListadoTareasDia; token is read again by
     * getHeaders when Volley builds the request.
     */
    private String token;
    private String urlVal;
    /**
     * Static flags set true on every filter change and back to false each time the view is
     * created; this class only writes them.
     */
    public static boolean removerCache = false;
    public static boolean removerCache2 = false;
    public static boolean removerCache3 = false;
    public RelativeLayout contenedor_lupa;
    public Button btn_NuevaTarea;
    public ImageView img_separador_control_superior2;
    TabDiaFragment f = new TabDiaFragment();
    Context context;
    private boolean loginStatus = false;

    private String valNombreSpinnerPerfil;
    private String valNombreSpinnerTecnico;
    /**
     * Public static lists filled from each reply by the procesarArray methods. The first three get
     * new ArrayList instances on every reply; listDatosArrayTareas is created in onCreateView and
     * afterwards only cleared and refilled, so any holder of that reference sees the new tasks.
     */
    public static ArrayList listDatosArrayMonitores;
    public static ArrayList listDatosArrayRolesDisponibles;
    public static ArrayList listDatosArrayTareasDisponibles;
    public static ArrayList listDatosArrayTareas;
    private ArrayList listDatosArrayRoles;

    /**
     * Adapter positions of the user's last choice, reapplied with setSelection after each
     * successful reply; unlike posIdPerfil these are indexes, not ids.
     */
    public int valPosPerfil;
    public int valPosTecnico;

    /**
     * Tag attached to the request in the queue; onStop and onDestroy cancel by it.
     */
    private String tareaConsultaListadoTareas        = "consultaListadoTareas";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TareasFragment() {
    }

    /**
     * Inflates the layout, creates the three tab fragments and wires spinners, buttons and search
     * fields; no data is requested here, loading starts in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tareas, container, false);

        // container must be non-null here; its context sets the search field's font.
        context = container.getContext();

        isMesSelect = false;
        // Keeps the soft keyboard hidden when the window gains focus.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        fragmentDia = new TabDiaFragment();
        fragmentSemana = new TabSemanaFragment();
        fragmentMes = new TabMesFragment();

        spinner_FiltroPerfiles = (Spinner) rootView.findViewById(R.id.spinner_FiltroPerfiles);
        spinner_FiltroTecnico = (Spinner) rootView.findViewById(R.id.spinner_FiltroTecnico);

        // A fresh list each time the view is created; procesarArrayTareas needs it non-null
        // because it clears the list rather than creating one.
        listDatosArrayTareas = new ArrayList();

        removerCache = false;
        removerCache2 = false;
        removerCache3 = false;

        // The views used in this callback are assigned further down, but the spinner has no
        // adapter, and so no selection, until cargarSpinnerPerfiles runs after a reply.
        spinner_FiltroPerfiles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

                btn_NuevaTarea.setVisibility(View.VISIBLE);
                img_separador_control_superior2.setVisibility(View.VISIBLE);
                edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);
                contenedor_lupa.setVisibility(View.VISIBLE);
                edit_BuscarTareas.setVisibility(View.VISIBLE);
                ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                idSpinnerPerfilSeleccionado = item.getId();

                // A new profile always sends technician id 0 with the next request; the technician
                // spinner itself is not moved here.
                idSpinnerTecnicoSeleccionado = 0;
                posIdPerfil = item.getId();


                try{

                    if(isInitTrigger){
                        isInitTrigger = false;
                    }else{

                        TareasFragment.removerCache = true;
                        TareasFragment.removerCache2 = true;
                        TareasFragment.removerCache3 = true;

                        fragmentDia = new TabDiaFragment();
                        // procesarArrayTareas empties this list before refilling it, and it is
                        // also emptied here before every reload.
                        TareasFragment.listDatosArrayTareas.clear();

                        valNombreSpinnerPerfil = item.getNombre();
                        // Remembered so procesarConsultaListadoTareasDia can put the spinner back
                        // on this position after rebuilding it.
                        valPosPerfil = position;
                        // The same URL serves every filter and the cached reply is looked up by
                        // URL alone, so its entry is removed below; otherwise this call would
                        // replay data fetched with the old ids.
                        urlVal = getResources().getString(R.string.url_tareaConsultaListadoTareasDia);


                        /**SECCION CACHE */
                        ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(urlVal);

                        // Sends IdRol from this spinner and IdMonitor "0".
                        tareaConsultaListadoTareasDia(urlVal,String.valueOf(idSpinnerPerfilSeleccionado),String.valueOf(idSpinnerTecnicoSeleccionado));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Same flow as the profile listener, except it keeps the selected profile id and sends the
        // chosen technician id. Example: profile id 3 and technician id 7 give IdRol "3" and
        // IdMonitor "7". Unlike the profile listener, this body has no try block.
        spinner_FiltroTecnico.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

                btn_NuevaTarea.setVisibility(View.VISIBLE);
                img_separador_control_superior2.setVisibility(View.VISIBLE);
                edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);
                contenedor_lupa.setVisibility(View.VISIBLE);
                edit_BuscarTareas.setVisibility(View.VISIBLE);
                ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);

                idSpinnerTecnicoSeleccionado = item.getId();
                posIdTecnico = item.getId();

                if(isInitTrigger2){
                    isInitTrigger2 = false;
                }else{

                    TareasFragment.removerCache = true;
                    TareasFragment.removerCache2 = true;
                    TareasFragment.removerCache3 = true;

                    fragmentDia = new TabDiaFragment();
                    TareasFragment.listDatosArrayTareas.clear();

                    valNombreSpinnerTecnico = item.getNombre();
                    // Kept for procesarConsultaListadoTareasDia, which falls back to 0 if this
                    // position exceeds the rebuilt spinner.
                    valPosTecnico = position;
                    urlVal = getResources().getString(R.string.url_tareaConsultaListadoTareasDia);


                    /**SECCION CACHE */
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(urlVal);

                    tareaConsultaListadoTareasDia(urlVal,String.valueOf(idSpinnerPerfilSeleccionado),String.valueOf(idSpinnerTecnicoSeleccionado));
                }


            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });




        btn_NuevaTarea = (Button)rootView.findViewById(R.id.btn_NuevaTarea);
        Funciones.setFont(getActivity(),btn_NuevaTarea);

        btn_NuevaTarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NuevaTareaActivity; overridePendingTransition must follow startActivity to
                // apply its slide animation to this transition.
                final Intent intent = new Intent(getActivity(), NuevaTareaActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

            }
        });


        // Supplies the activity's searchable configuration to the SearchView below.
        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);


        edit_BuscarTareas = (EditText)rootView.findViewById(R.id.edit_BuscarTareas);
        Funciones.setFont(context, edit_BuscarTareas);
        edit_BuscarTareas.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after){
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                // Each keystroke filters the day tab's static adapterTabDia; if it is still null,
                // the NullPointerException is caught and printed, so typing before the day list
                // exists has no effect.
                try {
                    final String query=cs.toString();
                    TabDiaFragment.adapterTabDia.filterData(query);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable cs) {
            }
        });

        // Starts invisible, and every place in this class that sets its visibility sets it to
        // invisible. It is shown expanded rather than as an icon.
        edit_BuscarTareas_TabSemanal = (SearchView)rootView.findViewById(R.id.edit_BuscarTareas_TabSemanal);
        edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);
        edit_BuscarTareas_TabSemanal.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        edit_BuscarTareas_TabSemanal.setIconifiedByDefault(false);
        // This fragment's onQueryTextChange, onQueryTextSubmit and onClose receive its events.
        edit_BuscarTareas_TabSemanal.setOnQueryTextListener(this);
        edit_BuscarTareas_TabSemanal.setOnCloseListener(this);


        contenedor_lupa = (RelativeLayout) rootView.findViewById(R.id.contenedor_lupa);
        img_separador_control_superior2 = (ImageView)rootView.findViewById(R.id.img_separador_control_superior2);
        currentMonth = (TextView)rootView.findViewById(R.id.currentMonth);
        Funciones.setFont(getActivity(), currentMonth);
        prevMonth = (Button)rootView.findViewById(R.id.prevMonth);
        nextMonth = (Button)rootView.findViewById(R.id.nextMonth);



        // The day tab starts selected; here and in its click handler its selected state uses the
        // img_background_tab_semana_selected drawable.
        btn_TabDia =(Button)rootView.findViewById(R.id.btn_TabDia);
        Funciones.setFont(getActivity(), btn_TabDia);
        btn_TabDia.setBackgroundResource(R.drawable.img_background_tab_semana_selected);

        btn_TabSemana =(Button)rootView.findViewById(R.id.btn_TabSemana);
        Funciones.setFont(getActivity(), btn_TabSemana);
        btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_unselected);

        btn_TabMes = (Button)rootView.findViewById(R.id.btn_TabMes);
        Funciones.setFont(getActivity(), btn_TabMes);
        btn_TabMes.setBackgroundResource(R.drawable.img_background_tab_mes_unselected);


        // Swaps fragmentDia into frame_container_tareas and shows the new-task button and text
        // search that the week and month tabs hide.
        btn_TabDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_TabDia.setBackgroundResource(R.drawable.img_background_tab_semana_selected);
                btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_unselected);
                btn_TabMes.setBackgroundResource(R.drawable.img_background_tab_mes_unselected);

                try{

                    // commit is asynchronous, so the swap happens on a later main-thread pass; an
                    // exception thrown here, such as committing after state save, is caught and
                    // printed.
                    ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container_tareas, fragmentDia);
                    ft.commit();
                    btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_unselected);

                    btn_NuevaTarea.setVisibility(View.VISIBLE);
                    img_separador_control_superior2.setVisibility(View.VISIBLE);
                    edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);
                    contenedor_lupa.setVisibility(View.VISIBLE);
                    edit_BuscarTareas.setVisibility(View.VISIBLE);

                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });

        // Shows the week fragment and hides the new-task button and search controls; isMesSelect
        // is left unchanged.
        btn_TabSemana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_TabDia.setBackgroundResource(R.drawable.img_background_tab_dia_unselected);
                btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_selected);
                btn_TabMes.setBackgroundResource(R.drawable.img_background_tab_mes_unselected);

                try{

                    ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container_tareas, fragmentSemana);
                    ft.commit();
                    btn_NuevaTarea.setVisibility(View.INVISIBLE);
                    img_separador_control_superior2.setVisibility(View.INVISIBLE);
                    edit_BuscarTareas.setVisibility(View.INVISIBLE);
                    contenedor_lupa.setVisibility(View.INVISIBLE);
                    edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        btn_TabMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays true until the view is recreated, so every later reload shows the day tab
                // with its controls hidden.
                isMesSelect = true;
                btn_TabDia.setBackgroundResource(R.drawable.img_background_tab_dia_unselected);
                btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_unselected);
                btn_TabMes.setBackgroundResource(R.drawable.img_background_tab_mes_selected);

                try{

                    ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container_tareas, fragmentMes);
                    ft.commit();
                    btn_NuevaTarea.setVisibility(View.INVISIBLE);
                    img_separador_control_superior2.setVisibility(View.INVISIBLE);
                    edit_BuscarTareas.setVisibility(View.INVISIBLE);
                    contenedor_lupa.setVisibility(View.INVISIBLE);
                    edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });



        return rootView;
    }

    /**CARGAR SPINNERS TAREAS */
    public void cargarSpinnerPerfiles(ArrayList valListDatosArrayRoles){
        try {
            ArrayList<ObjetoSpinner> valorSpinnerRolesDisponibles = new ArrayList<ObjetoSpinner>();

            valorSpinnerRolesDisponibles.add(new ObjetoSpinner(0, "TODOS"));

            for(int i = 0; i < valListDatosArrayRoles.size(); i++){

                Model_RolesDisponibles item = (Model_RolesDisponibles) valListDatosArrayRoles.get(i);
                int idRol = item.getIdRol();
                String nombreRol = item.getNombreRol();

                valorSpinnerRolesDisponibles.add(new ObjetoSpinner(idRol, nombreRol.toUpperCase()));

            }


            // A new adapter puts the spinner back at position 0; procesarConsultaListadoTareasDia
            // then calls setSelection with the saved position.
            spinner_adapterPerfil = new ArrayAdapter<ObjetoSpinner>(getActivity(),
                    R.layout.txt_spinner_controles_superiores, valorSpinnerRolesDisponibles);
            spinner_adapterPerfil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroPerfiles.setAdapter(spinner_adapterPerfil);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the technician spinner with the logged-in monitor (IdMonitor from
     * DatosConexionUsuario, default 0) first and the other monitors after it in list order, names
     * upper-cased. Monitor ids arrive as strings and go through Integer.parseInt, so a non-numeric
     * id throws NumberFormatException, which the outer catch prints while the previous adapter
     * stays.
     */
    public void cargarSpinnerTecnico(ArrayList valListDatosArrayMonitores){
        try {

            ArrayList<ObjetoSpinner> contenido = new ArrayList<ObjetoSpinner>();
            ArrayList<ObjetoSpinner> valorSpinnerTecnico = new ArrayList<ObjetoSpinner>();
            ArrayList<ObjetoSpinner> contenidoSpinner = new ArrayList<ObjetoSpinner>();

            prefsConexionUsuario = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);

            idMonitor = prefsConexionUsuario.getInt("IdMonitor", 0);


            // Collects entries whose id equals the logged-in monitor; with no match, for example
            // IdMonitor 0, this stays empty and the spinner keeps the list order.
            for(int i = 0; i < valListDatosArrayMonitores.size(); i++){

                Model_Monitores item = (Model_Monitores) valListDatosArrayMonitores.get(i);
                String idMon = item.getIdMonitor();
                String nombreMonitor = item.getNombre();

                if(idMonitor == Integer.parseInt(idMon)) {
                    contenido.add(new ObjetoSpinner(Integer.parseInt(idMon), nombreMonitor.toUpperCase()));

                }
            }

            for(int j = 0; j < valListDatosArrayMonitores.size(); j++) {

                Model_Monitores item = (Model_Monitores) valListDatosArrayMonitores.get(j);
                String idMon = item.getIdMonitor();
                String nombreMonitor = item.getNombre();
                contenidoSpinner.add(new ObjetoSpinner(Integer.parseInt(idMon), nombreMonitor.toUpperCase()));
            }


            // Removes from the full list every entry whose id is in contenido, through the
            // iterator so the loop does not hit ConcurrentModificationException. Example: ids 5,
            // 7, 9 with IdMonitor 7 leave contenido [7] and contenidoSpinner [5, 9].
            try{
                Iterator<ObjetoSpinner> it = contenidoSpinner.iterator();
                while (it.hasNext()) {
                    ObjetoSpinner mm = it.next();

                    for(int k = 0; k < contenido.size(); k++) {
                        ObjetoSpinner op = (ObjetoSpinner) contenido.get(k);
                        int id2 = op.getId();
                        if (id2 == mm.getId()) {
                            it.remove();
                            break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            /** MONITOR CONECTADO PRIMERO, DESPUES EL RESTO */
            valorSpinnerTecnico.addAll(contenido);
            valorSpinnerTecnico.addAll(contenidoSpinner);


            spinner_adapterTecnico = new ArrayAdapter<ObjetoSpinner>(getActivity(),
                    R.layout.txt_spinner_controles_superiores, valorSpinnerTecnico);
            spinner_adapterTecnico.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroTecnico.setAdapter(spinner_adapterTecnico);

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Unwraps a reply whose d field is a JSON string holding another object with its own d string
     * and a Result; only Result 0 counts as success. On success the inner d is parsed and handed
     * to rellenarArrays, then the spinners are rebuilt and the day tab shown. Any other Result, or
     * a failure while unwrapping, shows the msg_exception3 toast; failures after rellenarArrays
     * are only printed.
     */
    private void procesarConsultaListadoTareasDia(JSONObject obj) {

        try {

            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");

            // getString also returns numbers as text, so Result sent as 0 or "0" both parse to 0;
            // a non-numeric value throws and ends in the toast below.
            result = jsonObject.getString("Result");
            int valResult = Integer.parseInt(result);

            if(valResult==0)
            {

                loginStatus = true;

                JSONObject json = new JSONObject(d);
                rellenarArrays(json);

                try{

                    // Set just before the spinners get new adapters and selections, so the
                    // selection callbacks a rebuild can trigger only clear these flags. Without
                    // this each rebuild could remove the cache entry and request again, and that
                    // reply would rebuild the spinners once more.
                    isInitTrigger = true;
                    isInitTrigger2 = true;

                    cargarSpinnerPerfiles(listDatosArrayRolesDisponibles);
                    cargarSpinnerTecnico(listDatosArrayMonitores);

                    spinner_FiltroPerfiles.setSelection(valPosPerfil);

                    // The technician spinner has exactly as many entries as
                    // listDatosArrayMonitores, so a saved position beyond it falls back to 0.
                    // Example: with 3 monitors, saved position 4 selects 0 while position 2 is
                    // kept.
                    if(valPosTecnico < listDatosArrayMonitores.size()) {
                        spinner_FiltroTecnico.setSelection(valPosTecnico);
                    }else{
                        spinner_FiltroTecnico.setSelection(0);
                    }



                    // Both branches show the day tab with the day button marked; when the month
                    // tab was picked earlier, the new-task button and both search fields are also
                    // hidden.
                    if(isMesSelect == false) {

                        ft = getChildFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_container_tareas, fragmentDia);
                        ft.commit();
                        btn_TabMes.setBackgroundResource(R.drawable.img_background_tab_mes_unselected);
                        btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_unselected);
                        btn_TabDia.setBackgroundResource(R.drawable.img_background_tab_semana_selected);

                    }else{

                        btn_TabMes.setBackgroundResource(R.drawable.img_background_tab_mes_unselected);
                        btn_TabSemana.setBackgroundResource(R.drawable.img_background_tab_semana_unselected);
                        btn_TabDia.setBackgroundResource(R.drawable.img_background_tab_semana_selected);
                        try {

                            ft = getChildFragmentManager().beginTransaction();
                            ft.replace(R.id.frame_container_tareas, fragmentDia);
                            ft.commit();

                            btn_NuevaTarea.setVisibility(View.INVISIBLE);
                            img_separador_control_superior2.setVisibility(View.INVISIBLE);
                            edit_BuscarTareas.setVisibility(View.INVISIBLE);
                            contenedor_lupa.setVisibility(View.INVISIBLE);
                            edit_BuscarTareas_TabSemanal.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }


            }
            else
            {
                // Lists and spinners keep their previous content, since rellenarArrays is not
                // called.
                loginStatus = false;
                Toast.makeText(getActivity(),
                        getResources().getText(R.string.msg_exception3),
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(getActivity(),
                    getResources().getText(R.string.msg_exception3),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * METODOS
     */

    private void rellenarArrays(JSONObject json){

        // Fills the four static lists from the Monitores, Roles_Disponibles, Tareas_Disponibles
        // and Tareas arrays in that order, then stores the first three as pretty-printed Gson
        // JSON, each in its own SharedPreferences file. A missing key throws JSONException, which
        // skips every later array and all the storing, so lists filled before it hold new data
        // while the rest keep old data. The task list is not stored.
        try {
            JSONArray jsArrayMonitores = json.getJSONArray("Monitores");
            procesarArrayMonitores(jsArrayMonitores);

            JSONArray jsArrayRolesDisponibles = json.getJSONArray("Roles_Disponibles");
            procesarArrayRolesDisponibles(jsArrayRolesDisponibles);

            JSONArray jsArrayTareasDisponibles = json.getJSONArray("Tareas_Disponibles");
            procesarArrayTareasDisponibles(jsArrayTareasDisponibles);
            JSONArray jsArrayTareas = json.getJSONArray("Tareas");
            procesarArrayTareas(jsArrayTareas);



            /*********************************************/
            Gson itemsMonitores = new GsonBuilder().setPrettyPrinting().create();
            String representacionItemMonitores = itemsMonitores.toJson(listDatosArrayMonitores);

            // commit writes to storage synchronously on this thread before the next list is
            // serialized.
            SharedPreferences prefsMonitores = getActivity().getSharedPreferences("Tareas_Array_Monitores", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorMonitores = prefsMonitores.edit();
            editorMonitores.putString("TareasArrayMonitores", representacionItemMonitores);
            editorMonitores.commit();

            /*********************************************/
            Gson itemsRolesDisponibles = new GsonBuilder().setPrettyPrinting().create();
            String representacionItemRoles = itemsRolesDisponibles.toJson(listDatosArrayRolesDisponibles);

            SharedPreferences prefsRoles = getActivity().getSharedPreferences("Tareas_Array_Roles_Disponibles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorRoles = prefsRoles.edit();
            editorRoles.putString("TareasArrayRolesDisponibles", representacionItemRoles);
            editorRoles.commit();


            /*********************************************/
            Gson itemsTareasDisponibles = new GsonBuilder().setPrettyPrinting().create();
            String representacionItemTareas = itemsTareasDisponibles.toJson(listDatosArrayTareasDisponibles);

            SharedPreferences prefsTareas = getActivity().getSharedPreferences("Tareas_Array_Tareas_Disponibles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorTareas = prefsTareas.edit();
            editorTareas.putString("TareasArrayTareasDisponibles", representacionItemTareas);
            editorTareas.commit();


        }catch (Exception e){
            e.getStackTrace();
        }
    }
    /**
     * Each element must be a JSON object; another type makes the cast throw ClassCastException,
     * which reaches the catch in rellenarArrays. The new list is assigned before the loop, so a
     * failure midway leaves it partly filled.
     */
    public void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException {
        listDatosArrayMonitores = new ArrayList();

        for(int i=0; i < jsArrayDatos.length();i++){
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_Monitores item = new Model_Monitores(jsonObj);
            listDatosArrayMonitores.add(item);
        }
    }

    /**
     * Same pattern for roles; the result feeds cargarSpinnerPerfiles.
     */
    public void procesarArrayRolesDisponibles(JSONArray jsArrayDatos) throws JSONException {
        listDatosArrayRolesDisponibles = new ArrayList();

        for(int i=0; i < jsArrayDatos.length();i++){
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_RolesDisponibles item = new Model_RolesDisponibles(jsonObj);
            listDatosArrayRolesDisponibles.add(item);
        }
    }

    /**
     * Same pattern; within this class the list is only exposed as a static field and written to
     * SharedPreferences.
     */
    public void procesarArrayTareasDisponibles(JSONArray jsArrayDatos) throws JSONException {
        listDatosArrayTareasDisponibles = new ArrayList();

        for(int i=0; i < jsArrayDatos.length();i++){
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_TareasDisponibles item = new Model_TareasDisponibles(jsonObj);
            listDatosArrayTareasDisponibles.add(item);
        }
    }

    /**
     * Unlike the other three methods, this one does not create a new list; it empties and
     * refills listDatosArrayTareas.
     */
    public void procesarArrayTareas(JSONArray jsArrayDatos) throws JSONException {
        // Throws NullPointerException if onCreateView has not run yet, since the list is created
        // there.
        listDatosArrayTareas.clear();



        for(int i=0; i < jsArrayDatos.length();i++){
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
            Model_Tareas item = new Model_Tareas(jsonObj);
            listDatosArrayTareas.add(item);
        }
    }


    /**
     * Loads the task data for the given profile and technician ids, both passed as strings. A
     * cache entry for the URL is decoded and processed at once on the calling thread, with no
     * loading dialog and no request; otherwise a POST goes out with a loading dialog that both
     * callbacks dismiss. Exceptions here, including invalid cached JSON, are only logged.
     */
    private void tareaConsultaListadoTareasDia(String URL, String valIdSpinnerPerfil, String valIdSpinnerTecnico) {

        try{

            // Token defaults to an empty string and IdCentro to 0 when missing; both go into the
            // request headers.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();

            /*********************************** SECCION CACHE  ***********************************/
            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            // The lookup ignores the ids passed in, so callers that change filters remove this
            // entry first. A hit is decoded as UTF-8 and processed exactly like a network reply.
            Cache.Entry entry = cache.get(URL);

            if(entry != null){

                try {
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarConsultaListadoTareasDia(obj);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            /*********************************** FIN SECCION CACHE  ***********************************/

            else {

                // onResume sends "0" for both ids; the spinner listeners send the ids of the
                // selected items.
                params.put("IdMonitor", valIdSpinnerTecnico);

                params.put("IdRol", valIdSpinnerPerfil);

                // The six remaining fields are always sent as "0".
                params.put("yi", "0");
                params.put("mi", "0");
                params.put("di", "0");
                params.put("yf", "0");
                params.put("mf", "0");
                params.put("df", "0");


                MainActivity mainactivity = new MainActivity();
                // Shows the loading dialog whose static pd field both callbacks dismiss.
                ModalCargandoGenerico.modalCargando(getActivity(),mainactivity);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {


                                // Dismissed before processing, so an exception during processing
                                // does not leave the dialog open.
                                ModalCargandoGenerico.pd.dismiss();
                                procesarConsultaListadoTareasDia(obj);

                            }
                        },

                        new Response.ErrorListener() {
                            // Handle error
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed or timed-out request only closes the dialog; lists and
                                // spinners stay as they were and no message is shown.
                                ModalCargandoGenerico.pd.dismiss();

                            }
                        })

                {
                    /** PASO DE LAS CABECERAS */
                    @Override
                    public Map <String, String> getHeaders() throws AuthFailureError {
                        // Built when Volley sends the request, so it uses the token and
                        // valIdCentro values set by the latest call of this method.
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");
                        return headers;

                    }};

                /** TIMEOUT */
                int socketTimeout = 60000;
                // First attempt times out after 60 s with one retry; with backoff multiplier 1.0,
                // Volley's DefaultRetryPolicy doubles the timeout for that retry to 120 s, so
                // onErrorResponse can take about 180 s to run.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjReq.setRetryPolicy(policy);
                // Adding request to request queue
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoTareas);
            }



        }catch (Exception e1){
            Log.d("FALLOOOOOO",String.valueOf(e1.getStackTrace()));
        }
    }


    /**
     * Runs on every resume and requests data with profile 0 and technician 0 whatever the spinners
     * show; a cached entry for the URL is replayed instead of fetched. A successful reply then
     * moves the spinners back to valPosPerfil and valPosTecnico.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{

            urlVal = getResources().getString(R.string.url_tareaConsultaListadoTareasDia);

            tareaConsultaListadoTareasDia(urlVal,String.valueOf(valDefaultSpinnerPerfil),String.valueOf(valDefaultSpinnerTecnico));

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Resets the static technician id and cancels any pending request with this fragment's tag, so
     * Volley does not deliver its reply to a destroyed fragment.
     */
    public void onDestroy() {
        super.onDestroy();

        try{
            posIdTecnico = 0;
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareas);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same cleanup as onDestroy; a request cancelled here is never delivered, and the next
     * onResume requests the data again.
     */
    public void onStop() {
        super.onStop();
        try{
            posIdTecnico = 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareas);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Clears the support library's private mChildFragmentManager field through reflection, so a
     * later getChildFragmentManager call on this instance cannot return the old manager. If the
     * field does not exist in the library in use, NoSuchFieldException is rethrown as
     * RuntimeException.
     */
    public void onDetach() {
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


    /**
     * Passes an empty query to TabDiaFragment.adapter, a different static adapter from the
     * adapterTabDia used by the text field; returning false lets the SearchView run its default
     * close handling.
     */
    @Override
    public boolean onClose() {
        TabDiaFragment.adapter.filterData("");
        return false;
    }

    /**
     * Filters on every change; returning false lets the SearchView show suggestions as its default
     * action.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try{
            TabDiaFragment.adapter.filterData(newText.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Filters again on submit; returning false lets the SearchView perform its default action of
     * sending the query to the searchable activity.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        try{
            TabDiaFragment.adapter.filterData(query.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
}
