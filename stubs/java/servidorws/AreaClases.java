package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Map;

/**
 * Validación de clases (sustituto del servicio). Las clases programadas de cada centro
 * (stubs/data/clases.json: día de la semana, horas, actividad, sala, aforo, monitor) guardan su
 * validación: impartida o anulada, asistentes, observaciones, quién la impartió, causa de
 * anulación y quién validó. Las causas de anulación vienen de anulaciones.json.
 * - tareaConsultaCalendarioClases (?yi=&mi=&di= del lunes): las clases de la semana con su estado,
 *   los monitores del centro y las causas de anulación.
 * - tareaValidacionClases ({"Validacion":{...}}): guarda la validación; Result "1" si la clase no
 *   es del centro, "2" si una clase impartida no trae un número de asistentes o una anulada no
 *   trae causa.
 */
public class AreaClases implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("tareaConsultaCalendarioClases", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idCentro = p.idCentro();
				Calendar lunes = Calendar.getInstance();
				lunes.clear();
				lunes.set(p.paramInt("yi", 0), p.paramInt("mi", 1) - 1, p.paramInt("di", 1));

				JSONArray programacion = new JSONArray();
				JSONArray clases = p.estado.tabla("clases");
				for (int i = 0; i < clases.length(); i++) {
					JSONObject c = clases.getJSONObject(i);
					if (c.getInt("IdCentro") == idCentro) {
						programacion.put(entrada(p.estado, c, lunes));
					}
				}
				JSONArray anulaciones = new JSONArray();
				JSONArray causas = p.estado.tabla("anulaciones");
				for (int i = 0; i < causas.length(); i++) {
					JSONObject a = causas.getJSONObject(i);
					anulaciones.put(new JSONObject().put("Id", a.get("Id")).put("Anulacion", a.get("Anulacion")));
				}
				return Respuesta.ok(new JSONObject().put("Programacion", programacion)
						.put("Monitores", monitoresDelCentro(p.estado, idCentro, "IdMonitor", "Nombre"))
						.put("Anulaciones", anulaciones));
			}
		});

		metodos.put("tareaValidacionClases", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject sesion = p.sesion();
				JSONObject v = p.cuerpo.optJSONObject("Validacion");
				JSONObject c = v == null ? null : p.estado.buscar("clases", "IdProgramacion", v.optString("IdProgramacion"));
				if (c == null || c.getInt("IdCentro") != p.idCentro()) {
					return Respuesta.asmx("1", "");
				}
				boolean impartida = "true".equals(v.optString("Impartida"));
				if (impartida ? !v.optString("Asistentes").matches("\\d+") : !v.has("IdCausaAnulacion")) {
					return Respuesta.asmx("2", "");
				}
				JSONObject imparte = impartida ? p.estado.buscar("monitores", "Id", v.optString("IdMonitorImparte")) : null;
				c.put("Impartida", impartida ? "true" : "false");
				c.put("Validada", "true");
				c.put("Asistentes", v.optString("Asistentes"));
				c.put("Observaciones", v.optString("Observaciones"));
				c.put("IdCausaAnulacion", impartida ? JSONObject.NULL : v.opt("IdCausaAnulacion"));
				c.put("IdMonitorImparteClase", imparte == null ? JSONObject.NULL : imparte.get("Id"));
				c.put("MonitorImparte", imparte == null ? "" : nombre(imparte));
				c.put("FotoMI", imparte == null ? "" : imparte.getString("Foto"));
				c.put("IdMonitorValidacion", sesion.get("Id"));
				c.put("MonitorValidacion", sesion.getString("Nombre") + " " + sesion.getString("Apellidos"));
				c.put("FotoMV", sesion.getString("Foto"));
				return Respuesta.ok("");
			}
		});
	}

	/** Una clase como la lee Model_Programacion_WS: sus datos, su estado y su fecha en esa semana. */
	private static JSONObject entrada(Estado estado, JSONObject c, Calendar lunes) throws Exception {
		JSONObject e = new JSONObject();
		for (String k : new String[] { "IdProgramacion", "IdHorario", "IdActividad", "Actividad", "Sala", "Dia", "H", "Mi", "hF",
				"MiF", "Aforo", "Target", "IdMonitor", "ColorCuadrante" }) {
			e.put(k, c.get(k));
		}
		e.put("FotoAct", ServidorWS.urlFoto(c.getString("FotoAct")));
		e.put("HEntrada", c.get("H")).put("MEntrada", c.get("Mi")).put("HSalida", c.get("hF")).put("MSalida", c.get("MiF"));
		JSONObject m = estado.buscar("monitores", "Id", c.get("IdMonitor"));
		e.put("Monitor", nombre(m)).put("FotoM", m.getString("Foto"));
		Calendar f = (Calendar) lunes.clone();
		f.add(Calendar.DAY_OF_MONTH, c.getInt("Dia") - 1);
		e.put("d", f.get(Calendar.DAY_OF_MONTH)).put("m", f.get(Calendar.MONTH) + 1).put("y", f.get(Calendar.YEAR));
		// Estado de la validación (sin validar: se da por impartida, sin asistentes)
		e.put("Impartida", c.optString("Impartida", "true")).put("Validada", c.optString("Validada", "false"));
		e.put("Asistentes", c.optString("Asistentes", "")).put("Observaciones", c.optString("Observaciones", ""));
		e.put("IdCausaAnulacion", c.has("IdCausaAnulacion") ? c.get("IdCausaAnulacion") : JSONObject.NULL);
		e.put("IdMonitorImparteClase", c.has("IdMonitorImparteClase") ? c.get("IdMonitorImparteClase") : JSONObject.NULL);
		e.put("MonitorImparte", c.optString("MonitorImparte", "")).put("FotoMI", c.optString("FotoMI", ""));
		e.put("IdMonitorValidacion", c.has("IdMonitorValidacion") ? c.get("IdMonitorValidacion") : JSONObject.NULL);
		e.put("MonitorValidacion", c.optString("MonitorValidacion", "")).put("FotoMV", c.optString("FotoMV", ""));
		return e;
	}

	/** Los monitores que trabajan en el centro, con las claves de id y nombre que se pidan. */
	static JSONArray monitoresDelCentro(Estado estado, int idCentro, String claveId, String claveNombre) throws Exception {
		JSONArray lista = new JSONArray();
		JSONArray monitores = estado.tabla("monitores");
		for (int i = 0; i < monitores.length(); i++) {
			JSONObject m = monitores.getJSONObject(i);
			JSONArray centros = m.getJSONArray("Centros");
			for (int j = 0; j < centros.length(); j++) {
				if (centros.getJSONObject(j).getInt("IdCentro") == idCentro) {
					lista.put(new JSONObject().put(claveId, m.get("Id")).put(claveNombre, nombre(m)));
				}
			}
		}
		return lista;
	}

	static String nombre(JSONObject monitor) throws Exception {
		return monitor.getString("Nombre") + " " + monitor.getString("Apellidos");
	}
}
