package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorRutinasEntrenamiento extends FragmentActivity  {

    /**
     * The six header views that accept a whole-day drop. The drop listener tells the target day
     * apart by comparing the view it receives against these fields.
     */
    private LinearLayout contenedorCabeceraDia1;
    private LinearLayout contenedorCabeceraDia2;
    private LinearLayout contenedorCabeceraDia3;
    private LinearLayout contenedorCabeceraDia4;
    private LinearLayout contenedorCabeceraDia5;
    private LinearLayout contenedorCabeceraDia6;

    private AdapterListEjercicios adapterListEjerDia1;

    private AdapterListEjercicios adapterListEjerDia2;

    private AdapterListEjercicios adapterListEjerDia3;

    private AdapterListEjercicios adapterListEjerDia4;

    private AdapterListEjercicios adapterListEjerDia5;

    private AdapterListEjercicios adapterListEjerDia6;

    /**
     * Exercises shown for each day, each backing the adapter of the same number. A list must exist
     * before a drop on its header, since copies are appended to it.
     */
    public ArrayList arrayEjerciciosDia1;
    public ArrayList arrayEjerciciosDia2;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;
    /**
     * Static, so one list serves all instances. Every exercise copied into any day is also
     * appended here, as a separate object from the one in the day list.
     */
    public static ArrayList arrayEjerciciosRutina;

    /**
     * Week given to copied exercises whose source has no week.
     */
    private int positionSemSelect;
    /**
     * Part id stamped on every copied exercise, replacing whatever the source held.
     */
    private int idParteEntreno;

    /**
     * Used by the toast in the drag listener's default case, so it must be set before that case
     * can run.
     */
    private Context context;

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

	/**
	 * Draws the drag shadow as a plain light gray rectangle the size of the dragged view, held by
	 * the finger at its centre.
	 */
	private static class MyDragShadowBuilder extends View.DragShadowBuilder {

		/**
		 * Static, so every builder shares one drawable. Building a new one replaces it for any
		 * other builder still in use.
		 */
		private static Drawable shadow;

		public MyDragShadowBuilder(View v) {

			// The superclass keeps the view so that getView() can return it when the metrics are
			// requested.
			super(v);

			// A new drawable is created on every construction and overwrites the shared one.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics (Point size, Point touch){
			int width;
			int height;

			// Sizes are read from the view when the shadow is requested, so a view that has not
			// been laid out yet gives 0 by 0.
			width = getView().getWidth();

			height = getView().getHeight();

			// A Drawable paints only inside its bounds, which start empty. Without this call the
			// shadow would draw nothing.
			shadow.setBounds(0, 0, width, height);

			size.set(width, height);

			// Integer halves put the touch point at the centre: a 201 by 80 view gives (100, 40).
			touch.set(width / 2, height / 2);
		}

		@Override
		public void onDrawShadow(Canvas canvas) {
			// Only the gray rectangle is drawn, so the dragged view's own content does not appear
			// in the shadow.
			shadow.draw(canvas);
		}
	}
}
