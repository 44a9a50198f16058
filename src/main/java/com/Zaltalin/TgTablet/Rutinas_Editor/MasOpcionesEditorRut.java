package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityAsignarRutinaPlantillaSocio;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayInfoRutinaWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayObjetivosWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Model_ArrayObjetivosDisponibles_WS;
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemSelectedListener so that the objective spinner reports its choices to
 * onItemSelected, which is the only place valSpinnerObjetivo is written.
 */
public class MasOpcionesEditorRut extends FragmentActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Week indexes held as strings, refilled from the checked weeks before a replicate, replace or
	 * create-template request and joined into that request's "Semanas" array.
	 */
	private ArrayList semanasSelectContenedor;
	/**
	 * Boxed int indexes of the weeks checked when delete was last pressed; kept until the server
	 * answers so that procesartareaEliminarSemanas can drop the matching items from the shared
	 * list.
	 */
	private ArrayList listSemanasEliminadas;
	/**
	 * Member ids sent as "IdSocios" when a member routine is assigned; the save-response handler
	 * puts only idSocio in it.
	 */
	private ArrayList listSociosSelect;
	static boolean errored = false;
	/**
	 * Set by the replicate dialog to true when at least one week is checked; a successful save
	 * then continues with Replicar_Semana, and template saves skip their loading dialog while it
	 * is true.
	 */
	private boolean multiSemanas = false;
	/**
	 * idRutinaNueva starts at "0" and takes the "Id" returned by a successful save; when it is
	 * non-zero, the replicate and delete actions send it in place of idRutina.
	 */
	private String valIdCentro, valUrl, descripcionRutina, valorDescripcion, idObjetivo, idRutinaNueva = "0";
	private String idRutina, idSocio, nombreRutina;
	/**
	 * valOrigen comes from the "ValOrigen" extra, with 10 as default. Values 1 and 2 save as a
	 * member routine; 3, 4, 5 and any other value save as a template. valNumeroVeces is the 0–100
	 * picker value sent as "NVeces".
	 */
	private int idCentro, sizeArraySemanasSelect = 0, valOrigen, valSpinnerObjetivo, numeroSemanaSelect, valNumeroVeces;
	/**
	 * eliminarSemanas and btnAsignarRutina are set before a save so that the save-response
	 * handlers continue with a delete or an assignment using the new routine id; the handlers
	 * clear them on failure.
	 */
	private boolean eliminarSemanas = false, btnAsignarRutina = false;
	private TextView txt_titulo_objetivo, txt_titulo_acciones, txt_label_descripcion;
	/**
	 * Public and static, so it refers to the field of the most recently created instance of this
	 * screen.
	 */
	public static EditText edit_descripcion;
	private Spinner spinner_objetivo;
	private RelativeLayout contenedor_flecha_down_spinner_objetivo, contenedor_btn_guardar_rutina, contenedor_btn_multiplicar_semana;
	private RelativeLayout contenedor_btn_eliminar_semana, contenedor_btn_nueva_semana, contenedor_btn_reemplazar_semana;
	private RelativeLayout contenedor_btn_crear_plantilla, contenedor_btn_asignar_rutina_socio;
	private int idFaseEntrenoSelect;
	private AdapterListSemanas adapterSemanas;
	private TextView txt_label_objetivo, txt_guardar_rutina, txt_multiplicar_semana, txt_eliminar_semana;
	private TextView txt_nueva_semana, txt_reemplazar_semana, txt_crear_plantilla;
	private TextView txt_subtitulo_guardar, txt_subtitulo_multiplicar, txt_subtitulo_eliminar, txt_subtitulo_nueva_semana;
	private TextView txt_subtitulo_reemplazar, txt_subtitulo_crear_plantilla;
	private HorizontalListView list_semanas_editor_rutinas_activity_mas_opciones;
	/**
	 * Exercises picked out for the last save; whether it is empty chooses which error message the
	 * failure paths show.
	 */
	private ArrayList arrayEjerciciosGuardar;
	private Context context;
	/**
	 * Static, because setNumberPickerTextColor is static and reads this field's class to find the
	 * wheel paint field.
	 */
	private static NumberPicker numberpicker_num_semanas;
	/**
	 * Set to true at the start of each save, for code outside this class to read; nothing here
	 * sets it back to false.
	 */
	public static boolean removerCache = false;
	private String result;
	private JSONArray jsArrayObjetivos, jsArrayInfoRutina, jsArraySemanas;
	private SharedPreferences prefsObjetivos, prefsInfoRutina;
	private String representacionItemObjetivos, representacionArrayInfoRutina;
	/**
	 * Records whether the last processed response carried Result "0".
	 */
	private boolean loginStatus = false;
	private String token;

	//String TAGS
	private String tareaGuardarPlantilla = "tareaGuardarPlantilla";
	/**
	 * Each tag names the requests of one service call in the shared queue, so onStop and onDestroy
	 * can cancel them by the same string.
	 */
	private String tareaGuardarRutinaSocio = "tareaGuardarRutinaSocio";
	private String tareaMultiplicarSemanass = "tareaMultiplicarSemanass";
	private String tareaActualizarGetRutinaCompletaa = "tareaActualizarGetRutinaCompletaa";
	private String tareaActualizarGetRutinaCompletaPlantillaa = "tareaActualizarGetRutinaCompletaPlantillaa";
	private String tareaReemplazarSemanass = "tareaReemplazarSemanass";
	private String tareaReemplazarSemanas = "tareaReemplazarSemanas";
	private String tareaCrearPlantillaa = "tareaCrearPlantillaa";
	private String tareaEliminarSemanass = "tareaEliminarSemanas";
	private String tareaAsignarPlantillaa = "tareaAsignarPlantillaa";

	/**
	 * Reads the launch extras, builds the lists shared with the click handlers, binds the widgets
	 * and header, then attaches the week adapter and the listeners. Any exception is printed and
	 * the screen stays partly built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_mas_opciones_editor_rut);
		try {
			context = getApplicationContext();
			// Keeps the soft keyboard hidden when the window opens, so the description field does
			// not pull it up on entry.
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				// The default 10 matches none of the explicit cases, so a launch without this
				// extra takes the template branches.
				valOrigen = getIntent().getIntExtra("ValOrigen", 10);

				// The objectives arrive as a JSON array string in private preferences; if the key
				// is absent, the empty default fails to parse and the catch below skips reading
				// the routine extras as well.
				prefsObjetivos = getSharedPreferences("ArrayObjetivos", MasOpcionesEditorRut.MODE_PRIVATE);
				representacionItemObjetivos = prefsObjetivos.getString("ValArrayObjetivos", "");
				jsArrayObjetivos = new JSONArray(representacionItemObjetivos);

				numeroSemanaSelect = getIntent().getIntExtra("NumeroSemanaSelect", 1);
				idFaseEntrenoSelect = getIntent().getIntExtra("IdFaseEntrenoSelect", 10);

				// Every branch reads the same extras; a missing IdRutina becomes "0", which the
				// week actions treat as a routine that has not been saved yet.
				if (valOrigen == 1) {
					try {
						idRutina = getIntent().getStringExtra("IdRutina");
						if (idRutina == null) {
							idRutina = "0";
						}
						idSocio = getIntent().getStringExtra("IdSocio");
						nombreRutina = getIntent().getStringExtra("NombreRutina");
						idObjetivo = getIntent().getStringExtra("IdObjetivo");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (valOrigen == 2) {
					idRutina = getIntent().getStringExtra("IdRutina");
					if (idRutina == null) {
						idRutina = "0";
					}
					idSocio = getIntent().getStringExtra("IdSocio");
					nombreRutina = getIntent().getStringExtra("NombreRutina");
					idObjetivo = getIntent().getStringExtra("IdObjetivo");
				} else if (valOrigen == 3) {
					idRutina = getIntent().getStringExtra("IdRutina");
					if (idRutina == null) {
						idRutina = "0";
					}
					idSocio = getIntent().getStringExtra("IdSocio");
					nombreRutina = getIntent().getStringExtra("NombreRutina");
					idObjetivo = getIntent().getStringExtra("IdObjetivo");
				} else {
					idRutina = getIntent().getStringExtra("IdRutina");
					if (idRutina == null) {
						idRutina = "0";
					}
					idSocio = getIntent().getStringExtra("IdSocio");
					nombreRutina = getIntent().getStringExtra("NombreRutina");
					idObjetivo = getIntent().getStringExtra("IdObjetivo");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These lists must exist before clickAcciones attaches listeners, because every
			// handler clears and refills them.
			semanasSelectContenedor = new ArrayList();
			listSemanasEliminadas = new ArrayList();
			listSociosSelect = new ArrayList();
			this.arrayEjerciciosGuardar = new ArrayList();

			// Runs the header before the widgets; initWidgetPrincipales fills the spinner, which
			// needs jsArrayObjetivos and idObjetivo from the block above.
			cabecera();
			initWidgetPrincipales();

			// The adapter wraps the static week list itself, so ticking a box changes the same
			// InfoSemana objects the action handlers scan, and notifyDataSetChanged after adding
			// or removing items redraws them.
			adapterSemanas = new AdapterListSemanas(MasOpcionesEditorRut.this, EditorRutinasEntrenamiento.valListSemana);
			list_semanas_editor_rutinas_activity_mas_opciones.setAdapter(adapterSemanas);

			clickAcciones();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Actualiza cabecera
	public void cabecera() {
		// Looks up the platform action-bar title view by resource name; when it is not found,
		// findViewById gives null and only the ActionBar API settings below apply.
		int titleId = this.getResources().getIdentifier("action_bar_title", "id", "android");
		TextView titleActionBar = (TextView) findViewById(titleId);
		Funciones.setFont(MasOpcionesEditorRut.this, titleActionBar);
		String title = this.getResources().getString(R.string.txt_activity_mas_opciones);
		this.getActionBar().setTitle(title);
		// A transparent logo keeps the home area in place with no icon, while home-as-up makes a
		// tap arrive in onOptionsItemSelected as android.R.id.home.
		this.getActionBar().setLogo(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
		this.getActionBar().setDisplayShowHomeEnabled(true);
		this.getActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.color.f_Cabecera_tg));
		this.getActionBar().setHomeButtonEnabled(true);
		// Together with setHomeButtonEnabled, this makes the up arrow clickable;
		// onOptionsItemSelected closes the screen when it is tapped.
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		if (titleActionBar != null) {
			titleActionBar.setTextColor(this.getResources().getColor(R.color.color_txtactionbar));
			Funciones.setFont(MasOpcionesEditorRut.this, titleActionBar);
			titleActionBar.setTextSize(30);
		}
	}

	/**
	 * Binds every view, applies the custom font, puts the routine name into the description box
	 * and fills the objective spinner. It must run before clickAcciones, which attaches listeners
	 * to the containers found here.
	 */
	private void initWidgetPrincipales() {
		txt_titulo_objetivo = (TextView) findViewById(R.id.txt_titulo_objetivo);
		Funciones.setFont(context, txt_titulo_objetivo);
		txt_titulo_acciones = (TextView) findViewById(R.id.txt_titulo_acciones);
		Funciones.setFont(context, txt_titulo_acciones);
		txt_label_descripcion = (TextView) findViewById(R.id.txt_label_descripcion);
		Funciones.setFont(context, txt_label_descripcion);
		edit_descripcion = (EditText) findViewById(R.id.edit_descripcion);
		Funciones.setFont(context, edit_descripcion);
		// Prefills the description with the routine name from the intent; a null name leaves the
		// field empty.
		edit_descripcion.setText(nombreRutina);

		txt_label_objetivo = (TextView) findViewById(R.id.txt_label_objetivo);
		Funciones.setFont(context, txt_label_objetivo);
		spinner_objetivo = (Spinner) findViewById(R.id.spinner_objetivo);
		contenedor_flecha_down_spinner_objetivo = (RelativeLayout) findViewById(R.id.contenedor_flecha_down_spinner_objetivo);
		try {
			// Every branch shows the same three views; only the loader differs: origin 2 reads the
			// entries as available objectives without preselection, others read them as routine
			// objectives and preselect idObjetivo.
			if (valOrigen == 1) {
				txt_label_objetivo.setVisibility(View.VISIBLE);
				spinner_objetivo.setVisibility(View.VISIBLE);
				contenedor_flecha_down_spinner_objetivo.setVisibility(View.VISIBLE);
				cargarSpinnerObjetivo();
			} else if (valOrigen == 2) {
				txt_label_objetivo.setVisibility(View.VISIBLE);
				spinner_objetivo.setVisibility(View.VISIBLE);
				contenedor_flecha_down_spinner_objetivo.setVisibility(View.VISIBLE);
				cargarSpinnerObjetivosDisponibles();
			} else {
				txt_label_objetivo.setVisibility(View.VISIBLE);
				spinner_objetivo.setVisibility(View.VISIBLE);
				contenedor_flecha_down_spinner_objetivo.setVisibility(View.VISIBLE);
				cargarSpinnerObjetivo();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		contenedor_btn_guardar_rutina = (RelativeLayout) findViewById(R.id.contenedor_btn_guardar_rutina);
		txt_guardar_rutina = (TextView) findViewById(R.id.txt_guardar_rutina);
		Funciones.setFont(context, txt_guardar_rutina);
		txt_subtitulo_guardar = (TextView) findViewById(R.id.txt_subtitulo_guardar);
		Funciones.setFont(context, txt_subtitulo_guardar);

		contenedor_btn_multiplicar_semana = (RelativeLayout) findViewById(R.id.contenedor_btn_multiplicar_semana);
		txt_multiplicar_semana = (TextView) findViewById(R.id.txt_multiplicar_rutina);
		Funciones.setFont(context, txt_multiplicar_semana);
		txt_subtitulo_multiplicar = (TextView) findViewById(R.id.txt_subtitulo_multiplicar);
		Funciones.setFont(context, txt_subtitulo_multiplicar);

		contenedor_btn_eliminar_semana = (RelativeLayout) findViewById(R.id.contenedor_btn_eliminar_semana);
		txt_eliminar_semana = (TextView) findViewById(R.id.txt_eliminar_semana);
		Funciones.setFont(context, txt_eliminar_semana);
		txt_subtitulo_eliminar = (TextView) findViewById(R.id.txt_subtitulo_eliminar);
		Funciones.setFont(context, txt_subtitulo_eliminar);

		contenedor_btn_nueva_semana = (RelativeLayout) findViewById(R.id.contenedor_btn_nueva_semana);
		txt_nueva_semana = (TextView) findViewById(R.id.txt_nueva_semana);
		Funciones.setFont(context, txt_nueva_semana);
		txt_subtitulo_nueva_semana = (TextView) findViewById(R.id.txt_subtitulo_nueva_semana);
		Funciones.setFont(context, txt_subtitulo_nueva_semana);

		contenedor_btn_reemplazar_semana = (RelativeLayout) findViewById(R.id.contenedor_btn_reemplazar_semana);
		txt_reemplazar_semana = (TextView) findViewById(R.id.txt_reemplazar_semana);
		Funciones.setFont(context, txt_reemplazar_semana);
		txt_subtitulo_reemplazar = (TextView) findViewById(R.id.txt_subtitulo_reemplzazar_semana);
		Funciones.setFont(context, txt_subtitulo_reemplazar);

		contenedor_btn_crear_plantilla = (RelativeLayout) findViewById(R.id.contenedor_btn_crear_plantilla);
		txt_crear_plantilla = (TextView) findViewById(R.id.txt_crear_plantilla);
		Funciones.setFont(context, txt_crear_plantilla);
		txt_subtitulo_crear_plantilla = (TextView) findViewById(R.id.txt_subtitulo_crear_plantilla);
		Funciones.setFont(context, txt_subtitulo_crear_plantilla);

		// Only looked up here; onCreate sets its adapter once this method returns.
		list_semanas_editor_rutinas_activity_mas_opciones = (HorizontalListView) findViewById(R.id.list_semanas_editor_rutinas_activity_mas_opciones);
		contenedor_btn_asignar_rutina_socio = (RelativeLayout) findViewById(R.id.contenedor_btn_asignar_rutina_socio);
	}

	private void procesarArrayInfoRutina(JSONArray jsArrayDatos) throws JSONException {
		for (int i = 0; i < jsArrayDatos.length(); i++) {
			JSONObject json = (JSONObject) jsArrayDatos.get(i);
			ArrayInfoRutinaWS infoRutinaWS = new ArrayInfoRutinaWS(json, "MÁS OPCIONES (EDITOR RUTINAS)");

			descripcionRutina = infoRutinaWS.getDescripcion();
		}
	}

	/**
	 * Builds one ObjetoSpinner per stored objective, labelled with the objective text, a space and
	 * its Borg scale value, then selects the entry whose id equals idObjetivo. A null idObjetivo
	 * throws at the equals call and is caught after the adapter is set, leaving the first entry
	 * selected.
	 */
	private void cargarSpinnerObjetivo() throws JSONException {
		try {
			ArrayList<ObjetoSpinner> valorSpinnerObjetivos = new ArrayList<ObjetoSpinner>();
			for (int i = 0; i < jsArrayObjetivos.length(); i++) {
				JSONObject json = (JSONObject) jsArrayObjetivos.get(i);
				ArrayObjetivosWS objetivosWS = new ArrayObjetivosWS(json);
				valorSpinnerObjetivos.add(new ObjetoSpinner(Integer.parseInt(objetivosWS.getIdObjetivo()), objetivosWS.getObjetivo() + " " + objetivosWS.getEscalaBorg()));
			}
			ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner, valorSpinnerObjetivos);
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_objetivo.setAdapter(spinner_adapter);
			spinner_objetivo.setOnItemSelectedListener(this);

			// An empty id becomes "0" so that parseInt below does not throw; no objective is
			// expected to have id 0, so nothing gets preselected.
			if (idObjetivo.equals("")) {
				idObjetivo = "0";
			}
			// Walks the same array a second time to turn the id into a position; with ids 3, 5, 8
			// and idObjetivo "5", setSelection(1) is called and the loop stops.
			for (int i = 0; i < jsArrayObjetivos.length(); i++) {
				JSONObject json = (JSONObject) jsArrayObjetivos.get(i);
				ArrayObjetivosWS objetivosWS = new ArrayObjetivosWS(json);

				if (Integer.parseInt(objetivosWS.getIdObjetivo()) == Integer.parseInt(idObjetivo)) {
					spinner_objetivo.setSelection(i);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used for origin 2: the same stored array is read as available objectives, whose label is
	 * just the objective text, and no entry is preselected.
	 */
	private void cargarSpinnerObjetivosDisponibles() throws JSONException {
		try {
			ArrayList<ObjetoSpinner> valorSpinnerObjetivos = new ArrayList<ObjetoSpinner>();
			for (int i = 0; i < jsArrayObjetivos.length(); i++) {
				JSONObject jsonObjetivos = (JSONObject) jsArrayObjetivos.get(i);
				Model_ArrayObjetivosDisponibles_WS objetivosDisponibles = new Model_ArrayObjetivosDisponibles_WS(jsonObjetivos, "Origen:MasOpcionesRutina");
				valorSpinnerObjetivos.add(new ObjetoSpinner(Integer.parseInt(objetivosDisponibles.getId()), objetivosDisponibles.getObjetivo()));
			}
			ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner, valorSpinnerObjetivos);
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_objetivo.setAdapter(spinner_adapter);
			spinner_objetivo.setOnItemSelectedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared listener for any AdapterView that names this activity, so the view id is checked
	 * before reading the item.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		if (parent.getId() == R.id.spinner_objetivo) {
			// Stores the id carried by the chosen ObjetoSpinner, not the position; the save
			// requests send it as "IdObjetivo".
			valSpinnerObjetivo = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	private void clickAcciones() {
		// Saves with the text currently in the description box; origins 1 and 2 save as a member
		// routine, every other value as a template. No chaining flag is set here, so the save ends
		// with its own response.
		contenedor_btn_guardar_rutina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					valorDescripcion = edit_descripcion.getText().toString();

					// Origin 4 and any other value not listed fall to the final else and save as a
					// template.
					if (valOrigen == 1) {
						guardarRutinaSocio(valorDescripcion);
					} else if (valOrigen == 2) {
						guardarRutinaSocio(valorDescripcion);
					} else if (valOrigen == 3) {
						guardarRutinaPlantilla(valorDescripcion);
					} else if (valOrigen == 5) {
						guardarRutinaPlantilla(valorDescripcion);
					} else {
						guardarRutinaPlantilla(valorDescripcion);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Opens a dialog to choose how many times the checked weeks are replicated. Accepting
		// either sends Replicar_Semana directly or first saves a routine that has no id yet.
		contenedor_btn_multiplicar_semana.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(MasOpcionesEditorRut.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = (LayoutInflater) MasOpcionesEditorRut.this.getSystemService(LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.custom_alert_dialog_multiplicar_semanas_editor_rut, null);

				// Touches outside the dialog do not close it; only the accept and cancel buttons
				// do.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(view);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				TextView txt_MsgInfo = (TextView) view.findViewById(R.id.txt_MsgInfo);
				Funciones.setFont(MasOpcionesEditorRut.this.context, txt_MsgInfo);
				TextView txt_MsgInfo2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
				Funciones.setFont(MasOpcionesEditorRut.this.context, txt_MsgInfo2);

				numberpicker_num_semanas = (NumberPicker) view.findViewById(R.id.numberpicker_num_semanas);
				// The picker offers 0 to 100 copies, and with wrapping off the wheel stops at 0
				// and at 100 instead of cycling round.
				numberpicker_num_semanas.setMaxValue(100);
				numberpicker_num_semanas.setMinValue(0);
				numberpicker_num_semanas.setWrapSelectorWheel(false);
				// Both helpers use reflection on NumberPicker internals; setNumberPickerTextColor
				// reads numberpicker_num_semanas, so that static field must be assigned first, as
				// it is just above.
				setDividerColor(numberpicker_num_semanas);
				Resources res = MasOpcionesEditorRut.this.getResources();
				setNumberPickerTextColor(numberpicker_num_semanas, res.getColor(R.color.txt_blanco));
				Button btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar);
				Button btn_cancelar = (Button) view.findViewById(R.id.btn_cancelar);
				btn_aceptar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Rebuilds the selection from the checked weeks; with weeks 1–4 and
							// weeks 2 and 3 checked, the list becomes "2","3", later sent as
							// Semanas [2,3].
							semanasSelectContenedor.clear();

							for (int i = 0; i < EditorRutinasEntrenamiento.valListSemana.size(); i++) {
								InfoSemana itemSemana = EditorRutinasEntrenamiento.valListSemana.get(i);
								if (itemSemana.isClicked()) {
									semanasSelectContenedor.add(String.valueOf(itemSemana.getIndex()));
								}
							}

							sizeArraySemanasSelect = semanasSelectContenedor.size();

							valNumeroVeces = numberpicker_num_semanas.getValue();
							// Read by the save-response handlers: a successful save continues with
							// Replicar_Semana only when weeks were checked here.
							multiSemanas = sizeArraySemanasSelect != 0;
							valorDescripcion = edit_descripcion.getText().toString();

							// Both ids "0" means the routine has no server id. Origin 2 saves it
							// as a member routine and origin 4 as a template, and the save
							// response then replicates using the returned id.
							if ((Integer.parseInt(idRutina) == 0) && (Integer.parseInt(idRutinaNueva) == 0)) {
								// Before saving, origins 2 and 4 check that the shared exercise
								// list has entries and that weeks are checked, with a separate
								// message for each case.
								if (valOrigen == 2) {
									int sizeArray = EditorRutinasEntrenamiento.arrayEjerciciosRutina.size();
									if (sizeArray != 0) {
										if (sizeArraySemanasSelect != 0) {
											valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Edicion_Rutina";
											tareaGuardarRutinaSocio(valUrl, idRutina, valorDescripcion, String.valueOf(valSpinnerObjetivo), idSocio);
										} else {
											Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
										}
									} else {
										Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
									}
								} else if (valOrigen == 4) {
									// Template path: the URL is set to
									// Edicion_Rutina_Plantilla_Semana here, and the save skips its
									// loading dialog because multiSemanas is already true.
									int sizeArray = EditorRutinasEntrenamiento.arrayEjerciciosRutina.size();
									if (sizeArray != 0) {
										if (sizeArraySemanasSelect != 0) {
											valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Edicion_Rutina_Plantilla_Semana";
											tareaGuardarRutinaPlantilla(valUrl, idRutina, valorDescripcion, String.valueOf(valSpinnerObjetivo));
										} else {
											Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
										}
									} else {
										Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
									}
								}
							} else if (Integer.parseInt(idRutinaNueva) != 0) {
								// A routine created earlier in this screen is replicated under its
								// new id; with idRutina "0" and idRutinaNueva "57",
								// Replicar_Semana is sent for 57.
								if (sizeArraySemanasSelect != 0) {
									valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Replicar_Semana";
									tareaMultiplicarSemanas(valUrl, idRutinaNueva, idSocio, String.valueOf(valNumeroVeces));
								} else {
									Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
								}
							} else {
								// Otherwise the routine came with a non-zero id and is replicated
								// directly.
								if (sizeArraySemanasSelect != 0) {
									valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Replicar_Semana";
									tareaMultiplicarSemanas(valUrl, idRutina, idSocio, String.valueOf(valNumeroVeces));
								} else {
									Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
								}
							}
							// The dialog closes after every branch, including the ones that only
							// show a message; an exception above skips this and leaves it open.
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

		// Deletes the checked weeks on the server. A routine with an id, or one created in this
		// screen, is sent to Eliminar_Semanas at once; an unsaved routine is saved first, and the
		// save response sends the delete.
		contenedor_btn_eliminar_semana.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The indexes of the checked weeks are collected here. The weeks are only
					// removed from the shared list, and the list redrawn, once the server
					// confirms, in procesartareaEliminarSemanas.
					listSemanasEliminadas.clear();
					for (Iterator it = EditorRutinasEntrenamiento.valListSemana.iterator(); it.hasNext(); ) {
						InfoSemana item = (InfoSemana) it.next();
						if (item.isClicked()) {
							listSemanasEliminadas.add(item.getIndex());
						}
					}

					// A non-zero incoming id means the routine exists on the server, so the delete
					// goes out at once.
					if (Integer.parseInt(idRutina) != 0) {
						if (listSemanasEliminadas.size() != 0) {
							valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Eliminar_Semanas";
							tareaEliminarSemanas(valUrl, idRutina, idSocio);
						} else {
							Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
						}
					} else {
						// A routine created in this screen is addressed through its new id, and
						// idRutina is replaced with it so the later actions on this screen use it
						// too.
						if (Integer.parseInt(idRutinaNueva) != 0) {
							if (listSemanasEliminadas.size() != 0) {
								// After this assignment the next press takes the branch above,
								// because idRutina is now non-zero.
								idRutina = idRutinaNueva;
								valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Eliminar_Semanas";
								tareaEliminarSemanas(valUrl, idRutina, idSocio);
							} else {
								Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
							}
						} else {
							// An unsaved routine is saved first; eliminarSemanas makes the save
							// response send Eliminar_Semanas with the returned id.
							valorDescripcion = edit_descripcion.getText().toString();
							// The flag is set before the origin is checked, so for origins other
							// than 2 and 4 it stays set until a later save response reads it.
							eliminarSemanas = true;
							if (valOrigen == 2) {
								int sizeArray = EditorRutinasEntrenamiento.arrayEjerciciosRutina.size();
								if (sizeArray != 0) {
									if (listSemanasEliminadas.size() != 0) {
										valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Edicion_Rutina";
										tareaGuardarRutinaSocio(valUrl, idRutina, valorDescripcion, String.valueOf(valSpinnerObjetivo), idSocio);
									} else {
										Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
								}
							} else if (valOrigen == 4) {
								int sizeArray = EditorRutinasEntrenamiento.arrayEjerciciosRutina.size();
								if (sizeArray != 0) {
									if (listSemanasEliminadas.size() != 0) {
										valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Edicion_Rutina_Plantilla_Semana";
										tareaGuardarRutinaPlantilla(valUrl, idRutina, valorDescripcion, String.valueOf(valSpinnerObjetivo));
									} else {
										Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A non-numeric id makes parseInt throw, which ends up here and shows the
					// generic error message.
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Adds a week locally, with the next index after the last one and unchecked; no request is
		// sent, so the week exists only in the shared list until a save.
		contenedor_btn_nueva_semana.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// With an empty list, get(-1) throws, the catch below swallows it and no week
					// is added.
					InfoSemana lastPosition = EditorRutinasEntrenamiento.valListSemana.get(EditorRutinasEntrenamiento.valListSemana.size() - 1);
					int newPos = lastPosition.getIndex() + 1;
					EditorRutinasEntrenamiento.valListSemana.add(new InfoSemana(false, newPos));

					// The adapter holds this same list, so the new week appears without building a
					// new adapter; with last index 4, "SEMANA 5" appears.
					adapterSemanas.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Copies the checked weeks into the week this screen was opened for (numeroSemanaSelect),
		// through the URL stored in a string resource.
		contenedor_btn_reemplazar_semana.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Rebuilt from the current check boxes on every press, so an earlier dialog's
					// selection does not carry over.
					semanasSelectContenedor.clear();

					for (int i = 0; i < EditorRutinasEntrenamiento.valListSemana.size(); i++) {
						InfoSemana itemSemana = EditorRutinasEntrenamiento.valListSemana.get(i);
						if (itemSemana.isClicked()) {
							semanasSelectContenedor.add(String.valueOf(itemSemana.getIndex()));
						}
					}

					if (semanasSelectContenedor.isEmpty()) {
						Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception13), Toast.LENGTH_SHORT).show();
					} else {
						// The target week may not also be a source: with target 2, checking 1 and
						// 3 sends Semana "2" and Semanas [1,3], while checking 2 and 3 only shows
						// a message.
						if (semanasSelectContenedor.contains(String.valueOf(numeroSemanaSelect))) {
							Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception_reemplazar_semanas), Toast.LENGTH_SHORT).show();
						} else {
							// Sets valUrl before the call because tareaReemplazarSemanas posts to
							// that field.
							valUrl = MasOpcionesEditorRut.this.getResources().getString(R.string.url_tareaReemplazarSemanas);
							tareaReemplazarSemanas(valUrl, idRutina, String.valueOf(numeroSemanaSelect), idSocio, semanasSelectContenedor);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Sends the checked weeks and the incoming routine id to Crear_Plantilla_Socio_Semana;
		// there is no check on the id or the selection, so with no week checked Semanas is sent as
		// an empty array.
		contenedor_btn_crear_plantilla.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					semanasSelectContenedor.clear();
					for (int i = 0; i < EditorRutinasEntrenamiento.valListSemana.size(); i++) {
						InfoSemana itemSemana = EditorRutinasEntrenamiento.valListSemana.get(i);
						if (itemSemana.isClicked()) {
							semanasSelectContenedor.add(String.valueOf(itemSemana.getIndex()));
						}
					}
					// valUrl must be set before tareaCrearPlantilla, which posts to this field and
					// not to its url argument.
					valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Crear_Plantilla_Socio_Semana";
					tareaCrearPlantilla(valUrl, idRutina);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Sets btnAsignarRutina and then saves, so the save response continues with the
		// assignment: member origins post Asignar_Socios_Rutina_Semana for idSocio, template
		// origins open the assignment screen with the new id.
		contenedor_btn_asignar_rutina_socio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Set before the save so the response handler sees it; values of valOrigen
					// outside 1–5 start no save.
					btnAsignarRutina = true;
					if (valOrigen == 1) {
						guardarRutinaSocio(edit_descripcion.getText().toString());
					} else if (valOrigen == 2) {
						guardarRutinaSocio(edit_descripcion.getText().toString());
					} else if (valOrigen == 3) {
						guardarRutinaPlantilla(edit_descripcion.getText().toString());
					} else if (valOrigen == 4) {
						guardarRutinaPlantilla(edit_descripcion.getText().toString());
					} else if (valOrigen == 5) {
						guardarRutinaPlantilla(edit_descripcion.getText().toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Saves through the template URL from string resources; the save needs at least one exercise
	 * in the shared list, otherwise only message 7 is shown.
	 */
	private void guardarRutinaPlantilla(String valDescripcion) {
		try {
			// Counts every exercise in the shared list; the save itself then sends only those
			// marked modified or deleted.
			int sizeArray = EditorRutinasEntrenamiento.arrayEjerciciosRutina.size();
			if (sizeArray != 0) {
				valUrl = this.getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
				tareaGuardarRutinaPlantilla(valUrl, idRutina, valDescripcion, String.valueOf(valSpinnerObjetivo));
			} else {
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Member-routine counterpart of guardarRutinaPlantilla: same check on the exercise list, URL
	 * from the url_tareaGuardarRutinaSocio string resource, and idSocio added to the request.
	 */
	private void guardarRutinaSocio(String valDescripcion) {
		try {
			int sizeArray = EditorRutinasEntrenamiento.arrayEjerciciosRutina.size();
			if (sizeArray != 0) {
				valUrl = this.getResources().getString(R.string.url_tareaGuardarRutinaSocio);
				tareaGuardarRutinaSocio(valUrl, idRutina, valDescripcion, String.valueOf(valSpinnerObjetivo), idSocio);
			} else {
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On success, fetches the whole routine again so that the shared week and exercise lists match
	 * the server; the fetch handler then restarts the screen.
	 */
	private void procesarTareaReemplazarSemanas(JSONObject obj) {
		try {
			// The service wraps its answer: the top-level "d" is a JSON string whose own object
			// carries "d" and "Result", so it is parsed a second time. A missing key throws and is
			// caught below with no message.
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			// Result "0" is success; any other value shows message 6 and leaves the local lists as
			// they were.
			if (result.equals("0")) {
				loginStatus = true;

				try {
					// A non-"0" member id reloads a member routine; otherwise the template reload
					// runs with IdSocio "0" and IdAsignada "0". A null idSocio throws here and the
					// inner catch prints it with no reload.
					if (!idSocio.equals("0")) {
						valUrl = MasOpcionesEditorRut.this.getResources().getString(R.string.url_tareaGetTareaCompleta);
						tareaActualizarGetRutinaCompleta(valUrl, idRutina);
					} else {
						valUrl = MasOpcionesEditorRut.this.getResources().getString(R.string.url_tareaCargarListaRutinasPlnatilla);
						tareaActualizarGetRutinaCompletaPlantilla(valUrl, idRutina, idSocio, "0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loginStatus = false;
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception6), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Posts IdRutina, the target week "Semana", IdSocio and the source weeks "Semanas", showing a
	 * loading dialog until the reply or error arrives.
	 */
	private void tareaReemplazarSemanas(String url, final String valIdRutina, final String valSemana, final String valIdSocio, ArrayList semanasSeleccionadas) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			// The token and centre id are read again on every call and stored in fields that
			// getHeaders reads when Volley sends the request.
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			params.put("Semana", valSemana);
			params.put("IdSocio", valIdSocio);

			// Joining "1" and "3" gives "[1,3]", which parses as a numeric array; if parsing
			// fails, json stays null and put below leaves "Semanas" out of the request.
			String consulta = "[" + TextUtils.join(",", semanasSeleccionadas) + "]";
			JSONArray json = null;
			try {
				json = new JSONArray(consulta);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The request posts to the valUrl field, not to the url argument; callers set valUrl
			// to the same value just before calling.
			params.put("Semanas", json);

			//Mostrar modal de carga
			ModalCargandoGenerico.modalCargandoActivity(this);
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				// The loading dialog is closed before processing, so a reload started by the
				// handler runs without one.
				@Override
				public void onResponse(JSONObject obj) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					//Procesando respuesta
					procesarTareaReemplazarSemanas(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					ModalCargandoGenerico.pd.dismiss();
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception6), Toast.LENGTH_SHORT).show();
					//Se invoca a toma de desiciones con error
					error();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// Sends the session token, the centre id and a fixed origin marker as custom
					// headers on every request of this screen.
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			// Allows 60 seconds per attempt, with Volley's default retry count and backoff
			// multiplier.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			// The tag passed to addToRequestQueue below lets onStop and onDestroy cancel this
			// request.
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaReemplazarSemanas);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	private void error() {
	}

	/**
	 * On success, rebuilds the shared week and exercise lists from the fetched routine, clears
	 * multiSemanas and restarts the screen so that the week list is rebuilt from the new data.
	 */
	private void procesarTareaActualizarGetRutinaCompleta(JSONObject obj) {
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
				// The inner "d" string is parsed once more, this time as an object holding the
				// "Rutina" array.
				JSONObject json = new JSONObject(d);
				JSONArray jsonArrayRutina = json.getJSONArray("Rutina");
				procesarArrayRutina(jsonArrayRutina);
				multiSemanas = false;
				// restartActivity relaunches with the original intent, so values gained in this
				// instance, such as idRutinaNueva, start over at their defaults in the new one.
				restartActivity();
			} else {
				loginStatus = false;
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Replaces the shared week list with one unchecked entry per week in the server reply and
	 * hands the weeks to the editor to rebuild its exercises.
	 */
	private void procesarArrayRutina(JSONArray jsArrayDatos) throws JSONException {
		try {
			// Reads the element at index 1 of "Rutina"; with fewer than two elements this throws,
			// the catch prints it, and the shared lists are left untouched.
			JSONObject jsArrayDatos2 = jsArrayDatos.getJSONObject(1);
			jsArraySemanas = jsArrayDatos2.getJSONArray("Semanas");

			// Indexes restart from 1 whatever they were before; three weeks in the reply give
			// weeks 1, 2 and 3, all unchecked.
			EditorRutinasEntrenamiento.valListSemana.clear();

			int sizeJsArraySemanas = jsArraySemanas.length();
			for (int i = 0; i < sizeJsArraySemanas; i++) {
				int pos = i + 1;
				EditorRutinasEntrenamiento.valListSemana.add(new InfoSemana(false, pos));
			}

			// Runs after the week list is rebuilt, so the editor sees the new weeks when it
			// rebuilds the shared exercise list.
			EditorRutinasEntrenamiento.procesarEjerciciosRutina(jsArraySemanas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches a member routine with IdAsignada "0"; unlike the action requests, it shows no
	 * loading dialog of its own.
	 */
	private void tareaActualizarGetRutinaCompleta(String url, final String valIdRutina) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			// Sent as a fixed "0", while the template variant takes this value as a parameter.
			params.put("IdAsignada", "0");
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Procesando respuesta
					procesarTareaActualizarGetRutinaCompleta(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
					//Se invoca a toma de desiciones con error
					error();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaActualizarGetRutinaCompletaa);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	private void procesarTareaActualizarGetRutinaCompletaPlantilla(JSONObject obj) {
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
				JSONObject json = new JSONObject(d);
				JSONArray jsonArrayRutina = json.getJSONArray("Rutina");
				procesarArrayRutinaPlantilla(jsonArrayRutina);
				multiSemanas = false;
				restartActivity();
			} else {
				loginStatus = false;
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Template counterpart of procesarArrayRutina, with the same layout, index-1 lookup and
	 * renumbering of the weeks from 1.
	 */
	private void procesarArrayRutinaPlantilla(JSONArray jsArrayDatos) throws JSONException {
		try {
			JSONObject jsArrayDatos2 = jsArrayDatos.getJSONObject(1);
			jsArraySemanas = jsArrayDatos2.getJSONArray("Semanas");

			EditorRutinasEntrenamiento.valListSemana.clear();

			int sizeJsArraySemanas = jsArraySemanas.length();
			for (int i = 0; i < sizeJsArraySemanas; i++) {
				int pos = i + 1;
				EditorRutinasEntrenamiento.valListSemana.add(new InfoSemana(false, pos));
			}

			EditorRutinasEntrenamiento.procesarEjerciciosRutina(jsArraySemanas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches a template routine, sending IdSocio and IdAsignada as given; the callers here pass
	 * "0" for the assignment id.
	 */
	private void tareaActualizarGetRutinaCompletaPlantilla(String url, final String valIdRutina, final String valIdSocio, final String valIdAsignada) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			params.put("IdSocio", valIdSocio);
			// The result goes to procesarTareaActualizarGetRutinaCompletaPlantilla, which rebuilds
			// the shared lists and restarts the screen.
			params.put("IdAsignada", valIdAsignada);
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Procesando respuesta
					procesarTareaActualizarGetRutinaCompletaPlantilla(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaActualizarGetRutinaCompletaPlantillaa);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	//Procesando tarea para multiplicar semanas
	private void procesarTareaMultiplicarSemanas(JSONObject obj) {
		// After a successful replicate, reloads the routine so that the new weeks appear, choosing
		// the fetch by origin: member routine for 1, 2 and 5, template for 3 and 4.
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
				try {
					// Origins 2 and 4 are the ones whose routine can be created in this screen, so
					// they reload under idRutinaNueva; 1, 3 and 5 use the incoming idRutina.
					if (valOrigen == 1) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Get_Rutina_Completa";
						tareaActualizarGetRutinaCompleta(valUrl, idRutina);
					} else if (valOrigen == 2) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Get_Rutina_Completa";
						tareaActualizarGetRutinaCompleta(valUrl, idRutinaNueva);
					} else if (valOrigen == 3) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Get_Rutina_Completa_Plantilla";
						tareaActualizarGetRutinaCompletaPlantilla(valUrl, idRutina, "0", "0");
					} else if (valOrigen == 4) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Get_Rutina_Completa_Plantilla";
						tareaActualizarGetRutinaCompletaPlantilla(valUrl, idRutinaNueva, "0", "0");
					} else if (valOrigen == 5) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Get_Rutina_Completa";
						tareaActualizarGetRutinaCompleta(valUrl, idRutina);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loginStatus = false;
				multiSemanas = false;
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Posts IdRutina, IdSocio, the copy count "NVeces" and the checked weeks; for example, Semanas
	 * [1,2] with NVeces "3" asks for those weeks to be copied three times.
	 */
	private void tareaMultiplicarSemanas(String url, final String valIdRutina, final String valIdSocio, final String valNVeces) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			params.put("IdSocio", valIdSocio);
			// The count is the picker value sent as a string, from "0" to "100".
			params.put("NVeces", valNVeces);

			// Reads semanasSelectContenedor as the replicate dialog left it; when this call
			// follows a save, that is the selection made in the dialog before the save.
			String consulta = "[" + TextUtils.join(",", semanasSelectContenedor) + "]";
			JSONArray json = null;
			try {
				json = new JSONArray(consulta);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("Semanas", json);

			//Mostrar modal de carga
			ModalCargandoGenerico.modalCargandoActivity(this);
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					//Procesando respuesta
					procesarTareaMultiplicarSemanas(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					ModalCargandoGenerico.pd.dismiss();
					// Clearing the flag stops a later save from starting another replicate.
					multiSemanas = false;
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaMultiplicarSemanass);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	//Procesando tarea para crear plantilla
	private void procesarTareaCrearPlantilla(JSONObject obj, String valIdRutina) {
		// On success, opens the assignment screen with the source routine id when btnAsignarRutina
		// is set, otherwise the routine and template list with ValOrigen 1; this screen stays in
		// the back stack.
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
				try {
					// btnAsignarRutina is set only by the assign button, which starts a save and
					// not this request, so here the flag holds whatever that earlier press left.
					if (btnAsignarRutina) {
						Intent intent = new Intent(MasOpcionesEditorRut.this, ActivityAsignarRutinaPlantillaSocio.class);
						intent.putExtra("IdRutina", valIdRutina);
						startActivity(intent);
						overridePendingTransition(R.anim.left_in, R.anim.left_out);
					} else {
						Intent intent = new Intent(MasOpcionesEditorRut.this, Contenedor_ListadoObjSocio_ListRutinasPlantillas.class);
						// This local hides the field of the same name and passes the fixed value 1
						// to the next screen.
						int valOrigen = 1;
						intent.putExtra("ValOrigen", valOrigen);
						startActivity(intent);
						overridePendingTransition(R.anim.left_in, R.anim.left_out);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loginStatus = false;
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts only IdRutina and the checked weeks; the response handler gets the routine id passed
	 * in here.
	 */
	private void tareaCrearPlantilla(String url, final String valIdRutina) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);

			// With no week checked this becomes "[]", an empty but valid array.
			String consulta = "[" + TextUtils.join(",", semanasSelectContenedor) + "]";
			JSONArray json = null;
			try {
				json = new JSONArray(consulta);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("Semanas", json);

			//Mostrar modal de carga
			ModalCargandoGenerico.modalCargandoActivity(this);
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					//Procesando respuesta
					procesarTareaCrearPlantilla(obj, valIdRutina);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					ModalCargandoGenerico.pd.dismiss();
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCrearPlantillaa);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	//Procesando tarea para guardar Rutina
	private void procesarTareaGuardarRutinaPlantilla(JSONObject obj) {
		// Handles the template save: on success stores the returned "Id" and runs each
		// continuation whose flag is set; on failure clears all three flags so the next save does
		// not continue into an older action.
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			// When replicating, no loading dialog was opened for this save, so none is closed.
			if (!multiSemanas) {
				ModalCargandoGenerico.pd.dismiss();
			}
			if (result.equals("0")) {
				loginStatus = true;
				// The new id is kept for the replicate and delete actions that come later on this
				// screen.
				idRutinaNueva = jsonObject.getString("Id");
				try {
					// Replicate and delete are checked separately, so if both flags are set, both
					// requests are queued one after the other.
					if (multiSemanas) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Replicar_Semana";
						tareaMultiplicarSemanas(valUrl, idRutinaNueva, idSocio, String.valueOf(valNumeroVeces));
					}
					if (eliminarSemanas) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Eliminar_Semanas";
						tareaEliminarSemanas(valUrl, idRutinaNueva, idSocio);
					}
					// Cleared before leaving so that a later save from this screen does not open
					// the assignment screen again.
					if (btnAsignarRutina) {
						btnAsignarRutina = false;
						Intent intent = new Intent(context, ActivityAsignarRutinaPlantillaSocio.class);
						intent.putExtra("IdRutina", idRutinaNueva);
						startActivity(intent);
						overridePendingTransition(R.anim.left_in, R.anim.left_out);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// All three flags are cleared so the next save starts fresh.
				loginStatus = false;
				multiSemanas = false;
				eliminarSemanas = false;
				btnAsignarRutina = false;
				Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Sends the routine id, description, objective and the changed exercises to the template save
	 * service. The description is put as given, without the empty-string replacement done in the
	 * member save.
	 */
	private void tareaGuardarRutinaPlantilla(String url, final String valIdRutina, final String valDescripcionRutina, final String valIdObjetivo) {
		try {
			// Set at the start of the request, before its outcome is known, for code outside this
			// class to read.
			removerCache = true;

			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			params.put("Descripcion_Rutina", valDescripcionRutina);
			params.put("IdObjetivo", valIdObjetivo);

			JSONArray jsArrayEjercicios;
			// Rebuilt on every save; the failure messages later test whether it is empty.
			arrayEjerciciosGuardar.clear();

			try {
				for (int i = 0; i < EditorRutinasEntrenamiento.arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios item = EditorRutinasEntrenamiento.arrayEjerciciosRutina.get(i);

					// Only exercises whose Modificado or Borrar flag is 1 are sent; for three
					// items with Modificado 1,0,0 and Borrar 0,0,1, the first and third go out.
					// Items with a null flag are skipped, and a non-numeric flag throws, ending
					// the loop with the items gathered so far.
					if (item.getModificado() != null && item.getBorrar() != null) {
						if ((Integer.parseInt(item.getModificado()) == 1) || (Integer.parseInt(item.getBorrar()) == 1)) {
							String idEjercicio = item.getIdEjercicio();
							String idTipoEntreno = item.getIdTipoEntreno();
							String isCircuito = item.getIsCircuito();
							String idParteEntreno = item.getIdParteEntreno();
							String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
							String numeroSeries = item.getNumeroSeries();
							String numeroRepeticiones = item.getNumeroRepeticiones();
							String duracion = item.getDuracion();
							String distancia = item.getDistancia();
							String descanso = item.getDescanso();
							String orden = item.getOrden();
							String peso = item.getPeso();
							String pesoKg = item.getPesoKg();
							String vueltasCircuito = item.getVueltasCircuito();
							String fcObjetivo = item.getFcObjetivo();
							String numeroSemana = item.getNumSem();
							String numeroDia = item.getNumDia();
							String observaciones = item.getObservaciones();
							String idAsignada = item.getIdAsignada();
							String borrar = item.getBorrar();
							// Sustituir is sent as "0" for every collected exercise.
							String sustituir = "0";
							String ritmo = item.getRitmo();
							arrayEjerciciosGuardar.add(new ArrayRutinaEjercicios(idEjercicio, idTipoEntreno, isCircuito, idParteEntreno, idEjecucionEjercicio, numeroSeries, numeroRepeticiones, duracion, distancia, descanso, orden, peso, pesoKg, vueltasCircuito, fcObjetivo, numeroSemana, numeroDia, observaciones, idAsignada, borrar, sustituir, ritmo));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// One JSON object per collected exercise; the keys are the field names the service
			// reads, and week and day come from the copies made through getNumSem and getNumDia.
			jsArrayEjercicios = new JSONArray();
			for (int j = 0; j < arrayEjerciciosGuardar.size(); j++) {
				ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosGuardar.get(j);
				JSONObject json2 = new JSONObject();
				json2.put("IdEjercicio", itemEjercicio.getIdEjercicio());
				json2.put("IdTipoEntreno", itemEjercicio.getIdTipoEntreno());
				json2.put("IsCircuito", itemEjercicio.getIsCircuito());
				json2.put("IdParteEntreno", itemEjercicio.getIdParteEntreno());
				json2.put("IdEjecucionEjercicio", itemEjercicio.getIdEjecucionEjercicio());
				json2.put("NumeroSeries", itemEjercicio.getNumeroSeries());
				json2.put("NumeroRepeticiones", itemEjercicio.getNumeroRepeticiones());
				json2.put("Duracion", itemEjercicio.getDuracion());
				json2.put("Distancia", itemEjercicio.getDistancia());
				json2.put("Descanso", itemEjercicio.getDescanso());
				json2.put("Orden", itemEjercicio.getOrden());
				json2.put("Peso", itemEjercicio.getPeso());
				json2.put("PesoKg", itemEjercicio.getPesoKg());
				json2.put("VueltasCircuito", itemEjercicio.getVueltasCircuito());
				json2.put("FcObjectivo", itemEjercicio.getFcObjetivo());
				json2.put("NumeroSemana", itemEjercicio.getNumeroSemana());
				json2.put("NumeroDia", itemEjercicio.getNumeroDia());
				json2.put("Observaciones", itemEjercicio.getObservaciones());
				json2.put("IdAsignada", itemEjercicio.getIdAsignada());
				json2.put("Borrar", itemEjercicio.getBorrar());
				json2.put("Sustituir", itemEjercicio.getSustituir());
				json2.put("Ritmo", itemEjercicio.getRitmo());
				jsArrayEjercicios.put(json2);
			}
			params.put("Ejercicios", jsArrayEjercicios);

			// A replicate that follows the save opens its own loading dialog, so none is shown
			// here in that case.
			if (!multiSemanas) {
				ModalCargandoGenerico.modalCargandoActivity(this);
			}
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					if (!multiSemanas) {
						ModalCargandoGenerico.pd.dismiss();
					}
					//Procesando respuesta
					procesarTareaGuardarRutinaPlantilla(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					if (!multiSemanas) {
						ModalCargandoGenerico.pd.dismiss();
					}
					// A failed save clears all three flags, so its continuations are dropped.
					multiSemanas = false;
					eliminarSemanas = false;
					btnAsignarRutina = false;
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGuardarPlantilla);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	//Procesando tarea para guardar Rutina
	private void procesarTareaGuardarRutinaSocio(JSONObject obj) {
		// Handles the member save like the template case, but its assign step posts
		// Asignar_Socios_Rutina_Semana for idSocio instead of opening a screen.
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
				// The returned id is what the replicate, delete and assign steps below send.
				idRutinaNueva = jsonObject.getString("Id");
				try {
					if (multiSemanas) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Replicar_Semana";
						tareaMultiplicarSemanas(valUrl, idRutinaNueva, idSocio, String.valueOf(valNumeroVeces));
					}
					if (eliminarSemanas) {
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Eliminar_Semanas";
						tareaEliminarSemanas(valUrl, idRutinaNueva, idSocio);
					}
					// Cleared before the request goes out, so only this save continues into an
					// assignment.
					if (btnAsignarRutina) {
						btnAsignarRutina = false;
						listSociosSelect.clear();
						listSociosSelect.add(idSocio);
						valUrl = "https://rutinas-ws.example:" + MasOpcionesEditorRut.this.context.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Asignar_Socios_Rutina_Semana";
						tareaAsignarPlantilla(valUrl, idRutinaNueva);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loginStatus = false;
				multiSemanas = false;
				eliminarSemanas = false;
				btnAsignarRutina = false;
				// An empty collected list means no exercise was marked modified or deleted, so
				// message 7 is shown; otherwise message 2.
				if (arrayEjerciciosGuardar.isEmpty()) {
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Member save: like the template save, plus IdSocio in the request; it always shows a loading
	 * dialog, closed by both listeners.
	 */
	private void tareaGuardarRutinaSocio(String url, final String valIdRutina, final String valDescripcionRutina, final String valIdObjetivo, final String valIdSocio) {
		try {
			removerCache = true;

			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			// A null description is sent as an empty string.
			if (valDescripcionRutina == null) {
				params.put("Descripcion_Rutina", "");
			} else {
				params.put("Descripcion_Rutina", valDescripcionRutina);
			}
			params.put("IdObjetivo", valIdObjetivo);
			params.put("IdSocio", valIdSocio);

			JSONArray jsArrayEjercicios;
			arrayEjerciciosGuardar.clear();

			try {
				for (int i = 0; i < EditorRutinasEntrenamiento.arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios item = EditorRutinasEntrenamiento.arrayEjerciciosRutina.get(i);

					if (item.getModificado() != null && item.getBorrar() != null) {
						// Same rule as in the template save: only exercises with Modificado or
						// Borrar equal to 1 are sent, with Sustituir "0".
						if ((Integer.parseInt(item.getModificado()) == 1) || (Integer.parseInt(item.getBorrar()) == 1)) {
							String idEjercicio = item.getIdEjercicio();
							String idTipoEntreno = item.getIdTipoEntreno();
							String isCircuito = item.getIsCircuito();
							String idParteEntreno = item.getIdParteEntreno();
							String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
							String numeroSeries = item.getNumeroSeries();
							String numeroRepeticiones = item.getNumeroRepeticiones();
							String duracion = item.getDuracion();
							String distancia = item.getDistancia();
							String descanso = item.getDescanso();
							String orden = item.getOrden();
							String peso = item.getPeso();
							String pesoKg = item.getPesoKg();
							String vueltasCircuito = item.getVueltasCircuito();
							String fcObjetivo = item.getFcObjetivo();
							String numeroSemana = item.getNumSem();
							String numeroDia = item.getNumDia();
							String observaciones = item.getObservaciones();
							String idAsignada = item.getIdAsignada();
							String borrar = item.getBorrar();
							String sustituir = "0";
							String ritmo = item.getRitmo();
							arrayEjerciciosGuardar.add(new ArrayRutinaEjercicios(idEjercicio, idTipoEntreno, isCircuito, idParteEntreno, idEjecucionEjercicio, numeroSeries, numeroRepeticiones, duracion, distancia, descanso, orden, peso, pesoKg, vueltasCircuito, fcObjetivo, numeroSemana, numeroDia, observaciones, idAsignada, borrar, sustituir, ritmo));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			jsArrayEjercicios = new JSONArray();
			for (int j = 0; j < arrayEjerciciosGuardar.size(); j++) {
				ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosGuardar.get(j);
				JSONObject json2 = new JSONObject();
				json2.put("IdEjercicio", itemEjercicio.getIdEjercicio());
				json2.put("IdTipoEntreno", itemEjercicio.getIdTipoEntreno());
				json2.put("IsCircuito", itemEjercicio.getIsCircuito());
				json2.put("IdParteEntreno", itemEjercicio.getIdParteEntreno());
				json2.put("IdEjecucionEjercicio", itemEjercicio.getIdEjecucionEjercicio());
				json2.put("NumeroSeries", itemEjercicio.getNumeroSeries());
				json2.put("NumeroRepeticiones", itemEjercicio.getNumeroRepeticiones());
				json2.put("Duracion", itemEjercicio.getDuracion());
				json2.put("Distancia", itemEjercicio.getDistancia());
				json2.put("Descanso", itemEjercicio.getDescanso());
				json2.put("Orden", itemEjercicio.getOrden());
				json2.put("Peso", itemEjercicio.getPeso());
				json2.put("PesoKg", itemEjercicio.getPesoKg());
				json2.put("VueltasCircuito", itemEjercicio.getVueltasCircuito());
				json2.put("FcObjectivo", itemEjercicio.getFcObjetivo());
				json2.put("NumeroSemana", itemEjercicio.getNumeroSemana());
				json2.put("NumeroDia", itemEjercicio.getNumeroDia());
				json2.put("Observaciones", itemEjercicio.getObservaciones());
				json2.put("IdAsignada", itemEjercicio.getIdAsignada());
				json2.put("Borrar", itemEjercicio.getBorrar());
				json2.put("Sustituir", itemEjercicio.getSustituir());
				json2.put("Ritmo", itemEjercicio.getRitmo());
				jsArrayEjercicios.put(json2);
			}
			params.put("Ejercicios", jsArrayEjercicios);

			//Mostrar modal de carga
			ModalCargandoGenerico.modalCargandoActivity(this);

			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					//Procesando respuesta
					procesarTareaGuardarRutinaSocio(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					multiSemanas = false;
					eliminarSemanas = false;
					btnAsignarRutina = false;
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGuardarRutinaSocio);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Handles the delete: success removes the deleted weeks from the shared list and redraws it;
	 * failure shows one of two messages depending on the last save's collected exercises.
	 */
	private void procesartareaEliminarSemanas(JSONObject obj) {
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
				try {
					// The reset stops later saves from chaining another Eliminar_Semanas. The
					// confirmed weeks are then removed from the shared list and the list redrawn.
					eliminarSemanas = false;
					for (Iterator it = EditorRutinasEntrenamiento.valListSemana.iterator(); it.hasNext(); ) {
						InfoSemana item = (InfoSemana) it.next();
						if (listSemanasEliminadas.contains(item.getIndex())) {
							it.remove();
						}
					}
					adapterSemanas.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loginStatus = false;
				// The message choice reads arrayEjerciciosGuardar, which holds the exercises of
				// the last save, not of this delete.
				if (arrayEjerciciosGuardar.isEmpty()) {
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Posts IdRutina, IdSocio and the weeks collected in listSemanasEliminadas; the list is not
	 * cleared after sending, so the response handler can still match against it.
	 */
	private void tareaEliminarSemanas(String url, final String valIdRutina, final String valIdSocio) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);
			params.put("IdSocio", valIdSocio);

			// The array holds the index of every week checked at the last press of the delete
			// button, for example [2,4].
			String consulta = "[" + TextUtils.join(",", listSemanasEliminadas) + "]";
			// If parsing fails, json stays null and put leaves "Semanas" out of the request.
			JSONArray json = null;
			try {
				json = new JSONArray(consulta);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("Semanas", json);

			//Mostrar modal de carga
			ModalCargandoGenerico.modalCargandoActivity(this);
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					//Procesando respuesta
					procesartareaEliminarSemanas(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					ModalCargandoGenerico.pd.dismiss();
					Toast.makeText(MasOpcionesEditorRut.this, MasOpcionesEditorRut.this.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaEliminarSemanass);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Only records success or shows message 3; no screen change or list update follows an
	 * assignment.
	 */
	private void procesarTareaAsignarPlantilla(JSONObject obj) {
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			if (result.equals("0")) {
				loginStatus = true;
			} else {
				loginStatus = false;
				Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Posts the routine id with the member ids as "IdSocios"; the loading dialog here is opened
	 * from the application context rather than the activity.
	 */
	private void tareaAsignarPlantilla(String url, final String valIdRutina) {
		try {
			//Obteniendo informacion de usuario logeado
			SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			//Creando JSON para envio por parametros
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);

			// With the single id from idSocio, this gives a one-element array such as [123]; a
			// non-numeric id would fail to parse and leave "IdSocios" out.
			String consulta = "[" + TextUtils.join(",", listSociosSelect) + "]";
			JSONArray json = null;
			try {
				json = new JSONArray(consulta);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("IdSocios", json);

			//Mostrar modal de carga
			ModalCargandoGenerico.modalCargandoContext(context);
			//Consultar WS dado json
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					//Ocultar modal de carga
					ModalCargandoGenerico.pd.dismiss();
					//Procesando respuesta
					procesarTareaAsignarPlantilla(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//Mostrar mensaje de error
					ModalCargandoGenerico.pd.dismiss();
					Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					//Agregando cabeceras
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			//Establescieno tiempo en time out
			int socketTimeout = 60 * 1000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			//Unica Instancia Volley
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAsignarPlantillaa);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	//Setear color de separado de numero picker
	private void setDividerColor(NumberPicker picker) {
		// Scans NumberPicker's declared fields for "mSelectionDivider" and swaps its drawable; if
		// no field has that name, the loop ends and the picker keeps its default divider.
		java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (java.lang.reflect.Field pf : pickerFields) {
			//mSelectionDivider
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
				// Stops after the first field with that name, whether or not setting it worked.
				break;
			}
		}
	}

	//Setear color de texto del numberpicker
	public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
		// Finds the picker's EditText child, then colours both the wheel paint and that child's
		// text; returns true after the first success, false if no EditText child is found or each
		// attempt throws.
		final int count = numberPicker.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = numberPicker.getChildAt(i);
			if (child instanceof EditText) {
				try {
					// The field is looked up through the class of the static
					// numberpicker_num_semanas, so that field must be assigned before this method
					// runs, while the value is read from the picker argument.
					Field selectorWheelPaintField = numberpicker_num_semanas.getClass().getDeclaredField("mSelectorWheelPaint");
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
		// Reached when the picker has no EditText child or every reflection attempt threw.
		return false;
	}

	/**
	 * Recreates the screen so that it rebuilds from the refreshed shared lists, using the intent
	 * that first launched it.
	 */
	public void restartActivity() {
		// Reusing the launching intent keeps the original extras, so the new instance reads the
		// same ValOrigen, IdRutina and other values as before.
		Intent intent = getIntent();
		// Called both before and after finish with zero resources, together with
		// FLAG_ACTIVITY_NO_ANIMATION, so the restart shows no transition.
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	/**
	 * The up arrow closes the screen with a slide animation and reports the event as handled;
	 * other items go to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = false;
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
			retorno = true;
		} else {
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;

	}

	/**
	 * Binds each week to a row with its number and a check box that toggles the week's clicked
	 * flag; the action handlers scan that flag to find the selection.
	 */
	private class AdapterListSemanas extends ArrayAdapter<InfoSemana> {
		LayoutInflater inflater;
		private ArrayList _semanas = new ArrayList();
		private int selectedItem = -1;

		/**
		 * Resource 0 is passed because getView inflates its own row layout; the list given to
		 * super is the one the adapter shows and redraws.
		 */
		public AdapterListSemanas(Context context, ArrayList<InfoSemana> semanas) {
			super(context, 0, semanas);
			_semanas.addAll(semanas);
			inflater = LayoutInflater.from(context);
		}

		@Override
		//Initialize View variable holder
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.item_list_semana_edit_rut_mas_opciones, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row's views are looked up again on every bind, so the holder mainly stores
			// itself as the row tag.
			final InfoSemana is = (InfoSemana) getItem(position);
			holder.txtNumSemana = (TextView) convertView.findViewById(R.id.txt_num_semana);
			holder.txtNumSemana.setText("SEMANA " + is.getIndex());
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_semanas);
			// A new listener is attached on every bind and captures this row's item, so a recycled
			// row toggles the week it currently shows, not the one it showed before.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (is.isClicked()) {
						is.setClicked(false);
					} else {
						is.setClicked(true);
					}
				}
			});
			// The check box is set from the model on every bind, so a recycled row does not keep
			// the previous week's tick.
			if (is.isClicked()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			return convertView;
		}

		class ViewHolder {
			TextView txtNumSemana;
			CheckBox checkBox;
		}
	}

	/**
	 * Cancels the queued requests under each tag this screen uses, each in its own try, so one
	 * failure does not stop the remaining cancellations.
	 */
	@Override
	public void onDestroy() {
		// A cancelled Volley request does not call its listeners, so no handler of this screen
		// runs after it is destroyed.
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaGuardarPlantilla);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaGuardarRutinaSocio);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaMultiplicarSemanass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaActualizarGetRutinaCompletaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaActualizarGetRutinaCompletaPlantillaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaReemplazarSemanas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaCrearPlantillaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaEliminarSemanass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarPlantillaa);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Cancels the same tags whenever the screen stops, including when it opens another activity; a
	 * request still pending at that point never reaches its handler.
	 */
	@Override
	public void onStop() {
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaGuardarPlantilla);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaGuardarRutinaSocio);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaMultiplicarSemanass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaActualizarGetRutinaCompletaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaActualizarGetRutinaCompletaPlantillaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaReemplazarSemanas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaCrearPlantillaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaEliminarSemanass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarPlantillaa);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
