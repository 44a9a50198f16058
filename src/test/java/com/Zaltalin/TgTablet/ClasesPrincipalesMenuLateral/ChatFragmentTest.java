/*
 * Exercises the chat section against ServidorWS and ServidorChat, whose state the tests read and
 * change directly. Each test logs in as ana, opens Chat from the side menu, picks a header in
 * list_grupos_chat and then a contact in list_usuarios_chat, which opens a conversation. The
 * messages of that conversation are read from the adapter of messagesContainer. Text sent from the
 * app is checked both on screen and in ServidorChat's history, while messages from other users are
 * injected with escribe. Failure while a room is created is provoked by spoiling the session token
 * or by holding the ServidorWS.estado lock.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Chat.Model_GruposPrivados;
import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import servidorws.ServidorChat;
import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

	// ana entra, elige su primer centro y abre Chat en el menú lateral
	public static Conductor abrirChat() throws Exception {
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		c.elemento("list_centros", 0);
		// Waits after the centre tap too, so the side menu is ready before Chat is chosen.
		c.esperar();
		c.elemento("list_trainingymmenu", MainActivity.CHAT);
		c.esperar();
		return c;
	}

	// Otro usuario del chat escribe en un diálogo
	public static void escribe(int remitente, String dialogo, String texto) throws Exception {
		QBChatMessage m = new QBChatMessage();
		m.setBody(texto);
		// Setting save_to_history to "1" has the chat backend store the message, so it also shows
		// up in the dialog's history.
		m.setProperty("save_to_history", "1");
		// remitente is the sender's chat user id, e.g. 201 below, and dialogo is a room id such as
		// "sala3".
		ServidorChat.enviar(remitente, dialogo, m);
	}

	private static AdapterView<?> lista(Conductor c, String id) {
		return c.vista(id);
	}

	private static String nombre(AdapterView<?> lista, int n) {
		// Items of the contacts list are Model_GruposPrivados, so this cast only works on that
		// list.
		return ((Model_GruposPrivados) lista.getAdapter().getItem(n)).getNombre();
	}

	private static QBMessage mensaje(Conductor c, int n) {
		return (QBMessage) lista(c, "messagesContainer").getAdapter().getItem(n);
	}

	private static int mensajes(Conductor c) {
		return lista(c, "messagesContainer").getAdapter().getCount();
	}

	@Test
	public void abrirElChatEntraEnElChatYCargaCabecerasYContactos() throws Exception {
		Conductor c = abrirChat();
		// Opening the chat stores ana's own chat id, 101, in preferences, and the singleton's
		// current user must carry the same id.
		assertEquals(101, c.actividad().getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE).getInt("ValIdChatPropio", 0));
		assertEquals(Integer.valueOf(101), ApplicationSingleton.getInstance().getCurrentUser().getId());
		assertNotNull(c.vistaConTexto("STAFF"));
		assertNotNull(c.vistaConTexto("USUARIOS"));
		assertNotNull(c.vistaConTexto("GRUPOS"));
		c.elemento("list_grupos_chat", 0);
		AdapterView<?> contactos = lista(c, "list_usuarios_chat");
		// The first header holds two contacts, listed in the order asserted below.
		assertEquals(2, contactos.getAdapter().getCount());
		assertEquals("Marta Gil", nombre(contactos, 0));
		assertEquals("Raúl Soria", nombre(contactos, 1));
		c.elemento("list_usuarios_chat", 0); // Marta tiene sala: se abre con su nombre
		c.esperar();
		assertEquals("Marta Gil", ((TextView) c.vista("txt_titulo_nombre_usuario")).getText().toString());
	}

	@Test
	public void buscarFiltraLosContactos() throws Exception {
		Conductor c = abrirChat();
		c.elemento("list_grupos_chat", 1);
		// The search ignores case: "JAV" finds Javier Martín.
		c.escribir("edit_BuscarUsuariosChat", "JAV");
		c.esperar();
		AdapterView<?> contactos = lista(c, "list_usuarios_chat");
		assertEquals(1, contactos.getAdapter().getCount());
		assertEquals("Javier Martín", nombre(contactos, 0));
	}

	@Test
	public void unGrupoMuestraSuHistorialYLaSalaDevuelveUnaVezLoEnviado() throws Exception {
		Conductor c = abrirChat();
		c.elemento("list_grupos_chat", 2);
		c.elemento("list_usuarios_chat", 0);
		c.esperar();
		// In the group header, the opened conversation's title is the name of the tapped entry.
		assertEquals(nombre(lista(c, "list_usuarios_chat"), 0), ((TextView) c.vista("txt_titulo_nombre_usuario")).getText().toString());
		// The group room opens with its one earlier message loaded.
		assertEquals(1, mensajes(c));
		assertEquals("Mañana la clase empieza a las 8:00", mensaje(c, 0).getBody());

		c.escribir("messageEdit", "Hola grupo");
		c.pulsar("chatSendButton");
		c.esperar();
		// A count of exactly 2 checks that the sent text appears once after the round trip, not
		// twice.
		assertEquals(2, mensajes(c));
		assertEquals("Hola grupo", mensaje(c, 1).getBody());
		assertEquals(Integer.valueOf(101), mensaje(c, 1).getSenderId());
		// The last entry of sala3's history in ServidorChat must be the text just sent.
		List<QBChatHistoryMessage> historial = ServidorChat.historial(104, "sala3", 500);
		assertEquals("Hola grupo", historial.get(historial.size() - 1).getBody());
	}

	@Test
	public void unMensajeDeOtroUsuarioLlegaALaConversacionAbierta() throws Exception {
		Conductor c = abrirChat();
		c.elemento("list_grupos_chat", 2);
		c.elemento("list_usuarios_chat", 0);
		c.esperar();
		// User 201 posts into the open room. After the wait it is the second message and keeps
		// that sender id.
		escribe(201, "sala3", "Llego tarde");
		c.esperar();
		assertEquals(2, mensajes(c));
		assertEquals("Llego tarde", mensaje(c, 1).getBody());
		assertEquals(Integer.valueOf(201), mensaje(c, 1).getSenderId());
	}

	@Test
	public void unSocioSinSalaCreaLaConversacionLaAbreYRecibeLoQueSeEscribe() throws Exception {
		Conductor c = abrirChat();
		c.elemento("list_grupos_chat", 1);
		c.elemento("list_usuarios_chat", 1);
		c.esperar();
		AdapterView<?> contactos = lista(c, "list_usuarios_chat");
		// The new room id is read from the contact's model after the tap, and ServidorChat's
		// dialog for it must have a Pareja key.
		String sala = ((Model_GruposPrivados) contactos.getAdapter().getItem(1)).get_idSala();
		assertTrue(ServidorChat.dialogo(sala).has("Pareja"));
		assertEquals("Javier Martín", ((TextView) c.vista("txt_titulo_nombre_usuario")).getText().toString());
		// A room that was just created opens with no messages.
		assertEquals(0, mensajes(c));

		c.escribir("messageEdit", "Hola Javier");
		c.pulsar("chatSendButton");
		c.esperar();
		assertEquals(1, mensajes(c));
		// The message sent into the new room is the only entry in its server history.
		assertEquals(1, ServidorChat.historial(202, sala, 500).size());
	}

	@Test
	public void unCompaneroSinSalaReutilizaLaSalaCreadaEnElSiguienteToque() throws Exception {
		Conductor c = abrirChat();
		// Counts ana's dialogs first so the test checks how many were added, not an absolute
		// total.
		int antes = ServidorChat.dialogos(101, null, 500).size();
		c.elemento("list_grupos_chat", 0);
		c.elemento("list_usuarios_chat", 1);
		c.esperar();
		// la sala con Raúl y el chat privado por el que se le manda; la sala se abre
		assertEquals(antes + 2, ServidorChat.dialogos(101, null, 500).size());
		assertEquals("Raúl Soria", ((TextView) c.vista("txt_titulo_nombre_usuario")).getText().toString());
		// Tapping Raúl again must reuse the room that was just made, so the count stays at antes +
		// 2.
		c.elemento("list_usuarios_chat", 1);
		c.esperar();
		assertEquals(antes + 2, ServidorChat.dialogos(101, null, 500).size());
	}

	// La sesión de ana caduca en el servicio web después de abrir el chat
	private static void caducarSesion(Conductor c) {
		SharedPreferences prefs = c.actividad().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		// commit writes synchronously, so requests that read the token from these preferences from
		// now on send "caducado".
		prefs.edit().putString("Token", "caducado").commit();
	}

	@Test
	public void siCrearLaSalaFallaAvisaYNoAbreNada() throws Exception {
		Conductor c = abrirChat();
		int antes = ServidorChat.dialogos(101, null, 500).size();
		caducarSesion(c);
		c.elemento("list_grupos_chat", 0);
		c.elemento("list_usuarios_chat", 1); // Raúl, sin sala
		c.esperar();
		// With the bad token, creating the room fails. The app shows the join error and adds no
		// dialog.
		assertEquals(c.actividad().getString(R.string.txt_error_intentando_unirse_conversacion), ShadowToast.getTextOfLatestToast());
		assertEquals(antes, ServidorChat.dialogos(101, null, 500).size());
	}

	@Test
	public void irAOtraSeccionMientrasSeCreaLaSalaNoCierraLaApp() throws Exception {
		Conductor c = abrirChat();
		caducarSesion(c);
		c.elemento("list_grupos_chat", 0);
		synchronized (ServidorWS.estado) { // el servidor no responde hasta que se ha cambiado de sección
			// Both taps happen before any reply can arrive, so the room request is still pending
			// when the section changes.
			c.elemento("list_usuarios_chat", 1); // Raúl, sin sala
			c.elemento("list_trainingymmenu", MainActivity.SOCIOS);
		}
		c.esperar();
		// After the lock is released and the reply handled, the Socios list is on screen and the
		// app is still running.
		assertNotNull(c.vista("list_socios"));
	}
}
