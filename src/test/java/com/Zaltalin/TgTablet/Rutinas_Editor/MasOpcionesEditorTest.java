/*
 * Robolectric tests of the editor's "more options" screen, checked against the in-memory server
 * state ServidorWS.estado. They cover saving the description and objective, multiplying,
 * replacing, adding and deleting weeks, building a template from marked weeks, and assigning a new
 * template. The helpers open the screen, tick a week row, run the multiply dialog and count the
 * week bar. Every action that reaches the server is followed by c.esperar() before the tables are
 * read. marcar takes 0-based rows, while fase takes 1-based week numbers, so marcar(c, 0) acts on
 * the week read with fase(r, 1, ...).
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.arrastrar;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.editarRutina1;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.fase;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.ids;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.pulsarEnFila;
import static com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasTest.rutina;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.MainActivityTest;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityAsignarRutinaPlantillaSocio;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servidorws.ServidorWS;

/** Más opciones del editor: descripción y objetivo, operaciones con semanas, plantilla y asignar. */
@RunWith(RobolectricTestRunner.class)
public class MasOpcionesEditorTest {

	/**
	 * Returns the same Conductor, so it can wrap editarRutina1() in a single expression.
	 */
	static Conductor masOpciones(Conductor c) throws Exception {
		c.pulsar("btn_mas_opciones");
		assertTrue(c.actividad() instanceof MasOpcionesEditorRut);
		return c;
	}

	/** Marca la semana n (desde 0) en la barra de semanas de Más opciones. */
	static void marcar(Conductor c, int n) throws Exception {
		// The tick is pressed inside row n of the week bar, not on the row itself.
		pulsarEnFila(c, "list_semanas_editor_rutinas_activity_mas_opciones", n, R.id.checkBox_semanas);
	}

	/**
	 * Sets the picker to the number of extra copies, accepts the dialog and waits for the save.
	 * For example, with n weeks and veces 2 the routine is expected to end with n + 2 weeks.
	 */
	static void multiplicar(Conductor c, int veces) throws Exception {
		c.pulsar("contenedor_btn_multiplicar_semana");
		((NumberPicker) c.vista("numberpicker_num_semanas")).setValue(veces);
		c.pulsar("btn_aceptar");
		c.esperar();
	}

	/**
	 * Counts the rows of the week bar adapter, which is the number of weeks this screen currently
	 * shows.
	 */
	static int semanasEnLaBarra(Conductor c) {
		return ((AdapterView<?>) c.vista("list_semanas_editor_rutinas_activity_mas_opciones")).getAdapter().getCount();
	}

	@Test
	public void guardarDescripcionYObjetivo() throws Exception {
		Conductor c = masOpciones(editarRutina1());
		// The field shows the stored description in upper case, so the server value is upper-cased
		// before comparing.
		assertEquals(rutina("rutinas", 1).getString("Descripcion").toUpperCase(), ((android.widget.TextView) c.vista("edit_descripcion")).getText().toString());
		c.escribir("edit_descripcion", "Tonificación de verano");
		c.elemento("spinner_objetivo", 2);
		c.pulsar("contenedor_btn_guardar_rutina");
		c.esperar();
		JSONObject r = rutina("rutinas", 1);
		assertEquals("Tonificación de verano", r.getString("Descripcion"));
		// Spinner position 2 is expected to store the IdObjetivo of row 2 of the "objetivos"
		// table.
		assertEquals(ServidorWS.estado.tabla("objetivos").getJSONObject(2).getInt("IdObjetivo"), r.getInt("IdObjetivo"));
	}

