package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Normalizer;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Socios (tabla "socios", TipoSocio 0 alta, 1 potencial, 2 baja): listado paginado con búsqueda
 * por nombre (filas aaData de 31 columnas), búsqueda por tarjeta, alta, comprobación de apodo,
 * baja, readmisión, modificación y grabación de tarjeta.
 */
public class AreaSocios implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("Get_Listado_Socios", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				String tipo = p.param("TipoSocio") == null ? "0" : p.param("TipoSocio");
				String buscar = sinAcentos(p.param("sSearch") == null ? "" : p.param("sSearch"));
				List<JSONObject> encontrados = new ArrayList<JSONObject>();
				JSONArray socios = p.estado.tabla("socios");
				for (int i = 0; i < socios.length(); i++) {
					JSONObject s = socios.getJSONObject(i);
					String nombre = sinAcentos(s.optString("Nombre") + " " + s.optString("Apellidos"));
					if (s.optString("TipoSocio").equals(tipo) && nombre.contains(buscar.trim())) {
						encontrados.add(s);
					}
				}
				Collections.sort(encontrados, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return sinAcentos(a.optString("Nombre") + " " + a.optString("Apellidos"))
								.compareTo(sinAcentos(b.optString("Nombre") + " " + b.optString("Apellidos")));
					}
				});
				int desde = p.paramInt("iDisplayStart", 0);
				int cuantos = p.paramInt("iDisplayLength", 25);
				JSONArray filas = new JSONArray();
				for (int i = desde; i < encontrados.size() && i < desde + cuantos; i++) {
					filas.put(fila(p.estado, encontrados.get(i)));
				}
				JSONObject d = new JSONObject();
				d.put("iTotalRecords", encontrados.size());
				d.put("iTotalDisplayRecords", encontrados.size());
				d.put("aaData", filas);
				return new JSONObject().put("d", d.toString()).toString();
			}
		});

		// Result "0": el apodo está libre (o vacío); "2": ya lo tiene un socio.
		metodos.put("Apodo_Socio_Libre", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				if (apodoOcupado(p.estado, p.param("apodo"), null)) {
					return Respuesta.asmx("2", "El apodo ya está en uso");
				}
				return Respuesta.ok("Apodo libre");
			}
		});

		metodos.put("Alta_Socio", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				int idMonitor = p.idMonitor();
				JSONObject datos = p.cuerpo.getJSONObject("socio");
				String falta = obligatorioVacio(datos);
				if (falta != null) {
					return Respuesta.asmx("1", "Falta " + falta);
				}
				if (apodoOcupado(p.estado, datos.optString("Apodo"), null)) {
					return Respuesta.asmx("2", "El apodo ya está en uso");
				}
				int id = p.estado.nuevoId("socios", "Id");
				JSONObject s = new JSONObject();
				s.put("Id", id);
				s.put("NumeroSocio", String.valueOf(1000 + id));
				s.put("IdMonitor", idMonitor);
				s.put("TipoSocio", 0);
				for (String k : new String[] { "Renovacion", "Valoracion", "ColorDia", "UltimaAsistencia", "Peso", "FCR", "Tarjeta" }) {
					s.put(k, "");
				}
				guardarDatos(s, datos);
				s.put("Foto", datos.optString("Foto64").isEmpty() ? "" : ServidorWS.urlFoto("socios/" + id + ".png"));
				p.estado.tabla("socios").put(s);
				return Respuesta.ok(String.valueOf(id));
			}
		});

		metodos.put("Modificar_Socio", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject datos = p.cuerpo.getJSONObject("socio");
				JSONObject s = p.estado.buscar("socios", "Id", datos.optString("Id"));
				if (s == null) {
					return Respuesta.asmx("1", "No existe el socio");
				}
				String falta = obligatorioVacio(datos);
				if (falta != null) {
					return Respuesta.asmx("1", "Falta " + falta);
				}
				if (apodoOcupado(p.estado, datos.optString("Apodo"), s.optString("Id"))) {
					return Respuesta.asmx("2", "El apodo ya está en uso");
				}
				guardarDatos(s, datos);
				s.put("FCR", datos.optString("FCR"));
				return Respuesta.ok("Socio modificado");
			}
		});

		metodos.put("Baja_Socio", new CambioTipo(2));
		metodos.put("ReAdmitir_Socio", new CambioTipo(0));

		metodos.put("get_socio_tarjeta_monitor", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				String tarjeta = p.param("Tarjeta");
				JSONObject s = tarjeta == null || tarjeta.isEmpty() ? null : p.estado.buscar("socios", "Tarjeta", tarjeta);
				if (s == null) {
					return Respuesta.asmx("1", "Tarjeta no asignada");
				}
				return Respuesta.ok(new JSONObject().put("aaData", new JSONArray().put(fila(p.estado, s))));
			}
		});

		// Sin ?forzar=1 no se quita la tarjeta a otro socio que ya la tenga.
		metodos.put("grabar_tarjeta", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				p.sesion();
				JSONObject s = p.estado.buscar("socios", "Id", p.param("IdSocio"));
				String tarjeta = p.param("Tarjeta");
				if (s == null || tarjeta == null || tarjeta.isEmpty()) {
					return Respuesta.asmx("1", "Datos no válidos");
				}
				JSONObject otro = p.estado.buscar("socios", "Tarjeta", tarjeta);
				if (otro != null && otro != s) {
					if (!"1".equals(p.param("forzar"))) {
						return Respuesta.asmx("2", "La tarjeta ya está asignada a otro socio");
					}
					otro.put("Tarjeta", "");
				}
				s.put("Tarjeta", tarjeta);
				return Respuesta.ok("Tarjeta grabada");
			}
		});
	}

	/** Baja_Socio / ReAdmitir_Socio: el socio pasa a ese TipoSocio. */
	private static class CambioTipo implements Manejador {
		private final int tipo;

		CambioTipo(int tipo) {
			this.tipo = tipo;
		}

		@Override
		public String atender(Peticion p) throws Exception {
			p.sesion();
			JSONObject s = p.estado.buscar("socios", "Id", p.param("IdSocio"));
			if (s == null) {
				return Respuesta.asmx("1", "No existe el socio");
			}
			s.put("TipoSocio", tipo);
			return Respuesta.ok("");
		}
	}

	/** Los campos del objeto "socio" que envían el alta y la modificación. */
	private static void guardarDatos(JSONObject s, JSONObject datos) throws Exception {
		for (String k : new String[] { "Nombre", "Apellidos", "Movil", "Email", "Nif", "Apodo", "Pin", "Altura", "Observaciones" }) {
			s.put(k, datos.optString(k));
		}
		s.put("FechaNacimiento", datos.optString("FechaNacimiento").replace('/', '-'));
		// Sexo: el interruptor del alta envía "1" (hombre) o "0" (mujer); la modificación, el IdSexo
		String sexo = datos.optString("Sexo");
		s.put("IdSexo", sexo.equals("0") ? 2 : entero(sexo, 1));
		s.put("IdIdioma", entero(datos.optString("IdIdioma"), 1));
		s.put("NivelActividad", entero(datos.optString("NivelActividad"), 0));
	}

	private static String obligatorioVacio(JSONObject datos) {
		for (String k : new String[] { "Nombre", "Apellidos", "Apodo" }) {
			if (datos.optString(k).trim().isEmpty()) {
				return k;
			}
		}
		return null;
	}

	private static boolean apodoOcupado(Estado estado, String apodo, String idPropio) {
		if (apodo == null || apodo.trim().isEmpty()) {
			return false;
		}
		JSONArray socios = estado.tabla("socios");
		for (int i = 0; i < socios.length(); i++) {
			JSONObject s = socios.optJSONObject(i);
			if (s.optString("Apodo").equalsIgnoreCase(apodo.trim()) && !s.optString("Id").equals(idPropio)) {
				return true;
			}
		}
		return false;
	}

	/** La fila del listado tal como la leen las pantallas de socios (por posición). */
	static JSONArray fila(Estado estado, JSONObject s) {
		String[] fecha = (s.optString("FechaNacimiento") + "--").split("-", -1);
		JSONObject monitor = estado.buscar("monitores", "Id", s.optString("IdMonitor"));
		int idSexo = s.optInt("IdSexo");
		JSONArray f = new JSONArray();
		f.put(s.optString("Foto"));                                  // 0
		f.put(s.optString("NumeroSocio"));
		f.put(s.optString("Nombre"));
		f.put(s.optString("Apellidos"));
		f.put(s.optString("Movil"));
		f.put(s.optString("Email"));                                 // 5
		f.put(monitor == null ? "" : monitor.optString("Nombre"));
		f.put(s.optString("Nif"));
		f.put(dias(s.optString("FechaNacimiento"), true));
		f.put(idSexo == 2 ? "Mujer" : "Hombre");
		f.put(s.optString("Renovacion"));                            // 10
		f.put(s.optString("Valoracion"));
		f.put(s.optString("ColorDia"));
		f.put(s.optString("Id"));
		f.put(dias(s.optString("UltimaAsistencia"), false));
		f.put(String.valueOf(s.optInt("TipoSocio") == 2));           // 15
		f.put(s.optString("Peso"));
		f.put(s.optString("Altura"));
		f.put(s.optString("NivelActividad"));
		f.put(s.optString("FCR"));
		f.put(s.optString("ObjetivoEntreno"));                       // 20
		f.put(s.optString("SesionesRealizadas", "0"));
		f.put(s.optString("SesionesTotales", "0"));
		f.put(fecha[0]);
		f.put(fecha[1]);
		f.put(fecha[2]);                                             // 25
		f.put(s.optString("IdIdioma"));
		f.put(String.valueOf(idSexo));
		f.put(s.optString("Pin"));
		f.put(s.optString("Apodo"));
		f.put(s.optString("Observaciones"));                         // 30
		return f;
	}

	/** Años cumplidos desde la fecha (edad) o días pasados desde ella; "" sin fecha. */
	private static String dias(String fecha, boolean enAnios) {
		try {
			LocalDate desde = LocalDate.parse(fecha);
			return String.valueOf((enAnios ? ChronoUnit.YEARS : ChronoUnit.DAYS).between(desde, LocalDate.now()));
		} catch (Exception e) {
			return "";
		}
	}

	private static int entero(String valor, int porDefecto) {
		try {
			return Integer.parseInt(valor.trim());
		} catch (Exception e) {
			return porDefecto;
		}
	}

	private static String sinAcentos(String texto) {
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
	}
}
