/*
 * Drives the Aforos screen end to end under Robolectric through a Conductor. Each test logs in as
 * ana, opens the section from the side menu, and reads the hours and rooms grids through their
 * adapters. Attendance rows are planted directly in the aforos table of ServidorWS.estado for the
 * date in the field, and a pull to refresh makes the app fetch them. Hours are tapped by position,
 * with LAS_10 as the index of 10:00. Rooms are compared as "NAME count" strings. Every action that
 * reaches the server is followed by c.esperar() so its reply is applied before asserting.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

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
public class AforosTest {

	/**
	 * Index of 10:00 in list_horas: hours start at 07:00 in one-hour steps, so 07→0, 08→1, 09→2,
	 * 10→3.
	 */
	private static final int LAS_10 = 3; // 07:00, 08:00, 09:00, 10:00...

	// ana entra en Gimnasio Centro
	private Conductor entrar() throws Exception {
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		// Waits for the login reply so that list_centros has rows before its first entry is
		// tapped.
		c.esperar();
		c.elemento("list_centros", 0);
		return c;
	}

	// y abre Aforos en el menú
	private Conductor abrirAforos() throws Exception {
		Conductor c = entrar();
		c.elemento("list_trainingymmenu", MainActivity.AFOROS);
		// Waits for the hours request to finish so list_horas is filled before any test reads it.
		c.esperar();
		return c;
	}

	// Las celdas de una rejilla tal como las pinta su adaptador
	private static List<String> celdas(Conductor c, String rejilla, int... ids) {
		GridView g = c.vista(rejilla);
		List<String> celdas = new ArrayList<String>();
		// The adapter is read again on each pass, and a grid with no adapter yields an empty list
		// instead of failing.
		for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++) {
			// Each cell is built fresh by getView with a null convertView, so the text comes from
			// the adapter even for cells not laid out on screen.
			View v = g.getAdapter().getView(i, null, g);
			String texto = "";
			for (int id : ids) {
				// Texts of the given ids are joined with single spaces, e.g. txt_nombre "PISCINA"
				// and txt_aforo "9" give "PISCINA 9".
				texto += (texto.isEmpty() ? "" : " ") + ((TextView) v.findViewById(id)).getText();
			}
			celdas.add(texto);
		}
		return celdas;
	}

	private static List<String> salas(Conductor c) {
		return celdas(c, "list_clases", R.id.txt_nombre, R.id.txt_aforo);
	}

	// La fecha del campo ("dd / MM / yyyy") como la guarda el servidor
	private static String fechaDelCampo(Conductor c) {
		String[] p = ((TextView) c.vista("txt_campo_fecha_clases")).getText().toString().split(" / ");
		// Reorders the parts, e.g. "15 / 12 / 2026" splits into [15, 12, 2026] and becomes
		// "2026-12-15".
		return p[2] + "-" + p[1] + "-" + p[0];
	}

	private static void aforoEnElServidor(String fecha, int sala, int h, int personas) throws Exception {
		// Appends a row to the server table; IdAsignada is 90 plus the room id, e.g. room 3 gives
		// 93. Tests refresh afterwards so the app requests it.
		ServidorWS.estado.tabla("aforos").put(new JSONObject().put("IdAsignada", 90 + sala).put("IdSala", sala).put("Fecha", fecha)
				.put("H", h).put("Asistencia", personas));
	}

	private static void elegirFecha(Conductor c, String fecha) throws Exception {
		c.pulsar("txt_campo_fecha_clases");
		// The picker takes the date in yyyy-MM-dd form, while the field later shows it as dd / MM
		// / yyyy.
		c.escribir("dpStartDate", fecha);
		c.pulsar("btn_validar_fecha");
		c.esperar();
	}

	private static void volverAHoy(Conductor c) throws Exception {
		// Reopens the date dialog from the spinner arrow and cancels it, which the tests show puts
		// the field back on today.
		c.pulsar("contenedor_flecha_down_spinner_perfiles");
		c.pulsar("btn_cancelar_fecha");
		c.esperar();
	}

	private static void cambiarAforo(Conductor c, int sala, String personas) throws Exception {
		// sala is a position in list_clases, not a room id, so which room it hits depends on the
		// current ordering of the list.
		c.elemento("list_clases", sala);
		c.escribir("txt_titulo_num_aforo", personas);
		c.pulsar("btn_aceptar");
		c.esperar();
	}

	private static String texto(Conductor c, String id) {
		return ((TextView) c.vista(id)).getText().toString();
	}

	@Test
	public void abrirAforosMuestraLasHorasDeHoyDeLaAperturaAlCierre() throws Exception {
		Conductor c = abrirAforos();
		List<String> horas = celdas(c, "list_horas", R.id.txt_hora);
		// 07:00 through 22:00 inclusive is 22 - 7 + 1 = 16 hours.
		assertEquals(16, horas.size());
		assertEquals("07:00", horas.get(0));
		assertEquals("10:00", horas.get(LAS_10));
		assertEquals("22:00", horas.get(15));
		// The field starts on today's date, in the same "dd / MM / yyyy" form that fechaDelCampo
		// splits.
		assertEquals(new java.text.SimpleDateFormat("dd / MM / yyyy").format(new java.util.Date()), texto(c, "txt_campo_fecha_clases"));
	}

	@Test
	public void volverALaAppConLasHorasSinLlegarLasPideOtraVez() throws Exception {
		Conductor c = entrar();
		c.esperar();
		synchronized (ServidorWS.estado) { // el servidor no responde hasta que se ha salido y vuelto
			// Both steps run while the lock is held, so the hours request is still unanswered when
			// the activity is left and resumed.
			c.elemento("list_trainingymmenu", MainActivity.AFOROS);
			c.salirYVolver();
		}
		c.esperar();
		// Once released and waited on, the loading dialog must be closed and all 16 hours present.
		assertFalse(ModalCargandoGenerico.pd.isShowing());
		assertEquals(16, celdas(c, "list_horas", R.id.txt_hora).size());
	}

	@Test
	public void pulsarUnaHoraListaPrimeroLasSalasConPersonas() throws Exception {
		Conductor c = abrirAforos();
		// Room 3 gets 9 people at hour 10 and room 2 gets 4 at hour 11, both on the date shown.
		// Only the first falls in the 10:00 slot.
		aforoEnElServidor(fechaDelCampo(c), 3, 10, 9);
		aforoEnElServidor(fechaDelCampo(c), 2, 11, 4);
		c.tirar("swiperefresh");
		c.esperar();
		c.elemento("list_horas", LAS_10);
		// The room with people at 10:00 comes first. The 11:00 entry does not count here, so every
		// other room shows 0.
		assertEquals(Arrays.asList("PISCINA 9", "SALA DE FITNESS 0", "SALA DE CICLO 0", "SALA DE YOGA 0"), salas(c));
	}

	@Test
	public void buscarUnaSalaYPulsarlaAbreEsaSala() throws Exception {
		Conductor c = abrirAforos();
		c.elemento("list_horas", LAS_10);
		// The search text matches regardless of case: "yoga" keeps only SALA DE YOGA.
		c.escribir("edit_BuscarClases_Aforos", "yoga");
		c.esperar();
		assertEquals(Arrays.asList("SALA DE YOGA 0"), salas(c));
		c.elemento("list_clases", 0);
		assertEquals("Sala de yoga", texto(c, "txt_titulo_sala"));
		// The hour tapped in the grid carries over to the room detail.
		assertEquals("10:00", texto(c, "txt_campo_hora"));
	}

	@Test
	public void elegirUnaFechaMuestraSusAforosYCancelarVuelveAHoy() throws Exception {
		Conductor c = abrirAforos();
		String hoy = texto(c, "txt_campo_fecha_clases");
		// The server data already holds 8 people in fitness at 10:00 on 2026-12-15.
		elegirFecha(c, "2026-12-15");
		assertEquals("15 / 12 / 2026", texto(c, "txt_campo_fecha_clases"));
		c.elemento("list_horas", LAS_10);
		assertEquals("SALA DE FITNESS 8", salas(c).get(0));

		volverAHoy(c);
		assertEquals(hoy, texto(c, "txt_campo_fecha_clases"));
		// Going back to today clears the rooms grid until an hour is tapped again.
		assertNull(c.<GridView>vista("list_clases").getAdapter());
		c.elemento("list_horas", LAS_10);
		assertEquals("SALA DE FITNESS 0", salas(c).get(0));
	}

	@Test
	public void cambiarElAforoDeUnaSalaLoGuardaYCancelarRestauraElCampo() throws Exception {
		Conductor c = abrirAforos();
		c.elemento("list_horas", LAS_10);
		c.elemento("list_clases", 1); // Sala de ciclo
		c.escribir("txt_titulo_num_aforo", "30");
		c.pulsar("btn_cancelar");
		// Cancel puts the field back to the stored 0, discarding the typed 30.
		assertEquals("0", texto(c, "txt_titulo_num_aforo"));

		c.escribir("txt_titulo_num_aforo", "12");
		c.pulsar("btn_aceptar");
		c.esperar();
		// After accepting, ciclo moves to the top because it is now the only room with people.
		assertEquals("SALA DE CICLO 12", salas(c).get(0));

		c.tirar("swiperefresh"); // lo que guarda el servidor
		c.esperar();
		// The hour is tapped again after the refresh before the rooms are read.
		c.elemento("list_horas", LAS_10);
		assertEquals("SALA DE CICLO 12", salas(c).get(0));
	}

	@Test
	public void elAforoCambiadoEnOtraFechaSeGuardaSoloEnEsaFecha() throws Exception {
		Conductor c = abrirAforos();
		elegirFecha(c, "2026-12-15");
		c.elemento("list_horas", LAS_10);
		cambiarAforo(c, 1, "6"); // Sala de ciclo, tras la de fitness con 8
		assertEquals(Arrays.asList("SALA DE FITNESS 8", "SALA DE CICLO 6", "PISCINA 0", "SALA DE YOGA 0"), salas(c));

		volverAHoy(c);
		c.elemento("list_horas", LAS_10);
		// Today ciclo still has 0, so the change was stored only for 2026-12-15.
		assertEquals(Arrays.asList("SALA DE FITNESS 0", "SALA DE CICLO 0", "PISCINA 0", "SALA DE YOGA 0"), salas(c));
	}

	@Test
	public void tirarTrasUnCambioFallidoVuelveAConsultarLosAforos() throws Exception {
		Conductor c = abrirAforos();
		c.elemento("list_horas", LAS_10);
		// A non-numeric count makes the save fail with msg_exception3, and fitness stays at 0.
		cambiarAforo(c, 0, "muchos");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception3), ShadowToast.getTextOfLatestToast());
		assertEquals("SALA DE FITNESS 0", salas(c).get(0));

		// Clears the toast so that the later assertNull only covers the refresh.
		ShadowToast.reset();
		aforoEnElServidor(fechaDelCampo(c), 4, 10, 7);
		c.tirar("swiperefresh");
		c.esperar();
		assertNull(ShadowToast.getTextOfLatestToast());
		c.elemento("list_horas", LAS_10);
		// Room 4, seeded with 7, now heads the list, which shows that the refresh queried the
		// server again.
		assertEquals("SALA DE YOGA 7", salas(c).get(0));
	}

	@Test
	public void unDiaCerradoMuestraElAviso() throws Exception {
		Conductor c = abrirAforos();
		// 2026-12-08 is a day the server reports as closed, so picking it raises msg_exception4 as
		// a toast.
		elegirFecha(c, "2026-12-08");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception4), ShadowToast.getTextOfLatestToast());
	}
}
