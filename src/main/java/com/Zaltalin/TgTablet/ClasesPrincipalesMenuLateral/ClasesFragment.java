/*
 * Shows the current week's classes as a grid, with one row per start time and seven day cells, and
 * opens the validation screen for a tapped class. onCreateView binds the views and works out
 * Monday to Sunday of today's week. Every onResume rebuilds the query URL from that Monday and
 * Sunday and posts it through the shared Volley queue. The response handler fills the schedule,
 * instructor and cancellation lists, stores the last two in preferences, and passes the schedule
 * to cargarDatos, which groups it into rows for the inner adapter. onStop cancels any request
 * still queued under the task tag.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Clases.ActivityValidacionClases_Version2;
import com.Zaltalin.TgTablet.Clases.BloqueItem_ValidacionClases;
import com.Zaltalin.TgTablet.Clases.Model_Anulaciones_WS;
import com.Zaltalin.TgTablet.Clases.Model_Monitores_WS;
import com.Zaltalin.TgTablet.Clases.Model_Programacion_WS;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calendario semanal de clases: una fila por hora de inicio y una celda por día con la clase
 * programada. Al pulsar una clase se abre su validación.
 */
public class ClasesFragment extends Fragment {

    /**
     * Made visible when the calendar request is queued and hidden again by both the success and
     * the error callbacks.
     */
    private ProgressBar pb_List_validacion_clases;
    private JazzyGridView list_validacion_clases;
    /**
     * Null until the first successful load, and replaced by a new instance on every load after
     * that.
     */
    private Adapter_GridView_ValidacionClases adapter;

    // VARIABLES TOKEN
    private String token;
    /**
     * Copied from the "DatosConexionUsuario" preferences just before each request; getHeaders
     * reads these fields when Volley sends the request, so they must be set before it is queued.
     */
    private int idCentro;
    private String valIdCentro;

    /**
     * Rebuilt in every onResume from the first and last day of the week.
     */
    private String valUrl;
    /**
     * Tag used both to queue the request and to cancel it in onStop; the two calls must use the
     * same string.
     */
    private String tareaConsultaCalendarioClases = "tareaConsultaCalendarioClases";
    /**
     * Seven day strings, Monday at index 0 to Sunday at index 6; onResume reads only indexes 0 and
     * 6.
     */
    private String[] diasSemanaActual;

