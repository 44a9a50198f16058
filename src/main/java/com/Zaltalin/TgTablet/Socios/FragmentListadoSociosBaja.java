package com.Zaltalin.TgTablet.Socios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoSocios;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.SociosFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LlamadasWS.RestClient;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pestaña de listado de socios de Baja
 */
public class FragmentListadoSociosBaja extends Fragment implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

	/**
	 * Variables
	 */
	static boolean errored = false;
	public static boolean fragmentBajaVisible = false;
	private ArrayList listDatosSocios;
	public static ProgressBar pb_footer;
	private RelativeLayout contenedor_msg_sin_datos;
	private EditText edit_BuscarSocios;
	private ExpandableListView list_socios_baja;
	public static Adapter_ListadoSocios adapter;
	private TextView txt_msg_sin_datos;
	private ImageView img_icon_bandera;
	private ImageView icon_info;
	private Button btn_reset_llamada_ws;
	private TextView txt_titulo_resetar_peticionws;
	private SwipeRefreshLayout swipe;
	private ArrayList listValoresFCR, listValoresAnalisis, listValoresSocio;
	private String valColorFondoMin = "8bb90e";
	private String colorFontMax = "FD4100";
	private String colorFontMed = "e3be3d";
	private String colorFontMin = "8bb90e";
	private int val_colorFondo;
	private String idSocio;
	private String valUrl, valQuery, iTotalRecords;
	private String valIdCentro;
	private int idCentro;
	private String token;
	private int valItemListView;
	private SharedPreferences prefsTotalRegistroSocios;
	private String resultModUsuario;
	private ArrayList<ChildItem_ItemConfiguracion_Socios> listDataChildItem;
	private ArrayList<Model_ListadoSocios> items;
	private Button btn_NuevoSocio;

	private String tareaConsultaListadoSociosBaja = "tareaConsultaListadoSociosBaja";
	private boolean loginStatus = false;
	private String tareaRefrescarListadoSociosBaja = "tareaRefrescarListadoSociosBaja";

	/** Constructor de FragmentListadoSociosBaja **/
	public FragmentListadoSociosBaja() {
		fragmentBajaVisible = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** Layout que contiene el ListView */
		View view = inflater.inflate(R.layout.fragment_listado_socios_baja,
				container, false);

		/** BOTON PARA INTENTAR RECONECTAR AL WS **/
		btn_reset_llamada_ws = (Button) view
				.findViewById(R.id.btn_reset_llamada_ws);
		Funciones.setFont(getActivity(), btn_reset_llamada_ws);
		btn_reset_llamada_ws.setVisibility(View.INVISIBLE);

		/** TEXTO INDICADOR DEL BOTON PARA INTENTAR RECONECTAR AL WS **/
		txt_titulo_resetar_peticionws = (TextView) view
				.findViewById(R.id.txt_titulo_resetar_peticionws);
		Funciones.setFont(getActivity(), txt_titulo_resetar_peticionws);
		txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);

		/** ICONO DE INFORMACION **/
		icon_info = (ImageView) view.findViewById(R.id.icon_info);
		icon_info.setVisibility(View.INVISIBLE);

		swipe = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

		/** INICIALIZA EL PROGRESSBAR **/
		pb_footer = (ProgressBar) view.findViewById(R.id.pb_footer);// PROGRESSBAR FOOTER ADAPTER
		pb_footer.setEnabled(false);
		pb_footer.setVisibility(View.INVISIBLE);
		
		/** RELATIVE QUE CONTIENE EL MENSAJE DE SIN SOCIOS **/
		contenedor_msg_sin_datos = (RelativeLayout) view.findViewById(R.id.contenedor_msg_sin_datos);
		contenedor_msg_sin_datos.setVisibility(View.INVISIBLE);
		
		/** ICONO DE BANDERAR DEL MENSAJE DE SIN SOCIOS **/
		img_icon_bandera = (ImageView) view.findViewById(R.id.img_icon_bandera);
		
		/** TEXTO MENSAJE DE SIN SOCIOS**/
		txt_msg_sin_datos = (TextView) view.findViewById(R.id.txt_msg_sin_datos);
		Funciones.setFont(getActivity(), txt_msg_sin_datos);

		listDatosSocios = new ArrayList<Model_NuevoSocio>();

		/** INICIALIZA EL LIST-VIEW **/
		list_socios_baja = (ExpandableListView) view.findViewById(R.id.list_socios_baja);

		/** GROUPCLICKLISTENER PARA EL LISTVIEW **/
		list_socios_baja.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the click, so tapping a group header never expands or
				// collapses it.
				return true;
			}
		});
		
		/** CARGA EL LISTVIEW CON LOS DATOS RECIBIDOS DEL WEB SERVICE **/
		try {
			// valQuery is still null here. The request takes its sSearch value from
			// SociosFragment.query, not from this argument.
			valUrl = getResources().getString(R.string.url_tareaConsultaListadoSociosBaja);
			// 25 is the minimum page size; tareaConsultaListadoSociosBaja turns any value of 25 or
			// less into iDisplayLength 25.
			ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
			tareaConsultaListadoSociosBaja(valUrl, valQuery, 25);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/** REFRESH SWIPE PARA ACTUALIZAR ELLISTVIEW **/
		swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia, R.color.tabunselectedcolor_semana,
				R.color.tabunselectedcolor_mes, R.color.barra_fecha_amarilla);

		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The request is queued asynchronously, so the spinner is switched off right after
				// queuing, before any response arrives.
				swipe.setRefreshing(true);

				ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
				tareaConsultaListadoSociosBaja(valUrl, valQuery, 25);

				swipe.setRefreshing(false);
			}
		});

		/** Borrar cache de la peticion */
		Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
		// Drops any response cached under valUrl. tareaConsultaListadoSociosBaja checks that cache
		// first and, on a hit, processes the stored response instead of posting.
		cache.remove(valUrl);

		return view;
	}

	/**
	 * Metodo que crea un array de objetos Socios - Procesa la informacion de
	 * JSON
	 * 
	 * @throws JSONException
	 */
	public void procesarDatos(JSONArray jsArrayDatos) throws JSONException {

		Model_NuevoSocio objSocio;
		JSONArray jsArray;

		// The list is cleared first, so each response replaces the whole list. Paging works by
		// asking again from record 0 with a larger iDisplayLength, not by appending.
		listDatosSocios.clear();

		// Each element of aaData must itself be a JSONArray (one row per socio), otherwise
		// getJSONArray throws and the exception reaches the caller.
		for (int i = 0; i < jsArrayDatos.length(); i++) {

			jsArray = jsArrayDatos.getJSONArray(i);

			// j is always 0, so this check only skips empty rows. Any non-empty row must carry at
			// least 30 values, because index 29 is read and getString throws JSONException past
			// the end.
			int j = 0;
			// Un unico socio por fila
			if (j < jsArray.length()) {

				objSocio = new Model_NuevoSocio();// INSTANCIA(crea un nuevo objeto) EL MODEL_NUEVOSOCIO
				objSocio.setFoto(jsArray.getString(j));
				objSocio.setNumeroSocio(jsArray.getString(1));
				objSocio.setNombre(jsArray.getString(2));
				objSocio.setApellidos(jsArray.getString(3));
				objSocio.setMovil(jsArray.getString(4));
				objSocio.setEmail(jsArray.getString(5));
				objSocio.setMonitor(jsArray.getString(6));
				objSocio.setNif(jsArray.getString(7));
				objSocio.setEdad(jsArray.getString(8));
				objSocio.setSexo(jsArray.getString(9));
				objSocio.setRenovacion(jsArray.getString(10));
				objSocio.setValoracion(jsArray.getString(11));
				objSocio.setColorDia(jsArray.getString(12));
				objSocio.setId(jsArray.getString(13));
				objSocio.setDias(jsArray.getString(14));
				objSocio.setIsBaja(jsArray.getString(15));
				objSocio.setPeso(jsArray.getString(16));
				objSocio.setAltura(jsArray.getString(17));
				objSocio.setNivelActividad(jsArray.getString(18));
				objSocio.setFcr(jsArray.getString(19));
				objSocio.setObjetivoEntreno(jsArray.getString(20));
				objSocio.setSesionesRealizadas(jsArray.getString(21));
				objSocio.setSesionesTotales(jsArray.getString(22));
				objSocio.setY(jsArray.getString(23));
				objSocio.setM(jsArray.getString(24));
				objSocio.setD(jsArray.getString(25));
				objSocio.setIdioma(jsArray.getString(26));
				objSocio.setIdSexo(jsArray.getString(27));
				// Index 28 is never read; usuario is taken from index 29.
				objSocio.setUsuario(jsArray.getString(29));

				listDatosSocios.add(objSocio);// AGREGA EL OBJETO AL ARRAYLIST
												// listDatosSocios
			}

		}

	}

	/**
	 * Metodo para crear el array de Objetos List View - Con los datos para cargar en
	 * el Adapter del List View
	 */
	private void cargarDatos() {
		/** variables para crear el arrayList de Objetos para el ADAPTER **/
		String colorFont = "FD4100";

		// Masking to 24 bits and subtracting 0x1000000 yields an opaque ARGB int. For example,
		// 0xFD4100 - 0x1000000 = 0xFFFD4100, which is -179968.
		int i = (0xFFFFFF & Integer.parseInt(colorFont, 16)) - 0x1000000;

		try {
			/** ARRAYLISTS **/
			items = new ArrayList<Model_ListadoSocios>();
			listDataChildItem = new ArrayList<ChildItem_ItemConfiguracion_Socios>();

			/** BUCLE PARA CARGAR LOS DATOS GRUPOS EN LA LISTA **/
			for (int indice = 0; indice < listDatosSocios.size(); indice++) {
				Model_NuevoSocio mns = (Model_NuevoSocio) listDatosSocios.get(indice);
				String nombreSocio = mns.getNombre();
				String apellidos = mns.getApellidos();
				String diasSinAsistir = mns.getDias();
				String color = mns.getColorDia();
				String id = mns.getId();
				String foto = mns.getFoto();

				// Every socio adds a group, so the groups stay aligned with the child entries that
				// the second loop adds.
				if (color.equals("fondomin")) {
					// 0x8BB90E = 9156878, and 9156878 - 16777216 = -7620338, which is 0xFF8BB90E
					// (alpha FF).
					val_colorFondo = (0xFFFFFF & Integer.parseInt(colorFontMin,16)) - 0x1000000;
					items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(),
							apellidos.toUpperCase(), diasSinAsistir,val_colorFondo,id));
				} else if (color.equals("fondomed")) {
					val_colorFondo = (0xFFFFFF & Integer.parseInt(colorFontMed,16)) - 0x1000000;
					items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(),
							apellidos.toUpperCase(), diasSinAsistir,val_colorFondo,id));
				} else if (color.equals("fondomax")) {
					val_colorFondo = (0xFFFFFF & Integer.parseInt(colorFontMax,16)) - 0x1000000;
					items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(),
							apellidos.toUpperCase(), diasSinAsistir,val_colorFondo,id));
				} else {
					// Any other color code, the empty one included, falls back to the light grey efefed.
					color = "efefed";
					val_colorFondo = (0xFFFFFF & Integer.parseInt(color,16)) - 0x1000000;
					items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto), nombreSocio.toUpperCase(),
							apellidos.toUpperCase(), diasSinAsistir,val_colorFondo,id));
				}

			}
			/** ARRAYLIST DE DETALLE DE CADA SOCIO **/
			for (int j = 0; j < listDatosSocios.size(); j++) {
				Model_NuevoSocio mns = (Model_NuevoSocio) listDatosSocios.get(j);
				String nombre = mns.getNombre();
				String altura = mns.getAltura();
				String peso = mns.getPeso();
				String fcr = mns.getFcr();
				String objetivoEntreno = mns.getObjetivoEntreno();
				String sesionesRealizadas = mns.getSesionesRealizadas();
				String sesionesTotales = mns.getSesionesTotales();
				String email = mns.getEmail();
				String id = mns.getId();
				String nivelActividad = mns.getNivelActividad();
				String apellidos = mns.getApellidos();
				String movil = mns.getMovil();
				String nif = mns.getNif();
				String nombre1 = mns.getNombre();
				String idioma = mns.getIdioma();
				String observaciones = mns.getObservaciones();
				String y = mns.getY();
				String m = mns.getM();
				String d = mns.getD();
				String sexo = mns.getSexo();
				String clave = mns.getClave();
				String foto = mns.getFoto();
				String idSexo = mns.getIdSexo();
				String usuario = mns.getUsuario();

				// Realizadas and totales are joined into a single "n / m" text.
				listDataChildItem.add(new ChildItem_ItemConfiguracion_Socios(usuario, email, clave,
						objetivoEntreno, sesionesRealizadas + " / " + sesionesTotales,
						nivelActividad, fcr, altura, peso, id, apellidos, movil, nif,
						nombre1, idioma, observaciones, y, m, d, sexo, foto,idSexo));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	public void postData(int valPositionItem, String query) {

		RestClient client = new RestClient(
				"https://socios-api.example:" + getResources().getString(R.string.num_puerto_llamada_ws)
						+ "/traininweb/ssocios.asmx/Get_Listado_Socios",getActivity());

		client.addParam("TipoSocio", "2");
		/** Ordenar por nombre */
		client.addParam("iSortCol_0", "0");
		/** Direccion ordenacion */
		client.addParam("sSortDir_0", "asc");
		/** Numero de registros */
		if (valPositionItem <= 25) {
			// The page size never drops below 25. Larger values come from the scroll listener.
			client.addParam("iDisplayLength", "25");
		} else {
			client.addParam("iDisplayLength", String.valueOf(valPositionItem));
		}
		/** Posicion de registro desde la cual hay que mostrar **/
		client.addParam("iDisplayStart", "0");
		/** Buscar en todos los cmapos por nombre **/
		client.addParam("sSearch", query);

		client.addParam("sEcho", "");
		client.addParam("sSearch_1", "");
		client.addParam("sSearch_2", "");
		client.addParam("sSearch_3", "");
		client.addParam("sSearch_4", "");
		client.addParam("sSearch_5", "");
		client.addParam("sSearch_6", "");
		client.addParam("sSearch_7", "");

		try {
			String response = client.executePost();

			JSONObject json = new JSONObject(response);

			// The service wraps its payload in "d" as a JSON text, so that text has to be parsed a
			// second time.
			String d = json.getString("d");

			JSONObject js = new JSONObject(d);

			iTotalRecords = js.getString("iTotalRecords");

			JSONArray jsonArrayDatos = js.getJSONArray("aaData");

			procesarDatos(jsonArrayDatos);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void procesarTareaConsultaListadoSociosBaja(JSONObject obj) {
		
		try {
			String valD = obj.getString("d");

			new JSONObject(valD);

			JSONObject js = new JSONObject(valD);

			iTotalRecords = js.getString("iTotalRecords");

			JSONArray jsonArrayDatos = js.getJSONArray("aaData");
			
			procesarDatos(jsonArrayDatos);
			
			if (valQuery == null) {
				valQuery = "";
			}
			// A non-numeric iTotalRecords throws NumberFormatException. The outer catch then ends
			// processing with the list left as it was.
			int valTotalSocios = Integer.parseInt(iTotalRecords);			
			
			if (valTotalSocios != 0) {
				/** SOCIOS EXISTENTE **/
				loginStatus = true;
			}else{
				/** SOCIOS INEXISTENTES **/
				loginStatus = false;				
				/** Informacion referente a si hubo error en la lectura de la
				 * informacion que recibe del Web Service **/
				errored = true;
			}
			
			/** Se verifica que exista al menos un socio en la BD **/
			if (!loginStatus){
				// With a total of 0 and no rows, the no-data message is shown. If rows did arrive
				// despite a zero total, only a toast appears.
				if (listDatosSocios.isEmpty()) {
					contenedor_msg_sin_datos.setVisibility(View.VISIBLE);					
				} else {
					Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1),
							Toast.LENGTH_SHORT).show();
				}
			}
			
			/** Si no hubo error en la lectura de la informacion */
			if (!errored) {
				try {
					/** Se procede al llenado de los Arraylist Items y listDataChildItem con 	la informacion obtenida **/
					cargarDatos();
					
					/** Se pasa Items y listDataChildItem por parametro al Adapter..y comienza a ejecutarse **/
					adapter = new Adapter_ListadoSocios(
							getActivity(), items, listDataChildItem,1);
					
					/*** se carga el list view con el adapter ***/
					list_socios_baja.setAdapter(adapter);
					
					/*** Se guarda el total de registro de socios ***/
					prefsTotalRegistroSocios = getActivity()
							.getSharedPreferences("InfoTotalRegistroSocios",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editorTotalRegistroSocios;
					/** Se almacena el total de registros en clave iTotalRecords **/
					editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();						
					editorTotalRegistroSocios.putString("iTotalRecords",
							iTotalRecords);
					// commit writes synchronously, so the scroll listener can read the total back
					// right away.
					editorTotalRegistroSocios.commit();
					
					list_socios_baja.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView view,
								int scrollState) {
							int currentPosition = list_socios_baja.getCount();
							int threshold = 1;
							// This asks for one page more than is currently loaded. For example,
							// 25 rows gives 25 + 25 - 1 = 49 records.
							valItemListView = (int) (currentPosition + 25 - threshold);

							if (scrollState == SCROLL_STATE_IDLE) {
								prefsTotalRegistroSocios = getActivity()
										.getSharedPreferences(
												"InfoTotalRegistroSocios",
												Context.MODE_PRIVATE);
								// If the key is missing, the default is an empty string. parseInt
								// then throws, and no further page is requested.
								String numITotalRecords = prefsTotalRegistroSocios
										.getString("iTotalRecords", "");
								// Al llegar al final de la lista se piden mas socios si quedan
								if ((list_socios_baja.getLastVisiblePosition() >= currentPosition
										- threshold)
										&& (Integer.parseInt(numITotalRecords) > (list_socios_baja
												.getCount()))) {

									// valUrl is reassigned, so later swipe refreshes post to this
									// full service address.
									valUrl = "https://socios-api.example:" + getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/ssocios.asmx/Get_Listado_Socios";

									tareaRefrescarListadoSociosBaja(valUrl,
											valQuery, valItemListView);
								}
							}
						}
						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
						}
					});
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				/** Se restablece a FALSE la variable errored **/
				errored = false;
				/**
				 * Ponemos invisible(ocultamos) el ListView y hacemos
				 * aparecer el boton y su textView, y el icono de
				 * informacion
				 */
				list_socios_baja.setVisibility(View.INVISIBLE);
				icon_info.setVisibility(View.VISIBLE);
				txt_titulo_resetar_peticionws.setVisibility(View.VISIBLE);
				btn_reset_llamada_ws.setVisibility(View.VISIBLE);

				/** se crea un listener para saber cuando se clickea el boton */
				btn_reset_llamada_ws.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						/*
						 * Se realiza de nuevo el llamado al Web Service para
						 * obtener la data
						 */
						valUrl = "https://socios-api.example:"
								+ getResources().getString(
										R.string.num_puerto_llamada_ws)
								+ "/traininweb/ssocios.asmx/Get_Listado_Socios";
						// The retry repeats the first request with a page of 25.
						ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
						tareaConsultaListadoSociosBaja(valUrl, valQuery, 25);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3),
					Toast.LENGTH_SHORT).show();
		}
	}

	private void tareaConsultaListadoSociosBaja(String url, String query,
			final int valPositionItem) {
		try {
			// Datos para Json Header
			SharedPreferences prefs = getActivity()
					.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			// A missing Token or IdCentro is sent in the headers as its default, an empty token or
			// 0.
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
			Cache.Entry entry = cache.get(url);

			// On a cache hit, the stored body is processed directly and no request is posted.
			if (entry != null) {
				// Buscamos resultados en el caché
				try {
					String data = new String(entry.data, "UTF-8");
					// Convierte data a JSONObject
					JSONObject obj = new JSONObject(data);
					procesarTareaConsultaListadoSociosBaja(obj);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			} else {
				// Creamos la peticion al metodo WebService

				JSONObject params = new JSONObject();
				params.put("TipoSocio", "2");// 2 = socios de Baja
				/** Ordenar por nombre */
				params.put("iSortCol_0", "0");
				/** Direccion ordenacion */
				params.put("sSortDir_0", "asc");
				/** Numero de registros */
				if (valPositionItem <= 25) {
					params.put("iDisplayLength", "25");
				} else {
					params.put("iDisplayLength",String.valueOf(valPositionItem));
				}
				
				// Para el posible campo del buscador de socio
		    	String querySocio = SociosFragment.query;
		    	if(querySocio == null){
		    		querySocio = "";
		    	}
				/** Posicion de registro desde la cual hay que mostrar **/
				params.put("iDisplayStart", "0");
				/** Buscar en todos los campos por nombre **/
				params.put("sSearch", querySocio);
				params.put("sEcho", "");
				params.put("sSearch_1", "");
				params.put("sSearch_2", "");
				params.put("sSearch_3", "");
				params.put("sSearch_4", "");
				params.put("sSearch_5", "");
				params.put("sSearch_6", "");
				params.put("sSearch_7", "");

				// The footer spinner is shown until a response arrives. The success listener hides
				// it.
				pb_footer.setEnabled(true);
				pb_footer.setVisibility(View.VISIBLE);
				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
						url, params, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject obj) {
								// A successful response hides the retry controls and shows the
								// list again, before processing, because processing may show the
								// retry controls again.
								icon_info.setVisibility(View.INVISIBLE);
								txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);
								btn_reset_llamada_ws.setVisibility(View.INVISIBLE);
								list_socios_baja.setVisibility(View.VISIBLE);
								pb_footer.setEnabled(false);
								pb_footer.setVisibility(View.INVISIBLE);
								/** Procesamos la respuesta recibida */
								procesarTareaConsultaListadoSociosBaja(obj);
							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								pb_footer.setEnabled(false);
								pb_footer.setVisibility(View.INVISIBLE);
								try {
									/**
									 * Muestro mensaje de error
									 */
									Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1),
											Toast.LENGTH_SHORT).show();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}) {

					/** Passing some request headers * */
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();
						// getHeaders runs when Volley builds the request, so it sends the token
						// and centre read at the top of this call.
						headers.put("X-token", token);
						headers.put("X-idcentro", valIdCentro);
						headers.put("X-origen", "tgtablet");
						return headers;
					}
				};

				// Ajustes varios de Volley (timeout, reintentos)
				int socketTimeout = 60000;// 60000 = 60 seconds
				// A 60 s timeout, 1 retry and a backoff multiplier of 1.0 give two attempts of 60
				// s each, so about 120 s in the worst case.
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
				jsonObjReq.setRetryPolicy(policy);
				// onStop and onDestroy cancel pending requests by this tag.
				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,tareaConsultaListadoSociosBaja);

			}
		} catch (Exception e) {
			e.getStackTrace();
		}

	}

	private void procesarTareaRefrescarListadoSociosBaja(JSONObject obj) {
		
		try {
			String valD = obj.getString("d");

			new JSONObject(valD);

			JSONObject js = new JSONObject(valD);

			iTotalRecords = js.getString("iTotalRecords");

			JSONArray jsonArrayDatos = js.getJSONArray("aaData");
			
			procesarDatos(jsonArrayDatos);
			
			if (valQuery == null) {
				valQuery = "";
			}
			// Here a total of 0 only clears loginStatus; unlike the first load, it does not set
			// errored.
			int valTotalSocios = Integer.parseInt(iTotalRecords);			
			
			if (valTotalSocios != 0) {
				/** SOCIOS EXISTENTE **/
				loginStatus = true;
			}else{
				/** SOCIOS INEXISTENTES **/
				loginStatus = false;				
			}
			
			/** Si no hubo error en la lectura de la informacion **/
			if (!errored) {
				try {
					/** Se procede al llenado de los Arraylist Items y listDataChildItem con 	la informacion obtenida **/
					cargarDatos();
					// Mantiene la posicion actual del listview
					int position = list_socios_baja.getLastVisiblePosition();
					/** Se pasa Items y listDataChildItem por parametro al Adapter..y comienza a ejecutarse **/
					adapter = new Adapter_ListadoSocios(
							getActivity(), items, listDataChildItem,1);
					/*** se carga el list view con el adapter ***/
					list_socios_baja.setAdapter(adapter);
					// setSelectionFromTop with offset 0 puts that row at the top of the list.
					list_socios_baja.setSelectionFromTop(position, 0);

					/*** Se guarda el total de registro de socios ***/
					prefsTotalRegistroSocios = getActivity().getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
					SharedPreferences.Editor editorTotalRegistroSocios;
					/** Se almacena el total de registros en clave iTotalRecords **/
					editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();						
					editorTotalRegistroSocios.putString("iTotalRecords", iTotalRecords);
					editorTotalRegistroSocios.commit();
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				/** Se restablece a FALSE la variable errored **/
				errored = false;
				// This branch runs only if errored was left true by an earlier load.
				Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception2),Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Used only for paging from the scroll listener. It always posts and never reads the cache.
	 */
	private void tareaRefrescarListadoSociosBaja(String url, String query,
			final int valPositionItem) {
		try {
			// Datos para Json Header
			SharedPreferences prefs = getActivity()
					.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			// Creamos la peticion al metodo WebService
			JSONObject params = new JSONObject();
			params.put("TipoSocio", "2");// 2 = socios de Baja
			/** Ordenar por nombre */
			params.put("iSortCol_0", "0");
			/** Direccion ordenacion */
			params.put("sSortDir_0", "asc");
			/** Numero de registros */
			if (valPositionItem <= 25) {
				params.put("iDisplayLength", "25");
			} else {
				params.put("iDisplayLength",String.valueOf(valPositionItem));
			}

			// Para el posible campo del buscador de socio
			String querySocio = SociosFragment.query;
			if (querySocio == null) {
				querySocio = "";
			}
			/** Posicion de registro desde la cual hay que mostrar **/
			params.put("iDisplayStart", "0");
			/** Buscar en todos los campos por nombre **/
			params.put("sSearch", querySocio);
			params.put("sEcho", "");
			params.put("sSearch_1", "");
			params.put("sSearch_2", "");
			params.put("sSearch_3", "");
			params.put("sSearch_4", "");
			params.put("sSearch_5", "");
			params.put("sSearch_6", "");
			params.put("sSearch_7", "");

			pb_footer.setEnabled(true);
			pb_footer.setVisibility(View.VISIBLE);
			
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
					url, params, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject obj) {
							icon_info.setVisibility(View.INVISIBLE);
							txt_titulo_resetar_peticionws.setVisibility(View.INVISIBLE);
							btn_reset_llamada_ws.setVisibility(View.INVISIBLE);
							list_socios_baja.setVisibility(View.VISIBLE);
							pb_footer.setEnabled(false);
							pb_footer.setVisibility(View.INVISIBLE);
							
							/** Procesamos la respuesta recibida */
							procesarTareaRefrescarListadoSociosBaja(obj);
							/** Mensaje de error si no se cargan mas datos */
							if (!loginStatus){
								Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1),Toast.LENGTH_SHORT).show();
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							pb_footer.setEnabled(false);
							pb_footer.setVisibility(View.INVISIBLE);
							Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3),Toast.LENGTH_SHORT).show();
						}
					}) {

				/** Passing some request headers * */
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};

			// Ajustes varios de Volley (timeout, reintentos)
			int socketTimeout = 60000;// 60000 = 60 seconds
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
			jsonObjReq.setRetryPolicy(policy);
			// Requests under this tag are cancelled in onDestroy, but not in onStop.
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,tareaRefrescarListadoSociosBaja);

		} catch (Exception e) {
			e.getStackTrace();
		}

	}

	/** Métodos para el control del spinner **/
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/** Control de los Radio Buttons **/
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/** Onresume **/
	@Override
	public void onResume() {
		super.onResume();
		try {
			fragmentBajaVisible = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Ondestroy **/
	@Override
	public void onDestroy() {
		try {
			fragmentBajaVisible = false;
			// items and listDataChildItem stay null until a response has been processed. An early
			// stop throws here, and the catch absorbs it.
			listDataChildItem.clear();
			items.clear();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosBaja);
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaRefrescarListadoSociosBaja);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/** Onstop **/
	@Override
	public void onStop() {
		try {
			// onStop clears the data and cancels the request just like onDestroy, so the lists are
			// empty until the next response rebuilds them.
			fragmentBajaVisible = false;
			listDataChildItem.clear();
			items.clear();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoSociosBaja);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// The child fragment manager of the support Fragment is cleared through reflection, so
			// a reattached fragment does not reuse one bound to the previous activity.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			// If the support library has no field by this name, detaching crashes with this
			// RuntimeException.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
