/*
 * Shows a member's assigned training routine as week and day tabs above a grid of exercises split
 * into sections. It also sends the server calls that duplicate, cancel, validate, restart, turn
 * into a template, delete from and print the routine. onResume and pull to refresh post the
 * routine id. procesarTareaConsultaGetRutinaCompleta unwraps the reply, procesarArrayRutina stores
 * the goals, routine info and execution labels, and the week strip, day strip and grid are then
 * rebuilt from the shared jsArraySemanas. Week and day clicks call cargarEjercicios with
 * positionSem and the clicked day index. A zero Result from validate, restart or exercise delete
 * reloads the screen through restartActivity, template creation opens the editor, and the PDF
 * reply is written to a file and opened.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasEntrenamiento;
import com.Zaltalin.TgTablet.Socio_BtnEntreno.WSControlesSuperiores.LlamadaWS_CancelarRutina;
import com.Zaltalin.TgTablet.Socio_BtnEntreno.WSControlesSuperiores.LlamadaWS_DuplicarRutina;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.devsmart.android.ui.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.twotoasters.jazzylistview.JazzyGridView;

import it.sauronsoftware.base64.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemSelectedListener so that one onItemSelected method serves every spinner built
 * in the validate, restart and PDF dialogs. It tells the spinners apart by their view id, so each
 * spinner's selection lands in its own field no matter which dialog created it.
 */
