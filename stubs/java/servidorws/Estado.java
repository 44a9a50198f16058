package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Estado del servidor de pruebas: una tabla (lista de objetos JSON) por colección, cargada la
 * primera vez desde stubs/data/NOMBRE.json y modificada después por las peticiones.
 */
public class Estado {

	private final Map<String, JSONArray> tablas = new HashMap<String, JSONArray>();

	public synchronized JSONArray tabla(String nombre) {
		JSONArray t = tablas.get(nombre);
		if (t == null) {
			t = leerSemilla(nombre);
			tablas.put(nombre, t);
		}
		return t;
	}

	private static JSONArray leerSemilla(String nombre) {
		try (InputStream in = Estado.class.getClassLoader().getResourceAsStream("stubs/" + nombre + ".json")) {
			if (in == null) {
				return new JSONArray();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new JSONArray(out.toString("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("semilla " + nombre, e);
		}
	}

	/** Primer objeto de la tabla cuyo campo vale lo mismo que valor (comparado como texto). */
	public JSONObject buscar(String tabla, String campo, Object valor) {
		JSONArray t = tabla(tabla);
		for (int i = 0; i < t.length(); i++) {
			JSONObject o = t.optJSONObject(i);
			if (o != null && String.valueOf(valor).equals(o.optString(campo))) {
				return o;
			}
		}
		return null;
	}

	/** Un id libre para la tabla: el mayor del campo más uno. */
	public int nuevoId(String tabla, String campo) {
		JSONArray t = tabla(tabla);
		int max = 0;
		for (int i = 0; i < t.length(); i++) {
			max = Math.max(max, t.optJSONObject(i).optInt(campo));
		}
		return max + 1;
	}

	/** Un id libre para una rutina o una plantilla: las dos tablas comparten los ids. */
	public int nuevoIdRutina() {
		return Math.max(nuevoId("rutinas", "IdRutina"), nuevoId("plantillas", "IdRutina"));
	}

	/** La entrada de login (monitor en un centro) con ese token y centro, o null. */
	public JSONObject sesion(String token, String idCentro) {
		JSONArray monitores = tabla("monitores");
		for (int i = 0; i < monitores.length(); i++) {
			JSONArray centros = monitores.optJSONObject(i).optJSONArray("Centros");
			for (int j = 0; centros != null && j < centros.length(); j++) {
				JSONObject c = centros.optJSONObject(j);
				if (c.optString("Token").equals(token) && c.optString("IdCentro").equals(idCentro)) {
					return entradaLogin(monitores.optJSONObject(i), c);
				}
			}
		}
		return null;
	}

	/** Una entrada de "Monitor" tal como la devuelve el login: datos del monitor y del centro. */
	public static JSONObject entradaLogin(JSONObject monitor, JSONObject centro) {
		try {
			JSONObject e = new JSONObject();
			for (String k : new String[] { "Foto", "Foto1", "Nombre", "IdChat", "URLPersonal", "LoginChat", "PassChat",
					"Chat", "Apellidos", "Email", "Apodo", "Id", "Sexo", "BaseURL", "IdIdioma" }) {
				e.put(k, monitor.get(k));
			}
			for (String k : new String[] { "Centro", "Token", "IdCentro", "TiempoModalAcceso" }) {
				e.put(k, centro.get(k));
			}
			return e;
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
