/*
 * Robolectric tests of the per-exercise configuration screen reached from the routine editor.
 * Tapping a day row opens ConfiguracionEjercicio_Version2 filled from that row. Accept writes the
 * values back into the editor's rows, and only "btn_guardar_rutina" sends them to ServidorWS. With
 * rows marked, one edit applies to every marked row, and cancel leaves the rows as they were.
 * Navigation, drag and JSON lookups come from the static helpers in EditorRutinasTest.
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.arrastrar;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.editarRutina1;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.fase;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.filas;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.pulsarEnFila;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.rutina;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.PrevisualizaconEntrenoSocio;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import servidorws.ServidorWS;

/** La configuración de un ejercicio (o de varios marcados) desde el editor de rutinas. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracionEjercicioTest {

	/**
	 * Package-private so other editor tests can read a TextView's text by id, and it fails if the
	 * id is not a TextView.
	 */
	static String texto(Conductor c, String id) {
		return ((TextView) c.vista(id)).getText().toString();
	}

	@Test
	public void tocarUnaFilaAbreSuConfiguracionYAceptarLaGuardaEnLaRutina() throws Exception {
		Conductor c = editarRutina1();
		// The row object is captured before editing to compare the screen's initial values and the
		// saved id with it.
		ArrayRutinaEjercicios fila = filas(c, "list_ejercicios_dia_1").get(0);
		c.elemento("list_ejercicios_dia_1", 0);
		assertTrue(c.actividad() instanceof ConfiguracionEjercicio_Version2);
		assertEquals(fila.getEjercicio().toUpperCase(), texto(c, "txt_nombre_ejercicio"));
		assertEquals(fila.getNumeroSeries(), texto(c, "edit_series"));
		// también lo demás de la rutina: repeticiones, descanso (60 s), ejecución
		assertEquals(fila.getNumeroRepeticiones(), texto(c, "edit_repeticiones"));
		// The row's 60 s rest is shown as minute 1 on the picker.
		assertEquals(1, ((NumberPicker) c.vista("numberpicker_descanso_minuto")).getValue());
		// The execution spinner position is the id minus one: for example, IdEjecucionEjercicio
		// "2" is position 1.
		assertEquals(Integer.parseInt(fila.getIdEjecucionEjercicio()) - 1, ((Spinner) c.vista("spinner_ejecucion")).getSelectedItemPosition());
		c.escribir("edit_series", "5");
		c.escribir("edit_repeticiones", "8");
		c.elemento("spinner_pulsaciones", 14); // 70 %
		c.escribir("edit_carga_peso", "40");
		c.escribir("edit_ritmo", "6");
		c.pulsar("btn_aceptar_edit_tarea");
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		// Accept updates the editor's row in memory at once, before anything is sent.
		assertEquals("5", filas(c, "list_ejercicios_dia_1").get(0).getNumeroSeries());

		c.pulsar("btn_guardar_rutina");
		c.esperar();
		// Week 1, day 1, main phase, first entry: keeping the same IdAsignada proves the existing
		// assignment was updated rather than a new one added.
		JSONObject guardado = fase(rutina("rutinas", 1), 1, 1, "Principal").getJSONObject(0);
		assertEquals(fila.getIdAsignada(), guardado.getString("IdAsignada"));
		assertEquals(5, guardado.getInt("NumeroSeries"));
		assertEquals(8, guardado.getInt("NumeroRepeticiones"));
		assertEquals(60, guardado.getInt("Descanso"));
		assertEquals(fila.getIdEjecucionEjercicio(), guardado.getString("IdEjecucionEjercicio"));
		// Spinner position 14 is saved as FcObjetivo 70.
		assertEquals(70, guardado.getInt("FcObjetivo"));
		assertEquals(40, guardado.getInt("PesoKg"));
		assertEquals(6, guardado.getInt("Ritmo"));
		// la previsualización lo enseña al volver
		c.pulsar("home");
		c.esperar();
		assertTrue(c.actividad() instanceof PrevisualizaconEntrenoSocio);
		android.widget.AdapterView<?> lista = c.vista("list_ejercicios_rut");
		boolean visto = false;
		// Only rows laid out on screen are scanned, so the edited row must be among the visible
		// children.
		for (int i = 0; i < lista.getChildCount(); i++) {
			TextView reps = (TextView) lista.getChildAt(i).findViewById(R.id.txt_repeticiones);
			visto |= reps != null && reps.getText().toString().equals("8");
		}
		assertTrue(visto);
	}

	@Test
	public void conVariasFilasMarcadasSeEditanTodasYCancelarNoCambiaNada() throws Exception {
		Conductor c = editarRutina1();
		String sinMarcar = filas(c, "list_ejercicios_dia_1").get(2).getNumeroSeries(), otra = filas(c, "list_ejercicios_dia_2").get(0).getNumeroSeries();
		// Marks row 0 of day 1 and row 1 of day 2, then taps the settings area of unmarked row 2
		// of day 1. The title then shows the multiple-edit text in upper case.
		pulsarEnFila(c, "list_ejercicios_dia_1", 0, R.id.checkbox_select_dia);
		pulsarEnFila(c, "list_ejercicios_dia_2", 1, R.id.checkbox_select_dia);
		pulsarEnFila(c, "list_ejercicios_dia_1", 2, R.id.contenedor_config);
		assertEquals(c.actividad().getString(R.string.txt_edicion_multiple).toUpperCase(), texto(c, "txt_nombre_ejercicio"));
		c.escribir("edit_series", "4");
		c.pulsar("btn_aceptar_edit_tarea");
		List<ArrayRutinaEjercicios> dia1 = filas(c, "list_ejercicios_dia_1"), dia2 = filas(c, "list_ejercicios_dia_2");
		assertEquals("4", dia1.get(0).getNumeroSeries());
		assertEquals("4", dia2.get(1).getNumeroSeries());
		// The value goes only to the marked rows: the tapped but unmarked row keeps its series.
		assertEquals(sinMarcar, dia1.get(2).getNumeroSeries());

		// Cancel after typing 9 returns to the editor and leaves the row's series unchanged.
		c.elemento("list_ejercicios_dia_2", 0);
		c.escribir("edit_series", "9");
		c.pulsar("btn_cancelar_tarea");
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		assertEquals(otra, filas(c, "list_ejercicios_dia_2").get(0).getNumeroSeries());
	}

	@Test
	public void unaActividadNoEnsenaLasPulsaciones() throws Exception {
		Conductor c = editarRutina1();
		// Toggling the filter around "contenedor_actividad" switches the catalog to activities, so
		// it lists as many rows as the "aadd" table.
		c.pulsar("btn_filtrar_seleccion");
		c.pulsar("contenedor_actividad");
		c.pulsar("btn_filtrar_seleccion");
		assertEquals(ServidorWS.estado.tabla("aadd").length(), filas(c, "list_ejercicios_editor_rutinas").size());
		arrastrar(c, "list_ejercicios_editor_rutinas", 0, "list_ejercicios_dia_5");
		c.elemento("list_ejercicios_dia_5", 0);
		assertTrue(c.actividad() instanceof ConfiguracionEjercicio_Version2);
		// For an activity dropped on day 5, the heart-rate spinner is INVISIBLE.
		assertEquals(View.INVISIBLE, c.actividad().findViewById(R.id.spinner_pulsaciones).getVisibility());
	}

	@Test
	public void enUnaRutinaNuevaElDesplegableDeEjecucionTieneSusTipos() throws Exception {
		// A new routine starts empty, so the row configured here comes from the catalog drag. The
		// execution spinner still lists one entry per "ejecuciones" row.
		Conductor c = EditorRutinasTest.rutinasDelSocio();
		c.pulsar("btn_NuevaRutina");
		c.esperar();
		arrastrar(c, "list_ejercicios_editor_rutinas", 0, "list_ejercicios_dia_1");
		c.elemento("list_ejercicios_dia_1", 0);
		Spinner ejecucion = (Spinner) c.actividad().findViewById(R.id.spinner_ejecucion);
		assertEquals(ServidorWS.estado.tabla("ejecuciones").length(), ejecucion.getAdapter().getCount());
	}
}
