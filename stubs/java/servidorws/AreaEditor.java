package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Editor de rutinas: catálogo de ejercicios (tabla ejercicios, actividades dirigidas de aadd y
 * tipos_maquina), guardado de la rutina de un socio (tabla rutinas) y de una plantilla (tabla
 * plantillas) con los ejercicios añadidos, cambiados o borrados, y las operaciones de Más opciones
 * sobre las semanas: replicar, eliminar, reemplazar, crear una plantilla con unas semanas, asignar
 * la rutina a su socio y recargarla entera. Las semanas se numeran 1..n por su posición.
 */
public class AreaEditor implements Area {

	/** Fase de cada IdParteEntreno: 1 principal, 2 calentamiento, 3 calma. */
	private static final String[] FASES = { "Principal", "Calentamiento", "Calma" };
	private static final String[] CAMPOS = { "IdEjercicio", "IdTipoEntreno", "IsCircuito", "IdParteEntreno", "IdEjecucionEjercicio",
			"NumeroSeries", "NumeroRepeticiones", "Duracion", "Distancia", "Descanso", "Orden", "Peso", "PesoKg", "VueltasCircuito",
			"NumeroSemana", "NumeroDia", "Observaciones", "Ritmo" };
	/** Las actividades dirigidas entran en el catálogo con este número sumado a su id. */
	private static final int ID_ACTIVIDADES = 1000;

