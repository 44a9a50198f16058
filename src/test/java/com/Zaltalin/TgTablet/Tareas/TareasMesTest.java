/*
 * Robolectric tests that drive the Tareas screen through a Conductor opened by
 * TareasTest.abrirTareas, switch to the Mes tab and check the month grid, month navigation and the
 * opening of a chosen day in VistaDiariaSeleccionada. The day tests then edit, refresh, delete and
 * validate tasks there. They check the outcome twice: the row texts read through filasDia, and the
 * rows of the "tareas" table in ServidorWS.estado, which the tests also write to directly. Every
 * tap is followed by c.esperar before views are read, except where a test checks state right after
 * the tap.
 */
package com.Zaltalin.TgTablet.Tareas;

import static com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasTest.abrirTareas;
import static com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasTest.filaDia;
import static com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasTest.filasDia;
import static com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasTest.mes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Tareas_TabMensual.VistaDiariaSeleccionada;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class TareasMesTest {

	/**
	 * Rows filasDia is expected to give for today, in time order: hour, task, duration, member
	 * name, and "hecha" once the task is validated; the edit test below confirms that the third
	 * value is the duration.
	 */
	static final List<String> HOY = Arrays.asList("09:00 LLAMADA DE SEGUIMIENTO 15 JAVIER MARTÍN DÍAZ",
			"10:30 REVISIÓN DE RUTINA 30 MARÍA LÓPEZ GARCÍA", "12:00 VALORACIÓN INICIAL 45 LUCÍA FERNÁNDEZ RUIZ",
			"17:15 MEDICIÓN CORPORAL 20 CARLOS SÁNCHEZ GIL hecha");

	private static Conductor abrirMes() throws Exception {
		Conductor c = abrirTareas();
		c.pulsar("btn_TabMes");
		c.esperar();
		return c;
	}

	// Posición en la rejilla del día d del mes de cal (la semana empieza en lunes)
	private static int celda(Calendar cal, int d) {
		// Works on a clone so that moving it to day 1 leaves the caller's calendar, often "today",
		// untouched.
		Calendar uno = (Calendar) cal.clone();
		uno.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and (x+5)%7 maps Monday to 0 and Sunday to
		// 6. If day 1 is a Wednesday (4), the result is (4+5)%7=2, so day 15 sits at 2+15-1=16.
		return (uno.get(Calendar.DAY_OF_WEEK) + 5) % 7 + d - 1;
	}

	private static String etiqueta(Calendar cal) {
		// The text the currentMonth bar is expected to show: the month name from TareasTest.mes,
		// then the year.
		return mes(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
	}

	private static String barra(Conductor c) {
		return ((TextView) c.vista("currentMonth")).getText().toString();
	}

	// Abre el día de hoy desde la pestaña Mes
	private static Conductor abrirHoy() throws Exception {
		Conductor c = abrirMes();
		Calendar hoy = Calendar.getInstance();
		// Picks today's cell in the grid, so the day opened is today and its list should match
		// HOY.
		c.elemento("gridview", celda(hoy, hoy.get(Calendar.DAY_OF_MONTH)));
		c.esperar();
		assertTrue(c.actividad() instanceof VistaDiariaSeleccionada);
		return c;
	}

	@Test
	public void elMesMarcaLosDiasConTareasYPasaDeMes() throws Exception {
		Conductor c = abrirMes();
		Calendar hoy = Calendar.getInstance();
		assertEquals(etiqueta(hoy), barra(c));
		GridView rejilla = c.vista("gridview");
		// The cell is built straight from the grid's adapter with no convertView, so it is read
		// without scrolling the grid.
		View dia = rejilla.getAdapter().getView(celda(hoy, hoy.get(Calendar.DAY_OF_MONTH)), null, rejilla);
		assertEquals(String.valueOf(hoy.get(Calendar.DAY_OF_MONTH)), ((TextView) dia.findViewById(R.id.calendar_day_gridcell)).getText().toString());
		// Four events, one for each row of HOY; the validated 17:15 task still counts.
		assertEquals("4", ((TextView) dia.findViewById(R.id.num_events_per_day)).getText().toString());
		assertEquals(View.VISIBLE, dia.findViewById(R.id.num_events_per_day).getVisibility());
		// The adapter count ends at the last day's cell, so no cells come after it; for a 31-day
		// month starting on a Wednesday that is 2+31-1+1=32.
		assertEquals(celda(hoy, hoy.getActualMaximum(Calendar.DAY_OF_MONTH)) + 1, rejilla.getAdapter().getCount());

		c.pulsar("nextMonth");
		c.esperar();
		Calendar otro = (Calendar) hoy.clone();
		otro.set(Calendar.DAY_OF_MONTH, 1);
		otro.add(Calendar.MONTH, 1);
		assertEquals(etiqueta(otro), barra(c));
		c.pulsar("prevMonth");
		c.esperar();
		c.pulsar("prevMonth");
		c.esperar();
		// From the next month, two prevMonth taps land one month before today's, hence -2 here.
		otro.add(Calendar.MONTH, -2);
		assertEquals(etiqueta(otro), barra(c));
	}

	@Test
	public void elUltimoDiaDelAnoSeAbreComoDicYPasaAEnero() throws Exception {
		Conductor c = abrirMes();
		Calendar dic = Calendar.getInstance();
		// One nextMonth tap for each month left before December (index 11); in December the loop
		// does not run.
		for (int m = dic.get(Calendar.MONTH); m < 11; m++) {
			c.pulsar("nextMonth");
			c.esperar();
		}
		dic.set(Calendar.MONTH, 11);
		dic.set(Calendar.DAY_OF_MONTH, 31);
		assertEquals(etiqueta(dic), barra(c));
		c.pulsar("nextMonth");
		c.esperar();
		// One more tap must roll over to January (month 0) with the year increased by one.
		assertEquals(mes(0) + " " + (dic.get(Calendar.YEAR) + 1), barra(c));
		c.pulsar("prevMonth");
		c.esperar();
		assertEquals(etiqueta(dic), barra(c));

		// Day 31 of December is the last cell of that grid, so this also covers the boundary cell.
		c.elemento("gridview", celda(dic, 31));
		assertTrue(c.actividad() instanceof VistaDiariaSeleccionada);
		Intent i = c.actividad().getIntent();
		// The chosen date travels as a day-MONTH-year string with the abbreviated Spanish month.
		assertEquals("31-DIC-" + dic.get(Calendar.YEAR), i.getStringExtra("FechaDiaSeleccionado"));
		assertEquals(0, i.getIntExtra("IdPerfil", -1));
		// 7 is the monitor the other tests use too: the task inserted below has IdMonitor 7.
		assertEquals(7, i.getIntExtra("IdTecnico", -1));
	}

	@Test
	public void elDiaElegidoMuestraSusTareasYSeRefresca() throws Exception {
		Conductor c = abrirHoy();
		assertEquals(HOY, filasDia(c));

		// Inserts a task straight into the server table; with Dias 0 it is expected in today's
		// list as 20:05 with duration 10, after the 17:15 row.
		ServidorWS.estado.tabla("tareas").put(new JSONObject().put("IdAsignada", 50).put("IdCentro", 3).put("IdTarea", 3)
				.put("IdMonitor", 7).put("IdSocio", 6).put("Dias", 0).put("h", 20).put("mm", 5).put("Duracion", 10)
				.put("Observaciones", "").put("Validada", 0));
		// The pull to refresh must reload from the server, which makes the new task appear as the
		// fifth row (index 4).
		c.tirar("swiperefresh");
		c.esperar();
		assertEquals("20:05 LLAMADA DE SEGUIMIENTO 10 PABLO NAVARRO ORTIZ", filasDia(c).get(4));
	}

	@Test
	public void editarHoraMinutosYDuracionEnElDiaElegido() throws Exception {
		Conductor c = abrirHoy();
		c.elemento("list_tareas", 0);
		// The hour field shows two digits, "09" for the 09:00 task.
		assertEquals("09", ((TextView) c.vista("txt_val_CampoHora")).getText().toString());
		c.escribir("txt_val_CampoHora", "07");
		c.escribir("txt_val_CampoMinutos", "05");
		c.escribir("txt_val_CampoDuracion", "50");
		c.pulsar("btn_aceptar_edit_tarea");
		c.esperar();
		// 07:05 is still the earliest time, so the edited task remains at index 0.
		assertEquals("07:05 LLAMADA DE SEGUIMIENTO 50 JAVIER MARTÍN DÍAZ", filasDia(c).get(0));
	}

	/** Con dos tareas abiertas en el día elegido, aceptar en la primera guarda los valores de esa. */
	@Test
	public void conDosTareasAbiertasAceptarGuardaLosValoresDeLaSuya() throws Exception {
		Conductor c = abrirHoy();
		c.elemento("list_tareas", 0); // Javier, 09:00
		c.elemento("list_tareas", 2); // María, 10:30 (la fila 1 es la ficha de Javier)
		c.escribir("txt_val_CampoHora", "07"); // el primer campo visible es el de Javier
		c.pulsar("btn_aceptar_edit_tarea#0");
		c.esperar();
		assertEquals("07:00 LLAMADA DE SEGUIMIENTO 15 JAVIER MARTÍN DÍAZ", filasDia(c).get(0));
		// María's task (IdAsignada 2) keeps hour 10 on the server, so accepting Javier's form did
		// not take values from the other open form.
		assertEquals(10, ServidorWS.estado.buscar("tareas", "IdAsignada", 2).getInt("h"));
	}

	@Test
	public void cancelarLaEdicionCierraLaTarea() throws Exception {
		Conductor c = abrirHoy();
		c.elemento("list_tareas", 0);
		ExpandableListView lista = c.vista("list_tareas");
		// Selecting a row expands its group; cancelling must collapse it again.
		assertTrue(lista.isGroupExpanded(0));
		c.pulsar("btn_cancelar_tarea");
		assertFalse(lista.isGroupExpanded(0));
	}

	@Test
	public void eliminarEnElDiaElegido() throws Exception {
		Conductor c = abrirHoy();
		// Row 3 is the 17:15 task; tapping its delete area opens a confirmation, which btn_aceptar
		// accepts after c.sincronizar.
		filaDia(c, 3).findViewById(R.id.contenedor_Eliminar).performClick();
		c.sincronizar();
		c.pulsar("btn_aceptar");
		c.esperar();
		assertEquals(HOY.subList(0, 3), filasDia(c));
		// That row is IdAsignada 4 on the server, and it must be gone there, not only from the
		// list.
		assertNull(ServidorWS.estado.buscar("tareas", "IdAsignada", 4));
	}

	@Test
	public void validarEnElDiaElegidoSeVeHechaEnLaPestanaDia() throws Exception {
		Conductor c = abrirHoy();
		// Tapping the pending area of row 0 leads to btn_validar_tarea, which marks the 09:00 task
		// as done.
		filaDia(c, 0).findViewById(R.id.contenedor_tarea_pendiente).performClick();
		c.sincronizar();
		c.pulsar("btn_validar_tarea");
		c.esperar();
		assertEquals(HOY.get(0) + " hecha", filasDia(c).get(0));

		c.pulsar("home"); // arriba cierra el día elegido
		c.esperar();
		c.pulsar("btn_TabDia");
		c.esperar();
		// The Dia tab shows the same "hecha" mark, so the validation reached stored data and not
		// just this list.
		assertEquals(HOY.get(0) + " hecha", filasDia(c).get(0));
	}

	@Test
	public void unaTareaDeRutinaAbreLasRutinasDelSocio() throws Exception {
		Conductor c = abrirHoy();
		// Row 1 is the routine review; its pending area starts the member's routines screen
		// instead of validation.
		filaDia(c, 1).findViewById(R.id.contenedor_tarea_pendiente).performClick();
		// peekNextStartedActivity reads the started intent without running that activity.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(Contenedor_ListadoObjSocio_ListRutinasPlantillas.class.getName(), i.getComponent().getClassName());
		// The member id goes as the string "1", while ValDefault goes as an int.
		assertEquals("1", i.getStringExtra("Id"));
		assertEquals(1, i.getIntExtra("ValDefault", 0));
	}
}
