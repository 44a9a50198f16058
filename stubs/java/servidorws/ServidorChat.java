package servidorws;

import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.users.model.QBUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Sustituto del servidor del chat (no el real), para el sustituto del SDK (com.quickblox): usuarios
 * (chat_usuarios), diálogos (chat_dialogos: salas de grupo y chats privados) y mensajes
 * (chat_mensajes) en el Estado del servidor de pruebas, el mismo que lee AreaChat, así que los ids de
 * sala y de usuario que da el servicio web son los del chat. Cada mensaje enviado se guarda (con
 * save_to_history "1") y se reparte a los chats abiertos en esta JVM: en una sala, a todos los que se
 * han unido a ella, también al que lo envía; en un chat privado, solo al destinatario.
 */
public class ServidorChat {

	public static final String DOMINIO_SALAS = "@muc.chat.example";

	private static class Escucha {
		int usuario;
		String idDialogo;
		int oponente;
		Consumer<QBChatMessage> buzon;
	}

	private static final List<Escucha> escuchas = new CopyOnWriteArrayList<Escucha>();
	private static Estado ultimo;

	// El estado del servidor en marcha; con uno nuevo, los chats abiertos con el anterior se olvidan.
	static synchronized Estado estado() {
		Estado e = ServidorWS.estado;
		if (e == null) {
			throw new IllegalStateException("el servidor de pruebas no está en marcha");
		}
		if (e != ultimo) {
			escuchas.clear();
			ultimo = e;
		}
		return e;
	}

	/** El id del usuario con ese nombre de acceso y esa clave, o null. */
	public static Integer login(String login, String clave) {
		JSONObject u = estado().buscar("chat_usuarios", "Login", login);
		return u != null && u.optString("Password").equals(clave) ? u.optInt("Id") : null;
	}

	public static JSONObject usuario(int id) {
		return estado().buscar("chat_usuarios", "Id", id);
	}

	public static ArrayList<QBUser> usuarios(Collection<Integer> ids) {
		ArrayList<QBUser> r = new ArrayList<QBUser>();
		JSONArray t = estado().tabla("chat_usuarios");
		for (int i = 0; i < t.length(); i++) {
			JSONObject u = t.optJSONObject(i);
			if (ids.contains(u.optInt("Id"))) {
				QBUser q = new QBUser(u.optString("Login"), null);
				q.setId(u.optInt("Id"));
				r.add(q);
			}
		}
		return r;
	}

	public static JSONObject dialogo(String id) {
		return estado().buscar("chat_dialogos", "Id", id);
	}

	/** El diálogo de grupo de la sala con ese JID, o null. */
	public static JSONObject sala(String jid) {
		JSONObject d = jid == null || !jid.endsWith(DOMINIO_SALAS) ? null : dialogo(jid.substring(0, jid.length() - DOMINIO_SALAS.length()));
		return d != null && "GROUP".equals(d.optString("Tipo")) ? d : null;
	}

	static List<Integer> enteros(JSONArray a) {
		List<Integer> r = new ArrayList<Integer>();
		for (int i = 0; a != null && i < a.length(); i++) {
			r.add(a.optInt(i));
		}
		return r;
	}

	/** Los diálogos (de ese tipo, o todos) en los que está el usuario, como él los ve. */
	public static ArrayList<QBDialog> dialogos(int usuario, QBDialogType tipo, int limite) {
		Estado e = estado();
		synchronized (e) {
			ArrayList<QBDialog> r = new ArrayList<QBDialog>();
			JSONArray t = e.tabla("chat_dialogos");
			for (int i = 0; i < t.length() && r.size() < limite; i++) {
				JSONObject d = t.optJSONObject(i);
				if (enteros(d.optJSONArray("Ocupantes")).contains(usuario) && (tipo == null || tipo.name().equals(d.optString("Tipo")))) {
					r.add(vista(d, usuario));
				}
			}
			return r;
		}
	}

