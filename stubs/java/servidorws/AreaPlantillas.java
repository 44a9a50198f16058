package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Plantillas de rutinas del centro (tabla plantillas: semanas, días, fases y ejercicios, nombre,
 * objetivo y el empleado que la hizo): listado con objetivos, empleados y escala de Borg, carga
 * completa para el editor, borrado, asignación a socios (cada socio recibe una copia como rutina
 * en la tabla rutinas) e informe en PDF.
 */
public class AreaPlantillas implements Area {

	private static final String[] FASES = { "Calentamiento", "Principal", "Calma" };

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("tareaConsultaPlantillasRutinas", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int centro = p.idCentro();
				JSONArray rutinas = new JSONArray();
				Map<String, JSONObject> monitores = new TreeMap<String, JSONObject>();
				JSONArray t = p.estado.tabla("plantillas");
				for (int i = 0; i < t.length(); i++) {
					JSONObject pl = t.getJSONObject(i);
					if (pl.getInt("IdCentro") != centro) {
						continue;
					}
					JSONObject obj = objetivo(p.estado, pl);
					JSONObject r = new JSONObject();
					r.put("Editable", 1);
					r.put("Objetivo", obj.optString("Objetivo"));
					r.put("IdRutina", pl.getInt("IdRutina"));
					r.put("EscalBorg", obj.optString("EscalaBorg"));
					r.put("FechaCreacion", pl.getString("FechaCreacion"));
					r.put("Monitor", pl.getString("Monitor"));
					r.put("IdMonitor", pl.has("IdMonitor") ? pl.getString("IdMonitor") : JSONObject.NULL);
					r.put("Importada", 0);
					r.put("IdFamilia", obj.optInt("IdFamilia"));
					r.put("NumeroSemanas", pl.getJSONArray("Semanas").length());
					r.put("Descripcion", pl.getString("Descripcion"));
					r.put("IdEscalaBorg", obj.optString("IdEscalaBorg", "0"));
					r.put("IdObjetivo", pl.getString("IdObjetivo"));
					rutinas.put(r);
					if (pl.has("IdMonitor")) {
						monitores.put(pl.getString("IdMonitor"), new JSONObject().put("IdMonitor", pl.getString("IdMonitor"))
								.put("Nombre", pl.getString("Monitor")).put("Foto", ServidorWS.urlFoto("empleados/" + pl.getString("IdMonitor") + ".png")));
					}
				}
				Map<Integer, JSONObject> escala = new TreeMap<Integer, JSONObject>();
				JSONArray objetivos = objetivos(p.estado);
				for (int i = 0; i < objetivos.length(); i++) {
					JSONObject o = objetivos.getJSONObject(i);
					escala.put(o.getInt("IdEscalaBorg"), new JSONObject().put("EscalaBorg", o.getString("EscalaBorg")).put("Id", o.getString("IdEscalaBorg")));
				}
				return Respuesta.ok(new JSONObject().put("Rutinas", rutinas).put("Objetivos", objetivos)
						.put("Monitores", new JSONArray(monitores.values())).put("EscalaBorg", new JSONArray(escala.values())));
			}
		});

		metodos.put("Get_Rutina_Completa_Plantilla", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject pl = plantilla(p, p.param("IdRutina"));
				if (pl == null) {
					return Respuesta.asmx("1", "");
				}
				JSONObject info = new JSONObject().put("Editable", "true").put("Apellidos", "").put("Socio", "").put("Finalizada", "false")
						.put("Nombre", "").put("IdSocio", "0").put("NumeroDia", "1").put("Descripcion", pl.getString("Descripcion")).put("NumeroSemana", "1");
				JSONArray ejecucion = new JSONArray();
				JSONArray ej = p.estado.tabla("ejecuciones");
				for (int i = 0; i < ej.length(); i++) {
					ejecucion.put(new JSONObject().put("Id", ej.getJSONObject(i).getString("Id")).put("Ejecucion", ej.getJSONObject(i).getString("Ejecucion")));
				}
				JSONArray rutina = new JSONArray();
				rutina.put(new JSONObject().put("Objetivos", objetivos(p.estado)).put("InfoRutina", new JSONArray().put(info)).put("Ejecucion", ejecucion));
				rutina.put(new JSONObject().put("Semanas", pl.getJSONArray("Semanas")));
				return Respuesta.ok(new JSONObject().put("Rutina", rutina));
			}
		});

		metodos.put("eliminarRutinaPlantilla", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject pl = plantilla(p, p.param("IdRutina"));
				if (pl == null) {
					return Respuesta.asmx("1", "");
				}
				JSONArray t = p.estado.tabla("plantillas");
				for (int i = 0; i < t.length(); i++) {
					if (t.getJSONObject(i) == pl) {
						t.remove(i);
						break;
					}
				}
				return Respuesta.ok("");
			}
		});

		// Cada socio recibe una copia de la plantilla como rutina suya, sin nada realizado. Si el id no
		// es de una plantilla, lo atiende el método de ese nombre que ya hubiera (área del editor)
		final Manejador asignarRutina = metodos.get("Asignar_Socios_Rutina_Semana");
		metodos.put("Asignar_Socios_Rutina_Semana", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject pl = plantilla(p, p.param("IdRutina"));
				JSONArray ids = p.cuerpo.optJSONArray("IdSocios");
				if (pl == null && asignarRutina != null) {
					return asignarRutina.atender(p);
				}
				if (pl == null || ids == null) {
					return Respuesta.asmx("1", "");
				}
				JSONObject obj = objetivo(p.estado, pl);
				JSONObject monitor = p.estado.buscar("monitores", "Id", p.idMonitor());
				JSONArray rutinas = p.estado.tabla("rutinas");
				int asignadas = 0;
				for (int i = 0; i < ids.length(); i++) {
					if (p.estado.buscar("socios", "Id", ids.get(i)) == null) {
						continue;
					}
					JSONObject r = new JSONObject();
					r.put("IdRutina", p.estado.nuevoIdRutina());
					r.put("IdSocio", ids.getInt(i));
					r.put("Plantilla", false);
					r.put("IdObjetivo", pl.getInt("IdObjetivo"));
					r.put("Descripcion", pl.getString("Descripcion"));
					r.put("IdEscalaBorg", obj.optInt("IdEscalaBorg"));
					r.put("FechaCreacion", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
					r.put("IdMonitor", p.idMonitor());
					r.put("Monitor", monitor == null ? "" : monitor.getString("Nombre"));
					for (String k : new String[] { "Automatica", "Finalizada", "Cancelada" }) {
						r.put(k, false);
					}
					r.put("Editable", true).put("Borrable", true).put("FechaCancelada", "").put("MonitorCancela", "");
					r.put("Validaciones", new JSONArray());
					JSONArray semanas = new JSONArray(pl.getJSONArray("Semanas").toString());
					int idAsignada = maxIdAsignada(rutinas);
					for (JSONObject e : ejercicios(semanas)) {
						e.put("IdAsignada", ++idAsignada);
						e.put("Realizada", 0);
					}
					r.put("Semanas", semanas);
					rutinas.put(r);
					asignadas++;
				}
				return asignadas == 0 ? Respuesta.asmx("1", "") : Respuesta.ok("");
			}
		});

		// PDF de una plantilla (Plantilla "1"): la semana pedida, días SesionIni..SesionFin. El de la
		// rutina de un socio lo hace el método de ese nombre que ya hubiera (área de entreno)
		final Manejador informeRutinaSocio = metodos.get("informe_rutina");
		metodos.put("informe_rutina", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject f = p.cuerpo.optJSONObject("Filtro");
				if (f != null && !"1".equals(f.optString("Plantilla")) && informeRutinaSocio != null) {
					return informeRutinaSocio.atender(p);
				}
				JSONObject r = f == null ? null : plantilla(p, f.optString("IdRutina"));
				if (r == null || f.optInt("Semana", 1) < 1 || f.optInt("Semana", 1) > r.getJSONArray("Semanas").length()) {
					return Respuesta.asmx("1", "");
				}
				int semana = f.optInt("Semana", 1);
				int estilo = f.optInt("Estilo", 0);
				List<String> lineas = new ArrayList<String>();
				lineas.add(r.getString("Descripcion"));
				lineas.add("Objetivo: " + objetivo(p.estado, r).optString("Objetivo") + "   Semana " + semana);
				JSONArray dias = r.getJSONArray("Semanas").getJSONObject(semana - 1).getJSONArray("Dias");
				for (int d = f.optInt("SesionIni", 1); d <= Math.min(f.optInt("SesionFin", 6), dias.length()); d++) {
					lineas.add("");
					lineas.add("Día " + d);
					for (String fase : FASES) {
						if (estilo == 2 && !fase.equals("Principal")) {
							continue;
						}
						lineas.add("  " + fase);
						JSONArray ejs = dias.getJSONObject(d - 1).getJSONArray(fase);
						for (int i = 0; i < ejs.length(); i++) {
							JSONObject e = ejs.getJSONObject(i);
							String detalle = e.getInt("NumeroSeries") > 0 ? e.getInt("NumeroSeries") + " x " + e.getInt("NumeroRepeticiones")
									: (e.getInt("Duracion") / 60) + " min";
							lineas.add("    " + e.getString("Ejercicio") + (estilo == 0 ? "  " + detalle + ", descanso " + e.getInt("Descanso") + " s" : ""));
						}
					}
				}
				return Respuesta.ok(Base64.getEncoder().encodeToString(pdf(lineas)));
			}
		});
	}

	/** La plantilla con ese id en el centro de la sesión, o null. */
	private static JSONObject plantilla(Peticion p, String idRutina) throws Exception {
		JSONObject pl = p.estado.buscar("plantillas", "IdRutina", idRutina);
		return pl != null && pl.getInt("IdCentro") == p.idCentro() ? pl : null;
	}

	private static JSONObject objetivo(Estado estado, JSONObject rutina) {
		JSONObject o = estado.buscar("objetivos", "IdObjetivo", rutina.optString("IdObjetivo"));
		return o != null ? o : new JSONObject();
	}

	/** Los objetivos con sus valores como texto, como los lee la app (ArrayObjetivosWS). */
	private static JSONArray objetivos(Estado estado) throws Exception {
		JSONArray t = estado.tabla("objetivos");
		JSONArray salida = new JSONArray();
		for (int i = 0; i < t.length(); i++) {
			JSONObject o = t.getJSONObject(i);
			JSONObject s = new JSONObject();
			for (String k : new String[] { "IdObjetivo", "IdEscalaBorg", "Objetivo", "EscalaBorg", "IdFamilia" }) {
				s.put(k, o.getString(k));
			}
			salida.put(s);
		}
		return salida;
	}

	private static List<JSONObject> ejercicios(JSONArray semanas) throws Exception {
		List<JSONObject> lista = new ArrayList<JSONObject>();
		for (int s = 0; s < semanas.length(); s++) {
			JSONArray dias = semanas.getJSONObject(s).getJSONArray("Dias");
			for (int d = 0; d < dias.length(); d++) {
				for (String fase : FASES) {
					JSONArray ejs = dias.getJSONObject(d).optJSONArray(fase);
					for (int i = 0; ejs != null && i < ejs.length(); i++) {
						lista.add(ejs.getJSONObject(i));
					}
				}
			}
		}
		return lista;
	}

	private static int maxIdAsignada(JSONArray rutinas) throws Exception {
		int max = 0;
		for (int i = 0; i < rutinas.length(); i++) {
			for (JSONObject e : ejercicios(rutinas.getJSONObject(i).getJSONArray("Semanas"))) {
				max = Math.max(max, e.optInt("IdAsignada"));
			}
		}
		return max;
	}

	/** Un PDF de texto (Helvetica 11, A4), 60 líneas por página. */
	static byte[] pdf(List<String> lineas) throws Exception {
		List<String> objetos = new ArrayList<String>();
		objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
		objetos.add(null); // páginas, cuando se sepa cuántas hay
		objetos.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
		StringBuilder hijos = new StringBuilder();
		int paginas = 0;
		for (int ini = 0; ini < Math.max(1, lineas.size()); ini += 60) {
			StringBuilder c = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
			for (String l : lineas.subList(Math.min(ini, lineas.size()), Math.min(ini + 60, lineas.size()))) {
				c.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
			}
			c.append("ET");
			objetos.add("<< /Length " + c.toString().getBytes("ISO-8859-1").length + " >>\nstream\n" + c + "\nendstream");
			objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
					+ objetos.size() + " 0 R >>");
			hijos.append(objetos.size()).append(" 0 R ");
			paginas++;
		}
		objetos.set(1, "<< /Type /Pages /Kids [" + hijos + "] /Count " + paginas + " >>");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("%PDF-1.4\n".getBytes("ISO-8859-1"));
		StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objetos.size(); i++) {
			xref.append(String.format("%010d 00000 n \n", out.size()));
			out.write(((i + 1) + " 0 obj\n" + objetos.get(i) + "\nendobj\n").getBytes("ISO-8859-1"));
		}
		int inicioXref = out.size();
		out.write((xref + "trailer\n<< /Size " + (objetos.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + inicioXref + "\n%%EOF\n").getBytes("ISO-8859-1"));
		return out.toByteArray();
	}
}
