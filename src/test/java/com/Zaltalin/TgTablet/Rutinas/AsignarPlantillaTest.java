/*
 * Robolectric tests for giving a routine template to members. The template can be assigned from
 * the member selector reached through the Rutinas list, or straight from one member's routines.
 * Results are checked in the server's "rutinas" table and in the selector's static items list. The
 * tests cover listing and searching members, paging as the list scrolls, and checks kept across
 * searches. They start from MainActivityTest.entrarEnCentro or EntrenoSocioTest.rutinasDe.
 */
package com.Zaltalin.TgTablet.Rutinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Conductor;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.MainActivityTest;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.EntrenoSocioTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servidorws.ServidorWS;

@RunWith(RobolectricTestRunner.class)
public class AsignarPlantillaTest {

	/** Abre el selector de socios desde la pestaña asignar de la plantilla n del listado de Rutinas. */
	private static Conductor abrirSelector(Conductor c, int n) throws Exception {
		c.elemento("list_trainingymmenu", MainActivity.RUTINAS);
		c.esperar();
		pulsarAsignar(c, n);
		assertTrue(c.actividad() instanceof ActivityAsignarRutinaPlantillaSocio);
		return c;
	}

	private static void pulsarAsignar(Conductor c, int n) throws Exception {
		c.pulsar("contenedor_btn_asignar_rutina_socio#" + n);
		c.esperar();
	}

	private static List<String> socios(Conductor c) {
		List<String> n = new ArrayList<String>();
		// Reads the selector activity's static items, the members listed right now and in their
		// shown order.
		for (Object o : ActivityAsignarRutinaPlantillaSocio.items) {
			n.add(((Model_AsignarSocio) o).getNombre());
		}
		return n;
	}

	/** Las rutinas de ese socio en el servidor, por nombre. */
	private static List<String> rutinasDe(int idSocio) throws Exception {
		List<String> n = new ArrayList<String>();
		JSONArray t = ServidorWS.estado.tabla("rutinas");
		for (int i = 0; i < t.length(); i++) {
			// Keeps the routines whose IdSocio matches and returns their Descripcion values in
			// table order.
			if (t.getJSONObject(i).getInt("IdSocio") == idSocio) {
				n.add(t.getJSONObject(i).getString("Descripcion"));
			}
		}
		return n;
	}

	@Test
	public void elSelectorMuestraLosSociosDeAltaYBuscaEnElServidor() throws Exception {
		Conductor c = abrirSelector(MainActivityTest.entrarEnCentro(0), 1);
		// The members are listed in name order, not by id: María is 1, Javier 2, Lucía 3 and
		// Carlos 4.
		assertEquals(Arrays.asList("CARLOS", "JAVIER", "LUCÍA", "MARÍA"), socios(c));
		c.escribir("edit_BuscarSociosAlta", "lópez");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // la búsqueda espera 300 ms a que se deje de escribir
		c.esperar();
		assertEquals(Arrays.asList("MARÍA"), socios(c));
	}