	/**
	 * Un diálogo nuevo con el usuario y los ocupantes dados; un chat privado entre los mismos dos
	 * usuarios que otro ya creado es ese mismo.
	 */
	public static QBDialog crearDialogo(int usuario, QBDialogType tipo, String nombre, Collection<Integer> ocupantes) throws Exception {
		Estado e = estado();
		synchronized (e) {
			List<Integer> todos = new ArrayList<Integer>();
			todos.add(usuario);
			for (Integer o : ocupantes) {
				if (!todos.contains(o)) {
					todos.add(o);
				}
			}
			JSONObject d = tipo == QBDialogType.PRIVATE ? privado(todos.get(0), todos.get(todos.size() - 1)) : null;
			if (d == null) {
				d = nuevoDialogo(tipo, todos);
				d.putOpt("Nombre", nombre);
			}
			return vista(d, usuario);
		}
	}

	static JSONObject nuevoDialogo(QBDialogType tipo, List<Integer> ocupantes) throws Exception {
		Estado e = estado();
		int num = e.nuevoId("chat_dialogos", "Num");
		JSONObject d = new JSONObject().put("Id", "sala" + num).put("Num", num).put("Tipo", tipo.name())
				.put("Ocupantes", new JSONArray(ocupantes));
		e.tabla("chat_dialogos").put(d);
		return d;
	}

	private static JSONObject privado(int a, int b) {
		JSONArray t = estado().tabla("chat_dialogos");
		for (int i = 0; i < t.length(); i++) {
			JSONObject d = t.optJSONObject(i);
			List<Integer> o = enteros(d.optJSONArray("Ocupantes"));
			if ("PRIVATE".equals(d.optString("Tipo")) && o.size() == 2 && o.contains(a) && o.contains(b)) {
				return d;
			}
		}
		return null;
	}

	/** Borra el diálogo y sus mensajes; false si no existía. */
	public static boolean borrarDialogo(String id) {
		Estado e = estado();
		synchronized (e) {
			boolean borrado = quitar(e.tabla("chat_dialogos"), "Id", id);
			while (quitar(e.tabla("chat_mensajes"), "IdDialogo", id)) {
			}
			return borrado;
		}
	}

	private static boolean quitar(JSONArray t, String campo, String valor) {
		for (int i = 0; i < t.length(); i++) {
			if (valor.equals(t.optJSONObject(i).optString(campo))) {
				t.remove(i);
				return true;
			}
		}
		return false;
	}

	// El diálogo tal como lo ve el usuario: una sala de grupo con su nombre y foto; una sala entre
	// dos, o un chat privado, con los del otro; su último mensaje y los que el usuario no ha leído.
	static QBDialog vista(JSONObject d, int usuario) {
		QBDialog q = new QBDialog();
		q.setDialogId(d.optString("Id"));
		q.setType(QBDialogType.valueOf(d.optString("Tipo")));
		q.setRoomJid(q.getType() == QBDialogType.GROUP ? q.getDialogId() + DOMINIO_SALAS : null);
		q.setOccupantsIds(new ArrayList<Integer>(enteros(d.optJSONArray("Ocupantes"))));
		JSONObject quien = d;
		for (Integer o : enteros(d.has("Pareja") ? d.optJSONArray("Pareja") : d.optJSONArray("Ocupantes"))) {
			if (!d.has("Nombre") && o != usuario) {
				quien = usuario(o);
				break;
			}
		}
		q.setName(quien.optString("Nombre"));
		q.setPhoto(quien.optString("Foto"));
		int sinLeer = 0;
		JSONArray t = estado().tabla("chat_mensajes");
		for (int i = 0; i < t.length(); i++) {
			JSONObject m = t.optJSONObject(i);
			if (m.optString("IdDialogo").equals(q.getDialogId())) {
				q.setLastMessage(m.optString("Texto"));
				q.setLastMessageDateSent(m.optLong("Fecha"));
				if (m.optInt("IdRemitente") != usuario && !enteros(m.optJSONArray("Leido")).contains(usuario)) {
					sinLeer++;
				}
			}
		}
		q.setUnreadMessageCount(sinLeer);
		return q;
	}

