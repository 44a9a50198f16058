/*
 * Shows one month of tasks as a calendar grid, filtered by the technician and profile chosen on
 * TareasFragment. onCreateView sets mesActual to the 1st of the current month and wires the
 * parent's prev/next buttons and the grid. onResume and the buttons build that month's URL with
 * urlMes and hand it to tareaConsultaListadoTareasMensual, which answers from the Volley cache or
 * posts a request. The response is unwrapped into Model_Tareas, cargarDatos counts tasks per day
 * into tareasPorDia and rebuilds dias, and the adapter reads both to draw each cell. Because the
 * adapter reads tareasPorDia, cargarDatos must fill it before the grid draws.
 */
package com.Zaltalin.TgTablet.Tareas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Tareas;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas_TabMensual.VistaDiariaSeleccionada;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Month tab: the month as a calendar, with the days that have tasks marked. The month label and
 * the prev/next buttons live on the parent TareasFragment's bar. A tap on a day opens
 * VistaDiariaSeleccionada with that day's tasks.
 */
public class TabMesFragment extends Fragment {

    /**
     * URL of the month last requested; it is also the Volley cache key the other screens remove
     * after a change when eliminarCacheTabMensual is set.
     */
    public static String valUrlTabMensual;
    /**
     * Starts false and is set true in onResume. Nothing in this class sets it back to false.
     */
    public static boolean eliminarCacheTabMensual = false;
    public GridView gridview;
    private ProgressBar pb_List_Mes;
    /**
     * First day of the month on screen. Prev and Next move it by one month.
     */
    private Calendar mesActual;
    /**
     * Copied once from TareasFragment's static ids in onCreateView. They are sent as IdRol and
     * IdMonitor and passed to the day screen, so a filter change is only picked up when the view
     * is created again.
     */
    private int valIdPerfil;
    private int valIdTecnico;
    private String[] meses;
    // Months as VistaDiariaSeleccionada reads them in "FechaDiaSeleccionado" (d-MON-yyyy)
    private final String[] mesesAbrev = new String[]{"ENE", "FEB", "MAR", "ABR", "MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC"};
    /**
     * Reused for every response. procesarArrayTareas clears it before adding, so tasks from an
     * earlier month never mix in.
     */
    private ArrayList<Model_Tareas> valListArrayTareas;
    /**
     * Grid cells: "" for the days before the 1st (weeks start on Monday), then "1" to the last day.
     */
    private ArrayList<String> dias;
    /**
     * Indexed directly by day number, with length numDias + 1 so that day 31 fits in slot 31 and
     * slot 0 stays unused. It stays null until the first cargarDatos call.
     */
    private int[] tareasPorDia;
    /**
     * token and valIdCentro are refreshed from preferences on each request and then read by
     * getHeaders when Volley sends it.
     */
    private String token;
    private int idCentro;
    private String valIdCentro;
    private String result;
    /**
     * Used both as the queue tag when adding the request and as the key for cancelling it in
     * onStop and onDestroy.
     */
    private String tareaConsultaListadoTareasMensual = "tareaConsultaListadoTareasMensual";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_mes, container, false);

        // Localized month names indexed by Calendar.MONTH (0 = January), used only for the label
        // on the parent's bar.
        meses = new String[]{getResources().getString(R.string.txt_enero), getResources().getString(R.string.txt_febrero), getResources().getString(R.string.txt_marzo), getResources().getString(R.string.txt_abril), getResources().getString(R.string.txt_mayo), getResources().getString(R.string.txt_junio), getResources().getString(R.string.txt_julio), getResources().getString(R.string.txt_agosto), getResources().getString(R.string.txt_septiembre), getResources().getString(R.string.txt_octubre), getResources().getString(R.string.txt_noviembre), getResources().getString(R.string.txt_diciembre)};

        pb_List_Mes = (ProgressBar) rootView.findViewById(R.id.pb_List_Mes);
        // The progress bar only shows while a network request is in flight. A cache hit never
        // shows it.
        pb_List_Mes.setVisibility(View.INVISIBLE);
        gridview = (GridView) rootView.findViewById(R.id.gridview);

        valListArrayTareas = new ArrayList<>();
        dias = new ArrayList<>();

        // Same filters as the week tab: the ids chosen on TareasFragment's spinners.
        valIdPerfil = TareasFragment.posIdPerfil;
        valIdTecnico = TareasFragment.posIdTecnico;

        // Every new view starts at the current month.
        mesActual = Calendar.getInstance();
        // Keeping mesActual on the 1st means DAY_OF_WEEK in cargarDatos gives the weekday of the
        // 1st. Calendar.add then moves cleanly by one month, so 1 Jan becomes 1 Feb with no
        // clamping to month length.
        mesActual.set(Calendar.DAY_OF_MONTH, 1);
        // The label stays blank until cargarDatos writes the month and year for the data it draws.
        TareasFragment.currentMonth.setText("");

        // This must run after gridview is found, and it needs TareasFragment's static prevMonth
        // and nextMonth views to exist already.
        listener();

        return rootView;
    }

    private void listener() {
        /** RETROCEDER MES **/
        TareasFragment.prevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The month moves before the URL is built, because urlMes reads mesActual.
                    mesActual.add(Calendar.MONTH, -1);
                    valUrlTabMensual = urlMes(R.string.url_tareaConsultaListadoTareasMensual_Prev_Next);
                    // The cached entry is dropped so tareaConsultaListadoTareasMensual always
                    // posts a fresh request for a month reached with these buttons.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlTabMensual);
                    tareaConsultaListadoTareasMensual(valUrlTabMensual);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** AVANZAR MES **/
        TareasFragment.nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mesActual.add(Calendar.MONTH, 1);
                    valUrlTabMensual = urlMes(R.string.url_tareaConsultaListadoTareasMensual_Prev_Next);
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrlTabMensual);
                    tareaConsultaListadoTareasMensual(valUrlTabMensual);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** DIA SELECCIONADO **/
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions in the grid match indexes in dias one to one, blank cells included.
                String dia = dias.get(position);
                // Blank leading cells are ignored, so only real days open the day screen.
                if (!dia.equals("")) {
                    Intent intent = new Intent(getActivity(), VistaDiariaSeleccionada.class);
                    intent.putExtra("IdPerfil", valIdPerfil);
                    intent.putExtra("IdTecnico", valIdTecnico);
                    // For example, day 5 while mesActual is in March 2016 gives "5-MAR-2016". The
                    // day is not zero-padded, and mesesAbrev is indexed by the zero-based
                    // Calendar.MONTH.
                    intent.putExtra("FechaDiaSeleccionado", dia + "-" + mesesAbrev[mesActual.get(Calendar.MONTH)] + "-" + mesActual.get(Calendar.YEAR));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }
        });
    }

    /**
     * The resource is followed by the first and the last day of the month on screen, zero-padded,
     * e.g. yi=2016&mi=03&di=01&yf=2016&mf=03&df=31.
     */
    private String urlMes(int recurso) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The clone keeps mesActual on the 1st while the copy moves to the month's last day. For
        // February 2016, getActualMaximum gives 29.
        Calendar ultimoDia = (Calendar) mesActual.clone();
        ultimoDia.set(Calendar.DAY_OF_MONTH, ultimoDia.getActualMaximum(Calendar.DAY_OF_MONTH));
        String ini = sdf.format(mesActual.getTime());
        String fin = sdf.format(ultimoDia.getTime());

        // The year of the first day is appended straight after the resource text, with no
        // separator added here.
        return getResources().getString(recurso) + Funciones.obtenerFechaYear(ini)
                + "&mi=" + Funciones.obtenerFechaMes(ini)
                + "&di=" + Funciones.obtenerFechaDia(ini)
                + "&yf=" + Funciones.obtenerFechaYear(fin)
                + "&mf=" + Funciones.obtenerFechaMes(fin)
                + "&df=" + Funciones.obtenerFechaDia(fin);
    }

    /**
     * Counts the tasks of each day of the month on screen and fills the grid: blank cells up to
     * the weekday of the 1st, then one cell per day.
     */
    public void cargarDatos(ArrayList<Model_Tareas> valListDatos) {
        int numDias = mesActual.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Allocated fresh on every call, so counts from the previous month never carry over.
        tareasPorDia = new int[numDias + 1];
        for (Model_Tareas item : valListDatos) {
            // Calendar.MONTH is zero-based, so 1 is added to compare with the task's month. Tasks
            // from another month, or with a day outside 1..numDias, are dropped so they cannot
            // index past the array.
            if (item.getY() == mesActual.get(Calendar.YEAR) && item.getM() == mesActual.get(Calendar.MONTH) + 1
                    && item.getD() >= 1 && item.getD() <= numDias) {
                tareasPorDia[item.getD()]++;
            }
        }

        // dias is shared with the adapter and the click listener, so it is rebuilt from empty on
        // each load.
        dias.clear();
        // Calendar numbers SUNDAY 1 and MONDAY 2, so Monday gives 0 blanks and Sunday 6.
        int blancos = (mesActual.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Example: a month starting on Wednesday has DAY_OF_WEEK 4, so (4 + 5) % 7 = 2 blank cells
        // before the 1.
        for (int i = 0; i < blancos; i++) {
            dias.add("");
        }
        for (int d = 1; d <= numDias; d++) {
            dias.add(String.valueOf(d));
        }

        // A new adapter is attached only after tareasPorDia and dias are both filled, because
        // getView reads them.
        gridview.setAdapter(new Adapter_GridView_TabMes(getActivity(), dias));
        TareasFragment.currentMonth.setText(meses[mesActual.get(Calendar.MONTH)] + " " + mesActual.get(Calendar.YEAR));
    }

    private void procesarTareaConsultaListadoTareasMensual(JSONObject obj) {
        try {
            // Same double envelope as the week listing: the outer "d" string holds "Result" and an
            // inner "d" string with the "Tareas" array.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            // A non-numeric Result throws here. The exception is caught below, and the grid and
            // label stay as they were.
            int valResult = Integer.parseInt(result);

            // Only 0 is treated as success. Any other value draws an empty month and shows a
            // message.
            if (valResult == 0) {
                JSONObject jsData2 = new JSONObject(d);
                procesarArrayTareas(jsData2.getJSONArray("Tareas"));
                cargarDatos(valListArrayTareas);
            } else {
                // Drawing an empty list still rebuilds the grid and label for the new month, so
                // the old marks disappear.
                cargarDatos(new ArrayList<Model_Tareas>());
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse errors are only printed. The progress bar has already been hidden by the
            // caller.
            e.printStackTrace();
        }
    }

    public void procesarArrayTareas(JSONArray jsArrayDatos) throws JSONException {
        // If an element fails to parse, the exception leaves the list partly filled and
        // cargarDatos is not called. The next call clears it again.
        valListArrayTareas.clear();
        for (int index = 0; index < jsArrayDatos.length(); index++) {
            // An element that is not a JSON object throws ClassCastException, which the caller's
            // generic catch handles.
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(index);
            valListArrayTareas.add(new Model_Tareas(jsonObj));
        }
    }

    /**
     * As in the other tabs, a cached response for the URL is shown without a request; callers
     * that need fresh data remove the entry first.
     */
    private void tareaConsultaListadoTareasMensual(String url) {
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            // Missing keys give an empty token and centre id 0, which are sent as header values as
            // they are.
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            // The entry is looked up by the URL string alone. A hit is processed at once on this
            // thread, with no request and no progress bar.
            if (entry != null) {
                try {
                    // The cached bytes are decoded as UTF-8 before being parsed as JSON.
                    String data = new String(entry.data, "UTF-8");
                    procesarTareaConsultaListadoTareasMensual(new JSONObject(data));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                JSONObject params = new JSONObject();
                // Both ids are sent as strings in the POST body.
                params.put("IdMonitor", String.valueOf(valIdTecnico));
                params.put("IdRol", String.valueOf(valIdPerfil));

                pb_List_Mes.setVisibility(View.VISIBLE);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {
                                // The progress bar is hidden before processing, so it also goes
                                // away when parsing fails.
                                pb_List_Mes.setVisibility(View.INVISIBLE);
                                procesarTareaConsultaListadoTareasMensual(obj);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pb_List_Mes.setVisibility(View.INVISIBLE);
                        // On a network failure the grid is redrawn empty and a message is shown.
                        cargarDatos(new ArrayList<Model_Tareas>());
                        Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        // The values come from the fields set at the start of
                        // tareaConsultaListadoTareasMensual.
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");
                        return headers;
                    }
                };

                // Each attempt may wait up to 60000 ms, with Volley's default retry count and
                // backoff multiplier.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                // The tag lets onStop and onDestroy cancel this request.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoTareasMensual);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One calendar cell per day: the day number, and for a day with tasks the marker background
     * and the number of tasks.
     */
    public class Adapter_GridView_TabMes extends ArrayAdapter<String> {

        private Context context;
        private LayoutInflater vi;

        public Adapter_GridView_TabMes(Context context, ArrayList<String> dias) {
            super(context, 0, dias);
            this.context = context;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, so no state carries over from a reused view.
            View v = vi.inflate(R.layout.calendar_day_gridcell, null);
            String dia = getItem(position);

            TextView txt_dia = (TextView) v.findViewById(R.id.calendar_day_gridcell);
            Funciones.setFont(context, txt_dia);
            txt_dia.setText(dia);

            TextView num_events_per_day = (TextView) v.findViewById(R.id.num_events_per_day);
            Funciones.setFont(context, num_events_per_day);
            num_events_per_day.setVisibility(View.INVISIBLE);

            // Blank cells are checked first so Integer.parseInt never sees an empty string. The
            // lookup needs tareasPorDia, which cargarDatos fills before attaching this adapter.
            if (!dia.equals("") && tareasPorDia[Integer.parseInt(dia)] > 0) {
                v.setBackgroundResource(R.drawable.bg_marcador_tareas_asignadas);
                num_events_per_day.setText(String.valueOf(tareasPorDia[Integer.parseInt(dia)]));
                num_events_per_day.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lets the other screens know the monthly cache may be dropped after a change.
        eliminarCacheTabMensual = true;
        // The base resource is used here and the cache is not cleared, so a cached response for
        // mesActual's month is shown without a request. mesActual keeps its month across resumes
        // until the view is created again.
        valUrlTabMensual = urlMes(R.string.url_tareaConsultaListadoTareasMensual);
        tareaConsultaListadoTareasMensual(valUrlTabMensual);
    }

    @Override
    public void onStop() {
        try {
            // Cancelling by tag stops Volley from delivering responses to a stopped fragment.
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareasMensual);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // The same cancel runs again on destroy in case a request was queued after onStop.
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareasMensual);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //---Reiniciar por reflexión el gestor de fragments hijos al separarse de la actividad
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up by name on the support Fragment class and set to null.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // A missing field or a failed access is rethrown as a RuntimeException, which crashes
            // the detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