	@Test
	public void multiplicarReemplazarYEliminarSemanasLasDejanNumeradasDeUnoAN() throws Exception {
		Conductor c = masOpciones(editarRutina1());
		// Week 1's day-1 main phase is captured before any change, as the reference for the
		// copies.
		JSONArray semana1 = fase(rutina("rutinas", 1), 1, 1, "Principal");
		int n = rutina("rutinas", 1).getJSONArray("Semanas").length();
		// la semana 1, dos veces más al final; la pantalla se recarga con las semanas nuevas
		marcar(c, 0);
		multiplicar(c, 2);
		JSONObject r = rutina("rutinas", 1);
		assertEquals(n + 2, r.getJSONArray("Semanas").length());
		assertEquals(n + 2, semanasEnLaBarra(c));
		// The last copy, week n + 2, must carry week 1's exercises and its own number in
		// NumeroSemana.
		assertEquals(ids(semana1, "IdEjercicio"), ids(fase(r, n + 2, 1, "Principal"), "IdEjercicio"));
		assertEquals(String.valueOf(n + 2), fase(r, n + 2, 1, "Principal").getJSONObject(0).getString("NumeroSemana"));
		// la semana 2 pasa a ser como la 1 (la elegida en el editor)
		marcar(c, 1);
		c.pulsar("contenedor_btn_reemplazar_semana");
		c.esperar();
		r = rutina("rutinas", 1);
		assertEquals(ids(semana1, "IdEjercicio"), ids(fase(r, 2, 1, "Principal"), "IdEjercicio"));
		// fuera la semana 1: quedan n + 1, numeradas 1..n+1
		marcar(c, 0);
		c.pulsar("contenedor_btn_eliminar_semana");
		c.esperar();
		assertEquals(n + 1, semanasEnLaBarra(c));
		r = rutina("rutinas", 1);
		assertEquals(n + 1, r.getJSONArray("Semanas").length());
		for (int s = 1; s <= n + 1; s++) {
			assertEquals(String.valueOf(s), fase(r, s, 1, "Principal").getJSONObject(0).getString("NumeroSemana"));
		}
	}

	@Test
	public void unaSemanaNuevaSeVeEnElEditorAlVolver() throws Exception {
		Conductor c = masOpciones(editarRutina1());
		int n = semanasEnLaBarra(c);
		// The new week appears in the bar without esperar, and it must still be there after going
		// home to the editor.
		c.pulsar("contenedor_btn_nueva_semana");
		assertEquals(n + 1, semanasEnLaBarra(c));
		c.pulsar("home");
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		assertEquals(n + 1, ((AdapterView<?>) c.vista("list_semanas_editor_rutinas")).getAdapter().getCount());
	}

	@Test
	public void unaPlantillaHechaConLasSemanasMarcadasApareceEnElListado() throws Exception {
		Conductor c = masOpciones(editarRutina1());
		// The table size is recorded first, because the new template is expected at index antes,
		// appended at the end.
		int antes = ServidorWS.estado.tabla("plantillas").length();
		// Only the second week is marked, so the template must hold exactly one week, with week
		// 2's exercises, as its week 1.
		marcar(c, 1);
		c.pulsar("contenedor_btn_crear_plantilla");
		c.esperar();
		JSONArray plantillas = ServidorWS.estado.tabla("plantillas");
		assertEquals(antes + 1, plantillas.length());
		JSONObject nueva = plantillas.getJSONObject(antes);
		assertEquals(1, nueva.getJSONArray("Semanas").length());
		assertEquals(ids(fase(rutina("rutinas", 1), 2, 1, "Principal"), "IdEjercicio"), ids(fase(nueva, 1, 1, "Principal"), "IdEjercicio"));
		assertTrue(c.actividad() instanceof Contenedor_ListadoObjSocio_ListRutinasPlantillas);
		ExpandableListView lista = c.vista("list_rutinas_entreno");
		// The listing is expected to show one group per template of the new template's centre, so
		// the expected count is computed from the table.
		int delCentro = 0;
		for (int i = 0; i < plantillas.length(); i++) {
			delCentro += plantillas.getJSONObject(i).getInt("IdCentro") == nueva.getInt("IdCentro") ? 1 : 0;
		}
		assertEquals(delCentro, lista.getExpandableListAdapter().getGroupCount());
	}

