/*
 * Registers a new member from a tablet form and posts it to a web service. onCreate binds the
 * header, the upper block (personal data, birth date, sex switch, activity spinner, photo) and the
 * lower block (nickname, password, language, height, notes). The form fields hold what the user
 * enters. Spinner choices, the sex value and the camera photo are kept in fields until the
 * validate button builds the request. Before each Volley request, the token and centre id are read
 * from SharedPreferences and sent as headers. Typing a nickname checks it against the server and
 * colours the field. A successful alta closes the screen.
 */
package com.Zaltalin.TgTablet.Socios;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.LlamadasWS.RestClient;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the birth-date field and its own item listener for
 * both spinners, so onClick and onItemSelected serve several views.
 */
@SuppressWarnings({ "deprecation", "unused" })
public class ActivityNuevoSocio extends Activity implements OnClickListener, OnItemSelectedListener {

	static boolean errored = false;
	public static boolean removerCache = false;
	// --------------------------------------------------
	// VOLLEY
	// --------------------------------------------------
	private String result;
	// Application context set in onCreate; used for fonts and for reading the connection
	// preferences.
	private Context context;
	// Tag passed to addToRequestQueue by both the alta request and every nickname check.
	private String tareaNuevoSocio = "tareaNuevoSocio";

	private TextView txt_titulo_datos_personales;
	private TextView txt_foto;
	private TextView txt_nombre_socio;
	private TextView txt_apellidos_socio;
	private TextView txt_movil_socio;
	private TextView txt_email_socio;
	private TextView txt_nif_socio;
	private TextView txt_edad_socio;
	private TextView txt_sexo_socio;
	private TextView txt_nivel_actividad;
	
	private TextView txt_titulo_otros_datos;
	private TextView txt_nombre_usuario;
	private TextView txt_clave;
	private TextView txt_idioma;
	private TextView txt_altura;
	private TextView txt_observaciones;

	private EditText txt_val_CampoNombreSocio;
	private EditText txt_val_CampoApellidosSocio;
	private EditText txt_val_CampoMovilSocio;
	private EditText txt_val_CampoEmailSocio;
	private EditText txt_val_CampoNIfSocio;
	private EditText txt_val_CampoEdadSocio;
	
	private EditText txt_val_CampoNombreUsuario;
	private EditText txt_val_CampoClave;
	private EditText txt_val_CampoAltura;
	private EditText txt_val_CampoObservaciones;
	
	private ImageView img_foto_socio;
	
	private Switch switch_val_CampoSexoSocio;

	private Spinner spinner_idioma;
	private Spinner spinner_nivel_actividad;
	
	private Button btn_validar_usuario;

	// "1" when the switch is checked, "0" otherwise; sent as Sexo. It starts at "1" without
	// reading the switch's initial state, so only a toggle changes it.
	private String valRadioButtonSexo;

	// Reused for both the nickname-check and the alta endpoint; reassigned just before each call.
	private String valUrl;
	// Listing endpoint whose cached Volley entry is removed before an alta.
	private String valUrl2;
	
	private int idCentro;

	// ----------------------------------
	// DATOS CONEXION USUARIO
	// ----------------------------------
	private String token;
	// String form of idCentro, read by the request headers when Volley asks for them.
	private String valIdCentro;

	//------------------------------------------------------------------------------------------
	// COMBO BOX TIPOS DE IDIOMA
	//------------------------------------------------------------------------------------------
	private int idValSpinnerNivelActividad;
	// Language id from the spinner (1, 2 or 6); stays 0 until onItemSelected runs.
	private int idTipoIdioma;
	
	//------------------------------------------------------------------------------------------
	// COMBO BOX FECHA NACIMIENTO
	//------------------------------------------------------------------------------------------
	private SimpleDateFormat formatter;
	// Moment the form opened; its date is the default birth date and is shown again on cancel.
	private Calendar now;
	// Birth date rebuilt as yyyy/MM/dd in tareaNuevoSocio; keeps its previous value if that
	// conversion fails.
	private String formatFecha;
	private Calendar cal;
	private int day;

