package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.commonsware.cwac.tlv.TouchListView;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor for a training routine organised by week, day and training part. Each of the six days has
 * its own exercise list, backing ArrayList and adapter, filled from the shared
 * arrayEjerciciosRutina.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {

    private RelativeLayout contenedor_calentamiento, contenedor_principal, contenedor_calma;

    private RelativeLayout contenedor_vueltas_circuito_dia1, contenedor_vueltas_circuito_dia2,
            contenedor_vueltas_circuito_dia3, contenedor_vueltas_circuito_dia4, contenedor_vueltas_circuito_dia5,
            contenedor_vueltas_circuito_dia6;

    private TouchListView list_cabecera_dia_1, list_cabecera_dia_2, list_ejercicios_dia_1, list_ejercicios_dia_2,
            list_ejercicios_dia_3, list_ejercicios_dia_4, list_ejercicios_dia_5, list_ejercicios_dia_6;

    private ArrayList arrayCabeceraDia1, arrayCabeceraDia2;

    /**
     * Each day list is the same object across loads: its cargarDia method clears and refills it,
     * and a new adapter is wrapped around it.
     */
    public ArrayList arrayEjerciciosDia1, arrayEjerciciosDia2, arrayEjerciciosDia3, arrayEjerciciosDia4,
            arrayEjerciciosDia5, arrayEjerciciosDia6;

    /**
     * Shared by every instance and filled only by procesarEjerciciosRutina. The day loaders read
     * it and write defaults and day numbers back into its items, so those changes stay visible to
     * later loads.
     */
    public static ArrayList arrayEjerciciosRutina;

    private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia1, adapterCabeceraDia2;
    private AdapterListEjercicios adapterListEjerDia1, adapterListEjerDia2, adapterListEjerDia3, adapterListEjerDia4,
            adapterListEjerDia5, adapterListEjerDia6;

    /**
     * numDia1 to numDia6 hold the fixed day numbers 1 to 6 passed as nDia. idParteEntreno and
     * positionSemSelect hold the selected part and week, and both are matched against each item's
     * stored values.
     */
    private int idParteEntreno, positionSemSelect, numDia1=1, numDia2=2, numDia3=3, numDia4=4, numDia5=5, numDia6=6;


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

}
