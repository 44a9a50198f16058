/*
 * Shows the tasks scheduled for one chosen day in an expandable list and lets the user edit,
 * validate or delete each one through the task web service. onCreate reads the day and the profile
 * and technician ids from the intent. onResume and pull-to-refresh post a listing request, and
 * procesarTarea parses its JSON reply into two parallel lists, one header and one child per task,
 * which feed the inner adapter. The adapter's edit, validate and delete actions post their own
 * requests. When a reply's Result is zero, they clear cached listings and reload the day. Each
 * request is queued under a tag so that onStop and onDestroy can cancel whatever is still pending.
 */
package com.Zaltalin.TgTablet.Tareas_TabMensual;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoUsuarios_FiltroBusqueda_TabDia;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.TareasFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.LlamadasWS.RestClient;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Monitores;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_RolesDisponibles;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_Tareas;
import com.Zaltalin.TgTablet.ModelTareasWS.Model_TareasDisponibles;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.Zaltalin.TgTablet.Tareas.TabDiaFragment;
import com.Zaltalin.TgTablet.Tareas.TabMesFragment;
import com.Zaltalin.TgTablet.Tareas.TabSemanaFragment;
import com.Zaltalin.TgTablet.Tareas_TabDia.ChildItem_ItemConfiguracion;
import com.Zaltalin.TgTablet.Tareas_TabDia.Model_ListadoTareas;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.loopj.android.image.SmartImageView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer class and its inner adapter share state in fields: the parsed date parts, the last
 * built URL in valUrl, and the token and centre id that are read from preferences just before each
 * request.
 */
public class VistaDiariaSeleccionada extends FragmentActivity {

	static boolean errored = false;
	private int valIdPerfil,valIdTecnico;
 	private SwipeRefreshLayout swipe;
	private ProgressBar pg_list_tareas;
	/**
	 * These are static, so every instance of this activity shares the list view, the header list
	 * and the child list. onCreate replaces the two lists and initWidgetPrincipales replaces the
	 * view.
	 */
	public static ExpandableListView list_tareas;
	public static ArrayList<Model_ListadoTareas> items;
	public static ArrayList<ChildItem_ItemConfiguracion> listDataChildItem = null;
	private TextView txt_footer_listado_generico;
	private RelativeLayout contenedor_bloque_txt_info;
	private ImageView img_icon_info;
	private Context context;
	private String valIdCentro;
	private int idCentro;
	private String result;
	private String token;
	
	// --- Array meses ---
	private final String[] meses = new String[] { "ENE", "FEB", "MAR", "ABR","MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC" };
	
	private int dia = 1; 
    // ------------------------
    private String dayIniFin;
	private String monthIniFin;
	private String yearsIniFin;
    private Date date;	
    private String valDay;
    private static ArrayList listDatosArrayTareas;
    /**
     * Holds the Model_Tareas objects parsed from the last reply's Tareas array.
     * procesarArrayTareas clears and refills it, and procesarTarea hands it to cargarDatos.
     */
    private ArrayList listRecargarDatos;
    private boolean loginStatus = false;
    private String fechaDiaSeleccionado;
    private String numDia;
    private int numMes;
    private String valMonth;
    private String valYear;
    
    /**
     * Holds the last URL built by any request path. The refresh, reload, edit and validate paths
     * all overwrite it, so it reflects only the most recent call.
     */
    private String valUrl = "";
    /**
     * These are Volley request tags. Each request is queued under one of them, and onStop and
     * onDestroy cancel pending requests by the same four tags.
     */
    private String tareaConsultaListadoTareas = "tareaConsultaListadoTareas";
    private String tareaAsignarNuevaTarea = "tareaAsignarNuevaTarea";
    private String tareaValidarTarea = "tareaValidarTarea";
    private String tareaEliminarTarea = "tareaEliminarTarea";

    TareasFragment tf;
	
