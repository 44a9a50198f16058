/*
 * Robolectric tests that drive the automatic workout generator for member "1" through a Conductor.
 * The path runs from the member's routine list to the levels screen, the configuration screen, and
 * the activities and muscle-groups screen, and continuing from there produces a new routine. The
 * helpers niveles and configuracion chain in that order: each builds on the previous one, presses
 * the next button and waits. Checks read both the shown views and the "entreno_auto" row stored in
 * the shared static ServidorWS.estado, so they prove what each step saved as well as what it
 * displayed.
 */
package com.Zaltalin.TgTablet.Rutinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.EntrenoSocioTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidorws.ServidorWS;

/**
 * El generador de entreno automático de María (Id 1), desde el botón "Entreno auto" de sus
 * rutinas: niveles, configuración, grupos musculares y actividades, y la rutina generada.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneradorAutomaticoTest {

	/**
	 * Opens the routines of member "1", then the generator; esperar lets the levels load finish
	 * before any view is read.
	 */
	private static Conductor niveles() throws Exception {
		Conductor c = EntrenoSocioTest.rutinasDe("1");
		c.pulsar("btn_EntrenoAuto");
		c.esperar();
		return c;
	}

	/**
	 * Needs the levels screen first because only its "btn_Siguiente" leads here; the wait covers
	 * the save of the levels and the load of the configuration.
	 */
	private static Conductor configuracion() throws Exception {
		Conductor c = niveles();
		c.pulsar("btn_Siguiente");
		c.esperar();
		return c;
	}

	/**
	 * Casts to TextView, so an id naming another kind of view fails with a ClassCastException.
	 */
	private static String texto(Conductor c, String id) {
		return ((TextView) c.vista(id)).getText().toString();
	}

	private static boolean marcada(Conductor c, String id) {
		return ((CheckBox) c.vista(id)).isChecked();
	}

	/**
	 * Clicks the same view veces times; with 0 it clicks nothing.
	 */
	private static void pulsar(Conductor c, String id, int veces) throws Exception {
		for (int i = 0; i < veces; i++) {
			c.pulsar(id);
		}
	}

	/**
	 * Resolves a string resource from the application, so level assertions compare against the
	 * app's own labels rather than literal text.
	 */
	private static String etiqueta(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Reads the generator row saved for IdSocio "1" in the server state, so each call sees the
	 * latest save.
	 */
	private static JSONObject guardado() {
		return ServidorWS.estado.buscar("entreno_auto", "IdSocio", "1");
	}

	/**
	 * From the initial label, three plus clicks on cardio show avanzado and save IdCardio 6, and
	 * six on strength show profesional and save IdMuscular 8. One on flexibility gives basico and
	 * 2, and three plus then one minus on coordination gives intermedio and 4. Two minus clicks on
	 * water save IdAgua 0.
	 */
	@Test
	public void nivelesSeCarganSeCambianPorPasosYSeGuardan() throws Exception {
		Conductor c = niveles();
		assertTrue(c.actividad() instanceof ActivityGenerarEntrenoAutomatico);
		assertEquals(etiqueta(R.string.txt_etiqueta_inicial), texto(c, "txt_val_nivel_cardio"));
		pulsar(c, "ic_btn_cardio_mas", 3);
		pulsar(c, "ic_btn_fuerza_mas", 6);
		pulsar(c, "ic_btn_flexibilidad_mas", 1);
		pulsar(c, "ic_btn_coordinacion_mas", 3);
		pulsar(c, "ic_btn_coordinacion_menos", 1);
		pulsar(c, "ic_btn_agua_menos", 2);
		assertEquals(etiqueta(R.string.txt_etiqueta_avanzado), texto(c, "txt_val_nivel_cardio"));
		assertEquals(etiqueta(R.string.txt_etiqueta_profesional), texto(c, "txt_val_nivel_fuerza"));
		assertEquals(etiqueta(R.string.txt_etiqueta_basico), texto(c, "txt_val_nivel_flexibilidad"));
		assertEquals(etiqueta(R.string.txt_etiqueta_intermedio), texto(c, "txt_val_nivel_coordinacion"));
		c.pulsar("btn_Siguiente");
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityGeneradorAutomatico_Configuracion);
		// The levels are only checked in storage after "btn_Siguiente", so the save happens on
		// leaving the levels screen.
		JSONObject entrevista = guardado().getJSONObject("Entrevista");
		assertEquals(6, entrevista.getInt("IdCardio"));
		assertEquals(8, entrevista.getInt("IdMuscular"));
		assertEquals(2, entrevista.getInt("IdFlexibilidad"));
		assertEquals(4, entrevista.getInt("IdMotriz"));
		assertEquals(0, entrevista.getInt("IdAgua"));

		// Two back steps return from configuration past levels to the routine list, and reopening
		// must show the stored levels, not the initial ones.
		c.atras();
		c.atras();
		c.esperar();
		c.pulsar("btn_EntrenoAuto");
		c.esperar();
		assertEquals(etiqueta(R.string.txt_etiqueta_avanzado), texto(c, "txt_val_nivel_cardio"));
		assertEquals(etiqueta(R.string.txt_etiqueta_profesional), texto(c, "txt_val_nivel_fuerza"));
		// The test expects avanzado after a plus and a minus from profesional, so the plus at
		// profesional does not advance the label and the minus drops one step.
		c.pulsar("ic_btn_fuerza_mas");
		c.pulsar("ic_btn_fuerza_menos");
		assertEquals(etiqueta(R.string.txt_etiqueta_avanzado), texto(c, "txt_val_nivel_fuerza"));
	}

	@Test
	public void configuracionCargaObjetivosDiasYPreferenciasYGuardaLoElegido() throws Exception {
		// The expected defaults are four objectives with the first, "PÉRDIDA DE PESO", in opaque
		// white, Monday and Wednesday checked and Tuesday not, all three preferences on "si", and
		// four cardio types.
		Conductor c = configuracion();
		AdapterView<?> objetivos = c.vista("list_objetivo");
		assertEquals(4, objetivos.getAdapter().getCount());
		View primero = objetivos.getAdapter().getView(0, null, objetivos);
		assertEquals("PÉRDIDA DE PESO", ((TextView) primero.findViewById(R.id.txt_nombre_ejercicio)).getText().toString());
		assertEquals(0xFFFFFFFF, ((TextView) primero.findViewById(R.id.txt_nombre_ejercicio)).getCurrentTextColor());
		assertTrue(marcada(c, "checkBox_lunes") && marcada(c, "checkBox_miercoles") && !marcada(c, "checkBox_martes"));
		assertTrue(marcada(c, "checkBox_cardio_si") && marcada(c, "checkBox_musculacion_si") && marcada(c, "checkBox_aadd_si"));
		assertEquals(4, ((AdapterView<?>) c.vista("spinner_tipo_cardio")).getAdapter().getCount());

		// Objective position 2 travels as IdObjetivoSeleccionado "3", and cardio type position 2
		// is saved as IdCardioPreferente "3". The clicks toggle Monday off and Tuesday on.
		c.elemento("list_objetivo", 2);
		c.pulsar("checkBox_lunes");
		c.pulsar("checkBox_martes");
		c.elemento("spinner_tipo_cardio", 2);
		((NumberPicker) c.vista("timePicker_horaIni")).setValue(18);
		((NumberPicker) c.vista("timePicker_minutosIni")).setValue(30);
		c.pulsar("checkBox_musculacion_no");
		c.pulsar("btn_Siguiente");
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityGeneradorAutomatico_AADD);
		// The next step receives its inputs as string extras: the objective "3", the activities
		// flag "true" and the member id "1".
		assertEquals("3", c.actividad().getIntent().getStringExtra("IdObjetivoSeleccionado"));
		assertEquals("true", c.actividad().getIntent().getStringExtra("CheckAADD"));
		assertEquals("1", c.actividad().getIntent().getStringExtra("id"));
		JSONObject disp = guardado().getJSONObject("Disponibilidad");
		assertEquals("false", disp.getString("L"));
		assertEquals("true", disp.getString("M"));
		assertEquals("18:30", disp.getString("HoraIni"));
		JSONObject pref = guardado().getJSONObject("Preferencia");
		assertEquals("3", pref.getString("IdCardioPreferente"));
		assertEquals("false", pref.getString("EntrenamientoFuerza"));
	}

	@Test
	public void sinGrupoMuscularAvisaYNoGeneraNada() throws Exception {
		// With the default groups, upper and lower body checked and trunk not, unchecking both
		// leaves nothing selected.
		Conductor c = configuracion();
		c.pulsar("btn_Siguiente");
		c.esperar();
		assertTrue(marcada(c, "checkBox_tren_superior") && marcada(c, "checkBox_tren_inferior") && !marcada(c, "checkBox_tronco"));
		// The routine count is taken before the attempt so the last check proves no routine was
		// created.
		int rutinas = ServidorWS.estado.tabla("rutinas").length();
		c.pulsar("checkBox_tren_superior");
		c.pulsar("checkBox_tren_inferior");
		c.pulsar("btn_Siguiente");
		// No esperar follows this click: the warning must appear at once, and the continue button
		// must never appear.
		assertTrue(c.vistaConTexto(etiqueta(R.string.msg_seleccion_grupo_muscular)) != null);
		assertNull(c.vista("btn_continuar"));
		assertEquals(rutinas, ServidorWS.estado.tabla("rutinas").length());
	}

	/** Salir de la app con la carga de cada paso sin llegar y volver: se pide otra vez y se muestra. */
	@Test
	public void volverALaAppConLaCargaSinLlegarLaPideOtraVez() throws Exception {
		// Each step is opened directly by its Intent on top of the member's routine list, one
		// after another.
		Conductor c = EntrenoSocioTest.rutinasDe("1");
		Class<?>[] pasos = {ActivityGenerarEntrenoAutomatico.class, ActivityGeneradorAutomatico_Configuracion.class, ActivityGeneradorAutomatico_AADD.class};
		for (Class<?> paso : pasos) {
			// Holding the server state's lock keeps the load request unanswered until the app has
			// been left and resumed. After the lock is released, esperar lets the repeated request
			// finish.
			synchronized (ServidorWS.estado) { // el servidor no responde hasta que se ha salido y vuelto
				c.abrir(new Intent(RuntimeEnvironment.getApplication(), paso)
						.putExtra("id", "1").putExtra("IdObjetivoSeleccionado", "3").putExtra("CheckAADD", "true"));
				c.salirYVolver();
			}
			c.esperar();
			// The shared loading dialog must be closed, so the request repeated on return was
			// answered.
			assertFalse(ModalCargandoGenerico.pd.isShowing());
		}
		// The last opened step, the activities screen, is on top with five activities. Going back
		// reaches configuration with its four objectives, then the levels screen with its plus
		// button wired.
		assertEquals(5, ((AdapterView<?>) c.vista("gridview_aadd")).getAdapter().getCount());
		c.atras();
		assertEquals(4, ((AdapterView<?>) c.vista("list_objetivo")).getAdapter().getCount());
		c.atras();
		assertTrue(c.vista("ic_btn_cardio_mas").hasOnClickListeners());
	}

	/** Confirmar otra vez tras un guardado fallido manda cada actividad una sola vez. */
	@Test
	public void confirmarOtraVezTrasUnGuardadoFallidoNoRepiteActividades() throws Exception {
		Conductor c = configuracion();
		c.pulsar("btn_Siguiente");
		c.esperar();
		AdapterView<?> actividades = c.vista("gridview_aadd");
		// Clicking the checkbox in the adapter view of position 1 selects the activity that is
		// later saved as id 2.
		actividades.getAdapter().getView(1, null, actividades).findViewById(R.id.checkBox_aadd).performClick();
		// The stored token is kept so it can be put back; commit writes synchronously, so the next
		// request already reads "caducado" and its save fails.
		SharedPreferences prefs = c.actividad().getSharedPreferences("DatosConexionUsuario", 0);
		String token = prefs.getString("Token", "");
		prefs.edit().putString("Token", "caducado").commit();
		c.pulsar("btn_Siguiente");
		c.pulsar("btn_continuar");
		c.esperar();
		// After the failed save the activities screen stays open, so the same selection can be
		// confirmed again.
		assertTrue(c.actividad() instanceof ActivityGeneradorAutomatico_AADD);
		prefs.edit().putString("Token", token).commit();
		c.pulsar("btn_Siguiente");
		c.pulsar("btn_continuar");
		c.esperar();
		// After the second confirm, the saved activities must be exactly "[2]", with no copy
		// carried over from the failed attempt.
		assertEquals("[2]", guardado().getJSONArray("actividades").toString());
	}

	@Test
	public void continuarGeneraLaRutinaConLosDiasElegidosYLaMuestraEnElListado() throws Exception {
		Conductor c = configuracion();
		// Tuesday and Thursday are toggled on next to the default Monday and Wednesday, and
		// objective position 2 is chosen.
		c.pulsar("checkBox_martes");
		c.pulsar("checkBox_jueves");
		c.elemento("list_objetivo", 2);
		c.pulsar("btn_Siguiente");
		c.esperar();
		AdapterView<?> actividades = c.vista("gridview_aadd");
		assertEquals(5, actividades.getAdapter().getCount());
		actividades.getAdapter().getView(1, null, actividades).findViewById(R.id.checkBox_aadd).performClick();
		c.pulsar("checkBox_tronco");
		c.pulsar("btn_Siguiente");
		c.pulsar("btn_continuar");
		c.esperar();

		assertTrue(c.actividad() instanceof Contenedor_ListadoObjSocio_ListRutinasPlantillas);
		AdapterView<?> rutinas = c.vista("list_rutinas_socio");
		// Continuing ends on the member's routine list, where the generated routine is the third
		// and last row, named "ENTRENO AUTOMÁTICO" with objective "GANANCIA MUSCULAR".
		assertEquals(3, rutinas.getAdapter().getCount());
		View nueva = rutinas.getAdapter().getView(2, null, rutinas);
		assertEquals("ENTRENO AUTOMÁTICO", ((TextView) nueva.findViewById(R.id.txt_nombre_plantilla)).getText().toString());
		assertEquals("GANANCIA MUSCULAR", ((TextView) nueva.findViewById(R.id.txt_obejtivo_plantilla)).getText().toString());
		assertEquals("[2]", guardado().getJSONArray("actividades").toString());
		assertEquals("true", guardado().getJSONObject("gruposMusculares").getString("tronco"));

		// Opening the new routine shows four weeks, and picking day positions 4 and 5 refills the
		// same exercise list with 8 and then 3 rows.
		c.elemento("list_rutinas_socio", 2);
		c.esperar();
		AdapterView<?> ejercicios = c.vista("list_ejercicios_rut");
		assertEquals(4, ((AdapterView<?>) c.vista("list_semanas")).getAdapter().getCount());
		c.elemento("list_num_dias", 4);
		assertEquals(8, ejercicios.getAdapter().getCount());
		c.elemento("list_num_dias", 5);
		assertEquals(3, ejercicios.getAdapter().getCount());
	}
}
