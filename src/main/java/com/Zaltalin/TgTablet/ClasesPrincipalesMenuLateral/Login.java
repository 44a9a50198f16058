/*
 * Runs the login screen. onCreate sets the app locale from the device display language, clears the
 * shared Volley cache and wires the enter button. A click checks that both fields have text,
 * builds the login URL with the app id and calls tareaConsultaLogin. That method reads the saved
 * token and centre id from the DatosConexionUsuario preferences, shows a loading modal and POSTs
 * the nickname and pin under the tag tareaGetMenu. The reply goes to procesarDatosPeticion, which
 * unwraps the nested JSON, builds ModelLogin objects and opens ListadoCentros, or shows an error
 * toast. onStop and onDestroy cancel any request still queued under that tag.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.ClaveSegura;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.Login.ListadoCentros;
import com.Zaltalin.TgTablet.Login.ModelLogin;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends FragmentActivity{

	static boolean errored = false;

	// -->> Variables Login
	private SpannableString content;
	private Button btn_Entrar_Login;
	private EditText editText_Email;
	private EditText editText_Contrasena;
	private boolean loginStatus = false;
	/**
	 * Holds the Result code of the last reply; "50" and "0" count as success, and any other value
	 * is treated as a failed login.
	 */
	private String result = "";
	// -->> Fin Variables

	private String valUrl, txtValorToken, valIdCentro;

	// PROVISIONALES
	private String token, nombre, apellidos, loginChat, passChat, foto;
	private int idMonitor, idCentro;
	private String centro;
	// -->> FIN PROVISIONALES

	private Locale locale;
	/**
	 * Raw list filled with ModelLogin objects in procesarDatosPeticion and handed to
	 * ListadoCentros as a parcelable extra.
	 */
	private ArrayList listDatosMonitor;
	
	private boolean controlAcceso = false;

	/**
	 * The same tag is used when the login request is queued and when onStop and onDestroy cancel
	 * it, so all three places must use this one string.
	 */
	private String tareaGetMenu = "tareaGetMenu"; // Utilizada para cancelar la tarea
	/**
	 * Captured on click and read later by tareaConsultaLogin, so the request sends the values as
	 * they were at click time.
	 */
	private String valEditTextEmail;
	private String valEditTextContrasena;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 0 =
		// WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
		// 1 =
		// WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
		// 2 =
		// WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
		// 3 =
		// WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
		// 4 =
		// WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
		// 5 =
		// WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(3);

		setContentView(R.layout.activity_login);

		try {
			// -->> Obtenemos el idioma del dispositivo y ajustamos la
			// configuración de la APP

			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			// Each comparison is against the language's name as getDisplayLanguage renders it (for
			// example español on a Spanish device), and it is case-sensitive.
			String idioma = Locale.getDefault().getDisplayLanguage();

			if (idioma.equals("español")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("es");
				Locale.setDefault(locale);
				conf.locale = locale;
				// Updating the base context's resources makes strings looked up after this point,
				// such as the login URL and the toasts, resolve in the chosen locale.
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("English")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("en");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("Deutsch")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("de");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("français")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("fr");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("português")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				// Portuguese and Italian get two-letter countries here, while Catalan, Galician
				// and Basque below pass "ESP" as the country.
				locale = new Locale("pt", "PT");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("català")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("ca", "ESP");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("galego")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("gl", "ESP");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("euskara")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("eu", "ESP");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else if (idioma.equals("italiano")) {
				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale("it", "IT");
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			} else {
				// IDIOMA NO CONTEMPLADO: POR DEFECTO ESPAÑOL
				String idiomaSelect = null;
				String paisSelect = null;

				// ESPAÑOL
				if (Locale.getDefault().getDisplayLanguage()
						.equals("español")) {
					idiomaSelect = "es";
					paisSelect = "ESP";
				}
				// INGLÉS
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("English")) {
					idiomaSelect = "en";
					paisSelect = "EN";
				}
				// ALEMÁN
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("Deutsch")) {
					idiomaSelect = "de";
					paisSelect = "DE";
				}
				// FRANCÉS
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("français")) {
					idiomaSelect = "fr";
					paisSelect = "FR";
				}
				// PORTUGUÉS
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("português")) {
					idiomaSelect = "pt";
					paisSelect = "PT";
				}
				// CATALÁN
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("català")) {
					idiomaSelect = "ca";
					paisSelect = "ESP";
				}
				// GALLEGO
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("galego")) {
					idiomaSelect = "gl";
					paisSelect = "ESP";
				}
				// VASCUENCE
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("euskara")) {
					idiomaSelect = "eu";
					paisSelect = "ESP";
				}
				// ITALIANO
				else if (Locale.getDefault().getDisplayLanguage()
						.equals("italiano")) {
					idiomaSelect = "it";
					paisSelect = "IT";
				} else {
					idiomaSelect = "es";
					paisSelect = "ESP";
				}

				Configuration conf = getBaseContext().getResources()
						.getConfiguration();
				locale = new Locale(idiomaSelect, paisSelect);
				Locale.setDefault(locale);
				conf.locale = locale;
				getBaseContext().getResources().updateConfiguration(conf, dm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Empties the cache of the application-wide Volley queue before any login request is sent;
		// a failure here is swallowed so the screen still loads.
		try {
			// Limpiamos la cache del sistema
			ApplicationSingleton.getInstance().getRequestQueue().getCache()
					.clear();
		} catch (Exception e) {
			e.getStackTrace();
		}

		// -->> CREAR OBJETOS VISTA
		btn_Entrar_Login = (Button) findViewById(R.id.btn_Entrar_Login);
		Funciones.setFont(this.getApplicationContext(), btn_Entrar_Login);

		editText_Email = (EditText) findViewById(R.id.editText_Email);
		editText_Contrasena = (EditText) findViewById(R.id.editText_Contrasena);

		// -->> FIN CREAR OBJETOS VISTA

		// -->> ENLAZAR TEXTVIEW OLVIDO CONTRASEÑA (SUBRAYADO)
		content = new SpannableString(getResources().getString(
				R.string.txt_btn_olvido_password));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		// -->> FIN ENLAZAR

		// -->> MANEJADOR CLICK SOBRE BOTON --> Entrar APP
		btn_Entrar_Login.setOnClickListener(new View.OnClickListener() {
			// Checks the email first and then the password, each with its own toast
			// (msg_exception8 for the email, msg_exception10 for the password); only when both
			// have text is the request started.
			@Override
			public void onClick(View v) {
				// -->> COMPROBAR CAMPOS EMAIL Y CONTRASEÑA CON TEXTO
				// CORRESPONDIENTE
				if (editText_Email.getText().length() != 0
						&& editText_Email.getText().toString() != "") {
					if (editText_Contrasena.getText().length() != 0
							&& editText_Contrasena.getText().toString() != "") {

						// -->> Capturamos los valores editText a una variable
						valEditTextEmail = editText_Email.getText().toString();
						// The password is lowercased, so "AbC1" and "abc1" produce the same pin;
						// the email keeps its case.
						valEditTextContrasena = editText_Contrasena.getText()
								.toString().toLowerCase();

						// -->> TAREA CONSULTA LOGIN

						valUrl = (getResources().getString(
								R.string.url_tareaConsultaLogin))
								+ "?idApp="
								+ (getResources().getString(R.string.id_app));

						// The URL is url_tareaConsultaLogin followed by ?idApp= and id_app; for
						// example, a base of "X" and an id of "7" give "X?idApp=7".
						tareaConsultaLogin(valUrl);
					} else {
						Toast.makeText(Login.this,
								getResources().getString(R.string.msg_exception10),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Login.this,
							getResources().getString(R.string.msg_exception8),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// -->> FIN MANEJADOR

	}

	/**
	 * The reply is wrapped twice. Field d of the outer object is a JSON string holding d and
	 * Result, and that inner d is again a JSON string holding the Monitor array. Results 50 and 0
	 * open ListadoCentros, any other code shows msg_exception1, and any parse failure (a missing
	 * key or invalid inner JSON) shows msg_exception3.
	 */
	private void procesarDatosPeticion(JSONObject obj) {
		JSONObject jsObjD;
		try {

			String valD = obj.getString("d");

			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");

			// -->> SI LA CONSULTA ES CORRECTA
			if (result.equals("50") || result.equals("0")) {

				loginStatus = true;
				jsObjD = new JSONObject(d);
				JSONArray jsonArraySocio = jsObjD.getJSONArray("Monitor");

				listDatosMonitor = new ArrayList<ModelLogin>();

				// Each Monitor entry becomes one ModelLogin; an empty array still opens
				// ListadoCentros, with an empty list.
				for (int i = 0; i < jsonArraySocio.length(); i++) {
					JSONObject jsObj = jsonArraySocio.getJSONObject(i);

					// -->> Creamos objeto "ModelLogin"
					ModelLogin ml = new ModelLogin(jsObj);

					listDatosMonitor.add(ml);

				}

				// -->> Lanzamos la activity "ListadoCentros"
				try {
					Intent intent = new Intent(Login.this,
							com.Zaltalin.TgTablet.Login.ListadoCentros.class);

					// ListadoCentros must read the same key, ListaDatosMonitor. Writing the extra
					// relies on each ModelLogin being Parcelable.
					intent.putParcelableArrayListExtra("ListaDatosMonitor",
							(ArrayList) listDatosMonitor);

					startActivity(intent);
					// finish is not called, so Login stays on the back stack under ListadoCentros.
					overridePendingTransition(R.anim.left_in, R.anim.left_out);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// -->> MOSTRAR MENSAJE ERROR LOGIN
				loginStatus = false;
				Toast.makeText(Login.this,
						getResources().getText(R.string.msg_exception1),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(Login.this,
					getResources().getText(R.string.msg_exception3),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Token defaults to an empty string and IdCentro to 0 (sent as "0") when nothing is stored;
	 * getHeaders reads both fields when Volley sends the request.
	 */
	private void tareaConsultaLogin(String valUrl) {
		try {
			SharedPreferences prefs = Login.this.getSharedPreferences(
					"DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			
			// -->> CONECTAMOS CON SERVICIO WEB
			JSONObject params = new JSONObject();
			params.put("Apodo", valEditTextEmail);
			// Pin is the lowercased password passed through ClaveSegura.md5, and Apodo is the
			// email field as typed.
			params.put("Pin", ClaveSegura.md5(valEditTextContrasena));

			
			// The modal must exist before queueing, because both listeners dismiss the static
			// ModalCargandoGenerico.pd before doing anything else.
			ModalCargandoGenerico.modalCargandoActivity(this);
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(
					Request.Method.POST, valUrl, params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject obj) {
							ModalCargandoGenerico.pd.dismiss();
							procesarDatosPeticion(obj);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							ModalCargandoGenerico.pd.dismiss();
							error(error);
						}
					}) {
				

				/**
				 * Passing some request headers
				 * */
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					// Every login request carries the stored token, the centre id and the fixed
					// origin "tgtablet".
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}

			};

			// set timeout
			int socketTimeout = 60000;// 60 segundos
			// With a 60000 ms timeout, 1 retry and a multiplier of 1.0, Volley's
			// DefaultRetryPolicy raises the timeout by itself on the retry (60 s to 120 s), so an
			// unanswered request can keep the modal up for about three minutes.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					1,
					1.0F);
			jsonObjReq.setRetryPolicy(policy);

						
			// The tag lets onStop and onDestroy cancel this request, and once it is cancelled
			// neither listener runs.
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,
					tareaGetMenu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void error(VolleyError error) {

	}

	/**
	 * Relaunches this activity with its current intent: it finishes and then starts again, and the
	 * zero transitions and the NO_ANIMATION flag suppress the exit and enter animations.
	 */
	public void restartActivity() {
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();

		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	// ***** MÉTODOS PARA CANCELAR PETICIÓN *****

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Cancels the login request when the screen stops, so a late reply is not processed
			// after the user has left.
			ApplicationSingleton.getInstance().cancelPendingRequests(
					tareaGetMenu);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(
					tareaGetMenu);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// **********************************

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes getIntent, which restartActivity uses, return the latest
		// one instead of the intent that first created the activity.
		setIntent(intent);
	}
}
