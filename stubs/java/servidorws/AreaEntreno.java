/*
 * Registers the members' training handlers in the shared map by method name; each handler first
 * calls p.sesion(), then reads and changes the JSON tables of the shared state in place. A
 * routine's current session is the first day, in week and day order, whose Principal phase holds
 * an exercise with Realizada other than 1; tareaGetTareaCompleta reports it, and validation uses
 * it and sets Finalizada once none is left. Copied and generated exercises get IdAsignada values
 * counting up from one past the largest found in rutinas. A template report (Plantilla "1") goes
 * to whichever handler held informe_rutina before this one replaced it; if none did, it falls
 * through to this PDF code.
 */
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

/**
 * Entreno de los socios: sus rutinas (tabla rutinas: semanas, seis días, fases Calentamiento,
 * Principal y Calma con ejercicios del catálogo ejercicios), validar, reiniciar, duplicar,
 * cancelar, plantilla desde rutina, quitar un ejercicio, informe PDF y el generador automático
 * (niveles, disponibilidad y preferencias, grupos musculares y actividades dirigidas por socio,
 * tabla entreno_auto). La plantilla hecha desde una rutina va a la tabla plantillas (la del área
 * de plantillas) y el informe de una plantilla (Plantilla "1") lo hace el método de esa área.
 */
public class AreaEntreno implements Area {

	private static final String[] FASES = { "Calentamiento", "Principal", "Calma" };
	private static final String[] DIAS = { "L", "M", "X", "J", "V", "S", "D" };