    /**
     * Refilled from each successful response, and cleared first so a reload does not append to the
     * previous entries.
     */
    private ArrayList<Model_Programacion_WS> listProgramacion;
    private ArrayList<Model_Monitores_WS> listMonitores;
    /**
     * Gson serializes both this list and listMonitores into preferences; nombreMonitor also
     * searches listMonitores when a cell is tapped.
     */
    private ArrayList<Model_Anulaciones_WS> listAnulaciones;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_clases, container, false);

        pb_List_validacion_clases = (ProgressBar) rootView.findViewById(R.id.pb_List_validacion_clases);
        list_validacion_clases = (JazzyGridView) rootView.findViewById(R.id.list_validacion_clases);

        // The lists are created empty here, so the response handler and nombreMonitor never meet
        // null, even before the first response.
        listProgramacion = new ArrayList<>();
        listMonitores = new ArrayList<>();
        listAnulaciones = new ArrayList<>();

        // Lunes a domingo de la semana de hoy, como yyyy-MM-dd
        Calendar hoy = Calendar.getInstance();
        try {
            // Calendar months are zero-based, hence the +1 before the values are passed as
            // strings. If the call throws, the trace is printed and diasSemanaActual stays unset.
            diasSemanaActual = Funciones.filtrarSemanaDia(String.valueOf(hoy.get(Calendar.DAY_OF_MONTH)),
                    String.valueOf(hoy.get(Calendar.MONTH) + 1), String.valueOf(hoy.get(Calendar.YEAR)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /** TAREA **/
    private void tareaConsultaCalendarioClases(String url) {
        try {
            // Read on each request, so a token or centre saved later is picked up on the next
            // resume. Missing keys give an empty token and centre 0.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            // The body is an empty JSON object; the week travels in the URL query built by
            // onResume.
            JSONObject params = new JSONObject();
            pb_List_validacion_clases.setVisibility(View.VISIBLE);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            // Volley delivers responses on the main thread, so the views can be
                            // changed directly here.
                            pb_List_validacion_clases.setVisibility(View.INVISIBLE);
                            procesarTareaConsultaCalendarioClases(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pb_List_validacion_clases.setVisibility(View.INVISIBLE);
                    // Any network or HTTP failure ends in a short toast, and the grid keeps
                    // whatever it showed before.
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Three headers go with each request: the stored token, the centre id as text,
                    // and a fixed origin value.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            // Sixty seconds per attempt; the retry count and backoff keep Volley's defaults.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            // Queued under the tag so that onStop can cancel it.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaCalendarioClases);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** PROCESAR JSONOBJECT: las clases de la semana, los monitores y las causas de anulación **/
    private void procesarTareaConsultaCalendarioClases(JSONObject obj) {
        try {
            // The payload is wrapped twice. The top-level "d" holds a JSON string with "Result"
            // and a second "d", and that inner "d" is itself a JSON string holding the three
            // arrays.
            JSONObject jsonObject = new JSONObject(obj.getString("d"));
            String d = jsonObject.getString("d");
            String result = jsonObject.getString("Result");

            // Only "0" counts as success; any other result shows the same toast as a network
            // error.
            if (result.equals("0")) {
                JSONObject jsData = new JSONObject(d);
                JSONArray jsArrayProgramacion = jsData.getJSONArray("Programacion");
                JSONArray jsArrayMonitores = jsData.getJSONArray("Monitores");
                JSONArray jsArrayAnulaciones = jsData.getJSONArray("Anulaciones");

                // Each list is cleared before refilling. If a later step throws, the catch only
                // prints the trace: the lists may be left partly filled, cargarDatos is not
                // reached, and the grid stays as it was.
                listProgramacion.clear();
                for (int i = 0; i < jsArrayProgramacion.length(); i++) {
                    listProgramacion.add(new Model_Programacion_WS(jsArrayProgramacion.getJSONObject(i)));
                }
                listMonitores.clear();
                for (int i = 0; i < jsArrayMonitores.length(); i++) {
                    listMonitores.add(new Model_Monitores_WS(jsArrayMonitores.getJSONObject(i)));
                }
                listAnulaciones.clear();
                for (int i = 0; i < jsArrayAnulaciones.length(); i++) {
                    listAnulaciones.add(new Model_Anulaciones_WS(jsArrayAnulaciones.getJSONObject(i)));
                }

                // La validación de clases lee los monitores y las causas de anulación de estas
                // preferencias, con la forma de sus modelos
                Gson gson = new Gson();
                // commit writes synchronously, so both lists are stored before cargarDatos
                // installs the adapter and before any cell can be tapped.
                SharedPreferences.Editor editorMonitores = getActivity().getSharedPreferences("ArrayList_Monitores", Context.MODE_PRIVATE).edit();
                editorMonitores.putString("listaItemsMonitores", gson.toJson(listMonitores));
                editorMonitores.commit();
                SharedPreferences.Editor editorAnulaciones = getActivity().getSharedPreferences("ArrayList_Anulaciones", Context.MODE_PRIVATE).edit();
                editorAnulaciones.putString("listaItemsAnulaciones", gson.toJson(listAnulaciones));
                editorAnulaciones.commit();

                // Only the schedule is laid out here; the instructors and cancellation causes are
                // used later, by nombreMonitor and the validation screen.
                cargarDatos(listProgramacion);
            } else {
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Una fila por hora de inicio; si dos clases del mismo día empiezan a la misma hora, la
     * segunda va en otra fila con esa hora.
     */
    public void cargarDatos(ArrayList<Model_Programacion_WS> valListDatos) {
        try {
            // Each row is an array of eight. Index 0 holds the class that opened the row and fixes
            // its hour and minute; indexes 1 to 7 hold Monday to Sunday.
            ArrayList<Model_Programacion_WS[]> filas = new ArrayList<>();
            for (Model_Programacion_WS item : valListDatos) {
                // getDia must be 1 to 7 to index a day slot. Any other value throws, and the catch
                // abandons the whole layout.
                int numDia = Integer.parseInt(item.getDia());
                Model_Programacion_WS[] fila = null;
                for (Model_Programacion_WS[] f : filas) {
                    // A class joins the first existing row with the same hour and minute whose
                    // slot for its day is still empty. Example: Monday 09:00 A opens row 1; Monday
                    // 09:00 B finds Monday in row 1 taken and opens row 2; Tuesday 09:00 C fills
                    // Tuesday in row 1.
                    if (f[0].getH().equals(item.getH()) && f[0].getMi().equals(item.getMi()) && f[numDia] == null) {
                        fila = f;
                        break;
                    }
                }
                // When no row fits, a new one starts, with this class as its reference in slot 0
                // as well as in its day slot.
                if (fila == null) {
                    fila = new Model_Programacion_WS[8];
                    fila[0] = item;
                    filas.add(fila);
                }
                fila[numDia] = item;
            }

            // Rows are built in arrival order; the sort below orders the blocks by the comparison
            // BloqueItem_ValidacionClases defines.
            ArrayList<BloqueItem_ValidacionClases> listContenido = new ArrayList<>();
            for (Model_Programacion_WS[] f : filas) {
                listContenido.add(bloque(f));
            }
            Collections.sort(listContenido);

            // The blocks are widened to the Item list type the adapter takes, and a new adapter
            // replaces the old one on every load.
            ArrayList<Item> items = new ArrayList<Item>(listContenido);
            adapter = new Adapter_GridView_ValidacionClases(getActivity(), items);
            list_validacion_clases.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Una fila de la rejilla con la clase de cada día (vacía si ese día no hay). */
    private BloqueItem_ValidacionClases bloque(Model_Programacion_WS[] f) {
        // Used for days without a class. Every string is "", so color returns 0, idClase returns
        // 0, the cell shows no name and it gets no click listener.
        Model_Programacion_WS v = new Model_Programacion_WS("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Empty slots fall back to the shared empty model, so every getter below returns "" rather
        // than failing on null.
        Model_Programacion_WS lu = f[1] != null ? f[1] : v, ma = f[2] != null ? f[2] : v, mi = f[3] != null ? f[3] : v;
        Model_Programacion_WS ju = f[4] != null ? f[4] : v, vi = f[5] != null ? f[5] : v, sa = f[6] != null ? f[6] : v;
        Model_Programacion_WS dom = f[7] != null ? f[7] : v;
        // Hour, minute and date (year, month and day parsed to ints) come from the reference class
        // in slot 0. Next come the same thirteen values for each day, Monday to Sunday. Then the
        // per-day activity photos, instructor ids, the reference class's instructor and the
        // per-day instructor photos. Last are the ids of the instructor who taught each day.
        return new BloqueItem_ValidacionClases(f[0].getH(), f[0].getMi(),
                Integer.parseInt(f[0].getY()), Integer.parseInt(f[0].getM()), Integer.parseInt(f[0].getD()),
                lu.getActividad(), color(lu), idClase(lu), lu.getIdProgramacion(), lu.getMonitorValidacion(), lu.getImpartida(), lu.getValidada(),
                lu.getIdMonitorValidacion(), lu.getIdCausaAnulacion(), lu.getAsistentes(), lu.getTarget(), lu.getAforo(), lu.getObservaciones(),
                ma.getActividad(), color(ma), idClase(ma), ma.getIdProgramacion(), ma.getMonitorValidacion(), ma.getImpartida(), ma.getValidada(),
                ma.getIdMonitorValidacion(), ma.getIdCausaAnulacion(), ma.getAsistentes(), ma.getTarget(), ma.getAforo(), ma.getObservaciones(),
                mi.getActividad(), color(mi), idClase(mi), mi.getIdProgramacion(), mi.getMonitorValidacion(), mi.getImpartida(), mi.getValidada(),
                mi.getIdMonitorValidacion(), mi.getIdCausaAnulacion(), mi.getAsistentes(), mi.getTarget(), mi.getAforo(), mi.getObservaciones(),
                ju.getActividad(), color(ju), idClase(ju), ju.getIdProgramacion(), ju.getMonitorValidacion(), ju.getImpartida(), ju.getValidada(),
                ju.getIdMonitorValidacion(), ju.getIdCausaAnulacion(), ju.getAsistentes(), ju.getTarget(), ju.getAforo(), ju.getObservaciones(),
                vi.getActividad(), color(vi), idClase(vi), vi.getIdProgramacion(), vi.getMonitorValidacion(), vi.getImpartida(), vi.getValidada(),
                vi.getIdMonitorValidacion(), vi.getIdCausaAnulacion(), vi.getAsistentes(), vi.getTarget(), vi.getAforo(), vi.getObservaciones(),
                sa.getActividad(), color(sa), idClase(sa), sa.getIdProgramacion(), sa.getMonitorValidacion(), sa.getImpartida(), sa.getValidada(),
                sa.getIdMonitorValidacion(), sa.getIdCausaAnulacion(), sa.getAsistentes(), sa.getTarget(), sa.getAforo(), sa.getObservaciones(),
                dom.getActividad(), color(dom), idClase(dom), dom.getIdProgramacion(), dom.getMonitorValidacion(), dom.getImpartida(), dom.getValidada(),
                dom.getIdMonitorValidacion(), dom.getIdCausaAnulacion(), dom.getAsistentes(), dom.getTarget(), dom.getAforo(), dom.getObservaciones(),
                lu.getFotoAct(), ma.getFotoAct(), mi.getFotoAct(), ju.getFotoAct(), vi.getFotoAct(), sa.getFotoAct(), dom.getFotoAct(),
                lu.getIdMonitor(), ma.getIdMonitor(), mi.getIdMonitor(), ju.getIdMonitor(), vi.getIdMonitor(), sa.getIdMonitor(), dom.getIdMonitor(),
                f[0].getMonitor(), lu.getFotoM(), ma.getFotoM(), mi.getFotoM(), ju.getFotoM(), vi.getFotoM(), sa.getFotoM(), dom.getFotoM(),
                lu.getIdMonitorImparteClase(), ma.getIdMonitorImparteClase(), mi.getIdMonitorImparteClase(), ju.getIdMonitorImparteClase(),
                vi.getIdMonitorImparteClase(), sa.getIdMonitorImparteClase(), dom.getIdMonitorImparteClase());
    }

    // "#RRGGBB" del cuadrante como color opaco; sin clase, 0 (transparente)
    private int color(Model_Programacion_WS item) {
        // Takes the six hex digits after "#". Example: "#FF0000" parses to 16711680; subtracting
        // 16777216 (0x1000000) gives -65536, which as an ARGB int is 0xFFFF0000, the same color
        // with full alpha. A string shorter than seven characters throws, and the exception
        // reaches the catch in cargarDatos.
        return item.getColorCuadrante().equals("") ? 0 : Integer.parseInt(item.getColorCuadrante().substring(1, 7), 16) - 16777216;
    }

    private int idClase(Model_Programacion_WS item) {
        // An empty id gives 0; any other id must be a decimal integer or parseInt throws.
        return item.getIdProgramacion().equals("") ? 0 : Integer.parseInt(item.getIdProgramacion());
    }

    // Nombre del monitor asignado a una clase (la fila guarda un solo monitor para todos los días)
    private String nombreMonitor(String idMonitor) {
        // Linear search by id string over the last loaded list; the first match wins.
        for (Model_Monitores_WS m : listMonitores) {
            if (m.getIdMonitor().equals(idMonitor)) {
                return m.getNombreMonitor();
            }
        }
        // An unknown id, or a list not loaded yet, gives an empty name.
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Se pide al volver de la validación, así la rejilla muestra la clase ya validada
        valUrl = getResources().getString(R.string.url_tareaConsultaCalendarioClases) + Funciones.obtenerFechaYear(diasSemanaActual[0])
                + "&mi=" + Funciones.obtenerFechaMes(diasSemanaActual[0])
                + "&di=" + Funciones.obtenerFechaDia(diasSemanaActual[0])
                + "&yf=" + Funciones.obtenerFechaYear(diasSemanaActual[6])
                + "&mf=" + Funciones.obtenerFechaMes(diasSemanaActual[6])
                + "&df=" + Funciones.obtenerFechaDia(diasSemanaActual[6]);
        // A new request goes out on every resume, including the first one after onCreateView. The
        // URL carries the year, month and day of diasSemanaActual[0] and of diasSemanaActual[6].
        tareaConsultaCalendarioClases(valUrl);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the shared queue to cancel requests under the tag; Volley delivers no response for
        // a canceled request. An exception from the singleton is only printed.
        try { ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaCalendarioClases); } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Rejilla de la semana: cada fila es una hora de inicio con una celda por día (la clase y, si
     * está validada, los asistentes o la anulación).
     */
    public class Adapter_GridView_ValidacionClases extends ArrayAdapter<Item> {

        /**
         * Used to set fonts and to build the intent that opens the validation screen.
         */
        private Context context;
        private LayoutInflater vi;

        public Adapter_GridView_ValidacionClases(Context context, ArrayList<Item> items) {
            // Resource id 0 is passed because getView inflates its own layout and never uses a
            // default one.
            super(context, 0, items);
            this.context = context;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on each call, so texts and listeners set for another
            // row never carry over into this one.
            View v = vi.inflate(R.layout.row_item_listview_tabsemanal_reservas, null);
            try {
                // Every item comes from cargarDatos as a BloqueItem_ValidacionClases. Any
                // exception while filling the row is printed and leaves the row as inflated.
                BloqueItem_ValidacionClases b = (BloqueItem_ValidacionClases) getItem(position);

                TextView txt_hora_tabdia = (TextView) v.findViewById(R.id.txt_hora_tabdia);
                Funciones.setFont(context, txt_hora_tabdia);
                // Hour and minute are joined exactly as the service sends them, with no padding.
                txt_hora_tabdia.setText(b.getHora() + ":" + b.getMinutos());

                // The seven calls differ only in the view ids and in which day's getters they
                // read.
                celda(v, R.id.contenedor_Lunes, R.id.txt_tarea_lun, R.id.txt_plazas_lun, b.getClaseLun(), b.getColorContenedorLunes(),
                        b.getIdProgramacionLunes(), b.getUrlImgActividadLunes(), b.getImpartidaLunes(), b.getValidadaLunes(), b.getIdCausaAnulacionLunes(),
                        b.getAsistentesLunes(), b.getTargetLunes(), b.getAforoLunes(), b.getObservacionesLunes(), b.getIdMonitorLunes(),
                        b.getFotoMonitorLunes(), b.getIdMonitorImparteClaseLunes());
                celda(v, R.id.contenedor_Martes, R.id.txt_tarea_mar, R.id.txt_plazas_mar, b.getClaseMar(), b.getColorContenedorMartes(),
                        b.getIdProgramacionMartes(), b.getUrlImgActividadMartes(), b.getImpartidaMartes(), b.getValidadaMartes(), b.getIdCausaAnulacionMartes(),
                        b.getAsistentesMartes(), b.getTargetMartes(), b.getAforoMartes(), b.getObservacionesMartes(), b.getIdMonitorMartes(),
                        b.getFotoMonitorMartes(), b.getIdMonitorImparteClaseMartes());
                celda(v, R.id.contenedor_Miercoles, R.id.txt_tarea_mie, R.id.txt_plazas_mie, b.getClaseMie(), b.getColorContenedorMiercoles(),
                        b.getIdProgramacionMiercoles(), b.getUrlImgActividadMiercoles(), b.getImpartidaMiercoles(), b.getValidadaMiercoles(), b.getIdCausaAnulacionMiercoles(),
                        b.getAsistentesMiercoles(), b.getTargetMiercoles(), b.getAforoMiercoles(), b.getObservacionesMiercoles(), b.getIdMonitorMiercoles(),
                        b.getFotoMonitorMiercoles(), b.getIdMonitorImparteClaseMiercoles());
                celda(v, R.id.contenedor_Jueves, R.id.txt_tarea_jue, R.id.txt_plazas_jue, b.getClaseJue(), b.getColorContenedorJueves(),
                        b.getIdProgramacionJueves(), b.getUrlImgActividadJueves(), b.getImpartidaJueves(), b.getValidadaJueves(), b.getIdCausaAnulacionJueves(),
                        b.getAsistentesJueves(), b.getTargetJueves(), b.getAforoJueves(), b.getObservacionesJueves(), b.getIdMonitorJueves(),
                        b.getFotoMonitorJueves(), b.getIdMonitorImparteClaseJueves());
                celda(v, R.id.contenedor_Viernes, R.id.txt_tarea_vie, R.id.txt_plazas_vie, b.getClaseVie(), b.getColorContenedorViernes(),
                        b.getIdProgramacionViernes(), b.getUrlImgActividadViernes(), b.getImpartidaViernes(), b.getValidadaViernes(), b.getIdCausaAnulacionViernes(),
                        b.getAsistentesViernes(), b.getTargetViernes(), b.getAforoViernes(), b.getObservacionesViernes(), b.getIdMonitorViernes(),
                        b.getFotoMonitorViernes(), b.getIdMonitorImparteClaseViernes());
                celda(v, R.id.contenedor_Sabado, R.id.txt_tarea_sab, R.id.txt_plazas_sab, b.getClaseSab(), b.getColorContenedorSabado(),
                        b.getIdProgramacionSabado(), b.getUrlImgActividadSabado(), b.getImpartidaSabado(), b.getValidadaSabado(), b.getIdCausaAnulacionSabado(),
                        b.getAsistentesSabado(), b.getTargetSabado(), b.getAforoSabado(), b.getObservacionesSabado(), b.getIdMonitorSabado(),
                        b.getFotoMonitorSabado(), b.getIdMonitorImparteClaseSabado());
                celda(v, R.id.contenedor_Domingo, R.id.txt_tarea_dom, R.id.txt_plazas_dom, b.getClaseDom(), b.getColorContenedorDomingo(),
                        b.getIdProgramacionDomingo(), b.getUrlImgActividadDomingo(), b.getImpartidaDomingo(), b.getValidadaDomingo(), b.getIdCausaAnulacionDomingo(),
                        b.getAsistentesDomingo(), b.getTargetDomingo(), b.getAforoDomingo(), b.getObservacionesDomingo(), b.getIdMonitorDomingo(),
                        b.getFotoMonitorDomingo(), b.getIdMonitorImparteClaseDomingo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        /** La celda de un día: nombre, estado, color y, si hay clase, su validación al pulsarla. */
        private void celda(View v, int idContenedor, int idClase, int idEstado, final String clase, int color,
                           final String idProgramacion, final String urlImgActividad, final String impartida, String validada,
                           final String idCausaAnulacion, final String asistentes, final String target, final String aforo,
                           final String observaciones, final String idMonitor, final String fotoMonitor, final String idMonitorImparteClase) {
            RelativeLayout contenedor = (RelativeLayout) v.findViewById(idContenedor);
            // Days without a class pass color 0, which leaves the cell transparent.
            contenedor.setBackgroundColor(color);

            TextView txt_clase = (TextView) v.findViewById(idClase);
            Funciones.setFont(context, txt_clase);
            // Days without a class have "" as the name, so the cell shows no text.
            txt_clase.setText(clase.toUpperCase());

            TextView txt_estado = (TextView) v.findViewById(idEstado);
            Funciones.setFont(context, txt_estado);
            // The state line stays blank until the class is validated. Example: validated,
            // impartida "true", asistentes "12" and aforo "20" show "12/20"; validated but not
            // taught shows the cancelled label.
            if (validada.equals("true")) {
                txt_estado.setText(impartida.equals("true") ? asistentes + "/" + aforo : getResources().getString(R.string.txt_label_check_clase_anulada));
            }

            // Only cells that hold a class respond to taps; the listener captures the final
            // parameters.
            if (!clase.equals("")) {
                contenedor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each value travels as a string extra under a fixed key; the receiving
                        // activity has to read the same keys.
                        Intent intent = new Intent(context, ActivityValidacionClases_Version2.class);
                        intent.putExtra("IdProgramacion", idProgramacion);
                        intent.putExtra("UrlImgActividad", urlImgActividad);
                        intent.putExtra("NombreClase", clase);
                        intent.putExtra("Impartida", impartida);
                        intent.putExtra("IdCausaAnulacion", idCausaAnulacion);
                        intent.putExtra("Asistencia", asistentes);
                        intent.putExtra("Target", target);
                        intent.putExtra("Aforo", aforo);
                        intent.putExtra("Observaciones", observaciones);
                        intent.putExtra("IdMonitor", idMonitor);
                        // The name is looked up at tap time in listMonitores, so it follows the
                        // latest successful load; an unknown id sends "".
                        intent.putExtra("Monitor", nombreMonitor(idMonitor));
                        intent.putExtra("FotoMonitor", fotoMonitor);
                        intent.putExtra("idMonitorImparteClase", idMonitorImparteClase);
                        // Started from the fragment, and the next onResume of this fragment
                        // reloads the week.
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
