package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Sustituto de SwipeMenuListView: un botón del menú de una fila (fondo, ancho en px, icono). */
public class SwipeMenuItem {

	Drawable background;
	int width;
	int icon;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
