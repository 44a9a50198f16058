/*
 * Shows the centres a monitor can log in to, as a list of ModelLogin entries taken from the
 * launching intent. When an entry is tapped, its session data is saved to shared preferences and
 * MainActivity is opened. onCreate loads the list first and then attaches the click listener. The
 * click handler copies the entry into fields, commits them and calls lanzarActivity.
 */
package com.Zaltalin.TgTablet.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoCentros;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

public class ListadoCentros extends FragmentActivity{

	private ListView list_centros;
	private Adapter_ListadoCentros adapter;
	private ArrayList listDatos;
	private ArrayList items;
	private String token, nombre, apellidos, centro, loginChat, passChat, foto;
	private int idCentro, idMonitor, idIdioma, tiempoModalAcceso;
	/**
	 * Starts true and is overwritten only by the tapped entry's isChat value. lanzarActivity is
	 * called only after that assignment, so the flag sent to MainActivity always comes from the
	 * selected entry.
	 */
	private boolean tieneChat= true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the action bar is requested
		// here and then hidden right away.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.activity_listado_centros);
		
		// Each element of this list is later cast to ModelLogin in the click handler, so the
		// sender must put ModelLogin objects under ListaDatosMonitor.
		listDatos = getIntent().getParcelableArrayListExtra("ListaDatosMonitor");
		
		items = new ArrayList();
		list_centros = (ListView) findViewById(R.id.list_centros);
		
		cargarDatos(listDatos);
		listener();
		}
	
	/**
	 * If listDatos is null, addAll throws and the exception is only printed. In that case the list
	 * view is left with no adapter and shows nothing.
	 */
	private void cargarDatos(ArrayList listDatos) {
		try{
			items.clear();
			items.addAll(listDatos);
			
			adapter = new Adapter_ListadoCentros(this, items);
			list_centros.setAdapter(adapter);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void listener() {
		list_centros.setOnItemClickListener( new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					// Any item that is not a ModelLogin throws ClassCastException. The catch only
					// prints it, so nothing is saved and no screen opens.
					ModelLogin ml= (ModelLogin) list_centros.getAdapter().getItem(position);
					
					token= ml.getToken();
					idCentro= ml.getIdCentro();
					idMonitor= ml.getId();
					loginChat= ml.getLoginChat();
					passChat= ml.getPassChat();
					foto= ml.getFoto();
					nombre= ml.getNombre();
					apellidos= ml.getApellidos();
					centro= ml.getCentro();
					idIdioma= ml.getIdIdioma();
					tiempoModalAcceso= ml.getTiempoModalAcceso();
					
					// Values go under fixed keys in the private DatosConexionUsuario file, so
					// picking another centre overwrites the previous session's values.
					SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
					SharedPreferences.Editor editorPrefs = prefs.edit();
					editorPrefs.putString("Token",token);
					editorPrefs.putInt("IdCentro",idCentro);
					editorPrefs.putInt("IdMonitor",idMonitor);
					editorPrefs.putString("LoginChat",loginChat);
					editorPrefs.putString("PassChat",passChat);
					editorPrefs.putString("FotoTecnico",foto);
					editorPrefs.putString("NombreTecnico",nombre);
					editorPrefs.putString("ApellidosTecnico",apellidos);
					editorPrefs.putString("CentroTecnico",centro);
					editorPrefs.putInt("IdIdioma",idIdioma);
					editorPrefs.putInt("TiempoModalAcceso",tiempoModalAcceso);
					// commit writes synchronously, so the stored values are in place before
					// MainActivity is started.
					editorPrefs.commit();
					
					tieneChat= ml.isChat();
					lanzarActivity();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	private void lanzarActivity(){
		try{
			Intent intent = new Intent(getBaseContext(), MainActivity.class);
			intent.putExtra("TieneChat", tieneChat);
			startActivity(intent);
			// Must follow startActivity to animate this transition. This activity is not finished
			// here, so it stays on the back stack.
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