	/** Una plantilla nueva desde el listado, con un ejercicio en el día 1, y Más opciones. */
	static Conductor plantillaNuevaEnMasOpciones() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();
		c.pulsar("btn_NuevaRutina");
		c.esperar();
		// The first catalogue exercise is dragged into day 1 so the new template is not empty.
		arrastrar(c, "list_ejercicios_editor_rutinas", 0, "list_ejercicios_dia_1");
		return masOpciones(c);
	}

	@Test
	public void multiplicarUnaPlantillaNuevaLaGuardaYLaReplica() throws Exception {
		Conductor c = plantillaNuevaEnMasOpciones();
		marcar(c, 0);
		// Multiplying an unsaved template saves it first. The test then expects the last template
		// row to have two weeks, with the screen still on more options.
		multiplicar(c, 1);
		JSONArray plantillas = ServidorWS.estado.tabla("plantillas");
		JSONObject nueva = plantillas.getJSONObject(plantillas.length() - 1);
		assertEquals(2, nueva.getJSONArray("Semanas").length());
		assertTrue(c.actividad() instanceof MasOpcionesEditorRut);
		assertEquals(2, semanasEnLaBarra(c));
	}

	@Test
	public void asignarUnaPlantillaNuevaAbreElSelectorDeSociosConSuId() throws Exception {
		Conductor c = plantillaNuevaEnMasOpciones();
		c.pulsar("contenedor_btn_asignar_rutina_socio");
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityAsignarRutinaPlantillaSocio);
		JSONArray plantillas = ServidorWS.estado.tabla("plantillas");
		// The assign screen must receive, as the IdRutina extra, the id of the template just
		// saved, taken from the last row of "plantillas".
		assertEquals(plantillas.getJSONObject(plantillas.length() - 1).getString("IdRutina"), c.actividad().getIntent().getStringExtra("IdRutina"));
	}

	@Test
	public void eliminarSemanasDeUnaRutinaNuevaLaGuardaAntes() throws Exception {
		Conductor c = EditorRutinasTest.rutinasDelSocio();
		c.pulsar("btn_NuevaRutina");
		c.esperar();
		arrastrar(c, "list_ejercicios_editor_rutinas", 0, "list_ejercicios_dia_1");
		masOpciones(c);
		c.pulsar("contenedor_btn_nueva_semana");
		c.pulsar("home");
		// The second week is selected in the editor before dragging, so the second exercise lands
		// in week 2, day 2.
		c.elemento("list_semanas_editor_rutinas", 1);
		arrastrar(c, "list_ejercicios_editor_rutinas", 1, "list_ejercicios_dia_2");
		masOpciones(c);
		marcar(c, 0);
		// Deleting week 1 of a routine that is not yet saved must save it first. Only the former
		// week 2 remains, renumbered as week 1, and it keeps its day-2 exercise.
		c.pulsar("contenedor_btn_eliminar_semana");
		c.esperar();
		JSONArray rutinas = ServidorWS.estado.tabla("rutinas");
		JSONObject nueva = rutinas.getJSONObject(rutinas.length() - 1);
		assertEquals(1, nueva.getJSONArray("Semanas").length());
		assertEquals(1, fase(nueva, 1, 2, "Principal").length());
		assertEquals(1, semanasEnLaBarra(c));
	}

	@Test
	public void multiplicarEnLaPlantillaHechaDesdeLaPrevisualizacionRecargaLasSemanas() throws Exception {
		Conductor c = EditorRutinasTest.rutinasDelSocio();
		// una rutina de María (nueva en el editor, o asignada) ya tiene el id siguiente de rutinas y plantillas
		ServidorWS.estado.tabla("rutinas").put(new JSONObject(rutina("rutinas", 2).toString()).put("IdRutina", 16));
		c.elemento("list_rutinas_socio", 0);
		c.esperar();
		// From the preview, contenedor_crear builds a template and opens it in the editor.
		c.pulsar("contenedor_crear");
		c.esperar();
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		int n = ((AdapterView<?>) c.vista("list_semanas_editor_rutinas")).getAdapter().getCount();
		masOpciones(c);
		marcar(c, 0);
		multiplicar(c, 1);
		assertEquals(n + 1, semanasEnLaBarra(c));
		c.pulsar("home");
		// Back in the editor, the multiplied week count must show and day 1's list must still be
		// built.
		assertEquals(n + 1, ((AdapterView<?>) c.vista("list_semanas_editor_rutinas")).getAdapter().getCount());
		assertNotNull(c.vista("list_ejercicios_dia_1"));
	}
}
