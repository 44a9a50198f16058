/*
 * Shows a number for each room at each opening hour of a chosen day, and lets the user change one
 * of those numbers. A POST query returns rooms, opening hours and per-hour counts. The reply is
 * parsed into three lists, and an hour grid is built from the opening range. Picking an hour joins
 * the rooms with that hour's counts in the room grid; picking a room fills a side panel whose
 * accept button posts a new count and, on success, patches the local counts and rebuilds the grid.
 * Day queries read the Volley cache first, while a date picked in the dialog always goes to the
 * network, and every request carries a tag so onStop and onDestroy can cancel it.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources.NotFoundException;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_Aforos_ListClases;
import com.Zaltalin.TgTablet.Adapter.Adapter_Aforos_ListHoras;
import com.Zaltalin.TgTablet.Aforos.Model_AperturaCierre_WS;
import com.Zaltalin.TgTablet.Aforos.Model_Asistencia_WS;
import com.Zaltalin.TgTablet.Aforos.Model_ListClases;
import com.Zaltalin.TgTablet.Aforos.Model_ListHoras;
import com.Zaltalin.TgTablet.Aforos.Model_Salas_WS;
import com.Zaltalin.TgTablet.Aforos.ThreePaneLayout;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Cache.Entry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves as the listener for both the date field and the arrow container, so a tap on
 * either opens the date dialog.
 */
public class AforosFragment extends Fragment implements OnClickListener {

    private RelativeLayout contenedor_flecha_down_spinner_perfiles;

    /**
     * Pattern "dd / MM / yyyy" with spaces around the slashes. Other methods slice the field text
     * at fixed positions (0–2, 5–7, 10–14), so they depend on exactly this layout.
     */
    private SimpleDateFormat formatter;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    private int startDay;
    private int startMonth;
    private int startYear;
    private int endDay;
    private int endMonth;
    private int endYear;

    private EditText txt_campo_fecha_clases;
    private EditText txt_titulo_num_aforo;

    private JazzyGridView list_horas;
    private JazzyGridView list_clases;

    private Adapter_Aforos_ListHoras adapter;
    private Adapter_Aforos_ListClases adapter2;

    /**
     * Hour labels backing the hour grid, one "HH:00" entry per opening hour.
     */
    private ArrayList<Model_ListHoras> values;
    /**
     * Rooms that have a count row for the selected hour, holding that row's count.
     */
    private ArrayList<Model_ListClases> contenido;
    /**
     * One entry per room with count "0"; entries whose title matches a room in contenido are
     * removed before merging.
     */
    private ArrayList<Model_ListClases> contenidoListClases;
    /**
     * Merged list given to the room adapter: rooms with a count first, then the rest at "0".
     */
    private ArrayList<Model_ListClases> valListClases;

    /**
     * Last "Result" code read from any reply; "0" means success and "5" gets its own message.
     */
    private String result;
    private String val_txt_titulo_num_aforo;
    /**
     * Label of the hour last tapped, such as "09:00". It is used to match count rows by exact
     * string, and it is parsed again when a change is posted.
     */
    private String valItemHora;

    /**
     * Shared URL holder. The accept handler points it at the modify URL and the success handler
     * sets it back to the query URL.
     */
    private String valUrl;
    private String valTituloClaseConfig;
    private String valNumAforoTotal;

    /**
     * Overwritten on every room loop iteration in cargarListadoClases, so afterwards it holds the
     * last room's id.
     */
    private int idSala;
    private int idCentro;
    private String valIdCentro;

    private ProgressDialog pd;

    /**
     * Read again from preferences before each request so the headers carry the current value.
     */
    private String token;

    private RelativeLayout contenedor_edit_config;
    private SwipeRefreshLayout swipe;

    /**
     * Rooms, opening ranges and count rows from the latest successful day reply. Each successful
     * reply replaces all three lists.
     */
    private ArrayList<Model_Salas_WS> listDatosSalas;
    private ArrayList<Model_AperturaCierre_WS> listDatosAperturaCierre;
    private ArrayList<Model_Asistencia_WS> listDatosAsistencia;
    private Button btn_aceptar;
    private Button btn_cancelar;
    /**
     * Text of the date field as it was when the view was created; refresh, cancel and onStart pass
     * it on.
     */
    private String fechaActual;
    /**
     * Moment taken at view creation; cancel in the date dialog puts the field back to this day.
     */
    private Calendar now;

    private TextView txt_campo_hora;
    private TextView txt_titulo_sala;
    private TextView txt_personas;
    private TextView txt_titulo_1;
    private TextView txt_titulo_2;

    private EditText edit_BuscarClases_Aforos;
    private static boolean isLeftShowing = true;
    static boolean errored = false;

    private ThreePaneLayout root;
    /**
     * Request tag for the cached day query, used by cancelPendingRequests in onStop and onDestroy.
     */
    private String tareaConsultaAforoClases = "tareaConsultaAforoClases";
    private boolean loginStatus = false;
    private boolean centroNoApertura;

    /**
     * Tag for the day query started from the date dialog; only onDestroy cancels it.
     */
    private String tareaConsultaAforoClases_ComboFecha = "tareaConsultaAforoClases_ComboFecha";
    /**
     * Tag for the change request; onStop and onDestroy both cancel it.
     */
    private String tareaModificarNumeroAforo = "tareaModificarNumeroAforo";

