package com.quickblox.core.helper;

import android.util.Log;

/** Sustituto del SDK del chat: traza de depuración. */
public class Lo {

	public static void g(String mensaje) {
		Log.d("QBVideoChat", mensaje);
	}
}
