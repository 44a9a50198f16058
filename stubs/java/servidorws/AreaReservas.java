package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Reservas de actividades (sustituto del servicio). Las sesiones semanales de cada centro
 * (stubs/data/horarios_reservas.json: día de la semana, hora, actividad, aforo, con o sin puestos,
 * monitor) y las reservas hechas (tabla "reservas": sesión, fecha, socio, puesto, creación,
 * validación). Los socios son la tabla socios (TipoSocio 0 = activo).
 * - get_lista_actividades_reservas ({dia,mes,ano} del lunes): las sesiones de esa semana con sus
 *   reservas hechas, y los monitores del centro.
 * - horario_reserva: las reservas de una sesión en una fecha y su info (aforo, puestos ocupados).
 * - list_socios_reservas: socios activos cuyo nombre, apellidos o apodo contienen lo escrito.
 * - reeservar: reserva (con puesto si la sesión los tiene). Result "406" socio no válido, "401" ya
 *   tiene reserva en la sesión, "402" sesión completa, "403" puesto ocupado, "405" sesión o puesto
 *   no válidos; si va bien, lo mismo que horario_reserva.
 * - cancelar_reserva / confirmar_reserva: quita la reserva (su plaza queda libre) o la valida.
 */
public class AreaReservas implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("get_lista_actividades_reservas", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idCentro = p.idCentro();
				Calendar lunes = fecha(p);
				JSONArray horarios = new JSONArray();
				JSONArray sesiones = p.estado.tabla("horarios_reservas");
				for (int i = 0; i < sesiones.length(); i++) {
					JSONObject s = sesiones.getJSONObject(i);
					if (s.getInt("IdCentro") == idCentro) {
						Calendar f = (Calendar) lunes.clone();
						f.add(Calendar.DAY_OF_MONTH, s.getInt("diaSemana") - 1);
						horarios.put(horario(p.estado, s, f));
					}
				}
				return Respuesta.ok(new JSONObject().put("Horarios", horarios)
						.put("Monitores", AreaClases.monitoresDelCentro(p.estado, idCentro, "idMonitor", "nombreCompleto")));
			}
		});

		metodos.put("horario_reserva", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject s = sesion(p);
				return s == null ? Respuesta.asmx("405", "") : Respuesta.ok(plazas(p.estado, s, dia(fecha(p))));
			}
		});

		metodos.put("list_socios_reservas", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				String query = p.param("query").toLowerCase();
				JSONArray lista = new JSONArray();
				JSONArray socios = p.estado.tabla("socios");
				for (int i = 0; i < socios.length(); i++) {
					JSONObject s = socios.getJSONObject(i);
					String texto = (s.getString("Nombre") + " " + s.getString("Apellidos") + " " + s.getString("Apodo")).toLowerCase();
					if (s.getInt("TipoSocio") == 0 && texto.contains(query)) {
						lista.put(new JSONObject().put("nombre", s.get("Nombre")).put("id", s.get("Id")).put("foto", s.get("Foto"))
								.put("apodo", s.get("Apodo")).put("token", "").put("email", s.get("Email")).put("apellidos", s.get("Apellidos")));
					}
				}
				return Respuesta.ok(new JSONObject().put("socios", lista));
			}
		});

		metodos.put("reeservar", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject s = sesion(p);
				if (s == null) {
					return Respuesta.asmx("405", "");
				}
				String fecha = dia(fecha(p));
				JSONObject socio = p.estado.buscar("socios", "Id", p.param("idSocio"));
				if (socio == null || socio.getInt("TipoSocio") != 0) {
					return Respuesta.asmx("406", "");
				}
				JSONArray reservas = reservas(p.estado, s, fecha);
				for (int i = 0; i < reservas.length(); i++) {
					if (reservas.getJSONObject(i).getString("idSocio").equals(socio.getString("Id"))) {
						return Respuesta.asmx("401", "");
					}
				}
				int aforo = Integer.parseInt(s.getString("aforoActividad"));
				if (reservas.length() >= aforo) {
					return Respuesta.asmx("402", "");
				}
				String puesto = "";
				if (s.getString("tieneAsientos").equals("true")) {
					int n = p.paramInt("puesto", 0);
					if (n < 1 || n > aforo) {
						return Respuesta.asmx("405", "");
					}
					for (int i = 0; i < reservas.length(); i++) {
						if (reservas.getJSONObject(i).getString("puestoReservado").equals(String.valueOf(n))) {
							return Respuesta.asmx("403", "");
						}
					}
					puesto = String.valueOf(n);
				}
				p.estado.tabla("reservas").put(new JSONObject().put("idReserva", p.estado.nuevoId("reservas", "idReserva"))
						.put("idHorarioActividad", s.get("idHorarioActividad")).put("fecha", fecha).put("idSocio", socio.get("Id"))
						.put("puestoReservado", puesto).put("fechaCreacion", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()))
						.put("fechaValidacion", JSONObject.NULL).put("origen", "6"));
				return Respuesta.ok(plazas(p.estado, s, fecha));
			}
		});

		metodos.put("cancelar_reserva", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject r = reserva(p);
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				JSONArray todas = p.estado.tabla("reservas");
				for (int i = 0; i < todas.length(); i++) {
					if (todas.get(i) == r) {
						todas.remove(i);
						break;
					}
				}
				return Respuesta.ok(plazas(p.estado, p.estado.buscar("horarios_reservas", "idHorarioActividad", r.get("idHorarioActividad")), r.getString("fecha")));
			}
		});

		metodos.put("confirmar_reserva", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject r = reserva(p);
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				r.put("fechaValidacion", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
				r.put("idMonitorProgramacion", p.param("idMonitorProgramacion"));
				return Respuesta.ok(plazas(p.estado, p.estado.buscar("horarios_reservas", "idHorarioActividad", r.get("idHorarioActividad")), r.getString("fecha")));
			}
		});
	}

	/** La fecha de dia, mes y ano de la petición. */
	private static Calendar fecha(Peticion p) {
		Calendar f = Calendar.getInstance();
		f.clear();
		f.set(p.paramInt("ano", 0), p.paramInt("mes", 1) - 1, p.paramInt("dia", 1));
		return f;
	}

	private static String dia(Calendar f) {
		return new SimpleDateFormat("yyyy-MM-dd").format(f.getTime());
	}

	/** La sesión de idHorarioActividad si es del centro de la sesión del monitor, o null. */
	private static JSONObject sesion(Peticion p) throws Exception {
		JSONObject s = p.estado.buscar("horarios_reservas", "idHorarioActividad", p.param("idHorarioActividad"));
		return s != null && s.getInt("IdCentro") == p.idCentro() ? s : null;
	}

	/** La reserva de idReserva de ese socio, en una sesión del centro, o null. */
	private static JSONObject reserva(Peticion p) throws Exception {
		JSONObject r = p.estado.buscar("reservas", "idReserva", p.param("idReserva"));
		if (r == null || !r.getString("idSocio").equals(p.param("idSocio"))) {
			return null;
		}
		JSONObject s = p.estado.buscar("horarios_reservas", "idHorarioActividad", r.get("idHorarioActividad"));
		return s.getInt("IdCentro") == p.idCentro() ? r : null;
	}

	private static JSONArray reservas(Estado estado, JSONObject s, String fecha) throws Exception {
		JSONArray lista = new JSONArray();
		JSONArray todas = estado.tabla("reservas");
		for (int i = 0; i < todas.length(); i++) {
			JSONObject r = todas.getJSONObject(i);
			if (r.getString("idHorarioActividad").equals(s.getString("idHorarioActividad")) && r.getString("fecha").equals(fecha)) {
				lista.put(r);
			}
		}
		return lista;
	}

	/** Una sesión en la fecha f, con los campos que lee la rejilla de la semana. */
	private static JSONObject horario(Estado estado, JSONObject s, Calendar f) throws Exception {
		JSONObject h = new JSONObject();
		for (String k : new String[] { "idHorarioActividad", "diaSemana", "h", "m", "actividad", "idActividad", "sala", "idSala",
				"duracion", "tieneAsientos", "aforoActividad", "plazasOnline" }) {
			h.put(k, s.get(k));
		}
		for (String k : new String[] { "idGrupoActividad", "iniciaMonitor", "descripcion", "foto", "puestosFilas", "online" }) {
			h.put(k, s.optString(k, ""));
		}
		JSONObject m = s.isNull("idMonitor") ? null : estado.buscar("monitores", "Id", s.get("idMonitor"));
		h.put("idMonitor", s.get("idMonitor")).put("monitor", m == null ? "" : AreaClases.nombre(m));
		h.put("hora", s.getString("h") + ":" + s.getString("m")).put("horas", s.get("h")).put("minutos", s.get("m"));
		int d = f.get(Calendar.DAY_OF_MONTH), mes = f.get(Calendar.MONTH) + 1, y = f.get(Calendar.YEAR);
		h.put("dia", d).put("dI", d).put("mI", mes).put("yI", y).put("dF", d).put("mF", mes).put("yF", y);
		h.put("reservasRealizadas", reservas(estado, s, dia(f)).length());
		return h;
	}

	/** Las reservas de la sesión en esa fecha y su info, como las leen las pantallas de reserva. */
	private static JSONObject plazas(Estado estado, JSONObject s, String fecha) throws Exception {
		JSONArray plazas = new JSONArray();
		JSONArray puestos = new JSONArray();
		JSONArray reservas = reservas(estado, s, fecha);
		for (int i = 0; i < reservas.length(); i++) {
			JSONObject r = reservas.getJSONObject(i);
			JSONObject socio = estado.buscar("socios", "Id", r.get("idSocio"));
			plazas.put(new JSONObject().put("nombre", socio.get("Nombre")).put("fechaValidacion", r.get("fechaValidacion"))
					.put("idSocio", r.get("idSocio")).put("idHorario", r.get("idHorarioActividad")).put("apellidos", socio.get("Apellidos"))
					.put("token", "").put("idReserva", r.get("idReserva")).put("puestoReservado", r.get("puestoReservado"))
					.put("nombreCompleto", socio.getString("Nombre") + " " + socio.getString("Apellidos"))
					.put("fechaCreacion", r.get("fechaCreacion")).put("foto", socio.get("Foto")).put("origen", r.get("origen")));
			if (!r.getString("puestoReservado").isEmpty()) {
				puestos.put(Integer.parseInt(r.getString("puestoReservado")));
			}
		}
		JSONObject info = new JSONObject().put("aforo", s.get("aforoActividad")).put("plazasOnline", s.get("plazasOnline"))
				.put("puestosOcupados", puestos).put("idMonitorProgramacion", s.get("idMonitor"));
		return new JSONObject().put("plazas", plazas).put("info", info);
	}
}
