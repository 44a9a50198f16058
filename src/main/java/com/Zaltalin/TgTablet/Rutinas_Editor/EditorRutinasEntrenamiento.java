package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayInfoRutinaWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.PrevisualizaconEntrenoSocio;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.commonsware.cwac.tlv.TouchListView;
import com.devsmart.android.ui.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/*
 * Training routine editor activity: shared lists and arrays, adapters, layouts and
 * widgets, and the drop listeners that reorder the exercises of each day.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity{
	private String result, valUrl, valIdSocio, valIdObjetivo, token;
	private int idCentro, valOrigen;
	private SharedPreferences prefsObjetivos, prefsInfoRutina;
	private String 	representacionItemObjetivos;
	private String representacionArrayInfoRutina;
	private JSONArray jsArrayInfoRutina;
	private JSONArray jsonArraySemanas;
	private ArrayList listInfoRutinaWS;
	static boolean errored = false;

	//LISTADO DE EJERCICIOS
	public static ArrayList<ArrayRutinaEjercicios> arrayEjerciciosRutina;
	/**
	 * One list per day, days 1 to 6. Each day also has its own header list, adapters, containers
	 * and circuit-laps field below, all with the same Dia1 to Dia6 suffix.
	 */
	public ArrayList arrayEjerciciosDia1;
	public ArrayList arrayEjerciciosDia2;
	public ArrayList arrayEjerciciosDia3;
	public ArrayList arrayEjerciciosDia4;
	public ArrayList arrayEjerciciosDia5;
	public ArrayList arrayEjerciciosDia6;


	/**
	 * Static, so its value is shared by every instance of this activity for as long as the process
	 * lives.
	 */
	public static boolean removerCache = false;
	private ModalCargandoGenerico mcg = new ModalCargandoGenerico();

	//ENCABEZADO GRID RUTINAS
	String valIdRutina;

	private ArrayList arrayCabeceraDia1;
	private ArrayList arrayCabeceraDia2;
	private ArrayList arrayCabeceraDia3;
	private ArrayList arrayCabeceraDia4;
	private ArrayList arrayCabeceraDia5;
	private ArrayList arrayCabeceraDia6;
	private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia1;
	private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia2;
	private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia3;
	private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia4;
	private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia5;
	private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia6;

	private TouchListView list_cabecera_dia_1;
	private TouchListView list_cabecera_dia_2;
	private TouchListView list_cabecera_dia_3;
	private TouchListView list_cabecera_dia_4;
	private TouchListView list_cabecera_dia_5;
	private TouchListView list_cabecera_dia_6;

	//CONTENEDORES
	private RelativeLayout contenedor_principal;
	private LinearLayout contenedor_list_dia_1;
	private LinearLayout contenedor_list_dia_2;
	private LinearLayout contenedor_list_dia_3;
	private LinearLayout contenedor_list_dia_4;
	private LinearLayout contenedor_list_dia_5;
	private LinearLayout contenedor_list_dia_6;

	private LinearLayout contenedorCabeceraDia1;
	private LinearLayout contenedorCabeceraDia2;
	private LinearLayout contenedorCabeceraDia3;
	private LinearLayout contenedorCabeceraDia4;
	private LinearLayout contenedorCabeceraDia5;
	private LinearLayout contenedorCabeceraDia6;

	//LISTADO DE EJERCICIOS CONTENEDORES
	private TouchListView list_ejercicios_dia_1;
	private TouchListView list_ejercicios_dia_2;
	private TouchListView list_ejercicios_dia_3;
	private TouchListView list_ejercicios_dia_4;
	private TouchListView list_ejercicios_dia_5;
	private TouchListView list_ejercicios_dia_6;

	//LISTADO ADAPTER EJERCICIOS
	private AdapterListEjercicios adapterListEjerDia1;
	private AdapterListEjercicios adapterListEjerDia2;
	private AdapterListEjercicios adapterListEjerDia3;
	private AdapterListEjercicios adapterListEjerDia4;
	private AdapterListEjercicios adapterListEjerDia5;
	private AdapterListEjercicios adapterListEjerDia6;
	private AdapterListEjercicios adapterListEjerDias;

	private ArrayList arrayEjerCheckCopiarDia1;
	private ArrayList arrayEjerCheckCopiarDia2;
	private ArrayList arrayEjerCheckCopiarDia3;
	private ArrayList arrayEjerCheckCopiarDia4;
	private ArrayList arrayEjerCheckCopiarDia5;
	private ArrayList arrayEjerCheckCopiarDia6;

	private Context context;
	private int idParteEntreno, diaSelectOrdenar;
	private Button 	btn_guardar_rutina, btn_mas_opciones, btn_filtrar_seleccion;
	private TextView txt_fase_calentamiento, txt_fase_principal, txt_fase_calma;

	private String nombreFaseSelect;

	private RelativeLayout contenedor_calentamiento, contenedor_calma;
	
	private EditText edit_BuscarEjercicios,
	//CIRCUITOS
	edit_vueltas_circuito_dia1,
	edit_vueltas_circuito_dia2,
	edit_vueltas_circuito_dia3,
	edit_vueltas_circuito_dia4,
	edit_vueltas_circuito_dia5,
	edit_vueltas_circuito_dia6;

	private RelativeLayout contenedor_vueltas_circuito_dia1,
	contenedor_vueltas_circuito_dia2,
	contenedor_vueltas_circuito_dia3,
	contenedor_vueltas_circuito_dia4,
	contenedor_vueltas_circuito_dia5,
	contenedor_vueltas_circuito_dia6;

	/**
	 * Day numbers 1 to 6, matching the Dia1 to Dia6 suffixes of the fields above.
	 */
	private int numDia1 = 1, numDia2 = 2, numDia3 = 3, numDia4 = 4, numDia5 = 5, numDia6 = 6;

	//LISTADO EJERCICIOS LEFT
	public static ArrayList listDatosFuerza;
	public static ArrayList listDatosCardio;
	public static ArrayList listDatosFlexibilidad;
	public static ArrayList listDatosTiposMaquina;
	public static ArrayList listDatosGrupoMuscular;
	public static ArrayList listDatosActividades;
	private HorizontalListView list_ejercicios_editor_rutinas;

	//ESCALA BORG
	public static ArrayList listDatosEscalaBorg;



	MyDragEventListener myDragEventListener = new MyDragEventListener();
	MyDragEventListenerCabeceras myDragEventListenerCabeceras = new MyDragEventListenerCabeceras();

	//SEMANAS
	public static ArrayList<InfoSemana> valListSemana;
	private AdapterListSemanas adapterSemanas;
	public static JSONArray jsArraySemanas;
	private String valIdCentro;
	ArrayList listSemanas;
	public static int[] valSemana;
	private HorizontalListView list_semanas_editor_rutinas;

	private int positionSemSelect;
	private ArrayList listObjetivosWS;
	private JSONArray jsArrayObjetivos;
	private String rutinaFinalizada;
	private int valPrevisualizacionEntrenoSocio;
	private String origen = "EDITOR RUTINAS";
	private String valNombreRutina = "";
	private String valorDescripcion = "";

	//LISTADO RUTINAS PLANTILLAS
	Adapter_ListadoRutinasPlantillas adapterListadoRutPlantillas;
	PrevisualizaconEntrenoSocio pes;

	//FILTROS DE EJERCICIOS
	private ArrayList listEjerciciosFiltro;
	private ArrayList arrayEjerciciosGuardar;
	private ArrayList listEjecucion;
	private AdapterListFiltroEjercicios adapterFiltroEjercicios;
	private String descripcionRutina = "";
	//ORDENAR EJERCICIOS
	private TouchListView.DropListener onDropDia1 = new TouchListView.DropListener() {
		// Reorders day 1 when a row is dragged from index from to index to. Both rows are read
		// from the adapter before anything changes, so both indexes refer to the list as it was
		// before the drop.
		@Override
		public void drop(int from, int to) {
			ArrayRutinaEjercicios item = null;
			int valIdAsignada;
			try {
				item = adapterListEjerDia1.getItem(from);
				ArrayRutinaEjercicios itemTo = adapterListEjerDia1.getItem(to);

				// Ids are compared as ints, so a non-numeric idAsignada throws
				// NumberFormatException, which the catch below only prints.
				int idAsignadaTo = Integer.parseInt(itemTo.getIdAsignada());

				//OBTENER INFORMACION DEL EJERCICIO QUE SE VA A CAMBIAR EL ORDEN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					// Entries are matched by id in the shared arrayEjerciciosRutina, which is
					// scanned whole for every drop; only the first match is updated.
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignadaTo) {
						// The exercise that sat at the target slot gets orden to + 1. Example:
						// dragging A from 0 to 2 in [A, B, C, D] gives C orden 3 and A orden 2,
						// and the list ends as [B, C, A, D]; B and D keep their old orden and are
						// not marked modified.
						int pos = to + 1;
						itemEjercicios.setOrden(String.valueOf(pos)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						break;
					}
				}

				//CAPTURA EL EJERCICIO DE ACUERDO A SU NUEVA POSICIÓN
				adapterListEjerDia1.remove(item);
				// Removal comes before insert, so inserting at to puts the row at the dropped slot
				// after the rows behind it have shifted.
				int idAsignada = Integer.parseInt(item.getIdAsignada());
				//OBTENER LA INFORMACIÓN DEL EJERCICIO QUE SE REORGANIZARÁ SU POSICIÓN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignada) {
						// When from equals to, itemTo is the moved exercise, so this overwrite
						// leaves its orden at to rather than to + 1.
						itemEjercicios.setOrden(String.valueOf(to)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						// What goes back into the adapter is the matching arrayEjerciciosRutina
						// entry, not item itself. If no entry has item's id, the row stays
						// removed.
						adapterListEjerDia1.insert(itemEjercicios, to);
						break;
					}
				}

			} catch (Exception e) {
				// Any failure is only printed. Changes already made to orden, modificado or the
				// adapter are kept, so a failure between remove and insert leaves the row out of
				// the list.
				e.printStackTrace();
			}
		}
	};

	/**
	 * Same steps as onDropDia1, on day 2's adapter. Indexes are positions within this day only,
	 * while the id lookup scans the exercises of every day.
	 */
	private TouchListView.DropListener onDropDia2 = new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			ArrayRutinaEjercicios item = null;
			int valIdAsignada;
			try {
				item = adapterListEjerDia2.getItem(from);

				ArrayRutinaEjercicios itemTo = adapterListEjerDia2.getItem(to);

				int idAsignadaTo = Integer.parseInt(itemTo.getIdAsignada());

				//OBTENER INFORMACION DEL EJERCICIO QUE SE VA A CAMBIAR EL ORDEN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignadaTo) {
						int pos = to + 1;
						itemEjercicios.setOrden(String.valueOf(pos)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						break;
					}
				}

				//CAPTURA EL EJERCICIO DE ACUERDO A SU NUEVA POSICIÓN
				adapterListEjerDia2.remove(item);
				int idAsignada = Integer.parseInt(item.getIdAsignada());
				//OBTENER LA INFORMACIÓN DEL EJERCICIO QUE SE REORGANIZARÁ SU POSICIÓN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignada) {
						itemEjercicios.setOrden(String.valueOf(to)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						adapterListEjerDia2.insert(itemEjercicios, to);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Same steps as onDropDia1, on day 3's adapter. Indexes are positions within this day only,
	 * while the id lookup scans the exercises of every day.
	 */
	private TouchListView.DropListener onDropDia3 = new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			ArrayRutinaEjercicios item = null;
			int valIdAsignada;
			try {
				item = adapterListEjerDia3.getItem(from);

				ArrayRutinaEjercicios itemTo = adapterListEjerDia3.getItem(to);

				int idAsignadaTo = Integer.parseInt(itemTo.getIdAsignada());

				//OBTENER INFORMACION DEL EJERCICIO QUE SE VA A CAMBIAR EL ORDEN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignadaTo) {
						int pos = to + 1;
						itemEjercicios.setOrden(String.valueOf(pos)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						break;
					}
				}

				//CAPTURA EL EJERCICIO DE ACUERDO A SU NUEVA POSICIÓN
				adapterListEjerDia3.remove(item);
				int idAsignada = Integer.parseInt(item.getIdAsignada());
				//OBTENER LA INFORMACIÓN DEL EJERCICIO QUE SE REORGANIZARÁ SU POSICIÓN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignada) {
						itemEjercicios.setOrden(String.valueOf(to)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						adapterListEjerDia3.insert(itemEjercicios, to);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Same steps as onDropDia1, on day 4's adapter. Indexes are positions within this day only,
	 * while the id lookup scans the exercises of every day.
	 */
	private TouchListView.DropListener onDropDia4 = new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			ArrayRutinaEjercicios item = null;
			int valIdAsignada;
			try {
				item = adapterListEjerDia4.getItem(from);

				ArrayRutinaEjercicios itemTo = adapterListEjerDia4.getItem(to);

				int idAsignadaTo = Integer.parseInt(itemTo.getIdAsignada());

				//OBTENER INFORMACION DEL EJERCICIO QUE SE VA A CAMBIAR EL ORDEN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignadaTo) {
						int pos = to + 1;
						itemEjercicios.setOrden(String.valueOf(pos)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						break;
					}
				}

				//CAPTURA EL EJERCICIO DE ACUERDO A SU NUEVA POSICIÓN
				adapterListEjerDia4.remove(item);
				int idAsignada = Integer.parseInt(item.getIdAsignada());
				//OBTENER LA INFORMACIÓN DEL EJERCICIO QUE SE REORGANIZARÁ SU POSICIÓN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignada) {
						itemEjercicios.setOrden(String.valueOf(to)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						adapterListEjerDia4.insert(itemEjercicios, to);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Same steps as onDropDia1, on day 5's adapter. Indexes are positions within this day only,
	 * while the id lookup scans the exercises of every day.
	 */
	private TouchListView.DropListener onDropDia5 = new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			ArrayRutinaEjercicios item = null;
			int valIdAsignada;
			try {
				item = adapterListEjerDia5.getItem(from);

				ArrayRutinaEjercicios itemTo = adapterListEjerDia5.getItem(to);

				int idAsignadaTo = Integer.parseInt(itemTo.getIdAsignada());

				//OBTENER INFORMACION DEL EJERCICIO QUE SE VA A CAMBIAR EL ORDEN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignadaTo) {
						int pos = to + 1;
						itemEjercicios.setOrden(String.valueOf(pos)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						break;
					}
				}
				//CAPTURA EL EJERCICIO DE ACUERDO A SU NUEVA POSICIÓN
				adapterListEjerDia5.remove(item);
				int idAsignada = Integer.parseInt(item.getIdAsignada());
				//OBTENER LA INFORMACIÓN DEL EJERCICIO QUE SE REORGANIZARÁ SU POSICIÓN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignada) {
						itemEjercicios.setOrden(String.valueOf(to)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						adapterListEjerDia5.insert(itemEjercicios, to);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Same steps as onDropDia1, on day 6's adapter. Indexes are positions within this day only,
	 * while the id lookup scans the exercises of every day.
	 */
	private TouchListView.DropListener onDropDia6 = new TouchListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			ArrayRutinaEjercicios item = null;
			int valIdAsignada;
			try {
				item = adapterListEjerDia6.getItem(from);

				ArrayRutinaEjercicios itemTo = adapterListEjerDia6.getItem(to);

				int idAsignadaTo = Integer.parseInt(itemTo.getIdAsignada());

				//OBTENER INFORMACION DEL EJERCICIO QUE SE VA A CAMBIAR EL ORDEN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignadaTo) {
						int pos = to + 1;
						itemEjercicios.setOrden(String.valueOf(pos)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						break;
					}
				}

				//CAPTURA EL EJERCICIO DE ACUERDO A SU NUEVA POSICIÓN
				adapterListEjerDia6.remove(item);
				int idAsignada = Integer.parseInt(item.getIdAsignada());
				//OBTENER LA INFORMACIÓN DEL EJERCICIO QUE SE REORGANIZARÁ SU POSICIÓN
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
					ArrayRutinaEjercicios itemEjercicios = arrayEjerciciosRutina.get(i);
					valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());

					if (valIdAsignada == idAsignada) {
						itemEjercicios.setOrden(String.valueOf(to)); // posicion de array del item seleccionado
						itemEjercicios.setModificado("1"); // modificar
						adapterListEjerDia6.insert(itemEjercicios, to);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

    /**
     * Handles a long click on a day header. It starts a drag carrying either the whole day's
     * exercise list or only the selected exercises of that day. The event is always consumed, so
     * no normal click follows.
     */
    AdapterView.OnItemLongClickListener listSourceItemLongClickListenerCabecera = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                InfoCabeceraDia itemCabecera = (InfoCabeceraDia) parent.getItemAtPosition(position);
                String txtCabeceraDia = itemCabecera.getTxtTituloDia();
                // The day is found by comparing the header's displayed title with string
                // resources. The six day titles must therefore stay distinct, or an earlier branch
                // will catch a later day.
                if (itemCabecera.getTxtTituloDia().equals(getResources().getString(R.string.txt_cabecera_dia_1_editor))) {
                    // This assumes the day's header list holds at least one item. If it is empty,
                    // get(0) throws, the catch below logs it, and no drag starts.
                    InfoCabeceraDia itemDia1 = (InfoCabeceraDia) arrayCabeceraDia1.get(0);
                    // isClicked() false means only the checked exercises are dragged; true means
                    // the whole day is dragged.
                    if (itemDia1.isClicked() == false) {
                        // The copy list is reused across drags. Clearing it first keeps exercises
                        // selected in an earlier drag from leaking into this one. If nothing is
                        // selected, an empty list is still passed on.
                        arrayEjerCheckCopiarDia1.clear();
                        for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {
                            ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);
                            if (itemEjercicio.isSelected()) {
                                arrayEjerCheckCopiarDia1.add(itemEjercicio);
                            }
                        }
                        // The early return and the fall-through below both end in true, so the
                        // result is the same either way.
                        crearObjetoPasarListado(v, arrayEjerCheckCopiarDia1, txtCabeceraDia);
                        return true;
                    } else {
                        crearObjetoPasarListado(v, arrayEjerciciosDia1, txtCabeceraDia);
                    }
                } else if (itemCabecera.getTxtTituloDia().equals(getResources().getString(R.string.txt_cabecera_dia_2_editor))) {
                    InfoCabeceraDia itemDia2 = (InfoCabeceraDia) arrayCabeceraDia2.get(0);
                    if (itemDia2.isClicked() == false) {
                        arrayEjerCheckCopiarDia2.clear();
                        for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {
                            ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);
                            if (itemEjercicio.isSelected()) {
                                arrayEjerCheckCopiarDia2.add(itemEjercicio);
                            }
                        }
                        crearObjetoPasarListado(v, arrayEjerCheckCopiarDia2, txtCabeceraDia);
                        return true;
                    } else {
                        crearObjetoPasarListado(v, arrayEjerciciosDia2, txtCabeceraDia);
                    }
                } else if (itemCabecera.getTxtTituloDia().equals(getResources().getString(R.string.txt_cabecera_dia_3_editor))) {
                    InfoCabeceraDia itemDia3 = (InfoCabeceraDia) arrayCabeceraDia3.get(0);
                    if (itemDia3.isClicked() == false) {
                        arrayEjerCheckCopiarDia3.clear();
                        for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {
                            ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);
                            if (itemEjercicio.isSelected()) {
                                arrayEjerCheckCopiarDia3.add(itemEjercicio);
                            }
                        }
                        crearObjetoPasarListado(v, arrayEjerCheckCopiarDia3, txtCabeceraDia);
                        return true;
                    } else {
                        crearObjetoPasarListado(v, arrayEjerciciosDia3, txtCabeceraDia);
                    }
                } else if (itemCabecera.getTxtTituloDia().equals(getResources().getString(R.string.txt_cabecera_dia_4_editor))) {
                    InfoCabeceraDia itemDia4 = (InfoCabeceraDia) arrayCabeceraDia4.get(0);
                    if (itemDia4.isClicked() == false) {
                        arrayEjerCheckCopiarDia4.clear();
                        for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {
                            ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);
                            if (itemEjercicio.isSelected()) {
                                arrayEjerCheckCopiarDia4.add(itemEjercicio);
                            }
                        }
                        crearObjetoPasarListado(v, arrayEjerCheckCopiarDia4, txtCabeceraDia);
                        return true;
                    } else {
                        crearObjetoPasarListado(v, arrayEjerciciosDia4, txtCabeceraDia);
                    }
                } else if (itemCabecera.getTxtTituloDia().equals(getResources().getString(R.string.txt_cabecera_dia_5_editor))) {
                    InfoCabeceraDia itemDia5 = (InfoCabeceraDia) arrayCabeceraDia5.get(0);
                    if (itemDia5.isClicked() == false) {
                        arrayEjerCheckCopiarDia5.clear();
                        for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {
                            ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);
                            if (itemEjercicio.isSelected()) {
                                arrayEjerCheckCopiarDia5.add(itemEjercicio);
                            }
                        }
                        crearObjetoPasarListado(v, arrayEjerCheckCopiarDia5, txtCabeceraDia);
                        return true;
                    } else {
                        crearObjetoPasarListado(v, arrayEjerciciosDia5, txtCabeceraDia);
                    }
                } else if (itemCabecera.getTxtTituloDia().equals(getResources().getString(R.string.txt_cabecera_dia_6_editor))) {
                    InfoCabeceraDia itemDia6 = (InfoCabeceraDia) arrayCabeceraDia6.get(0);
                    if (itemDia6.isClicked() == false) {
                        arrayEjerCheckCopiarDia6.clear();
                        for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {
                            ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);
                            if (itemEjercicio.isSelected()) {
                                arrayEjerCheckCopiarDia6.add(itemEjercicio);
                            }
                        }
                        crearObjetoPasarListado(v, arrayEjerCheckCopiarDia6, txtCabeceraDia);
                        return true;
                    } else {
                        crearObjetoPasarListado(v, arrayEjerciciosDia6, txtCabeceraDia);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    };
    /**
     * Handles a long click on a single exercise row and starts a drag for that one exercise.
     */
    AdapterView.OnItemLongClickListener listSourceItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                String idImg[] = new String[500];
                ArrayRutinaEjercicios item2 = (ArrayRutinaEjercicios) parent.getItemAtPosition(position);
                String idEjercicio = item2.getIdEjercicio();
                String imgURL = item2.getImg();
                idImg[0] = idEjercicio;
                idImg[1] = imgURL;
                // The clip carries only the image URL as plain text. Drop targets in this activity
                // get the full exercise through the drag's local state instead.
                ClipData.Item item = new ClipData.Item(imgURL);
                String[] itemArray = new String[1];
                itemArray[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
                // The clip label is the row view's tag as text (a day row's tag is its ViewHolder).
                ClipData dragData = new ClipData(String.valueOf(v.getTag()), itemArray, item);
                // The shadow is a light grey block the size of the row, held by the touch at its
                // centre. For example, a 200x80 row gives a 200x80 shadow with the touch point at
                // (100, 40).
                View.DragShadowBuilder myShadow = new MyDragShadowBuilder(v);
                // With flags set to 0 this is a plain drag, and the local-state object is seen
                // only by listeners in this process.
                v.startDrag(dragData,   // data to be dragged
                        myShadow,  // drag shadow
                        item2,       // local data about the drag and drop operation
                        0          // no needed flags
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };
    // creates the drag shadow
    private static class MyDragShadowBuilder extends View.DragShadowBuilder {
        // The drag shadow image, defined as a drawable object
        private static Drawable shadow;


        // Defines the constructor for MyDragShadowBuilder
        public MyDragShadowBuilder(View v) {
            // Stores the View parameter passed to MyDragShadowBuilder.
            super(v);
            // Creates a draggable image that will fill the Canvas provided by the
            // system.
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        // Defines a callback that sends the drag shadow dimensions and touch point
        // back to the system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // Defines local variables
            int width, height;

            // Sets the width of the shadow to the width of the original View
            width = getView().getWidth();

            // Sets the height of the shadow to the height of the original View
            height = getView().getHeight();

            // The drag shadow is a ColorDrawable. This sets its dimensions to be the same as the
            // Canvas that the system will provide. As a result, the drag shadow will fill the
            // Canvas.
            shadow.setBounds(0, 0, width, height);

            // Sets the size parameter's width and height values. These get back to the system
            // through the size parameter.
            size.set(width, height);

            // Sets the touch point's position to be in the middle of the drag shadow
            touch.set(width / 2, height / 2);
        }

        // Defines a callback that draws the drag shadow in a Canvas that the system constructs
        // from the dimensions passed in onProvideShadowMetrics().
        @Override
        public void onDrawShadow(Canvas canvas) {

            // Draws the ColorDrawable in the Canvas passed in from the system.
            shadow.draw(canvas);
        }
    }
    private String tareaDatosSpinnerFiltroEjercicioss = "tareaDatosSpinnerFiltroEjercicioss";
    private boolean loginStatus = false;
    private String tareaGuardarRutinaSocioo = "tareaGuardarRutinaSocioo";
    private String tareaGuardarRutinaPlantillaa = "tareaGuardarRutinaPlantillaa";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_editor_rutinas_entrenamiento);

        try {
            // context is assigned before cabecera() because cabecera passes it to
            // Funciones.setFont.
            context = this.getApplicationContext();
            // The soft keyboard stays hidden when the editor gains focus, even if a text field has
            // focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            cabecera();

            intWidgetPrincipales();

            // These lists are public static, so each onCreate replaces the ones left by any
            // earlier instance of the editor.
            listDatosGrupoMuscular = new ArrayList<Object>();
            listDatosEscalaBorg = new ArrayList<Object>();
            listDatosTiposMaquina = new ArrayList<Object>();
            listDatosFuerza = new ArrayList<Object>();
            listDatosCardio = new ArrayList<Object>();
            listDatosFlexibilidad = new ArrayList<Object>();
            listDatosActividades = new ArrayList<Object>();

            listEjerciciosFiltro = new ArrayList();

            arrayEjerciciosDia1 = new ArrayList();
            arrayEjerciciosDia2 = new ArrayList();
            arrayEjerciciosDia3 = new ArrayList();
            arrayEjerciciosDia4 = new ArrayList();
            arrayEjerciciosDia5 = new ArrayList();
            arrayEjerciciosDia6 = new ArrayList();

            arrayEjerciciosRutina = new ArrayList();
            arrayCabeceraDia1 = new ArrayList();
            arrayCabeceraDia2 = new ArrayList();
            arrayCabeceraDia3 = new ArrayList();
            arrayCabeceraDia4 = new ArrayList();
            arrayCabeceraDia5 = new ArrayList();
            arrayCabeceraDia6 = new ArrayList();

            arrayEjerCheckCopiarDia1 = new ArrayList();
            arrayEjerCheckCopiarDia2 = new ArrayList();
            arrayEjerCheckCopiarDia3 = new ArrayList();
            arrayEjerCheckCopiarDia4 = new ArrayList();
            arrayEjerCheckCopiarDia5 = new ArrayList();
            arrayEjerCheckCopiarDia6 = new ArrayList();
            arrayEjerciciosGuardar = new ArrayList();

            try {
                // A missing extra gives 0, which falls through to the default branch and opens a
                // new, empty template (origin 4).
                valPrevisualizacionEntrenoSocio = getIntent().getIntExtra("ValPrevisualizacionEntrenoSocio", 0);
            }
            catch (Exception e) {
                e.printStackTrace();
            }


            try {
                prefsObjetivos = getSharedPreferences("ArrayObjetivos", Context.MODE_PRIVATE);
                representacionItemObjetivos = prefsObjetivos.getString("ValArrayObjetivos", "");
                // If the stored string is missing or not a JSON array, jsArrayObjetivos stays
                // null; modes 2 and the default branch then throw on getJSONObject(0), and the
                // outer catch skips all remaining setup, including the save and week listeners.
                jsArrayObjetivos = new JSONArray(representacionItemObjetivos);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (valPrevisualizacionEntrenoSocio == 1) {

                valOrigen = 1;
                valSemana = getIntent().getIntArrayExtra("ArrayNumeroSemanas");
                valIdRutina = getIntent().getStringExtra("IdRutina");
                valIdSocio = getIntent().getStringExtra("IdSocio");
                valIdObjetivo = getIntent().getStringExtra("IdObjetivo");
                valNombreRutina = getIntent().getStringExtra("NombreRutina");

                try {
                    valListSemana = new ArrayList();
                    // If the extra is absent, valSemana is null and this loop throws; the catch
                    // leaves valListSemana as the empty list created above, so the week bar shows
                    // no weeks.
                    for (int i = 0; i < valSemana.length; i++) {
                        // Weeks are numbered from 1, so a three-week array yields indexes 1, 2 and
                        // 3, none selected at first.
                        valListSemana.add(new InfoSemana(false, i + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //OBTIENE LOS EJERCICIOS DE LA RUTINA ACTUAL
                try {
                    pes = new PrevisualizaconEntrenoSocio();
                    // The weeks come from the static jsArraySemanas of
                    // PrevisualizaconEntrenoSocio, so that field must already hold this routine's
                    // weeks when the screen opens.
                    jsonArraySemanas = PrevisualizaconEntrenoSocio.jsArraySemanas;

                    procesarEjerciciosRutina(jsonArraySemanas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (valPrevisualizacionEntrenoSocio == 2) {

                valOrigen = 2;
                valIdSocio = getIntent().getStringExtra("IdSocio");
                valIdRutina = getIntent().getStringExtra("IdRutina");
                valNombreRutina = "";
                valIdObjetivo = jsArrayObjetivos.getJSONObject(0).getString("id");

                // With no routine id, "0" is sent, the same value the default branch uses for a
                // new routine.
                if (valIdRutina == null){
                    valIdRutina = "0";
                }
                // Cargar semanas
                cargarSemanasPredeterminado();
            }

            else if (valPrevisualizacionEntrenoSocio == 3) {

                valOrigen = 3;
                valSemana = getIntent().getIntArrayExtra("ArrayNumeroSemanasPlantilla");
                valIdRutina = getIntent().getStringExtra("IdRutinaPlantilla");
                // Templates are not tied to a member, so the member id is sent as "0".
                valIdSocio = "0";
                valIdObjetivo = getIntent().getStringExtra("IdObjetivo");
                valNombreRutina = getIntent().getStringExtra("NombreRutina");

                try {
                    valListSemana = new ArrayList();
                    for (int i = 0; i < valSemana.length; i++) {
                        valListSemana.add(new InfoSemana(false, i + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //OBTIENE LOS EJERCICIOS DE LA RUTINA ACTUAL
                try {
                    adapterListadoRutPlantillas = new Adapter_ListadoRutinasPlantillas();
                    // As in mode 1, the weeks come from the static field of the template adapter
                    // class and must be filled before this screen starts.
                    jsonArraySemanas = Adapter_ListadoRutinasPlantillas.jsArraySemanas;

                    procesarEjerciciosRutina(jsonArraySemanas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (valPrevisualizacionEntrenoSocio == 5) {

                valOrigen = 5;
                valSemana = getIntent().getIntArrayExtra("ArrayNumeroSemanas");
                valIdRutina = getIntent().getStringExtra("IdRutina");
                valIdSocio = getIntent().getStringExtra("IdSocio");
                valIdObjetivo = getIntent().getStringExtra("IdObjetivo");
                valNombreRutina = getIntent().getStringExtra("NombreRutina");

                try {
                    valListSemana = new ArrayList();
                    for (int i = 0; i < valSemana.length; i++) {
                        valListSemana.add(new InfoSemana(false, i + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //OBTIENE LOS EJERCICIOS DE LA RUTINA ACTUAL
                try {

                    pes = new PrevisualizaconEntrenoSocio();
                    jsonArraySemanas = PrevisualizaconEntrenoSocio.jsArraySemanas;
                    procesarEjerciciosRutina(jsonArraySemanas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            else {

                valOrigen = 4;
                valIdRutina = "0";
                valIdSocio = "0";
                valNombreRutina = "";
                valIdObjetivo = jsArrayObjetivos.getJSONObject(0).getString("IdObjetivo");
                // Cargar semanas
                cargarSemanasPredeterminado();
            }

            //Adaptador de la lista de semanas
            adapterSemanas = new AdapterListSemanas(this, valListSemana);
            list_semanas_editor_rutinas.setAdapter(adapterSemanas);

            //indica la posicion de la semana seleccionada
            positionSemSelect = 1;

            contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);
            contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);
            contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);


            // Row 0 is highlighted to match positionSemSelect = 1, the first week's index. The
            // adapter is set again so the rows are rebuilt with the new selection.
            adapterSemanas.setSelectedItem(0);
            list_semanas_editor_rutinas.setAdapter(adapterSemanas);
            cargarFasePredeterminadaPrincipal();

            initFaseCalentamiento();
            initFasePrincipal();
            initFaseCalma();

            // Al seleccionar una semana se recargan las fases
            list_semanas_editor_rutinas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapterSemanas.setSelectedItem(position);
                    list_semanas_editor_rutinas.setAdapter(adapterSemanas);

                    InfoSemana isSemana = (InfoSemana) parent.getItemAtPosition(position);
                    // positionSemSelect holds the 1-based week index from InfoSemana, not the
                    // 0-based list position; for the first row that is 1 against position 0.
                    positionSemSelect = isSemana.getIndex();

                    try {

                        // The six day lists are cleared before the phases are reloaded, so no
                        // exercises from the previous week stay on screen.
                        list_ejercicios_dia_1.setAdapter(null);
                        list_ejercicios_dia_2.setAdapter(null);
                        list_ejercicios_dia_3.setAdapter(null);
                        list_ejercicios_dia_4.setAdapter(null);
                        list_ejercicios_dia_5.setAdapter(null);
                        list_ejercicios_dia_6.setAdapter(null);

                        // All three phase containers go back to the normal colour, and the main
                        // phase is then loaded as the default before each phase is initialised.
                        contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);
                        contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);
                        contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);

                        cargarFasePredeterminadaPrincipal();

                        initFaseCalentamiento();
                        initFasePrincipal();
                        initFaseCalma();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Guardar la rutina segun el origen
            btn_guardar_rutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (valOrigen == 1) {
                            valUrl = getResources().getString(R.string.url_tareaGuardarRutinaSocio);
                            tareaGuardarRutinaSocio(valUrl, valIdRutina, valNombreRutina, valIdObjetivo, valIdSocio);
                        }

                        else if (valOrigen == 2) {

                            // A member routine is only sent when it has at least one exercise; an
                            // empty one only shows a message.
                            int sizeArray = arrayEjerciciosRutina.size();
                            if (sizeArray != 0) {
                                valUrl = getResources().getString(R.string.url_tareaGuardarRutinaSocio);
                                // The routine name is sent empty on this path.
                                tareaGuardarRutinaSocio(valUrl, valIdRutina, "", valIdObjetivo, valIdSocio);
                            } else {
                                Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
                            }

                        }

                        else if (valOrigen == 3) {
                            valUrl = getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
                            tareaGuardarRutinaPlantilla(valUrl, valIdRutina, valNombreRutina, valIdObjetivo);
                            // After a template save the request queue cache is cleared, so later
                            // requests fetch fresh data instead of cached responses. The member
                            // save in mode 1 does not clear it.
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().clear();
                        }

                        else if (valOrigen == 5) {
                            valUrl = getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
                            tareaGuardarRutinaPlantilla(valUrl, valIdRutina, valNombreRutina, valIdObjetivo);
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().clear();
                        }

                        else {
                            // Origin 4 and any unmatched value save as a template, like origins 3
                            // and 5.
                            valUrl = getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
                            tareaGuardarRutinaPlantilla(valUrl, valIdRutina, valNombreRutina, valIdObjetivo);
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().clear();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }//onClick
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onCreate




    public void cabecera() {
        // The title TextView is the platform's own action bar title, looked up by name. It may not
        // exist, hence the null check below.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(context, titleActionBar);
        String title = getResources().getString(R.string.txt_editar_rutina);
        getActionBar().setTitle(title);
        // A transparent logo hides the icon, while the home/up button stays enabled.
        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(context, titleActionBar);
            // The single-argument setTextSize is in scaled pixels (sp).
            titleActionBar.setTextSize(30);
        }
    }

    //end class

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

    /**
     * Esta función carga los ejercicios correspondientes a la 'FASE DE PRINCIPAL'.
     * Función en el cual se muestra los datos ya cargados que tiene la rutina correspondientes a la 'FASE DE PRINCIPAL'.
     */
    private void cargarFasePredeterminadaPrincipal() {
        // Exactly one of the three phase containers shows the pressed colour. The other two are
        // reset here, so an earlier selection does not stay highlighted.
        contenedor_principal.setBackgroundResource(R.color.color_bg_item_pressed); // Marco de selección (PRESIONADO).//
        contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);  // Eliminamos marco de selección. //
        contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);  // Eliminamos marco de selección. //

        // The adapters are cleared first, so a list never keeps showing the previous phase's
        // exercises. This holds even if a later step fails before a new adapter is attached.
        list_ejercicios_dia_1.setAdapter(null);
        list_ejercicios_dia_2.setAdapter(null);
        list_ejercicios_dia_3.setAdapter(null);
        list_ejercicios_dia_4.setAdapter(null);
        list_ejercicios_dia_5.setAdapter(null);
        list_ejercicios_dia_6.setAdapter(null);

        // Every phase shown in this class makes the circuit-laps containers of all six days
        // visible again.
        contenedor_vueltas_circuito_dia1.setVisibility(View.VISIBLE);
        contenedor_vueltas_circuito_dia2.setVisibility(View.VISIBLE);
        contenedor_vueltas_circuito_dia3.setVisibility(View.VISIBLE);
        contenedor_vueltas_circuito_dia4.setVisibility(View.VISIBLE);
        contenedor_vueltas_circuito_dia5.setVisibility(View.VISIBLE);
        contenedor_vueltas_circuito_dia6.setVisibility(View.VISIBLE);

        // This phase code is passed to every cargarDiaN call. The principal phase uses 1 and the
        // calma phase uses 3, so the two loaders must not swap these values.
        idParteEntreno = 1;
        // arrayEjerciciosRutina must be non-null by now, because isEmpty() runs outside any try
        // and a null here would end the method with an exception. An empty list selects the
        // per-day lists; a non-empty one selects the shared routine.
        if (arrayEjerciciosRutina.isEmpty()) {
            try {
                // Adapters are created and attached one day at a time inside a single try. If day
                // 3 throws, days 3 to 6 keep the null adapter set above, and no header is loaded
                // at all.
                adapterListEjerDia1 = new AdapterListEjercicios(this, arrayEjerciciosDia1);
                list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

                adapterListEjerDia2 = new AdapterListEjercicios(this, arrayEjerciciosDia2);
                list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);

                adapterListEjerDia3 = new AdapterListEjercicios(this, arrayEjerciciosDia3);
                list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);

                adapterListEjerDia4 = new AdapterListEjercicios(this, arrayEjerciciosDia4);
                list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);

                adapterListEjerDia5 = new AdapterListEjercicios(this, arrayEjerciciosDia5);
                list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);

                adapterListEjerDia6 = new AdapterListEjercicios(this, arrayEjerciciosDia6);
                list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);

                cargarCabeceraDia1();
                cargarCabeceraDia2();
                cargarCabeceraDia3();
                cargarCabeceraDia4();
                cargarCabeceraDia5();
                cargarCabeceraDia6();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Headers are loaded before the days in this branch. In the empty branch, they are
                // loaded only after all six adapters have been attached.
                cargarCabeceraDia1();
                cargarCabeceraDia2();
                cargarCabeceraDia3();
                cargarCabeceraDia4();
                cargarCabeceraDia5();
                cargarCabeceraDia6();
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // These cargarDiaN calls sit outside the try, so an exception from any of them
            // propagates to the caller. A failure in the header loads above is only printed and
            // does not stop these calls.
            cargarDia1(positionSemSelect, numDia1, idParteEntreno, arrayEjerciciosRutina);
            cargarDia2(positionSemSelect, numDia2, idParteEntreno, arrayEjerciciosRutina);
            cargarDia3(positionSemSelect, numDia3, idParteEntreno, arrayEjerciciosRutina);
            cargarDia4(positionSemSelect, numDia4, idParteEntreno, arrayEjerciciosRutina);
            cargarDia5(positionSemSelect, numDia5, idParteEntreno, arrayEjerciciosRutina);
            cargarDia6(positionSemSelect, numDia6, idParteEntreno, arrayEjerciciosRutina);
        }
    }

    /**
     * Esta función inicializa los componentes y acciones del objeto de tipo 'RelativeLayout' 'FASE PRINCIPAL'.
     */
    private void initFasePrincipal() {
        // The click handler repeats cargarFasePredeterminadaPrincipal step for step. A change to
        // either one must be made in both, or a click will load the phase differently from the
        // initial load.
        contenedor_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contenedor_principal.setBackgroundResource(R.color.color_bg_item_pressed); // Marco de selección (PRESIONADO).//
                contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);  // Eliminamos marco de selección. //
                contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);  // Eliminamos marco de selección. //

                list_ejercicios_dia_1.setAdapter(null);
                list_ejercicios_dia_2.setAdapter(null);
                list_ejercicios_dia_3.setAdapter(null);
                list_ejercicios_dia_4.setAdapter(null);
                list_ejercicios_dia_5.setAdapter(null);
                list_ejercicios_dia_6.setAdapter(null);

                contenedor_vueltas_circuito_dia1.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia2.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia3.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia4.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia5.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia6.setVisibility(View.VISIBLE);

                idParteEntreno = 1;
                if (arrayEjerciciosRutina.isEmpty()) {
                    try {
                        // Inside the anonymous listener, this refers to the listener itself, so
                        // the activity has to be passed as EditorRutinasEntrenamiento.this.
                        adapterListEjerDia1 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia1);
                        list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

                        adapterListEjerDia2 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia2);
                        list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);

                        adapterListEjerDia3 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia3);
                        list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);

                        adapterListEjerDia4 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia4);
                        list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);

                        adapterListEjerDia5 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia5);
                        list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);

                        adapterListEjerDia6 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia6);
                        list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);

                        cargarCabeceraDia1();
                        cargarCabeceraDia2();
                        cargarCabeceraDia3();
                        cargarCabeceraDia4();
                        cargarCabeceraDia5();
                        cargarCabeceraDia6();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        cargarCabeceraDia1();
                        cargarCabeceraDia2();
                        cargarCabeceraDia3();
                        cargarCabeceraDia4();
                        cargarCabeceraDia5();
                        cargarCabeceraDia6();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    cargarDia1(positionSemSelect, numDia1, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia2(positionSemSelect, numDia2, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia3(positionSemSelect, numDia3, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia4(positionSemSelect, numDia4, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia5(positionSemSelect, numDia5, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia6(positionSemSelect, numDia6, idParteEntreno, arrayEjerciciosRutina);
                }
            }
        });
    }

    /**
     * Esta función inicializa los componentes y acciones del objeto de tipo 'RelativeLayout' 'FASE DE CALMA'.
     */
    private void initFaseCalma() {
        contenedor_calma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calma handler highlights its own container and resets principal and
                // calentamiento, keeping the single-selection rule.
                contenedor_calma.setBackgroundResource(R.color.color_bg_item_pressed); // Marco de selección (PRESIONADO).//
                contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);  // Eliminamos marco de selección. //
                contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);  // Eliminamos marco de selección. //

                list_ejercicios_dia_1.setAdapter(null);
                list_ejercicios_dia_2.setAdapter(null);
                list_ejercicios_dia_3.setAdapter(null);
                list_ejercicios_dia_4.setAdapter(null);
                list_ejercicios_dia_5.setAdapter(null);
                list_ejercicios_dia_6.setAdapter(null);

                contenedor_vueltas_circuito_dia1.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia2.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia3.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia4.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia5.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia6.setVisibility(View.VISIBLE);

                // Calma uses phase code 3. Apart from that and which container is highlighted,
                // this handler performs the same steps as the principal one.
                idParteEntreno = 3;
                if (arrayEjerciciosRutina.isEmpty()) {
                    try {
                        adapterListEjerDia1 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia1);
                        list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

                        adapterListEjerDia2 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia2);
                        list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);

                        adapterListEjerDia3 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia3);
                        list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);

                        adapterListEjerDia4 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia4);
                        list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);

                        adapterListEjerDia5 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia5);
                        list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);

                        adapterListEjerDia6 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia6);
                        list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);

                        cargarCabeceraDia1();
                        cargarCabeceraDia2();
                        cargarCabeceraDia3();
                        cargarCabeceraDia4();
                        cargarCabeceraDia5();
                        cargarCabeceraDia6();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        cargarCabeceraDia1();
                        cargarCabeceraDia2();
                        cargarCabeceraDia3();
                        cargarCabeceraDia4();
                        cargarCabeceraDia5();
                        cargarCabeceraDia6();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    cargarDia1(positionSemSelect, numDia1, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia2(positionSemSelect, numDia2, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia3(positionSemSelect, numDia3, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia4(positionSemSelect, numDia4, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia5(positionSemSelect, numDia5, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia6(positionSemSelect, numDia6, idParteEntreno, arrayEjerciciosRutina);
                }
            }
        });
    }



    /**
     * Sets up the click event of the warm-up phase
     */
    //==============================================================================================
    private void initFaseCalentamiento() {

        contenedor_calentamiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Marks warm-up as the selected phase and resets the other two phase containers to
                // the normal colour.
                contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_pressed);

                contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);
                contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);

                //-------------

                list_ejercicios_dia_1.setAdapter(null);
                list_ejercicios_dia_2.setAdapter(null);
                list_ejercicios_dia_3.setAdapter(null);
                list_ejercicios_dia_4.setAdapter(null);
                list_ejercicios_dia_5.setAdapter(null);
                list_ejercicios_dia_6.setAdapter(null);

                contenedor_vueltas_circuito_dia1.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia2.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia3.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia4.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia5.setVisibility(View.VISIBLE);
                contenedor_vueltas_circuito_dia6.setVisibility(View.VISIBLE);

                // This part id is compared with each item's idParteEntreno in the day loaders.
                idParteEntreno = 2;// Calentamiento

                // Every day list was detached above. Here each one gets a fresh adapter over its
                // current day list; in the other branch the cargarDia methods attach them.
                if(arrayEjerciciosRutina.isEmpty()){// Sin rutina

                    try{
                        // Adaptadores vacios
                        adapterListEjerDia1 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia1);
                        list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

                        adapterListEjerDia2 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia2);
                        list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);

                        adapterListEjerDia3 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia3);
                        list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);

                        adapterListEjerDia4 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia4);
                        list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);

                        adapterListEjerDia5 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia5);
                        list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);

                        adapterListEjerDia6 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia6);
                        list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);

                        // Cabeceras
                        cargarCabeceraDia1();
                        cargarCabeceraDia2();
                        cargarCabeceraDia3();
                        cargarCabeceraDia4();
                        cargarCabeceraDia5();
                        cargarCabeceraDia6();

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }else{// Con rutina

                    try{
                        // Cabeceras
                        cargarCabeceraDia1();
                        cargarCabeceraDia2();
                        cargarCabeceraDia3();
                        cargarCabeceraDia4();
                        cargarCabeceraDia5();
                        cargarCabeceraDia6();

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    // Datos d los dias de la rutina
                    cargarDia1(positionSemSelect, numDia1, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia2(positionSemSelect, numDia2, idParteEntreno, arrayEjerciciosRutina);

                    cargarDia3(positionSemSelect, numDia3, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia4(positionSemSelect, numDia4, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia5(positionSemSelect, numDia5, idParteEntreno, arrayEjerciciosRutina);
                    cargarDia6(positionSemSelect, numDia6, idParteEntreno, arrayEjerciciosRutina);
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Procesa un JSONArray para obtener la lista de rutina completa y guardarla en un array
     * @param jsArrayDatos datos de la rutina
     * @throws JSONException
     */
    //----------------------------------------------------------------------------------------------
    public static void procesarEjerciciosRutina(JSONArray jsArrayDatos) throws JSONException{

        // Clears the shared list before parsing, so a JSONException partway through leaves it
        // holding only the items read up to that point. Every day object must have "Principal",
        // "Calentamiento" and "Calma" arrays, because getJSONArray throws when a key is missing.
        arrayEjerciciosRutina.clear();

        for(int indexDatos = 0; indexDatos < jsArrayDatos.length(); indexDatos++){

            JSONObject jsObjectDatos = jsArrayDatos.getJSONObject(indexDatos);

            // Every top-level object needs a "Dias" array; an empty one simply adds nothing.
            JSONArray jsArrayDias = jsObjectDatos.getJSONArray("Dias");

            for(int indexDias = 0; indexDias < jsArrayDias.length(); indexDias++){

                JSONObject jsDias = jsArrayDias.getJSONObject(indexDias);

                // Parte de la rutina
                JSONArray jsArrayPrincipal = jsDias.getJSONArray("Principal");// Principal
                JSONArray jsArrayCalentamiento = jsDias.getJSONArray("Calentamiento");// Calentamiento
                JSONArray jsArrayCalma = jsDias.getJSONArray("Calma");// Calma


                // Items are appended per day in the order main part, warm-up, cool-down. A phase
                // is not tracked by position in the list; the day loaders filter on each item's
                // own idParteEntreno.
                for(int indexPrincipal = 0; indexPrincipal < jsArrayPrincipal.length(); indexPrincipal++){

                    // Each element must be a JSON object. Anything else fails this cast with a
                    // ClassCastException, which is not declared and reaches the caller.
                    JSONObject json =(JSONObject)jsArrayPrincipal.get(indexPrincipal);

                    ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                    arrayEjerciciosRutina.add(item);
                }

                for(int indexCalentamiento = 0; indexCalentamiento < jsArrayCalentamiento.length(); indexCalentamiento++){

                    JSONObject json =(JSONObject)jsArrayCalentamiento.get(indexCalentamiento);

                    ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                    arrayEjerciciosRutina.add(item);
                }

                for(int indexCalma = 0; indexCalma < jsArrayCalma.length(); indexCalma++){

                    JSONObject json =(JSONObject)jsArrayCalma.get(indexCalma);

                    ArrayRutinaEjercicios item = new ArrayRutinaEjercicios(json);

                    arrayEjerciciosRutina.add(item);
                }
            }
        }
    }


    //==============================================================================================
    // Muestra los datos correspondientes al dia 1
    //==============================================================================================

    /**
     * carga la cabecera del dia 1 de la rutina
     */
    //----------------------------------------------------------------------------------------------
    private void cargarCabeceraDia1(){
        // Rebuilds the header list with exactly one entry, so repeated phase clicks do not stack
        // headers.
        arrayCabeceraDia1.clear();
        arrayCabeceraDia1.add(new InfoCabeceraDia(false,getResources().getString(R.string.txt_cabecera_dia_1_editor), 1));
        // A new adapter is created on every call instead of notifying the old one.
        adapterCabeceraDia1 = new Adapter_CabeceraDias_EditorRutinas(this, arrayCabeceraDia1);
        list_cabecera_dia_1.setAdapter(adapterCabeceraDia1);
    }

    /**
     * Presenta en pantalla la rutina correspondiente al Dia 1
     * @param numSem numero de semana
     * @param nDia numero de dia
     * @param valIdParteEntreno parte del entreno
     * @param listDatos ejercicios de la rutina
     */
    //----------------------------------------------------------------------------------------------
    private void cargarDia1(int numSem, int nDia, int valIdParteEntreno, ArrayList listDatos){

        try{
            arrayEjerciciosDia1.clear();

            for(int i = 0; i < listDatos.size(); i++){

                ArrayRutinaEjercicios item = (ArrayRutinaEjercicios)listDatos.get(i);

                final int numeroDia;
                final int numeroSemana;
                // This local shadows the field of the same name. Inside the loop it holds the
                // item's own part, while the selected part arrives as valIdParteEntreno.
                final int idParteEntreno;
                String borrar;

                // Prefers getNumeroDia and falls back to getNumDia. The day, week and part values
                // are all parsed with Integer.parseInt, so a null or non-numeric value throws. The
                // catch below then ends the whole pass, keeping only the items matched before it.
                if(item.getNumeroDia() == null){
                    numeroDia = Integer.parseInt(item.getNumDia());
                }else{
                    numeroDia = Integer.parseInt(item.getNumeroDia());
                }

                numeroSemana = Integer.parseInt(item.getNumeroSemana());
                idParteEntreno = Integer.parseInt(item.getIdParteEntreno());

                borrar = item.getBorrar();

                // A missing delete flag counts as "0", so an item is left out only when it is
                // explicitly flagged with another value.
                if(borrar == null)
                    borrar = "0";

                // An item is shown only when week, day and training part all match exactly and it
                // is not flagged for deletion. numSem is compared with the stored week as is, with
                // no offset.
                if((numeroSemana == numSem) && (numeroDia == nDia) && (idParteEntreno == valIdParteEntreno)
                        && (borrar.equals("0"))){

                    // A matching item must have an image value. A null one makes contains throw,
                    // which ends the pass the same way a parse failure does.
                    final String urlIMGEjer = item.getImg();
                    final String numDia  = "1";

                    // Relabels the source item as day 1 before its other fields are handled. From
                    // here on, getNumDia on it returns "1", which is the value used as the day
                    // fallback above when getNumeroDia is null.
                    item.setNumDia(numDia);

                    final String numeroSem = item.getNumeroSemana();

                    if(numeroSem == null){
                        item.setNumSem(String.valueOf(numSem));
                    }else{
                        item.setNumSem(numeroSem);
                    }

                    String tiempoEjecucion = item.getDuracion();
                    if(tiempoEjecucion == null){
                        item.setDuracion("0");
                    }else{
                        item.setDuracion(tiempoEjecucion);
                    }

                    String tiempoDescanso = item.getDescanso();
                    if(tiempoDescanso == null){
                        item.setDescanso("0");
                    }else{
                        item.setDescanso(tiempoDescanso);
                    }

                    String fc = item.getFcObjetivo();
                    if(fc == null){
                        item.setFcObjetivo("0");
                    }else{
                        item.setFcObjetivo(fc);
                    }

                    String series = item.getNumeroSeries();
                    if(series == null){
                        item.setNumeroSeries("0");
                    }else{
                        item.setNumeroSeries(series);
                    }

                    String repeticiones = item.getNumeroRepeticiones();
                    if(repeticiones == null){
                        item.setNumeroRepeticiones("0");
                    }else{
                        item.setNumeroRepeticiones(repeticiones);
                    }

                    String carga = item.getPeso();
                    if(carga == null){
                        item.setPeso("0");
                    }else{
                        item.setPeso(carga);
                    }

                    String cargakg = item.getPesoKg();
                    if(cargakg == null){
                        item.setPesoKg("0");
                    }else{
                        item.setPesoKg(cargakg);
                    }

                    String ritmo = item.getRitmo();
                    if(ritmo == null){
                        item.setRitmo("0");
                    }else{
                        item.setRitmo(ritmo);
                    }

                    String circuito = item.getIsCircuito();
                    if(circuito == null){
                        item.setIsCircuito("0");
                    }else{
                        item.setIsCircuito(circuito);
                    }

                    String observaciones = item.getObservaciones();
                    if(observaciones == null){
                        item.setObservaciones("");
                    }else{
                        item.setObservaciones(observaciones);
                    }

                    String distancia = item.getDistancia();
                    if(distancia == null){
                        item.setDistancia("0");
                    }else{
                        item.setDistancia(distancia);
                    }

                    final String idAsignada = item.getIdAsignada();
                    final String idTipoEntreno = item.getIdTipoEntreno();
                    final String ejercicio = item.getEjercicio();
                    final String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
                    final String idEjercicio = item.getIdEjercicio();
                    final String idParteEntrenoEjer = item.getIdParteEntreno();

                    final String orden = item.getOrden();
                    final String modificado = item.getModificado();
                    final String vueltasCircuito = item.getVueltasCircuito();

                    if(vueltasCircuito == null){
                        item.setVueltasCircuito("0");
                    }else{
                        item.setVueltasCircuito(vueltasCircuito);
                    }

                    String mVueltasCircuito;

                    if(vueltasCircuito == null){
                        mVueltasCircuito = "0";
                    }else{
                        mVueltasCircuito = vueltasCircuito;
                    }

                    String mModificado;

                    if(modificado == null){
                        mModificado = "0";
                    }else{
                        mModificado = modificado;
                    }

                    if(urlIMGEjer.contains("https")){

                        // The copy receives the values read before the defaults above were
                        // applied. A field that was null in the source item is still null in the
                        // copy, even though the source item now holds "0" ("" for observaciones).
                        // Only mVueltasCircuito and mModificado reach the copy already defaulted.
                        arrayEjerciciosDia1.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem,
                                String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fc, series, repeticiones,
                                carga, cargakg, ritmo, circuito, observaciones, distancia, idAsignada,
                                idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, idParteEntrenoEjer,
                                borrar, orden, mModificado, false, mVueltasCircuito));
                    }else{

                        arrayEjerciciosDia1.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem,
                                String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fc, series, repeticiones,
                                carga, cargakg, ritmo, circuito, observaciones, distancia, idAsignada,
                                idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, idParteEntrenoEjer,
                                borrar, orden, mModificado, false, mVueltasCircuito));
                    }

                    // Sorting after every add relies on ArrayRutinaEjercicios being Comparable.
                    // The adapter is rebuilt after each match, so the list ends up showing the
                    // fully sorted data of the last match.
                    Collections.sort(arrayEjerciciosDia1);

                    // Writes the day, week, delete flag and defaulted modified value back into the
                    // shared source item. Later passes over arrayEjerciciosRutina and other phases
                    // then see these values.
                    item.setNumDia(numDia);
                    item.setNumSem(numeroSem);
                    item.setBorrar(borrar);
                    item.setModificado(mModificado);

                    adapterListEjerDia1 = new AdapterListEjercicios(this, arrayEjerciciosDia1);
                    list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

                }
            }

            // With no matches the loop never sets an adapter, and the phase click detaches the old
            // one. This gives the list an empty adapter instead of none.
            if(arrayEjerciciosDia1.isEmpty()){
                adapterListEjerDia1 = new AdapterListEjercicios(this, arrayEjerciciosDia1);
                list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);
            }

        }catch(Exception e){
            // A failure is only logged, and the list keeps whatever adapter was set last. The
            // other days still load because each loader has its own try.
            e.printStackTrace();
        }
    }

    //==============================================================================================
    // Muestra los datos correspondientes al dia 2
    //==============================================================================================

    /**
     * carga la cabecera del dia 2 de la rutina
     */
    //----------------------------------------------------------------------------------------------
    private void cargarCabeceraDia2(){
        arrayCabeceraDia2.clear();
        arrayCabeceraDia2.add(new InfoCabeceraDia(false,getResources().getString(R.string.txt_cabecera_dia_2_editor), 2));
        adapterCabeceraDia2 = new Adapter_CabeceraDias_EditorRutinas(this, arrayCabeceraDia2);
        list_cabecera_dia_2.setAdapter(adapterCabeceraDia2);
    }

    /**
     * Presenta en pantalla la rutina correspondiente al Dia 2
     * @param numSem numero de semana
     * @param nDia numero de dia
     * @param valIdParteEntreno parte del entreno
     * @param listDatos ejercicios de la rutina
     */
    //----------------------------------------------------------------------------------------------
    private void cargarDia2(int numSem, int nDia, int valIdParteEntreno, ArrayList listDatos){

        try{
            arrayEjerciciosDia2.clear();

            for(int i = 0; i < listDatos.size(); i++){

                ArrayRutinaEjercicios item = (ArrayRutinaEjercicios)listDatos.get(i);

                final int numeroDia;
                final int numeroSemana;
                final int idParteEntreno;
                String borrar;

                if(item.getNumeroDia() == null){
                    numeroDia = Integer.parseInt(item.getNumDia());
                }else{
                    numeroDia = Integer.parseInt(item.getNumeroDia());
                }

                numeroSemana = Integer.parseInt(item.getNumeroSemana());
                idParteEntreno = Integer.parseInt(item.getIdParteEntreno());

                borrar = item.getBorrar();

                if(borrar == null)
                    borrar = "0";

                if((numeroSemana == numSem) && (numeroDia == nDia) && (idParteEntreno == valIdParteEntreno)
                        && (borrar.equals("0"))){

                    // Unlike day 1, the source item's fields are not defaulted here. Only vueltas
                    // and modificado fall back to "0"; every other value goes into the copy as
                    // read, null included.
                    final String urlIMGEjer = item.getImg();
                    final String numDia  = "2";

                    final String numeroSem = item.getNumeroSemana();
                    final String tiempoEjecucion = item.getDuracion();
                    final String tiempoDescanso = item.getDescanso();
                    final String fc = item.getFcObjetivo();
                    final String series = item.getNumeroSeries();
                    final String repeticiones = item.getNumeroRepeticiones();
                    final String carga = item.getPeso();
                    final String cargakg = item.getPesoKg();
                    final String ritmo = item.getRitmo();
                    final String circuito = item.getIsCircuito();
                    final String observaciones = item.getObservaciones();
                    final String distancia = item.getDistancia();
                    final String idAsignada = item.getIdAsignada();
                    final String idTipoEntreno = item.getIdTipoEntreno();
                    final String ejercicio = item.getEjercicio();
                    final String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
                    final String idEjercicio = item.getIdEjercicio();
                    final String idParteEntrenoEjer = item.getIdParteEntreno();
                    final String orden = item.getOrden();
                    final String modificado = item.getModificado();
                    final String vueltasCircuito = item.getVueltasCircuito();

                    String mVueltasCircuito;

                    if(vueltasCircuito == null){
                        mVueltasCircuito = "0";
                    }else{
                        mVueltasCircuito = vueltasCircuito;
                    }

                    String mModificado;

                    if(modificado == null){
                        mModificado = "0";
                    }else{
                        mModificado = modificado;
                    }

                    if(urlIMGEjer.contains("https")){

                        arrayEjerciciosDia2.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem,
                                String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fc, series, repeticiones,
                                carga, cargakg, ritmo, circuito, observaciones, distancia, idAsignada,
                                idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, idParteEntrenoEjer,
                                borrar, orden, mModificado, false, mVueltasCircuito));
                    }else{

                        arrayEjerciciosDia2.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem,
                                String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fc, series, repeticiones,
                                carga, cargakg, ritmo, circuito, observaciones, distancia, idAsignada,
                                idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, idParteEntrenoEjer,
                                borrar, orden, mModificado, false, mVueltasCircuito));
                    }

                    Collections.sort(arrayEjerciciosDia2);

                    // Day 2 sets the day number on the source item only after building the copy,
                    // whereas day 1 sets it before reading the other fields.
                    item.setNumDia(numDia);
                    item.setNumSem(numeroSem);
                    item.setBorrar(borrar);
                    item.setModificado(mModificado);

                    adapterListEjerDia2 = new AdapterListEjercicios(this, arrayEjerciciosDia2);
                    list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);

                }
            }

            // Same empty-list guard as day 1, so the detached list always gets an adapter back.
            if(arrayEjerciciosDia2.isEmpty()){
                adapterListEjerDia2 = new AdapterListEjercicios(this, arrayEjerciciosDia2);
                list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }



    // ----------> Metodos CARGAR LISTADOS <-----------
    //Cargar cabecera DIA 3
    private void cargarCabeceraDia3() {
        // Clearing first keeps exactly one header row, so repeated loads never duplicate it.
        arrayCabeceraDia3.clear();
        arrayCabeceraDia3.add(new InfoCabeceraDia(false, getResources().getString(R.string.txt_cabecera_dia_3_editor), 3));
        adapterCabeceraDia3 = new Adapter_CabeceraDias_EditorRutinas(this, arrayCabeceraDia3);
        list_cabecera_dia_3.setAdapter(adapterCabeceraDia3);
    }

    //Cargar ejercicios DIA 3
    private void cargarDia3(int numSem, int nDia, int valIdParteEntreno, ArrayList listDatos) {
        try {
            arrayEjerciciosDia3.clear();
            for (int i = 0; i < listDatos.size(); i++) {
                ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listDatos.get(i);
                int numeroDia;
                // The day comes from getNumeroDia, falling back to getNumDia when that is null. A
                // non-numeric or null value in the chosen field throws and ends the whole load.
                if (item.getNumeroDia() == null) {
                    numeroDia = Integer.parseInt(item.getNumDia());
                } else {
                    numeroDia = Integer.parseInt(item.getNumeroDia());
                }
                // Week and part must also parse as integers, or the load stops at this row.
                int numeroSemana = Integer.parseInt(item.getNumeroSemana());
                int idParteEntreno = Integer.parseInt(item.getIdParteEntreno());
                String borrar = item.getBorrar();
                // A null delete flag counts as "0". Only the exact string "0" passes the filter
                // below, so any other value, even " 0", hides the row.
                if (borrar == null) {
                    borrar = "0";
                }
                if ((numeroSemana == numSem) && (numeroDia == nDia) && (idParteEntreno == valIdParteEntreno) && (borrar.equals("0"))) {
                    String urlIMGEjer = item.getImg();
                    // The copy is always labelled day "3", whatever day value nDia matched.
                    String numDia = "3";
                    String numeroSem = item.getNumeroSemana();
                    String tiempoEjecucion = item.getDuracion();
                    String tiempoDescanso = item.getDescanso();
                    String fc = item.getFcObjetivo();
                    String series = item.getNumeroSeries();
                    String repeticiones = item.getNumeroRepeticiones();
                    String carga = item.getPeso();
                    String cargakg = item.getPesoKg();
                    String ritmo = item.getRitmo();
                    String circuito = item.getIsCircuito();
                    String observaciones = item.getObservaciones();
                    String distancia = item.getDistancia();
                    String idAsignada = item.getIdAsignada();
                    String idTipoEntreno = item.getIdTipoEntreno();
                    String ejercicio = item.getEjercicio();
                    String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
                    String idEjercicio = item.getIdEjercicio();
                    String idParteEntrenoEjer = item.getIdParteEntreno();
                    String orden = item.getOrden();
                    String modificado = item.getModificado();
                    String vueltasCircuito = item.getVueltasCircuito();
                    // Null lap count and modified flag default to "0" for both the copy and,
                    // below, the source row.
                    if (vueltasCircuito == null) {
                        vueltasCircuito = "0";
                    }
                    if (modificado == null) {
                        modificado = "0";
                    }
                    if (urlIMGEjer.contains("https")) {
                        // The fourth argument is the requested week as text, which can differ in
                        // form from the stored week. For example, a stored "01" matches numSem 1
                        // and is passed as "1".
                        arrayEjerciciosDia3.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    } else {
                        arrayEjerciciosDia3.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    }
                    // Sorting by the element type's natural ordering runs after every add, so the
                    // list is in order once the loop ends.
                    Collections.sort(arrayEjerciciosDia3);
                    // Writes the day label and the "0" defaults back into the caller's row, so
                    // listDatos itself now places this row on day 3.
                    item.setNumDia(numDia);
                    item.setNumSem(numeroSem);
                    item.setBorrar(borrar);
                    item.setModificado(modificado);
                    // A new adapter is bound on every match. The one from the last matching row
                    // stays, and all of them wrap the same list.
                    adapterListEjerDia3 = new AdapterListEjercicios(this, arrayEjerciciosDia3);
                    list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);
                }
            }
            // When nothing matched, no adapter was bound in the loop. Binding one here makes the
            // view show the cleared list instead of earlier rows.
            if (arrayEjerciciosDia3.isEmpty()) {
                adapterListEjerDia3 = new AdapterListEjercicios(this, arrayEjerciciosDia3);
                list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Cargar cabeceras DIA 4
    private void cargarCabeceraDia4() {
        // Same as cargarCabeceraDia3, using the day 4 text and number.
        arrayCabeceraDia4.clear();
        arrayCabeceraDia4.add(new InfoCabeceraDia(false, getResources().getString(R.string.txt_cabecera_dia_4_editor), 4));
        adapterCabeceraDia4 = new Adapter_CabeceraDias_EditorRutinas(this, arrayCabeceraDia4);
        list_cabecera_dia_4.setAdapter(adapterCabeceraDia4);
    }

    //Cargar ejercicios DIA 4
    private void cargarDia4(int numSem, int nDia, int valIdParteEntreno, ArrayList listDatos) {
        try {
            arrayEjerciciosDia4.clear();
            for (int i = 0; i < listDatos.size(); i++) {
                ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listDatos.get(i);
                int numeroDia;
                if (item.getNumeroDia() == null) {
                    numeroDia = Integer.parseInt(item.getNumDia());
                } else {
                    numeroDia = Integer.parseInt(item.getNumeroDia());
                }
                int numeroSemana = Integer.parseInt(item.getNumeroSemana());
                int idParteEntreno = Integer.parseInt(item.getIdParteEntreno());
                String borrar = item.getBorrar();
                if (borrar == null) {
                    borrar = "0";
                }
                if ((numeroSemana == numSem) && (numeroDia == nDia) && (idParteEntreno == valIdParteEntreno) && (borrar.equals("0"))) {
                    String urlIMGEjer = item.getImg();
                    // Always "4", regardless of the matched nDia.
                    String numDia = "4";
                    String numeroSem = item.getNumeroSemana();
                    String tiempoEjecucion = item.getDuracion();
                    String tiempoDescanso = item.getDescanso();
                    String fc = item.getFcObjetivo();
                    String series = item.getNumeroSeries();
                    String repeticiones = item.getNumeroRepeticiones();
                    String carga = item.getPeso();
                    String cargakg = item.getPesoKg();
                    String ritmo = item.getRitmo();
                    String circuito = item.getIsCircuito();
                    String observaciones = item.getObservaciones();
                    String distancia = item.getDistancia();
                    String idAsignada = item.getIdAsignada();
                    String idTipoEntreno = item.getIdTipoEntreno();
                    String ejercicio = item.getEjercicio();
                    String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
                    String idEjercicio = item.getIdEjercicio();
                    String idParteEntrenoEjer = item.getIdParteEntreno();
                    String orden = item.getOrden();
                    String modificado = item.getModificado();
                    String vueltasCircuito = item.getVueltasCircuito();
                    if (vueltasCircuito == null) {
                        vueltasCircuito = "0";
                    }
                    if (modificado == null) {
                        modificado = "0";
                    }
                    if (urlIMGEjer.contains("https")) {
                        arrayEjerciciosDia4.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    } else {
                        arrayEjerciciosDia4.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    }
                    Collections.sort(arrayEjerciciosDia4);
                    item.setNumDia(numDia);
                    item.setNumSem(numeroSem);
                    item.setBorrar(borrar);
                    item.setModificado(modificado);
                    adapterListEjerDia4 = new AdapterListEjercicios(this, arrayEjerciciosDia4);
                    list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);
                }
            }
            if (arrayEjerciciosDia4.isEmpty()) {
                adapterListEjerDia4 = new AdapterListEjercicios(this, arrayEjerciciosDia4);
                list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Cargar cabeceras DIA 5
    private void cargarCabeceraDia5() {
        // Same as cargarCabeceraDia3, using the day 5 text and number.
        arrayCabeceraDia5.clear();
        arrayCabeceraDia5.add(new InfoCabeceraDia(false, getResources().getString(R.string.txt_cabecera_dia_5_editor), 5));
        adapterCabeceraDia5 = new Adapter_CabeceraDias_EditorRutinas(this, arrayCabeceraDia5);
        list_cabecera_dia_5.setAdapter(adapterCabeceraDia5);
    }

    //Cargar ejercicios DIA 5
    private void cargarDia5(int numSem, int nDia, int valIdParteEntreno, ArrayList listDatos) {
        try {
            arrayEjerciciosDia5.clear();
            for (int i = 0; i < listDatos.size(); i++) {
                ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listDatos.get(i);
                int numeroDia;
                if (item.getNumeroDia() == null) {
                    numeroDia = Integer.parseInt(item.getNumDia());
                } else {
                    numeroDia = Integer.parseInt(item.getNumeroDia());
                }
                int numeroSemana = Integer.parseInt(item.getNumeroSemana());
                int idParteEntreno = Integer.parseInt(item.getIdParteEntreno());
                String borrar = item.getBorrar();
                if (borrar == null) {
                    borrar = "0";
                }
                if ((numeroSemana == numSem) && (numeroDia == nDia) && (idParteEntreno == valIdParteEntreno) && (borrar.equals("0"))) {
                    String urlIMGEjer = item.getImg();
                    // Always "5", regardless of the matched nDia.
                    String numDia = "5";
                    String numeroSem = item.getNumeroSemana();
                    String tiempoEjecucion = item.getDuracion();
                    String tiempoDescanso = item.getDescanso();
                    String fc = item.getFcObjetivo();
                    String series = item.getNumeroSeries();
                    String repeticiones = item.getNumeroRepeticiones();
                    String carga = item.getPeso();
                    String cargakg = item.getPesoKg();
                    String ritmo = item.getRitmo();
                    String circuito = item.getIsCircuito();
                    String observaciones = item.getObservaciones();
                    String distancia = item.getDistancia();
                    String idAsignada = item.getIdAsignada();
                    String idTipoEntreno = item.getIdTipoEntreno();
                    String ejercicio = item.getEjercicio();
                    String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
                    String idEjercicio = item.getIdEjercicio();
                    String idParteEntrenoEjer = item.getIdParteEntreno();
                    String orden = item.getOrden();
                    String modificado = item.getModificado();
                    String vueltasCircuito = item.getVueltasCircuito();
                    if (vueltasCircuito == null) {
                        vueltasCircuito = "0";
                    }
                    if (modificado == null) {
                        modificado = "0";
                    }
                    if (urlIMGEjer.contains("https")) {
                        arrayEjerciciosDia5.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    } else {
                        arrayEjerciciosDia5.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    }
                    Collections.sort(arrayEjerciciosDia5);
                    item.setNumDia(numDia);
                    item.setNumSem(numeroSem);
                    item.setBorrar(borrar);
                    item.setModificado(modificado);
                    adapterListEjerDia5 = new AdapterListEjercicios(this, arrayEjerciciosDia5);
                    list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);
                }
            }
            if (arrayEjerciciosDia5.isEmpty()) {
                adapterListEjerDia5 = new AdapterListEjercicios(this, arrayEjerciciosDia5);
                list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Cargar cabeceras DIA 6
    private void cargarCabeceraDia6() {
        // Same as cargarCabeceraDia3, using the day 6 text and number.
        arrayCabeceraDia6.clear();
        arrayCabeceraDia6.add(new InfoCabeceraDia(false, getResources().getString(R.string.txt_cabecera_dia_6_editor), 6));
        adapterCabeceraDia6 = new Adapter_CabeceraDias_EditorRutinas(this, arrayCabeceraDia6);
        list_cabecera_dia_6.setAdapter(adapterCabeceraDia6);
    }

    //Cargar ejercicios DIA 6
    private void cargarDia6(int numSem, int nDia, int valIdParteEntreno, ArrayList listDatos) {
        try {
            arrayEjerciciosDia6.clear();
            for (int i = 0; i < listDatos.size(); i++) {
                ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listDatos.get(i);
                int numeroDia;
                if (item.getNumeroDia() == null) {
                    numeroDia = Integer.parseInt(item.getNumDia());
                } else {
                    numeroDia = Integer.parseInt(item.getNumeroDia());
                }
                int numeroSemana = Integer.parseInt(item.getNumeroSemana());
                int idParteEntreno = Integer.parseInt(item.getIdParteEntreno());
                String borrar = item.getBorrar();
                if (borrar == null) {
                    borrar = "0";
                }
                if ((numeroSemana == numSem) && (numeroDia == nDia) && (idParteEntreno == valIdParteEntreno) && (borrar.equals("0"))) {
                    String urlIMGEjer = item.getImg();
                    // Always "6", regardless of the matched nDia.
                    String numDia = "6";
                    String numeroSem = item.getNumeroSemana();
                    String tiempoEjecucion = item.getDuracion();
                    String tiempoDescanso = item.getDescanso();
                    String fc = item.getFcObjetivo();
                    String series = item.getNumeroSeries();
                    String repeticiones = item.getNumeroRepeticiones();
                    String carga = item.getPeso();
                    String cargakg = item.getPesoKg();
                    String ritmo = item.getRitmo();
                    String circuito = item.getIsCircuito();
                    String observaciones = item.getObservaciones();
                    String distancia = item.getDistancia();
                    String idAsignada = item.getIdAsignada();
                    String idTipoEntreno = item.getIdTipoEntreno();
                    String ejercicio = item.getEjercicio();
                    String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
                    String idEjercicio = item.getIdEjercicio();
                    String idParteEntrenoEjer = item.getIdParteEntreno();
                    String orden = item.getOrden();
                    String modificado = item.getModificado();
                    String vueltasCircuito = item.getVueltasCircuito();
                    if (vueltasCircuito == null) {
                        vueltasCircuito = "0";
                    }
                    if (modificado == null) {
                        modificado = "0";
                    }
                    if (urlIMGEjer.contains("https")) {
                        arrayEjerciciosDia6.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    } else {
                        arrayEjerciciosDia6.add(new ArrayRutinaEjercicios(urlIMGEjer, numDia, numeroSem, String.valueOf(numSem),
                                tiempoEjecucion, tiempoDescanso, fc, series, repeticiones, carga, cargakg, ritmo, circuito, observaciones,
                                distancia, idAsignada, idTipoEntreno, ejercicio, idEjecucionEjercicio, idEjercicio,
                                idParteEntrenoEjer, borrar, orden, modificado, false, vueltasCircuito));
                    }
                    Collections.sort(arrayEjerciciosDia6);
                    item.setNumDia(numDia);
                    item.setNumSem(numeroSem);
                    item.setBorrar(borrar);
                    item.setModificado(modificado);
                    adapterListEjerDia6 = new AdapterListEjercicios(this, arrayEjerciciosDia6);
                    list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);
                }
            }
            if (arrayEjerciciosDia6.isEmpty()) {
                adapterListEjerDia6 = new AdapterListEjercicios(this, arrayEjerciciosDia6);
                list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Crear Item para pasar el objeto del listado (List View)
    private void crearObjetoPasarListado(View view, ArrayList listDatos, String txtCabecera) {
        Gson itemEjercicios = new GsonBuilder().setPrettyPrinting().create(); //Creamos un builder de Gson para transformar el Array list a un objeto Gson
        // The list is serialised when the drag starts, so later edits to listDatos do not change
        // what is dropped. Pretty printing only adds whitespace.
        String representacionArrayEjerciciosDia = itemEjercicios.toJson(listDatos); //Convertimos el objeto pasado como argumento en un String
        ClipData.Item item = new ClipData.Item(txtCabecera);  // <--- Variable que contiene el titulo a compartir
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN}; // <--- Le asignamos un tipo de datos, en este caso es TEXTO "ClipDescription.MIMETYPE_TEXT_PLAIN"
        // The clip label is the view's tag. A tag that is not a CharSequence throws
        // ClassCastException here, before the drag starts.
        ClipData dragData = new ClipData((CharSequence) view.getTag(), clipDescription, item);  // Creamos el ClipData
        View.DragShadowBuilder myShadow = new MyDragShadowBuilder(view);  // Creamos una clase DragShadowBuilder y lo mandamos llamar de la clase MyDragShadowBuilder
        // Flags 0 keep the drag within this app.
        view.startDrag(dragData, myShadow, representacionArrayEjerciciosDia, 0); // <--- Iniciamos el proceso con un array list a pasar
    }

    // ----------> Semanas <-----------
    // Metodo para inicializar el arreglo de semanas del entrenamiento que contiene hasta el momento;
    private void cargarSemanasPredeterminado() {
        // Replaces any previous week list with a single entry for week 1. Being static, the change
        // is seen by every instance.
        valListSemana = new ArrayList();
        valListSemana.add(new InfoSemana(false, 1));
    }

    /**
     * Replaces listDatosFuerza with one entry per element of jsArrayDatos. A missing key throws
     * JSONException, and a non-object element throws ClassCastException. In either case the list
     * keeps only the entries built before the failure.
     */
    private void procesarArrayFuerza(JSONArray jsArrayDatos) throws JSONException {
        listDatosFuerza.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            // Keys are case-sensitive. getString returns numbers as text, so an id of 12 is stored
            // as "12".
            listDatosFuerza.add(new ArrayRutinaEjercicios(json.getString("IdEjercicio"),
                    json.getString("IdTipoEntreno"),
                    json.getString("Ejercicio"),
                    json.getString("IdTipoMaquina"),
                    json.getString("IMG"),
                    json.getString("VIDEO"),
                    json.getString("IdGrupoMuscular"),
                    json.getString("IdEscalaBorg"),
                    json.getString("Descripcion"),
                    json.getString("IdEjecucionEjercicio")));
        }
    }

    // region Proceso Array's Datos Ejercicios
    private void procesarArrayCardio(JSONArray jsArrayDatos) throws JSONException {
        // Clearing first means a reload replaces the list instead of appending to it. getString
        // throws when a key is absent, so a bad element stops the loop, leaves the entries before
        // it in place, and propagates the exception to the caller.
        listDatosCardio.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++){
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            listDatosCardio.add(new ArrayRutinaEjercicios(
                            json.getString("IdEjercicio"),
                            json.getString("IdTipoEntreno"),
                            json.getString("Ejercicio"),
                            json.getString("IdTipoMaquina"),
                            json.getString("IMG"),
                            json.getString("VIDEO"),
                            json.getString("IdGrupoMuscular"),
                            json.getString("IdEscalaBorg"),
                            json.getString("Descripcion"),
                            json.getString("IdEjecucionEjercicio")
                    )
            );

        }
    }

    private void procesarArrayFlexibilidad(JSONArray jsArrayDatos) throws JSONException {
        listDatosFlexibilidad.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++){
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            listDatosFlexibilidad.add(new ArrayRutinaEjercicios(
                            json.getString("IdEjercicio"),
                            json.getString("IdTipoEntreno"),
                            json.getString("Ejercicio"),
                            json.getString("IdTipoMaquina"),
                            json.getString("IMG"),
                            json.getString("VIDEO"),
                            json.getString("IdGrupoMuscular"),
                            json.getString("IdEscalaBorg"),
                            json.getString("Descripcion"),
                            json.getString("IdEjecucionEjercicio")

                    )
            );

        }
    }

    private void procesarArrayActividades(JSONArray jsArrayDatos) throws JSONException {
        listDatosActividades.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++){
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            // Activities use a different six-value constructor with its own field order:
            // Actividad, IdEjercicio, IdTipoEntreno, IMG, Duracion, GrupoActividad.
            listDatosActividades.add(new ArrayRutinaEjercicios(
                            json.getString("Actividad"),
                            json.getString("IdEjercicio"),
                            json.getString("IdTipoEntreno"),
                            json.getString("IMG"),
                            json.getString("Duracion"),
                            json.getString("GrupoActividad")


                    )
            );

        }
    }

    /**
     * Errors are caught here rather than thrown, so a failure leaves the entries added so far and
     * does not stop the caller.
     */
    private void procesarArrayGrupoMuscular(JSONArray jsArrayDatos) {
        try{
            listDatosGrupoMuscular.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                listDatosGrupoMuscular.add(new Model_ArrayGrupoMuscular(
                        json.getString("GrupoMuscular"),
                        json.getString("Id")
                ));
            }
        }catch (Exception e){e.printStackTrace(); }
    }
    private void procesarArrayEscalaBorg(JSONArray jsArrayDatos) {
        try{
            listDatosEscalaBorg.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                listDatosEscalaBorg.add(new Model_ArrayEscalaBorg(
                        json.getString("EscalaBorg"),
                        json.getString("Id")
                ));
            }
        }catch (Exception e){e.printStackTrace(); }
    }

    private void procesarArrayTipoMaquina(JSONArray jsArrayDatos) {
        try{
            listDatosTiposMaquina.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                listDatosTiposMaquina.add(new Model_ArrayTiposMaquina(
                        json.getString("TipoMaquina"),
                        json.getString("Id")
                ));
            }
        }catch (Exception e){e.printStackTrace(); }
    }
    //endregion

    // region TAREA SPINNER FILTRO EJERCICIOS
    // region procesarTareaDatosSpinnerFiltroEjercicios
    private void procesarTareaDatosSpinnerFiltroEjercicios(JSONObject obj) {
        // The response is encoded in layers. The outer "d" is a string holding a JSON object with
        // "d" and "Result", and that inner "d" is again a string that must be parsed a second
        // time. Example: {"d":"{\"Result\":\"0\",\"d\":\"{\\\"Fuerza\\\":[...]}\"}"}.
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            // Only a Result of "50" or "0" is accepted. Any other value shows the error message
            // and leaves every list as it was.
            if (result.equals("50") || result.equals("0")) {
                loginStatus = true;
                JSONObject vald = new JSONObject(d);
                JSONArray jsArrayActividades      = vald.getJSONArray("Actividades");
                JSONArray jsArrayFuerza           = vald.getJSONArray("Fuerza");
                JSONArray jsArrayCardio           = vald.getJSONArray("Cardiovascular");
                JSONArray jsArrayFlexibilidad     = vald.getJSONArray("Flexibilidad");

                JSONArray jsArrayGruposMusculares = vald.getJSONArray("GruposMusculares");
                JSONArray jsEscalaBorg            = vald.getJSONArray("EscalaBorg");
                JSONArray jsTiposMaquina          = vald.getJSONArray("TiposMaquina");
                //Asignando valores a las ArrayList
                procesarArrayFuerza(jsArrayFuerza);
                procesarArrayCardio(jsArrayCardio);
                procesarArrayFlexibilidad(jsArrayFlexibilidad);
                procesarArrayActividades(jsArrayActividades);

                procesarArrayGrupoMuscular(jsArrayGruposMusculares);
                procesarArrayEscalaBorg(jsEscalaBorg);
                procesarArrayTipoMaquina(jsTiposMaquina);

                // The filter starts out showing the cardio exercises, so this must run after
                // procesarArrayCardio has refilled listDatosCardio.
                listEjerciciosFiltro = FiltrarSeleccionEjerciciosEditorRut.cargarEjerCardioPredeterminado(listDatosCardio);

                adapterFiltroEjercicios = new AdapterListFiltroEjercicios(this, listEjerciciosFiltro);

                list_ejercicios_editor_rutinas.setAdapter(adapterFiltroEjercicios);

                // Execution types for ConfiguracionEjercicio_Version2's spinner, stored as the
                // preview and the template list store them: a new routine or template comes
                // through neither of them.
                SharedPreferences.Editor editorArrayEjecucion = getSharedPreferences("ArrayEjecucion", Context.MODE_PRIVATE).edit();
                editorArrayEjecucion.putString("ValArrayEjecucion", vald.getJSONArray("Ejecucion").toString());
                editorArrayEjecucion.commit();

            } else {
                loginStatus = false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {e.getStackTrace();
        Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

    // region tareaDatosSpinnerFiltroEjercicios(String url)
    private void tareaDatosSpinnerFiltroEjercicios(String url){
        try {
            // Credentials are read again on every call, so a token or centre changed in
            // preferences applies to the next request. Missing values fall back to an empty token
            // and centre 0.
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            // Headers take strings, so the centre id is kept in text form as well, e.g. 12 becomes
            // "12".
            valIdCentro = String.valueOf(idCentro);

            // A cached response for this URL is processed at once, with no request and no loading
            // modal. The cached bytes are decoded as UTF-8 before parsing.
            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            if (entry != null) {
                try {
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarTareaDatosSpinnerFiltroEjercicios(obj);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // region ENVIO DE PARAMETROS AL WEBMETHOD - TAREA DATOS USUARIO
                JSONObject params = new JSONObject();
                // The request body always sends IdSocio as "0".
                params.put("IdSocio", "0");
                // endregion

                // region PROGRESSBARDAILOG - TAREA DATOS DATOS FICHA
                ModalCargandoGenerico.modalCargandoActivity(this);
                // endregion

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        url, params, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject obj) {
                        // The modal is closed on both success and error. On error no message is
                        // shown and the lists keep their previous contents.
                        ModalCargandoGenerico.pd.cancel();
                        procesarTareaDatosSpinnerFiltroEjercicios(obj);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ModalCargandoGenerico.pd.cancel();
                    }
                })
                {
                    // Volley asks for headers on each attempt, so the retry also carries the
                    // token, centre and origin.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen","tgtablet");
                        return headers;
                    }
                };

                // Each attempt waits up to 60 s. One retry with a backoff multiplier of 1.0 keeps
                // the second timeout at 60 s, so a request can take about 120 s before the error
                // listener runs.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjReq.setRetryPolicy(policy);
                // The tag lets the queue cancel this request by name.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaDatosSpinnerFiltroEjercicioss);
            }

        }catch(Exception e){e.getStackTrace();}
    }

    /**
     * For each exercise of the day, this sets the laps text on the first general entry with the
     * same IdAsignada and marks that entry modified, so the next save sends it. Ids are compared
     * as integers, so "07" matches "7". A non-numeric id throws, which stops the loop, but entries
     * already updated keep the new value.
     */
    private void asignarVueltasCircuito(EditText editText, ArrayList listDia, ArrayList listGeneral){
        try{
            String valEditDia = editText.getText().toString();

            for (int i = 0; i < listDia.size(); i++){
                ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) listDia.get(i);
                for (int j = 0; j < listGeneral.size(); j++){
                    ArrayRutinaEjercicios itemEjerciciosGeneral = (ArrayRutinaEjercicios) listGeneral.get(j);
                    // Only the first match is updated, because of the break below.
                    if (Integer.parseInt(itemEjercicio.getIdAsignada()) == Integer.parseInt(itemEjerciciosGeneral.getIdAsignada())){
                        itemEjerciciosGeneral.setVueltasCircuito(valEditDia);
                        itemEjerciciosGeneral.setModificado("1");
                        break;
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Opens the exercise configuration for the clicked row of day one. The row travels as a Gson
     * JSON string, and the selected items from all six days travel as a parcelable list.
     */
    private void listenerListadorDia1() {
        list_ejercicios_dia_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // Declarando Objeto del Row
                    ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) list_ejercicios_dia_1.getAdapter().getItem(position);

                    Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);
                    // Asignando el listado de ejercicios seleccionados de todos los días
                    ArrayList listEjerciciosModificar = new ArrayList();
                    listEjerciciosModificar.clear();
                    int counter;
                    // Each of the six day arrays must be non-null. Otherwise the exception is
                    // caught and the screen does not open.
                    for (counter = 0; counter < arrayEjerciciosDia1.size(); counter++) {
                        ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(counter);
                        if (itemDia1.isSelected()) {
                            listEjerciciosModificar.add(itemDia1);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia2.size(); counter++) {
                        ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(counter);
                        if (itemDia2.isSelected()) {
                            listEjerciciosModificar.add(itemDia2);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia3.size(); counter++) {
                        ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(counter);
                        if (itemDia3.isSelected()) {
                            listEjerciciosModificar.add(itemDia3);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia4.size(); counter++) {
                        ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(counter);
                        if (itemDia4.isSelected()) {
                            listEjerciciosModificar.add(itemDia4);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia5.size(); counter++) {
                        ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(counter);
                        if (itemDia5.isSelected()) {
                            listEjerciciosModificar.add(itemDia5);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia6.size(); counter++) {
                        ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(counter);
                        if (itemDia6.isSelected()) {
                            listEjerciciosModificar.add(itemDia6);
                        }
                    }
                    // Convirtiendo el row ejercicio en cadena JSON
                    Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
                    // Pretty printing only adds whitespace, so the receiver parses the same fields
                    // either way.
                    String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);

                    //Enviando ArrayList a la ventana configuracionEjercicio
                    intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);
                    // Items are added in day order, one to six, and keep their order within each
                    // day. ArrayRutinaEjercicios must be Parcelable for this extra to be written.
                    intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

                    startActivity(intent);
                    // Must follow startActivity directly for the slide animation to apply to this
                    // transition.
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    /**
     * Same behaviour as day one, but for the clicked row of day two. The selected list is still
     * gathered from all six days.
     */
    private void listenerListadorDia2() {
        list_ejercicios_dia_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                // Declarando Objeto del Row
                    ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) list_ejercicios_dia_2.getAdapter().getItem(position);

                    Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);
                    // Asignando el listado de ejercicios seleccionados de todos los días
                    ArrayList listEjerciciosModificar = new ArrayList();
                    listEjerciciosModificar.clear();
                    int counter;
                    for (counter = 0; counter < arrayEjerciciosDia1.size(); counter++) {
                        ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(counter);
                        if (itemDia1.isSelected()) {
                            listEjerciciosModificar.add(itemDia1);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia2.size(); counter++) {
                        ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(counter);
                        if (itemDia2.isSelected()) {
                            listEjerciciosModificar.add(itemDia2);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia3.size(); counter++) {
                        ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(counter);
                        if (itemDia3.isSelected()) {
                            listEjerciciosModificar.add(itemDia3);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia4.size(); counter++) {
                        ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(counter);
                        if (itemDia4.isSelected()) {
                            listEjerciciosModificar.add(itemDia4);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia5.size(); counter++) {
                        ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(counter);
                        if (itemDia5.isSelected()) {
                            listEjerciciosModificar.add(itemDia5);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia6.size(); counter++) {
                        ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(counter);
                        if (itemDia6.isSelected()) {
                            listEjerciciosModificar.add(itemDia6);
                        }
                    }
                    // Convirtiendo el row ejercicio en cadena JSON
                    Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
                    String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);

                    //Enviando ArrayList a la siguiente ventana de configuracionEjercicio
                    intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);
                    intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    /**
     * Same behaviour as day one, but for the clicked row of day three. The selected list is still
     * gathered from all six days.
     */
    private void listenerListadorDia3() {
        list_ejercicios_dia_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try{
                // Declarando Objeto del Row
                    ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) list_ejercicios_dia_3.getAdapter().getItem(position);

                    Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);
                    // Asignando el listado de ejercicios seleccionados de todos los días
                    ArrayList listEjerciciosModificar = new ArrayList();
                    listEjerciciosModificar.clear();
                    int counter;
                    for (counter = 0; counter < arrayEjerciciosDia1.size(); counter++) {
                        ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(counter);
                        if (itemDia1.isSelected()) {
                            listEjerciciosModificar.add(itemDia1);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia2.size(); counter++) {
                        ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(counter);
                        if (itemDia2.isSelected()) {
                            listEjerciciosModificar.add(itemDia2);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia3.size(); counter++) {
                        ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(counter);
                        if (itemDia3.isSelected()) {
                            listEjerciciosModificar.add(itemDia3);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia4.size(); counter++) {
                        ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(counter);
                        if (itemDia4.isSelected()) {
                            listEjerciciosModificar.add(itemDia4);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia5.size(); counter++) {
                        ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(counter);
                        if (itemDia5.isSelected()) {
                            listEjerciciosModificar.add(itemDia5);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia6.size(); counter++) {
                        ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(counter);
                        if (itemDia6.isSelected()) {
                            listEjerciciosModificar.add(itemDia6);
                        }
                    }
                    // Convirtiendo el row ejercicio en cadena JSON
                    Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
                    String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);

                    //Enviando ArrayList a la ventana configuracionEjercicio
                    intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);
                    intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    //endregion

	/**
	 * listener para Layout DIA 4
	 */
	private void listenerListadorDia4() {
		// Days 5 and 6 use identical handlers that differ only in the list they read.
		list_ejercicios_dia_4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					// Adapter items must be ArrayRutinaEjercicios; any other type throws, and the
					// catch turns the tap into a no-op.
					ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios)
							list_ejercicios_dia_4.getAdapter().getItem(position);

					Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);

					ArrayList listEjerciciosModificar = new ArrayList();

					listEjerciciosModificar.clear();

					// Collects the selected exercises from all six days, day 1 first, each day in
					// list order. If any day list is null, the exception is caught below and
					// nothing opens.
					for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {

						ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);

						if(itemDia1.isSelected())
						{
							listEjerciciosModificar.add(itemDia1);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {

						ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);

						if(itemDia2.isSelected())
						{
							listEjerciciosModificar.add(itemDia2);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {

						ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);

						if(itemDia3.isSelected())
						{
							listEjerciciosModificar.add(itemDia3);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {

						ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);

						if(itemDia4.isSelected())
						{
							listEjerciciosModificar.add(itemDia4);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {

						ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);

						if(itemDia5.isSelected())
						{
							listEjerciciosModificar.add(itemDia5);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {

						ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);

						if(itemDia6.isSelected())
						{
							listEjerciciosModificar.add(itemDia6);
						}
					}

					// The tapped row travels as a JSON string, while the selections travel as a
					// parcelable list, so every collected item must be Parcelable for the extra to
					// be written.
					Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
					String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);
					intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);

					intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

					startActivity(intent);
					// Must follow startActivity so the slide animations apply to this transition.
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * listener para Layout DIA 5
	 */
	private void listenerListadorDia5() {
		list_ejercicios_dia_5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios)
							list_ejercicios_dia_5.getAdapter().getItem(position);

					Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);

					ArrayList listEjerciciosModificar = new ArrayList();

					listEjerciciosModificar.clear();

					for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {

						ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);

						if(itemDia1.isSelected())
						{
							listEjerciciosModificar.add(itemDia1);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {

						ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);

						if(itemDia2.isSelected())
						{
							listEjerciciosModificar.add(itemDia2);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {

						ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);

						if(itemDia3.isSelected())
						{
							listEjerciciosModificar.add(itemDia3);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {

						ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);

						if(itemDia4.isSelected())
						{
							listEjerciciosModificar.add(itemDia4);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {

						ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);

						if(itemDia5.isSelected())
						{
							listEjerciciosModificar.add(itemDia5);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {

						ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);

						if(itemDia6.isSelected())
						{
							listEjerciciosModificar.add(itemDia6);
						}
					}

					Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
					String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);
					intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);

					intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

					startActivity(intent);
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * listener para Layout DIA 6
	 */
	private void listenerListadorDia6() {
		list_ejercicios_dia_6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios)
							list_ejercicios_dia_6.getAdapter().getItem(position);

					Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);

					ArrayList listEjerciciosModificar = new ArrayList();

					listEjerciciosModificar.clear();

					for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {

						ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);

						if(itemDia1.isSelected())
						{
							listEjerciciosModificar.add(itemDia1);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {

						ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);

						if(itemDia2.isSelected())
						{
							listEjerciciosModificar.add(itemDia2);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {

						ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);

						if(itemDia3.isSelected())
						{
							listEjerciciosModificar.add(itemDia3);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {

						ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);

						if(itemDia4.isSelected())
						{
							listEjerciciosModificar.add(itemDia4);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {

						ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);

						if(itemDia5.isSelected())
						{
							listEjerciciosModificar.add(itemDia5);
						}
					}

					for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {

						ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);

						if(itemDia6.isSelected())
						{
							listEjerciciosModificar.add(itemDia6);
						}
					}

					Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
					String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);
					intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);

					intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

					startActivity(intent);
					overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Procesa respuesta al guardar Rutina Socio
	 *
	 * @param obj
	 */
	private void procesarTareaGuardarRutinaSocio(JSONObject obj) {
		try {
			// The response carries a JSON string under "d" that must be parsed a second time.
			// Result "0" means success. A missing key throws JSONException and falls into the
			// catch, which shows the error message.
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			jsonObject.getString("d");
			result = jsonObject.getString("Result");

			// Hide ProgressBar
			ModalCargandoGenerico.pd.dismiss();

			if (result.equals("0")) {

				// status login
				loginStatus = true;

			} else {

				// status login
				loginStatus = false;

				// The message depends on whether anything was queued to send: an empty save list
				// shows msg_exeception7, otherwise msg_exception2. The catch block below applies
				// the same rule.
				if (arrayEjerciciosGuardar.isEmpty()) {
					Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e) {
			e.getStackTrace();
			if (arrayEjerciciosGuardar.isEmpty()) {
				Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Tarea que envia parametros al webservice para guardar la rutina de un socio
	 *
	 * @param url
	 * @param valIdRutina
	 * @param valDescripcionRutina
	 * @param valIdObjetivo
	 * @param valIdSocio
	 */
	private void tareaGuardarRutinaSocio(String url, String valIdRutina, String valDescripcionRutina,
										 String valIdObjetivo, String valIdSocio) {
		try {

			// Set before the request is built, so it stays true even if the save later fails.
			removerCache = true;

			// preferences
			SharedPreferences pref = getSharedPreferences("DatosConexionUsuario", MODE_PRIVATE);
			// When no session is stored, the token defaults to "" and the centre to 0, and both
			// are still sent as headers.
			token = pref.getString("Token", "");
			idCentro = pref.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);

			// JsonObject
			JSONObject params = new JSONObject();

			params.put("IdRutina", valIdRutina);
			// A null description is sent as an empty string, so the key is always present.
			if (valDescripcionRutina == null) {
				params.put("Descripcion_Rutina", "");
			} else {
				params.put("Descripcion_Rutina", valDescripcionRutina);
			}
			params.put("IdObjetivo", valIdObjetivo);
			params.put("IdSocio", valIdSocio);

			arrayEjerciciosGuardar.clear();

			// JsonArray ejercicios
			try {

				// Only items whose Modificado or Borrar is exactly 1 are sent, and both must be
				// non-null. A non-numeric value throws, which ends this loop early; items added
				// before it are still sent.
				for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {

					ArrayRutinaEjercicios item = arrayEjerciciosRutina.get(i);

					if (item.getModificado() != null && item.getBorrar() != null) {

						if ((Integer.parseInt(item.getModificado()) == 1) || (Integer.parseInt(item.getBorrar()) == 1)) {

							String idEjercicio = item.getIdEjercicio();
							String idTipoEntreno = item.getIdTipoEntreno();
							String isCircuito = item.getIsCircuito();
							String idParteEntreno = item.getIdParteEntreno();
							String idEjecucionEjercicio = item.getIdEjecucionEjercicio();
							String numeroSeries = item.getNumeroSeries();
							String numeroRepeticiones = item.getNumeroRepeticiones();
							String duracion = item.getDuracion();
							String distancia = item.getDistancia();
							String descanso = item.getDescanso();
							String orden = item.getOrden();
							String peso = item.getPeso();
							String pesoKg = item.getPesoKg();
							String vueltasCircuito = item.getVueltasCircuito();
							String fcObjetivo = item.getFcObjetivo();
							String numeroSemana = item.getNumSem();
							String numeroDia = item.getNumDia();
							String observaciones = item.getObservaciones();
							String idAsignada = item.getIdAsignada();
							String borrar = item.getBorrar();
							String sustituir = "0";
							String ritmo = item.getRitmo();

							// Entries are appended to the list emptied above. Sustituir is
							// always "0" for copied items.
							arrayEjerciciosGuardar.add(new ArrayRutinaEjercicios(idEjercicio, idTipoEntreno,
									isCircuito, idParteEntreno, idEjecucionEjercicio, numeroSeries,
									numeroRepeticiones, duracion, distancia, descanso, orden, peso, pesoKg,
									vueltasCircuito, fcObjetivo, numeroSemana, numeroDia, observaciones,
									idAsignada, borrar, sustituir, ritmo));
						}
					}
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			JSONArray jsArrayEjercicios = new JSONArray();

			// Keys are sent exactly as written, including "FcObjectivo"; renaming one changes what
			// the service receives.
			for (int i = 0; i < arrayEjerciciosGuardar.size(); i++) {

				ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) arrayEjerciciosGuardar.get(i);

				JSONObject json2 = new JSONObject();
				json2.put("IdEjercicio", itemEjercicio.getIdEjercicio());
				json2.put("IdTipoEntreno", itemEjercicio.getIdTipoEntreno());
				json2.put("IsCircuito", itemEjercicio.getIsCircuito());
				json2.put("IdParteEntreno", itemEjercicio.getIdParteEntreno());
				json2.put("IdEjecucionEjercicio", itemEjercicio.getIdEjecucionEjercicio());
				json2.put("NumeroSeries", itemEjercicio.getNumeroSeries());
				json2.put("NumeroRepeticiones", itemEjercicio.getNumeroRepeticiones());
				json2.put("Duracion", itemEjercicio.getDuracion());
				json2.put("Distancia", itemEjercicio.getDistancia());
				json2.put("Descanso", itemEjercicio.getDescanso());
				json2.put("Orden", itemEjercicio.getOrden());
				json2.put("Peso", itemEjercicio.getPeso());
				json2.put("PesoKg", itemEjercicio.getPesoKg());
				json2.put("VueltasCircuito", itemEjercicio.getVueltasCircuito());
				json2.put("FcObjectivo", itemEjercicio.getFcObjetivo());
				json2.put("NumeroSemana", itemEjercicio.getNumeroSemana());
				json2.put("NumeroDia", itemEjercicio.getNumeroDia());
				json2.put("Observaciones", itemEjercicio.getObservaciones());
				json2.put("IdAsignada", itemEjercicio.getIdAsignada());
				json2.put("Borrar", itemEjercicio.getBorrar());
				json2.put("Sustituir", itemEjercicio.getSustituir());
				json2.put("Ritmo", itemEjercicio.getRitmo());

				jsArrayEjercicios.put(json2);
			}

			params.put("Ejercicios", jsArrayEjercicios);

			// Show ProgressBar
			ModalCargandoGenerico.modalCargandoActivity(EditorRutinasEntrenamiento.this);

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
					valUrl,
					params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// Hide ProgressBar
							ModalCargandoGenerico.pd.dismiss();

							procesarTareaGuardarRutinaSocio(response);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Hide ProgressBar
							ModalCargandoGenerico.pd.dismiss();
							Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// Built from the token and centre read when the save started.
					HashMap<String, String> headers = new HashMap<String, String>();

					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");

					return headers;
				}
			};

			// No retry: a timed-out save is not posted a second time, so new exercises are not
			// inserted twice. The error listener runs after at most 60 s.
			int socketTimeout = 60000; // 60 segundos de timeout
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
			jsonObjReq.setRetryPolicy(policy);
			// The tag groups save requests in the shared queue, so they can be found or cancelled
			// as a set.
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGuardarRutinaSocioo);

		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Procesamos el JsonArray con la información de la rutina y devolvemos su descripción
	 *
	 * @param jsArrayDatos
	 */
	private String procesarArrayInfoRutina(JSONArray jsArrayDatos) throws JSONException {

		// Each element overwrites the description, so the last one wins. An empty array returns
		// the field unchanged, which is "" until something sets it.
		for (int i = 0; i < jsArrayDatos.length(); i++) {
			JSONObject json = (JSONObject) jsArrayDatos.get(i);
			ArrayInfoRutinaWS item = new ArrayInfoRutinaWS(json, "M\u00c1S OPCIONES (EDITOR RUTINAS)");

			descripcionRutina = item.getDescripcion();
		}

		return descripcionRutina;
	}

	/**
	 * Procesa respuesta al guardar Rutina Plantilla
	 *
	 * @param obj
	 */
	private void procesarTareaGuardarRutinaPlantilla(JSONObject obj) {
		// Same response envelope as the member save, but a single message covers both a non-zero
		// Result and a parse failure.
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			jsonObject.getString("d");
			result = jsonObject.getString("Result");

			// Hide ProgressBar
			ModalCargandoGenerico.pd.dismiss();

			if (result.equals("0")) {

				// status login
				loginStatus = true;

			} else {

				// status login
				loginStatus = false;
				Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
		}
	}


    /**
     * Builds the template save body: the routine id, description and objective, plus every
     * exercise flagged as modified or deleted. It posts this to valUrl, using the token and centre
     * id from the stored connection preferences.
     */
    private void tareaGuardarRutinaPlantilla(String url, String valIdRutina, String valDescripcionRutina, String
            valIdObjetivo) {

        try {
            removerCache = true;
            // Missing preferences fall back to an empty token and centre id 0, and those values
            // are still sent as headers.
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario",
                    Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject jsObj = new JSONObject();
            jsObj.put("IdRutina", valIdRutina);
            jsObj.put("Descripcion_Rutina", valDescripcionRutina);
            jsObj.put("IdObjetivo", valIdObjetivo);

            arrayEjerciciosGuardar.clear();

            // Collect the exercises marked as modified or deleted
            try {
                for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
                    ArrayRutinaEjercicios itemEjercicios =
                            arrayEjerciciosRutina.get(i);

                    // An item is only considered when both flags are present. It is collected when
                    // either flag equals 1, so deleted items are sent with Borrar set rather than
                    // left out.
                    if (itemEjercicios.getModificado() != null &&
                            itemEjercicios.getBorrar() != null) {
                        // A flag that is not an integer throws here. The inner catch then ends the
                        // scan at that item, but exercises already collected are still sent.
                        if (Integer.parseInt(itemEjercicios.getModificado()) == 1
                                || Integer.parseInt(itemEjercicios.getBorrar()) == 1) {

                            String valIdEjercicio, valIdTipoEntreno, valIsCircuito,
                                    valIdParteEntreno, valIdEjecucionEjercicio, valNumeroSeries,
                                    valRepeticionesSerie, valDuracionEjercicio,
                                    valDistanciaEjercicio, valDescansoEjercicio, valOrden,
                                    valPesoEjercicio, valPesoKg, valVueltasCircuito,
                                    valFcObjectivo, valNumeroSemana, valNumeroDia,
                                    valObservaciones, valIdAsignada,
                                    valBorrarEjercicio, valSustituir,
                                    valRitmoEjercicio;

                            valIdEjercicio = itemEjercicios.getIdEjercicio();
                            valIdTipoEntreno = itemEjercicios.getIdTipoEntreno();
                            valIsCircuito = itemEjercicios.getIsCircuito();
                            valIdParteEntreno = itemEjercicios.getIdParteEntreno();
                            valIdEjecucionEjercicio =
                                    itemEjercicios.getIdEjecucionEjercicio();
                            valNumeroSeries = itemEjercicios.getNumeroSeries();
                            valRepeticionesSerie = itemEjercicios.getNumeroRepeticiones();
                            valDuracionEjercicio = itemEjercicios.getDuracion();
                            valDistanciaEjercicio = itemEjercicios.getDistancia();
                            valDescansoEjercicio = itemEjercicios.getDescanso();
                            valOrden = itemEjercicios.getOrden();
                            valPesoEjercicio = itemEjercicios.getPeso();
                            valPesoKg = itemEjercicios.getPesoKg();
                            valVueltasCircuito = itemEjercicios.getVueltasCircuito();
                            valFcObjectivo = itemEjercicios.getFcObjetivo();
                            valNumeroSemana = itemEjercicios.getNumSem();
                            valNumeroDia = itemEjercicios.getNumDia();
                            valObservaciones = itemEjercicios.getObservaciones();
                            valIdAsignada = itemEjercicios.getIdAsignada();
                            valBorrarEjercicio = itemEjercicios.getBorrar();
                            // Saved copies always go out with Sustituir set to "0", whatever the
                            // source item held.
                            valSustituir = "0";
                            valRitmoEjercicio = itemEjercicios.getRitmo();


                            // A new ArrayRutinaEjercicios is built from the fields, so the sent
                            // copy does not share the editor's item instance.
                            arrayEjerciciosGuardar.add(new ArrayRutinaEjercicios(valIdEjercicio,
                                    valIdTipoEntreno, valIsCircuito, valIdParteEntreno,
                                    valIdEjecucionEjercicio, valNumeroSeries,
                                    valRepeticionesSerie, valDuracionEjercicio,
                                    valDistanciaEjercicio, valDescansoEjercicio, valOrden,
                                    valPesoEjercicio, valPesoKg, valVueltasCircuito,
                                    valFcObjectivo, valNumeroSemana, valNumeroDia, valObservaciones,
                                    valIdAsignada, valBorrarEjercicio, valSustituir,
                                    valRitmoEjercicio));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray jArray = new JSONArray();

            for (int i = 0; i < arrayEjerciciosGuardar.size(); i++) {
                ArrayRutinaEjercicios itemEjercicio =
                        (ArrayRutinaEjercicios) arrayEjerciciosGuardar.get(i);
                JSONObject jEjercicio = new JSONObject();
                jEjercicio.put("IdEjercicio", itemEjercicio.getIdEjercicio());
                jEjercicio.put("IdTipoEntreno", itemEjercicio.getIdTipoEntreno());
                jEjercicio.put("IsCircuito", itemEjercicio.getIsCircuito());
                jEjercicio.put("IdParteEntreno", itemEjercicio.getIdParteEntreno());
                jEjercicio.put("IdEjecucionEjercicio",
                        itemEjercicio.getIdEjecucionEjercicio());
                jEjercicio.put("NumeroSeries", itemEjercicio.getNumeroSeries());
                jEjercicio.put("NumeroRepeticiones",
                        itemEjercicio.getNumeroRepeticiones());
                jEjercicio.put("Duracion", itemEjercicio.getDuracion());
                jEjercicio.put("Distancia", itemEjercicio.getDistancia());
                jEjercicio.put("Descanso", itemEjercicio.getDescanso());
                jEjercicio.put("Orden", itemEjercicio.getOrden());
                jEjercicio.put("Peso", itemEjercicio.getPeso());
                jEjercicio.put("PesoKg", itemEjercicio.getPesoKg());
                jEjercicio.put("VueltasCircuito",
                        itemEjercicio.getVueltasCircuito());
                jEjercicio.put("FcObjectivo", itemEjercicio.getFcObjetivo());
                jEjercicio.put("NumeroSemana",
                        itemEjercicio.getNumeroSemana());
                jEjercicio.put("NumeroDia", itemEjercicio.getNumeroDia());
                jEjercicio.put("Observaciones",
                        itemEjercicio.getObservaciones());
                jEjercicio.put("IdAsignada", itemEjercicio.getIdAsignada());
                jEjercicio.put("Borrar", itemEjercicio.getBorrar());
                jEjercicio.put("Sustituir", itemEjercicio.getSustituir());
                jEjercicio.put("Ritmo", itemEjercicio.getRitmo());

                jArray.put(jEjercicio);
            }

            jsObj.put("Ejercicios", jArray);

            // The loading modal is shown before the request is queued. Both the success and error
            // callbacks dismiss it through ModalCargandoGenerico.pd.
            ModalCargandoGenerico.modalCargandoActivity(EditorRutinasEntrenamiento.this);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Method.POST, valUrl, jsObj, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            ModalCargandoGenerico.pd.dismiss();
                            // loginStatus is checked only after
                            // procesarTareaGuardarRutinaPlantilla has handled the response. If it
                            // is still false, the user gets the msg_exception5 toast.
                            procesarTareaGuardarRutinaPlantilla(response);
                            if (!loginStatus) {
                                Toast.makeText(EditorRutinasEntrenamiento.this,
                                        getResources().getText(R.string.msg_exception5), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {


                            ModalCargandoGenerico.pd.dismiss();
                            Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                        }

                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("X-token", token);
                    params.put("X-idcentro", valIdCentro);
                    params.put("X-origen", "tgtablet");
                    return params;
                }
            };

            // DefaultRetryPolicy(60000, 0, 1f) allows no retry, so a timed-out save is not posted
            // a second time.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0, 1f);
            jsObjRequest.setRetryPolicy(policy);

            // The tag is what onStop and onDestroy use to cancel this save.
            ApplicationSingleton.getInstance().addToRequestQueue(jsObjRequest,
                    tareaGuardarRutinaPlantillaa);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A null listDatosFuerza throws here, and the outer catch then skips all the remaining
            // setup steps.
            if (listDatosFuerza.isEmpty()) {
                valUrl = getResources().getString(R.string.url_tareaDatosSpinnerFiltroEjercicios);
                tareaDatosSpinnerFiltroEjercicios(valUrl);
            }
            // Each step has its own try, so a failure in one does not stop the later ones.
            try {
                // The instance is not kept; only the static listFiltroSeleccionEjercicios is read
                // afterwards.
                new FiltrarSeleccionEjerciciosEditorRut();
                listEjerciciosFiltro = FiltrarSeleccionEjerciciosEditorRut.listFiltroSeleccionEjercicios;

                adapterFiltroEjercicios =
                        new AdapterListFiltroEjercicios(this, listEjerciciosFiltro);
                list_ejercicios_editor_rutinas.setAdapter(adapterFiltroEjercicios);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                list_ejercicios_editor_rutinas.setOnItemLongClickListener(listSourceItemLongClickListener);
                list_ejercicios_editor_rutinas.setOnDragListener(myDragEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Day headers are loaded before the day lists. Every day is filtered by the
                // selected week, its day number and idParteEntreno from arrayEjerciciosRutina.
                cargarCabeceraDia1();
                cargarCabeceraDia2();
                cargarCabeceraDia3();
                cargarCabeceraDia4();
                cargarCabeceraDia5();
                cargarCabeceraDia6();
                cargarDia1(positionSemSelect, numDia1, idParteEntreno, arrayEjerciciosRutina);
                cargarDia2(positionSemSelect, numDia2, idParteEntreno, arrayEjerciciosRutina);
                cargarDia3(positionSemSelect, numDia3, idParteEntreno, arrayEjerciciosRutina);
                cargarDia4(positionSemSelect, numDia4, idParteEntreno, arrayEjerciciosRutina);
                cargarDia5(positionSemSelect, numDia5, idParteEntreno, arrayEjerciciosRutina);
                cargarDia6(positionSemSelect, numDia6, idParteEntreno, arrayEjerciciosRutina);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Refreshes the week list so the selected week shows after returning from other
                // screens.
                adapterSemanas.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for one day's exercise row. Each row has delete, select and configure controls.
     */
    public class AdapterListEjercicios extends ArrayAdapter<ArrayRutinaEjercicios> {
        private Context context;
        private ArrayList<ArrayRutinaEjercicios> items;
        private LayoutInflater vi;
        public ImageLoader imageLoader;

        public AdapterListEjercicios(Context context, ArrayList<ArrayRutinaEjercicios> items) {
            // getItem reads from the list given to super. this.items is a separate copy and does
            // not follow later changes to that list.
            super(context, 0, items);
            this.context = context;
            this.items = new ArrayList<>();
            this.items.addAll(items);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(context.getApplicationContext());
        }

        class ViewHolder {
            public ImageView urlIMGEjer;
            public RelativeLayout contenedor_eliminar, contenedor_config;
            public CheckBox checkbox_select_dia;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Final so the click listeners below act on the item bound in this call. Listeners are
            // set again on every bind because recycled views still hold the previous item's
            // listeners.
            final ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = vi.inflate(R.layout.row_item_list_ejer_editor_rutinas, null);
                holder = new ViewHolder();

                try {
                    holder.urlIMGEjer = (ImageView) convertView.findViewById(R.id.img_ejercicio_editor_rut);
                    holder.contenedor_eliminar = (RelativeLayout) convertView.findViewById(R.id.contenedor_eliminar);
                    holder.checkbox_select_dia = (CheckBox) convertView.findViewById(R.id.checkbox_select_dia);
                    holder.contenedor_config = (RelativeLayout) convertView.findViewById(R.id.contenedor_config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.contenedor_eliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Matches by IdAsignada in the full routine list, not in the day list.
                        // Only the first match is flagged, because of the return below.
                        int idAsignada = Integer.parseInt(rowListEjercicios.getIdAsignada());
                        ArrayRutinaEjercicios itemEjercicios;
                        for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
                            itemEjercicios = arrayEjerciciosRutina.get(i);
                            int valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());
                            if (valIdAsignada == idAsignada) {
                                String valBorrar = "1";
                                // Deletion only sets Borrar to "1". The item stays in
                                // arrayEjerciciosRutina, and the save sends that flag to the
                                // server.
                                itemEjercicios.setBorrar(valBorrar);

                                // All six day columns are reloaded so the flagged item drops out
                                // of whichever day shows it.
                                cargarDia1(positionSemSelect, numDia1, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia2(positionSemSelect, numDia2, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia4(positionSemSelect, numDia4, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia3(positionSemSelect, numDia3, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia6(positionSemSelect, numDia6, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia5(positionSemSelect, numDia5, idParteEntreno,
                                        arrayEjerciciosRutina);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });

            // The checkbox toggles the selection stored on the model. The view's checked state is
            // then set from the model below.
            holder.checkbox_select_dia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rowListEjercicios.isSelected()) {
                        rowListEjercicios.setSelected(false);
                    } else {
                        rowListEjercicios.setSelected(true);
                    }
                }
            });

            //CHECK CHECKBOX SEGÚN LA SELECCION DEL EJERCICO EN PARTICULAR

            if (rowListEjercicios.isSelected()) {
                // Checked state must be set on every bind, or a recycled row would keep the
                // previous item's check.
                holder.checkbox_select_dia.setChecked(true);
            } else {
                holder.checkbox_select_dia.setChecked(false);
            }


            //VALIDAR PARA PROTEJER LA CARGA DE IMAGENES EN CASO DE QUE VENGAN NULL
            String img = rowListEjercicios.getImg();
            // Only the image view is checked for null here; img itself is used as is.
            if (holder.urlIMGEjer != null) {
                if (img.contains("https")) {
                    imageLoader.DisplayImage(rowListEjercicios.getImg(), holder.urlIMGEjer);

                } else {
                    imageLoader.DisplayImage(rowListEjercicios.getImg(), holder.urlIMGEjer);

                }
            }

            holder.contenedor_config.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the exercise configuration screen with the clicked exercise plus
                        // all selected exercises.
                        Intent i = new Intent(EditorRutinasEntrenamiento.this,
                                ConfiguracionEjercicio_Version2.class);

                        ArrayRutinaEjercicios itemDia1, itemDia2, itemDia3, itemDia4,
                                itemDia5, itemDia6;
                        ArrayList listEjerciciosModificar = new ArrayList<>();
                        listEjerciciosModificar.clear();

                        // Selected exercises are gathered in day order, 1 to 6, across all six
                        // columns, not just this day.
                        for (int i2 = 0; i2 < arrayEjerciciosDia1.size(); i2++) {
                            itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i2);
                            if (itemDia1.isSelected()) {
                                listEjerciciosModificar.add(itemDia1);
                            }
                        }
                        for (int i3 = 0; i3 < arrayEjerciciosDia2.size(); i3++) {
                            itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i3);
                            if (itemDia2.isSelected()) {
                                listEjerciciosModificar.add(itemDia2);
                            }
                        }
                        for (int i4 = 0; i4 < arrayEjerciciosDia3.size(); i4++) {
                            itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i4);
                            if (itemDia3.isSelected()) {
                                listEjerciciosModificar.add(itemDia3);
                            }
                        }
                        for (int i5 = 0; i5 < arrayEjerciciosDia4.size(); i5++) {
                            itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i5);
                            if (itemDia4.isSelected()) {
                                listEjerciciosModificar.add(itemDia4);
                            }
                        }
                        for (int i6 = 0; i6 < arrayEjerciciosDia5.size(); i6++) {
                            itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i6);
                            if (itemDia5.isSelected()) {
                                listEjerciciosModificar.add(itemDia5);
                            }
                        }
                        for (int i7 = 0; i7 < arrayEjerciciosDia6.size(); i7++) {
                            itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i7);
                            if (itemDia6.isSelected()) {
                                listEjerciciosModificar.add(itemDia6);
                            }
                        }

                        Gson builder = new GsonBuilder().setPrettyPrinting().create();
                        // The clicked row travels as a Gson JSON string, while the selected list
                        // travels as Parcelables. putParcelableArrayListExtra requires each
                        // element to be Parcelable.
                        String objetosEjercicio = builder.toJson(rowListEjercicios);
                        i.putExtra("ObjetoEjercicioMod", objetosEjercicio);
                        i.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retorno = true;
        switch (item.getItemId()) {
            // The home button closes the editor with the right-slide animation and reports the
            // event as handled.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }
        return retorno;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Cancels all three tagged request groups. Each cancel has its own try, so one failure
            // does not skip the others.
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaDatosSpinnerFiltroEjercicioss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaPlantillaa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are dropped as soon as the activity stops, so their callbacks do not
        // run against a hidden screen. onDestroy repeats the same cancels.
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaDatosSpinnerFiltroEjercicioss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaPlantillaa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Filtro de Ejercicios
    public class AdapterListFiltroEjercicios extends ArrayAdapter<ArrayRutinaEjercicios> {
        private Context context;
        private ArrayList<ArrayRutinaEjercicios> items;
        private LayoutInflater vi;
        private ArrayList<ArrayRutinaEjercicios> mList;
        public com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader imageLoader;

        public AdapterListFiltroEjercicios(Context context, ArrayList<ArrayRutinaEjercicios> items) {
            super(context, 0, items);
            this.context = context;
            // ArrayAdapter displays the very list passed to super, so clear() and add() in
            // publishResults change that list. This separate copy keeps the full set, so every
            // search starts from all exercises, and a shorter query after a longer one widens the
            // results again.
            this.items = new ArrayList<ArrayRutinaEjercicios>();
            this.items.addAll(items);

            this.mList = new ArrayList<ArrayRutinaEjercicios>();
            this.mList.addAll(items);

            vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            imageLoader = new com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader(context.getApplicationContext());

        }

        class ViewHolder {
            public ImageView urlIMGEjer;
            public TextView txt_nombre_ejercicio;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Each call inflates a new row, so no bound image or text carries over from a recycled
            // view.
            v = vi.inflate(R.layout.row_item_list_filtro_ejercicios_editor_rut, null);

            try {
                final ArrayRutinaEjercicios row = getItem(position);

                final ViewHolder holder = new ViewHolder();

                holder.urlIMGEjer = (ImageView) v.findViewById(R.id.img_ejercicio_editor_rut);
                holder.txt_nombre_ejercicio = (TextView) v.findViewById(R.id.txt_nombre_ejercicio);

                if (holder.urlIMGEjer != null) {
                    imageLoader.DisplayImage(row.getImg(), holder.urlIMGEjer);
                }

                if (holder.txt_nombre_ejercicio != null) {
                    Funciones.setFont(context, holder.txt_nombre_ejercicio);
                    holder.txt_nombre_ejercicio.setText(row.getEjercicio());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return v;
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first use and the same instance is reused for every later
            // query.
            if (mContactsFilter == null) {
                mContactsFilter = new ContactsFilter();
            }
            return mContactsFilter;
        }

        ContactsFilter mContactsFilter;

        /**
         * Lists the exercises whose name contains the typed text, ignoring case: "press" matches
         * "Bench Press". A null or empty constraint brings back the full list held in items.
         */
        private class ContactsFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // We implement here the filter logic
                if (constraint == null || constraint.length() == 0) {
                    // No filter implemented we return all the list
                    synchronized (this) {
                        // Hands back items itself rather than a copy. publishResults can clear the
                        // displayed list and re-add from it only because items is a different list
                        // object from the one given to super.
                        results.values = items;
                        results.count = items.size();
                    }
                } else {
                    // We perform filtering operation
                    ArrayList<ArrayRutinaEjercicios> filteredContacts = new ArrayList<ArrayRutinaEjercicios>();
                    for (ArrayRutinaEjercicios c : items) {
                        // Both sides are upper-cased so matching ignores case. An exercise whose
                        // getEjercicio() is null throws here and stops the filtering run.
                        if (c.getEjercicio().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            filteredContacts.add(c);
                        }
                    }

                    results.values = filteredContacts;
                    results.count = filteredContacts.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                mList = (ArrayList<ArrayRutinaEjercicios>) results.values;
                notifyDataSetChanged();
                clear();
                for (int i = 0, l = mList.size(); i < l; i++)
                    add(mList.get(i));
                notifyDataSetInvalidated();
            }
        }

    }

    // /Fin Filtro Ejercicios

    private class AdapterListSemanas extends ArrayAdapter<InfoSemana> {
        LayoutInflater inflater;
        private int selectedItem = -1;
    private ArrayList _semanas = new ArrayList();

    class ViewHolder {
        TextView txtNumSemana;
        ImageView img_validada;
        ImageView imgSelectEstado;
        ImageView img_ic_estado;
        ImageView img_ic_estado_on;
    }

    /**
     * Keeps its own copy of the weeks; the adapter shows the list passed to super.
     */
    public AdapterListSemanas(Context context, ArrayList<InfoSemana> semanas) {
        super(context, 0, semanas);
        this._semanas.addAll(semanas);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_semana_edit_rut, null);
            holder = new ViewHolder();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // The SEMANA label shows the week's own index, not the list position.
        InfoSemana is = (InfoSemana) getItem(position);

        holder.txtNumSemana = (TextView) view.findViewById(R.id.txt_num_semana);
        holder.txtNumSemana.setText("SEMANA " + is.getIndex());

        holder.img_ic_estado = (ImageView) view.findViewById(R.id.img_ic_estado);
        holder.img_ic_estado_on = (ImageView) view.findViewById(R.id.img_ic_estado_on);

        highlightItem(position, view, holder.img_ic_estado, holder.img_ic_estado_on);

        holder.img_validada = (ImageView) view.findViewById(R.id.img_selector_dia_validado);
        // The validated mark is hidden for every week in this list.
        holder.img_validada.setVisibility(View.INVISIBLE);


        return view;
    }

    /**
     * Both branches set the background and both icons. A recycled row therefore never keeps the
     * look of the position it showed before.
     */
    private void highlightItem(int position, View view, ImageView img_desactivo, ImageView img_activo) {
        if (position == selectedItem) {
            view.setBackgroundResource(R.color.color_bg_item_pressed);
            img_activo.setVisibility(View.VISIBLE);
            img_desactivo.setVisibility(View.INVISIBLE);
        } else {
            view.setBackgroundResource(R.color.color_bg_item_normal);
            img_desactivo.setVisibility(View.VISIBLE);
            img_activo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set selected item.
     *
     * @param selectedItem - position of selected item
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }



    }

    /**
     * Header row per training day, whose checkbox selects or clears all exercises of that day at
     * once.
     */
    public class Adapter_CabeceraDias_EditorRutinas extends ArrayAdapter<InfoCabeceraDia> {
        private Context context;
        private ArrayList<InfoCabeceraDia> items;
        private LayoutInflater vi;

        private ArrayList listCopiaEjerciciosDia1;

        public Adapter_CabeceraDias_EditorRutinas(Context context, ArrayList<InfoCabeceraDia> items) {
            super(context, 0, items);
            this.context = context;
            this.items = new ArrayList<InfoCabeceraDia>();
            this.items.addAll(items);

            this.listCopiaEjerciciosDia1 = new ArrayList();

            vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        class ViewHolder {
            public TextView numDia;
            public CheckBox checkbox_select_full_dia;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            v = vi.inflate(R.layout.item_list_cabecera_dias_editor_rutinas, null);

            try {
                // Captured by the click listener below, so each checkbox always acts on the day it
                // was bound to.
                final InfoCabeceraDia row = getItem(position);

                final ViewHolder holder = new ViewHolder();

                holder.numDia = (TextView) v.findViewById(R.id.txt_dia);
                Funciones.setFont(context, holder.numDia);
                holder.numDia.setText(row.getTxtTituloDia());

                holder.checkbox_select_full_dia = (CheckBox) v.findViewById(R.id.checkbox_select_full_dia);
                // A click toggles this day's flag and applies it to every exercise of that day.
                // Days outside 1 to 6 only flip the flag.
                holder.checkbox_select_full_dia.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (row.isClicked()) {
                            row.setClicked(false);
                            if (row.getNumDia() == 1) {
                                actualizarListadoDia1(false);
                            } else if (row.getNumDia() == 2) {
                                actualizarListadoDia2(false);
                            } else if (row.getNumDia() == 3) {
                                actualizarListadoDia3(false);
                            } else if (row.getNumDia() == 4) {
                                actualizarListadoDia4(false);
                            } else if (row.getNumDia() == 5) {
                                actualizarListadoDia5(false);

                            } else if (row.getNumDia() == 6) {
                                actualizarListadoDia6(false);

                            }
                        } else {
                            row.setClicked(true);
                            if (row.getNumDia() == 1) {
                                actualizarListadoDia1(true);
                            } else if (row.getNumDia() == 2) {
                                actualizarListadoDia2(true);
                            } else if (row.getNumDia() == 3) {
                                actualizarListadoDia3(true);
                            } else if (row.getNumDia() == 4) {
                                actualizarListadoDia4(true);
                            } else if (row.getNumDia() == 5) {
                                actualizarListadoDia5(true);
                            } else if (row.getNumDia() == 6) {
                                actualizarListadoDia6(true);
                            }
                        }
                    }
                });

                // setChecked does not fire OnClickListener, so restoring the box from the row's
                // flag here leaves the day's exercises as they are.
                if (row.isClicked()) {
                    holder.checkbox_select_full_dia.setChecked(true);

                } else {
                    holder.checkbox_select_full_dia.setChecked(false);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }

        private void actualizarListadoDia1(boolean valor) {


            // Every element must be an ArrayRutinaEjercicios. If the list or the list view is
            // still null, or an element fails the cast, the error is only printed. Items flagged
            // before that point keep the new value.
            try {

                for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {
                    ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);
                    itemDia1.setSelected(valor);
                }

                // A new adapter is set so that every row is rebuilt and shows the new selection
                // state.
                adapterListEjerDia1 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia1);
                list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void actualizarListadoDia2(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {
                    ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);
                    itemDia2.setSelected(valor);
                }

                adapterListEjerDia2 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia2);
                list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia3(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {
                    ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);
                    itemDia3.setSelected(valor);
                }

                adapterListEjerDia3 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia3);
                list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia4(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {
                    ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);
                    itemDia4.setSelected(valor);
                }

                adapterListEjerDia4 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia4);
                list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia5(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {
                    ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);
                    itemDia5.setSelected(valor);
                }
                adapterListEjerDia5 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia5);
                list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia6(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {
                    ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);
                    itemDia6.setSelected(valor);
                }

                adapterListEjerDia6 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia6);
                list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Listener meant for the six day containers. It accepts every drag, and on a drop it fills in
     * defaults and copies the dragged exercise into the matching day.
     */
    protected class MyDragEventListener implements View.OnDragListener{
        /**
         * Returns true for every drag phase it handles and for a drop that was added or failed
         * with an exception. Returns false for a drop outside the six containers and for any
         * action not listed.
         */
        @Override
        public boolean onDrag(View v, DragEvent event) {

            final int action = event.getAction();

            switch (action) {
                // Returning true here makes Android keep sending this view the later events of the
                // same drag, including ACTION_DROP. Returning false would leave the container out
                // of the drop.
                case DragEvent.ACTION_DRAG_STARTED:
                    // este View acepta el objeto arrastrado
                    return true;

                // Location updates during the drag are accepted with no visual change.
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;

                // Entering a container changes nothing; no highlight is drawn.
                case DragEvent.ACTION_DRAG_ENTERED:
                    // v el View ha entrado en los límites de DragEvent
                    return true;

                // Leaving a container also changes nothing, because nothing was drawn on entry.
                case DragEvent.ACTION_DRAG_EXITED:
                    // v el View ha salido de los límites de DragEvent
                    return true;

                case DragEvent.ACTION_DROP:
                    // Obtener el ejercicio arrastrado
                    try {

                        // The local state is whatever object was attached when the drag started.
                        // If it is not an ArrayRutinaEjercicios the cast throws, and if it is null
                        // the first getter throws. Either case ends in the catch below with
                        // nothing added to any list.
                        ArrayRutinaEjercicios ejerciciosRutinaDrop = (ArrayRutinaEjercicios) event.getLocalState();

                        // Ejercicio soltado en el contenedor del día 6
                        if (v == contenedor_list_dia_6) {
                            // OBTENER DATOS QUE POSIBLEMENTE SE HAYAN PODIDO INSERTAR, O SINO ESTABLECERLES UN VALOR
                            String imgEjer;
                            // These locals mirror the fields of ArrayRutinaEjercicios. Each one
                            // that can be null is given a value below before the new entries are
                            // built. numSem starts as null but is overwritten from the dragged
                            // object straight away.
                            String numDia;
                            String numSem = null;
                            String tiempoEjecucion;
                            String tiempoDescanso;
                            String fcObjetivo;
                            String numSerie;
                            String numRepeticiones;
                            String pesoLibras;
                            String pesoKg;
                            String ritmo;
                            String isCircuito;
                            String observaciones;
                            String distancia;
                            String idAsignada;
                            String idEntreno;
                            String ejercicio;
                            String idEjecucionEjercicio;
                            String idEjercicio;
                            String borrar;
                            String idParteEntreno;
                            String orden;
                            String modificado;
                            String vueltasCircuito;

                            imgEjer=ejerciciosRutinaDrop.getImg();

                            // A week of null falls back to positionSemSelect as it is at the
                            // moment of the drop. The value is written back onto the dragged
                            // object, so a later drop of the same object reuses this week rather
                            // than the week selected at that later time.
                            numSem=ejerciciosRutinaDrop.getNumSem();
                            if(numSem==null){
                                ejerciciosRutinaDrop.setNumSem(String.valueOf(positionSemSelect));//LA SEMANA EN LA QUE SE ESTÁ EN ESE MOMENTO, NO EJERCICIO
                                numSem=String.valueOf(positionSemSelect);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumSem(numSem);
                            }
                            // The day read here is only written back to the dragged object. The
                            // two entries built below always get "6" as their day, whatever numDia
                            // holds.
                            numDia=ejerciciosRutinaDrop.getNumDia();
                            if(numDia==null){
                                numDia="6";
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            // The same rule holds for every measured field down to distancia. A
                            // null is replaced by "0" both on the dragged object and in the local,
                            // and a non-null value is written back unchanged. After a drop, the
                            // dragged object holds no null in any of these fields.
                            tiempoEjecucion=ejerciciosRutinaDrop.getDuracion();
                            if(tiempoEjecucion==null){
                                ejerciciosRutinaDrop.setDuracion("0");
                                tiempoEjecucion="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDuracion(tiempoEjecucion);
                            }
                            tiempoDescanso=ejerciciosRutinaDrop.getDescanso();
                            if(tiempoDescanso==null){
                                ejerciciosRutinaDrop.setDescanso("0");
                                tiempoDescanso="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDescanso(tiempoDescanso);
                            }
                            fcObjetivo=ejerciciosRutinaDrop.getFcObjetivo();
                            if(fcObjetivo==null){
                                ejerciciosRutinaDrop.setFcObjetivo("0");
                                fcObjetivo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setFcObjetivo(fcObjetivo);
                            }
                            numSerie=ejerciciosRutinaDrop.getNumeroSeries();
                            if(numSerie==null){
                                ejerciciosRutinaDrop.setNumeroSeries("0");
                                numSerie="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroSeries(numSerie);
                            }
                            numRepeticiones=ejerciciosRutinaDrop.getNumeroRepeticiones();
                            if(numRepeticiones==null){
                                ejerciciosRutinaDrop.setNumeroRepeticiones("0");
                                numRepeticiones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroRepeticiones(numRepeticiones);
                            }
                            pesoLibras=ejerciciosRutinaDrop.getPeso();
                            if(pesoLibras==null){
                                ejerciciosRutinaDrop.setPeso("0");
                                pesoLibras="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPeso(pesoLibras);
                            }
                            pesoKg=ejerciciosRutinaDrop.getPesoKg();
                            if(pesoKg==null){
                                ejerciciosRutinaDrop.setPesoKg("0");
                                pesoKg="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPesoKg(pesoKg);
                            }
                            ritmo=ejerciciosRutinaDrop.getRitmo();
                            if(ritmo==null){
                                ejerciciosRutinaDrop.setRitmo("0");
                                ritmo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setRitmo(ritmo);
                            }
                            isCircuito=ejerciciosRutinaDrop.getIsCircuito();
                            if(isCircuito==null){
                                ejerciciosRutinaDrop.setIsCircuito("0");
                                isCircuito="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setIsCircuito(isCircuito);
                            }
                            // observaciones, though it holds text, gets the same "0" default as
                            // the numeric fields.
                            observaciones=ejerciciosRutinaDrop.getObservaciones();
                            if(observaciones==null){
                                ejerciciosRutinaDrop.setObservaciones("0");
                                observaciones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setObservaciones(observaciones);
                            }
                            distancia=ejerciciosRutinaDrop.getDistancia();
                            if(distancia==null){
                                ejerciciosRutinaDrop.setDistancia("0");
                                distancia="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDistancia(distancia);
                            }
                            // A fresh idAsignada is drawn on every drop, using the bounds -100000
                            // and -1. The same string goes into both new entries below, so the
                            // general-list entry and the day-list entry carry the same id. The
                            // dragged object's own idAsignada is left unchanged.
                            idAsignada=String.valueOf(Funciones.randomIdAsignada(-100000,-1));
                            // These four values are copied as they are, with no default, so a null
                            // on the dragged object reaches both new entries as null.
                            idEntreno=ejerciciosRutinaDrop.getIdTipoEntreno();
                            ejercicio=ejerciciosRutinaDrop.getEjercicio();
                            idEjecucionEjercicio=ejerciciosRutinaDrop.getIdEjecucionEjercicio();
                            idEjercicio=ejerciciosRutinaDrop.getIdEjercicio();
                            // borrar follows the same null-to-"0" rule as the measured fields, and
                            // the dragged object is updated as well.
                            borrar=ejerciciosRutinaDrop.getBorrar();
                            if(borrar==null){
                                ejerciciosRutinaDrop.setBorrar("0");
                                borrar="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setBorrar(borrar);
                            }
                            // The local String idParteEntreno hides the int field of the same
                            // name, so the field has to be reached through
                            // EditorRutinasEntrenamiento.this. Every exercise dropped on day 6 is
                            // stamped with the activity's current idParteEntreno, replacing
                            // whatever value the dragged object carried.
                            idParteEntreno=String.valueOf(EditorRutinasEntrenamiento.this.idParteEntreno);
                            ejerciciosRutinaDrop.setIdParteEntreno(idParteEntreno);
                            orden=ejerciciosRutinaDrop.getOrden();
                            if(orden==null){
                                // With no orden of its own, the exercise goes to the end of day 6.
                                // If arrayEjerciciosDia6 already holds 3 exercises it gets "4",
                                // and on an empty day it gets "1". The size is read before the add
                                // further down, so this line and the next see the same count and
                                // store the same value.
                                ejerciciosRutinaDrop.setOrden(""+((arrayEjerciciosDia6.size())+1));
                                orden=String.valueOf((arrayEjerciciosDia6.size())+1);
                            }
                            else{
                                // An orden that is already set is kept as it is and is not
                                // recomputed against the size of day 6, even if the object was
                                // dragged from another day.
                                ejerciciosRutinaDrop.setOrden(orden);
                            }
                            // Every dropped exercise is marked with modificado "1", overwriting
                            // what the dragged object held.
                            modificado="1";//SIGNIFICA UN CAMBIO EN EL EJERCICIO
                            ejerciciosRutinaDrop.setModificado(modificado);
                            // vueltasCircuito is reset to "0" on every drop, even when isCircuito
                            // arrives as something other than "0".
                            vueltasCircuito="0";//Por defecto es cero
                            ejerciciosRutinaDrop.setVueltasCircuito(vueltasCircuito);

                            //AÑADIR EJERCICIO AL ARRAY GENERAL
                            final ArrayRutinaEjercicios addEjercicioRutina = new ArrayRutinaEjercicios(imgEjer, "6", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito);
                            // The general list and the day list receive two separate objects built
                            // from the same values, so a later change to one is not seen in the
                            // other. numSem is passed twice, the second time through
                            // String.valueOf, which yields the same text because numSem is never
                            // null at this point. The boolean argument is always false for a drop.
                            arrayEjerciciosRutina.add(addEjercicioRutina);

                            //AÑADIR EJERCICIO AL ARRAY CORRESPONDIENTE AL DÍA DEL EJERCICIO
                            arrayEjerciciosDia6.add(new ArrayRutinaEjercicios(imgEjer, "6", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito));

                            // Called after both adds so day 6's list redraws with the new row.
                            // Only this day's adapter is notified.
                            adapterListEjerDia6.notifyDataSetChanged();

                            // true tells the system the drop was accepted.
                            return true;
                        }

                        // Ejercicio soltado en el contenedor del día 5
                        else if (v == contenedor_list_dia_5) {
                            // OBTENER DATOS QUE POSIBLEMENTE SE HAYAN PODIDO INSERTAR, O SINO ESTABLECERLES UN VALOR
                            String imgEjer;
                            // Same steps as the day 6 branch, with "5" as the fallback day and the
                            // fixed day of the new entries, and arrayEjerciciosDia5 as the list.
                            String numDia;
                            String numSem = null;
                            String tiempoEjecucion;
                            String tiempoDescanso;
                            String fcObjetivo;
                            String numSerie;
                            String numRepeticiones;
                            String pesoLibras;
                            String pesoKg;
                            String ritmo;
                            String isCircuito;
                            String observaciones;
                            String distancia;
                            String idAsignada;
                            String idEntreno;
                            String ejercicio;
                            String idEjecucionEjercicio;
                            String idEjercicio;
                            String borrar;
                            String idParteEntreno;
                            String orden;
                            String modificado;
                            String vueltasCircuito;

                            imgEjer=ejerciciosRutinaDrop.getImg();

                            numSem=ejerciciosRutinaDrop.getNumSem();
                            if(numSem==null){
                                ejerciciosRutinaDrop.setNumSem(String.valueOf(positionSemSelect));//LA SEMANA EN LA QUE SE ESTÁ EN ESE MOMENTO, NO EJERCICIO
                                numSem=String.valueOf(positionSemSelect);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumSem(numSem);
                            }
                            // As in day 6, a day read from the object is only written back to it.
                            // The new entries below always get "5".
                            numDia=ejerciciosRutinaDrop.getNumDia();
                            if(numDia==null){
                                numDia="5";
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            tiempoEjecucion=ejerciciosRutinaDrop.getDuracion();
                            if(tiempoEjecucion==null){
                                ejerciciosRutinaDrop.setDuracion("0");
                                tiempoEjecucion="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDuracion(tiempoEjecucion);
                            }
                            tiempoDescanso=ejerciciosRutinaDrop.getDescanso();
                            if(tiempoDescanso==null){
                                ejerciciosRutinaDrop.setDescanso("0");
                                tiempoDescanso="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDescanso(tiempoDescanso);
                            }
                            fcObjetivo=ejerciciosRutinaDrop.getFcObjetivo();
                            if(fcObjetivo==null){
                                ejerciciosRutinaDrop.setFcObjetivo("0");
                                fcObjetivo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setFcObjetivo(fcObjetivo);
                            }
                            numSerie=ejerciciosRutinaDrop.getNumeroSeries();
                            if(numSerie==null){
                                ejerciciosRutinaDrop.setNumeroSeries("0");
                                numSerie="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroSeries(numSerie);
                            }
                            numRepeticiones=ejerciciosRutinaDrop.getNumeroRepeticiones();
                            if(numRepeticiones==null){
                                ejerciciosRutinaDrop.setNumeroRepeticiones("0");
                                numRepeticiones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroRepeticiones(numRepeticiones);
                            }
                            pesoLibras=ejerciciosRutinaDrop.getPeso();
                            if(pesoLibras==null){
                                ejerciciosRutinaDrop.setPeso("0");
                                pesoLibras="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPeso(pesoLibras);
                            }
                            pesoKg=ejerciciosRutinaDrop.getPesoKg();
                            if(pesoKg==null){
                                ejerciciosRutinaDrop.setPesoKg("0");
                                pesoKg="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPesoKg(pesoKg);
                            }
                            ritmo=ejerciciosRutinaDrop.getRitmo();
                            if(ritmo==null){
                                ejerciciosRutinaDrop.setRitmo("0");
                                ritmo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setRitmo(ritmo);
                            }
                            isCircuito=ejerciciosRutinaDrop.getIsCircuito();
                            if(isCircuito==null){
                                ejerciciosRutinaDrop.setIsCircuito("0");
                                isCircuito="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setIsCircuito(isCircuito);
                            }
                            observaciones=ejerciciosRutinaDrop.getObservaciones();
                            if(observaciones==null){
                                ejerciciosRutinaDrop.setObservaciones("0");
                                observaciones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setObservaciones(observaciones);
                            }
                            distancia=ejerciciosRutinaDrop.getDistancia();
                            if(distancia==null){
                                ejerciciosRutinaDrop.setDistancia("0");
                                distancia="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDistancia(distancia);
                            }
                            // A new id is drawn here as well, and both day 5 entries share it.
                            idAsignada=String.valueOf(Funciones.randomIdAsignada(-100000,-1));
                            idEntreno=ejerciciosRutinaDrop.getIdTipoEntreno();
                            ejercicio=ejerciciosRutinaDrop.getEjercicio();
                            idEjecucionEjercicio=ejerciciosRutinaDrop.getIdEjecucionEjercicio();
                            idEjercicio=ejerciciosRutinaDrop.getIdEjercicio();
                            borrar=ejerciciosRutinaDrop.getBorrar();
                            if(borrar==null){
                                ejerciciosRutinaDrop.setBorrar("0");
                                borrar="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setBorrar(borrar);
                            }
                            // The local again hides the int field, so the field is read through
                            // the outer-class reference.
                            idParteEntreno=String.valueOf(EditorRutinasEntrenamiento.this.idParteEntreno);
                            ejerciciosRutinaDrop.setIdParteEntreno(idParteEntreno);
                            orden=ejerciciosRutinaDrop.getOrden();
                            if(orden==null){
                                // The count is read before the add below. With 2 exercises already
                                // on day 5, the new one gets "3".
                                ejerciciosRutinaDrop.setOrden(""+((arrayEjerciciosDia5.size())+1));
                                orden=String.valueOf((arrayEjerciciosDia5.size())+1);
                            }
                            else{
                                ejerciciosRutinaDrop.setOrden(orden);
                            }
                            modificado="1";//SIGNIFICA UN CAMBIO EN EL EJERCICIO
                            ejerciciosRutinaDrop.setModificado(modificado);
                            vueltasCircuito="0";//Por defecto es cero
                            ejerciciosRutinaDrop.setVueltasCircuito(vueltasCircuito);

                            //AÑADIR EJERCICIO AL ARRAY GENERAL
                            final ArrayRutinaEjercicios addEjercicioRutina = new ArrayRutinaEjercicios(imgEjer, "5", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito);
                            // Two separate objects again, one for the general list and one for day
                            // 5.
                            arrayEjerciciosRutina.add(addEjercicioRutina);

                            //AÑADIR EJERCICIO AL ARRAY CORRESPONDIENTE AL DÍA DEL EJERCICIO
                            arrayEjerciciosDia5.add(new ArrayRutinaEjercicios(imgEjer, "5", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito));

                            // Only day 5's adapter is notified.
                            adapterListEjerDia5.notifyDataSetChanged();

                            return true;
                        }

                        // Ejercicio soltado en el contenedor del día 4
                        else if (v == contenedor_list_dia_4) {
                            // OBTENER DATOS QUE POSIBLEMENTE SE HAYAN PODIDO INSERTAR, O SINO ESTABLECERLES UN VALOR
                            String imgEjer;
                            // Same steps as the day 6 branch, with "4" as the day and
                            // arrayEjerciciosDia4 as the list.
                            String numDia;
                            String numSem = null;
                            String tiempoEjecucion;
                            String tiempoDescanso;
                            String fcObjetivo;
                            String numSerie;
                            String numRepeticiones;
                            String pesoLibras;
                            String pesoKg;
                            String ritmo;
                            String isCircuito;
                            String observaciones;
                            String distancia;
                            String idAsignada;
                            String idEntreno;
                            String ejercicio;
                            String idEjecucionEjercicio;
                            String idEjercicio;
                            String borrar;
                            String idParteEntreno;
                            String orden;
                            String modificado;
                            String vueltasCircuito;

                            imgEjer=ejerciciosRutinaDrop.getImg();

                            numSem=ejerciciosRutinaDrop.getNumSem();
                            if(numSem==null){
                                ejerciciosRutinaDrop.setNumSem(String.valueOf(positionSemSelect));//LA SEMANA EN LA QUE SE ESTÁ EN ESE MOMENTO, NO EJERCICIO
                                numSem=String.valueOf(positionSemSelect);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumSem(numSem);
                            }
                            // A day read from the dragged object is only written back to it. The
                            // new entries always get "4".
                            numDia=ejerciciosRutinaDrop.getNumDia();
                            if(numDia==null){
                                numDia="4";
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            tiempoEjecucion=ejerciciosRutinaDrop.getDuracion();
                            if(tiempoEjecucion==null){
                                ejerciciosRutinaDrop.setDuracion("0");
                                tiempoEjecucion="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDuracion(tiempoEjecucion);
                            }
                            tiempoDescanso=ejerciciosRutinaDrop.getDescanso();
                            if(tiempoDescanso==null){
                                ejerciciosRutinaDrop.setDescanso("0");
                                tiempoDescanso="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDescanso(tiempoDescanso);
                            }
                            fcObjetivo=ejerciciosRutinaDrop.getFcObjetivo();
                            if(fcObjetivo==null){
                                ejerciciosRutinaDrop.setFcObjetivo("0");
                                fcObjetivo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setFcObjetivo(fcObjetivo);
                            }
                            numSerie=ejerciciosRutinaDrop.getNumeroSeries();
                            if(numSerie==null){
                                ejerciciosRutinaDrop.setNumeroSeries("0");
                                numSerie="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroSeries(numSerie);
                            }
                            numRepeticiones=ejerciciosRutinaDrop.getNumeroRepeticiones();
                            if(numRepeticiones==null){
                                ejerciciosRutinaDrop.setNumeroRepeticiones("0");
                                numRepeticiones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroRepeticiones(numRepeticiones);
                            }
                            pesoLibras=ejerciciosRutinaDrop.getPeso();
                            if(pesoLibras==null){
                                ejerciciosRutinaDrop.setPeso("0");
                                pesoLibras="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPeso(pesoLibras);
                            }
                            pesoKg=ejerciciosRutinaDrop.getPesoKg();
                            if(pesoKg==null){
                                ejerciciosRutinaDrop.setPesoKg("0");
                                pesoKg="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPesoKg(pesoKg);
                            }
                            ritmo=ejerciciosRutinaDrop.getRitmo();
                            if(ritmo==null){
                                ejerciciosRutinaDrop.setRitmo("0");
                                ritmo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setRitmo(ritmo);
                            }
                            isCircuito=ejerciciosRutinaDrop.getIsCircuito();
                            if(isCircuito==null){
                                ejerciciosRutinaDrop.setIsCircuito("0");
                                isCircuito="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setIsCircuito(isCircuito);
                            }
                            observaciones=ejerciciosRutinaDrop.getObservaciones();
                            if(observaciones==null){
                                ejerciciosRutinaDrop.setObservaciones("0");
                                observaciones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setObservaciones(observaciones);
                            }
                            distancia=ejerciciosRutinaDrop.getDistancia();
                            if(distancia==null){
                                ejerciciosRutinaDrop.setDistancia("0");
                                distancia="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDistancia(distancia);
                            }
                            // A new id is drawn and shared by both day 4 entries.
                            idAsignada=String.valueOf(Funciones.randomIdAsignada(-100000,-1));
                            idEntreno=ejerciciosRutinaDrop.getIdTipoEntreno();
                            ejercicio=ejerciciosRutinaDrop.getEjercicio();
                            idEjecucionEjercicio=ejerciciosRutinaDrop.getIdEjecucionEjercicio();
                            idEjercicio=ejerciciosRutinaDrop.getIdEjercicio();
                            borrar=ejerciciosRutinaDrop.getBorrar();
                            if(borrar==null){
                                ejerciciosRutinaDrop.setBorrar("0");
                                borrar="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setBorrar(borrar);
                            }
                            // The field is reached through the outer-class reference because the
                            // local of the same name hides it.
                            idParteEntreno=String.valueOf(EditorRutinasEntrenamiento.this.idParteEntreno);
                            ejerciciosRutinaDrop.setIdParteEntreno(idParteEntreno);
                            orden=ejerciciosRutinaDrop.getOrden();
                            if(orden==null){
                                // The size is taken before the add. An empty day 4 gives "1".
                                ejerciciosRutinaDrop.setOrden(""+((arrayEjerciciosDia4.size())+1));
                                orden=String.valueOf((arrayEjerciciosDia4.size())+1);
                            }
                            else{
                                ejerciciosRutinaDrop.setOrden(orden);
                            }
                            modificado="1";//SIGNIFICA UN CAMBIO EN EL EJERCICIO
                            ejerciciosRutinaDrop.setModificado(modificado);
                            vueltasCircuito="0";//Por defecto es cero
                            ejerciciosRutinaDrop.setVueltasCircuito(vueltasCircuito);

                            //AÑADIR EJERCICIO AL ARRAY GENERAL
                            final ArrayRutinaEjercicios addEjercicioRutina = new ArrayRutinaEjercicios(imgEjer, "4", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito);
                            // The general-list entry and the day 4 entry are distinct objects with
                            // equal values.
                            arrayEjerciciosRutina.add(addEjercicioRutina);

                            //AÑADIR EJERCICIO AL ARRAY CORRESPONDIENTE AL DÍA DEL EJERCICIO
                            arrayEjerciciosDia4.add(new ArrayRutinaEjercicios(imgEjer, "4", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito));

                            // Only day 4's adapter is notified.
                            adapterListEjerDia4.notifyDataSetChanged();

                            return true;
                        }

                        // Ejercicio soltado en el contenedor del día 3
                        else if (v == contenedor_list_dia_3) {
                            // OBTENER DATOS QUE POSIBLEMENTE SE HAYAN PODIDO INSERTAR, O SINO ESTABLECERLES UN VALOR
                            String imgEjer;
                            // Same steps as the day 6 branch, with "3" as the day and
                            // arrayEjerciciosDia3 as the list.
                            String numDia;
                            String numSem = null;
                            String tiempoEjecucion;
                            String tiempoDescanso;
                            String fcObjetivo;
                            String numSerie;
                            String numRepeticiones;
                            String pesoLibras;
                            String pesoKg;
                            String ritmo;
                            String isCircuito;
                            String observaciones;
                            String distancia;
                            String idAsignada;
                            String idEntreno;
                            String ejercicio;
                            String idEjecucionEjercicio;
                            String idEjercicio;
                            String borrar;
                            String idParteEntreno;
                            String orden;
                            String modificado;
                            String vueltasCircuito;

                            imgEjer=ejerciciosRutinaDrop.getImg();

                            numSem=ejerciciosRutinaDrop.getNumSem();
                            if(numSem==null){
                                ejerciciosRutinaDrop.setNumSem(String.valueOf(positionSemSelect));//LA SEMANA EN LA QUE SE ESTÁ EN ESE MOMENTO, NO EJERCICIO
                                numSem=String.valueOf(positionSemSelect);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumSem(numSem);
                            }
                            // A day read from the dragged object is only written back to it. The
                            // new entries always get "3".
                            numDia=ejerciciosRutinaDrop.getNumDia();
                            if(numDia==null){
                                numDia="3";
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            tiempoEjecucion=ejerciciosRutinaDrop.getDuracion();
                            if(tiempoEjecucion==null){
                                ejerciciosRutinaDrop.setDuracion("0");
                                tiempoEjecucion="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDuracion(tiempoEjecucion);
                            }
                            tiempoDescanso=ejerciciosRutinaDrop.getDescanso();
                            if(tiempoDescanso==null){
                                ejerciciosRutinaDrop.setDescanso("0");
                                tiempoDescanso="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDescanso(tiempoDescanso);
                            }
                            fcObjetivo=ejerciciosRutinaDrop.getFcObjetivo();
                            if(fcObjetivo==null){
                                ejerciciosRutinaDrop.setFcObjetivo("0");
                                fcObjetivo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setFcObjetivo(fcObjetivo);
                            }
                            numSerie=ejerciciosRutinaDrop.getNumeroSeries();
                            if(numSerie==null){
                                ejerciciosRutinaDrop.setNumeroSeries("0");
                                numSerie="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroSeries(numSerie);
                            }
                            numRepeticiones=ejerciciosRutinaDrop.getNumeroRepeticiones();
                            if(numRepeticiones==null){
                                ejerciciosRutinaDrop.setNumeroRepeticiones("0");
                                numRepeticiones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroRepeticiones(numRepeticiones);
                            }
                            pesoLibras=ejerciciosRutinaDrop.getPeso();
                            if(pesoLibras==null){
                                ejerciciosRutinaDrop.setPeso("0");
                                pesoLibras="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPeso(pesoLibras);
                            }
                            pesoKg=ejerciciosRutinaDrop.getPesoKg();
                            if(pesoKg==null){
                                ejerciciosRutinaDrop.setPesoKg("0");
                                pesoKg="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPesoKg(pesoKg);
                            }
                            ritmo=ejerciciosRutinaDrop.getRitmo();
                            if(ritmo==null){
                                ejerciciosRutinaDrop.setRitmo("0");
                                ritmo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setRitmo(ritmo);
                            }
                            isCircuito=ejerciciosRutinaDrop.getIsCircuito();
                            if(isCircuito==null){
                                ejerciciosRutinaDrop.setIsCircuito("0");
                                isCircuito="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setIsCircuito(isCircuito);
                            }
                            observaciones=ejerciciosRutinaDrop.getObservaciones();
                            if(observaciones==null){
                                ejerciciosRutinaDrop.setObservaciones("0");
                                observaciones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setObservaciones(observaciones);
                            }
                            distancia=ejerciciosRutinaDrop.getDistancia();
                            if(distancia==null){
                                ejerciciosRutinaDrop.setDistancia("0");
                                distancia="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDistancia(distancia);
                            }
                            // A new id is drawn and shared by both day 3 entries.
                            idAsignada=String.valueOf(Funciones.randomIdAsignada(-100000,-1));
                            idEntreno=ejerciciosRutinaDrop.getIdTipoEntreno();
                            ejercicio=ejerciciosRutinaDrop.getEjercicio();
                            idEjecucionEjercicio=ejerciciosRutinaDrop.getIdEjecucionEjercicio();
                            idEjercicio=ejerciciosRutinaDrop.getIdEjercicio();
                            borrar=ejerciciosRutinaDrop.getBorrar();
                            if(borrar==null){
                                ejerciciosRutinaDrop.setBorrar("0");
                                borrar="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setBorrar(borrar);
                            }
                            // The field is reached through the outer-class reference because the
                            // local of the same name hides it.
                            idParteEntreno=String.valueOf(EditorRutinasEntrenamiento.this.idParteEntreno);
                            ejerciciosRutinaDrop.setIdParteEntreno(idParteEntreno);
                            orden=ejerciciosRutinaDrop.getOrden();
                            if(orden==null){
                                // The size is taken before the add. With 5 exercises on day 3,
                                // this gives "6".
                                ejerciciosRutinaDrop.setOrden(""+((arrayEjerciciosDia3.size())+1));
                                orden=String.valueOf((arrayEjerciciosDia3.size())+1);
                            }
                            else{
                                ejerciciosRutinaDrop.setOrden(orden);
                            }
                            modificado="1";//SIGNIFICA UN CAMBIO EN EL EJERCICIO
                            ejerciciosRutinaDrop.setModificado(modificado);
                            vueltasCircuito="0";//Por defecto es cero
                            ejerciciosRutinaDrop.setVueltasCircuito(vueltasCircuito);


                            //AÑADIR EJERCICIO AL ARRAY GENERAL
                            final ArrayRutinaEjercicios addEjercicioRutina = new ArrayRutinaEjercicios(imgEjer, "3", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito);
                            // The general-list entry and the day 3 entry are distinct objects with
                            // equal values.
                            arrayEjerciciosRutina.add(addEjercicioRutina);

                            //AÑADIR EJERCICIO AL ARRAY CORRESPONDIENTE AL DÍA DEL EJERCICIO
                            arrayEjerciciosDia3.add(new ArrayRutinaEjercicios(imgEjer, "3", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito));

                            // Only day 3's adapter is notified.
                            adapterListEjerDia3.notifyDataSetChanged();

                            return true;
                        }

                        // Ejercicio soltado en el contenedor del día 2
                        else if (v == contenedor_list_dia_2) {
                            // OBTENER DATOS QUE POSIBLEMENTE SE HAYAN PODIDO INSERTAR, O SINO ESTABLECERLES UN VALOR
                            String imgEjer;
                            // Same steps as the day 6 branch, with "2" as the day and
                            // arrayEjerciciosDia2 as the list.
                            String numDia;
                            String numSem = null;
                            String tiempoEjecucion;
                            String tiempoDescanso;
                            String fcObjetivo;
                            String numSerie;
                            String numRepeticiones;
                            String pesoLibras;
                            String pesoKg;
                            String ritmo;
                            String isCircuito;
                            String observaciones;
                            String distancia;
                            String idAsignada;
                            String idEntreno;
                            String ejercicio;
                            String idEjecucionEjercicio;
                            String idEjercicio;
                            String borrar;
                            String idParteEntreno;
                            String orden;
                            String modificado;
                            String vueltasCircuito;

                            imgEjer=ejerciciosRutinaDrop.getImg();

                            numSem=ejerciciosRutinaDrop.getNumSem();
                            if(numSem==null){
                                ejerciciosRutinaDrop.setNumSem(String.valueOf(positionSemSelect));//LA SEMANA EN LA QUE SE ESTÁ EN ESE MOMENTO, NO EJERCICIO
                                numSem=String.valueOf(positionSemSelect);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumSem(numSem);
                            }
                            // A day read from the dragged object is only written back to it. The
                            // new entries always get "2".
                            numDia=ejerciciosRutinaDrop.getNumDia();
                            if(numDia==null){
                                numDia="2";
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            tiempoEjecucion=ejerciciosRutinaDrop.getDuracion();
                            if(tiempoEjecucion==null){
                                ejerciciosRutinaDrop.setDuracion("0");
                                tiempoEjecucion="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDuracion(tiempoEjecucion);
                            }
                            tiempoDescanso=ejerciciosRutinaDrop.getDescanso();
                            if(tiempoDescanso==null){
                                ejerciciosRutinaDrop.setDescanso("0");
                                tiempoDescanso="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDescanso(tiempoDescanso);
                            }
                            fcObjetivo=ejerciciosRutinaDrop.getFcObjetivo();
                            if(fcObjetivo==null){
                                ejerciciosRutinaDrop.setFcObjetivo("0");
                                fcObjetivo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setFcObjetivo(fcObjetivo);
                            }
                            numSerie=ejerciciosRutinaDrop.getNumeroSeries();
                            if(numSerie==null){
                                ejerciciosRutinaDrop.setNumeroSeries("0");
                                numSerie="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroSeries(numSerie);
                            }
                            numRepeticiones=ejerciciosRutinaDrop.getNumeroRepeticiones();
                            if(numRepeticiones==null){
                                ejerciciosRutinaDrop.setNumeroRepeticiones("0");
                                numRepeticiones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroRepeticiones(numRepeticiones);
                            }
                            pesoLibras=ejerciciosRutinaDrop.getPeso();
                            if(pesoLibras==null){
                                ejerciciosRutinaDrop.setPeso("0");
                                pesoLibras="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPeso(pesoLibras);
                            }
                            pesoKg=ejerciciosRutinaDrop.getPesoKg();
                            if(pesoKg==null){
                                ejerciciosRutinaDrop.setPesoKg("0");
                                pesoKg="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPesoKg(pesoKg);
                            }
                            ritmo=ejerciciosRutinaDrop.getRitmo();
                            if(ritmo==null){
                                ejerciciosRutinaDrop.setRitmo("0");
                                ritmo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setRitmo(ritmo);
                            }
                            isCircuito=ejerciciosRutinaDrop.getIsCircuito();
                            if(isCircuito==null){
                                ejerciciosRutinaDrop.setIsCircuito("0");
                                isCircuito="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setIsCircuito(isCircuito);
                            }
                            observaciones=ejerciciosRutinaDrop.getObservaciones();
                            if(observaciones==null){
                                ejerciciosRutinaDrop.setObservaciones("0");
                                observaciones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setObservaciones(observaciones);
                            }
                            distancia=ejerciciosRutinaDrop.getDistancia();
                            if(distancia==null){
                                ejerciciosRutinaDrop.setDistancia("0");
                                distancia="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDistancia(distancia);
                            }
                            // A new id is drawn and shared by both day 2 entries.
                            idAsignada=String.valueOf(Funciones.randomIdAsignada(-100000,-1));
                            idEntreno=ejerciciosRutinaDrop.getIdTipoEntreno();
                            ejercicio=ejerciciosRutinaDrop.getEjercicio();
                            idEjecucionEjercicio=ejerciciosRutinaDrop.getIdEjecucionEjercicio();
                            idEjercicio=ejerciciosRutinaDrop.getIdEjercicio();
                            borrar=ejerciciosRutinaDrop.getBorrar();
                            if(borrar==null){
                                ejerciciosRutinaDrop.setBorrar("0");
                                borrar="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setBorrar(borrar);
                            }
                            // The field is reached through the outer-class reference because the
                            // local of the same name hides it.
                            idParteEntreno=String.valueOf(EditorRutinasEntrenamiento.this.idParteEntreno);
                            ejerciciosRutinaDrop.setIdParteEntreno(idParteEntreno);
                            orden=ejerciciosRutinaDrop.getOrden();
                            if(orden==null){
                                // The size is taken before the add. An empty day 2 gives "1".
                                ejerciciosRutinaDrop.setOrden(""+((arrayEjerciciosDia2.size())+1));
                                orden=String.valueOf((arrayEjerciciosDia2.size())+1);
                            }
                            else{
                                ejerciciosRutinaDrop.setOrden(orden);
                            }
                            modificado="1";//SIGNIFICA UN CAMBIO EN EL EJERCICIO
                            ejerciciosRutinaDrop.setModificado(modificado);
                            vueltasCircuito="0";//Por defecto es cero
                            ejerciciosRutinaDrop.setVueltasCircuito(vueltasCircuito);


                            //AÑADIR EJERCICIO AL ARRAY GENERAL
                            final ArrayRutinaEjercicios addEjercicioRutina = new ArrayRutinaEjercicios(imgEjer, "2", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito);
                            // The general-list entry and the day 2 entry are distinct objects with
                            // equal values.
                            arrayEjerciciosRutina.add(addEjercicioRutina);

                            //AÑADIR EJERCICIO AL ARRAY CORRESPONDIENTE AL DÍA DEL EJERCICIO
                            arrayEjerciciosDia2.add(new ArrayRutinaEjercicios(imgEjer, "2", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito));

                            // Only day 2's adapter is notified.
                            adapterListEjerDia2.notifyDataSetChanged();

                            return true;
                        }

                        // Ejercicio soltado en el contenedor del día 1
                        else if (v == contenedor_list_dia_1) {
                            // OBTENER DATOS QUE POSIBLEMENTE SE HAYAN PODIDO INSERTAR, O SINO ESTABLECERLES UN VALOR
                            String imgEjer;
                            // Same steps as the day 6 branch, with "1" as the day and
                            // arrayEjerciciosDia1 as the list. The week handling also writes
                            // setNumeroSemana.
                            String numDia;
                            String numSem = null;
                            String tiempoEjecucion;
                            String tiempoDescanso;
                            String fcObjetivo;
                            String numSerie;
                            String numRepeticiones;
                            String pesoLibras;
                            String pesoKg;
                            String ritmo;
                            String isCircuito;
                            String observaciones;
                            String distancia;
                            String idAsignada;
                            String idEntreno;
                            String ejercicio;
                            String idEjecucionEjercicio;
                            String idEjercicio;
                            String borrar;
                            String idParteEntreno;
                            String orden;
                            String modificado;
                            String vueltasCircuito;

                            imgEjer=ejerciciosRutinaDrop.getImg();

                            numSem=ejerciciosRutinaDrop.getNumSem();
                            if(numSem==null){
                                ejerciciosRutinaDrop.setNumSem(String.valueOf(positionSemSelect));//LA SEMANA EN LA QUE SE ESTÁ EN ESE MOMENTO, NO EJERCICIO
                                numSem=String.valueOf(positionSemSelect);
                                // Only the day 1 branch also writes the week through
                                // setNumeroSemana, with the same fallback to positionSemSelect.
                                // The branches for days 2 to 6 leave that field on the dragged
                                // object as it was.
                                ejerciciosRutinaDrop.setNumeroSemana(String.valueOf(positionSemSelect));
                            }
                            else{
                                ejerciciosRutinaDrop.setNumSem(numSem);
                                ejerciciosRutinaDrop.setNumeroSemana(numSem);
                            }
                            // A day read from the dragged object is only written back to it. The
                            // new entries always get "1".
                            numDia=ejerciciosRutinaDrop.getNumDia();
                            if(numDia==null){
                                numDia="1";
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            else{
                                ejerciciosRutinaDrop.setNumDia(numDia);
                                ejerciciosRutinaDrop.setNumDia(numDia);
                            }
                            tiempoEjecucion=ejerciciosRutinaDrop.getDuracion();
                            if(tiempoEjecucion==null){
                                ejerciciosRutinaDrop.setDuracion("0");
                                tiempoEjecucion="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDuracion(tiempoEjecucion);
                            }
                            tiempoDescanso=ejerciciosRutinaDrop.getDescanso();
                            if(tiempoDescanso==null){
                                ejerciciosRutinaDrop.setDescanso("0");
                                tiempoDescanso="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDescanso(tiempoDescanso);
                            }
                            fcObjetivo=ejerciciosRutinaDrop.getFcObjetivo();
                            if(fcObjetivo==null){
                                ejerciciosRutinaDrop.setFcObjetivo("0");
                                fcObjetivo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setFcObjetivo(fcObjetivo);
                            }
                            numSerie=ejerciciosRutinaDrop.getNumeroSeries();
                            if(numSerie==null){
                                ejerciciosRutinaDrop.setNumeroSeries("0");
                                numSerie="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroSeries(numSerie);
                            }
                            numRepeticiones=ejerciciosRutinaDrop.getNumeroRepeticiones();
                            if(numRepeticiones==null){
                                ejerciciosRutinaDrop.setNumeroRepeticiones("0");
                                numRepeticiones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setNumeroRepeticiones(numRepeticiones);
                            }
                            pesoLibras=ejerciciosRutinaDrop.getPeso();
                            if(pesoLibras==null){
                                ejerciciosRutinaDrop.setPeso("0");
                                pesoLibras="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPeso(pesoLibras);
                            }
                            pesoKg=ejerciciosRutinaDrop.getPesoKg();
                            if(pesoKg==null){
                                ejerciciosRutinaDrop.setPesoKg("0");
                                pesoKg="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setPesoKg(pesoKg);
                            }
                            ritmo=ejerciciosRutinaDrop.getRitmo();
                            if(ritmo==null){
                                ejerciciosRutinaDrop.setRitmo("0");
                                ritmo="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setRitmo(ritmo);
                            }
                            isCircuito=ejerciciosRutinaDrop.getIsCircuito();
                            if(isCircuito==null){
                                ejerciciosRutinaDrop.setIsCircuito("0");
                                isCircuito="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setIsCircuito(isCircuito);
                            }
                            observaciones=ejerciciosRutinaDrop.getObservaciones();
                            if(observaciones==null){
                                ejerciciosRutinaDrop.setObservaciones("0");
                                observaciones="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setObservaciones(observaciones);
                            }
                            distancia=ejerciciosRutinaDrop.getDistancia();
                            if(distancia==null){
                                ejerciciosRutinaDrop.setDistancia("0");
                                distancia="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setDistancia(distancia);
                            }
                            // A new id is drawn and shared by both day 1 entries.
                            idAsignada=String.valueOf(Funciones.randomIdAsignada(-100000,-1));
                            idEntreno=ejerciciosRutinaDrop.getIdTipoEntreno();
                            ejercicio=ejerciciosRutinaDrop.getEjercicio();
                            idEjecucionEjercicio=ejerciciosRutinaDrop.getIdEjecucionEjercicio();
                            idEjercicio=ejerciciosRutinaDrop.getIdEjercicio();
                            borrar=ejerciciosRutinaDrop.getBorrar();
                            if(borrar==null){
                                ejerciciosRutinaDrop.setBorrar("0");
                                borrar="0";
                            }
                            else{
                                ejerciciosRutinaDrop.setBorrar(borrar);
                            }
                            // The field is reached through the outer-class reference because the
                            // local of the same name hides it.
                            idParteEntreno=String.valueOf(EditorRutinasEntrenamiento.this.idParteEntreno);
                            ejerciciosRutinaDrop.setIdParteEntreno(idParteEntreno);
                            orden=ejerciciosRutinaDrop.getOrden();
                            if(orden==null){
                                // The size is taken before the add. With 1 exercise already on day
                                // 1, the new one gets "2".
                                ejerciciosRutinaDrop.setOrden(""+((arrayEjerciciosDia1.size())+1));
                                orden=String.valueOf((arrayEjerciciosDia1.size())+1);
                            }
                            else{
                                ejerciciosRutinaDrop.setOrden(orden);
                            }
                            modificado="1";//SIGNIFICA UN CAMBIO EN EL EJERCICIO
                            ejerciciosRutinaDrop.setModificado(modificado);
                            vueltasCircuito="0";//Por defecto es cero
                            ejerciciosRutinaDrop.setVueltasCircuito(vueltasCircuito);


                            //AÑADIR EJERCICIO AL ARRAY GENERAL
                            final ArrayRutinaEjercicios addEjercicioRutina = new ArrayRutinaEjercicios(imgEjer, "1", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito);
                            // The general-list entry and the day 1 entry are distinct objects with
                            // equal values.
                            arrayEjerciciosRutina.add(addEjercicioRutina);

                            //AÑADIR EJERCICIO AL ARRAY CORRESPONDIENTE AL DÍA DEL EJERCICIO
                            arrayEjerciciosDia1.add(new ArrayRutinaEjercicios(imgEjer, "1", numSem, String.valueOf(numSem), tiempoEjecucion, tiempoDescanso, fcObjetivo, numSerie, numRepeticiones, pesoLibras, pesoKg, ritmo, isCircuito, observaciones, distancia, idAsignada, idEntreno, ejercicio, idEjecucionEjercicio, idEjercicio, String.valueOf(idParteEntreno), borrar, orden, modificado, false, vueltasCircuito));

                            // Only day 1's adapter is notified.
                            adapterListEjerDia1.notifyDataSetChanged();

                            return true;
                        }
                        // Reached when the drop target is none of the six day containers.
                        // Returning false tells the system the drop was not accepted, and no list
                        // is changed.
                        return false;
                    }
                    catch (Exception e){
                        // Any exception while reading, defaulting or adding the exercise is only
                        // printed, and control then leaves the switch to the final return true. By
                        // then the dragged object may already hold some of its defaults. If the
                        // exception comes after the add to arrayEjerciciosRutina, that entry stays
                        // in the general list with no matching day entry.
                        e.printStackTrace();
                    }
                    break;

                // Nothing is undone when the drag ends. The lists already hold whatever the drop
                // added.
                case DragEvent.ACTION_DRAG_ENDED:

                    // La operación termina
                    return true;

                // Any action value not handled above shows R.string.msg_imposible_copiar_ejercicio
                // through context and reports false.
                default:
                    Toast.makeText(context,getResources().getString(R.string.msg_imposible_copiar_ejercicio),Toast.LENGTH_SHORT).show();
                    return false;
            }
            // Reached only through the break after an exception in the drop case, so such a drop
            // is still reported as handled.
            return true;
        }
    }

	// Copies the exercises of a whole day (JSON in the drag's local state) into the day whose header receives the drop
	protected class MyDragEventListenerCabeceras implements View.OnDragListener {
			@Override
			public boolean onDrag(View v, DragEvent event) {
					final int action = event.getAction();
					switch(action) {
						// Returning true from ACTION_DRAG_STARTED is what keeps this view
						// receiving the later events of the drag, the drop included. Returning
						// false would cut them off until the drag ends.
						case DragEvent.ACTION_DRAG_STARTED:
							
							return true;
						// Location, enter and exit events are only acknowledged; the header shows
						// no highlight while a drag passes over it.
						case DragEvent.ACTION_DRAG_LOCATION:

							return true;
						case DragEvent.ACTION_DRAG_ENTERED:
							

							return true;
						case DragEvent.ACTION_DRAG_EXITED:
							
							return true;

						case DragEvent.ACTION_DROP:
						try
						{

							// The local state set when the drag began must be a String holding a
							// JSON array of exercise objects. Any other type throws
							// ClassCastException here, and malformed text throws JSONException on
							// the next line. Both land in the catch below, so the drop is still
							// reported as handled with nothing copied.
							String ejeciciosDia = (String)event.getLocalState();
                            JSONArray jsArrayEjerciciosCopiar = new JSONArray(ejeciciosDia);

                            // Headers are matched by reference against the six container fields,
                            // so those fields must point at the very views this listener is
                            // attached to. A drop on any other view falls through to the final
                            // else and is refused.
                            if(v==contenedorCabeceraDia1)
                            {
                                // An empty array copies nothing, and the drop is still reported as
                                // handled.
                                for(int i=0; i<jsArrayEjerciciosCopiar.length(); i++)
                                {
                                    // Every element must be a JSON object. Any other value throws
                                    // ClassCastException, which ends the copy at that element and
                                    // keeps the ones added before it.
                                    JSONObject jsObjEjercicioCopiar = (JSONObject) jsArrayEjerciciosCopiar.get(i);

                                    // itemAnadirEjer is only a working object used to read the
                                    // source's fields and apply defaults. It is never added to any
                                    // list, so the setter calls on it below do not change what is
                                    // stored. Only the local strings feed the two objects built
                                    // further down.
                                    ArrayRutinaEjercicios itemAnadirEjer = new ArrayRutinaEjercicios(jsObjEjercicioCopiar, "EditorRutinas_CopiarDiaCompleto", EditorRutinasEntrenamiento.this, "ProcesarArrayEjerciciosDiaSelect");

                                    String IMG = itemAnadirEjer.getImg();
                                    String semana = itemAnadirEjer.getNumSem();
                                    // A source exercise without a week is placed in the week
                                    // currently selected in the editor, positionSemSelect.
                                    if(semana==null){
                                        itemAnadirEjer.setNumSem(String.valueOf(positionSemSelect));
                                        semana = String.valueOf(positionSemSelect);
                                    }
                                    else
                                        itemAnadirEjer.setNumSem(semana);

                                    // When the source has no day, the receiving header's number is
                                    // used, here "1". Otherwise the source's day is kept on the
                                    // working object.
                                    String dia1 = itemAnadirEjer.getNumDia();
                                    if(dia1==null){
                                        dia1 = "1";
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }
                                    else{
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }

                                    // Each of the following fields that the source leaves null is
                                    // replaced by "0", so the objects built below never receive
                                    // null for them. Observations also default to "0", not to an
                                    // empty string.
                                    String duracion = itemAnadirEjer.getDuracion();
                                    if(duracion==null){
                                        itemAnadirEjer.setDuracion("0");
                                        duracion = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDuracion(duracion);
                                    String descanso = itemAnadirEjer.getDescanso();
                                    if(descanso==null){
                                        itemAnadirEjer.setDescanso("0");
                                        descanso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDescanso(descanso);
                                    String Fc = itemAnadirEjer.getFcObjetivo();
                                    if(Fc==null){
                                        itemAnadirEjer.setFcObjetivo("0");
                                        Fc = "0";
                                    }
                                    else
                                        itemAnadirEjer.setFcObjetivo(Fc);
                                    String nSerie = itemAnadirEjer.getNumeroSeries();
                                    if(nSerie==null){
                                        itemAnadirEjer.setNumeroSeries("0");
                                        nSerie = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroSeries(nSerie);
                                    String nReps = itemAnadirEjer.getNumeroRepeticiones();
                                    if(nReps==null){
                                        itemAnadirEjer.setNumeroRepeticiones("0");
                                        nReps = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroRepeticiones(nReps);
                                    String Peso = itemAnadirEjer.getPeso();
                                    if(Peso==null){
                                        itemAnadirEjer.setPeso("0");
                                        Peso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPeso(Peso);
                                    String PesoKg = itemAnadirEjer.getPesoKg();
                                    if(PesoKg==null){
                                        itemAnadirEjer.setPesoKg("0");
                                        PesoKg = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPesoKg(PesoKg);
                                    String ritmo = itemAnadirEjer.getRitmo();
                                    if(ritmo==null){
                                        itemAnadirEjer.setRitmo("0");
                                        ritmo = "0";
                                    }
                                    else
                                        itemAnadirEjer.setRitmo(ritmo);
                                    String circuito = itemAnadirEjer.getIsCircuito();
                                    if(circuito==null){
                                        itemAnadirEjer.setIsCircuito("0");
                                        circuito = "0";
                                    }
                                    else
                                        itemAnadirEjer.setIsCircuito(circuito);
                                    String obs = itemAnadirEjer.getObservaciones();
                                    if(obs==null){
                                        itemAnadirEjer.setObservaciones("0");
                                        obs = "0";
                                    }
                                    else
                                        itemAnadirEjer.setObservaciones(obs);
                                    String distancia = itemAnadirEjer.getDistancia();
                                    if(distancia==null){
                                        itemAnadirEjer.setDistancia("0");
                                        distancia = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDistancia(distancia);


                                    // Each copy gets a new id from Funciones.randomIdAsignada with
                                    // the bounds -100000 and -1, in place of the source's id. Ids
                                    // are drawn separately for each item, and nothing here
                                    // compares them with each other or with ids already in the
                                    // lists.
                                    String id = String.valueOf(Funciones.randomIdAsignada(-100000, -1));
                                    // These four values are taken as they are, with no "0"
                                    // default, so a null in the source reaches the constructors
                                    // below as null. Note the pairing: getEjercicio feeds
                                    // idEjercicio, while getIdEjercicio feeds idEjcrsParteEntreno.
                                    String Correcion = itemAnadirEjer.getIdTipoEntreno();
                                    String idEjercicio = itemAnadirEjer.getEjercicio();
                                    String tipoEjercicio = itemAnadirEjer.getIdEjecucionEjercicio();
                                    String idEjcrsParteEntreno = itemAnadirEjer.getIdEjercicio();
                                    // A null delete flag becomes "0"; a flag present in the source
                                    // is copied unchanged.
                                    String borrar = itemAnadirEjer.getBorrar();
                                    if(borrar==null){
                                        itemAnadirEjer.setBorrar("0");
                                        borrar = "0";
                                    }
                                    else
                                        itemAnadirEjer.setBorrar(borrar);

                                    // The training part always comes from the editor's
                                    // idParteEntreno, never from the source, so a copied day joins
                                    // the part currently being edited.
                                    int idParteEnt = idParteEntreno;
                                    itemAnadirEjer.setIdParteEntreno(String.valueOf(idParteEntreno));

                                    // When the source has no order, the item is numbered after the
                                    // current end of the receiving day. The size is read on every
                                    // pass and grows with each add further down. Dropping three
                                    // unordered items on a day that holds 4 gives orders "5", "6"
                                    // and "7". A source order is kept as is, so it can repeat an
                                    // order already used in the day.
                                    String ordenEjercicio = itemAnadirEjer.getOrden();
                                    if(ordenEjercicio==null){
                                        ordenEjercicio = String.valueOf(arrayEjerciciosDia1.size()+1);
                                        itemAnadirEjer.setOrden(ordenEjercicio);
                                    }
                                    else
                                        itemAnadirEjer.setOrden(ordenEjercicio);

                                    // Every copied item is flagged as modified with "1", whatever
                                    // the source said.
                                    String modificado = "1";
                                    itemAnadirEjer.setModificado(modificado);

                                    // Circuit laps are reset to "0" on every copy, even when the
                                    // source marks the exercise as part of a circuit.
                                    String vueltasCircuito = "0";
                                    itemAnadirEjer.setVueltasCircuito(vueltasCircuito);

                                    // Two separate objects with identical values are built, one
                                    // for the routine-wide list and one for the day list, so the
                                    // two lists never hold the same instance. The second argument
                                    // is the literal number of the receiving day. dia1 is not
                                    // passed here, so the day read from the source reaches neither
                                    // stored item.
                                    ArrayRutinaEjercicios itemAnadirEjer2 = new ArrayRutinaEjercicios(IMG, "1", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    // arrayEjerciciosRutina is static, so it is one list shared by
                                    // every instance of this activity. It must already exist
                                    // before a drop. If it is null, the first item throws here and
                                    // the catch ends the copy with nothing added to either list.
                                    arrayEjerciciosRutina.add(itemAnadirEjer2);

                                    ArrayRutinaEjercicios itemAnadirEjer3 = new ArrayRutinaEjercicios(IMG, "1", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    // Each item goes to the end of the day list, after what the
                                    // day already holds; existing items are not reordered.
                                    arrayEjerciciosDia1.add(itemAnadirEjer3);
                                    // The adapter is notified once per copied item, so the list
                                    // refreshes as each exercise is appended rather than once at
                                    // the end.
                                    adapterListEjerDia1.notifyDataSetChanged();

                                }
                            }
                            else if(v==contenedorCabeceraDia2)
                            {
                                for(int i=0; i<jsArrayEjerciciosCopiar.length(); i++)
                                {
                                    JSONObject jsObjEjercicioCopiar = (JSONObject) jsArrayEjerciciosCopiar.get(i);

                                    ArrayRutinaEjercicios itemAnadirEjer = new ArrayRutinaEjercicios(jsObjEjercicioCopiar, "EditorRutinas_CopiarDiaCompleto", EditorRutinasEntrenamiento.this, "ProcesarArrayEjerciciosDiaSelect");

                                    String IMG = itemAnadirEjer.getImg();
                                    String semana = itemAnadirEjer.getNumSem();
                                    if(semana==null){
                                        itemAnadirEjer.setNumSem(String.valueOf(positionSemSelect));
                                        semana = String.valueOf(positionSemSelect);
                                    }
                                    else
                                        itemAnadirEjer.setNumSem(semana);

                                    String dia1 = itemAnadirEjer.getNumDia();
                                    if(dia1==null){
                                        dia1 = "2";
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }
                                    else{
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }

                                    String duracion = itemAnadirEjer.getDuracion();
                                    if(duracion==null){
                                        itemAnadirEjer.setDuracion("0");
                                        duracion = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDuracion(duracion);
                                    String descanso = itemAnadirEjer.getDescanso();
                                    if(descanso==null){
                                        itemAnadirEjer.setDescanso("0");
                                        descanso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDescanso(descanso);
                                    String Fc = itemAnadirEjer.getFcObjetivo();
                                    if(Fc==null){
                                        itemAnadirEjer.setFcObjetivo("0");
                                        Fc = "0";
                                    }
                                    else
                                        itemAnadirEjer.setFcObjetivo(Fc);
                                    String nSerie = itemAnadirEjer.getNumeroSeries();
                                    if(nSerie==null){
                                        itemAnadirEjer.setNumeroSeries("0");
                                        nSerie = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroSeries(nSerie);
                                    String nReps = itemAnadirEjer.getNumeroRepeticiones();
                                    if(nReps==null){
                                        itemAnadirEjer.setNumeroRepeticiones("0");
                                        nReps = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroRepeticiones(nReps);
                                    String Peso = itemAnadirEjer.getPeso();
                                    if(Peso==null){
                                        itemAnadirEjer.setPeso("0");
                                        Peso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPeso(Peso);
                                    String PesoKg = itemAnadirEjer.getPesoKg();
                                    if(PesoKg==null){
                                        itemAnadirEjer.setPesoKg("0");
                                        PesoKg = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPesoKg(PesoKg);
                                    String ritmo = itemAnadirEjer.getRitmo();
                                    if(ritmo==null){
                                        itemAnadirEjer.setRitmo("0");
                                        ritmo = "0";
                                    }
                                    else
                                        itemAnadirEjer.setRitmo(ritmo);
                                    String circuito = itemAnadirEjer.getIsCircuito();
                                    if(circuito==null){
                                        itemAnadirEjer.setIsCircuito("0");
                                        circuito = "0";
                                    }
                                    else
                                        itemAnadirEjer.setIsCircuito(circuito);
                                    String obs = itemAnadirEjer.getObservaciones();
                                    if(obs==null){
                                        itemAnadirEjer.setObservaciones("0");
                                        obs = "0";
                                    }
                                    else
                                        itemAnadirEjer.setObservaciones(obs);
                                    String distancia = itemAnadirEjer.getDistancia();
                                    if(distancia==null){
                                        itemAnadirEjer.setDistancia("0");
                                        distancia = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDistancia(distancia);


                                    String id = String.valueOf(Funciones.randomIdAsignada(-100000, -1));
                                    String Correcion = itemAnadirEjer.getIdTipoEntreno();
                                    String idEjercicio = itemAnadirEjer.getEjercicio();
                                    String tipoEjercicio = itemAnadirEjer.getIdEjecucionEjercicio();
                                    String idEjcrsParteEntreno = itemAnadirEjer.getIdEjercicio();
                                    String borrar = itemAnadirEjer.getBorrar();
                                    if(borrar==null){
                                        itemAnadirEjer.setBorrar("0");
                                        borrar = "0";
                                    }
                                    else
                                        itemAnadirEjer.setBorrar(borrar);

                                    int idParteEnt = idParteEntreno;
                                    itemAnadirEjer.setIdParteEntreno(String.valueOf(idParteEntreno));

                                    String ordenEjercicio = itemAnadirEjer.getOrden();
                                    if(ordenEjercicio==null){
                                        // Numbered after the current end of day 2. The size grows
                                        // with each add below, so unordered items get consecutive
                                        // numbers.
                                        ordenEjercicio = String.valueOf(arrayEjerciciosDia2.size()+1);
                                        itemAnadirEjer.setOrden(ordenEjercicio);
                                    }
                                    else
                                        itemAnadirEjer.setOrden(ordenEjercicio);

                                    String modificado = "1";
                                    itemAnadirEjer.setModificado(modificado);

                                    String vueltasCircuito = "0";
                                    itemAnadirEjer.setVueltasCircuito(vueltasCircuito);

                                    ArrayRutinaEjercicios itemAnadirEjer2 = new ArrayRutinaEjercicios(IMG, "2", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosRutina.add(itemAnadirEjer2);

                                    ArrayRutinaEjercicios itemAnadirEjer3 = new ArrayRutinaEjercicios(IMG, "2", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosDia2.add(itemAnadirEjer3);
                                    adapterListEjerDia2.notifyDataSetChanged();

                                }
                            }
                            else if(v==contenedorCabeceraDia3)
                            {
                                for(int i=0; i<jsArrayEjerciciosCopiar.length(); i++)
                                {
                                    JSONObject jsObjEjercicioCopiar = (JSONObject) jsArrayEjerciciosCopiar.get(i);

                                    ArrayRutinaEjercicios itemAnadirEjer = new ArrayRutinaEjercicios(jsObjEjercicioCopiar, "EditorRutinas_CopiarDiaCompleto", EditorRutinasEntrenamiento.this, "ProcesarArrayEjerciciosDiaSelect");

                                    String IMG = itemAnadirEjer.getImg();
                                    String semana = itemAnadirEjer.getNumSem();
                                    if(semana==null){
                                        itemAnadirEjer.setNumSem(String.valueOf(positionSemSelect));
                                        semana = String.valueOf(positionSemSelect);
                                    }
                                    else
                                        itemAnadirEjer.setNumSem(semana);

                                    String dia1 = itemAnadirEjer.getNumDia();
                                    if(dia1==null){
                                        dia1 = "3";
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }
                                    else{
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }

                                    String duracion = itemAnadirEjer.getDuracion();
                                    if(duracion==null){
                                        itemAnadirEjer.setDuracion("0");
                                        duracion = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDuracion(duracion);
                                    String descanso = itemAnadirEjer.getDescanso();
                                    if(descanso==null){
                                        itemAnadirEjer.setDescanso("0");
                                        descanso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDescanso(descanso);
                                    String Fc = itemAnadirEjer.getFcObjetivo();
                                    if(Fc==null){
                                        itemAnadirEjer.setFcObjetivo("0");
                                        Fc = "0";
                                    }
                                    else
                                        itemAnadirEjer.setFcObjetivo(Fc);
                                    String nSerie = itemAnadirEjer.getNumeroSeries();
                                    if(nSerie==null){
                                        itemAnadirEjer.setNumeroSeries("0");
                                        nSerie = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroSeries(nSerie);
                                    String nReps = itemAnadirEjer.getNumeroRepeticiones();
                                    if(nReps==null){
                                        itemAnadirEjer.setNumeroRepeticiones("0");
                                        nReps = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroRepeticiones(nReps);
                                    String Peso = itemAnadirEjer.getPeso();
                                    if(Peso==null){
                                        itemAnadirEjer.setPeso("0");
                                        Peso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPeso(Peso);
                                    String PesoKg = itemAnadirEjer.getPesoKg();
                                    if(PesoKg==null){
                                        itemAnadirEjer.setPesoKg("0");
                                        PesoKg = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPesoKg(PesoKg);
                                    String ritmo = itemAnadirEjer.getRitmo();
                                    if(ritmo==null){
                                        itemAnadirEjer.setRitmo("0");
                                        ritmo = "0";
                                    }
                                    else
                                        itemAnadirEjer.setRitmo(ritmo);
                                    String circuito = itemAnadirEjer.getIsCircuito();
                                    if(circuito==null){
                                        itemAnadirEjer.setIsCircuito("0");
                                        circuito = "0";
                                    }
                                    else
                                        itemAnadirEjer.setIsCircuito(circuito);
                                    String obs = itemAnadirEjer.getObservaciones();
                                    if(obs==null){
                                        itemAnadirEjer.setObservaciones("0");
                                        obs = "0";
                                    }
                                    else
                                        itemAnadirEjer.setObservaciones(obs);
                                    String distancia = itemAnadirEjer.getDistancia();
                                    if(distancia==null){
                                        itemAnadirEjer.setDistancia("0");
                                        distancia = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDistancia(distancia);


                                    String id = String.valueOf(Funciones.randomIdAsignada(-100000, -1));
                                    String Correcion = itemAnadirEjer.getIdTipoEntreno();
                                    String idEjercicio = itemAnadirEjer.getEjercicio();
                                    String tipoEjercicio = itemAnadirEjer.getIdEjecucionEjercicio();
                                    String idEjcrsParteEntreno = itemAnadirEjer.getIdEjercicio();
                                    String borrar = itemAnadirEjer.getBorrar();
                                    if(borrar==null){
                                        itemAnadirEjer.setBorrar("0");
                                        borrar = "0";
                                    }
                                    else
                                        itemAnadirEjer.setBorrar(borrar);

                                    int idParteEnt = idParteEntreno;
                                    itemAnadirEjer.setIdParteEntreno(String.valueOf(idParteEntreno));

                                    String ordenEjercicio = itemAnadirEjer.getOrden();
                                    if(ordenEjercicio==null){
                                        // Numbered after the current end of day 3. The size grows
                                        // with each add below, so unordered items get consecutive
                                        // numbers.
                                        ordenEjercicio = String.valueOf(arrayEjerciciosDia3.size()+1);
                                        itemAnadirEjer.setOrden(ordenEjercicio);
                                    }
                                    else
                                        itemAnadirEjer.setOrden(ordenEjercicio);

                                    String modificado = "1";
                                    itemAnadirEjer.setModificado(modificado);

                                    String vueltasCircuito = "0";
                                    itemAnadirEjer.setVueltasCircuito(vueltasCircuito);

                                    ArrayRutinaEjercicios itemAnadirEjer2 = new ArrayRutinaEjercicios(IMG, "3", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosRutina.add(itemAnadirEjer2);

                                    ArrayRutinaEjercicios itemAnadirEjer3 = new ArrayRutinaEjercicios(IMG, "3", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosDia3.add(itemAnadirEjer3);
                                    adapterListEjerDia3.notifyDataSetChanged();

                                }
                            }
                            else if(v==contenedorCabeceraDia4)
                            {
                                for(int i=0; i<jsArrayEjerciciosCopiar.length(); i++)
                                {
                                    JSONObject jsObjEjercicioCopiar = (JSONObject) jsArrayEjerciciosCopiar.get(i);

                                    ArrayRutinaEjercicios itemAnadirEjer = new ArrayRutinaEjercicios(jsObjEjercicioCopiar, "EditorRutinas_CopiarDiaCompleto", EditorRutinasEntrenamiento.this, "ProcesarArrayEjerciciosDiaSelect");

                                    String IMG = itemAnadirEjer.getImg();
                                    String semana = itemAnadirEjer.getNumSem();
                                    if(semana==null){
                                        itemAnadirEjer.setNumSem(String.valueOf(positionSemSelect));
                                        semana = String.valueOf(positionSemSelect);
                                    }
                                    else
                                        itemAnadirEjer.setNumSem(semana);

                                    String dia1 = itemAnadirEjer.getNumDia();
                                    if(dia1==null){
                                        dia1 = "4";
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }
                                    else{
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }

                                    String duracion = itemAnadirEjer.getDuracion();
                                    if(duracion==null){
                                        itemAnadirEjer.setDuracion("0");
                                        duracion = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDuracion(duracion);
                                    String descanso = itemAnadirEjer.getDescanso();
                                    if(descanso==null){
                                        itemAnadirEjer.setDescanso("0");
                                        descanso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDescanso(descanso);
                                    String Fc = itemAnadirEjer.getFcObjetivo();
                                    if(Fc==null){
                                        itemAnadirEjer.setFcObjetivo("0");
                                        Fc = "0";
                                    }
                                    else
                                        itemAnadirEjer.setFcObjetivo(Fc);
                                    String nSerie = itemAnadirEjer.getNumeroSeries();
                                    if(nSerie==null){
                                        itemAnadirEjer.setNumeroSeries("0");
                                        nSerie = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroSeries(nSerie);
                                    String nReps = itemAnadirEjer.getNumeroRepeticiones();
                                    if(nReps==null){
                                        itemAnadirEjer.setNumeroRepeticiones("0");
                                        nReps = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroRepeticiones(nReps);
                                    String Peso = itemAnadirEjer.getPeso();
                                    if(Peso==null){
                                        itemAnadirEjer.setPeso("0");
                                        Peso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPeso(Peso);
                                    String PesoKg = itemAnadirEjer.getPesoKg();
                                    if(PesoKg==null){
                                        itemAnadirEjer.setPesoKg("0");
                                        PesoKg = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPesoKg(PesoKg);
                                    String ritmo = itemAnadirEjer.getRitmo();
                                    if(ritmo==null){
                                        itemAnadirEjer.setRitmo("0");
                                        ritmo = "0";
                                    }
                                    else
                                        itemAnadirEjer.setRitmo(ritmo);
                                    String circuito = itemAnadirEjer.getIsCircuito();
                                    if(circuito==null){
                                        itemAnadirEjer.setIsCircuito("0");
                                        circuito = "0";
                                    }
                                    else
                                        itemAnadirEjer.setIsCircuito(circuito);
                                    String obs = itemAnadirEjer.getObservaciones();
                                    if(obs==null){
                                        itemAnadirEjer.setObservaciones("0");
                                        obs = "0";
                                    }
                                    else
                                        itemAnadirEjer.setObservaciones(obs);
                                    String distancia = itemAnadirEjer.getDistancia();
                                    if(distancia==null){
                                        itemAnadirEjer.setDistancia("0");
                                        distancia = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDistancia(distancia);


                                    String id = String.valueOf(Funciones.randomIdAsignada(-100000, -1));
                                    String Correcion = itemAnadirEjer.getIdTipoEntreno();
                                    String idEjercicio = itemAnadirEjer.getEjercicio();
                                    String tipoEjercicio = itemAnadirEjer.getIdEjecucionEjercicio();
                                    String idEjcrsParteEntreno = itemAnadirEjer.getIdEjercicio();
                                    String borrar = itemAnadirEjer.getBorrar();
                                    if(borrar==null){
                                        itemAnadirEjer.setBorrar("0");
                                        borrar = "0";
                                    }
                                    else
                                        itemAnadirEjer.setBorrar(borrar);

                                    int idParteEnt = idParteEntreno;
                                    itemAnadirEjer.setIdParteEntreno(String.valueOf(idParteEntreno));

                                    String ordenEjercicio = itemAnadirEjer.getOrden();
                                    if(ordenEjercicio==null){
                                        // Numbered after the current end of day 4. The size grows
                                        // with each add below, so unordered items get consecutive
                                        // numbers.
                                        ordenEjercicio = String.valueOf(arrayEjerciciosDia4.size()+1);
                                        itemAnadirEjer.setOrden(ordenEjercicio);
                                    }
                                    else
                                        itemAnadirEjer.setOrden(ordenEjercicio);

                                    String modificado = "1";
                                    itemAnadirEjer.setModificado(modificado);

                                    String vueltasCircuito = "0";
                                    itemAnadirEjer.setVueltasCircuito(vueltasCircuito);

                                    ArrayRutinaEjercicios itemAnadirEjer2 = new ArrayRutinaEjercicios(IMG, "4", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosRutina.add(itemAnadirEjer2);

                                    ArrayRutinaEjercicios itemAnadirEjer3 = new ArrayRutinaEjercicios(IMG, "4", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosDia4.add(itemAnadirEjer3);
                                    adapterListEjerDia4.notifyDataSetChanged();

                                }
                            }
                            else if(v==contenedorCabeceraDia5)
                            {
                                for(int i=0; i<jsArrayEjerciciosCopiar.length(); i++)
                                {
                                    JSONObject jsObjEjercicioCopiar = (JSONObject) jsArrayEjerciciosCopiar.get(i);

                                    ArrayRutinaEjercicios itemAnadirEjer = new ArrayRutinaEjercicios(jsObjEjercicioCopiar, "EditorRutinas_CopiarDiaCompleto", EditorRutinasEntrenamiento.this, "ProcesarArrayEjerciciosDiaSelect");

                                    String IMG = itemAnadirEjer.getImg();
                                    String semana = itemAnadirEjer.getNumSem();
                                    if(semana==null){
                                        itemAnadirEjer.setNumSem(String.valueOf(positionSemSelect));
                                        semana = String.valueOf(positionSemSelect);
                                    }
                                    else
                                        itemAnadirEjer.setNumSem(semana);

                                    String dia1 = itemAnadirEjer.getNumDia();
                                    if(dia1==null){
                                        dia1 = "5";
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }
                                    else{
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }

                                    String duracion = itemAnadirEjer.getDuracion();
                                    if(duracion==null){
                                        itemAnadirEjer.setDuracion("0");
                                        duracion = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDuracion(duracion);
                                    String descanso = itemAnadirEjer.getDescanso();
                                    if(descanso==null){
                                        itemAnadirEjer.setDescanso("0");
                                        descanso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDescanso(descanso);
                                    String Fc = itemAnadirEjer.getFcObjetivo();
                                    if(Fc==null){
                                        itemAnadirEjer.setFcObjetivo("0");
                                        Fc = "0";
                                    }
                                    else
                                        itemAnadirEjer.setFcObjetivo(Fc);
                                    String nSerie = itemAnadirEjer.getNumeroSeries();
                                    if(nSerie==null){
                                        itemAnadirEjer.setNumeroSeries("0");
                                        nSerie = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroSeries(nSerie);
                                    String nReps = itemAnadirEjer.getNumeroRepeticiones();
                                    if(nReps==null){
                                        itemAnadirEjer.setNumeroRepeticiones("0");
                                        nReps = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroRepeticiones(nReps);
                                    String Peso = itemAnadirEjer.getPeso();
                                    if(Peso==null){
                                        itemAnadirEjer.setPeso("0");
                                        Peso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPeso(Peso);
                                    String PesoKg = itemAnadirEjer.getPesoKg();
                                    if(PesoKg==null){
                                        itemAnadirEjer.setPesoKg("0");
                                        PesoKg = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPesoKg(PesoKg);
                                    String ritmo = itemAnadirEjer.getRitmo();
                                    if(ritmo==null){
                                        itemAnadirEjer.setRitmo("0");
                                        ritmo = "0";
                                    }
                                    else
                                        itemAnadirEjer.setRitmo(ritmo);
                                    String circuito = itemAnadirEjer.getIsCircuito();
                                    if(circuito==null){
                                        itemAnadirEjer.setIsCircuito("0");
                                        circuito = "0";
                                    }
                                    else
                                        itemAnadirEjer.setIsCircuito(circuito);
                                    String obs = itemAnadirEjer.getObservaciones();
                                    if(obs==null){
                                        itemAnadirEjer.setObservaciones("0");
                                        obs = "0";
                                    }
                                    else
                                        itemAnadirEjer.setObservaciones(obs);
                                    String distancia = itemAnadirEjer.getDistancia();
                                    if(distancia==null){
                                        itemAnadirEjer.setDistancia("0");
                                        distancia = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDistancia(distancia);


                                    String id = String.valueOf(Funciones.randomIdAsignada(-100000, -1));
                                    String Correcion = itemAnadirEjer.getIdTipoEntreno();
                                    String idEjercicio = itemAnadirEjer.getEjercicio();
                                    String tipoEjercicio = itemAnadirEjer.getIdEjecucionEjercicio();
                                    String idEjcrsParteEntreno = itemAnadirEjer.getIdEjercicio();
                                    String borrar = itemAnadirEjer.getBorrar();
                                    if(borrar==null){
                                        itemAnadirEjer.setBorrar("0");
                                        borrar = "0";
                                    }
                                    else
                                        itemAnadirEjer.setBorrar(borrar);

                                    int idParteEnt = idParteEntreno;
                                    itemAnadirEjer.setIdParteEntreno(String.valueOf(idParteEntreno));

                                    String ordenEjercicio = itemAnadirEjer.getOrden();
                                    if(ordenEjercicio==null){
                                        // Numbered after the current end of day 5. The size grows
                                        // with each add below, so unordered items get consecutive
                                        // numbers.
                                        ordenEjercicio = String.valueOf(arrayEjerciciosDia5.size()+1);
                                        itemAnadirEjer.setOrden(ordenEjercicio);
                                    }
                                    else
                                        itemAnadirEjer.setOrden(ordenEjercicio);

                                    String modificado = "1";
                                    itemAnadirEjer.setModificado(modificado);

                                    String vueltasCircuito = "0";
                                    itemAnadirEjer.setVueltasCircuito(vueltasCircuito);

                                    ArrayRutinaEjercicios itemAnadirEjer2 = new ArrayRutinaEjercicios(IMG, "5", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosRutina.add(itemAnadirEjer2);

                                    ArrayRutinaEjercicios itemAnadirEjer3 = new ArrayRutinaEjercicios(IMG, "5", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosDia5.add(itemAnadirEjer3);
                                    adapterListEjerDia5.notifyDataSetChanged();

                                }
                            }
                            else if(v==contenedorCabeceraDia6)
                            {
                                for(int i=0; i<jsArrayEjerciciosCopiar.length(); i++)
                                {
                                    JSONObject jsObjEjercicioCopiar = (JSONObject) jsArrayEjerciciosCopiar.get(i);

                                    ArrayRutinaEjercicios itemAnadirEjer = new ArrayRutinaEjercicios(jsObjEjercicioCopiar, "EditorRutinas_CopiarDiaCompleto", EditorRutinasEntrenamiento.this, "ProcesarArrayEjerciciosDiaSelect");

                                    String IMG = itemAnadirEjer.getImg();
                                    String semana = itemAnadirEjer.getNumSem();
                                    if(semana==null){
                                        itemAnadirEjer.setNumSem(String.valueOf(positionSemSelect));
                                        semana = String.valueOf(positionSemSelect);
                                    }
                                    else
                                        itemAnadirEjer.setNumSem(semana);

                                    String dia1 = itemAnadirEjer.getNumDia();
                                    if(dia1==null){
                                        dia1 = "6";
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }
                                    else{
                                        itemAnadirEjer.setNumDia(dia1);
                                        itemAnadirEjer.setNumDia(dia1);
                                    }

                                    String duracion = itemAnadirEjer.getDuracion();
                                    if(duracion==null){
                                        itemAnadirEjer.setDuracion("0");
                                        duracion = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDuracion(duracion);
                                    String descanso = itemAnadirEjer.getDescanso();
                                    if(descanso==null){
                                        itemAnadirEjer.setDescanso("0");
                                        descanso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDescanso(descanso);
                                    String Fc = itemAnadirEjer.getFcObjetivo();
                                    if(Fc==null){
                                        itemAnadirEjer.setFcObjetivo("0");
                                        Fc = "0";
                                    }
                                    else
                                        itemAnadirEjer.setFcObjetivo(Fc);
                                    String nSerie = itemAnadirEjer.getNumeroSeries();
                                    if(nSerie==null){
                                        itemAnadirEjer.setNumeroSeries("0");
                                        nSerie = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroSeries(nSerie);
                                    String nReps = itemAnadirEjer.getNumeroRepeticiones();
                                    if(nReps==null){
                                        itemAnadirEjer.setNumeroRepeticiones("0");
                                        nReps = "0";
                                    }
                                    else
                                        itemAnadirEjer.setNumeroRepeticiones(nReps);
                                    String Peso = itemAnadirEjer.getPeso();
                                    if(Peso==null){
                                        itemAnadirEjer.setPeso("0");
                                        Peso = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPeso(Peso);
                                    String PesoKg = itemAnadirEjer.getPesoKg();
                                    if(PesoKg==null){
                                        itemAnadirEjer.setPesoKg("0");
                                        PesoKg = "0";
                                    }
                                    else
                                        itemAnadirEjer.setPesoKg(PesoKg);
                                    String ritmo = itemAnadirEjer.getRitmo();
                                    if(ritmo==null){
                                        itemAnadirEjer.setRitmo("0");
                                        ritmo = "0";
                                    }
                                    else
                                        itemAnadirEjer.setRitmo(ritmo);
                                    String circuito = itemAnadirEjer.getIsCircuito();
                                    if(circuito==null){
                                        itemAnadirEjer.setIsCircuito("0");
                                        circuito = "0";
                                    }
                                    else
                                        itemAnadirEjer.setIsCircuito(circuito);
                                    String obs = itemAnadirEjer.getObservaciones();
                                    if(obs==null){
                                        itemAnadirEjer.setObservaciones("0");
                                        obs = "0";
                                    }
                                    else
                                        itemAnadirEjer.setObservaciones(obs);
                                    String distancia = itemAnadirEjer.getDistancia();
                                    if(distancia==null){
                                        itemAnadirEjer.setDistancia("0");
                                        distancia = "0";
                                    }
                                    else
                                        itemAnadirEjer.setDistancia(distancia);


                                    String id = String.valueOf(Funciones.randomIdAsignada(-100000, -1));
                                    String Correcion = itemAnadirEjer.getIdTipoEntreno();
                                    String idEjercicio = itemAnadirEjer.getEjercicio();
                                    String tipoEjercicio = itemAnadirEjer.getIdEjecucionEjercicio();
                                    String idEjcrsParteEntreno = itemAnadirEjer.getIdEjercicio();
                                    String borrar = itemAnadirEjer.getBorrar();
                                    if(borrar==null){
                                        itemAnadirEjer.setBorrar("0");
                                        borrar = "0";
                                    }
                                    else
                                        itemAnadirEjer.setBorrar(borrar);

                                    int idParteEnt = idParteEntreno;
                                    itemAnadirEjer.setIdParteEntreno(String.valueOf(idParteEntreno));

                                    String ordenEjercicio = itemAnadirEjer.getOrden();
                                    if(ordenEjercicio==null){
                                        // Numbered after the current end of day 6. The size grows
                                        // with each add below, so unordered items get consecutive
                                        // numbers.
                                        ordenEjercicio = String.valueOf(arrayEjerciciosDia6.size()+1);
                                        itemAnadirEjer.setOrden(ordenEjercicio);
                                    }
                                    else
                                        itemAnadirEjer.setOrden(ordenEjercicio);

                                    String modificado = "1";
                                    itemAnadirEjer.setModificado(modificado);

                                    String vueltasCircuito = "0";
                                    itemAnadirEjer.setVueltasCircuito(vueltasCircuito);

                                    ArrayRutinaEjercicios itemAnadirEjer2 = new ArrayRutinaEjercicios(IMG, "6", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosRutina.add(itemAnadirEjer2);

                                    ArrayRutinaEjercicios itemAnadirEjer3 = new ArrayRutinaEjercicios(IMG, "6", semana, String.valueOf(semana), duracion, descanso, Fc, nSerie, nReps, Peso, PesoKg,
                                            ritmo, circuito, obs, distancia, id, Correcion, idEjercicio,
                                            tipoEjercicio, idEjcrsParteEntreno, String.valueOf(idParteEnt), borrar,
                                            ordenEjercicio, modificado, false, vueltasCircuito);

                                    arrayEjerciciosDia6.add(itemAnadirEjer3);
                                    adapterListEjerDia6.notifyDataSetChanged();

                                }
                            }
                            else
                            {
                                // Returning false from ACTION_DROP tells the framework the drop
                                // was not accepted. No list is touched in this case.
                                return false;
                            }
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
							// This return also runs after any exception in the try block. A failed
							// parse or a failure partway through the loop still reports the drop
							// as consumed. Items already appended to the lists before the failure
							// stay there; nothing is rolled back.
							return true;

						// No cleanup is needed when the drag ends, because nothing is changed on
						// entering or exiting a header.
						case DragEvent.ACTION_DRAG_ENDED:

						
							return true;
						default:
							// All six drag actions are handled above, so this runs only for an
							// action value outside them. It needs context to be set, and it shows
							// the could-not-copy message.
							Toast.makeText(context, getResources().getString(R.string.msg_imposible_copiar_ejercicio) , Toast.LENGTH_SHORT).show();
							return false;
					}
			}
		};
}
