package com.Zaltalin.TgTablet.PanelNotificaciones;

/**
 * Una fila del panel de notificaciones: el aviso de acceso de un socio (los extras del
 * broadcast PUSH_MODAL_ACCESO).
 */
public class Model_PanelNotificacion {

	private String nombre, colorDia, hh, mm, foto, dias;

	public Model_PanelNotificacion(String nombre, String colorDia, String hh, String mm, String foto, String dias) {
		this.nombre = nombre;
		this.colorDia = colorDia;
		this.hh = hh;
		this.mm = mm;
		this.foto = foto;
		this.dias = dias;
	}

	public String getNombre() {
		return nombre;
	}

	public String getColorDia() {
		return colorDia;
	}

	public String getHh() {
		return hh;
	}

	public String getMm() {
		return mm;
	}

	public String getFoto() {
		return foto;
	}

	public String getDias() {
		return dias;
	}

	// El mismo aviso (mismo socio a la misma hora) no se repite en el panel
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Model_PanelNotificacion)) {
			return false;
		}
		Model_PanelNotificacion n = (Model_PanelNotificacion) o;
		return String.valueOf(nombre).equals(n.nombre) && String.valueOf(hh).equals(n.hh) && String.valueOf(mm).equals(n.mm);
	}

	@Override
	public int hashCode() {
		return String.valueOf(nombre).hashCode();
	}
}