public class PrevisualizaconEntrenoSocio extends FragmentActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Application context taken in onCreate. It is used to apply fonts and to show toasts,
     * including from reply handlers that may run after the dialog that started the request has
     * closed.
     */
    private Context context;
    /**
     * Rows for the exercise grid. cargarEjercicios clears and refills this list on each week or
     * day change, putting a header row before each of the three blocks. The grid adapter's count
     * comes from this list itself, while its rows are read from a copy. The two stay in step
     * because each successful refill ends by setting a new adapter.
     */
    private ArrayList<Item_Ejercicios> items = new ArrayList<>();

    private HorizontalListView list_semanas;
    private HorizontalListView list_num_dias;
    private JazzyGridView list_ejercicios_rut;


    //Controles Superiores
    private RelativeLayout contenedor_editar;
    private RelativeLayout contenedor_duplicar;
    private RelativeLayout contenedor_cancelar;
    private RelativeLayout contenedor_validar;
    private RelativeLayout contenedor_reiniciar;
    private RelativeLayout contenedor_crear;
    private RelativeLayout contenedor_pdf;
    private SwipeRefreshLayout swipe;

    private Resources res;

    //Listas
    static public JSONArray jsArraySemanas;

    private Adapter_ListRut_PrevisualizacionEntrenoSocio adapter;

    private TextView txt_MsgInfo;
    private TextView txt_MsgInfo2;
    private Button btn_aceptar;
    private Button btn_cancelar;
    private ArrayList listDatosPrincipal;
    private ArrayList listDatosCalentamiento;
    private ArrayList listDatosVueltaCalma;
    private int idCentro;
    private String valUrl;
    private String token;
    private String valIdCentro;
    private String idSocio;
    /**
     * Filled from the launching intent's extras in onResume and on pull to refresh. idRutina goes
     * into every routine request and is also copied into each exercise row for the delete button.
     */
    private String idRutina;
    private String result;
    private String idObjetivo;

    private Spinner spinner_tipo_validacion;
    private Spinner spinner_realizado;
    private Spinner spinner_dificultad;
    /**
     * Selections from the validate dialog, written by onItemSelected and sent as strings when the
     * user accepts the dialog.
     */
    private int valIdValidacionSelect;
    private int valIdRealizadoSelect;
    private int valIdDificultadSelect;

    /**
     * Selections from the restart dialog's session and week spinners and from the PDF dialog's
     * format spinner. They keep the last value picked until another selection overwrites them.
     */
    private int valIdSesionSelect;
    private int valIdSemanaSelect;
    private int valIdSpinnerFormatPdfSelect;

    private Spinner spinner_sesion;
    private Spinner spinner_tipo_semana;
    private CheckBox check_sem_completa;
    private CheckBox check_rut_completa;

    /**
     * Mirrors of the restart dialog's two check boxes. They are sent through String.valueOf, so
     * the server receives the text "true" or "false".
     */
    private boolean isCheckedSemanaEntera = false;
    private boolean isCheckedRutinaEntera = false;
    private String nombreRutina;
    /**
     * Finalizada value of the last InfoRutina entry of the latest load. The text "true" hides the
     * edit, cancel and validate buttons. The field stays null until a load includes at least one
     * InfoRutina entry.
     */
    private String rutinaFinalizada;


    /**
     * Index of the last day tab clicked. A week click reopens this same day index in the new week.
     * A reload puts the day highlight back on the first tab but leaves this value unchanged.
     */
    private int numDiaClickeado;
    private int numTotalDiasSem;
    /**
     * Parts of the most recent formatDuracion result. They are kept as fields but read only inside
     * that method.
     */
    private long hours;
    private long minutes;
    private long seconds;
    /**
     * Sizes in milliseconds of an hour, a minute and a second (3,600,000, 60,000 and 1,000), used
     * by formatDuracion to split a duration.
     */
    static final long hours_in_millies = 1000 * 60 * 60;
    static final long minutes_in_millies = 1000 * 60;
    static final long seconds_in_millies = 1000;
    /**
     * ArrayEjecucionWS entries parsed from the Ejecucion array, cleared on each load.
     * cargarEjercicios looks up each exercise's execution label here by numeric id.
     */
    private ArrayList listEjecucion;
    private ArrayList listInfoRutinaWS;
    private ArrayList listObjetivosWS;
    /**
     * Week numbers as strings, "1" up to the week count, built on each template click.
     * tareaCrearPlantilla joins them into the Semanas JSON array.
     */
    private ArrayList valListSemana;
    private TextView txt_format_pdf;
    private Spinner spinner_formato_pdf;
    private TextView txt_semana;
    private NumberPicker timePicker_semana;
    /**
     * Kept as a field, not a local, so procesarTareaGenerarPdf can close the dialog once a viewer
     * has opened the file.
     */
    private Dialog dialogPdf;
    /**
     * Base64 text of the PDF returned by the last successful generate call.
     */
    private String valD_LlamadaGenerarPdf = "";
    /**
     * Index into jsArraySemanas of the week currently shown. Each load sets it to 0 and week
     * clicks overwrite it.
     */
    private int positionSem;


    /**
     * Both flags are set from Environment.getExternalStorageState on each PDF reply. The file is
     * written only when both are true.
     */
    boolean sdDisponible = false;
    boolean sdAccesoEscritura = false;
    /**
     * Id returned by template creation. It is handed to the editor as IdRutina in place of the
     * routine's own id.
     */
    private String valIdRutinaPlantilla;


    /**
     * Both adapters are recreated on each load, and the day adapter is also recreated on each week
     * click. The click listeners read these fields, so they always reach the latest adapter.
     */
    private AdapterListSemanas adapterSemanas;
    private AdapterListNumDias adapterDias;

    //Array/List
    private int[] valSemana;
    private int[] valDiasSemana = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private ArrayList semanas;
    private ArrayList dias;
    /**
     * One ValidarNumDiaNumSem for each week and day pair that has at least one completed main
     * exercise. comprobarValidacionSemanas fills it and the week adapter reads it.
     */
    private ArrayList semanasDiasValidados;
    /**
     * 1-based numbers of the days with a non-empty main block in the selected week. It is cleared
     * before every refill, before opening the editor, and on stop and destroy.
     */
    private ArrayList<ValidarNumDiaNumSem> numeroTotalDias;
    /**
     * Every main exercise of the selected week, flattened across its days. The day adapter scans
     * this list to decide which tabs get the completed mark.
     */
    private ArrayList totalDiasSemanas;

    /**
     * Converts an exercise's Duracion, given in seconds, to the milliseconds formatDuracion
     * expects.
     */
    private static int MILLIS_PER_SECOND = 1000;
    /**
     * Execution label from the last successful id lookup. All three block loops in
     * cargarEjercicios share it, and it is only overwritten on a match. If no match has happened
     * yet it is null, and toUpperCase throws inside that method's try.
     */
    String ejecucion;

    static boolean errored = false;
    // One tag per screen: restartActivity opens the new screen before this one stops, and this
    // screen's onStop must not cancel the new screen's load.
    private String tareaConsultarGetRutinaCompleta = "tareaConsultarGetRutinaCompleta" + hashCode();
    /**
     * Set to true when a reply carries an accepted Result and to false otherwise, by each reply
     * handler in the activity.
     */
    private boolean loginStatus = false;
    /**
     * Fixed tags for the validate, restart, template and PDF requests. They are used when queuing
     * a request and again when cancelling in onStop and onDestroy. Unlike the load tag, they are
     * identical for every instance of this screen.
     */
    private String tareaValidarRutinaa = "tareaValidarRutinaa";
    private String tareaReiniciarRutinaa = "tareaReiniciarRutinaa";
    private String tareaCrearPlantillaa = "tareaCrearPlantillaa";
    private String tareaGenerarPdff = "tareaGenerarPdf";


    /**
     * Styles the system action bar. It finds the platform's title view through getIdentifier by
     * resource name, which can return a view that is not there, hence the null check before
     * colouring and resizing it. It also sets the title text and a transparent logo and enables
     * the up arrow that onOptionsItemSelected handles.
     */
    public void cabecera() {

        // Resolved at run time because the title view belongs to the platform, not to this app's
        // resources.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(this, titleActionBar);
        String title = getResources().getString(R.string.txt_editar_rutina);
        getActionBar().setTitle(title);

        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(this, titleActionBar);
            titleActionBar.setTextSize(30);
        }
    }

    //region OnCreate/OnResume/OnStop/OnDestroy/SetContentView
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_activity_prev_entreno_socio);

        context = this.getApplicationContext();

        // Keeps the soft keyboard closed when the screen first opens, because the layout has no
        // field that should take focus on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        res = getResources();

        cabecera();

        // Must come after setContentView, since it looks up views in the layout, and before
        // listener, which attaches handlers to the containers it stores.
        controlesSuperiores();

        cabeceraSeccion();

        // The lists are created here, before onResume can send the first request, because the
        // reply handlers clear and append to them without null checks.
        listObjetivosWS = new ArrayList();
        listEjecucion = new ArrayList();
        listInfoRutinaWS = new ArrayList();
        listDatosPrincipal = new ArrayList();
        listDatosCalentamiento = new ArrayList();
        listDatosVueltaCalma = new ArrayList();

        semanas = new ArrayList();
        dias = new ArrayList();
        semanasDiasValidados = new ArrayList();
        numeroTotalDias = new ArrayList<ValidarNumDiaNumSem>();
        totalDiasSemanas = new ArrayList();

        // Runs last because it needs the containers and the swipe layout found by
        // controlesSuperiores. No data is fetched in onCreate; the first load starts in onResume,
        // which always follows it.
        listener();

    }

    /**
     * controles generales superiores.
     */
    public void controlesSuperiores() {

        // Applies the app font to the title and format labels of the seven header buttons, then
        // keeps the tab strips, the grid and the seven containers in fields for listener and the
        // reply handlers.
        TextView txt_editar = (TextView) findViewById(R.id.txt_editar);
        Funciones.setFont(context, txt_editar);

        TextView txt_format_editar = (TextView) findViewById(R.id.txt_format_editar);
        Funciones.setFont(context, txt_format_editar);

        TextView txt_duplicar = (TextView) findViewById(R.id.txt_duplicar);
        Funciones.setFont(context, txt_duplicar);

        TextView txt_format_duplicar = (TextView) findViewById(R.id.txt_format_duplicar);
        Funciones.setFont(context, txt_format_duplicar);

        TextView txt_cancelar = (TextView) findViewById(R.id.txt_cancelar);
        Funciones.setFont(context, txt_cancelar);

        TextView txt_format_cancelar = (TextView) findViewById(R.id.txt_format_cancelar);
        Funciones.setFont(context, txt_format_cancelar);

        TextView txt_validar = (TextView) findViewById(R.id.txt_validar);
        Funciones.setFont(context, txt_validar);

        TextView txt_format_validar = (TextView) findViewById(R.id.txt_format_validar);
        Funciones.setFont(context, txt_format_validar);

        TextView txt_reiniciar = (TextView) findViewById(R.id.txt_reiniciar);
        Funciones.setFont(context, txt_reiniciar);

        TextView txt_format_reiniciar = (TextView) findViewById(R.id.txt_format_reiniciar);
        Funciones.setFont(context, txt_format_reiniciar);

        TextView txt_crear = (TextView) findViewById(R.id.txt_crear);
        Funciones.setFont(context, txt_crear);

        TextView txt_format_crear = (TextView) findViewById(R.id.txt_format_crear);
        Funciones.setFont(context, txt_format_crear);

        TextView txt_pdf = (TextView) findViewById(R.id.txt_pdf);
        Funciones.setFont(context, txt_pdf);

        TextView txt_format_pdf = (TextView) findViewById(R.id.txt_format_pdf);
        Funciones.setFont(context, txt_format_pdf);

        // The two tab strips and the grid start with no adapter.
        // procesarTareaConsultaGetRutinaCompleta sets their adapters after each successful load.
        list_semanas = (HorizontalListView) findViewById(R.id.list_semanas);
        list_num_dias = (HorizontalListView) findViewById(R.id.list_num_dias);
        list_ejercicios_rut = (JazzyGridView) findViewById(R.id.list_ejercicios_rut);


        /***
         * Controles de los botones de la cabecera.
         ***/
        contenedor_editar = (RelativeLayout) findViewById(R.id.contenedor_editar);
        contenedor_duplicar = (RelativeLayout) findViewById(R.id.contenedor_duplicar);
        contenedor_cancelar = (RelativeLayout) findViewById(R.id.contenedor_cancelar);
        contenedor_validar = (RelativeLayout) findViewById(R.id.contenedor_validar);
        contenedor_reiniciar = (RelativeLayout) findViewById(R.id.contenedor_reiniciar);
        contenedor_crear = (RelativeLayout) findViewById(R.id.contenedor_crear);
        contenedor_pdf = (RelativeLayout) findViewById(R.id.contenedor_pdf);


        // These colours only style the pull-to-refresh indicator. The refresh action itself is
        // attached in listener().
        swipe = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia,
                R.color.tabunselectedcolor_semana,
                R.color.tabunselectedcolor_mes,
                R.color.barra_fecha_amarilla);
    }

    /**
     * Cabeceras de las secciones de la ficha.
     */
    public void cabeceraSeccion() {

        // Applies the app font to the two section titles of the screen. It has no other effect.
        TextView txt_titulo_datos_personales = (TextView) findViewById(R.id.txt_titulo_datos_personales);
        Funciones.setFont(context, txt_titulo_datos_personales);

        TextView txt_titulo_ejercicios = (TextView) findViewById(R.id.txt_titulo_ejercicios);
        Funciones.setFont(context, txt_titulo_ejercicios);

    }

    //endregion

    private void listener() {

        //Botón Duplicar
        contenedor_duplicar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Duplicate and cancel hand the current ids to their own request classes. The new
                // objects are not kept, so whatever they do after that happens without this
                // activity tracking it.
                new LlamadaWS_DuplicarRutina(PrevisualizaconEntrenoSocio.this, idRutina, idSocio);

            }
        });

        //Botón Cancelar
        contenedor_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the member id is passed here; the routine id is not part of this request.
                new LlamadaWS_CancelarRutina(PrevisualizaconEntrenoSocio.this, idSocio);
            }
        });

        //Botón Validar
        contenedor_validar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on each click. The message, spinner and button fields
                // are reassigned to this dialog's views, so afterwards they always point at the
                // most recently opened dialog.
                final Dialog dialog = new Dialog(PrevisualizaconEntrenoSocio.this);
                LayoutInflater inflater = (LayoutInflater) PrevisualizaconEntrenoSocio.this.getSystemService(PrevisualizaconEntrenoSocio.this.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.custom_alert_dialog_validar_rutinas, null);

                // The title bar is removed and the window background made transparent so only the
                // inflated layout's own shape is drawn.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                txt_MsgInfo = (TextView) view.findViewById(R.id.txt_MsgInfo);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_MsgInfo);

                txt_MsgInfo2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_MsgInfo2);

                //Cargar Spinner
                spinner_tipo_validacion = (Spinner) view.findViewById(R.id.spinner_tipo_validacion);
                spinner_realizado = (Spinner) view.findViewById(R.id.spinner_realizado);
                spinner_dificultad = (Spinner) view.findViewById(R.id.spinner_dificultad);

                // Each loader registers this activity as the spinner's listener. A Spinner reports
                // its initial selection once it is laid out, so the three val fields receive the
                // first item's id even if the user changes nothing.
                cargarSpinnerTipoSesion();
                cargarSpinnerRealizado();
                cargarSpinnerDificultad();

                btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar);
                btn_cancelar = (Button) view.findViewById(R.id.btn_cancelar);

                btn_aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // Sends the three selections as strings and closes the dialog at once,
                            // without waiting for the reply. The reply handler restarts the screen
                            // on Result "0" and otherwise shows the generic error toast.
                            valUrl = getResources().getString(R.string.url_tareaValidarRutina);
                            tareaValidarRutina(valUrl,
                                    idRutina,
                                    String.valueOf(valIdValidacionSelect),
                                    String.valueOf(valIdRealizadoSelect),
                                    String.valueOf(valIdDificultadSelect));

                            dialog.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                btn_cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });

                dialog.show();

            }
        });


        //Botón Reiniciar
        contenedor_reiniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The restart dialog is built the same way as the validate one: a fresh dialog
                // each click, with the shared view fields reassigned to its views.
                final Dialog dialog = new Dialog(PrevisualizaconEntrenoSocio.this);
                LayoutInflater inflater = (LayoutInflater) PrevisualizaconEntrenoSocio.this.getSystemService(PrevisualizaconEntrenoSocio.this.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.custom_alert_dialog_reiniciar_rutinas, null);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                //Título Dialog
                txt_MsgInfo = (TextView) view.findViewById(R.id.txt_MsgInfo);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_MsgInfo);

                txt_MsgInfo2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_MsgInfo2);

                //Cargar Spinner
                spinner_tipo_semana = (Spinner) view.findViewById(R.id.spinner_tipo_semana);
                // The week spinner and the session spinner are looked up here before their loaders
                // run, since the loaders set adapters on these fields.
                spinner_sesion = (Spinner) view.findViewById(R.id.spinner_sesion);

                //CheckBox
                check_sem_completa = (CheckBox) view.findViewById(R.id.checkbox_reiniciar_sem_completa);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, check_sem_completa);

                check_rut_completa = (CheckBox) view.findViewById(R.id.checkbox_reiniciar_rut_completa);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, check_rut_completa);

                //Cargar Spinner
                cargarSpinnerSemana();
                cargarSpinnerSesion();

                //Comprobar estado CheckBox
                clickCheckBoxSemCompleta();
                clickCheckBoxRutCompleta();

                btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar);
                btn_cancelar = (Button) view.findViewById(R.id.btn_cancelar);

                btn_aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // Sends the picked week, the picked session and both flags.
                            // String.valueOf turns unchecked boxes into "false", so with nothing
                            // ticked the last two values are "false" and "false".
                            valUrl = getResources().getString(R.string.url_tareaReiniciarRutina);
                            tareaReiniciarRutina(valUrl,
                                    idRutina,
                                    String.valueOf(valIdSemanaSelect),
                                    String.valueOf(valIdSesionSelect),
                                    String.valueOf(isCheckedSemanaEntera),
                                    String.valueOf(isCheckedRutinaEntera));

                            dialog.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                btn_cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });

                dialog.show();

            }
        });

        //Botón Editar
        contenedor_editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // numeroTotalDias is emptied before leaving. onResume reloads the routine and
                    // refills it when the user comes back from the editor.
                    numeroTotalDias.clear();

                    // The editor receives mode value 1 here and 5 after template creation,
                    // together with the week number array from the last load, the member, routine
                    // and goal ids, and the routine's name.
                    int valPrevisualizacionEntrenoSocio = 1;

                    Intent intent = new Intent(PrevisualizaconEntrenoSocio.this, EditorRutinasEntrenamiento.class);
                    intent.putExtra("ValPrevisualizacionEntrenoSocio", valPrevisualizacionEntrenoSocio);
                    intent.putExtra("ArrayNumeroSemanas", valSemana);
                    intent.putExtra("IdRutina", idRutina);
                    intent.putExtra("IdSocio", idSocio);
                    intent.putExtra("IdObjetivo", idObjetivo);
                    intent.putExtra("NombreRutina", nombreRutina);
                    startActivity(intent);
                    // Plays the slide animation for moving forward; the home button uses the
                    // reverse pair when leaving.
                    PrevisualizaconEntrenoSocio.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //Botón Crear Plantilla
        contenedor_crear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {

                    // Builds "1" to n from the week count: three weeks give "1", "2", "3", later
                    // joined into [1,2,3]. valSemana is null before the first load completes, and
                    // the resulting exception is only logged.
                    valListSemana = new ArrayList();
                    for (int i = 0; i < valSemana.length; i++) {

                        int pos = i + 1;
                        valListSemana.add(String.valueOf(pos));

                    }

                    // The routine's own id is sent. The template id only arrives in the reply and
                    // is then used to open the editor.
                    valUrl = getResources().getString(R.string.url_tareaCrearPlantilla);
                    tareaCrearPlantilla(valUrl, idRutina);

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

        //Botón PDF
        contenedor_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in dialogPdf because the reply handler closes it after the viewer starts.
                // A new dialog replaces the field on each click.
                dialogPdf = new Dialog(PrevisualizaconEntrenoSocio.this);
                dialogPdf.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogPdf.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                LayoutInflater inflater = (LayoutInflater) PrevisualizaconEntrenoSocio.this.getSystemService(PrevisualizaconEntrenoSocio.this.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.custom_alert_dialog_pdf_rutina, null);

                dialogPdf.setCanceledOnTouchOutside(false);
                dialogPdf.setContentView(view);
                dialogPdf.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                //Título Dialog
                txt_MsgInfo = (TextView) view.findViewById(R.id.txt_MsgInfo);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_MsgInfo);

                txt_MsgInfo2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_MsgInfo2);


                //Formato PDF
                txt_format_pdf = (TextView) view.findViewById(R.id.txt_format_pdf);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_format_pdf);
                spinner_formato_pdf = (Spinner) view.findViewById(R.id.spinner_formato_pdf);
                cargarSpinnerFormatoPdf();

                //Semana
                txt_semana = (TextView) view.findViewById(R.id.txt_semana);
                Funciones.setFont(PrevisualizaconEntrenoSocio.this.context, txt_semana);

                // The week picker is fixed to the range 1 to 200 without wrap-around. It does not
                // depend on how many weeks the loaded routine has.
                timePicker_semana = (NumberPicker) view.findViewById(R.id.timePicker_semana);
                timePicker_semana.setMaxValue(200);
                timePicker_semana.setMinValue(1);
                timePicker_semana.setWrapSelectorWheel(false);

                // Both styling helpers reach private NumberPicker members through reflection. If
                // those members are absent, the picker simply keeps its default look.
                setDividerColor(timePicker_semana);

                // The same picker is passed twice. The second argument is only used to find the
                // private paint field through its runtime class.
                setNumberPickerTextColor(timePicker_semana, res.getColor(R.color.txt_blanco), timePicker_semana);

                btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar);
                btn_cancelar = (Button) view.findViewById(R.id.btn_cancelar);

                btn_aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // Estilo is the format spinner's selection and Semana is the picker's
                            // value. Sessions 1 to 6 and Plantilla 0 are fixed. The dialog stays
                            // open while the request runs and is closed by the reply handler.
                            valUrl = getResources().getString(R.string.url_tareaGenerarPfd);
                            tareaGenerarPdf(valUrl, idRutina, String.valueOf(valIdSpinnerFormatPdfSelect),
                                    String.valueOf(timePicker_semana.getValue()),
                                    String.valueOf(1),
                                    String.valueOf(6),
                                    String.valueOf(0));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                btn_cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancel only closes the dialog; no request is sent and the selections
                        // stay in their fields.
                        dialogPdf.dismiss();

                    }
                });

                dialogPdf.show();

            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Turns the indicator on explicitly. Every path of the load, whether success,
                // server error or network error, turns it off again.
                swipe.setRefreshing(true);

                // The ids come from the same intent onResume reads, so a pull to refresh repeats
                // exactly the same load.
                idRutina = getIntent().getStringExtra("IdRutina");
                idSocio = getIntent().getStringExtra("IdSocio");
                idObjetivo = getIntent().getStringExtra("IdObjetivo");
                nombreRutina = getIntent().getStringExtra("NombreRutina");

                valUrl = getResources().getString(R.string.url_tareaGetTareaCompleta);
                // The load shows its own modal even during a pull to refresh, so both indicators
                // appear together.
                tareaConsultaGetRutinaCompleta(valUrl, idRutina);

            }
        });
    }

    /**
     * Método que recibe el array de la lista de semanas(JsonArray) con todos los datos de las rutinas.
     *
     * @param jsArrayDatos
     * @throws JSONException
     */
    private void procesarArrayRutina(JSONArray jsArrayDatos) throws JSONException {

        // Element 0 of the Rutina array carries the Objetivos, InfoRutina and Ejecucion arrays,
        // and element 1 carries Semanas. A missing key or element ends the method through the
        // outer catch before jsArraySemanas and valSemana are replaced.
        try {
            JSONObject js = jsArrayDatos.getJSONObject(0);
            JSONArray jsArrayObjetivos = js.getJSONArray("Objetivos");
            JSONArray jsArrayInfoRutina = js.getJSONArray("InfoRutina");
            JSONArray jsArrayEjecucion = js.getJSONArray("Ejecucion");

            // Every reload (resume, pull to refresh) parses the whole routine again.
            listObjetivosWS.clear();
            listInfoRutinaWS.clear();
            listEjecucion.clear();

            //Objetivos
            try {
                // Each of the three blocks has its own try, so a bad goal entry stops only this
                // block and the routine info and execution labels still load.
                for (int a = 0; a < jsArrayObjetivos.length(); a++) {

                    JSONObject json = (JSONObject) jsArrayObjetivos.get(a);
                    final ArrayObjetivosWS item = new ArrayObjetivosWS(json);
                    listObjetivosWS.add(item);

                }
                // The list is serialised with Gson and committed synchronously to its own
                // preferences file, replacing the previous value stored under that key.
                Gson itemsObjetivos = new GsonBuilder().setPrettyPrinting().create();
                final String representacionItemObjetivos = itemsObjetivos.toJson(listObjetivosWS);

                SharedPreferences prefsObjetivos = getSharedPreferences("ArrayObjetivos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorArrayObjetivos = prefsObjetivos.edit();
                editorArrayObjetivos.putString("ValArrayObjetivos", representacionItemObjetivos);
                editorArrayObjetivos.commit();

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            //Información general de la rutina
            try {
                // Same pattern as the goals: parse each InfoRutina entry, then store the whole
                // list as JSON in its own preferences file.
                for (int d = 0; d < jsArrayInfoRutina.length(); d++) {
                    JSONObject json = (JSONObject) jsArrayInfoRutina.get(d);
                    final ArrayInfoRutinaWS item = new ArrayInfoRutinaWS(json);
                    listInfoRutinaWS.add(item);
                }
                Gson itemsInfoRutina = new GsonBuilder().setPrettyPrinting().create();
                final String representacionItemInfoRutina = itemsInfoRutina.toJson(listInfoRutinaWS);

                SharedPreferences prefsInfoRutina = getSharedPreferences("ArrayInfoRutina", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorArrayInfoRutina = prefsInfoRutina.edit();
                editorArrayInfoRutina.putString("ValArrayInfoRutina", representacionItemInfoRutina);
                editorArrayInfoRutina.commit();

            } catch (Exception e4) {
                e4.printStackTrace();
            }

            //Información de las ejecuciones de los ejercicios
            try {
                // The execution labels kept in listEjecucion are the ones cargarEjercicios later
                // matches by id for every exercise row.
                for (int b = 0; b < jsArrayEjecucion.length(); b++) {
                    JSONObject json = (JSONObject) jsArrayEjecucion.get(b);
                    final ArrayEjecucionWS item = new ArrayEjecucionWS(json);
                    listEjecucion.add(item);
                }
                Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
                final String representacionItemEjecucion = itemsServicios.toJson(listEjecucion);

                SharedPreferences prefs = getSharedPreferences("ArrayEjecucion", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorArrayEjecucion = prefs.edit();
                editorArrayEjecucion.putString("ValArrayEjecucion", representacionItemEjecucion);
                editorArrayEjecucion.commit();

            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // A second pass over InfoRutina. The last entry's Finalizada wins, and an empty array
            // leaves rutinaFinalizada with its previous value.
            for (int c = 0; c < jsArrayInfoRutina.length(); c++) {
                JSONObject json = (JSONObject) jsArrayInfoRutina.get(c);
                final ArrayInfoRutinaWS item = new ArrayInfoRutinaWS(json);
                rutinaFinalizada = item.getFinalizada();
            }

            JSONObject js2 = jsArrayDatos.getJSONObject(1);
            // jsArraySemanas is static, so it is shared by every instance of this screen, and each
            // completed load replaces it.
            jsArraySemanas = js2.getJSONArray("Semanas");
            valSemana = new int[jsArraySemanas.length()];

            //Dias de semanas
            for (int i = 0; i < jsArraySemanas.length(); i++) {
                // valSemana holds 1-based week numbers, so four weeks give {1, 2, 3, 4}. Its
                // length sets the number of week tabs, the restart week spinner and the editor's
                // week array.
                valSemana[i] = i + 1;
                JSONObject jsDias = (JSONObject) jsArraySemanas.get(i);
                jsDias.getJSONArray("Dias");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Tarea Controlador Obtener rutina completa
    //Tarea Controlador Obtener rutina completa
    private void procesarTareaConsultaGetRutinaCompleta(JSONObject obj) {

        // The reply wraps a JSON string in "d". That string parses to an object with its own "d",
        // also a JSON string, and a "Result". For this load both "50" and "0" count as success.
        try {
            String valD = obj.getString("d");

            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            // Only this load accepts "50". The validate, restart, template and PDF handlers accept
            // "0" alone.
            if (result.equals("50") || result.equals("0")) {

                loginStatus = true;
                // The inner "d" parses to an object whose Rutina array is handed to
                // procesarArrayRutina.
                JSONObject jsonRutina = new JSONObject(d);
                JSONArray jsonArrayRutina = jsonRutina.getJSONArray("Rutina");
                procesarArrayRutina(jsonArrayRutina);

                try {

                    // If rutinaFinalizada is still null because there was no InfoRutina entry,
                    // equals throws. The catch below then only stops the refresh, and no tabs are
                    // built.
                    if (rutinaFinalizada.equals("true")) {

                        // INVISIBLE keeps the buttons' space in the layout. Nothing in the
                        // activity makes them visible again; a restart builds fresh views.
                        contenedor_editar.setVisibility(View.INVISIBLE);
                        contenedor_cancelar.setVisibility(View.INVISIBLE);
                        contenedor_validar.setVisibility(View.INVISIBLE);
                    }

                    // Cleared first because comprobarValidacionSemanas only appends, and a reload
                    // would otherwise repeat every pair.
                    semanasDiasValidados.clear();
                    comprobarValidacionSemanas(jsArraySemanas);

                    // setAdapter is called again after setSelectedItem so the strip redraws with
                    // week 0 highlighted.
                    adapterSemanas = new AdapterListSemanas(this, semanasDiasValidados);
                    list_semanas.setAdapter(adapterSemanas);

                    adapterSemanas.setSelectedItem(0);
                    list_semanas.setAdapter(adapterSemanas);

                    positionSem = 0;

                    // Opens week 0, day 0 in the grid. comprobarNumTotalDiasSemana then fills the
                    // two day lists for that week only, after clearing both.
                    this.cargarEjercicios(positionSem, 0, jsArraySemanas, listEjecucion);
                    numeroTotalDias.clear();
                    totalDiasSemanas.clear();
                    comprobarNumTotalDiasSemana(positionSem, jsArraySemanas);

                    // The arguments follow the constructor's (diasSemana, totalDias) order: first
                    // the flat list of main exercises, then the day numbers.
                    adapterDias = new AdapterListNumDias(PrevisualizaconEntrenoSocio.this, totalDiasSemanas, numeroTotalDias);
                    adapterDias.setSelectedItem(0);

                    list_num_dias.setAdapter(adapterDias);

                    // The refresh indicator stops only after the strips and grid are built, so a
                    // pull shows progress until the new data is on screen.
                    if (swipe.isRefreshing())
                        swipe.setRefreshing(false);

                    //OnClickListener
                    list_num_dias.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                            // Setting the same adapter again after setSelectedItem forces the
                            // highlight to redraw. The tab index is also the day index into Dias,
                            // so a tab past the week's last day makes cargarEjercicios throw, and
                            // the exception is logged here.
                            adapterDias.setSelectedItem(position);
                            list_num_dias.setAdapter(adapterDias);
                            numDiaClickeado = position;
                            try {
                                cargarEjercicios(positionSem, position, jsArraySemanas, listEjecucion);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // A week click clears the grid and both day lists, rebuilds the day adapter
                    // for the new week and reopens numDiaClickeado, the day index last clicked,
                    // rather than day 0.
                    list_semanas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                            adapterSemanas.setSelectedItem(position);
                            list_semanas.setAdapter(adapterSemanas);
                            list_ejercicios_rut.setAdapter(null);
                            numeroTotalDias.clear();
                            totalDiasSemanas.clear();

                            try {

                                positionSem = position;

                                comprobarNumTotalDiasSemana(positionSem, jsArraySemanas);

                                adapterDias = new AdapterListNumDias(PrevisualizaconEntrenoSocio.this, totalDiasSemanas, numeroTotalDias);
                                adapterDias.setSelectedItem(numDiaClickeado);

                                list_num_dias.setAdapter(adapterDias);
                                cargarEjercicios(positionSem, numDiaClickeado, jsArraySemanas, listEjecucion);

                                //OnClickListener
                                list_num_dias.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                                        // The day listener is registered again with the same body.
                                        // It reads positionSem, which by now holds the newly
                                        // selected week.
                                        adapterDias.setSelectedItem(position);
                                        list_num_dias.setAdapter(adapterDias);
                                        numDiaClickeado = position;
                                        try {
                                            cargarEjercicios(positionSem, position, jsArraySemanas, listEjecucion);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();

                    if (swipe.isRefreshing())
                        swipe.setRefreshing(false);

                }

            } else {

                // Any other Result leaves the current tabs and grid as they were and shows the
                // generic error toast.
                loginStatus = false;
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);

                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

            // Reached when the reply does not have the expected nested shape. It only stops the
            // refresh and shows the toast.
            e.getStackTrace();
            if (swipe.isRefreshing())
                swipe.setRefreshing(false);

            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

        }

    }


    private void tareaConsultaGetRutinaCompleta(String url, String valIdRutina){
        try {

            // The token and centre id are read from the login preferences on each call and kept in
            // fields that getHeaders reads when the request is sent. Missing values become an
            // empty token and centre 0.
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdRutina", valIdRutina);
            // IdAsignada is always sent as "0" for this load.
            params.put("IdAsignada", "0");

            // The loading modal is shown before queuing. Both listeners dismiss it through the
            // shared ModalCargandoGenerico.pd before doing anything else.
            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaConsultaGetRutinaCompleta(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error or timeout, the modal and the refresh indicator are both
                    // cleared and the current screen content stays as it was.
                    ModalCargandoGenerico.pd.dismiss();
                    if (swipe.isRefreshing())
                        swipe.setRefreshing(false);

                    Toast.makeText(PrevisualizaconEntrenoSocio.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {

                /** Passing some request headers* */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Each request sends the token, the centre id and a fixed origin value as
                    // custom headers.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;

                }

            };
            // 60-second timeout with one retry and a multiplier of 1, so Volley's retry waits
            // 60000 + 60000 × 1 = 120000 ms. In the worst case the call takes about three minutes
            // before the error listener runs.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);
            // Queued under this instance's own tag, which onStop and onDestroy use to cancel it.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultarGetRutinaCompleta);

        }catch (Exception e){
            e.getStackTrace();
        }
    }
    //endregion

    private int cargarSemanas(int posSem, JSONArray jsArrayDatos) throws JSONException {

        JSONArray jsArrayDias = jsArrayDatos.getJSONObject(posSem).getJSONArray("Dias");

        return jsArrayDias.length();

    }

    private void cargarEjercicios(int numSem, int numDia, JSONArray jsArrayDatos, ArrayList listDatos) throws JSONException {

        // Clears the shared rows first. The JSON lookups below sit outside the try, so an
        // out-of-range week or day, or a missing block key, throws JSONException to the caller.
        items.clear();
        JSONObject jsNumSem = jsArrayDatos.getJSONObject(numSem);
        JSONArray jsArrayDias = jsNumSem.getJSONArray("Dias");
        JSONObject jsNunDia = jsArrayDias.getJSONObject(numDia);
        JSONArray jsArrayPrincipal = jsNunDia.getJSONArray("Principal");
        JSONArray jsArrayCalentamiento = jsNunDia.getJSONArray("Calentamiento");
        JSONArray jsArrayVueltaCalma = jsNunDia.getJSONArray("Calma");

        try {

            // Rows go in a fixed order: warm-up header and exercises, main header and exercises,
            // then cool-down header and exercises. With 2, 3 and 1 exercises the grid has 3
            // headers plus 6 rows, 9 in all.
            items.add(new Model_CabeceraEjercicios_ListRut(getResources().getString(R.string.txt_cabecera_calentamiento)));

            for (int l = 0; l < jsArrayCalentamiento.length(); l++) {

                JSONObject json = (JSONObject) jsArrayCalentamiento.get(l);
                final ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                String idEjecucion = item.getIdEjecucionEjercicio();

                // Linear search of listDatos by numeric id. Both ids go through Integer.parseInt,
                // so a non-numeric id throws, and the catch below leaves the rows built so far
                // without a new adapter.
                for (int j = 0; j < listDatos.size(); j++) {

                    final ArrayEjecucionWS item2 = (ArrayEjecucionWS) listDatos.get(j);

                    if (Integer.parseInt(item2.getId()) == Integer.parseInt(idEjecucion)) {

                        ejecucion = item2.getEjecucion();
                        break;
                    }

                }

                // Duracion is in seconds: 90 becomes 90000 ms and shows as 0:1:30. The int product
                // overflows above 2,147,483 seconds.
                int duracion = Integer.parseInt(item.getDuracion());
                String idAsignada = item.getIdAsignada();

                // Exercise and execution names are upper-cased for display. Each row also carries
                // idAsignada, the screen's ids and the week and day indexes as strings, which the
                // delete button reads back.
                items.add(new Model_BloqueEjercicios_ListRut(item.getEjercicio().toUpperCase(), ejecucion.toUpperCase(),
                        formatDuracion(MILLIS_PER_SECOND * duracion),
                        item.getDistancia(),
                        item.getNumeroSeries(),
                        item.getNumeroRepeticiones(),
                        idAsignada,
                        idSocio,
                        idRutina,
                        String.valueOf(numDia),
                        String.valueOf(numSem)));

            }

            // Main block, with the same label lookup and row shape as the warm-up loop.
            items.add(new Model_CabeceraEjercicios_ListRut(getResources().getString(R.string.txt_cabecera_principal)));

            for (int k = 0; k < jsArrayPrincipal.length(); k++) {

                JSONObject json = (JSONObject) jsArrayPrincipal.get(k);
                final ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                String idEjecucion = item.getIdEjecucionEjercicio();

                for (int j = 0; j < listDatos.size(); j++) {

                    final ArrayEjecucionWS item2 = (ArrayEjecucionWS) listDatos.get(j);

                    if (Integer.parseInt(item2.getId()) == Integer.parseInt(idEjecucion)) {

                        ejecucion = item2.getEjecucion();
                        break;
                    }

                }

                int duracion = Integer.parseInt(item.getDuracion());
                String idAsignada = item.getIdAsignada();

                items.add(new Model_BloqueEjercicios_ListRut(item.getEjercicio().toUpperCase(), ejecucion.toUpperCase(),
                        formatDuracion(MILLIS_PER_SECOND * duracion),
                        item.getDistancia(),
                        item.getNumeroSeries(),
                        item.getNumeroRepeticiones(),
                        idAsignada,
                        idSocio,
                        idRutina,
                        String.valueOf(numDia),
                        String.valueOf(numSem)));

            }

            // Cool-down block, handled like the other two. Its header comes last, so it always
            // ends the grid.
            items.add(new Model_CabeceraEjercicios_ListRut(getResources().getString(R.string.txt_cabecera_calma)));

            for (int m = 0; m < jsArrayVueltaCalma.length(); m++) {

                JSONObject json = (JSONObject) jsArrayVueltaCalma.get(m);
                final ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                String idEjecucion = item.getIdEjecucionEjercicio();

                for (int j = 0; j < listDatos.size(); j++) {

                    final ArrayEjecucionWS item2 = (ArrayEjecucionWS) listDatos.get(j);

                    if (Integer.parseInt(item2.getId()) == Integer.parseInt(idEjecucion)) {

                        ejecucion = item2.getEjecucion();
                        break;
                    }

                }

                int duracion = Integer.parseInt(item.getDuracion());
                String idAsignada = item.getIdAsignada();

                items.add(new Model_BloqueEjercicios_ListRut(item.getEjercicio().toUpperCase(), ejecucion.toUpperCase(),
                        formatDuracion(MILLIS_PER_SECOND * duracion),
                        item.getDistancia(),
                        item.getNumeroSeries(),
                        item.getNumeroRepeticiones(),
                        idAsignada,
                        idSocio,
                        idRutina,
                        String.valueOf(numDia),
                        String.valueOf(numSem)));

            }

            // A new adapter is set on every call. The shown grid only changes here, after all
            // three blocks have parsed.
            adapter = new Adapter_ListRut_PrevisualizacionEntrenoSocio(this, items);
            // set adapter
            list_ejercicios_rut.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Splits milliseconds into hours, minutes and seconds with no zero padding. For 3725000 ms: 1
     * hour, remainder 125000 gives 2 minutes, remainder 5000 gives 5 seconds, so the result is
     * "1:2:5". The three parts also land in the hours, minutes and seconds fields.
     */
    private String formatDuracion(int valorTiempo) {

        hours = valorTiempo / hours_in_millies;
        int i = (int) (valorTiempo % hours_in_millies);
        minutes = i / minutes_in_millies;
        int i2 = (int) (i % minutes_in_millies);
        seconds = i2 / seconds_in_millies;

        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Appends one 1-based week and day pair for each day whose main block has at least one
     * exercise with Realizada "1". The break stops after the first match, so each day is listed
     * once: week 1 day 2 with two completed exercises adds ("1", "2") a single time. Warm-up and
     * cool-down are not checked.
     */
    private void comprobarValidacionSemanas(JSONArray jsArrayDatos) throws JSONException {

        for (int i = 0; i < jsArrayDatos.length(); i++) {

            JSONObject jsonArraySem = (JSONObject) jsArrayDatos.get(i);
            JSONArray jsArrayDias = jsonArraySem.getJSONArray("Dias");

            int semana = i + 1;

            for (int j = 0; j < jsArrayDias.length(); j++) {

                JSONObject jsArrayNumDia = jsArrayDias.getJSONObject(j);
                JSONArray jsArrayPrincipal = jsArrayNumDia.getJSONArray("Principal");

                int dia = j + 1;

                for (int k = 0; k < jsArrayPrincipal.length(); k++) {

                    JSONObject json = (JSONObject) jsArrayPrincipal.get(k);
                    final ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                    String esRealizada = item.getRealizada();

                    //Comprobamos si existe el valor para validar los dias/Semanas
                    if (esRealizada.equals("1")) {

                        semanasDiasValidados.add(new ValidarNumDiaNumSem(String.valueOf(semana), String.valueOf(dia)));

                        break;

                    }


                }

            }

        }


    }

    /**
     * For one week, appends to numeroTotalDias the 1-based number of each day with a non-empty
     * main block, and to totalDiasSemanas every main exercise of those days. Days with 3, 0 and 2
     * main exercises give numbers "1" and "3" and five exercises. Callers must clear both lists
     * first.
     */
    private void comprobarNumTotalDiasSemana(int numSem, JSONArray jsArrayDatos) throws JSONException {

        JSONArray jsArrayDias = jsArrayDatos.getJSONObject(numSem).getJSONArray("Dias");

        for (int i = 0; i < jsArrayDias.length(); i++) {

            JSONObject jsArrayNumDia = jsArrayDias.getJSONObject(i);
            JSONArray jsArrayPrincipal = jsArrayNumDia.getJSONArray("Principal");

            int dia = i + 1;

            int sizeArrayPrincipal = jsArrayPrincipal.length();

            // Days with an empty main block get no entry, so numeroTotalDias can have gaps, as in
            // "1", "3".
            if (sizeArrayPrincipal != 0) {

                numeroTotalDias.add(new ValidarNumDiaNumSem(String.valueOf(dia)));
            }


            for (int j = 0; j < jsArrayPrincipal.length(); j++) {

                JSONObject json = (JSONObject) jsArrayPrincipal.get(j);
                final ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                if (sizeArrayPrincipal != 0) {

                    totalDiasSemanas.add(item);

                }

            }

        }

    }

    //region Cargar Spinner
    //Cargar Spinner
    /**
     * CARGAR SPINNER.
     */
    public void cargarSpinnerTipoSesion() {

        // Three validation scope choices, listed as session, week and whole routine.
        ArrayList<ObjetoSpinner> valorSpinnerTipoSesion = new ArrayList();
        valorSpinnerTipoSesion.add(new ObjetoSpinner(0, "SESIÓN ACTUAL"));
        valorSpinnerTipoSesion.add(new ObjetoSpinner(1, "SEMANA ACTUAL"));
        valorSpinnerTipoSesion.add(new ObjetoSpinner(2, "RUTINA ACTUAL"));

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner_tareas, valorSpinnerTipoSesion);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_tipo_validacion.setAdapter(spinner_adapter);

        spinner_tipo_validacion.setOnItemSelectedListener(this);

    }


    /**
     * Completion choices from 0% to 100% in steps of 25, with ids equal to the percentage.
     */
    public void cargarSpinnerRealizado() {

        ArrayList<ObjetoSpinner> valorSpinnerRealizado = new ArrayList();
        valorSpinnerRealizado.add(new ObjetoSpinner(0, "0%"));
        valorSpinnerRealizado.add(new ObjetoSpinner(25, "25%"));
        valorSpinnerRealizado.add(new ObjetoSpinner(50, "50%"));
        valorSpinnerRealizado.add(new ObjetoSpinner(75, "75%"));
        valorSpinnerRealizado.add(new ObjetoSpinner(100, "100%"));

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner_tareas, valorSpinnerRealizado);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_realizado.setAdapter(spinner_adapter);

        spinner_realizado.setOnItemSelectedListener(this);

    }

    /**
     * Difficulty choices with ids 0, 50 and 100, from easiest to hardest.
     */
    public void cargarSpinnerDificultad() {

        ArrayList<ObjetoSpinner> valorSpinnerDificultad = new ArrayList();
        valorSpinnerDificultad.add(new ObjetoSpinner(0, "FÁCIL"));
        valorSpinnerDificultad.add(new ObjetoSpinner(50, "NORMAIL"));
        valorSpinnerDificultad.add(new ObjetoSpinner(100, "DÍFICIL"));

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner_tareas, valorSpinnerDificultad);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_dificultad.setAdapter(spinner_adapter);

        spinner_dificultad.setOnItemSelectedListener(this);

    }
    //endregion

    //region Tarea Controlador ValidarRutinaController
    //Tarea Controlador ValidarRutinaController

    private void procesarTareaValidarRutina(JSONObject obj) {

        // Uses the same nested d and Result shape as the load, but only "0" counts as success. On
        // success the whole screen is restarted, which reloads the routine.
        try {
            String valD = obj.getString("d");

            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            // Any other Result, or a malformed reply, shows the same generic toast, using the
            // application context.
            if (result.equals("0")) {

                loginStatus = true;
                restartActivity();

            } else {

                loginStatus = false;
                Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

            e.getStackTrace();
            Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * No loading modal is shown for this call, and the dialog has already closed when the reply
     * arrives. Headers and retry policy match the load.
     */
    private void tareaValidarRutina(String url, String idRutina, String tipoValidacion, String valorRealizado, String valorDificultad) {
        try {
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdRutina", idRutina);
            params.put("TipoValidacion", tipoValidacion);
            params.put("ValorRealizado", valorRealizado);
            params.put("ValorDificultad", valorDificultad);

            // Success and failure both reach the user only through the restart or a toast. There
            // is no other visible state change in between.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {

                            procesarTareaValidarRutina(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {

                /** Passing some request headers* */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;

                }

            };
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaValidarRutinaa);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }
    //endregion

    //Método para comprobar si el checkbox está marcado
    private void clickCheckBoxSemCompleta() {
        // Takes the box's state at the moment the dialog opens, then updates the flag on each
        // click. A box that is never touched still sends its initial state.
        isCheckedSemanaEntera = check_sem_completa.isChecked();
        check_sem_completa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                isCheckedSemanaEntera = checked;
            }
        });
    }

    //Método para comprobar si el checkbox está marcado
    private void clickCheckBoxRutCompleta() {
        // Same handling as the whole-week box, for the whole-routine flag.
        isCheckedRutinaEntera = check_rut_completa.isChecked();
        check_rut_completa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                isCheckedRutinaEntera = checked;
            }
        });
    }

    /**
     * CARGAR SPINNER.
     */
    private void cargarSpinnerSemana() {

        // One entry per week in valSemana, labelled "1" to n, with ids counting up from 1 in step
        // with the labels. The null check gives an empty spinner before any load has completed.
        ArrayList<ObjetoSpinner> valorSpinnerSemana = new ArrayList();

        int valN = 0;
        for (int i = 0; valSemana != null && i < valSemana.length; i++) {

            valN++;
            int valI = i + 1;
            String s = valI + "";
            valorSpinnerSemana.add(new ObjetoSpinner(valN, s));

        }

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner_tareas, valorSpinnerSemana);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tipo_semana.setAdapter(spinner_adapter);

        spinner_tipo_semana.setOnItemSelectedListener(this);

    }


    /**
     * Session choices are fixed at 1 to 6 and do not depend on the selected week's day count.
     */
    private void cargarSpinnerSesion() {

        ArrayList<ObjetoSpinner> valorSpinnerSesion = new ArrayList();
        valorSpinnerSesion.add(new ObjetoSpinner(1, "1"));
        valorSpinnerSesion.add(new ObjetoSpinner(2, "2"));
        valorSpinnerSesion.add(new ObjetoSpinner(3, "3"));
        valorSpinnerSesion.add(new ObjetoSpinner(4, "4"));
        valorSpinnerSesion.add(new ObjetoSpinner(5, "5"));
        valorSpinnerSesion.add(new ObjetoSpinner(6, "6"));

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner_tareas, valorSpinnerSesion);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_sesion.setAdapter(spinner_adapter);

        spinner_sesion.setOnItemSelectedListener(this);

    }


    /**
     * Routes each selection by the spinner's view id, casts the picked item to ObjetoSpinner and
     * stores its getId() in the matching field. A spinner id not listed here is ignored, and a
     * failed cast is logged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        try {
            switch (parent.getId()) {
                case R.id.spinner_tipo_validacion:

                    valIdValidacionSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();

                    break;
                case R.id.spinner_realizado:

                    valIdRealizadoSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();

                    break;
                case R.id.spinner_dificultad:

                    valIdDificultadSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();

                    break;
                case R.id.spinner_sesion:

                    valIdSesionSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();

                    break;
                case R.id.spinner_tipo_semana:

                    valIdSemanaSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();

                    break;

                case R.id.spinner_formato_pdf:

                    valIdSpinnerFormatPdfSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Tarea Controlador ReiniciarRutinaController
    //Tarea Controlador ReiniciarRutinaController

    private void procesarTareaReiniciarRutina(JSONObject obj) {

        // Same shape and success rule as the validate handler: "0" restarts the screen, and
        // anything else shows the generic toast.
        try {
            String valD = obj.getString("d");

            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0")) {

                loginStatus = true;

                restartActivity();

            } else {

                loginStatus = false;
                Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

            e.getStackTrace();
            Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Sends the week, the day and both flags at the top level of the request body. The loading
     * modal is dismissed by both listeners before the reply is handled.
     */
    private void tareaReiniciarRutina(String url, String idRutina, String nSemana, String nDia, String semanaEntera, String rutinaEntera) {
        try {
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdRutina", idRutina);
            params.put("NSemana", nSemana);
            params.put("NDia", nDia);
            params.put("SemanaEntera", semanaEntera);
            params.put("RutinaEntera", rutinaEntera);

            // Shown before queuing, like the load's modal, so the user can't reopen the dialog
            // while the request is in flight.
            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            ModalCargandoGenerico.pd.dismiss();

                            procesarTareaReiniciarRutina(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();

                    Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {

                /** Passing some request headers* */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;

                }

            };
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaReiniciarRutinaa);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }
    //endregion

    /**
     * CALLBACK cuando no hay ningún elemento seleccionado
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    //region Tarea Controlador CrearPlantillaController
    //Tarea Controlador CrearPlantillaController

    private void procesarTareaCrearPlantilla(JSONObject obj) {

        // On "0", the reply's Id names the new template, and the editor is opened on it with mode
        // value 5. On any other Result, the modal is closed and the generic toast is shown.
        try {
            String valD = obj.getString("d");

            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0")) {

                loginStatus = true;

                // Id is read from the same unwrapped object as Result, not from the inner "d".
                valIdRutinaPlantilla = jsonObject.getString("Id");

                ModalCargandoGenerico.pd.dismiss();

                try {
                    // Cleared before leaving, just as the edit button does; onResume refills the
                    // list on return.
                    numeroTotalDias.clear();

                    int valPrevisualizacionEntrenoSocio = 5;

                    Intent intent = new Intent(PrevisualizaconEntrenoSocio.this, EditorRutinasEntrenamiento.class);
                    intent.putExtra("ValPrevisualizacionEntrenoSocio", valPrevisualizacionEntrenoSocio);
                    intent.putExtra("ArrayNumeroSemanas", valSemana);
                    intent.putExtra("IdRutina", valIdRutinaPlantilla);
                    intent.putExtra("IdSocio", idSocio);
                    intent.putExtra("IdObjetivo", idObjetivo);
                    intent.putExtra("NombreRutina", nombreRutina);
                    startActivity(intent);
                    PrevisualizaconEntrenoSocio.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                loginStatus = false;
                ModalCargandoGenerico.pd.dismiss();
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

            e.getStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

        }

    }

    private void tareaCrearPlantilla(String url, String valIdRutina) {
        try {
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdRutina", valIdRutina);

            // Joins the week strings into JSON text: "1", "2", "3" become "[1,2,3]", which parses
            // as an array of numbers. If parsing fails, json stays null, and putting a null value
            // leaves Semanas out of the body.
            String consulta = "[" + TextUtils.join(",", valListSemana) + "]";

            JSONArray json = null;
            try {
                json = new JSONArray(consulta);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The weeks travel as a JSON array next to IdRutina at the top level of the body.
            params.put("Semanas", json);

            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaCrearPlantilla(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();

                    Toast.makeText(PrevisualizaconEntrenoSocio.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {

                /** Passing some request headers* */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;

                }

            };
            int socketTimeout = 60000;
            // Zero retries, so a creation request that times out is not sent a second time.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCrearPlantillaa);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }
    //endregion

    //region Tarea Controlador GenerarPdf
    //Tarea Controlador GenerarPdf
    private void procesarTareaGenerarPdf(JSONObject obj) {

        // Same nested shape as the other replies, but here the inner "d" is the PDF itself as
        // Base64 text, not more JSON.
        try {
            String valD = obj.getString("d");

            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0")) {

                loginStatus = true;

                // Kept in a field before any file work, so the decoded bytes always come from the
                // latest reply.
                valD_LlamadaGenerarPdf = jsonObject.getString("d");

                //Comprobamos estado de la SD
                String estado = Environment.getExternalStorageState();

                // Writing needs MEDIA_MOUNTED. A read-only mount or missing storage skips the file
                // and shows the storage-unavailable toast.
                if (estado.equals(Environment.MEDIA_MOUNTED)) {
                    sdDisponible = true;
                    sdAccesoEscritura = true;
                } else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                    sdDisponible = true;
                    sdAccesoEscritura = false;
                } else {
                    sdDisponible = false;
                    sdAccesoEscritura = false;
                }

                //Teniendo SD disponible con escritura, guardamos en ella el fichero
                if (sdDisponible && sdAccesoEscritura) {

                    // Fixed folder under external storage. mkdirs leaves an existing folder as it
                    // is.
                    File createfile = new File(Environment.getExternalStorageDirectory() + "/Trainingym/AndroidRutina/");
                    createfile.mkdirs();

                    final File outputFile = new File(createfile, "Rutina.pdf");

                    try {
                        // Opening and closing a stream creates the file, or empties an existing
                        // one, before the real write below.
                        new FileOutputStream(outputFile).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //Método para decodificar un String a pdf
                    byte[] pdf = Base64.decode(valD_LlamadaGenerarPdf.toString().getBytes());
                    // Same path as outputFile, so each generate call overwrites the previous
                    // Rutina.pdf.
                    String filepath = Environment.getExternalStorageDirectory() + "/Trainingym/AndroidRutina/Rutina.pdf";

                    try {
                        OutputStream pdffos = new FileOutputStream(filepath);
                        pdffos.write(pdf);
                        pdffos.flush();
                        pdffos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //Abrir PDF
                    File pdfFile = new File(Environment.getExternalStorageDirectory()
                            + "/Trainingym/AndroidRutina/Rutina.pdf");

                    Uri path;

                    try {
                        // A view intent with the PDF MIME type is sent only if the file exists.
                        // The dialog closes only after a viewer starts, so with a missing file or
                        // no viewer it stays open for another try.
                        if (pdfFile.exists()) {
                            path = Uri.fromFile(pdfFile);
                            Intent objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "application/pdf");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(objIntent);

                            dialogPdf.dismiss();

                        } else {

                            Toast.makeText(PrevisualizaconEntrenoSocio.this, getResources().getString(R.string.msg_no_existe_archivo), Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {

                        // startActivity throws this when no installed app accepts the PDF view
                        // intent.
                        Toast.makeText(PrevisualizaconEntrenoSocio.this, getResources().getString(R.string.msg_no_existe_lector_pdf), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(PrevisualizaconEntrenoSocio.this, getResources().getString(R.string.msg_sd_no_disponible), Toast.LENGTH_SHORT).show();
                }


            } else {

                loginStatus = false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

            e.getStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The parameters go inside a nested Filtro object, unlike the other calls, which put theirs at
     * the top level of the body.
     */
    private void tareaGenerarPdf(String url, String valIdRutina, String valEstilo, String valSemana, String valSesionIni, String valSesionFin, String valPlantilla) {
        try {
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();

            JSONObject jsonFiltro = new JSONObject();
            jsonFiltro.put("IdRutina", valIdRutina);
            jsonFiltro.put("Estilo", valEstilo);
            jsonFiltro.put("Semana", valSemana);
            jsonFiltro.put("SesionIni", valSesionIni);
            jsonFiltro.put("SesionFin", valSesionFin);
            jsonFiltro.put("Plantilla", valPlantilla);

            // Filtro carries all six values as strings, including the fixed session range and
            // template flag.
            params.put("Filtro", jsonFiltro);

            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            ModalCargandoGenerico.pd.dismiss();

                            procesarTareaGenerarPdf(obj);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();

                    Toast.makeText(PrevisualizaconEntrenoSocio.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {

                /** Passing some request headers* */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;

                }

            };
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGenerarPdff);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    //Numberpicker
    private void setDividerColor(NumberPicker picker) {

        // Replaces NumberPicker's private selection-divider drawable by reflection. If the
        // platform class has no such field, the loop ends with no change, and access errors are
        // only logged.
        Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();

        for (Field field : numberPickerFields) {

            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker));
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
     * Colours both the wheel's private Paint, reached by reflection, and the EditText child, then
     * invalidates the picker. Returns true at the first EditText child that succeeds, and false if
     * there is none or every attempt failed.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color, NumberPicker numpicker) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // getDeclaredField looks only at the runtime class of numpicker, not its
                    // superclasses, so a NumberPicker subclass would not find the field.
                    Field selectorWheelPaintField = numpicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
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
    //endregion

    private void cargarSpinnerFormatoPdf() {

        // Three format choices with ids 0, 1 and 2, labelled from string resources. The selection
        // becomes Estilo in the PDF request.
        try {

            ArrayList<ObjetoSpinner> valorSpinnerFormatoPdf = new ArrayList();
            valorSpinnerFormatoPdf.add(new ObjetoSpinner(0, res.getString(R.string.txt_spinner_format_pdf_completa)));
            valorSpinnerFormatoPdf.add(new ObjetoSpinner(1, res.getString(R.string.txt_spinner_format_pdf_simple_3_fases)));
            valorSpinnerFormatoPdf.add(new ObjetoSpinner(2, res.getString(R.string.txt_spinner_format_pdf_simple)));

            ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(PrevisualizaconEntrenoSocio.this, R.layout.txt_lista_spinner, valorSpinnerFormatoPdf);
            spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_formato_pdf.setAdapter(spinner_adapter);
            spinner_formato_pdf.setOnItemSelectedListener(PrevisualizaconEntrenoSocio.this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //region AdapterListSemanas
    private class AdapterListSemanas extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * Copy of the validated week and day pairs taken at construction, so later changes to the
         * activity's list don't alter it.
         */
        private ArrayList<ValidarNumDiaNumSem> _items;
        /**
         * -1 means no tab is highlighted until setSelectedItem is called.
         */
        private int selectedItem = -1;

        private ArrayList semanasValidadas;

        public AdapterListSemanas(Context context, ArrayList<ValidarNumDiaNumSem> items)
        {
            inflater = LayoutInflater.from(context);
            _items = new ArrayList<ValidarNumDiaNumSem>();
            _items.addAll(items);

            semanasValidadas = new ArrayList();

        }

        @Override
        public int getCount()
        {
            // The count comes from valSemana, not from _items, so there is one tab per loaded week
            // whether or not it has any completed days.
            return valSemana.length;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // The holder is kept with the view, but its child views are looked up again on every
            // call.
            ViewHolder holder;

            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_list_semana_edit_rut, null);

                //Item Semana
                holder = new ViewHolder();
                convertView.setTag(holder);

            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            //Etiqueta Semana
            holder.txtNumSemana = (TextView) convertView.findViewById(R.id.txt_num_semana);
            // Labels come from valSemana, so position 0 reads "SEMANA 1".
            holder.txtNumSemana.setText(String.valueOf("SEMANA " +valSemana[position]));

            holder.img_ic_estado = (ImageView) convertView.findViewById(R.id.img_ic_estado);
            holder.img_ic_estado_on = (ImageView) convertView.findViewById(R.id.img_ic_estado_on);

            highlightItem(position, convertView, holder.img_ic_estado, holder.img_ic_estado_on);

            holder.img_validada = (ImageView) convertView.findViewById(R.id.img_selector_dia_validado);
            // Hidden first because a recycled view may still show the mark from another week.
            holder.img_validada.setVisibility(View.INVISIBLE);

            // Shows the mark when any pair belongs to this 1-based week and the copy still has the
            // same size as the live list. That holds until a reload refills semanasDiasValidados,
            // and a reload also builds a new adapter.
            int pos = position + 1;
            for (int i = 0; i < _items.size(); i++) {

                ValidarNumDiaNumSem sem = _items.get(i);
                String valSem = sem.getNumSem();

                if (Integer.parseInt(valSem) == pos) {

                    if (_items.size() == semanasDiasValidados.size()) {
                        holder.img_validada.setVisibility(View.VISIBLE);
                    }

                }

            }

            return convertView;
        }

        /**
         * Método para marcar un item como seleccionado
         * gestionado mediante el uso de dos imagenes una "normal"(que se muestra por defecto) y otra "pulsado" (que se muestra con 'visibility(View.VISIBLE)'.
         * @param position Posición por la que estamos interesados.
         * @param convertView
         * @param img1 Imagen 1
         * @param img2 Imagen 2
         */
        private void highlightItem(int position, View convertView, ImageView img1, ImageView img2){

            // The selected tab gets the pressed background and the second image; every other tab
            // gets the normal background and the first image.
            if(position == selectedItem){
                convertView.setBackgroundResource(R.color.color_bg_item_pressed);
                img2.setVisibility(View.VISIBLE);
                img1.setVisibility(View.INVISIBLE);
            }
            else{
                convertView.setBackgroundResource(R.color.color_bg_item_normal);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Only stores the index. The caller must set the adapter again for the strip to redraw.
         */
        public void setSelectedItem(int position){
            selectedItem = position;
        }

        class ViewHolder {

            ImageView imgSelectEstado, img_ic_estado, img_ic_estado_on, img_validada;
            TextView txtNumSemana;

        }


    }
    //endregion

    //region AdapterListNumDias
    private class AdapterListNumDias extends BaseAdapter {

        LayoutInflater inflater;
        private ArrayList<ValidarNumDiaNumSem> _totalDias;
        private ArrayList<Object> _diasSemana;
        private int selectedItem = -1;

        /**
         * Always six day tabs, whatever the week's real day count.
         */
        private String[] dias = {"1", "2", "3", "4", "5", "6"};

        /**
         * Copies both lists, so clearing the activity's lists after a load or week click does not
         * empty an adapter already on screen.
         */
        public AdapterListNumDias(Context context, ArrayList<Object> diasSemana, ArrayList<ValidarNumDiaNumSem> totalDias ) throws JSONException
        {
            inflater = LayoutInflater.from(context);
            _totalDias = new ArrayList<ValidarNumDiaNumSem>();
            _totalDias.addAll(totalDias);

            _diasSemana = new ArrayList<Object>();
            _diasSemana.addAll(diasSemana);

        }

        @Override
        public int getCount()
        {
            return dias.length;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_list_semana_edit_rut, null);
                holder = new ViewHolder();
                convertView.setTag(holder);

            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            //Etiqueta DÍA
            holder.txtNumDia = (TextView) convertView.findViewById(R.id.txt_num_semana);
            // The label is the day-tab string resource plus the 1-based number taken from dias.
            holder.txtNumDia.setText(String.valueOf(context.getResources().getString(R.string.txt_tab_dia) + " " + dias[position]));

            holder.img_ic_estado = (ImageView) convertView.findViewById(R.id.img_ic_estado);
            holder.img_ic_estado_on = (ImageView) convertView.findViewById(R.id.img_ic_estado_on);

            //Comprobar si el item de la lista está pulsado.
            highlightItem(position, convertView, holder.img_ic_estado, holder.img_ic_estado_on);

            holder.img_validada = (ImageView) convertView.findViewById(R.id.img_selector_dia_validado);
            // Reset on every call so a recycled view does not keep another day's mark.
            holder.img_validada.setVisibility(View.INVISIBLE);

            // Marks this tab as completed when any exercise in the week's flat main list has
            // Realizada 1 and a NumeroDia equal to the 1-based position. Both values are compared
            // as parsed ints.
            int pos = position + 1;
            for (int i = 0; i < _diasSemana.size(); i++) {

                ArrayRutinaEjercicios dia = (ArrayRutinaEjercicios) _diasSemana.get(i);

                String realizada = dia.getRealizada();
                String diaSelect = dia.getNumeroDia();

                if(Integer.parseInt(realizada) == 1 && Integer.parseInt(diaSelect) == pos){

                    holder.img_validada.setVisibility(View.VISIBLE);
                }

            }

            return convertView;
        }

        /**
         * Método para marcar un item como seleccionado
         * gestionado mediante el uso de dos imagenes una "normal"(que se muestra por defecto) y otra "pulsado" (que se muestra con 'visibility(View.VISIBLE)'.
         * @param position Posición por la que estamos interesados.
         * @param convertView
         * @param img1 Imagen 1
         * @param img2 Imagen 2
         */
        private void highlightItem(int position, View convertView, ImageView img1, ImageView img2){

            // Same two-image highlight as the week strip, driven by this adapter's own
            // selectedItem.
            if(position == selectedItem){
                convertView.setBackgroundResource(R.color.color_bg_item_pressed);
                img2.setVisibility(View.VISIBLE);
                img1.setVisibility(View.INVISIBLE);
            }
            else{
                convertView.setBackgroundResource(R.color.color_bg_item_normal);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
            }
        }

        public void setSelectedItem(int position){
            selectedItem = position;
        }

        class ViewHolder {

            ImageView imgSelectEstado, img_ic_estado, img_ic_estado_on, img_validada;
            TextView txtNumDia;

        }

    }
    //endregion

    //region AdapterListRut_PrevisualizacionEntrenoSocio
    public class Adapter_ListRut_PrevisualizacionEntrenoSocio extends ArrayAdapter<Item_Ejercicios> {

        private LayoutInflater vi;
        private ArrayList<Item_Ejercicios> items;
        private ArrayList<Item_Ejercicios> mList;
        private Context context;
        private String valNumDia;
        private String valNumSem;
        private String idAsignadaEliminada;
        private String valIdRut;

        private String result;
        private TextView txt_MsgInfo;
        private TextView txt_MsgInfo2;
        private Button btn_aceptar;
        private Button btn_cancelar;
        private Typeface tradeGothicFont;

        private String tareaEliminarRutinaa = "tareaEliminarRutina";
        boolean loginStatus = false;


        /**
         * super receives the caller's list, which drives the count, while the rows come from
         * this.items, a copy taken now.
         */
        public Adapter_ListRut_PrevisualizacionEntrenoSocio(Context context, ArrayList<Item_Ejercicios> items) {
            super(context, 0, items);

            this.context = context;
            this.items = new ArrayList<Item_Ejercicios>();
            this.items.addAll(items);

            mList = new ArrayList<Item_Ejercicios>();
            mList.addAll(items);

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // The font is loaded from assets again on every getView call.
            tradeGothicFont = Typeface.createFromAsset(context.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");

            // A new holder and a freshly inflated view on each call. convertView is never reused,
            // so a header layout is never handed to an exercise row.
            final ViewHolder holder = new ViewHolder();

            final Item_Ejercicios i = items.get(position);
            if (i != null) {

                // Header rows lose click and long-click handling and show only their title in
                // italics.
                if (i.isSecction()) {

                    final Model_CabeceraEjercicios_ListRut cabecera = (Model_CabeceraEjercicios_ListRut) i;
                    v = vi.inflate(R.layout.item_seccion_list_rut_ejercicios, null);

                    v.setOnClickListener(null);
                    v.setOnLongClickListener(null);
                    v.setLongClickable(false);

                    final TextView seccion = (TextView) v.findViewById(R.id.layout_item_section_text);
                    seccion.setText(cabecera.getTitle());
                    seccion.setTypeface(tradeGothicFont, Typeface.ITALIC);

                } else {

                    final Model_BloqueEjercicios_ListRut bloque = (Model_BloqueEjercicios_ListRut) i;
                    v = vi.inflate(R.layout.item_bloque_list_rut_ejercicios, null);

                    holder.txt_ejercicio = (TextView) v.findViewById(R.id.txt_ejercicio);
                    holder.txt_ejercicio.setText(bloque.getTxtEjercicio());
                    Funciones.setFont(context, holder.txt_ejercicio);

                    holder.txt_ejecucion = (TextView) v.findViewById(R.id.txt_ejecucion);
                    holder.txt_ejecucion.setText(bloque.getTxtEjecucion());
                    Funciones.setFont(context, holder.txt_ejecucion);

                    holder.txt_tiempo = (TextView) v.findViewById(R.id.txt_tiempo);
                    holder.txt_tiempo.setText(bloque.getTxtTiempo());
                    Funciones.setFont(context, holder.txt_tiempo);

                    holder.txt_distancia = (TextView) v.findViewById(R.id.txt_distancia);
                    holder.txt_distancia.setText(bloque.getTxtDistancia());
                    Funciones.setFont(context, holder.txt_distancia);

                    holder.txt_series = (TextView) v.findViewById(R.id.txt_series);
                    holder.txt_series.setText(bloque.getTxtSeries());
                    Funciones.setFont(context, holder.txt_series);

                    holder.txt_repeticiones = (TextView) v.findViewById(R.id.txt_repeticiones);
                    holder.txt_repeticiones.setText(bloque.getTxtRepeticiones());
                    Funciones.setFont(context, holder.txt_repeticiones);

                    // Delete sends the ids stored in the row when cargarEjercicios built it. On
                    // Result "0" the whole screen restarts and reloads.
                    final RelativeLayout content_eliminar = (RelativeLayout) v.findViewById(R.id.content_eliminar);
                    content_eliminar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                // Values come from the row model, not from the activity's fields,
                                // so they match the week and day the row was built for.
                                final String idAsignada = bloque.getIdAsignada();
                                final String idSocio = bloque.getIdSocio();
                                final String idRutina = bloque.getIdRutina();
                                final String numDia = bloque.getNumDia();
                                final String numSem = bloque.getNumSem();

                                String url = getResources().getString(R.string.url_tareaEliminarRutina);

                                //Llamada WS al servidor
                                tareaEliminarTarea(url, idAsignada, idSocio, idRutina, numDia, numSem);

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
                }
            }

            return v;
        }

        private void procesarTareaEliminarTarea(JSONObject obj) {
            try {
                String valD = obj.getString("d");

                JSONObject jsonObject = new JSONObject(valD);
                String d = jsonObject.getString("d");
                result = jsonObject.getString("Result");
                // Result is parsed to an int here, so "00" also counts as success, and a
                // non-numeric value falls through to the catch toast.
                final int valResult = Integer.parseInt(result);

                //Si el Result es correcto
                if (valResult == 0) {

                    loginStatus = true;

                    restartActivity();

                } else {
                    loginStatus = false;

                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

                e.getStackTrace();
                Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();

            }

        }

        private void tareaEliminarTarea(String url, String valIdAsignada, String valIdSocio, String valIdRutina, String numDia, String numSem) {
            try {
                // Token and centre id are written into the activity's fields, which the headers
                // below read back through the outer instance.
                SharedPreferences prefs = PrevisualizaconEntrenoSocio.this.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
                PrevisualizaconEntrenoSocio.this.token = prefs.getString("Token", "");
                PrevisualizaconEntrenoSocio.this.idCentro = prefs.getInt("IdCentro", 0);
                PrevisualizaconEntrenoSocio.this.valIdCentro = String.valueOf(PrevisualizaconEntrenoSocio.this.idCentro);

                JSONObject params = new JSONObject();
                params.put("IdAsignada", valIdAsignada);
                params.put("IdSocio", valIdSocio);
                params.put("IdRutina", valIdRutina);

                this.idAsignadaEliminada = valIdAsignada;
                this.valNumDia = numDia;
                this.valNumSem = numSem;
                this.valIdRut = valIdRutina;

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject obj) {
                                procesarTareaEliminarTarea(obj);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    }
                }) {

                    /** Passing some request headers* */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-token", PrevisualizaconEntrenoSocio.this.token);
                        headers.put("X-idcentro", PrevisualizaconEntrenoSocio.this.valIdCentro);
                        headers.put("X-origen", "tgtablet");
                        return headers;

                    }

                };
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
                jsonObjReq.setRetryPolicy(policy);
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaEliminarRutinaa);

            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        class ViewHolder {

            TextView txt_ejercicio;
            TextView txt_ejecucion;
            TextView txt_tiempo;
            TextView txt_distancia;
            TextView txt_series;
            TextView txt_repeticiones;

        }

    }
    //endregion

    /**
     * Gestiona la pulsación de los elementos del menú
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the screen with the reverse slide. Any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();

                PrevisualizaconEntrenoSocio.this.overridePendingTransition(R.anim.right_in, R.anim.right_out);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reuses the current intent, with its extras, and no animation, finishing this instance before
     * starting the new one. The new instance loads the routine in its own onResume.
     */
    public void restartActivity() {

        try {
            Intent intent = getIntent();
            // A zero transition is set both before and after finish, so neither the closing nor
            // the opening screen animates.
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the full load each time the screen comes to the front, including on return from the
     * editor or a PDF viewer, so the routine is always read fresh from the server.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            idRutina = getIntent().getStringExtra("IdRutina");
            idSocio = getIntent().getStringExtra("IdSocio");
            idObjetivo = getIntent().getStringExtra("IdObjetivo");
            nombreRutina = getIntent().getStringExtra("NombreRutina");

            valUrl  = getResources().getString(R.string.url_tareaGetTareaCompleta);
            tareaConsultaGetRutinaCompleta(valUrl, idRutina);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats onStop's cancellations. Each one sits in its own try, so a failure in one still lets
     * the rest run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultarGetRutinaCompleta);
            numeroTotalDias.clear();
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaCrearPlantillaa);
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaValidarRutinaa);
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaReiniciarRutinaa);
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaGenerarPdff);
        }
        catch(Exception e){e.printStackTrace();}

    }

    /**
     * Asks the queue to cancel each pending request by tag when the screen leaves view, and
     * empties numeroTotalDias. onResume starts a new load when the screen returns.
     */
    @Override
    public void onStop() {
        super.onStop();

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultarGetRutinaCompleta);
            numeroTotalDias.clear();
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaCrearPlantillaa);
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaValidarRutinaa);
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaReiniciarRutinaa);
        }
        catch(Exception e){e.printStackTrace();}

        try{
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaGenerarPdff);
        }
        catch(Exception e){e.printStackTrace();}


    }

}