	/**
	 * Layout, action bar and widgets are set up before the intent is read, so the refresh listener
	 * registered last can rely on swipe and on the parsed date fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tab_dia);
		
		try {
			context = this.getApplicationContext();
			
			cabecera();
			initWidgetPrincipales();
			
			listRecargarDatos = new ArrayList();
			
			// Both list fields must exist before any reply arrives, because procesarTarea and
			// cargarDatos clear them first.
			items = new ArrayList<Model_ListadoTareas>();
			listDataChildItem = new ArrayList<ChildItem_ItemConfiguracion>();
		    
			try {
			    // A missing id defaults to 0. Both ids are sent as IdMonitor and IdRol in every
			    // listing request.
			    valIdPerfil       = getIntent().getIntExtra("IdPerfil", 0);
			    valIdTecnico      = getIntent().getIntExtra("IdTecnico", 0);
				fechaDiaSeleccionado = getIntent().getStringExtra("FechaDiaSeleccionado");
				// FechaDiaSeleccionado is split on dashes into day, month abbreviation and year.
				// For example, a value starting "05-MAR-" gives valDay "05", valMonth "MAR" and
				// numMes 3. If the extra is absent or has fewer than three parts, the inner catch
				// leaves the later date fields unset, and the listener is still registered.
				StringTokenizer alpha = new StringTokenizer(fechaDiaSeleccionado,"-");      
				valDay   = alpha.nextToken();
				valMonth = alpha.nextToken();
				valYear =  alpha.nextToken();
				
				// formatMes compares against valMonth, so it must run after the tokens are
				// assigned.
				numMes = formatMes(valMonth);
				
			} catch (Exception e) {e.printStackTrace();}
				
		    listener();
		    
		} catch (Exception e) {e.printStackTrace();}
	
	} // onCreate()	
	
	// --------------------------------------
	// Cabecera
	// --------------------------------------
	private void cabecera(){
		// Looks up the platform's own action bar title view by its identifier name. If that id
		// does not exist, the lookup yields 0 and findViewById returns null, so the colour and
		// size block below is skipped.
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
		
		TextView		  txtvw_TitleActionBar;
		String		      title;
		txtvw_TitleActionBar = (TextView) findViewById(titleId);
		Funciones.setFont(VistaDiariaSeleccionada.this, txtvw_TitleActionBar);
		title =  getResources().getString(R.string.txt_cabecera_tareas_diarias);

		// Enabling home-as-up makes the logo area act as a back button; onOptionsItemSelected
		// handles it.
		getActionBar().setTitle(title);
		getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
		getActionBar().setHomeButtonEnabled(true);
	    getActionBar().setDisplayHomeAsUpEnabled(true);	
	    
	    if(txtvw_TitleActionBar != null){
	    	txtvw_TitleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
			Funciones.setFont(VistaDiariaSeleccionada.this, txtvw_TitleActionBar);
			txtvw_TitleActionBar.setTextSize(30);
	    }
	    
	}// ()
	
	private void initWidgetPrincipales(){
		swipe = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
		swipe.setColorSchemeResources(R.color.tabunselectedcolor_dia,
				                      R.color.tabunselectedcolor_semana,
                                      R.color.tabunselectedcolor_mes,
                                      R.color.barra_fecha_amarilla);
		
		pg_list_tareas = (ProgressBar) findViewById(R.id.pg_list_tareas);
		// The progress bar stays hidden until a network listing request is sent.
		// tareaConsultarListadoTareasDia shows it, and both Volley callbacks hide it again.
		pg_list_tareas.setVisibility(View.INVISIBLE);
	
		list_tareas = (ExpandableListView) findViewById(R.id.list_tareas);
		
	}// ()
	
	// --------------------------------------
	// Listener
	// --------------------------------------
	private void listener(){
		// A pull gives visual feedback at once, then rebuilds the listing URL for the parsed day,
		// drops any cached reply stored under that exact URL and reloads. The reload therefore
		// goes to the network instead of replaying the cache.
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipe.setRefreshing(true);
							
				// The start and end of the range are the same day. For valDay "05" and numMes 3,
				// the query carries mi=3 and di=05 for both the start and the end.
				valUrl = "https://server.example:" +getResources().getString(R.string.num_puerto_llamada_ws)
						+ "/traininweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
						+ valYear +  "&mi="+String.valueOf(numMes) +"&di="+
				        valDay +"&yf="+ valYear +"&mf="+String.valueOf(numMes)+"&df="+valDay;
				
				ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
				tareaConsultarListadoTareasDia(valUrl);
				
			}// onRefresh()
		});
	
	}// ()
	
	
	// -------------------------
	// Pasar valores del mes a INT
	// -------------------------
	public int formatMes(String valorMes){
		// Maps the three-letter abbreviation held in valMonth to its position in meses plus one,
		// so "ENE" gives 1 and "DIC" gives 12. The match is exact, so any other text, including
		// lower case "mar", falls through every branch and returns 0.
		int valFormatMes = 0;
		if (valMonth.equals(meses[0])){
		  valFormatMes = 1;  
		}else if (valMonth.equals(meses[1])){
		  valFormatMes = 2;
		}else if (valMonth.equals(meses[2])){
		  valFormatMes = 3;
		}else if (valMonth.equals(meses[3])){
		  valFormatMes = 4;
		}else if (valMonth.equals(meses[4])){
		  valFormatMes = 5;
		}else if (valMonth.equals(meses[5])){
		  valFormatMes = 6;
		}else if (valMonth.equals(meses[6])){
		  valFormatMes = 7;
		}else if (valMonth.equals(meses[7])){
		  valFormatMes = 8;
		}else if (valMonth.equals(meses[8])){
		  valFormatMes = 9;	
		}else if (valMonth.equals(meses[9])){
		  valFormatMes = 10;
		}else if (valMonth.equals(meses[10])){
		  valFormatMes = 11;
		}else if (valMonth.equals(meses[11])){
		  valFormatMes = 12;
		}
		
		return valFormatMes;
		
	}// ()
	
	
	// ----------------------------------------------------------
	//                   Llamada WS con RestClient
	// ----------------------------------------------------------
	public void postData(String valYearIni,String valMonthIni,String valDayIni,String valYearF,String valMonthF,String valDayF) {
		
		// Sends the listing request synchronously through RestClient, with the date range in the
		// query string and the ids as body parameters. It then parses the reply and refills
		// listRecargarDatos, but does not rebuild the adapter. A failure before the array is
		// reached is only printed and leaves listRecargarDatos as it was.
		RestClient client = new RestClient("https://server.example:" + getResources().getString(R.string.num_puerto_llamada_ws)
				                            + "/traininweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
                                            + valYearIni +  "&mi="+valMonthIni +"&di="+ valDayIni +"&yf="+ valYearF +"&mf="+valMonthF+"&df="+valDayF, this);
		
		client.addParam("IdMonitor", String.valueOf(valIdTecnico));
		client.addParam("IdRol",     String.valueOf(valIdPerfil));
		
		try {
			
			String response = client.executePost();

            // The reply is nested. The outer object's d holds a JSON string. That string's object
            // carries Result and a second d string, and the second d string holds the Tareas
            // array.
            JSONObject jsonObj = new JSONObject(response);
			String d = jsonObj.getString("d");
			
			JSONObject js = new JSONObject(d);
			result = js.getString("Result");
			String valD = js.getString("d");
			
			JSONObject jsonObjTareas = new JSONObject(valD);
			JSONArray jsArrayTareas = jsonObjTareas.getJSONArray("Tareas");
			
			procesarArrayTareas(jsArrayTareas);
						
		} catch (Exception e) {

			e.printStackTrace();
		}
		 
	}	// ()	
	

	// -------------------------
	//  Procesar Array Tareas
	// -------------------------
	public void procesarArrayTareas(JSONArray jsArrayDatos) throws JSONException{
	      
		// The list is cleared first, so it holds only the last parsed array. An element that is
		// not a JSON object throws ClassCastException out of the loop, and the entries added
		// before it stay in the list.
		listRecargarDatos.clear();
		
		for (int i=0; i<jsArrayDatos.length(); i++) {
			JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);
			
			Model_Tareas item = new Model_Tareas(jsonObj);
			listRecargarDatos.add(item);
		}
		
	}	// ()
	
	// -------------------------
	//  CargarDatos ListView
	// -------------------------
	private void cargarDatos(ArrayList valArrayDatos) {
		
		// Builds two parallel lists in the same order, so header i and child i describe the same
		// task. getChild relies on this when it indexes the child list by group position. Both
		// lists are cleared first, so a reload replaces them rather than appending.
		items.clear();
		listDataChildItem.clear();

		for (int i = 0; i < valArrayDatos.size(); i++) {
			Model_Tareas item = (Model_Tareas) valArrayDatos.get(i);

			// Formato de la hora
			String valHora;
			int valMinutos = item.getMM();
			int valHor     = item.getH();
			
			// Builds "HH:MM" for the group header. h 9, mm 5 gives "09:05". h 14, mm 5 gives
			// "14:05". h 14, mm 30 gives "14:30". h 9, mm 30 reaches the last branch and gives
			// "09:30".
			if ((valMinutos < 10) && (valHor < 10)) {
				valHora = "0" + String.valueOf(valHor) + ":" + "0"  + String.valueOf(valMinutos); 
			} else if((valMinutos < 10) && (valHor >= 10)){
				valHora = String.valueOf(valHor) + ":" + "0"  + String.valueOf(valMinutos); 
			} else {
				valHora = (valHor < 10 ? "0" : "") + String.valueOf(valHor) + ":" + String.valueOf(valMinutos); 
			}
			 
			String nombreTarea = item.getNombreTarea();
			String foto = item.getFoto();
			String socio = item.getSocio();
			int validada = item.getValidada();
					
			int duracion = item.getDuracion();
			int d = item.getD();
		    int m = item.getM();
		    int y = item.getY();
		    int idAsignada = item.getIdAsignada();
		    String codigo = item.getCodigo();
		    int tipo = item.getTipo();
		    int idSocio = item.getIdSocio();
		    
		    
		    // Task and member names are upper-cased for display, so a null name throws here.
		    // procesarTarea's catch absorbs that exception before the new adapter is set. The
		    // photo value is passed through Funciones.baseSociosURL before it is stored on the
		    // header.
		    items.add(new Model_ListadoTareas(valHora,
		    		                          nombreTarea.toUpperCase(),
		    		                          "",
					                          Funciones.baseSociosURL(foto),
						                      socio.toUpperCase(),
	                                          validada,
	                                          duracion,
	                                          y,m,d,idAsignada,codigo,tipo,idSocio));
		    
		}
		

		
		for (int j = 0; j < valArrayDatos.size(); j++) {
			Model_Tareas item = (Model_Tareas) valArrayDatos.get(j);
			  
			// The date is joined without padding, so day 5 of month 3 becomes "5/3/" followed by
			// the year, and tareaAsignarNuevaTarea later splits this string on "/". Hour and
			// minutes are kept as separate unpadded strings, which getChildView parses back to
			// ints.
			String fecha = String.valueOf(item.getD()) + "/" + String.valueOf(item.getM()) + "/" + String.valueOf(item.getY());
			String hora = String.valueOf(item.getH());
			String idMonitor = String.valueOf(item.getIdMonitor());
			String duracion = String.valueOf(item.getDuracion());
			String idSocio = String.valueOf(item.getIdSocio());
			String idTarea = String.valueOf(item.getIdTarea());
			String minutos = String.valueOf(item.getMM());
			String idAsignada = String.valueOf(item.getIdAsignada());
			String nombreTarea = item.getNombreTarea();
			String anotaciones = item.getObservaciones();
			
			listDataChildItem.add(new ChildItem_ItemConfiguracion(fecha,
					                                              hora, 
					                                              idMonitor, 
					                                              idSocio, 
					                                              duracion, 
					                                              idTarea, 
					                                              minutos, 
					                                              idAsignada,
					                                              nombreTarea,
					                                              anotaciones));
		}
		
	}	// ()
	
	// -------------------------------------------------------------------
	// Procesar tareas
	// -------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	private void procesarTarea(JSONObject obj) {
		
		// Runs for both a cached entry and a network reply. The Tareas array is parsed into
		// listRecargarDatos before Result is checked, but the list view is rebuilt only when
		// Result parses to 0. Any other number stops the refresh indicator and shows a toast. A
		// non-numeric Result throws into the catch, which leaves the indicator and the list as
		// they were.
		try {

			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d = jsonObject.getString("d");
			result = jsonObject.getString("Result");
			
			JSONObject jsonObjTareas = new JSONObject(d);
			JSONArray jsonArrayTareas = jsonObjTareas.getJSONArray("Tareas");
			procesarArrayTareas(jsonArrayTareas);
			
			int valResult = Integer.parseInt(result);
						
			if (valResult == 0){
				
				items.clear();
				listDataChildItem.clear();
				
			    cargarDatos(listRecargarDatos);
							    	
				// A new adapter is built on every successful load. Its constructor copies the
				// header entries, so a later clear of items does not empty what the list shows.
				list_tareas.setAdapter(new Adapter_ListadoTareas_TabDia(VistaDiariaSeleccionada.this,
				                                                        items, listDataChildItem));
																	
				// Only onRefresh turns the indicator on. That is why it is checked before being
				// turned off: reloads from onResume or from the adapter's actions never start it.
				if (swipe.isRefreshing()) swipe.setRefreshing(false); 
				
			}else{
				if (swipe.isRefreshing()) swipe.setRefreshing(false);
				Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
						
		}catch(Exception e){e.printStackTrace();}
		
	}	// ()	
	
	
	// -------------------------------------------------
	// WS Consultar Listado Tareas
	// -------------------------------------------------
	private void tareaConsultarListadoTareasDia(String url) {
		// Reads the token and centre id from preferences into fields that getHeaders reads when
		// Volley sends the request. A cached reply for the URL is parsed straight away, without
		// the progress bar. Otherwise a POST with the ids as its JSON body goes out. Every caller
		// in this file removes the URL's cache entry first, so the network branch is the one
		// normally taken.
		try {

			SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", 0);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
			Cache.Entry entry = cache.get(url);

			if (entry != null) {
				try {
					// The cached body is decoded as UTF-8 and then handled exactly as a network
					// reply would be.
					String data = new String(entry.data, "UTF-8");
					JSONObject obj = new JSONObject(data);
					procesarTarea(obj);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			} else {

				// The ids go in the body as strings, the same form the RestClient variant uses.
				JSONObject params = new JSONObject();
				params.put("IdMonitor",String.valueOf(valIdTecnico));
				params.put("IdRol", String.valueOf(valIdPerfil));
				
				pg_list_tareas.setVisibility(View.VISIBLE);

				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url, params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						// The progress bar is hidden before parsing, so it clears even when
						// parsing fails.
						pg_list_tareas.setVisibility(View.INVISIBLE);																	
						procesarTarea(obj);						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the refresh indicator stops and a toast is shown. The
						// list keeps its previous contents.
						pg_list_tareas.setVisibility(View.INVISIBLE);
						if (swipe.isRefreshing()) swipe.setRefreshing(false);
						Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
					}
				}) {

					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {

						HashMap<String, String> headers = new HashMap<String, String>();
						// The headers are built when Volley sends the request and come from the
						// outer fields. A later call that rereads the preferences therefore
						// changes what a request still waiting in the queue will send.
						headers.put("X-token", token);
						headers.put("X-idcentro",valIdCentro);
						headers.put("X-origen", "tgtablet");
						return headers;
					}

				};

				// Volley's DefaultRetryPolicy uses a 60000 ms initial timeout, one retry and a
				// backoff multiplier of 1.0.
				int socketTimeout = 60000;//60 seconds
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
				jsonObjReq.setRetryPolicy(policy);

				// Queued under the listing tag, so onStop and onDestroy can cancel it.
				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultaListadoTareas);

			}
		} catch (Exception e) {

		}
	}// ()	
	
	
	// --------------------------------------
	// Metodo onResume()
	// --------------------------------------
	@Override
	public void onResume() {
		// Reloads the day every time the activity returns to the foreground. This URL is the text
		// of the string resource url_tareaConsultaListadoTareasMensual with the same date values
		// appended, starting with the year. Its cache entry is dropped first, so the reload does
		// not reuse a stored reply.
		try {
					
			valUrl = getResources().getString(R.string.url_tareaConsultaListadoTareasMensual)
					+ valYear +  "&mi="+String.valueOf(numMes) +"&di="+
			        valDay +"&yf="+ valYear +"&mf="+String.valueOf(numMes)+"&df="+valDay;

			Cache myCache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
			myCache.remove(valUrl);

			tareaConsultarListadoTareasDia(valUrl);

		} catch (Exception e) {e.printStackTrace();}

		// super.onResume runs after the reload is queued. An exception while building the reload
		// is only printed and does not stop this call.
		super.onResume();
	}// onResume()
	
	@Override
	public void onDestroy() {
		try {
			// Each tag is cancelled in its own try, so a failure on one still lets the remaining
			// tags be cancelled.
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareas);
		} catch (Exception e) { e.printStackTrace();}

		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarNuevaTarea);
		} catch (Exception e) { e.printStackTrace();}

		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaValidarTarea);
		} catch (Exception e) { e.printStackTrace();}

		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaEliminarTarea);
		} catch (Exception e) { e.printStackTrace();}

		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		try {
			// Pending requests are dropped as soon as the activity stops, so their Volley
			// callbacks do not run. onResume queues a fresh listing on return.
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultaListadoTareas);
		} catch (Exception e) { e.printStackTrace();}

		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaAsignarNuevaTarea);
		} catch (Exception e) { e.printStackTrace();}

		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaValidarTarea);
		} catch (Exception e)  { e.printStackTrace();}

		try {
			ApplicationSingleton.getInstance().cancelPendingRequests(tareaEliminarTarea);
		} catch (Exception e) { e.printStackTrace();}

		super.onStop();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		   // The up button closes this screen with the right-slide transition. Any other item goes
		   // to the default handling.
		   if (item.getItemId() == android.R.id.home) {
				finish();
				
				overridePendingTransition(	R.anim.right_in, R.anim.right_out);
				return true;
		   } else {
				return super.onOptionsItemSelected(item);
			}
	}
		
	
	/*clase interna Adapter_ListadoTareas_TabDia()*/
	public class Adapter_ListadoTareas_TabDia extends BaseExpandableListAdapter implements AdapterView.OnItemSelectedListener{
		/**
		 * The adapter keeps two header lists. _listDataHeader is what the list shows and what
		 * filterData rewrites; mList keeps the full set so an empty filter can restore it. The
		 * widget fields below are reassigned on every getChildView and getGroupView call, so they
		 * point at the most recently bound row.
		 */
		private ArrayList<Model_ListadoTareas> _listDataHeader; // header titles
		private ArrayList<ChildItem_ItemConfiguracion> _listDataChildItem; // child data
		private ArrayList<Model_ListadoTareas> mList;
		private Context context;
		
