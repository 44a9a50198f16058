/*
 * Builds the main screen once a centre is chosen: it restores the chat flag, writes default menu
 * permissions, fills the drawer header and the section list, prepares the empty notifications
 * panel, registers the access receiver and opens the first section. Drawer clicks go through
 * secciones to displayView, which swaps fragments in frame_container or logs out. Access
 * broadcasts fill the panel through its adapter and the shared empty-panel view, so both must
 * exist before the receiver is registered. The chat login starts on every creation and nothing on
 * screen waits for it.
 */
package com.Zaltalin.TgTablet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.Zaltalin.TgTablet.Adapter.Adapter_PanelNotificaciones;
import com.Zaltalin.TgTablet.AdapterMenu.NavHeaderDrawerListAdapter;
import com.Zaltalin.TgTablet.Chat.ActivityConversacion;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.AccesosFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.AforosFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ChatFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ClasesFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.Login;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ModificacionChatFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ReservasFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.RutinasFragment;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.SociosFragment;
import com.Zaltalin.TgTablet.Funciones.CustomModalToastAcceso;
import com.Zaltalin.TgTablet.ModelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgTablet.PanelNotificaciones.Model_PanelNotificacion;
import com.Zaltalin.TgTablet.PermisosMenu.Model_PermisosMenu;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasFragment;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * La pantalla principal que abre ListadoCentros al elegir un centro (o el toque de una
 * notificación push): menú lateral con la cabecera del monitor y las secciones
 * (nav_drawer_items), la sección elegida en frame_container y el panel de notificaciones de
 * accesos, que llena el broadcast PUSH_MODAL_ACCESO.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Static and shared: set in cargarPanelNotificaciones and hidden when the first access notice
	 * arrives.
	 */
	public static View contenedor_panel_sin_notificaciones;

	// Posiciones de nav_drawer_items / nav_drawer_icons
	public static final int SOCIOS = 0, RUTINAS = 1, TAREAS = 2, ACCESOS = 3, AFOROS = 4, CLASES = 5, RESERVAS = 6, CHAT = 7, SALIR = 8;

	/**
	 * Aviso push que abrió la pantalla: ValTipoNotificacionPush (1 normal, 2 chat) y
	 * ValNotificacionChat. Los datos de la conversación siguen en los extras Val* del intent.
	 */
	public int valTipoNotificacionPush;
	public boolean valNotificacionChat;

	private DrawerLayout drawer_layout;
	private ListView list_trainingymmenu;
	/**
	 * Maps each drawer row to its section constant. With the chat hidden, rows 0 to 7 hold
	 * sections 0 to 6 and 8, so row 7 means SALIR.
	 */
	private ArrayList<Integer> secciones;
	private boolean tieneChat;
	private Adapter_PanelNotificaciones adapterPanelNotificaciones;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// El toque de una notificación no trae TieneChat: vale el último que llegó
		SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		tieneChat = getIntent().getBooleanExtra("TieneChat", prefs.getBoolean("TieneChat", false));
		prefs.edit().putBoolean("TieneChat", tieneChat).commit();
		valTipoNotificacionPush = getIntent().getIntExtra("ValTipoNotificacionPush", 0);
		valNotificacionChat = getIntent().getBooleanExtra("ValNotificacionChat", false);
		// Runs on every creation, before any section fragment is created.
		guardarPermisosMenu();

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_navigation_drawer);

		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		list_trainingymmenu = (ListView) findViewById(R.id.list_trainingymmenu);
		cargarCabecera(prefs);
		// Must run before displayView, which reads secciones and the list to mark the chosen row.
		cargarMenu();
		cargarPanelNotificaciones();

		IntentFilter filtro = new IntentFilter("PUSH_MODAL_ACCESO");
		// Registered only after the panel and its adapter exist, because onReceive uses both. On
		// API 33 and later the not-exported flag keeps broadcasts sent by other apps out.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receptorModalAcceso, filtro, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receptorModalAcceso, filtro);
		}

		// Only on first creation; after a configuration change the fragment manager restores the
		// fragment already in frame_container.
		if (savedInstanceState == null) {
			displayView(valNotificacionChat ? CHAT : SOCIOS);
		}

		iniciarSesionChat();
		// Aviso de chat pulsado: abre esa conversación
		if (savedInstanceState == null && valTipoNotificacionPush == 2) {
			ActivityConversacion.start(this, getIntent().getExtras());
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receptorModalAcceso);
		// Another instance may already have put its own view in this static field; only the view
		// inflated by this activity is cleared.
		if (contenedor_panel_sin_notificaciones != null && contenedor_panel_sin_notificaciones.getContext() == this) {
			contenedor_panel_sin_notificaciones = null;
		}
		super.onDestroy();
	}

	// -->> Permisos del menú que leen las secciones: el login no trae otros que los permitidos por defecto
	private void guardarPermisosMenu() {
		// Both permissions are written as "true" on each creation, replacing whatever the store
		// held.
		Model_PermisosMenu permisos = new Model_PermisosMenu("true", "true");
		getSharedPreferences("InfoPermisosMenuEmp", Context.MODE_PRIVATE).edit()
				.putString("ControlSocios", permisos.getControlSocios())
				.putString("ManagerPerfilSocio", permisos.getManagerPerfilSocio()).commit();
	}

	// -->> Cabecera del menú: foto, nombre y centro del monitor que guardó ListadoCentros
	private void cargarCabecera(SharedPreferences prefs) {
		final ArrayList<NavHeaderDrawerItem> cabecera = new ArrayList<NavHeaderDrawerItem>();
		// Name and surname are joined by one space; the photo starts as the nofotousuario
		// placeholder until the download replaces it.
		cabecera.add(new NavHeaderDrawerItem(prefs.getString("NombreTecnico", "") + " " + prefs.getString("ApellidosTecnico", ""),
				prefs.getString("CentroTecnico", ""), BitmapFactory.decodeResource(getResources(), R.drawable.nofotousuario)));
		final NavHeaderDrawerListAdapter adapterCabecera = new NavHeaderDrawerListAdapter(this, cabecera);
		((ListView) findViewById(R.id.list_header_trainingymmenu)).setAdapter(adapterCabecera);
		try {
			ApplicationSingleton.getInstance().getImageLoader().get(prefs.getString("FotoTecnico", ""), new ImageLoader.ImageListener() {
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					// Volley may call onResponse at once without a bitmap before the download
					// finishes; the null check keeps the placeholder then. Errors leave the
					// placeholder too.
					if (response.getBitmap() != null) {
						cabecera.get(0).setFoto(response.getBitmap());
						adapterCabecera.notifyDataSetChanged();
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -->> Entradas del menú: el chat solo si el monitor lo tiene
	private void cargarMenu() {
		String[] titulos = getResources().getStringArray(R.array.nav_drawer_items);
		TypedArray iconos = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		secciones = new ArrayList<Integer>();
		ArrayList<Map<String, Object>> filas = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < titulos.length; i++) {
			// Skips only the CHAT row, so secciones keeps the array index of every shown row for
			// titles and icons.
			if (i == CHAT && !tieneChat) {
				continue;
			}
			secciones.add(i);
			Map<String, Object> fila = new HashMap<String, Object>();
			fila.put("icono", iconos.getResourceId(i, 0));
			fila.put("titulo", titulos[i]);
			filas.add(fila);
		}
		// A TypedArray has to be recycled once its resource ids have been read.
		iconos.recycle();

		// SimpleAdapter puts the icon resource id into R.id.icon and the title into text1 of each
		// drawer_list_item row.
		list_trainingymmenu.setAdapter(new SimpleAdapter(this, filas, R.layout.drawer_list_item,
				new String[] { "icono", "titulo" }, new int[] { R.id.icon, android.R.id.text1 }));
		list_trainingymmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(secciones.get(position));
			}
		});
	}

	// -->> Panel de notificaciones: vacío al entrar, con su botón para borrarlas todas
	private void cargarPanelNotificaciones() {
		contenedor_panel_sin_notificaciones = findViewById(R.id.contenedor_panel_sin_notificaciones);
		adapterPanelNotificaciones = new Adapter_PanelNotificaciones(this, new ArrayList<Model_PanelNotificacion>());
		((ListView) findViewById(R.id.list_notificaciones)).setAdapter(adapterPanelNotificaciones);
		findViewById(R.id.btn_eliminar_notificaciones).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapterPanelNotificaciones.clearListNotificaciones();
			}
		});
	}

	// -->> Aviso de acceso de un socio (MyHandler o Parse): el modal y una fila en el panel
	private final BroadcastReceiver receptorModalAcceso = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any exception is printed, so a malformed broadcast does not stop the activity.
			try {
				String nombre = intent.getStringExtra("Nombre");
				String colorDia = intent.getStringExtra("ColorDia");
				String hh = intent.getStringExtra("HH");
				String mm = intent.getStringExtra("MM");
				String foto = intent.getStringExtra("Foto");
				String dias = intent.getStringExtra("Dias");
				// A missing DuracionModal extra gives 0; missing string extras arrive as null.
				int duracion = intent.getIntExtra("DuracionModal", 0);

				new CustomModalToastAcceso(MainActivity.this, duracion).show(nombre, colorDia, hh, mm, foto, dias, duracion);
				adapterPanelNotificaciones.loadListNotificaciones(null, new Model_PanelNotificacion(nombre, colorDia, hh, mm, foto, dias));
				// The panel now has at least one row, so the empty message is hidden.
				contenedor_panel_sin_notificaciones.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// -->> El icono de la barra abre o cierra el menú lateral; el de notificaciones, el panel
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the action bar icon that onCreate enabled; the left drawer is
		// linearLayout and the right one is linearLayout_right.
		if (item.getItemId() == android.R.id.home) {
			abrirCerrar(findViewById(R.id.linearLayout));
			return true;
		} else if (item.getItemId() == R.id.ic_action_panel_notificaciones) {
			abrirCerrar(findViewById(R.id.linearLayout_right));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void abrirCerrar(View panel) {
		if (drawer_layout.isDrawerOpen(panel)) {
			drawer_layout.closeDrawer(panel);
		} else {
			drawer_layout.openDrawer(panel);
		}
	}

	// -->> Abre la sección elegida en frame_container
	private void displayView(int seccion) {
		Fragment fragment = null;
		switch (seccion) {
		case SOCIOS: fragment = new SociosFragment(); break;
		case RUTINAS: fragment = new RutinasFragment(); break;
		case ACCESOS: fragment = new AccesosFragment(); break;
		case AFOROS: fragment = new AforosFragment(); break;
		case TAREAS: fragment = new TareasFragment(); break;
		case CLASES: fragment = new ClasesFragment(); break;
		case RESERVAS: fragment = new ReservasFragment(); break;
		case CHAT: // la segunda vez, las pestañas del chat (leen lo que cargó ChatFragment)
			// Depends on what frame_container shows now: choosing Chat while ChatFragment is shown
			// opens ModificacionChatFragment, and choosing it again opens a new ChatFragment,
			// since the current fragment is no longer a ChatFragment.
			fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ChatFragment ? new ModificacionChatFragment() : new ChatFragment();
			break;
		case SALIR:
			salir();
			return;
		// An unknown constant leaves fragment null, so nothing changes.
		default:
			break;
		}
		if (fragment != null) {
			// The title is looked up by section constant, not by drawer row, because
			// nav_drawer_items keeps every entry, including chat.
			getActionBar().setTitle(getResources().getStringArray(R.array.nav_drawer_items)[seccion]);
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
			// indexOf turns the section back into its drawer row for the checked state.
			list_trainingymmenu.setItemChecked(secciones.indexOf(seccion), true);
			drawer_layout.closeDrawer(findViewById(R.id.linearLayout));
		}
	}

	// -->> Cierra la sesión y vuelve a Login
	private void salir() {
		SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		// Once Token is removed, later requests send the preference default in place of a session
		// token.
		prefs.edit().remove("Token").commit();
		Intent intent = new Intent(this, Login.class);
		// Clearing the task keeps Back from returning to this screen after logout.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	// -->> Sesión del chat con LoginChat y PassChat: usuario actual e IdChatPropio
	private void iniciarSesionChat() {
		SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
		final QBUser usuario = new QBUser(prefs.getString("LoginChat", ""), prefs.getString("PassChat", ""));
		// Only success is handled here: it stores the chat user in the application and its id
		// under ValIdChatPropio in the IdChatPropio preferences.
		QBChatService.getInstance().login(usuario, new QBEntityCallbackImpl<Void>() {
			@Override
			public void onSuccess() {
				((ApplicationSingleton) getApplication()).setCurrentUser(usuario);
				getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE).edit().putInt("ValIdChatPropio", usuario.getId()).commit();
			}
		});
	}
}
