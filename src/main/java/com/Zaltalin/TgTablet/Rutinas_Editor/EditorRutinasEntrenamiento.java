package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.PrevisualizaconEntrenoSocio;
import com.commonsware.cwac.tlv.TouchListView;
import com.devsmart.android.ui.HorizontalListView;
import java.util.ArrayList;

import org.json.JSONArray;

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
	public static ArrayList arrayEjerciciosRutina;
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
	public static ArrayList valListSemana;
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
					ArrayRutinaEjercicios itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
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
}
