package com.Zaltalin.TgTablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import servidorws.ServidorWS;

/**
 * Lleva la app bajo Robolectric como lo haría el sistema: arranca la actividad del lanzador, abre
 * las actividades que la app inicia (con su resultado al cerrarse), y ofrece los pasos de la
 * orden de arranque (escribir, pulsar, elegir fila, atrás, esperar, captura).
 */
public class Conductor {

	private static class Entrada {
		ActivityController<? extends Activity> controlador;
		int codigoPeticion = -1;
	}

	static {
		// Que un desplegable avise de su selección como en un dispositivo (al colocarse), no también
		// al momento dentro de setSelection como hace la sombra de Robolectric por defecto.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	private final List<Entrada> pila = new ArrayList<Entrada>();
	private final List<Intent> externos = new ArrayList<Intent>();
	private final AtomicInteger pendientes = new AtomicInteger();
	private RequestQueue colaVigilada;

	/** Arranca el servidor de pruebas con la semilla y abre la actividad del lanzador. */
	public static Conductor arrancar() throws Exception {
		ServidorWS.arrancar();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // la tableta tiene su almacenamiento montado
		Robolectric.setupContentProvider(MediaStoreDelDispositivo.class, MediaStore.AUTHORITY);
		Conductor c = new Conductor();
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		c.abrir(lanzador);
		return c;
	}

	/** Abre una actividad con ese intent, como si la hubiera iniciado la actividad de arriba. */
	public Activity abrir(Intent intent) throws Exception {
		Entrada e = new Entrada();
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// CLEAR_TASK cierra todas las actividades; CLEAR_TOP, desde la de esa clase hacia arriba
		int desde = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? 0 : pila.size();
		for (int k = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && k < pila.size(); k++) {
			if (pila.get(k).controlador.get().getClass() == clase) {
				desde = k;
				break;
			}
		}
		for (int k = pila.size() - 1; k >= desde; k--) {
			cerrarSinVolver(k);
		}
		Entrada anterior = pila.isEmpty() ? null : pila.get(pila.size() - 1);
		if (anterior != null) {
			anterior.controlador.pause();
		}
		e.controlador = Robolectric.buildActivity(clase, intent);
		pila.add(e);
		e.controlador.setup();
		if (anterior != null && !anterior.controlador.get().isFinishing()) {
			anterior.controlador.stop();
		}
		vigilarCola();
		sincronizar();
		return actividad();
	}

	/** Los intents implícitos que la app ha pedido al sistema (visor de PDF, llamada...), en orden. */
	public List<Intent> externos() {
		return externos;
	}

	public Activity actividad() {
		return pila.get(pila.size() - 1).controlador.get();
	}

	// Cuenta las peticiones de Volley que aún no han terminado, para "esperar".
	private void vigilarCola() {
		ApplicationSingleton app = ApplicationSingleton.getInstance();
		if (app == null || app.getRequestQueue() == colaVigilada) {
			return;
		}
		colaVigilada = app.getRequestQueue();
		colaVigilada.addRequestEventListener(new RequestQueue.RequestEventListener() {
			@Override
			public void onRequestEvent(Request<?> request, int event) {
				if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
					pendientes.incrementAndGet();
				} else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
					pendientes.decrementAndGet();
				}
			}
		});
	}

	/** Ejecuta lo pendiente en el hilo principal y abre o cierra las actividades que toque. */
	public void sincronizar() throws Exception {
		for (int vuelta = 0; vuelta < 50; vuelta++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> iniciadas = new ArrayList<Intent>();
			Intent i;
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				iniciadas.add(0, i);
			}
			List<ShadowActivity.IntentForResult> conResultado = new ArrayList<ShadowActivity.IntentForResult>();
			ShadowActivity.IntentForResult r;
			while ((r = shadowOf(actividad()).getNextStartedActivityForResult()) != null) {
				conResultado.add(r);
			}
			boolean cambio = false;
			for (ShadowActivity.IntentForResult ifr : conResultado) {
				if (MediaStore.ACTION_IMAGE_CAPTURE.equals(ifr.intent.getAction())) {
					fotografiar(ifr);
					cambio = true;
				}
			}
			for (Intent nueva : iniciadas) {
				if (nueva.getComponent() == null) {
					externos.add(nueva);
					continue; // un intent implícito (visor de PDF, llamada...): no hay actividad de la app
				}
				int codigo = -1;
				for (ShadowActivity.IntentForResult ifr : conResultado) {
					if (ifr.intent == nueva || ifr.intent.filterEquals(nueva)) {
						codigo = ifr.requestCode;
					}
				}
				abrir(nueva);
				pila.get(pila.size() - 1).codigoPeticion = codigo;
				cambio = true;
			}
			for (int k = pila.size() - 1; k >= 0; k--) {
				Entrada e = pila.get(k);
				if (e.controlador.get().isFinishing() && pila.size() > 0) {
					cerrar(k);
					cambio = true;
				}
			}
			if (!cambio) {
				return;
			}
		}
	}

	// La cámara del dispositivo: guarda una foto lisa en el EXTRA_OUTPUT que le pasa la plataforma
	// (la Uri content:// de MediaStoreDelDispositivo) y devuelve RESULT_OK
	private void fotografiar(ShadowActivity.IntentForResult ifr) throws Exception {
		try (FileOutputStream out = new FileOutputStream(MediaStoreDelDispositivo.fichero)) {
			Bitmap foto = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
			foto.eraseColor(Color.rgb(0, 120, 200));
			foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(actividad()).callOnActivityResult(ifr.requestCode, Activity.RESULT_OK, new Intent());
	}

	/**
	 * El proveedor MediaStore del dispositivo: al lanzar la cámara con un EXTRA_OUTPUT file:// la
	 * plataforma le pide (MediaStore.scanFile) la Uri content:// de ese fichero.
	 */
	public static class MediaStoreDelDispositivo extends ContentProvider {
		static File fichero;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			fichero = new File(arg);
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return b;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	private void cerrarSinVolver(int k) {
		Entrada e = pila.remove(k);
		if (!e.controlador.get().isFinishing()) {
			e.controlador.get().finish();
		}
		e.controlador.pause().stop().destroy();
	}

	private void cerrar(int k) {
		Entrada e = pila.remove(k);
		Activity cerrada = e.controlador.get();
		boolean eraArriba = k == pila.size();
		e.controlador.pause();
		if (eraArriba && !pila.isEmpty()) {
			Entrada debajo = pila.get(pila.size() - 1);
			if (e.codigoPeticion >= 0) {
				ShadowActivity sc = shadowOf(cerrada);
				shadowOf(debajo.controlador.get()).callOnActivityResult(e.codigoPeticion, sc.getResultCode(), sc.getResultIntent());
			}
			debajo.controlador.restart().resume();
		}
		e.controlador.stop().destroy();
	}

	/** Espera a que la app reciba las respuestas de sus peticiones y quede sin trabajo pendiente. */
	public void esperar() throws Exception {
		long fin = System.currentTimeMillis() + 30000;
		int quietas = 0;
		while (System.currentTimeMillis() < fin && quietas < 4) {
			sincronizar();
			vigilarCola();
			// Las AsyncTask corren en sus hilos de fondo de verdad (Robolectric, modo PAUSED)
			boolean quieto = pendientes.get() <= 0 && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
					&& shadowOf(Looper.getMainLooper()).isIdle();
			quietas = quieto ? quietas + 1 : 0;
			Thread.sleep(40);
			// el reloj de la app corre con la espera (Volley entrega las imágenes con 100 ms de retraso)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		}
		sincronizar();
	}

	// ----- vistas -----

	private List<View> raices() {
		List<View> r = new ArrayList<View>();
		List<Dialog> dialogos = ShadowDialog.getShownDialogs();
		for (int i = dialogos.size() - 1; i >= 0; i--) {
			Dialog d = dialogos.get(i);
			if (d.isShowing() && d.getWindow() != null) {
				r.add(d.getWindow().getDecorView());
			}
		}
		r.add(actividad().getWindow().getDecorView());
		return r;
	}

	public Dialog dialogoArriba() {
		List<Dialog> dialogos = ShadowDialog.getShownDialogs();
		for (int i = dialogos.size() - 1; i >= 0; i--) {
			if (dialogos.get(i).isShowing()) {
				return dialogos.get(i);
			}
		}
		return null;
	}

	static String nombreId(View v) {
		if (v.getId() == View.NO_ID || v.getId() <= 0) {
			return null;
		}
		try {
			String paquete = v.getResources().getResourcePackageName(v.getId());
			String nombre = v.getResources().getResourceEntryName(v.getId());
			return "android".equals(paquete) ? "android:" + nombre : nombre;
		} catch (Exception e) {
			return null;
		}
	}

	private static void recorrer(View v, List<View> salida) {
		recorrer(v, salida, false);
	}

	private static void recorrer(View v, List<View> salida, boolean ocultas) {
		if (!ocultas && !v.isShown()) {
			return;
		}
		salida.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				recorrer(g.getChildAt(i), salida, ocultas);
			}
		}
	}

	/** La vista visible con ese nombre de id (en los diálogos abiertos primero), o null. */
	public <T extends View> T vista(String id) {
		return vista(id, false);
	}

	/** Como vista(id), pero también entre las ocultas (un menú lateral cerrado). */
	@SuppressWarnings("unchecked")
	public <T extends View> T vista(String id, boolean ocultas) {
		for (View raiz : raices()) {
			List<View> todas = new ArrayList<View>();
			recorrer(raiz, todas, ocultas);
			for (View v : todas) {
				if (id.equals(nombreId(v))) {
					return (T) v;
				}
			}
		}
		return null;
	}

	private View vistaN(String id, int n) {
		List<View> todas = new ArrayList<View>();
		for (View raiz : raices()) {
			recorrer(raiz, todas);
		}
		for (View v : todas) {
			if (id.equals(nombreId(v)) && n-- == 0) {
				return v;
			}
		}
		return null;
	}

	/** La vista visible cuyo texto es ese, o null. */
	public View vistaConTexto(String texto) {
		for (View raiz : raices()) {
			List<View> todas = new ArrayList<View>();
			recorrer(raiz, todas);
			for (View v : todas) {
				if (v instanceof TextView && texto.equals(String.valueOf(((TextView) v).getText()))) {
					return v;
				}
			}
		}
		return null;
	}

	// ----- pasos -----

	public void escribir(String id, String texto) throws Exception {
		if (vista(id) instanceof DatePicker) {
			// una fecha "yyyy-MM-dd", o los días desde hoy ("-1": ayer)
			Calendar cal = Calendar.getInstance();
			if (texto.matches("[+-]?\\d+")) {
				cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(texto));
			} else {
				cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(texto));
			}
			((DatePicker) vista(id)).updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			sincronizar();
			return;
		}
		if (vista(id) instanceof NumberPicker) { // un selector de número: el número
			((NumberPicker) vista(id)).setValue(Integer.parseInt(texto));
			sincronizar();
			return;
		}
		EditText e = vista(id);
		if (e == null) {
			throw new IllegalArgumentException("no hay campo visible " + id);
		}
		e.requestFocus();
		e.setText(texto);
		sincronizar();
	}

	public void pulsar(String idOTexto) throws Exception {
		View v = vista(idOTexto);
		if (idOTexto.matches("\\w+#\\d+")) { // ID#N: la vista N (desde 0) de las visibles con ese id, p. ej. en la fila N de una lista
			v = vistaN(idOTexto.substring(0, idOTexto.indexOf('#')), Integer.parseInt(idOTexto.substring(idOTexto.indexOf('#') + 1)));
		}
		if (v == null) {
			v = vistaConTexto(idOTexto);
			while (v != null && !v.isClickable() && v.getParent() instanceof View) {
				v = (View) v.getParent();
			}
		}
		if (v != null) {
			v.performClick();
		} else {
			int id = idRecurso(idOTexto);
			if (id == 0 || !shadowOf(actividad()).clickMenuItem(id)) {
				throw new IllegalArgumentException("no hay nada visible que pulsar: " + idOTexto);
			}
		}
		sincronizar();
	}

	/** Tira hacia abajo de un SwipeRefreshLayout, como el dedo, para que refresque. */
	public void tirar(String id) throws Exception {
		View v = vista(id);
		if (!(v instanceof SwipeRefreshLayout)) {
			throw new IllegalArgumentException("no hay SwipeRefreshLayout visible " + id);
		}
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 10 + 40 * i, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 410, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// El gesto deja el indicador refrescando; el aviso al OnRefreshListener llega al acabar la
		// animación del indicador, que Robolectric no termina (no llama a onAnimationEnd de la vista)
		if (((SwipeRefreshLayout) v).isRefreshing()) {
			Field oyente = SwipeRefreshLayout.class.getDeclaredField("mListener");
			oyente.setAccessible(true);
			((SwipeRefreshLayout.OnRefreshListener) oyente.get(v)).onRefresh();
		}
		sincronizar();
	}

	private int idRecurso(String nombre) {
		Activity a = actividad();
		int id = a.getResources().getIdentifier(nombre, "id", a.getPackageName());
		return id != 0 ? id : a.getResources().getIdentifier(nombre, "id", "android");
	}

	/** Elige la fila n (desde 0) de una lista, rejilla o desplegable, o la sugerencia n de un autocompletado. */
	public void elemento(String id, int n) throws Exception {
		View v = vista(id) != null ? vista(id) : vista(id, true);
		if (v instanceof AutoCompleteTextView) {
			// la sugerencia n del desplegable de un campo con autocompletado
			// (como al tocarla: el campo toma su texto y avisa a su OnItemClickListener)
			AutoCompleteTextView campo = (AutoCompleteTextView) v;
			ListView lista = new ListView(campo.getContext());
			lista.setAdapter(campo.getAdapter());
			campo.setText(((Filterable) campo.getAdapter()).getFilter().convertResultToString(campo.getAdapter().getItem(n)));
			if (campo.getOnItemClickListener() != null) {
				campo.getOnItemClickListener().onItemClick(lista, null, n, campo.getAdapter().getItemId(n));
			}
			sincronizar();
			return;
		}
		if (!(v instanceof AdapterView)) {
			throw new IllegalArgumentException("no hay lista visible " + id);
		}
		AdapterView<?> lista = (AdapterView<?>) v;
		if (lista instanceof Spinner) {
			lista.setSelection(n);
		} else {
			int visible = n - lista.getFirstVisiblePosition();
			View fila = visible >= 0 && visible < lista.getChildCount() ? lista.getChildAt(visible)
					: lista.getAdapter().getView(n, null, lista);
			if (lista instanceof ExpandableListView) {
				((ExpandableListView) lista).performItemClick(fila, n, lista.getItemIdAtPosition(n));
			} else {
				lista.performItemClick(fila, n, lista.getItemIdAtPosition(n));
			}
		}
		sincronizar();
	}

	/** Deja pasar ms de tiempo en la app (lo que espera con retardo, como un buscador) y espera. */
	public void pausa(long ms) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		esperar();
	}

	/** Pulsa Intro en el campo visible con ese id (como un lector de tarjetas tras el número). */
	public void intro(String id) throws Exception {
		View v = vista(id);
		if (v == null) {
			throw new IllegalArgumentException("no hay campo visible " + id);
		}
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		sincronizar();
	}

	/** La app pasa a segundo plano (botón de inicio) y se vuelve a ella. */
	public void salirYVolver() throws Exception {
		pila.get(pila.size() - 1).controlador.pause().stop().restart().resume();
		sincronizar();
	}

	public void atras() throws Exception {
		Dialog d = dialogoArriba();
		if (d != null) {
			d.onBackPressed();
		} else {
			actividad().onBackPressed();
		}
		sincronizar();
	}

	public void captura(String fichero) throws Exception {
		View raiz = actividad().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, raiz.getWidth()), Math.max(1, raiz.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		raiz.draw(canvas);
		Dialog d = dialogoArriba();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			canvas.translate((raiz.getWidth() - dv.getWidth()) / 2f, (raiz.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(fichero)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** La actividad de arriba y los ids y textos de las vistas visibles. */
	public String describir() {
		StringBuilder sb = new StringBuilder();
		sb.append("== ").append(actividad().getClass().getName()).append('\n');
		for (View raiz : raices()) {
			if (raiz != actividad().getWindow().getDecorView()) {
				sb.append("  [diálogo]\n");
			}
			List<View> todas = new ArrayList<View>();
			recorrer(raiz, todas);
			for (View v : todas) {
				String id = nombreId(v);
				String texto = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
				if ((id == null || id.startsWith("android:")) && (texto == null || texto.isEmpty())) {
					continue;
				}
				sb.append("  ").append(id != null ? id : "-").append(' ').append(v.getClass().getSimpleName());
				if (texto != null) {
					sb.append(" \"").append(texto.replace('\n', ' ')).append('"');
				}
				if (v instanceof CompoundButton) {
					sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
				}
				if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
					sb.append(" (").append(((AdapterView<?>) v).getAdapter().getCount()).append(" filas)");
				}
				sb.append('\n');
			}
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			sb.append("  [toast] ").append(toast).append('\n');
		}
		if (!externos.isEmpty()) { // lo último pedido al sistema (visor de PDF...)
			sb.append("  [externo] ").append(externos.get(externos.size() - 1).toUri(0)).append('\n');
		}
		return sb.toString();
	}
}