	private int year;
	private int month;

	private int endYear;
	private int endMonth;
	private int endDay;
	// Last date confirmed in the picker; the month is zero-based as DatePicker returns it.
	private int startYear;
	private int startMonth;
	private int startDay;

	// Overlay over the photo area, hidden once a photo has been taken.
	private RelativeLayout contenedor_edit_foto;
	private RelativeLayout contenedor_foto;



	// Set true when a nickname check returns anything but "2" or an alta returns "0", false
	// otherwise.
	private boolean loginStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before the helper methods below, because they all look up
		// views in it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_tareas_nuevo_socio);

		context = getApplicationContext();
		// Keeps the soft keyboard closed when the screen first opens, even though the first field
		// is editable.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// --------------------------------------------------------------------------
		// Cargar cabecera
		// --------------------------------------------------------------------------
		cabeceraActionBar();
		// ---------------------------------------------------------------------------
		// CONTENEDOR SUPERIOR
		// ---------------------------------------------------------------------------
		controlesContenedorSuperior();

		// ---------------------------------------------------------------------------
		// CONTENEDOR INFERIOR
		// ---------------------------------------------------------------------------
		controlesContenedorInferior();
		
	}

	private void cabeceraActionBar() {

		// Looks up the platform's own action bar title view by name so it can be restyled;
		// findViewById can return null for it, which is why styling below is guarded.
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView titleActionBar = (TextView) findViewById(titleId);
		Funciones.setFont(this, titleActionBar);
		String title = getResources().getString(R.string.txt_etiqueta_usuario);
		getActionBar().setTitle(title);
		// A transparent logo hides the icon while the up arrow from setDisplayHomeAsUpEnabled
		// stays visible.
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

	private void controlesContenedorSuperior() {

		txt_titulo_datos_personales = (TextView) findViewById(R.id.txt_titulo_datos_personales);
		Funciones.setFont(context, txt_titulo_datos_personales);

		txt_foto = (TextView) findViewById(R.id.txt_foto);
		Funciones.setFont(context, txt_foto);

		txt_nombre_socio = (TextView) findViewById(R.id.txt_nombre_socio);
		Funciones.setFont(context, txt_nombre_socio);
		txt_val_CampoNombreSocio = (EditText) findViewById(R.id.txt_val_CampoNombreSocio);
		Funciones.setFont(context, txt_val_CampoNombreSocio);

		txt_apellidos_socio = (TextView) findViewById(R.id.txt_apellidos_socio);
		Funciones.setFont(context, txt_apellidos_socio);
		txt_val_CampoApellidosSocio = (EditText) findViewById(R.id.txt_val_CampoApellidosSocio);
		Funciones.setFont(context, txt_val_CampoApellidosSocio);

		txt_movil_socio = (TextView) findViewById(R.id.txt_movil_socio);
		Funciones.setFont(context, txt_movil_socio);
		txt_val_CampoMovilSocio = (EditText) findViewById(R.id.txt_val_CampoMovilSocio);
		Funciones.setFont(context, txt_val_CampoMovilSocio);

		txt_email_socio = (TextView) findViewById(R.id.txt_email_socio);
		Funciones.setFont(context, txt_email_socio);
		txt_val_CampoEmailSocio = (EditText) findViewById(R.id.txt_val_CampoEmailSocio);
		Funciones.setFont(context, txt_val_CampoEmailSocio);

		txt_nif_socio = (TextView) findViewById(R.id.txt_nif_socio);
		Funciones.setFont(context, txt_nif_socio);
		txt_val_CampoNIfSocio = (EditText) findViewById(R.id.txt_val_CampoNIfSocio);
		Funciones.setFont(context, txt_val_CampoNIfSocio);

		txt_edad_socio = (TextView) findViewById(R.id.txt_edad_socio);
		Funciones.setFont(context, txt_edad_socio);

		// The dd/MM/yyyy pattern matters: tareaNuevoSocio slices this text by fixed positions,
		// e.g. "07/03/1990".
		Locale loc = new Locale("spa", "ESP");
		formatter = new SimpleDateFormat("dd/MM/yyyy", loc);
		now = Calendar.getInstance();
		txt_val_CampoEdadSocio = (EditText) findViewById(R.id.txt_val_CampoEdadSocio);
		txt_val_CampoEdadSocio.setText(formatter.format(now.getTime()));
		Funciones.setFont(context, txt_val_CampoEdadSocio);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// Clicking the date field routes to this.onClick, which opens the picker dialog.
		txt_val_CampoEdadSocio.setOnClickListener(this);

		txt_sexo_socio = (TextView) findViewById(R.id.txt_sexo_socio);
		Funciones.setFont(context, txt_sexo_socio);
		switch_val_CampoSexoSocio = (Switch) findViewById(R.id.switch_val_CampoSexoSocio);
		valRadioButtonSexo = "1";
		switch_val_CampoSexoSocio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					valRadioButtonSexo = "1";
				} else {
					valRadioButtonSexo = "0";
				}
			}
		});

		txt_nivel_actividad = (TextView) findViewById(R.id.txt_nivel_actividad);
		Funciones.setFont(context, txt_nivel_actividad);
		spinner_nivel_actividad = (Spinner) findViewById(R.id.spinner_nivel_actividad);
		// The spinner field must be assigned first, since cargarSpinnerActFisica sets its adapter.
		cargarSpinnerActFisica();
		
		contenedor_edit_foto = (RelativeLayout) findViewById(R.id.contenedor_edit_foto);
		contenedor_foto = (RelativeLayout) findViewById(R.id.contenedor_foto);
		img_foto_socio = (ImageView) findViewById(R.id.img_foto_socio);

		
		// Both the container and the image start the camera, so tapping an existing photo retakes
		// it.
		contenedor_foto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				capturaImagen();
			}
		});
		
		img_foto_socio.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				capturaImagen();
			}
		});
	}

	private void controlesContenedorInferior() {

		txt_titulo_otros_datos = (TextView) findViewById(R.id.txt_titulo_otros_datos);
		Funciones.setFont(context, txt_titulo_otros_datos);

		txt_nombre_usuario = (TextView) findViewById(R.id.txt_nombre_usuario);
		Funciones.setFont(context, txt_nombre_usuario);
		txt_val_CampoNombreUsuario = (EditText) findViewById(R.id.txt_val_CampoNombreUsuario);
		Funciones.setFont(context, txt_val_CampoNombreUsuario);
		txt_val_CampoNombreUsuario.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				String query = cs.toString();
				// A check is sent only for an empty nickname or one longer than three characters.
				// For example, "ana" (3) sends nothing, while "anab" (4) does. Clearing the field
				// sends an empty nickname, whose response resets the background. Each keystroke
				// past three characters issues its own request.
				if (query.length() > 3 || query.length() == 0) {
					valUrl = "https://members.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Apodo_Socio_Libre";
					tareaComprobarUsuario(valUrl, query);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable cs) {
			}
		});

		txt_clave = (TextView) findViewById(R.id.txt_clave);
		Funciones.setFont(context, txt_clave);
		txt_val_CampoClave = (EditText) findViewById(R.id.txt_val_CampoClave);
		Funciones.setFont(context, txt_val_CampoClave);

		txt_idioma = (TextView) findViewById(R.id.txt_idioma);
		Funciones.setFont(context, txt_idioma);
		spinner_idioma = (Spinner) findViewById(R.id.spinner_idioma);
		cargarSpinnerIdioma();

		txt_altura = (TextView) findViewById(R.id.txt_altura);
		Funciones.setFont(context, txt_altura);
		txt_val_CampoAltura = (EditText) findViewById(R.id.txt_val_CampoAltura);
		Funciones.setFont(context, txt_val_CampoAltura);

		txt_observaciones = (TextView) findViewById(R.id.txt_observaciones);
		Funciones.setFont(context, txt_observaciones);
		txt_val_CampoObservaciones = (EditText) findViewById(R.id.txt_val_CampoObservaciones);
		Funciones.setFont(context, txt_val_CampoObservaciones);

		btn_validar_usuario = (Button) findViewById(R.id.btn_validar_usuario);
		Funciones.setFont(context, btn_validar_usuario);
		btn_validar_usuario.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					valUrl2 = "https://members.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Get_Listado_Socios";
					// Removing the cached listing response means the member list is fetched again
					// after the alta instead of being served from Volley's cache.
					ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl2);

					valUrl = "https://members.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Alta_Socio";
					tareaNuevoSocio(valUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	// Asks the camera app to write a full-size JPEG to a fixed file on external storage, so each
	// capture overwrites the last one. Request code 1 is what onActivityResult matches.
	private void capturaImagen() {
		Intent intentCamara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File carpetaImages = new File(Environment.getExternalStorageDirectory(), "TgTablet_FotoSocio");
		// Creates the folder if it is absent; the boolean result is not checked.
		carpetaImages.mkdirs();
		File image = new File(carpetaImages, "fotoSocio.jpg");
		Uri uriSavedImage = Uri.fromFile(image);
		intentCamara.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
		startActivityForResult(intentCamara, 1);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Acts only on the camera request with RESULT_OK; a cancelled capture keeps the previous
		// bitmap and overlay state.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			
			// Decodes from the same path capturaImagen passed as EXTRA_OUTPUT; the bitmap is kept
			// for Base64 encoding when the form is sent.
			bMap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/TgTablet_FotoSocio" + "/fotoSocio.jpg");
			// Hiding the overlay lets the decoded photo show in the image view.
			contenedor_edit_foto.setVisibility(View.INVISIBLE);
			img_foto_socio.setImageBitmap(bMap);
		}
	}

	
	
	


	/*
	 * Muestra un modal para que el usuario seleccione la fecha de nacimiento
	 * del socio. Al cancelar, se vuelve a mostrar la fecha actual.
	 */
	public void showDatePicker() {

		// A plain Dialog with a custom layout hosts the DatePicker and its own accept and cancel
		// buttons.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.datepicker_layout, null);
		final DatePicker dpStartDate = (DatePicker) view.findViewById(R.id.dpStartDate);
		Button btn_validar_fecha = (Button) view.findViewById(R.id.btn_validar_fecha);
		Button btn_cancelar_fecha = (Button) view.findViewById(R.id.btn_cancelar_fecha);
		TextView txt_title_cabecera_alert = (TextView) view.findViewById(R.id.txt_title_cabecera_alert);
		// Touches outside do not close it, so only the two buttons dismiss the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		
		txt_title_cabecera_alert.setText(getResources().getString(R.string.msg_seleccionar_fecha));
		Funciones.setFont(getApplicationContext(), txt_title_cabecera_alert);
		dialog.getWindow().setBackgroundDrawableResource(R.color.background_activity_generico);

		btn_validar_fecha.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// DatePicker months and Calendar.set months are both zero-based, so no adjustment
				// is needed. Picking 7 March 1990 gives month 2 and the text "07/03/1990".
				startYear = dpStartDate.getYear();
				startMonth = dpStartDate.getMonth();
				startDay = dpStartDate.getDayOfMonth();
				// Mismo formato dd/MM/yyyy que se espera al enviar el alta
				Calendar fechaSeleccionada = Calendar.getInstance();
				fechaSeleccionada.set(startYear, startMonth, startDay);
				txt_val_CampoEdadSocio.setText(formatter.format(fechaSeleccionada.getTime()));
				dialog.dismiss();
			}
		});

		btn_cancelar_fecha.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_val_CampoEdadSocio.setText(formatter.format(now.getTime()));
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/*
	 * ---------------------------------------------------------------------
	 * Dibuja separadores de color en el datepicker
	 * --------------------------------------------------------------------
	 */
	private void setDividerColor(NumberPicker picker) {
		// Uses reflection to find NumberPicker's private mSelectionDivider field and swap in a
		// custom drawable. If no field has that name, the loop ends with the picker unchanged. Any
		// exception is printed and the divider stays as it was. The loop stops at the first match.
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
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the birth-date field registers this listener, so every click here opens the picker.
		showDatePicker();
	}

	/**
	 * -----------------------------------------------------------------------------
	 * -------------- Inicio CARGAR SPINNER IDIOMA. Creo el llamada al constructor
	 * ObjetoSpinner 3 veces, una por cada idioma -----------------------------------------
	 * -----------------------------------------
	 */
	private void cargarSpinnerIdioma() {

		// Ids 1, 2 and 6 are what is later sent as IdIdioma; the labels come from string
		// resources.
		ArrayList<ObjetoSpinner> valorSpinnerIdioma = new ArrayList<ObjetoSpinner>();

		valorSpinnerIdioma.add(new ObjetoSpinner(1, getResources().getString(R.string.msg_espanol)));
		valorSpinnerIdioma.add(new ObjetoSpinner(2, getResources().getString(R.string.msg_ingles)));
		valorSpinnerIdioma.add(new ObjetoSpinner(6, getResources().getString(R.string.msg_catalan)));
		ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_spinner_form, valorSpinnerIdioma);
		spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_idioma.setAdapter(spinner_adapter);
		// Shares the activity as listener with the activity-level spinner; onItemSelected tells
		// them apart by view id.
		spinner_idioma.setOnItemSelectedListener(this);
	}

	
	public void cargarSpinnerActFisica(){
		
		// Ids 1 to 4 follow the order of the four levels and are sent as NivelActividad.
		ArrayList<ObjetoSpinner> valorSpinnerActFisica = new ArrayList<ObjetoSpinner>();

		valorSpinnerActFisica.add(new ObjetoSpinner(1, getResources().getString(R.string.txt_sedentaria)));
		valorSpinnerActFisica.add(new ObjetoSpinner(2, getResources().getString(R.string.txt_liviana)));
		valorSpinnerActFisica.add(new ObjetoSpinner(3, getResources().getString(R.string.txt_moderada)));
		valorSpinnerActFisica.add(new ObjetoSpinner(4, getResources().getString(R.string.txt_intensidad)));
		ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner, valorSpinnerActFisica);
		spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_nivel_actividad.setAdapter(spinner_adapter);
		spinner_nivel_actividad.setOnItemSelectedListener(this);
		
	}
	
	// On selecting a spinner item
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both spinners share this listener, so the view id picks which field to update. The cast
		// holds because both adapters contain only ObjetoSpinner items.
		int iD = parent.getId();
		if (iD == R.id.spinner_idioma) {
			ObjetoSpinner objeto_seleccionado = (ObjetoSpinner) parent.getItemAtPosition(position);
			idTipoIdioma = objeto_seleccionado.getId();
			
		}else if(iD == R.id.spinner_nivel_actividad){
			ObjetoSpinner objeto_seleccionado = (ObjetoSpinner) parent.getItemAtPosition(position);
			idValSpinnerNivelActividad = objeto_seleccionado.getId();
		}
	}

	/**
	 * Method called when no elements in spinner are selected
	 * */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// The response's "d" value is a JSON string that is parsed a second time. In the inner object,
	// Result "0" closes the screen and any other value shows a toast and keeps the form. Both
	// levels must carry a "d" key; if one is missing, getString throws into the catch and nothing
	// is shown.
	private void procesarTareaNuevoSocio(JSONObject obj) {
		try {

			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String valD1 = jsonObject.getString("d");
			result = jsonObject.getString("Result");

			if (result.equals("0")) {
				loginStatus = true;

				finish();

			} else {
				loginStatus = false;

				Toast.makeText(this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e1) {
			e1.getStackTrace();
		}
	}

	// Photo decoded in onActivityResult, compressed in tareaNuevoSocio and recycled in onDestroy;
	// null until a capture succeeds.
	private Bitmap bMap;

	// Reads credentials, copies the form into a Model_NuevoSocio, converts the date, and encodes
	// the photo. It then builds the JSON body, shows the loading modal and queues a POST. Its
	// response goes to procesarTareaNuevoSocio.
	private void tareaNuevoSocio(String url2) {

		// ---------------------------------------------------------
		// DATOS CONEXION USUARIO
		// ------------------------------------------------------------
		SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		// Missing preferences fall back to an empty token and centre id 0.
		token = prefs.getString("Token", "");
		idCentro = prefs.getInt("IdCentro", 0);
		valIdCentro = String.valueOf(idCentro);
		// ---------------------------------------------------------
		// DATOS CONEXION A VOLLEY
		// ------------------------------------------------------------
		final String url = url2;
		JSONObject params = new JSONObject();

		try {

			Model_NuevoSocio socio = new Model_NuevoSocio();
			socio.setNombre(txt_val_CampoNombreSocio.getText().toString());
			socio.setApellidos(txt_val_CampoApellidosSocio.getText().toString());
			socio.setMovil(txt_val_CampoMovilSocio.getText().toString());
			socio.setEmail(txt_val_CampoEmailSocio.getText().toString());
			socio.setNif(txt_val_CampoNIfSocio.getText().toString());
			socio.setUsuario(txt_val_CampoNombreUsuario.getText().toString());
			// The password is lowercased before it is sent as Pin.
			socio.setClave(txt_val_CampoClave.getText().toString().toLowerCase());
			socio.setIdioma(String.valueOf(idTipoIdioma));
			socio.setAltura(txt_val_CampoAltura.getText().toString());
			socio.setObservaciones(txt_val_CampoObservaciones.getText().toString());
			socio.setNivelActividad(String.valueOf(idValSpinnerNivelActividad));

			/* ------------------------------------------------------------
			 * CONSTRUYO FORMATO DE FECHA EDAD SOCIO
			 ------------------------------------------------------------ */
			String comboFechaNacimiento = txt_val_CampoEdadSocio.getText().toString();
			try {
				// Reorders dd/MM/yyyy into yyyy/MM/dd by position, e.g. "07/03/1990" becomes
				// "1990/03/07". Text shorter than ten characters throws and is caught, so
				// formatFecha keeps its previous value, which is null on the first call.
				String years = comboFechaNacimiento.substring(6, 10);
				String month = comboFechaNacimiento.substring(3, 5);
				String day = comboFechaNacimiento.substring(0, 2);
				formatFecha = years + "/" + month + "/" + day;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			/*--------------------------------------------------------- */
			socio.setEdad(formatFecha);
			/*--------------------------------------------------------- */
			socio.setSexo(valRadioButtonSexo);

			// --------------------------------------------------------
			// IMAGEN A BASE64
			//---------------------------------------------------------

			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// JPEG at quality 100, then Base64.DEFAULT, which wraps lines. If no photo was
				// taken, compress throws on the null bitmap and is caught, so Foto64 gets whatever
				// getFoto returns.
				bMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				String imageCodificada = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

				if (imageCodificada != null) {
					socio.setFoto(imageCodificada);

				} else {
					socio.setFoto("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// -----------------------------------------
			// RELLENO EL OBJETO JSONOBJECT
			// -----------------------------------------

			JSONObject jsonObjSocio = new JSONObject();
			try {

				// Id 0 marks a new record; the five flags below are always sent as true.
				jsonObjSocio.put("Id", 0);
				jsonObjSocio.put("Foto64", socio.getFoto());
				jsonObjSocio.put("Nombre", socio.getNombre());
				jsonObjSocio.put("Apellidos", socio.getApellidos());
				jsonObjSocio.put("Movil", socio.getMovil());
				jsonObjSocio.put("Email", socio.getEmail());
				jsonObjSocio.put("Nif", socio.getNif());
				jsonObjSocio.put("FechaNacimiento", socio.getEdad());
				jsonObjSocio.put("Sexo", socio.getSexo());
				jsonObjSocio.put("Apodo", socio.getUsuario());
				jsonObjSocio.put("Pin", socio.getClave());
				jsonObjSocio.put("IdIdioma", socio.getIdioma());
				jsonObjSocio.put("Altura", socio.getAltura());
				jsonObjSocio.put("Observaciones", socio.getObservaciones());
				jsonObjSocio.put("Deportista", true);
				jsonObjSocio.put("Validacion", true);
				jsonObjSocio.put("Encuesta", true);
				jsonObjSocio.put("AplicacionWeb", true);
				jsonObjSocio.put("Activo", true);
				jsonObjSocio.put("NivelActividad", socio.getNivelActividad());

			} catch (JSONException e3) {
				e3.printStackTrace();
			}

			// The server expects the member object under the key "socio".
			params.put("socio", jsonObjSocio);
			// The modal is shown before queueing; both listeners dismiss it through the static pd
			// field.
			ModalCargandoGenerico.modalCargandoActivity(this);
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					ModalCargandoGenerico.pd.dismiss();
					procesarTareaNuevoSocio(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					ModalCargandoGenerico.pd.dismiss();
					Toast.makeText(ActivityNuevoSocio.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
				}

			}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					// Token, centre id and a fixed origin identify the caller to the service.
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};

			// The timeout is 60 seconds, with no retry: a retried alta would create the member twice.
			int socketTimeout = 60000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
			DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			// Shares its queue tag with the nickname checks.
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaNuevoSocio);

		} catch (Exception e2) {
			e2.getStackTrace();
		}
	}

	// Synchronous variant of the nickname check using RestClient. Here "d" is read as an object,
	// unlike the Volley handlers, which parse "d" as a string. It only stores Result and changes
	// no view.
	public void postDataComprobarUsuario(String valNombreUsuario) {
		RestClient client = new RestClient("https://members.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Apodo_Socio_Libre", getApplicationContext());
		client.addParam("apodo", valNombreUsuario);
		try {
			String response = client.executePost();

			JSONObject jsonObject = new JSONObject(response);
			JSONObject obj = jsonObject.getJSONObject("d");
			String valD1 = obj.getString("d");
			this.result = obj.getString("Result");

		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	// Result "2" marks the nickname as taken and paints the field with the repeated-user colour.
	// Any other value restores the normal background. As with the alta, the inner object must hold
	// a "d" key or the catch swallows the response.
	private void procesarTareaComprobarUsuario(JSONObject obj) {
		try {

			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String valD1 = jsonObject.getString("d");
			result = jsonObject.getString("Result");

			if (result.equals("2")) {
				loginStatus = false;
				txt_val_CampoNombreUsuario.setBackgroundColor(getResources().getColor(R.color.txt_usuario_repetido));

			} else {
				loginStatus = true;
				try {
					txt_val_CampoNombreUsuario.setBackgroundColor(getResources().getColor(R.color.color_f_edittext));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e1) {
			e1.getStackTrace();
		}
	}

	// Re-reads the credentials on every call, then posts the nickname as "apodo". The response
	// goes to procesarTareaComprobarUsuario. The error listener does nothing, so a failed check
	// leaves the field's colour unchanged.
	private void tareaComprobarUsuario(String url, String valNombreUsuario) {

		try {

			// ---------------------------------------------------------
			// DATOS CONEXION USUARIO
			// ------------------------------------------------------------
			SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			JSONObject params = new JSONObject();
			params.put("apodo", valNombreUsuario);

			JsonObjectRequest obj = new JsonObjectRequest(Method.POST, url, params, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject obj) {
					procesarTareaComprobarUsuario(obj);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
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

			int socketTimeout = 60000;
			// Unlike the alta, this request uses Volley's default retry count.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			obj.setRetryPolicy(policy);

			ApplicationSingleton.getInstance().addToRequestQueue(obj, tareaNuevoSocio);

		} catch (Exception e1) {
			e1.getStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean consumed = false;
		// The up arrow closes the screen with a slide animation; overridePendingTransition must
		// follow finish for the transition to apply.
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}


	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the photo's pixel memory; bMap is null when no photo was taken, hence the check.
		if (bMap != null){
			bMap.recycle();
		}
	}

}
