/*
 * Shows a technician's tasks for one Monday-to-Sunday week as a grid of time rows, with one cell
 * per weekday, and lets the user mark a task dated today or earlier as validated. onResume and the
 * Prev/Next buttons owned by TareasFragment work out the seven dates of the wanted week, build the
 * query URL into the static valUrl and call tareaConsultaListadoTareasSemanal. That call answers
 * from the Volley cache or posts to the service. procesarArrayTareas parses the reply into
 * valListArrayTareas, then cargarDatos sorts tasks by weekday, merges tasks that share a start
 * time into one row and hands the rows to the inner adapter. The three week flags and
 * weekDaysCount are shared state: they decide which label is shown and which week a
 * pull-to-refresh or a successful validation reloads.
 */
package com.Zaltalin.TgTablet.Tareas;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Tareas;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.BloqueItem_TabSemanal;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.SectionItem_TabSemanal;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its state lives in fields rather than locals because the network callbacks, the swipe listeners
 * and the inner adapter all read and write it between calls, often long after the method that set
 * it has returned.
 */
public class TabSemanaFragment extends Fragment {

    /**
     * Day header labels; this class only sets their font, and their text comes from the layout.
     */
    private TextView lunes, domingo, miercoles, viernes, sabado, martes, jueves;
    private RelativeLayout contenedor_bloque_txt_info;
    /**
     * Rows handed to the adapter on each load; cleared by the Prev/Next handlers and by
     * procesarTareaConsultaListadoTareasSemanal before cargarDatos appends to it again.
     */
    private ArrayList<Item> items;
    /**
     * URL of the week last requested. It is static and read at run time by all three swipe
     * listeners and by the adapter after a validation, so whichever fetch set it last decides what
     * a refresh reloads.
     */
    public static String valUrl;
    private TextView txt_footer_listado_generico;
    private ImageView img_icon_info;
    /**
     * One BloqueItem_TabSemanal per fetched task, built in task order, so while cargarDatos runs,
     * index j here matches index j of the task list it is iterating.
     */
    private ArrayList<BloqueItem_TabSemanal> listContenido;
    /**
     * Per-weekday buckets filled by cargarDatos, which only appends to them. Its matching loop
     * removes every bucketed task again, so they end each successful load empty.
     */
    private ArrayList<Model_Tareas> tareasLunes, tareasMartes, tareasMiercoles, tareasJueves, tareasViernes, tareasSabado, tareasDomingo;
    /**
     * Each holds the name of the last task examined for that weekday in cargarDatos, whether or
     * not it matched.
     */
    private String nombreTareaLunes, nombreTareaMartes, nombreTareaMiercoles, nombreTareaJueves, nombreTareaViernes, nombreTareaSabado, nombreTareaDomingo;
    private TextView hora;
    /**
     * A new TareasFragment instance made in onCreateView; everything else this class uses from
     * TareasFragment goes through its static members.
     */
    private TareasFragment tf;
    /**
     * Parsed tasks of the latest successful reply; procesarArrayTareas clears it before refilling,
     * so it never mixes two weeks.
     */
    private ArrayList<Model_Tareas> valListArrayTareas;
    private SwipeRefreshLayout swipe;
    /**
     * Re-read from SharedPreferences before every request and read again by getHeaders when Volley
     * sends, so a new login is picked up on the next fetch.
     */
    private String token;
    private int idCentro;
    private String valIdCentro;
    /**
     * Raw "Result" text of the last weekly reply, parsed as an int to choose between success and
     * the error toast.
     */
    private String result;
    /**
     * Offset in whole weeks from the current week: Next adds 1 and Prev subtracts 1, both before
     * the dates are computed, while onCreateView and onResume reset it to 0. Example: Next, Next,
     * Prev leaves 1, which is next week.
     */
    private int weekDaysCount = 0;
    private ProgressBar pb_List_Semanal;
    /**
     * Static and replaced by a new instance on every load, so it always refers to the grid built
     * last.
     */
    public static Adapter_GridView_TabSemanal adapter;
    public JazzyGridView list_Semanal;
    public static ArrayList listDatosArrayTareas;
    /**
     * Each array holds seven yyyy-MM-dd strings, Monday at index 0 and Sunday at index 6; the URL
     * builders and label methods read only those two ends.
     */
    private String[] DiasSemanaActual;
    private String[] diasSemanaPrev;
    private String[] diasSemanaNext;
    /**
     * Copied from TareasFragment's static ids in onCreateView and sent as IdRol and IdMonitor;
     * later changes in TareasFragment are not seen until the view is created again.
     */
    private int valIdPerfil;
    private int valIdTecnico;
    /**
     * Twelve localized month names, index 0 for January; filled in onCreateView, which must run
     * before calcularMes indexes into it.
     */
    private String[] meses;
    public static boolean eliminarCacheTabSemanal = false;
    /**
     * Holds the last name returned by calcularMes and keeps it across calls, so an unmatched month
     * string returns the previous name.
     */
    String mes = "";
    /**
     * Tag passed to addToRequestQueue with every weekly request.
     */
    private String tareaConsultaListadoTareasSemanal = "tareaConsultaListadoTareasSemanal";
    static boolean errored = false;
    /**
     * Every assignment in this class sets all three flags together with exactly one of them true;
     * they are passed to the processing method to choose which week label to write.
     */
    private boolean semanaActual = false;
    private boolean semanaAnterior = false;
    private boolean semanaPosterior = false;

