/*
 * Loads the list of members of type "1" from a web service and shows them in an expandable list,
 * where each member is a group row with one child of details. onCreateView starts
 * tareaConsultaListadoSociosPotenciales, which either reuses a cached response or sends a Volley
 * POST carrying the token and centre headers. The response goes to
 * procesarTareaConsultaListadoSociosPotenciales, which calls procesarDatos to parse rows into
 * listDatosSocios and cargarDatos to build the group and child lists, then installs a new adapter.
 * When the user scrolls to the end, tareaRefrescarListadoSociosPotenciales asks again from offset
 * zero with a longer page and replaces the whole list. The total record count goes through
 * SharedPreferences, a static errored flag links the processing methods, and the lifecycle methods
 * cancel pending requests by their tags.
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

/**
 * The RadioGroup and item-selection callbacks it implements have empty bodies, so it reacts only
 * to the list, swipe, scroll and button listeners it installs itself.
 */
public class FragmentListadoSociosPotenciales extends Fragment implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener{


    private RelativeLayout contenedor_msg_sin_datos;
    private EditText edit_BuscarSocios;
    private TextView txt_titulo_resetar_peticionws, txt_msg_sin_datos;
    private String resultModUsuario;
    /**
     * iTotalRecords holds the server's total as text from the latest response. It is also copied
     * to the InfoTotalRegistroSocios preferences, where the scroll listener reads it back.
     */
    private String valQuery, iTotalRecords;
    /**
     * Static and rebuilt with new lists after every successful load, so it points at the adapter
     * of the most recent response from any instance.
     */
    public static Adapter_ListadoSocios adapter;
    /**
     * One group row per member, in the same order as listDataChildItem, so that index i in both
     * lists describes the same member.
     */
    private ArrayList<Model_ListadoSocios> items;
    /**
     * Static, so it refers to the progress bar of the most recently created view. It is made
     * visible when a network request is queued and hidden again by both listeners.
     */
    public static ProgressBar pb_footer;
    private Button btn_reset_llamada_ws, btn_NuevoSocio;
    private ImageView icon_info, img_icon_bandera;
    private SharedPreferences prefsTotalRegistroSocios;
    private SwipeRefreshLayout swipe;
    private ExpandableListView list_socios_potenciales;
    /**
     * listDatosSocios holds Model_NuevoSocio objects and is read back with casts. procesarDatos
     * clears and refills it for each response.
     */
    private ArrayList listDatosSocios, listValoresSocio, listValoresAnalisis, listValoresFCR;
    private String token;
    private int idCentro;
    private int val_colorFondo;
    /**
     * Six-digit hex RGB values with no alpha. cargarDatos parses them and turns them into opaque
     * ARGB ints.
     */
    private String colorFontMax = "FD4100", colorFontMed = "e3be3d", colorFontMin = "8bb90e";
    private String valColorFondoMin = "8bb90e";
    private String valIdCentro;
    private ArrayList<ChildItem_ItemConfiguracion_Socios> listDataChildItem;
    /**
     * The two task strings are used as Volley request tags, so the lifecycle methods can cancel
     * the initial query and the pagination query separately.
     */
    private String tareaConsultaListadoSociosPotenciales = "tareaConsultaListadoSociosPotenciales";
    private String tareaRefrescarListadoSociosPotenciales = "tareaRefrescarListadoSociosPotenciales";
    /**
     * True when the last processed response reported a non-zero total. The refresh success
     * listener reads it to decide whether to show msg_exception1.
     */
    private boolean loginStatus = false;
    /**
     * Static, so the value is shared by every instance.
     * procesarTareaConsultaListadoSociosPotenciales sets it on a zero total and resets it in its
     * error branch, and the refresh processor also reads it.
     */
    static boolean errored = false;
    private String valUrl;
    /**
     * Page length for the next pagination request, recomputed from the current row count on every
     * scroll-state change.
     */
    private int valItemListView;
    /**
     * Set true by the constructor and onResume, and false by onStop and onDestroy.
     */
    public static boolean fragmentPotencialesVisible = false;

    //Constructor
    public FragmentListadoSociosPotenciales(){
        // The visibility flag is raised as soon as the fragment is instantiated, before any view
        // exists.
        fragmentPotencialesVisible = true;
    }

