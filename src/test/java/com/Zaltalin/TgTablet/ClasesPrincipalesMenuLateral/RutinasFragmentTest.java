/*
 * Covers the Rutinas section, which lists the centre's template routines in an expandable list
 * with three filter spinners, a search box and a switch for the monitor's own templates. Tests
 * enter centre 0 through MainActivityTest.entrarEnCentro, sometimes after editing
 * ServidorWS.estado tables so the first load already sees the change. Names are read from the
 * group items of list_rutinas_entreno. Buttons inside a row are tapped with an "id#row" suffix.
 * Other tests follow what is handed to the editor, the assignment screen and the PDF export
 * through intent extras, shared preferences and a static array on the adapter.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.MainActivityTest;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityAsignarRutinaPlantillaSocio;
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasEntrenamiento;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class RutinasFragmentTest {

	private static Conductor abrirRutinas() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();
		return c;
	}

	private static List<String> nombres(Conductor c) {
		ExpandableListView lista = c.vista("list_rutinas_entreno");
		List<String> n = new ArrayList<String>();
		// Names come from the adapter's groups, so rows that are collapsed or off screen are
		// included too.
		for (int i = 0; i < lista.getExpandableListAdapter().getGroupCount(); i++) {
			n.add(((Model_ListadoRutinasPlantillas) lista.getExpandableListAdapter().getGroup(i)).getNombreRutina());
		}
		return n;
	}

	/**
	 * Selects by ObjetoSpinner id, not by position: the adapter is scanned for the matching id and
	 * that index is tapped.
	 */
	private static void elegir(Conductor c, String spinner, int id) throws Exception {
		Spinner s = c.vista(spinner);
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			if (((ObjetoSpinner) s.getAdapter().getItem(i)).getId() == id) {
				c.elemento(spinner, i);
				return;
			}
		}
		// No item has that id, so the test fails here and names both the id and the spinner.
		throw new AssertionError("no hay " + id + " en " + spinner);
	}

	@Test
	public void elMenuAbreLasPlantillasDelCentroConSuObjetivoYDificultad() throws Exception {
		Conductor c = abrirRutinas();
		assertEquals(Arrays.asList("FUERZA BÁSICA", "QUEMA GRASA", "VUELTA AL GIMNASIO", "VOLUMEN"), nombres(c));
		ExpandableListView lista = c.vista("list_rutinas_entreno");
		// Child 3 is the fourth laid-out row, VOLUMEN.
		View fila = lista.getChildAt(3);
		assertEquals("GANANCIA MUSCULAR", ((android.widget.TextView) fila.findViewById(R.id.txt_obejtivo_plantilla)).getText().toString());
		// The difficulty bar holds 3 for this template, not the Borg value itself.
		assertEquals(3, ((ProgressBar) fila.findViewById(R.id.pb_dificultad)).getProgress()); // Borg 6
		// los tres filtros tienen sus opciones
		assertEquals(4, ((Spinner) c.vista("spinner_FiltroEmpleados")).getAdapter().getCount());
		assertEquals(4, ((Spinner) c.vista("spinner_FiltroObjetivo")).getAdapter().getCount());
		assertEquals(5, ((Spinner) c.vista("spinner_FiltroDificultad")).getAdapter().getCount());
	}

	@Test
	public void buscarFiltraPorNombreUObjetivo() throws Exception {
		Conductor c = abrirRutinas();
		c.escribir("edit_BuscarRutinasEntreno", "volu");
		assertEquals(Arrays.asList("VOLUMEN"), nombres(c));
		c.escribir("edit_BuscarRutinasEntreno", "pérdida");
		assertEquals(Arrays.asList("QUEMA GRASA"), nombres(c));
	}

	@Test
	public void losFiltrosComparanIdsEnterosYNoTrozos() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		// objetivo de familia 11 para la plantilla de Marta (empleado 17): comparten cifras con 1 y 7
		ServidorWS.estado.tabla("objetivos").put(new JSONObject("{IdObjetivo:5,Objetivo:'Readaptación',IdEscalaBorg:1,EscalaBorg:'R30-40',IdFamilia:11}"));
		ServidorWS.estado.buscar("plantillas", "IdRutina", 13).put("IdObjetivo", 5);
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();

		// Employee 7 must keep only that employee's two templates; template 13 belongs to employee
		// 17 and must not match.
		elegir(c, "spinner_FiltroEmpleados", 7);
		assertEquals(Arrays.asList("FUERZA BÁSICA", "VOLUMEN"), nombres(c));
		// Choosing id 0 lifts that filter, as the full results of the next filter show.
		elegir(c, "spinner_FiltroEmpleados", 0);
		elegir(c, "spinner_FiltroObjetivo", 1);
		assertEquals(Arrays.asList("QUEMA GRASA"), nombres(c));
		// Objective 11 must match only template 13 through family 11, and not the template of
		// objective 1.
		elegir(c, "spinner_FiltroObjetivo", 11);
		assertEquals(Arrays.asList("VUELTA AL GIMNASIO"), nombres(c));
		elegir(c, "spinner_FiltroObjetivo", 0);
		// Difficulty 6 keeps only VOLUMEN, the row whose Borg value is 6.
		elegir(c, "spinner_FiltroDificultad", 6);
		assertEquals(Arrays.asList("VOLUMEN"), nombres(c));
	}

	@Test
	public void misEntrenosMuestraLosDelMonitorTambienAlRefrescar() throws Exception {
		Conductor c = abrirRutinas();
		c.pulsar("switch_val_CampoMostrarMisEntrenos");
		assertEquals(Arrays.asList("FUERZA BÁSICA", "VOLUMEN"), nombres(c));

		// otra plantilla de Ana en el servidor; deslizar para refrescar con el interruptor puesto
		JSONObject nueva = new JSONObject(ServidorWS.estado.buscar("plantillas", "IdRutina", 11).toString());
		ServidorWS.estado.tabla("plantillas").put(nueva.put("IdRutina", 19).put("Descripcion", "Core"));
		c.tirar("swiperefresh");
		c.esperar();
		// The refresh respects the switch: only the monitor's templates, now including CORE, shown
		// in upper case.
		assertEquals(Arrays.asList("FUERZA BÁSICA", "VOLUMEN", "CORE"), nombres(c));

		c.pulsar("switch_val_CampoMostrarMisEntrenos");
		c.esperar();
		// With the switch off again, all five templates are listed in server order.
		assertEquals(Arrays.asList("FUERZA BÁSICA", "QUEMA GRASA", "VUELTA AL GIMNASIO", "VOLUMEN", "CORE"), nombres(c));
	}

	@Test
	public void nuevaRutinaAbreElEditorDePlantillaConLosObjetivosGuardados() throws Exception {
		Conductor c = abrirRutinas();
		c.pulsar("btn_NuevaRutina");
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		// A new template opens the editor with ValPrevisualizacionEntrenoSocio 4, while editing
		// one passes 3.
		assertEquals(4, c.actividad().getIntent().getIntExtra("ValPrevisualizacionEntrenoSocio", 0));
		// Objectives reach the editor as a JSON array string in the ArrayObjetivos preferences.
		JSONArray objetivos = new JSONArray(c.actividad().getSharedPreferences("ArrayObjetivos", Context.MODE_PRIVATE).getString("ValArrayObjetivos", ""));
		assertEquals("1", objetivos.getJSONObject(0).getString("IdObjetivo"));
	}

	@Test
	public void editarCargaLaPlantillaYAbreElEditorConSusSemanas() throws Exception {
		Conductor c = abrirRutinas();
		// "#0" selects the config button of row 0, FUERZA BÁSICA, template 11.
		c.pulsar("contenedor_btn_config_plantilla#0");
		c.esperar();
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		android.content.Intent i = c.actividad().getIntent();
		assertEquals(3, i.getIntExtra("ValPrevisualizacionEntrenoSocio", 0));
		// The template's weeks 1 and 2 are passed as an int array.
		assertArrayEquals(new int[] { 1, 2 }, i.getIntArrayExtra("ArrayNumeroSemanasPlantilla"));
		assertEquals("11", i.getStringExtra("IdRutinaPlantilla"));
		assertEquals("2", i.getStringExtra("IdObjetivo"));
		assertEquals("FUERZA BÁSICA", i.getStringExtra("NombreRutina"));
		// Week data is left in the adapter's static jsArraySemanas. Index 1 is the second week,
		// and the second Principal exercise of its first day is checked.
		JSONObject dia = Adapter_ListadoRutinasPlantillas.jsArraySemanas.getJSONObject(1).getJSONArray("Dias").getJSONObject(0);
		assertEquals("Prensa de piernas", dia.getJSONArray("Principal").getJSONObject(1).getString("Ejercicio"));
		String info = c.actividad().getSharedPreferences("ArrayInfoRutina", Context.MODE_PRIVATE).getString("ValArrayInfoRutina", "");
		assertEquals("Fuerza básica", new JSONArray(info).getJSONObject(0).getString("descripcion"));
	}

	@Test
	public void asignarSinSocioAbreElSelectorDeSocios() throws Exception {
		Conductor c = abrirRutinas();
		// Row 1 is template 12, and its id goes to the assignment screen as a string extra.
		c.pulsar("contenedor_btn_asignar_rutina_socio#1");
		c.esperar();
		assertTrue(c.actividad() instanceof ActivityAsignarRutinaPlantillaSocio);
		assertEquals("12", c.actividad().getIntent().getStringExtra("IdRutina"));
	}

	@Test
	public void eliminarQuitaLaPlantillaDelListadoYDelServidor() throws Exception {
		Conductor c = abrirRutinas();
		c.pulsar("contenedor_btn_eliminar_plantilla#1");
		c.esperar();
		assertEquals(Arrays.asList("FUERZA BÁSICA", "VUELTA AL GIMNASIO", "VOLUMEN"), nombres(c));
		// Reopening the section reloads from the server, so the row must also be gone there.
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();
		assertEquals(Arrays.asList("FUERZA BÁSICA", "VUELTA AL GIMNASIO", "VOLUMEN"), nombres(c));
	}

	@Test
	public void pdfGuardaElInformeDeLaSemanaYLoAbre() throws Exception {
		Conductor c = abrirRutinas();
		File pdf = new File(Environment.getExternalStorageDirectory(), "Trainingym/AndroidRutina/Rutina.pdf");
		c.pulsar("contenedor_pdf#0");
		c.esperar();
		android.widget.NumberPicker semana = c.vista("timePicker_semana");
		// Week 2 is chosen before accepting, so the report is built for that week.
		semana.setValue(2);
		c.pulsar("btn_aceptar");
		c.esperar();
		// The week dialog is closed once the viewer opens.
		assertNull(c.dialogoArriba()); // se cierra al abrir el visor
		// The first outside intent is the viewer, pointed at that same file.
		assertEquals(pdf.getAbsolutePath(), c.externos().get(0).getData().getPath());
		// ISO-8859-1 maps each byte to one char, so the raw PDF bytes can be searched as text,
		// including the Tj operators that draw strings.
		String texto = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		assertTrue(texto.startsWith("%PDF-"));
		assertTrue(texto.contains("(Fuerza básica) Tj") && texto.contains("Semana 2") && texto.contains("Prensa de piernas"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