	@Override
	public void registrar(Map<String, Manejador> m) {
		m.put("tareaConsultaListadoRutinasSocio", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONArray lista = new JSONArray();
				JSONArray t = p.estado.tabla("rutinas");
				for (int i = 0; i < t.length(); i++) {
					JSONObject r = t.getJSONObject(i);
					if (!r.optBoolean("Plantilla") && r.optString("IdSocio").equals(p.param("IdSocio"))) {
						lista.put(filaListado(p.estado, r));
					}
				}
				return Respuesta.ok(new JSONObject().put("Objetivos", lista).put("ObjetivosDisponibles", objetivosDisponibles(p.estado)));
			}
		});
		m.put("tareaGetTareaCompleta", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"));
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				int[] actual = sesionActual(r);
				JSONObject socio = p.estado.buscar("socios", "Id", r.opt("IdSocio"));
				JSONObject info = new JSONObject().put("Editable", r.optBoolean("Editable", true)).put("Finalizada", r.optBoolean("Finalizada"))
						.put("Socio", socio == null ? "" : socio.optString("Nombre")).put("Apellidos", socio == null ? "" : socio.optString("Apellidos"))
						.put("IdSocio", r.opt("IdSocio")).put("Nombre", r.optString("Descripcion")).put("Descripcion", r.optString("Descripcion"))
						.put("NumeroSemana", actual[0]).put("NumeroDia", actual[1]);
				JSONObject cabecera = new JSONObject().put("Objetivos", p.estado.tabla("objetivos")).put("InfoRutina", new JSONArray().put(info))
						.put("Ejecucion", p.estado.tabla("ejecuciones"));
				JSONArray partes = new JSONArray().put(cabecera).put(new JSONObject().put("Semanas", r.getJSONArray("Semanas")));
				return Respuesta.ok(new JSONObject().put("Rutina", partes));
			}
		});
		// TipoValidacion 0: la sesión actual (el primer día con ejercicios sin validar), 1: su semana, 2: toda la rutina.
		m.put("tareaValidarRutina", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"));
				if (r == null || r.optBoolean("Finalizada")) {
					return Respuesta.asmx("1", "");
				}
				int[] actual = sesionActual(r);
				int tipo = p.paramInt("TipoValidacion", 0);
				JSONArray semanas = r.getJSONArray("Semanas");
				for (int s = 1; s <= semanas.length(); s++) {
					for (int d = 1; d <= numDias(r, s); d++) {
						boolean cubre = tipo == 2 || (s == actual[0] && (tipo == 1 || d == actual[1]));
						if (cubre && marcar(r, s, d, 1)) {
							r.getJSONArray("Validaciones").put(new JSONObject().put("Semana", s).put("Dia", d)
									.put("Realizado", p.paramInt("ValorRealizado", 0)).put("Dificultad", p.paramInt("ValorDificultad", 0)));
						}
					}
				}
				r.put("Finalizada", sesionActual(r)[0] == 0);
				return Respuesta.ok("");
			}
		});
		// Desde la semana y sesión elegidas (o la semana entera, o la rutina entera) todo queda sin validar.
		m.put("tareaReiniciarRutina", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"));
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				boolean rutinaEntera = "true".equals(p.param("RutinaEntera"));
				int desdeSemana = rutinaEntera ? 1 : p.paramInt("NSemana", 1);
				int desdeDia = rutinaEntera || "true".equals(p.param("SemanaEntera")) ? 1 : p.paramInt("NDia", 1);
				JSONArray semanas = r.getJSONArray("Semanas");
				for (int s = desdeSemana; s <= semanas.length(); s++) {
					for (int d = s == desdeSemana ? desdeDia : 1; d <= numDias(r, s); d++) {
						marcar(r, s, d, 0);
					}
				}
				r.put("Finalizada", false).put("Cancelada", false);
				return Respuesta.ok("");
			}
		});
		Manejador duplicar = new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"));
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				JSONObject copia = copiar(p.estado, r, s, null);
				copia.put("IdSocio", p.paramInt("IdSocio", r.optInt("IdSocio")));
				p.estado.tabla("rutinas").put(copia);
				return Respuesta.ok(copia.getInt("IdRutina"));
			}
		};
		m.put("duplicar_socio_rutina", duplicar);
		m.put("Duplicar_Rutina_Socio", duplicar);
		// Solo llega IdSocio: se cancela su rutina activa (la más reciente sin finalizar).
		m.put("Cancelar_Rutina_Socio", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONArray t = p.estado.tabla("rutinas");
				for (int i = t.length() - 1; i >= 0; i--) {
					JSONObject r = t.getJSONObject(i);
					if (!r.optBoolean("Plantilla") && !r.optBoolean("Finalizada") && r.optString("IdSocio").equals(p.param("IdSocio"))) {
						r.put("Finalizada", true).put("Cancelada", true).put("FechaCancelada", hoy()).put("MonitorCancela", s.optString("Nombre"));
						return Respuesta.ok(r.getInt("IdRutina"));
					}
				}
				return Respuesta.asmx("1", "");
			}
		});
		m.put("tareaCrearPlantilla", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"));
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				JSONObject copia = copiar(p.estado, r, s, p.cuerpo.optJSONArray("Semanas"));
				JSONObject plantilla = new JSONObject().put("IdRutina", p.estado.nuevoIdRutina()).put("IdCentro", p.idCentro())
						.put("Descripcion", r.optString("Descripcion")).put("IdObjetivo", r.optString("IdObjetivo")).put("IdMonitor", s.optString("Id"))
						.put("Monitor", s.optString("Nombre")).put("FechaCreacion", hoy()).put("Semanas", copia.getJSONArray("Semanas"));
				p.estado.tabla("plantillas").put(plantilla);
				JSONObject interior = new JSONObject().put("Result", "0").put("d", "").put("Id", String.valueOf(plantilla.getInt("IdRutina")));
				return new JSONObject().put("d", interior.toString()).toString();
			}
		});
		m.put("tareaEliminarRutina", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"));
				for (JSONArray fase : fases(r)) {
					for (int i = 0; i < fase.length(); i++) {
						if (fase.getJSONObject(i).optString("IdAsignada").equals(p.param("IdAsignada"))) {
							fase.remove(i);
							return Respuesta.ok("");
						}
					}
				}
				return Respuesta.asmx("1", "");
			}
		});
		final Manejador informePlantilla = m.get("informe_rutina");
		Manejador pdf = new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject f = p.cuerpo.getJSONObject("Filtro");
				if ("1".equals(f.optString("Plantilla")) && informePlantilla != null) {
					return informePlantilla.atender(p);
				}
				JSONObject r = rutina(p, f.optString("IdRutina"));
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				return Respuesta.ok(Base64.getEncoder().encodeToString(pdf(informe(p.estado, r, f))));
			}
		};
		m.put("tareaGenerarPfd", pdf);
		m.put("informe_rutina", pdf);

		// ----- generador automático -----
		m.put("tareaConsultaDatosTipoEntreno", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				return Respuesta.ok(new JSONObject().put("Entrevista", new JSONArray().put(auto(p).getJSONObject("Entrevista"))));
			}
		});
		m.put("tareaGrabarTipoEntreno", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject entrevista = auto(p).getJSONObject("Entrevista");
				JSONArray condiciones = p.cuerpo.getJSONArray("condiciones");
				for (int i = 0; i < condiciones.length(); i++) {
					entrevista.put(condiciones.getJSONArray(i).getString(0), condiciones.getJSONArray(i).getInt(1));
				}
				return Respuesta.ok("");
			}
		});
		m.put("Get_Preferencia_Entreno", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject a = auto(p);
				JSONArray cardio = new JSONArray();
				for (JSONObject e : catalogo(p.estado, "cardio")) {
					cardio.put(new JSONObject().put("Id", e.optString("IdEjercicio")).put("Maquina", e.optString("Ejercicio")));
				}
				JSONArray disponibles = new JSONArray();
				JSONArray objetivos = p.estado.tabla("objetivos");
				for (int i = 0; i < objetivos.length(); i++) {
					disponibles.put(new JSONObject().put("Id", objetivos.getJSONObject(i).optString("IdObjetivo")).put("Objetivo",
							objetivos.getJSONObject(i).optString("Objetivo")));
				}
				return Respuesta.ok(new JSONObject().put("GruposCardio", cardio).put("Preferencia", new JSONArray().put(a.getJSONObject("Preferencia")))
						.put("ObjetivosDisponibles", disponibles).put("Disponibilidad", new JSONArray().put(a.getJSONObject("Disponibilidad"))));
			}
		});
		m.put("tareaGrabarDisponibilidadPreferencia", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject a = auto(p);
				JSONObject disp = a.getJSONObject("Disponibilidad");
				int dias = 0;
				for (String d : DIAS) {
					disp.put(d, "true".equals(p.param(d)) ? "true" : "false");
					dias += "true".equals(p.param(d)) ? 1 : 0;
				}
				disp.put("DiasSemana", String.valueOf(dias)).put("HoraIni", hora(p.param("HoraIni"))).put("HoraFin", hora(p.param("HoraFin")));
				a.getJSONObject("Preferencia").put("CardioPreferente", p.param("CardioPreferente")).put("IdCardioPreferente", p.param("IdCardioPreferente"))
						.put("EntrenamientoFuerza", p.param("EntrenamientoFuerza"));
				return Respuesta.ok("");
			}
		});
		m.put("tareaGetPreferenciaMusculosActividades", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject a = auto(p);
				JSONArray actividades = new JSONArray();
				JSONArray t = p.estado.tabla("aadd");
				for (int i = 0; i < t.length(); i++) {
					JSONObject act = new JSONObject(t.getJSONObject(i).toString());
					actividades.put(act.put("elegida", String.valueOf(contiene(a.getJSONArray("actividades"), act.getInt("idActividad")))));
				}
				return Respuesta.ok(new JSONObject().put("gruposMusculares", new JSONArray().put(a.getJSONObject("gruposMusculares")))
						.put("actividades", actividades));
			}
		});
		// Guarda grupos y actividades y genera la rutina automática del socio con lo guardado.
		m.put("tareaSetMusculosActEntreno", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONObject a = auto(p);
				a.put("gruposMusculares", p.cuerpo.getJSONObject("gruposMusculares"));
				a.put("actividades", p.cuerpo.optJSONArray("idActividadesSocio") == null ? new JSONArray() : p.cuerpo.getJSONArray("idActividadesSocio"));
				JSONObject r = generar(p.estado, a, s, p.paramInt("idObjetivo", 1));
				return Respuesta.ok(r.getInt("IdRutina"));
			}
		});
	}

	// ----- rutinas -----

	private static JSONObject rutina(Peticion p, String id) {
		return p.estado.buscar("rutinas", "IdRutina", id);
	}

	private static JSONObject filaListado(Estado e, JSONObject r) throws Exception {
		JSONObject objetivo = e.buscar("objetivos", "IdObjetivo", r.opt("IdObjetivo"));
		int maxDia = 0;
		JSONObject semana1 = r.getJSONArray("Semanas").optJSONObject(0);
		JSONArray dias = semana1 == null ? new JSONArray() : semana1.getJSONArray("Dias");
		for (int d = 0; d < dias.length(); d++) {
			maxDia = dias.getJSONObject(d).getJSONArray("Principal").length() > 0 ? d + 1 : maxDia;
		}
		return new JSONObject().put("Editable", r.optBoolean("Editable", true)).put("IdRutina", r.get("IdRutina"))
				.put("Objetivo", objetivo == null ? "" : objetivo.optString("Objetivo")).put("MaxDia", maxDia)
				.put("FechaCreacion", r.optString("FechaCreacion")).put("Monitor", r.optString("Monitor"))
				.put("FechaCancelada", r.optString("FechaCancelada")).put("Borrable", r.optBoolean("Borrable", true))
				.put("Finalizada", String.valueOf(r.optBoolean("Finalizada"))).put("Automatica", r.optBoolean("Automatica"))
				.put("MonitorCancela", r.optString("MonitorCancela")).put("Descripcion", r.optString("Descripcion"))
				.put("IdEscalaBorg", r.optString("IdEscalaBorg", "0")).put("IdObjetivo", r.optString("IdObjetivo"));
	}

	private static JSONArray objetivosDisponibles(Estado e) throws Exception {
		JSONArray a = new JSONArray();
		JSONArray t = e.tabla("objetivos");
		for (int i = 0; i < t.length(); i++) {
			a.put(new JSONObject().put("Id", t.getJSONObject(i).optString("IdObjetivo")).put("Objetivo", t.getJSONObject(i).optString("Objetivo")));
		}
		return a;
	}

	private static JSONObject dia(JSONObject r, int semana, int dia) throws Exception {
		return r.getJSONArray("Semanas").getJSONObject(semana - 1).getJSONArray("Dias").getJSONObject(dia - 1);
	}

	private static int numDias(JSONObject r, int semana) throws Exception {
		return r.getJSONArray("Semanas").getJSONObject(semana - 1).getJSONArray("Dias").length();
	}

	private static List<JSONArray> fases(JSONObject r) throws Exception {
		List<JSONArray> l = new ArrayList<JSONArray>();
		JSONArray semanas = r == null ? new JSONArray() : r.getJSONArray("Semanas");
		for (int s = 0; s < semanas.length(); s++) {
			JSONArray dias = semanas.getJSONObject(s).getJSONArray("Dias");
			for (int d = 0; d < dias.length(); d++) {
				for (String f : FASES) {
					l.add(dias.getJSONObject(d).getJSONArray(f));
				}
			}
		}
		return l;
	}

	/** Pone Realizada en todos los ejercicios de ese día; true si el día tiene ejercicios principales. */
	private static boolean marcar(JSONObject r, int semana, int dia, int realizada) throws Exception {
		JSONObject d = dia(r, semana, dia);
		for (String f : FASES) {
			JSONArray ejercicios = d.getJSONArray(f);
			for (int i = 0; i < ejercicios.length(); i++) {
				ejercicios.getJSONObject(i).put("Realizada", realizada);
			}
		}
		return d.getJSONArray("Principal").length() > 0;
	}

	/** {semana, día} del primer día con ejercicios principales sin validar; {0, 0} si no queda ninguno. */
	private static int[] sesionActual(JSONObject r) throws Exception {
		JSONArray semanas = r.getJSONArray("Semanas");
		for (int s = 1; s <= semanas.length(); s++) {
			for (int d = 1; d <= numDias(r, s); d++) {
				JSONArray principal = dia(r, s, d).getJSONArray("Principal");
				for (int i = 0; i < principal.length(); i++) {
					if (principal.getJSONObject(i).optInt("Realizada") != 1) {
						return new int[] { s, d };
					}
				}
			}
		}
		return new int[] { 0, 0 };
	}

	/** Copia de la rutina (solo las semanas pedidas, renumeradas) con ids nuevos y nada validado; no la guarda. */
	private static JSONObject copiar(Estado e, JSONObject r, JSONObject sesion, JSONArray semanasElegidas) throws Exception {
		JSONObject copia = new JSONObject(r.toString());
		JSONArray semanas = new JSONArray();
		for (int s = 0; s < r.getJSONArray("Semanas").length(); s++) {
			if (semanasElegidas == null || contiene(semanasElegidas, s + 1)) {
				semanas.put(copia.getJSONArray("Semanas").get(s));
			}
		}
		int siguiente = nuevoIdAsignada(e);
		copia.put("Semanas", semanas);
		for (JSONArray fase : fases(copia)) {
			for (int i = 0; i < fase.length(); i++) {
				JSONObject ej = fase.getJSONObject(i);
				ej.put("IdAsignada", siguiente++).put("Realizada", 0);
			}
		}
		for (int s = 0; s < semanas.length(); s++) {
			for (JSONArray fase : fasesSemana(semanas.getJSONObject(s))) {
				for (int i = 0; i < fase.length(); i++) {
					fase.getJSONObject(i).put("NumeroSemana", s + 1);
				}
			}
		}
		copia.put("IdRutina", e.nuevoIdRutina()).put("Finalizada", false).put("Cancelada", false).put("FechaCancelada", "")
				.put("MonitorCancela", "").put("Validaciones", new JSONArray()).put("FechaCreacion", hoy())
				.put("IdMonitor", sesion.optInt("Id")).put("Monitor", sesion.optString("Nombre"));
		return copia;
	}

	private static List<JSONArray> fasesSemana(JSONObject semana) throws Exception {
		return fases(new JSONObject().put("Semanas", new JSONArray().put(semana)));
	}

	private static int nuevoIdAsignada(Estado e) throws Exception {
		int max = 0;
		JSONArray t = e.tabla("rutinas");
		for (int i = 0; i < t.length(); i++) {
			for (JSONArray fase : fases(t.getJSONObject(i))) {
				for (int j = 0; j < fase.length(); j++) {
					max = Math.max(max, fase.getJSONObject(j).optInt("IdAsignada"));
				}
			}
		}
		return max + 1;
	}

	private static boolean contiene(JSONArray a, int valor) {
		for (int i = 0; i < a.length(); i++) {
			if (a.optInt(i, -1) == valor) {
				return true;
			}
		}
		return false;
	}

	private static String hoy() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	// ----- generador -----

	/** Lo guardado del generador para el socio de la petición (con valores iniciales la primera vez). */
	private static JSONObject auto(Peticion p) throws Exception {
		String idSocio = p.param("IdSocio");
		JSONObject a = p.estado.buscar("entreno_auto", "IdSocio", idSocio);
		if (a == null) {
			List<JSONObject> cardio = catalogo(p.estado, "cardio");
			a = new JSONObject().put("IdSocio", idSocio)
					.put("Entrevista", new JSONObject().put("IdCardio", 0).put("IdMuscular", 0).put("IdFlexibilidad", 0).put("IdMotriz", 0).put("IdAgua", 0))
					.put("Disponibilidad", new JSONObject().put("DiasSemana", "3").put("HoraIni", "9:00").put("HoraFin", "10:30").put("L", "true")
							.put("M", "false").put("X", "true").put("J", "false").put("V", "true").put("S", "false").put("D", "false"))
					.put("Preferencia", new JSONObject().put("EntrenamientoFuerza", "true").put("CardioPreferente", "true")
							.put("IdCardioPreferente", cardio.get(0).optString("IdEjercicio")))
					.put("gruposMusculares", new JSONObject().put("trenSuperior", "true").put("trenInferior", "true").put("tronco", "false"))
					.put("actividades", new JSONArray());
			p.estado.tabla("entreno_auto").put(a);
		}
		return a;
	}

	private static List<JSONObject> catalogo(Estado e, String zona) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray t = e.tabla("ejercicios");
		for (int i = 0; i < t.length(); i++) {
			if (t.getJSONObject(i).optString("Zona").equals(zona)) {
				l.add(t.getJSONObject(i));
			}
		}
		return l;
	}

	private static String hora(String hm) {
		String[] partes = String.valueOf(hm).split(":");
		return partes.length < 2 ? "9:00" : Integer.parseInt(partes[0]) + ":" + String.format("%02d", Integer.parseInt(partes[1]));
	}

	/**
	 * Rutina de cuatro semanas con una sesión por día disponible (hasta seis): calentamiento en la
	 * máquina de cardio preferida, principal con ejercicios de los grupos elegidos (o cardio si no
	 * quiere fuerza) y estiramiento; series, repeticiones y minutos según los niveles guardados.
	 */
	private static JSONObject generar(Estado e, JSONObject a, JSONObject sesion, int idObjetivo) throws Exception {
		JSONObject disp = a.getJSONObject("Disponibilidad");
		JSONObject pref = a.getJSONObject("Preferencia");
		JSONObject niveles = a.getJSONObject("Entrevista");
		int sesiones = 0;
		for (String d : DIAS) {
			sesiones += "true".equals(disp.optString(d)) ? 1 : 0;
		}
		sesiones = Math.max(1, Math.min(6, sesiones));
		List<JSONObject> cardio = catalogo(e, "cardio");
		JSONObject maquina = cardio.get(0);
		for (JSONObject c : cardio) {
			if ("true".equals(pref.optString("CardioPreferente")) && c.optString("IdEjercicio").equals(pref.optString("IdCardioPreferente"))) {
				maquina = c;
			}
		}
		List<JSONObject> principales = new ArrayList<JSONObject>();
		if ("true".equals(pref.optString("EntrenamientoFuerza"))) {
			for (String zona : new String[] { "trenSuperior", "trenInferior", "tronco" }) {
				if ("true".equals(a.getJSONObject("gruposMusculares").optString(zona))) {
					principales.addAll(catalogo(e, zona));
				}
			}
		}
		if (principales.isEmpty()) {
			principales = cardio;
		}
		List<JSONObject> calma = catalogo(e, "flexibilidad");
		StringBuilder actividades = new StringBuilder();
		for (int i = 0; i < a.getJSONArray("actividades").length(); i++) {
			JSONObject act = e.buscar("aadd", "idActividad", a.getJSONArray("actividades").get(i));
			actividades.append(actividades.length() == 0 ? "Actividades: " : ", ").append(act == null ? "" : act.optString("actividad"));
		}
		int series = 2 + niveles.optInt("IdMuscular") / 4, repeticiones = 10 + niveles.optInt("IdMuscular");
		int minutos = 5 + niveles.optInt("IdCardio");
		int siguiente = nuevoIdAsignada(e);
		JSONArray semanas = new JSONArray();
		for (int s = 1; s <= 4; s++) {
			JSONArray dias = new JSONArray();
			for (int d = 1; d <= 6; d++) {
				JSONArray cal = new JSONArray(), pri = new JSONArray(), cam = new JSONArray();
				if (d <= sesiones) {
					cal.put(ejercicio(maquina, s, d, 2, 1, siguiente++, 0, 0, minutos * 60));
					for (int k = 0; k < 3; k++) {
						JSONObject ej = principales.get(((d - 1) * 3 + k) % principales.size());
						boolean esCardio = "cardio".equals(ej.optString("Zona"));
						pri.put(ejercicio(ej, s, d, 1, k + 1, siguiente++, esCardio ? 0 : series, esCardio ? 0 : repeticiones, esCardio ? minutos * 120 : 0));
					}
					pri.getJSONObject(0).put("Observaciones", actividades.toString());
					cam.put(ejercicio(calma.get((d - 1) % calma.size()), s, d, 3, 1, siguiente++, 0, 0, 300));
				}
				dias.put(new JSONObject().put("Calentamiento", cal).put("Principal", pri).put("Calma", cam));
			}
			semanas.put(new JSONObject().put("Dias", dias));
		}
		JSONObject objetivo = e.buscar("objetivos", "IdObjetivo", idObjetivo);
		JSONObject r = new JSONObject().put("IdRutina", e.nuevoIdRutina()).put("IdSocio", a.getInt("IdSocio")).put("Plantilla", false)
				.put("IdObjetivo", idObjetivo).put("Descripcion", "Entreno automático")
				.put("IdEscalaBorg", objetivo == null ? 0 : objetivo.optInt("IdEscalaBorg")).put("FechaCreacion", hoy())
				.put("IdMonitor", sesion.optInt("Id")).put("Monitor", sesion.optString("Nombre")).put("Automatica", true).put("Editable", true)
				.put("Borrable", true).put("Finalizada", false).put("Cancelada", false).put("FechaCancelada", "").put("MonitorCancela", "")
				.put("Validaciones", new JSONArray()).put("Semanas", semanas);
		e.tabla("rutinas").put(r);
		return r;
	}

	/** Un ejercicio del catálogo colocado en una rutina, con todas las claves que lee la previsualización. */
	private static JSONObject ejercicio(JSONObject c, int semana, int dia, int parte, int orden, int idAsignada, int series, int repeticiones,
			int duracion) throws Exception {
		return new JSONObject().put("IdAsignada", idAsignada).put("IdEjercicio", c.getInt("IdEjercicio")).put("Ejercicio", c.getString("Ejercicio"))
				.put("IdTipoEntreno", c.getInt("IdTipoEntreno")).put("IdGrupoMuscular", c.getInt("IdGrupoMuscular")).put("IMG", c.getString("IMG"))
				.put("VIDEO", c.getString("VIDEO")).put("IdParteEntreno", parte).put("NumeroSemana", semana).put("NumeroDia", dia).put("Orden", orden)
				.put("NumeroSeries", series).put("NumeroRepeticiones", repeticiones).put("Duracion", duracion).put("Distancia", 0).put("Descanso", 60)
				.put("PesoKg", 0).put("Peso", 0).put("Ritmo", 0).put("FcObjetivo", 0).put("IdEjecucionEjercicio", c.getInt("IdEjecucionEjercicio"))
				.put("IsCircuito", 0).put("VueltasCircuito", 0).put("Observaciones", "").put("Realizada", 0);
	}

	// ----- informe PDF -----

	/** Líneas del informe: la semana pedida, sesiones SesionIni..SesionFin; Estilo 2 solo la parte principal. */
	private static List<String> informe(Estado e, JSONObject r, JSONObject f) throws Exception {
		List<String> l = new ArrayList<String>();
		JSONObject socio = e.buscar("socios", "Id", r.opt("IdSocio"));
		JSONArray semanas = r.getJSONArray("Semanas");
		int semana = Math.max(1, Math.min(semanas.length(), f.optInt("Semana", 1)));
		int estilo = f.optInt("Estilo");
		l.add("Rutina: " + r.optString("Descripcion"));
		l.add(socio == null ? "Plantilla" : "Socio: " + socio.optString("Nombre") + " " + socio.optString("Apellidos"));
		l.add("Semana " + semana + " de " + semanas.length());
		for (int d = Math.max(1, f.optInt("SesionIni", 1)); d <= Math.min(numDias(r, semana), f.optInt("SesionFin", 6)); d++) {
			JSONObject dia = dia(r, semana, d);
			if (dia.getJSONArray("Principal").length() == 0) {
				continue;
			}
			l.add("");
			l.add("Sesion " + d);
			for (String fase : FASES) {
				if (estilo == 2 && !fase.equals("Principal")) {
					continue;
				}
				JSONArray ejercicios = dia.getJSONArray(fase);
				l.add("  " + fase);
				for (int i = 0; i < ejercicios.length(); i++) {
					JSONObject ej = ejercicios.getJSONObject(i);
					String detalle = ej.optInt("NumeroSeries") > 0 ? ej.optInt("NumeroSeries") + " x " + ej.optInt("NumeroRepeticiones")
							: ej.optInt("Duracion") / 60 + " min";
					l.add("    " + ej.optString("Ejercicio") + (estilo == 0 ? "  " + detalle + (ej.optInt("Realizada") == 1 ? "  (hecho)" : "") : ""));
				}
			}
		}
		return l;
	}

	/** Un PDF de verdad (1.4, Helvetica, A4) con esas líneas, 48 por página. */
	static byte[] pdf(List<String> lineas) throws Exception {
		int paginas = Math.max(1, (lineas.size() + 47) / 48);
		List<String> objetos = new ArrayList<String>();
		StringBuilder kids = new StringBuilder();
		for (int k = 0; k < paginas; k++) {
			kids.append(4 + 2 * k).append(" 0 R ");
		}
		objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
		objetos.add("<< /Type /Pages /Kids [" + kids + "] /Count " + paginas + " >>");
		objetos.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
		for (int k = 0; k < paginas; k++) {
			StringBuilder c = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL\n");
			for (int i = k * 48; i < Math.min(lineas.size(), (k + 1) * 48); i++) {
				c.append('(').append(lineas.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
			}
			c.append("ET");
			objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
					+ (5 + 2 * k) + " 0 R >>");
			objetos.add("<< /Length " + c.toString().getBytes("ISO-8859-1").length + " >>\nstream\n" + c + "\nendstream");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("%PDF-1.4\n".getBytes("ISO-8859-1"));
		List<Integer> posiciones = new ArrayList<Integer>();
		for (int i = 0; i < objetos.size(); i++) {
			posiciones.add(out.size());
			out.write(((i + 1) + " 0 obj\n" + objetos.get(i) + "\nendobj\n").getBytes("ISO-8859-1"));
		}
		int xref = out.size();
		StringBuilder x = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
		for (int pos : posiciones) {
			x.append(String.format("%010d 00000 n \n", pos));
		}
		x.append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		out.write(x.toString().getBytes("ISO-8859-1"));
		return out.toByteArray();
	}
}