	/** Los últimos mensajes guardados del diálogo, del más antiguo al más nuevo; quedan leídos por el usuario. */
	public static ArrayList<QBChatHistoryMessage> historial(int usuario, String idDialogo, int limite) {
		Estado e = estado();
		synchronized (e) {
			ArrayList<QBChatHistoryMessage> r = new ArrayList<QBChatHistoryMessage>();
			JSONArray t = e.tabla("chat_mensajes");
			for (int i = 0; i < t.length(); i++) {
				JSONObject m = t.optJSONObject(i);
				if (m.optString("IdDialogo").equals(idDialogo)) {
					if (!enteros(m.optJSONArray("Leido")).contains(usuario)) {
						m.optJSONArray("Leido").put(usuario);
					}
					QBChatHistoryMessage h = new QBChatHistoryMessage();
					h.setSenderId(m.optInt("IdRemitente"));
					h.setBody(m.optString("Texto"));
					h.setDateSent(m.optLong("Fecha"));
					r.add(h);
				}
			}
			return new ArrayList<QBChatHistoryMessage>(r.subList(Math.max(0, r.size() - limite), r.size()));
		}
	}

	/** El remitente envía el mensaje al diálogo: se guarda si lo pide y se reparte. */
	public static void enviar(int remitente, String idDialogo, QBChatMessage mensaje) throws Exception {
		Estado e = estado();
		synchronized (e) {
			JSONObject d = dialogo(idDialogo);
			if (d == null) {
				throw new IllegalArgumentException("no existe el diálogo " + idDialogo);
			}
			mensaje.setSenderId(remitente);
			if ("1".equals(mensaje.getProperty("save_to_history"))) {
				e.tabla("chat_mensajes").put(new JSONObject().put("IdDialogo", idDialogo).put("IdRemitente", remitente)
						.put("Texto", mensaje.getBody()).put("Fecha", System.currentTimeMillis() / 1000)
						.put("Leido", new JSONArray().put(remitente)));
			}
			boolean grupo = "GROUP".equals(d.optString("Tipo"));
			for (Escucha es : escuchas) {
				if (grupo ? idDialogo.equals(es.idDialogo)
						: es.oponente == remitente && es.usuario != remitente && enteros(d.optJSONArray("Ocupantes")).contains(es.usuario)) {
					QBChatMessage copia = new QBChatMessage();
					copia.setSenderId(remitente);
					copia.setRecipientId(mensaje.getRecipientId());
					copia.setBody(mensaje.getBody());
					es.buzon.accept(copia);
				}
			}
		}
	}

	/** El remitente envía el mensaje al chat privado que tiene con el destinatario (se crea si no hay). */
	public static void enviarPrivado(int remitente, int destinatario, QBChatMessage mensaje) throws Exception {
		Estado e = estado();
		synchronized (e) {
			JSONObject d = privado(remitente, destinatario);
			if (d == null) {
				List<Integer> ocupantes = new ArrayList<Integer>();
				ocupantes.add(remitente);
				ocupantes.add(destinatario);
				d = nuevoDialogo(QBDialogType.PRIVATE, ocupantes);
			}
			mensaje.setRecipientId(destinatario);
			enviar(remitente, d.optString("Id"), mensaje);
		}
	}

	/** Un chat abierto del usuario: de la sala idDialogo, o privado con el oponente. */
	public static void escuchar(int usuario, String idDialogo, int oponente, Consumer<QBChatMessage> buzon) {
		estado();
		Escucha es = new Escucha();
		es.usuario = usuario;
		es.idDialogo = idDialogo;
		es.oponente = oponente;
		es.buzon = buzon;
		escuchas.add(es);
	}

	public static void dejarDeEscuchar(Consumer<QBChatMessage> buzon) {
		for (Escucha es : escuchas) {
			if (es.buzon == buzon) {
				escuchas.remove(es);
			}
		}
	}
}
