/*
 * Shows a searchable, growing list of members fetched from a web service so the user can tick
 * several and assign them the routine whose id arrives in the Intent extra "IdRutina". onCreate
 * sets up the action bar and views, then posts a first listing request for 25 rows. The Volley
 * response goes through procesarTareaConsultaListadoSocioAlta, which turns the nested JSON rows
 * into Model_NuevoSocio objects and then into Model_AsignarSocio items for an
 * AdapterAsignarRutina. It also saves the server's total count in SharedPreferences and only then
 * wires the scroll, search and button listeners. Reaching the bottom of the list re-requests a
 * bigger page while rows remain, and the button posts the ticked ids with the routine id. Both
 * requests take the token and centre id from the "DatosConexionUsuario" preferences and carry a
 * tag so onDestroy can cancel them.
 */
package com.Zaltalin.TgTablet.Rutinas;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.AdapterAsignarRutina;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios.Model_NuevoSocio;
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

public class ActivityAsignarRutinaPlantillaSocio extends FragmentActivity {
    //GLOBALES
    //Utilizado por la barra superior
    private Context context;
    //Utilizados en listado de socios para dar de alta
    private ListView list_socios_alta_asignar_plantilla;
    private EditText edit_BuscarSociosAlta;
    private AdapterAsignarRutina adapter;
    private Handler mhandler;
    /**
     * Current search text: null until the user types, set to "" after the first successful load,
     * and passed to every scroll reload so a bigger page keeps the same server-side search.
     */
    private String valQuery;
    private TextView txt_footer_listado_generico;
    /**
     * Static list that cargarDatos rebuilds and the adapter receives; the button handler casts
     * every entry to Model_AsignarSocio, so only such objects may be put here.
     */
    public static ArrayList  items;
    static boolean errored = false;
    /**
     * Total row count as the server sent it; kept as text because it is also written to
     * SharedPreferences for the scroll listener.
     */
    private String iTotalRecords;
    /**
     * Used as the Volley request tag; onDestroy cancels by this same string, so both places must
     * stay equal.
     */
    private String tareaConsultaListadoSociosAlta = "tareaConsultaListadoSociosAlta";
    /**
     * Row count asked for by the next scroll reload, recomputed on every scroll state change.
     */
    private int valItemListView;
    private SharedPreferences prefsTotalRegistroSocios;
    private String tareaRefrescarListadoSociosAlta = "tareaRefrescarListadoSociosAlta";
    private String valUrl, token;
    /**
     * Parsed rows of the latest listing response, cleared at the start of each parse.
     */
    private ArrayList listDatosSocios;
    private boolean loginStatus = false;
    private int idCentro;
    private String valIdCentro;
    private String valIdRutina;
    /**
     * Ids of the ticked members, rebuilt on each button press and joined into the IdSocios array
     * of the assignment request.
     */
    private ArrayList listSociosSelect;
    private Button btn_asignar_socios;
    private String tareaAsignarPlantilla = "tareaAsignarPlantilla";
    private String result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_asignar_plantilla_rutina_socio);
        context = this.getApplicationContext();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//esconder teclado al pasar de pantalla
        // Must run before the first request, because the response handler uses the list view and
        // listener() uses the search field and the button found here.
        cabecera();
        initWidgetPrincipales();

        // Created before the request is posted, since the response callback clears and refills
        // these lists.
        items = new ArrayList();
        listSociosSelect = new ArrayList();
        listDatosSocios = new ArrayList();
        mhandler = new Handler();
        valIdRutina = getIntent().getStringExtra("IdRutina");
            try {
                valUrl = getResources().getString(R.string.url_tareaConsultaListadoSociosAlta);
                // valQuery is still null here; the request method sends it as an empty search, so
                // the first page is the unfiltered first 25 rows.
                tareaConsultaListadoSociosAlta(valUrl, 25, valQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    //PARA PONER EL TITULO EN LA BARRA SUPERIOR-------------------------------------------------------------------------------------------
    public void cabecera() {
        // Finds the framework's own action bar title view by resource name so its colour, font and
        // size can be changed; the lookup can give null, which is why the styling block below
        // checks it.
        int titleId = this.getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) this.findViewById(titleId);
        //cambiar fuente de la letra
        Funciones.setFont(context, titleActionBar);

        //PONER TITULO EN LA CABECERA------------------------------------------------------------------------------------------
        String title = getResources().getString(R.string.txt_cabecera_asignar_rutina_socio);
        getActionBar().setTitle(title);

        // A transparent logo hides the icon while keeping the home area, so only the up arrow and
        // title show.
        getActionBar().setLogo(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));

        //PERMITIR USO DE ATRAS EN HOMEBUTTON
        // Show the Up button in the action bar.
        getActionBar().setHomeButtonEnabled(true);
        // With home-as-up on, a tap on the arrow reaches onOptionsItemSelected as
        // android.R.id.home, which closes this screen.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        //POR SI QUIERO CAMBIAR EL COLOR & FUENTE DEL TITULO DE LA CABECERA --------------------------------------------------------
        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar)); // Set color of the Action Bar Text.
            Funciones.setFont(context, titleActionBar);
            titleActionBar.setTextSize(30);
        }
    }

    /**
     * Binds the views and applies the shared font; an exception is only printed, so a missing view
     * leaves its field null.
     */
    private void initWidgetPrincipales() {
        try {

        list_socios_alta_asignar_plantilla = (ListView) findViewById(R.id.list_socios_alta_asignar_plantilla);
        txt_footer_listado_generico = (TextView) findViewById(R.id.txt_footer_listado_generico);
        Funciones.setFont(context, txt_footer_listado_generico);
        edit_BuscarSociosAlta = (EditText) findViewById(R.id.edit_BuscarSociosAlta);
        Funciones.setFont(context, edit_BuscarSociosAlta);
        btn_asignar_socios = (Button) findViewById(R.id.btn_asignar_socios);
        Funciones.setFont(context, btn_asignar_socios);

    } catch (NullPointerException e) {
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

    /**
     * Each entry of aaData is itself an array of columns for one member, read by fixed position: 1
     * number, 2 name, 3 surname, 8 age, 9 sex, 13 id. Because of the break, the inner loop runs
     * once with j = 0, so the photo is column 0 and each row yields one Model_NuevoSocio, while an
     * empty row adds none. An exception, such as a row with fewer than 14 columns, stops the loop
     * and keeps the rows read so far.
     */
    public void procesarDatos(JSONArray jsArrayDatos) throws JSONException  {
        try {
            listDatosSocios.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONArray jsArray = jsArrayDatos.getJSONArray(i);

                for (int j = 0; j < jsArray.length(); j++) {
                    //aqui voy guardando cada dato del jsarray en objetos del modelo de lista de socios para el nuevo alta
                    Model_NuevoSocio objSocio = new Model_NuevoSocio();

                    objSocio.setFoto(jsArray.getString(j));
                    objSocio.setNumeroSocio(jsArray.getString(1));
                    objSocio.setNombre(jsArray.getString(2));
                    objSocio.setApellidos(jsArray.getString(3));
                    objSocio.setEdad(jsArray.getString(8));
                    objSocio.setSexo(jsArray.getString(9));
                    objSocio.setId(jsArray.getString(13));

                    listDatosSocios.add(objSocio);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each parsed row to a Model_AsignarSocio: the photo name becomes a full URL through
     * Funciones.baseSociosURL, and name, surname and sex are upper-cased. Every item starts
     * unticked and items is cleared first, so each reload replaces the whole list and earlier
     * ticks are lost.
     */
    private void cargarDatos(ArrayList listDatos) {
        try {
            items.clear();
            Model_NuevoSocio item;
            for (int i = 0; i < listDatos.size(); i++) {
                item = (Model_NuevoSocio) listDatos.get(i);
                items.add(new Model_AsignarSocio(Funciones.baseSociosURL(item.getFoto()), item.getNombre().toUpperCase(),
                        item.getApellidos().toUpperCase(), item.getNumeroSocio(), item.getSexo().toUpperCase(), item.getEdad(),
                        false, item.getId()));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The response holds under "d" a JSON document as text, so it is parsed a second time to reach
     * iTotalRecords and aaData. A total that is not a number throws and ends in the error toast.
     */
    private void procesarTareaConsultaListadoSocioAlta(JSONObject obj) {
        try {

            //Obtenemos valores del array anidado, en este caso esta el 2do dentro del Array"d"
            String d = obj.getString("d");
            JSONObject js = new JSONObject(d);
            iTotalRecords = js.getString("iTotalRecords");
            int valTotalSocios = Integer.parseInt(iTotalRecords);

            //aqui recogemos el parametro de la tabla recogeriamos el primero y nos devuelve un objeto json (del array resultado)
            //lo convertimos con  jsonarray
            //puede devolver 1 array o varios, un objeto json tiene un array dentro
            if (valTotalSocios != 0) {

                // Reached only when the server reports at least one member; a total of 0 shows the
                // toast and leaves the current list as it is.
                loginStatus = true;
                //aqui proceso los datos dentro del array
                JSONArray jsonArrayDatos = js.getJSONArray("aaData");

                procesarDatos(jsonArrayDatos);


                //si query viene nulo porque no hemos introducido el texto de querys
                if (valQuery == null){
                    valQuery = "";
                }

                    cargarDatos(listDatosSocios);

                // A new adapter over the static items list is set on every successful response,
                // replacing the previous one.
                adapter = new AdapterAsignarRutina(this, items);

                list_socios_alta_asignar_plantilla.setAdapter(adapter);

                //guardar los datos en shareprefences del total de registros donde lo voy a necesitar
                prefsTotalRegistroSocios = getSharedPreferences(
                        "InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                // The scroll listener compares against this stored total; commit writes it before
                // listener() runs below.
                SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();
                editorTotalRegistroSocios.putString("iTotalRecords", iTotalRecords);
                editorTotalRegistroSocios.commit();
                // Runs after every successful load. setOnScrollListener and setOnClickListener
                // replace the earlier handlers, but addTextChangedListener adds one more watcher
                // each time.
                listener();

            } else {
                loginStatus = false;
                Toast.makeText(this, this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(this, this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    private void listener() {
        //listener al hacer scroll y darle al quitar letras, que vuelva a cargar el listview
        list_socios_alta_asignar_plantilla.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Next page size is count + 24: with 25 rows shown it asks for 49, sent with
                // iDisplayStart 0, so the whole list is fetched again at a larger size rather than
                // appended.
                int count = list_socios_alta_asignar_plantilla.getCount();
                valItemListView = ((count + 25) - 1);
                // State 0 is SCROLL_STATE_IDLE, so the checks run only once scrolling has stopped.
                if (scrollState == 0) {
                    //obtengo el nuemero total de socios de las sharedPreferences y lo comparo con el numero de registros que muestro en el listview
                    //si son menores pues debo recargar mi listview
                    prefsTotalRegistroSocios = getSharedPreferences(
                            "InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                    // listener() is installed only after the total is saved, so the key exists
                    // here by the time a scroll happens.
                    String numITotalRecords = prefsTotalRegistroSocios.getString("iTotalRecords", "");


                    // The last row being visible means the bottom is reached; a reload follows
                    // only while the stored total is above the rows shown. Example: total 60 with
                    // 49 shown asks for 73 rows, and once 60 are shown no further request is made.
                    if (list_socios_alta_asignar_plantilla.getLastVisiblePosition() >= count - 1) {
                        //solo recargamos si aun quedan datos por cargar
                        if (Integer.parseInt(numITotalRecords) > list_socios_alta_asignar_plantilla.getCount()) {
                        valUrl = getResources().getString(R.string.url_tareaConsultaListadoSociosAlta);
                        tareaConsultaListadoSociosAlta(valUrl, valItemListView, valQuery);
                    }
                }
            }
        }});

        edit_BuscarSociosAlta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(final CharSequence cs, int arg1, int arg2, int arg3) {
                try {

                    // Kept in the field so later scroll reloads send this text as the server
                    // search.
                    valQuery = cs.toString();
                    // Drops any filter still waiting from the previous keystroke, so only text
                    // left unchanged for 300 ms is applied. Example: typing "anab" quickly filters
                    // once with "anab", while "ana" alone never filters.
                    mhandler.removeCallbacksAndMessages(null);

                    //filtramos con mas de 3 caracteres o cuando se vacia el texto
                    if ((valQuery.length() > 3) || (valQuery.length() == 0)) {
                        //esperamos 300 milisegundos para que no se solape peticiones sobre el listado
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Filtering runs in the adapter on rows already loaded; no request
                                // is sent here.
                                adapter.filterData(cs.toString());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Gathers the ids of ticked items in list order and posts them. With nothing ticked it
        // still sends the request with an empty IdSocios array.
        btn_asignar_socios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    listSociosSelect.clear();
                    Model_AsignarSocio item;
                    for (int i = 0; i < items.size(); i++) {
                        item = (Model_AsignarSocio) items.get(i);
                        if (item.isSelected()) {

                            //LAS VARIABLES LAS VOY A RECOGER DEL ITEM SELECCIONADO
                            item.getId();
                            listSociosSelect.add(item.getId());
                        }
                    }


                    valUrl = getResources().getString(R.string.url_asignar_socios_rutina_semana);
                    tareaAsignarPlantilla(valUrl, valIdRutina);

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }// listerner método close


    //WEB SERVICE------------------------------------------------------------------------------------------
    private void tareaConsultaListadoSociosAlta(String url, int valPositionItem, String query){
        try {


            // Token and centre id are read again on every call; when missing they become "" and
            // "0" in the headers.
            SharedPreferences prefs = getSharedPreferences(
                    "DatosConexionUsuario", MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("TipoSocio", "0");
            params.put("iSortCol_0", "0");
            params.put("sSortDir_0", "asc");
            // Page size has a floor of 25: a request for 10 sends "25" and one for 49 sends "49".
            // iDisplayStart is always "0", so each response starts from the first row.
            if(valPositionItem <= 25) {
                params.put("iDisplayLength", "25");
            }else {
                params.put("iDisplayLength", String.valueOf(valPositionItem));
            }
            // The local variable hides the field, so turning null into "" here does not change the
            // field.
            String valQuery;
            valQuery = query;
            if(query == null){
                valQuery = "";
            }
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

            // The loading modal is shown before the request is queued; both callbacks close it
            // through the static ModalCargandoGenerico.pd.
            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            ModalCargandoGenerico.pd.dismiss();
                            //siempre pasamos el mismo jsonobject requerido por el metodo
                            procesarTareaConsultaListadoSocioAlta(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //si la peticion falla, envia un mensaje de error
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(ActivityAsignarRutinaPlantillaSocio.this, getResources().getText(R.string.msg_exception3),
                            Toast.LENGTH_SHORT).show();
                }

            }){
                // Volley calls this when it sends the request, so the headers hold the token and
                // valIdCentro field values at that moment.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            // Adding request to request queue
            int socketTimeout = 60000;//60 seconds

            // Timeout 60000 ms, one retry, backoff multiplier 1.0, so the retry also waits 60 s
            // and a dead server takes about 120 s to reach the error listener.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            //utilizo mi variable http para darle un rertry que solo sea de uno, para evitar que se repitan la peticiones
            jsonObjReq.setRetryPolicy(policy);
            // The tag lets onDestroy cancel this request if the screen closes first.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoSociosAlta);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Uses the same "d" wrapper as the listing response. A Result of "0" closes the screen with
     * the slide animation; any other value leaves it open with no message, and only a parse error
     * shows a toast.
     */
    private void procesarTareaAsignarPlantilla(JSONObject obj){
        try {
            String d = obj.getString("d");
            JSONObject objSerializado = new JSONObject(d);

            result = objSerializado.getString("Result");

            if(result.equals("0")) {
                loginStatus = true;
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            } else {
                loginStatus = false;
            }
        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(context, context.getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
        }
    }

    private void tareaAsignarPlantilla(String url, String valIdRutina){
        try {


            SharedPreferences prefs = getSharedPreferences(
                    "DatosConexionUsuario", MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdRutina", valIdRutina);

            // Joins the ids into JSON text and parses it; for ids "12" and "40" the text is
            // "[12,40]", which gives a JSON array of numbers.
            String consulta = "[" + TextUtils.join(",",listSociosSelect) + "]";
            JSONArray json = null;
            try {
                json = new JSONArray(consulta);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put("IdSocios", json);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaAsignarPlantilla(obj);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            // Adding request to request queue
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

            //utilizo mi variable http para darle un rertry que solo sea de uno, para evitar que se repitan la peticiones
            jsonObjReq.setRetryPolicy(policy);
            // Tagged separately from the listing request so onDestroy cancels each kind by its own
            // tag.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAsignarPlantilla);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }



    //DESTRUIR
    @Override
    public void onDestroy() {
        // Cancels both tags so no response callback runs against the closed screen; each cancel
        // has its own try so a failure in one still lets the other run.
        super.onDestroy();

        //cancelo las peticiones pendientes

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosAlta);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarPlantilla);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //BOTON DE ATRAS----------------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        // The up arrow closes the screen with the same slide animation used after a successful
        // assignment; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            //boton de ir atras de la parte superior de la pantalla cabecera
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            handled = true;

        }

        if (!handled)
        {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
