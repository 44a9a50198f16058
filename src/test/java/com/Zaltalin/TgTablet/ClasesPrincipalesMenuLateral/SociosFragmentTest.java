/*
 * Covers the Socios section, which the main screen opens first after a centre is chosen. It has
 * three tabs (alta, baja, potenciales) over list_socios and list_socios_baja, plus a search box, a
 * card reader dialog and an expandable member sheet. entrar logs in as ana and waits a further 300
 * ms. nombres reads names from the adapter's groups, and fila finds a row among the laid-out
 * children. Tests change rows in ServidorWS.estado through socio(id) and then refresh, or edit a
 * sheet and check the server row afterwards. The paging test adds 100 members and fires the list's
 * scroll listener by reflection.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios.Model_ListadoSocios;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class SociosFragmentTest {

	// Ana entra en su primer centro: la pantalla principal abre Socios con la pestaña de alta
	public static Conductor entrar() throws Exception {
		return entrar(Conductor.arrancar());
	}

	/**
	 * Takes a Conductor that is already running so a test can edit server rows before the first
	 * list load.
	 */
	public static Conductor entrar(Conductor c) throws Exception {
		c.escribir("editText_Email", "ana");
		c.escribir("editText_Contrasena", "1234");
		c.pulsar("btn_Entrar_Login");
		c.esperar();
		c.elemento("list_centros", 0);
		c.esperar();
		c.pausa(300); // el buscador vaciado al abrir la pestaña vuelve a pedir la lista
		return c;
	}

	public static List<String> nombres(Conductor c, String lista) {
		ExpandableListView l = c.vista(lista);
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < l.getExpandableListAdapter().getGroupCount(); i++) {
			// Reads groups from the adapter, so members scrolled out of view are listed as well.
			r.add(((Model_ListadoSocios) l.getExpandableListAdapter().getGroup(i)).getNombreSocio());
		}
		return r;
	}

	// La fila mostrada de ese socio
	static View fila(Conductor c, String lista, String nombre) {
		ExpandableListView l = c.vista(lista);
		// Only children that are laid out are searched, so a row off screen is reported as missing
		// along with the full name list.
		for (int i = 0; i < l.getChildCount(); i++) {
			TextView t = (TextView) l.getChildAt(i).findViewById(R.id.txt_nombre_socio);
			// Children without txt_nombre_socio are skipped by the null check.
			if (t != null && nombre.equals(t.getText().toString())) {
				return l.getChildAt(i);
			}
		}
		throw new AssertionError(nombre + " no está en " + nombres(c, lista));
	}

	static JSONObject socio(int id) {
		// Returns the row held in the server table, so put on it changes what the next request
		// returns.
		return ServidorWS.estado.buscar("socios", "Id", id);
	}

	@Test
	public void laPestanaDeAltaListaLosSociosActivos() throws Exception {
		Conductor c = entrar();
		assertTrue(((RadioButton) c.vista("button_alta")).isChecked());
		assertEquals(Arrays.asList("CARLOS", "JAVIER", "LUCÍA", "MARÍA"), nombres(c, "list_socios"));
		assertEquals(View.VISIBLE, fila(c, "list_socios", "JAVIER").findViewById(R.id.contenedor_pulsador_baja).getVisibility());
		assertEquals(View.VISIBLE, c.vista("btn_NuevoSocio").getVisibility());
		socio(5).put("TipoSocio", 0); // otro puesto ha dado de alta a Elena
		c.tirar("swiperefresh");
		c.esperar();
		// Elena joins the list in alphabetical position.
		assertEquals(Arrays.asList("CARLOS", "ELENA", "JAVIER", "LUCÍA", "MARÍA"), nombres(c, "list_socios"));
	}

	/** Un socio con un código de color desconocido tiene su fila, y las de después abren la ficha de su socio. */
	@Test
	public void unColorDesconocidoNoDescuadraLasFichas() throws Exception {
		Conductor c = entrar();
		socio(2).put("ColorDia", "fondoazul"); // Javier
		c.tirar("swiperefresh");
		c.esperar();
		assertEquals(Arrays.asList("CARLOS", "JAVIER", "LUCÍA", "MARÍA"), nombres(c, "list_socios"));
		// LUCÍA is tapped by her index, and the sheet that opens must show her email as its hint,
		// so the rows after Javier's are not shifted.
		c.elemento("list_socios", nombres(c, "list_socios").indexOf("LUCÍA"));
		assertEquals("lucia@correo.example", ((EditText) c.vista("txt_val_email")).getHint().toString());
	}

	@Test
	public void laPestanaDeBajaListaLosDadosDeBajaSinFicha() throws Exception {
		Conductor c = entrar();
		c.pulsar("button_baja");
		c.esperar();
		assertEquals(Arrays.asList("PABLO"), nombres(c, "list_socios_baja"));
		assertEquals(View.VISIBLE, fila(c, "list_socios_baja", "PABLO").findViewById(R.id.contenedor_pulsador_alta).getVisibility());
		c.elemento("list_socios_baja", 0);
		// Tapping a dropped member leaves the group collapsed, with no sheet opened.
		assertFalse(((ExpandableListView) c.vista("list_socios_baja")).isGroupExpanded(0));
	}

	@Test
	public void laPestanaDePotencialesListaLosPotenciales() throws Exception {
		Conductor c = entrar();
		c.pulsar("button_potenciales");
		c.esperar();
		assertEquals(Arrays.asList("ELENA"), nombres(c, "list_socios_baja"));
	}

	@Test
	public void buscarPorNombreConsultaAlServidorYVaciarDevuelveTodos() throws Exception {
		Conductor c = entrar();
		// The search is sent to the server; the 300 ms pause lets it be answered before the list
		// is read.
		c.escribir("edit_BuscarSocios", "mart");
		c.pausa(300);
		assertEquals(Arrays.asList("JAVIER"), nombres(c, "list_socios"));
		c.escribir("edit_BuscarSocios", "");
		c.pausa(300);
		// An empty search brings back all 4 active members.
		assertEquals(4, nombres(c, "list_socios").size());
	}

	@Test
	public void elLectorDeTarjetaEncuentraAlSocio() throws Exception {
		Conductor c = entrar();
		ModalCargandoGenerico.pd = null; // como al recrear la app en la pantalla principal, sin pasar por el login
		c.pulsar("contenedor_btn_lector_tarjeta");
		c.escribir("edit_lector_tarjeta", "A1B2C3");
		// intro submits the reader field, which starts the card lookup.
		c.intro("edit_lector_tarjeta");
		c.esperar();
		assertEquals(Arrays.asList("MARÍA"), nombres(c, "list_socios"));
		// una tarjeta que no es de nadie no deja a María en la lista
		c.pulsar("contenedor_btn_lector_tarjeta");
		c.escribir("edit_lector_tarjeta", "ZZ9999");
		c.intro("edit_lector_tarjeta");
		c.esperar();
		// A card that belongs to no one empties the list.
		assertEquals(0, nombres(c, "list_socios").size());
		// vaciar el lector vuelve a mostrar a todos
		c.pulsar("contenedor_btn_lector_tarjeta");
		c.escribir("edit_lector_tarjeta", "");
		c.intro("edit_lector_tarjeta");
		c.esperar();
		// fila throws when CARLOS is not laid out, so this line is the assertion.
		fila(c, "list_socios", "CARLOS");
	}

	@Test
	public void darDeBajaPasaAlSocioALaPestanaDeBaja() throws Exception {
		Conductor c = entrar();
		// Clicks the drop button inside CARLOS's laid-out row.
		fila(c, "list_socios", "CARLOS").findViewById(R.id.contenedor_pulsador_baja).performClick();
		c.esperar();
		assertEquals(Arrays.asList("JAVIER", "LUCÍA", "MARÍA"), nombres(c, "list_socios"));
		c.pulsar("button_baja");
		c.esperar();
		// CARLOS moves to the baja tab and is sorted before PABLO.
		assertEquals(Arrays.asList("CARLOS", "PABLO"), nombres(c, "list_socios_baja"));
	}

	@Test
	public void readmitirDesdeBajaYDesdePotencialesLosPasaAAlta() throws Exception {
		Conductor c = entrar();
		c.pulsar("button_baja");
		c.esperar();
		// Readmitting removes PABLO from baja, and ELENA is later removed from potenciales the
		// same way.
		fila(c, "list_socios_baja", "PABLO").findViewById(R.id.contenedor_pulsador_alta).performClick();
		c.esperar();
		assertEquals(0, nombres(c, "list_socios_baja").size());
		c.pulsar("button_potenciales");
		c.esperar();
		fila(c, "list_socios_baja", "ELENA").findViewById(R.id.contenedor_pulsador_alta).performClick();
		c.esperar();
		assertEquals(0, nombres(c, "list_socios_baja").size());
		c.pulsar("button_alta");
		c.esperar();
		// Both readmitted members now appear in alphabetical order among the active ones.
		assertEquals(Arrays.asList("CARLOS", "ELENA", "JAVIER", "LUCÍA", "MARÍA", "PABLO"), nombres(c, "list_socios"));
	}

	@Test
	public void editarLaFichaGuardaYSeVeAlRecargar() throws Exception {
		Conductor c = entrar();
		// Index 1 in alta order (CARLOS, JAVIER, LUCÍA, MARÍA) is JAVIER.
		c.elemento("list_socios", 1); // JAVIER
		c.escribir("txt_val_email", "javi.martin@correo.example");
		c.escribir("txt_val_pulsaciones", "52");
		// A height typed with a decimal comma is stored as "1.81".
		c.escribir("txt_val_CampoAltura", "1,81");
		c.pulsar("btn_aceptar_edit_tarea");
		c.esperar();
		assertEquals("52", socio(2).getString("FCR"));
		assertEquals("1.81", socio(2).getString("Altura"));
		ExpandableListView l = c.vista("list_socios");
		// Reopens the sheet only if saving collapsed it, since tapping an open group would close
		// it.
		if (!l.isGroupExpanded(1)) {
			c.elemento("list_socios", 1);
		}
		assertEquals("javi.martin@correo.example", ((EditText) c.vista("txt_val_email")).getHint().toString());
	}

	@Test
	public void conDosFichasAbiertasAceptarGuardaLaSuya() throws Exception {
		Conductor c = entrar();
		c.elemento("list_socios", 1); // JAVIER: nivel 3
		c.elemento("list_socios", 3); // LUCÍA, debajo: nivel 1
		c.pausa(20);
		c.escribir("txt_val_email", "javi.martin@correo.example"); // el primero, el de JAVIER
		// "#0" targets the first accept button, the one in Javier's sheet. Lucía's email must stay
		// untouched.
		c.pulsar("btn_aceptar_edit_tarea#0");
		c.esperar();
		assertEquals("javi.martin@correo.example", socio(2).getString("Email"));
		// Javier keeps level 3, so the values were not taken from the other open sheet.
		assertEquals(3, socio(2).getInt("NivelActividad"));
		assertEquals("lucia@correo.example", socio(3).getString("Email"));
	}

	@Test
	public void guardarSinCambiosConservaNivelPinYObservaciones() throws Exception {
		Conductor c = Conductor.arrancar();
		// The observations are set before login so that the sheet loads them; saving without edits
		// must keep them.
		socio(2).put("Observaciones", "Rodilla operada");
		entrar(c);
		c.elemento("list_socios", 1); // JAVIER: nivel 3, PIN 2222
		c.pausa(20);
		// The activity spinner opens on the id of the stored level, 3.
		assertEquals(3, ((ObjetoSpinner) ((Spinner) c.vista("txt_val_act_fisica")).getSelectedItem()).getId());
		c.pulsar("btn_aceptar_edit_tarea");
		c.esperar();
		assertEquals(3, socio(2).getInt("NivelActividad"));
		assertEquals("2222", socio(2).getString("Pin"));
		assertEquals("Rodilla operada", socio(2).getString("Observaciones"));
	}

	@Test
	public void elApodoDeLaFichaSeMarcaSoloSiLoTieneOtroSocio() throws Exception {
		Conductor c = entrar();
		c.elemento("list_socios", 1);
		// The nick check runs after a 300 ms pause; "lucia" is taken, so the background turns to
		// txt_usuario_repetido.
		c.escribir("txt_val_nick", "lucia");
		c.pausa(300);
		EditText nick = c.vista("txt_val_nick");
		int ocupado = c.actividad().getResources().getColor(R.color.txt_usuario_repetido);
		assertEquals(ocupado, ((ColorDrawable) nick.getBackground()).getColor());
		c.escribir("txt_val_nick", "javier85");
		c.pausa(300);
		// A value not taken by another member brings back color_txt_blanco.
		assertEquals(c.actividad().getResources().getColor(R.color.color_txt_blanco), ((ColorDrawable) nick.getBackground()).getColor());
	}

	@Test
	public void grabarTarjetaYLuegoEncontrarloConElLector() throws Exception {
		Conductor c = entrar();
		// Index 2 in alta order is LUCÍA.
		c.elemento("list_socios", 2); // LUCÍA
		c.pulsar("btn_grabar_tarjeta");
		c.escribir("edit_lector_tarjeta", "TG-0003");
		c.intro("edit_lector_tarjeta");
		c.esperar();
		// The recorded card is stored on member 3, LUCÍA, in the server table.
		assertEquals("TG-0003", socio(3).getString("Tarjeta"));
		c.pulsar("contenedor_btn_lector_tarjeta");
		c.escribir("edit_lector_tarjeta", "TG-0003");
		c.intro("edit_lector_tarjeta");
		c.esperar();
		assertEquals(Arrays.asList("LUCÍA"), nombres(c, "list_socios"));
	}

	@Test
	public void elBotonEntrenoAbreLasRutinasDelSocio() throws Exception {
		Conductor c = entrar();
		c.elemento("list_socios", 1); // JAVIER
		c.vista("btn_entreno").performClick();
		// The started activity is read from Robolectric's record of launched intents.
		Intent i = shadowOf(c.actividad()).getNextStartedActivity();
		assertEquals(Contenedor_ListadoObjSocio_ListRutinasPlantillas.class.getName(), i.getComponent().getClassName());
		// Member id 2 is passed as a string extra, with ValDefault set to 1.
		assertEquals("2", i.getStringExtra("Id"));
		assertEquals(1, i.getIntExtra("ValDefault", 0));
	}

	@Test
	public void alLlegarAlFinalDeLaListaSePidenMasSocios() throws Exception {
		Conductor c = Conductor.arrancar();
		// Adds 100 active members (TipoSocio 0) with ids 100 to 199 before login, more than one
		// page holds.
		for (int i = 0; i < 100; i++) {
			ServidorWS.estado.tabla("socios").put(new JSONObject().put("Id", 100 + i).put("Nombre", "Zoe " + (100 + i))
					.put("Apellidos", "Prueba").put("TipoSocio", 0).put("ColorDia", ""));
		}
		entrar(c);
		// 25 filas al abrir (50 si el buscador vaciado ya volvió a pedir la lista)
		ExpandableListView l = c.vista("list_socios");
		int filas = l.getCount();
		assertTrue(filas == 25 || filas == 50);
		// Selects the last row to bring the list to its end.
		l.setSelection(filas - 1);
		c.pausa(50);
		// The list's scroll listener is taken from AbsListView's private field by reflection and
		// told the list has stopped.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(l)).onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		c.esperar();
		// The request for more adds 24 rows to the count seen before scrolling.
		assertEquals(filas + 24, ((ExpandableListView) c.vista("list_socios")).getCount());
	}
}
