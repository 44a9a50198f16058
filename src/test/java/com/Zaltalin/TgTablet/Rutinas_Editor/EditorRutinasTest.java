/*
 * Robolectric tests of the routine editor against the in-memory ServidorWS state. Helpers open the
 * editor the way the app does and read its list adapters as rows of ArrayRutinaEjercicios.
 * arrastrar replays a drag and drop with the system's DragEvents, moverPorElAsa replays touches on
 * a row's handle, and rutina and fase read the stored JSON so edits can be compared after
 * "btn_guardar_rutina". Other editor tests reuse these static helpers.
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.MainActivityTest;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.EntrenoSocioTest;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.PrevisualizaconEntrenoSocio;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import servidorws.ServidorWS;

/**
 * El editor de rutinas con el servidor de pruebas: abrirlo en sus modos, el catálogo, semanas y
 * fases, arrastrar ejercicios y días, reordenar, borrar, vueltas del circuito y guardar.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorRutinasTest {

	/** Las rutinas del socio 1 en el centro de ana, como las abre su fila de socio (Id, ValDefault 1). */
	static Conductor rutinasDelSocio() throws Exception {
		// Enters the first centre and opens the routine list directly, with "Id" as a String and
		// "ValDefault" as an int.
		Conductor c = MainActivityTest.entrarEnCentro(0);
		c.abrir(new Intent(RuntimeEnvironment.getApplication(), Contenedor_ListadoObjSocio_ListRutinasPlantillas.class)
				.putExtra("Id", "1").putExtra("ValDefault", 1));
		c.esperar();
		return c;
	}

	/** La rutina 1 del socio 1 en el editor: su previsualización y "Editar". */
	static Conductor editarRutina1() throws Exception {
		// Row 0 of the member's list opens the preview, and "contenedor_editar" there opens the
		// editor. Both steps need esperar for their loads.
		Conductor c = rutinasDelSocio();
		c.elemento("list_rutinas_socio", 0);
		c.esperar();
		c.pulsar("contenedor_editar");
		c.esperar();
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		return c;
	}

	/**
	 * Reads adapter items, not child views, so rows outside the screen are included; any item that
	 * is not an ArrayRutinaEjercicios fails the cast.
	 */
	static List<ArrayRutinaEjercicios> filas(Conductor c, String lista) {
		AdapterView<?> l = c.vista(lista);
		List<ArrayRutinaEjercicios> r = new ArrayList<ArrayRutinaEjercicios>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			r.add((ArrayRutinaEjercicios) l.getAdapter().getItem(i));
		}
		return r;
	}

	/**
	 * Looks up by IdRutina in the named table, which is "rutinas" for member routines and
	 * "plantillas" for templates.
	 */
	static JSONObject rutina(String tabla, int id) {
		return ServidorWS.estado.buscar(tabla, "IdRutina", id);
	}

	/**
	 * Week and day are 1-based: fase(r, 2, 3, "Calma") reads Semanas[1].Dias[2].Calma. A missing
	 * key or index throws JSONException.
	 */
	static JSONArray fase(JSONObject r, int semana, int dia, String fase) throws Exception {
		return r.getJSONArray("Semanas").getJSONObject(semana - 1).getJSONArray("Dias").getJSONObject(dia - 1).getJSONArray(fase);
	}

	/**
	 * Lists one field per stored exercise in stored order, so it can be compared with the editor's
	 * row order.
	 */
	static List<String> ids(JSONArray ejercicios, String campo) throws Exception {
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < ejercicios.length(); i++) {
			r.add(ejercicios.getJSONObject(i).getString(campo));
		}
		return r;
	}

	/**
	 * The editor-side counterpart: the assignment ids of the rows in list order.
	 */
	static List<String> ids(List<ArrayRutinaEjercicios> filas) {
		List<String> r = new ArrayList<String>();
		for (ArrayRutinaEjercicios f : filas) {
			r.add(f.getIdAsignada());
		}
		return r;
	}

	/**
	 * Pulsación larga en la fila n de la lista (su OnItemLongClickListener, que arranca el arrastre)
	 * y suelta lo arrastrado en el centro de la vista destino con los DragEvent que da el sistema.
	 */
	static void arrastrar(Conductor c, String lista, int n, String destino) throws Exception {
		// The child index is the position minus the first visible one, so row n must be on screen
		// or fila is null.
		AdapterView<?> l = c.vista(lista);
		View fila = l.getChildAt(n - l.getFirstVisiblePosition());
		Object raiz = fila.getViewRootImpl();
		// Robolectric no da superficie a la ventana; con ella, startDrag llega a la sesión de ventana
		((AtomicBoolean) ReflectionHelpers.getField(Shadow.extract(ReflectionHelpers.getField(raiz, "mSurface")), "valid")).set(true);
		// Calls the long-click listener directly with the row, its position and its id, as the
		// list would.
		l.getOnItemLongClickListener().onItemLongClick(l, fila, n, l.getItemIdAtPosition(n));
		// The root's local drag state is set only when the drag really began; it also serves as
		// the localState of every event sent below.
		Object local = ReflectionHelpers.getField(raiz, "mLocalDragState");
		ClipData datos = ShadowWindowManagerGlobal.getLastDragClipData();
		assertNotNull("no empezó el arrastre", local);
		View decor = c.actividad().getWindow().getDecorView();
		// Dispatching on the decor view lets every drag listener in the window see the start, with
		// the same clip description the drop will carry.
		decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(local)
				.setClipDescription(datos.getDescription()).build());
		View d = c.vista(destino);
		int[] p = new int[2];
		d.getLocationInWindow(p);
		// Drops at the destination's centre in window coordinates: a view at (100, 200) sized 300
		// by 40 gets x 250 and y 220.
		decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(p[0] + d.getWidth() / 2f)
				.setY(p[1] + d.getHeight() / 2f).setLocalState(local).setClipData(datos).setClipDescription(datos.getDescription()).build());
		decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).setLocalState(local).build());
		// Clearing the root's drag state makes the next call's assertNotNull show whether that
		// call started its own drag.
		ReflectionHelpers.callInstanceMethod(raiz, "setLocalDragState", ReflectionHelpers.ClassParameter.from(Object.class, null));
		// Runs pending UI work so the lists reflect the drop before they are read.
		c.sincronizar();
	}

	static void pulsarEnFila(Conductor c, String lista, int n, int vista) throws Exception {
		((AdapterView<?>) c.vista(lista)).getChildAt(n).findViewById(vista).performClick();
		c.sincronizar();
	}

	/** Arrastra la fila "desde" de una lista de día por su asa y la suelta sobre la fila "hasta". */
	static void moverPorElAsa(Conductor c, String lista, int desde, int hasta) throws Exception {
		AdapterView<?> l = c.vista(lista);
		// The touch starts at the horizontal centre of row desde's handle and at half the handle's
		// height below the row's top.
		View asa = l.getChildAt(desde).findViewById(R.id.grabber_ejercicio_editor_rut);
		float x = asa.getLeft() + asa.getWidth() / 2f, y0 = l.getChildAt(desde).getTop() + asa.getHeight() / 2f;
		// The target is row hasta's vertical centre. For example, with hasta's top at 120 and a
		// height of 60, y1 is 150.
		float y1 = l.getChildAt(hasta).getTop() + l.getChildAt(hasta).getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down, a move to the midpoint, a move to the target and up all share downTime t, so the
		// list reads them as one gesture.
		for (Object[] e : new Object[][] { { MotionEvent.ACTION_DOWN, y0 }, { MotionEvent.ACTION_MOVE, (y0 + y1) / 2 }, { MotionEvent.ACTION_MOVE, y1 },
				{ MotionEvent.ACTION_UP, y1 } }) {
			MotionEvent m = MotionEvent.obtain(t, SystemClock.uptimeMillis(), (Integer) e[0], x, (Float) e[1], 0);
			l.dispatchTouchEvent(m);
			m.recycle();
		}
		c.sincronizar();
	}

	@Test
	public void editarDesdeLaPrevisualizacionCargaSemanasEjerciciosYCatalogo() throws Exception {
		Conductor c = editarRutina1();
		JSONObject r = rutina("rutinas", 1);
		// The week list has one entry per stored week.
		assertEquals(r.getJSONArray("Semanas").length(), ((AdapterView<?>) c.vista("list_semanas_editor_rutinas")).getAdapter().getCount());
		// la fase principal de la semana 1, día a día
		for (int dia = 1; dia <= 6; dia++) {
			assertEquals(ids(fase(r, 1, dia, "Principal"), "IdAsignada"), ids(filas(c, "list_ejercicios_dia_" + dia)));
		}
		// el catálogo empieza por el cardio
		List<ArrayRutinaEjercicios> catalogo = filas(c, "list_ejercicios_editor_rutinas");
		JSONArray ejercicios = ServidorWS.estado.tabla("ejercicios");
		int cardio = 0;
		for (int i = 0; i < ejercicios.length(); i++) {
			cardio += ejercicios.getJSONObject(i).getString("Zona").equals("cardio") ? 1 : 0;
		}
		// The catalog opens on the cardio zone, so its size equals the count of exercises whose
		// Zona is "cardio", and its first row has IdTipoEntreno "6".
		assertEquals(cardio, catalogo.size());
		assertEquals("6", catalogo.get(0).getIdTipoEntreno());
	}

	@Test
	public void buscarFiltraElCatalogoPorNombre() throws Exception {
		Conductor c = editarRutina1();
		// "BICI" matching "Bicicleta estática" shows the search ignores case.
		c.escribir("edit_BuscarEjercicios", "BICI");
		List<ArrayRutinaEjercicios> catalogo = filas(c, "list_ejercicios_editor_rutinas");
		assertEquals(1, catalogo.size());
		assertEquals("Bicicleta estática", catalogo.get(0).getEjercicio());
	}

	@Test
	public void elegirSemanaYFaseMuestraSusEjercicios() throws Exception {
		Conductor c = editarRutina1();
		JSONObject r = rutina("rutinas", 1);
		// Week position 1 is week 2. Each phase tap switches what every day shows, and each
		// assertion checks a different day.
		c.elemento("list_semanas_editor_rutinas", 1);
		assertEquals(ids(fase(r, 2, 1, "Principal"), "IdAsignada"), ids(filas(c, "list_ejercicios_dia_1")));
		c.pulsar("contenedor_calentamiento");
		assertEquals(ids(fase(r, 2, 2, "Calentamiento"), "IdAsignada"), ids(filas(c, "list_ejercicios_dia_2")));
		c.pulsar("contenedor_calma");
		assertEquals(ids(fase(r, 2, 3, "Calma"), "IdAsignada"), ids(filas(c, "list_ejercicios_dia_3")));
	}

	/** Un día con once ejercicios los muestra por su orden numérico (el 10 y el 11 al final). */
	@Test
	public void unDiaConOnceEjerciciosLosMuestraEnOrdenNumerico() throws Exception {
		Conductor c = rutinasDelSocio();
		JSONArray dia1 = fase(rutina("rutinas", 1), 1, 1, "Principal");
		// Appends copies of the first exercise with Orden up to 11 and IdAsignada 900 plus Orden
		// before the editor loads. With three stored rows, that adds orders 4 to 11 and ids 904 to
		// 911. A sort by text would place 10 and 11 right after 1.
		for (int orden = dia1.length() + 1; orden <= 11; orden++) {
			dia1.put(new JSONObject(dia1.getJSONObject(0).toString()).put("IdAsignada", 900 + orden).put("Orden", orden));
		}
		c.elemento("list_rutinas_socio", 0);
		c.esperar();
		c.pulsar("contenedor_editar");
		c.esperar();
		assertEquals(ids(dia1, "IdAsignada"), ids(filas(c, "list_ejercicios_dia_1")));
	}

	@Test
	public void unEjercicioDelCatalogoSueltoEnUnDiaSeGuardaYLaPrevisualizacionLoMuestra() throws Exception {
		Conductor c = editarRutina1();
		ArrayRutinaEjercicios bici = filas(c, "list_ejercicios_editor_rutinas").get(1);
		arrastrar(c, "list_ejercicios_editor_rutinas", 1, "list_ejercicios_dia_4");
		List<ArrayRutinaEjercicios> dia4 = filas(c, "list_ejercicios_dia_4");
		assertEquals(1, dia4.size());
		assertEquals(bici.getIdEjercicio(), dia4.get(0).getIdEjercicio());
		// A row dropped from the catalog carries a negative temporary IdAsignada until the save
		// gives it a positive stored one.
		assertTrue("id temporal negativo", Integer.parseInt(dia4.get(0).getIdAsignada()) < 0);

		c.pulsar("btn_guardar_rutina");
		c.esperar();
		JSONArray guardado = fase(rutina("rutinas", 1), 1, 4, "Principal");
		assertEquals(1, guardado.length());
		assertEquals(bici.getEjercicio(), guardado.getJSONObject(0).getString("Ejercicio"));
		assertTrue(guardado.getJSONObject(0).getInt("IdAsignada") > 0);

		// la previsualización se recarga al volver: el día 4 de la semana 1 tiene el ejercicio
		c.pulsar("home");
		assertTrue(c.actividad() instanceof PrevisualizaconEntrenoSocio);
		c.esperar();
		// Day position 3 is day 4 in the preview, which shows the name in upper case.
		c.elemento("list_num_dias", 3);
		assertNotNull(c.vistaConTexto(bici.getEjercicio().toUpperCase()));
		// y el editor la vuelve a cargar tal cual se guardó
		c.pulsar("contenedor_editar");
		c.esperar();
		dia4 = filas(c, "list_ejercicios_dia_4");
		assertEquals(1, dia4.size());
		assertEquals(guardado.getJSONObject(0).getString("IdAsignada"), dia4.get(0).getIdAsignada());
		assertEquals(bici.getIdEjercicio(), dia4.get(0).getIdEjercicio());
	}

	@Test
	public void unDiaArrastradoPorSuCabeceraSeCopiaEnteroOSoloLoMarcado() throws Exception {
		Conductor c = editarRutina1();
		List<ArrayRutinaEjercicios> dia1 = filas(c, "list_ejercicios_dia_1");
		// con la casilla de la cabecera, el día entero (y todas sus filas quedan marcadas)
		pulsarEnFila(c, "list_cabecera_dia_1", 0, R.id.checkbox_select_full_dia);
		for (ArrayRutinaEjercicios f : filas(c, "list_ejercicios_dia_1")) {
			assertTrue(f.isSelected());
		}
		arrastrar(c, "list_cabecera_dia_1", 0, "list_cabecera_dia_4");
		List<ArrayRutinaEjercicios> dia4 = filas(c, "list_ejercicios_dia_4");
		assertEquals(dia1.size(), dia4.size());
		for (int i = 0; i < dia1.size(); i++) {
			assertEquals(dia1.get(i).getIdEjercicio(), dia4.get(i).getIdEjercicio());
			assertTrue(Integer.parseInt(dia4.get(i).getIdAsignada()) < 0);
		}
		// sin ella, solo las filas marcadas: se desmarca todo y se marca la segunda
		pulsarEnFila(c, "list_cabecera_dia_1", 0, R.id.checkbox_select_full_dia);
		pulsarEnFila(c, "list_ejercicios_dia_1", 1, R.id.checkbox_select_dia);
		arrastrar(c, "list_cabecera_dia_1", 0, "cabecera_dia_5");
		List<ArrayRutinaEjercicios> dia5 = filas(c, "list_ejercicios_dia_5");
		assertEquals(1, dia5.size());
		assertEquals(dia1.get(1).getIdEjercicio(), dia5.get(0).getIdEjercicio());

		c.pulsar("btn_guardar_rutina");
		c.esperar();
		JSONObject r = rutina("rutinas", 1);
		// After saving, day 4 stores the same exercises as day 1, in the same order.
		assertEquals(ids(fase(r, 1, 1, "Principal"), "IdEjercicio"), ids(fase(r, 1, 4, "Principal"), "IdEjercicio"));
		assertEquals(1, fase(r, 1, 5, "Principal").length());
	}

	@Test
	public void unaFilaDeUnDiaSeArrastraAOtroDia() throws Exception {
		Conductor c = editarRutina1();
		List<ArrayRutinaEjercicios> dia1 = filas(c, "list_ejercicios_dia_1");
		ArrayRutinaEjercicios primera = dia1.get(0);
		// Dropping a day row on another day copies it: day 6 gains the exercise and day 1 keeps
		// its size.
		arrastrar(c, "list_ejercicios_dia_1", 0, "contenedor_list_dia_6");
		List<ArrayRutinaEjercicios> dia6 = filas(c, "list_ejercicios_dia_6");
		assertEquals(1, dia6.size());
		assertEquals(primera.getIdEjercicio(), dia6.get(0).getIdEjercicio());
		assertEquals(dia1.size(), filas(c, "list_ejercicios_dia_1").size());
	}

	@Test
	public void reordenarPorElAsaYGuardarElOrden() throws Exception {
		Conductor c = editarRutina1();
		List<String> antes = ids(filas(c, "list_ejercicios_dia_1"));
		// Moving row 0 onto row 2 turns rows a, b, c into b, c, a.
		moverPorElAsa(c, "list_ejercicios_dia_1", 0, 2);
		List<String> despues = ids(filas(c, "list_ejercicios_dia_1"));
		assertEquals(antes.get(1), despues.get(0));
		assertEquals(antes.get(2), despues.get(1));
		assertEquals(antes.get(0), despues.get(2));

		c.pulsar("btn_guardar_rutina");
		c.esperar();
		// la fila movida y la que estaba en su sitio se mandan con su nuevo Orden
		JSONArray principal = fase(rutina("rutinas", 1), 1, 1, "Principal");
		for (int i = 0; i < principal.length(); i++) {
			JSONObject e = principal.getJSONObject(i);
			if (e.getString("IdAsignada").equals(antes.get(0))) {
				assertEquals(2, e.getInt("Orden"));
			} else if (e.getString("IdAsignada").equals(antes.get(2))) {
				assertEquals(3, e.getInt("Orden"));
			}
		}
	}

	@Test
	public void eliminarUnaFilaLaQuitaDelDiaYDeLaRutinaGuardada() throws Exception {
		Conductor c = editarRutina1();
		String borrada = filas(c, "list_ejercicios_dia_2").get(0).getIdAsignada();
		// The delete button inside row 0 removes it at once. After saving, the stored day 2
		// matches the editor's remaining rows.
		pulsarEnFila(c, "list_ejercicios_dia_2", 0, R.id.contenedor_eliminar);
		assertTrue(!ids(filas(c, "list_ejercicios_dia_2")).contains(borrada));
		c.pulsar("btn_guardar_rutina");
		c.esperar();
		JSONObject r = rutina("rutinas", 1);
		assertEquals(ids(filas(c, "list_ejercicios_dia_2")), ids(fase(r, 1, 2, "Principal"), "IdAsignada"));
	}

	@Test
	public void lasVueltasDelCircuitoDeUnDiaSeGuardan() throws Exception {
		Conductor c = editarRutina1();
		// One circuit-laps value per day is written to every main-phase exercise of week 1, day 1
		// when saved.
		c.escribir("edit_vueltas_circuito_dia1", "3");
		c.pulsar("btn_guardar_rutina");
		c.esperar();
		JSONArray principal = fase(rutina("rutinas", 1), 1, 1, "Principal");
		for (int i = 0; i < principal.length(); i++) {
			assertEquals(3, principal.getJSONObject(i).getInt("VueltasCircuito"));
		}
	}

	@Test
	public void unaRutinaNuevaDelSocioSeGuardaYAparecenEnSuListado() throws Exception {
		Conductor c = EntrenoSocioTest.rutinasDeMaria();
		// The list size is read before creating the routine, and it must grow by one after saving
		// and returning home.
		int antes = ((AdapterView<?>) c.vista("list_rutinas_socio")).getAdapter().getCount();
		c.pulsar("btn_NuevaRutina");
		c.esperar();
		// A new routine starts with a single week.
		assertEquals(1, ((AdapterView<?>) c.vista("list_semanas_editor_rutinas")).getAdapter().getCount());
		arrastrar(c, "list_ejercicios_editor_rutinas", 0, "list_ejercicios_dia_1");
		c.pulsar("btn_guardar_rutina");
		c.esperar();
		c.pulsar("home");
		c.esperar();
		assertEquals(antes + 1, ((AdapterView<?>) c.vista("list_rutinas_socio")).getAdapter().getCount());
	}

	@Test
	public void unaPlantillaNuevaSeGuardaYApareceEnElListado() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		// Templates are listed as groups of an ExpandableListView reached from the main menu entry
		// MainActivity.RUTINAS.
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();
		int antes = ((ExpandableListView) c.vista("list_rutinas_entreno")).getExpandableListAdapter().getGroupCount();
		c.pulsar("btn_NuevaRutina");
		c.esperar();
		arrastrar(c, "list_ejercicios_editor_rutinas", 2, "list_ejercicios_dia_2");
		c.pulsar("btn_guardar_rutina");
		c.esperar();
		c.pulsar("home");
		c.esperar();
		assertEquals(antes + 1, ((ExpandableListView) c.vista("list_rutinas_entreno")).getExpandableListAdapter().getGroupCount());
		JSONArray plantillas = ServidorWS.estado.tabla("plantillas");
		// The new template is read as the last stored one, with catalog row 2 in week 1, day 2.
		JSONObject nueva = plantillas.getJSONObject(plantillas.length() - 1);
		assertEquals(1, fase(nueva, 1, 2, "Principal").length());
	}

	@Test
	public void editarUnaPlantillaDelListadoYGuardarla() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();
		ExpandableListView lista = c.vista("list_rutinas_entreno");
		// The stored template is identified by the IdRutina of group 0 before its settings button
		// opens the editor.
		int id = Integer.parseInt(((Model_ListadoRutinasPlantillas) lista.getExpandableListAdapter().getGroup(0)).getIdRutina());
		pulsarEnFila(c, "list_rutinas_entreno", 0, R.id.contenedor_btn_config_plantilla);
		c.esperar();
		assertTrue(c.actividad() instanceof EditorRutinasEntrenamiento);
		JSONObject pl = rutina("plantillas", id);
		assertEquals(ids(fase(pl, 1, 1, "Principal"), "IdAsignada"), ids(filas(c, "list_ejercicios_dia_1")));
		String borrada = filas(c, "list_ejercicios_dia_1").get(0).getIdAsignada();
		pulsarEnFila(c, "list_ejercicios_dia_1", 0, R.id.contenedor_eliminar);
		c.pulsar("btn_guardar_rutina");
		c.esperar();
		// The removed assignment must be absent from the stored template's week 1, day 1.
		assertTrue(!ids(fase(rutina("plantillas", id), 1, 1, "Principal"), "IdAsignada").contains(borrada));
	}

	@Test
	public void inicioCierraElEditor() throws Exception {
		Conductor c = editarRutina1();
		// "home" leaves the editor and returns straight to the preview, with no esperar needed.
		c.pulsar("home");
		assertTrue(c.actividad() instanceof PrevisualizaconEntrenoSocio);
	}
}
