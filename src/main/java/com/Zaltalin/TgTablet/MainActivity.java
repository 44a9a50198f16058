package com.Zaltalin.TgTablet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ClasesFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.Login;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ReservasFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * La pantalla principal que abre ListadoCentros al elegir un centro: menú lateral con las
 * secciones (nav_drawer_items) y la sección elegida en frame_container.
 */
public class MainActivity extends FragmentActivity {

	public static View contenedor_panel_sin_notificaciones;

	// Posiciones de nav_drawer_items / nav_drawer_icons
	public static final int SOCIOS = 0, RUTINAS = 1, TAREAS = 2, ACCESOS = 3, AFOROS = 4, CLASES = 5, RESERVAS = 6, CHAT = 7, SALIR = 8;

	private DrawerLayout drawer_layout;
	private ListView list_trainingymmenu;
	private ArrayList<Integer> secciones;
	private boolean tieneChat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tieneChat = getIntent().getBooleanExtra("TieneChat", false);

		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		list_trainingymmenu = (ListView) findViewById(R.id.list_trainingymmenu);
		cargarMenu();

		if (savedInstanceState == null) {
			displayView(SOCIOS);
		}
	}

	// -->> Entradas del menú: el chat solo si el monitor lo tiene
	private void cargarMenu() {
		String[] titulos = getResources().getStringArray(R.array.nav_drawer_items);
		TypedArray iconos = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		secciones = new ArrayList<Integer>();
		ArrayList<Map<String, Object>> filas = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < titulos.length; i++) {
			if (i == CHAT && !tieneChat) {
				continue;
			}
			secciones.add(i);
			Map<String, Object> fila = new HashMap<String, Object>();
			fila.put("icono", iconos.getResourceId(i, 0));
			fila.put("titulo", titulos[i]);
			filas.add(fila);
		}
		iconos.recycle();

		list_trainingymmenu.setAdapter(new SimpleAdapter(this, filas, R.layout.drawer_list_item,
				new String[] { "icono", "titulo" }, new int[] { R.id.icon, android.R.id.text1 }));
		list_trainingymmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(secciones.get(position));
			}
		});
	}

	// -->> Abre la sección elegida en frame_container
	private void displayView(int seccion) {
		Fragment fragment = null;
		switch (seccion) {
		case CLASES: fragment = new ClasesFragment(); break;
		case RESERVAS: fragment = new ReservasFragment(); break;
		case SALIR:
			salir();
			return;
		default:
			break;
		}
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
			list_trainingymmenu.setItemChecked(secciones.indexOf(seccion), true);
			drawer_layout.closeDrawer(findViewById(R.id.linearLayout));
		}
	}

	// -->> Cierra la sesión y vuelve a Login
	private void salir() {
		SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		prefs.edit().remove("Token").commit();
		Intent intent = new Intent(this, Login.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
