package com.Zaltalin.TgTablet.Tareas;

import org.json.JSONException;
import org.json.JSONObject;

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

	/** Un socio de la búsqueda de tareas: id, nombre y apellidos (claves "Id", "Nombre", "Apellidos"). */
	public static class ModelUsuarios {
		private int id;
		private String txtNombre;
		private String txtApellidos;

		public ModelUsuarios(JSONObject jsonObj) throws JSONException {
			this.id = jsonObj.getInt("Id");
			this.txtNombre = jsonObj.getString("Nombre");
			this.txtApellidos = jsonObj.getString("Apellidos");
		}

		public int getId() {
			return id;
		}

		public String getTxtNombre() {
			return txtNombre;
		}

		public String getTxtApellidos() {
			return txtApellidos;
		}
	}
}
