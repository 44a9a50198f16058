package com.Zaltalin.TgTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * La orden de arranque (ver README): servidor de pruebas y app en una pantalla de tableta
 * apaisada, con los pasos del fichero -Dpasos=FICHERO, uno por línea:
 * type ID TEXTO | click ID-o-texto | item ID-LISTA N | back | wait | shot FICHERO.png
 * Tras cada paso imprime la actividad de arriba y las vistas visibles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Conductor c = Conductor.arrancar();
		c.esperar();
		System.out.println(c.describir());
		String fichero = System.getProperty("pasos", "");
		List<String> pasos = fichero.isEmpty() ? Collections.<String>emptyList()
				: Files.readAllLines(Paths.get(fichero), StandardCharsets.UTF_8);
		for (String linea : pasos) {
			linea = linea.trim();
			if (linea.isEmpty() || linea.startsWith("#")) {
				continue;
			}
			String[] p = linea.split("\\s+", 3);
			System.out.println("> " + linea);
			switch (p[0]) {
			case "type":
				c.escribir(p[1], p.length > 2 ? p[2] : "");
				break;
			case "click":
				c.pulsar(linea.substring(linea.indexOf(' ') + 1).trim());
				break;
			case "item":
				c.elemento(p[1], Integer.parseInt(p[2]));
				break;
			case "back":
				c.atras();
				break;
			case "wait":
				c.esperar();
				break;
			case "shot":
				c.captura(p[1]);
				break;
			default:
				throw new IllegalArgumentException("paso desconocido: " + linea);
			}
			System.out.println(c.describir());
		}
	}
}