	@Override
	public void registrar(final Map<String, Manejador> metodos) {
		metodos.put("tareaDatosSpinnerFiltroEjercicios", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject d = new JSONObject();
				JSONArray fuerza = new JSONArray(), cardio = new JSONArray(), flexibilidad = new JSONArray();
				Map<Integer, JSONObject> grupos = new TreeMap<Integer, JSONObject>();
				JSONArray t = p.estado.tabla("ejercicios");
				for (int i = 0; i < t.length(); i++) {
					JSONObject e = t.getJSONObject(i);
					JSONObject c = new JSONObject();
					for (String k : new String[] { "IdEjercicio", "IdTipoEntreno", "Ejercicio", "IdTipoMaquina", "IMG", "VIDEO", "IdGrupoMuscular",
							"IdEscalaBorg", "Descripcion", "IdEjecucionEjercicio" }) {
						c.put(k, String.valueOf(e.get(k)));
					}
					String zona = e.optString("Zona");
					(zona.equals("cardio") ? cardio : zona.equals("flexibilidad") ? flexibilidad : fuerza).put(c);
					grupos.put(e.getInt("IdGrupoMuscular"), new JSONObject().put("GrupoMuscular", e.getString("GrupoMuscular"))
							.put("Id", e.getString("IdGrupoMuscular")));
				}
				JSONArray actividades = new JSONArray();
				JSONArray aadd = p.estado.tabla("aadd");
				for (int i = 0; i < aadd.length(); i++) {
					JSONObject a = actividad(aadd.getJSONObject(i));
					actividades.put(new JSONObject().put("Actividad", a.getString("Ejercicio")).put("IdEjercicio", a.getString("IdEjercicio"))
							.put("IdTipoEntreno", a.getString("IdTipoEntreno")).put("IMG", a.getString("IMG")).put("Duracion", "2700")
							.put("GrupoActividad", "Actividades dirigidas"));
				}
				Map<Integer, JSONObject> escala = new TreeMap<Integer, JSONObject>();
				JSONArray objetivos = p.estado.tabla("objetivos");
				for (int i = 0; i < objetivos.length(); i++) {
					JSONObject o = objetivos.getJSONObject(i);
					escala.put(o.getInt("IdEscalaBorg"), new JSONObject().put("EscalaBorg", o.getString("EscalaBorg")).put("Id", o.getString("IdEscalaBorg")));
				}
				JSONArray maquinas = new JSONArray();
				JSONArray tm = p.estado.tabla("tipos_maquina");
				for (int i = 0; i < tm.length(); i++) {
					maquinas.put(new JSONObject().put("TipoMaquina", tm.getJSONObject(i).getString("TipoMaquina")).put("Id", tm.getJSONObject(i).getString("Id")));
				}
				JSONArray ejecucion = new JSONArray();
				JSONArray ej = p.estado.tabla("ejecuciones");
				for (int i = 0; i < ej.length(); i++) {
					ejecucion.put(new JSONObject().put("Id", ej.getJSONObject(i).getString("Id")).put("Ejecucion", ej.getJSONObject(i).getString("Ejecucion")));
				}
				d.put("Fuerza", fuerza).put("Cardiovascular", cardio).put("Flexibilidad", flexibilidad).put("Actividades", actividades)
						.put("GruposMusculares", new JSONArray(grupos.values())).put("EscalaBorg", new JSONArray(escala.values()))
						.put("TiposMaquina", maquinas).put("Ejecucion", ejecucion);
				return Respuesta.ok(d);
			}
		});

		// Guardar la rutina de un socio: IdRutina "0" la crea; la respuesta lleva su Id
		metodos.put("Edicion_Rutina", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONObject r;
				if (p.paramInt("IdRutina", 0) == 0) {
					if (p.estado.buscar("socios", "Id", p.param("IdSocio")) == null) {
						return Respuesta.asmx("1", "");
					}
					r = new JSONObject().put("IdRutina", p.estado.nuevoIdRutina()).put("IdSocio", p.paramInt("IdSocio", 0))
							.put("Plantilla", false).put("IdObjetivo", 0).put("Descripcion", "").put("IdEscalaBorg", 0).put("FechaCreacion", hoy())
							.put("IdMonitor", s.optInt("Id")).put("Monitor", s.optString("Nombre")).put("Automatica", false).put("Editable", true)
							.put("Borrable", true).put("Finalizada", false).put("Cancelada", false).put("FechaCancelada", "").put("MonitorCancela", "")
							.put("Validaciones", new JSONArray()).put("Semanas", new JSONArray());
					p.estado.tabla("rutinas").put(r);
				} else {
					r = rutina(p, p.param("IdRutina"), p.param("IdSocio"));
					r = r != null && r.has("IdSocio") ? r : null;
				}
				return guardar(p, r);
			}
		});

		// Guardar una plantilla del centro: IdRutina "0" la crea; la respuesta lleva su Id
		metodos.put("Edicion_Rutina_Plantilla_Semana", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONObject r;
				if (p.paramInt("IdRutina", 0) == 0) {
					r = nuevaPlantilla(p, s, "");
				} else {
					r = rutina(p, p.param("IdRutina"), null);
				}
				return guardar(p, r);
			}
		});

		// NVeces copias de las semanas pedidas, en su orden, al final de la rutina
		metodos.put("Replicar_Semana", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"), p.param("IdSocio"));
				List<Integer> semanas = semanas(p.cuerpo.optJSONArray("Semanas"), r);
				int veces = p.paramInt("NVeces", 0);
				if (r == null || semanas.isEmpty() || veces < 0 || veces > 100) {
					return Respuesta.asmx("1", "");
				}
				JSONArray todas = r.getJSONArray("Semanas");
				List<JSONObject> originales = new ArrayList<JSONObject>();
				for (int s : semanas) {
					originales.add(todas.getJSONObject(s - 1));
				}
				for (int k = 0; k < veces; k++) {
					for (JSONObject semana : originales) {
						todas.put(copiaSemana(p.estado, semana, todas.length() + 1));
					}
				}
				return Respuesta.ok("");
			}
		});

		metodos.put("Eliminar_Semanas", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"), p.param("IdSocio"));
				List<Integer> semanas = semanas(p.cuerpo.optJSONArray("Semanas"), r);
				if (r == null || semanas.isEmpty()) {
					return Respuesta.asmx("1", "");
				}
				JSONArray quedan = new JSONArray();
				JSONArray todas = r.getJSONArray("Semanas");
				for (int s = 1; s <= todas.length(); s++) {
					if (!semanas.contains(s)) {
						quedan.put(numerar(todas.getJSONObject(s - 1), quedan.length() + 1));
					}
				}
				r.put("Semanas", quedan);
				return Respuesta.ok("");
			}
		});

		// Cada semana pedida pasa a ser una copia de la semana Semana
		metodos.put("tareaReemplazarSemanas", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"), p.param("IdSocio"));
				List<Integer> semanas = semanas(p.cuerpo.optJSONArray("Semanas"), r);
				int origen = p.paramInt("Semana", 0);
				if (r == null || semanas.isEmpty() || origen < 1 || origen > r.getJSONArray("Semanas").length() || semanas.contains(origen)) {
					return Respuesta.asmx("1", "");
				}
				JSONArray todas = r.getJSONArray("Semanas");
				JSONObject modelo = todas.getJSONObject(origen - 1);
				for (int s : semanas) {
					todas.put(s - 1, copiaSemana(p.estado, modelo, s));
				}
				return Respuesta.ok("");
			}
		});

		// Plantilla del centro con las semanas marcadas de la rutina de un socio (todas si no hay ninguna)
		metodos.put("Crear_Plantilla_Socio_Semana", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject s = p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"), "*");
				if (r == null) {
					return Respuesta.asmx("1", "");
				}
				List<Integer> semanas = semanas(p.cuerpo.optJSONArray("Semanas"), r);
				JSONArray todas = r.getJSONArray("Semanas");
				if (semanas.isEmpty()) {
					for (int i = 1; i <= todas.length(); i++) {
						semanas.add(i);
					}
				}
				JSONObject pl = nuevaPlantilla(p, s, r.optString("Descripcion")).put("IdObjetivo", r.opt("IdObjetivo"));
				for (int sem : semanas) {
					pl.getJSONArray("Semanas").put(copiaSemana(p.estado, todas.getJSONObject(sem - 1), pl.getJSONArray("Semanas").length() + 1));
				}
				return conId(pl.getInt("IdRutina"));
			}
		});

		// La rutina completa de un socio, la misma respuesta que url_tareaGetTareaCompleta; o la de
		// una plantilla (la hecha desde la previsualización de un socio se recarga por aquí)
		metodos.put("Get_Rutina_Completa", new Manejador() {
			public String atender(Peticion p) throws Exception {
				JSONObject r = rutina(p, p.param("IdRutina"), "*");
				Manejador m = metodos.get(r != null && r.has("IdSocio") ? "tareaGetTareaCompleta" : "Get_Rutina_Completa_Plantilla");
				if (m == null) {
					throw new Peticion.ErrorHttp(404, "método desconocido");
				}
				return m.atender(p);
			}
		});

		// Asignar la rutina recién guardada a su propio socio: ya es suya. Cualquier otra
		// asignación (una plantilla a unos socios) la atiende el método de las plantillas.
		final Manejador asignarPlantilla = metodos.get("Asignar_Socios_Rutina_Semana");
		metodos.put("Asignar_Socios_Rutina_Semana", new Manejador() {
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject r = rutina(p, p.param("IdRutina"), "*");
				JSONArray socios = p.cuerpo.optJSONArray("IdSocios");
				if (r != null && socios != null && socios.length() == 1 && socios.optString(0).equals(r.optString("IdSocio"))) {
					return Respuesta.ok("");
				}
				return asignarPlantilla != null ? asignarPlantilla.atender(p) : Respuesta.asmx("1", "");
			}
		});
	}

	// ----- rutinas y plantillas -----

	/**
	 * La rutina con ese id del socio idSocio (de cualquier socio con "*"; ninguna con null) o, si no
	 * la hay, la plantilla del centro de la sesión con ese id (IdSocio "0", o la plantilla hecha
	 * desde la previsualización de un socio, que llega con el IdSocio de este); o null.
	 */
	private static JSONObject rutina(Peticion p, String id, String idSocio) throws Exception {
		JSONObject r = p.estado.buscar("rutinas", "IdRutina", id);
		if (r != null && idSocio != null && !r.optBoolean("Plantilla") && ("*".equals(idSocio) || r.optString("IdSocio").equals(idSocio))) {
			return r;
		}
		JSONObject pl = p.estado.buscar("plantillas", "IdRutina", id);
		return pl != null && pl.optInt("IdCentro") == p.idCentro() ? pl : null;
	}

	private static JSONObject nuevaPlantilla(Peticion p, JSONObject sesion, String descripcion) throws Exception {
		JSONObject pl = new JSONObject().put("IdRutina", p.estado.nuevoIdRutina()).put("IdCentro", p.idCentro())
				.put("Descripcion", descripcion).put("IdObjetivo", 0).put("IdMonitor", sesion.optInt("Id")).put("Monitor", sesion.optString("Nombre"))
				.put("FechaCreacion", hoy()).put("Semanas", new JSONArray());
		p.estado.tabla("plantillas").put(pl);
		return pl;
	}

	/** Descripción, objetivo y ejercicios de la petición sobre la rutina r; responde con su Id. */
	private static String guardar(Peticion p, JSONObject r) throws Exception {
		JSONArray ejercicios = p.cuerpo.optJSONArray("Ejercicios");
		if (r == null || ejercicios == null) {
			return Respuesta.asmx("1", "");
		}
		String descripcion = p.param("Descripcion_Rutina");
		if (descripcion != null && !descripcion.isEmpty()) {
			r.put("Descripcion", descripcion);
		}
		JSONObject objetivo = p.estado.buscar("objetivos", "IdObjetivo", p.param("IdObjetivo"));
		if (objetivo != null) {
			r.put("IdObjetivo", objetivo.getInt("IdObjetivo"));
			if (r.has("IdEscalaBorg")) {
				r.put("IdEscalaBorg", objetivo.optInt("IdEscalaBorg"));
			}
		}
		for (int i = 0; i < ejercicios.length(); i++) {
			JSONObject e = ejercicios.getJSONObject(i);
			JSONObject[] sitio = buscarEjercicio(r, e.optInt("IdAsignada"));
			if ("1".equals(e.optString("Borrar"))) {
				if (sitio != null) {
					quitar(sitio[0].getJSONArray(sitio[1].getString("fase")), sitio[2]);
				}
				continue;
			}
			JSONObject ej = sitio != null ? new JSONObject(sitio[2].toString())
					: new JSONObject().put("IdAsignada", nuevoIdAsignada(p.estado)).put("Realizada", 0);
			for (String k : CAMPOS) {
				if (e.has(k)) {
					ej.put(k, k.equals("Observaciones") ? e.get(k) : valor(e.get(k)));
				}
			}
			if (e.has("FcObjectivo")) {
				ej.put("FcObjetivo", valor(e.get("FcObjectivo")));
			}
			JSONObject c = catalogo(p.estado, ej.optInt("IdEjercicio"));
			int semana = ej.optInt("NumeroSemana"), dia = ej.optInt("NumeroDia"), parte = ej.optInt("IdParteEntreno");
			if (c == null || semana < 1 || dia < 1 || dia > 6 || parte < 1 || parte > 3) {
				return Respuesta.asmx("1", "");
			}
			for (String k : new String[] { "Ejercicio", "IMG", "VIDEO", "IdGrupoMuscular" }) {
				ej.put(k, c.get(k));
			}
			if (sitio != null) {
				quitar(sitio[0].getJSONArray(sitio[1].getString("fase")), sitio[2]);
			}
			JSONArray fase = dia(r, semana, dia).getJSONArray(FASES[parte - 1]);
			fase.put(ej);
			ordenar(fase);
		}
		return conId(r.getInt("IdRutina"));
	}

	/** {día, {"fase": nombre}, ejercicio} del ejercicio con ese IdAsignada (> 0), o null. */
	private static JSONObject[] buscarEjercicio(JSONObject r, int idAsignada) throws Exception {
		JSONArray semanas = r.getJSONArray("Semanas");
		for (int s = 0; idAsignada > 0 && s < semanas.length(); s++) {
			JSONArray dias = semanas.getJSONObject(s).getJSONArray("Dias");
			for (int d = 0; d < dias.length(); d++) {
				for (String f : FASES) {
					JSONArray fase = dias.getJSONObject(d).getJSONArray(f);
					for (int i = 0; i < fase.length(); i++) {
						if (fase.getJSONObject(i).optInt("IdAsignada") == idAsignada) {
							return new JSONObject[] { dias.getJSONObject(d), new JSONObject().put("fase", f), fase.getJSONObject(i) };
						}
					}
				}
			}
		}
		return null;
	}

	private static void quitar(JSONArray fase, JSONObject ejercicio) {
		for (int i = 0; i < fase.length(); i++) {
			if (fase.opt(i) == ejercicio) {
				fase.remove(i);
				return;
			}
		}
	}

	/** El día pedido; la rutina crece con semanas (de seis días) y días vacíos hasta llegar a él. */
	private static JSONObject dia(JSONObject r, int semana, int dia) throws Exception {
		JSONArray semanas = r.getJSONArray("Semanas");
		while (semanas.length() < semana) {
			semanas.put(new JSONObject().put("Dias", new JSONArray()));
			dia(r, semanas.length(), 6);
		}
		JSONArray dias = semanas.getJSONObject(semana - 1).getJSONArray("Dias");
		while (dias.length() < dia) {
			dias.put(new JSONObject().put("Calentamiento", new JSONArray()).put("Principal", new JSONArray()).put("Calma", new JSONArray()));
		}
		return dias.getJSONObject(dia - 1);
	}

	/** Ordena los ejercicios de una fase por su Orden (como número). */
	private static void ordenar(JSONArray fase) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < fase.length(); i++) {
			l.add(fase.getJSONObject(i));
		}
		Collections.sort(l, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.optDouble("Orden", 0), b.optDouble("Orden", 0));
			}
		});
		for (int i = 0; i < l.size(); i++) {
			fase.put(i, l.get(i));
		}
	}

	/** Las semanas de la lista que existen en la rutina, sin repetir. */
	private static List<Integer> semanas(JSONArray lista, JSONObject r) throws Exception {
		List<Integer> l = new ArrayList<Integer>();
		for (int i = 0; lista != null && r != null && i < lista.length(); i++) {
			int s = lista.optInt(i);
			if (s >= 1 && s <= r.getJSONArray("Semanas").length() && !l.contains(s)) {
				l.add(s);
			}
		}
		return l;
	}

	/** Copia de una semana como semana número n, con ejercicios nuevos sin realizar. */
	private static JSONObject copiaSemana(Estado estado, JSONObject semana, int n) throws Exception {
		JSONObject copia = numerar(new JSONObject(semana.toString()), n);
		int id = nuevoIdAsignada(estado);
		for (JSONObject e : ejercicios(copia)) {
			e.put("IdAsignada", id++).put("Realizada", 0);
		}
		return copia;
	}

	private static JSONObject numerar(JSONObject semana, int n) throws Exception {
		for (JSONObject e : ejercicios(semana)) {
			e.put("NumeroSemana", n);
		}
		return semana;
	}

	private static List<JSONObject> ejercicios(JSONObject semana) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray dias = semana.getJSONArray("Dias");
		for (int d = 0; d < dias.length(); d++) {
			for (String f : FASES) {
				JSONArray fase = dias.getJSONObject(d).optJSONArray(f);
				for (int i = 0; fase != null && i < fase.length(); i++) {
					l.add(fase.getJSONObject(i));
				}
			}
		}
		return l;
	}

	/** Un IdAsignada libre en todas las rutinas y plantillas. */
	private static int nuevoIdAsignada(Estado estado) throws Exception {
		int max = 0;
		for (String tabla : new String[] { "rutinas", "plantillas" }) {
			JSONArray t = estado.tabla(tabla);
			for (int i = 0; i < t.length(); i++) {
				JSONArray semanas = t.getJSONObject(i).optJSONArray("Semanas");
				for (int s = 0; semanas != null && s < semanas.length(); s++) {
					for (JSONObject e : ejercicios(semanas.getJSONObject(s))) {
						max = Math.max(max, e.optInt("IdAsignada"));
					}
				}
			}
		}
		return max + 1;
	}

	// ----- catálogo -----

	/** Nombre, imagen, vídeo y grupo muscular del ejercicio (o actividad dirigida) con ese id, o null. */
	private static JSONObject catalogo(Estado estado, int idEjercicio) throws Exception {
		if (idEjercicio > ID_ACTIVIDADES) {
			JSONObject a = estado.buscar("aadd", "idActividad", idEjercicio - ID_ACTIVIDADES);
			return a == null ? null : actividad(a);
		}
		return estado.buscar("ejercicios", "IdEjercicio", idEjercicio);
	}

	private static JSONObject actividad(JSONObject a) throws Exception {
		return new JSONObject().put("IdEjercicio", String.valueOf(ID_ACTIVIDADES + a.getInt("idActividad"))).put("Ejercicio", a.getString("actividad"))
				.put("IdTipoEntreno", "4").put("IMG", a.getString("foto")).put("VIDEO", "").put("IdGrupoMuscular", 0);
	}

	// ----- valores -----

	/** Los números que la app manda como texto se guardan como números. */
	private static Object valor(Object v) {
		String s = String.valueOf(v).trim();
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return v;
			}
		}
	}

	/** Respuesta correcta con el Id de la rutina o plantilla ({"Result":"0","d":"","Id":"n"}). */
	private static String conId(int id) throws Exception {
		JSONObject interior = new JSONObject().put("Result", "0").put("d", "").put("Id", String.valueOf(id));
		return new JSONObject().put("d", interior.toString()).toString();
	}

	private static String hoy() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
