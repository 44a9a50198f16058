/*
 * Drives the Tareas screen end to end under Robolectric through Conductor, from login to the day
 * and week tabs. Assertions check both what the adapters draw and the task rows kept in the test
 * server's state. Helpers flatten the day list's group headers and the week grid's rows into plain
 * strings, so tests compare them against text such as HOY. Steps that reload data are followed by
 * esperar, while pulsarEn and bare clicks only run the main looper. Some tests edit
 * ServidorWS.estado directly and then pull to refresh to check that the screen reloads it.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Tareas.NuevaTareaActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import servidorws.ServidorWS;

/**
 * Expected dates and week labels are computed from the real clock with dia, columnaHoy and
 * etiquetaSemana, because the seed places tasks relative to today rather than on fixed days.
 */
@RunWith(RobolectricTestRunner.class)
public class TareasTest {

	// Columnas de la semana (lunes a domingo): contenedor, nombre de la tarea y marca de validada
	static final int[] CELDA = { R.id.contenedor_Lunes, R.id.contenedor_Martes, R.id.contenedor_Miercoles, R.id.contenedor_Jueves,
			R.id.contenedor_Viernes, R.id.contenedor_Sabado, R.id.contenedor_Domingo };
	/**
	 * Indexed like CELDA, so NOMBRE[columnaHoy()] is today's task name in a week row.
	 */
	static final int[] NOMBRE = { R.id.txt_tarea_lun, R.id.txt_tarea_mar, R.id.txt_tarea_mie, R.id.txt_tarea_jue, R.id.txt_tarea_vie,
			R.id.txt_tarea_sab, R.id.txt_tarea_dom };
	static final int[] MARCA = { R.id.img_selector_tarea_validada_lunes, R.id.img_selector_tarea_validada_martes,
			R.id.img_selector_tarea_validada_miercoles, R.id.img_selector_tarea_validada_jueves, R.id.img_selector_tarea_validada_viernes,
			R.id.img_selector_tarea_validada_sabado, R.id.img_selector_tarea_validada_domingo };

	// Las tareas de hoy en Gimnasio Centro (semilla), todas de ana; las de luis son de pasado mañana
	static final List<String> HOY = Arrays.asList("09:00 LLAMADA DE SEGUIMIENTO 15 JAVIER MARTÍN DÍAZ",
			"10:30 REVISIÓN DE RUTINA 30 MARÍA LÓPEZ GARCÍA", "12:00 VALORACIÓN INICIAL 45 LUCÍA FERNÁNDEZ RUIZ",
			"17:15 MEDICIÓN CORPORAL 20 CARLOS SÁNCHEZ GIL hecha");

	// ana entra en Gimnasio Centro y abre Tareas en el menú
	public static Conductor abrirTareas() throws Exception {
		// Starts the test server with its seed data and opens the launcher activity, so every test
		// begins at the login screen.
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		// The centre list only fills once the login request has answered, so the wait must come
		// before choosing row 0.
		c.esperar();
		c.elemento("list_centros", 0);
		c.elemento("list_trainingymmenu", MainActivity.TAREAS);
		c.esperar();
		return c;
	}

	// Las cabeceras de la lista del día tal como las pinta el adaptador
	public static List<String> filasDia(Conductor c) {
		// The views come from the adapter rather than from the list's children, so rows scrolled
		// off screen are also read.
		ExpandableListView lista = c.vista("list_tareas");
		ExpandableListAdapter a = lista.getExpandableListAdapter();
		List<String> filas = new ArrayList<String>();
		// With no adapter yet the result is an empty list instead of a NullPointerException.
		for (int i = 0; a != null && i < a.getGroupCount(); i++) {
			View v = a.getGroupView(i, false, null, lista);
			// Each row reads "hour task duration user", plus " hecha" when the done marker is
			// visible, which is the format used by HOY.
			filas.add(texto(v, R.id.txt_hora_tabdia) + " " + texto(v, R.id.txt_nombre_tarea) + " " + texto(v, R.id.txt_duracion_tarea) + " "
					+ texto(v, R.id.txt_nombre_usuario) + (v.findViewById(R.id.contenedor_tarea_realizada).getVisibility() == View.VISIBLE ? " hecha" : ""));
		}
		return filas;
	}

