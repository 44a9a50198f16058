package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import java.util.ArrayList;

/**
 * Editor for a training routine laid out over six days. Dropping an exercise on a day copies it
 * into that day's list and into the routine-wide arrayEjerciciosRutina.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {
    /**
     * Copied as text into every dropped exercise. The drop code can only reach it through the
     * outer-class reference because a local of the same name hides it.
     */
    private int idParteEntreno;

    /**
     * Static, so it is shared by every instance of this activity rather than owned by one. Each
     * drop appends here in addition to the day list. Elements added by the drop code are
     * ArrayRutinaEjercicios, although the list is a raw type.
     */
    public static ArrayList arrayEjerciciosRutina;
    /**
     * There is one list per day, 1 to 6. Each drop appends to exactly one of them, and that list's
     * size gives the default orden. Each list must exist before the first drop, because add and
     * size are called on it directly.
     */
    public ArrayList arrayEjerciciosDia1;
    public ArrayList arrayEjerciciosDia2;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;

    /**
     * Week given to a dropped exercise that has no week of its own. It is read at drop time, so
     * changing it later does not change exercises that were already dropped.
     */
    private int positionSemSelect;
    /**
     * Used for the Toast that the drag listener shows for actions it does not handle. It must be
     * set before such an action can arrive.
     */
    private Context context;


    // OBJETOS DE LISTVIEW
    private AdapterListEjercicios adapterListEjerDia1;
    /**
     * Each adapter serves the day list with the same number. After a drop only the adapter of that
     * day is notified, because the general list is not tied to any adapter in this class.
     */
    private AdapterListEjercicios adapterListEjerDia2;
    private AdapterListEjercicios adapterListEjerDia3;
    private AdapterListEjercicios adapterListEjerDia4;
    private AdapterListEjercicios adapterListEjerDia5;
    private AdapterListEjercicios adapterListEjerDia6;

    // OBJETO CONTENEDOR LINEARLAYOUT
    private LinearLayout contenedor_list_dia_6;
    /**
     * The drop listener tells the days apart by comparing the target view with these fields by
     * identity. The listener therefore has to be registered on these exact objects, and any other
     * view gets false on drop.
     */
    private LinearLayout contenedor_list_dia_5;
    private LinearLayout contenedor_list_dia_4;
    private LinearLayout contenedor_list_dia_3;
    private LinearLayout contenedor_list_dia_2;
    private LinearLayout contenedor_list_dia_1;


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
}
