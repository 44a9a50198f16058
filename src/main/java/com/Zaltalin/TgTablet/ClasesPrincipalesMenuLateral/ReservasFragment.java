/*
 * Lists the bookable sessions of the current week as a grid: a header row of weekday names, then
 * one row per start time with a cell per day. onCreateView works out the week's days and wires a
 * search box to the adapter's filter. Each onResume posts that week's Monday to the service
 * through the shared Volley queue. The response handler stores the instructors as raw JSON in
 * preferences and builds the session list, which cargarDatos sorts, groups into day rows and shows
 * through a fresh adapter. onStop cancels the request still queued under the task tag.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_GridView_ReservasActividades;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Reservas.Model_ArrayHorarios_WS;
import com.Zaltalin.TgTablet.Reservas.Model_ListaActividadesReservas_WS;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.SectionItem_TabSemanal;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Actividades reservables de la semana: una fila por hora con una celda por día (actividad y
 * plazas reservadas/aforo). Al pulsar una celda se abre su pantalla de reserva.
 */
public class ReservasFragment extends Fragment {

    /**
     * Made visible when the request is queued and hidden by both callbacks.
     */
    private ProgressBar pb_datos;
    private JazzyGridView list_actividades_reservas;
    /**
     * Every change to its text is forwarded to the adapter's filter.
     */
    private EditText edit_BuscarClases_Reservas;
    /**
     * Null until the first successful load and replaced on each later one, so typing filters the
     * newest data.
     */
    private Adapter_GridView_ReservasActividades adapter;

    // VARIABLES TOKEN
    private String token;
    /**
     * Loaded from "DatosConexionUsuario" before each request; getHeaders reads it when Volley
     * sends the request.
     */
    private int idCentro;
    private String valIdCentro;

    private String urlListaActividades;
    /**
     * Tag used both to queue the request and to cancel it in onStop.
     */
    private String tareaListaActividades = "tareaListaActividades";
    /**
     * Monday at index 0 to Sunday at index 6. The request uses only Monday, while fila reads all
     * seven.
     */
    private String[] diasSemanaActual;

