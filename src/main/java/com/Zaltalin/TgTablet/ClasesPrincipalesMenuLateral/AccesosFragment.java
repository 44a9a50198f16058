/*
 * Shows a list of member accesses fetched from a web service, with a text search and two spinner
 * filters, by access type and by monitor. onResume starts a load that uses the response stored in
 * Volley's cache for the URL if there is one, and otherwise POSTs with token and centre headers
 * read from shared preferences. Pull-to-refresh and the retry button remove that cache entry
 * first, so they always go to the network. Each parsed response refills three lists:
 * listAccesosTodos keeps the full set, listAccesos is what the adapter shows, and
 * listAccesos_Copia is scratch space while filtering. A failed request, a non-success Result or an
 * empty access array reveals the retry panel, and pending requests are cancelled by tag on stop
 * and destroy.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Accesos.Model_ArrayAccesos_WS;
import com.Zaltalin.TgTablet.Accesos.Model_ArrayMonitores_WS;
import com.Zaltalin.TgTablet.Adapter.Adapter_Accesos_Listado;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccesosFragment extends Fragment {

    View vista; private Context context;

    private ProgressBar pb_datos;

    // VARIABLES SWIPE REFRESH
    private SwipeRefreshLayout swipe;

    // VARIABLES TOKEN
    private String token;
    /**
     * Read again from the "DatosConexionUsuario" preferences on every load; idCentro defaults to 0
     * when missing and is sent as text in the X-idcentro header.
     */
    private int idCentro; private String valIdCentro;

    /* LISTA OBJECT */
    private ArrayList listAccesos; private ArrayList listAccesos_Copia;
    /**
     * Raw ArrayLists, so every read is cast: listAccesos and listAccesosTodos hold
     * Model_ArrayAccesos_WS items and listMonitores holds Model_ArrayMonitores_WS items.
     * listAccesosTodos is the unfiltered set that is restored when both filters are back at 0.
     */
    private ArrayList listAccesosTodos; private ArrayList listMonitores;

    /* LIST VIEW */
    private ListView list_accesos;
    /**
     * Replaced with a new instance on each load and on each spinner filter; the search field
     * always filters whichever instance is current.
     */
    private Adapter_Accesos_Listado adapter;

    private EditText edit_Buscador; private Spinner spinner_FiltroTipoAcceso; private Spinner spinner_FiltroMonitores;

    // VARIABLE DE COMPROBACION DE SCROLL EN LA LISTA
    public static boolean isScrolling = false;

    /* ICON INFO SOBRE PROBLEMAS DE CONEXION */
    private ImageView icon_info;

    /* TEXTVIEW RESETAR LLAMADA WEB SERVICE EN CASO DE ERROR */
    private TextView txt_titulo_resetar_peticionws;

    /* BOTON RESETEAR LLAMADA WEB SERVICE */
    private Button btn_reset_llamada_ws;

    // URL Y ETIQUETA DE LA PETICION DE ACCESOS
    private String urlAccesos = ""; private String tareaAccesos = "tareaAccesos";

    /* VARIABLES OBJETOS WEB SERVICE */
    private JSONArray jsArrayAccesos; private JSONArray jsArrayMonitores;

    // VARIABLE PARA TRATAR ELEMENTO JSON
    JSONArray array;

    LayoutInflater inflaterr;
    CircularImageView circularImageView;

    /**
     * Each flag is true until the first onItemSelected call of its spinner, and that first call
     * only stores the selected id instead of filtering. Nothing in this class sets them back to
     * true.
     */
    private boolean spinnerTipoAccesoSelect = true; private boolean spinnerMonitores = true;
    /**
     * Ids of the current spinner selections as text; "0" is the "all" entry, which
     * filtroDatosSpinner treats as no filter on that field.
     */
    private String valSpinnerAccesoSelect = ""; private String valSpinnerMonitorSelect = "";

    /* SPINNER */
    private ArrayAdapter<ClaseDiaFragment.ObjetoSpinner> spinner_adapterFiltroTipoAcceso;
    private ArrayAdapter<ClaseDiaFragment.ObjetoSpinner> spinner_adapterFiltroMonitores;
    private String queryTipoAcceso; private String queryMonitores;

    ArrayList<String> urls = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the widgets and creates the lists, but loads no data; loading
     * starts in onResume. The lists must exist before any response arrives, because
     * procesarDatosAccesos clears them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_accesos, container, false);

        // Order matters here: context is set before initWidgetPrincipales passes it to
        // Funciones.setFont, and list_accesos must be bound by that call before the scroll
        // listener is attached. Any exception is only printed.
        try {

            // ESTABLEZCO EL CONTEXT DE LA CLASE
            context = getActivity().getApplicationContext();

            // OCULTA EL TECLADO AL MOSTRAR LA VISTA
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            /* INSTANCIO WIDGET DE LA VISTA INICIAL */
            initWidgetPrincipales(view);

            /* INSTANCIO OBJETO SWIPE REFRESH */
            swipe = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

            /* INSTANCIO OBJETO DE ARRAYLIST */
            listAccesos = new ArrayList<>();
            listAccesos_Copia = new ArrayList<>();
            listAccesosTodos = new ArrayList<>();
            listMonitores = new ArrayList<>();

            /* COMPRUEBO SI SE HA SCROLEADO LA LISTA */
            list_accesos.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any state other than idle, whether a touch scroll or a fling, marks the list
                    // as scrolling; the flag is static, so it is shared by every instance of this
                    // fragment.
                    if(scrollState == SCROLL_STATE_IDLE) {
                        isScrolling = false;
                    } else { isScrolling = true; }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        /* COLOR DE ANIMACION DE REFRESCO */
        swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana,
                R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);

        /* EVENTO REFRESCAR DATOS */
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator stays on until the request's response or error listener
                // turns it off. The cache-hit path of llamadaGetAccesos never turns it off, but
                // the entry is removed just below, so that path is not taken here.
                swipe.setRefreshing(true);

                // DIRECCION DEL WS
                urlAccesos = getResources().getString(R.string.url_get_accesos);

                // borro cache para que nos e carguen los anteriores
                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(urlAccesos);
                llamadaGetAccesos(urlAccesos);      // LLAMADA PARA OBTENER ACCESOS
            }
        });

        return view;
    }

    // MTODO PARA INSTANCIAR LOS OBJETOS PRINCIPALES CORRESPONDIENTES A LA VISTA
    private void initWidgetPrincipales(View view) {
        // Only looks up views; if a lookup throws, the exception is printed and the fields after
        // it stay unassigned.
        try {

            pb_datos = (ProgressBar) view.findViewById(R.id.pb_datos);
            list_accesos = (ListView) view.findViewById(R.id.list_accesos);

            spinner_FiltroTipoAcceso = (Spinner) view.findViewById(R.id.spinner_FiltroTipoAcceso);
            spinner_FiltroMonitores = (Spinner) view.findViewById(R.id.spinner_FiltroMonitores);

            edit_Buscador = (EditText) view.findViewById(R.id.edit_Buscador); Funciones.setFont(getActivity(), edit_Buscador);

            icon_info = (ImageView) view.findViewById(R.id.icon_info);
            txt_titulo_resetar_peticionws = (TextView) view.findViewById(R.id.txt_titulo_resetar_peticionws);
            Funciones.setFont(context, txt_titulo_resetar_peticionws);
            btn_reset_llamada_ws = (Button) view.findViewById(R.id.btn_reset_llamada_ws);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /* METODO PARA HACER LA LLAMADA WEB SERVICE OBTENER ACCESOS */
    private void llamadaGetAccesos(String valUrl) {
        // Gets the response for valUrl either from Volley's cache or over the network, and in both
        // cases passes the JSON object to procesarDatosAccesos.
        try {

            // OBTENGO TOKEN Y ID CENTRO
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
            // Missing preferences give an empty token and centre 0, and these are still sent as
            // headers. The values are read on every call, so changed preferences take effect on
            // the next load.
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            /* OBTENER DATOS DEL CACH */
            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            // A cached entry is used as it stands, with no age or expiry check, so onResume keeps
            // showing the last stored response until a refresh or a retry removes it.
            Cache.Entry entry = cache.get(valUrl);
            // SI LOS DATOS EXISTEN EN EL CACHE NO HAGO LA LLAMADA WEB SERVICE
            if (entry != null) {
                try {
                    // The cached bytes are decoded as UTF-8. A body that is not valid JSON throws
                    // JSONException from the constructor, which falls to the outer catch and
                    // leaves the screen as it was.
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarDatosAccesos(obj);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // SINO EXISTEN DATOS EN EL CACHE LOS SOLICITO AL WS
                JSONObject params = new JSONObject();
                pb_datos.setVisibility(View.VISIBLE);
                // The panel is hidden while a request is in flight.
                panelResetConexion(true);
                // POST with an empty JSON body; the only inputs the server gets are the headers
                // built in getHeaders.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        valUrl, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Both progress indicators are hidden before parsing, so a response whose
                        // Result is not a success still leaves no indicator running.
                        pb_datos.setVisibility(View.INVISIBLE);
                        swipe.setRefreshing(false);
                        procesarDatosAccesos(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Error path: the progress indicators are hidden and the retry panel is
                        // revealed, while the lists and adapter keep whatever the last successful
                        // load put in them.
                        pb_datos.setVisibility(View.INVISIBLE);
                        swipe.setRefreshing(false);
                        panelResetConexion(false);
                        refrescarDatos();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Volley calls this when it sends the request, and it reads the token and
                        // valIdCentro fields at that moment, so those must be set before the
                        // request is queued, as the top of this method does.
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");
                        return headers;
                    }
                };

                // 60 000 ms per attempt. DefaultRetryPolicy with the default retry count and
                // backoff multiplier can resend the POST, each time with a longer timeout.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                // The tareaAccesos tag is what lets onStop and onDestroy cancel this request with
                // cancelAll.
                jsonObjReq.setRetryPolicy(policy);
                // Adding request to request queue
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAccesos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* PANEL CON LOS COMPONENTES PARA VOLVER A HACER LA LLAMADA AL WEB SERVICE */
    private void panelResetConexion(boolean ocultar) {
        // true hides the info icon, the title and the retry button, and false shows them.
        // INVISIBLE keeps their layout space, so the list does not shift when the panel toggles.
        if (ocultar) {
            icon_info.setVisibility(View.INVISIBLE);
            txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);
            btn_reset_llamada_ws.setVisibility(View.INVISIBLE);
        } else {
            icon_info.setVisibility(View.VISIBLE);
            txt_titulo_resetar_peticionws.setVisibility(View.VISIBLE);
            btn_reset_llamada_ws.setVisibility(View.VISIBLE);
        }
    }

    /* EVENTO CONTROLADOR DE RECARGAR DATOS CUANDO EXISTA ERROR DE CONEXION */
    private void refrescarDatos() {
        // Only installs the click listener. A View holds a single OnClickListener, so each call
        // replaces the previous one. A click removes the cache entry and reloads, the same way
        // pull-to-refresh does.
        btn_reset_llamada_ws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // DIRECCION DEL WS
                    urlAccesos = getResources().getString(R.string.url_get_accesos);

                    // borro cache para que nos e carguen los anteriores
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(urlAccesos);
                    llamadaGetAccesos(urlAccesos);          // LLAMADA PARA OBTENER ACCESOS

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* PROCESAR DATOS DEL WEB SERVICE ACCESOS */
    private void procesarDatosAccesos(JSONObject valJson) { String d = null; String valorD = null;
        // The payload is encoded twice: the outer object's "d" is a JSON string holding an object
        // with "Result" and a second string "d", which in turn holds the "Accesos" and "Monitores"
        // arrays. A missing wrapper key throws before the lists are cleared, so the previous data
        // stays. A missing field inside an access item stops the loop with the lists only partly
        // refilled and the adapter not rebuilt.
        try {

            d = valJson.getString("d");
            JSONObject valD = new JSONObject(d);
            String result = valD.getString("Result");

            // Only Result "0" or "Ok" counts as success; any other value is handled like a failed
            // request, and the lists keep their previous contents.
            if (result.equals("0") || result.equals("Ok")) {

                /* OBTENGO OBJETO CONTENIDO EN d */
                valorD = valD.getString("d");
                JSONObject jsonObjD = new JSONObject(valorD);

                /* COPIO LOS ELEMENTOS JSONARRAY EN OBJETOS */
                jsArrayAccesos = jsonObjD.getJSONArray("Accesos");
                jsArrayMonitores = jsonObjD.getJSONArray("Monitores");

                /* COPIO EL ELEMENTO JSONARRAY Accesos EN OTRA VARIABLE PARA PODER MANIPULAR LOS VALORES */
                array = jsArrayAccesos;

                /* LIMPIO LOS ARRAYLIST */
                listAccesos.clear();
                listAccesos_Copia.clear();
                listAccesosTodos.clear();

                // Every field is read with getString, so each key must be present. Numeric JSON
                // values come back as their text, which is why tipoAcceso and IdMonitor are later
                // compared with the spinner ids as strings. The finished list is then appended to
                // listAccesosTodos as the same item objects.
                for (int i = 0; i < jsArrayAccesos.length(); i++) {
                    JSONObject jsonObj = jsArrayAccesos.getJSONObject(i);

                    listAccesos.add(new Model_ArrayAccesos_WS(jsonObj.getString("idSocio"),
                            jsonObj.getString("nombre"), jsonObj.getString("tipoAcceso"),
                            jsonObj.getString("email"), jsonObj.getString("y"),
                            jsonObj.getString("m"), jsonObj.getString("d"),
                            jsonObj.getString("hh"), jsonObj.getString("mm"),
                            jsonObj.getString("ss"), jsonObj.getString("foto"),
                            jsonObj.getString("ColorDia"), jsonObj.getString("Dias"),
                            jsonObj.getString("UltimaBascula"), jsonObj.getString("tieneRutina"),
                            jsonObj.getString("UltimoEmail"), jsonObj.getString("UltimaEntrevista"),
                            jsonObj.getString("IdMonitor"), jsonObj.getString("MonitorNombre")));
                }

                // ADJUNTO LA LISTA DE ACCESOS A UN ARRAY EN EL CUAL VOY REALIZAR OPERACIONES
                listAccesosTodos.addAll(listAccesos);

                /* LIMPIO LOS ARRAYLIST */
                listMonitores.clear();

                // LECTURA DE DATOS JSONARRAY QUE CONTIENE LOS MONITORES
                for (int i = 0; i < jsArrayMonitores.length(); i++) {
                    JSONObject jsonObj = jsArrayMonitores.getJSONObject(i);
                    // The monitor Id is kept as text here and parsed to int only when the monitor
                    // spinner is filled.
                    listMonitores.add(new Model_ArrayMonitores_WS(jsonObj.getString("Id"),
                            jsonObj.getString("NombreMonitor")));
                }

                // The list and both spinners are rebuilt only when there is at least one access.
                // With zero accesses, the old adapter and spinners stay on screen while the retry
                // panel appears. In both cases listener() is called afterwards.
                if (jsArrayAccesos.length() != 0) {
                    cargarDatos(listAccesos);               // CARGAMOS LOS DATOS EN EL LISTVIEW
                    cargarSpinnerTipoAcceso();              // CARGAMOS EL SPINNER ACCESO PARA FILTRAR LA LISTA DE USUARIOS
                    cargarSpinnerMonitores(listMonitores);  // CARGAMOS EL SPINNER MONITORES PARA FILTRAR LA LISTA DE USUARIOS
                } else {
                    // The retry button gets its click handler here and below, and also when the
                    // request itself fails.
                    panelResetConexion(false);
                    refrescarDatos();
                } listener();
            } else {
                panelResetConexion(false);
                refrescarDatos();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /* METODO PARA CARGAR LOS DATOS EN EL LIST VIEW */
    private void cargarDatos(ArrayList listDatos) {
        try {
            // Called with listAccesos after a load; later filters rebuild the adapter through
            // asignarAdaptador, which also wraps listAccesos.
            adapter = new Adapter_Accesos_Listado(getActivity(), listDatos);
            list_accesos.setAdapter(adapter);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Called after every parsed success response. The search field sends each text change to the
     * current adapter's filter, and both spinners re-filter listAccesosTodos using the two current
     * selections together.
     */
    private void listener() {

        /* EVENTO PARA CUANDO SE ESCRIBA EN EL CAMPO EDIT TEXT BUSCADOR */
        edit_Buscador.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters whichever adapter is current when the text changes; if no adapter has
                // been created yet, the exception is caught and printed.
                try { adapter.getFilter().filter(s.toString()); }
                catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        /**
         * SPINNER FILTRO ACCESO
         * Evento cuando se seleccione un objeto el Spinner
         */
        spinner_FiltroTipoAcceso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // The id is the numeric code set in cargarSpinnerTipoAcceso, turned into text
                    // so it can be compared with each access's tipoAcceso string.
                    ClaseDiaFragment.ObjetoSpinner item = (ClaseDiaFragment.ObjetoSpinner) parent.getItemAtPosition(position);
                    valSpinnerAccesoSelect = String.valueOf(item.getId());

                    // After the first call, every selection filters with both stored ids, so the
                    // monitor choice is kept when only the access type changes.
                    if (spinnerTipoAccesoSelect) {
                        spinnerTipoAccesoSelect = false;
                    } else {
                        filtroDatosSpinner(valSpinnerAccesoSelect, valSpinnerMonitorSelect);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        /**
         * SPINNER FILTRO MONITOR
         * Evento cuando se seleccione un objeto el Spinner
         */
        spinner_FiltroMonitores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    ClaseDiaFragment.ObjetoSpinner item = (ClaseDiaFragment.ObjetoSpinner) parent.getItemAtPosition(position);
                    valSpinnerMonitorSelect = String.valueOf(item.getId());

                    // Mirrors the access-type spinner: the first call only stores the id, and
                    // later calls filter with the stored access type and this monitor id.
                    if (spinnerMonitores) {
                        spinnerMonitores = false;
                    } else {
                        filtroDatosSpinner(valSpinnerAccesoSelect, valSpinnerMonitorSelect);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /* METODO PARA CARGAR LOS DATOS EN EL SPINNER TIPO ACCESO */
    private void cargarSpinnerTipoAcceso() {
        // A fixed list whose ids are compared with the tipoAcceso text of each access, so these
        // codes must match the values the service sends; id 0 is the "all" entry.
        try {

            ArrayList<ClaseDiaFragment.ObjetoSpinner> valorSpinnerTipoAcceso = new ArrayList<>();

            valorSpinnerTipoAcceso.add(new ClaseDiaFragment.ObjetoSpinner(0, getResources().getString(R.string.msg_spinner_todos)));
            valorSpinnerTipoAcceso.add(new ClaseDiaFragment.ObjetoSpinner(14, getResources().getString(R.string.txt_acceso_movil)));
            valorSpinnerTipoAcceso.add(new ClaseDiaFragment.ObjetoSpinner(2, getResources().getString(R.string.txt_acceso_kiosko)));
            valorSpinnerTipoAcceso.add(new ClaseDiaFragment.ObjetoSpinner(11, getResources().getString(R.string.txt_acceso_web)));
            valorSpinnerTipoAcceso.add(new ClaseDiaFragment.ObjetoSpinner(10, getResources().getString(R.string.txt_acceso_torno)));
            valorSpinnerTipoAcceso.add(new ClaseDiaFragment.ObjetoSpinner(15, getResources().getString(R.string.txt_acceso_torno_salida)));

            spinner_adapterFiltroTipoAcceso = new ArrayAdapter<>(getActivity(),
                    R.layout.txt_spinner_controles_superiores, valorSpinnerTipoAcceso);
            spinner_adapterFiltroTipoAcceso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroTipoAcceso.setAdapter(spinner_adapterFiltroTipoAcceso);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /* METODO PARA CARGAR LOS DATOS EN EL SPINNER MONITORES */
    private void cargarSpinnerMonitores(ArrayList valListDatos) {
        // Starts with an "all" entry of id 0, then adds one entry per monitor, with its Id parsed
        // to int and its name in upper case. A non-numeric Id throws NumberFormatException, which
        // is caught before setAdapter, so the spinner keeps its previous adapter.
        try {

            ArrayList<ClaseDiaFragment.ObjetoSpinner> valorSpinnerMonitores = new ArrayList<>();

            valorSpinnerMonitores.add(new ClaseDiaFragment.ObjetoSpinner(0, getResources().getString(R.string.msg_spinner_todos)));

            for (int i = 0; i < valListDatos.size(); i++) {
                Model_ArrayMonitores_WS item = (Model_ArrayMonitores_WS) valListDatos.get(i);
                String idMonitor = item.getId();
                String nombreMonitor = item.getNombreMonitor();

                valorSpinnerMonitores.add(new ClaseDiaFragment.ObjetoSpinner(Integer.parseInt(idMonitor), nombreMonitor.toUpperCase()));
            }

            spinner_adapterFiltroMonitores = new ArrayAdapter<>(getActivity(),
                    R.layout.txt_spinner_controles_superiores, valorSpinnerMonitores);
            spinner_adapterFiltroMonitores.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroMonitores.setAdapter(spinner_adapterFiltroMonitores);

        } catch (Exception e) { e.printStackTrace(); }
    }

    private void filtroDatosSpinner(String valSpinnerAcceso, String valSpinnerMonitor) {
        // Rebuilds listAccesos from listAccesosTodos. If either id is not "0", an item is kept in
        // three cases: its monitor and type both match, its monitor matches and the type is "0",
        // or the monitor is "0" and its type matches. If both ids are "0", the full list is
        // restored.
        try {

            if (! valSpinnerAcceso.equals("0") || ! valSpinnerMonitor.equals("0")) {

                for (int i = 0; i < listAccesosTodos.size(); i ++) {
                    Model_ArrayAccesos_WS item = (Model_ArrayAccesos_WS) listAccesosTodos.get(i);

                    // Example: type "10" with monitor "0" keeps only items whose tipoAcceso is
                    // "10" through the third branch. Type "0" with monitor "3" keeps every item
                    // whose IdMonitor is "3" through the second branch.
                    if (item.getIdMonitor().equals(valSpinnerMonitor) && item.getTipoAcceso().equals(valSpinnerAcceso)) {
                        listAccesos_Copia.add(item);
                    } else if (item.getIdMonitor().equals(valSpinnerMonitor) && valSpinnerAcceso.equals("0")) {
                        listAccesos_Copia.add(item);
                    } else if (valSpinnerMonitor.equals("0") && item.getTipoAcceso().equals(valSpinnerAcceso)) {
                        listAccesos_Copia.add(item);
                    }
                }

                // Matches replace listAccesos and the scratch list is emptied for the next call.
                // With no match, listAccesos is cleared, so an empty list is shown instead of the
                // previous result.
                if (listAccesos_Copia.size() != 0) {
                    listAccesos.clear();
                    listAccesos.addAll(listAccesos_Copia);
                    listAccesos_Copia.clear();

                    asignarAdaptador();
                } else {
                    listAccesos.clear();
                    asignarAdaptador();
                }

            } else {
                listAccesos.clear();
                listAccesos.addAll(listAccesosTodos);

                asignarAdaptador();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void asignarAdaptador() {
        // Builds a new adapter over listAccesos on every filter instead of notifying the current
        // one; setting null first detaches the old adapter from the ListView.
        try {
            list_accesos.setAdapter(null);

            adapter = new Adapter_Accesos_Listado(getActivity(), listAccesos);
            list_accesos.setAdapter(adapter);

        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the base detach, the support Fragment's private mChildFragmentManager field is set
        // to null by reflection. If no field has that name, or it cannot be written, the exception
        // is rethrown as a RuntimeException and the app stops.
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

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, but without removing the cache entry, so a cached response is
        // shown with no request; only refresh and retry force the network.
        try {

            // DIRECCION DEL WS
            urlAccesos = getResources().getString(R.string.url_get_accesos);
            llamadaGetAccesos(urlAccesos);      // LLAMADA PARA OBTENER ACCESOS

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every queued or running request tagged tareaAccesos, so Volley delivers none of
        // their callbacks to the views after the fragment stops; onDestroy repeats the same
        // cancel.
        try {ApplicationSingleton.getInstance().getRequestQueue().cancelAll(tareaAccesos); } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {ApplicationSingleton.getInstance().getRequestQueue().cancelAll(tareaAccesos); } catch (Exception e) { e.printStackTrace(); }
    }
}