	// Una fila de la lista (la que se ve en pantalla) para pulsar en ella
	public static View filaDia(Conductor c, int n) {
		ExpandableListView lista = c.vista("list_tareas");
		// Returns the attached on-screen view so a click reaches the listeners the list really
		// holds. Positions count expanded children too, and an index outside the visible range
		// yields null.
		return lista.getChildAt(n - lista.getFirstVisiblePosition());
	}

	// Las filas de la semana: hora y, por día, el nombre de la tarea (con * si está validada)
	static List<String> filasSemana(Conductor c) {
		GridView lista = c.vista("list_Semanal");
		List<String> filas = new ArrayList<String>();
		// Each row becomes the hour followed by seven '|'-separated cells, for example
		// "18:00|||||||Llamada de seguimiento" when only Sunday has a task. Callers split with
		// limit -1 so trailing empty cells are kept and index 1 + column stays valid.
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			View v = lista.getAdapter().getView(i, null, lista);
			StringBuilder sb = new StringBuilder(texto(v, R.id.txt_hora_tabdia));
			for (int d = 0; d < 7; d++) {
				sb.append('|').append(texto(v, NOMBRE[d])).append(v.findViewById(MARCA[d]).getVisibility() == View.VISIBLE ? "*" : "");
			}
			filas.add(sb.toString());
		}
		return filas;
	}

	static View filaSemana(Conductor c, int n) {
		GridView lista = c.vista("list_Semanal");
		// Builds a fresh view from the adapter rather than taking a child of the grid, so clicks
		// go to whatever listeners getView attached.
		return lista.getAdapter().getView(n, null, lista);
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String dia(int desdeHoy) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, desdeHoy);
		// Uses the same dd/MM/yyyy form the day tab shows in currentMonth.
		return new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
	}

	// Columna de hoy en la semana (0 lunes ... 6 domingo)
	static int columnaHoy() {
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Monday gives (2+5)%7=0, Wednesday
		// (4+5)%7=2 and Sunday (1+5)%7=6.
		return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	static JSONObject asignada(int id) throws Exception {
		// Reads the server-side row by IdAsignada. After a delete this returns null, which
		// eliminarTrasConfirmar relies on.
		return ServidorWS.estado.buscar("tareas", "IdAsignada", id);
	}

	static String toast(int id) {
		// Resolves any string resource, not only toast texts; it also supplies dialog messages and
		// month names.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	// Pulsa una vista de una fila y deja que la app reaccione
	static void pulsarEn(Conductor c, View fila, int id) throws Exception {
		fila.findViewById(id).performClick();
		// Only runs the main looper and opens any started activities, without waiting for network
		// replies; callers add esperar when a reload follows.
		c.sincronizar();
	}

	@Test
	public void abrirTareasCargaLosFiltrosYElDiaDeHoy() throws Exception {
		Conductor c = abrirTareas();
		Spinner perfiles = c.vista("spinner_FiltroPerfiles");
		Spinner tecnicos = c.vista("spinner_FiltroTecnico");
		assertEquals(Arrays.asList("TODOS", "TÉCNICO DE SALA", "COMERCIAL"), textos(perfiles));
		// The technician spinner lists full names, and the day list starts on today's date with
		// the four seeded tasks.
		assertEquals(Arrays.asList("ANA RUIZ GÓMEZ", "LUIS PÉREZ SOTO"), textos(tecnicos));
		assertEquals(dia(0), ((TextView) c.vista("currentMonth")).getText().toString());
		assertEquals(HOY, filasDia(c));
	}

	static List<String> textos(Spinner s) {
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			// Relies on each adapter item's toString to give the text shown in the spinner.
			t.add(s.getAdapter().getItem(i).toString());
		}
		return t;
	}

	@Test
	public void losFiltrosDeRolYTecnicoLleganAlDia() throws Exception {
		Conductor c = abrirTareas();
		c.elemento("spinner_FiltroPerfiles", 2); // comercial
		c.esperar();
		// Profile position 2 leaves only the first of today's four tasks.
		assertEquals(Arrays.asList(HOY.get(0)), filasDia(c));

		c.elemento("spinner_FiltroPerfiles", 0);
		c.esperar();
		c.elemento("spinner_FiltroTecnico", 1); // luis
		c.esperar();
		assertEquals(0, filasDia(c).size());
		c.pulsar("nextMonth");
		c.esperar();
		c.pulsar("nextMonth");
		c.esperar();
		// Luis has nothing today, and two forward steps reach the day after tomorrow where his
		// only task is.
		assertEquals(Arrays.asList("12:00 MEDICIÓN CORPORAL 20 LUCÍA FERNÁNDEZ RUIZ"), filasDia(c));
	}

	@Test
	public void diaAnteriorYSiguienteTirarYBuscar() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("nextMonth");
		c.esperar();
		assertEquals(dia(1), ((TextView) c.vista("currentMonth")).getText().toString());
		assertEquals(Arrays.asList("11:00 MEDICIÓN CORPORAL 20 MARÍA LÓPEZ GARCÍA"), filasDia(c));

		c.pulsar("prevMonth");
		c.esperar();
		assertEquals(dia(0), ((TextView) c.vista("currentMonth")).getText().toString());
		// Inserts a row straight into the server table, so it can only reach the screen through
		// the pull-to-refresh that follows. With Dias 0 and 20:05 it lands after the four seeded
		// tasks at index 4.
		ServidorWS.estado.tabla("tareas").put(new JSONObject().put("IdAsignada", 50).put("IdCentro", 3).put("IdTarea", 3)
				.put("IdMonitor", 7).put("IdSocio", 6).put("Dias", 0).put("h", 20).put("mm", 5).put("Duracion", 10)
				.put("Observaciones", "").put("Validada", 0));
		c.tirar("swiperefresh");
		c.esperar();
		assertEquals("20:05 LLAMADA DE SEGUIMIENTO 10 PABLO NAVARRO ORTIZ", filasDia(c).get(4));

		c.escribir("edit_BuscarTareas", "maría");
		// The search filters the loaded rows locally, with no esperar, and clearing it brings back
		// all five rows.
		assertEquals(Arrays.asList(HOY.get(1)), filasDia(c));
		c.escribir("edit_BuscarTareas", "");
		assertEquals(5, filasDia(c).size());
	}

	@Test
	public void editarHoraMinutosDuracionYFechaDeUnaTarea() throws Exception {
		Conductor c = abrirTareas();
		c.elemento("list_tareas", 0);
		c.escribir("txt_val_CampoHora", "08");
		c.escribir("txt_val_CampoMinutos", "45");
		c.escribir("txt_val_CampoDuracion", "25");
		c.pulsar("txt_val_CampoFecha");
		// A DatePicker given a plain number moves that many days from today, so "1" means
		// tomorrow.
		c.escribir("dpStartDate", "1");
		c.pulsar("btn_validar_fecha");
		c.pulsar("btn_aceptar_edit_tarea");
		c.esperar();
		// la recarga es la del día en pantalla: la tarea se ha ido a mañana
		assertEquals(HOY.subList(1, 4), filasDia(c));
		c.pulsar("nextMonth");
		c.esperar();
		assertEquals(Arrays.asList("8:45 LLAMADA DE SEGUIMIENTO 25 JAVIER MARTÍN DÍAZ", "11:00 MEDICIÓN CORPORAL 20 MARÍA LÓPEZ GARCÍA"),
				filasDia(c));
	}

	/** Con dos tareas abiertas, aceptar en la primera guarda los valores de esa, no los de la otra. */
	@Test
	public void conDosTareasAbiertasAceptarGuardaLosValoresDeLaSuya() throws Exception {
		Conductor c = abrirTareas();
		c.elemento("list_tareas", 0); // Javier, 09:00
		c.elemento("list_tareas", 2); // María, 10:30 (la fila 1 es la ficha de Javier)
		// Only Javier's hour changes, so his minutes must stay 0 and María's hour must stay 10.
		c.escribir("txt_val_CampoHora", "08"); // el primer campo visible es el de Javier
		// "#0" picks the first visible accept button, which belongs to the first expanded group,
		// Javier's.
		c.pulsar("btn_aceptar_edit_tarea#0");
		c.esperar();
		assertEquals(8, asignada(1).getInt("h"));
		assertEquals(0, asignada(1).getInt("mm"));
		assertEquals(10, asignada(2).getInt("h"));
	}

	/** Cancelar el calendario deja la fecha de la tarea: al aceptar no se va a hoy. */
	@Test
	public void cancelarLaFechaNoMueveLaTarea() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("nextMonth");
		c.esperar();
		c.elemento("list_tareas", 0); // María, mañana a las 11:00
		c.pulsar("txt_val_CampoFecha");
		c.pulsar("btn_cancelar_fecha");
		c.pulsar("btn_aceptar_edit_tarea");
		c.esperar();
		// Had the cancelled calendar reset the date, the task would have moved to today and this
		// tomorrow list would be empty.
		assertEquals(Arrays.asList("11:00 MEDICIÓN CORPORAL 20 MARÍA LÓPEZ GARCÍA"), filasDia(c));
	}

	@Test
	public void cancelarLaEdicionCierraLaTarea() throws Exception {
		Conductor c = abrirTareas();
		c.elemento("list_tareas", 0);
		ExpandableListView lista = c.vista("list_tareas");
		assertTrue(lista.isGroupExpanded(0));
		c.pulsar("btn_cancelar_tarea");
		assertTrue(!lista.isGroupExpanded(0));
	}

	@Test
	public void eliminarTrasConfirmar() throws Exception {
		Conductor c = abrirTareas();
		// Row 1 is María's task, IdAsignada 2. The confirmation dialog's accept button must be
		// pressed before the row leaves the list and the server.
		pulsarEn(c, filaDia(c, 1), R.id.contenedor_Eliminar);
		c.pulsar("btn_aceptar");
		c.esperar();
		assertEquals(Arrays.asList(HOY.get(0), HOY.get(2), HOY.get(3)), filasDia(c));
		assertNull(asignada(2));
	}

	@Test
	public void validarUnaTareaDeHoyLaMarcaHecha() throws Exception {
		Conductor c = abrirTareas();
		pulsarEn(c, filaDia(c, 0), R.id.contenedor_tarea_pendiente);
		c.pulsar("btn_validar_tarea");
		c.esperar();
		// The done marker now appears on the first row and the server stores Validada 1.
		assertEquals(HOY.get(0) + " hecha", filasDia(c).get(0));
		assertEquals(1, asignada(1).getInt("Validada"));
	}

	@Test
	public void unaTareaDeMananaNoSeValida() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("nextMonth");
		c.esperar();
		pulsarEn(c, filaDia(c, 0), R.id.contenedor_tarea_pendiente);
		c.pulsar("btn_validar_tarea");
		c.esperar();
		// Validating a task dated tomorrow only shows a toast, so the server row keeps Validada 0.
		assertEquals(toast(R.string.msg_permitir_validar_tarea), ShadowToast.getTextOfLatestToast());
		assertEquals(0, asignada(5).getInt("Validada"));
	}

	@Test
	public void unaTareaDeRutinaAbreLasRutinasDelSocio() throws Exception {
		Conductor c = abrirTareas();
		// Clicked without sincronizar, so the started intent is still queued and
		// peekNextStartedActivity can inspect it before Conductor opens it.
		filaDia(c, 1).findViewById(R.id.contenedor_tarea_pendiente).performClick();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(Contenedor_ListadoObjSocio_ListRutinasPlantillas.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("Id"));
		assertEquals(1, i.getIntExtra("ValDefault", 0));
		c.esperar(); // se abren las rutinas de María
		// esperar opens the queued activity and waits for its load; María has two routines in the
		// seed.
		assertEquals(2, ((GridView) c.vista("list_rutinas_socio")).getAdapter().getCount());
	}

	@Test
	public void unaValoracionInicialSoloAvisa() throws Exception {
		Conductor c = abrirTareas();
		pulsarEn(c, filaDia(c, 2), R.id.contenedor_tarea_pendiente);
		assertTrue(c.vistaConTexto(toast(R.string.msg_tarea_no_validacion_inicial)) != null);
		// This task type shows only a notice, with no validation button, and the server row stays
		// unvalidated.
		assertNull(c.vista("btn_validar_tarea"));
		assertEquals(0, asignada(3).getInt("Validada"));
	}

	/** Una tarea nueva a las 00:30 (la hora 0 se puede elegir) sale la primera en el día y en la semana. */
	@Test
	public void nuevaTareaParaUnSocioSaleEnElDiaYEnLaSemana() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("btn_NuevaTarea");
		assertTrue(c.actividad() instanceof NuevaTareaActivity);
		c.pulsar("txt_val_CampoFecha");
		c.escribir("dpStartDate", "0");
		c.pulsar("btn_validar_fecha");
		((NumberPicker) c.vista("txt_val_CampoHora")).setValue(0);
		((NumberPicker) c.vista("txt_val_CampoMinutos")).setValue(30);
		((NumberPicker) c.vista("numberpicker_duracion")).setValue(40);
		// Typing a member name filters the socios spinner only after the search answers, hence the
		// esperar before checking its single entry.
		c.elemento("spinner_tarea", 2); // llamada de seguimiento
		c.escribir("txt_val_CampoUsuarios", "elena");
		c.esperar();
		assertEquals(Arrays.asList("Elena Romero Vidal"), textos((Spinner) c.vista("spinner_list_socios")));
		c.elemento("spinner_list_socios", 0);
		c.escribir("txt_val_CampoDescripcion", "Bienvenida");
		c.pulsar("btn_aceptar_edit_tarea");
		c.esperar();

		assertTrue(c.actividad() instanceof MainActivity);
		assertEquals("0:30 LLAMADA DE SEGUIMIENTO 40 ELENA ROMERO VIDAL", filasDia(c).get(0));
		c.pulsar("btn_TabSemana");
		c.esperar();
		String fila = filasSemana(c).get(0);
		// The day list shows the hour unpadded as "0:30" but the week grid pads it to "00:30".
		// Only today's column holds the task name.
		assertTrue(fila, fila.startsWith("00:30") && fila.split("\\|", -1)[1 + columnaHoy()].equals("Llamada de seguimiento"));
	}

	@Test
	public void cancelarYArribaCierranLaNuevaTarea() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("btn_NuevaTarea");
		c.pulsar("btn_cancelar_tarea");
		assertTrue(c.actividad() instanceof MainActivity);
		c.pulsar("btn_NuevaTarea");
		assertTrue(c.actividad() instanceof NuevaTareaActivity);
		// No view is named "home", so pulsar falls back to the menu item with the platform's home
		// id, the action bar's up button.
		c.pulsar("home");
		assertTrue(c.actividad() instanceof MainActivity);
	}

	@Test
	public void laSemanaPintaUnaCeldaPorDiaYValidaAlPulsar() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("btn_TabSemana");
		c.esperar();
		List<String> semana = filasSemana(c);
		assertTrue(semana.toString(), semana.get(0).startsWith("09:00|") && semana.get(0).split("\\|", -1)[1 + columnaHoy()].equals("Llamada de seguimiento"));
		View celda = filaSemana(c, 0).findViewById(CELDA[columnaHoy()]);
		// The cell for today's column is expected to have this exact background color.
		assertEquals(0xFFEF6C00, ((android.graphics.drawable.ColorDrawable) celda.getBackground()).getColor());

		celda.performClick();
		c.sincronizar();
		c.pulsar("btn_validar_tarea");
		c.esperar();
		// After validation the cell gains the '*' suffix, and the server row records it.
		assertEquals("Llamada de seguimiento*", filasSemana(c).get(0).split("\\|", -1)[1 + columnaHoy()]);
		assertEquals(1, asignada(1).getInt("Validada"));
	}

	@Test
	public void semanaAnteriorYSiguienteTirarYVolverDeOtraPestana() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("btn_TabSemana");
		c.esperar();
		String actual = ((TextView) c.vista("currentMonth")).getText().toString();
		c.pulsar("nextMonth");
		c.esperar();
		assertEquals(etiquetaSemana(1), ((TextView) c.vista("currentMonth")).getText().toString());

		// vuelve del día a la semana actual: el siguiente paso lleva a la semana siguiente, no a la otra
		c.pulsar("btn_TabDia");
		c.esperar();
		c.pulsar("btn_TabSemana");
		c.esperar();
		// Switching to the day tab and back resets the week to the current one, so one forward
		// step then reaches next week rather than the one after.
		assertEquals(actual, ((TextView) c.vista("currentMonth")).getText().toString());
		c.pulsar("nextMonth");
		c.esperar();
		assertEquals(etiquetaSemana(1), ((TextView) c.vista("currentMonth")).getText().toString());
		c.pulsar("prevMonth");
		c.esperar();
		c.pulsar("prevMonth");
		c.esperar();
		assertEquals(etiquetaSemana(-1), ((TextView) c.vista("currentMonth")).getText().toString());
		assertEquals("18:00|||||||Llamada de seguimiento", filasSemana(c).get(0));

		// Changes the server row's hour to 7; the test expects the change to be visible only after
		// the refresh reloads the week.
		asignada(6).put("h", 7);
		c.tirar("swiperefresh");
		c.esperar();
		assertEquals("07:00|||||||Llamada de seguimiento", filasSemana(c).get(0));
	}

	// "Mes dd-dd yyyy" de la semana a tantas semanas de la actual
	static String etiquetaSemana(int semanas) {
		Calendar lunes = Calendar.getInstance();
		// Moves back to this week's Monday, then by whole weeks. The month and year come from
		// Monday, so a week from Monday the 29th to Sunday the 4th reads "29-04" under Monday's
		// month.
		lunes.add(Calendar.DAY_OF_MONTH, -columnaHoy() + 7 * semanas);
		Calendar domingo = (Calendar) lunes.clone();
		domingo.add(Calendar.DAY_OF_MONTH, 6);
		SimpleDateFormat dd = new SimpleDateFormat("dd");
		return mes(lunes.get(Calendar.MONTH)) + " " + dd.format(lunes.getTime()) + "-" + dd.format(domingo.getTime()) + " "
				+ lunes.get(Calendar.YEAR);
	}

	public static String mes(int m) {
		int[] ids = { R.string.txt_enero, R.string.txt_febrero, R.string.txt_marzo, R.string.txt_abril, R.string.txt_mayo, R.string.txt_junio,
				R.string.txt_julio, R.string.txt_agosto, R.string.txt_septiembre, R.string.txt_octubre, R.string.txt_noviembre,
				R.string.txt_diciembre };
		// Calendar.MONTH is zero-based, matching the order of ids.
		return toast(ids[m]);
	}

	@Test
	public void enOtraSemanaElDomingoSeValidaYLasCeldasVaciasNoAbrenNada() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("btn_TabSemana");
		c.esperar();
		c.pulsar("prevMonth");
		c.esperar();
		View fila = filaSemana(c, 0);
		pulsarEn(c, fila, R.id.contenedor_Lunes);
		// An empty cell opens no dialog, while the Sunday cell of that week holds IdAsignada 6.
		assertNull(c.dialogoArriba());

		pulsarEn(c, fila, R.id.contenedor_Domingo);
		c.pulsar("btn_validar_tarea");
		c.esperar();
		assertEquals(1, asignada(6).getInt("Validada"));
		// After validating, the reload stays on the week being shown instead of returning to the
		// current week.
		assertEquals(etiquetaSemana(-1), ((TextView) c.vista("currentMonth")).getText().toString());
		assertEquals("18:00|||||||Llamada de seguimiento*", filasSemana(c).get(0));
	}
}
