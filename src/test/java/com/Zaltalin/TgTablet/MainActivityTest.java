/*
 * Robolectric tests that sign in as "ana" with fixed credentials, choose a centre and drive the
 * side menu of the main screen. The static helper entrarEnCentro is shared with other test classes
 * as their common starting point. The first test checks the drawer header's name, centre and
 * photo. The second checks that opening Aforos and then Reservas leaves the Reservas title, and
 * that Salir ends the session and returns to Login.
 */
package com.Zaltalin.TgTablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Types the credentials, presses Entrar, then picks row `centro` of the centre list. With
	 * centro 1 the header shows "Gimnasio Norte".
	 */
	public static Conductor entrarEnCentro(int centro) throws Exception {
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		c.elemento("list_centros", centro);
		c.esperar();
		return c;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void laCabeceraDelMenuMuestraLaFotoElNombreYElCentroDelMonitor() throws Exception {
		Conductor c = entrarEnCentro(1);
		// Row 0 of the header list holds the title, subtitle and photo views that the test reads.
		View fila = ((ListView) c.vista("list_header_trainingymmenu", true)).getChildAt(0);
		assertEquals("Ana Ruiz Gómez", ((TextView) fila.findViewById(R.id.drawer_header_title)).getText().toString());
		assertEquals("Gimnasio Norte", ((TextView) fila.findViewById(R.id.drawer_header_subtitle)).getText().toString());
		// la foto del servidor de pruebas: un círculo del color que sale de su ruta
		Bitmap foto = ((BitmapDrawable) ((ImageView) fila.findViewById(R.id.drawer_header)).getDrawable()).getBitmap();
		// The expected colour comes from the hash of the photo path: red is bits 16–23, green bits
		// 8–15 and blue bits 0–7. The pixel at (32, 32) passes if the summed channel differences
		// stay under 16.
		int esperado = "/fotos/empleados/ana.png".hashCode(), p = foto.getPixel(32, 32);
		assertTrue(Math.abs(Color.red(p) - (esperado >> 16 & 0xFF)) + Math.abs(Color.green(p) - (esperado >> 8 & 0xFF))
				+ Math.abs(Color.blue(p) - (esperado & 0xFF)) < 16);
	}

	@Test
	public void salirCierraLaSesionYVuelveALogin() throws Exception {
		Conductor c = entrarEnCentro(0);
		c.elemento("list_trainingymmenu", MainActivity.AFOROS);
		c.esperar();
		c.elemento("list_trainingymmenu", MainActivity.RESERVAS);
		c.esperar();
		// Aforos is opened first, so this shows the title follows the last item chosen.
		assertEquals("Reservas", c.actividad().getActionBar().getTitle().toString()); // no el de Aforos
		c.elemento("list_trainingymmenu", MainActivity.SALIR); // ana tiene chat: Salir es la última de las 9
		assertTrue(c.actividad() instanceof Login);
		// The default is also "", so the check passes whether Token was emptied or removed.
		assertEquals("", c.actividad().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE).getString("Token", ""));
	}
}
