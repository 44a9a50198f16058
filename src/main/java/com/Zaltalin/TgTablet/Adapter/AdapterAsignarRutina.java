package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityAsignarRutinaPlantillaSocio;
import com.Zaltalin.TgTablet.Rutinas.Model_AsignarSocio;
import com.Zaltalin.TgTablet.Socios.Model_NuevoSocio;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the static ActivityAsignarRutinaPlantillaSocio.items list, not from this
 * adapter's own lists. Anything that changes that static list must call notifyDataSetChanged
 * afterwards.
 */
public class AdapterAsignarRutina extends BaseAdapter {
    static boolean errored = false;
    private String iTotalDisplayRecords;
    private int idCentro;
    private String token;

    private String valUrl;
    private String valIdCentro;
    private boolean loginStatus = false;
    private String query;
    private ArrayList<Model_AsignarSocio> mList;
    private ArrayList<Model_NuevoSocio> filteredContacts;

    private SharedPreferences prefsTotalRegistroSocios;
    private LayoutInflater vi;
    private ArrayList<Model_AsignarSocio> _items2;
    private ArrayList<Model_AsignarSocio> items;
    private Context context;

    public ImageLoader imageLoader;

    public AdapterAsignarRutina(Context _context, ArrayList<Model_AsignarSocio> _items) {
        this.context = _context;

        // Copied into a new list so later clears of the static items list leave this copy intact.
        // The elements themselves are shared, not copied.
        this.items = new ArrayList<>();
        this.items.addAll(_items);

        // Snapshot of the initial rows. filterData restores it at once when the query is empty,
        // before the server answers.
        this.mList = new ArrayList<>();
        this.mList.addAll(_items);

        this._items2 = new ArrayList<>();

        imageLoader = new ImageLoader(_context);

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //ViewHolder
    static class ViewHolder {
        public CircularImageView img_foto_socio;
        public TextView txt_nombre_socio;
        public TextView txt_apellidos_socio;
        public TextView txt_numero_socio;
        public TextView txt_edad_socio;
        public TextView txt_sexo_socio;
        public CheckBox checkBox_asignar_socios;
    }

    @Override
    public int getCount() {
        // Count and items are read from the shared static list, so its size and this adapter's
        // view of it must change together.
        return ActivityAsignarRutinaPlantillaSocio.items.size();
    }

    @Override
    public Object getItem(int position) {
        return ActivityAsignarRutinaPlantillaSocio.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. The holder only
        // groups the lookups for this one call.
        View v = vi.inflate(R.layout.item_activity_asignar_plantilla_socio, null);

        try {
            //Obtenemos el item de la posicion actual
            final Model_AsignarSocio row = (Model_AsignarSocio) getItem(position);

            final AdapterAsignarRutina.ViewHolder holder = new AdapterAsignarRutina.ViewHolder();

            //ASIGNAMOS CAMPOS
            //Foto socio
            holder.img_foto_socio = (CircularImageView) v.findViewById(R.id.img_foto_socio);
            ImageLoader.DisplayImage(row.getUrlImg(), holder.img_foto_socio);

            //Nombre socio
            holder.txt_nombre_socio = (TextView) v.findViewById(R.id.txt_nombre_socio);
            Funciones.setFont(context, holder.txt_nombre_socio);
            holder.txt_nombre_socio.setText(row.getNombre());

            //Apellidos socio
            holder.txt_apellidos_socio = (TextView) v.findViewById(R.id.txt_apellidos_socio);
            Funciones.setFont(context, holder.txt_apellidos_socio);
            holder.txt_apellidos_socio.setText(row.getApellidos());

            //Numero socio
            holder.txt_numero_socio = (TextView) v.findViewById(R.id.txt_numero_socio);
            Funciones.setFont(context, holder.txt_numero_socio);
            holder.txt_numero_socio.setText(row.getNumeroSocio());

            //Edad socio
            holder.txt_edad_socio = (TextView) v.findViewById(R.id.txt_edad_socio);
            Funciones.setFont(context, holder.txt_edad_socio);
            holder.txt_edad_socio.setText(row.getEdad());

            //Sexo socio
            holder.txt_sexo_socio = (TextView) v.findViewById(R.id.txt_sexo_socio);
            Funciones.setFont(context, holder.txt_sexo_socio);
            holder.txt_sexo_socio.setText(row.getSexo());

            //CheckBox asignar socios
            holder.checkBox_asignar_socios = (CheckBox) v.findViewById(R.id.checkBox_asignar_socios);

            //Listener para capturar el click del checkbox de asignar socio
            holder.checkBox_asignar_socios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection lives on the model, not on the view. A row rebuilt later reads it
                    // back through the isSelected check below.
                    if (row.isSelected()) {
                        //Para que se deselecciona
                        row.setSelected(false);
                    } else {
                        //Para que se seleccione
                        row.setSelected(true);
                    }
                    //El mismo socio de la lista inicial guarda la misma seleccion
                    for (Model_AsignarSocio s : mList) {
                        if (String.valueOf(s.getId()).equals(String.valueOf(row.getId()))) s.setSelected(row.isSelected());
                    }
                }
            });

