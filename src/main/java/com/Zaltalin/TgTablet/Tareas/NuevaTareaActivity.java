/*
 * Shows a form for creating a task (date, hour and minutes, task type, technician, member,
 * duration and notes) and posts it to a web service through Volley. onCreate fills three lists
 * from JSON cached in SharedPreferences, then builds the widgets; the spinners built from those
 * lists report picks through onItemSelected into the valSpinner…Select fields. Typing in the
 * member field sends a search whose reply fills a member spinner, and the accept button reads
 * every widget and sends the creation request. A successful creation drops cached tab listings and
 * closes the screen, and both requests share the singleton queue under string tags that onStop and
 * onDestroy cancel.
 */
package com.Zaltalin.TgTablet.Tareas;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoUsuarios_FiltroBusqueda_TabDia;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Monitores;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_RolesDisponibles;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_TareasDisponibles;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ModelUsuarios;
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
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the date field and its container, and as the item listener for
 * all three spinners, which onItemSelected tells apart by view id.
 */
public class NuevaTareaActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Holds the application context rather than the activity. It serves fonts and toasts, while
     * the dialog and the processing modal use NuevaTareaActivity.this or this instead.
     */
    private Context context;

    // TOKEN O CONTRASEÑA y VALOR IDCENTRO
    private String token;
    /**
     * token, idCentro and valIdCentro are read again from SharedPreferences before each request
     * and read back by the getHeaders overrides when Volley sends that request. A missing token
     * gives "" and a missing centre gives 0, which is sent as "0".
     */
    private int idCentro;
    private String valIdCentro;

    /**
     * These are raw lists of model objects: Model_Monitores, Model_TareasDisponibles,
     * Model_RolesDisponibles and ModelUsuarios. The cargarSpinner methods cast the elements back,
     * so an element of another type fails there with ClassCastException.
     */
    private ArrayList listArrayMonitores;
    private ArrayList listArrayTareasDisponibles;
    private ArrayList listArrayRolesDisponibles;
    private ArrayList listSocios;
    /**
     * Keep the raw JSON text read from SharedPreferences, which capturarDatos parses into the
     * lists above.
     */
    private String representacionItemMonitores;
    private String representacionItemRolesDisponibles;
    private String representacionItemTareasDisponibles;

    /**
     * No code in this file assigns or reads this adapter.
     */
    private Adapter_ListadoUsuarios_FiltroBusqueda_TabDia adapter;

    private TextView txt_fecha;
    private TextView txt_format_fecha;
    private TextView txt_hora;
    private TextView txt_format_hora;

    private TextView txt_tarea;
    private TextView txt_format_tarea;
    private Spinner spinner_tarea;

    private TextView txt_instructor;
    private TextView txt_format_tecnico;
    private Spinner spinner_tecnico;

    private TextView txt_usuario;
    private TextView txt_format_usuario;
    private EditText txt_val_CampoUsuarios;
    private TextView txt_duracion;
    private TextView txt_format_duracion;
    /**
     * The duration picker runs from 0 to 100 without wrapping. Its value goes to the service as a
     * decimal string under Tarea.Duracion.
     */
    private static NumberPicker numberpicker_duracion;
    private TextView txt_descripcion;
    private TextView txt_format_descripcion;
    private EditText txt_val_CampoDescripcion;
    private NumberPicker txt_val_CampoHora, txt_val_CampoMinutos;
    private Button btn_aceptar_edit_tarea, btn_cancelar_tarea;
    private TextView txt_guardar_cambios1, txt_guardar_cambios2;
    private TextView txt_resultado_filtro_buscar_usuario;
    private Spinner spinner_list_socios;
    /**
     * A new adapter is built for every successful search reply. The text watcher clears the list
     * behind the adapter and then notifies it.
     */
    private ArrayAdapter<ObjetoSpinner> spinner_adapter_socios;

    private EditText txt_val_CampoFecha;
    private RelativeLayout contenedor_edit_fecha;
    private int day, month, year;
    private Calendar cal;

    /**
     * Each request method overwrites this field with its URL from string resources just before
     * sending.
     */
    private String valUrl;
    /**
     * Shared by both response handlers. In each of them only the string "0" counts as success.
     */
    private String result;
    /**
     * Tags that label queued requests. The same strings must reach cancelPendingRequests in onStop
     * and onDestroy, or those requests stay queued after the screen goes away.
     */
    private String tareaBuscarSocioo = "tareaBuscarSocioo";
    private String tareaAsignarNuevaTarea = "tareaAsignarNuevaTarea";


    /**
     * Hold the ids of the picked spinner items as strings. Only onItemSelected sets them, and they
     * stay null until their spinner reports a selection. They are passed unchanged into the
     * creation request.
     */
    private String valSpinnerTareaSelect;
    private String valSpinnerMonitorSelect;
    private String valSpinnerSocioSelect;
    private String valSpinnerPerfilesSelect;

    /**
     * Rebuilt by cargarSpinnerListSocios from each successful search reply and cleared by the text
     * watcher. It is null until the first such reply.
     */
    private ArrayList<ObjetoSpinner> valorSpinnerSocios;
    static boolean errored = false;

    public static boolean removerCache = false;

    private boolean loginStatus = false;


    private int startDay;
    private int startMonth;
    private int startYear;
    private int endDay;
    private int endMonth;
    private int endYear;

    DatePicker picker;
    ViewGroup childpicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_tareas_nueva_tarea);
        context = getApplicationContext();
        listArrayMonitores = new ArrayList();
        listArrayTareasDisponibles = new ArrayList();
        listArrayRolesDisponibles = new ArrayList();
        listSocios = new ArrayList();
        // capturarDatos must run before initWidgetPrincipales because the spinner builders read
        // the lists it fills. The lists are created just above so the process methods can clear
        // them.
        capturarDatos();
        cabecera();
        initWidgetPrincipales();
    }


    @SuppressWarnings("rawtypes")
    private void capturarDatos() {
        // The three lists load in a fixed order: monitors, roles, tasks. A missing key gives "",
        // which new JSONArray rejects. The roles list has its own catch and does not stop the
        // tasks, but a monitors failure skips every list after it, leaving those spinners empty.
        try {
            // Recuperar/Mostrar Lista de Monitores
            representacionItemMonitores = getSharedPreferences("Tareas_Array_Monitores", 0)
                    .getString("TareasArrayMonitores", "");
            JSONArray resultsMonitores = new JSONArray(representacionItemMonitores);
            procesarArrayMonitores(resultsMonitores);
            // Recuperar/Mostrar Lista de Roles Disponibles
            try {
                representacionItemRolesDisponibles = getSharedPreferences("Tareas_Array_Roles_Disponibles", 0)
                        .getString("TareasArrayRolesDisponibles", "");
                JSONArray resultsRoles = new JSONArray(representacionItemRolesDisponibles);
                procesarArrayRoles(resultsRoles);
            } catch (Exception es) {
                es.printStackTrace();
            }
            // Recuperar/Mostrar Lista de Tareas Disponibles
            representacionItemTareasDisponibles = getSharedPreferences("Tareas_Array_Tareas_Disponibles", 0)
                    .getString("TareasArrayTareasDisponibles", "");
            JSONArray resultsTareas = new JSONArray(representacionItemTareasDisponibles);
            procesarArrayTareasDisponibles(resultsTareas);
        } catch (Exception es) {
            es.printStackTrace();
        }
    }


    /**
     * Funcion para procesar un Array de datos con los monitores
     */
    private void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException {
        try {
            // Clearing first makes a repeated call replace the list instead of appending. If an
            // element is not a JSONObject, the cast throws and the catch below runs, so the items
            // parsed before it stay in the list.
            listArrayMonitores.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_Monitores item = new Model_Monitores(json, "NuevaTareaActivity");
                listArrayMonitores.add(item);
            }
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    /**
     * Funcion para procesar un Array de datos con las tareas disponibles
     */
    private void procesarArrayTareasDisponibles(JSONArray jsArrayDatos) {
        try {
            // Same pattern as the monitors: clear, then add one model per element, and a failing
            // element ends the loop with the earlier items kept.
            listArrayTareasDisponibles.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_TareasDisponibles item = new Model_TareasDisponibles(json, "NuevaTareaActivity");
                listArrayTareasDisponibles.add(item);
            }
        } catch (Exception es) {
            es.printStackTrace();
        }
    }


    /**
     * Funcion para procesar un Array de datos con los roles disponibles
     */
    private void procesarArrayRoles(JSONArray jsArrayDatos) {
        try {
            // Same clear-then-fill pattern. The exception is caught here and also by
            // capturarDatos's inner catch, so a bad roles array never stops the tasks from
            // loading.
            listArrayRolesDisponibles.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_RolesDisponibles item = new Model_RolesDisponibles(json, "NuevaTareaActivity");
                listArrayRolesDisponibles.add(item);
            }
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    private void cabecera() {
        // getIdentifier returns 0 when the platform has no such id. The title view can then be
        // null, which the check further down handles before styling.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");    	     	//Funcion para cambiar la letra del ActionBar
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(this,titleActionBar);
        String title = getResources().getString(R.string.txt_nueva_tarea);

        // getActionBar comes from the platform action bar. The up arrow enabled here is handled in
        // onOptionsItemSelected through android.R.id.home.
        getActionBar().setTitle(title);
        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));// dejar el icono del actionbar en transparente
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));// Color Titulo de la cabecera
            Funciones.setFont(this,titleActionBar);
            titleActionBar.setTextSize(30);
        }
    }

    private void initWidgetPrincipales() {
        Resources res = getResources();

        txt_fecha = (TextView) findViewById(R.id.txt_fecha);
        Funciones.setFont(context,txt_fecha);
        txt_format_fecha = (TextView) findViewById(R.id.txt_format_fecha);
        Funciones.setFont(context,txt_format_fecha);
        txt_hora = (TextView) findViewById(R.id.txt_hora);
        Funciones.setFont(context,txt_hora);
        txt_format_hora = (TextView) findViewById(R.id.txt_format_hora);
        Funciones.setFont(context,txt_format_hora);
        txt_val_CampoHora = (NumberPicker) findViewById(R.id.txt_val_CampoHora);
        // Hours go from 0 to 23 without wrapping, so the wheel stops at either end.
        txt_val_CampoHora.setMaxValue(23);
        txt_val_CampoHora.setMinValue(0);
        txt_val_CampoHora.setWrapSelectorWheel(false);
        // Both helpers restyle the picker through reflection on private NumberPicker fields. If a
        // field is missing, the picker keeps its platform look and the exception is only printed.
        setDividerColor(txt_val_CampoHora);
        setNumberPickerTextColor(txt_val_CampoHora, res.getColor(R.color.txt_blanco), txt_val_CampoHora);
        txt_val_CampoMinutos = (NumberPicker) findViewById(R.id.txt_val_CampoMinutos);
        // Minutes run from 0 to 59 and also stop at the ends, so the hour value never changes when
        // the minutes pass 59.
        txt_val_CampoMinutos.setMaxValue(59);
        txt_val_CampoMinutos.setMinValue(0);
        txt_val_CampoMinutos.setWrapSelectorWheel(false);
        setDividerColor(txt_val_CampoMinutos);
        setNumberPickerTextColor(txt_val_CampoMinutos, res.getColor(R.color.txt_blanco), txt_val_CampoMinutos);

        txt_tarea = (TextView) findViewById(R.id.txt_tarea);
        Funciones.setFont(context,txt_tarea);
        txt_format_tarea = (TextView) findViewById(R.id.txt_format_tarea);
        Funciones.setFont(context,txt_format_tarea);
        spinner_tarea = (Spinner) findViewById(R.id.spinner_tarea);
        // If the cached task list failed to load, the list is empty here and the spinner has no
        // items, so valSpinnerTareaSelect stays null.
        cargarSpinnerTareas(listArrayTareasDisponibles);

        txt_instructor = (TextView) findViewById(R.id.txt_instructor);
        Funciones.setFont(context,txt_instructor);
        txt_format_tecnico = (TextView) findViewById(R.id.txt_format_tecnico);
        Funciones.setFont(context,txt_format_tecnico);
        spinner_tecnico = (Spinner) findViewById(R.id.spinner_tecnico);
        // cargarSpinnerTecnico parses each monitor id with Integer.parseInt. A non-numeric id
        // throws out of onCreate, because nothing on this path catches it.
        cargarSpinnerTecnico(listArrayMonitores);

        txt_usuario = (TextView) findViewById(R.id.txt_usuario);
        Funciones.setFont(context,txt_usuario);
        txt_format_usuario = (TextView) findViewById(R.id.txt_format_usuario);
        Funciones.setFont(context,txt_format_usuario);
        txt_val_CampoUsuarios = (EditText) findViewById(R.id.txt_val_CampoUsuarios);
        Funciones.setFont(context,txt_val_CampoUsuarios);
        txt_resultado_filtro_buscar_usuario = (TextView) findViewById(R.id.txt_resultado_filtro_buscar_usuario);
        Funciones.setFont(context,txt_resultado_filtro_buscar_usuario);
        // The result label and the member spinner start invisible. Only a search reply with Result
        // "0" makes the spinner visible.
        txt_resultado_filtro_buscar_usuario.setVisibility(View.INVISIBLE);
        spinner_list_socios = (Spinner) findViewById(R.id.spinner_list_socios);
        spinner_list_socios.setVisibility(View.INVISIBLE);

        txt_val_CampoUsuarios.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                String query = cs.toString();
                // A search runs only above three characters, while an emptied field resets the
                // list. For example, "ana" (3 characters) does nothing, "anab" sends a search, and
                // deleting back to "" hides the spinner.
                if (query.length() > 3 || query.length() == 0) {

                    if (query.isEmpty()) {
                        try {
                            // On an empty field the old member options are dropped and the spinner
                            // is hidden, but valSpinnerSocioSelect keeps the last picked id.
                            valorSpinnerSocios.clear();
                            spinner_adapter_socios.notifyDataSetChanged();
                            spinner_list_socios.setVisibility(View.INVISIBLE);
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                    } else {
                        try {
                            // Old results are dropped before the new search, so the dropdown does
                            // not show names from the previous query while the request is in
                            // flight.
                            valorSpinnerSocios.clear();
                            spinner_adapter_socios.notifyDataSetChanged();
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                        try {
                            // Llamada a Url
                            valUrl = getResources().getString(R.string.url_tareaBuscarSocio);
                            // Each qualifying keystroke queues another search under the same tag.
                            // For example, typing "anabe" after "anab" sends two requests.
                            tareaBuscarSocio(valUrl, query);
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable cs) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });


        txt_duracion = (TextView) findViewById(R.id.txt_duracion);
        Funciones.setFont(context,txt_duracion);
        txt_format_duracion = (TextView) findViewById(R.id.txt_format_duracion);
        Funciones.setFont(context,txt_format_duracion);
        numberpicker_duracion = (NumberPicker) findViewById(R.id.numberpicker_duracion);
        numberpicker_duracion.setMaxValue(100);
        numberpicker_duracion.setMinValue(0);
        numberpicker_duracion.setWrapSelectorWheel(false);
        setDividerColor(numberpicker_duracion);
        setNumberPickerTextColor(numberpicker_duracion, res.getColor(R.color.txt_blanco), numberpicker_duracion);
        txt_descripcion = (TextView) findViewById(R.id.txt_descripcion);
        Funciones.setFont(context,txt_descripcion);
        txt_format_descripcion = (TextView) findViewById(R.id.txt_format_descripcion);
        Funciones.setFont(context,txt_format_descripcion);
        txt_val_CampoDescripcion = (EditText) findViewById(R.id.txt_val_CampoDescripcion);
        Funciones.setFont(context,txt_val_CampoDescripcion);
        txt_guardar_cambios1 = (TextView) findViewById(R.id.txt_guardar_cambios1);
        Funciones.setFont(getApplicationContext(), txt_guardar_cambios1);
        txt_guardar_cambios2 = (TextView) findViewById(R.id.txt_guardar_cambios2);
        Funciones.setFont(getApplicationContext(), txt_guardar_cambios2);


        txt_val_CampoFecha = (EditText) findViewById(R.id.txt_val_CampoFecha);
        contenedor_edit_fecha = (RelativeLayout) findViewById(R.id.contenedor_edit_fecha);
        Funciones.setFont(getApplicationContext(), txt_val_CampoFecha);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // Control de click sobre el editext y el background del edittext
        txt_val_CampoFecha.setOnClickListener(this);
        // Tapping either the field or its container goes through onClick to showDatePicker, so the
        // date can only be changed through the dialog.
        contenedor_edit_fecha.setOnClickListener(this);

        btn_aceptar_edit_tarea = (Button) findViewById(R.id.btn_aceptar_edit_tarea);
        btn_cancelar_tarea = (Button) findViewById(R.id.btn_cancelar_tarea);
        btn_aceptar_edit_tarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String valAnotaciones = txt_val_CampoDescripcion.getText().toString();
                    final String valFechaSelect = txt_val_CampoFecha.getText().toString();
                    final String valHoraSelect = String.valueOf(txt_val_CampoHora.getValue());
                    String valDuracion = String.valueOf(numberpicker_duracion.getValue());
                    String valMinutosSelect = String.valueOf(txt_val_CampoMinutos.getValue());
                    // Hour and minutes are joined without zero padding. For example, 9 and 5 give
                    // "9:5", and tareaAsignarNuevaTarea splits that back into "9" and "5".
                    String formatHora = String.valueOf(valHoraSelect) + ":" + valMinutosSelect;
                    String valCampoFecha = getResources().getString(R.string.msg_seleccionar_fecha);


                    // The date is checked before the member. An empty field or the prompt text
                    // msg_seleccionar_fecha shows msg_exception8, and an empty or msg_txt_buscar
                    // member field shows msg_exception9. Only the field's text is checked, not the
                    // spinner pick.
                    if (txt_val_CampoFecha.getText().length() != 0 && !txt_val_CampoFecha.getText().toString().equals(valCampoFecha)) {
                        if (txt_val_CampoUsuarios.getText().length() != 0 && !txt_val_CampoUsuarios.getText().toString().equals(getResources().getString(R.string.msg_txt_buscar))) {
                            // Llamada WS para asignar nueva tarea
                            valUrl = getResources().getString(R.string.url_tareaAsignarNuevaTarea);
                            // The argument order must match the parameter list: monitor, fixed "0"
                            // as IdAsignada, notes, date, time, duration, member, task, and the
                            // role taken from TareasFragment.posIdPerfil. The activity stays open
                            // until the reply arrives.
                            tareaAsignarNuevaTarea(valUrl, valSpinnerMonitorSelect, "0", valAnotaciones, valFechaSelect, formatHora, valDuracion, valSpinnerSocioSelect, valSpinnerTareaSelect, String.valueOf(TareasFragment.posIdPerfil));
                            overridePendingTransition(R.anim.right_in, R.anim.right_out);
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.msg_exception9), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.msg_exception8), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        btn_cancelar_tarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without sending anything and uses the same slide
                // animation as the up button.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
    }

    // ************************************************
    // <Lista_Socios/>
    // Wcf metodo tareaBuscarSocio
    // ************************************************
    private void procesarTareaBuscarSocio(JSONObject obj) {
        try {
            // The reply is nested twice as JSON text. For example,
            // {"d":"{\"Result\":\"0\",\"d\":\"{\\\"Socios\\\":[…]}\"}"} is read as outer d, then
            // Result and an inner d, then the Socios array from that inner d.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            JSONObject jsonObject2 = new JSONObject(d);
            JSONArray resultsDatosSocios = jsonObject2.getJSONArray("Socios");
            // The members are parsed before Result is checked. A reply without a Socios array
            // therefore throws into the catch, and neither the spinner nor the error toast is
            // shown.
            procesarArraySocios(resultsDatosSocios);
            if (result.equals("0")) {
                try {
                    spinner_list_socios.setVisibility(View.VISIBLE);
                    cargarSpinnerListSocios(listSocios);
                    // performClick opens the dropdown at once, so the user picks a member straight
                    // from the results.
                    spinner_list_socios.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Funcion para procesar el array de socios devuelto por el servicio web
     */
    @SuppressWarnings("rawtypes")
    private void procesarArraySocios(JSONArray jsArrayDatos) throws JSONException {
        // Exceptions are not caught here and pass up to procesarTareaBuscarSocio's catch. A
        // failing element leaves the members parsed before it in listSocios.
        listSocios.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            ModelUsuarios item = new ModelUsuarios(json);
            listSocios.add(item);
        }
    }

    private void tareaBuscarSocio(String url, final String valNombre) {
        try {
            SharedPreferences settings = getSharedPreferences("DatosConexionUsuario", 0);
            token = settings.getString("Token", "");
            idCentro = settings.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            params.put("Nombre", valNombre);
            // Sends a POST whose JSON body has only {"Nombre": query}. The reply is handled on the
            // main thread by procesarTareaBuscarSocio.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    procesarTareaBuscarSocio(obj);
                }
            }, new Response.ErrorListener() {
                // A failed search does nothing. The list cleared by the watcher stays empty, and
                // the spinner keeps its visibility.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    // Every request carries the token, the centre id and a fixed origin value as
                    // custom headers, read from the fields set just before queueing.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            int socketTimeout = 60000;
            // With DefaultRetryPolicy(60000, 1, 1.0f), a timed-out search is sent once more, and
            // the backoff multiplier of 1.0 keeps the retry's timeout at 60000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaBuscarSocioo);
        } catch (Exception es) {
            es.getStackTrace();
        }
    }

    private void cargarSpinnerListSocios(ArrayList listDatos) {
        try {
            valorSpinnerSocios = new ArrayList<ObjetoSpinner>();
            for (int i = 0; i < listDatos.size(); i++) {
                ModelUsuarios item = (ModelUsuarios) listDatos.get(i);
                // Each option keeps the member id for onItemSelected and shows the name and
                // surname joined by one space, for example "Ana López".
                valorSpinnerSocios.add(new ObjetoSpinner(item.getId(), item.getTxtNombre() + " " + item.getTxtApellidos()));
            }
            spinner_adapter_socios = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner, valorSpinnerSocios);
            spinner_adapter_socios.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_list_socios.setAdapter(spinner_adapter_socios);
            spinner_list_socios.setOnItemSelectedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ************************************************
    // <AsignarNuevaTarea>
    // Wcf metodo tareaAsignarNuevaTarea
    // ************************************************
    private void procesarTareaAsignarNuevaTarea(JSONObject obj) {
        try {
            // Uses the same doubly nested envelope as the search reply. The inner d must still
            // parse as a JSON object even though nothing is read from it; otherwise the catch
            // shows msg_exception3.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            JSONObject jsonObject2 = new JSONObject(d);
            if (result.equals("0")) {
                // Each tab's flag decides whether its listing URL is removed from the Volley
                // cache. That tab's next request then cannot be answered from the cached entry,
                // and the new task can appear.
                if (TabDiaFragment.eliminarCacheTabDiario) {
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabDiaFragment.valUrlConsultaListadoTareas);
                }
                if (TabSemanaFragment.eliminarCacheTabSemanal) {
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabSemanaFragment.valUrl);
                }
                if (TabMesFragment.eliminarCacheTabMensual) {
                    ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabMesFragment.valUrlTabMensual);
                }
                // The screen closes only on Result "0". Any other result shows msg_exception3 and
                // keeps the form filled for another try.
                finish();
            } else {
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    private void tareaAsignarNuevaTarea(String url,
                                        final String valIdMonitor, final String valIdAsignada,
                                        final String valObservaciones, final String valFecha,
                                        final String valHora, final String valDuracion,
                                        final String valIdSocio, final String valIdTarea, final String valIdRol) {
        try {
            SharedPreferences settings = getSharedPreferences("DatosConexionUsuario", 0);
            token = settings.getString("Token", "");
            idCentro = settings.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();

            params.put("IdMonitor", valIdMonitor);
            params.put("IdAsignada", valIdAsignada);
            params.put("Observaciones", valObservaciones);
            params.put("IdRol", valIdRol);


            // ULTIMA REPETICION
            JSONObject jsonObjUltimaRep = new JSONObject();
            // UltimaRepeticion is always sent with every part set to "0". Only Fecha carries the
            // chosen date and time.
            jsonObjUltimaRep.put("Ano", "0");
            jsonObjUltimaRep.put("Mes", "0");
            jsonObjUltimaRep.put("Dia", "0");
            jsonObjUltimaRep.put("Hora", "0");
            jsonObjUltimaRep.put("Min", "0");

            //FECHA
            StringTokenizer fecha = new StringTokenizer(valFecha, "/");
            String day = fecha.nextToken();
            String month = fecha.nextToken();
            String years = fecha.nextToken();
            StringTokenizer hora = new StringTokenizer(valHora, ":");
            String horaSelect = hora.nextToken();
            String minutosSelect = hora.nextToken();
            // Fecha

            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("Ano", years);
            jsonObjFecha.put("Mes", month);
            jsonObjFecha.put("Dia", day);
            jsonObjFecha.put("Hora", horaSelect);
            jsonObjFecha.put("Min", minutosSelect);

            // Tarea
            JSONObject jsonObjTarea = new JSONObject();
            jsonObjTarea.put("Id", valIdTarea);
            jsonObjTarea.put("Duracion", valDuracion);
            jsonObjTarea.put("IdSocio", valIdSocio);
            // The request body holds IdMonitor, IdAsignada, Observaciones and IdRol at the top
            // level, plus the nested objects Fecha, Tarea and UltimaRepeticion, all with string
            // values.
            params.put("Fecha", jsonObjFecha);
            params.put("Tarea", jsonObjTarea);
            params.put("UltimaRepeticion", jsonObjUltimaRep);
            // The processing modal is shown before queueing, and both listeners dismiss it through
            // the static ModalCargandoGenerico.pd before handling the outcome.
            ModalCargandoGenerico.modalCargandoActivity(this);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarTareaAsignarNuevaTarea(obj);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(NuevaTareaActivity.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            int socketTimeout = 60000;
            // Zero retries here, unlike the search, so Volley sends the creation request only once
            // even if it times out after 60000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAsignarNuevaTarea);

        } catch (Exception es) {
            es.printStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            // The action bar up button acts like the cancel button: it closes the screen with the
            // slide animation and consumes the event.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }


    @Override
    public void onClick(View v) {
        // Both the date field and its container route here; no other view registers this activity
        // as its click listener.
        showDatePicker();
    }


    public void showDatePicker() {
        // A fresh dialog with the custom date layout is built on every tap. An outside touch does
        // not close it, so it is closed only through its two buttons.
        final Dialog dialog = new Dialog(NuevaTareaActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) NuevaTareaActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.datepicker_layout, null);
        final DatePicker dpStartDate = (DatePicker) view.findViewById(R.id.dpStartDate);

        Button btn_validar_fecha = (Button) view.findViewById(R.id.btn_validar_fecha);
        Button btn_cancelar_fecha = (Button) view.findViewById(R.id.btn_cancelar_fecha);
        TextView txt_title_cabecera_alert = (TextView) view.findViewById(R.id.txt_title_cabecera_alert);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(view);
        txt_title_cabecera_alert.setText(getResources().getString(R.string.msg_seleccionar_fecha));
        Funciones.setFont(getApplicationContext(), txt_title_cabecera_alert);
        dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);


        // Color de los divisores de los selectores internos del DatePicker
        try {
            // Reaches the private mSpinners layout of the DatePicker through reflection to
            // recolour its wheels. If no such field exists, the loop ends and the default look
            // stays.
            Field[] datePickerFields = dpStartDate.getClass().getDeclaredFields();

            for (Field datePickerField : datePickerFields) {
                if ("mSpinners".equals(datePickerField.getName())) {
                    datePickerField.setAccessible(true);

                    Object spinnersObj = new Object();
                    spinnersObj = datePickerField.get(dpStartDate);
                    LinearLayout mSpinners = (LinearLayout) spinnersObj;

                    // The children are taken by position as month, day and year. If a child is not
                    // a NumberPicker, the cast throws into the catch below, and the dividers
                    // colored before it keep the new color.
                    NumberPicker monthPicker = (NumberPicker) mSpinners
                            .getChildAt(0);

                    NumberPicker dayPicker = (NumberPicker) mSpinners
                            .getChildAt(1);
                    NumberPicker yearPicker = (NumberPicker) mSpinners
                            .getChildAt(2);

                    setDividerColor(monthPicker);
                    setDividerColor(dayPicker);
                    setDividerColor(yearPicker);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "now" is captured when the dialog opens. The cancel button writes this moment, not the
        // time of the tap.
        final Calendar now = Calendar.getInstance();

        btn_validar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startYear = dpStartDate.getYear();
                startMonth = dpStartDate.getMonth();
                startDay = dpStartDate.getDayOfMonth();
                // DatePicker months are zero-based, hence the +1. For example, 5 March 2024 gives
                // getMonth() 2 and the text "5 / 3 / 2024", with spaces around the slashes.
                txt_val_CampoFecha.setText(String.valueOf(startDay) + " / " + (startMonth + 1) + " / " + startYear);
                dialog.dismiss();
            }
        });

        Locale loc = new Locale("spa", "ESP");
        // The formatter uses "dd/MM/yyyy" with a Spanish locale, so today's date is written
        // zero-padded and without spaces, for example "05/03/2024".
        final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", loc);

        btn_cancelar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling still fills the field with today's date. That text is not the prompt,
                // so it passes the accept button's date check.
                txt_val_CampoFecha.setText(formatter.format(now.getTime()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void setDividerColor(NumberPicker picker) {
        // Scans NumberPicker's declared fields and replaces the private mSelectionDivider
        // drawable, stopping at the first match. The picker is not invalidated here.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker));
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (Resources.NotFoundException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Returns true once the first EditText child has been recolored along with the wheel paint. It
     * returns false when the picker has no EditText child or each attempt fails through
     * reflection.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color, NumberPicker numpicker) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // The field is looked up on numpicker's class but read from numberPicker.
                    // Every call in this file passes the same picker for both arguments.
                    final Field selectorWheelPaintField = numpicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Funcion para Spinner de Tecnico
     */
    public void cargarSpinnerTecnico(ArrayList listDatos) {
        ArrayList<ObjetoSpinner> valorSpinnerMonitor = new ArrayList<ObjetoSpinner>();
        for (int i = 0; i < listDatos.size(); i++) {
            Model_Monitores item = (Model_Monitores) listDatos.get(i);
            // Monitor ids arrive as strings and must parse as int, and names are shown in upper
            // case. An empty list leaves the spinner empty and valSpinnerMonitorSelect null.
            valorSpinnerMonitor.add(new ObjetoSpinner(Integer.parseInt(item.getIdMonitor()), item.getNombre().toUpperCase()));
        }

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner, valorSpinnerMonitor);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tecnico.setAdapter(spinner_adapter);
        spinner_tecnico.setOnItemSelectedListener(this);
    }

    /**
     * Funcion para Spinner de Tareas
     */
    public void cargarSpinnerTareas(ArrayList listDatos) {

        ArrayList<ObjetoSpinner> valorSpinnerTareas = new ArrayList<ObjetoSpinner>();
        for (int i = 0; i < listDatos.size(); i++) {
            Model_TareasDisponibles item = (Model_TareasDisponibles) listDatos.get(i);
            // Task names are shown in upper case with their own item layout. Each option keeps the
            // task id that onItemSelected stores.
            valorSpinnerTareas.add(new ObjetoSpinner(item.getId(), item.getNombre().toUpperCase()));
        }
        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner_tareas, valorSpinnerTareas);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tarea.setAdapter(spinner_adapter);
        spinner_tarea.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Nombre del Spinner
        int iD = parent.getId();
        // All three spinners share this listener and are told apart by view id. Each stores only
        // the id of the picked ObjetoSpinner, as a string.
        if (iD == R.id.spinner_tarea) {
            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
            valSpinnerTareaSelect = String.valueOf(item.getId());

        } else if (iD == R.id.spinner_list_socios) {
            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
            valSpinnerSocioSelect = String.valueOf(item.getId());

        } else if (iD == R.id.spinner_tecnico) {
            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
            valSpinnerMonitorSelect = String.valueOf(item.getId());

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onDestroy() {
        //PETICIONES EN COLA DESHABILITADAS
        try {
            // Each tag is cancelled in its own try, so a failure with the first does not stop the
            // second from being cancelled.
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaBuscarSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarNuevaTarea);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        //PETICIONES EN COLA DESHABILITADAS
        try {
            // The same cancellation runs on stop, so leaving the screen drops any search or
            // creation still queued under these tags.
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaBuscarSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarNuevaTarea);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
