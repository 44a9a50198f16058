package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Aforos de las salas del centro de la sesión por fecha y hora.
 * tareaConsultarAforoClases: salas (tabla salas), apertura y cierre (tabla aperturas: horas Min y
 * Max; en sus fechas Cerrado, Result "5") y las asistencias de esa fecha (tabla aforos).
 * tareaModificarNumeroAforos: guarda el número de personas de cada sala y hora en esa fecha.
 * La fecha llega como "dd / MM / yyyy" o "yyyy / MM / dd".
 */
public class AreaAforos implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("tareaConsultarAforoClases", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idCentro = p.idCentro();
				String fecha = fecha(p.param("Fecha"));
				JSONObject apertura = p.estado.buscar("aperturas", "IdCentro", idCentro);
				if (fecha == null) {
					return Respuesta.asmx("1", "");
				}
				if (apertura == null || apertura.getJSONArray("Cerrado").toString().contains("\"" + fecha + "\"")) {
					return Respuesta.asmx("5", "");
				}
				JSONArray salas = new JSONArray();
				JSONArray asistencia = new JSONArray();
				JSONArray tabla = p.estado.tabla("salas");
				for (int i = 0; i < tabla.length(); i++) {
					JSONObject s = tabla.getJSONObject(i);
					if (s.optInt("IdCentro") == idCentro) {
						salas.put(new JSONObject().put("IdSala", s.getInt("IdSala")).put("Sala", s.getString("Sala")));
					}
				}
				JSONArray aforos = p.estado.tabla("aforos");
				for (int i = 0; i < aforos.length(); i++) {
					JSONObject a = aforos.getJSONObject(i);
					JSONObject s = p.estado.buscar("salas", "IdSala", a.opt("IdSala"));
					if (fecha.equals(a.optString("Fecha")) && s != null && s.optInt("IdCentro") == idCentro) {
						asistencia.put(new JSONObject().put("IdAsignada", a.getInt("IdAsignada")).put("IdSala", a.getInt("IdSala"))
								.put("Fecha", fecha).put("Asistencia", a.getInt("Asistencia"))
								.put("Hora", String.format("%02d:00", a.getInt("H"))).put("H", a.getInt("H")));
					}
				}
				JSONArray aperturaCierre = new JSONArray().put(new JSONObject().put("Min", apertura.getInt("Min"))
						.put("Max", apertura.getInt("Max")));
				return Respuesta.ok(new JSONObject().put("Salas", salas).put("AperturaCierre", aperturaCierre)
						.put("Asistencia", asistencia));
			}
		});

		metodos.put("tareaModificarNumeroAforos", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idCentro = p.idCentro();
				String fecha = fecha(p.param("Fecha"));
				JSONArray asistencias = p.cuerpo.optJSONArray("Asistencias");
				if (fecha == null || asistencias == null) {
					return Respuesta.asmx("1", "");
				}
				// Se comprueba todo antes de guardar nada: sala del centro, número entero y hora
				for (int i = 0; i < asistencias.length(); i++) {
					JSONObject sala = p.estado.buscar("salas", "IdSala", asistencias.getJSONObject(i).opt("IdSala"));
					JSONArray horas = asistencias.getJSONObject(i).optJSONArray("Asistencia");
					if (sala == null || sala.optInt("IdCentro") != idCentro || horas == null) {
						return Respuesta.asmx("1", "");
					}
					for (int j = 0; j < horas.length(); j++) {
						if (!(horas.getJSONObject(j).opt("Asistencia") instanceof Integer) || horas.getJSONObject(j).getInt("Asistencia") < 0
								|| !(horas.getJSONObject(j).opt("Hora") instanceof Integer)) {
							return Respuesta.asmx("1", "");
						}
					}
				}
				for (int i = 0; i < asistencias.length(); i++) {
					int idSala = asistencias.getJSONObject(i).getInt("IdSala");
					JSONArray horas = asistencias.getJSONObject(i).getJSONArray("Asistencia");
					for (int j = 0; j < horas.length(); j++) {
						guardar(p.estado, idSala, fecha, horas.getJSONObject(j).getInt("Hora"), horas.getJSONObject(j).getInt("Asistencia"));
					}
				}
				return Respuesta.ok("");
			}
		});
	}

	// El aforo de esa sala, fecha y hora se sustituye; si no lo había, se añade
	private static void guardar(Estado estado, int idSala, String fecha, int h, int asistencia) throws Exception {
		JSONArray aforos = estado.tabla("aforos");
		for (int i = 0; i < aforos.length(); i++) {
			JSONObject a = aforos.getJSONObject(i);
			if (a.getInt("IdSala") == idSala && a.getString("Fecha").equals(fecha) && a.getInt("H") == h) {
				a.put("Asistencia", asistencia);
				return;
			}
		}
		aforos.put(new JSONObject().put("IdAsignada", estado.nuevoId("aforos", "IdAsignada")).put("IdSala", idSala)
				.put("Fecha", fecha).put("H", h).put("Asistencia", asistencia));
	}

	/** "dd / MM / yyyy" o "yyyy / MM / dd" como "yyyy-MM-dd"; null si no es una fecha. */
	static String fecha(String texto) {
		String[] p = texto == null ? new String[0] : texto.split("/");
		if (p.length != 3) {
			return null;
		}
		try {
			int[] n = { Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()) };
			return p[0].trim().length() == 4 ? String.format("%04d-%02d-%02d", n[0], n[1], n[2])
					: String.format("%04d-%02d-%02d", n[2], n[1], n[0]);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
