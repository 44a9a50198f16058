/*
 * Fills a list with one header row followed by one row per booked place of an activity, and lets
 * each booking be confirmed or cancelled through POST calls to a web service. getView builds
 * header rows from Model_SeccionListReservas items and booking rows from
 * Model_ArrayReservasPlazas_WS items. Confirm and cancel both go through Volley and toggle the
 * list and progress bar of whichever reservation screen vistaPuestos selects, reached through that
 * screen's static fields. On success they hand the reply to actualizarDatosPeticion, which
 * rebuilds this adapter's lists, the screen's static list and the data the filter searches. The
 * name filter reads that data on a worker thread and always puts a header row first.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Reservas.Model_ArrayReservasPlazas_WS;
import com.Zaltalin.TgTablet.Reservas.Model_SeccionListReservas;
import com.Zaltalin.TgTablet.Reservas.Vista_ReservarActividad_ConPuestos;
import com.Zaltalin.TgTablet.Reservas.Vista_ReservarActividad_SinPuestos;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;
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
import org.json.JSONObject;

/**
 * Adaptador que muestra el listado de reservas de una actividad.
 */
public class Adapter_ListadoReservas extends ArrayAdapter<Item>
{
    /**
     * Session values are loaded once in the constructor from the DatosConexionUsuario preferences.
     * The token and the centre id, as text in valIdCentro, are then captured by both request
     * builders and sent as the X-token and X-idcentro headers.
     */
    private SharedPreferences prefsInfoUsuario;
    private String token;
    private int idCentro;
    private String valIdCentro;

    /**
     * Endpoint URLs keep their initial value until the constructor reads them from string
     * resources; if that lookup throws, requests are built with the initial value.
     */
    private String urlCancelarReserva = "";
    /**
     * Tag values handed to the shared request queue together with each request, one for each kind
     * of call.
     */
    private String tareaCancelarReserva = "tareaCancelarReserva";
    private String urlConfirmarReserva = "";
    private String tareaConfirmarReserva = "ConfirmarReserva";
    private String urlListaActividades = "";

    /**
     * Built in the constructor; rows load their photos through the static ImageLoader.DisplayImage
     * call instead.
     */
    public ImageLoader imageLoader;
    /**
     * This field holds the context passed to this adapter's own constructor.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Scratch list that actualizarDatosPeticion refills on each successful reply: the header row
     * first, then one booking for each entry of the plazas array.
     */
    private ArrayList listPlazasReservas;
    /**
     * Rows as last set by the filter or by a reply; replaced by publishResults and refilled by
     * actualizarDatosPeticion.
     */
    private ArrayList<Item> mList;
    /**
     * Unfiltered rows, returned unchanged by the filter when the search text is empty.
     */
    private ArrayList<Item> _items;
    private ArrayList<Item> _itemsCopia;

    /**
     * Created lazily by getFilter and reused on every later call.
     */
    ContactsFilter mContactsFilter;

    /**
     * True when the adapter serves Vista_ReservarActividad_ConPuestos and false for
     * Vista_ReservarActividad_SinPuestos. It picks which screen's static list, progress bar and
     * monitor id each call uses, and whether seats are reloaded after a reply.
     */
    private boolean vistaPuestos;

    /**
     * Holds only the booking rows, without the header, and is what the filter searches. It is
     * volatile because performFiltering reads it on the filter's worker thread while
     * actualizarDatosPeticion sets it on the main thread. It is swapped for a new list rather than
     * edited, so an iteration already in progress keeps a consistent list.
     */
    private volatile ArrayList<Model_ArrayReservasPlazas_WS> itemsDatos;

    private ProgressBar pb_confirmar;
    /**
     * Reassigned by every booking row that getView builds, so it refers to the image of the row
     * drawn last; getView sets its visibility within the same call.
     */
    private ImageView img_check_validada;

