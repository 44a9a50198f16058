/*
 * Robolectric tests of one member's routine list, its preview screen and the actions available
 * there, run against ServidorWS.estado. The actions are validating, restarting, duplicating,
 * cancelling, removing an exercise, creating a template, exporting a PDF and opening other
 * screens. rutinasDeMaria reaches the list through the menu, while rutinasDe starts the list
 * activity directly with a member id, and previsualizar opens one row of member 1's list. Row
 * contents are read through the adapter's getView and checked against the server tables, so each
 * test checks both what is drawn and what is stored. Several tests edit server rows in place to
 * simulate changes made elsewhere.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.SociosFragmentTest;
import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityGenerarEntrenoAutomatico;
import com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasEntrenamiento;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import servidorws.ServidorWS;

/**
 * Las rutinas de un socio (María, Id 1: "Tonificación inicial" en curso con la sesión 1 validada y
 * "Quema grasa" finalizada), su previsualización y sus acciones, con el servidor de pruebas.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrenoSocioTest {

	/** Entra como ana, elige centro y abre las rutinas del socio como lo hace su fila (Id, ValDefault 1). */
	public static Conductor rutinasDe(String idSocio) throws Exception {
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		// The login must finish with esperar before the centre list exists and its first row can
		// be picked.
		c.elemento("list_centros", 0);
		c.esperar();
		c.abrir(new Intent(RuntimeEnvironment.getApplication(), Contenedor_ListadoObjSocio_ListRutinasPlantillas.class)
				.putExtra("Id", idSocio).putExtra("ValDefault", 1));
		c.esperar();
		return c;
	}

	/** Las rutinas de María desde el menú: Socios, su fila y el botón Entreno. */
	public static Conductor rutinasDeMaria() throws Exception {
		Conductor c = SociosFragmentTest.entrar();
		c.elemento("list_socios", 3); // MARÍA
		c.pulsar("btn_entreno");
		c.esperar();
		return c;
	}

	/**
	 * Opens member 1's list and taps row fila to open its preview. Most tests use row 0, the
	 * routine in progress.
	 */
	static Conductor previsualizar(int fila) throws Exception {
		Conductor c = rutinasDe("1");
		c.elemento("list_rutinas_socio", fila);
		c.esperar();
		return c;
	}

	static AdapterView<?> lista(Conductor c, String id) {
		return c.vista(id);
	}

	/**
	 * Builds a new row view at position n, with no recycled view, so a test can inspect what the
	 * adapter draws even for rows not laid out on screen.
	 */
	static View fila(Conductor c, String lista, int n) {
		AdapterView<?> l = lista(c, lista);
		return l.getAdapter().getView(n, null, l);
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * A week or day row counts as validated when its validated icon is VISIBLE.
	 */
	static boolean validada(Conductor c, String lista, int n) {
		return fila(c, lista, n).findViewById(R.id.img_selector_dia_validado).getVisibility() == View.VISIBLE;
	}

	/**
	 * Looks up the server row by IdRutina. Tests both read this row and change it in place.
	 */
	static JSONObject rutina(int id) {
		return ServidorWS.estado.buscar("rutinas", "IdRutina", id);
	}

	@Test
	public void listadoMuestraLasRutinasDelSocioYFiltraPorNombre() throws Exception {
		Conductor c = rutinasDeMaria();
		assertEquals(2, lista(c, "list_rutinas_socio").getAdapter().getCount());
		View enCurso = fila(c, "list_rutinas_socio", 0);
		assertEquals("TONIFICACIÓN INICIAL", texto(enCurso, R.id.txt_nombre_plantilla));
		assertEquals("TONIFICACIÓN", texto(enCurso, R.id.txt_obejtivo_plantilla));
		// The routine in progress shows difficulty 2 on its progress bar.
		assertEquals(2, ((android.widget.ProgressBar) enCurso.findViewById(R.id.pb_dificultad)).getProgress());
		ImageView fin = fila(c, "list_rutinas_socio", 1).findViewById(R.id.img_finalizada);
		// The finished routine's icon is checked through the Robolectric shadow's source resource
		// id.
		assertEquals(R.drawable.ic_finalizada, shadowOf(fin.getDrawable()).getCreatedFromResId());

		c.escribir("edit_BuscarRutinasEntreno", "quema");
		// After "quema" is typed in the search box, only one routine is left in the list.
		assertEquals(1, lista(c, "list_rutinas_socio").getCount());
		assertEquals("QUEMA GRASA", texto(fila(c, "list_rutinas_socio", 0), R.id.txt_nombre_plantilla));
	}

	@Test
	public void previsualizacionMuestraSemanasDiasEjerciciosYMarcas() throws Exception {
		Conductor c = previsualizar(0);
		assertTrue(c.actividad() instanceof PrevisualizaconEntrenoSocio);
		assertEquals(2, lista(c, "list_semanas").getAdapter().getCount());
		assertEquals(6, lista(c, "list_num_dias").getAdapter().getCount());
		assertTrue(validada(c, "list_semanas", 0));
		assertTrue(!validada(c, "list_semanas", 1));
		assertTrue(validada(c, "list_num_dias", 0));
		assertTrue(!validada(c, "list_num_dias", 1));
		// día 1: cabecera + 1 calentamiento, cabecera + 3 principales, cabecera + 1 de calma
		assertEquals(8, lista(c, "list_ejercicios_rut").getCount());
		// Row 3 is the first main exercise, after the warm-up heading, the warm-up exercise and
		// the main heading.
		assertEquals("PRESS DE BANCA", texto(fila(c, "list_ejercicios_rut", 3), R.id.txt_ejercicio));
		assertEquals("NORMAL", texto(fila(c, "list_ejercicios_rut", 3), R.id.txt_ejecucion));
		// Picking day 3 (row 2) replaces the list, so row 3 now shows that day's first main
		// exercise.
		c.elemento("list_num_dias", 2);
		assertEquals("PRESS MILITAR", texto(fila(c, "list_ejercicios_rut", 3), R.id.txt_ejercicio));
	}

	@Test
	public void validarSesionMarcaElDiaSiguienteYLaSemanaEnteraLaCompleta() throws Exception {
		Conductor c = previsualizar(0);
		c.pulsar("contenedor_validar");
		// Spinner positions become percentages: realised position 4 is stored as 100, and
		// difficulty position 1 as 50.
		c.elemento("spinner_realizado", 4);
		c.elemento("spinner_dificultad", 1);
		c.pulsar("btn_aceptar");
		c.esperar();
		assertTrue(c.actividad() instanceof PrevisualizaconEntrenoSocio);
		assertTrue(validada(c, "list_num_dias", 1));
		assertTrue(!validada(c, "list_num_dias", 2));
		// Index 1 is the new validation, after the fixture's validation of session 1, and it must
		// record day 2.
		JSONObject ultima = rutina(1).getJSONArray("Validaciones").getJSONObject(1);
		assertEquals(2, ultima.getInt("Dia"));
		assertEquals(100, ultima.getInt("Realizado"));
		assertEquals(50, ultima.getInt("Dificultad"));

		c.pulsar("contenedor_validar");
		// The second validation uses validation type 1. Day 3 becomes validated and day 4 does
		// not, while the second week stays unvalidated.
		c.elemento("spinner_tipo_validacion", 1);
		c.pulsar("btn_aceptar");
		c.esperar();
		assertTrue(validada(c, "list_num_dias", 2));
		assertTrue(!validada(c, "list_num_dias", 3));
		assertTrue(!validada(c, "list_semanas", 1));
	}

	@Test
	public void reiniciarDesdeSemanaYSesionElegidasBorraLasMarcasDesdeAhi() throws Exception {
		Conductor c = previsualizar(0);
		c.pulsar("contenedor_validar");
		c.elemento("spinner_tipo_validacion", 1);
		c.pulsar("btn_aceptar");
		c.esperar();
		assertTrue(validada(c, "list_num_dias", 2));

		// Restarting from week position 0 and session position 1 keeps day 1 validated and clears
		// days 2 and 3.
		c.pulsar("contenedor_reiniciar");
		c.elemento("spinner_tipo_semana", 0);
		c.elemento("spinner_sesion", 1);
		c.pulsar("btn_aceptar");
		c.esperar();
		assertTrue(validada(c, "list_num_dias", 0));
		assertTrue(!validada(c, "list_num_dias", 1));
		assertTrue(!validada(c, "list_num_dias", 2));

		c.pulsar("contenedor_reiniciar");
		// The whole-routine checkbox clears every mark, including week 1 and day 1.
		c.pulsar("checkbox_reiniciar_rut_completa");
		c.pulsar("btn_aceptar");
		c.esperar();
		assertTrue(!validada(c, "list_semanas", 0));
		assertTrue(!validada(c, "list_num_dias", 0));
	}

	/** Reiniciar tras una carga fallida de la rutina abre el diálogo sin semanas, sin caerse. */
	@Test
	public void reiniciarTrasUnaCargaFallidaNoSeCae() throws Exception {
		Conductor c = rutinasDe("1");
		// Changing the stored IdRutina makes the preview's load of routine 1 fail. Restart must
		// then open with an empty week spinner instead of crashing.
		rutina(1).put("IdRutina", 9999); // la rutina ya no está en el servidor
		c.elemento("list_rutinas_socio", 0);
		c.esperar();
		c.pulsar("contenedor_reiniciar");
		assertEquals(0, ((Spinner) c.vista("spinner_tipo_semana")).getAdapter().getCount());
	}

	@Test
	public void recargarLaPrevisualizacionNoConservaMarcasNiListasAnteriores() throws Exception {
		Conductor c = previsualizar(0);
		assertTrue(validada(c, "list_semanas", 0));
		// la rutina se reinicia en otra tableta mientras esta la muestra
		JSONArray principal = rutina(1).getJSONArray("Semanas").getJSONObject(0).getJSONArray("Dias").getJSONObject(0).getJSONArray("Principal");
		for (int i = 0; i < principal.length(); i++) {
			principal.getJSONObject(i).put("Realizada", 0);
		}
		// Going to the editor and back reloads the preview, which must drop the old validated
		// marks.
		c.pulsar("contenedor_editar");
		c.atras();
		c.esperar();
		assertTrue(c.actividad() instanceof PrevisualizaconEntrenoSocio);
		assertTrue(!validada(c, "list_semanas", 0));
		assertTrue(!validada(c, "list_num_dias", 0));
		// The execution list is kept in the shared preferences "ArrayEjecucion". A length of 3
		// after the reload shows the list was rebuilt rather than added to.
		String ejecuciones = c.actividad().getSharedPreferences("ArrayEjecucion", 0).getString("ValArrayEjecucion", "");
		assertEquals(3, new JSONArray(ejecuciones).length());
	}

	@Test
	public void duplicarDesdeLaFilaCreaLaCopiaYCierraElListado() throws Exception {
		Conductor c = rutinasDe("1");
		Activity listado = c.actividad();
		// This row button duplicates the routine and finishes the listing. Reopening the listing
		// with the same intent shows the copy as row 3.
		fila(c, "list_rutinas_socio", 0).findViewById(R.id.contenedor_btn_asignar_rutina_socio).performClick();
		c.esperar();
		assertTrue(listado.isFinishing());
		c.abrir(listado.getIntent());
		c.esperar();
		assertEquals(3, lista(c, "list_rutinas_socio").getCount());
		assertEquals("TONIFICACIÓN INICIAL", texto(fila(c, "list_rutinas_socio", 2), R.id.txt_nombre_plantilla));
	}

	@Test
	public void duplicarDesdeLaPrevisualizacionVuelveAlListadoConLaCopia() throws Exception {
		Conductor c = previsualizar(0);
		// Duplicating from the preview returns to the listing, which now holds three routines.
		c.pulsar("contenedor_duplicar");
		c.esperar();
		assertTrue(c.actividad() instanceof Contenedor_ListadoObjSocio_ListRutinasPlantillas);
		assertEquals(3, lista(c, "list_rutinas_socio").getCount());
	}

	@Test
	public void cancelarDesdeLaPrevisualizacionLaDejaFinalizada() throws Exception {
		Conductor c = previsualizar(0);
		// Cancelling marks the routine finished: its row shows the finished icon, and reopening
		// its preview hides the validate button.
		c.pulsar("contenedor_cancelar");
		c.esperar();
		assertTrue(c.actividad() instanceof Contenedor_ListadoObjSocio_ListRutinasPlantillas);
		ImageView fin = fila(c, "list_rutinas_socio", 0).findViewById(R.id.img_finalizada);
		assertEquals(R.drawable.ic_finalizada, shadowOf(fin.getDrawable()).getCreatedFromResId());
		c.elemento("list_rutinas_socio", 0);
		c.esperar();
		assertEquals(View.INVISIBLE, c.actividad().findViewById(R.id.contenedor_validar).getVisibility());
	}

	@Test
	public void quitarUnEjercicioLoBorraDeLaRutina() throws Exception {
		Conductor c = previsualizar(0);
		// Removing row 3, the first main exercise, leaves 7 rows, and the next main exercise moves
		// up into row 3.
		fila(c, "list_ejercicios_rut", 3).findViewById(R.id.content_eliminar).performClick();
		c.esperar();
		assertEquals(7, lista(c, "list_ejercicios_rut").getCount());
		assertEquals("REMO CON MANCUERNA", texto(fila(c, "list_ejercicios_rut", 3), R.id.txt_ejercicio));
	}

	@Test
	public void crearPlantillaAbreElEditorSobreLaPlantillaNueva() throws Exception {
		Conductor c = previsualizar(0);
		c.pulsar("contenedor_crear");
		c.esperar();
		Intent editor = c.actividad().getIntent();
		assertEquals(EditorRutinasEntrenamiento.class.getName(), editor.getComponent().getClassName());
		// On this path the editor gets ValPrevisualizacionEntrenoSocio 5, against 1 for editing
		// and 2 for a new routine, as the last test checks. The new template keeps the description
		// and both weeks and gets IdCentro 3.
		assertEquals(5, editor.getIntExtra("ValPrevisualizacionEntrenoSocio", 0));
		JSONObject plantilla = ServidorWS.estado.buscar("plantillas", "IdRutina", editor.getStringExtra("IdRutina"));
		assertEquals("Tonificación inicial", plantilla.getString("Descripcion"));
		assertEquals(3, plantilla.getInt("IdCentro"));
		assertEquals(2, plantilla.getJSONArray("Semanas").length());
	}

	@Test
	public void pdfDesdeLaPrevisualizacionYDesdeLaFilaSeEscribeYSePideVerlo() throws Exception {
		// Both exports write this same fixed path, so the file is deleted between them to prove
		// the second export wrote it again.
		File pdf = new File(Environment.getExternalStorageDirectory(), "Trainingym/AndroidRutina/Rutina.pdf");
		Conductor c = previsualizar(0);
		c.pulsar("contenedor_pdf");
		c.pulsar("btn_aceptar");
		c.esperar();
		Intent ver = c.externos().get(0);
		assertEquals(Intent.ACTION_VIEW, ver.getAction());
		assertEquals("application/pdf", ver.getType());
		assertEquals(pdf.getAbsolutePath(), ver.getData().getPath());
		// The bytes are read as ISO-8859-1 so each byte maps to one character and the accented
		// title can be found in the text operator.
		String contenido = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		assertTrue(contenido.startsWith("%PDF-1.4"));
		assertTrue(contenido.contains("(Rutina: Tonificación inicial) Tj"));
		assertTrue(contenido.trim().endsWith("%%EOF"));

		pdf.delete();
		c.atras();
		c.esperar();
		// The PDF button on row 1, the finished routine, exports again, bringing the captured
		// viewer intents to 2.
		fila(c, "list_rutinas_socio", 1).findViewById(R.id.contenedor_pdf).performClick();
		c.pulsar("btn_aceptar");
		c.esperar();
		assertEquals(2, c.externos().size());
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("(Rutina: Quema grasa) Tj"));
	}

	@Test
	public void botonesAbrenEditorPlantillasYGeneradorConSusExtras() throws Exception {
		Conductor c = previsualizar(0);
		c.pulsar("contenedor_editar");
		c.esperar();
		Intent editar = c.actividad().getIntent();
		assertEquals(EditorRutinasEntrenamiento.class.getName(), editar.getComponent().getClassName());
		assertEquals(1, editar.getIntExtra("ValPrevisualizacionEntrenoSocio", 0));
		// The editor receives week numbers 1 and 2, plus the routine, member and objective ids as
		// strings and the upper-cased name. The weeks are also left in the static jsArraySemanas.
		assertArrayEquals(new int[] { 1, 2 }, editar.getIntArrayExtra("ArrayNumeroSemanas"));
		assertEquals("1", editar.getStringExtra("IdRutina"));
		assertEquals("1", editar.getStringExtra("IdSocio"));
		assertEquals("2", editar.getStringExtra("IdObjetivo"));
		assertEquals("TONIFICACIÓN INICIAL", editar.getStringExtra("NombreRutina"));
		assertNotNull(PrevisualizaconEntrenoSocio.jsArraySemanas);
		// Two back presses leave the editor and the preview, returning to the list.
		c.atras();
		c.esperar();
		c.atras();
		c.esperar();

		c.pulsar("btn_NuevaRutina");
		Intent nueva = c.actividad().getIntent();
		assertEquals(EditorRutinasEntrenamiento.class.getName(), nueva.getComponent().getClassName());
		assertEquals(2, nueva.getIntExtra("ValPrevisualizacionEntrenoSocio", 0));
		assertEquals("1", nueva.getStringExtra("IdSocio"));
		// For a new routine, the objectives are passed through the shared preferences
		// "ArrayObjetivos", and the first entry has id "1".
		assertEquals("1", new JSONArray(c.actividad().getSharedPreferences("ArrayObjetivos", 0).getString("ValArrayObjetivos", ""))
				.getJSONObject(0).getString("id"));
		c.atras();
		c.esperar();

		c.pulsar("btn_AsignarPlantilla");
		Intent plantillas = c.actividad().getIntent();
		assertEquals(Contenedor_ListadoObjSocio_ListRutinasPlantillas.class.getName(), plantillas.getComponent().getClassName());
		// The assign-template button reopens the listing activity with ValOrigen 1, ValDefault 0
		// and the member id under "Id".
		assertEquals(1, plantillas.getIntExtra("ValOrigen", 0));
		assertEquals(0, plantillas.getIntExtra("ValDefault", 0));
		assertEquals("1", plantillas.getStringExtra("Id"));
		c.atras();
		c.esperar();

		c.pulsar("btn_EntrenoAuto");
		assertTrue(c.actividad() instanceof ActivityGenerarEntrenoAutomatico);
		// The automatic training generator receives the member id under the lower-case key "id".
		assertEquals("1", c.actividad().getIntent().getStringExtra("id"));
	}
}