    /**
     * Checked before sliding the edit panel in; this class only ever assigns it false.
     */
    private boolean flag = false;
    /**
     * Set by onStop and never cleared, so onStart's retry check relies on adapter too.
     */
    private boolean detenido = false;
    /**
     * First and last opening hour. They keep their earlier values if a reply has no opening rows,
     * and both start at 0.
     */
    private int horarioMin;
    private int horarioMax;
    /**
     * Room id of the item last tapped in the room grid; the change request and the local patch
     * both use it.
     */
    private int idSalaAsignada;
    private boolean removerCache = false;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }//Fin onCreate

    /**
     * Builds the view, sets the date field to today and starts the first day query. The swipe
     * gesture can later force a fresh query from the network.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Carga los componentes de la interfaz de usuario
        View view = inflater.inflate(R.layout.fragment_aforos, container, false);

        // Keeps the soft keyboard closed when the screen opens, even though the search box is an
        // EditText.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        cabecera(view);


        values = new ArrayList<Model_ListHoras>();
        contenido = new ArrayList<Model_ListClases>();
        contenidoListClases = new ArrayList<Model_ListClases>();
        valListClases = new ArrayList<Model_ListClases>();


        // Declaración de componentes del layout CONFIGURACIÓN
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana, R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);
        txt_campo_fecha_clases = (EditText) view.findViewById(R.id.txt_campo_fecha_clases);
        Funciones.setFont(this.getActivity(), txt_campo_fecha_clases);

        // The field is filled with today's date in the format above, and fechaActual is read from
        // this text further down.
        Locale loc = new Locale("spa", "ESP");
        formatter = new SimpleDateFormat("dd / MM / yyyy", loc);
        now = Calendar.getInstance();
        txt_campo_fecha_clases.setText(formatter.format(now.getTime()));

        // Obtiene la fecha actual
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // Both this field and the arrow container below route to onClick, which only opens the
        // date dialog.
        txt_campo_fecha_clases.setOnClickListener(this);

        contenedor_flecha_down_spinner_perfiles = (RelativeLayout) view.findViewById(R.id.contenedor_flecha_down_spinner_perfiles);
        contenedor_flecha_down_spinner_perfiles.setOnClickListener(this);


        edit_BuscarClases_Aforos = (EditText) view.findViewById(R.id.edit_BuscarClases_Aforos);
        Funciones.setFont(this.getActivity(), edit_BuscarClases_Aforos);

        // Filters the room grid as the user types, using the filter of the current room adapter.
        edit_BuscarClases_Aforos.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // cuando edittext cambia realizaremos la búsqueda en la lista
                try {
                    // adapter2 exists only after an hour has been tapped; typing before that
                    // throws here, and the catch just prints it.
                    adapter2.getFilter().filter(cs.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        root = (ThreePaneLayout) view.findViewById(R.id.root);
        list_horas = (JazzyGridView) view.findViewById(R.id.list_horas);
        list_clases = (JazzyGridView) view.findViewById(R.id.list_clases);


        // Declaración de componentes del layout EDIT CONFIGURACIÓN
        contenedor_edit_config = (RelativeLayout) view.findViewById(R.id.contenedor_edit_config);

        // The edit panel stays hidden until a room is tapped, and becomes visible again there
        // before its slide-in.
        contenedor_edit_config.setVisibility(View.INVISIBLE);

        ColorDrawable divcolor = new ColorDrawable(this.getActivity().getResources().getColor(R.color.divider_listview_claro));


        // First load for today. With a cache entry under the query URL the reply is processed at
        // once, with no modal and no network call.
        try {
            fechaActual = txt_campo_fecha_clases.getText().toString();
            valUrl = getResources().getString(R.string.url_tareaConsultarAforoClases);
            tareaConsultaAforoClases(valUrl, fechaActual);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull to refresh deletes the cached reply first, so tareaConsultaAforoClases takes the
        // network branch instead of reprocessing the old data.
        swipe.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipe.setRefreshing(true);
                valUrl = getResources().getString(R.string.url_tareaConsultarAforoClases);
                ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                // Passes fechaActual, but the request body is built from the date field's current
                // text.
                tareaConsultaAforoClases(valUrl, fechaActual);
                flag = false;
            }
        });

        return view;
    }//Fin onCreateView

    /**
     * Styles the activity's action bar: title text, a transparent logo, the header colour,
     * home-as-up, and a right-aligned custom image.
     */
    private void cabecera(View view) {

        // Looks up the platform's action_bar_title id inside this fragment's view; if it isn't
        // found the lookup gives null, and the styling at the end is skipped.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) view.findViewById(titleId);

        String title = getResources().getString(R.string.txt_aforos);

        // change the title
        getActivity().getActionBar().setTitle(title);

        ColorDrawable color = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        getActivity().getActionBar().setLogo(color);
        getActivity().getActionBar().setDisplayShowHomeEnabled(true);

        getActivity().getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.color.f_Cabecera_tg));
        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        // ORs DISPLAY_SHOW_CUSTOM into the current options so home and title display stay as set
        // above.
        getActivity().getActionBar().setDisplayOptions(
                getActivity().getActionBar().getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);

        ImageView imageView = new ImageView(getActivity().getActionBar().getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.img_tg_cabecera_action_bar);

        // Wraps the image, pinned right and vertically centred, with a 20 px right margin.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = 20;
        imageView.setLayoutParams(layoutParams);
        getActivity().getActionBar().setCustomView(imageView);

        // Only colours and resizes the title when the lookup above found a view.
        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            titleActionBar.setTextSize(30);
        }

    }//Fin cabecera

    // Lógica de los eventos de elementos view
    @Override
    public void onClick(View v) {
        // Muestra el DatePicker al hacer click
        showDatePicker();

    }//Fin onClick

    // Muestra y gestiona el Date picker
    public void showDatePicker() {

        // Dialog without a title that holds a DatePicker capped at the current moment. Accept
        // reloads the chosen day from the network; cancel goes back to today from the
        // cache-cleared query.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // lleva el contenido del layout del selector
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.datepicker_layout, null);

        final DatePicker dpStartDate = (DatePicker) view.findViewById(R.id.dpStartDate);

        final Button btn_validar_fecha = (Button) view.findViewById(R.id.btn_validar_fecha);
        final Button btn_cancelar_fecha = (Button) view.findViewById(R.id.btn_cancelar_fecha);

        TextView txt_title_cabecera_alert = (TextView) view.findViewById(R.id.txt_title_cabecera_alert);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Funciones.setFont(getActivity(), txt_title_cabecera_alert);

        dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);

        txt_title_cabecera_alert.setText(getResources().getString(R.string.msg_seleccionar_fecha));
        Funciones.setFont(getActivity(), txt_title_cabecera_alert);

        // obtiene la fecha del sistema
        Date date = new Date();

        // limita la fecha máxima a la del sistema
        dpStartDate.setMaxDate(date.getTime());

        // Uses reflection to reach the DatePicker's private spinner container and recolour each
        // NumberPicker divider. If the field is missing or a cast fails, the catch leaves the
        // picker's default look.
        try {
            Field[] datePickerFields = dpStartDate.getClass()
                    .getDeclaredFields();

            for (Field field : datePickerFields) {
                if ("mSpinners".equals(field.getName())) {
                    field.setAccessible(true);
                    Object dayPicker = new Object();
                    dayPicker = field.get(dpStartDate);
                    // The three children are taken as month, day and year, but each gets the same
                    // divider, so their real order doesn't change the result.
                    NumberPicker monthPick = (NumberPicker) ((LinearLayout) dayPicker)
                            .getChildAt(0);
                    NumberPicker dayPick = (NumberPicker) ((LinearLayout) dayPicker)
                            .getChildAt(1);
                    NumberPicker yearPick = (NumberPicker) ((LinearLayout) dayPicker)
                            .getChildAt(2);
                    setDividerColor(monthPick);
                    setDividerColor(dayPick);
                    setDividerColor(yearPick);

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Writes the chosen date into the field in "dd / MM / yyyy" form, then queries that day.
        // It hides the edit panel and empties the room grid, because the old selection no longer
        // applies.
        btn_validar_fecha.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Obtiene la fecha seleccionada y la muestra en el EditText
                try {
                    // Disabled straight away so further taps do nothing until the dialog is
                    // dismissed at the end of this handler.
                    btn_validar_fecha.setEnabled(false);
                    // These locals shadow the fields of the same names, so the fields startYear,
                    // startMonth and startDay are left unchanged.
                    int  startYear = dpStartDate.getYear();
                    int startMonth = dpStartDate.getMonth();
                    int startDay = dpStartDate.getDayOfMonth();

                    // El texto debe seguir el formato "dd / MM / yyyy"
                    String textoDia = startDay < 10 ? "0" + startDay : String.valueOf(startDay);

                    // getMonth is zero-based, so a value below 9 is months 1 to 9 and needs a
                    // leading zero: 8 becomes "09" and 9 becomes "10".
                    if (startMonth < 9) {

                        txt_campo_fecha_clases.setText(textoDia + " / " + "0"
                                + (startMonth + 1) + " / " + startYear);

                    } else {
                        txt_campo_fecha_clases.setText(textoDia + " / "
                                + (startMonth + 1) + " / " + startYear);
                    }

                    // LLAMA A LA TAREA
                    try {
                        valUrl = getResources().getString(
                                R.string.url_tareaConsultarAforoClases);
                        // This path has no cache lookup; it always posts a request for the date
                        // now in the field.
                        tareaConsultaAforoClases_ComboFecha(valUrl);
                        Funciones.slideToRight(contenedor_edit_config);

                        // Clears the room grid, since its rows belong to the previous day and
                        // hour.
                        list_clases.setAdapter(null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Puts the field back to the view-creation day, hides the edit panel and empties the room
        // grid.
        btn_cancelar_fecha.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Cancel goes back to the date held in now, taken at view creation. It drops
                    // the cached entry first, so the reload always goes to the network.
                    txt_campo_fecha_clases.setText(formatter.format(now.getTime()));
                    // LLAMA A LA TAREA
                    try {
                        valUrl = getResources().getString(
                                R.string.url_tareaConsultarAforoClases);
                        ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
                        // Since the cache entry was just removed, this takes the network branch
                        // and the modal is shown.
                        tareaConsultaAforoClases(valUrl, fechaActual);
                        Funciones.slideToRight(contenedor_edit_config);

                        list_clases.setAdapter(null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // display the dialog
        dialog.show();

    }// Fin showDatePicker

    // Indicar color del selection divider del Number Picker del DatePicker
    private void setDividerColor(NumberPicker picker) {
        // Reflectively replaces NumberPicker's private selection divider drawable. If no field has
        // that name, the loop ends and nothing changes.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class
                .getDeclaredFields();

        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(
                            R.drawable.customdivider_datepicker));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }// Fin setDividerColor

    /**
     * Parses a day reply and, on success, rebuilds the hour grid and wires hour taps to build the
     * room grid. The body is double encoded: "d" is a JSON string holding "Result" and another
     * JSON string "d" with the Salas, AperturaCierre and Asistencia arrays.
     */
    private void procesarTareaConsultarAforoClases(JSONObject obj){
        try {
            // Each nested level is a string, so each one is parsed again with new JSONObject.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            // Stops the pull-to-refresh spinner whatever the result, as long as the outer parse
            // got this far.
            if (swipe.isRefreshing()) {
                swipe.setRefreshing(false);
            }

            // "0" is success, "5" shows msg_exception4, and any other code shows the generic error
            // toast.
            if (result.equals("0")) {

                loginStatus = true;
                JSONObject vald = new JSONObject(d);
                JSONArray jsonArraySalas = vald.getJSONArray("Salas");
                JSONArray jsonArrayAperturaCierre = vald.getJSONArray("AperturaCierre");
                JSONArray jsonArrayAsistencia = vald.getJSONArray("Asistencia");

                // Salas
                listDatosSalas = new ArrayList<Model_Salas_WS>();
                listDatosAperturaCierre = new ArrayList<Model_AperturaCierre_WS>();
                listDatosAsistencia = new ArrayList<Model_Asistencia_WS>();

                for (int i = 0; i < jsonArraySalas.length(); i++) {

                    JSONObject jsObjSalas = jsonArraySalas.getJSONObject(i);

                    Model_Salas_WS msWS = new Model_Salas_WS(jsObjSalas);

                    listDatosSalas.add(msWS);
                }

                // AperturaCierre

                for (int j = 0; j < jsonArrayAperturaCierre.length(); j++) {

                    JSONObject jsObjAperCierre = jsonArrayAperturaCierre.getJSONObject(j);

                    Model_AperturaCierre_WS macWS = new Model_AperturaCierre_WS(jsObjAperCierre);

                    listDatosAperturaCierre.add(macWS);

                }//Fin For

                //Asistencia

                for (int k = 0; k < jsonArrayAsistencia.length(); k++) {

                    JSONObject jsObjAsist = jsonArrayAsistencia.getJSONObject(k);

                    Model_Asistencia_WS maWS = new Model_Asistencia_WS(jsObjAsist);

                    listDatosAsistencia.add(maWS);

                }//Fin For

                centroNoApertura = false;
                // Cargo los valores obj_list_horas con horas de apertura/cierre

                try {

                    // Each pass overwrites both bounds, so only the last opening row counts; with
                    // no rows the previous bounds stay.
                    for (int i = 0; i < listDatosAperturaCierre.size(); i++) {

                        Model_AperturaCierre_WS maWS = listDatosAperturaCierre.get(i);

                        horarioMin = maWS.getMin();

                        horarioMax = maWS.getMax();

                    }

                    // Clears the list in place, so the old hour adapter, still holding this same
                    // list, is then replaced by a new one.
                    values.clear();

                    // Inclusive range padded to two digits: min 7 and max 10 give "07:00",
                    // "08:00", "09:00" and "10:00".
                    for (int i = horarioMin; i < (horarioMax + 1); i++) {

                        if (i < 10) {
                            values.add(new Model_ListHoras("0" + i + ":" + "00"));
                        } else {
                            values.add(new Model_ListHoras(i + ":" + "00"));
                        }

                    }

                    adapter = new Adapter_Aforos_ListHoras(getActivity(), values);
                    list_horas.setAdapter(adapter);

                    // Tapping an hour records its label, rebuilds the merged room list and gives
                    // it to a new room adapter.
                    list_horas.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            try {

                                Model_ListHoras itemH = (Model_ListHoras) adapter.getItem(position);

                                valItemHora = itemH.getTxtHora();

                                // cargarListadoClases must run before the adapter is created,
                                // because it refills valListClases in place from the chosen hour.
                                cargarListadoClases();
                                listenerListadoClases();
                                adapter2 = new Adapter_Aforos_ListClases(getActivity(), valListClases);
                                list_clases.setAdapter(adapter2);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.equals("5")) {
                // Shows msg_exception4 and leaves the hour grid and lists as they were.
                centroNoApertura = true;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception4), Toast.LENGTH_SHORT).show();
            } else {
                // Any other code shows the generic error toast and likewise leaves the grids
                // untouched.
                loginStatus = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e) {
            // Any parse failure ends here with the generic toast; getStackTrace only returns the
            // trace, so nothing is logged.
            e.getStackTrace();
            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    //Método de llamado a la tarea consultarAforoClases
    private void tareaConsultaAforoClases (String url, String fecha){
        // Day query. It uses the cached reply for this URL when Volley has one; otherwise it posts
        // the date field text with the auth headers and handles the reply in
        // procesarTareaConsultarAforoClases.
        try{
            // Get datos de conexión de Preferencias
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario",Context.MODE_PRIVATE);
            // Missing preferences give an empty token and centre id 0, and the request is still
            // sent with those values.
            token = prefs.getString("Token", "");

            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            // The cache is keyed by the URL only, so any date's cached reply is reused here until
            // something removes it.
            Entry entry = cache.get(url);

            if(entry!= null)
            {
                try
                {
                    // The cached bytes are decoded as UTF-8 and go through the same parser as a
                    // live reply, on the calling thread.
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarTareaConsultarAforoClases(obj);
                }
                catch (UnsupportedEncodingException e) {e.printStackTrace();}
            }
            else{
                // The body uses the field text as shown, "dd / MM / yyyy", unlike the dialog and
                // change requests, which reorder it.
                String s1     = txt_campo_fecha_clases.getText().toString();
                //Paso los parámetros que me van a hacer falta para el JSON
                JSONObject params = new JSONObject();
                params.put("Fecha", s1);

                // The modal is shown here and closed through the static ModalCargandoGenerico.pd
                // in both listeners.
                ModalCargandoGenerico.modalCargandoContext(getActivity());

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url, params,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject obj){
                                ModalCargandoGenerico.pd.dismiss();
                                procesarTareaConsultarAforoClases(obj);
                            }

                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        ModalCargandoGenerico.pd.dismiss();
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    }

                }) {
                    // Every request in this class sends the same three headers: the stored token,
                    // the centre id as text, and a fixed origin value.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        // Hash Map para los headers
                        HashMap<String, String> headers = new HashMap<String, String>();

                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen", "tgtablet");

                        return headers;

                    }
                };

                // 60000 ms socket timeout, with Volley's default retry count and backoff
                // multiplier.
                int socketTimeout = 60000;// 60 segundos - cambiar el valor Si se necesita mas tiempo para completar la
                // transacción
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

                jsonObjReq.setRetryPolicy(policy);

                // Añade el array de peticiones JSON a la cola para ser ejecutado
                ApplicationSingleton.getInstance().addToRequestQueue(
                        jsonObjReq, tareaConsultaAforoClases);
            }
        }catch (Exception e) {
            e.getStackTrace();
        }
    }//Fin tareaConsultaAforoClases

    /**
     * Fills valListClases for valItemHora with every room once, except that a room with several
     * matching count rows appears once per row. Rooms with a count for that hour come first with
     * their value, and the rest follow at "0".
     */
    private void cargarListadoClases(){

        try{
            list_clases.setVisibility(View.VISIBLE);

            // All three lists are reused in place, since adapters built earlier hold valListClases
            // itself.
            contenido.clear();
            contenidoListClases.clear();
            valListClases.clear();

            // For each room, adds a "0" placeholder and collects every count row that matches both
            // the room id and the hour label.
            for (int i = 0; i < listDatosSalas.size(); i++) {

                Model_Salas_WS item1 = listDatosSalas.get(i);
                idSala = item1.getIdSala();
                String nombreSala = item1.getSala();

                contenidoListClases.add(new Model_ListClases(nombreSala, String.valueOf(0), idSala));


                try{
                    for (int j = 0; j < listDatosAsistencia.size(); j++) {

                        Model_Asistencia_WS item2 = listDatosAsistencia.get(j);

                        int idSalaAsistencia = item2.getIdSala();
                        int valAsistencia = item2.getAsistencia();
                        String hora = item2.getHora();


                        // The hour must match the label exactly. Rooms A (id 1) and B (id 2), with
                        // B counting 12 at "09:00", give contenido [B 12] when "09:00" is chosen.
                        if((idSala == idSalaAsistencia) &&

                                (valItemHora.equals(hora))){

                            contenido.add(new Model_ListClases(nombreSala, String.valueOf(valAsistencia), idSalaAsistencia));

                        }
                    }//Fin for
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }//Fin for

            try{

                // Drops placeholders whose title equals a title in contenido. The match is by room
                // name, not id, so two rooms with the same name both lose their placeholder.
                Iterator<Model_ListClases> it = contenidoListClases.iterator();

                while (it.hasNext()) {

                    Model_ListClases ml = it.next();

                    for (int k = 0; k < contenido.size(); k++) {

                        String tituloClase2 = contenido.get(k).getTituloClase();

                        if (tituloClase2.equals(ml.getTituloClase())) {

                            it.remove();
                            break;
                        }

                    }//Fin For

                }//Fin While

            }catch (Exception e) {
                e.printStackTrace();
            }

            // Continuing the example, placeholders [A 0, B 0] lose B, so the merged list is [B 12,
            // A 0].
            valListClases.addAll(contenido);
            valListClases.addAll(contenidoListClases);

        }catch (Exception e) {
            e.printStackTrace();
        }

    }//FFn cargarListadoClases

    /**
     * Wires room taps: the chosen room's count, name and id go into the edit panel, and its cancel
     * and accept buttons are rebound.
     */
    private void listenerListadoClases(){

        list_clases.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                try {

                    // Reads from adapter2 rather than valListClases, so the position refers to the
                    // filtered rows when a search is active.
                    Model_ListClases item = (Model_ListClases) adapter2.getItem(position);

                    valNumAforoTotal = item.getNumAforo();
                    valTituloClaseConfig = item.getTituloClase();
                    idSalaAsignada = item.getIdSala();

                    // Panel views are found through root on every tap; font setup runs again each
                    // time.
                    txt_campo_hora = (TextView) root.findViewById(R.id.txt_campo_hora);
                    txt_campo_hora.setText(valItemHora);
                    Funciones.setFont(getActivity(), txt_campo_hora);

                    txt_titulo_sala = (TextView) root.findViewById(R.id.txt_titulo_sala);
                    txt_titulo_sala.setText(valTituloClaseConfig);
                    Funciones.setFont(getActivity(), txt_titulo_sala);

                    txt_titulo_num_aforo = (EditText) root.findViewById(R.id.txt_titulo_num_aforo);

                    Funciones.setFont(getActivity(), txt_titulo_num_aforo);
                    txt_titulo_num_aforo.setText(valNumAforoTotal);

                    txt_personas = (TextView) root.findViewById(R.id.txt_personas);
                    Funciones.setFont(getActivity(), txt_personas);

                    txt_titulo_1 = (TextView) root.findViewById(R.id.txt_titulo_1);
                    Funciones.setFont(getActivity(), txt_titulo_1);

                    txt_titulo_2 = (TextView) root.findViewById(R.id.txt_titulo_2);
                    Funciones.setFont(getActivity(), txt_titulo_2);

                    //Efecto para mostrar la columna de configuración
                    if (!flag) {
                        // Visible first so the slide-in can be seen. flag is never set true in
                        // this class, so this runs on every tap.
                        contenedor_edit_config.setVisibility(View.VISIBLE);
                        Funciones.slideToLeft(contenedor_edit_config);
                    }

                    // Cancel restores the count the tapped room had, discarding whatever was
                    // typed.
                    btn_cancelar = (Button) root.findViewById(R.id.btn_cancelar);
                    btn_cancelar.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            txt_titulo_num_aforo.setText(valNumAforoTotal);
                        }
                    });

                    // Accept stores the typed value for the change request and for the local
                    // update that follows success.
                    btn_aceptar = (Button) root.findViewById(R.id.btn_aceptar);
                    btn_aceptar.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            val_txt_titulo_num_aforo = txt_titulo_num_aforo.getText().toString();

                            // valUrl now holds the modify URL; the success handler sets it back to
                            // the query URL.
                            valUrl = getResources().getString(R.string.url_tareaModificarNumeroAforos);

                            tareaModificacionNumeroAforo (valUrl, fechaActual);

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }//Fin listenerListadoClases

    /**
     * Applies a successful change locally, without a new query. It updates or adds the count row
     * for the selected room and hour, then rebuilds the room grid.
     */
    private void refrescarListadoClases(){

        try {

            // Stays true unless a row for the same room id and hour label is found below.
            boolean salaSinAsistenciaPrevia = true;

            for (int j = 0; j < listDatosAsistencia.size(); j++) {

                Model_Asistencia_WS item2 = listDatosAsistencia.get(j);

                if ((item2.getIdSala() == idSalaAsignada) &&

                        (item2.getHora().equals(valItemHora))) {

                    // A value that isn't an integer throws NumberFormatException; the outer catch
                    // prints it and the grid isn't rebuilt.
                    item2.setAsistencia(Integer.parseInt(val_txt_titulo_num_aforo));
                    salaSinAsistenciaPrevia = false;
                    break;
                }

            }//Fin for

            // No row existed for this room and hour, so a new one is added.
            if(salaSinAsistenciaPrevia){

                String nombreSalaACrear="";

                for (int i = 0; i < listDatosSalas.size(); i++) {

                    Model_Salas_WS item = listDatosSalas.get(i);

                    if ((item.getIdSala() == idSalaAsignada)) {

                        nombreSalaACrear = item.getSala();
                        break;
                    }

                }//Fin for

                // The new row carries the room id and the valItemHora label, which is exactly what
                // cargarListadoClases matches on, so the room moves to the "with count" group.
                listDatosAsistencia.add(new Model_Asistencia_WS(0,idSalaAsignada,"",Integer.parseInt(val_txt_titulo_num_aforo),valItemHora,0));
            }

            // Rebuilds the merged list and sets a fresh adapter; any text in the search box is not
            // applied again to the new adapter.
            cargarListadoClases();
            adapter2 = new Adapter_Aforos_ListClases(getActivity(), valListClases);
            list_clases.setAdapter(adapter2);

        }catch (Exception e) {
            e.printStackTrace();
        }

    }//FFn refrescarListadoClases


    /**
     * Same parsing as procesarTareaConsultarAforoClases, with these differences: it doesn't stop
     * the swipe spinner, doesn't reset centroNoApertura on success, and gives the hour grid a new
     * list instead of clearing the old one.
     */
    private void procesarTareaConsultaAforoClases_ComboFecha(JSONObject obj){
        try {

            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            // The same double-encoded layout: outer "d" string, inner "Result" and "d".
            result = jsonObject.getString("Result");


            // Codes are handled as in the other parser: "0" success, "5" msg_exception4, anything
            // else the generic toast.
            if (result.equals("0")) {

                loginStatus = true;
                JSONObject vald = new JSONObject(d);
                JSONArray jsonArraySalas = vald.getJSONArray("Salas");
                JSONArray jsonArrayAperturaCierre = vald.getJSONArray("AperturaCierre");
                JSONArray jsonArrayAsistencia = vald.getJSONArray("Asistencia");

                // Salas
                listDatosSalas = new ArrayList<Model_Salas_WS>();
                listDatosAperturaCierre = new ArrayList<Model_AperturaCierre_WS>();
                listDatosAsistencia = new ArrayList<Model_Asistencia_WS>();

                for (int i = 0; i < jsonArraySalas.length(); i++) {

                    JSONObject jsObjSalas = jsonArraySalas.getJSONObject(i);

                    Model_Salas_WS msWS = new Model_Salas_WS(jsObjSalas);

                    listDatosSalas.add(msWS);
                }

                // AperturaCierre

                for (int j = 0; j < jsonArrayAperturaCierre.length(); j++) {

                    JSONObject jsObjAperCierre = jsonArrayAperturaCierre.getJSONObject(j);

                    Model_AperturaCierre_WS macWS = new Model_AperturaCierre_WS(jsObjAperCierre);

                    listDatosAperturaCierre.add(macWS);

                }//Fin For

                //Asistencia

                for (int k = 0; k < jsonArrayAsistencia.length(); k++) {

                    JSONObject jsObjAsist = jsonArrayAsistencia.getJSONObject(k);

                    Model_Asistencia_WS maWS = new Model_Asistencia_WS(jsObjAsist);

                    listDatosAsistencia.add(maWS);

                }//Fin For

                try {

                    for (int i = 0; i < listDatosAperturaCierre.size(); i++) {

                        Model_AperturaCierre_WS maWS = listDatosAperturaCierre.get(i);

                        horarioMin = maWS.getMin();

                        horarioMax = maWS.getMax();

                    }

                    // A new list object, so the previous hour adapter keeps its own list
                    // untouched.
                    values = new ArrayList<Model_ListHoras>();

                    for (int i = horarioMin; i < (horarioMax + 1); i++) {

                        if (i < 10) {
                            values.add(new Model_ListHoras("0" + i + ":" + "00"));
                        } else {
                            values.add(new Model_ListHoras(i + ":" + "00"));
                        }

                    }

                    adapter = new Adapter_Aforos_ListHoras(getActivity(), values);
                    list_horas.setAdapter(adapter);

                    // Same hour tap flow; here the room listener is attached after the adapter,
                    // which makes no difference to the result.
                    list_horas.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            try {
                                Model_ListHoras itemH = (Model_ListHoras) adapter.getItem(position);

                                valItemHora = itemH.getTxtHora();

                                cargarListadoClases();

                                adapter2 = new Adapter_Aforos_ListClases(getActivity(), valListClases);
                                list_clases.setAdapter(adapter2);

                                listenerListadoClases();

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (result.equals("5")) {
                // Only sets the flag and shows msg_exception4; the grids stay as they were.
                centroNoApertura = true;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception4), Toast.LENGTH_SHORT).show();
            } else {
                loginStatus = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Day query from the date dialog. It never reads the cache, it reorders the field date, and it
     * posts with the tag that only onDestroy cancels.
     */
    private void tareaConsultaAforoClases_ComboFecha (String url){
        try {

            // Get datos de conexión de Preferencias
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario",Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");

            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            String s1 = txt_campo_fecha_clases.getText().toString();

            // Characters 0–1 of the field text are the day, 5–6 the month and 10–13 the year. Text
            // that is shorter or laid out differently throws, and the catch only swallows it.
            String years  = s1.substring(10, 14);
            String month  = s1.substring(5, 7);
            String day    = s1.substring(0, 2);

            // Sends the date as "yyyy / MM / dd", spaces around slashes included.
            String fecha = years + " / " + month + " / " + day;

            //Paso los parámetros que me van a hacer falta para el JSON
            JSONObject params = new JSONObject();
            params.put("Fecha", fecha);

            // The modal helper needs the host as MainActivity; under any other host the cast
            // throws before the request is built.
            MainActivity main = (MainActivity) getActivity();
            ModalCargandoGenerico.modalCargando(getActivity(), main);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject obj) {

                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaConsultaAforoClases_ComboFecha(obj);
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Unlike the day query's error path, this one leaves the swipe spinner alone.
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }

            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Hash Map para los headers
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");

                    return headers;

                }
            };

            int socketTimeout = 60000;// 60 segundos - cambiar el valor Si se necesita mas tiempo para completar la
            // transacción
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            // Same 60 s timeout and default retry settings as the other requests.
            jsonObjReq.setRetryPolicy(policy);

            // Añade el array de peticiones JSON a la cola para ser ejecutado
            ApplicationSingleton.getInstance().addToRequestQueue(
                    jsonObjReq, tareaConsultaAforoClases_ComboFecha);

        } catch (Exception e) {
            e.getStackTrace();
        }

    }//Fin tareaConsultaAforoClases_ComboFecha

    /**
     * Handles the change reply. On success it deletes the cached day reply, so a later load
     * fetches the new numbers, and it patches the local lists; otherwise it shows the generic
     * error toast.
     */
    private void procesarTareaModificacionNumeroAforo(JSONObject obj){
        try {

            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0")) {
                loginStatus = true;

                try{

                    // Points valUrl back at the query URL. The accept handler set it to the modify
                    // URL.
                    valUrl = getResources().getString(R.string.url_tareaConsultarAforoClases);

                    // Removes the query URL's entry, because the cached day reply still holds the
                    // old count.
                    Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
                    cache.remove(valUrl);

                    // Updates the lists held in memory so the grid shows the new value without
                    // another request.
                    refrescarListadoClases();

                    removerCache = false;

                }catch (Exception e) {
                    e.printStackTrace();
                }

            }else{

                // Any non-"0" code, including "5", gets the generic toast here, and the local
                // lists are not changed.
                loginStatus = false;

                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one changed count for the selected room and hour on the day in the date field. The
     * reply goes to procesarTareaModificacionNumeroAforo under the tareaModificarNumeroAforo tag.
     */
    private void tareaModificacionNumeroAforo (String url, String fecha){
        try {

            // When called from accept, url and valUrl are both the modify URL, so these two
            // removals hit the same key.
            Cache cache1 = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            cache1.remove(url);

            Cache cache2 = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            cache2.remove(valUrl);

            removerCache = true;

            // Get datos de conexión de Preferencias
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario",Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");

            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            //Paso los parámetros que me van a hacer falta para el JSON
            JSONObject params = new JSONObject();

            // The label is parsed as "HH:mm" and reformatted as "HH"; a failed parse leaves date
            // null, and the format call then throws into the outer catch.
            String Hora = valItemHora;

            SimpleDateFormat inFormat = new  SimpleDateFormat("HH:mm");

            Date date = null;

            try {

                date = inFormat.parse(Hora);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            SimpleDateFormat outFormat = new  SimpleDateFormat("HH");

            // "09:00" becomes "09" and then the int 9, which is what the Hora field of the body
            // carries.
            int formatHora = Integer.parseInt(outFormat.format(date));

            String s1     = txt_campo_fecha_clases.getText().toString();

            // The same fixed-position reorder as the dialog query, giving "yyyy / MM / dd".
            String years  = s1.substring(10, 14);
            String month  = s1.substring(5, 7);
            String day    = s1.substring(0, 2);

            String formatFecha = years + " / " + month + " / " + day;

            int IdSala = idSalaAsignada;
            String Asistencia = val_txt_titulo_num_aforo;

            // org.json accepts these single-quoted keys. The count is inserted as raw text, so an
            // empty field leaves no value after the key, the parse throws, and the catch shows the
            // error toast.
            String json = "[{'IdSala': "+IdSala+", 'Asistencia': [{'Asistencia': "+Asistencia+", 'Hora': "+formatHora+"}]}]";

            JSONArray asistencias = new JSONArray(json);

            // Body: {"Fecha": date, "Asistencias": [{"IdSala": id, "Asistencia": [{"Asistencia":
            // n, "Hora": h}]}]}.
            params.put("Fecha", formatFecha);
            params.put("Asistencias", asistencias);

            // Modal shown through the context-only helper, as in the day query; both listeners
            // dismiss it.
            ModalCargandoGenerico.modalCargandoContext(getActivity());


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject obj){
                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaModificacionNumeroAforo(obj);
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }

            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Hash Map para los headers
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");

                    return headers;
                }};

            int socketTimeout = 60000;// 60 segundos - cambiar el valor Si se necesita mas tiempo para completar la
            // transacción
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            // Same 60 s timeout and default retry count and backoff as the other requests.
            jsonObjReq.setRetryPolicy(policy);

            // Añade el array de peticiones JSON a la cola para ser ejecutado
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaModificarNumeroAforo);
        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }

    }//Fin tareaModificacionNumeroAforo

    /**
     * After the normal detach, sets the support Fragment's private child fragment manager field to
     * null by reflection. A missing field or denied access is rethrown as an unchecked exception.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");

            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * onStop cancels the day's query. If its reply never came, it is sent again on return, in
     * place of the modal that the cancelled one left open.
     */
    @Override
    public void onStart() {
        super.onStart();
        // adapter is assigned only when a reply with Result "0" is processed, so null means no
        // hour grid has been built yet.
        if (detenido && adapter == null) {
            ModalCargandoGenerico.pd.dismiss();
            tareaConsultaAforoClases(getResources().getString(R.string.url_tareaConsultarAforoClases), fechaActual);
        }
    }

    /**
     * Marks the fragment as stopped and cancels the cached-query and change requests by tag. A
     * dialog day query still in flight is left running.
     */
    public void onStop() {

        super.onStop();
        // Read by onStart to decide whether the day query needs to be sent again.
        detenido = true;

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaAforoClases);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaModificarNumeroAforo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels all three request tags, including the dialog day query that onStop leaves alone.
     */
    public void onDestroy() {
        super.onDestroy();

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaAforoClases);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaAforoClases_ComboFecha);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaModificarNumeroAforo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}//Fin AforosFragment
