package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.commonsware.cwac.tlv.TouchListView;
import com.devsmart.android.ui.HorizontalListView;
import java.util.ArrayList;

/**
 * Routine editor screen laid out as six fixed day columns, each with an exercise list, a header
 * list and a circuit laps field, all bound by hand in intWidgetPrincipales.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {
	//Datos pasados por Intent
	private int valOrigen;
	private int positionSemSelect;
	private int idParteEntreno;
	private String valNombreRutina = "";
	private String valIdSocio;
	String valIdRutina;
	private String valIdObjetivo;

	private Context context;

	private Button btn_guardar_rutina;
	private Button btn_mas_opciones;
	private Button btn_filtrar_seleccion;
	private RelativeLayout contenedor_calentamiento, contenedor_principal, contenedor_calma;

	private HorizontalListView list_semanas_editor_rutinas;
	private HorizontalListView list_ejercicios_editor_rutinas;

	private TouchListView list_ejercicios_dia_1, list_ejercicios_dia_2, list_ejercicios_dia_3, list_ejercicios_dia_4, list_ejercicios_dia_5, list_ejercicios_dia_6;
	private TouchListView list_cabecera_dia_1, list_cabecera_dia_2, list_cabecera_dia_3, list_cabecera_dia_4, list_cabecera_dia_5, list_cabecera_dia_6;

	private LinearLayout contenedor_list_dia_1, contenedor_list_dia_2, contenedor_list_dia_3, contenedor_list_dia_4, contenedor_list_dia_5, contenedor_list_dia_6;
	private LinearLayout contenedorCabeceraDia1, contenedorCabeceraDia2, contenedorCabeceraDia3, contenedorCabeceraDia4, contenedorCabeceraDia5, contenedorCabeceraDia6;

	private RelativeLayout contenedor_vueltas_circuito_dia1, contenedor_vueltas_circuito_dia2, contenedor_vueltas_circuito_dia3, contenedor_vueltas_circuito_dia4, contenedor_vueltas_circuito_dia5, contenedor_vueltas_circuito_dia6;

	private TextView txt_fase_calentamiento, txt_fase_principal, txt_fase_calma;

	/**
	 * Static, so every instance of this activity in the process reads and writes the same list;
	 * each laps handler receives it together with its own day list.
	 */
	public static ArrayList arrayEjerciciosRutina;
	public ArrayList arrayEjerciciosDia1;
	public ArrayList arrayEjerciciosDia2;
	public ArrayList arrayEjerciciosDia3;
	public ArrayList arrayEjerciciosDia4;
	public ArrayList arrayEjerciciosDia5;
	public ArrayList arrayEjerciciosDia6;
	private AdapterListFiltroEjercicios adapterFiltroEjercicios;

	private EditText edit_BuscarEjercicios;
	private EditText edit_vueltas_circuito_dia1;
	private EditText edit_vueltas_circuito_dia2;
	private EditText edit_vueltas_circuito_dia3;
	private EditText edit_vueltas_circuito_dia4;
	private EditText edit_vueltas_circuito_dia5;
	private EditText edit_vueltas_circuito_dia6;

	//Listener de drag and drop
	private int diaSelectOrdenar;
	MyDragEventListener myDragEventListener = new MyDragEventListener();
	MyDragEventListenerCabeceras myDragEventListenerCabeceras = new MyDragEventListenerCabeceras();

	/**
	 * Binds every widget and registers every listener. setContentView and context must already be
	 * set: findViewById returns null before the layout is inflated, and Funciones.setFont receives
	 * context.
	 */
	private void intWidgetPrincipales() {
		btn_filtrar_seleccion = (Button) findViewById(R.id.btn_filtrar_seleccion);
		Funciones.setFont(context, btn_filtrar_seleccion);
		btn_filtrar_seleccion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(EditorRutinasEntrenamiento.this, FiltrarSeleccionEjerciciosEditorRut.class);
					startActivity(intent);
					// overridePendingTransition only takes effect when called right after
					// startActivity, so keep the two calls adjacent.
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		edit_BuscarEjercicios = (EditText) findViewById(R.id.edit_BuscarEjercicios);
		Funciones.setFont(context, edit_BuscarEjercicios);
		edit_BuscarEjercicios.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				try {
					// Runs on every keystroke with the whole current text, not just the changed
					// range. Any exception is only printed and the text stays in the field.
					adapterFiltroEjercicios.getFilter().filter(cs.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable cs) {}
		});

		btn_mas_opciones = (Button) findViewById(R.id.btn_mas_opciones);
		Funciones.setFont(context, btn_mas_opciones);
		btn_mas_opciones.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(EditorRutinasEntrenamiento.this, MasOpcionesEditorRut.class);
					// These extra keys are case-sensitive and must match what MasOpcionesEditorRut
					// reads back; the values are whatever this activity holds when the button is
					// pressed.
					intent.putExtra("ValOrigen", valOrigen);
					intent.putExtra("NumeroSemanaSelect", positionSemSelect);
					intent.putExtra("IdFaseEntrenoSelect", idParteEntreno);
					intent.putExtra("IdSocio", valIdSocio);
					intent.putExtra("IdRutina", valIdRutina);
					intent.putExtra("NombreRutina", valNombreRutina);
					intent.putExtra("IdObjetivo", valIdObjetivo);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		list_semanas_editor_rutinas = (HorizontalListView) findViewById(R.id.list_semanas_editor_rutinas);
		list_ejercicios_editor_rutinas = (HorizontalListView) findViewById(R.id.list_ejercicios_editor_rutinas);

		txt_fase_calentamiento = (TextView) findViewById(R.id.txt_fase_calentamiento);
		Funciones.setFont(context, txt_fase_calentamiento);
		contenedor_calentamiento = (RelativeLayout) findViewById(R.id.contenedor_calentamiento);
		contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);

		contenedor_vueltas_circuito_dia1 = (RelativeLayout) findViewById(R.id.contenedor_vueltas_circuito_dia1);
		// INVISIBLE rather than GONE keeps the laps row's space reserved, so the day columns keep
		// their layout whether or not the row is shown.
		contenedor_vueltas_circuito_dia1.setVisibility(View.INVISIBLE);
		contenedor_vueltas_circuito_dia2 = (RelativeLayout) findViewById(R.id.contenedor_vueltas_circuito_dia2);
		contenedor_vueltas_circuito_dia2.setVisibility(View.INVISIBLE);
		contenedor_vueltas_circuito_dia3 = (RelativeLayout) findViewById(R.id.contenedor_vueltas_circuito_dia3);
		contenedor_vueltas_circuito_dia3.setVisibility(View.INVISIBLE);
		contenedor_vueltas_circuito_dia4 = (RelativeLayout) findViewById(R.id.contenedor_vueltas_circuito_dia4);
		contenedor_vueltas_circuito_dia4.setVisibility(View.INVISIBLE);
		contenedor_vueltas_circuito_dia5 = (RelativeLayout) findViewById(R.id.contenedor_vueltas_circuito_dia5);
		contenedor_vueltas_circuito_dia5.setVisibility(View.INVISIBLE);
		contenedor_vueltas_circuito_dia6 = (RelativeLayout) findViewById(R.id.contenedor_vueltas_circuito_dia6);
		contenedor_vueltas_circuito_dia6.setVisibility(View.INVISIBLE);

		edit_vueltas_circuito_dia1 = (EditText) findViewById(R.id.edit_vueltas_circuito_dia1);
		// Day 1 saves the laps count after every text change, while days 2 to 6 save only on focus
		// changes, so the two paths run at different moments.
		edit_vueltas_circuito_dia1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable cs) {
				asignarVueltasCircuito(edit_vueltas_circuito_dia1, arrayEjerciciosDia1, arrayEjerciciosRutina);
			}
		});
		edit_vueltas_circuito_dia2 = (EditText) findViewById(R.id.edit_vueltas_circuito_dia2);
		// onFocusChange fires both on gaining and on losing focus and hasFocus is not checked, so
		// the laps are assigned twice per edit: once with the old text and once with the new.
		edit_vueltas_circuito_dia2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				asignarVueltasCircuito(edit_vueltas_circuito_dia2, arrayEjerciciosDia2, arrayEjerciciosRutina);
			}
		});
		edit_vueltas_circuito_dia3 = (EditText) findViewById(R.id.edit_vueltas_circuito_dia3);
		edit_vueltas_circuito_dia3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				asignarVueltasCircuito(edit_vueltas_circuito_dia3, arrayEjerciciosDia3, arrayEjerciciosRutina);
			}
		});
		edit_vueltas_circuito_dia4 = (EditText) findViewById(R.id.edit_vueltas_circuito_dia4);
		edit_vueltas_circuito_dia4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				asignarVueltasCircuito(edit_vueltas_circuito_dia4, arrayEjerciciosDia4, arrayEjerciciosRutina);
			}
		});
		edit_vueltas_circuito_dia5 = (EditText) findViewById(R.id.edit_vueltas_circuito_dia5);
		edit_vueltas_circuito_dia5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				asignarVueltasCircuito(edit_vueltas_circuito_dia5, arrayEjerciciosDia5, arrayEjerciciosRutina);
			}
		});
		edit_vueltas_circuito_dia6 = (EditText) findViewById(R.id.edit_vueltas_circuito_dia6);
		edit_vueltas_circuito_dia6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				asignarVueltasCircuito(edit_vueltas_circuito_dia6, arrayEjerciciosDia6, arrayEjerciciosRutina);
			}
		});

		list_ejercicios_dia_1 = (TouchListView) findViewById(R.id.list_ejercicios_dia_1);
		list_ejercicios_dia_2 = (TouchListView) findViewById(R.id.list_ejercicios_dia_2);
		list_ejercicios_dia_3 = (TouchListView) findViewById(R.id.list_ejercicios_dia_3);
		list_ejercicios_dia_4 = (TouchListView) findViewById(R.id.list_ejercicios_dia_4);
		list_ejercicios_dia_5 = (TouchListView) findViewById(R.id.list_ejercicios_dia_5);
		list_ejercicios_dia_6 = (TouchListView) findViewById(R.id.list_ejercicios_dia_6);

		contenedor_list_dia_1 = (LinearLayout) findViewById(R.id.contenedor_list_dia_1);
		contenedor_list_dia_2 = (LinearLayout) findViewById(R.id.contenedor_list_dia_2);
		contenedor_list_dia_3 = (LinearLayout) findViewById(R.id.contenedor_list_dia_3);
		contenedor_list_dia_4 = (LinearLayout) findViewById(R.id.contenedor_list_dia_4);
		contenedor_list_dia_5 = (LinearLayout) findViewById(R.id.contenedor_list_dia_5);
		contenedor_list_dia_6 = (LinearLayout) findViewById(R.id.contenedor_list_dia_6);

		list_cabecera_dia_1 = (TouchListView) findViewById(R.id.list_cabecera_dia_1);
		list_cabecera_dia_2 = (TouchListView) findViewById(R.id.list_cabecera_dia_2);
		list_cabecera_dia_3 = (TouchListView) findViewById(R.id.list_cabecera_dia_3);
		list_cabecera_dia_4 = (TouchListView) findViewById(R.id.list_cabecera_dia_4);
		list_cabecera_dia_5 = (TouchListView) findViewById(R.id.list_cabecera_dia_5);
		list_cabecera_dia_6 = (TouchListView) findViewById(R.id.list_cabecera_dia_6);
		// Header rows are not clickable, but the long-click listener registered below still
		// applies to them.
		list_cabecera_dia_1.setClickable(false);
		list_cabecera_dia_2.setClickable(false);
		list_cabecera_dia_3.setClickable(false);
		list_cabecera_dia_4.setClickable(false);
		list_cabecera_dia_5.setClickable(false);
		list_cabecera_dia_6.setClickable(false);

		contenedorCabeceraDia1 = (LinearLayout) findViewById(R.id.cabecera_dia_1);
		contenedorCabeceraDia2 = (LinearLayout) findViewById(R.id.cabecera_dia_2);
		contenedorCabeceraDia3 = (LinearLayout) findViewById(R.id.cabecera_dia_3);
		contenedorCabeceraDia4 = (LinearLayout) findViewById(R.id.cabecera_dia_4);
		contenedorCabeceraDia5 = (LinearLayout) findViewById(R.id.cabecera_dia_5);
		contenedorCabeceraDia6 = (LinearLayout) findViewById(R.id.cabecera_dia_6);

		txt_fase_calentamiento = (TextView) findViewById(R.id.txt_fase_calentamiento);
		Funciones.setFont(context, txt_fase_calentamiento);
		contenedor_calentamiento = (RelativeLayout) findViewById(R.id.contenedor_calentamiento);
		contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);
		txt_fase_principal = (TextView) findViewById(R.id.txt_fase_principal);
		Funciones.setFont(context, txt_fase_principal);
		contenedor_principal = (RelativeLayout) findViewById(R.id.contenedor_principal);
		contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);
		txt_fase_calma = (TextView) findViewById(R.id.txt_fase_calma);
		Funciones.setFont(context, txt_fase_calma);
		contenedor_calma = (RelativeLayout) findViewById(R.id.contenedor_calma);
		contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);

		// Listeners de arrastre para las listas de ejercicios y cabeceras de cada dia
		diaSelectOrdenar = 1;
		list_ejercicios_dia_1.setDropListener(onDropDia1);
		list_ejercicios_dia_1.setOnItemLongClickListener(listSourceItemLongClickListener);
		// The drag listener is registered on both the list and its container so drag events over
		// container space the list does not cover still reach a listener.
		list_ejercicios_dia_1.setOnDragListener(myDragEventListener);
		contenedor_list_dia_1.setOnDragListener(myDragEventListener);
		// Headers have their own long-click and drag listeners, separate from the exercise ones,
		// so header drags and exercise drags go through different handlers.
		list_cabecera_dia_1.setOnItemLongClickListener(listSourceItemLongClickListenerCabecera);
		list_cabecera_dia_1.setOnDragListener(myDragEventListenerCabeceras);
		contenedorCabeceraDia1.setOnDragListener(myDragEventListenerCabeceras);

		diaSelectOrdenar = 2;
		list_ejercicios_dia_2.setDropListener(onDropDia2);
		list_ejercicios_dia_2.setOnItemLongClickListener(listSourceItemLongClickListener);
		list_ejercicios_dia_2.setOnDragListener(myDragEventListener);
		contenedor_list_dia_2.setOnDragListener(myDragEventListener);
		list_cabecera_dia_2.setOnItemLongClickListener(listSourceItemLongClickListenerCabecera);
		list_cabecera_dia_2.setOnDragListener(myDragEventListenerCabeceras);
		contenedorCabeceraDia2.setOnDragListener(myDragEventListenerCabeceras);

		diaSelectOrdenar = 3;
		list_ejercicios_dia_3.setDropListener(onDropDia3);
		list_ejercicios_dia_3.setOnItemLongClickListener(listSourceItemLongClickListener);
		list_ejercicios_dia_3.setOnDragListener(myDragEventListener);
		contenedor_list_dia_3.setOnDragListener(myDragEventListener);
		list_cabecera_dia_3.setOnItemLongClickListener(listSourceItemLongClickListenerCabecera);
		list_cabecera_dia_3.setOnDragListener(myDragEventListenerCabeceras);
		contenedorCabeceraDia3.setOnDragListener(myDragEventListenerCabeceras);

		diaSelectOrdenar = 4;
		list_ejercicios_dia_4.setDropListener(onDropDia4);
		list_ejercicios_dia_4.setOnItemLongClickListener(listSourceItemLongClickListener);
		list_ejercicios_dia_4.setOnDragListener(myDragEventListener);
		contenedor_list_dia_4.setOnDragListener(myDragEventListener);
		list_cabecera_dia_4.setOnItemLongClickListener(listSourceItemLongClickListenerCabecera);
		list_cabecera_dia_4.setOnDragListener(myDragEventListenerCabeceras);
		contenedorCabeceraDia4.setOnDragListener(myDragEventListenerCabeceras);

		diaSelectOrdenar = 5;
		list_ejercicios_dia_5.setDropListener(onDropDia5);
		list_ejercicios_dia_5.setOnItemLongClickListener(listSourceItemLongClickListener);
		list_ejercicios_dia_5.setOnDragListener(myDragEventListener);
		contenedor_list_dia_5.setOnDragListener(myDragEventListener);
		list_cabecera_dia_5.setOnItemLongClickListener(listSourceItemLongClickListenerCabecera);
		list_cabecera_dia_5.setOnDragListener(myDragEventListenerCabeceras);
		contenedorCabeceraDia5.setOnDragListener(myDragEventListenerCabeceras);

		diaSelectOrdenar = 6;
		list_ejercicios_dia_6.setDropListener(onDropDia6);
		list_ejercicios_dia_6.setOnItemLongClickListener(listSourceItemLongClickListener);
		list_ejercicios_dia_6.setOnDragListener(myDragEventListener);
		contenedor_list_dia_6.setOnDragListener(myDragEventListener);
		list_cabecera_dia_6.setOnItemLongClickListener(listSourceItemLongClickListenerCabecera);
		list_cabecera_dia_6.setOnDragListener(myDragEventListenerCabeceras);
		contenedorCabeceraDia6.setOnDragListener(myDragEventListenerCabeceras);

		// Runs after the drop and drag listeners above are attached for all six days.
		listenerListadorDia1();
		listenerListadorDia2();
		listenerListadorDia3();
		listenerListadorDia4();
		listenerListadorDia5();
		listenerListadorDia6();

		btn_guardar_rutina = (Button) findViewById(R.id.btn_guardar_rutina);
		Funciones.setFont(context, btn_guardar_rutina);
	}
}
