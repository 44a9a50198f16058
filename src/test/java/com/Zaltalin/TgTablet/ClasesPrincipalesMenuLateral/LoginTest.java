package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Login.ListadoCentros;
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
		assertEquals("GIMNASIO CENTRO", ((TextView) centros.getChildAt(0).findViewById(R.id.txt_titulo_centro)).getText().toString());
		assertEquals("GIMNASIO NORTE", ((TextView) centros.getChildAt(1).findViewById(R.id.txt_titulo_centro)).getText().toString());
	}

	@Test
	public void pinIncorrectoMuestraMsgException1() throws Exception {
		Conductor c = entrar("ana", "9999");
		assertTrue(c.actividad() instanceof Login);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nombreVacioMuestraMsgException8() throws Exception {
		Conductor c = entrar("", "1234");
		assertTrue(c.actividad() instanceof Login);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception8), ShadowToast.getTextOfLatestToast());
	}
}
