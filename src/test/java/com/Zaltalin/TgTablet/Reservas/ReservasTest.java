/*
 * Robolectric tests for bookings: the weekly grid of sessions, and the booking screens with and
 * without seats. They run against the in-process ServidorWS, whose tables are read through
 * ServidorWS.estado to check what was stored. Every test starts from abrirReservas. The helpers
 * build on each other: elegirSocio types letters and takes the first suggestion, then
 * reservarPuesto or reservarSinPuesto adds the steps that send the booking.
 */
package com.Zaltalin.TgTablet.Reservas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.twotoasters.jazzylistview.JazzyGridView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class ReservasTest {

	// ana en Gimnasio Centro, menú Reservas. Filas tras la cabecera: 09:00 Spinning con puestos (lunes y
	// miércoles, aforo 12), 10:30 Yoga sin puestos (martes, aforo 2), 18:00 Pilates sin puestos (jueves)
	private Conductor abrirReservas() throws Exception {
		// Same login as MainActivityTest.entrarEnCentro(0), then the Reservas menu item.
		Conductor c = Conductor.arrancar();
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		c.elemento("list_centros", 0);
		c.esperar();
		c.elemento("list_trainingymmenu", MainActivity.RESERVAS);
		c.esperar();
		return c;
	}

	/**
	 * Child 0 of the grid is the header, so session rows start at 1. Only children that are
	 * currently laid out can be reached this way.
	 */
	private View celda(Conductor c, int fila, int id) {
		JazzyGridView rejilla = c.vista("list_actividades_reservas");
		return rejilla.getChildAt(fila).findViewById(id);
	}

	private String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	private void abrirSesion(Conductor c, int fila, int idContenedor) throws Exception {
		celda(c, fila, idContenedor).performClick();
		c.esperar();
	}

	private void elegirSocio(Conductor c, String letras) throws Exception {
		c.escribir("edit_completar_usuario", letras);
		c.esperar();
		// Takes the first autocomplete suggestion. Suggestions need at least three letters, since
		// with "ma" the field has no adapter.
		c.elemento("edit_completar_usuario", 0);
		c.esperar();
	}

	private void reservarPuesto(Conductor c, String letras, int puesto) throws Exception {
		elegirSocio(c, letras);
		c.pulsar("btn_entreno");
		// Seats are numbered from 1 but grid positions from 0, so seat 3 is position 2.
		c.elemento("gridview", puesto - 1);
		c.pulsar("btn_validar_reserva");
		c.esperar();
	}

	private void reservarSinPuesto(Conductor c, String letras) throws Exception {
		elegirSocio(c, letras);
		c.pulsar("btn_reservar");
		c.esperar();
	}

	private ListView reservas(Conductor c) {
		return c.vista("list_reservas");
	}

	private int fondoPuesto(Conductor c, int puesto) {
		GridView puestos = c.vista("gridview");
		// Gives the drawable resource the seat's background was created from. Gris_claro marks a
		// taken seat and gris a free one.
		return shadowOf(puestos.getChildAt(puesto - 1).findViewById(R.id.contenedor).getBackground()).getCreatedFromResId();
	}

	@Test
	public void elMenuReservasMuestraLasSesionesConSusPlazasYFiltraPorActividad() throws Exception {
		Conductor c = abrirReservas();
		JazzyGridView rejilla = c.vista("list_actividades_reservas");
		// Four rows: the header plus the three sessions.
		assertEquals(4, rejilla.getAdapter().getCount());
		assertEquals("09:00", texto(rejilla.getChildAt(1), R.id.txt_hora_tabdia));
		assertEquals("SPINNING", texto(rejilla.getChildAt(1), R.id.txt_tarea_lun));
		assertEquals("Plazas 0/12", texto(rejilla.getChildAt(1), R.id.txt_plazas_lun));
		assertEquals(Color.parseColor("#e00034"), ((ColorDrawable) celda(c, 1, R.id.contenedor_Lunes).getBackground()).getColor());
		assertEquals("YOGA", texto(rejilla.getChildAt(2), R.id.txt_tarea_mar));
		assertEquals(Color.parseColor("#659FCB"), ((ColorDrawable) celda(c, 2, R.id.contenedor_Martes).getBackground()).getColor());

		c.escribir("edit_BuscarClases_Reservas", "yo");
		// Filtering with "yo" leaves the header and the Yoga row.
		assertEquals(2, rejilla.getAdapter().getCount());
		assertEquals("YOGA", texto(rejilla.getChildAt(1), R.id.txt_tarea_mar));
	}

	@Test
	public void reservarUnPuestoParaUnSocioBuscadoPorTresLetrasSubeLasPlazas() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 1, R.id.contenedor_Lunes);
		assertTrue(c.actividad() instanceof Vista_ReservarActividad_ConPuestos);
		assertEquals("SPINNING", ((TextView) c.vista("txt_cabecera_actividad")).getText().toString());
		assertEquals("09:00:00", ((TextView) c.vista("edit_hora")).getText().toString());
		assertEquals("Ana Ruiz Gómez", ((TextView) c.vista("edit_empleado")).getText().toString());
		// The reservations list starts with one row, its header, before any booking.
		assertEquals(1, reservas(c).getAdapter().getCount());

		c.escribir("edit_completar_usuario", "ma");
		c.esperar();
		assertEquals(null, ((AutoCompleteTextView) c.vista("edit_completar_usuario")).getAdapter());
		reservarPuesto(c, "mar", 3);
		assertEquals("María", ((TextView) c.vista("edit_completar_usuario")).getText().toString());
		assertEquals(2, reservas(c).getAdapter().getCount());
		View fila = reservas(c).getChildAt(1);
		assertEquals("MARÍA", texto(fila, R.id.txt_valNombre));
		assertEquals("3", texto(fila, R.id.txt_valPuesto));
		assertEquals("TG TABLET", texto(fila, R.id.txt_valDispositivo));

		c.atras();
		c.esperar();
		// Going back to the grid shows the new booking in the count, 0/12 becoming 1/12.
		assertEquals("Plazas 1/12", ((TextView) celda(c, 1, R.id.txt_plazas_lun)).getText().toString());
	}

	@Test
	public void reservarSinPuestoApuntaAlSocio() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 2, R.id.contenedor_Martes);
		assertTrue(c.actividad() instanceof Vista_ReservarActividad_SinPuestos);
		assertEquals("YOGA", ((TextView) c.vista("txt_cabecera_actividad")).getText().toString());
		c.pulsar("edit_fecha_dia");
		c.escribir("dpStartDate", "2026-03-05");
		c.pulsar("btn_validar_fecha");
		// The date is typed in ISO form and shown as day, month and year separated by " / ". The
		// day has no leading zero; the month keeps its zero.
		assertEquals("5 / 03 / 2026", ((TextView) c.vista("edit_fecha_dia")).getText().toString());
		c.pulsar("edit_hora");
		c.escribir("timePicker_HoraIni", "11");
		c.pulsar("btn_validar_fecha");
		assertEquals("11:00:00", ((TextView) c.vista("edit_hora")).getText().toString());
		reservarSinPuesto(c, "car");
		assertEquals(2, reservas(c).getAdapter().getCount());
		assertEquals("CARLOS", texto(reservas(c).getChildAt(1), R.id.txt_valNombre));
		// A booking without seats leaves the seat column empty.
		assertEquals("", texto(reservas(c).getChildAt(1), R.id.txt_valPuesto));
	}

	/** Tras elegir un socio, cambiar el nombre escrito y reservar no apunta al socio elegido. */
	@Test
	public void cambiarElNombreTrasElegirUnSocioNoReservaAlElegido() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 2, R.id.contenedor_Martes);
		elegirSocio(c, "car");
		c.escribir("edit_completar_usuario", "jav");
		c.esperar();
		c.pulsar("btn_reservar");
		c.esperar();
		// Retyping the name after choosing drops the chosen member. The server table stays empty
		// and the list keeps only its header.
		assertEquals(0, ServidorWS.estado.tabla("reservas").length());
		assertEquals(1, reservas(c).getAdapter().getCount());
	}

	/** Con puestos, un nombre cambiado tras elegir un socio pide un socio válido y no abre los puestos. */
	@Test
	public void conPuestosUnNombreCambiadoTrasElegirPideUnSocioValido() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 1, R.id.contenedor_Lunes);
		elegirSocio(c, "mar");
		c.escribir("edit_completar_usuario", "jav");
		c.esperar();
		c.pulsar("btn_entreno");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_insertar_usuario_valido), ShadowToast.getTextOfLatestToast());
		// No seat grid means the seat screen was never opened.
		assertNull(c.vista("gridview"));
		assertEquals(0, ServidorWS.estado.tabla("reservas").length());
	}

	@Test
	public void unaSesionCompletaRechazaOtraReserva() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 2, R.id.contenedor_Martes);
		// Yoga has room for 2, so the third booking ("luc") is refused with the 402 message. The
		// server keeps 2 and the list shows the header plus 2.
		reservarSinPuesto(c, "car");
		reservarSinPuesto(c, "jav");
		reservarSinPuesto(c, "luc");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception_402), ShadowToast.getTextOfLatestToast());
		assertEquals(3, reservas(c).getAdapter().getCount());
		assertEquals(2, ServidorWS.estado.tabla("reservas").length());
	}

	@Test
	public void unPuestoOcupadoSeMuestraOcupadoYSeRechaza() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 1, R.id.contenedor_Lunes);
		reservarPuesto(c, "mar", 3);
		// A second booking on seat 3 is refused with the 403 message, leaving the header plus
		// María.
		reservarPuesto(c, "jav", 3);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_exception_403), ShadowToast.getTextOfLatestToast());
		assertEquals(2, reservas(c).getAdapter().getCount());

		c.pulsar("btn_entreno");
		// 12 seats, matching the session's capacity of 12.
		assertEquals(12, ((GridView) c.vista("gridview")).getAdapter().getCount());
		assertEquals(R.drawable.selector_esquinas_redondas_gris_claro, fondoPuesto(c, 3));
		assertEquals(R.drawable.selector_esquinas_redondas_gris, fondoPuesto(c, 4));
	}

	@Test
	public void confirmarUnaReservaLaValidaConElMonitorElegido() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 1, R.id.contenedor_Lunes);
		reservarPuesto(c, "mar", 3);
		// Spinner row 1 picks the monitor whose id, 8, is then stored on the booking.
		c.elemento("spinner_FiltroEmpleados", 1);
		c.pulsar("btn_confirmar_reserva");
		c.esperar();
		assertEquals(View.VISIBLE, reservas(c).getChildAt(1).findViewById(R.id.img_check_validada).getVisibility());
		assertEquals(View.GONE, reservas(c).getChildAt(1).findViewById(R.id.btn_confirmar_reserva).getVisibility());
		JSONArray guardadas = ServidorWS.estado.tabla("reservas");
		// The stored validation date must no longer read as the text "null".
		assertNotEquals("null", guardadas.getJSONObject(0).getString("fechaValidacion"));
		assertEquals("8", guardadas.getJSONObject(0).getString("idMonitorProgramacion"));
	}

	@Test
	public void cancelarUnaReservaLiberaSuPuestoYBajaLasPlazas() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 1, R.id.contenedor_Lunes);
		reservarPuesto(c, "mar", 3);
		// Height before cancelling; the list's height follows its rows, so losing one must shrink
		// it.
		int altoConReserva = reservas(c).getLayoutParams().height;
		c.pulsar("contenedor_Cancelar");
		c.esperar();
		assertEquals(1, reservas(c).getAdapter().getCount());
		assertTrue(reservas(c).getLayoutParams().height < altoConReserva);
		assertEquals(0, ServidorWS.estado.tabla("reservas").length());
		c.pulsar("btn_entreno");
		assertEquals(R.drawable.selector_esquinas_redondas_gris, fondoPuesto(c, 3));
		// Closes the seat picker before going back, after it shows seat 3 free again.
		c.pulsar("btn_cancelar_reserva");

		c.atras();
		c.esperar();
		assertEquals("Plazas 0/12", ((TextView) celda(c, 1, R.id.txt_plazas_lun)).getText().toString());
	}

	@Test
	public void buscarEnLasReservasPorNombreDejaLaCabeceraYLasQueCoinciden() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 2, R.id.contenedor_Martes);
		reservarSinPuesto(c, "car");
		reservarSinPuesto(c, "jav");
		c.escribir("edit_BuscarClases_Reservas", "jav");
		assertEquals(2, reservas(c).getAdapter().getCount());
		// Row views are built straight from the adapter. Row 0 is the header with the column
		// titles, and the filter keeps it.
		View cabecera = reservas(c).getAdapter().getView(0, null, reservas(c));
		assertEquals("NOMBRE", texto(cabecera, R.id.txt_Nombre));
		assertEquals("JAVIER", texto(reservas(c).getAdapter().getView(1, null, reservas(c)), R.id.txt_valNombre));
	}

	/** Un domingo pertenece a la semana que termina en él (del lunes 14 al domingo 20). */
	@Test
	public void unDomingoDaLaSemanaQueTerminaEnEl() throws Exception {
		// Day, month and year go in as strings. Seven yyyy-MM-dd dates come back, with index 0 the
		// Monday and index 6 the Sunday.
		String[] dias = Funciones.filtrarSemanaDia("20", "12", "2026");
		assertEquals("2026-12-14", dias[0]);
		assertEquals("2026-12-20", dias[6]);
	}

	@Test
	public void arribaYAtrasCierranLasPantallasDeReserva() throws Exception {
		Conductor c = abrirReservas();
		abrirSesion(c, 1, R.id.contenedor_Lunes);
		// "home" is the action bar's up button. Both up and back must return to MainActivity from
		// either booking screen.
		c.pulsar("home");
		assertTrue(c.actividad() instanceof MainActivity);
		abrirSesion(c, 2, R.id.contenedor_Martes);
		c.atras();
		assertTrue(c.actividad() instanceof MainActivity);
	}
}
