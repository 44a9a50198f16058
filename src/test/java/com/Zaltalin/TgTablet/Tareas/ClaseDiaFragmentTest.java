/*
 * Checks that ArrayAdapter.getPosition finds an ObjetoSpinner by its id and ignores its text.
 */
package com.Zaltalin.TgTablet.Tareas;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;

import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClaseDiaFragmentTest {

	// Las pantallas vuelven a elegir el valor guardado con getPosition(new ObjetoSpinner(id[, texto]))
	@Test
	public void elDesplegableEncuentraElValorGuardadoSoloPorSuId() {
		ArrayAdapter<ObjetoSpinner> adapter = new ArrayAdapter<ObjetoSpinner>(RuntimeEnvironment.getApplication(), 0);
		adapter.add(new ObjetoSpinner(7, "ANA"));
		adapter.add(new ObjetoSpinner(8, "LUIS"));
		// getPosition compares with equals, so the id-only object 8 finds index 1, text "otro
		// texto" still finds id 7 at index 0, and id 9 with the text "ANA" finds nothing and gives
		// -1.
		assertEquals(1, adapter.getPosition(new ObjetoSpinner(8)));
		assertEquals(0, adapter.getPosition(new ObjetoSpinner(7, "otro texto")));
		assertEquals(-1, adapter.getPosition(new ObjetoSpinner(9, "ANA")));
	}
}
