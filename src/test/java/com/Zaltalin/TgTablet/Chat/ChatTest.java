/*
 * Robolectric tests for the chat screens, driven through the Conductor. They cover the
 * conversation history, the contact tabs that replace the chat fragment, the conversations panel,
 * and opening a conversation from a chat push intent. The small helpers read adapter items of
 * lists by view id. abrirHistorial and abrirPestanas assert that they landed on the expected
 * screen, so a navigation change fails there instead of in a later assertion. Server-side effects
 * are checked by querying ServidorChat directly.
 */
package com.Zaltalin.TgTablet.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ChatFragmentTest;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ModificacionChatFragment;
import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import servidorws.ServidorChat;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private static AdapterView<?> lista(Conductor c, String id) {
		return c.vista(id);
	}

	/**
	 * Items of messagesContainer are QBMessage objects, and n is a zero-based adapter position, so
	 * off-screen messages count too.
	 */
	private static QBMessage mensaje(Conductor c, int n) {
		return (QBMessage) lista(c, "messagesContainer").getAdapter().getItem(n);
	}

	private static int mensajes(Conductor c) {
		return lista(c, "messagesContainer").getAdapter().getCount();
	}

	/**
	 * Conversation rows are Model_ListadoConversaciones items, and tests compare their getNombre
	 * value.
	 */
	private static String conversacion(Conductor c, int n) {
		return ((Model_ListadoConversaciones) lista(c, "list_conversaciones").getAdapter().getItem(n)).getNombre();
	}

	private static Conductor abrirHistorial() throws Exception {
		Conductor c = ChatFragmentTest.abrirChat();
		c.pulsar("btn_historial_conversaciones");
		c.esperar();
		// Checked after the wait, so the history button must have started HistorialConversacion.
		assertTrue(c.actividad() instanceof HistorialConversacion);
		return c;
	}

	// Chat dos veces en el menú: las pestañas del chat
	private static Conductor abrirPestanas() throws Exception {
		Conductor c = ChatFragmentTest.abrirChat();
		c.elemento("list_trainingymmenu", MainActivity.CHAT);
		c.esperar();
		// Asserts on whatever fragment currently sits in frame_container.
		assertTrue(((MainActivity) c.actividad()).getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ModificacionChatFragment);
		return c;
	}

	private static QBDialog dialogoAbierto(Conductor c) {
		assertTrue(c.actividad() instanceof ActivityConversacion);
		// Reads the dialog from the launching intent's "dialog" extra, so tests check what was
		// handed to ActivityConversacion, not what it displays.
		return (QBDialog) c.actividad().getIntent().getSerializableExtra("dialog");
	}

	@Test
	public void elHistorialListaLosDialogosYAbreUnoConSuHistorial() throws Exception {
		Conductor c = abrirHistorial();
		// The history holds four dialogs: position 0 is the private chat with Marta Gil, position
		// 2 the group "Spinning mañanas".
		assertEquals(4, lista(c, "list_conversaciones").getAdapter().getCount());
		assertEquals("Marta Gil", conversacion(c, 0));
		assertEquals("Spinning mañanas", conversacion(c, 2));
		c.elemento("list_conversaciones", 0);
		c.esperar();
		assertEquals("Marta Gil", ((TextView) c.vista("txt_titulo_nombre_usuario")).getText().toString());
		assertEquals(2, mensajes(c));
		assertEquals("¿Me cubres la clase del jueves?", mensaje(c, 0).getBody());
	}

	/** Sin la lista de socios guardada, tocar un diálogo del historial lo abre igual. */
	@Test
	public void sinSociosGuardadosElHistorialAbreElDialogo() throws Exception {
		Conductor c = abrirHistorial();
		// The stored member list is cleared after the history is shown but before the tap, so
		// opening must not need it.
		c.actividad().getSharedPreferences("ArrayList_ItemsSocios", 0).edit().clear().commit();
		c.elemento("list_conversaciones", 0);
		c.esperar();
		assertEquals("Marta Gil", ((TextView) c.vista("txt_titulo_nombre_usuario")).getText().toString());
		assertEquals(2, mensajes(c));
	}

	/** Sin la lista de grupos guardada, los mensajes del historial llevan el nombre del remitente. */
	@Test
	public void sinGruposGuardadosLosMensajesDelHistorialLlevanElRemitente() throws Exception {
		Conductor c = abrirHistorial();
		c.actividad().getSharedPreferences("ArrayList_ItemsGrupos", 0).edit().clear().commit();
		c.elemento("list_conversaciones", 0);
		c.esperar();
		// With the group list cleared, the first message's sender name is shown upper-cased in
		// txtInfo.
		assertEquals("MARTA GIL", ((TextView) c.vista("txtInfo")).getText().toString()); // el primero es de Marta
	}

	@Test
	public void elChatPrivadoDelHistorialNoDevuelveLoEnviadoYRecibeLoDelOponente() throws Exception {
		Conductor c = abrirHistorial();
		c.elemento("list_conversaciones", 3);
		c.esperar();
		// Position 3 starts with one message. After sending, the count must be 2, not 3, so the
		// sent text is not shown twice. The ServidorChat history for user 103 in sala4 holds it as
		// the second entry.
		assertEquals(1, mensajes(c));
		c.escribir("messageEdit", "Recibido");
		c.pulsar("chatSendButton");
		c.esperar();
		assertEquals(2, mensajes(c));
		assertEquals("Recibido", ServidorChat.historial(103, "sala4", 500).get(1).getBody());

		// A message written as 103 must arrive as the third item with 103 as sender.
		ChatFragmentTest.escribe(103, "sala4", "Gracias");
		c.esperar();
		assertEquals(3, mensajes(c));
		assertEquals(Integer.valueOf(103), mensaje(c, 2).getSenderId());
	}

	@Test
	public void deslizarUnDialogoYBorrarloLoQuitaDeLaListaYDelChat() throws Exception {
		Conductor c = abrirHistorial();
		AdapterView<?> lista = lista(c, "list_conversaciones");
		// Takes the second laid-out row. The touch sequence drags leftwards at the row's vertical
		// centre, from x 400 to 100 over 100 ms.
		ViewGroup fila = (ViewGroup) lista.getChildAt(1);
		float y = fila.getTop() + fila.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
		lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, y, 0));
		lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
		// The swipe must reveal the row's second child as a menu. Its first item deletes, leaving
		// 3 of 4 rows, removing sala2 on the server and showing the confirmation text.
		ViewGroup menu = (ViewGroup) fila.getChildAt(1);
		assertTrue(menu.isShown());
		menu.getChildAt(0).performClick();
		c.esperar();
		assertEquals(3, lista(c, "list_conversaciones").getAdapter().getCount());
		assertNull(ServidorChat.dialogo("sala2"));
		assertNotNull(c.vistaConTexto(c.actividad().getString(R.string.txt_eliminar_conversacion_satisfactoriamente)));
	}

	@Test
	public void arribaCierraElHistorialYLasConversaciones() throws Exception {
		Conductor c = abrirHistorial();
		// Up must close both the history and ChatConversacion, which is opened from the chat menu
		// through contenedor_ProgresoObjetivo.
		c.pulsar("home");
		assertTrue(c.actividad() instanceof MainActivity);
		c.elemento("list_trainingymmenu", MainActivity.CHAT);
		c.pulsar("contenedor_ProgresoObjetivo");
		c.esperar();
		assertTrue(c.actividad() instanceof ChatConversacion);
		c.pulsar("home");
		assertTrue(c.actividad() instanceof MainActivity);
	}

	@Test
	public void laPestanaUsuariosAbreLaSalaDelSocioYLaSalaDevuelveLoEnviado() throws Exception {
		Conductor c = abrirPestanas();
		AdapterView<?> contactos = lista(c, "list_contactos_usuarios");
		// The Usuarios tab lists three contacts. Position 0 must open the existing sala2 with
		// occupants 101, 201 and 104, titled with the contact's name. After sending, exactly one
		// message is shown.
		assertEquals(3, contactos.getAdapter().getCount());
		c.elemento("list_contactos_usuarios", 0);
		c.esperar();
		QBDialog dialogo = dialogoAbierto(c);
		assertEquals("sala2", dialogo.getDialogId());
		assertEquals(Arrays.asList(101, 201, 104), dialogo.getOccupants());
		assertEquals("María López", ((TextView) c.vista("meLabel")).getText().toString());
		c.escribir("messageEdit", "Hola María");
		c.pulsar("chatSendButton");
		c.esperar();
		assertEquals(1, mensajes(c));
		assertEquals("Hola María", mensaje(c, 0).getBody());
	}

	@Test
	public void unSocioSinSalaEnLasPestanasAbreLaSalaCreadaYLaReutilizaEnElSiguienteToque() throws Exception {
		Conductor c = abrirPestanas();
		// Contact 2 has no room yet, so one is created with Pareja [101,205]. Going back and
		// tapping again must return the same id without raising the dialog count for user 101.
		c.elemento("list_contactos_usuarios", 2);
		c.esperar();
		String sala = dialogoAbierto(c).getDialogId();
		assertEquals("[101,205]", ServidorChat.dialogo(sala).getJSONArray("Pareja").toString());
		c.atras();
		int dialogos = ServidorChat.dialogos(101, null, 500).size();
		c.elemento("list_contactos_usuarios", 2);
		c.esperar();
		assertEquals(sala, dialogoAbierto(c).getDialogId());
		assertEquals(dialogos, ServidorChat.dialogos(101, null, 500).size());
	}

	@Test
	public void lasPestanasStaffYGruposAbrenLaSalaDelCompaneroYElGrupo() throws Exception {
		Conductor c = abrirPestanas();
		// Tabs are switched by tag on the FragmentTabHost. Every tab reuses the list id
		// list_contactos_usuarios.
		FragmentTabHost pestanas = c.vista("android:tabhost");
		pestanas.setCurrentTabByTag("Staff");
		c.esperar();
		c.elemento("list_contactos_usuarios", 0);
		c.esperar();
		assertEquals("sala1", dialogoAbierto(c).getDialogId());
		c.atras();
		pestanas.setCurrentTabByTag("Grupos");
		c.esperar();
		c.elemento("list_contactos_usuarios", 0);
		c.esperar();
		QBDialog grupo = dialogoAbierto(c);
		assertEquals("sala3", grupo.getDialogId());
		// The group room sala3 has four occupants and one earlier message.
		assertEquals(Arrays.asList(101, 104, 201, 202), grupo.getOccupants());
		assertEquals(1, mensajes(c));
	}

	@Test
	public void elPanelDeConversacionesListaLasSalasYAbreUna() throws Exception {
		Conductor c = abrirPestanas();
		// contenedor_ProgresoObjetivo opens the panel, which lists three rooms. Opening sala3 from
		// it must set ValChatConversacion to true.
		c.pulsar("contenedor_ProgresoObjetivo");
		c.esperar();
		assertEquals(3, lista(c, "list_conversaciones").getAdapter().getCount());
		assertEquals("Spinning mañanas", conversacion(c, 2));
		c.elemento("list_conversaciones", 2);
		c.esperar();
		assertEquals("sala3", dialogoAbierto(c).getDialogId());
		assertTrue(c.actividad().getIntent().getBooleanExtra("ValChatConversacion", false));
	}

	/** Sin la lista de grupos guardada, el panel de conversaciones lista las demás salas. */
	@Test
	public void sinGruposGuardadosElPanelListaLasSalas() throws Exception {
		Conductor c = abrirPestanas();
		c.actividad().getSharedPreferences("ArrayList_ItemsGrupos", 0).edit().clear().commit();
		c.pulsar("contenedor_ProgresoObjetivo");
		c.esperar();
		// One fewer than the three in the panel test: without the saved group list, only rooms not
		// taken from it are listed.
		assertEquals(2, lista(c, "list_conversaciones").getAdapter().getCount());
	}

	@Test
	public void unAvisoDeChatAbreLaConversacionDeLaSala() throws Exception {
		Conductor c = ChatFragmentTest.abrirChat();
		// Builds the intent a chat push gives MainActivity: type 2, group room sala3, and an XMPP
		// address made from the room id plus DOMINIO_SALAS. CLEAR_TASK restarts the task.
		Intent aviso = new Intent(c.actividad(), MainActivity.class);
		aviso.putExtra("ValNotificacionChat", true);
		aviso.putExtra("ValTipoNotificacionPush", 2);
		aviso.putExtra("ValIdChatOponente", 104);
		aviso.putExtra("ValIdSocio", 0);
		aviso.putExtra("ValIdMonitor", "10");
		aviso.putExtra("ValIdChatGrupoSender", "sala3");
		aviso.putExtra("ValNombreSender", "Raúl Soria");
		aviso.putExtra("ValNombreGrupo", "Spinning mañanas");
		aviso.putExtra("ValMensaje", "Mañana la clase empieza a las 8:00");
		aviso.putExtra("ValXmmp", "sala3" + ServidorChat.DOMINIO_SALAS);
		aviso.putExtra("ValFotoSender", "");
		aviso.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		c.abrir(aviso);
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityConversacion);
		assertEquals("Spinning mañanas", ((TextView) c.vista("meLabel")).getText().toString());
		assertEquals(1, mensajes(c));
		// The conversation must open titled with the group name, show its one message, and not be
		// finishing.
		assertFalse(c.actividad().isFinishing());
	}
}
