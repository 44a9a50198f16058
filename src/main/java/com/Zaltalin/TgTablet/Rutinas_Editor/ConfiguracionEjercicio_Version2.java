/*
 * Lets the user edit the training parameters of one routine exercise or of several at once, and
 * writes them into the shared list EditorRutinasEntrenamiento.arrayEjerciciosRutina. onCreate
 * builds the header and finds the widgets. It then loads the execution types from shared
 * preferences and reads the exercise list from the intent. With more than one exercise it fills
 * neutral values; otherwise it parses a single exercise from JSON and shows only the fields that
 * its training type id uses. The three spinners report their choice through onItemSelected into
 * fields. The accept button then reads every widget, turns hours, minutes and seconds into
 * seconds, and updates each matching entry by idAsignada before closing.
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayEjecucionWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfiguracionEjercicio_Version2 extends FragmentActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * The single exercise being edited, built from the "ObjetoEjercicioMod" JSON extra; it is only
	 * assigned when the intent list holds at most one element, so multiple-edit code must not
	 * touch it.
	 */
	private ArrayRutinaEjercicios item;
	/**
	 * Raw list taken from the intent; its size picks single or multiple mode, and in multiple mode
	 * each element is cast to ArrayRutinaEjercicios to get its idAsignada.
	 */
	private ArrayList listEjerciciosModificar;
	private Context context;
	private NumberPicker numberpicker_duracion_hora;
	private NumberPicker numberpicker_duracion_minuto;
	private NumberPicker numberpicker_duracion_segundo;
	private NumberPicker numberpicker_descanso_hora;
	private NumberPicker numberpicker_descanso_minuto;
	private NumberPicker numberpicker_descanso_segundo;
	private TextView txt_nombre_ejercicio;
	private TextView txt_config_ejercicio;
	private TextView txt_duracion;
	private TextView txt_subtitulo_duracion;
	private TextView txt_descanso;
	private TextView txt_subtitulo_descanso;
	private TextView txt_pulsaciones;
	private TextView txt_subtitulo_pulsaciones;
	private TextView txt_series;
	private TextView txt_subtitulo_series;
	private TextView txt_repeticiones;
	private TextView txt_subtitulo_repeticiones;
	private TextView txt_ejecucion;
	private TextView txt_subtitulo_ejecucion;
	private TextView txt_carga_porcentaje;
	private TextView txt_subtitulo_carga_porcentaje;
	private TextView txt_distancia;
	private TextView txt_subtitulo_distancia;
	private TextView txt_carga_peso;
	private TextView txt_subtitulo_carga_peso;
	private TextView txt_ritmo;
	private TextView txt_subtitulo_ritmo;
	private TextView txt_circuito;
	private TextView txt_subtitulo_circuito;
	private TextView txt_observaciones;
	private TextView txt_guardar_cambios1;
	private TextView txt_guardar_cambios2;
	private TextView txt_no;
	private TextView txt_si;
	private EditText edit_series;
	private EditText edit_repeticiones;
	private EditText edit_distancia;
	private EditText edit_carga_peso;
	private EditText edit_ritmo;
	private EditText edit_observaciones;
	private ToggleButton toggleBtn_circuito;
	private Button btn_cancelar_tarea;
	private Button btn_aceptar_edit_tarea;
	/**
	 * JSON text of the single exercise, parsed once in onCreate.
	 */
	private String representacionEjercicioMod;
	private String representacionItemEjercicio;
	/**
	 * Text shown uppercased in txt_nombre_ejercicio: the exercise name in single mode, or a fixed
	 * resource string in multiple mode.
	 */
	private String tituloCabeceraEjercicio;
	private RelativeLayout contenedor_logo1;
	private RelativeLayout contenedor_logo2;
	private RelativeLayout contenedor_logo3;
	private RelativeLayout contenedor_logo4;
	private RelativeLayout contenedor_logo5;
	private RelativeLayout contenedor_logo6;
	private RelativeLayout contenedor_logo8;
	private RelativeLayout contenedor_logo9;
	private RelativeLayout contenedor_logo10;
	private ImageView img_logo7;
	private ImageView img_logo_distancia;
	private Spinner spinner_pulsaciones;
	private Spinner spinner_ejecucion;
	private Spinner spinner_carga_porcentaje;
	/**
	 * Execution types parsed from the "ValArrayEjecucion" preference; stays null if that string is
	 * missing or not valid JSON, and then cargarSpinnerEjecucion fails inside its own catch and
	 * the execution spinner gets no adapter.
	 */
	private JSONArray jsArrayEjecucion;
	private String representacionItemEjecucion;
	private SharedPreferences prefs;
	private SharedPreferences prefsEjercicio;
	/**
	 * Percentage lists rebuilt on every load, 21 entries from 0% to 100% in steps of 5 whose id
	 * equals their list position, so an id can be passed straight to setSelection.
	 */
	private ArrayList<ObjetoSpinner> valorSpinnerFC;
	private ArrayList<ObjetoSpinner> valorSpinnerCarga;
	/**
	 * Spinner positions found by matching the stored percentage; they stay 0 (the "0%" entry) when
	 * nothing matches.
	 */
	private int posSpinnerFc = 0;
	private int posSpinnerCargaPorcentaje = 0;
	/**
	 * Whole seconds from the exercise split into hours, minutes and seconds for the pickers.
	 */
	private int horDuracion;
	private int minDuracion;
	private int segDuracion;
	private int duracion;
	private int descanso;
	private int horDescanso;
	private int minDescanso;
	private int segDescanso;
	/**
	 * Values gathered by the accept button; the string ones start at "0" so that a spinner which
	 * never reported a selection still writes "0".
	 */
	private int valorDuracionHora = 0;
	private int valorDuracionMinuto = 0;
	private int valorDuracionSegundo = 0;
	private int valorDescansoHora = 0;
	private int valorDescansoMinuto = 0;
	private int valorDescansoSegundo = 0;
	private String valorPulsaciones = "0";
	private String valorSeries = "0";
	private String valorRepeticiones = "0";
	private String valorEjecucion = "0";
	private String valorCargaPorcentaje = "0";
	private String valorCargaPesoKg = "0";
	private String valorRitmo = "0";
	private String valorCircuito = "false";
	private String valorDistancia = "0";
	private String valorObservaciones = "";
	/**
	 * Totals in seconds rebuilt from the pickers on accept, e.g. 1 h 2 min 5 s gives 3725.
	 */
	private int cadenaDuracionCompleta = 0;
	private int cadenaDescansoCompleta = 0;
	private int convertDuracionHora = 0;
	private int convertDuracionMinuto = 0;
	private int convertDescansoHora = 0;
	private int convertDescansoMinuto = 0;
	/**
	 * Latest spinner choices stored by onItemSelected; the two objects stay null and the execution
	 * id stays 0 until their spinner reports a selection.
	 */
	private ObjetoSpinner valorFcSpinnerSeleccionado;
	private int valorEjecucionSpinnerSeleccionado;
	private ObjetoSpinner valorCargaSpinnerSeleccionado;
	private String cadenaSpinnerPulsaciones;
	private String cadenaSpinnerCargaPorcentaje;
	private String[] arrayPulsaciones;
	private String[] arrayCargaPorcentaje;
	/**
	 * Training type id from the exercise; it decides which field groups are visible, and a null
	 * type counts as 0, which hides every optional group.
	 */
	private int idTipoEntreno;
	private int valCircuito;
	private int valIdEjecucion;
	private int numEjercicios;
	public static int valGuardarModEjercicio;

	/**
	 * Startup order matters: widgets must exist before any loader runs, and jsArrayEjecucion must
	 * be parsed before cargarSpinnerEjecucion reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens even though it contains EditText
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.fragment_activity_configuracion_ejercicio_editor_rut_version2);

		try {
			// Application context used for the font calls on the widgets.
			context = this.getApplicationContext();
			cabecera();
			initWidgetPrincipales();

			// Obtenemos el array de tipos de Ejecucion
			try {
				// An absent preference yields the empty default, which the JSONArray constructor
				// rejects; the catch then leaves jsArrayEjecucion null.
				prefs = this.getSharedPreferences("ArrayEjecucion", Context.MODE_PRIVATE);
				// Recogemos el array desde las Preferencias
				representacionItemEjecucion = prefs.getString("ValArrayEjecucion", "");
				jsArrayEjecucion = new JSONArray(representacionItemEjecucion);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Recogemos la lista de Ejercicios a Modificar
				listEjerciciosModificar = getIntent().getParcelableArrayListExtra("ListEjerciciosModificar");
				numEjercicios = listEjerciciosModificar.size();

				// Only more than one exercise selects multiple mode; zero or one element both take
				// the single path, which relies on the "ObjetoEjercicioMod" extra.
				if (numEjercicios > 1) {
					// Título cabecera ejercicio
					tituloCabeceraEjercicio = getResources().getString(R.string.txt_edicion_multiple);

					// Cargamos los Datos arrojados por la modificación Multiple
					cargarDatosEdicionMultiple();

				} else {
					representacionEjercicioMod = getIntent().getStringExtra("ObjetoEjercicioMod");
					JSONObject jsonObjEjer = new JSONObject(representacionEjercicioMod);
					item = new ArrayRutinaEjercicios(jsonObjEjer, "ConfiguracionEjercicio", this, "ModificarObjetoEjercicio");
					// Título cabecera ejercicio
					tituloCabeceraEjercicio = item.getEjercicio();

					// Cargamos los Datos del Ejercicio Modificado
					cargarDatos();
				}

				// Button handlers are attached only after loading succeeds; any exception above
				// within this try leaves both buttons without listeners.
				listener();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------------------------------
	// INIT WIDGETS
	// -------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * Cabecera de pantalla
	 */
	private void cabecera() {
		try {
			// Título de la ActionBar -------------------------
			String title = getResources().getString(R.string.txt_configuracion_ejercicio);

			// Looks up the platform's own action bar title view by resource name; the null check
			// further down covers the case where no such view is found.
			int titleId = getResources().getIdentifier("action_bar_title", "id", "android");

			// Instantiating the Action Bar title TextView
			TextView titleActionBar = (TextView) findViewById(titleId);
			Funciones.setFont(this, titleActionBar);

			getActionBar().setTitle(title);

			// Logo de la ActionBar ---------------------------
			getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
			getActionBar().setDisplayShowHomeEnabled(true);

			getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));

			// Botón Home (Self Action) -----------------------

			getActionBar().setHomeButtonEnabled(true); // Enable self home
			// Taps on the up arrow arrive in onOptionsItemSelected as android.R.id.home.
			getActionBar().setDisplayHomeAsUpEnabled(true); // Shows Back
															// button
			if (titleActionBar != null) {
				titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
				Funciones.setFont(this, titleActionBar);
				titleActionBar.setTextSize(30.0f);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * Inicio Widgets
	 */
	private void initWidgetPrincipales() {
		// Resources para modificar color del texto del NumberPicker
		Resources res = getResources();

		// Finds every widget and applies the shared font; the fields must be set here before
		// cargarDatos or cargarDatosEdicionMultiple use them.
		txt_nombre_ejercicio = (TextView) findViewById(R.id.txt_nombre_ejercicio);
		Funciones.setFont(context, txt_nombre_ejercicio);

		txt_config_ejercicio = (TextView) findViewById(R.id.txt_config_ejercicio);
		Funciones.setFont(context, txt_config_ejercicio);

		contenedor_logo1 = (RelativeLayout) findViewById(R.id.contenedor_logo1);
		txt_duracion = (TextView) findViewById(R.id.txt_duracion);
		Funciones.setFont(context, txt_duracion);
		txt_subtitulo_duracion = (TextView) findViewById(R.id.txt_subtitulo_duracion);
		Funciones.setFont(context, txt_subtitulo_duracion);

		numberpicker_duracion_hora = (NumberPicker) findViewById(R.id.numberpicker_duracion_hora);
		// Hour pickers run 0–24 with no wrapping, so the largest duration or rest they can express
		// is 24*3600 + 59*60 + 59 = 89999 seconds.
		numberpicker_duracion_hora.setMaxValue(24);
		numberpicker_duracion_hora.setMinValue(0);
		numberpicker_duracion_hora.setWrapSelectorWheel(false);
		// Divider drawable and digit colour are set by reflection on NumberPicker internals, see
		// setDividerColor and setNumberPickerTextColor.
		setDividerColor(numberpicker_duracion_hora);
		setNumberPickerTextColor(numberpicker_duracion_hora, res.getColor(R.color.txt_blanco), numberpicker_duracion_hora);

		numberpicker_duracion_minuto = (NumberPicker) findViewById(R.id.numberpicker_duracion_minuto);
		// Minute and second pickers span 0–59, matching the remainders produced when cargarDatos
		// splits a total in seconds.
		numberpicker_duracion_minuto.setMaxValue(59);
		numberpicker_duracion_minuto.setMinValue(0);
		numberpicker_duracion_minuto.setWrapSelectorWheel(false);
		setDividerColor(numberpicker_duracion_minuto);
		setNumberPickerTextColor(numberpicker_duracion_minuto, res.getColor(R.color.txt_blanco), numberpicker_duracion_minuto);

		numberpicker_duracion_segundo = (NumberPicker) findViewById(R.id.numberpicker_duracion_segundo);
		numberpicker_duracion_segundo.setMaxValue(59);
		numberpicker_duracion_segundo.setMinValue(0);
		numberpicker_duracion_segundo.setWrapSelectorWheel(false);
		setDividerColor(numberpicker_duracion_segundo);
		setNumberPickerTextColor(numberpicker_duracion_segundo, res.getColor(R.color.txt_blanco), numberpicker_duracion_segundo);

		contenedor_logo2 = (RelativeLayout) findViewById(R.id.contenedor_logo2);
		txt_descanso = (TextView) findViewById(R.id.txt_descanso);
		Funciones.setFont(context, txt_descanso);
		txt_subtitulo_descanso = (TextView) findViewById(R.id.txt_subtitulo_descanso);
		Funciones.setFont(context, txt_subtitulo_descanso);

		numberpicker_descanso_hora = (NumberPicker) findViewById(R.id.numberpicker_descanso_hora);
		numberpicker_descanso_hora.setMaxValue(24);
		numberpicker_descanso_hora.setMinValue(0);
		numberpicker_descanso_hora.setWrapSelectorWheel(false);
		setDividerColor(numberpicker_descanso_hora);
		setNumberPickerTextColor(numberpicker_descanso_hora, res.getColor(R.color.txt_blanco), numberpicker_descanso_hora);

		numberpicker_descanso_minuto = (NumberPicker) findViewById(R.id.numberpicker_descanso_minuto);
		numberpicker_descanso_minuto.setMaxValue(59);
		numberpicker_descanso_minuto.setMinValue(0);
		numberpicker_descanso_minuto.setWrapSelectorWheel(false);
		setDividerColor(numberpicker_descanso_minuto);
		setNumberPickerTextColor(numberpicker_descanso_minuto, res.getColor(R.color.txt_blanco), numberpicker_descanso_minuto);

		numberpicker_descanso_segundo = (NumberPicker) findViewById(R.id.numberpicker_descanso_segundo);
		numberpicker_descanso_segundo.setMaxValue(59);
		numberpicker_descanso_segundo.setMinValue(0);
		numberpicker_descanso_segundo.setWrapSelectorWheel(false);
		setDividerColor(numberpicker_descanso_segundo);
		setNumberPickerTextColor(numberpicker_descanso_segundo, res.getColor(R.color.txt_blanco), numberpicker_descanso_segundo);

		contenedor_logo3 = (RelativeLayout) findViewById(R.id.contenedor_logo3);
		txt_pulsaciones = (TextView) findViewById(R.id.txt_pulsaciones);
		Funciones.setFont(context, txt_pulsaciones);
		txt_subtitulo_pulsaciones = (TextView) findViewById(R.id.txt_subtitulo_pulsaciones);
		Funciones.setFont(context, txt_subtitulo_pulsaciones);

		spinner_pulsaciones = (Spinner) findViewById(R.id.spinner_pulsaciones);

		txt_series = (TextView) findViewById(R.id.txt_series);
		Funciones.setFont(context, txt_series);
		txt_subtitulo_series = (TextView) findViewById(R.id.txt_subtitulo_series);
		Funciones.setFont(context, txt_subtitulo_series);

		edit_series = (EditText) findViewById(R.id.edit_series);
		Funciones.setFont(context, edit_series);

		contenedor_logo4 = (RelativeLayout) findViewById(R.id.contenedor_logo4);

		contenedor_logo5 = (RelativeLayout) findViewById(R.id.contenedor_logo5);
		txt_repeticiones = (TextView) findViewById(R.id.txt_repeticiones);
		Funciones.setFont(context, txt_repeticiones);
		txt_subtitulo_repeticiones = (TextView) findViewById(R.id.txt_subtitulo_repeticiones);
		Funciones.setFont(context, txt_subtitulo_repeticiones);
		edit_repeticiones = (EditText) findViewById(R.id.edit_repeticiones);
		Funciones.setFont(context, edit_repeticiones);

		contenedor_logo6 = (RelativeLayout) findViewById(R.id.contenedor_logo6);
		txt_ejecucion = (TextView) findViewById(R.id.txt_ejecucion);
		Funciones.setFont(context, txt_ejecucion);
		txt_subtitulo_ejecucion = (TextView) findViewById(R.id.txt_subtitulo_ejecucion);
		Funciones.setFont(context, txt_subtitulo_ejecucion);

		spinner_ejecucion = (Spinner) findViewById(R.id.spinner_ejecucion);

		img_logo7 = (ImageView) findViewById(R.id.img_logo7);
		txt_carga_porcentaje = (TextView) findViewById(R.id.txt_carga_porcentaje);
		Funciones.setFont(context, txt_carga_porcentaje);
		txt_subtitulo_carga_porcentaje = (TextView) findViewById(R.id.txt_subtitulo_carga_porcentaje);
		Funciones.setFont(context, txt_subtitulo_carga_porcentaje);

		spinner_carga_porcentaje = (Spinner) findViewById(R.id.spinner_carga_porcentaje);

		img_logo_distancia = (ImageView) findViewById(R.id.img_logo_distancia);

		edit_distancia = (EditText) findViewById(R.id.edit_distancia);
		Funciones.setFont(context, edit_distancia);

		txt_distancia = (TextView) findViewById(R.id.txt_distancia);
		Funciones.setFont(context, txt_distancia);
		txt_subtitulo_distancia = (TextView) findViewById(R.id.txt_subtitulo_distancia);
		Funciones.setFont(context, txt_subtitulo_distancia);

		contenedor_logo8 = (RelativeLayout) findViewById(R.id.contenedor_logo8);
		txt_carga_peso = (TextView) findViewById(R.id.txt_carga_peso);
		Funciones.setFont(context, txt_carga_peso);
		txt_subtitulo_carga_peso = (TextView) findViewById(R.id.txt_subtitulo_carga_peso);
		Funciones.setFont(context, txt_subtitulo_carga_peso);

		edit_carga_peso = (EditText) findViewById(R.id.edit_carga_peso);
		Funciones.setFont(context, edit_carga_peso);

		contenedor_logo9 = (RelativeLayout) findViewById(R.id.contenedor_logo9);
		txt_ritmo = (TextView) findViewById(R.id.txt_ritmo);
		Funciones.setFont(context, txt_ritmo);
		txt_subtitulo_ritmo = (TextView) findViewById(R.id.txt_subtitulo_ritmo);
		Funciones.setFont(context, txt_subtitulo_ritmo);

		edit_ritmo = (EditText) findViewById(R.id.edit_ritmo);
		Funciones.setFont(context, edit_ritmo);

		contenedor_logo10 = (RelativeLayout) findViewById(R.id.contenedor_logo10);
		txt_circuito = (TextView) findViewById(R.id.txt_circuito);
		Funciones.setFont(context, txt_circuito);
		txt_subtitulo_circuito = (TextView) findViewById(R.id.txt_subtitulo_circuito);
		Funciones.setFont(context, txt_subtitulo_circuito);

		txt_no = (TextView) findViewById(R.id.txt_no);
		Funciones.setFont(context, txt_no);
		txt_si = (TextView) findViewById(R.id.txt_si);
		Funciones.setFont(context, txt_si);

		toggleBtn_circuito = (ToggleButton) findViewById(R.id.toggleBtn_circuito);

		txt_observaciones = (TextView) findViewById(R.id.txt_observaciones);
		Funciones.setFont(context, txt_observaciones);

		edit_observaciones = (EditText) findViewById(R.id.edit_observaciones);
		Funciones.setFont(context, edit_observaciones);

		txt_guardar_cambios1 = (TextView) findViewById(R.id.txt_guardar_cambios1);
		Funciones.setFont(context, txt_guardar_cambios1);
		txt_guardar_cambios2 = (TextView) findViewById(R.id.txt_guardar_cambios2);
		Funciones.setFont(context, txt_guardar_cambios2);

		btn_cancelar_tarea = (Button) findViewById(R.id.btn_cancelar_tarea);

		btn_aceptar_edit_tarea = (Button) findViewById(R.id.btn_aceptar_edit_tarea);
	}

	/**
	 * 
	 * Carga todos los Datos al Mostrar la pantalla
	 */
	private void cargarDatos() {
		// Shows or hides each field group by idTipoEntreno and fills the visible ones from item.
		// Hidden groups use INVISIBLE, so they still take layout space. The accept handler still
		// reads and writes hidden widgets too. A failed parse of the type id jumps to the outer
		// catch and skips every group.
		try {

			if(item.getIdTipoEntreno() != null){
			idTipoEntreno = Integer.parseInt(item.getIdTipoEntreno());
			} else {
				idTipoEntreno = 0;
			}
			
			txt_nombre_ejercicio.setText(tituloCabeceraEjercicio.toUpperCase());

			// Subtitulo Duracion
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7 || idTipoEntreno == 13) {
				txt_duracion.setVisibility(View.VISIBLE);
				txt_subtitulo_duracion.setVisibility(View.VISIBLE);
				numberpicker_duracion_hora.setVisibility(View.VISIBLE);
				numberpicker_duracion_minuto.setVisibility(View.VISIBLE);
				numberpicker_duracion_segundo.setVisibility(View.VISIBLE);
				try {
					// Splits seconds into h/m/s, e.g. 3725 gives 3725/3600 = 1 h, (3725 - 3600)/60
					// = 2 min and 3725 - 3720 = 5 s; a non-numeric value is caught here and leaves
					// the pickers at 0.
					duracion = Integer.parseInt(item.getDuracion());
					horDuracion = duracion / 3600;
					minDuracion = (duracion - (horDuracion * 3600)) / 60;
					segDuracion = (duracion - ((horDuracion * 3600) + (minDuracion * 60)));
					numberpicker_duracion_hora.setValue(horDuracion);
					numberpicker_duracion_minuto.setValue(minDuracion);
					numberpicker_duracion_segundo.setValue(segDuracion);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				txt_duracion.setVisibility(View.INVISIBLE);
				txt_subtitulo_duracion.setVisibility(View.INVISIBLE);
				numberpicker_duracion_hora.setVisibility(View.INVISIBLE);
				numberpicker_duracion_minuto.setVisibility(View.INVISIBLE);
				numberpicker_duracion_segundo.setVisibility(View.INVISIBLE);
			}

			// Subtitulo Series
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7) {
				contenedor_logo4.setVisibility(View.VISIBLE);
				txt_series.setVisibility(View.VISIBLE);
				txt_subtitulo_series.setVisibility(View.VISIBLE);
				edit_series.setVisibility(View.VISIBLE);
				edit_series.setText(item.getNumeroSeries());
			} else {
				contenedor_logo4.setVisibility(View.INVISIBLE);
				txt_series.setVisibility(View.INVISIBLE);
				txt_subtitulo_series.setVisibility(View.INVISIBLE);
				edit_series.setVisibility(View.INVISIBLE);
			}

			// spinner_carga_porcentaje
			if (idTipoEntreno == 5 || idTipoEntreno == 7) {
				img_logo7.setVisibility(View.VISIBLE);
				txt_carga_porcentaje.setVisibility(View.VISIBLE);
				txt_subtitulo_carga_porcentaje.setVisibility(View.VISIBLE);
				spinner_carga_porcentaje.setVisibility(View.VISIBLE);
				cargarSpinnerCarga();

				// The stored value is compared with the literal text "null", which marks an absent
				// load; only other values are looked up in the list.
				if (!item.getPeso().equals("null")) {
					try {
						// Matches the label built from the stored value, e.g. "35" becomes "35%",
						// which carries id 7; with no match the position stays at its previous
						// value.
						for (int i = 0; i < valorSpinnerCarga.size(); i++) {
							ObjetoSpinner itemSpinnerCarga = valorSpinnerCarga.get(i);
							if (itemSpinnerCarga.getNombre().equals(item.getPeso() + "%")) {
								posSpinnerCargaPorcentaje = itemSpinnerCarga.getId();
							}
						}
						spinner_carga_porcentaje.setSelection(posSpinnerCargaPorcentaje);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				img_logo7.setVisibility(View.INVISIBLE);
				txt_carga_porcentaje.setVisibility(View.INVISIBLE);
				txt_subtitulo_carga_porcentaje.setVisibility(View.INVISIBLE);
				spinner_carga_porcentaje.setVisibility(View.INVISIBLE);
			}

			// Distance is shown only for type 6.
			if (idTipoEntreno == 6) {
				img_logo_distancia.setVisibility(View.VISIBLE);
				txt_distancia.setVisibility(View.VISIBLE);
				txt_subtitulo_distancia.setVisibility(View.VISIBLE);
				edit_distancia.setVisibility(View.VISIBLE);
				edit_distancia.setText(item.getDistancia());
			} else {
				img_logo_distancia.setVisibility(View.INVISIBLE);
				txt_distancia.setVisibility(View.INVISIBLE);
				txt_subtitulo_distancia.setVisibility(View.INVISIBLE);
				edit_distancia.setVisibility(View.INVISIBLE);
			}

			edit_observaciones.setText(item.getObservaciones());

			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7) {
				contenedor_logo10.setVisibility(View.VISIBLE);
				txt_circuito.setVisibility(View.VISIBLE);
				txt_subtitulo_circuito.setVisibility(View.VISIBLE);
				txt_no.setVisibility(View.VISIBLE);
				txt_si.setVisibility(View.VISIBLE);
				toggleBtn_circuito.setVisibility(View.VISIBLE);

				// "1" checks the toggle and any other number unchecks it; a null value leaves the
				// toggle as it was.
				if (item.getIsCircuito() != null) {
					valCircuito = Integer.parseInt(item.getIsCircuito());
					if (valCircuito == 1) {
						toggleBtn_circuito.setChecked(true);
					} else {
						toggleBtn_circuito.setChecked(false);
					}
				}
			} else {
				contenedor_logo10.setVisibility(View.INVISIBLE);
				txt_circuito.setVisibility(View.INVISIBLE);
				txt_subtitulo_circuito.setVisibility(View.INVISIBLE);
				txt_no.setVisibility(View.INVISIBLE);
				txt_si.setVisibility(View.INVISIBLE);
				toggleBtn_circuito.setVisibility(View.INVISIBLE);
			}

			// Subtitulo Descanso
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7) {
				contenedor_logo2.setVisibility(View.VISIBLE);
				txt_descanso.setVisibility(View.VISIBLE);
				txt_subtitulo_descanso.setVisibility(View.VISIBLE);
				numberpicker_descanso_hora.setVisibility(View.VISIBLE);
				numberpicker_descanso_minuto.setVisibility(View.VISIBLE);
				numberpicker_descanso_segundo.setVisibility(View.VISIBLE);
				try {
					// Same split as duration, e.g. 90 seconds of rest gives 0 h, 1 min, 30 s.
					descanso = Integer.parseInt(item.getDescanso());
					horDescanso = descanso / 3600;
					minDescanso = (descanso - (horDescanso * 3600)) / 60;
					segDescanso = (descanso - ((horDescanso * 3600) + (minDescanso * 60)));
					numberpicker_descanso_hora.setValue(horDescanso);
					numberpicker_descanso_minuto.setValue(minDescanso);
					numberpicker_descanso_segundo.setValue(segDescanso);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				contenedor_logo2.setVisibility(View.INVISIBLE);
				txt_descanso.setVisibility(View.INVISIBLE);
				txt_subtitulo_descanso.setVisibility(View.INVISIBLE);
				numberpicker_descanso_hora.setVisibility(View.INVISIBLE);
				numberpicker_descanso_minuto.setVisibility(View.INVISIBLE);
				numberpicker_descanso_segundo.setVisibility(View.INVISIBLE);
			}

			// Subtitulo Repeticiones
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7) {
				contenedor_logo5.setVisibility(View.VISIBLE);
				txt_repeticiones.setVisibility(View.VISIBLE);
				txt_subtitulo_repeticiones.setVisibility(View.VISIBLE);
				edit_repeticiones.setVisibility(View.VISIBLE);
				edit_repeticiones.setText(item.getNumeroRepeticiones());
			} else {
				contenedor_logo5.setVisibility(View.INVISIBLE);
				txt_repeticiones.setVisibility(View.INVISIBLE);
				txt_subtitulo_repeticiones.setVisibility(View.INVISIBLE);
				edit_repeticiones.setVisibility(View.INVISIBLE);
			}

			// Subtitulo Carga Peso
			if (idTipoEntreno == 5 || idTipoEntreno == 7) {
				contenedor_logo8.setVisibility(View.VISIBLE);
				txt_carga_peso.setVisibility(View.VISIBLE);
				txt_subtitulo_carga_peso.setVisibility(View.VISIBLE);
				edit_carga_peso.setVisibility(View.VISIBLE);
				edit_carga_peso.setText(item.getPesoKg());
			} else {
				contenedor_logo8.setVisibility(View.INVISIBLE);
				txt_carga_peso.setVisibility(View.INVISIBLE);
				txt_subtitulo_carga_peso.setVisibility(View.INVISIBLE);
				edit_carga_peso.setVisibility(View.INVISIBLE);
			}

			// spinner_pulsaciones
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7 || idTipoEntreno == 1 || idTipoEntreno == 13) {
				contenedor_logo3.setVisibility(View.VISIBLE);
				txt_pulsaciones.setVisibility(View.VISIBLE);
				txt_subtitulo_pulsaciones.setVisibility(View.VISIBLE);
				spinner_pulsaciones.setVisibility(View.VISIBLE);
				cargarSpinnerFC();

				// Same percentage lookup as the load spinner but stops at the first match, e.g.
				// "70" selects id 14.
				if (!item.getFcObjetivo().equals("null")) {
					try {
						for (int i = 0; i < valorSpinnerFC.size(); i++) {
							ObjetoSpinner itemSpinner = valorSpinnerFC.get(i);
							if (itemSpinner.getNombre().equals(item.getFcObjetivo() + "%")) {
								posSpinnerFc = itemSpinner.getId();
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					spinner_pulsaciones.setSelection(posSpinnerFc);
				}

			} else {
				contenedor_logo3.setVisibility(View.INVISIBLE);
				txt_pulsaciones.setVisibility(View.INVISIBLE);
				txt_subtitulo_pulsaciones.setVisibility(View.INVISIBLE);
				spinner_pulsaciones.setVisibility(View.INVISIBLE);
			}

			// Subtitulo Tipo Ejecucion
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7) {

				try {
					contenedor_logo6.setVisibility(View.VISIBLE);
					txt_ejecucion.setVisibility(View.VISIBLE);
					txt_subtitulo_ejecucion.setVisibility(View.VISIBLE);
					spinner_ejecucion.setVisibility(View.VISIBLE);
					cargarSpinnerEjecucion();

					if (item.getIdEjecucionEjercicio() != null) {
						// The execution id is turned into a spinner position by subtracting one,
						// e.g. id 3 selects the third loaded type.
						valIdEjecucion = Integer.parseInt(item.getIdEjecucionEjercicio());
						// Seleccionamos la posicion del Spinner Indicada por la Lista
						spinner_ejecucion.setSelection(valIdEjecucion - 1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				contenedor_logo6.setVisibility(View.INVISIBLE);
				txt_ejecucion.setVisibility(View.INVISIBLE);
				txt_subtitulo_ejecucion.setVisibility(View.INVISIBLE);
				spinner_ejecucion.setVisibility(View.INVISIBLE);
			}

			// Subtitulo Ritmo
			if (idTipoEntreno == 5 || idTipoEntreno == 6 || idTipoEntreno == 7) {
				contenedor_logo9.setVisibility(View.VISIBLE);
				txt_ritmo.setVisibility(View.VISIBLE);
				txt_subtitulo_ritmo.setVisibility(View.VISIBLE);
				edit_ritmo.setVisibility(View.VISIBLE);
				edit_ritmo.setText(item.getRitmo());
			} else {
				contenedor_logo9.setVisibility(View.INVISIBLE);
				txt_ritmo.setVisibility(View.INVISIBLE);
				txt_subtitulo_ritmo.setVisibility(View.INVISIBLE);
				edit_ritmo.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * Inicializamos y Cargamos todos los Widgets para la Edicion Multiple
	 */
	private void cargarDatosEdicionMultiple() {
		// Multiple mode fills neutral values (zeros, empty notes, circuit off, first entry of each
		// spinner) without changing visibility. On accept these values and the untouched 0 pickers
		// overwrite the same fields of every selected exercise.
		try {
			txt_nombre_ejercicio.setText(tituloCabeceraEjercicio.toUpperCase());
			edit_series.setText("0");
			cargarSpinnerCarga();
			spinner_carga_porcentaje.setSelection(0);
			edit_distancia.setText("0");
			edit_observaciones.setText("");
			toggleBtn_circuito.setChecked(false);
			edit_repeticiones.setText("0");
			edit_carga_peso.setText("0");
			cargarSpinnerFC();
			spinner_pulsaciones.setSelection(0);
			cargarSpinnerEjecucion();
			spinner_ejecucion.setSelection(0);
			edit_ritmo.setText("0");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cancel closes the screen without touching the shared routine list.
	 */
	private void listener() {
		btn_cancelar_tarea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					finish();
					overridePendingTransition(R.anim.right_in, R.anim.right_out);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Accept reads every widget into the valor* fields, converts times to seconds, writes the
		// same values into each matching entry of the shared list and closes. An exception skips
		// finish(), so the screen stays open.
		btn_aceptar_edit_tarea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Recogemos todos los Valores de las
					// diferentes Vistas
					valorDuracionHora = numberpicker_duracion_hora.getValue();
					valorDuracionMinuto = numberpicker_duracion_minuto.getValue();
					valorDuracionSegundo = numberpicker_duracion_segundo.getValue();
					valorDescansoHora = numberpicker_descanso_hora.getValue();
					valorDescansoMinuto = numberpicker_descanso_minuto.getValue();
					valorDescansoSegundo = numberpicker_descanso_segundo.getValue();

					try {
						// Strips the percent sign, e.g. "35%" splits to ["35"] and gives "35";
						// with no reported selection the null access is caught and the previous
						// value, initially "0", is kept.
						cadenaSpinnerPulsaciones = valorFcSpinnerSeleccionado.getNombre();
						arrayPulsaciones = cadenaSpinnerPulsaciones.split("%");
						valorPulsaciones = arrayPulsaciones[0];
					} catch (Exception e) {
						e.printStackTrace();
					}

					valorSeries = edit_series.getText().toString();
					valorRepeticiones = edit_repeticiones.getText().toString();
					// Id of the chosen execution type, or 0 if that spinner never reported a
					// choice, e.g. when it had no adapter.
					valorEjecucion = String.valueOf(valorEjecucionSpinnerSeleccionado);

					try {
						cadenaSpinnerCargaPorcentaje = valorCargaSpinnerSeleccionado.getNombre();
						arrayCargaPorcentaje = cadenaSpinnerCargaPorcentaje.split("%");
						valorCargaPorcentaje = arrayCargaPorcentaje[0];
					} catch (Exception e) {
						e.printStackTrace();
					}

					valorCargaPesoKg = edit_carga_peso.getText().toString();
					valorRitmo = edit_ritmo.getText().toString();
					valorDistancia = edit_distancia.getText().toString();
					valorObservaciones = edit_observaciones.getText().toString();

					// Distance is the only text field normalised: empty text or the literal "null"
					// becomes "0", while the other fields are stored exactly as typed.
					if (valorDistancia.equals("null")) {
						valorDistancia = "0";
					} else if (valorDistancia.equals("")) {
						valorDistancia = "0";
					}

					// The circuit flag is stored as "1" or "0", the same encoding cargarDatos
					// reads back.
					if (toggleBtn_circuito.isChecked()) {
						valorCircuito = "1";
					} else {
						valorCircuito = "0";
					}

					// pasar el valor de las horas a calcular en segundos
					convertDuracionHora = valorDuracionHora * 3600;

					// pasar el valor de los minutos a calcular en segundos
					convertDuracionMinuto = valorDuracionMinuto * 60;

					// suma todos los valores calculados en segundos
					cadenaDuracionCompleta = convertDuracionHora + convertDuracionMinuto + valorDuracionSegundo;

					// pasar el valor de las horas a calcular en segundos
					convertDescansoHora = valorDescansoHora * 3600;

					// pasar el valor de los minutos a calcular en segundos
					convertDescansoMinuto = valorDescansoMinuto * 60;

					// suma todos los valores calculados en segundos
					cadenaDescansoCompleta = convertDescansoHora + convertDescansoMinuto + valorDescansoSegundo;

					// Modificamos el Array de Ejercicios
					if (numEjercicios > 1) {

						for (int i = 0; i < listEjerciciosModificar.size(); i++) {
							ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) listEjerciciosModificar.get(i);
							int idAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

							for (int j = 0; j < EditorRutinasEntrenamiento.arrayEjerciciosRutina.size(); j++) {
								ArrayRutinaEjercicios itemEjerciciosRutina = EditorRutinasEntrenamiento.arrayEjerciciosRutina.get(j);
								if (Integer.parseInt(itemEjerciciosRutina.getIdAsignada()) == idAsignada) {
									itemEjerciciosRutina.setNumeroSeries(valorSeries);
									itemEjerciciosRutina.setDuracion(String.valueOf(cadenaDuracionCompleta));
									itemEjerciciosRutina.setDistancia(valorDistancia);
									itemEjerciciosRutina.setObservaciones(valorObservaciones);
									itemEjerciciosRutina.setDescanso(String.valueOf(cadenaDescansoCompleta));
									itemEjerciciosRutina.setNumeroRepeticiones(valorRepeticiones);
									itemEjerciciosRutina.setPesoKg(valorCargaPesoKg);
									itemEjerciciosRutina.setRitmo(valorRitmo);
									itemEjerciciosRutina.setPeso(valorCargaPorcentaje);
									itemEjerciciosRutina.setFcObjetivo(valorPulsaciones);
									itemEjerciciosRutina.setIdEjecucionEjercicio(valorEjecucion);
									// Flags the entry as changed with "1"; this is set on every
									// write from this screen.
									itemEjerciciosRutina.setModificado("1");
									itemEjerciciosRutina.setIsCircuito(valorCircuito);
								}
							}
						}
						
					} else {

						// Single mode updates every entry in the shared list whose idAsignada
						// equals the edited exercise's id.
						int idAsignada = Integer.parseInt(item.getIdAsignada());
						for (int i = 0; i < EditorRutinasEntrenamiento.arrayEjerciciosRutina.size(); i++) {
							ArrayRutinaEjercicios itemEjercicio = EditorRutinasEntrenamiento.arrayEjerciciosRutina.get(i);
							if (Integer.parseInt(itemEjercicio.getIdAsignada()) == idAsignada) {
								itemEjercicio.setNumeroSeries(valorSeries);
								itemEjercicio.setDuracion(String.valueOf(cadenaDuracionCompleta));
								itemEjercicio.setDistancia(valorDistancia);
								itemEjercicio.setObservaciones(valorObservaciones);
								itemEjercicio.setDescanso(String.valueOf(cadenaDescansoCompleta));
								itemEjercicio.setNumeroRepeticiones(valorRepeticiones);
								itemEjercicio.setPesoKg(valorCargaPesoKg);
								itemEjercicio.setRitmo(valorRitmo);
								itemEjercicio.setPeso(valorCargaPorcentaje);
								itemEjercicio.setFcObjetivo(valorPulsaciones);
								itemEjercicio.setIdEjecucionEjercicio(valorEjecucion);
								itemEjercicio.setModificado("1");
								itemEjercicio.setIsCircuito(valorCircuito);
							}
						}
					}
					
					
					// Closing happens only after all writes, so the editor sees the updated shared
					// list when it resumes.
					finish();
					overridePendingTransition(R.anim.right_in, R.anim.right_out);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the execution spinner from jsArrayEjecucion in array order; each entry becomes an
	 * ObjetoSpinner holding the parsed id and the type name.
	 */
	@SuppressWarnings("unchecked")
	private void cargarSpinnerEjecucion() throws JSONException {
		try {
			ArrayList<ObjetoSpinner> valorSpinnerEjecucion = new ArrayList<ObjetoSpinner>();
			JSONObject json;
			ArrayEjecucionWS item;

			for (int i = 0; i < jsArrayEjecucion.length(); i++) {
				json = (JSONObject) jsArrayEjecucion.get(i);
				item = new ArrayEjecucionWS(json);
				valorSpinnerEjecucion.add(new ObjetoSpinner(Integer.parseInt(item.getId()), item.getEjecucion()));

			}

			ArrayAdapter spinner_adapter = new ArrayAdapter(this, R.layout.txt_lista_spinner, valorSpinnerEjecucion);
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_ejecucion.setAdapter(spinner_adapter);
			spinner_ejecucion.setOnItemSelectedListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds 21 heart-rate entries, id 0 with "0%" then ids 1–20 with 5%–100%, so entry i always
	 * reads i*5 followed by "%".
	 */
	@SuppressWarnings("unchecked")
	private void cargarSpinnerFC() {

		try {
			valorSpinnerFC = new ArrayList<ObjetoSpinner>();
			int contador = 0;

			valorSpinnerFC.add(new ObjetoSpinner(0, contador + "%"));

			for (int i = 0; i < 20; i++) {
				contador = contador + 5;
				valorSpinnerFC.add(new ObjetoSpinner(i + 1, contador + "%"));
			}

			ArrayAdapter spinner_adapter = new ArrayAdapter(this, R.layout.txt_lista_spinner, valorSpinnerFC);
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_pulsaciones.setAdapter(spinner_adapter);
			spinner_pulsaciones.setOnItemSelectedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Método para cargar el Spinner de Carga
	@SuppressWarnings("unchecked")
	private void cargarSpinnerCarga() {

		// Same 0%–100% list as cargarSpinnerFC, kept in a separate list and bound to the load
		// spinner.
		try {
			valorSpinnerCarga = new ArrayList<ObjetoSpinner>();
			int contador = 0;

			valorSpinnerCarga.add(new ObjetoSpinner(0, contador + "%"));

			for (int i = 0; i < 20; i++) {
				contador = contador + 5;
				valorSpinnerCarga.add(new ObjetoSpinner(i + 1, contador + "%"));
			}

			ArrayAdapter spinner_adapter = new ArrayAdapter(this, R.layout.txt_lista_spinner, valorSpinnerCarga);
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_carga_porcentaje.setAdapter(spinner_adapter);
			spinner_carga_porcentaje.setOnItemSelectedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One listener serves all three spinners, told apart by view id. Android also reports the
	 * initial and programmatic selections, so the loaded values are normally stored before the
	 * user touches anything.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		try {
			int iD = parentView.getId();
			if (iD == R.id.spinner_carga_porcentaje) {
				valorCargaSpinnerSeleccionado = (ObjetoSpinner) parentView.getItemAtPosition(position);
			} else if (iD == R.id.spinner_pulsaciones) {
				valorFcSpinnerSeleccionado  = (ObjetoSpinner) parentView.getItemAtPosition(position);
			} else if (iD == R.id.spinner_ejecucion) {
				valorEjecucionSpinnerSeleccionado = ((ObjetoSpinner) parentView.getItemAtPosition(position)).getId();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Leaves the last stored selection unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
	}

	/**
	 * Método para cambiar el color del separador de dígitos del NumberPicker
	 * 
	 * @param picker
	 */
	private void setDividerColor(NumberPicker picker) {
		// Scans NumberPicker's declared fields for "mSelectionDivider" and swaps in a custom
		// drawable; if the field does not exist the loop ends and the default divider stays.
		java.lang.reflect.Field[] pickerFields = NumberPicker.class
				.getDeclaredFields();
		for (Field pf : pickerFields) {

			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try
				{
					pf.set(picker, getResources().getDrawable(R.drawable.customdivider_datepicker));
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (Resources.NotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Método para cambiar el color del texto de los valores del NumberPicker
	 * 
	 * @param numberPicker
	 * @param color
	 * @param numpicker
	 * @return true si se pudo aplicar el color
	 */
	public static boolean setNumberPickerTextColor(
			NumberPicker numberPicker, int color, NumberPicker numpicker) {
		// Colours both the wheel Paint, read by reflection from "mSelectorWheelPaint", and the
		// picker's inner EditText, then redraws. It returns true at the first EditText child for
		// which this works, and false if there is none or reflection fails. The field is looked up
		// on the third argument's class, and every call here passes the same picker twice.
		final int count = numberPicker.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = numberPicker.getChildAt(i);
			if (child instanceof EditText) {
				try {
					Field selectorWheelPaintField = numpicker.getClass().getDeclaredField("mSelectorWheelPaint");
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
	 * 
	 * Botón UP Action BAR
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen like Cancel, with the same slide animation; other items
		// go to the superclass.
		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	/**
	 * Only calls the superclass; nothing is saved or released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Only calls the superclass; edits are written solely by the accept button, not when the
	 * screen stops.
	 */
	@Override
	public void onStop() {
		super.onStop();

	}


}
