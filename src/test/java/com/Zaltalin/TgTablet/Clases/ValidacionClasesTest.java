/*
 * Tests for class validation. Ana logs in at centre 0 and opens Clases, whose grid has one row per
 * hour and one cell per weekday. Tapping a day cell opens ActivityValidacionClases_Version2.
 * Accepting there writes the class into ServidorWS.estado's "clases" table and returns to the
 * grid, which then shows the result. The tests check the grid, the saved fields, how a reopened
 * class looks, a rejected validation, and leaving by up or back.
 */
package com.Zaltalin.TgTablet.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.twotoasters.jazzylistview.JazzyGridView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class ValidacionClasesTest {

	// ana en Gimnasio Centro, menú Clases: 09:00 Spinning (lunes) y Pilates (miércoles); 18:00 Yoga (lunes) y Zumba (viernes)
	private Conductor abrirClases() throws Exception {
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		c.elemento("list_centros", 0);
		c.esperar();
		c.elemento("list_trainingymmenu", MainActivity.CLASES);
		c.esperar();
		return c;
	}

	/**
	 * getChildAt reads laid-out rows, so fila is a visible row index and id picks one day's view
	 * within it.
	 */
	private View celda(Conductor c, int fila, int id) {
		JazzyGridView rejilla = c.vista("list_validacion_clases");
		return rejilla.getChildAt(fila).findViewById(id);
	}

	private String texto(Conductor c, int fila, int id) {
		return ((TextView) celda(c, fila, id)).getText().toString();
	}

	private void abrirClase(Conductor c, int fila, int idContenedor) throws Exception {
		celda(c, fila, idContenedor).performClick();
		// Fails at once if the tap did not start the validation screen.
		c.sincronizar();
		assertTrue(c.actividad() instanceof ActivityValidacionClases_Version2);
	}

	@Test
	public void elMenuClasesMuestraLasClasesDeLaSemanaPorHoraYDia() throws Exception {
		Conductor c = abrirClases();
		// Two rows, one per distinct hour. A day with no class at that hour shows empty text, as
		// Tuesday does at 09:00.
		assertEquals(2, ((JazzyGridView) c.vista("list_validacion_clases")).getAdapter().getCount());
		assertEquals("09:00", texto(c, 0, R.id.txt_hora_tabdia));
		assertEquals("SPINNING", texto(c, 0, R.id.txt_tarea_lun));
		assertEquals("PILATES", texto(c, 0, R.id.txt_tarea_mie));
		assertEquals("", texto(c, 0, R.id.txt_tarea_mar));
		assertEquals("18:00", texto(c, 1, R.id.txt_hora_tabdia));
		assertEquals("ZUMBA", texto(c, 1, R.id.txt_tarea_vie));
	}

	@Test
	public void validarUnaClaseImpartidaGuardaAsistenciaYObservacionesYLaRejillaLaMuestra() throws Exception {
		Conductor c = abrirClases();
		abrirClase(c, 0, R.id.contenedor_Lunes);
		assertEquals("SPINNING", ((TextView) c.vista("txt_subtitulo_actividad")).getText().toString());
		assertEquals("ANA RUIZ GÓMEZ", ((TextView) c.vista("txt_subtitulo_tecnico")).getText().toString());
		assertEquals("20", ((TextView) c.vista("txt_val_aforo")).getText().toString());
		// monitores y causas que el calendario dejó en las preferencias
		assertEquals(2, ((Spinner) c.vista("spinner_tecnico_imparte")).getCount());
		assertEquals(3, ((Spinner) c.vista("spinner_motivo_anulacion")).getCount());
		// Position 1 is the monitor stored as IdMonitorImparteClase 8 and shown on reopening as
		// Luis Pérez Soto.
		c.elemento("spinner_tecnico_imparte", 1);
		c.escribir("edit_asistencia", "8");
		c.escribir("edit_observaciones", "Muy bien");
		c.pulsar("btn_aceptar");
		c.esperar();

		assertTrue(c.actividad() instanceof MainActivity);
		// The Monday cell now reads attendance over capacity: 8 attendees with aforo 20 gives
		// "8/20".
		assertEquals("8/20", texto(c, 0, R.id.txt_plazas_lun));
		// The Monday 09:00 class is looked up as IdProgramacion 101. Impartida and Asistentes are
		// stored as strings, the monitor as an int.
		JSONObject clase = ServidorWS.estado.buscar("clases", "IdProgramacion", 101);
		assertEquals("true", clase.getString("Impartida"));
		assertEquals("8", clase.getString("Asistentes"));
		assertEquals("Muy bien", clase.getString("Observaciones"));
		assertEquals(8, clase.getInt("IdMonitorImparteClase"));

		abrirClase(c, 0, R.id.contenedor_Lunes);
		assertEquals("8", ((TextView) c.vista("edit_asistencia")).getText().toString());
		assertEquals("Luis Pérez Soto", ((Spinner) c.vista("spinner_tecnico_imparte")).getSelectedItem().toString());
	}

	@Test
	public void unaClaseAnuladaVuelveAAbrirseAnuladaConSuMotivo() throws Exception {
		Conductor c = abrirClases();
		abrirClase(c, 1, R.id.contenedor_Viernes);
		// Turning the toggle off marks the class cancelled. Motive position 1 is "Sala no
		// disponible", and the grid shows the cancelled label instead of places.
		c.pulsar("toggleBtn_activar_clase_impartida");
		c.elemento("spinner_motivo_anulacion", 1);
		c.pulsar("btn_aceptar");
		c.esperar();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_label_check_clase_anulada), texto(c, 1, R.id.txt_plazas_vie));

		abrirClase(c, 1, R.id.contenedor_Viernes);
		// Reopened, the class keeps the cancelled state: motive enabled with its choice,
		// technician disabled.
		assertFalse(((ToggleButton) c.vista("toggleBtn_activar_clase_impartida")).isChecked());
		Spinner motivo = c.vista("spinner_motivo_anulacion");
		assertTrue(motivo.isEnabled());
		assertEquals("Sala no disponible", motivo.getSelectedItem().toString());
		assertFalse(((Spinner) c.vista("spinner_tecnico_imparte")).isEnabled());
	}

	@Test
	public void unaValidacionRechazadaDejaLaPantallaAbiertaConMsgException3() throws Exception {
		Conductor c = abrirClases();
		abrirClase(c, 0, R.id.contenedor_Miercoles);
		// impartida sin número de asistentes: el servicio responde Result "2"
		c.pulsar("btn_aceptar");
		c.esperar();
		// The screen stays open with the msg_exception3 toast. Class 103 must not be marked
		// Validada, and a missing field counts as "false".
		assertTrue(c.actividad() instanceof ActivityValidacionClases_Version2);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception3), ShadowToast.getTextOfLatestToast());
		assertEquals("false", ServidorWS.estado.buscar("clases", "IdProgramacion", 103).optString("Validada", "false"));
	}

	@Test
	public void arribaYAtrasCierranLaValidacion() throws Exception {
		Conductor c = abrirClases();
		abrirClase(c, 0, R.id.contenedor_Lunes);
		c.pulsar("home");
		assertTrue(c.actividad() instanceof MainActivity);
		// Row 1 Monday is the 18:00 Yoga class, used to check that back also closes the screen.
		abrirClase(c, 1, R.id.contenedor_Lunes);
		c.atras();
		assertTrue(c.actividad() instanceof MainActivity);
	}
}
