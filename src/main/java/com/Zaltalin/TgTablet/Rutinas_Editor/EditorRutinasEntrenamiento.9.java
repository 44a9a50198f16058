package com.Zaltalin.TgTablet.Rutinas_Editor;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayInfoRutinaWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.commonsware.cwac.tlv.TouchListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor for a training routine whose exercises are split into six day lists. Tapping an exercise
 * opens its configuration together with every exercise selected on any day.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {
	/**
	 * Static, so it outlives this instance; the member save reads its items to decide what to
	 * send.
	 */
	public static ArrayList arrayEjerciciosRutina;
	/**
	 * Static flag set true whenever a member routine save starts.
	 */
	public static boolean removerCache = false;
	/** miscelaneaos */
	private String result, valIdCentro, token, valUrl;
	private int idParteEntreno, idCentro;
	private String descripcionRutina = "";
	/** array */
	private ArrayList arrayEjerciciosGuardar;
	/** arrayEjercicios Resumen */
	public ArrayList arrayEjerciciosDia1, arrayEjerciciosDia2, arrayEjerciciosDia3, arrayEjerciciosDia4,
			arrayEjerciciosDia5, arrayEjerciciosDia6;
	/** ListLayout */
	private TouchListView list_ejercicios_dia_4, list_ejercicios_dia_5, list_ejercicios_dia_6;
	/** Some flags */
	private boolean loginStatus = false;
	/** TAGs */
	private String tareaGuardarRutinaSocioo = "tareaGuardarRutinaSocioo";

	/**
	 * listener para Layout DIA 4
	 */
	private void listenerListadorDia4() {
		// Days 5 and 6 use identical handlers that differ only in the list they read.
		list_ejercicios_dia_4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					// Adapter items must be ArrayRutinaEjercicios; any other type throws, and the
					// catch turns the tap into a no-op.
					ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios)
							list_ejercicios_dia_4.getAdapter().getItem(position);

					Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);

					ArrayList listEjerciciosModificar = new ArrayList();

					listEjerciciosModificar.clear();

					// Collects the selected exercises from all six days, day 1 first, each day in
					// list order. If any day list is null, the exception is caught below and
					// nothing opens.
					for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {

						ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);

						if(itemDia1.isSelected())
						{
							listEjerciciosModificar.add(itemDia1);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {

						ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);

						if(itemDia2.isSelected())
						{
							listEjerciciosModificar.add(itemDia2);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {

						ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);

						if(itemDia3.isSelected())
						{
							listEjerciciosModificar.add(itemDia3);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {

						ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);

						if(itemDia4.isSelected())
						{
							listEjerciciosModificar.add(itemDia4);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {

						ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);

						if(itemDia5.isSelected())
						{
							listEjerciciosModificar.add(itemDia5);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {

						ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);

						if(itemDia6.isSelected())
						{
							listEjerciciosModificar.add(itemDia6);
						}
					}

					// The tapped row travels as a JSON string, while the selections travel as a
					// parcelable list, so every collected item must be Parcelable for the extra to
					// be written.
					Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
					String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);
					intent.putExtra("ObjetoEjercicioMod", (String) representacionEjercicioMod);

					intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

					startActivity(intent);
					// Must follow startActivity so the slide animations apply to this transition.
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * listener para Layout DIA 5
	 */
	private void listenerListadorDia5() {
		list_ejercicios_dia_5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios)
							list_ejercicios_dia_5.getAdapter().getItem(position);

					Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);

					ArrayList listEjerciciosModificar = new ArrayList();

					listEjerciciosModificar.clear();

					for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {

						ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);

						if(itemDia1.isSelected())
						{
							listEjerciciosModificar.add(itemDia1);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {

						ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);

						if(itemDia2.isSelected())
						{
							listEjerciciosModificar.add(itemDia2);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {

						ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);

						if(itemDia3.isSelected())
						{
							listEjerciciosModificar.add(itemDia3);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {

						ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);

						if(itemDia4.isSelected())
						{
							listEjerciciosModificar.add(itemDia4);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {

						ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);

						if(itemDia5.isSelected())
						{
							listEjerciciosModificar.add(itemDia5);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {

						ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);

						if(itemDia6.isSelected())
						{
							listEjerciciosModificar.add(itemDia6);
						}
					}

					Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
					String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);
					intent.putExtra("ObjetoEjercicioMod", (String) representacionEjercicioMod);

					intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

					startActivity(intent);
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * listener para Layout DIA 6
	 */
	private void listenerListadorDia6() {
		list_ejercicios_dia_6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios)
							list_ejercicios_dia_6.getAdapter().getItem(position);

					Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);

					ArrayList listEjerciciosModificar = new ArrayList();

					listEjerciciosModificar.clear();

					for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {

						ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);

						if(itemDia1.isSelected())
						{
							listEjerciciosModificar.add(itemDia1);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {

						ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);

						if(itemDia2.isSelected())
						{
							listEjerciciosModificar.add(itemDia2);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {

						ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);

						if(itemDia3.isSelected())
						{
							listEjerciciosModificar.add(itemDia3);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {

						ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);

						if(itemDia4.isSelected())
						{
							listEjerciciosModificar.add(itemDia4);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {

						ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);

						if(itemDia5.isSelected())
						{
							listEjerciciosModificar.add(itemDia5);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {

						ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);

						if(itemDia6.isSelected())
						{
							listEjerciciosModificar.add(itemDia6);
						}
					}

					Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
					String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);
					intent.putExtra("ObjetoEjercicioMod", (String) representacionEjercicioMod);

					intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

					startActivity(intent);
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Procesa respuesta al guardar Rutina Socio
	 *
	 * @param obj
	 */
	private void procesarTareaGuardarRutinaSocio(JSONObject obj) {
		try {
			// The response carries a JSON string under "d" that must be parsed a second time.
			// Result "0" means success. A missing key throws JSONException and falls into the
			// catch, which shows the error message.
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			jsonObject.getString("d");
			result = jsonObject.getString("Result");

			// Hide ProgressBar
			ModalCargandoGenerico.pd.dismiss();

			if (result.equals("0")) {

				// status login
				loginStatus = true;

			} else {

				// status login
				loginStatus = false;

				// The message depends on whether anything was queued to send: an empty save list
				// shows msg_exeception7, otherwise msg_exception2. The catch block below applies
				// the same rule.
				if (arrayEjerciciosGuardar.isEmpty()) {
					Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e) {
			e.getStackTrace();
			if (arrayEjerciciosGuardar.isEmpty()) {
				Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Tarea que envia parametros al webservice para guardar la rutina de un socio
	 *
	 * @param url
	 * @param valIdRutina
	 * @param valDescripcionRutina
	 * @param valIdObjetivo
	 * @param valIdSocio
	 */
	private void tareaGuardarRutinaSocio(String url, String valIdRutina, String valDescripcionRutina,
										 String valIdObjetivo, String valIdSocio) {
		try {

			// Set before the request is built, so it stays true even if the save later fails.
			removerCache = true;

			// preferences
			SharedPreferences pref = getSharedPreferences("DatosConexionUsuario", MODE_PRIVATE);
			// When no session is stored, the token defaults to "" and the centre to 0, and both
			// are still sent as headers.
			token = pref.getString("Token", "");
			idCentro = pref.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			// JsonObject
			JSONObject params = new JSONObject();

			params.put("IdRutina", valIdRutina);
			// A null description is sent as an empty string, so the key is always present.
			if (valDescripcionRutina == null) {
				params.put("Descripcion_Rutina", "");
			} else {
				params.put("Descripcion_Rutina", valDescripcionRutina);
			}
			params.put("IdObjetivo", valIdObjetivo);
			params.put("IdSocio", valIdSocio);

			// JsonArray ejercicios
			try {

				// Only items whose Modificado or Borrar is exactly 1 are sent, and both must be
				// non-null. A non-numeric value throws, which ends this loop early; items added
				// before it are still sent.
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {

					ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);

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
							String sustituir = "0";
							String ritmo = item.getRitmo();

							// Entries are appended and the list is not emptied here, so it also
							// keeps whatever it already held. Sustituir is always "0" for copied
							// items.
							arrayEjerciciosGuardar.add(new ArrayRutinaEjercicios(idEjercicio, idTipoEntreno,
									isCircuito, idParteEntreno, idEjecucionEjercicio, numeroSeries,
									numeroRepeticiones, duracion, distancia, descanso, orden, peso, pesoKg,
									vueltasCircuito, fcObjetivo, numeroSemana, numeroDia, observaciones,
									idAsignada, borrar, sustituir, ritmo));
						}
					}
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			JSONArray jsArrayEjercicios = new JSONArray();

			// Keys are sent exactly as written, including "FcObjectivo"; renaming one changes what
			// the service receives.
			for (int i = 0; i < arrayEjerciciosGuardar.size(); i++) {

				ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosGuardar.get(i);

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

			// Show ProgressBar
			ModalCargandoGenerico.modalCargandoActivityStop(EditorRutinasEntrenamiento.this);

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
					valUrl,
					params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// Hide ProgressBar
							ModalCargandoGenerico.pd.dismiss();

							procesarTareaGuardarRutinaSocio(response);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Hide ProgressBar
							ModalCargandoGenerico.pd.dismiss();
						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// Built on every attempt, including the retry, from the token and centre read
					// when the save started.
					HashMap<String, String> headers = new HashMap<String, String>();

					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");

					return headers;
				}
			};

			// Volley grows the timeout by the backoff on each retry: the first try waits 60 s and
			// the one retry waits 60 + 60 × 1.0 = 120 s, so a save can take about 3 minutes before
			// the error listener runs.
			int socketTimeout = 60000; // 60 segundos de timeout
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
			jsonObjReq.setRetryPolicy(policy);
			// The tag groups save requests in the shared queue, so they can be found or cancelled
			// as a set.
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGuardarRutinaSocioo);

		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Procesamos el JsonArray con la información de la rutina y devolvemos su descripción
	 *
	 * @param jsArrayDatos
	 */
	private String procesarArrayInfoRutina(JSONArray jsArrayDatos) throws JSONException {

		// Each element overwrites the description, so the last one wins. An empty array returns
		// the field unchanged, which is "" until something sets it.
		for (int i = 0; i < jsArrayDatos.length(); i++) {
			JSONObject json = (JSONObject) jsArrayDatos.get(i);
			ArrayInfoRutinaWS item = new ArrayInfoRutinaWS(json, "M\u00c1S OPCIONES (EDITOR RUTINAS)");

			descripcionRutina = item.getDescripcion();
		}

		return descripcionRutina;
	}

	/**
	 * Procesa respuesta al guardar Rutina Plantilla
	 *
	 * @param obj
	 */
	private void procesarTareaGuardarRutinaPlantilla(JSONObject obj) {
		// Same response envelope as the member save, but a single message covers both a non-zero
		// Result and a parse failure.
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			jsonObject.getString("d");
			result = jsonObject.getString("Result");

			// Hide ProgressBar
			ModalCargandoGenerico.pd.dismiss();

			if (result.equals("0")) {

				// status login
				loginStatus = true;

			} else {

				// status login
				loginStatus = false;
				Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
		}
	}

}
