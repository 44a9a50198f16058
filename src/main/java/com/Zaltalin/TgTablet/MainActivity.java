package com.Zaltalin.TgTablet;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * La pantalla principal que abre ListadoCentros al elegir un centro.
 */
public class MainActivity extends FragmentActivity {

	public static View contenedor_panel_sin_notificaciones;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
