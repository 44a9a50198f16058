/*
 * Robolectric tests of the exercise-catalogue filter that opens from the routine editor. Each test
 * opens the editor on routine 1, presses the filter button to reach the filter activity, and picks
 * a type (for strength, also a muscle group). It then presses the same button to return and
 * compares the editor's exercise strip with the server table "ejercicios" filtered on one field.
 * Because assertEquals compares lists, the strip must hold the same ids in catalogue order, not
 * just the same set.
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.editarRutina1;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.filas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import servidorws.ServidorWS;

/** El filtro del catálogo de ejercicios del editor: tipo, grupo muscular, máquina y escala de Borg. */
@RunWith(RobolectricTestRunner.class)
public class FiltrarSeleccionEjerciciosTest {

	/**
	 * Scans the spinner's adapter for the ObjetoSpinner whose id equals id, then selects that
	 * position. For example, id 5 at position 3 selects position 3. An id that is not in the
	 * adapter fails the test with an AssertionError instead of leaving the previous choice in
	 * place.
	 */
	static void elegir(Conductor c, String spinner, int id) throws Exception {
		Spinner s = c.vista(spinner);
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			if (((ObjetoSpinner) s.getAdapter().getItem(i)).getId() == id) {
				c.elemento(spinner, i);
				return;
			}
		}
		throw new AssertionError("no hay " + id + " en " + spinner);
	}

	/**
	 * Collects IdEjercicio from every row of the server's "ejercicios" table whose campo, read
	 * with getString, equals valor, keeping table order. Numeric fields are compared as text, so
	 * the muscle group must be passed as "5", not 5.
	 */
	static List<String> catalogo(String campo, String valor) throws Exception {
		List<String> r = new ArrayList<String>();
		JSONArray t = ServidorWS.estado.tabla("ejercicios");
		for (int i = 0; i < t.length(); i++) {
			JSONObject e = t.getJSONObject(i);
			if (e.getString(campo).equals(valor)) {
				r.add(e.getString("IdEjercicio"));
			}
		}
		return r;
	}

	/**
	 * Reads the exercise ids shown in the editor's catalogue list, in adapter order, so they can
	 * be compared with catalogo.
	 */
	static List<String> tira(Conductor c) {
		List<String> r = new ArrayList<String>();
		for (ArrayRutinaEjercicios e : filas(c, "list_ejercicios_editor_rutinas")) {
			r.add(e.getIdEjercicio());
		}
		return r;
	}

	@Test
	public void fuerzaDeUnGrupoMuscular() throws Exception {
		Conductor c = editarRutina1();
		c.pulsar("btn_filtrar_seleccion");
		assertTrue(c.actividad() instanceof FiltrarSeleccionEjerciciosEditorRut);
		c.pulsar("contenedor_fuerza");
		elegir(c, "spinner_grupo_muscular", 5);
		// The button that opened the filter also applies it and returns to the editor.
		c.pulsar("btn_filtrar_seleccion");
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		assertEquals(catalogo("IdGrupoMuscular", "5"), tira(c));
	}

	@Test
	public void cardioYFlexibilidad() throws Exception {
		Conductor c = editarRutina1();
		c.pulsar("btn_filtrar_seleccion");
		c.pulsar("contenedor_flexibilidad");
		c.pulsar("btn_filtrar_seleccion");
		assertEquals(catalogo("Zona", "flexibilidad"), tira(c));
		// The filter is reopened for the second case. The check expects only cardio exercises, so
		// the earlier flexibility choice must not carry over.
		c.pulsar("btn_filtrar_seleccion");
		c.pulsar("contenedor_cardio");
		c.pulsar("btn_filtrar_seleccion");
		assertEquals(catalogo("Zona", "cardio"), tira(c));
	}
}