    /**
     * The list passed in backs the ArrayAdapter itself and is also copied into three private
     * lists. itemsDatos keeps only its Model_ArrayReservasPlazas_WS entries, so any header item is
     * left out of the search data.
     */
    public Adapter_ListadoReservas(Context pContext, ArrayList<Item> _mListItem, boolean vistaConPuestos)
    {
        // Resource id 0 is used because getView inflates its own layouts; the given list is what
        // getItem reads and what clear and add in publishResults change.
        super(pContext, 0, _mListItem);
        context = pContext;
        vistaPuestos = vistaConPuestos;

        _items = new ArrayList<>();
        _items.addAll(_mListItem);

        _itemsCopia = new ArrayList<>();
        _itemsCopia.addAll(_mListItem);

        mList = new ArrayList<>();
        mList.addAll(_mListItem);

        imageLoader = new ImageLoader(context);

        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        listPlazasReservas = new ArrayList();
        itemsDatos = new ArrayList<Model_ArrayReservasPlazas_WS>();

        for(int i = 0; i < mList.size(); i++)
        {
            Object _objTemp = mList.get(i);
            if(_objTemp instanceof Model_ArrayReservasPlazas_WS)
            {
                itemsDatos.add((Model_ArrayReservasPlazas_WS)_objTemp);
            }
        }

        // A failure reading the preferences or the resources is only logged, and the adapter goes
        // on with the field values it already had.
        try
        {
            // Absent keys fall back to the given defaults, so a missing centre id becomes 0 and
            // then the text "0" in valIdCentro.
            prefsInfoUsuario = context.getSharedPreferences("DatosConexionUsuario", context.MODE_PRIVATE);
            token = prefsInfoUsuario.getString("Token", "");
            idCentro = prefsInfoUsuario.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            urlCancelarReserva = context.getResources().getString(R.string.url_cancelar_reserva);
            urlConfirmarReserva = context.getResources().getString(R.string.url_confirmar_reserva);
            urlListaActividades = context.getResources().getString(R.string.url_get_lista_actividades_reservas);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new row on every call rather than reusing convertView, so each row's listeners
     * and visibilities start from the layout defaults. v starts as convertView only so that value
     * is returned when the item is null or when an exception is thrown before any inflation.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;

        try
        {
            // The holder only collects the view lookups for this one call; it is never attached to
            // the row with setTag.
            ViewHolder holder = new ViewHolder();
            Item i = getItem(position);
            if (i != null)
            {
                // isSecction separates the header item, cast to Model_SeccionListReservas, from
                // booking items, cast to Model_ArrayReservasPlazas_WS. Any other Item type throws
                // ClassCastException at the cast, and the outer catch logs it.
                if (i.isSecction())
                {
                    Model_SeccionListReservas secTabSem = (Model_SeccionListReservas) i;
                    v = inflater.inflate(R.layout.seccion_row_item_listview_reservas_sin_puestos, null);

                    // The header row gets no click or long-click handling, so it cannot start any
                    // action.
                    v.setOnClickListener(null);
                    v.setOnLongClickListener(null);
                    v.setLongClickable(false);

                    holder.txt_Foto = (TextView)v.findViewById(R.id.txt_Foto);
                    Funciones.setFont(context, holder.txt_Foto);

                    holder.txt_Nombre = (TextView)v.findViewById(R.id.txt_Nombre);
                    Funciones.setFont(context, holder.txt_Nombre);

                    holder.txt_Puesto = (TextView)v.findViewById(R.id.txt_Puesto);
                    Funciones.setFont(context, holder.txt_Puesto);

                    holder.txt_Dispositivo = (TextView)v.findViewById(R.id.txt_Dispositivo);
                    Funciones.setFont(context, holder.txt_Dispositivo);

                    holder.txt_Realizada = (TextView)v.findViewById(R.id.txt_Realizada);
                    Funciones.setFont(context, holder.txt_Realizada);

                    holder.txt_Validada = (TextView)v.findViewById(R.id.txt_Validada);
                    Funciones.setFont(context, holder.txt_Validada);

                    holder.txt_Cancelar = (TextView)v.findViewById(R.id.txt_Cancelar);
                    Funciones.setFont(context, holder.txt_Cancelar);

                    // findViewById returns null when a layout lacks an id, so each header text is
                    // set only when its view exists; all header labels are shown upper-cased.
                    if (holder.txt_Foto != null)
                    {
                        holder.txt_Foto.setText(secTabSem.getTxtFoto().toUpperCase());
                    }
                    if (holder.txt_Nombre != null)
                    {
                        holder.txt_Nombre.setText(secTabSem.getTxtNombre().toUpperCase());
                    }
                    if (holder.txt_Puesto != null)
                    {
                        holder.txt_Puesto.setText(secTabSem.getTxtPuesto().toUpperCase());
                    }
                    if (holder.txt_Dispositivo != null)
                    {
                        holder.txt_Dispositivo.setText(secTabSem.getTxtDispositivo().toUpperCase());
                    }
                    if (holder.txt_Realizada != null)
                    {
                        holder.txt_Realizada.setText(secTabSem.getTxtRealizada().toUpperCase());
                    }
                    if (holder.txt_Validada != null)
                    {
                        holder.txt_Validada.setText(secTabSem.getTxtValidada().toUpperCase());
                    }
                    if (holder.txt_Cancelar != null)
                    {
                        holder.txt_Cancelar.setText(secTabSem.getTxtCancelar().toUpperCase());
                    }
                }
                else
                {
                    // Declared final so the click listeners below can capture the booking shown in
                    // this row.
                    final Model_ArrayReservasPlazas_WS bloqueTabSem = (Model_ArrayReservasPlazas_WS) i;
                    v = inflater.inflate(R.layout.bloque_row_item_listview_reservas_sin_puestos, null);

                    holder.img_foto_usuario = (CircularImageView)v.findViewById(R.id.img_foto_usuario);
                    holder.txt_valNombre = (TextView)v.findViewById(R.id.txt_valNombre);
                    Funciones.setFont(context, holder.txt_valNombre);
                    holder.txt_valPuesto = (TextView)v.findViewById(R.id.txt_valPuesto);
                    Funciones.setFont(context, holder.txt_valPuesto);
                    holder.txt_valDispositivo = (TextView)v.findViewById(R.id.txt_valDispositivo);
                    Funciones.setFont(context, holder.txt_valDispositivo);
                    holder.txt_valRealizada = (TextView)v.findViewById(R.id.txt_valRealizada);
                    Funciones.setFont(context, holder.txt_valRealizada);
                    holder.contenedor_Cancelar = (RelativeLayout)v.findViewById(R.id.contenedor_Cancelar);
                    holder.ic_cancelar_reserva = (ImageView)v.findViewById(R.id.ic_cancelar_reserva);
                    holder.btn_confirmar_reserva = (Button)v.findViewById(R.id.btn_confirmar_reserva);
                    Funciones.setFont(context, holder.btn_confirmar_reserva);

                    img_check_validada = (ImageView)v.findViewById(R.id.img_check_validada);

                    if (holder.img_foto_usuario != null)
                    {
                        // The stored photo path is turned into a full URL by
                        // Funciones.baseSociosURL before the loader fetches it into the circular
                        // image.
                        ImageLoader.DisplayImage(Funciones.baseSociosURL(bloqueTabSem.getFoto()), holder.img_foto_usuario);
                    }

                    if (holder.txt_valNombre != null)
                    {
                        holder.txt_valNombre.setText(bloqueTabSem.getNombre().toUpperCase());
                    }
                    if (holder.txt_valPuesto != null)
                    {
                        holder.txt_valPuesto.setText(bloqueTabSem.getPuestoReservado());
                    }
                    if (holder.txt_valDispositivo != null)
                    {
                        // The origin code is upper-cased and turned into a device label by
                        // comprobarOrigen. A null origin throws here, and the outer catch then
                        // returns the row filled up to this point.
                        holder.txt_valDispositivo.setText(comprobarOrigen(bloqueTabSem.getOrigen().toUpperCase()));
                    }
                    if (holder.txt_valRealizada != null)
                    {
                        holder.txt_valRealizada.setText(bloqueTabSem.getFechaCreacion());
                    }

                    // For a JSON null, org.json's getString returns the text "null", so this
                    // comparison selects bookings that have no validation date. Those rows get the
                    // confirm button, and rows already validated show the check image instead.
                    if (bloqueTabSem.getFechaValidacion().equals("null"))
                    {
                        holder.btn_confirmar_reserva.setVisibility(View.VISIBLE);
                        holder.btn_confirmar_reserva.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                try
                                {
                                    // The monitor schedule id comes from the static selection of
                                    // whichever screen this adapter serves.
                                    if(vistaPuestos)
                                    {
                                        llamadaConfirmarReserva(urlConfirmarReserva, token, valIdCentro, bloqueTabSem.getIdReserva(), bloqueTabSem.getIdSocio(), Vista_ReservarActividad_ConPuestos.valIdMonitorProgramacionSelect);
                                    }
                                    else
                                    {
                                        llamadaConfirmarReserva(urlConfirmarReserva, token, valIdCentro, bloqueTabSem.getIdReserva(), bloqueTabSem.getIdSocio(), Vista_ReservarActividad_SinPuestos.valIdMonitorProgramacionSelect);
                                    }
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    else
                    {
                        img_check_validada.setVisibility(View.VISIBLE);
                    }

                    // The whole cancel container is the click target, not only the icon inside it;
                    // cancelling sends only the booking id and the member id.
                    if (holder.contenedor_Cancelar != null)
                    {
                        holder.contenedor_Cancelar.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                try
                                {
                                    llamadaCancelarReserva(urlCancelarReserva, token, valIdCentro, bloqueTabSem.getIdReserva(), bloqueTabSem.getIdSocio());
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Maps an origin code to a label by exact text match on "0" through "7"; for example "1" gives
     * "APP ANDROID" and "7" gives the localized unknown text. Any other code returns "". A null
     * argument throws NullPointerException inside the try, which is logged, and also returns "".
     */
    private String comprobarOrigen(String valOrigen)
    {
        String resultado = "";

        try
        {
            if(valOrigen.equals("0"))
            {
                resultado = "APP iOS";
            }
            else if(valOrigen.equals("1"))
            {
                resultado = "APP ANDROID";
            }
            else if(valOrigen.equals("2"))
            {
                resultado = "KIOSKO";
            }
            else if(valOrigen.equals("3"))
            {
                resultado = "WEB";
            }
            else if(valOrigen.equals("4"))
            {
                resultado = "TG MANAGER";
            }
            else if(valOrigen.equals("5"))
            {
                resultado = "TG BOOKING";
            }
            else if(valOrigen.equals("6"))
            {
                resultado = "TG TABLET";
            }
            else if(valOrigen.equals("7"))
            {
                resultado = context.getResources().getString(R.string.txt_desconocido);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return resultado;
    }

    /**
     * Hides the active screen's list, shows its progress bar, then queues a POST whose JSON body
     * holds idReserva and idSocio. The success handler and the error handler both show the list
     * again and hide the bar, so the screen is not left blocked. Only success passes the reply on
     * to procesarDatosCancelarReserva. The method returns as soon as the request is queued, and
     * the handlers run later.
     */
    private void llamadaCancelarReserva(String valUrl, final String valToken, final String valIdCentro, final String valIdReserva, final String valIdSocio)
    {
        try
        {
            //Inicializamos la variables que contiene los parametros
            final JSONObject params = new JSONObject();
            params.put("idReserva", valIdReserva);
            params.put("idSocio", valIdSocio);

            if(vistaPuestos)
            {
                Vista_ReservarActividad_ConPuestos.list_reservas.setVisibility(View.INVISIBLE);
                Vista_ReservarActividad_ConPuestos.pb_datos.setVisibility(View.VISIBLE);
            }
            else
            {
                Vista_ReservarActividad_SinPuestos.list_reservas.setVisibility(View.INVISIBLE);
                Vista_ReservarActividad_SinPuestos.pb_datos.setVisibility(View.VISIBLE);
            }

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (
                            Request.Method.POST, valUrl,
                            params,
                            new Response.Listener<JSONObject>()
                            {
                                @Override
                                public void onResponse(JSONObject response)
                                {
                                    try
                                    {
                                        // Visibility is restored inside its own try, so a failure
                                        // there still lets the reply be processed below.
                                        if(vistaPuestos)
                                        {
                                            Vista_ReservarActividad_ConPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                            Vista_ReservarActividad_ConPuestos.list_reservas.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            Vista_ReservarActividad_SinPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                            Vista_ReservarActividad_SinPuestos.list_reservas.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                    procesarDatosCancelarReserva(response);
                                }
                            },
                            new Response.ErrorListener()
                            {
                                @Override
                                public void onErrorResponse(VolleyError error)
                                {
                                    try
                                    {
                                        if(vistaPuestos)
                                        {
                                            Vista_ReservarActividad_ConPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                            Vista_ReservarActividad_ConPuestos.list_reservas.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            Vista_ReservarActividad_SinPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                            Vista_ReservarActividad_SinPuestos.list_reservas.setVisibility(View.VISIBLE);
                                        }

                                        // On a network or HTTP failure a short generic toast is
                                        // shown, and the list keeps its previous rows.
                                        Toast.makeText(context, context.getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                                        error(error);
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                        Toast.makeText(context, context.getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                    )
            {
                // Headers are built when Volley sends the request, using the token and centre id
                // captured at call time; X-dispositivo always carries the same fixed value.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            //Tiempo de espera si no se recibe respuesta del servidor
            int socketTimeout = 60000;
            // Each attempt waits up to 60000 ms. Volley's defaults allow one retry with a backoff
            // multiplier of 1, and the timeout grows by itself times that multiplier, so the retry
            // may wait up to 120000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            //Ejecutamos la llamada al WS
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCancelarReserva);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the error message without using it; the only feedback the user gets is the toast shown
     * by the caller.
     */
    private void error(VolleyError error)
    {
        error.getMessage();
    }

    /**
     * Success path for a cancellation; the reply goes through the same rebuild as a confirmation.
     */
    private void procesarDatosCancelarReserva(JSONObject valJson)
    {

        try
        {
            actualizarDatosPeticion(valJson);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
    
    /**
     * Follows the same steps as llamadaCancelarReserva, but the body also carries
     * idMonitorProgramacion and the reply goes to procesarDatosConfirmarReserva. Here the success
     * handler restores the views outside any try, so an exception there skips processing the
     * reply.
     */
    private void llamadaConfirmarReserva(String valUrl, final String valToken, final String valIdCentro, final String valIdReserva, final String valIdSocio, final String valIdMonitorProgramacion)
    {
        try
        {
            //Inicializamos la variables que contiene los parametros
            final JSONObject params = new JSONObject();
            params.put("idReserva", valIdReserva);
            params.put("idSocio", valIdSocio);
            params.put("idMonitorProgramacion", valIdMonitorProgramacion);

            if(vistaPuestos)
            {
                Vista_ReservarActividad_ConPuestos.list_reservas.setVisibility(View.INVISIBLE);
                Vista_ReservarActividad_ConPuestos.pb_datos.setVisibility(View.VISIBLE);
            }
            else
            {
                Vista_ReservarActividad_SinPuestos.list_reservas.setVisibility(View.INVISIBLE);
                Vista_ReservarActividad_SinPuestos.pb_datos.setVisibility(View.VISIBLE);
            }

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (
                            Request.Method.POST, valUrl,
                            params,
                            new Response.Listener<JSONObject>()
                            {
                                @Override
                                public void onResponse(JSONObject response)
                                {
                                    if(vistaPuestos)
                                    {
                                        Vista_ReservarActividad_ConPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                        Vista_ReservarActividad_ConPuestos.list_reservas.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        Vista_ReservarActividad_SinPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                        Vista_ReservarActividad_SinPuestos.list_reservas.setVisibility(View.VISIBLE);
                                    }

                                    procesarDatosConfirmarReserva(response);
                                }
                            },
                            new Response.ErrorListener()
                            {
                                @Override
                                public void onErrorResponse(VolleyError error)
                                {
                                    try
                                    {
                                        if(vistaPuestos)
                                        {
                                            Vista_ReservarActividad_ConPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                            Vista_ReservarActividad_ConPuestos.list_reservas.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            Vista_ReservarActividad_SinPuestos.pb_datos.setVisibility(View.INVISIBLE);
                                            Vista_ReservarActividad_SinPuestos.list_reservas.setVisibility(View.VISIBLE);
                                        }

                                        // The error path shows the same generic toast as a failed
                                        // cancellation.
                                        Toast.makeText(context, context.getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                                        error(error);
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    )
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            //Tiempo de espera si no se recibe respuesta del servidor
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            //Ejecutamos la llamada al WS
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConfirmarReserva);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Success path for a confirmation; it shares actualizarDatosPeticion with cancellation, so
     * both replies must carry the same structure.
     */
    private void procesarDatosConfirmarReserva(JSONObject valJson)
    {

        try
        {
            actualizarDatosPeticion(valJson);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Expects a reply whose "d" field is itself JSON text. Parsed, that text holds Result and a
     * second JSON text "d", which holds the plazas array and the JSON text info. Only Result "0"
     * changes anything; any other result leaves every list as it was, and so does a missing field,
     * through a logged JSONException. Example: a reply with two plazas gives three rows, the
     * header followed by the two bookings in array order.
     */
    private void actualizarDatosPeticion(JSONObject valJson)
    {
        try 
        {
            String valD =  valJson.getString("d");
            JSONObject jsonObjvalD = new JSONObject(valD);

            String result = jsonObjvalD.getString("Result");

            //Si la respuesta es correcta
            if (result.equals("0"))
            {
                String d = jsonObjvalD.getString("d");
                JSONObject jsonObjD = new JSONObject(d);

                JSONArray jsArrayPlazas = jsonObjD.getJSONArray("plazas");
                String info = jsonObjD.getString("info");
                JSONObject jsonObjInfo = new JSONObject(info);

                // Cleared first, so repeated replies never stack rows on top of older ones.
                listPlazasReservas.clear();

                // Header row built from string resources; the filter builds an identical one for
                // its results.
                listPlazasReservas.add(new Model_SeccionListReservas(context.getResources().getString(R.string.txt_seccion_foto),
                                                                     context.getResources().getString(R.string.txt_seccion_nombre),
                                                                     context.getResources().getString(R.string.txt_seccion_puesto),
                                                                     context.getResources().getString(R.string.txt_seccion_dispositivo),
                                                                     context.getResources().getString(R.string.txt_seccion_realizada),
                                                                     context.getResources().getString(R.string.txt_seccion_validada),
                                                                     context.getResources().getString(R.string.txt_seccion_cancelar)));

                JSONObject jsonObj;
                for(int i = 0; i < jsArrayPlazas.length(); i++)
                {
                    jsonObj = jsArrayPlazas.getJSONObject(i);

                    // Every field is read with getString, so a missing key stops the whole rebuild
                    // through the catch. JSON nulls arrive as the text "null", which getView tests
                    // for on fechaValidacion.
                    listPlazasReservas.add(new Model_ArrayReservasPlazas_WS(jsonObj.getString("nombre"),
                                                                            jsonObj.getString("fechaValidacion"),
                                                                            jsonObj.getString("idSocio"),
                                                                            jsonObj.getString("idHorario"),
                                                                            jsonObj.getString("apellidos"),
                                                                            jsonObj.getString("token"),
                                                                            jsonObj.getString("idReserva"),
                                                                            jsonObj.getString("puestoReservado"),
                                                                            jsonObj.getString("nombreCompleto"),
                                                                            jsonObj.getString("fechaCreacion"),
                                                                            jsonObj.getString("foto"),
                                                                            jsonObj.getString("origen")));

                }

                // The header added above makes the size at least one, so this block runs on every
                // reply with Result "0", even when the plazas array is empty.
                if(listPlazasReservas.size() != 0)
                {
                    if(vistaPuestos)
                    {
                        // The active screen's static list is replaced with the new rows and mList
                        // is copied from it, so the screen and this adapter hold the same entries.
                        Vista_ReservarActividad_ConPuestos.listPlazasReservas.clear();
                        Vista_ReservarActividad_ConPuestos.listPlazasReservas.addAll(listPlazasReservas);
                        mList.clear();
                        mList.addAll(Vista_ReservarActividad_ConPuestos.listPlazasReservas);
                    }
                    else
                    {
                        Vista_ReservarActividad_SinPuestos.listPlazasReservas.clear();
                        Vista_ReservarActividad_SinPuestos.listPlazasReservas.addAll(listPlazasReservas);
                        mList.clear();
                        mList.addAll(Vista_ReservarActividad_SinPuestos.listPlazasReservas);
                    }

                    // _items is refreshed so that clearing the search text later shows the new
                    // data rather than the rows given at construction.
                    _items.clear();
                    _items.addAll(listPlazasReservas);
                    ArrayList<Model_ArrayReservasPlazas_WS> nuevosDatos = new ArrayList<Model_ArrayReservasPlazas_WS>();

                    // Collects bookings only and skips the header, the same way the constructor
                    // builds itemsDatos.
                    for(int i = 0; i < mList.size(); i++)
                    {
                        Object _objTemp = mList.get(i);
                        if(_objTemp instanceof Model_ArrayReservasPlazas_WS)
                        {
                            nuevosDatos.add((Model_ArrayReservasPlazas_WS)_objTemp);
                        }
                    }

                    itemsDatos = nuevosDatos;

                    // ArrayAdapter redraws from the list handed to the constructor, not from mList
                    // or _items.
                    notifyDataSetChanged();

                    // The seats the reply frees or takes, and the list height inside the scroll view
                    if(vistaPuestos)
                    {
                        ((Vista_ReservarActividad_ConPuestos) context).cargarPuestos(jsonObjInfo);
                        // The cast assumes the context is the seats screen itself whenever
                        // vistaPuestos is true.
                        Funciones.justifyListViewHeightBasedOnChildren(Vista_ReservarActividad_ConPuestos.list_reservas);
                    }
                    else
                    {
                        Funciones.justifyListViewHeightBasedOnChildren(Vista_ReservarActividad_SinPuestos.list_reservas);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same ContactsFilter on every call, so all filtering shares one instance.
     */
    @Override
    public Filter getFilter()
    {
        if (mContactsFilter == null)
            mContactsFilter = new ContactsFilter();

        return mContactsFilter;
    }

    /**
     * Filters bookings by member name and places a header row before the matches.
     */
    private class ContactsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (constraint == null || constraint.length() == 0)
            {
                // No filter implemented we return all the list
                synchronized (this)
                {
                    results.values = _items;
                    results.count = _items.size();
                }
            }
            else
            {
                final ArrayList<Item> nlist = new ArrayList<>();

                nlist.add(new Model_SeccionListReservas(context.getResources().getString(R.string.txt_seccion_foto),
                        context.getResources().getString(R.string.txt_seccion_nombre),
                        context.getResources().getString(R.string.txt_seccion_puesto),
                        context.getResources().getString(R.string.txt_seccion_dispositivo),
                        context.getResources().getString(R.string.txt_seccion_realizada),
                        context.getResources().getString(R.string.txt_seccion_validada),
                        context.getResources().getString(R.string.txt_seccion_cancelar)));

                Model_ArrayReservasPlazas_WS c;

                for (Model_ArrayReservasPlazas_WS aItemsDatos : itemsDatos)
                {
                    c = aItemsDatos;

                    if (c.getNombre().toUpperCase().contains(constraint.toString().toUpperCase()))
                    {
                        nlist.add(c);
                    }

                }

                results.values = nlist;
                results.count = nlist.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            mList = (ArrayList<Item>) results.values;
            notifyDataSetChanged();
            clear();
            for (int i = 0, l = mList.size(); i < l; i++)
                add(mList.get(i));
            notifyDataSetInvalidated();
        }
    }

    /**
     * Holds the view lookups for one getView call; the first seven fields belong to the header
     * layout and the remaining ones to the booking row layout.
     */
    static class ViewHolder
    {
        TextView txt_Foto;
        TextView txt_Nombre;
        TextView txt_Puesto;
        TextView txt_Dispositivo;
        TextView txt_Realizada;
        TextView txt_Validada;
        TextView txt_Cancelar;

        CircularImageView img_foto_usuario;
        TextView txt_valNombre;
        TextView txt_valPuesto;
        TextView txt_valDispositivo;
        TextView txt_valRealizada;
        RelativeLayout contenedor_Cancelar;
        /**
         * Looked up for each booking row but given no listener; clicks go to contenedor_Cancelar,
         * which contains it.
         */
        ImageView ic_cancelar_reserva;
        Button btn_confirmar_reserva;
    }
}
