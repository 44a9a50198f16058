/*
 * Builds one POST request: addParam and addParamObject collect fields into a single JSON object,
 * and executePost sends it with the session token and centre id read from the
 * "DatosConexionUsuario" preferences, then returns the response body as text. Since params is
 * never cleared, a later call to executePost sends every field added so far.
 */
package com.Zaltalin.TgTablet.LlamadasWS;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Llamada síncrona al servicio web (desde un hilo de fondo): envía los parámetros como objeto
 * JSON, con las cabeceras de sesión guardadas, y devuelve el cuerpo de la respuesta.
 */
public class RestClient {

	private final String url;
	private final Context context;
	private final JSONObject params = new JSONObject();

	public RestClient(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	/**
	 * A repeated name replaces the earlier value; if put throws a JSONException, it is printed and
	 * the parameter is left out.
	 */
	public void addParam(String nombre, String valor) {
		try {
			params.put(nombre, valor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addParamObject(String nombre, JSONObject valor) {
		try {
			params.put(nombre, valor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String executePost() throws Exception {
		SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setConnectTimeout(60000);
		con.setReadTimeout(60000);
		con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		con.setRequestProperty("X-token", prefs.getString("Token", ""));
		con.setRequestProperty("X-idcentro", String.valueOf(prefs.getInt("IdCentro", 0)));
		con.setRequestProperty("X-origen", "tgtablet");
		try {
			try (OutputStream out = con.getOutputStream()) {
				out.write(params.toString().getBytes("UTF-8"));
			}
			// Any status other than 200 throws, for example "HTTP 500", so callers only receive
			// bodies of successful responses.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + con.getResponseCode());
			}
			try (InputStream in = con.getInputStream()) {
				ByteArrayOutputStream datos = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				// Reads in 8 KB chunks until read returns -1 at the end of the stream.
				while ((n = in.read(buf)) > 0) {
					datos.write(buf, 0, n);
				}
				return datos.toString("UTF-8");
			}
		} finally {
			// Runs on success and on every exception, after the streams above have been closed.
			con.disconnect();
		}
	}
}
