/*
 * Shows a member list in an expandable list, loaded by a Volley POST whose reply is replayed from
 * the Volley cache when an entry for the URL exists. The reply's "d" text holds a total count and
 * an "aaData" array of rows. procesarDatos turns the rows into Model_NuevoSocio objects in
 * listDatosSocios, and cargarDatos builds matching group and child lists for a new
 * Adapter_ListadoSocios. The total is saved to SharedPreferences, where a scroll listener reads it
 * back to decide whether to ask for a longer page starting at row 0. Several fields are static, so
 * all instances share them, as do the request tags that the lifecycle methods cancel.
 */
package com.Zaltalin.TgTablet.Socios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoSocios;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.SociosFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LlamadasWS.RestClient;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentListadoSociosAlta extends Fragment implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * Shared across instances; set when a reply has a zero total or cannot be parsed, and read and
     * reset by the refresh handler.
     */
    static boolean errored = false;
    /**
     * True from construction and onResume until onStop or onDestroy.
     */
    public static boolean fragmentAltaVisible = false;
    private SwipeRefreshLayout swipe;
    private ExpandableListView list_socios;
    private EditText edit_BuscarSocios;
    private ImageView img_icon_bandera, icon_info;
    private Button btn_reset_llamada_ws, btn_NuevoSocio;
    private TextView txt_msg_sin_datos, txt_titulo_resetar_peticionws;
    private RelativeLayout contenedor_msg_sin_datos;
    /**
     * Replaced by a new adapter on every successful load or refresh.
     */
    public static com.Zaltalin.TgTablet.Adapter.Adapter_ListadoSocios adapter;
    private ArrayList<Model_ListadoSocios> items;
    private ArrayList<ChildItem_ItemConfiguracion_Socios> listDataChildItem;
    /**
     * listDatosSocios holds the Model_NuevoSocio objects of the last parsed reply; it is a raw
     * list, so readers cast each element.
     */
    private ArrayList listDatosSocios, listValoresAnalisis, listValoresFCR, listValoresSocio;

    /**
     * Static so it outlives this instance; shown while a request is in flight and hidden in the
     * success callbacks.
     */
    public static ProgressBar pb_footer;
    private String token;
    private String iTotalRecords;
    private int idCentro;
    private int val_colorFondo;
    private String valIdCentro, valUrl, valQuery, resultModUsuario;
    /**
     * Row count for the next refresh request, recomputed on each scroll state change.
     */
    private int valItemListView;
    /**
     * Colours are six-digit RGB hex without alpha; cargarDatos adds the alpha when it converts
     * them.
     */
    private String valColorFondoMin = "8bb90e";
    private String colorFontMax = "FD4100";
    private String colorFontMed = "ffa500";
    private String colorFontMin = "8bb90e";
    private String colorFontInde = "c1c1c1";
    public static String idSocio;
    /**
     * Volley tag for the initial load; onStop and onDestroy cancel by this value.
     */
    private String tareaConsultaListadoSociosAlta = "tareaConsultaListadoSociosAlta";
    /**
     * True when the last processed reply reported a nonzero total.
     */
    private boolean loginStatus = false;
    private String tareaRefrescarListadoSociosAlta = "tareaRefrescarListadoSociosAlta";
    private SharedPreferences prefsTotalRegistroSocios;
    private boolean removerCache = false;

    public FragmentListadoSociosAlta() {
        fragmentAltaVisible = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields must be bound before the load starts, because the cached path can
        // process a reply at once, before this method returns.
        View view = inflater.inflate(R.layout.fragment_listado_socios_alta, container, false);

        initWidgetPrincipales(view);

        listDatosSocios = new ArrayList();

        try {
            valUrl = getResources().getString(R.string.url_tareaConsultaListadoSociosAlta);
            // The third argument is not read by the initial load, which always asks for 25 rows;
            // the search text it sends comes from SociosFragment.query.
            tareaConsultaListadoSociosAlta(valUrl, "", 25);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana, R.color.tabunselectedcolor_mes,
                R.color.barra_fecha_amarilla);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipe.setRefreshing(true);

                try {
                    // Dropping the cached entry makes the next call go to the network instead of
                    // replaying the stored body.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                    tareaConsultaListadoSociosAlta(valUrl, "", 25);
                    // Runs right after the request is queued, so the spinner stops before the
                    // reply arrives.
                    swipe.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Binds the views, sets the font on the text widgets, and hides the reset controls, footer
     * progress bar and no-data panel until a reply decides what to show. An exception is only
     * printed, leaving the fields after the failing lookup null.
     */
    private void initWidgetPrincipales(View view) {
        try {
            swipe = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

            btn_reset_llamada_ws = (Button) view.findViewById(R.id.btn_reset_llamada_ws);
            Funciones.setFont(getActivity(), btn_reset_llamada_ws);

            btn_reset_llamada_ws.setVisibility(View.INVISIBLE);

            txt_titulo_resetar_peticionws = (TextView) view.findViewById(R.id.txt_titulo_resetar_peticionws);
            Funciones.setFont(getActivity(), txt_titulo_resetar_peticionws);

            txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);

            icon_info = (ImageView) view.findViewById(R.id.icon_info);
            icon_info.setVisibility(View.INVISIBLE);

            pb_footer = (ProgressBar) view.findViewById(R.id.pb_footer);
            pb_footer.setEnabled(false);
            pb_footer.setVisibility(View.INVISIBLE);

            list_socios = (ExpandableListView) view.findViewById(R.id.list_socios);

            contenedor_msg_sin_datos = (RelativeLayout) view.findViewById(R.id.contenedor_msg_sin_datos);

            contenedor_msg_sin_datos.setVisibility(View.INVISIBLE);

            img_icon_bandera = (ImageView) view.findViewById(R.id.img_icon_bandera);

            txt_msg_sin_datos = (TextView) view.findViewById(R.id.txt_msg_sin_datos);
            Funciones.setFont(getActivity(), txt_msg_sin_datos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public void postData(int valPositionItem, String query) {
        // Blocking variant of the listing call through RestClient: executePost returns the body
        // directly, which is parsed the same way. It only refills listDatosSocios and
        // iTotalRecords and does not rebuild the adapter.
        RestClient client = new RestClient("https://members.example:" + getResources().getString(R.string.num_puerto_llamada_ws) +
                "/traininweb/ssocios.asmx/Get_Listado_Socios", getActivity());

        client.addParam("TipoSocio", "0");
        client.addParam("iSortCol_0", "0");
        client.addParam("sSortDir_0", "asc");

        //Si es menor o igual de 25 siempre mandará los 25 primeros, y si es mayor mandará el valor que le mandemos siempre
        if (valPositionItem <= 25) {
            // CARGA DE 25 EN 25
            client.addParam("iDisplayLength", "25");
        } else {
            // For example 49 sends "49", while 10 or 25 sends "25"; the start stays at 0, so a
            // larger value returns a longer list from the top.
            client.addParam("iDisplayLength", String.valueOf(valPositionItem));
        }

        client.addParam("iDisplayStart", "0");
        client.addParam("sSearch", query);
        client.addParam("sEcho", "");
        client.addParam("sSearch_1", "");
        client.addParam("sSearch_2", "");
        client.addParam("sSearch_3", "");
        client.addParam("sSearch_4", "");
        client.addParam("sSearch_5", "");
        client.addParam("sSearch_6", "");
        client.addParam("sSearch_7", "");

        try {
            String response = client.executePost();

            // The "d" property is itself JSON text and has to be parsed a second time.
            String d = new JSONObject(response).getString("d");

            JSONObject js = new JSONObject(d);

            iTotalRecords = js.getString("iTotalRecords");

            JSONArray jsonArrayDatos = js.getJSONArray("aaData");

            procesarDatos(jsonArrayDatos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an initial-load reply, cached or fresh. A nonzero total builds the adapter, saves
     * the total and installs the paging scroll listener. A zero total or a failure shows the
     * no-data panel or a toast, hides the list and arms the reset button.
     */
    private void procesarTareaConultaListadoSociosAlta(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject js_dato = new JSONObject(valD);
            JSONObject js = new JSONObject(valD);

            iTotalRecords = js.getString("iTotalRecords");

            JSONArray jsonArrayDatos = js.getJSONArray("aaData");

            procesarDatos(jsonArrayDatos);

            try {
                if (valQuery == null) {
                    valQuery = "";
                }

                // A non-numeric total throws NumberFormatException, which is handled by the catch
                // at the end of this block.
                int valTotalSocios = Integer.parseInt(iTotalRecords);

                if (valTotalSocios != 0) {
                    loginStatus = true;

                    cargarDatos();

                    adapter = new com.Zaltalin.TgTablet.Adapter.Adapter_ListadoSocios(getActivity(), items, listDataChildItem, 0);

                    list_socios.setAdapter(adapter);

                    //SIMULAR PULLREFRESH
                    prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();

                    //Guardo En preferencias el valor total
                    editorTotalRegistroSocios.putString("iTotalRecords", iTotalRecords);
                    editorTotalRegistroSocios.commit();

                    list_socios.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // The constant 1 turns count into the index of the last row, and count
                            // + 25 - 1 is the next request size: with 25 collapsed groups, count
                            // is 25 and the next request is for 49 rows.
                            int lastPosition = 1;
                            // getCount on an ExpandableListView counts flat positions, so expanded
                            // child rows add to the count.
                            int count = list_socios.getCount();
                            valItemListView = (count + 25) - lastPosition;

                            if (scrollState == SCROLL_STATE_IDLE) {
                                // DEFINIR SP PARA ACCEDER A LOS DATOS
                                prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);

                                //Leo lo almacenado en el ficherito
                                String numITotalRecords = prefsTotalRegistroSocios.getString("iTotalRecords", "");

                                // Only when the last row is visible after scrolling stops: with 25
                                // rows, getLastVisiblePosition must reach 24.
                                if (list_socios.getLastVisiblePosition() >= count - lastPosition) {
                                    int valListCount = Integer.parseInt(numITotalRecords);
                                    int valListNumSocios = list_socios.getCount();

                                    // Paging stops once the visible row count reaches the stored
                                    // total.
                                    if (valListCount > valListNumSocios) {
                                        tareaRefrescarListadoSociosAlta(valUrl, valQuery, valItemListView);
                                    }
                                }
                            }
                        }
                    });

                } else {
                    loginStatus = false;
                    errored = true;
                }

                if (!loginStatus) {
                    // A zero total with no rows shows the no-data panel; rows present alongside a
                    // zero total give only a toast.
                    if (listDatosSocios.isEmpty()) {
                        contenedor_msg_sin_datos.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    }

                    // Reset here so the error does not carry over to the next refresh check.
                    errored = false;
                    list_socios.setVisibility(View.INVISIBLE);
                    icon_info.setVisibility(View.VISIBLE);
                    txt_titulo_resetar_peticionws.setVisibility(View.VISIBLE);
                    btn_reset_llamada_ws.setVisibility(View.VISIBLE);

                    btn_reset_llamada_ws.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            try {
                                // Clears the cached reply and repeats the initial load, so a retry
                                // always goes to the network.
                                valUrl = getResources().getString(R.string.url_tareaConsultaListadoSociosAlta);
                                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                                tareaConsultaListadoSociosAlta(valUrl, "", 25);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();

                // Reached on parse failures inside this block, including a non-numeric total or a
                // failure while building the adapter.
                loginStatus = false;
                errored = true;

                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // getStackTrace only returns the trace without printing it, so here the toast below is
            // the only sign of the failure.
            e.getStackTrace();

            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds listDatosSocios from the rows of a reply, one Model_NuevoSocio per non-empty row,
     * in reply order. The list is cleared first, so a refresh replaces it rather than appending.
     */
    public void procesarDatos(JSONArray jsArrayDatos) throws JSONException {

        listDatosSocios.clear();

        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONArray jsArray = jsArrayDatos.getJSONArray(i);

            // Un socio por fila no vacía
            int j = 0;
            // j is always 0 here, so this only skips rows with no entries.
            if (j < jsArray.length()) {
                Model_NuevoSocio objSocio = new Model_NuevoSocio();

                // Columns are read by position. A row with fewer than 31 entries throws
                // JSONException, which stops the batch with the earlier socios already added.
                objSocio.setFoto(jsArray.getString(0));
                objSocio.setNumeroSocio(jsArray.getString(1));
                objSocio.setNombre(jsArray.getString(2));
                objSocio.setApellidos(jsArray.getString(3));
                objSocio.setMovil(jsArray.getString(4));
                objSocio.setEmail(jsArray.getString(5));
                objSocio.setMonitor(jsArray.getString(6));
                objSocio.setNif(jsArray.getString(7));
                objSocio.setEdad(jsArray.getString(8));
                objSocio.setSexo(jsArray.getString(9));
                objSocio.setRenovacion(jsArray.getString(10));
                objSocio.setValoracion(jsArray.getString(11));
                objSocio.setColorDia(jsArray.getString(12));
                objSocio.setId(jsArray.getString(13));
                objSocio.setDias(jsArray.getString(14));
                objSocio.setIsBaja(jsArray.getString(15));
                objSocio.setPeso(jsArray.getString(16));
                objSocio.setAltura(jsArray.getString(17));
                objSocio.setNivelActividad(jsArray.getString(18));
                objSocio.setFcr(jsArray.getString(19));
                objSocio.setObjetivoEntreno(jsArray.getString(20));
                objSocio.setSesionesRealizadas(jsArray.getString(21));
                objSocio.setSesionesTotales(jsArray.getString(22));
                objSocio.setY(jsArray.getString(23));
                objSocio.setM(jsArray.getString(24));
                objSocio.setD(jsArray.getString(25));
                objSocio.setIdioma(jsArray.getString(26));
                objSocio.setIdSexo(jsArray.getString(27));
                objSocio.setClave(jsArray.getString(28));
                objSocio.setUsuario(jsArray.getString(29));
                objSocio.setObservaciones(jsArray.getString(30));

                // Added only after all 31 columns are read, so a short row adds nothing.
                listDatosSocios.add(objSocio);
            }
        }
    }

    /**
     * Builds two lists in the same order from listDatosSocios, so group i and child i describe the
     * same member, as the adapter expects. Both lists are new objects on each call. An exception
     * is printed and leaves them holding only the entries built so far; a null colour value, for
     * example, makes equals throw.
     */
    private void cargarDatos() {

        try {
            items = new ArrayList<Model_ListadoSocios>();
            listDataChildItem = new ArrayList<ChildItem_ItemConfiguracion_Socios>();

            /*COLORES FONDO GROUP*/
            for (int i = 0; i < listDatosSocios.size(); i++) {
                Model_NuevoSocio mns = (Model_NuevoSocio) listDatosSocios.get(i);

                String nombreSocio = mns.getNombre();
                String apellidos = mns.getApellidos();
                String diasSinAsistir = mns.getDias();
                String color = mns.getColorDia();
                String id = mns.getId();
                String foto = mns.getFoto();

                // Every socio adds a group row, coloured by its named colour value.
                if (color.equals("fondomin")) {
                    // Subtracting 0x1000000 from the 24-bit value gives a negative int whose bits
                    // are 0xFF followed by the RGB: 0x8BB90E becomes 0xFF8BB90E, an opaque colour.
                    val_colorFondo = (int) Long.parseLong(colorFontMin, 16) - 0x1000000;

                    items.add(new Model_ListadoSocios(
                            Funciones.baseSociosURL(foto),
                            nombreSocio.toUpperCase(),
                            apellidos.toUpperCase(),
                            diasSinAsistir,
                            val_colorFondo,
                            id)
                    );
                } else if (color.equals("fondomed")) {
                    val_colorFondo = (int) Long.parseLong(colorFontMed, 16) - 0x1000000;

                    items.add(new Model_ListadoSocios(
                            Funciones.baseSociosURL(foto),
                            nombreSocio.toUpperCase(),
                            apellidos.toUpperCase(),
                            diasSinAsistir,
                            val_colorFondo,
                            id)
                    );
                } else if (color.equals("fondomax")) {
                    val_colorFondo = (int) Long.parseLong(colorFontMax, 16) - 0x1000000;

                    items.add(new Model_ListadoSocios(
                            Funciones.baseSociosURL(foto),
                            nombreSocio.toUpperCase(),
                            apellidos.toUpperCase(),
                            diasSinAsistir,
                            val_colorFondo,
                            id)
                    );
                } else if (color.equals("fondoindefinido")) {
                    // Same conversion: 0xC1C1C1 becomes 0xFFC1C1C1.
                    val_colorFondo = (int) Long.parseLong(colorFontInde, 16) - 0x1000000;

                    items.add(new Model_ListadoSocios(
                            Funciones.baseSociosURL(foto),
                            nombreSocio.toUpperCase(),
                            apellidos.toUpperCase(),
                            diasSinAsistir,
                            val_colorFondo,
                            id)
                    );
                } else {
                    // An empty or other colour falls back to light grey, which becomes 0xFFEFEFED after
                    // the same subtraction.
                    color = "efefed";
                    val_colorFondo = (int) Long.parseLong(color, 16) - 0x1000000;

                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto),
                            nombreSocio.toUpperCase(),
                            apellidos.toUpperCase(),
                            diasSinAsistir,
                            val_colorFondo,
                            id)
                    );
                }
            }

            /*MOSTRAR DATOS CHILD*/
            for (int i = 0; i < listDatosSocios.size(); i++) {

                // Second pass over the same list so each child lines up with the group added at
                // the same index.
                Model_NuevoSocio mns = (Model_NuevoSocio) listDatosSocios.get(i);

                String nombre = mns.getNombre();
                String altura = mns.getAltura();
                String peso = mns.getPeso();
                String fcr = mns.getFcr();
                String objetivoEntreno = mns.getObjetivoEntreno();
                String sesionesRealizadas = mns.getSesionesRealizadas();
                String sesionesTotales = mns.getSesionesTotales();
                String email = mns.getEmail();
                String id = mns.getId();
                String nivelActividad = mns.getNivelActividad();
                String apellidos = mns.getApellidos();
                String movil = mns.getMovil();
                String nif = mns.getNif();
                String nombre1 = mns.getNombre();
                String idioma = mns.getIdioma();
                String observaciones = mns.getObservaciones();
                String y = mns.getY();
                String m = mns.getM();
                String d = mns.getD();
                String sexo = mns.getSexo();
                String clave = mns.getClave();
                String foto = mns.getFoto();
                String idSexo = mns.getIdSexo();
                String usuario = mns.getUsuario();

                // Sessions are shown as one string, for example "3 / 10" when 3 of 10 are done.
                listDataChildItem.add(new ChildItem_ItemConfiguracion_Socios(
                        usuario,
                        email,
                        clave,
                        objetivoEntreno,
                        sesionesRealizadas + " / " + sesionesTotales,
                        nivelActividad,
                        fcr,
                        altura,
                        peso,
                        id,
                        apellidos,
                        movil,
                        nif,
                        nombre1,
                        idioma,
                        observaciones,
                        y,
                        m,
                        d,
                        sexo,
                        foto,
                        idSexo)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the initial load. Token and centre id come from the "DatosConexionUsuario"
     * preferences; if they are missing, the token is empty and the centre is 0. If Volley has a
     * cached entry for the URL, it is decoded and processed at once with no network call.
     * Otherwise a POST for the first 25 rows is queued.
     */
    private void tareaConsultaListadoSociosAlta(String url, String query, int valPositionItem) throws JSONException {

        SharedPreferences prefs = getActivity().getSharedPreferences(
                "DatosConexionUsuario", Context.MODE_PRIVATE);
        token = prefs.getString("Token", "");
        idCentro = prefs.getInt("IdCentro", 0);
        valIdCentro = String.valueOf(idCentro);

        //Sabemos si está resgistrada.
        Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
        // Looked up by URL only, so one cached reply serves every search text until the entry is
        // removed.
        Cache.Entry entry = cache.get(url);

        if (entry == null) {
            try {
                JSONObject params = new JSONObject();
                params.put("TipoSocio", "0");
                params.put("iSortCol_0", "0");
                params.put("sSortDir_0", "asc");

                // Siempre se piden los 25 primeros
                int valEntero1 = 25;
                if (valEntero1 <= 25) {
                    params.put("iDisplayLength", "25");
                } else {
                    params.put("iDisplayLength", String.valueOf(valItemListView));
                }

                String valTextoBusqueda;
                // A null search text is sent as empty.
                if (SociosFragment.query == null) {
                    valTextoBusqueda = "";
                } else {
                    valTextoBusqueda = SociosFragment.query;

                }

                params.put("iDisplayStart", "0");
                params.put("sSearch", valTextoBusqueda);
                params.put("sEcho", "");
                params.put("sSearch_1", "");
                params.put("sSearch_2", "");
                params.put("sSearch_3", "");
                params.put("sSearch_4", "");
                params.put("sSearch_5", "");
                params.put("sSearch_6", "");
                params.put("sSearch_7", "");

                // Shown until the success callback hides it.
                pb_footer.setEnabled(true);
                pb_footer.setVisibility(View.VISIBLE);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject obj) {
                                // Clears any earlier error state before the reply is processed,
                                // which may show it again.
                                icon_info.setVisibility(View.INVISIBLE);
                                txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);

                                btn_reset_llamada_ws.setVisibility(View.INVISIBLE);

                                list_socios.setVisibility(View.VISIBLE);

                                pb_footer.setEnabled(false);
                                pb_footer.setVisibility(View.INVISIBLE);

                                procesarTareaConultaListadoSociosAlta(obj);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // The toast is wrapped because the fragment may already be detached
                            // when the error arrives, and getActivity or getResources could then
                            // fail.
                            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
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

                int socketTimeout = 60000;
                // A 60000 ms timeout with one retry; with a backoff multiplier of 1, Volley
                // doubles the timeout to 120000 ms for the retry.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
                jsonObjReq.setRetryPolicy(policy);

                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoSociosAlta);

            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {
            //No se haga la petición porque ya fue registrado
            JSONObject obj;

            try {
                // The cached bytes are the stored response body. Unlike the network path, this
                // path does not re-show the list or hide the reset controls before processing.
                String data = new String(entry.data, "UTF-8");

                obj = new JSONObject(data);

                procesarTareaConultaListadoSociosAlta(obj);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues the paging request that asks for valPositionItem rows from row 0. Its reply replaces
     * the whole list. The query argument is not read; the search text comes from
     * SociosFragment.query.
     */
    private void tareaRefrescarListadoSociosAlta(String url, String query, int valPositionItem) {

        try {
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();

            params.put("TipoSocio", "0");
            params.put("iSortCol_0", "0");
            params.put("sSortDir_0", "asc");

            //Si es menor o igual de 25 siempre mandará los 25 primeros, y si es mayor mandará el valor que le mandemos siempre
            if (valPositionItem <= 25) {
                // CARGA DE 25 EN 25
                params.put("iDisplayLength", "25");
            } else {
                // Example: valItemListView 49 sends "49".
                params.put("iDisplayLength", String.valueOf(valPositionItem));
            }

            String valTextoBusqueda;
            if (SociosFragment.query == null) {
                valTextoBusqueda = "";
            } else {
                valTextoBusqueda = SociosFragment.query;
            }

            params.put("iDisplayStart", "0");
            params.put("sSearch", valTextoBusqueda);
            params.put("sEcho", "");
            params.put("sSearch_1", "");
            params.put("sSearch_2", "");
            params.put("sSearch_3", "");
            params.put("sSearch_4", "");
            params.put("sSearch_5", "");
            params.put("sSearch_6", "");
            params.put("sSearch_7", "");

            pb_footer.setEnabled(true);
            pb_footer.setVisibility(View.VISIBLE);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject obj) {
                            icon_info.setVisibility(View.INVISIBLE);
                            txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);
                            btn_reset_llamada_ws.setVisibility(View.INVISIBLE);
                            list_socios.setVisibility(View.VISIBLE);

                            pb_footer.setEnabled(false);
                            pb_footer.setVisibility(View.INVISIBLE);

                            // Processing runs first so that loginStatus below reflects this reply.
                            procesarTareaRefrescarListadoSociosAlta(obj);

                            // A zero total in the refresh reply leaves loginStatus false and shows
                            // this toast after the list is rebuilt.
                            if (!loginStatus) {
                                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        Toast.makeText(
                                getActivity(),
                                getResources().getText(
                                        R.string.msg_exception1),
                                Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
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

            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);

            // The refresh uses its own tag, which onDestroy cancels. onStop cancels only the
            // initial-load tag.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaRefrescarListadoSociosAlta);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Handles a refresh reply. Unlike the initial handler, a zero total still rebuilds the list.
     * The list is skipped only when parsing the total fails, which sets errored. After the
     * rebuild, the view scrolls back to the row that was last visible.
     */
    private void procesarTareaRefrescarListadoSociosAlta(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject js_dato = new JSONObject(valD);
            JSONObject js = new JSONObject(valD);
            iTotalRecords = js.getString("iTotalRecords");
            JSONArray jsonArrayDatos = js.getJSONArray("aaData");

            procesarDatos(jsonArrayDatos);

            try {
                if (valQuery == null) {
                    valQuery = "";
                }

                // Non-numeric text makes parseInt throw; the catch then sets errored, and the
                // rebuild below is skipped.
                int valTotalSocios = Integer.parseInt(iTotalRecords);

                if (valTotalSocios != 0) {
                    loginStatus = true;
                } else {
                    loginStatus = false;
                }
            } catch (Exception e) {
                e.printStackTrace();

                loginStatus = false;
                errored = true;
            }

            // errored is static, so a value set elsewhere and not yet cleared also takes this
            // branch.
            if (!errored) {
                try {
                    cargarDatos();

                    //Recoger el último item de la lista para actualizar la lista con el nuevo valor
                    int position = list_socios.getLastVisiblePosition();

                    adapter = new com.Zaltalin.TgTablet.Adapter.Adapter_ListadoSocios(getActivity(), items, listDataChildItem, 0);
                    list_socios.setAdapter(adapter);
                    // Puts the old last-visible row at the top: if 24 was the last row on screen,
                    // the rebuilt list opens with row 24 first, so the new rows follow below it.
                    list_socios.setSelectionFromTop(position, 0); // SIN SCROLL

                    //SIMULAR PULLREFRESH
                    prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();
                    //Guardo En preferencias el valor total
                    editorTotalRegistroSocios.putString("iTotalRecords", iTotalRecords);
                    editorTotalRegistroSocios.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Cleared so the next refresh starts without the error.
                errored = false;

                /*MENSAJE ERROR*/
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Failures to read "d", iTotalRecords or aaData end here without a message.
            e.getStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Restores the flag that onStop cleared.
            fragmentAltaVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            fragmentAltaVisible = false;
            listDataChildItem.clear();
            items.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosAlta);
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaRefrescarListadoSociosAlta);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        try {
            fragmentAltaVisible = false;
            listDataChildItem.clear();
            items.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosAlta);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Desvincula el FragmentManager hijo por reflexión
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