		private TextView txt_hora;
		private TextView txt_format_hora;
		private EditText txt_val_CampoHora;
		private EditText txt_val_CampoMinutos;
		
	    private TextView txt_tarea;
	    private TextView txt_format_tarea;
	    private Spinner spinner_tarea_modSpinner;
	    private ArrayAdapter<ObjetoSpinner> spinner_adapter_tareas;
	    private String valSpinnerTareas;
	    
	    private Adapter_ListadoUsuarios_FiltroBusqueda_TabDia adapter;
	    
	    private TextView txt_instructor; 
	    private TextView txt_format_tecnico;
	    private Spinner spinner_tecnico;
	    private ArrayAdapter<ObjetoSpinner> spinner_adapter_tecnico;
	    private String valSpinnerTecnico;
	    
	    private TextView txt_duracion;
	    private TextView txt_format_duracion;
	    private EditText txt_val_CampoDuracion;
	    
	    // -------------------------------
	    // Btn Aceptar | Cancelar
	    // -------------------------------
	    private ImageView ic_editar_fecha;
	    private ImageView ic_editar_nombre_usuario;
	    private ImageView ic_editar_tarea;
	    private Button btn_aceptar_edit_tarea;
	    private Button btn_cancelar_tarea;
	    private TextView txt_guardar_cambios1;
	    private TextView txt_guardar_cambios2;
	    
	    private TextView txt_MsgInfo;
		private TextView txt_MsgInfo2;
		private TextView txt_MsgInfo_ValidarTarea;
		private TextView txt_MsgInfo_ValidarTarea2;
		
		private Button btn_aceptar,btn_cancelar, btn_tarea_pendiente,btn_validar_tarea,btn_cancelar_validacion_tarea;
		
		private String representacionItemMonitores;
		/**
		 * Monitors, roles and available tasks are loaded from preferences by capturarDatos in the
		 * constructor. The task and technician spinners are rebuilt from these lists for each
		 * child row.
		 */
		private ArrayList listArrayMonitores;
		
		private String representacionItemRolesDisponibles;
		private ArrayList listArrayRolesDisponibles;
		
		private String representacionItemTareasDisponibles;
		private ArrayList listArrayTareasDisponibles;
		
		private String result;
		private LayoutInflater vi;
		
		ComponentName mComponentName;
		
		private int valDefaultSpinnerPerfil = 0;
		private int valDefaultSpinnerTecnico = 0;
	    
		
		public Adapter_ListadoTareas_TabDia() {		
		}
		
		// --------------------------
		// constructor
		// --------------------------
		public Adapter_ListadoTareas_TabDia(Context context, ArrayList<Model_ListadoTareas> listDataHeader, ArrayList<ChildItem_ItemConfiguracion> listDataChildItem) {
			// Header entries are copied into two new lists, but the child list is kept by
			// reference. A later cargarDatos therefore rewrites what this adapter reads, and
			// procesarTarea installs a fresh adapter right after it.
			this.context = context;
			this._listDataChildItem = listDataChildItem;
			this._listDataHeader =  new ArrayList<Model_ListadoTareas>();
			this._listDataHeader.addAll(listDataHeader);
			
			this.mList = new ArrayList<Model_ListadoTareas>();
			this.mList.addAll(listDataHeader);
			
			listArrayMonitores =  new ArrayList();
			listArrayTareasDisponibles = new ArrayList();
			listArrayRolesDisponibles = new ArrayList();
			
			// Must run after the three lists are created, because the processing methods clear and
			// fill them.
			capturarDatos();
			
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Ignores childPosition and indexes the child list by group. This works because each
			// group has exactly one child and cargarDatos keeps child i aligned with header i.
			return this._listDataChildItem.get(groupPosition);
		}

		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Rebinds every widget on each call, including reused views, and builds both spinner
			// adapters again from the preference data. Any exception is printed, and the view is
			// returned as far as it got bound.
			try {
				
			final ChildItem_ItemConfiguracion childItem = (ChildItem_ItemConfiguracion) getChild(groupPosition, childPosition);

			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The view is inflated without a parent, so layout parameters on the XML root are
				// not applied.
				convertView = infalInflater.inflate(R.layout.list_childitem_list_tareas_tab_dia, null);
			}
				
