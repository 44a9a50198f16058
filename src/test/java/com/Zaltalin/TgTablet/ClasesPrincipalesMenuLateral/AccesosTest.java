/*
 * Tests for the access log. Ana logs in, picks a centre by list position and opens Accesos. filas
 * renders every adapter position through getView and joins name, hour, date and monitor, so whole
 * rows are compared as the user sees them. nuevoAcceso writes straight into ServidorWS.estado's
 * "accesos" table, letting the tests check that pull-to-refresh and the retry button pick up new
 * data. Search and the two spinner filters are also checked.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class AccesosTest {

	// ana entra, elige el centro (0: Gimnasio Centro, 1: Gimnasio Norte) y abre Accesos en el menú
	private Conductor abrirAccesos(int centro) throws Exception {
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		c.elemento("list_centros", centro);
		c.elemento("list_trainingymmenu", MainActivity.ACCESOS);
		c.esperar();
		return c;
	}

	// Las filas tal como las pinta el adaptador: nombre, hora, fecha y monitor
	private static List<String> filas(Conductor c) {
		ListView lista = c.vista("list_accesos");
		List<String> filas = new ArrayList<String>();
		// The null-adapter guard makes an empty screen yield an empty list. Each row is built with
		// a null convertView.
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			View v = lista.getAdapter().getView(i, null, lista);
			filas.add(texto(v, R.id.txt_nombre_socio) + " " + texto(v, R.id.txt_hora) + " " + texto(v, R.id.txt_fecha) + " "
					+ texto(v, R.id.txt_tecnico));
		}
		return filas;
	}

	private static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void nuevoAcceso(int centro, int socio, String tipo, int dia, int hh, int mm) throws Exception {
		// Centre here is an IdCentro, not a list position. For example (3, 1, "10", 16, 12, 0)
		// shows as "12:00 16/12/2026".
		ServidorWS.estado.tabla("accesos").put(new JSONObject().put("IdCentro", centro).put("IdSocio", socio).put("TipoAcceso", tipo)
				.put("y", 2026).put("m", 12).put("d", dia).put("hh", hh).put("mm", mm).put("ss", 0));
	}

	@Test
	public void abrirAccesosMuestraLosAccesosDelCentroConSuMonitor() throws Exception {
		Conductor c = abrirAccesos(0);
		// Newest first: the 16/12 access precedes the 15/12 ones, which run from 17:30 down to
		// 08:05. Names are upper-cased, and the retry panel is absent when rows exist.
		assertEquals(Arrays.asList(
				"CARLOS SÁNCHEZ GIL 07:55 16/12/2026 LUIS PÉREZ SOTO",
				"CARLOS SÁNCHEZ GIL 17:30 15/12/2026 LUIS PÉREZ SOTO",
				"JAVIER MARTÍN DÍAZ 11:02 15/12/2026 ANA RUIZ GÓMEZ",
				"LUCÍA FERNÁNDEZ RUIZ 10:15 15/12/2026 LUIS PÉREZ SOTO",
				"JAVIER MARTÍN DÍAZ 09:40 15/12/2026 ANA RUIZ GÓMEZ",
				"MARÍA LÓPEZ GARCÍA 08:05 15/12/2026 ANA RUIZ GÓMEZ"), filas(c));
		assertNull(c.vista("btn_reset_llamada_ws"));
	}

	@Test
	public void tirarDeLaListaTraeLosAccesosNuevos() throws Exception {
		Conductor c = abrirAccesos(0);
		nuevoAcceso(3, 1, "10", 16, 12, 0);
		c.tirar("swiperefresh");
		c.esperar();
		// The access added at 12:00 on the 16th becomes the first of seven rows.
		assertEquals(7, filas(c).size());
		assertEquals("MARÍA LÓPEZ GARCÍA 12:00 16/12/2026 ANA RUIZ GÓMEZ", filas(c).get(0));
	}

	@Test
	public void sinAccesosSaleElPanelDeReintentoYReintentarLosCarga() throws Exception {
		Conductor c = abrirAccesos(1);
		// Centre 1 starts with no accesses, so the retry panel shows. Once one is added, retrying
		// lists it and removes the panel.
		assertEquals(0, filas(c).size());
		assertNotNull(c.vista("btn_reset_llamada_ws"));
		assertNotNull(c.vista("txt_titulo_resetar_peticionws"));

		nuevoAcceso(5, 5, "2", 16, 9, 30);
		c.pulsar("btn_reset_llamada_ws");
		c.esperar();
		assertEquals(Arrays.asList("ELENA ROMERO VIDAL 09:30 16/12/2026 ANA RUIZ GÓMEZ"), filas(c));
		assertNull(c.vista("btn_reset_llamada_ws"));
	}

	@Test
	public void buscarPorNombreDeSocioODeMonitor() throws Exception {
		Conductor c = abrirAccesos(0);
		// The lowercase, accented query must match the upper-cased name. "luis" matches the
		// monitor column, giving three rows.
		c.escribir("edit_Buscador", "lucía");
		c.esperar();
		assertEquals(Arrays.asList("LUCÍA FERNÁNDEZ RUIZ 10:15 15/12/2026 LUIS PÉREZ SOTO"), filas(c));

		c.escribir("edit_Buscador", "luis");
		c.esperar();
		assertEquals(3, filas(c).size());
		for (String f : filas(c)) {
			assertEquals(f, true, f.endsWith("LUIS PÉREZ SOTO"));
		}
	}

	@Test
	public void filtrarPorTipoDeAccesoYPorMonitor() throws Exception {
		Conductor c = abrirAccesos(0);
		// Todos, Móvil, Kiosko, Web, Torno, Torno salida
		int[] porTipo = { 6, 1, 1, 1, 2, 1 };
		for (int n = 0; n < porTipo.length; n++) {
			c.elemento("spinner_FiltroTipoAcceso", n);
			c.esperar();
			assertEquals("tipo " + n, porTipo[n], filas(c).size());
		}
		// Filters combine: the monitor at position 2 with the type at position 4 leaves one row,
		// and resetting the type shows all three of that monitor's rows.
		c.elemento("spinner_FiltroMonitores", 2); // Luis, con el torno aún elegido
		c.esperar();
		c.elemento("spinner_FiltroTipoAcceso", 4);
		c.esperar();
		assertEquals(Arrays.asList("CARLOS SÁNCHEZ GIL 07:55 16/12/2026 LUIS PÉREZ SOTO"), filas(c));

		c.elemento("spinner_FiltroTipoAcceso", 0); // todos los tipos de Luis
		c.esperar();
		assertEquals(3, filas(c).size());
	}
}