    /**
     * Builds the view, resets the shared state to the current week and wires the buttons; the
     * first fetch is left to onResume, which the lifecycle runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_semana, container, false);

        // Built from resources here so the names follow the device language; calcularMes depends
        // on this order, index 0 being January.
        meses = new String[]{getResources().getString(R.string.txt_enero), getResources().getString(R.string.txt_febrero), getResources().getString(R.string.txt_marzo), getResources().getString(R.string.txt_abril), getResources().getString(R.string.txt_mayo), getResources().getString(R.string.txt_junio), getResources().getString(R.string.txt_julio), getResources().getString(R.string.txt_agosto), getResources().getString(R.string.txt_septiembre), getResources().getString(R.string.txt_octubre), getResources().getString(R.string.txt_noviembre), getResources().getString(R.string.txt_diciembre)};

        // Must run before listener(), which calls swipe.setOnRefreshListener; if lookup failed
        // inside the try block, swipe would still be null there.
        initWidgetPrincipales(rootView);

        // Fresh collections for every new view, so a recreated fragment view starts with no rows
        // or buckets left from before.
        items = new ArrayList<>();
        valListArrayTareas = new ArrayList<>();
        listContenido = new ArrayList<>();
        tareasLunes = new ArrayList<>();
        tareasMartes = new ArrayList<>();
        tareasMiercoles = new ArrayList<>();
        tareasJueves = new ArrayList<>();
        tareasViernes = new ArrayList<>();
        tareasSabado = new ArrayList<>();
        tareasDomingo = new ArrayList<>();
        tf = new TareasFragment();

        // Read once per view creation, not per fetch; every request from this fragment and from
        // the adapter's reload uses these copies.
        valIdPerfil = TareasFragment.posIdPerfil;
        valIdTecnico = TareasFragment.posIdTecnico;

        // Computed only here; onResume reuses this array, so the "current" week stays the one in
        // force when the view was created.
        DiasSemanaActual = getDiasSemana();
        // The week label stays blank until a successful reply writes it through one of the
        // representar methods.
        TareasFragment.currentMonth.setText("");

        semanaActual = true;
        semanaAnterior = false;
        semanaPosterior = false;
        // The view shows the current week, so the Prev/Next offset starts again from it.
        weekDaysCount = 0;

        listener();

        return rootView;
    }

    /**
     * Finds the header, swipe, progress and info views and sets their fonts. Any exception is
     * printed and ignored, which leaves the later fields of this method null.
     */
    private void initWidgetPrincipales(View rootView) {
        try {
            hora = (TextView) rootView.findViewById(R.id.txt_hora);
            lunes = (TextView) rootView.findViewById(R.id.txt_lunes);
            martes = (TextView) rootView.findViewById(R.id.txt_martes);
            miercoles = (TextView) rootView.findViewById(R.id.txt_miercoles);
            jueves = (TextView) rootView.findViewById(R.id.txt_jueves);
            viernes = (TextView) rootView.findViewById(R.id.txt_viernes);
            sabado = (TextView) rootView.findViewById(R.id.txt_sabado);
            domingo = (TextView) rootView.findViewById(R.id.txt_domingo);

            Funciones.setFont(getActivity(), hora);
            Funciones.setFont(getActivity(), lunes);
            Funciones.setFont(getActivity(), martes);
            Funciones.setFont(getActivity(), miercoles);
            Funciones.setFont(getActivity(), jueves);
            Funciones.setFont(getActivity(), viernes);
            Funciones.setFont(getActivity(), sabado);
            Funciones.setFont(getActivity(), domingo);

            swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
            // Four colours the refresh indicator cycles through while a pull-to-refresh is
            // running.
            swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana, R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);

            pb_List_Semanal = (ProgressBar) rootView.findViewById(R.id.pb_List_Semanal);
            list_Semanal = (JazzyGridView) rootView.findViewById(R.id.list_Semanal);

            // BLOQUE MENSAJE INFO
            contenedor_bloque_txt_info = (RelativeLayout) rootView.findViewById(R.id.contenedor_bloque_txt_info);
            txt_footer_listado_generico = (TextView) rootView.findViewById(R.id.txt_footer_listado_generico);
            Funciones.setFont(getActivity(), txt_footer_listado_generico);
            img_icon_info = (ImageView) rootView.findViewById(R.id.img_icon_info);

            // The same call tareaConsultaListadoTareasSemanal makes on the info block before each
            // network request.
            Funciones.slideToLeft(contenedor_bloque_txt_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the Prev and Next buttons that TareasFragment exposes as statics, plus the
     * pull-to-refresh; setting a click listener replaces any earlier one on those shared buttons.
     */
    private void listener() {
        /** RETROCEDER SEMANA **/
        TareasFragment.prevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buckets are emptied before the new week loads because cargarDatos only appends
                // to them.
                tareasLunes.clear();
                tareasMartes.clear();
                tareasMiercoles.clear();
                tareasJueves.clear();
                tareasViernes.clear();
                tareasSabado.clear();
                tareasDomingo.clear();

                // Rows of the week on screen are dropped so they cannot merge with the new week's
                // rows.
                listContenido.clear();
                items.clear();
                // getDiasSemanaPrev decrements weekDaysCount first, so each click moves one more
                // week back from wherever the view is.
                diasSemanaPrev = getDiasSemanaPrev();

                try {
                    // Flags are set before the fetch and passed by value; the reply handler uses
                    // them to write the week-before label.
                    semanaActual = false;
                    semanaAnterior = true;
                    semanaPosterior = false;

                    // Query string: start year, month and day from Monday (index 0), end ones from
                    // Sunday (index 6), appended to the Prev base URL; the result goes into the
                    // static valUrl that refreshes read later.
                    valUrl = getResources().getString(R.string.url_tareaConsultaListadoTareasSemanal_Prev) + Funciones.obtenerFechaYear(diasSemanaPrev[0])
                            + "&mi=" + Funciones.obtenerFechaMes(diasSemanaPrev[0])
                            + "&di=" + Funciones.obtenerFechaDia(diasSemanaPrev[0])
                            + "&yf=" + Funciones.obtenerFechaYear(diasSemanaPrev[6])
                            + "&mf=" + Funciones.obtenerFechaMes(diasSemanaPrev[6])
                            + "&df=" + Funciones.obtenerFechaDia(diasSemanaPrev[6]);
                    // Removing the cached entry for this exact URL forces the fetch below onto the
                    // network instead of replaying an earlier reply.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);

                    tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);

                    /** SWIPE REFRESH **/
                    swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Turned on here and turned off by either the success branch or the
                            // error paths of the weekly request.
                            swipe.setRefreshing(true);
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                            tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);
                        }
                    }); /** END SWIPE REFRESH **/

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /** END RETROCEDER SEMANA**/

        /** AVANZAR SEMANA **/
        TareasFragment.nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preparation as the Prev handler: buckets, rows and grid items are emptied
                // before the next week is requested.
                tareasLunes.clear();
                tareasMartes.clear();
                tareasMiercoles.clear();
                tareasJueves.clear();
                tareasViernes.clear();
                tareasSabado.clear();
                tareasDomingo.clear();

                listContenido.clear();
                items.clear();
                // getDiasSemanaNext increments weekDaysCount first, so the first click from the
                // current week shows next week.
                diasSemanaNext = getDiasSemanaNext();
                try {
                    semanaActual = false;
                    semanaAnterior = false;
                    semanaPosterior = true;

                    // Same query layout as the Prev branch, Monday as the start date and Sunday as
                    // the end, but on the Next base URL.
                    valUrl = getResources().getString(R.string.url_tareaConsultaListadoTareasSemanal_Next) + Funciones.obtenerFechaYear(diasSemanaNext[0])
                            + "&mi=" + Funciones.obtenerFechaMes(diasSemanaNext[0])
                            + "&di=" + Funciones.obtenerFechaDia(diasSemanaNext[0])
                            + "&yf=" + Funciones.obtenerFechaYear(diasSemanaNext[6])
                            + "&mf=" + Funciones.obtenerFechaMes(diasSemanaNext[6])
                            + "&df=" + Funciones.obtenerFechaDia(diasSemanaNext[6]);
                    // Dropping the cached reply for this URL makes the next week load from the
                    // service.
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);

                    tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);

                    /** SWIPE REFRESH **/
                    swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                swipe.setRefreshing(true);
                                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                                tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }); /** END SWIPE REFRESH **/

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /** END AVANZAR SEMANA **/

        /** SWIPE REFRESH **/
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    swipe.setRefreshing(true);
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                    tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });/** END SWIPE REFRESH **/
    }

    /**
     * Returns the seven yyyy-MM-dd dates, Monday first, of the week that holds today in the
     * device's default time zone.
     */
    public String[] getDiasSemana() {
        Calendar now = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        // Calendar numbers SUNDAY as 1 and MONDAY as 2, so going back (DAY_OF_WEEK + 5) % 7 days
        // moves to Monday of the current week, and a Sunday goes back six days. Example: on a
        // Wednesday (4) delta is -2. days[0] is that Monday and
        // days[6] the Sunday six days later, both as yyyy-MM-dd.
        int delta = -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // Moves the calendar back to Monday before any date is formatted.
        now.add(Calendar.DAY_OF_MONTH, delta);
        // Formats first, then advances one day, so Calendar carries month and year over. Example:
        // a Monday on the 30th of a 30-day month gives the 30th, then days 1 to 6 of the next
        // month.
        for (int j = 0; j < 7; j++) {
            days[j] = sdf.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Moves the shown week one step forward from the last offset and returns that week's seven
     * dates, Monday first.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaNext() {
        // The increment comes first, so from offset 0 the first call yields next week rather than
        // the current one.
        weekDaysCount++;
        Calendar now1 = Calendar.getInstance();
        Calendar now = (Calendar) now1.clone();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        // The delta comes from today's weekday; adding whole weeks below does not change the
        // weekday, so doing it before or after gives the same Monday. Example: a Wednesday with
        // offset 1 is moved 7 days forward, then 2 back, reaching next Monday.
        int delta = -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // WEEK_OF_YEAR addition rolls over year ends, so an offset past late December yields the
        // first weeks of the following year.
        now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            days[i] = sdf.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Moves the shown week one step back from the last offset and returns that week's seven dates,
     * Monday first.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaPrev() {

        // Decrement first. Example: after one Next the offset is 1, and one Prev returns it to 0,
        // the current week, though the request then uses the Prev base URL and the label comes
        // from diasSemanaPrev.
        weekDaysCount--;
        Calendar now1 = Calendar.getInstance();
        Calendar now = (Calendar) now1.clone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        // Same Monday arithmetic as getDiasSemana; a negative weekDaysCount moves the calendar
        // back that many weeks.
        int delta = -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            days[i] = sdf.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Turns the flat task list into grid rows: sorts tasks into weekday buckets, makes one row per
     * task, fills each row's day cells with a task of the same hour and minute, then drops empty
     * rows and rebinds the grid. listContenido and items must be empty on entry; the caller clears
     * them. Any exception is printed and abandons the load with the grid unchanged.
     */
    public void cargarDatos(ArrayList valListDatos) {
        Model_Tareas item;
        try {

            // Collections.sort needs the elements to be Comparable, so Model_Tareas's compareTo
            // sets this order and therefore the order in which rows are created below.
            Collections.sort(valListDatos);

            for (int i = 0; i < valListDatos.size(); i++) {
                item = (Model_Tareas) valListDatos.get(i);
                // Values 1 to 7 go to Monday through Sunday buckets, by the list names. Any other
                // value puts the task in no bucket, but it still gets a row below, which stays
                // empty unless a task on another day shares its time.
                int numDia = item.getNDia();
                if (numDia == 1) {
                    tareasLunes.add(item);
                } else if (numDia == 2) {
                    tareasMartes.add(item);
                } else if (numDia == 3) {
                    tareasMiercoles.add(item);
                } else if (numDia == 4) {
                    tareasJueves.add(item);
                } else if (numDia == 5) {
                    tareasViernes.add(item);
                } else if (numDia == 6) {
                    tareasSabado.add(item);
                } else if (numDia == 7) {
                    tareasDomingo.add(item);
                }
            }

            // Sorting each bucket makes the first task, in compareTo order, with a given time fill
            // the earliest row with that time.
            Collections.sort(tareasLunes);
            Collections.sort(tareasMartes);
            Collections.sort(tareasMiercoles);
            Collections.sort(tareasJueves);
            Collections.sort(tareasViernes);
            Collections.sort(tareasSabado);
            Collections.sort(tareasDomingo);

            int a;
            /** ITERAR **/
            for (int j = 0; j < valListDatos.size(); j++) {
                item = (Model_Tareas) valListDatos.get(j);
                int hora = item.getH();
                int mm = item.getMM();
                String valMM = String.valueOf(mm);
                String valHora = "";
                // Zero-pads hour and minute separately. Example: hour 9, minute 5 gives "09:05";
                // hour 14, minute 30 gives "14:30"; a one-digit value only ever gets one leading
                // zero.
                if (mm < 10 && hora < 10) {
                    valHora = "0" + String.valueOf(hora) + ":0" + String.valueOf(mm);
                } else if (mm < 10 && hora >= 10) {
                    valHora = String.valueOf(hora) + ":" + "0" + String.valueOf(mm);
                } else if (mm >= 10 && hora < 10) {
                    valHora = "0" + String.valueOf(hora) + ":" + String.valueOf(mm);
                } else {
                    valHora = String.valueOf(hora) + ":" + String.valueOf(mm);
                }

                int year = item.getY();
                int month = item.getM();
                int day = item.getD();


                // Arguments are the padded time, the raw minutes, seven day groups of a blank name
                // and seven zeros, a fixed opaque colour and the task's date. Cells no day loop
                // fills keep those blanks, which the empty-row filter and the click guard rely on.
                listContenido.add(new BloqueItem_TabSemanal(valHora, valMM,
                        "", 0, 0, 0, 0, 0, 0, 0, "", 0, 0, 0, 0, 0,
                        0, 0, "", 0, 0, 0, 0, 0, 0, 0, "", 0, 0, 0, 0,
                        0, 0, 0, "", 0, 0, 0, 0, 0, 0, 0, "", 0, 0, 0,
                        0, 0, 0, 0, "", 0, 0, 0, 0, 0, 0, 0, 0xFF0B636D, year, month, day));

                /** LUNES **/
                for (a = 0; a < tareasLunes.size(); a++) {
                    item = tareasLunes.get(a);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaLunes = item.getNombreTarea();
                    String colorContenedorLunes = item.getColor();
                    String valColorContenedorLunes = "";
                    // Skips the first character and reads the next six as hex, so the colour text
                    // must hold at least seven characters. The code does this for every task it
                    // examines, not only the match, so a short colour on any examined task throws
                    // and ends the whole load.
                    valColorContenedorLunes = colorContenedorLunes.substring(1, 7);
                    int val_colorFondoLunes = Integer.parseInt(valColorContenedorLunes, 16);
                    // Subtracting 2^24 from a 24-bit RGB value gives the same int as the opaque
                    // ARGB colour. Example: "#0B636D" parses to 746349, minus 16777216 is
                    // -16030867, which is 0xFF0B636D.
                    val_colorFondoLunes = val_colorFondoLunes - 16777216;
                    int idTareaLunes = item.getIdTarea();
                    int isValidadaLunes = item.getValidada();
                    int idAsignadaLunes = item.getIdAsignada();

                    int yLunes = item.getY();
                    int mLunes = item.getM();
                    int dLunes = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseLun(nombreTareaLunes);
                        listContenido.get(j).setColorContenedorLunes(val_colorFondoLunes);
                        listContenido.get(j).setIdTareaLunes(idTareaLunes);
                        listContenido.get(j).setIsValidadaLunes(isValidadaLunes);
                        listContenido.get(j).setIdAsignadaLunes(idAsignadaLunes);

                        listContenido.get(j).setyLunes(yLunes);
                        listContenido.get(j).setmLunes(mLunes);
                        listContenido.get(j).setdLunes(dLunes);
                        // Removing from the list being indexed is only harmless because the break
                        // follows at once; continuing would skip the element that shifts into
                        // index a.
                        tareasLunes.remove(item);
                        break;
                    }
                }
                /** MARTES **/
                for (int b = 0; b < tareasMartes.size(); b++) {
                    item = tareasMartes.get(b);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaMartes = item.getNombreTarea();
                    String colorContenedorMartes = item.getColor();
                    String valColorContenedorMartes = "";
                    // Same six-hex-digit slice and opaque conversion as for Monday, applied to
                    // every Tuesday task the loop looks at.
                    valColorContenedorMartes = colorContenedorMartes.substring(1, 7);
                    int val_colorFondoMartes = Integer.parseInt(valColorContenedorMartes, 16);
                    val_colorFondoMartes = val_colorFondoMartes - 16777216;
                    int idTareaMartes = item.getIdTarea();
                    int isValidadaMartes = item.getValidada();
                    int idAsignadaMartes = item.getIdAsignada();

                    int yMartes = item.getY();
                    int mMartes = item.getM();
                    int dMartes = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseMar(nombreTareaMartes);
                        listContenido.get(j).setColorContenedorMartes(val_colorFondoMartes);
                        listContenido.get(j).setIdTareaMartes(idTareaMartes);
                        listContenido.get(j).setIsValidadaMartes(isValidadaMartes);
                        listContenido.get(j).setIdAsignadaMartes(idAsignadaMartes);

                        listContenido.get(j).setyMartes(yMartes);
                        listContenido.get(j).setmMartes(mMartes);
                        listContenido.get(j).setdMartes(dMartes);

                        tareasMartes.remove(item);
                        break;
                    }
                }
                /** MIERCOLES **/
                for (int c = 0; c < tareasMiercoles.size(); c++) {
                    item = tareasMiercoles.get(c);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaMiercoles = item.getNombreTarea();
                    String colorContenedorMiercoles = item.getColor();
                    String valColorContenedorMiercoles = "";
                    valColorContenedorMiercoles = colorContenedorMiercoles.substring(1, 7);
                    int val_colorFondoMiercoles = Integer.parseInt(valColorContenedorMiercoles, 16);
                    val_colorFondoMiercoles = val_colorFondoMiercoles - 16777216;
                    int idTareaMiercoles = item.getIdTarea();
                    int isValidadaMiercoles = item.getValidada();
                    int idAsignadaMiercoles = item.getIdAsignada();

                    int yMiercoles = item.getY();
                    int mMiercoles = item.getM();
                    int dMiercoles = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseMie(nombreTareaMiercoles);
                        listContenido.get(j).setColorContenedorMiercoles(val_colorFondoMiercoles);
                        listContenido.get(j).setIdTareaMiercoles(idTareaMiercoles);
                        listContenido.get(j).setIsValidadaMiercoles(isValidadaMiercoles);
                        listContenido.get(j).setIdAsignadaMiercoles(idAsignadaMiercoles);

                        listContenido.get(j).setyMiercoles(yMiercoles);
                        listContenido.get(j).setmMiercoles(mMiercoles);
                        listContenido.get(j).setdMiercoles(dMiercoles);

                        tareasMiercoles.remove(item);
                        break;
                    }
                }
                /** JUEVES **/
                for (int d = 0; d < tareasJueves.size(); d++) {
                    item = tareasJueves.get(d);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaJueves = item.getNombreTarea();
                    String colorContenedorJueves = item.getColor();
                    String valColorContenedorJueves = "";
                    valColorContenedorJueves = colorContenedorJueves.substring(1, 7);
                    int val_colorFondoJueves = Integer.parseInt(valColorContenedorJueves, 16);
                    val_colorFondoJueves = val_colorFondoJueves - 16777216;
                    int idTareaJueves = item.getIdTarea();
                    int isValidadaJueves = item.getValidada();
                    int idAsignadaJueves = item.getIdAsignada();

                    int yJueves = item.getY();
                    int mJueves = item.getM();
                    int dJueves = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseJue(nombreTareaJueves);
                        listContenido.get(j).setColorContenedorJueves(val_colorFondoJueves);
                        listContenido.get(j).setIdTareaJueves(idTareaJueves);
                        listContenido.get(j).setIsValidadaJueves(isValidadaJueves);
                        listContenido.get(j).setIdAsignadaJueves(idAsignadaJueves);

                        listContenido.get(j).setyJueves(yJueves);
                        listContenido.get(j).setmJueves(mJueves);
                        listContenido.get(j).setdJueves(dJueves);

                        tareasJueves.remove(item);
                        break;
                    }
                }
                /** VIERNES **/
                for (int e = 0; e < tareasViernes.size(); e++) {
                    item = tareasViernes.get(e);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaViernes = item.getNombreTarea();
                    String colorContenedorViernes = item.getColor();
                    String valColorContenedorViernes = "";
                    valColorContenedorViernes = colorContenedorViernes.substring(1, 7);
                    int val_colorFondoViernes = Integer.parseInt(valColorContenedorViernes, 16);
                    val_colorFondoViernes = val_colorFondoViernes - 16777216;
                    int idTareaViernes = item.getIdTarea();
                    int isValidadaViernes = item.getValidada();
                    int idAsignadaViernes = item.getIdAsignada();

                    int yViernes = item.getY();
                    int mViernes = item.getM();
                    int dViernes = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseVie(nombreTareaViernes);
                        listContenido.get(j).setColorContenedorViernes(val_colorFondoViernes);
                        listContenido.get(j).setIdTareaViernes(idTareaViernes);
                        listContenido.get(j).setIsValidadaViernes(isValidadaViernes);
                        listContenido.get(j).setIdAsignadaViernes(idAsignadaViernes);

                        listContenido.get(j).setyViernes(yViernes);
                        listContenido.get(j).setmViernes(mViernes);
                        listContenido.get(j).setdViernes(dViernes);

                        tareasViernes.remove(item);
                        break;
                    }
                }
                /** SABADO **/
                for (int f = 0; f < tareasSabado.size(); f++) {
                    item = tareasSabado.get(f);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaSabado = item.getNombreTarea();
                    String colorContenedorSabado = item.getColor();
                    String valColorContenedorSabado = "";
                    valColorContenedorSabado = colorContenedorSabado.substring(1, 7);
                    int val_colorFondoSabado = Integer.parseInt(valColorContenedorSabado, 16);
                    val_colorFondoSabado = val_colorFondoSabado - 16777216;
                    int idTareaSabado = item.getIdTarea();
                    int isValidadaSabado = item.getValidada();
                    int idAsignadaSabado = item.getIdAsignada();

                    int ySabado = item.getY();
                    int mSabado = item.getM();
                    int dSabado = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseSab(nombreTareaSabado);
                        listContenido.get(j).setColorContenedorSabado(val_colorFondoSabado);
                        listContenido.get(j).setIdTareaSabado(idTareaSabado);
                        listContenido.get(j).setIsValidadaSabado(isValidadaSabado);
                        listContenido.get(j).setIdAsignadaSabado(idAsignadaSabado);

                        listContenido.get(j).setySabado(ySabado);
                        listContenido.get(j).setmSabado(mSabado);
                        listContenido.get(j).setdSabado(dSabado);

                        tareasSabado.remove(item);
                        break;
                    }
                }
                /** DOMINGO **/
                for (int g = 0; g < tareasDomingo.size(); g++) {
                    item = tareasDomingo.get(g);

                    int horaIni = item.getH();
                    int mmIni = item.getMM();
                    nombreTareaDomingo = item.getNombreTarea();
                    String colorContenedorDomingo = item.getColor();
                    String valColorContenedorDomingo = "";
                    valColorContenedorDomingo = colorContenedorDomingo.substring(1, 7);
                    int val_colorFondoDomingo = Integer.parseInt(valColorContenedorDomingo, 16);
                    val_colorFondoDomingo = val_colorFondoDomingo - 16777216;
                    int idTareaDomingo = item.getIdTarea();
                    int isValidadaDomingo = item.getValidada();
                    int idAsignadaDomingo = item.getIdAsignada();

                    int yDomingo = item.getY();
                    int mDomingo = item.getM();
                    int dDomingo = item.getD();

                    if (hora == horaIni && mm == mmIni) {
                        listContenido.get(j).setClaseDom(nombreTareaDomingo);
                        listContenido.get(j).setColorContenedorDomingo(val_colorFondoDomingo);
                        listContenido.get(j).setIdTareaDomingo(idTareaDomingo);
                        listContenido.get(j).setIsValidadaDomingo(isValidadaDomingo);
                        listContenido.get(j).setIdAsignadaDomingo(idAsignadaDomingo);

                        listContenido.get(j).setyDomingo(yDomingo);
                        listContenido.get(j).setmDomingo(mDomingo);
                        listContenido.get(j).setdDomingo(dDomingo);

                        tareasDomingo.remove(item);
                        break;
                    }
                }
            }

            // Rows are re-sorted with BloqueItem_TabSemanal's own ordering, then empty rows left
            // by merging are removed.
            Collections.sort(listContenido);

            eliminarRegistrosVacios(listContenido);

            /** POPULAR ARRAYLIST GENERAL **/
            items.addAll(listContenido);
            /** POPULAR GRID **/
            adapter = new Adapter_GridView_TabSemanal(getActivity(), items);
            list_Semanal.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes rows whose seven day task ids are all 0, the value every cell starts with, so a row
     * counts as empty when no day loop filled it. A task whose real id is 0 is treated the same
     * way. Iterator.remove avoids ConcurrentModificationException; a non-BloqueItem element throws
     * ClassCastException.
     */
    public void eliminarRegistrosVacios(ArrayList valListContenido) {
        for (Iterator<BloqueItem_TabSemanal> it = valListContenido.iterator(); it.hasNext(); ) {
            BloqueItem_TabSemanal item = it.next();
            if (item.getIdTareaLunes() == 0 && item.getIdTareaMartes() == 0 && item.getIdTareaMiercoles() == 0
                    && item.getIdTareaJueves() == 0 && item.getIdTareaViernes() == 0 && item.getIdTareaSabado() == 0
                    && item.getIdTareaDomingo() == 0) {

                it.remove();
            }
        }
    }

    /**
     * Unwraps the reply envelope: the outer "d" is a JSON text holding "Result" and a second "d",
     * itself a JSON text with the "Tareas" array. Result 0 rebuilds the grid and the week label;
     * any other number shows an error toast and leaves the grid as it was.
     */
    private void procesarTareaConsultaListadoTareasSemanal(JSONObject obj, boolean valSemanaActual, boolean valSemanaAnterior, boolean valSemanaPosterior) {
        try {
            JSONObject jsonObject;
            String d;
            String valD = obj.getString("d");
            jsonObject = new JSONObject(valD);
            d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            // A non-numeric Result throws NumberFormatException into the outer catch, so neither
            // branch runs and the refresh indicator is left as it was.
            int valResult = Integer.parseInt(result);
            switch (valResult) {
                // CORRECTO
                case 0:
                    try {
                        JSONObject jsData2 = new JSONObject(d);
                        JSONArray jsArrayTareas = jsData2.getJSONArray("Tareas");
                        // Replaces valListArrayTareas with this reply's tasks; an empty array
                        // leads to an empty grid.
                        procesarArrayTareas(jsArrayTareas);

                        // Cleared here because cargarDatos only appends and indexes rows by
                        // position.
                        items.clear();
                        listContenido.clear();

                        cargarDatos(valListArrayTareas);

                        // One flag is true per fetch, which picks the label built from the
                        // matching date array; with all three false the label would stay
                        // unchanged.
                        if (valSemanaActual == true) {
                            representacionFechaTextViewSemanaActual();
                        } else if (valSemanaAnterior == true) {
                            representarFechaTextViewSemanaAnterior();
                        } else if (valSemanaPosterior == true) {
                            representarFechaTextViewSemanaPosterior();
                        }

                        // The success path ends any pull-to-refresh animation; fetches started by
                        // buttons or onResume leave it off anyway.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // ERROR EN EL LLAMADO AL SERVICIO
                default:
                    // Service-level error: generic message, and the rows from the previous load
                    // stay on screen.
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared list, then builds one Model_Tareas per array element in array order. An
     * element that is not a JSONObject throws ClassCastException, which the caller's generic catch
     * absorbs.
     */
    public void procesarArrayTareas(JSONArray jsArrayDatos) throws JSONException {
        valListArrayTareas.clear();
        for (int index = 0; index < jsArrayDatos.length(); index++) {
            JSONObject jsonObj = (JSONObject) jsArrayDatos.get(index);
            Model_Tareas item = new Model_Tareas(jsonObj);
            valListArrayTareas.add(item);
        }
    }

    /** TAREA  **/
    private void tareaConsultaListadoTareasSemanal(String url, final String valIdPerfil, final String valIdTecnico, final boolean valSemanaActual, final boolean valSemanaAnterior, final boolean valSemanaPosterior) {

        try {
            // Credentials are read fresh on every call; missing values fall back to an empty token
            // and centre id 0, sent as "0".
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            // Any entry stored under this URL is used as it is, without a network call; Prev, Next
            // and refresh remove it first to force a reload, while onResume does not.
            Cache.Entry entry = cache.get(url);
            if (entry != null) {
                try {
                    pb_List_Semanal.setVisibility(View.INVISIBLE);
                    // Cached bytes are decoded as UTF-8 and parsed the same way as a live reply.
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarTareaConsultaListadoTareasSemanal(obj, valSemanaActual, valSemanaAnterior, valSemanaPosterior);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {
                // Body fields: IdMonitor carries the technician id and IdRol the profile id, both
                // as strings.
                JSONObject params = new JSONObject();
                params.put("IdMonitor", valIdTecnico);
                params.put("IdRol", valIdPerfil);

                // Progress bar shows until the response or the error callback hides it.
                pb_List_Semanal.setVisibility(View.VISIBLE);
                Funciones.slideToLeft(contenedor_bloque_txt_info);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {
                                pb_List_Semanal.setVisibility(View.INVISIBLE);
                                procesarTareaConsultaListadoTareasSemanal(obj, valSemanaActual, valSemanaAnterior, valSemanaPosterior);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            pb_List_Semanal.setVisibility(View.INVISIBLE);
                            // A network failure also stops any pull-to-refresh animation before
                            // the toast.
                            swipe.setRefreshing(false);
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

                // 60 seconds per attempt, with Volley's default retry count and backoff
                // multiplier.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                // The tag groups these requests in the shared queue.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoTareasSemanal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid adapter for the weekly rows. It keeps its own copies: items (what is shown and what
     * filterData changes), mList (the full original list) and itemsHeader (only the task rows,
     * searched by filterData). Tapping a day cell opens the validation dialog, and a successful
     * validation reloads the week through the outer fragment.
     */
    public class Adapter_GridView_TabSemanal extends ArrayAdapter<Item> {

        private Context context;
        private LayoutInflater vi;
        private ArrayList<Item> items;
        private ArrayList<BloqueItem_TabSemanal> itemsHeader;
        private ArrayList mList;
        private Button btn_validar_tarea, btn_cancelar_validacion_tarea, btn_tarea_pendiente;
        private TextView txt_MsgInfo_ValidarTarea, txt_MsgInfo_ValidarTarea2;
        /**
         * Date of the row bound last; each getView overwrites these shared fields.
         */
        private int y, m, d;
        /**
         * Per-day ids are shared by all rows and overwritten from the row at each bind or click,
         * so they only hold the values of the last row touched.
         */
        private int idTareaLunes, isValidadaLunes, idAsignadaLunes;
        private int idTareaMartes, isValidadaMartes, idAsignadaMartes;
        private int idTareaMiercoles, isValidadaMiercoles, idAsignadaMiercoles;
        private int idTareaJueves, isValidadaJueves, idAsignadaJueves;
        private int idTareaViernes, isValidadaViernes, idAsignadaViernes;
        private int idTareaSabado, isValidadaSabado, idAsignadaSabado;
        private int idTareaDomingo, isValidadaDomingo, idAsignadaDomingo;
        private String tareaValidarTarea = "tareaValidarTarea";
        /**
         * Validation endpoint URL; on success it is overwritten with the outer static week URL to
         * reload the grid.
         */
        private String valUrl;
        private String result;
        /**
         * True after a validation reply with Result 0, false after any other result or a parse
         * failure.
         */
        private boolean loginStatus = false;

        /**
         * Copies the caller's list into items and mList, so later changes to the caller's list do
         * not reach this adapter; getCount and getView use the copy.
         */
        public Adapter_GridView_TabSemanal(Context context, ArrayList<Item> items) {
            super(context, 0, items);
            this.context = context;
            this.items = new ArrayList<Item>();
            this.items.addAll(items);

            this.mList = new ArrayList();
            this.mList.addAll(items);
            this.itemsHeader = new ArrayList<BloqueItem_TabSemanal>();
            // Only BloqueItem_TabSemanal rows go into itemsHeader, so section rows are never
            // matched by a search.
            for (int i = 0; i < mList.size(); i++) {
                Object o = mList.get(i);
                if (o instanceof BloqueItem_TabSemanal) {
                    itemsHeader.add((BloqueItem_TabSemanal) o);
                }
            }
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Counts the adapter's own list so filterData's changes show in the grid.
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Inflates a new row view on every call, ignoring convertView, and the holder is not
         * attached to the view. Section items show the seven day titles; task rows show the time,
         * seven coloured cells and their click handlers.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v;
            final ViewHolder holder;
            v = convertView;
            holder = new ViewHolder();
            Item i = items.get(position);
            if (i != null) {
                if (i.isSecction()) {
                    SectionItem_TabSemanal sectTabSem = (SectionItem_TabSemanal) i;
                    v = vi.inflate(R.layout.seccion_row_item_listview_tabsemanal, null);
                    // Section rows have their listeners cleared and long clicks disabled so taps
                    // on them do nothing.
                    v.setOnClickListener(null);
                    v.setOnLongClickListener(null);
                    v.setLongClickable(false);

                    // LUNES
                    TextView txtLunes = (TextView) v.findViewById(R.id.txt_Lunes);
                    Funciones.setFont(context, txtLunes);
                    txtLunes.setText(sectTabSem.getTitleLun());
                    // MARTES
                    TextView txtMartes = (TextView) v.findViewById(R.id.txt_Martes);
                    Funciones.setFont(context, txtMartes);
                    txtMartes.setText(sectTabSem.getTitleMar());
                    // MIERCOLES
                    TextView txtMiercoles = (TextView) v.findViewById(R.id.txt_Miercoles);
                    Funciones.setFont(context, txtMiercoles);
                    txtMiercoles.setText(sectTabSem.getTitleMie());
                    // JUEVES
                    TextView txtJueves = (TextView) v.findViewById(R.id.txt_Jueves);
                    Funciones.setFont(context, txtJueves);
                    txtJueves.setText(sectTabSem.getTitleJue());
                    // VIERNES
                    TextView txtViernes = (TextView) v.findViewById(R.id.txt_Viernes);
                    Funciones.setFont(context, txtViernes);
                    txtViernes.setText(sectTabSem.getTitleVie());
                    // SABADO
                    TextView txtSabado = (TextView) v.findViewById(R.id.txt_Sabado);
                    Funciones.setFont(context, txtSabado);
                    txtSabado.setText(sectTabSem.getTitleSab());
                    // DOMINGO
                    TextView txtDomingo = (TextView) v.findViewById(R.id.txt_Domingo);
                    Funciones.setFont(context, txtDomingo);
                    txtDomingo.setText(sectTabSem.getTitleDom());
                } else {
                    final BloqueItem_TabSemanal bloqueTabSem = (BloqueItem_TabSemanal) i;
                    v = vi.inflate(R.layout.row_item_listview_tabsemanal, null);

                    // Copies the row's date into the adapter's shared fields on each bind.
                    y = bloqueTabSem.getY();
                    m = bloqueTabSem.getM();
                    d = bloqueTabSem.getD();

                    /** COLUMNA IZQUIERDA **/
                    // HORA
                    holder.txt_hora_tabdia = (TextView) v.findViewById(R.id.txt_hora_tabdia);
                    Funciones.setFont(context, holder.txt_hora_tabdia);
                    // Left column shows the padded time built in cargarDatos, such as "09:05".
                    holder.txt_hora_tabdia.setText(bloqueTabSem.getHora());

                    /** LUNES **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Lunes = (RelativeLayout) v.findViewById(R.id.contenedor_Lunes);
                    // The colour is the opaque ARGB int from cargarDatos; an empty cell keeps the
                    // constructor's 0, which is fully transparent.
                    holder.contenedor_Lunes.setBackgroundColor(bloqueTabSem.getColorContenedorLunes());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_lunes = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_lunes);
                    // Hidden first, then shown for any non-zero validation value, so the tick
                    // reflects this row even though every bind inflates a new view.
                    holder.img_selector_tarea_validada_lunes.setVisibility(View.INVISIBLE);
                    isValidadaLunes = bloqueTabSem.getIsValidadaLunes();
                    if (isValidadaLunes != 0) {
                        holder.img_selector_tarea_validada_lunes.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Lunes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idTareaLunes = bloqueTabSem.getIdTareaLunes();
                            isValidadaLunes = bloqueTabSem.getIsValidadaLunes();
                            idAsignadaLunes = bloqueTabSem.getIdAsignadaLunes();
                            // Only a task whose isValidada is not 1 opens the validation dialog, and
                            // only a cell with a task name: an empty cell has no task.
                            if (isValidadaLunes != 1 && !bloqueTabSem.getClaseLun().equals("")) {
                                int yLunes = bloqueTabSem.getyLunes();
                                int mLunes = bloqueTabSem.getmLunes();
                                int dLunes = bloqueTabSem.getdLunes();

                                // The service call is keyed by the assignment id, not the task id,
                                // together with the date stored for this cell.
                                validarTarea(context, idAsignadaLunes, yLunes, mLunes, dLunes);
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_lun = (TextView) v.findViewById(R.id.txt_tarea_lun);
                    Funciones.setFont(context, holder.txt_tarea_lun);
                    holder.txt_tarea_lun.setText(bloqueTabSem.getClaseLun());

                    /** MARTES **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Martes = (RelativeLayout) v.findViewById(R.id.contenedor_Martes);
                    // Tuesday cell coloured from its stored ARGB value; transparent when no
                    // Tuesday task shares this row's time.
                    holder.contenedor_Martes.setBackgroundColor(bloqueTabSem.getColorContenedorMartes());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_martes = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_martes);
                    // Tick hidden unless the Tuesday task's validation value is non-zero.
                    holder.img_selector_tarea_validada_martes.setVisibility(View.INVISIBLE);
                    isValidadaMartes = bloqueTabSem.getIsValidadaMartes();
                    if (isValidadaMartes != 0) {
                        holder.img_selector_tarea_validada_martes.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Martes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            idTareaMartes = bloqueTabSem.getIdTareaMartes();
                            isValidadaMartes = bloqueTabSem.getIsValidadaMartes();
                            idAsignadaMartes = bloqueTabSem.getIdAsignadaMartes();
                            // The same guard as Monday written as two nested ifs: not already
                            // validated as 1, and a non-empty task name.
                            if (isValidadaMartes != 1) {
                                if (!bloqueTabSem.getClaseMar().equals("")) {
                                    int yMartes = bloqueTabSem.getyMartes();
                                    int mMartes = bloqueTabSem.getmMartes();
                                    int dMartes = bloqueTabSem.getdMartes();

                                    validarTarea(context, idAsignadaMartes, yMartes, mMartes, dMartes);
                                }
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_mar = (TextView) v.findViewById(R.id.txt_tarea_mar);
                    Funciones.setFont(context, holder.txt_tarea_mar);
                    holder.txt_tarea_mar.setText(bloqueTabSem.getClaseMar());

                    /** MIERCOLES **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Miercoles = (RelativeLayout) v.findViewById(R.id.contenedor_Miercoles);
                    // Wednesday cell background, transparent for an empty cell.
                    holder.contenedor_Miercoles.setBackgroundColor(bloqueTabSem.getColorContenedorMiercoles());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_miercoles = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_miercoles);
                    holder.img_selector_tarea_validada_miercoles.setVisibility(View.INVISIBLE);
                    isValidadaMiercoles = bloqueTabSem.getIsValidadaMiercoles();
                    if (isValidadaMiercoles != 0) {
                        holder.img_selector_tarea_validada_miercoles.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Miercoles.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idTareaMiercoles = bloqueTabSem.getIdTareaMiercoles();
                            isValidadaMiercoles = bloqueTabSem.getIsValidadaMiercoles();
                            idAsignadaMiercoles = bloqueTabSem.getIdAsignadaMiercoles();
                            // The dialog opens only for a named Wednesday task whose validation
                            // value is not 1.
                            if (isValidadaMiercoles != 1) {
                                if (!bloqueTabSem.getClaseMie().equals("")) {
                                    int yMiercoles = bloqueTabSem.getyMiercoles();
                                    int mMiercoles = bloqueTabSem.getmMiercoles();
                                    int dMiercoles = bloqueTabSem.getdMiercoles();

                                    validarTarea(context, idAsignadaMiercoles, yMiercoles, mMiercoles, dMiercoles);
                                }
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_mie = (TextView) v.findViewById(R.id.txt_tarea_mie);
                    Funciones.setFont(context, holder.txt_tarea_mie);
                    holder.txt_tarea_mie.setText(bloqueTabSem.getClaseMie());

                    /** JUEVES **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Jueves = (RelativeLayout) v.findViewById(R.id.contenedor_Jueves);
                    // Thursday cell background from the stored ARGB int.
                    holder.contenedor_Jueves.setBackgroundColor(bloqueTabSem.getColorContenedorJueves());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_jueves = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_jueves);
                    holder.img_selector_tarea_validada_jueves.setVisibility(View.INVISIBLE);
                    isValidadaJueves = bloqueTabSem.getIsValidadaJueves();
                    if (isValidadaJueves != 0) {
                        holder.img_selector_tarea_validada_jueves.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Jueves.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idTareaJueves = bloqueTabSem.getIdTareaJueves();
                            isValidadaJueves = bloqueTabSem.getIsValidadaJueves();
                            idAsignadaJueves = bloqueTabSem.getIdAsignadaJueves();
                            // Same two-part guard, so a tap on an empty Thursday cell does
                            // nothing.
                            if (isValidadaJueves != 1 && !bloqueTabSem.getClaseJue().equals("")) {
                                int yJueves = bloqueTabSem.getyJueves();
                                int mJueves = bloqueTabSem.getmJueves();
                                int dJueves = bloqueTabSem.getdJueves();

                                validarTarea(context, idAsignadaJueves, yJueves, mJueves, dJueves);
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_jue = (TextView) v.findViewById(R.id.txt_tarea_jue);
                    Funciones.setFont(context, holder.txt_tarea_jue);
                    holder.txt_tarea_jue.setText(bloqueTabSem.getClaseJue());

                    /** VIERNES **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Viernes = (RelativeLayout) v.findViewById(R.id.contenedor_Viernes);
                    // Friday cell background; 0 leaves it transparent.
                    holder.contenedor_Viernes.setBackgroundColor(bloqueTabSem.getColorContenedorViernes());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_viernes = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_viernes);
                    holder.img_selector_tarea_validada_viernes.setVisibility(View.INVISIBLE);
                    isValidadaViernes = bloqueTabSem.getIsValidadaViernes();
                    if (isValidadaViernes != 0) {
                        holder.img_selector_tarea_validada_viernes.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Viernes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idTareaViernes = bloqueTabSem.getIdTareaViernes();
                            isValidadaViernes = bloqueTabSem.getIsValidadaViernes();
                            idAsignadaViernes = bloqueTabSem.getIdAsignadaViernes();
                            // Friday guard: a value other than 1 with a non-empty task name opens
                            // the dialog.
                            if (isValidadaViernes != 1 && !bloqueTabSem.getClaseVie().equals("")) {
                                int yViernes = bloqueTabSem.getyViernes();
                                int mViernes = bloqueTabSem.getmViernes();
                                int dViernes = bloqueTabSem.getdViernes();

                                validarTarea(context, idAsignadaViernes, yViernes, mViernes, dViernes);
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_vie = (TextView) v.findViewById(R.id.txt_tarea_vie);
                    Funciones.setFont(context, holder.txt_tarea_vie);
                    holder.txt_tarea_vie.setText(bloqueTabSem.getClaseVie());

                    /** SABADO **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Sabado = (RelativeLayout) v.findViewById(R.id.contenedor_Sabado);
                    // Saturday cell background from the stored colour.
                    holder.contenedor_Sabado.setBackgroundColor(bloqueTabSem.getColorContenedorSabado());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_sabado = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_sabado);
                    holder.img_selector_tarea_validada_sabado.setVisibility(View.INVISIBLE);
                    isValidadaSabado = bloqueTabSem.getIsValidadaSabado();
                    if (isValidadaSabado != 0) {
                        holder.img_selector_tarea_validada_sabado.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Sabado.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idTareaSabado = bloqueTabSem.getIdTareaSabado();
                            isValidadaSabado = bloqueTabSem.getIsValidadaSabado();
                            idAsignadaSabado = bloqueTabSem.getIdAsignadaSabado();
                            // Saturday guard, identical in form to the other days.
                            if (isValidadaSabado != 1 && !bloqueTabSem.getClaseSab().equals("")) {
                                int ySabado = bloqueTabSem.getySabado();
                                int mSabado = bloqueTabSem.getmSabado();
                                int dSabado = bloqueTabSem.getdSabado();

                                validarTarea(context, idAsignadaSabado, ySabado, mSabado, dSabado);
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_sab = (TextView) v.findViewById(R.id.txt_tarea_sab);
                    Funciones.setFont(context, holder.txt_tarea_sab);
                    holder.txt_tarea_sab.setText(bloqueTabSem.getClaseSab());

                    /** DOMINGO **/
                    // CONTENEDOR DE LOS DATOS
                    holder.contenedor_Domingo = (RelativeLayout) v.findViewById(R.id.contenedor_Domingo);
                    // Sunday cell background from the stored colour.
                    holder.contenedor_Domingo.setBackgroundColor(bloqueTabSem.getColorContenedorDomingo());
                    // SELECTOR VALIDAR TAREA
                    holder.img_selector_tarea_validada_domingo = (ImageView) v.findViewById(R.id.img_selector_tarea_validada_domingo);
                    holder.img_selector_tarea_validada_domingo.setVisibility(View.INVISIBLE);
                    isValidadaDomingo = bloqueTabSem.getIsValidadaDomingo();
                    if (isValidadaDomingo != 0) {
                        holder.img_selector_tarea_validada_domingo.setVisibility(View.VISIBLE);
                    }
                    // LISTENER CONTENEDOR DATOS
                    holder.contenedor_Domingo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idTareaDomingo = bloqueTabSem.getIdTareaDomingo();
                            isValidadaDomingo = bloqueTabSem.getIsValidadaDomingo();
                            idAsignadaDomingo = bloqueTabSem.getIdAsignadaDomingo();
                            // Sunday guard; the cell's own date, not the row's, goes to
                            // validarTarea.
                            if (isValidadaDomingo != 1 && !bloqueTabSem.getClaseDom().equals("")) {
                                int yDomingo = bloqueTabSem.getyDomingo();
                                int mDomingo = bloqueTabSem.getmDomingo();
                                int dDomingo = bloqueTabSem.getdDomingo();

                                validarTarea(context, idAsignadaDomingo, yDomingo, mDomingo, dDomingo);
                            }
                        }
                    });
                    // NOMBRE DE LA TAREA
                    holder.txt_tarea_dom = (TextView) v.findViewById(R.id.txt_tarea_dom);
                    Funciones.setFont(context, holder.txt_tarea_dom);
                    holder.txt_tarea_dom.setText(bloqueTabSem.getClaseDom());
                }
            }
            return v;
        }

        /**
         * Search over task names for all seven days. Lower-casing, then comparing upper-case
         * forms, makes the match case-insensitive. An empty query restores the full list including
         * section rows; otherwise only matching task rows remain, so section rows disappear and no
         * match leaves the grid empty. A null query throws at once.
         */
        public void filterData(String query) {
            query = query.toLowerCase();
            this.items.clear();

            if (query.isEmpty()) {
                this.items.addAll(mList);
            } else {
                ArrayList<BloqueItem_TabSemanal> filteredContacts = new ArrayList<BloqueItem_TabSemanal>();

                for (BloqueItem_TabSemanal c : itemsHeader) {
                    if (c.getClaseLun().toUpperCase().contains(query.toString().toUpperCase()) ||
                            c.getClaseMar().toUpperCase().contains(query.toString().toUpperCase()) ||
                            c.getClaseJue().toUpperCase().contains(query.toString().toUpperCase()) ||
                            c.getClaseVie().toUpperCase().contains(query.toString().toUpperCase()) ||
                            c.getClaseMie().toUpperCase().contains(query.toString().toUpperCase()) ||
                            c.getClaseSab().toUpperCase().contains(query.toString().toUpperCase()) ||
                            c.getClaseDom().toUpperCase().contains(query.toString().toUpperCase())) {
                        filteredContacts.add(c);
                    }
                }

                if (filteredContacts.size() > 0) {
                    this.items.addAll(filteredContacts);
                }
            }
            // Tells the grid to re-read getCount and getView from the changed list.
            this.notifyDataSetChanged();
        }

        /**
         * Shows a title-less confirmation dialog for one assignment and date. It stays open on
         * outside touches and has a transparent window background so the layout's own shape shows.
         * Confirming sends the validation only when the date is today or earlier.
         */
        public void validarTarea(Context ctx, final int valIdAsignada, final int year, final int month, final int day) {
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_aler_dialog_estado_tarea, null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // TITULO 1
            txt_MsgInfo_ValidarTarea = (TextView) view.findViewById(R.id.txt_MsgInfo);
            Funciones.setFont(context, txt_MsgInfo_ValidarTarea);
            // TITULO 2
            txt_MsgInfo_ValidarTarea2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
            Funciones.setFont(context, txt_MsgInfo_ValidarTarea2);

            // BTN VALIDAR TAREA
            btn_validar_tarea = (Button) view.findViewById(R.id.btn_validar_tarea);
            // BTN CANCELAR VALIDACION TAREA
            btn_cancelar_validacion_tarea = (Button) view.findViewById(R.id.btn_cancelar_validacion_tarea);
            btn_validar_tarea.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String valD;
                        // Builds the date as dd/MM/yyyy text. Example: day 5, month 3 become
                        // "05/03/" followed by the year.
                        if (day < 10) {
                            valD = "0" + String.valueOf(day);
                        } else {
                            valD = String.valueOf(day);
                        }
                        String valM;
                        if (month < 10) {
                            valM = "0" + String.valueOf(month);
                        } else {
                            valM = String.valueOf(month);
                        }
                        String fechaSelector = valD + "/" + valM + "/" + year;

                        // Both dates are formatted and parsed back, which drops today's time of
                        // day, so the comparison is by calendar day only.
                        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                        Date fecha1 = formateador.parse(fechaSelector);
                        Date date = new Date();
                        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
                        String fecha = dt.format(date);
                        Date fecha2 = formateador.parse(fecha);

                        // Past dates and today both send the validation through the same call;
                        // only a future date is refused with a message.
                        if (fecha1.before(fecha2) == true) {
                            valUrl = getResources().getString(R.string.url_tareaValidarTarea);
                            tareaValidarTarea(valUrl, String.valueOf(valIdAsignada), String.valueOf(year), String.valueOf(month), String.valueOf(day));

                        } else if (fecha2.before(fecha1) == true) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.msg_permitir_validar_tarea), Toast.LENGTH_SHORT).show();

                        } else {
                            valUrl = getResources().getString(R.string.url_tareaValidarTarea);
                            tareaValidarTarea(valUrl, String.valueOf(valIdAsignada), String.valueOf(year), String.valueOf(month), String.valueOf(day));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog closes after every outcome, including a parse exception, so the
                    // user never sees it stay open.
                    dialog.dismiss();
                }
            });
            // Cancel only closes the dialog; nothing is sent.
            btn_cancelar_validacion_tarea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * PROCESAR JSONOBJECT
         **/
        private void procesarTareaValidarTarea(JSONObject obj) {
            try {
                JSONObject jsonObject;
                String d;

                String valD = obj.getString("d");
                jsonObject = new JSONObject(valD);
                d = jsonObject.getString("d");
                result = jsonObject.getString("Result");

                try {
                    int valResult = Integer.parseInt(result);
                    switch (valResult) {
                        // CORRECTO
                        case 0:
                            // On success, reloads the week on screen (the fragment's static
                            // valUrl) after dropping its cached copy, so the data matches the
                            // week label kept by the flags.
                            loginStatus = true;
                            valUrl = TabSemanaFragment.valUrl;
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                            tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);
                            break;

                        // ERROR EN EL LLAMADO AL SERVICIO
                        default:
                            // Service-level failure: the grid is not reloaded, so it keeps showing
                            // the cell as not validated.
                            loginStatus = false;
                            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    // A non-numeric Result ends up here and also counts as a failed validation.
                    e.printStackTrace();
                    loginStatus = false;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        /**
         * TAREA  **
         */
        private void tareaValidarTarea(String url, String valIdAsignada, final String year, String month, String day) {

            try {
                // The cached entry for this URL is removed first, so the POST is never answered
                // from a stored reply.
                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(url);

                SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
                token = prefs.getString("Token", "");
                idCentro = prefs.getInt("IdCentro", 0);
                valIdCentro = String.valueOf(idCentro);

                JSONObject params = new JSONObject();

                // Builds the date object as JSON text with numeric fields and no padding. Example:
                // year Y, month 3, day 5 give {"Ano":Y,"Mes":3,"Dia":5}.
                String fecha = "{\"Ano\":" + year + ",\"Mes\":" + month + ",\"Dia\":" + day + "}";
                JSONObject json = null;
                try {
                    json = new JSONObject(fecha);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // IdAsignada is sent as a string, IdRepeticion as the string "0", and Fecha as a
                // nested object.
                params.put("IdAsignada", valIdAsignada);
                params.put("IdRepeticion", String.valueOf(0));
                params.put("Fecha", json);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {
                                procesarTareaValidarTarea(obj);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error toast uses the adapter's context rather than getActivity.
                        Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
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

                // Same 60 second timeout and default retry settings as the weekly request.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);

                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaValidarTarea);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * View references for one task row; getView creates a new one per bind and keeps it only for
     * that call.
     */
    static class ViewHolder {
        private TextView txt_hora_tabdia, txt_tarea_lun, txt_tarea_mar, txt_tarea_mie, txt_tarea_jue, txt_tarea_vie;
        private TextView txt_tarea_sab, txt_tarea_dom;
        private ImageView img_selector_tarea_validada_lunes, img_selector_tarea_validada_martes;
        private ImageView img_selector_tarea_validada_miercoles, img_selector_tarea_validada_jueves;
        private ImageView img_selector_tarea_validada_viernes, img_selector_tarea_validada_sabado;
        private ImageView img_selector_tarea_validada_domingo;
        private RelativeLayout contenedor_Lunes, contenedor_Martes, contenedor_Miercoles, contenedor_Jueves;
        private RelativeLayout contenedor_Viernes, contenedor_Sabado, contenedor_Domingo;
    }

    /** MOSTRAR AÑO Y MES DEL CALENDARIO **/
    private void representarFechaTextViewSemanaAnterior() {

        try {
            String valorMes = Funciones.obtenerFechaMes(diasSemanaPrev[0]);
            String mostrarFechaSem = calcularMes(valorMes) + " " + Funciones.obtenerFechaDia(diasSemanaPrev[0]) + "-"
                    + Funciones.obtenerFechaDia(diasSemanaPrev[6]) + " " + Funciones.obtenerFechaYear(diasSemanaPrev[0]);
            TareasFragment.currentMonth.setText(mostrarFechaSem);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same label rule for a Next fetch, using the dates set by the last Next click.
     */
    private void representarFechaTextViewSemanaPosterior() {
        try {
            String valorMes = Funciones.obtenerFechaMes(diasSemanaNext[0]);
            String mostrarFechaSem = calcularMes(valorMes) + " " + Funciones.obtenerFechaDia(diasSemanaNext[0]) + "-"
                    + Funciones.obtenerFechaDia(diasSemanaNext[6]) + " " + Funciones.obtenerFechaYear(diasSemanaNext[0]);
            TareasFragment.currentMonth.setText(mostrarFechaSem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same label rule for the current week, using the array computed in onCreateView.
     */
    private void representacionFechaTextViewSemanaActual() {

        try {
            String valorMes = Funciones.obtenerFechaMes(DiasSemanaActual[0]);
            String mostrarFechaSem = calcularMes(valorMes) + " " + Funciones.obtenerFechaDia(DiasSemanaActual[0]) + "-"
                    + Funciones.obtenerFechaDia(DiasSemanaActual[6]) + " " + Funciones.obtenerFechaYear(DiasSemanaActual[0]);
            TareasFragment.currentMonth.setText(mostrarFechaSem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a two-digit month string "01" to "12" onto the localized name, index 0 being January. A
     * value without the leading zero, such as "1", matches nothing and returns the name kept from
     * the previous call.
     */
    public String calcularMes(String valMes) {
        //MES
        if (valMes.equals("01")) {
            mes = meses[0];
        } else if (valMes.equals("02")) {
            mes = meses[1];
        } else if (valMes.equals("03")) {
            mes = meses[2];
        } else if (valMes.equals("04")) {
            mes = meses[3];
        } else if (valMes.equals("05")) {
            mes = meses[4];
        } else if (valMes.equals("06")) {
            mes = meses[5];
        } else if (valMes.equals("07")) {
            mes = meses[6];
        } else if (valMes.equals("08")) {
            mes = meses[7];
        } else if (valMes.equals("09")) {
            mes = meses[8];
        } else if (valMes.equals("10")) {
            mes = meses[9];
        } else if (valMes.equals("11")) {
            mes = meses[10];
        } else if (valMes.equals("12")) {
            mes = meses[11];
        }

        return mes;
    }

    /**
     * Each time the fragment resumes it goes back to the current week: flags and offset reset,
     * valUrl rebuilt from the current-week base, then a fetch. The cache is not cleared here, so a
     * stored reply for this URL is shown without a network call.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Public static flag raised on every resume; this class only sets it.
        eliminarCacheTabSemanal = true;
        semanaActual = true;
        semanaAnterior = false;
        semanaPosterior = false;
        weekDaysCount = 0;
        // Same query layout as Prev and Next, Monday as the start date and Sunday as the end, on
        // the plain base URL; because it is stored in the static valUrl, later refreshes and
        // validations reload this week.
        valUrl = getResources().getString(R.string.url_tareaConsultaListadoTareasSemanal) + Funciones.obtenerFechaYear(DiasSemanaActual[0])
                + "&mi=" + Funciones.obtenerFechaMes(DiasSemanaActual[0])
                + "&di=" + Funciones.obtenerFechaDia(DiasSemanaActual[0])
                + "&yf=" + Funciones.obtenerFechaYear(DiasSemanaActual[6])
                + "&mf=" + Funciones.obtenerFechaMes(DiasSemanaActual[6])
                + "&df=" + Funciones.obtenerFechaDia(DiasSemanaActual[6]);

        tareaConsultaListadoTareasSemanal(valUrl, String.valueOf(valIdPerfil), String.valueOf(valIdTecnico), semanaActual, semanaAnterior, semanaPosterior);
    }

}
