package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.commonsware.cwac.tlv.TouchListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor for a training routine with one column per day from 3 to 6. Each column pairs a one-row
 * header list with an exercise list, and exercise lists are moved between views by drag and drop.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {
    //List View
    private TouchListView list_cabecera_dia_3;
    private TouchListView list_cabecera_dia_4;
    private TouchListView list_cabecera_dia_5;
    private TouchListView list_cabecera_dia_6;
    private TouchListView list_ejercicios_dia_3;
    private TouchListView list_ejercicios_dia_4;
    private TouchListView list_ejercicios_dia_5;
    private TouchListView list_ejercicios_dia_6;
    //Adapter
    private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia3;
    private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia4;
    private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia5;
    private Adapter_CabeceraDias_EditorRutinas adapterCabeceraDia6;
    private AdapterListEjercicios adapterListEjerDia3;
    private AdapterListEjercicios adapterListEjerDia4;
    private AdapterListEjercicios adapterListEjerDia5;
    private AdapterListEjercicios adapterListEjerDia6;
    //Array List
    private ArrayList arrayCabeceraDia3;
    private ArrayList arrayCabeceraDia4;
    private ArrayList arrayCabeceraDia5;
    private ArrayList arrayCabeceraDia6;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;
    /**
     * These static lists are shared by every instance of this activity and outlive it.
     * procesarArrayFuerza only clears and refills listDatosFuerza, so it must already be non-null.
     */
    public static ArrayList listDatosFuerza;
    public static ArrayList valListSemana;


    // ----------> Variablers private <-----------
    private int idParteEntreno;// idParteEntreno a consultar


    // ----------> Clases internas <-----------
    //-------------------------- Clase para el Draw Shadow --------------------------
    private static class MyDragShadowBuilder extends View.DragShadowBuilder {
        /**
         * This is static, so every new builder replaces the drawable used by all builders. The
         * last shadow built is the one drawn.
         */
        private static Drawable shadow;  // <--- Definiremos la imagen del Draw Shadow

        public MyDragShadowBuilder(View v) {
            super(v);
            shadow = new ColorDrawable(Color.LTGRAY);  // <--- ColorDrawable color gris claro
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // The shadow takes the exact size of the dragged view. For example, a 200x80 row gives
            // a 200x80 shadow.
            int width = getView().getWidth();   // <--- Se asigna el tamaño de la vista al Draw Shadow
            int height = getView().getHeight();  // creando una vista con el mismo tamaño asignada al Draw Shadow

            shadow.setBounds(0, 0, width, height);
            size.set(width, height);
            // The touch point is the centre, so the shadow stays centred under the finger. Integer
            // division rounds down, so a 201x81 view gives (100, 40).
            touch.set(width / 2, height / 2);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            // Only a flat light grey rectangle is drawn, not the view's contents.
            shadow.draw(canvas);  // <--- Se dibuja el rectangulo del color seleccionado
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
}
