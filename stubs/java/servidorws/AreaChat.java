package servidorws;

import com.quickblox.chat.model.QBDialogType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * El chat del personal en el servicio web, sobre el estado del chat (ServidorChat): el monitor de la
 * sesión es el usuario del chat con su IdMonitor.
 * - Cargar_IdMonitores_Amigos_Chat: sus grupos, permisos, compañeros (Amigos_Monitores), socios
 *   (Amigos_Socios) y supervisores; cada contacto con la sala que comparte con él ("null" si no hay).
 * - Edicion_Grupo_Chat_Individual: la sala con un contacto (IdChatOponente; OponenteSocio dice si es
 *   socio): la crea con los dos y los supervisores (Result "0") o da la que ya hay (Result "50").
 * - Crear_Notificacion_Chat_Grupo: aviso de un mensaje en una sala del monitor (los avisos push no se
 *   envían: Result "0" si la sala existe y él está en ella).
 */
public class AreaChat implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("Cargar_IdMonitores_Amigos_Chat", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject yo = yo(p);
				if (yo == null) {
					return Respuesta.asmx("1", "");
				}
				JSONObject d = contactos(yo);
				d.put("Grupos", grupos(yo.optInt("Id")));
				d.put("Permisos", new JSONArray().put(new JSONObject().put("Chat_Empleados", true).put("Chat_Empleados_Socios", true)));
				JSONArray supervisores = new JSONArray();
				for (JSONObject u : usuarios()) {
					if (u.optBoolean("Supervisor") && u.optInt("Id") != yo.optInt("Id")) {
						supervisores.put(new JSONObject().put("IdChat", u.optString("Id")));
					}
				}
				d.put("SuperVisores", supervisores);
				return Respuesta.ok(d);
			}
		});
		metodos.put("Edicion_Grupo_Chat_Individual", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject yo = yo(p);
				JSONObject otro = ServidorChat.usuario(p.paramInt("IdChatOponente", 0));
				if (yo == null || otro == null || otro.has("IdSocio") != "true".equals(p.param("OponenteSocio"))) {
					return anidada("1", "");
				}
				JSONObject sala = sala(yo.optInt("Id"), otro.optInt("Id"));
				String result = sala == null ? "0" : "50";
				if (sala == null) {
					List<Integer> ocupantes = new ArrayList<Integer>();
					ocupantes.add(yo.optInt("Id"));
					ocupantes.add(otro.optInt("Id"));
					for (JSONObject u : usuarios()) {
						if (u.optBoolean("Supervisor") && !ocupantes.contains(u.optInt("Id"))) {
							ocupantes.add(u.optInt("Id"));
						}
					}
					sala = ServidorChat.nuevoDialogo(QBDialogType.GROUP, ocupantes);
					sala.put("Pareja", new JSONArray().put(yo.optInt("Id")).put(otro.optInt("Id")));
				}
				JSONObject d = contactos(yo);
				d.put("ChatGrupo", new JSONArray().put(contacto(otro, sala)));
				return anidada(result, d);
			}
		});
		metodos.put("Crear_Notificacion_Chat_Grupo", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				JSONObject yo = yo(p);
				JSONObject sala = ServidorChat.dialogo(p.param("IdChatGrupo"));
				boolean enSala = yo != null && sala != null && ServidorChat.enteros(sala.optJSONArray("Ocupantes")).contains(yo.optInt("Id"));
				return Respuesta.asmx(enSala ? "0" : "1", "");
			}
		});
	}

	// El usuario del chat del monitor de la sesión, o null.
	private static JSONObject yo(Peticion p) throws Exception {
		return p.estado.buscar("chat_usuarios", "IdMonitor", p.idMonitor());
	}

	private static List<JSONObject> usuarios() {
		List<JSONObject> r = new ArrayList<JSONObject>();
		JSONArray t = ServidorChat.estado().tabla("chat_usuarios");
		for (int i = 0; i < t.length(); i++) {
			r.add(t.optJSONObject(i));
		}
		return r;
	}

	// La sala que comparten dos usuarios, o null.
	private static JSONObject sala(int a, int b) {
		JSONArray t = ServidorChat.estado().tabla("chat_dialogos");
		for (int i = 0; i < t.length(); i++) {
			List<Integer> pareja = ServidorChat.enteros(t.optJSONObject(i).optJSONArray("Pareja"));
			if (pareja.contains(a) && pareja.contains(b)) {
				return t.optJSONObject(i);
			}
		}
		return null;
	}

	// Amigos_Monitores y Amigos_Socios del usuario.
	private static JSONObject contactos(JSONObject yo) throws Exception {
		JSONArray monitores = new JSONArray();
		JSONArray socios = new JSONArray();
		for (JSONObject u : usuarios()) {
			if (u.optInt("Id") != yo.optInt("Id")) {
				(u.has("IdSocio") ? socios : monitores).put(contacto(u, sala(yo.optInt("Id"), u.optInt("Id"))));
			}
		}
		return new JSONObject().put("Amigos_Monitores", monitores).put("Amigos_Socios", socios);
	}

	private static JSONObject contacto(JSONObject u, JSONObject sala) throws Exception {
		boolean socio = u.has("IdSocio");
		return new JSONObject().put("Tipo", socio ? "Socio" : "Monitor").put("Nombre", u.optString("Nombre"))
				.put("Foto", u.optString("Foto")).put("IdChat", u.optString("Id"))
				.put(socio ? "IdSocio" : "IdMonitor", u.optString(socio ? "IdSocio" : "IdMonitor"))
				.put("_idSala", sala == null ? "null" : sala.optString("Id"))
				.put("xmpp_room_jid", sala == null ? "" : sala.optString("Id") + ServidorChat.DOMINIO_SALAS);
	}

	// Los grupos del usuario, con sus miembros en Oponentes.
	private static JSONArray grupos(int yo) throws Exception {
		JSONArray r = new JSONArray();
		JSONArray t = ServidorChat.estado().tabla("chat_dialogos");
		for (int i = 0; i < t.length(); i++) {
			JSONObject g = t.optJSONObject(i);
			List<Integer> ocupantes = ServidorChat.enteros(g.optJSONArray("Ocupantes"));
			if (!g.has("IdGrupo") || !ocupantes.contains(yo)) {
				continue;
			}
			JSONArray miembros = new JSONArray();
			for (Integer id : ocupantes) {
				JSONObject u = ServidorChat.usuario(id);
				boolean socio = u.has("IdSocio");
				miembros.put(new JSONObject().put("idSocio", u.optString("IdSocio", "0")).put("idMonitor", u.optString("IdMonitor", "0"))
						.put("socio", socio ? u.optString("Nombre") : "").put("monitor", socio ? "" : u.optString("Nombre"))
						.put("idChatSocio", socio ? u.optString("Id") : "0").put("idChatMonitor", socio ? "0" : u.optString("Id")));
			}
			r.put(new JSONObject().put("Tipo", "Grupo").put("Nombre", g.optString("Nombre")).put("Foto", g.optString("Foto"))
					.put("_idSala", g.optString("Id")).put("xmpp_room_jid", g.optString("Id") + ServidorChat.DOMINIO_SALAS)
					.put("IdGrupo", g.optString("IdGrupo")).put("IdModerador", g.optString("IdModerador"))
					.put("Oponentes", new JSONObject().put("contactos", miembros)));
		}
		return r;
	}

	// Respuesta con el "d" exterior como objeto: la leen con getJSONObject("d") (RestClient) y con
	// getString("d") (Volley).
	private static String anidada(String result, Object d) throws Exception {
		return new JSONObject().put("d", new JSONObject().put("Result", result).put("d", d.toString())).toString();
	}
}
