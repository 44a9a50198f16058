/*
 * Loads a member's training preferences from a web service, lets the user edit them on one screen,
 * saves them, and then opens ActivityGeneradorAutomatico_AADD. onCreate sends the load request.
 * Its reply is parsed into four lists, and cargarDatos builds the horizontal objective list from
 * them. listener() then wires every widget and fills it from the lists, and wires the next button
 * last. That button posts the edited values. A successful save reply starts the next activity with
 * the chosen objective, the yes/no AADD answer and the member id. The checkbox listeners and the
 * save call share state through String fields holding "true" or "false". Both requests carry tags
 * so onStop and onDestroy can cancel them.
 */
package com.Zaltalin.TgTablet.Rutinas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.AdapterListObjetivosEntreno;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.devsmart.android.ui.HorizontalListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the item-selected listener of the cardio spinner; cargarSpinnerTipoCardio
 * registers it, and onItemSelected records the chosen machine id.
 */
public class ActivityGeneradorAutomatico_Configuracion extends FragmentActivity implements AdapterView.OnItemSelectedListener {
    static boolean errored = false;
    /**
     * Application context, set in onCreate; the fonts and the colour lookups in the listeners use
     * it.
     */
    private Context context;
    /************************************************************
     ****************** Declaracion de Elementos *************
     ***********************************************************/
    private TextView txt_num_posicion_tipo_entreno, txt_titulo_seccion_tipo_entreno, txt_num_posicion_configuracion, txt_titulo_seccion_configuracion, txt_num_posicion_aadd, txt_titulo_seccion_aadd;
    private TextView txt_footer_listado_generico;
    private HorizontalListView list_objetivo;
    private TextView txt_titulo_dias;
    private CheckBox checkBox_lunes, checkBox_martes, checkBox_miercoles, checkBox_jueves, checkBox_viernes, checkBox_sabado, checkBox_domingo;
    private TextView txt_pregunta_cardio, txt_respuesta_cardio_si, txt_respuesta_cardio_no, txt_pregunta_musculacion, txt_respuesta_musculacion_si, txt_respuesta_musculacion_no, txt_pregunta_aadd, txt_respuesta_aadd_si, txt_respuesta_aadd_no;
    private TextView txt_dia_lunes;
    private TextView txt_dia_martes;
    private TextView txt_dia_miercoles;
    private TextView txt_dia_jueves;
    private TextView txt_dia_viernes;
    private TextView txt_dia_sabado;
    private TextView txt_dia_domingo;
    private RelativeLayout contenedor_lunes, contenedor_martes, contenedor_miercoles, contenedor_jueves, contenedor_viernes,
            contenedor_sabado, contenedor_domingo,
            contenedor_cardio_tipo_si, contenedor_cardio_tipo_no,
            contenedor_respuesta_musculacion_si, contenedor_respuesta_musculacion_no,
            contenedor_respuesta_aadd_si, contenedor_respuesta_aadd_no;
    private CheckBox checkBox_cardio_si, checkBox_cardio_no;
    private CheckBox checkBox_musculacion_si, checkBox_musculacion_no;
    private CheckBox checkBox_aadd_si, checkBox_aadd_no;
    /* Selectores de hora y minutos de inicio y fin */
    private static NumberPicker timePicker_horaIni, timePicker_minutosIni, timePicker_horaFin, timePicker_minutosFin;

    private Button btn_Fin;
    private Button btn_Siguiente;
    private ImageView img_ic_doble_flecha_btn_fin;
    private ImageView img_ic_doble_flecha_btn_siguiente;

    /**
     * valIdCentro, token and idCentro are reread from SharedPreferences before each request.
     * getHeaders reads the fields when Volley asks for headers, so a request sends the values
     * stored most recently.
     */
    private String valIdCentro;
    private String token;
    private int idCentro;

    /**
     * Last "Result" string read from either reply; "0" is the only value treated as success.
     */
    private String result;

    /**
     * Model_ListadoObjetivosEntreno items shown in list_objetivo; cargarDatos clears and refills
     * it, then passes it to the adapter.
     */
    private ArrayList valListObjetivos;
    private AdapterListObjetivosEntreno adapterListObjetivo;
    /**
     * Id of the highlighted objective: the first item after a load, then whichever item was
     * clicked. It is sent on as IdObjetivoSeleccionado.
     */
    private String valIdListObjetivoSelect;

    /**
     * Items of spinner_tipo_cardio, rebuilt by every call to cargarSpinnerTipoCardio.
     */
    private ArrayList<ObjetoSpinner> valorSpinnerTipoCardio;
    private Spinner spinner_tipo_cardio;

    /**
     * Stays 0 until the spinner reports a selection. It is sent as IdCardioPreferente even when
     * the cardio answer is no.
     */
    private int idTipoCardioSelect;
    /**
     * Member id taken from the "id" intent extra; it is sent as IdSocio in both requests and
     * handed to the next activity.
     */
    private String idSocio;

    /**
     * Checkbox states are kept as the strings "true"/"false" rather than booleans, because they go
     * unchanged into the JSON body of the save request. The checkbox listeners write them and the
     * next button reads them.
     */
    private String checkLunes = "false";
    private String checkMartes = "false";
    private String checkMiercoles = "false";
    private String checkJueves = "false";
    private String checkViernes = "false";
    private String checkSabado = "false";
    private String checkDomingo = "false";
    private String checkCardioSi = "false";
    private String checkCardioNo = "false";
    /**
     * Derived on each click of the next button from checkCardioSi and checkCardioNo, just before
     * the save is sent.
     */
    private String valorCheckCardio = "false";
    private String idSpinnerCardio = "0";
    private String checkMusculacionSi = "false";
    private String checkMusculacionNo = "false";
    private String valorCheckMusculacion = "false";
    private String checkAADDSi = "false";
    private String checkAADDNo = "false";
    /**
     * Default only; procesarTareaGrabarDisponibilidadPreferencia recomputes it from the AADD
     * checkboxes before starting the next activity.
     */
    private String valCheckAADD = "true";
    private String valUrl;

