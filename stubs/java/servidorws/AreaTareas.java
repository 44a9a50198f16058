package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tareas del personal (sustituto del servicio, no el real). Un almacén de asignaciones (tabla
 * "tareas": tipo de tarea, técnico, socio, fecha, hora, duración, validada), sembrado desde
 * stubs/data/tareas.json con fechas relativas ("Dias" desde hoy, o "DiasSemana" desde el lunes de
 * esta semana) que se fijan al cargarlo; los roles (tareas_roles), los tipos de tarea
 * (tareas_tipos) y los técnicos (los monitores del centro). Los listados salen del almacén: el
 * rango de fechas de la URL (yi, mi, di, yf, mf, df) y los filtros IdMonitor e IdRol del cuerpo
 * (0 = todos). Asignar crea (IdAsignada "0") o cambia fecha, hora y duración; validar marca
 * Validada 1; borrar quita la asignación. Un IdAsignada que no existe (0 incluido) da Result 1.
 */
public class AreaTareas implements Area {

	private static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		// Filtros de la pantalla de tareas: técnicos, roles y tipos de tarea (y las tareas, sin rango)
		metodos.put("tareaConsultaListadoTareasDia", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idCentro = p.idCentro();
				JSONArray monitores = AreaClases.monitoresDelCentro(p.estado, idCentro, "IdMonitor", "Nombre");
				JSONArray tipos = new JSONArray();
				JSONArray t = p.estado.tabla("tareas_tipos");
				for (int i = 0; i < t.length(); i++) {
					JSONObject o = t.getJSONObject(i);
					tipos.put(new JSONObject().put("Id", o.getInt("Id")).put("TipoRepeticion", o.getInt("TipoRepeticion"))
							.put("Duracion", o.getInt("Duracion")).put("Codigo", o.getString("Codigo"))
							.put("Nombre", o.getString("Nombre")).put("IdRol", o.getInt("IdRol")).put("Color", o.getString("Color")));
				}
				return Respuesta.ok(new JSONObject().put("Monitores", monitores)
						.put("Roles_Disponibles", p.estado.tabla("tareas_roles")).put("Tareas_Disponibles", tipos)
						.put("Tareas", listar(p, null, null)));
			}
		});

		// Listados por rango de fechas (día, semana, mes y día elegido)
		metodos.put("Get_Dirigida_Fitness_Monitor_Horario", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				LocalDate desde = fecha(p.query.get("yi"), p.query.get("mi"), p.query.get("di"));
				LocalDate hasta = fecha(p.query.get("yf"), p.query.get("mf"), p.query.get("df"));
				return Respuesta.ok(new JSONObject().put("Tareas", listar(p, desde, hasta)));
			}
		});

		metodos.put("Asignar_Tarea_Monitor", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject f = p.cuerpo.getJSONObject("Fecha");
				JSONObject tarea = p.cuerpo.getJSONObject("Tarea");
				LocalDate dia = fecha(f.optString("Ano"), f.optString("Mes"), f.optString("Dia"));
				int h, mm, duracion;
				try {
					h = entero(f.optString("Hora"));
					mm = entero(f.optString("Min"));
					duracion = entero(tarea.optString("Duracion"));
				} catch (NumberFormatException e) {
					dia = null;
					h = mm = duracion = 0;
				}
				if (dia == null) {
					return Respuesta.asmx("1", new JSONObject());
				}
				int idAsignada = p.paramInt("IdAsignada", 0);
				JSONObject a;
				if (idAsignada == 0) {
					int idTarea = tarea.optInt("Id");
					if (p.estado.buscar("tareas_tipos", "Id", idTarea) == null) {
						return Respuesta.asmx("1", new JSONObject());
					}
					a = new JSONObject().put("IdAsignada", p.estado.nuevoId("tareas", "IdAsignada")).put("IdCentro", p.idCentro())
							.put("IdTarea", idTarea).put("IdMonitor", p.paramInt("IdMonitor", p.idMonitor()))
							.put("IdSocio", tarea.optInt("IdSocio")).put("Observaciones", p.param("Observaciones"))
							.put("Validada", 0);
					tareas(p).put(a);
				} else {
					a = asignada(p, idAsignada);
					if (a == null) {
						return Respuesta.asmx("1", new JSONObject());
					}
				}
				a.put("Fecha", dia.toString()).put("h", h).put("mm", mm).put("Duracion", duracion);
				return Respuesta.ok(new JSONObject().put("IdAsignada", a.getInt("IdAsignada")));
			}
		});

		metodos.put("Validar_Tarea_Asignada_Monitor", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject a = asignada(p, p.paramInt("IdAsignada", 0));
				if (a == null) {
					return Respuesta.asmx("1", new JSONObject());
				}
				a.put("Validada", 1);
				return Respuesta.ok(new JSONObject());
			}
		});

		metodos.put("Borrar_Tarea_Asignada_Monitor", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject a = asignada(p, p.paramInt("IdAsignada", 0));
				if (a == null) {
					return Respuesta.asmx("1", new JSONObject());
				}
				JSONArray t = tareas(p);
				for (int i = 0; i < t.length(); i++) {
					if (t.getJSONObject(i) == a) {
						t.remove(i);
						break;
					}
				}
				return Respuesta.ok(new JSONObject());
			}
		});

		// Búsqueda de socios por nombre y apellidos para la nueva tarea
		metodos.put("tareaBuscarSocio", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				String texto = String.valueOf(p.param("Nombre")).trim().toLowerCase();
				JSONArray socios = new JSONArray();
				JSONArray t = p.estado.tabla("socios");
				for (int i = 0; i < t.length(); i++) {
					JSONObject s = t.getJSONObject(i);
					if ((s.getString("Nombre") + " " + s.getString("Apellidos")).toLowerCase().contains(texto)) {
						socios.put(new JSONObject().put("Id", s.getInt("Id")).put("Nombre", s.getString("Nombre"))
								.put("Apellidos", s.getString("Apellidos")));
					}
				}
				return Respuesta.ok(new JSONObject().put("Socios", socios));
			}
		});
	}

	/** El almacén, con las fechas relativas de la semilla ya fijadas. */
	private static JSONArray tareas(Peticion p) throws Exception {
		JSONArray t = p.estado.tabla("tareas");
		LocalDate hoy = LocalDate.now();
		for (int i = 0; i < t.length(); i++) {
			JSONObject a = t.getJSONObject(i);
			if (!a.has("Fecha")) {
				LocalDate f = a.has("DiasSemana") ? hoy.with(DayOfWeek.MONDAY).plusDays(a.getInt("DiasSemana"))
						: hoy.plusDays(a.optInt("Dias"));
				a.put("Fecha", f.toString());
			}
		}
		return t;
	}

	/** La asignación de ese id en el centro de la sesión, o null. */
	private static JSONObject asignada(Peticion p, int idAsignada) throws Exception {
		int idCentro = p.idCentro();
		JSONArray t = tareas(p);
		for (int i = 0; i < t.length(); i++) {
			JSONObject a = t.getJSONObject(i);
			if (a.getInt("IdAsignada") == idAsignada && a.getInt("IdCentro") == idCentro) {
				return a;
			}
		}
		return null;
	}

	/** Las asignaciones del centro entre desde y hasta (null: sin límite), con los filtros del cuerpo, por fecha y hora. */
	private static JSONArray listar(Peticion p, LocalDate desde, LocalDate hasta) throws Exception {
		int idCentro = p.idCentro();
		int idMonitor = p.paramInt("IdMonitor", 0);
		int idRol = p.paramInt("IdRol", 0);
		List<JSONObject> lista = new ArrayList<JSONObject>();
		JSONArray t = tareas(p);
		for (int i = 0; i < t.length(); i++) {
			JSONObject a = t.getJSONObject(i);
			LocalDate f = LocalDate.parse(a.getString("Fecha"));
			JSONObject tipo = p.estado.buscar("tareas_tipos", "Id", a.getInt("IdTarea"));
			if (a.getInt("IdCentro") == idCentro && (desde == null || !f.isBefore(desde)) && (hasta == null || !f.isAfter(hasta))
					&& (idMonitor == 0 || a.getInt("IdMonitor") == idMonitor) && (idRol == 0 || tipo.getInt("IdRol") == idRol)) {
				lista.add(a);
			}
		}
		lista.sort((x, y) -> (x.optString("Fecha") + String.format("%02d%02d", x.optInt("h"), x.optInt("mm")))
				.compareTo(y.optString("Fecha") + String.format("%02d%02d", y.optInt("h"), y.optInt("mm"))));
		JSONArray salida = new JSONArray();
		for (JSONObject a : lista) {
			salida.put(tarea(p, a));
		}
		return salida;
	}

	/** Una asignación con las 24 claves que lee la app (Model_Tareas). */
	private static JSONObject tarea(Peticion p, JSONObject a) throws Exception {
		LocalDate f = LocalDate.parse(a.getString("Fecha"));
		JSONObject tipo = p.estado.buscar("tareas_tipos", "Id", a.getInt("IdTarea"));
		JSONObject socio = p.estado.buscar("socios", "Id", a.getInt("IdSocio"));
		return new JSONObject().put("IdAsignada", a.getInt("IdAsignada")).put("IdTarea", a.getInt("IdTarea"))
				.put("Nombre", tipo.getString("Nombre")).put("Codigo", tipo.getString("Codigo")).put("Tipo", tipo.getInt("Tipo"))
				.put("Color", tipo.getString("Color")).put("TipoRepeticion", String.valueOf(tipo.getInt("TipoRepeticion")))
				.put("IdMonitor", a.getInt("IdMonitor")).put("IdSocio", a.getInt("IdSocio"))
				.put("Socio", socio == null ? "" : socio.getString("Nombre") + " " + socio.getString("Apellidos"))
				.put("Foto", socio == null ? "" : socio.getString("Foto")).put("Observaciones", a.optString("Observaciones"))
				.put("Fecha", f.format(FECHA)).put("d", f.getDayOfMonth()).put("m", f.getMonthValue()).put("y", f.getYear())
				.put("nDia", f.getDayOfWeek().getValue()).put("h", a.getInt("h")).put("mm", a.getInt("mm"))
				.put("Duracion", a.getInt("Duracion")).put("Validada", a.getInt("Validada"))
				.put("IdRutina", 0).put("IdRepeticion", 0).put("IdBascula", 0);
	}

	/** Una fecha de tres partes de texto (con espacios o ceros delante), o null si no es una fecha. */
	private static LocalDate fecha(String y, String m, String d) {
		try {
			return LocalDate.of(entero(y), entero(m), entero(d));
		} catch (Exception e) {
			return null;
		}
	}

	private static int entero(String valor) {
		return Integer.parseInt(String.valueOf(valor).trim());
	}
}