    /**
     * Refilled from each successful response, and cleared first so reloads do not pile up.
     */
    private ArrayList<Model_ArrayHorarios_WS> listHorarios;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservas, container, false);

        pb_datos = (ProgressBar) view.findViewById(R.id.pb_datos);
        list_actividades_reservas = (JazzyGridView) view.findViewById(R.id.list_actividades_reservas);
        edit_BuscarClases_Reservas = (EditText) view.findViewById(R.id.edit_BuscarClases_Reservas);
        Funciones.setFont(getActivity(), edit_BuscarClases_Reservas);

        listHorarios = new ArrayList<>();
        // Lunes a domingo de la semana de hoy, como yyyy-MM-dd
        Calendar hoy = Calendar.getInstance();
        try {
            // Calendar months are zero-based, hence the +1. On failure the trace is printed and
            // the array stays unset.
            diasSemanaActual = Funciones.filtrarSemanaDia(String.valueOf(hoy.get(Calendar.DAY_OF_MONTH)),
                    String.valueOf(hoy.get(Calendar.MONTH) + 1), String.valueOf(hoy.get(Calendar.YEAR)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* FILTRO POR ACTIVIDAD */
        edit_BuscarClases_Reservas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is passed as typed, and how it matches is up to the adapter's filter.
                // Before the first load the adapter is null, so the call throws and the catch
                // prints it; typing then has no effect.
                try { adapter.getFilter().filter(s.toString()); }
                catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        return view;
    }

    /* LLAMADA WEB SERVICE: ACTIVIDADES DE LA SEMANA */
    private void llamadaGetListaActividades(String valUrl) {
        try {
            // Missing keys give an empty token and centre id 0.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            // La semana se pide por su lunes
            JSONObject params = new JSONObject();
            // The day, month and year of Monday go in the JSON body, as the Funciones helpers
            // return them.
            params.put("dia", Funciones.obtenerFechaDia(diasSemanaActual[0]));
            params.put("mes", Funciones.obtenerFechaMes(diasSemanaActual[0]));
            params.put("ano", Funciones.obtenerFechaYear(diasSemanaActual[0]));

            pb_datos.setVisibility(View.VISIBLE);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Volley delivers on the main thread, so the views are updated
                            // directly.
                            pb_datos.setVisibility(View.INVISIBLE);
                            procesarDatosListaActividades(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pb_datos.setVisibility(View.INVISIBLE);
                    // Network or HTTP errors show a short toast, and the grid keeps its last
                    // contents.
                    Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The token, the centre id as text and a fixed device value go with each
                    // request.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            // Sixty seconds per attempt, with Volley's default retry count and backoff.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaListaActividades);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* PROCESAR DATOS: las sesiones de la semana y los monitores */
    private void procesarDatosListaActividades(JSONObject valJson) {
        try {
            // The top-level "d" is a JSON string whose object holds "Result" and its own "d"
            // string.
            JSONObject jsonObjD = new JSONObject(valJson.getString("d"));
            String result = jsonObjD.getString("Result");

            // Only "0" counts as success; any other result gets the same toast as a network
            // failure.
            if (result.equals("0")) {
                // The inner "d" is parsed once more to reach "Horarios" and "Monitores".
                JSONObject valD = new JSONObject(jsonObjD.getString("d"));
                JSONArray jsArrayHorarios = valD.getJSONArray("Horarios");

                // Las pantallas de reserva leen los monitores de estas preferencias
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("ArrayListMonitores", Context.MODE_PRIVATE).edit();
                // Stored as the raw JSON array text, with no conversion to models; commit finishes
                // before the grid is built.
                editor.putString("ListaItemsMonitores", valD.getJSONArray("Monitores").toString());
                editor.commit();

                // Cleared before refilling. If a session lacks one of the keys read below,
                // getString throws and the catch prints it. cargarDatos is then skipped, the list
                // stays partly filled, and the grid keeps its previous adapter.
                listHorarios.clear();
                for (int i = 0; i < jsArrayHorarios.length(); i++) {
                    JSONObject j = jsArrayHorarios.getJSONObject(i);
                    // Every key must be present; the values are read as strings in the order the
                    // model constructor takes them.
                    listHorarios.add(new Model_ArrayHorarios_WS(j.getString("sala"), j.getString("idGrupoActividad"), j.getString("actividad"),
                            j.getString("duracion"), j.getString("iniciaMonitor"), j.getString("descripcion"), j.getString("foto"),
                            j.getString("tieneAsientos"), j.getString("idHorarioActividad"), j.getString("idActividad"), j.getString("idSala"),
                            j.getString("diaSemana"), j.getString("hora"), j.getString("aforoActividad"), j.getString("plazasOnline"),
                            j.getString("puestosFilas"), j.getString("online"), j.getString("dI"), j.getString("mI"), j.getString("yI"),
                            j.getString("dF"), j.getString("mF"), j.getString("yF"), j.getString("reservasRealizadas"), j.getString("monitor"),
                            j.getString("dia"), j.getString("horas"), j.getString("minutos"), j.getString("h"), j.getString("m"),
                            j.getString("idMonitor")));
                }
                cargarDatos(listHorarios);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Una fila por hora de inicio (si dos sesiones del mismo día empiezan a la misma hora, la
     * segunda va en otra fila), detrás de la cabecera con los días.
     */
    private void cargarDatos(ArrayList<Model_ArrayHorarios_WS> valListDatos) {
        try {
            // Sorted first with the model's own compareTo, so rows are created, and shown, in that
            // order; the rows are not sorted again afterwards.
            Collections.sort(valListDatos);

            // Eight slots per row: index 0 is the session that opened the row, and 1 to 7 are
            // Monday to Sunday.
            ArrayList<Model_ArrayHorarios_WS[]> filas = new ArrayList<>();
            for (Model_ArrayHorarios_WS item : valListDatos) {
                // diaSemana must parse to 1..7. Otherwise the exception ends the layout in the
                // catch and no adapter is set.
                int numDia = Integer.parseInt(item.getDiaSemana());
                Model_ArrayHorarios_WS[] fila = null;
                for (Model_ArrayHorarios_WS[] f : filas) {
                    // A session joins the first row whose reference session compares equal to it
                    // and whose day slot is still free. Example: if Monday sessions A and B
                    // compare equal, B opens a second row, while a Wednesday session C equal to A
                    // fills Wednesday in the first row.
                    if (f[0].compareTo(item) == 0 && f[numDia] == null) {
                        fila = f;
                        break;
                    }
                }
                // When no row fits, a new one starts, with this session both as its reference and
                // in its day slot.
                if (fila == null) {
                    fila = new Model_ArrayHorarios_WS[8];
                    fila[0] = item;
                    filas.add(fila);
                }
                fila[numDia] = item;
            }

            ArrayList<Item> items = new ArrayList<Item>();
            // The header item with the seven weekday names goes first, so the session rows start
            // at position 1.
            items.add(new SectionItem_TabSemanal(getResources().getString(R.string.txt_lunes), getResources().getString(R.string.txt_martes),
                    getResources().getString(R.string.txt_miercoles), getResources().getString(R.string.txt_jueves),
                    getResources().getString(R.string.txt_viernes), getResources().getString(R.string.txt_sabado),
                    getResources().getString(R.string.txt_domingo)));
            for (Model_ArrayHorarios_WS[] f : filas) {
                items.add(fila(f));
            }

            // A new adapter holding the header and then the rows replaces any previous one.
            adapter = new Adapter_GridView_ReservasActividades(getActivity(), items);
            list_actividades_reservas.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** La fila de la rejilla con la sesión de cada día (vacía si ese día no hay) y la fecha de cada día. */
    private Model_ListaActividadesReservas_WS fila(Model_ArrayHorarios_WS[] f) {
        // Every field is "", and this model fills each day without a session.
        Model_ArrayHorarios_WS v = new Model_ArrayHorarios_WS("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // d[1] to d[7] are never null, so no getter in the constructor call fails on an empty day;
        // index 0 stays unused.
        Model_ArrayHorarios_WS[] d = new Model_ArrayHorarios_WS[8];
        for (int i = 1; i < 8; i++) {
            d[i] = f[i] != null ? f[i] : v;
        }
        String[] dia = new String[8], mes = new String[8], ano = new String[8];
        for (int i = 1; i < 8; i++) {
            // Day i of the row (1 is Monday) takes its date from diasSemanaActual[i - 1]. Dates
            // are filled for every day, including empty ones.
            dia[i] = Funciones.obtenerFechaDia(diasSemanaActual[i - 1]);
            mes[i] = Funciones.obtenerFechaMes(diasSemanaActual[i - 1]);
            ano[i] = Funciones.obtenerFechaYear(diasSemanaActual[i - 1]);
        }
        // For each day from Monday to Sunday come its 30 session values plus an empty string. Then
        // follow the reference session's hour and minute, Monday's date, and the seven day dates,
        // the first of which repeats Monday's.
        return new Model_ListaActividadesReservas_WS(
                d[1].getSala(), d[1].getIdGrupoActividad(), d[1].getActividad(), d[1].getDuracion(), d[1].getIniciaMonitor(), d[1].getDescripcion(),
                d[1].getFoto(), d[1].getTieneAsientos(), d[1].getIdHorarioActividad(), d[1].getIdActividad(), d[1].getIdSala(), d[1].getDiaSemana(),
                d[1].getHora(), d[1].getAforoActividad(), d[1].getPlazasOnline(), d[1].getPuestosFilas(), d[1].getOnline(), d[1].getdI(), d[1].getmI(),
                d[1].getyI(), d[1].getdF(), d[1].getmF(), d[1].getyF(), d[1].getReservasRealizadas(), d[1].getMonitor(), d[1].getDia(), d[1].getHoras(),
                d[1].getMinutos(), d[1].getH(), d[1].getM(), "",
                d[2].getSala(), d[2].getIdGrupoActividad(), d[2].getActividad(), d[2].getDuracion(), d[2].getIniciaMonitor(), d[2].getDescripcion(),
                d[2].getFoto(), d[2].getTieneAsientos(), d[2].getIdHorarioActividad(), d[2].getIdActividad(), d[2].getIdSala(), d[2].getDiaSemana(),
                d[2].getHora(), d[2].getAforoActividad(), d[2].getPlazasOnline(), d[2].getPuestosFilas(), d[2].getOnline(), d[2].getdI(), d[2].getmI(),
                d[2].getyI(), d[2].getdF(), d[2].getmF(), d[2].getyF(), d[2].getReservasRealizadas(), d[2].getMonitor(), d[2].getDia(), d[2].getHoras(),
                d[2].getMinutos(), d[2].getH(), d[2].getM(), "",
                d[3].getSala(), d[3].getIdGrupoActividad(), d[3].getActividad(), d[3].getDuracion(), d[3].getIniciaMonitor(), d[3].getDescripcion(),
                d[3].getFoto(), d[3].getTieneAsientos(), d[3].getIdHorarioActividad(), d[3].getIdActividad(), d[3].getIdSala(), d[3].getDiaSemana(),
                d[3].getHora(), d[3].getAforoActividad(), d[3].getPlazasOnline(), d[3].getPuestosFilas(), d[3].getOnline(), d[3].getdI(), d[3].getmI(),
                d[3].getyI(), d[3].getdF(), d[3].getmF(), d[3].getyF(), d[3].getReservasRealizadas(), d[3].getMonitor(), d[3].getDia(), d[3].getHoras(),
                d[3].getMinutos(), d[3].getH(), d[3].getM(), "",
                d[4].getSala(), d[4].getIdGrupoActividad(), d[4].getActividad(), d[4].getDuracion(), d[4].getIniciaMonitor(), d[4].getDescripcion(),
                d[4].getFoto(), d[4].getTieneAsientos(), d[4].getIdHorarioActividad(), d[4].getIdActividad(), d[4].getIdSala(), d[4].getDiaSemana(),
                d[4].getHora(), d[4].getAforoActividad(), d[4].getPlazasOnline(), d[4].getPuestosFilas(), d[4].getOnline(), d[4].getdI(), d[4].getmI(),
                d[4].getyI(), d[4].getdF(), d[4].getmF(), d[4].getyF(), d[4].getReservasRealizadas(), d[4].getMonitor(), d[4].getDia(), d[4].getHoras(),
                d[4].getMinutos(), d[4].getH(), d[4].getM(), "",
                d[5].getSala(), d[5].getIdGrupoActividad(), d[5].getActividad(), d[5].getDuracion(), d[5].getIniciaMonitor(), d[5].getDescripcion(),
                d[5].getFoto(), d[5].getTieneAsientos(), d[5].getIdHorarioActividad(), d[5].getIdActividad(), d[5].getIdSala(), d[5].getDiaSemana(),
                d[5].getHora(), d[5].getAforoActividad(), d[5].getPlazasOnline(), d[5].getPuestosFilas(), d[5].getOnline(), d[5].getdI(), d[5].getmI(),
                d[5].getyI(), d[5].getdF(), d[5].getmF(), d[5].getyF(), d[5].getReservasRealizadas(), d[5].getMonitor(), d[5].getDia(), d[5].getHoras(),
                d[5].getMinutos(), d[5].getH(), d[5].getM(), "",
                d[6].getSala(), d[6].getIdGrupoActividad(), d[6].getActividad(), d[6].getDuracion(), d[6].getIniciaMonitor(), d[6].getDescripcion(),
                d[6].getFoto(), d[6].getTieneAsientos(), d[6].getIdHorarioActividad(), d[6].getIdActividad(), d[6].getIdSala(), d[6].getDiaSemana(),
                d[6].getHora(), d[6].getAforoActividad(), d[6].getPlazasOnline(), d[6].getPuestosFilas(), d[6].getOnline(), d[6].getdI(), d[6].getmI(),
                d[6].getyI(), d[6].getdF(), d[6].getmF(), d[6].getyF(), d[6].getReservasRealizadas(), d[6].getMonitor(), d[6].getDia(), d[6].getHoras(),
                d[6].getMinutos(), d[6].getH(), d[6].getM(), "",
                d[7].getSala(), d[7].getIdGrupoActividad(), d[7].getActividad(), d[7].getDuracion(), d[7].getIniciaMonitor(), d[7].getDescripcion(),
                d[7].getFoto(), d[7].getTieneAsientos(), d[7].getIdHorarioActividad(), d[7].getIdActividad(), d[7].getIdSala(), d[7].getDiaSemana(),
                d[7].getHora(), d[7].getAforoActividad(), d[7].getPlazasOnline(), d[7].getPuestosFilas(), d[7].getOnline(), d[7].getdI(), d[7].getmI(),
                d[7].getyI(), d[7].getdF(), d[7].getmF(), d[7].getyF(), d[7].getReservasRealizadas(), d[7].getMonitor(), d[7].getDia(), d[7].getHoras(),
                d[7].getMinutos(), d[7].getH(), d[7].getM(), "",
                f[0].getH(), f[0].getM(), dia[1], mes[1], ano[1],
                dia[1], mes[1], ano[1], dia[2], mes[2], ano[2], dia[3], mes[3], ano[3], dia[4], mes[4], ano[4],
                dia[5], mes[5], ano[5], dia[6], mes[6], ano[6], dia[7], mes[7], ano[7]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Se pide al volver de una reserva, así las plazas de la rejilla son las del servidor
        urlListaActividades = getResources().getString(R.string.url_get_lista_actividades_reservas);
        // Runs on every resume, including the first. The URL is a fixed resource; only the Monday
        // in the body changes.
        llamadaGetListaActividades(urlListaActividades);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the tagged request through the shared queue; an exception from the singleton is
        // only printed.
        try { ApplicationSingleton.getInstance().cancelPendingRequests(tareaListaActividades); } catch (Exception e) { e.printStackTrace(); }
    }
}