    /**
     * Finds every view and hides the retry controls, progress bar and no-data panel. It then
     * starts the first query for 25 rows and installs pull-to-refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list is found under R.id.list_socios_baja in this layout and is stored as
        // list_socios_potenciales.
        View rootView = inflater.inflate(R.layout.fragment_listado_socios_baja, container, false);

        //region BOTON Y TEXTO PARA RESETEAR LA LLAMADA WS.
        btn_reset_llamada_ws = (Button) rootView.findViewById(R.id.btn_reset_llamada_ws);
        Funciones.setFont(getActivity(), btn_reset_llamada_ws);
        // The retry button, its title and the info icon stay hidden until mostrarReintento or the
        // error branch of the response processor shows them.
        btn_reset_llamada_ws.setVisibility(View.INVISIBLE);
        txt_titulo_resetar_peticionws = (TextView) rootView.findViewById(R.id.txt_titulo_resetar_peticionws);
        Funciones.setFont(getActivity(), txt_titulo_resetar_peticionws);
        txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);
        icon_info = (ImageView) rootView.findViewById(R.id.icon_info);
        icon_info.setVisibility(View.INVISIBLE);
        //endregion

        //Inicializando Swipe
        swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

        //region BARRA DE PROGESS BAR - SCROLLING (at the end of the ListView)
        pb_footer = (ProgressBar) rootView.findViewById(R.id.pb_footer);
        // The footer bar stays disabled and hidden until a network request is queued.
        pb_footer.setEnabled(false);
        pb_footer.setVisibility(View.INVISIBLE);
        //endregion

        contenedor_msg_sin_datos = (RelativeLayout) rootView.findViewById(R.id.contenedor_msg_sin_datos);
        // This panel is shown only when a response reports a zero total and no rows have been
        // loaded.
        contenedor_msg_sin_datos.setVisibility(View.INVISIBLE);
        img_icon_bandera = (ImageView) rootView.findViewById(R.id.img_icon_bandera);
        txt_msg_sin_datos = (TextView) rootView.findViewById(R.id.txt_msg_sin_datos);
        Funciones.setFont(getActivity(), txt_msg_sin_datos);

        // Created here, before the first response can arrive, because procesarDatos calls clear()
        // on it.
        listDatosSocios = new ArrayList();

        list_socios_potenciales = (ExpandableListView) rootView.findViewById(R.id.list_socios_baja);
        // Returning true consumes the tap on a group header, so the default expand and collapse on
        // click does not happen.
        list_socios_potenciales.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        //Realizamos la llamada
        try {
            valUrl = getResources().getString(R.string.url_tareaListadoSociosPotenciales);
            // The cache lookup inside this call runs first. The cache entry for valUrl is removed
            // right after this call, so a later query for the same URL goes to the network instead
            // of finding that entry.
            tareaConsultaListadoSociosPotenciales(valUrl, valQuery, 25);
        } catch (Exception e){
            e.printStackTrace();
        }

        //Metodo para el efecto swipe
        swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana, R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);

        // Pull to refresh runs the same first-page query with 25 rows, so any rows added by
        // pagination are replaced by the first page.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(true);
                //volvemos a realizar la llamada
                tareaConsultaListadoSociosPotenciales(valUrl, valQuery, 25);
                swipe.setRefreshing(false);
            }
        });

        //Limpiamos la Cache
        ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);


        return rootView;
    }

    //region POST
    @SuppressLint("NewApi")
    public void postData(int valPositionItem, String query) {

        // Builds the same parameter set as the Volley requests, sends it through RestClient and
        // reads the reply as a string. It then parses the "d" member and fills iTotalRecords and
        // listDatosSocios. It does not rebuild the adapter, and any exception is printed and
        // swallowed.
        RestClient clientSocios = new RestClient("https://socios-api.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Get_Listado_Socios", getActivity());
        clientSocios.addParam("TipoSocio", "1");
        clientSocios.addParam("iSortCol_0", "0");
        clientSocios.addParam("sSortDir_0", "asc");

        // The page length is never below 25. For example, 10 sends "25" and 49 sends "49", always
        // starting at offset 0.
        if (valPositionItem <= 25) {
            clientSocios.addParam("iDisplayLength", "25");
        } else {
            clientSocios.addParam("iDisplayLength", String.valueOf(valPositionItem));
        }
        clientSocios.addParam("iDisplayStart", "0");
        clientSocios.addParam("sSearch", query);
        clientSocios.addParam("sEcho", "");
        clientSocios.addParam("sSearch_1", "");
        clientSocios.addParam("sSearch_2", "");
        clientSocios.addParam("sSearch_3", "");
        clientSocios.addParam("sSearch_4", "");
        clientSocios.addParam("sSearch_5", "");
        clientSocios.addParam("sSearch_6", "");
        clientSocios.addParam("sSearch_7", "");

        try {

            String response = clientSocios.executePost();

            //region pasamos por los Json y los procesamos
            JSONObject jsonObject;
            String valD;

            //Formateamos en Json el resultado, recuperamos el nodo "d"
            jsonObject = new JSONObject(response);
            // The "d" member holds the payload as a JSON string, not as an object, so it is parsed
            // a second time on the next step.
            valD = jsonObject.getString("d"); //Recuperamos el d
            //endregion

            JSONObject js = new JSONObject(valD);
            iTotalRecords = js.getString("iTotalRecords");
            JSONArray jsonArrayDatos = js.getJSONArray("aaData");
            procesarDatos(jsonArrayDatos);
        }

        catch (Exception e) { e.printStackTrace();}

    }
    //endregion

    //region PROCESAR TAREA CONSULTA LISTADO SOCIOS POTENCIALES.
    private void procesarTareaConsultaListadoSociosPotenciales(JSONObject obj){

        // Shared handler for cached and network responses of the initial query. It parses rows,
        // sets loginStatus and errored from the total, and then either installs a new adapter with
        // the end-of-list pagination listener or shows the retry controls. Any exception,
        // including a non-numeric total, ends in the outer catch with msg_exception3.
        try {

            String valD = obj.getString("d");

            JSONObject js = new JSONObject(valD);
            iTotalRecords = js.getString("iTotalRecords");
            JSONArray jsonArrayDatos = js.getJSONArray("aaData");
            // procesarDatos runs before the total is checked, so listDatosSocios already reflects
            // this response when isEmpty() is tested below.
            procesarDatos(jsonArrayDatos);


            // A non-numeric iTotalRecords throws NumberFormatException here and skips everything
            // below.
            int valTotalSocios = Integer.parseInt(iTotalRecords);
            // A total of "0" marks the load as failed. For example, an empty search result sets
            // errored and leads to the retry branch below.
            if(valTotalSocios != 0){
                loginStatus = true;
            } else {
                loginStatus = false;
                errored = true;
            }

            // With a zero total, an empty row list shows the no-data panel. If rows did arrive
            // anyway, only a toast is shown. Either way, the retry controls are also shown further
            // down.
            if (!loginStatus){
                //Si no hay cargado nada en el Array, entra y no permite hacer scroll
                if(listDatosSocios.isEmpty() == true){
                    contenedor_msg_sin_datos.setVisibility(View.VISIBLE);

                } else {
                    //Si hay datos cargados y entra con este error, volverá a mostrar los datos cargados sin permitir hacerle mas scroll.
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                }
            }

            if (!errored) {

                try {

                    cargarDatos();
                    // A fresh adapter is built on each load from the lists cargarDatos just
                    // created. The value 2 is passed through unchanged.
                    adapter = new Adapter_ListadoSocios(getActivity(), items, listDataChildItem, 2);
                    list_socios_potenciales.setAdapter(adapter);

                    //Asignamos el total de registros
                    prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();
                    editorTotalRegistroSocios.putString("iTotalRecords", iTotalRecords);
                    // commit() writes the total synchronously. The scroll listener is attached
                    // only after this write, so its read of iTotalRecords finds a value.
                    editorTotalRegistroSocios.commit();


                    //region Realizamos la llamada de nuevo
                    list_socios_potenciales.setOnScrollListener(new AbsListView.OnScrollListener() {
                        // Runs on every scroll-state change, but requests more data only when
                        // scrolling stops with the last row visible and the stored total is larger
                        // than the rows shown.
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            String numITotalRecords;
                            int threshold = 1;
                            int count = list_socios_potenciales.getCount();

                            // Next page length is the current row count plus 25 minus the
                            // threshold. For example, 25 rows give 25 + 25 - 1 = 49, sent as
                            // iDisplayLength 49 from offset 0.
                            valItemListView = 25 + count;
                            valItemListView = valItemListView - threshold;

                            //Si en la paginacion no se ha seleccionado a un socio y se trata de navegar por el listado,
                            //creamos variables para que cuando llegue al final de la lista le indique la paginacion actual
                            if (scrollState == SCROLL_STATE_IDLE) {

                                // Instantiating shared preferences
                                prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                                numITotalRecords = prefsTotalRegistroSocios.getString("iTotalRecords", "");

                                // With threshold 1 and 25 rows, this is true once the last visible
                                // position is 24 or more.
                                if (list_socios_potenciales.getLastVisiblePosition() >= count - threshold) {
                                    // For example, a stored total of 60 and 25 rows triggers a
                                    // refresh, while a total of 25 does not. getCount() counts
                                    // visible rows, including expanded children.
                                    if (Integer.parseInt(numITotalRecords) > list_socios_potenciales.getCount()) {
                                        //Realizamos la llamada WS
                                        tareaRefrescarListadoSociosPotenciales(valUrl, valQuery, valItemListView);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            //Unused
                        }
                    });
                    //endregion

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                //Limpiamos y reseteamos los valores de errored.
                errored = false;

                // Error branch: after errored has been reset, it hides the list and shows the
                // retry icon, title and button.
                list_socios_potenciales.setVisibility(View.INVISIBLE);
                icon_info.setVisibility(View.VISIBLE);
                txt_titulo_resetar_peticionws.setVisibility(View.VISIBLE);
                btn_reset_llamada_ws.setVisibility(View.VISIBLE);
                btn_reset_llamada_ws.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        // The retry button rebuilds valUrl from the port resource instead of
                        // R.string.url_tareaListadoSociosPotenciales. Later queries and pagination
                        // then use this rebuilt URL.
                        valUrl = "https://socios-api.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Get_Listado_Socios";
                        tareaConsultaListadoSociosPotenciales(valUrl, valQuery, 25);
                    }
                });
            }

        } catch(Exception e) {
            e.printStackTrace();
            // The toast is shown only while an activity is attached, because getActivity() is null
            // once the fragment is detached.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        }

    }
    //endregion

    //region PROCESAR DATOS

    public void procesarDatos( JSONArray jsArrayDatos) throws JSONException {

        // Replaces listDatosSocios with one Model_NuevoSocio per inner array of aaData, reading
        // fixed column positions 0 to 27 and 29. An inner array with fewer than 30 entries makes
        // getString throw JSONException, which leaves the rows read so far in the list and goes to
        // the caller's catch.
        listDatosSocios.clear();
        for(int i = 0; i < jsArrayDatos.length(); i++) {

            JSONArray jsArray = jsArrayDatos.getJSONArray(i);

            int j = 0;
            // j is always 0 here, so this check only skips empty inner arrays. Every non-empty
            // inner array becomes one model.
            if (j < jsArray.length()) {
                Model_NuevoSocio objSocio = new Model_NuevoSocio();
                objSocio.setFoto(jsArray.getString(j));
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
                // The user column is read from position 29. Position 28 is not read.
                objSocio.setUsuario(jsArray.getString(29));


                // Rows are appended in server order, which is the order cargarDatos keeps for both
                // the group and child lists.
                listDatosSocios.add(objSocio);
            }
        }//fin for

    }
    //endregion

    //VOLCAMOS LOS DATOS DE LA LISTA "listDatosSocios" en el ArrayList "items"
    private void cargarDatos(){

        // Builds new group and child lists from listDatosSocios in two passes over the same
        // indices, so both lists have one entry per member in the same order. Exceptions are
        // printed, and the lists are left as far as they were filled.
        try {

            items = new ArrayList<Model_ListadoSocios>();
            listDataChildItem = new ArrayList<ChildItem_ItemConfiguracion_Socios>();

            String foto, id, nombreSocio, diasSinAsistir, apellidos, valCodigoColor, color;

            // First pass: the group rows, with names in upper case and a background colour chosen
            // from the member's colour code.
            for (int i = 0; i < listDatosSocios.size(); i++) {

                Model_NuevoSocio mns = (Model_NuevoSocio) listDatosSocios.get(i);
                nombreSocio = mns.getNombre();
                apellidos = mns.getApellidos();
                diasSinAsistir = mns.getDias();
                color = mns.getColorDia();
                id = mns.getId();
                foto = mns.getFoto();

                // A row is added to items for every socio. Codes other than the three named
                // values get the neutral background, so items stays aligned with the child
                // entries added by the second loop.
                if (color.equals("fondomin")){

                    // Subtracting 0x1000000 from the parsed RGB value gives the int whose bits are
                    // 0xFF followed by the RGB value. For example, 0x8bb90e becomes the bit
                    // pattern 0xFF8BB90E.
                    val_colorFondo = Integer.parseInt(colorFontMin, 16) - 16777216; //Resta que añade el canal alfa opaco (0xFF) al color.
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(), apellidos.toUpperCase(), diasSinAsistir, val_colorFondo, id));

                } else if (color.equals("fondomed")) {
                    val_colorFondo = Integer.parseInt(colorFontMed, 16) - 16777216; //Resta que añade el canal alfa opaco (0xFF) al color.
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(), apellidos.toUpperCase(), diasSinAsistir, val_colorFondo, id));
                } else if (color.equals("fondomax")) {
                    val_colorFondo = Integer.parseInt(colorFontMax, 16) - 16777216; //Resta que añade el canal alfa opaco (0xFF) al color.
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(), apellidos.toUpperCase(), diasSinAsistir, val_colorFondo, id));
                } else {
                    // Codes other than fondomin, fondomed and fondomax, such as an empty string,
                    // get the light grey efefed.
                    valCodigoColor = "efefed";
                    val_colorFondo = Integer.parseInt(valCodigoColor, 16) - 16777216; //Resta que añade el canal alfa opaco (0xFF) al color.
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(), apellidos.toUpperCase(), diasSinAsistir, val_colorFondo, id));
                }
            }

            // Second pass: the expandable detail child for each member, built from the same model
            // objects.
            for (int i = 0; i < listDatosSocios.size(); i++) {

                String nivelActividad, fcr, objetivoEntreno, email, clave, sesionesRealizadas, sesionesTotales, altura, peso, nombre, movil, idioma, observaciones, nif, y, m, d, sexo, idSexo, usuario;

                Model_NuevoSocio mns = (Model_NuevoSocio) listDatosSocios.get(i);

                //Añadir los valores restantes
                nombre = mns.getNombre();
                altura = mns.getAltura();
                peso = mns.getPeso();
                fcr = mns.getFcr();
                objetivoEntreno = mns.getObjetivoEntreno();
                sesionesRealizadas = mns.getSesionesRealizadas();
                sesionesTotales = mns.getSesionesTotales();
                email = mns.getEmail();
                id = mns.getId();
                nivelActividad = mns.getNivelActividad();
                apellidos = mns.getApellidos();
                movil = mns.getMovil();
                nif = mns.getNif();
                nombre = mns.getNombre();
                idioma = mns.getIdioma();
                observaciones = mns.getObservaciones();
                y = mns.getY();
                m = mns.getM();
                d = mns.getD();
                sexo = mns.getSexo();
                clave = mns.getClave();
                foto = mns.getFoto();
                idSexo = mns.getIdSexo();
                usuario = mns.getUsuario();

                // Completed and total sessions are joined into one label. For example, "3" and
                // "10" become "3 / 10".
                listDataChildItem.add(new ChildItem_ItemConfiguracion_Socios(usuario, email, clave, objetivoEntreno, sesionesRealizadas+" / "+sesionesTotales, nivelActividad, fcr, altura, peso, id, apellidos, movil, nif, nombre, idioma, observaciones, y, m, d, sexo, foto, idSexo));
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the initial query, also used by pull-to-refresh and both retry buttons. If
     * the Volley cache has an entry for the URL, it is processed directly with no request and no
     * progress bar. Otherwise a POST is queued, and its response or error is handled on the
     * listeners below.
     */
    private void tareaConsultaListadoSociosPotenciales(final String url, final String query, final int valPositionItem){

        try {

            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            // With no stored values, the headers carry an empty token and a centre id of "0".
            idCentro = prefs.getInt("IdCentro", 0);//Recuperamos el Centro a traves d elas preferencias
            valIdCentro = String.valueOf(idCentro);

            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            // A cached body is decoded as UTF-8 and handed to the same processor as a network
            // response. A JSON error here goes to the outer catch, and nothing is shown.
            if (entry != null) {
                try {
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarTareaConsultaListadoSociosPotenciales(obj);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            else {
                // Cache no dispobible realizamos la llamada WS
                JSONObject params = new JSONObject();
                params.put("TipoSocio", "1");
                params.put("iSortCol_0", "0");
                params.put("sSortDir_0", "asc");

                if (valPositionItem <= 25) {
                    params.put("iDisplayLength", "25");
                } else {
                    params.put("iDisplayLength", String.valueOf(valPositionItem));
                }

                //Para que funcione al ir hacia atras, valorar si valQuery es null
                String valQuery = SociosFragment.query != null ? SociosFragment.query : "";

                params.put("iDisplayStart", "0");
                params.put("sSearch", valQuery);

                params.put("sEcho", "");
                params.put("sSearch_1", "");
                params.put("sSearch_2", "");
                params.put("sSearch_3", "");
                params.put("sSearch_4", "");
                params.put("sSearch_5", "");
                params.put("sSearch_6", "");
                params.put("sSearch_7", "");

                // The progress bar is hidden in both the success and the error listener.
                pb_footer.setEnabled(true);
                pb_footer.setVisibility(View.VISIBLE);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {

                                // Success first hides any retry controls left from an earlier
                                // failure and shows the list again, then hides the progress bar
                                // before processing.
                                icon_info.setVisibility(View.INVISIBLE);
                                txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);
                                btn_reset_llamada_ws.setVisibility(View.INVISIBLE);
                                list_socios_potenciales.setVisibility(View.VISIBLE);

                                pb_footer.setEnabled(false);
                                pb_footer.setVisibility(View.INVISIBLE);

                                procesarTareaConsultaListadoSociosPotenciales(obj);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Guarded because getResources() throws when the fragment is no longer
                        // attached by the time the error arrives.
                        try{
                            pb_footer.setEnabled(false);
                            pb_footer.setVisibility(View.INVISIBLE);
                            mostrarReintento();
                            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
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



                //Seteamos la politica de reintentos Volley respecto al Timeout (60seg)
                int socketTimeout = 60000;
                // With Volley's DefaultRetryPolicy, this allows one retry. A backoff multiplier of
                // 1.0 doubles the timeout, so the second attempt waits up to 120 seconds.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjReq.setRetryPolicy(policy);
                // onStop and onDestroy cancel this tag. Requests queued by the refresh task use
                // another tag, which only onDestroy cancels.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,tareaConsultaListadoSociosPotenciales);
            }

        } catch (Exception e) {
            // getStackTrace() only returns the trace, so a failure while building or queuing the
            // request is neither logged nor shown.
            e.getStackTrace();
        }
    }

    //region PROCESAR TAREA REFRESCAR LISTADO SOCIOS POTENCIALES.
    private void procesarTareaRefrescarListadoSociosPotenciales(JSONObject obj){
        // Processes a pagination response. Unlike the initial handler, a zero total does not set
        // errored and shows no no-data panel, and after rebuilding the adapter it scrolls back to
        // where the user was.
        try {
            String valD = obj.getString("d");

            JSONObject js = new JSONObject(valD);
            iTotalRecords = js.getString("iTotalRecords");
            JSONArray jsonArrayDatos = js.getJSONArray("aaData");
            procesarDatos(jsonArrayDatos);

            int valTotalSocios = Integer.parseInt(iTotalRecords);
            if(valTotalSocios != 0){
                loginStatus = true;
            } else {
                loginStatus = false;
            }

            // errored is still true only if an earlier failure left it set. In that case the list
            // is kept, the flag is cleared and msg_exception2 is shown.
            if (!errored) {

                try {
                    cargarDatos();

                    // The last visible position is taken before the adapter is replaced, because
                    // setAdapter resets the scroll. setSelectionFromTop then puts that row back at
                    // the top.
                    int position = list_socios_potenciales.getLastVisiblePosition();

                    adapter = new Adapter_ListadoSocios(getActivity(), items, listDataChildItem, 2);
                    list_socios_potenciales.setAdapter(adapter);
                    list_socios_potenciales.setSelectionFromTop(position, 0);

                    //Asignamos el total de registros
                    prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();
                    // The new total replaces the stored one, so the scroll listener compares
                    // against the latest count.
                    editorTotalRegistroSocios.putString("iTotalRecords", iTotalRecords);
                    editorTotalRegistroSocios.commit();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                errored = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
            }

        } catch(Exception e) {
            e.getStackTrace();
        }
    }
    //endregion

    //region REFRESCAR LISTADO SOCIOS POTENCIALES.
    private void tareaRefrescarListadoSociosPotenciales(final String url, final String query, final int valPositionItem){

        // Pagination request. It always goes to the network without looking at the cache, and it
        // uses its own tag, so onStop does not cancel it.
        try {

            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);//Recuperamos el Centro a traves d elas preferencias
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("TipoSocio", "1");
            params.put("iSortCol_0", "0");
            params.put("sSortDir_0", "asc");

            if (valPositionItem <= 25) {
                params.put("iDisplayLength", "25");
            } else {
                // valPositionItem comes from the scroll listener, for example 49 after 25 rows. It
                // becomes iDisplayLength from offset 0, and the whole list is replaced.
                params.put("iDisplayLength", String.valueOf(valPositionItem));
            }

            //Para que funcione al ir hacia atras, valorar si valQuery es null
            String valQuery = SociosFragment.query != null ? SociosFragment.query : "";

            params.put("iDisplayStart", "0");
            params.put("sSearch", valQuery);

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
                            list_socios_potenciales.setVisibility(View.VISIBLE);

                            pb_footer.setEnabled(false);
                            pb_footer.setVisibility(View.INVISIBLE);

                            procesarTareaRefrescarListadoSociosPotenciales(obj);
                            // loginStatus has just been set by the processor, so a zero total on a
                            // pagination response shows msg_exception1.
                            if (!loginStatus) {
                                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    //Los errores de la paginacion no se notifican al usuario
                    pb_footer.setEnabled(false);
                    pb_footer.setVisibility(View.INVISIBLE);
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


            //Seteamos la politica de reintentos Volley respecto al Timeout (60seg)
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,tareaRefrescarListadoSociosPotenciales);


        } catch (Exception e) {
            e.getStackTrace();
        }
    }
    //endregion


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

    }


    /**
     * Hides the list and shows the retry controls. The button re-runs the initial query for 25
     * rows with the current valUrl.
     */
    private void mostrarReintento() {
        list_socios_potenciales.setVisibility(View.INVISIBLE);
        icon_info.setVisibility(View.VISIBLE);
        txt_titulo_resetar_peticionws.setVisibility(View.VISIBLE);
        btn_reset_llamada_ws.setVisibility(View.VISIBLE);
        btn_reset_llamada_ws.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                tareaConsultaListadoSociosPotenciales(valUrl, valQuery, 25);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Raises the visibility flag again when the fragment returns to the foreground after
            // onStop cleared it.
            fragmentPotencialesVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag and both adapter lists, then cancels pending requests under both tags.
     * Before any successful load, items is still null, so clear() throws and the first catch
     * handles it.
     */
    @Override
    public void onDestroy() {
        try {
            fragmentPotencialesVisible = false;
            listDataChildItem.clear();
            items.clear();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosPotenciales);
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaRefrescarListadoSociosPotenciales);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Same clean-up as onDestroy, except only the initial-query tag is cancelled. A pagination
     * request already queued can still complete after the fragment stops.
     */
    @Override
    public void onStop() {
        try {
            fragmentPotencialesVisible = false;
            listDataChildItem.clear();
            items.clear();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosPotenciales);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Sets the Fragment base class's private mChildFragmentManager field to null by reflection. A
     * missing or inaccessible field is rethrown as RuntimeException rather than logged.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Se anula el gestor de fragments hijos por reflexion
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