	@Test
	public void alLlegarAlFinalPideVeinticuatroSociosMas() throws Exception {
		Conductor c = MainActivityTest.entrarEnCentro(0);
		JSONArray t = ServidorWS.estado.tabla("socios");
		// Adds 34 copies of the first member with ids 7 to 40, so the server has more than one
		// page.
		for (int id = 7; id <= 40; id++) {
			t.put(new JSONObject(t.getJSONObject(0).toString()).put("Id", id).put("Nombre", "Socio" + id).put("NumeroSocio", "10" + id));
		}
		abrirSelector(c, 1);
		ListView lista = c.vista("list_socios_alta_asignar_plantilla");
		// The first page gives 25 rows; scrolling to the end must bring the count to 38.
		assertEquals(25, lista.getCount());
		lista.setSelection(24);
		c.sincronizar();
		// Reads AbsListView's private scroll listener to hand it the idle state after
		// setSelection(24) moves to the last row.
		Field oyente = AbsListView.class.getDeclaredField("mOnScrollListener");
		oyente.setAccessible(true);
		((AbsListView.OnScrollListener) oyente.get(lista)).onScrollStateChanged(lista, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		c.esperar();
		assertEquals(38, lista.getCount());
	}

	@Test
	public void asignarDaLaPlantillaALosDosSociosMarcadosYCierra() throws Exception {
		Conductor c = abrirSelector(MainActivityTest.entrarEnCentro(0), 1);
		// Snapshots taken before assigning. Javier must gain the template and Carlos, who was not
		// checked, must stay the same.
		List<String> javier = rutinasDe(2), carlos = rutinasDe(4);
		c.pulsar("checkBox_asignar_socios#1"); // Javier (2)
		c.pulsar("checkBox_asignar_socios#2"); // Lucía (3)
		c.pulsar("btn_asignar_socios");
		c.esperar();
		assertTrue(c.actividad() instanceof MainActivity);
		// The template is stored as "Quema grasa" and listed in upper case as "QUEMA GRASA".
		javier.add("Quema grasa");
		assertEquals(javier, rutinasDe(2));
		assertEquals(carlos, rutinasDe(4));
		// Lucía la tiene en sus rutinas: Socios, su fila, Entreno
		c.elemento("list_trainingymmenu", MainActivity.SOCIOS);
		c.pausa(300);
		c.elemento("list_socios", 2); // LUCÍA
		c.pulsar("btn_entreno");
		c.esperar();
		AdapterView<?> lista = c.vista("list_rutinas_socio");
		List<String> nombres = new ArrayList<String>();
		// Reads only the rows that are laid out.
		for (int i = 0; i < lista.getChildCount(); i++) {
			nombres.add(((TextView) lista.getChildAt(i).findViewById(R.id.txt_nombre_plantilla)).getText().toString());
		}
		assertTrue(nombres.contains("QUEMA GRASA"));
	}

	/** Un socio marcado antes de buscar sigue marcado en el resultado y recibe la plantilla. */
	@Test
	public void unSocioMarcadoSigueMarcadoTrasBuscarloYSeLeAsigna() throws Exception {
		Conductor c = abrirSelector(MainActivityTest.entrarEnCentro(0), 1);
		List<String> maria = rutinasDe(1);
		// Checked before searching, María (row 3) is the only result afterwards and must still
		// receive the template.
		c.pulsar("checkBox_asignar_socios#3"); // María (1)
		c.escribir("edit_BuscarSociosAlta", "lópez");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		c.esperar();
		assertEquals(Arrays.asList("MARÍA"), socios(c));
		c.pulsar("btn_asignar_socios");
		c.esperar();
		maria.add("Quema grasa");
		assertEquals(maria, rutinasDe(1));
	}

	/** Un socio desmarcado en el resultado de una búsqueda sigue desmarcado al vaciarla y no la recibe. */
	@Test
	public void unSocioDesmarcadoTrasBuscarloNoRecibeLaPlantilla() throws Exception {
		Conductor c = abrirSelector(MainActivityTest.entrarEnCentro(0), 1);
		List<String> maria = rutinasDe(1);
		c.pulsar("checkBox_asignar_socios#3"); // María (1)
		c.escribir("edit_BuscarSociosAlta", "lópez");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		c.esperar();
		// After the search María is row 0, so this unchecks her. Her routines must stay as they
		// were.
		c.pulsar("checkBox_asignar_socios#0");
		c.escribir("edit_BuscarSociosAlta", "");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		c.esperar();
		c.pulsar("btn_asignar_socios");
		c.esperar();
		assertEquals(maria, rutinasDe(1));
	}

	@Test
	public void desdeElSocioAsignaDirectamenteYCierra() throws Exception {
		// Opens the routines of member 4, Carlos. Assigning from there gives the template to him
		// directly, with no selector.
		Conductor c = EntrenoSocioTest.rutinasDe("4");
		c.pulsar("btn_AsignarPlantilla");
		c.esperar();
		List<String> carlos = rutinasDe(4);
		// Template row 3 is "Volumen".
		pulsarAsignar(c, 3);
		carlos.add("Volumen");
		assertEquals(carlos, rutinasDe(4));
		// de vuelta en las rutinas de Carlos, con la nueva
		assertTrue(c.actividad() instanceof Contenedor_ListadoObjSocio_ListRutinasPlantillas);
		assertTrue(c.vistaConTexto("VOLUMEN") != null);
	}

	@Test
	public void sinIdDeSocioLaPestanaAsignarAbreElSelector() throws Exception {
		// como la abre Crear plantilla del editor: ValOrigen 1 y sin Id
		Conductor c = MainActivityTest.entrarEnCentro(0);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Contenedor_ListadoObjSocio_ListRutinasPlantillas.class);
		// With ValOrigen 1 and no member Id, assigning template 0 opens the selector, which
		// receives IdRutina "11".
		c.abrir(i.putExtra("ValOrigen", 1));
		c.esperar();
		pulsarAsignar(c, 0);
		assertTrue(c.actividad() instanceof ActivityAsignarRutinaPlantillaSocio);
		assertEquals("11", c.actividad().getIntent().getStringExtra("IdRutina"));
	}
}
