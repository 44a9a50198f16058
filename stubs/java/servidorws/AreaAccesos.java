package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * get_accesos: los accesos del centro de la sesión (tabla accesos), del más reciente al más
 * antiguo, cada uno con los datos del socio (tabla socios; la foto como URL completa de este
 * servidor) y de su monitor (tabla monitores), y los monitores del centro.
 */
public class AreaAccesos implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("get_accesos", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idCentro = p.idCentro();
				List<JSONObject> filas = new ArrayList<JSONObject>();
				JSONArray tabla = p.estado.tabla("accesos");
				for (int i = 0; i < tabla.length(); i++) {
					JSONObject a = tabla.getJSONObject(i);
					JSONObject s = p.estado.buscar("socios", "Id", a.opt("IdSocio"));
					if (a.optInt("IdCentro") != idCentro || s == null) {
						continue;
					}
					JSONObject m = p.estado.buscar("monitores", "Id", s.opt("IdMonitor"));
					JSONObject r = new JSONObject();
					r.put("idSocio", s.optString("Id"));
					r.put("nombre", s.optString("Nombre") + " " + s.optString("Apellidos"));
					r.put("tipoAcceso", a.optString("TipoAcceso"));
					r.put("email", s.optString("Email"));
					for (String k : new String[] { "y", "m", "d", "hh", "mm", "ss" }) {
						r.put(k, a.optString(k));
					}
					r.put("foto", ServidorWS.urlFoto("socios/" + s.optString("Id") + ".png"));
					r.put("ColorDia", s.optString("ColorDia"));
					for (String k : new String[] { "Dias", "UltimaBascula", "tieneRutina", "UltimoEmail", "UltimaEntrevista" }) {
						r.put(k, "");
					}
					r.put("IdMonitor", m == null ? "0" : m.optString("Id"));
					r.put("MonitorNombre", m == null ? "" : m.optString("Nombre") + " " + m.optString("Apellidos"));
					filas.add(r);
				}
				Collections.sort(filas, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return momento(b).compareTo(momento(a));
					}
				});

				JSONArray monitores = AreaClases.monitoresDelCentro(p.estado, idCentro, "Id", "NombreMonitor");
				return Respuesta.ok(new JSONObject().put("Accesos", new JSONArray(filas)).put("Monitores", monitores));
			}
		});
	}

	private static String momento(JSONObject a) {
		return String.format("%04d%02d%02d%02d%02d%02d", a.optInt("y"), a.optInt("m"), a.optInt("d"), a.optInt("hh"),
				a.optInt("mm"), a.optInt("ss"));
	}
}