			//---- Fecha y hora ------
			ic_editar_fecha = (ImageView) convertView.findViewById(R.id.ic_editar_fecha);
			
			txt_hora = (TextView) convertView.findViewById(R.id.txt_hora);
			Funciones.setFont(context, txt_hora);
			
			txt_format_hora = (TextView) convertView.findViewById(R.id.txt_format_hora);
			Funciones.setFont(context, txt_format_hora);
			
			txt_val_CampoHora = (EditText) convertView.findViewById(R.id.txt_val_CampoHora);
		    Funciones.setFont(context, txt_val_CampoHora);
		    txt_val_CampoMinutos = (EditText) convertView.findViewById(R.id.txt_val_CampoMinutos);
		    Funciones.setFont(context, txt_val_CampoMinutos);
		    // Hour and minutes come back as unpadded digit strings and are padded to two digits
		    // here: hour 9, minute 5 shows as 09 and 05. A non-numeric value throws
		    // NumberFormatException into the outer catch.
		    int h = Integer.parseInt(childItem.getHora());
		    int mm = Integer.parseInt(childItem.getMinutos());
		    if(h < 10){
		    	String valHora = "0"+String.valueOf(h);
		    	txt_val_CampoHora.setText(valHora);
		    }else{
		    	txt_val_CampoHora.setText(String.valueOf(h));
		    }
		    
		    if(mm < 10){
		    	String valMinutos = "0"+String.valueOf(mm);
		    	txt_val_CampoMinutos.setText(valMinutos);
		    }else{
		    	txt_val_CampoMinutos.setText(String.valueOf(mm));
		    }
		    
		    // ----- Tareas -----
		    txt_tarea = (TextView) convertView.findViewById(R.id.txt_tarea);
		    Funciones.setFont(context, txt_tarea);
		    
		    txt_format_tarea = (TextView) convertView.findViewById(R.id.txt_format_tarea);
		    Funciones.setFont(context, txt_format_tarea);

		    spinner_tarea_modSpinner = (Spinner) convertView.findViewById(R.id.spinner_tarea_mod);
			// The adapter is rebuilt before the selection is looked up, because getPosition
			// searches spinner_adapter_tareas.
			cargarSpinnerTareas(listArrayTareasDisponibles);
		    // The text "null" marks a task with no id, and selection is skipped for it. Otherwise
		    // getPosition finds the entry through ObjetoSpinner's equals and returns -1 when
		    // nothing matches.
		    if(!childItem.getIdTarea().equals("null")){
		      ObjetoSpinner i = new ObjetoSpinner(Integer.parseInt(childItem.getIdTarea()),childItem.getNombreTarea());
		      int positionItem = spinner_adapter_tareas.getPosition(i);
		      spinner_tarea_modSpinner.setSelection(positionItem);
		    }
		    // Both spinners are shown disabled. The accept button therefore sends the task and
		    // technician they were set to here.
		    spinner_tarea_modSpinner.setEnabled(false);
		    
		    // ------ Instructor ------
		    txt_instructor = (TextView) convertView.findViewById(R.id.txt_instructor);
		    Funciones.setFont(context, txt_instructor);
		    
		    txt_format_tecnico = (TextView) convertView.findViewById(R.id.txt_format_tecnico);
		    Funciones.setFont(context, txt_format_tecnico);
		    
		    spinner_tecnico = (Spinner) convertView.findViewById(R.id.spinner_tecnico);
			cargarSpinnerTecnico(listArrayMonitores);
		    // Same lookup for the technician, but the search key is built from the monitor id
		    // alone.
		    if(!childItem.getIdMonitor().equals("null")){
		      ObjetoSpinner i = new ObjetoSpinner(Integer.parseInt(childItem.getIdMonitor()));
		      int positionItem = spinner_adapter_tecnico.getPosition(i);
		      spinner_tecnico.setSelection(positionItem);
		    }
		    spinner_tecnico.setEnabled(false);
		    
		    // ------- Duracion --------
		    
		    txt_duracion = (TextView) convertView.findViewById(R.id.txt_duracion);
		    Funciones.setFont(context, txt_duracion);
		    
		    txt_format_duracion = (TextView) convertView.findViewById(R.id.txt_format_duracion);
		    Funciones.setFont(context, txt_format_duracion);
		    
		    txt_val_CampoDuracion = (EditText) convertView.findViewById(R.id.txt_val_CampoDuracion);
		    Funciones.setFont(context, txt_val_CampoDuracion); 
		    
		    ic_editar_nombre_usuario = (ImageView) convertView.findViewById(R.id.ic_editar_nombre_usuario);
		    // Duration is shown as stored, and this field's text is what the accept button sends.
		    txt_val_CampoDuracion.setText(childItem.getDuracion());
		    
