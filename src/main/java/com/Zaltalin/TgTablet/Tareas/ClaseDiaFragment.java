package com.Zaltalin.TgTablet.Tareas;

/**
 * Tipos comunes de las pantallas de tareas (y de los desplegables de otras pantallas).
 */
public class ClaseDiaFragment {

	/** Un elemento de desplegable: id y texto; se muestra el texto y se compara solo por id. */
	public static class ObjetoSpinner {
		private int id;
		private String nombre;

		public ObjetoSpinner(int id) {
			this.id = id;
		}

		public ObjetoSpinner(int id, String nombre) {
			this.id = id;
			this.nombre = nombre;
		}

		public int getId() {
			return id;
		}

		public String getNombre() {
			return nombre;
		}

		@Override
		public String toString() {
			return nombre;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof ObjetoSpinner && ((ObjetoSpinner) o).id == id;
		}

		@Override
		public int hashCode() {
			return id;
		}
	}
}
