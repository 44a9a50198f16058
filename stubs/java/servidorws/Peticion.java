package servidorws;

import org.json.JSONObject;

import java.util.Map;

/**
 * Una petición recibida por el servidor de pruebas: método del servicio (último tramo de la
 * ruta), parámetros de la URL, cuerpo JSON y cabeceras de sesión.
 */
public class Peticion {

	public final String metodo;
	public final Map<String, String> query;
	public final JSONObject cuerpo;
	public final String token;
	public final String idCentro;
	public final Estado estado;

	Peticion(String metodo, Map<String, String> query, JSONObject cuerpo, String token, String idCentro, Estado estado) {
		this.metodo = metodo;
		this.query = query;
		this.cuerpo = cuerpo;
		this.token = token;
		this.idCentro = idCentro;
		this.estado = estado;
	}

	/** La entrada de login (monitor y centro) de X-token y X-idcentro; si no hay ninguna, 401. */
	public JSONObject sesion() throws ErrorHttp {
		JSONObject s = estado.sesion(token, idCentro);
		if (s == null) {
			throw new ErrorHttp(401, "sesión no válida");
		}
		return s;
	}

	public int idMonitor() throws ErrorHttp {
		return sesion().optInt("Id");
	}

	public int idCentro() throws ErrorHttp {
		return sesion().optInt("IdCentro");
	}

	/** Parámetro del cuerpo, o de la URL si el cuerpo no lo trae. */
	public String param(String nombre) {
		if (cuerpo != null && cuerpo.has(nombre)) {
			return cuerpo.optString(nombre);
		}
		return query.get(nombre);
	}

	public int paramInt(String nombre, int porDefecto) {
		String v = param(nombre);
		try {
			return v == null || v.isEmpty() ? porDefecto : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return porDefecto;
		}
	}

	public static class ErrorHttp extends Exception {
		public final int codigo;

		public ErrorHttp(int codigo, String mensaje) {
			super(mensaje);
			this.codigo = codigo;
		}
	}
}