		    // ------- btn Aceptar | Cancelar -------
		    btn_aceptar_edit_tarea = (Button) convertView.findViewById(R.id.btn_aceptar_edit_tarea);
		    btn_cancelar_tarea = (Button) convertView.findViewById(R.id.btn_cancelar_tarea);
		    // Cancel only collapses the group and sends nothing. Edits typed into the fields stay
		    // until the row is bound again.
		    btn_cancelar_tarea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					list_tareas.collapseGroup(groupPosition);
				}
			});
		    
		    txt_guardar_cambios1 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios1);
		    Funciones.setFont(VistaDiariaSeleccionada.this, txt_guardar_cambios1);
		    
		    txt_guardar_cambios2 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios2);
		    Funciones.setFont(VistaDiariaSeleccionada.this, txt_guardar_cambios2);
		    
		    // The listener reads the hour, minutes and duration fields and the task and technician
		    // spinners through locals captured for this row.
		    final EditText campoHoraFila = txt_val_CampoHora;
		    final EditText campoMinutosFila = txt_val_CampoMinutos;
		    final EditText campoDuracionFila = txt_val_CampoDuracion;
		    final Spinner spinnerTareaFila = spinner_tarea_modSpinner;
		    final Spinner spinnerTecnicoFila = spinner_tecnico;
		    btn_aceptar_edit_tarea.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						
						// Joins the two fields as hour:minutes, so 09 and 30 give "09:30". An
						// empty hour field yields ":30", which has only one token. The split in
						// tareaAsignarNuevaTarea then throws, and its catch shows the error toast.
						String valHoraSelect = campoHoraFila.getText().toString();
						String valMinutosSelect = campoMinutosFila.getText().toString();
						String formatHora = valHoraSelect + ":" + valMinutosSelect;
						String valDuracion = campoDuracionFila.getText().toString();
						Object tecnicoSel = spinnerTecnicoFila.getSelectedItem();
						Object tareaSel = spinnerTareaFila.getSelectedItem();
						// A spinner with no entries has no selected item, and a null id is sent
						// for it.
						String valTecnicoFila = tecnicoSel != null ? String.valueOf(((ObjetoSpinner) tecnicoSel).getId()) : null;
						String valTareaFila = tareaSel != null ? String.valueOf(((ObjetoSpinner) tareaSel).getId()) : null;
						String valAnotaciones = childItem.getAnotaciones();
						String valFechaSelect = childItem.getFecha();
						
						String valSpinnerSocioSelect = childItem.getIdSocio();
						String valIdAsignada = childItem.getIdAsignada();
						
						valUrl = "https://server.example:" +getResources().getString(R.string.num_puerto_llamada_ws)
								+ "/traininweb/sgestioncentro.asmx/Asignar_Tarea_Monitor"; 
	   
					    // Member, assignment id, notes and date are taken from the child item, so
					    // only the time, the duration and the spinner values can differ from the
					    // stored task. The role comes from the static TareasFragment.posIdPerfil.
					    tareaAsignarNuevaTarea(valUrl, valTecnicoFila,valIdAsignada,
								               valAnotaciones,valFechaSelect,formatHora,
								               valDuracion,valSpinnerSocioSelect,valTareaFila,String.valueOf(TareasFragment.posIdPerfil));
					
					    // Applies the slide transition without finishing the activity. The list
					    // reloads only when the reply's Result is "0".
					    VistaDiariaSeleccionada.this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
					    
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}// onClick()
			});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return convertView;
			
		}// getChildView()
		
		
	    // -------------------------
		// countChildren
		// -------------------------
		@Override
		public int getChildrenCount(int groupPosition) {
			// Each task has exactly one child, its edit panel.
			return 1;
			
		} // get ChildrenCount()

		
		// -------------------------
		//  get group
		// -------------------------
		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
			
		} // get Group()

		
		// -------------------------
		// countGroup
		// -------------------------
		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
			
		} // getGroupCount()

		
		// -------------------------
		//  get GroupId
		// -------------------------
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
			
		} // getGroupId()

		
		// -------------------------
		//  get GroupView
		// -------------------------
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			
			// Rebinds every field and listener on each call, so a recycled row never keeps the
			// previous task's listeners or values.
			final Model_ListadoTareas itemHeader = (Model_ListadoTareas) getGroup(groupPosition); 
			View view = null;
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (convertView == null) {
				view = inflater.inflate(R.layout.list_group_fragment_tareas_tab_dia, null);
			} else {
				view = convertView;
			}
			
			TextView txt_hora_tabdia = (TextView) view.findViewById(R.id.txt_hora_tabdia);
			Funciones.setFont(context, txt_hora_tabdia);
			txt_hora_tabdia.setText(itemHeader.getHora());
			
			TextView txt_nombre_tarea = (TextView) view.findViewById(R.id.txt_nombre_tarea);
			Funciones.setFont(context, txt_nombre_tarea);
			txt_nombre_tarea.setText(itemHeader.getNombreTarea());
			
			TextView txt_duracion_tarea = (TextView) view.findViewById(R.id.txt_duracion_tarea);
			txt_duracion_tarea.setText(String.valueOf(itemHeader.getDuracion()));
			Funciones.setFont(context, txt_duracion_tarea);
			
			TextView txt_minutos = (TextView) view.findViewById(R.id.txt_minutos);
			Funciones.setFont(context, txt_minutos);
			
			SmartImageView img_foto_usuario = (SmartImageView) view.findViewById(R.id.img_foto_usuario);
			img_foto_usuario.setImageUrl(itemHeader.getFotoUsuario());
			TextView txt_nombre_usuario = (TextView) view.findViewById(R.id.txt_nombre_usuario);
			Funciones.setFont(context, txt_nombre_usuario);
			txt_nombre_usuario.setText(itemHeader.getNombreUsuario());
			
			ImageView img_ic_config = (ImageView) view.findViewById(R.id.img_ic_config);
			ImageView img_ic_eliminar = (ImageView) view.findViewById(R.id.img_ic_eliminar);
			
			// eliminar tarea
			RelativeLayout contenedor_Eliminar = (RelativeLayout) view.findViewById(R.id.contenedor_Eliminar);
			// Tapping delete opens a confirmation dialog that only its buttons can close.
			// Accepting posts the deletion for this row's assignment id and date, then dismisses
			// the dialog at once, before the reply arrives.
			contenedor_Eliminar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
 					   			        
					final Dialog dialog = new Dialog(context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View view = inflater.inflate(R.layout.custom_alert_dialog_eliminar, null);
							
			    	dialog.setCanceledOnTouchOutside(false); // solo se cierra pulsando el botón de cancelar
						
					dialog.setContentView(view);
					// A transparent window background lets the dialog layout's own drawing show
					// around its content.
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					
					txt_MsgInfo = (TextView) view.findViewById(R.id.txt_MsgInfo);
					Funciones.setFont(context, txt_MsgInfo);
					
					txt_MsgInfo2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
					Funciones.setFont(context, txt_MsgInfo2);
					
					btn_aceptar = (Button) view.findViewById(R.id.btn_aceptar); 
			    	btn_cancelar = (Button) view.findViewById(R.id.btn_cancelar); 
				    
				
		                btn_aceptar.setOnClickListener(new View.OnClickListener() {
			            
					        public void onClick(View v) {
					               					     
					        try {
									
					           int idAsignada = itemHeader.getIdAsignada();
					           int y = itemHeader.getY();
					           int m = itemHeader.getM();
					           int d = itemHeader.getD();
					           					        
						       String url = "https://server.example:" + getResources().getString(R.string.num_puerto_llamada_ws)
								            + "/traininweb/sgestioncentro.asmx/Borrar_Tarea_Asignada_Monitor";
					 
						       tareaEliminarTarea(url,String.valueOf(idAsignada),String.valueOf(y),String.valueOf(m),String.valueOf(d));
	   	                      
			    	           dialog.dismiss();
						
							} catch (Exception e) {
							    e.printStackTrace();
							}
					        				        										
						}// onclick
					});					
			    	
					btn_cancelar.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							dialog.dismiss();
							
						}// onClick()
					});
			    						
					dialog.show();
				
				}// onClick
			});
			
			// Tarea realizada / sin realizar
			RelativeLayout contenedor_tarea_realizada = (RelativeLayout)  view.findViewById(R.id.contenedor_tarea_realizada);
			RelativeLayout contenedor_tarea_pendiente = (RelativeLayout) view.findViewById(R.id.contenedor_tarea_pendiente);
			     
			contenedor_tarea_pendiente.setOnClickListener(new View.OnClickListener() {
					
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
						
				     String codigo = itemHeader.getCodigo();
				     int tipo = itemHeader.getTipo();
				     int idSocio = itemHeader.getIdSocio();
				     
				     
				     // A task with tipo 1 and code "RE" opens the member's routines screen instead
				     // of the validation dialog, passing the member id as text and ValDefault 1.
				     // When there is no member (idSocio 0), the tap does nothing.
				     if((tipo ==1)&&(codigo.equals("RE"))){
				    	 
				    	 if(idSocio != 0){
				    		
		            		int valDefault = 1;
		                	Intent intent = new Intent(context, Contenedor_ListadoObjSocio_ListRutinasPlantillas.class);
		                	String Id = String.valueOf(idSocio);
	         				intent.putExtra("Id",Id);
	         				intent.putExtra("ValDefault", valDefault);
	         				// The cast to Activity that follows holds because this file builds the
	         				// adapter with the activity itself as context.
	         				context.startActivity(intent);
	         				((Activity) context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
	             		 
				    	 }
				   
				     }else{
				    	 				        
				    // Every other task gets the validation dialog, which likewise only its buttons
				    // can close.
				    final Dialog dialog = new Dialog(context);
					   
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View view = inflater.inflate(R.layout.custom_aler_dialog_estado_tarea, null);
							
			    	dialog.setCanceledOnTouchOutside(false); // solo se cierra pulsando el botón de cancelar
						
					dialog.setContentView(view);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					
					txt_MsgInfo_ValidarTarea = (TextView) view.findViewById(R.id.txt_MsgInfo);
					Funciones.setFont(context, txt_MsgInfo_ValidarTarea);
					
					txt_MsgInfo_ValidarTarea2 = (TextView) view.findViewById(R.id.txt_MsgInfo2);
					Funciones.setFont(context, txt_MsgInfo_ValidarTarea2);
					
			    	btn_validar_tarea = (Button) view.findViewById(R.id.btn_validar_tarea); 
			    		    	
			    	btn_cancelar_validacion_tarea = (Button) view.findViewById(R.id.btn_cancelar_validacion_tarea); 
				    
				
		                btn_validar_tarea.setOnClickListener(new View.OnClickListener() {
			            
					        public void onClick(View v) {
					               					     
					        try {
									
					           int idAsignada = itemHeader.getIdAsignada();
					           int y = itemHeader.getY();
					           int m = itemHeader.getM();
					           int d = itemHeader.getD();
					           String valD;
					           					        
						       String url = "https://server.example:" + getResources().getString(R.string.num_puerto_llamada_ws)
								            + "/traininweb/sgestioncentro.asmx/Validar_Tarea_Asignada_Monitor";
						       
						       // Day and month are padded so the string matches dd/MM/yyyy; day 5
						       // of month 3 becomes "05/03/" followed by the year.
						       if(d < 10){
						    	   valD = "0"+String.valueOf(itemHeader.getD());
						       }else{
						    	   valD = String.valueOf(d);
						       }
						       
						       String valM;
						       if(m < 10){
						       		valM = "0"+String.valueOf(m);
						       	}else{
						    	   valM = String.valueOf(m);
						       	}
						       String fechaSelector = valD+"/"+valM+"/"+y;
						       SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
						       Date fecha1 = formateador.parse(fechaSelector); 
						       
						       // fecha de hoy
						       Date date = new Date();
						       SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
						       String fecha = dt.format(date);
						       Date fecha2 = formateador.parse(fecha);
						       
						       // Past and same-day tasks are validated, while a future task only
						       // shows a toast. When no exception occurs, the dialog is dismissed
						       // in all three cases.
						       if(fecha1.before(fecha2)){
						    	   valUrl = url;
						    	   tareaValidarTarea(valUrl,String.valueOf(idAsignada),String.valueOf(y),String.valueOf(m),String.valueOf(d));
						       }else if(fecha2.before(fecha1)){
						    	   Toast.makeText(VistaDiariaSeleccionada.this,
						                   	   getResources().getString(R.string.msg_permitir_validar_tarea),
						                   	   Toast.LENGTH_SHORT).show();
						       }else{
						    	   valUrl = url;
						    	   tareaValidarTarea(valUrl,String.valueOf(idAsignada),String.valueOf(y),String.valueOf(m),String.valueOf(d));
						       }
						      						       
	   	                      
			    	           dialog.dismiss();
						
							} catch (Exception e) {
							    e.printStackTrace();
							}
					        				        										
						}// onclick
					});					
			    	
					btn_cancelar_validacion_tarea.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							dialog.dismiss();
							
						}// onClick()
					});
			    						
					dialog.show();
								
				     }
					
				}// onClick()
			});
					     
			// Paso lay_principal a lay_config			
			final RelativeLayout contenedor_Config = (RelativeLayout) view.findViewById(R.id.contenedor_Config);
			RelativeLayout contenedor_Config_expand = (RelativeLayout) view.findViewById(R.id.contenedor_Config_expand);
					
			// The status icon follows validada: 0 shows the pending container and any other value
			// shows the done container. This runs before the expansion block, which may hide both.
			if(itemHeader.getValidada() == 0){	
				contenedor_tarea_realizada.setVisibility(View.INVISIBLE);
		        contenedor_tarea_pendiente.setVisibility(View.VISIBLE);
			 }else{
				contenedor_tarea_pendiente.setVisibility(View.INVISIBLE);
		        contenedor_tarea_realizada.setVisibility(View.VISIBLE);
			}
							
			// While a group is expanded, its config, status and delete controls are hidden and
			// disabled, so only the child edit panel responds. Collapsing shows config and delete
			// again, and the status containers keep the visibility set just above.
			if(isExpanded == true){
				//---------------------------------------------------------------------
				contenedor_Config.setVisibility(View.GONE);	
				contenedor_Config_expand.setVisibility(View.VISIBLE);
				
				contenedor_tarea_pendiente.setEnabled(false);
				contenedor_tarea_pendiente.setVisibility(View.GONE);
				contenedor_tarea_realizada.setEnabled(false);
				contenedor_tarea_realizada.setVisibility(View.GONE);
				
				contenedor_Eliminar.setVisibility(View.INVISIBLE);
				contenedor_Eliminar.setEnabled(false);
				
			}else{
				contenedor_Config.setVisibility(View.VISIBLE);
				contenedor_Config_expand.setVisibility(View.GONE);
				contenedor_Eliminar.setVisibility(View.VISIBLE);
				contenedor_Eliminar.setEnabled(true);
				contenedor_tarea_pendiente.setEnabled(true);
				 
			}
					
			if (getChildrenCount(groupPosition) == 0) {
				contenedor_Config.setVisibility(View.GONE);
				contenedor_Config_expand.setVisibility(View.GONE);
				contenedor_tarea_pendiente.setEnabled(false);
				contenedor_tarea_pendiente.setVisibility(View.GONE);
				contenedor_tarea_realizada.setEnabled(false);
				contenedor_tarea_realizada.setVisibility(View.GONE);
			}
					
			return view;
			
		}// ()
	
		
		// ------------------------------------------------------------------
		// Método para que se pueda seleccionar items del child(int groupPosition, int childPosition)
		// ------------------------------------------------------------------
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
			
		} // isChildSelectable()

		
		// ------------------------------------------------------------------
		// hasStableIds()
		// ------------------------------------------------------------------
		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, which shift whenever filterData changes the header list.
			return false;
		}
		
		// ------------------------------------------------------------------
		// Cargar valores del Spinner Tecnico
		// ------------------------------------------------------------------
		public void cargarSpinnerTecnico(ArrayList listDatos) {
			// Monitor ids are stored as text and parsed here, so a non-numeric id throws out of
			// this method into getChildView's catch. Names are upper-cased for display.
			ArrayList<ObjetoSpinner> valorSpinnerMonitor = new ArrayList<ObjetoSpinner>();

			for (int i = 0; i < listDatos.size(); i++) {
				Model_Monitores item = (Model_Monitores) listDatos.get(i);

				valorSpinnerMonitor.add(new ObjetoSpinner(Integer.parseInt(item.getIdMonitor()), item.getNombre().toUpperCase()));
			}

			spinner_adapter_tecnico = new ArrayAdapter<ObjetoSpinner>(context,  R.layout.txt_lista_spinner, valorSpinnerMonitor);
			spinner_adapter_tecnico.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_tecnico.setAdapter(spinner_adapter_tecnico);
			// Registering the adapter as the listener means its single onItemSelected receives
			// events from every row's spinners.
			spinner_tecnico.setOnItemSelectedListener(this);

	    }// ()
		
		// ------------------------------------------------------------------
		// Cargar valores del Spinner Tareas
		// ------------------------------------------------------------------
		private void cargarSpinnerTareas(ArrayList listDatos) {
			// Builds the task spinner the same way as the technician spinner, from the available
			// tasks loaded in the constructor.
			ArrayList<ObjetoSpinner> valorSpinnerTareas = new ArrayList<ObjetoSpinner>();

			for (int i = 0; i < listDatos.size(); i++) {
				Model_TareasDisponibles item = (Model_TareasDisponibles) listDatos.get(i);

				valorSpinnerTareas.add(new ObjetoSpinner(item.getId(), item.getNombre().toUpperCase()));
			}

			spinner_adapter_tareas = new ArrayAdapter<ObjetoSpinner>(context, R.layout.txt_lista_spinner_tareas, valorSpinnerTareas);
			spinner_adapter_tareas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_tarea_modSpinner.setAdapter(spinner_adapter_tareas);
			spinner_tarea_modSpinner.setOnItemSelectedListener(this);

		}// ()
		
		
		// ------------------------------------------------------------------
		// Seleccionar spinner
		// ------------------------------------------------------------------
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
		   // Tells the two spinners apart by view id and stores the chosen id as text. Setting an
		   // adapter or a selection can also fire this callback.
		   switch (parent.getId()) {
			
			   case R.id.spinner_tarea_mod:
				ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
				valSpinnerTareas = String.valueOf(item.getId());
				break;
			
			   case R.id.spinner_tecnico:
				ObjetoSpinner item2 = (ObjetoSpinner) parent.getItemAtPosition(position);
				valSpinnerTecnico = String.valueOf(item2.getId());
				break;
	
			}
			
		}// onItemSelected()
		
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0){
		}// onNothingSelected()
		
		// ----------------------------------------------------------
		//                   Llamada WS con RestClient
		// ----------------------------------------------------------
		public void postDataAsignarTarea(String valIdMonitor,String valIdAsignada,String valObservaciones,
				           String valFecha, String valHora, String valDuracion,String valIdSocio,String valIdTarea,String valIdRol) throws JSONException{
			
			// A blocking variant of tareaAsignarNuevaTarea built on RestClient. It uses the same
			// parameters, the same date and time split and an UltimaRepeticion object with every
			// field set to "0". It only stores Result and does not reload the list.
			RestClient client = new RestClient("https://server.example:" 
					+ getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestioncentro.asmx/Asignar_Tarea_Monitor",context);
			
			client.addParam("IdMonitor", valIdMonitor);
			client.addParam("IdAsignada",valIdAsignada);
			client.addParam("Observaciones",valObservaciones);
			client.addParam("IdRol",valIdRol);
			
			JSONObject jsonObjUltimaRep = new JSONObject();
			jsonObjUltimaRep.put("Ano", "0");
			jsonObjUltimaRep.put("Mes", "0");
			jsonObjUltimaRep.put("Dia", "0");
			jsonObjUltimaRep.put("Hora", "0");
			jsonObjUltimaRep.put("Min", "0");
			
			// valFecha must be day/month/year and valHora must be hour:minutes. A missing part
			// throws NoSuchElementException, which this method does not catch.
			StringTokenizer fecha = new StringTokenizer(valFecha,"/");      
			String day = fecha.nextToken();
			String month =fecha.nextToken();
			String years =  fecha.nextToken();
			
			StringTokenizer hora = new StringTokenizer(valHora,":");      
			String horaSelect =hora.nextToken();
			String minutosSelect = hora.nextToken();
			
			JSONObject jsonObjFecha = new JSONObject();
			jsonObjFecha.put("Ano", years );
			jsonObjFecha.put("Mes",month);
			jsonObjFecha.put("Dia",day);
			jsonObjFecha.put("Hora", horaSelect);
			jsonObjFecha.put("Min", minutosSelect);
			
			JSONObject jsonObjTarea = new JSONObject();
			jsonObjTarea.put("Id", valIdTarea);
			jsonObjTarea.put("Duracion", valDuracion);
			jsonObjTarea.put("IdSocio", valIdSocio);
			
			client.addParamObject("Fecha", jsonObjFecha);
			client.addParamObject("Tarea", jsonObjTarea);
			client.addParamObject("UltimaRepeticion", jsonObjUltimaRep);
			
				
			try {
				
				String response = client.executePost();
				JSONObject jsonObj = new JSONObject(response);
				
				// Here d is read as a JSON object, unlike the string form that the Volley paths
				// parse.
				JSONObject obj = jsonObj.getJSONObject("d");

				String d = obj.getString("d");
				result = obj.getString("Result");
				
				JSONObject jsonObjEstadoPlantillas = new JSONObject(d);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}	// ()

		
		// -------------------------------------------------------------------
		// Procesar  ws Asignar nueva Tarea
		// -------------------------------------------------------------------
		private void procesarTareaAsignarNuevaTarea(JSONObject obj){
			
			try {

				// Result is compared as the text "0". On success, the day tab's cached listing is
				// dropped when its flag is set, then this day's listing is rebuilt from the
				// network. Any other Result shows the error toast, and a parse failure is
				// swallowed by the catch.
				String valD = obj.getString("d");
				JSONObject jsonObject = new JSONObject(valD);
				String d = jsonObject.getString("d");
				result = jsonObject.getString("Result");
				
				JSONObject jsonObjInfAsignarPlantillaSocio = new JSONObject(d);
				
				if(result.equals("0")){
										
					if(TabDiaFragment.eliminarCacheTabDiario == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabDiaFragment.valUrlConsultaListadoTareas);
	              	}
									
					valUrl = "https://server.example:" +getResources().getString(R.string.num_puerto_llamada_ws)
							+ "/traininweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
							+ valYear +  "&mi="+String.valueOf(numMes) +"&di="+
					        valDay +"&yf="+ valYear +"&mf="+String.valueOf(numMes)+"&df="+valDay;
					    
					ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
					tareaConsultarListadoTareasDia(valUrl);
				
						
				}else{
					Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
				
			}catch(Exception e){e.getStackTrace();}
			
		}	// ()	
				
		
		// -------------------------------------------------------------------
		// WS Asignar nueva tarea
		// -------------------------------------------------------------------
		private void tareaAsignarNuevaTarea(String url,String valIdMonitor,String valIdAsignada,String valObservaciones,
		           					        String valFecha, String valHora, String valDuracion,String valIdSocio,String valIdTarea, String valIdRol) {
			try {
					
				// Builds the JSON body. Ids, notes and role sit at the top level. The date and
				// time are split into a Fecha object of strings, and the task id, duration and
				// member go in Tarea. For a child date of "5/3/" plus a year and a time of
				// "09:30", Fecha gets Dia "5", Mes "3", Hora "09" and Min "30".
				ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(url);
				
				SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", 0);
				token = prefs.getString("Token", "");
				idCentro = prefs.getInt("IdCentro", 0);
				valIdCentro = String.valueOf(idCentro);
				
				JSONObject params = new JSONObject();
				params.put("IdMonitor", valIdMonitor);
				params.put("IdAsignada",valIdAsignada);
				params.put("Observaciones",valObservaciones);
				params.put("IdRol",valIdRol);
				
				JSONObject jsonObjUltimaRep = new JSONObject();
				jsonObjUltimaRep.put("Ano", "0");
				jsonObjUltimaRep.put("Mes", "0");
				jsonObjUltimaRep.put("Dia", "0");
				jsonObjUltimaRep.put("Hora", "0");
				jsonObjUltimaRep.put("Min", "0");
				
				StringTokenizer fecha = new StringTokenizer(valFecha,"/");      
				String day = fecha.nextToken();
				String month =fecha.nextToken();
				String years =  fecha.nextToken();
				
				StringTokenizer hora = new StringTokenizer(valHora,":");      
				String horaSelect =hora.nextToken();
				String minutosSelect = hora.nextToken();
				
				JSONObject jsonObjFecha = new JSONObject();
				jsonObjFecha.put("Ano", years);
				jsonObjFecha.put("Mes",month);
				jsonObjFecha.put("Dia",day);
				jsonObjFecha.put("Hora", horaSelect);
				jsonObjFecha.put("Min", minutosSelect);
				
				JSONObject jsonObjTarea = new JSONObject();
				jsonObjTarea.put("Id", valIdTarea);
				jsonObjTarea.put("Duracion", valDuracion);
				jsonObjTarea.put("IdSocio", valIdSocio);
				
				params.put("Fecha", jsonObjFecha);
				params.put("Tarea", jsonObjTarea);
				params.put("UltimaRepeticion", jsonObjUltimaRep);
				
				// The loading modal is shown before the request is queued, and each Volley
				// callback dismisses it through ModalCargandoGenerico.pd.
				ModalCargandoGenerico.modalCargandoActivity(VistaDiariaSeleccionada.this);
				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url,params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						ModalCargandoGenerico.pd.dismiss();											
						procesarTareaAsignarNuevaTarea(obj);						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ModalCargandoGenerico.pd.dismiss();
						Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
					}
				}) {

					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {

						HashMap<String, String> headers = new HashMap<String, String>();
						headers.put("X-token", token);
						headers.put("X-idcentro",valIdCentro);
						headers.put("X-origen", "tgtablet");
						return headers;
					}

				};
				
				int socketTimeout = 60000;
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
				jsonObjReq.setRetryPolicy(policy);

				// Queued under the assign tag, so onStop and onDestroy can cancel it.
				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAsignarNuevaTarea);
				
				
			} catch (Exception e1) {
				e1.printStackTrace();
				Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
			
		}	// ()
		
		
		// -------------------------------------------------------------------
		// Filter
		// -------------------------------------------------------------------			
		public void filterData(String query) {
			// Matches the query as a case-insensitive substring of the task, technician or member
			// name, checked against the full list in mList. An empty query restores every header,
			// and a query with no match leaves the shown list empty.
			query = query.toLowerCase();
			
			_listDataHeader.clear();
			
			if (query.isEmpty() == false) {
				ArrayList<Model_ListadoTareas> filteredContacts = new ArrayList<Model_ListadoTareas>();

				for (Model_ListadoTareas c :mList) {

					  if( (c.getNombreTarea().toUpperCase().contains(query.toString().toUpperCase())) 
					   || (c.getNombreTecnico().toUpperCase().contains(query.toString().toUpperCase()))
					   || (c.getNombreUsuario().toUpperCase().contains(query.toString().toUpperCase())) ) {
						    
						  filteredContacts.add(c);
					    }

				}
				
				if(filteredContacts.size() > 0){
					_listDataHeader.addAll(filteredContacts);
				}
				
			} else {
				_listDataHeader.addAll(mList);
			}
			
			// Tells the list to ask again for the group count and views, so the filtered headers
			// are drawn.
			notifyDataSetChanged();
			
		}
		
		// -------------------------------------------------------------------
		// Procesar validar tarea
		// -------------------------------------------------------------------
		private void procesarTareaValidarTarea(JSONObject obj) {
			
			try {

				String valD = obj.getString("d");
				JSONObject jsonObject = new JSONObject(valD);
				String d = jsonObject.getString("d");
				result = jsonObject.getString("Result");
				
				// On Result 0, it drops each cached day, week or month listing whose flag is set
				// in the tab fragments, so those screens fetch again, and then reloads this day. A
				// non-numeric Result throws into the catch, and nothing is shown.
				int valResult = Integer.parseInt(result);
							
				if (valResult == 0){
					
					if(TabDiaFragment.eliminarCacheTabDiario == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabDiaFragment.valUrlConsultaListadoTareas);
	              	}
					
					if(TabSemanaFragment.eliminarCacheTabSemanal == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabSemanaFragment.valUrl);
	              	}
					
					if(TabMesFragment.eliminarCacheTabMensual == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabMesFragment.valUrlTabMensual);
	              	}
					
					valUrl = "https://server.example:" +getResources().getString(R.string.num_puerto_llamada_ws)
							+ "/traininweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
							+ valYear +  "&mi="+String.valueOf(numMes) +"&di="+
					        valDay +"&yf="+ valYear +"&mf="+String.valueOf(numMes)+"&df="+valDay;
					
					ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
					tareaConsultarListadoTareasDia(valUrl);
				
				}else{
					Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
									
			}catch(Exception e){e.getStackTrace();}
			
		}	// ()	
				
		
		// -------------------------------------------------------------------
		// WS Validar Tarea
		// -------------------------------------------------------------------
		private void tareaValidarTarea(String url,String valIdAsignada,String year,String month,String day) {
			try {
					
				ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(url);
				
				SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", 0);
				token = prefs.getString("Token", "");
				idCentro = prefs.getInt("IdCentro", 0);
				valIdCentro = String.valueOf(idCentro);
				
				JSONObject params = new JSONObject();
				
				// The date is written as JSON text with bare values. Year Y, month 3 and day 5
				// give {"Ano":Y,"Mes":3,"Dia":5}, so these fields are sent as numbers, unlike the
				// string fields of the assign request. The values arrive unpadded from the
				// validate button.
				String fecha = "{\"Ano\":"+year+",\"Mes\":"+month+",\"Dia\":"+day+"}";
				
				JSONObject json = null;
				try {
				    json = new JSONObject(fecha);
				} catch (JSONException e1) {
				    e1.printStackTrace();
				}
				
				params.put("IdAsignada", valIdAsignada);
				// IdRepeticion is sent as "0" on this path.
				params.put("IdRepeticion",String.valueOf(0));
				params.put("Fecha", json);
				
				ModalCargandoGenerico.modalCargandoContext(VistaDiariaSeleccionada.this);
				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url,params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						ModalCargandoGenerico.pd.dismiss();											
						procesarTareaValidarTarea(obj);						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ModalCargandoGenerico.pd.dismiss();
						Toast.makeText(context, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
					}
				}) {

					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {

						HashMap<String, String> headers = new HashMap<String, String>();
						headers.put("X-token", token);
						headers.put("X-idcentro",valIdCentro);
						headers.put("X-origen", "tgtablet");
						return headers;
					}

				};
				
				int socketTimeout = 60000;
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
				jsonObjReq.setRetryPolicy(policy);

				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaValidarTarea);
				
				
			} catch (Exception e1) {e1.getStackTrace();}
			
		}	// ()	
		
		// -------------------------------------------------------------------
		// Procesar tarea eliminar tarea
		// -------------------------------------------------------------------
		private void procesarTareaEliminarTarea(JSONObject obj) {
			
			try {

				// Success is handled as in validation: the flagged day, week and month caches are
				// cleared before this day is reloaded. Any other Result shows the error toast.
				String valD = obj.getString("d");
				JSONObject jsonObject = new JSONObject(valD);
				String d = jsonObject.getString("d");
				result = jsonObject.getString("Result");
				
				int valResult = Integer.parseInt(result);
							
				if (valResult == 0){
					
					if(TabDiaFragment.eliminarCacheTabDiario == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabDiaFragment.valUrlConsultaListadoTareas);
	              	}
					
					if(TabSemanaFragment.eliminarCacheTabSemanal == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabSemanaFragment.valUrl);
	              	}
					
					if(TabMesFragment.eliminarCacheTabMensual == true){
	              		ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(TabMesFragment.valUrlTabMensual);
	              	}
					
					// Borrar cache y Volver a llenar listado
					valUrl = "https://server.example:" +getResources().getString(R.string.num_puerto_llamada_ws)
							+ "/traininweb/sgestioncentro.asmx/Get_Dirigida_Fitness_Monitor_Horario?yi="
							+ valYear +  "&mi="+String.valueOf(numMes) +"&di="+
					        valDay +"&yf="+ valYear +"&mf="+String.valueOf(numMes)+"&df="+valDay;
					ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(valUrl);
					// The reload always targets the day listing URL built just above.
					tareaConsultarListadoTareasDia(valUrl);
										
				
				}else{
					Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
									
			}catch(Exception e){e.getStackTrace();}
			
		}	// ()	
				
		
		// -------------------------------------------------------------------
		// WS Eliminar Tarea
		// -------------------------------------------------------------------
		private void tareaEliminarTarea(String url,String valIdAsignada,String year,String month,String day) {
			// Builds the same body as the validation request, with the assignment id, IdRepeticion
			// "0" and the numeric date object. It is posted to the URL given by the delete dialog
			// and queued under its own tag.
			try {
					
				ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(url);
				
				SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", 0);
				token = prefs.getString("Token", "");
				idCentro = prefs.getInt("IdCentro", 0);
				valIdCentro = String.valueOf(idCentro);
				
				JSONObject params = new JSONObject();
				
				String fecha = "{\"Ano\":"+year+",\"Mes\":"+month+",\"Dia\":"+day+"}";
				
				JSONObject json = null;
				try {
				    json = new JSONObject(fecha);
				} catch (JSONException e1) {
				    e1.printStackTrace();
				}
				
				params.put("IdAsignada", valIdAsignada);
				params.put("IdRepeticion",String.valueOf(0));
				params.put("Fecha", json);
				
				ModalCargandoGenerico.modalCargandoContext(VistaDiariaSeleccionada.this);
				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url,params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						ModalCargandoGenerico.pd.dismiss();											
						procesarTareaEliminarTarea(obj);						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ModalCargandoGenerico.pd.dismiss();
						Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
					}
				}) {

					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {

						HashMap<String, String> headers = new HashMap<String, String>();
						headers.put("X-token", token);
						headers.put("X-idcentro",valIdCentro);
						headers.put("X-origen", "tgtablet");
						return headers;
					}

				};
				
				int socketTimeout = 60000;
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1.0f);
				jsonObjReq.setRetryPolicy(policy);

				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaEliminarTarea);
				
				
			} catch (Exception e1) {e1.getStackTrace();}
			
		}	// ()	
		
		
		// --------------------------
		//  capturarDatos()
		// -------------------------- 
		private void capturarDatos(){
			
			// Reads three JSON arrays stored as strings in preferences and turns them into model
			// lists, in the order monitors, roles, tasks. All three reads share one try, so a
			// missing or malformed earlier array stops the later reads and leaves those lists
			// empty.
			try {
				
				representacionItemMonitores = getSharedPreferences("Tareas_Array_Monitores", 0).getString("TareasArrayMonitores", "");
				JSONArray jsArrayMonitores = new JSONArray(representacionItemMonitores); 
				procesarArrayMonitores(jsArrayMonitores);
				
				representacionItemRolesDisponibles =  getSharedPreferences("Tareas_Array_Roles_Disponibles", 0).getString("TareasArrayRolesDisponibles", "");
			    JSONArray jsArrayRoles = new JSONArray(representacionItemRolesDisponibles);
			    procesarArrayRoles(jsArrayRoles);
			    
			    representacionItemTareasDisponibles = getSharedPreferences("Tareas_Array_Tareas_Disponibles", 0).getString("TareasArrayTareasDisponibles", "");
				JSONArray jsArrayTareas = new JSONArray(representacionItemTareasDisponibles);
			    procesarArrayTareasDisponibles(jsArrayTareas);
												
			}catch (Exception e) {e.printStackTrace();}
			
		}// ()
		
		
		// -------------------------------------------------
		// Procesar Array monitores
		// -------------------------------------------------
		private void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException{
			try {
				// Clears before filling. A failing element stops the loop but keeps the entries
				// added so far. The local catch keeps the exception from reaching capturarDatos,
				// so the remaining arrays still load, and the two methods below work the same way.
				listArrayMonitores.clear();
				for(int i=0; i<jsArrayDatos.length(); i++){
					JSONObject json = (JSONObject) jsArrayDatos.get(i);
					Model_Monitores item = new Model_Monitores(json,"NuevaTareaActivity");
					listArrayMonitores.add(item); 
				}
				
			}catch(Exception e){e.printStackTrace();}
			
		}// ()
		
		// ---------------------------------------------------------
		// Procesar Array tareas disponibles
		// ---------------------------------------------------------
		private void procesarArrayTareasDisponibles(JSONArray jsArrayDatos){
			try {
				listArrayTareasDisponibles.clear();
				for(int i=0; i<jsArrayDatos.length(); i++){
					JSONObject json = (JSONObject) jsArrayDatos.get(i);
					Model_TareasDisponibles item = new Model_TareasDisponibles(json,"NuevaTareaActivity");
					listArrayTareasDisponibles.add(item);
				}
				
			}catch(Exception e){e.printStackTrace();}
			
		}// ()
		
		// ---------------------------------------------------------
		// Procesar Array roles 
		// ---------------------------------------------------------
		private void procesarArrayRoles(JSONArray jsArrayDatos){
			try {
				listArrayRolesDisponibles.clear();
				for(int i=0; i<jsArrayDatos.length(); i++){
					JSONObject json = (JSONObject) jsArrayDatos.get(i);
					Model_RolesDisponibles item = new Model_RolesDisponibles(json,"NuevaTareaActivity");
					listArrayRolesDisponibles.add(item);
				}
				
			}catch(Exception e){e.printStackTrace();}
			
		}// ()
		
		
	}// adapter()
		
	
}
