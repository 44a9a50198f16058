/*
 * Robolectric tests of the new-member form. They open the form from the members screen, fill it
 * in, submit it and read the stored member back from ServidorWS.estado by username (Apodo). Other
 * tests cover the highlighting of a username already in use, a camera photo, and the server
 * rejecting an empty name. rellenar fills the fields every submission needs and then waits, so the
 * next step starts after any pending work.
 */
package com.Zaltalin.TgTablet.Socios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.SociosFragmentTest;
import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class ActivityNuevoSocioTest {

	private static Conductor abrirFormulario() throws Exception {
		Conductor c = SociosFragmentTest.entrar();
		c.pulsar("btn_NuevoSocio");
		assertTrue(c.actividad() instanceof ActivityNuevoSocio);
		return c;
	}

	/**
	 * Every field gets a fixed value except the name. The username "irene" is the one
	 * socioConApodo later looks up.
	 */
	private static void rellenar(Conductor c, String nombre) throws Exception {
		c.escribir("txt_val_CampoNombreSocio", nombre);
		c.escribir("txt_val_CampoApellidosSocio", "Soto Vega");
		c.escribir("txt_val_CampoMovilSocio", "622333444");
		c.escribir("txt_val_CampoEmailSocio", "irene@correo.example");
		c.escribir("txt_val_CampoNombreUsuario", "irene");
		c.escribir("txt_val_CampoClave", "9876");
		c.escribir("txt_val_CampoAltura", "1.70");
		c.esperar();
	}

	/**
	 * The rejection test expects null here when no member has that username.
	 */
	private static JSONObject socioConApodo(String apodo) {
		return ServidorWS.estado.buscar("socios", "Apodo", apodo);
	}

	@Test
	public void elAltaEnviaElFormularioCierraYElSocioSaleEnAlta() throws Exception {
		Conductor c = abrirFormulario();
		rellenar(c, "Irene");
		c.escribir("txt_val_CampoObservaciones", "Viene por recomendación");
		// Tapping the birth-date field opens a picker. The date is written as yyyy-MM-dd, shown as
		// dd/MM/yyyy and stored again as yyyy-MM-dd.
		c.pulsar("txt_val_CampoEdadSocio");
		c.escribir("dpStartDate", "1995-03-07");
		c.pulsar("btn_validar_fecha");
		assertEquals("07/03/1995", ((EditText) c.vista("txt_val_CampoEdadSocio")).getText().toString());
		// Toggling the switch is expected to store IdSexo 2.
		c.pulsar("switch_val_CampoSexoSocio");
		// Spinner position 2 is expected to be stored as NivelActividad 3.
		c.elemento("spinner_nivel_actividad", 2);
		c.pausa(20);
		c.pulsar("btn_validar_usuario");
		c.esperar();

		assertTrue(c.actividad() instanceof MainActivity);
		JSONObject s = socioConApodo("irene");
		assertEquals("Irene", s.getString("Nombre"));
		assertEquals("1995-03-07", s.getString("FechaNacimiento"));
		assertEquals(2, s.getInt("IdSexo"));
		assertEquals(3, s.getInt("NivelActividad"));
		assertEquals("9876", s.getString("Pin"));
		c.elemento("list_trainingymmenu", MainActivity.SOCIOS);
		c.esperar();
		// The members list shows names in upper case.
		assertTrue(SociosFragmentTest.nombres(c, "list_socios").contains("IRENE"));
	}

	@Test
	public void elApodoSeMarcaSiYaLoTieneOtroSocio() throws Exception {
		Conductor c = abrirFormulario();
		EditText apodo = c.vista("txt_val_CampoNombreUsuario");
		// "maria" already belongs to a member, so the background takes the repeated-username
		// colour. A free name then restores the normal field colour.
		c.escribir("txt_val_CampoNombreUsuario", "maria");
		c.esperar();
		int ocupado = c.actividad().getResources().getColor(R.color.txt_usuario_repetido);
		assertEquals(ocupado, ((ColorDrawable) apodo.getBackground()).getColor());
		c.escribir("txt_val_CampoNombreUsuario", "irene");
		c.esperar();
		assertEquals(c.actividad().getResources().getColor(R.color.color_f_edittext), ((ColorDrawable) apodo.getBackground()).getColor());
	}

	@Test
	public void laFotoDeLaCamaraSeMuestraYSeEnvia() throws Exception {
		Conductor c = abrirFormulario();
		c.pulsar("contenedor_foto"); // la cámara del Conductor guarda una foto y devuelve RESULT_OK
		// The camera request is recorded as an external intent, not actually launched.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, c.externos().get(0).getAction());
		// After a photo, the edit-photo overlay is hidden and the image view holds a bitmap.
		assertEquals(View.INVISIBLE, c.vista("contenedor_edit_foto", true).getVisibility());
		assertTrue(((ImageView) c.vista("img_foto_socio")).getDrawable() instanceof BitmapDrawable);

		rellenar(c, "Irene");
		c.pulsar("btn_validar_usuario");
		c.esperar();
		// The stored Foto must be the URL of a PNG named after the new member's Id, under socios/.
		assertEquals(ServidorWS.urlFoto("socios/" + socioConApodo("irene").getInt("Id") + ".png"), socioConApodo("irene").getString("Foto"));
	}

	@Test
	public void sinNombreElServidorLoRechazaYElFormularioSigueAbierto() throws Exception {
		Conductor c = abrirFormulario();
		// With an empty name, the server is expected to refuse the member. The form stays open,
		// the msg_exception2 toast shows and no member is stored.
		rellenar(c, "");
		c.pulsar("btn_validar_usuario");
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityNuevoSocio);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception2), ShadowToast.getTextOfLatestToast());
		assertNotNull(c.vista("btn_validar_usuario"));
		assertEquals(null, socioConApodo("irene"));
	}
}
