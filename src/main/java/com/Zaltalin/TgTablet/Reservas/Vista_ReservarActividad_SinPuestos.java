/*
 * Shows one scheduled activity session for a chosen weekday, with its list of booked places and
 * its monitor, and lets staff book a member into it. onResume reads the intent extras and hands
 * them to cargarDatos, which reads that weekday's getters from the first item. asignarDatos then
 * stores the session's id, time and date in fields, fills the header and posts the schedule
 * request, whose reply procesarDatosHorario turns into the monitor spinner and the bookings list.
 * Those stored fields are shared by the member search, which posts once the autocomplete text
 * reaches three characters, and by the booking button, whose reply goes back through
 * procesarDatosHorario. Every request is a Volley JSON POST carrying the saved token, the center
 * id and a fixed device header, queued on the application singleton.
 */
package com.Zaltalin.TgTablet.Reservas;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_FiltroSocios_Reservas;
import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoReservas;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.CustomDatePicker;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Vista_ReservarActividad_SinPuestos extends FragmentActivity {

    /**
     * Holds the "DatosConexionUsuario" preferences, from which onCreate reads the token and center
     * id once; later changes to those preferences are not seen by this screen until it is created
     * again.
     */
    private SharedPreferences prefsInfoUsuario;
    private Context context;
    private String token;
    /**
     * idCentro comes from preferences with 0 as default, and valIdCentro is its text form, the
     * value sent in every X-idcentro header; valHora, valMinutos and valSegundos are only written
     * when the time dialog is confirmed.
     */
    private int idCentro, valMinutos, valHora, valSegundos;
    private String valIdCentro;

    /**
     * Formats a date as "dd / MM / yyyy"; only the date dialog's cancel button uses it, together
     * with now, which is captured once in onCreate and not refreshed afterwards.
     */
    private SimpleDateFormat formatter;
    private Calendar now;
    private ImageView icon_lupa_buscardor_usuario;

    private EditText edit_informacion, edit_usuario;
    private TextView edit_empleado;
    private AutoCompleteTextView edit_completar_usuario;
    private TextView edit_fecha_dia, edit_hora;
    private Button btn_reservar;
    public static ProgressBar pb_datos;
    private EditText edit_BuscarClases_Reservas;
    public static ListView list_reservas;
    private TextView txt_cabecera_actividad, txt_subtitulo_cabecera_actividad;
    private Spinner spinner_FiltroEmpleados;
    private ScrollView scrollView_ReservasSinPuestos;

    private Adapter_FiltroSocios_Reservas adapterFiltroSocios;
    /**
     * listFiltroSocios is reused for every member search and cleared at the start of each reply,
     * so it only ever holds the latest suggestions.
     */
    private ArrayList listFiltroSocios, listPuestos;
    /**
     * Public and static, so the list is reachable beyond this activity object; onCreate assigns a
     * new list and cargarDatosListView clears and refills it, header row first.
     */
    public static ArrayList listPlazasReservas;
    private Adapter_ListadoReservas adapterReservas;
    private Adapter_ListadoReservas adapter;

    private int[] puestos;
    private ArrayList itemsRecibido;
    private int numDia;
    /**
     * Identity of the loaded session, written by asignarDatos; they stay empty until a session
     * loads, and both the member search and the booking request send whatever they hold at the
     * moment they run.
     */
    private String valorIdHorarioActividad = "", valorMinuto = "", valorHora = "", valorDay = "",
            valorMonth = "", valorYear = "";

    //variables para llamar al WS
    private String urlReservar = "", tareaReservar = "tareaReservar";
    private String urlHorario = "", tareaHorario = "tareaHorario";
    /**
     * query mirrors the autocomplete text; idSocioSelect and nombreSocioSelect record the last
     * member picked from the suggestions, and idSocioSelect is cleared whenever the text stops
     * matching that name.
     */
    private String query = "", urlGetUsuario = "", idSocioSelect = "", nombreSocioSelect = "",
            tareaGetUsuario = "tareaGetUsuario";
    /**
     * Public static: written by the monitor spinner listener with the selected monitor's id as
     * text, and shared by every instance of this activity.
     */
    public static String valIdMonitorProgramacionSelect = "";
    private String urlListaActividades = "";
    private int h, mm, m, hh, s;
    /**
     * Total seconds of the time confirmed in the time dialog, with hh and mm holding the hour and
     * minute parts in seconds; 1:30:15 gives 3600 + 1800 + 15 = 5415.
     */
    private int tiempoSegundos;

    /**
     * Always false in this class; it is passed to Adapter_ListadoReservas each time the bookings
     * list is built.
     */
    private boolean vistaPuestos;
    /**
     * Set once listener() has run; without it every onResume would add another pair of
     * TextWatchers, and each keystroke would then fire duplicate searches and filters.
     */
    private boolean listenersAsignados = false;


    /**
     * Only prepares the screen: views, formatter, empty lists and the saved credentials; the
     * session data is loaded in onResume, which runs after this. Any exception during setup is
     * printed and swallowed, so the activity still opens with whatever was bound before the
     * failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_vista_reservas_sin_puestos);
        try {

            // Keeps the soft keyboard closed when the screen opens, even though it has editable
            // fields.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // Set before cabecera() and initWidgetPrincipales(), which both pass it to
            // Funciones.setFont.
            context = getApplicationContext();
            cabecera();
            initWidgetPrincipales();

            Locale loc = new Locale("spa", "ESP");
            formatter = new SimpleDateFormat("dd / MM / yyyy", loc);
            now = Calendar.getInstance();

            listFiltroSocios = new ArrayList();
            listPuestos = new ArrayList();
            listPlazasReservas = new ArrayList();

            prefsInfoUsuario = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            // The token defaults to an empty string and IdCentro to 0 when nothing is saved; these
            // are the values that go into the request headers.
            token = prefsInfoUsuario.getString("Token", "");
            idCentro = prefsInfoUsuario.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            vistaPuestos = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cabecera() {
        // Looks up the platform's own action bar title view by resource name; if no such id
        // exists, getIdentifier returns 0 and the view is null, which is why the colour and size
        // below sit inside a null check.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(context, titleActionBar);
        String title = getResources().getString(R.string.txt_cabecera_vista_reservas_sin_puestos);
        // The title, transparent logo, background and up arrow are set on the action bar; clicks
        // on the up arrow arrive in onOptionsItemSelected as android.R.id.home.
        getActionBar().setTitle(title);

        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(context, titleActionBar);
            // Size 30 in scaled pixels, the unit TextView.setTextSize uses when none is given.
            titleActionBar.setTextSize(30);
        }
    }

    /**
     * Binds every view once; pb_datos and list_reservas are static, so they point to the views of
     * the most recently created instance. A failed lookup or font call stops the remaining
     * bindings and leaves the later fields null.
     */
    private void initWidgetPrincipales() {
        try {
            pb_datos = (ProgressBar) findViewById(R.id.pb_datos);

            scrollView_ReservasSinPuestos = (ScrollView) findViewById(R.id.scrollView_ReservasSinPuestos);
            txt_cabecera_actividad = (TextView) findViewById(R.id.txt_cabecera_actividad);
            Funciones.setFont(context, txt_cabecera_actividad);
            txt_subtitulo_cabecera_actividad = (TextView) findViewById(R.id.txt_subtitulo_cabecera_actividad);
            Funciones.setFont(context, txt_subtitulo_cabecera_actividad);
            edit_usuario = (EditText) findViewById(R.id.edit_usuario);
            Funciones.setFont(context, edit_usuario);
            edit_empleado = (TextView) findViewById(R.id.edit_empleado);
            Funciones.setFont(context, edit_empleado);
            spinner_FiltroEmpleados = (Spinner) findViewById(R.id.spinner_FiltroEmpleados);
            edit_fecha_dia = (TextView) findViewById(R.id.edit_fecha_dia);
            Funciones.setFont(context, edit_fecha_dia);
            edit_hora = (TextView) findViewById(R.id.edit_hora);
            Funciones.setFont(context, edit_hora);
            edit_informacion = (EditText) findViewById(R.id.edit_informacion);
            Funciones.setFont(context, edit_informacion);
            btn_reservar = (Button) findViewById(R.id.btn_reservar);
            Funciones.setFont(context, btn_reservar);
            edit_BuscarClases_Reservas = (EditText) findViewById(R.id.edit_BuscarClases_Reservas);
            Funciones.setFont(context, edit_BuscarClases_Reservas);
            list_reservas = (ListView) findViewById(R.id.list_reservas);

            edit_completar_usuario = (AutoCompleteTextView) findViewById(R.id.edit_completar_usuario);
            Funciones.setFont(context, edit_completar_usuario);
            icon_lupa_buscardor_usuario = (ImageView) findViewById(R.id.icon_lupa_buscardor_usuario);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches all user input handlers. It is called only from asignarDatos, after the session
     * fields it reads are filled. The click listeners replace any earlier ones, but the two
     * TextWatchers are added on top of earlier ones, hence the single-call guard.
     */
    private void listener() {
        try {

            edit_completar_usuario.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {

                        // Reads the whole field text rather than the s argument, so it always
                        // works on the complete current value.
                        query = edit_completar_usuario.getText().toString();

                        // Any edit that makes the text differ from the picked member's name drops
                        // the id, so typing after a pick leaves no member id for the booking.
                        if (!query.equals(nombreSocioSelect)) {
                            idSocioSelect = "";
                        }

                        urlGetUsuario = getResources().getString(R.string.url_list_socios_reservas);

                        // Searches start at three characters: "An" posts nothing, "Ana" posts, and
                        // every further keystroke posts again with the whole text.
                        if (query.length() >= 3) {
                            getUsuario(urlGetUsuario, token, valIdCentro, query, valorIdHorarioActividad,
                                    valorDay, valorMonth, valorYear);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edit_completar_usuario.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        Model_ArraySocios_WS item = (Model_ArraySocios_WS) parent.getItemAtPosition(position);
                        // The name is stored before the setText below because setText fires
                        // onTextChanged; since nombreSocioSelect already equals the new text, the
                        // id survives that callback instead of being cleared. That callback also
                        // posts one more search for the name when it has three or more characters.
                        idSocioSelect = item.getId();
                        nombreSocioSelect = item.getNombre();

                        edit_completar_usuario.setText(nombreSocioSelect);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the date or time field opens a dialog that only rewrites the field's text;
            // the booking still sends valorDay, valorMonth, valorYear, valorHora and valorMinuto
            // as set by asignarDatos.
            edit_fecha_dia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });

            edit_hora.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNumberPickerTiempo();
                }
            });

            btn_reservar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Sends idSocioSelect as it stands, which is an empty string when no
                        // suggestion was picked or the text was edited after picking.
                        urlReservar = getResources().getString(R.string.url_reeservar);
                        llamadaReservar(urlReservar, token, valIdCentro, idSocioSelect, valorIdHorarioActividad,
                                valorMinuto, valorHora, valorDay, valorMonth, valorYear);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered outside the try above. adapterReservas is only assigned in
        // cargarDatosListView, so a keystroke before the first bookings reply throws inside
        // onTextChanged, and the catch there swallows it.
        edit_BuscarClases_Reservas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                try {

                    // Filters the current bookings adapter with the whole search text; the
                    // matching rules belong to Adapter_ListadoReservas.
                    adapterReservas.getFilter().filter(cs.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Posts the member search for the current session: the body carries the session id and date
     * from asignarDatos, with the typed text as query, and procesarGetUsuario handles the reply.
     * Each call queues a separate request, so quick typing can leave several in flight, and
     * whichever answers last sets the suggestions.
     */
    private void getUsuario(String valUrl, final String valToken, final String valIdCentro,
                            String valEditUsuario, String valIdHorarioActividad,
                            String valDay, String valMonth, String valYear) {
        try {

            JSONObject params = new JSONObject();
            params.put("idHorarioActividad", valIdHorarioActividad);
            params.put("query", valEditUsuario);
            params.put("dia", valDay);
            params.put("mes", valMonth);
            params.put("ano", valYear);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            procesarGetUsuario(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error(error);
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    // The same three headers go on every request in this class: the saved token,
                    // the center id and the fixed device value "6".
                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            int socketTimeout = 60000;// 60 seconds
            // Waits 60 seconds, then retries once with the same timeout, because the backoff
            // multiplier is 1.0.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);

            // Queued under the tareaGetUsuario tag on the request queue held by
            // ApplicationSingleton.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGetUsuario);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply nests JSON inside strings: the outer "d" is text holding an object with "Result",
     * and when Result is "0" its own "d" is again text holding the "socios" array. Any other
     * Result, or a missing key, leaves the current suggestions unchanged.
     */
    private void procesarGetUsuario(JSONObject valJson) {
        try {

            String valD = valJson.getString("d");
            JSONObject jsonObjD = new JSONObject(valD);

            if (jsonObjD.getString("Result").equals("0")) {

                String d = jsonObjD.getString("d");
                JSONObject jsonObj = new JSONObject(d);

                JSONArray jsArraySocios = jsonObj.getJSONArray("socios");


                procesarArraySocios(jsArraySocios);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void procesarArraySocios(JSONArray jsArrayDatos) {
        try {

            // Cleared first so that only the latest reply is listed; if an element lacks one of
            // the seven keys, getString throws, the loop stops and the new adapter is not set.
            listFiltroSocios.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject json = (JSONObject) jsArrayDatos.get(i);

                listFiltroSocios.add(new Model_ArraySocios_WS(json.getString("nombre"),
                        json.getString("id"), json.getString("foto"),
                        json.getString("apodo"), json.getString("token"),
                        json.getString("email"), json.getString("apellidos")));
            }

            // A new adapter is built for every reply, using the two-line dropdown layout, and
            // handed to the autocomplete field.
            adapterFiltroSocios = new Adapter_FiltroSocios_Reservas(this,
                    listFiltroSocios, R.layout.simple_droplown_item_2line);

            edit_completar_usuario.setAdapter(adapterFiltroSocios);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a modal date dialog built from customdatepicker_layout that is not dismissed by
     * touches outside it; dialog.show() sits outside the try, so the dialog still appears if part
     * of the setup failed.
     */
    public void showDatePicker() {
        final Dialog dialog = new Dialog(this);
        try {

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.customdatepicker_layout, null);

            final CustomDatePicker dpStartDate = (CustomDatePicker) view.findViewById(R.id.dpStartDate);
            final Button btn_validar_fecha = (Button) view.findViewById(R.id.btn_validar_fecha);
            Funciones.setFont(this, btn_validar_fecha);

            Button btn_cancelar_fecha = (Button) view.findViewById(R.id.btn_cancelar_fecha);
            Funciones.setFont(this, btn_cancelar_fecha);

            TextView txt_title_cabecera_alert = (TextView) view.findViewById(R.id.txt_title_cabecera_alert);
            Funciones.setFont(this, txt_title_cabecera_alert);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);

            Funciones.setFont(this, txt_title_cabecera_alert);
            dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);

            txt_title_cabecera_alert.setText(getResources().getString(R.string.msg_seleccionar_fecha));

            Funciones.setFont(this, txt_title_cabecera_alert);

            btn_validar_fecha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Disabled at once, so a second tap before the dialog closes does nothing;
                        // each call builds a new dialog with a fresh, enabled button.
                        btn_validar_fecha.setEnabled(false);
                        // getMonth is zero-based, so month index 2 is shown as "03". The day is
                        // not padded, so day 5 shows as "5", unlike the formatter used on cancel.
                        int valYear = dpStartDate.getYear();
                        int valMonth = dpStartDate.getMonth();
                        int valDay = dpStartDate.getDayOfMonth();

                        // The month is zero-based; pad the displayed (month + 1) to two digits
                        if (valMonth + 1 < 10) {
                            edit_fecha_dia.setText(String.valueOf(valDay) + " / " + "0" +
                                    (valMonth + 1) + " / " + valYear);
                        } else {
                            edit_fecha_dia.setText(String.valueOf(valDay) + " / " +
                                    (valMonth + 1) + " / " + valYear);
                        }

                        dialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btn_cancelar_fecha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Cancel does not keep the previous text: it writes the date captured in
                        // onCreate in "dd / MM / yyyy" form, with the day padded to two digits.
                        edit_fecha_dia.setText(formatter.format(now.getTime()));

                        dialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();

    }

    /**
     * Reaches the picker's private divider drawable by reflection through its field name and swaps
     * in customdivider_datepicker. If no field has that name, the loop ends and the picker keeps
     * its own divider. Failures while setting are printed, not thrown.
     */
    private void setDividerColor(NumberPicker picker) {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops at the first field with that name.
                break;
            }
        }
    }

    /**
     * Same reflective divider swap as setDividerColor, but with the grey divider drawable.
     */
    private void setDividerColorNumPickerProductos(NumberPicker picker) {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker_gris));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Colours both the selector wheel paint, read by reflection from the private
     * mSelectorWheelPaint field, and the picker's EditText child, then redraws. The field is
     * looked up on numpicker's class but read from numberPicker, and the callers in this class
     * pass the same picker for both. Returns true after the first EditText child is coloured, and
     * false if there is none or every attempt threw.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, final int color,
                                                   NumberPicker numpicker) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    final Field mSelectorWheelPaintField = numpicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");

                    mSelectorWheelPaintField.setAccessible(true);
                    ((Paint) mSelectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (final NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (final IllegalAccessException e) {
                    e.printStackTrace();
                } catch (final IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Opens a modal dialog with three pickers for hours, minutes and seconds. The pickers are not
     * preset from edit_hora's current text, and only the confirm button stores the chosen values
     * in fields.
     */
    public void showNumberPickerTiempo() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.numberpicker_tiempo_layout, null);

        final NumberPicker timePicker_HoraIni = (NumberPicker) view.findViewById(R.id.timePicker_HoraIni);
        // Hours run from 1 to 24 and minutes and seconds from 0 to 59, none wrapping around, so
        // getValue returns values inside those ranges.
        timePicker_HoraIni.setMaxValue(24);
        timePicker_HoraIni.setMinValue(1);
        timePicker_HoraIni.setWrapSelectorWheel(false);
        setDividerColor(timePicker_HoraIni);
        // The colour is set before the dialog shows, and the boolean result is ignored here.
        setNumberPickerTextColor(timePicker_HoraIni,
                getResources().getColor(R.color.txt_gris_oscuro), timePicker_HoraIni);

        final NumberPicker timePicker_MinutosIni = (NumberPicker) view.findViewById(R.id.timePicker_MinutosIni);
        timePicker_MinutosIni.setMaxValue(59);
        timePicker_MinutosIni.setMinValue(0);
        timePicker_MinutosIni.setWrapSelectorWheel(false);
        setDividerColor(timePicker_MinutosIni);
        setNumberPickerTextColor(timePicker_MinutosIni,
                getResources().getColor(R.color.txt_gris_oscuro), timePicker_MinutosIni);

        final NumberPicker timePicker_SegundosIni = (NumberPicker) view.findViewById(R.id.timePicker_SegundosIni);
        timePicker_SegundosIni.setMaxValue(59);
        timePicker_SegundosIni.setMinValue(0);
        timePicker_SegundosIni.setWrapSelectorWheel(false);
        setDividerColor(timePicker_SegundosIni);
        setNumberPickerTextColor(timePicker_SegundosIni,
                getResources().getColor(R.color.txt_gris_oscuro), timePicker_SegundosIni);

        Button btn_validar_fecha = (Button) view.findViewById(R.id.btn_validar_fecha);
        Funciones.setFont(this, btn_validar_fecha);

        Button btn_cancelar_fecha = (Button) view.findViewById(R.id.btn_cancelar_fecha);
        Funciones.setFont(this, btn_cancelar_fecha);

        TextView txt_title_cabecera_alert = (TextView) view.findViewById(R.id.txt_title_cabecera_alert);
        Funciones.setFont(this, txt_title_cabecera_alert);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Funciones.setFont(this, txt_title_cabecera_alert);
        dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);

        btn_validar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    valHora = timePicker_HoraIni.getValue();
                    valMinutos = timePicker_MinutosIni.getValue();
                    valSegundos = timePicker_SegundosIni.getValue();

                    // Worked example: 9 h 5 min 0 s gives 32400 + 300 + 0 = 32700 seconds, and the
                    // field below shows "09:05:00".
                    hh = valHora * 3600;
                    mm = valMinutos * 60;
                    tiempoSegundos = hh + mm + valSegundos;

                    // This local valorHora shadows the field of the same name, so this dialog does
                    // not change the hour the booking sends.
                    String valorHora = "";
                    if (valHora < 10) {
                        valorHora = "0" + String.valueOf(valHora);
                    } else {
                        valorHora = String.valueOf(valHora);
                    }

                    String valorMinutos = "";
                    if (valMinutos < 10) {
                        valorMinutos = "0" + String.valueOf(valMinutos);
                    } else {
                        valorMinutos = String.valueOf(valMinutos);
                    }

                    String valorSegundos = "";
                    if (valSegundos < 10) {
                        valorSegundos = "0" + String.valueOf(valSegundos);
                    } else {
                        valorSegundos = String.valueOf(valSegundos);
                    }

                    edit_hora.setText(valorHora + ":" + valorMinutos + ":" + valorSegundos);

                    dialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_cancelar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Cancel still writes the pickers' current values to edit_hora in the same
                    // padded format, but it uses locals only: valHora, valMinutos, valSegundos and
                    // tiempoSegundos keep what the last confirm stored.
                    int valHora = timePicker_HoraIni.getValue();
                    int valMinutos = timePicker_MinutosIni.getValue();
                    int valSegundos = timePicker_SegundosIni.getValue();

                    String valorHora = "";
                    if (valHora < 10) {
                        valorHora = "0" + String.valueOf(valHora);
                    } else {
                        valorHora = String.valueOf(valHora);
                    }

                    String valorMinutos = "";
                    if (valMinutos < 10) {
                        valorMinutos = "0" + String.valueOf(valMinutos);
                    } else {
                        valorMinutos = String.valueOf(valMinutos);
                    }

                    String valorSegundos = "";
                    if (valSegundos < 10) {
                        valorSegundos = "0" + String.valueOf(valSegundos);
                    } else {
                        valorSegundos = String.valueOf(valSegundos);
                    }

                    edit_hora.setText(valorHora + ":" + valorMinutos + ":" + valorSegundos);

                    dialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();

    }

    /**
     * Uses only the first element of the received list and reads the getters for the weekday
     * numbered in valNumDia, from the _Lunes set for 1 through the _Domingo set for 7. Any other
     * number, including 0 when the extra is missing, matches no branch, so no request is sent and
     * no listeners are attached; a null or empty list throws and is caught here.
     */
    private void cargarDatos(final ArrayList valList, int valNumDia) {
        try {

            final Model_ListaActividadesReservas_WS item;


            if (valNumDia == 1) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Lunes(), item.getMonitor_Lunes(),
                        item.getIdHorarioActividad_Lunes(), item.getDay_Lunes(),
                        item.getMonth_Lunes(), item.getYear_Lunes());

            } else if (valNumDia == 2) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Martes(), item.getMonitor_Martes(),
                        item.getIdHorarioActividad_Martes(), item.getDay_Martes(),
                        item.getMonth_Martes(), item.getYear_Martes());

            } else if (valNumDia == 3) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Miercoles(), item.getMonitor_Miercoles(),
                        item.getIdHorarioActividad_Miercoles(), item.getDay_Miercoles(),
                        item.getMonth_Miercoles(), item.getYear_Miercoles());

            } else if (valNumDia == 4) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Jueves(), item.getMonitor_Jueves(),
                        item.getIdHorarioActividad_Jueves(), item.getDay_Jueves(),
                        item.getMonth_Jueves(), item.getYear_Jueves());

            } else if (valNumDia == 5) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Viernes(), item.getMonitor_Viernes(),
                        item.getIdHorarioActividad_Viernes(), item.getDay_Viernes(),
                        item.getMonth_Viernes(), item.getYear_Viernes());

            } else if (valNumDia == 6) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Sabado(), item.getMonitor_Sabado(),
                        item.getIdHorarioActividad_Sabado(), item.getDay_Sabado(),
                        item.getMonth_Sabado(), item.getYear_Sabado());

            } else if (valNumDia == 7) {

                item = (Model_ListaActividadesReservas_WS) valList.get(0);

                asignarDatos(item, item.getActividad_Domingo(), item.getMonitor_Domingo(),
                        item.getIdHorarioActividad_Domingo(), item.getDay_Domingo(),
                        item.getMonth_Domingo(), item.getYear_Domingo());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the session chosen by cargarDatos and drives the rest of the screen. It fills the
     * fields that later searches and bookings send, posts the schedule request, writes the header,
     * time, date and monitor texts, and attaches the listeners the first time. Hour and minute
     * come from the item itself, while the id and date come from the weekday arguments.
     */
    private void asignarDatos(final Model_ListaActividadesReservas_WS valItem,
                              final String valTxtCabecera, final String valTxtEmpleado,
                              final String valIdHorarioActividad, final String valDay,
                              final String valMonth, final String valYear) {
        try {

            // Written before the request and before the listeners, so any search or booking
            // triggered later sends this session's values.
            valorIdHorarioActividad = valIdHorarioActividad;
            valorMinuto = valItem.getMinutos();
            valorHora = valItem.getHora();
            valorDay = valDay;
            valorMonth = valMonth;
            valorYear = valYear;


            urlHorario = getResources().getString(R.string.url_horario_reserva);
            // puestosActivos is sent as "0"; the reply arrives asynchronously in
            // procesarDatosHorario, after the texts below are already set.
            llamadaGetHorario(urlHorario, token, valIdCentro, valIdHorarioActividad, "0",
                    valItem.getHora(), valItem.getMinutos(), valDay, valMonth, valYear);


            // A null title or monitor name throws here after the request is already queued, and
            // the catch then skips the listener setup below as well.
            txt_cabecera_actividad.setText(valTxtCabecera.toUpperCase());
            // Shown as the model gives it, with seconds fixed to "00"; a model hour of "9" stays
            // "9" here, unlike the padded form the time dialog writes.
            edit_hora.setText(valItem.getHora() + ":" + valItem.getMinutos() + ":" + "00");
            // The date uses "/" with no spaces, while the date dialog writes " / "; both only
            // affect what is displayed.
            edit_fecha_dia.setText(valDay + "/" + valMonth + "/" + valYear);


            // An empty monitor name shows the txt_monitor_no_asignado text instead.
            if (!valTxtEmpleado.equals("")) {
                edit_empleado.setText(valTxtEmpleado);
            } else {
                edit_empleado.setText(getResources().getString(R.string.txt_monitor_no_asignado));
            }

            // Listeners are attached once, after the first session is loaded, so typing before
            // that triggers nothing.
            if (!listenersAsignados) {
                listener();
                listenersAsignados = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the schedule request for one session, with a body of session id, puestosActivos flag,
     * time and date. The progress bar becomes visible before queueing and both callbacks hide it
     * again; the error path also shows a generic toast.
     */
    private void llamadaGetHorario(String valUrl, final String valToken, final String valIdCentro,
                                   String valIdHorarioActividad, String valPuestosActivos,
                                   String valHora, String valMinuto, String valDay,
                                   String valMonth, String valYear) {
        try {

            JSONObject params = new JSONObject();
            params.put("idHorarioActividad", valIdHorarioActividad);
            params.put("puestosActivos", valPuestosActivos);
            params.put("minuto", valMinuto);
            params.put("hora", valHora);
            params.put("dia", valDay);
            params.put("mes", valMonth);
            params.put("ano", valYear);

            pb_datos.setVisibility(View.VISIBLE);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pb_datos.setVisibility(View.INVISIBLE);
                            procesarDatosHorario(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pb_datos.setVisibility(View.INVISIBLE);

                    Toast.makeText(context, getResources().getString(R.string.msg_exception2),
                            Toast.LENGTH_SHORT).show();

                    error(error);
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            int socketTimeout = 60000;// 60 seconds
            // Same 60-second timeout and single retry as the member search.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);

            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaHorario);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both the schedule reply and the booking reply. The envelope is parsed as in
     * procesarGetUsuario; with Result "0", the inner "d" holds "plazas", an array, and "info", a
     * JSON string, and the monitor spinner is filled before the list. Other codes only show a
     * toast and leave the screen as it was.
     */
    private void procesarDatosHorario(JSONObject valJson) {
        try {

            String valorD = valJson.getString("d");
            JSONObject jsonObjD = new JSONObject(valorD);

            String result = jsonObjD.getString("Result");

            if (result.equals("0")) {

                listPuestos.clear();

                String d = jsonObjD.getString("d");
                JSONObject valD = new JSONObject(d);

                JSONArray jsArrayPlazas = valD.getJSONArray("plazas");
                String info = valD.getString("info");
                JSONObject jsonObjInfo = new JSONObject(info);

                // Requires "aforo": getString throws if it is missing, which aborts this reply
                // before the spinner and list are touched.
                jsonObjInfo.getString("aforo");

                cargarSpinnerMonitor(jsonObjInfo);
                cargarDatosListView(jsArrayPlazas);

            } else if (result.equals("408")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_408),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("407")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_407),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("406")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_406),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("405")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_405),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("403")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_403),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("402")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_402),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("401")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception_401),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("1")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception2),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("-100")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception2),
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("500")) {
                Toast.makeText(context, getResources().getString(R.string.msg_exception2),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, getResources().getString(R.string.msg_exception2),
                        Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the monitor spinner from a JSON list cached in the "ArrayListMonitores" preferences,
     * not from this reply; the reply only says which monitor to preselect. When nothing is cached,
     * the default "" is not valid JSON, the JSONArray constructor throws and the spinner is not
     * filled.
     */
    private void cargarSpinnerMonitor(JSONObject valJson) {
        try {

            final SharedPreferences prefs = this.getSharedPreferences("ArrayListMonitores", Context.MODE_PRIVATE);
            String representacionItemsMonitores = prefs.getString("ListaItemsMonitores", "");
            JSONArray jsArrayMonitores = new JSONArray(representacionItemsMonitores);

            // A JSON null comes back from getString as the text "null", so that string means no
            // monitor is scheduled and no preselection is made.
            String valorIdMonitorProgramacion = valJson.getString("idMonitorProgramacion");

            if (!valorIdMonitorProgramacion.equals("null")) {
                cargarSpinnerMonitores(jsArrayMonitores, true, valorIdMonitorProgramacion);
            } else {
                cargarSpinnerMonitores(jsArrayMonitores, false, valorIdMonitorProgramacion);
            }

            // Set after the adapter on every reply; setOnItemSelectedListener replaces the
            // previous listener, so only one is ever active.
            listenerSpinnerMonitores();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the picked monitor's numeric id as text in the static field; onNothingSelected leaves
     * the last value in place.
     */
    private void listenerSpinnerMonitores() {
        spinner_FiltroEmpleados.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
                    valIdMonitorProgramacionSelect = String.valueOf(item.getId());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the shared bookings list: a header row of column titles from string resources comes
     * first, then one row for each "plazas" element, so three plazas give four rows and an empty
     * array gives only the header.
     */
    private void cargarDatosListView(JSONArray jsArrayDatos) {
        try {

            listPlazasReservas.clear();

            listPlazasReservas.add(new Model_SeccionListReservas(getResources().getString(R.string.txt_seccion_foto),
                    getResources().getString(R.string.txt_seccion_nombre),
                    getResources().getString(R.string.txt_seccion_puesto),
                    getResources().getString(R.string.txt_seccion_dispositivo),
                    getResources().getString(R.string.txt_seccion_realizada),
                    getResources().getString(R.string.txt_seccion_validada),
                    getResources().getString(R.string.txt_seccion_cancelar)));

            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);

                // All twelve keys are required; a missing one throws, the catch leaves the list
                // partly filled, and the new adapter is not set.
                listPlazasReservas.add(new Model_ArrayReservasPlazas_WS(jsonObj.getString("nombre"),
                        jsonObj.getString("fechaValidacion"), jsonObj.getString("idSocio"),
                        jsonObj.getString("idHorario"), jsonObj.getString("apellidos"),
                        jsonObj.getString("token"), jsonObj.getString("idReserva"),
                        jsonObj.getString("puestoReservado"), jsonObj.getString("nombreCompleto"),
                        jsonObj.getString("fechaCreacion"),
                        jsonObj.getString("foto"), jsonObj.getString("origen")));
            }

            // A new adapter is built for every reply; the search watcher in listener() reads
            // adapterReservas each time, so it filters the latest one.
            adapterReservas = new Adapter_ListadoReservas(this,
                    listPlazasReservas, vistaPuestos);

            list_reservas.setAdapter(adapterReservas);

            // Called after setAdapter, so the helper works with the rows just added.
            Funciones.justifyListViewHeightBasedOnChildren(list_reservas);

            scrollView_ReservasSinPuestos.smoothScrollBy(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the spinner in the same order as the cached JSON array, so an array index is also a
     * spinner position. Each idMonitor is parsed as an int and each name is upper-cased; a
     * non-numeric id throws before the adapter is set, leaving the spinner as it was.
     */
    private void cargarSpinnerMonitores(JSONArray valListDatos,
                                        boolean monitorProgramacion,
                                        String vaIdMonitorProgramacion) {
        try {

            ArrayList<ObjetoSpinner> valorSpinnerMonitores = new ArrayList<ObjetoSpinner>();

            for (int i = 0; i < valListDatos.length(); i++) {
                JSONObject item = valListDatos.getJSONObject(i);

                valorSpinnerMonitores.add(new ObjetoSpinner(Integer.parseInt(item.getString("idMonitor")),
                        item.getString("nombreCompleto").toUpperCase()));
            }


            ArrayAdapter spinner_adapterFiltroMonitores;
            spinner_adapterFiltroMonitores = new ArrayAdapter<ObjetoSpinner>(this,
                    R.layout.txt_spinner_controles_superiores, valorSpinnerMonitores);
            spinner_adapterFiltroMonitores.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_FiltroEmpleados.setAdapter(spinner_adapterFiltroMonitores);


            // Preselects the scheduled monitor by comparing ids as text: for cached ids "12", "7",
            // "30" and a scheduled "7", position becomes 1. An id not in the cache leaves position
            // 0, the first monitor; with no scheduled monitor, no selection call is made.
            if (monitorProgramacion) {
                JSONObject valJsonObjMonitoresListSpinner;
                int position = 0;

                for (int i = 0; i < valListDatos.length(); i++) {
                    valJsonObjMonitoresListSpinner = valListDatos.getJSONObject(i);

                    if (valJsonObjMonitoresListSpinner.getString("idMonitor").equals(vaIdMonitorProgramacion)) {
                        position = i;
                        break;
                    }
                }

                spinner_FiltroEmpleados.setSelection(position);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the booking for the member and session held in fields; unlike the schedule request, it
     * shows no progress bar. The reply is routed to procesarDatosHorario, so a Result "0" reply is
     * read for "plazas" and "info" and rebuilds the spinner and list, and error codes show the
     * same toasts.
     */
    private void llamadaReservar(String valUrl, final String valToken, final String valIdCentro,
                                 String valIdSocio, String valIdHorarioActividad,
                                 String valMinuto, String valHora,
                                 String valDay, String valMonth,
                                 String valYear) {
        try {

            JSONObject params = new JSONObject();
            params.put("idSocio", valIdSocio);
            params.put("idHorarioActividad", valIdHorarioActividad);
            params.put("minuto", valMinuto);
            params.put("hora", valHora);
            params.put("dia", valDay);
            params.put("mes", valMonth);
            params.put("ano", valYear);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            procesarDatosHorario(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, getResources().getString(R.string.msg_exception2),
                            Toast.LENGTH_SHORT).show();

                    error(error);
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("X-token", valToken);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-dispositivo", "6");
                    return headers;
                }
            };

            int socketTimeout = 60000;// 60 seconds
            // Same timeout as the other requests, but no retry: a timed-out booking is not
            // posted a second time.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
            jsonObjReq.setRetryPolicy(policy);

            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaReservar);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void procesarDatosReservas(JSONObject valJson) {

    }


    private void error(VolleyError error) {

    }

    /**
     * The action bar's up arrow closes the screen with the slide animations; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called right after finish() so that the closing transition uses these animations.
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back handling without calling super and finishes with the same slide
     * animations as the up arrow.
     */
    @Override
    public void onBackPressed() {
        try {
            finish();
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the screen, not only the first: the intent extras are read again and
     * cargarDatos posts a new schedule request, while the listenersAsignados guard stops the
     * listeners from being added twice. "NumDia" defaults to 0, which loads nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            // Read from the intent that started the activity; "ListaItemsEnvio" must hold
            // Model_ListaActividadesReservas_WS items, because cargarDatos casts its first element
            // to that type.
            itemsRecibido = getIntent().getParcelableArrayListExtra("ListaItemsEnvio");
            numDia = getIntent().getIntExtra("NumDia", 0);

            cargarDatos(itemsRecibido, numDia);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