    /**
     * Volley tag for the load request; onStop and onDestroy cancel pending requests by this tag.
     */
    private String tareaRecogerDatosConfiguracionn = "tareaRecogerDatosConfiguracionn";
    private boolean loginStatus = false;
    /***********************************************************************
     ********************* Arrays de Recogida Datos ************************
     **********************************************************************/
    private ArrayList listGruposCardio;
    /**
     * listPreferencia, listObjetivosDisponibles and listDisponibilidad hold the model objects
     * parsed from the load reply. The screen reads listPreferencia and listDisponibilidad only at
     * index 0.
     */
    private ArrayList listPreferencia;
    private ArrayList listObjetivosDisponibles;
    private ArrayList listDisponibilidad;

    /**
     * Volley tag for the save request, cancelled by the same lifecycle methods.
     */
    private String tareaGrabarDisponibilidadPreferencias = "tareaGrabarDisponibilidadPreferencias";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window gains focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.fragment_activity_generar_entreno_auto_configuracion);
        try {
            context = getApplicationContext();

            // If the extra is missing, idSocio is null. org.json's put then removes the key, so
            // the request body goes without IdSocio.
            idSocio = getIntent().getStringExtra("id");

            // The lists exist before any request is sent, so the parsing methods can clear them
            // without a null check.
            valListObjetivos = new ArrayList();
            listGruposCardio = new ArrayList();
            listPreferencia = new ArrayList();
            listObjetivosDisponibles = new ArrayList();
            listDisponibilidad = new ArrayList();
            valorSpinnerTipoCardio = new ArrayList <ObjetoSpinner>();
            // Header and views are set up before the load starts, because the reply handler fills
            // these widgets directly.
            cabecera();
            initWidgetPrincipales();
            // The load address combines a fixed host, the port from the num_puerto_llamada_ws
            // resource and the Get_Preferencia_Entreno path. The save address comes whole from
            // another string resource.
            valUrl = "https://api.example:" + getResources().getString(R.string.num_puerto_llamada_ws)
                    + "/traininweb/ssocios.asmx/Get_Preferencia_Entreno";
            // Only the reply to this call leads to cargarDatos and listener(). Until it arrives
            // the widgets carry no listeners and the next button does nothing.
            tareaRecogerDatosConfiguracion(valUrl, idSocio);
        } catch (Exception ec) {
            // Any failure here is only printed, and the activity stays open with whatever was set
            // up.
            ec.printStackTrace();
        }
    }

    /**
     * Styles the action bar. The title TextView is looked up through the platform's
     * "action_bar_title" id, and the title text, logo, background colour and up navigation are set
     * through getActionBar().
     */
    private void cabecera() {
        try {
            // getIdentifier returns 0 when the platform has no such id, and findViewById then
            // yields null. The colour and size styling below is guarded by the null check.
            int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
            TextView titleActionBar = (TextView) findViewById(titleId);
            Funciones.setFont(context, titleActionBar);
            String title = getResources().getString(R.string.txt_cabecera_entreno_automatico);
            // getActionBar() is the framework action bar. If the theme provides none, this call
            // throws and the catch skips the rest of the header setup.
            getActionBar().setTitle(title);
            // A transparent drawable as logo keeps the home area without showing an icon.
            getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            getActionBar().setDisplayShowHomeEnabled(true);
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
            getActionBar().setHomeButtonEnabled(true);
            // Up navigation makes the home button arrive in onOptionsItemSelected as
            // android.R.id.home.
            getActionBar().setDisplayHomeAsUpEnabled(true);
            if (titleActionBar != null) {
                titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
                Funciones.setFont(context, titleActionBar);
                // setTextSize(float) takes scaled pixels, so the title is 30sp.
                titleActionBar.setTextSize(30);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds every view of the layout and applies fonts. It also sets the ranges and look of the
     * four time pickers. One try covers everything, so an exception leaves the fields after the
     * failing line null.
     */
    private void initWidgetPrincipales() {
        try {
            txt_num_posicion_tipo_entreno = (TextView) findViewById(R.id.txt_num_posicion_tipo_entreno);
            Funciones.setFont(context, txt_num_posicion_tipo_entreno);
            txt_titulo_seccion_tipo_entreno = (TextView) findViewById(R.id.txt_titulo_seccion_tipo_entreno);
            Funciones.setFont(context, txt_titulo_seccion_tipo_entreno);

            txt_num_posicion_configuracion = (TextView) findViewById(R.id.txt_num_posicion_configuracion);
            Funciones.setFont(context, txt_num_posicion_configuracion);
            txt_titulo_seccion_configuracion = (TextView) findViewById(R.id.txt_titulo_seccion_configuracion);
            Funciones.setFont(context, txt_titulo_seccion_configuracion);

            txt_num_posicion_aadd = (TextView) findViewById(R.id.txt_num_posicion_aadd);
            Funciones.setFont(context, txt_num_posicion_aadd);
            txt_titulo_seccion_aadd = (TextView) findViewById(R.id.txt_titulo_seccion_aadd);
            Funciones.setFont(context, txt_titulo_seccion_aadd);

            //********** Declaracion de Elementos Pantalla - Tipos de Objetivo **********//
            list_objetivo = (HorizontalListView) findViewById(R.id.list_objetivo);
            txt_footer_listado_generico = (TextView) findViewById(R.id.txt_footer_listado_generico);
            Funciones.setFont(context, txt_footer_listado_generico);

            //********** Declaracion de Elementos Pantalla - Configuracion **********//
            txt_titulo_dias = (TextView) findViewById(R.id.txt_titulo_dias);
            Funciones.setFont(context, txt_titulo_dias);

            checkBox_lunes = (CheckBox) findViewById(R.id.checkBox_lunes);
            contenedor_lunes = (RelativeLayout) findViewById(R.id.contenedor_lunes);
            txt_dia_lunes = (TextView) findViewById(R.id.txt_dia_lunes);
            Funciones.setFont(context, txt_dia_lunes);

            checkBox_martes = (CheckBox) findViewById(R.id.checkBox_martes);
            contenedor_martes = (RelativeLayout) findViewById(R.id.contenedor_martes);
            txt_dia_martes = (TextView) findViewById(R.id.txt_dia_martes);
            Funciones.setFont(context, txt_dia_martes);

            checkBox_miercoles = (CheckBox) findViewById(R.id.checkBox_miercoles);
            contenedor_miercoles = (RelativeLayout) findViewById(R.id.contenedor_miercoles);
            txt_dia_miercoles = (TextView) findViewById(R.id.txt_dia_miercoles);
            Funciones.setFont(context, txt_dia_miercoles);

            checkBox_jueves = (CheckBox) findViewById(R.id.checkBox_jueves);
            contenedor_jueves = (RelativeLayout) findViewById(R.id.contenedor_jueves);
            txt_dia_jueves = (TextView) findViewById(R.id.txt_dia_jueves);
            Funciones.setFont_HelveticaNeue(context, txt_dia_jueves);

            checkBox_viernes = (CheckBox) findViewById(R.id.checkBox_viernes);
            contenedor_viernes = (RelativeLayout) findViewById(R.id.contenedor_viernes);
            txt_dia_viernes = (TextView) findViewById(R.id.txt_dia_viernes);
            Funciones.setFont(context, txt_dia_viernes);

            checkBox_sabado = (CheckBox) findViewById(R.id.checkBox_sabado);
            contenedor_sabado = (RelativeLayout) findViewById(R.id.contenedor_sabado);
            txt_dia_sabado = (TextView) findViewById(R.id.txt_dia_sabado);
            Funciones.setFont(context, txt_dia_sabado);

            checkBox_domingo = (CheckBox) findViewById(R.id.checkBox_domingo);
            contenedor_domingo = (RelativeLayout) findViewById(R.id.contenedor_domingo);
            txt_dia_domingo = (TextView) findViewById(R.id.txt_dia_domingo);
            Funciones.setFont(context, txt_dia_domingo);

            txt_pregunta_cardio = (TextView) findViewById(R.id.txt_pregunta_cardio);
            Funciones.setFont(context, txt_pregunta_cardio);
            contenedor_cardio_tipo_si = (RelativeLayout) findViewById(R.id.contenedor_cardio_tipo_si);
            checkBox_cardio_si = (CheckBox) findViewById(R.id.checkBox_cardio_si);
            txt_respuesta_cardio_si = (TextView) findViewById(R.id.txt_respuesta_cardio_si);
            Funciones.setFont(context, txt_respuesta_cardio_si);

            contenedor_cardio_tipo_no = (RelativeLayout) findViewById(R.id.contenedor_cardio_tipo_no);
            checkBox_cardio_no = (CheckBox) findViewById(R.id.checkBox_cardio_no);
            txt_respuesta_cardio_no = (TextView) findViewById(R.id.txt_respuesta_cardio_no);
            Funciones.setFont(context, txt_respuesta_cardio_no);

            spinner_tipo_cardio = (Spinner) findViewById(R.id.spinner_tipo_cardio);

            txt_pregunta_musculacion = (TextView) findViewById(R.id.txt_pregunta_musculacion);
            Funciones.setFont(context, txt_pregunta_musculacion);
            contenedor_respuesta_musculacion_si = (RelativeLayout) findViewById(R.id.contenedor_respuesta_musculacion_si);
            checkBox_musculacion_si = (CheckBox) findViewById(R.id.checkBox_musculacion_si);
            txt_respuesta_musculacion_si = (TextView) findViewById(R.id.txt_respuesta_musculacion_si);
            Funciones.setFont(context, txt_respuesta_musculacion_si);

            contenedor_respuesta_musculacion_no = (RelativeLayout) findViewById(R.id.contenedor_respuesta_musculacion_no);
            checkBox_musculacion_no = (CheckBox) findViewById(R.id.checkBox_musculacion_no);
            txt_respuesta_musculacion_no = (TextView) findViewById(R.id.txt_respuesta_musculacion_no);
            Funciones.setFont(context, txt_respuesta_musculacion_no);

            txt_pregunta_aadd = (TextView) findViewById(R.id.txt_pregunta_aadd);
            Funciones.setFont(context, txt_pregunta_aadd);
            contenedor_respuesta_aadd_si = (RelativeLayout) findViewById(R.id.contenedor_respuesta_aadd_si);
            checkBox_aadd_si = (CheckBox) findViewById(R.id.checkBox_aadd_si);
            txt_respuesta_aadd_si = (TextView) findViewById(R.id.txt_respuesta_aadd_si);
            Funciones.setFont(context, txt_respuesta_aadd_si);

            contenedor_respuesta_aadd_no = (RelativeLayout) findViewById(R.id.contenedor_respuesta_aadd_no);
            checkBox_aadd_no = (CheckBox) findViewById(R.id.checkBox_aadd_no);
            txt_respuesta_aadd_no = (TextView) findViewById(R.id.txt_respuesta_aadd_no);
            Funciones.setFont(context, txt_respuesta_aadd_no);

            Resources res = getResources();

            //********** Declaracion de Elementos Pantalla - Disponibilidad **********//
            /* Recuperamos el objeto timepicker del .xml */
            timePicker_horaIni = (NumberPicker) findViewById(R.id.timePicker_horaIni);
            // Hours run from 1 to 24, not 0 to 23. A stored hour outside that range is clamped
            // when loaded, as traced in listener().
            timePicker_horaIni.setMaxValue(24);
            timePicker_horaIni.setMinValue(1);
            // With wrapping off, the wheel stops at its ends, and setValue clamps out-of-range
            // values instead of wrapping them.
            timePicker_horaIni.setWrapSelectorWheel(false); // no circular
            // Both styling helpers work through reflection on NumberPicker internals, for the
            // divider drawable and the text colour.
            setDividerColor(timePicker_horaIni);
            setNumberPickerTextColor(timePicker_horaIni, res.getColor(R.color.txt_gris_oscuro), timePicker_horaIni);

            timePicker_minutosIni = (NumberPicker) findViewById(R.id.timePicker_minutosIni);
            // Minutes cover the full 0 to 59 range, so any stored minute value fits without
            // clamping.
            timePicker_minutosIni.setMaxValue(59);
            timePicker_minutosIni.setMinValue(0);
            timePicker_minutosIni.setWrapSelectorWheel(false); // no circular
            setDividerColor(timePicker_minutosIni);
            setNumberPickerTextColor(timePicker_minutosIni, res.getColor(R.color.txt_gris_oscuro), timePicker_minutosIni);

            timePicker_horaFin = (NumberPicker) findViewById(R.id.timePicker_horaFin);
            timePicker_horaFin.setMaxValue(24);
            timePicker_horaFin.setMinValue(1);
            timePicker_horaFin.setWrapSelectorWheel(false); // no circular
            setDividerColor(timePicker_horaFin);
            setNumberPickerTextColor(timePicker_horaFin, res.getColor(R.color.txt_gris_oscuro), timePicker_horaFin);

            timePicker_minutosFin = (NumberPicker) findViewById(R.id.timePicker_minutosFin);
            timePicker_minutosFin.setMaxValue(59);
            timePicker_minutosFin.setMinValue(0);
            timePicker_minutosFin.setWrapSelectorWheel(false); // no circular
            setDividerColor(timePicker_minutosFin);
            setNumberPickerTextColor(timePicker_minutosFin, res.getColor(R.color.txt_gris_oscuro), timePicker_minutosFin);

            btn_Fin = (Button) findViewById(R.id.btn_Fin);
            Funciones.setFont(context, btn_Fin);
            img_ic_doble_flecha_btn_fin = (ImageView) findViewById(R.id.img_ic_doble_flecha_btn_fin);
            // Both arrow images are rotated -90 degrees at run time, not in the layout.
            img_ic_doble_flecha_btn_fin.setRotation(-90);
            btn_Siguiente = (Button) findViewById(R.id.btn_Siguiente);
            Funciones.setFont(context, btn_Siguiente);
            img_ic_doble_flecha_btn_siguiente = (ImageView) findViewById(R.id.img_ic_doble_flecha_btn_siguiente);
            img_ic_doble_flecha_btn_siguiente.setRotation(-90);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************************************
     *-------------- OBJETIVOS ------------------------------*
     **********************************************************/
    private void cargarDatos() {
        // Rebuilds the objective list shown in list_objetivo from listObjetivosDisponibles and
        // highlights the first entry. It then calls listener() so the rest of the screen is wired
        // and filled.
        try {
            // Clearing first means a second load replaces the entries instead of appending to
            // them.
            valListObjetivos.clear();
            for (int i = 0; i < listObjetivosDisponibles.size(); i++) {
                Model_Array_ObjetivosDisponibles_WS item = (Model_Array_ObjetivosDisponibles_WS) listObjetivosDisponibles.get(i);
                // Example: an item with Id "12" and Objetivo "Fuerza" becomes the name "FUERZA"
                // and the image from Funciones.baseIMGObjetivosURL("12.png"), with "0" as third
                // value and "12" as id.
                valListObjetivos.add(new Model_ListadoObjetivosEntreno(
                        item.getObjetivo().toUpperCase(),
                        Funciones.baseIMGObjetivosURL(item.getId() + ".png"),
                        "0",
                        item.getId()));
            }

            // Assigning adapterListObjetivo here makes it non-null, which is the test onRestart
            // uses to decide whether the load must be sent again.
            adapterListObjetivo = new AdapterListObjetivosEntreno(this, valListObjetivos);
            // Position 0 is highlighted. The same item's id is read back through the adapter, so
            // the highlight and valIdListObjetivoSelect agree.
            adapterListObjetivo.setSelectedItem(0);
            list_objetivo.setAdapter(adapterListObjetivo);
            Model_ListadoObjetivosEntreno item = (Model_ListadoObjetivosEntreno) list_objetivo.getAdapter().getItem(0);
            valIdListObjetivoSelect = item.getId();
            // listener() runs only after the lists are filled, because it reads index 0 of
            // listDisponibilidad and listPreferencia.
            listener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every widget, then sets it from the loaded data. Each listener is attached before the
     * matching setChecked call, so the programmatic check fires the listener and the colours match
     * the state. Most of the method shares one try, so an exception ends the remaining setup,
     * including the next button.
     */
    private void listener() {
        try {
            list_objetivo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter is attached again after changing its selected position so the
                    // list redraws with the new highlight.
                    adapterListObjetivo.setSelectedItem(position);
                    list_objetivo.setAdapter(adapterListObjetivo);
                    Model_ListadoObjetivosEntreno item = (Model_ListadoObjetivosEntreno) list_objetivo.getAdapter().getItem(position);
                    valIdListObjetivoSelect = item.getId();
                }
            });

            // Each weekday box works the same way: checking it sets its flag to "true" and draws
            // its label white on the selected background. Unchecking sets "false" and restores the
            // disabled text and unselected background colours. The same pattern repeats for the
            // six other days.
            checkBox_lunes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkLunes = "true";
                        txt_dia_lunes.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_lunes.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkLunes = "false";
                        txt_dia_lunes.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_lunes.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            checkBox_martes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMartes = "true";
                        txt_dia_martes.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_martes.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkMartes = "false";
                        txt_dia_martes.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_martes.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            checkBox_miercoles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMiercoles = "true";
                        txt_dia_miercoles.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_miercoles.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkMiercoles = "false";
                        txt_dia_miercoles.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_miercoles.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            checkBox_jueves.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkJueves = "true";
                        txt_dia_jueves.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_jueves.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkJueves = "false";
                        txt_dia_jueves.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_jueves.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            checkBox_viernes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkViernes = "true";
                        txt_dia_viernes.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_viernes.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkViernes = "false";
                        txt_dia_viernes.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_viernes.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            checkBox_sabado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkSabado = "true";
                        txt_dia_sabado.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_sabado.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkSabado = "false";
                        txt_dia_sabado.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_sabado.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            checkBox_domingo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkDomingo = "true";
                        txt_dia_domingo.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_domingo.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                    } else {
                        checkDomingo = "false";
                        txt_dia_domingo.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_domingo.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    }
                }
            });

            // Only the first Disponibilidad row is used. A day whose value is exactly "true" is
            // checked. Any other value leaves the box in its layout state and its flag at the
            // "false" default. Example: L "true" and M "false" check Monday and leave Tuesday
            // untouched.
            Model_Array_Disponibilidad_WS item = (Model_Array_Disponibilidad_WS) listDisponibilidad.get(0);

            if (item.getLunes().equals("true")) {
                checkBox_lunes.setChecked(true);
                // The listener already set this flag when the box changed. Setting it again keeps
                // it right when the box was already checked, since setChecked then fires no
                // listener.
                checkLunes = "true";
            }

            if (item.getMartes().equals("true")) {
                checkBox_martes.setChecked(true);
                checkMartes = "true";
            }

            if (item.getMiercoles().equals("true")) {
                checkBox_miercoles.setChecked(true);
                checkMiercoles = "true";
            }

            if (item.getJueves().equals("true")) {
                checkBox_jueves.setChecked(true);
                checkJueves = "true";
            }

            if (item.getViernes().equals("true")) {
                checkBox_viernes.setChecked(true);
                checkViernes = "true";
            }

            if (item.getSabado().equals("true")) {
                checkBox_sabado.setChecked(true);
                checkSabado = "true";
            }

            if (item.getDomingo().equals("true")) {
                checkBox_domingo.setChecked(true);
                checkDomingo = "true";
            }

            /*************** Gestion cargas de tipo de Cardio checks **************/
            /* ****************** Chck Si ********************** */
            final Model_Array_Preferencia_WS itemPreferencia = (Model_Array_Preferencia_WS) listPreferencia.get(0);
            String cardioPreferente = itemPreferencia.getCardioPreferente();

            // The yes and no boxes act as a pair. Checking one unchecks the other, and unchecking
            // one checks the other, so after any change exactly one is checked and its flag reads
            // "true".
            checkBox_cardio_si.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkCardioSi = "true";
                        txt_respuesta_cardio_si.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_cardio_tipo_si.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        // Unchecking no fires its listener. That listener tries to check yes,
                        // which is already checked here, so no further event fires and the calls
                        // do not loop.
                        checkBox_cardio_no.setChecked(false);
                        checkCardioNo = "false";
                        txt_respuesta_cardio_no.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_cardio_tipo_no.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        spinner_tipo_cardio.setVisibility(View.VISIBLE);
                        // Each time cardio is switched on, the spinner is rebuilt and preselects
                        // the server's IdCardioPreferente, not the machine the user last picked.
                        cargarSpinnerTipoCardio(itemPreferencia.getIdCardioPreferente());
                    } else {
                        checkCardioSi = "false";
                        txt_respuesta_cardio_si.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_cardio_tipo_si.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        // Tapping the checked yes box does not leave both unchecked: it moves the
                        // answer to no and hides the spinner.
                        checkBox_cardio_no.setChecked(true);
                        checkCardioNo = "true";
                        spinner_tipo_cardio.setVisibility(View.INVISIBLE);
                    }
                }
            });
            /* ****************** Chck No ********************** */
            checkBox_cardio_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkCardioNo = "true";
                        txt_respuesta_cardio_no.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_cardio_tipo_no.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        checkBox_cardio_si.setChecked(false);
                        checkCardioSi = "false";
                        txt_respuesta_cardio_si.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_cardio_tipo_si.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        spinner_tipo_cardio.setVisibility(View.INVISIBLE);
                    } else {
                        checkCardioNo = "false";
                        txt_respuesta_cardio_no.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_cardio_tipo_no.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        checkBox_cardio_si.setChecked(true);
                        checkCardioSi = "true";
                        spinner_tipo_cardio.setVisibility(View.VISIBLE);
                        cargarSpinnerTipoCardio(itemPreferencia.getIdCardioPreferente());
                    }
                }
            });

            // Only the exact string "true" selects yes; anything else, including "True" or "1",
            // selects no.
            if (cardioPreferente.equals("true")) {
                checkBox_cardio_si.setChecked(true);
                checkBox_cardio_no.setChecked(false);
                checkCardioSi = "true";
                checkCardioNo = "false";

                // The chained listeners have usually loaded the spinner already; this call loads
                // it once more with the same preselection.
                cargarSpinnerTipoCardio(itemPreferencia.getIdCardioPreferente());
            } else {
                // If yes was already unchecked, the first call fires nothing. Checking no then
                // fires its listener, which colours the pair and hides the spinner.
                checkBox_cardio_si.setChecked(false);
                checkBox_cardio_no.setChecked(true);
                checkCardioSi = "false";
                checkCardioNo = "true";
            }

            /*************** Gestion cargas de tipo de Musculacion checks **************/
            String entrenamientoFuerza = itemPreferencia.getEntrenamientoFuerza();

            // The strength training pair uses the same pairing rules as cardio, but has no spinner
            // to show or hide.
            checkBox_musculacion_si.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMusculacionSi = "true";
                        txt_respuesta_musculacion_si.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_respuesta_musculacion_si.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        checkBox_musculacion_no.setChecked(false);
                        checkMusculacionNo = "false";
                        txt_respuesta_musculacion_no.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_musculacion_no.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    } else {
                        checkMusculacionSi = "false";
                        txt_respuesta_musculacion_si.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_musculacion_si.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        checkBox_musculacion_no.setChecked(true);
                        checkMusculacionNo = "true";
                    }
                }
            });

            checkBox_musculacion_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMusculacionNo = "true";
                        txt_respuesta_musculacion_no.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_respuesta_musculacion_no.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        checkBox_musculacion_si.setChecked(false);
                        checkMusculacionSi = "false";
                        txt_respuesta_musculacion_si.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_musculacion_si.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    } else {
                        checkMusculacionNo = "false";
                        txt_respuesta_musculacion_no.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_musculacion_no.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        checkBox_musculacion_si.setChecked(true);
                        checkMusculacionSi = "true";
                    }
                }
            });

            // Same rule as cardio: only the exact string "true" from EntrenamientoFuerza selects
            // yes.
            if (entrenamientoFuerza.equals("true")) {
                checkBox_musculacion_si.setChecked(true);
                checkBox_musculacion_no.setChecked(false);
                checkMusculacionSi = "true";
                checkMusculacionNo = "false";
            } else {
                checkBox_musculacion_si.setChecked(false);
                checkBox_musculacion_no.setChecked(true);
                checkMusculacionSi = "false";
                checkMusculacionNo = "true";
            }

            /* Pasamos los valores de Horas a los elementos del Scroll */
            try {
                final Model_Array_Disponibilidad_WS itemDisponibilidad = (Model_Array_Disponibilidad_WS) listDisponibilidad.get(0);

                String horaIni = itemDisponibilidad.getHoraIni();
                String horaFin = itemDisponibilidad.getHoraFin();

                // Example: "08:30" splits into "08" and "30". "07:45:00" uses only its first two
                // parts. A value without ':' throws at index 1 before any picker is changed.
                String[] HorarioIni = horaIni.split(":");
                String valHoraIni = HorarioIni[0];
                String valMinutoIni = HorarioIni[1];

                String[] Horariofin = horaFin.split(":");
                String valHoraFin = Horariofin[0];
                String valMinutoFin = Horariofin[1];
                /* Cargamos los valores */
                timePicker_horaIni.setValue(Integer.parseInt(valHoraIni));
                timePicker_minutosIni.setValue(Integer.parseInt(valMinutoIni));
                timePicker_horaFin.setValue(Integer.parseInt(valHoraFin));
                timePicker_minutosFin.setValue(Integer.parseInt(valMinutoFin));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            /*************** Gestion cargas de si/no AADD **************/
            checkBox_aadd_si.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkAADDSi = "true";
                        txt_respuesta_aadd_si.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_respuesta_aadd_si.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        checkBox_aadd_no.setChecked(false);
                        checkAADDNo = "false";
                        txt_respuesta_aadd_no.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_aadd_no.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    } else {
                        checkAADDSi = "false";
                        txt_respuesta_aadd_si.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_aadd_si.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        checkBox_aadd_no.setChecked(true);
                        checkAADDNo = "true";
                    }
                }
            });

            checkBox_aadd_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkAADDNo = "true";
                        txt_respuesta_aadd_no.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_respuesta_aadd_no.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        checkBox_aadd_si.setChecked(false);
                        checkAADDSi = "false";
                        txt_respuesta_aadd_si.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_aadd_si.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                    } else {
                        checkAADDNo = "false";
                        txt_respuesta_aadd_no.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_respuesta_aadd_no.setBackgroundColor(context.getResources().getColor(R.color.bg_check_dias_unselected));
                        checkBox_aadd_si.setChecked(true);
                        checkAADDSi = "true";
                    }
                }
            });

            // AADD always starts at yes; the load reply holds no field for it. Checking yes fires
            // its listener, which colours the pair and unchecks no.
            checkBox_aadd_si.setChecked(true);
            checkAADDSi = "true";
            checkBox_aadd_no.setChecked(false);
            checkAADDNo = "false";

            // The next button is wired last, so it only responds once all the earlier filling
            // succeeded.
            btn_Siguiente.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Because the listeners keep the pair exclusive, this yields "true"
                        // exactly when the yes box is checked.
                        if (checkCardioSi.equals("true") && checkCardioNo.equals("false")) {
                            valorCheckCardio = "true";
                        } else {
                            valorCheckCardio = "false";
                        }
                        if(checkMusculacionSi.equals("true") && checkMusculacionNo.equals("false")){
                            valorCheckMusculacion = "true";
                        } else {
                            valorCheckMusculacion = "false";
                        }

                        // This overwrites valUrl, which held the load address until now.
                        valUrl = getResources().getString(R.string.url_tareaGrabarDisponibilidadPreferencia);
                        // The picker values are sent as plain decimal strings, and the AADD answer
                        // is not part of the request. It is only used after a successful reply,
                        // when the next activity starts.
                        tareaGrabarDisponibilidadPreferencia(valUrl,
                                idSocio,
                                String.valueOf(timePicker_horaIni.getValue()),
                                String.valueOf(timePicker_minutosIni.getValue()),
                                String.valueOf(timePicker_horaFin.getValue()),
                                String.valueOf(timePicker_minutosFin.getValue()),
                                checkLunes,
                                checkMartes,
                                checkMiercoles,
                                checkJueves,
                                checkViernes,
                                checkSabado,
                                checkDomingo,
                                valorCheckCardio,
                                String.valueOf(idTipoCardioSelect),
                                valorCheckMusculacion
                        );
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills spinner_tipo_cardio from listGruposCardio and selects the entry whose id equals
     * valIdSelect. The activity is registered as listener, so the selected entry's id reaches
     * idTipoCardioSelect.
     */
    public void cargarSpinnerTipoCardio(String valIdSelect) {
        try {
            // The item list is cleared so that switching cardio on repeatedly does not pile up
            // duplicate entries.
            valorSpinnerTipoCardio.clear();
            int position = 0;
            for (int i = 0; i < listGruposCardio.size(); i++) {
                Model_Array_GruposCardio_WS item = (Model_Array_GruposCardio_WS) listGruposCardio.get(i);
                // The Id must parse as an int. A non-numeric Id throws here, the outer catch skips
                // the rest, and the spinner keeps its previous adapter.
                valorSpinnerTipoCardio.add(new ObjetoSpinner(Integer.parseInt(item.getId()), item.getMaquina()));
                // Example: ids "3", "7" and "9" with valIdSelect "7" give position 1. With no
                // match the position stays 0, and with duplicate ids the last match wins.
                if (valIdSelect.equals(item.getId())) {
                    position = i;
                }
            }
            final ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this,
                    R.layout.txt_lista_spinner, valorSpinnerTipoCardio);

            spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_tipo_cardio.setAdapter(spinner_adapter);
            // The listener is attached before setSelection, so the preselected entry is reported
            // to onItemSelected and stored.
            spinner_tipo_cardio.setOnItemSelectedListener(this);
            try {
                spinner_tipo_cardio.setSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Since the activity is the listener, the view id check makes sure that only
     * spinner_tipo_cardio updates idTipoCardioSelect. The id comes from the ObjetoSpinner at that
     * position, not from the position itself.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinner_tipo_cardio) {
            idTipoCardioSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();
        }
    }

    /**
     * An empty selection leaves idTipoCardioSelect at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Vacio
    }

    /**
     * Unwraps the load reply and fills the four lists, then calls cargarDatos. The reply's "d" is
     * a string holding JSON with "Result" and a second "d" string, which in turn holds the object
     * with the arrays. The inner "d" is read before Result is checked, so a reply lacking it fails
     * even with a non-zero Result.
     */
    private void procesarTareaRecogerDatosConfiguracion(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            // "0" is the only success value. Any other Result shows the generic error toast and
            // leaves the screen unfilled.
            if (result.equals("0")) {
                loginStatus = true;
                JSONObject vald = new JSONObject(d);
                //*************************************************************************************/
                // Pasamos los arrays del Json a listas //
                //*************************************************************************************/
                //******** GruposCardio **********/
                JSONArray jsArrayGruposCardio = vald.getJSONArray("GruposCardio");
                // getJSONArray throws when a key is missing, which skips the remaining arrays and
                // cargarDatos and shows the error toast. The four parsers each catch their own
                // exceptions, so a bad row does not stop the others.
                procesarArrayGruposCardio(jsArrayGruposCardio);
                //******** Preferencia ************/
                JSONArray jsArrayPreferencia = vald.getJSONArray("Preferencia");
                procesarArrayPreferencia(jsArrayPreferencia);
                //******** ObjetivosDisponibles ************/
                JSONArray jsArrayObjetivosDisponibles = vald.getJSONArray("ObjetivosDisponibles");
                procesarArrayObjetivosDisponibles(jsArrayObjetivosDisponibles);
                //******** Disponibilidad ************/
                JSONArray jsArrayDisponibilidad = vald.getJSONArray("Disponibilidad");
                procesarArrayDisponibilidad(jsArrayDisponibilidad);

                //Cargar datos para visualizar
                cargarDatos();
            } else {
                loginStatus = false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.getStackTrace();
            // Any exception while unwrapping shows the same toast as a non-zero Result.
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces listGruposCardio with one model per row, holding Id and Maquina. getString turns
     * numeric JSON values into strings, so Id 7 becomes "7". If a row fails, the rows before it
     * stay in the list.
     */
    private void procesarArrayGruposCardio(JSONArray jsArrayDatos) {
        try {
            listGruposCardio.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);
                listGruposCardio.add(
                        new Model_Array_GruposCardio_WS(
                                jsonObj.getString("Id"),
                                jsonObj.getString("Maquina")
                        ));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first Preferencia row is read, and further rows are ignored. An empty array throws
     * here, which leaves listPreferencia empty.
     */
    private void procesarArrayPreferencia(JSONArray jsArrayDatos) {
        try {
            listPreferencia.clear();
            JSONObject jsonObj = jsArrayDatos.getJSONObject(0);
            listPreferencia.add(
                    new Model_Array_Preferencia_WS(
                            jsonObj.getString("EntrenamientoFuerza"),
                            jsonObj.getString("CardioPreferente"),
                            jsonObj.getString("IdCardioPreferente")
                    ));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces listObjetivosDisponibles with one model per row (Id, Objetivo); an empty array
     * yields an empty objective list.
     */
    private void procesarArrayObjetivosDisponibles(JSONArray jsArrayDatos) {
        try {
            listObjetivosDisponibles.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);
                listObjetivosDisponibles.add(
                        new Model_Array_ObjetivosDisponibles_WS(
                                jsonObj.getString("Id"),
                                jsonObj.getString("Objetivo")
                        ));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every Disponibilidad row is stored, but the screen reads only the first. Each day comes from
     * its one-letter key (L, M, X, J, V, S, D) as a string and is compared with "true" later.
     */
    private void procesarArrayDisponibilidad(JSONArray jsArrayDatos) {
        try {
            listDisponibilidad.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);
                listDisponibilidad.add(
                        new Model_Array_Disponibilidad_WS(
                                jsonObj.getString("DiasSemana"),
                                jsonObj.getString("HoraIni"),
                                jsonObj.getString("HoraFin"),
                                jsonObj.getString("L"),
                                jsonObj.getString("M"),
                                jsonObj.getString("X"),
                                jsonObj.getString("J"),
                                jsonObj.getString("V"),
                                jsonObj.getString("S"),
                                jsonObj.getString("D")
                        ));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts {"IdSocio": valIdSocio} to url with the stored session headers, showing the loading
     * modal while it runs. The reply goes to procesarTareaRecogerDatosConfiguracion on the main
     * thread.
     */
    private void tareaRecogerDatosConfiguracion(String url, String valIdSocio) {
        try {
            //Creamos el objeto sharedpreferences para acceder al token
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            // With no stored session, the token is sent as "" and the centre as "0".
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            params.put("IdSocio", valIdSocio);
            // The modal opens before the request is queued, and both the success and the error
            // callbacks dismiss ModalCargandoGenerico.pd.
            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener <JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            //Proceso resultado
                            ModalCargandoGenerico.pd.dismiss();
                            // Dismissing first means a parsing error toast appears without the
                            // modal in front of it.
                            procesarTareaRecogerDatosConfiguracion(obj);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed load only dismisses; no toast is shown and the screen stays
                            // unfilled.
                            ModalCargandoGenerico.pd.dismiss();
                        }
                    }
            ) {
                @Override
                public Map <String, String> getHeaders() throws AuthFailureError {
                    HashMap <String, String> headers = new HashMap <String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            int socketTimeout = 60000;//60 seconds
            // Each attempt may wait up to 60000 ms, and retries follow Volley's default count and
            // backoff multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Adding request to request queue
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaRecogerDatosConfiguracionn);
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }


    /** ****************************************************************************************************+++++
     * -----> GRABAR
     * ****************************************************************************************************+++++*/
    private void procesarTareaGrabarDisponibilidadPreferencia(JSONObject obj) {
        // Unwraps the save reply with the same nested "d" layout as the load. On Result "0" it
        // starts ActivityGeneradorAutomatico_AADD; any other result or failure shows the generic
        // error toast.
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            // The inner "d" is read and discarded, but it must exist: a missing key throws and
            // ends in the error toast.
            jsonObject.getString("d");
            result = jsonObject.getString("Result");
            if (result.equals("0")) {
                loginStatus = true;
                try {
                    // Given the exclusive pair, valCheckAADD ends up "true" exactly when the AADD
                    // yes box is checked.
                    if (checkAADDSi.equals("true") && checkAADDNo.equals("false")) {
                        valCheckAADD = "true";
                    } else {
                        valCheckAADD = "false";
                    }
                    Intent intent = new Intent(this, ActivityGeneradorAutomatico_AADD.class);
                    // IdObjetivoSeleccionado and CheckAADD are both passed as strings, and "id"
                    // passes the same member id on.
                    intent.putExtra("IdObjetivoSeleccionado", valIdListObjetivoSelect);
                    intent.putExtra("CheckAADD", valCheckAADD);
                    intent.putExtra("id", idSocio);
                    startActivity(intent);
                    // This activity is not finished, so going back from the next screen returns
                    // here with the edited values still shown.
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                loginStatus = false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.getStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the save body from the given strings and posts it with the session headers. The modal
     * stays open until a callback runs, and a success reply goes to
     * procesarTareaGrabarDisponibilidadPreferencia.
     */
    private void tareaGrabarDisponibilidadPreferencia(String url, String valIdSocio,
                                                      String valHoraIni, String valMinutosIni,
                                                      String valHoraFin, String valMinutosFin,
                                                      String valLunes, String valMartes, String valMiercoles,
                                                      String valJueves, String valViernes, String valSabado,
                                                      String valDomingo, String valCardioPreferente,
                                                      String valIdCardioPreferente, String valEntrenamientoFuerza) {
        try {
            //Creamos el objeto sharedpreferences para acceder al token
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            // Session values are reread here rather than reused from the load, so a token stored
            // in the meantime is used.
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            params.put("IdSocio", valIdSocio);

            // Times are joined without zero padding: hour 8 and minute 5 give "8:5", and hour 21
            // and minute 0 give "21:0".
            String horaInicio = String.valueOf(valHoraIni) + ":" + valMinutosIni;
            params.put("HoraIni", horaInicio);

            String horaFin = String.valueOf(valHoraFin) + ":" + valMinutosFin;
            params.put("HoraFin", horaFin);

            // Day flags go out under one-letter keys, L through D, as the strings "true" or
            // "false".
            params.put("L", valLunes);
            params.put("M", valMartes);
            params.put("X", valMiercoles);
            params.put("J", valJueves);
            params.put("V", valViernes);
            params.put("S", valSabado);
            params.put("D", valDomingo);

            params.put("CardioPreferente", valCardioPreferente);
            // Sent even when CardioPreferente is "false", in which case it carries the last
            // spinner id, or 0.
            params.put("IdCardioPreferente", valIdCardioPreferente);
            params.put("EntrenamientoFuerza", valEntrenamientoFuerza);

            // The modal is shown before queuing; each of the two callbacks dismisses it.
            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener <JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {
                            //Proceso resultado
                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaGrabarDisponibilidadPreferencia(obj);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ModalCargandoGenerico.pd.dismiss();
                            // Unlike the load, a failed save shows the generic error toast, and
                            // the screen keeps its values so the user can press next again.
                            Toast.makeText(ActivityGeneradorAutomatico_Configuracion.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                public Map <String, String> getHeaders() throws AuthFailureError {
                    HashMap <String, String> headers = new HashMap <String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            int socketTimeout = 60000;//60 seconds
            // Same 60-second per-attempt timeout and default retry settings as the load request.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Adding request to request queue
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGrabarDisponibilidadPreferencias);
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    /* ***********************************************************
       ********* Formato de los NumberPicker (por reflexion)
       ************************************************************/
    private void setDividerColor(NumberPicker picker) {
        // Scans the fields declared on NumberPicker itself, so the lookup works the same for any
        // picker passed in.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            // If no field has this name, the loop ends without a match and the picker keeps its
            // default divider.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // The drawable is replaced on this picker instance only; each picker needs its
                    // own call.
                    pf.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The loop stops at the first match, since there is only one divider field.
                break;
            }
        }
    }

    /**
     * Colours the picker text. It finds the first EditText child, then sets the private wheel
     * Paint (looked up on numpicker's runtime class) and the EditText to the given colour. It
     * returns true on the first child where both succeed, otherwise false. In this file both
     * picker arguments are the same object.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color, NumberPicker numpicker) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // getDeclaredField searches only the runtime class's own fields. A subclass
                    // would throw NoSuchFieldException here, and the loop would go on to the next
                    // child.
                    Field selectorWheelPaintField = numpicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    // invalidate makes the picker redraw with the new paint colour.
                    numberPicker.invalidate();
                    // The method returns as soon as one child has been coloured, so later children
                    // are never examined.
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
        // Reached when no EditText child exists or every attempt threw.
        return false;
    }

    /*****************************************************************
     *------------------------ ACTIONBAR ----------------------------*
     ****************************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up button enabled in cabecera. Other items go to the superclass, and its
        // result is returned.
        boolean activo = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The right_in/right_out transition is the reverse of the left_in/left_out used
                // when moving forward.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                activo = true;
                break;
            default:
                activo = super.onOptionsItemSelected(item);
        }
        return activo;
    }

    @Override
    public void onBackPressed() {
        // Back uses the same reverse slide as the up button; the transition is set after
        // finishing.
        super.onBackPressed();
        try {

            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*****************************************************************
     *----------------------------------- METODOS CICLO VIDA  --------------------------------------*
     *******************************************************************/

    @Override
    public void onDestroy() {
        // Cancels both tagged requests. Each cancel has its own try, so a failure in the first
        // still lets the second run.
        super.onDestroy();
        try {
            //Cancel peticion volley
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaRecogerDatosConfiguracionn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //Cancel peticion volley
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaGrabarDisponibilidadPreferencias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onStop cancels the first load. If its reply never came, the load is sent again on return, in
     * place of the modal that the cancelled one left open. valUrl still holds the load's address:
     * the next button, which changes it, is only wired by the load's reply.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // adapterListObjetivo is assigned only in cargarDatos, so once a reply gets that far the
        // load is not sent again, even if later filling failed.
        if (adapterListObjetivo == null) {
            ModalCargandoGenerico.pd.dismiss();
            tareaRecogerDatosConfiguracion(valUrl, idSocio);
        }
    }

    @Override
    public void onStop() {
        // Stopping covers both leaving the app and starting the next activity. In the latter case
        // the save reply has already arrived, so only requests still pending are dropped. A save
        // still pending at this point never triggers the move to the next screen.
        super.onStop();
        try {
            //Cancel peticion volley
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaRecogerDatosConfiguracionn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //Cancel peticion volley
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaGrabarDisponibilidadPreferencias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