            //Recuperamos el valor de cada checkbox de cada item seleccionado
            if (row.isSelected()) {
                //Seleccionado
                holder.checkBox_asignar_socios.setChecked(true);
            } else {
                //No seleccionado
                holder.checkBox_asignar_socios.setChecked(false);
            }

        } catch (Exception ex) {
            // On any failure the row is returned half filled instead of failing the whole list.
            ex.printStackTrace();
        }

        return v;
    }

    /**
     * Both branches send the same request with the raw query text. The lower-cased copy is only
     * stored. An empty query also restores mList immediately, and the server result replaces it
     * later. A null query throws on toLowerCase, is caught, and nothing changes.
     */
    public void filterData(String query) {
        try {
            //Guardamos la busqueda en minusculas
            this.query = query.toLowerCase();

            //Si el query es vacio
            if (query.isEmpty()) {
                //Limpiamos el contenido del items que consta el items que esta en el adapter
                ActivityAsignarRutinaPlantillaSocio.items.clear();
                //Actualizamos el items con la lista mList
                ActivityAsignarRutinaPlantillaSocio.items.addAll(mList);
                //Realizamos la peticion para recuperar todos los socios
                try {
                    //Origen de llamada
                    int positionItem = 25;
                    String[] arrayDatosSocios = new String[2];
                    //Busqueda especifica
                    arrayDatosSocios[0] = query;
                    //URL
                    valUrl = context.getResources().getString(R.string.url_get_listado_socios);
                    //Efectuamos la tarea para buscar todos los socios
                    tareaBuscarListadoSociosAlta(valUrl, positionItem, query);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                //Si el query no es vacio realizamos la busqueda especifica
                try {
                    //Origen de llamada
                    int positionItem = 25;
                    String[] arrayDatosSocios = new String[2];
                    //Busqueda especifica
                    arrayDatosSocios[0] = query;
                    //URL
                    valUrl = context.getResources().getString(R.string.url_get_listado_socios);
                    //Efectuamos la tarea para buscar todos los socios
                    tareaBuscarListadoSociosAlta(valUrl, positionItem, query);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            //Notificar el cambio
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Procesar el resultado de la peticion servicio web de listado de socios
    private void procesarTareaBuscarListadoSociosAlta(JSONObject response) {
        try {
            String valD = null;

            JSONObject js = null;
            JSONArray jsonArrayDatos;

            // The payload arrives as a JSON string under "d" and is parsed a second time. A
            // missing "d" or "aaData" lands in the outer catch and shows msg_exception3.
            valD = response.getString("d");
            js = new JSONObject(valD);

            //Total de registros
            try {
                // If the count is missing, only the stack trace is printed. The previous value
                // stays in the field and is stored in preferences below.
                iTotalDisplayRecords = js.getString("iTotalDisplayRecords");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Obtenemos el JSONArray
            jsonArrayDatos = js.getJSONArray("aaData");

            //Pasamos los datos para procesarlos
            procesarDatos(jsonArrayDatos);

            String valQuery = query;

            try {
                //Cargamos los datos
                cargarDatos();

                //Limpiamos el contenido del items que se utiliza en el adapter
                ActivityAsignarRutinaPlantillaSocio.items.clear();

                //Actualizamos el items del adapter con los datos nuevos
                if (_items2.size() > 0) {
                    //Si tiene datos los actualizamos
                    ActivityAsignarRutinaPlantillaSocio.items.addAll(_items2);
                }
                //Actualizamos los datos
                notifyDataSetChanged();

                //Limpiamos
                filteredContacts.clear();
                // Both buffers are emptied after the copy into items, and procesarDatos rebuilds
                // them on the next response.
                _items2.clear();

                //Cogemos el valor total de registros que tenemos
                String iTotalDisplayRecords = this.iTotalDisplayRecords;

                // Acciones SharedPreferences
                prefsTotalRegistroSocios = context.getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                //Editor
                SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();
                // Almacenamos el total de socios
                editorTotalRegistroSocios.putString("iTotalRecords", this.iTotalDisplayRecords);
                // commit writes synchronously. Volley delivers responses on the main thread, so
                // this disk write runs there.
                editorTotalRegistroSocios.commit();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (Exception je) {
            je.getStackTrace();
            Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    //Cuando obtenemos una respuesta valida
    public void procesarDatos(JSONArray jsArrayDatos) throws JSONException {
        //Inicializamos el ArrayList
        filteredContacts = new ArrayList<Model_NuevoSocio>();

        //Cogemos la informacion y vamos insertando en el ArrayList
        JSONArray jsArray;
        // Each element of aaData must itself be an array. Columns are read by fixed positions 1,
        // 2, 3, 8, 9 and 13, so a row with fewer than 14 entries throws. That aborts the whole
        // response, not just that row.
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            jsArray = jsArrayDatos.getJSONArray(i);
            //Solo se procesa una vez cada fila no vacia
            for (int j = 0; j < jsArray.length(); j++) {
                //Cogemos toda la informacion devuelta con el JSONResponse
                Model_NuevoSocio objSocio = new Model_NuevoSocio();

                // j is always 0 here because of the break below, so the photo comes from column 0.
                objSocio.setFoto(jsArray.getString(j)); //foto
                objSocio.setNumeroSocio(jsArray.getString(1)); //numero socio
                objSocio.setNombre(jsArray.getString(2)); //nombre
                objSocio.setApellidos(jsArray.getString(3)); //apellidos
                objSocio.setEdad(jsArray.getString(8)); //edad
                objSocio.setSexo(jsArray.getString(9));  //sexo
                objSocio.setId(jsArray.getString(13));  //id
                //Insertamos en el ArrayList
                filteredContacts.add(objSocio);
                // One model per row. An empty inner array skips the loop, so empty rows produce
                // nothing.
                break;
            }
        }
    }

    //Cargar datos en la variable _items2
    private void cargarDatos() {
        // A rebuilt row keeps the selection of a shown or initial row with the same id. A
        // null name, surname or sex throws on toUpperCase. The catch then ends the loop, keeping
        // only the rows built before it.
        try {
            //Limpiamos el items del Adapter
            _items2.clear();
            //Cargamos
            for (int i = 0; i < filteredContacts.size(); i++) {
                //Obtenemos
                Model_NuevoSocio item = filteredContacts.get(i);
                //Insertamos los elementos en _items2
                _items2.add(new Model_AsignarSocio(
                        Funciones.baseSociosURL(item.getFoto()), //foto
                        item.getNombre().toUpperCase(),          //nombre
                        item.getApellidos().toUpperCase(),       //apellidos
                        item.getNumeroSocio(),                   //numSocio
                        item.getSexo().toUpperCase(),                       //sexo
                        item.getEdad(),                          //edad
                        estabaSeleccionado(String.valueOf(item.getId())), //selected
                        item.getId()                            //id
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Comprobar si el socio con ese id ya estaba seleccionado
    private boolean estabaSeleccionado(String id) {
        for (Object o : ActivityAsignarRutinaPlantillaSocio.items) {
            Model_AsignarSocio s = (Model_AsignarSocio) o;
            if (s.isSelected() && String.valueOf(s.getId()).equals(id)) return true;
        }
        for (Model_AsignarSocio s : mList) {
            if (s.isSelected() && String.valueOf(s.getId()).equals(id)) return true;
        }
        return false;
    }

    //Realizar la peticion http por volley
    private void tareaBuscarListadoSociosAlta(String url, final int valPositionItem, final String valQuery) {
        try {
            //Recuperamos datos del SharedPreferences de conexion
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            // Without stored connection data, the request goes out with an empty token and centre
            // id "0".
            this.token = prefs.getString("Token", "");
            this.idCentro = prefs.getInt("IdCentro", 0);
            this.valIdCentro = String.valueOf(idCentro);

            //Parametros necesarios para el servicio web
            JSONObject jobjectSend = new JSONObject();

            //Parametros correctos
            String sSearch = valQuery; //Parametro de busqueda
            String iDisplayLength;
            String iDisplayStart = "0";
            String sSortDir_0 = "asc";
            String TipoSocio = "0";
            String iSortCol_0 = "0";

            //Comprobamos el valor del tamaño del iDisplayLength [valPositionItem]
            int longitud;

            // Page size is at least 50. The caller's 25 gives "50", and a hypothetical 80 would
            // give "80". iDisplayStart is fixed at "0", so only the first page is ever requested.
            if (valPositionItem <= 50) {
                longitud = 50;
                iDisplayLength = "50";
            } else {
                longitud = valPositionItem;
                iDisplayLength = String.valueOf(longitud);
            }

            jobjectSend.put("TipoSocio", TipoSocio);
            jobjectSend.put("iSortCol_0", iSortCol_0);
            jobjectSend.put("sSortDir_0", sSortDir_0);
            jobjectSend.put("iDisplayLength", iDisplayLength);
            jobjectSend.put("iDisplayStart", iDisplayStart);
            jobjectSend.put("sSearch", sSearch);
            jobjectSend.put("sEcho", "");
            jobjectSend.put("sSearch_1", "");
            jobjectSend.put("sSearch_2", "");
            jobjectSend.put("sSearch_3", "");
            jobjectSend.put("sSearch_4", "");
            jobjectSend.put("sSearch_5", "");
            jobjectSend.put("sSearch_6", "");
            jobjectSend.put("sSearch_7", "");

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jobjectSend,
                    new Response.Listener<JSONObject>() {
                        // Each keystroke can start its own request, and responses may arrive in
                        // any order. Only a response for the current query text updates the list.
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!valQuery.toLowerCase().equals(query)) return;
                            //Procesamos la respuesta de la peticion
                            procesarTareaBuscarListadoSociosAlta(response);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure only a toast appears. The items list keeps whatever it held,
                    // which for an empty query is the mList snapshot.
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT)
                            .show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley builds the headers when it sends the request. A newer call to this
                    // method before then changes the token and centre id used.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    // Concatenates to "tgtablet".
                    headers.put("X-origen", "tg" + "tablet");
                    return headers;
                }
            };

            //Politica de reintentos
            int SOCKET_TIMEOUT = 60000; //60 segundos
            // Volley's DefaultRetryPolicy with 60000 ms, one retry and a backoff multiplier of 1
            // raises the timeout to 120000 ms for the retry. A dead connection can therefore take
            // about 180 s before the error toast appears.
            RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(retryPolicy);

            //servicio web peticion
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, "tareaBuscarListadoSociosAlta");
        } catch (Exception ex) {
            // Failures while building the request are not shown to the user, and the list stays as
            // it was.
            ex.getStackTrace();
        }

    }
}
