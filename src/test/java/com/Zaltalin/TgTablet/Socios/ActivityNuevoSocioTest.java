package com.Zaltalin.TgTablet.Socios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class ActivityNuevoSocioTest {

	private static Conductor abrirFormulario() throws Exception {
		Conductor c = SociosFragmentTest.entrar();
		c.pulsar("btn_NuevoSocio");
		assertTrue(c.actividad() instanceof ActivityNuevoSocio);
		return c;
	}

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

	private static JSONObject socioConApodo(String apodo) {
		return ServidorWS.estado.buscar("socios", "Apodo", apodo);
	}

	@Test
	public void elAltaEnviaElFormularioCierraYElSocioSaleEnAlta() throws Exception {
		Conductor c = abrirFormulario();
		rellenar(c, "Irene");
		c.escribir("txt_val_CampoObservaciones", "Viene por recomendación");
		c.pulsar("txt_val_CampoEdadSocio");
		c.escribir("dpStartDate", "1995-03-07");
		c.pulsar("btn_validar_fecha");
		assertEquals("07/03/1995", ((EditText) c.vista("txt_val_CampoEdadSocio")).getText().toString());
		c.pulsar("switch_val_CampoSexoSocio");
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
		c.elemento("list_trainingymmenu", 0);
		c.esperar();
		assertTrue(SociosFragmentTest.nombres(c, "list_socios").contains("IRENE"));
	}

	@Test
	public void elApodoSeMarcaSiYaLoTieneOtroSocio() throws Exception {
		Conductor c = abrirFormulario();
		EditText apodo = c.vista("txt_val_CampoNombreUsuario");
		c.escribir("txt_val_CampoNombreUsuario", "maria");
		c.esperar();
		int ocupado = c.actividad().getResources().getColor(R.color.txt_usuario_repetido);
		assertEquals(ocupado, ((ColorDrawable) apodo.getBackground()).getColor());
		c.escribir("txt_val_CampoNombreUsuario", "irene");
		c.esperar();
		assertEquals(c.actividad().getResources().getColor(R.color.color_f_edittext), ((ColorDrawable) apodo.getBackground()).getColor());
	}

	// El proveedor MediaStore del dispositivo: al lanzar la cámara la plataforma le pasa el fichero
	// de EXTRA_OUTPUT (file://) y lo cambia por la Uri content:// que este le da
	public static class MediaStoreDelDispositivo extends ContentProvider {
		static File fichero;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			fichero = new File(arg);
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return b;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void laFotoDeLaCamaraSeMuestraYSeEnvia() throws Exception {
		Robolectric.setupContentProvider(MediaStoreDelDispositivo.class, MediaStore.AUTHORITY);
		Conductor c = abrirFormulario();
		Activity formulario = c.actividad();
		c.vista("contenedor_foto").performClick();
		ShadowActivity.IntentForResult camara = shadowOf(formulario).peekNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.intent.getAction());
		assertNotNull(camara.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// La cámara (un dispositivo) guarda la foto donde se le pide y devuelve RESULT_OK
		try (FileOutputStream out = new FileOutputStream(MediaStoreDelDispositivo.fichero)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(formulario).receiveResult(camara.intent, Activity.RESULT_OK, new Intent());
		c.sincronizar();
		assertEquals(View.INVISIBLE, c.vista("contenedor_edit_foto", true).getVisibility());
		assertTrue(((ImageView) c.vista("img_foto_socio")).getDrawable() instanceof BitmapDrawable);

		rellenar(c, "Irene");
		c.pulsar("btn_validar_usuario");
		c.esperar();
		assertEquals(ServidorWS.urlFoto("socios/" + socioConApodo("irene").getInt("Id") + ".png"), socioConApodo("irene").getString("Foto"));
	}

	@Test
	public void sinNombreElServidorLoRechazaYElFormularioSigueAbierto() throws Exception {
		Conductor c = abrirFormulario();
		rellenar(c, "");
		c.pulsar("btn_validar_usuario");
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityNuevoSocio);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception2), ShadowToast.getTextOfLatestToast());
		assertNotNull(c.vista("btn_validar_usuario"));
		assertEquals(null, socioConApodo("irene"));
	}
}
