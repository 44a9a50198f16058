/*
 * Checks the login screen. entrar starts the app, asserts that it opens on Login, types the name
 * and PIN and waits for the web service. Correct credentials lead to ListadoCentros with ana's two
 * centres, and picking one stores the session in the DatosConexionUsuario preferences before
 * opening MainActivity. A wrong PIN and an empty name each leave the user on Login with their own
 * toast.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Login.ListadoCentros;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Conductor entrar(String nombre, String pin) throws Exception {
		Conductor c = Conductor.arrancar();
		// Login is not imported, so it resolves to the class of that name in this test's own
		// package.
		assertTrue(c.actividad() instanceof Login);
		c.escribir("editText_Email", nombre);
		c.escribir("editText_Contrasena", pin);
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		return c;
	}

	@Test
	public void nombreYPinCorrectosMuestranLosCentrosDelMonitor() throws Exception {
		Conductor c = entrar("ana", "1234");
		assertTrue(c.actividad() instanceof ListadoCentros);
		ListView centros = c.vista("list_centros");
		assertEquals(2, centros.getAdapter().getCount());
		// Rows are read with getChildAt, which relies on the list having laid out both children.
		assertEquals("GIMNASIO CENTRO", ((TextView) centros.getChildAt(0).findViewById(R.id.txt_titulo_centro)).getText().toString());
		assertEquals("GIMNASIO NORTE", ((TextView) centros.getChildAt(1).findViewById(R.id.txt_titulo_centro)).getText().toString());
	}

	@Test
	public void elegirUnCentroGuardaLaSesionYAbreLaPantallaPrincipal() throws Exception {
		Conductor c = entrar("ana", "1234");
		c.elemento("list_centros", 1);
		assertTrue(c.actividad() instanceof MainActivity);
		SharedPreferences prefs = c.actividad().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		// Picking index 1, the second centre, stores token "tok-ana-5", centre 5 and monitor 7.
		assertEquals("tok-ana-5", prefs.getString("Token", ""));
		assertEquals(5, prefs.getInt("IdCentro", 0));
		assertEquals(7, prefs.getInt("IdMonitor", 0));
	}

	@Test
	public void pinIncorrectoMuestraMsgException1() throws Exception {
		Conductor c = entrar("ana", "9999");
		assertTrue(c.actividad() instanceof Login);
		// The same screen stays up and only the message tells the failure apart from the
		// empty-name case.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nombreVacioMuestraMsgException8() throws Exception {
		Conductor c = entrar("", "1234");
		assertTrue(c.actividad() instanceof Login);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception8), ShadowToast.getTextOfLatestToast());
	}
}
