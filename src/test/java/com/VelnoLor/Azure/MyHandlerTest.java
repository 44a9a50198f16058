/*
 * Robolectric tests for how the app reacts to pushes. Each test first fakes the foreground
 * activity through the shadow ActivityManager's task list. It then delivers the push either as an
 * ordered GCM-style broadcast or by calling MyHandler.onReceive directly with a Bundle. For type
 * "5" the tests check a package-scoped broadcast, a custom toast and a panel row. For type "1"
 * they check a notification whose content intent reopens MainActivity. With another app in front,
 * no notification is expected.
 */
package com.VelnoLor.Azure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.MainActivityTest;
import com.Zaltalin.TgTablet.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class MyHandlerTest {

	/**
	 * The Robolectric application, used as the Context for every system service and as the target
	 * of the broadcasts and shadow queries below.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	// Lo que el sistema contesta a getRunningTasks: la actividad de arriba es de ese paquete
	private void arriba(String paquete, String clase) {
		ActivityManager.RunningTaskInfo tarea = new ActivityManager.RunningTaskInfo();
		tarea.topActivity = new ComponentName(paquete, clase);
		// The task list holds a single entry, so whatever getRunningTasks the handler makes sees
		// exactly this component as the top activity.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(tarea));
	}

	// Un aviso como lo entrega GCM: broadcast ordenado al receptor de la app con "message" y "data"
	private void pushGcm(Conductor c, String message, JSONObject data) throws Exception {
		// The intent is limited to this app's package and tagged with it as category, as a GCM
		// receive is. Both extras are strings, with data carried as JSON text.
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.addCategory(app.getPackageName()).putExtra("message", message).putExtra("data", data.toString());
		// The broadcast is sent ordered with no receiver permission, and the Conductor wait that
		// follows lets the handler finish before any assertion reads its effects.
		app.sendOrderedBroadcast(gcm, null);
		c.esperar();
	}

	/**
	 * Builds the same two string extras as a Bundle, for tests that call onReceive directly and
	 * skip broadcast delivery.
	 */
	private Bundle aviso(String message, JSONObject data) {
		Bundle b = new Bundle();
		b.putString("message", message);
		b.putString("data", data.toString());
		return b;
	}

	@Test
	public void unAccesoMuestraElModalYUnaFilaEnElPanelQueSePuedeBorrar() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(1); // Gimnasio Norte: TiempoModalAcceso 6
		arriba(app.getPackageName(), MainActivity.class.getName());
		// hh "9" and mm "5" arrive as unpadded strings, and the toast below must show "09:05". The
		// name is expected back upper-cased.
		JSONObject acceso = new JSONObject().put("nombre", "Marta López").put("ColorDia", "fondomin").put("hh", "9")
				.put("mm", "5").put("foto", ServidorWS.urlFoto("socios/3.png")).put("Dias", "Quedan 3 días");
		// Type "5" carries its entries in "info", a JSON array serialised to a string, here
		// holding one access.
		pushGcm(c, "Acceso", new JSONObject().put("tipo", "5").put("info", new JSONArray().put(acceso).toString()));
		List<String> paquetes = new ArrayList<String>(); // el aviso lleva datos del socio: solo para la app
		// Collects the package of every PUSH_MODAL_ACCESO broadcast. The assertion needs exactly
		// one, addressed to this app, so an unscoped send would add a null and fail.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("PUSH_MODAL_ACCESO".equals(i.getAction())) {
				paquetes.add(i.getPackage());
			}
		}
		assertEquals(Arrays.asList(app.getPackageName()), paquetes);

		Toast modal = ShadowToast.getLatestToast();
		assertEquals("MARTA LÓPEZ", ((TextView) modal.getView().findViewById(R.id.txt_nombre_toast)).getText().toString());
		assertEquals("09:05", ((TextView) modal.getView().findViewById(R.id.txt_hora_toast)).getText().toString());
		// The duration checked is the centre's modal time itself, not one of the Toast LENGTH
		// constants.
		assertEquals(6, modal.getDuration());

		c.pulsar("ic_action_panel_notificaciones");
		ListView panel = c.vista("list_notificaciones", true);
		assertEquals(1, panel.getAdapter().getCount());
		assertEquals(View.GONE, c.vista("contenedor_panel_sin_notificaciones", true).getVisibility());
		// The row view comes fresh from the adapter rather than from the laid-out list, and its
		// delete container is clicked directly.
		panel.getAdapter().getView(0, null, panel).findViewById(R.id.contenedor_btn_eliminar_notificacion).performClick();
		assertEquals(0, panel.getAdapter().getCount());
		assertEquals(View.VISIBLE, c.vista("contenedor_panel_sin_notificaciones", true).getVisibility());
	}

	@Test
	public void unAvisoNormalPublicaUnaNotificacionQueAbreLaPantallaPrincipal() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		arriba(app.getPackageName(), MainActivity.class.getName());
		pushGcm(c, "Clase de spinning anulada", new JSONObject().put("tipo", "1"));

		// Reads the first posted notification and checks that its text is the push message.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Clase de spinning anulada", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Firing the PendingIntent and syncing must leave MainActivity on top with the push type
		// "1" parsed into the int 1.
		n.contentIntent.send();
		c.sincronizar();
		assertTrue(c.actividad() instanceof MainActivity);
		assertEquals(1, ((MainActivity) c.actividad()).valTipoNotificacionPush);
	}

	@Test
	public void conOtraAppDelanteNoHayNotificacion() throws Exception {
		// No activity is started here, so the top task alone decides. The same push gives 0
		// notifications with another package in front and 1 once MainActivity is on top.
		arriba("com.otra.app", "com.otra.app.Principal");
		new MyHandler().onReceive(app, aviso("Clase de spinning anulada", new JSONObject().put("tipo", "1")));
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

		arriba(app.getPackageName(), MainActivity.class.getName());
		new MyHandler().onReceive(app, aviso("Clase de spinning anulada", new JSONObject().put("tipo", "1")));
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
