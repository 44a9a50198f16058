package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import com.Zaltalin.TgTablet.R;
import com.commonsware.cwac.tlv.TouchListView;
import java.util.ArrayList;

/**
 * This activity edits a training routine split into six days, each with its own TouchListView,
 * exercise list and adapter. It also lets the user pick the phase shown, and the shown code
 * handles the principal and calma phases.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {

    private RelativeLayout contenedor_principal, contenedor_calma, contenedor_calentamiento;
    private RelativeLayout contenedor_vueltas_circuito_dia1, contenedor_vueltas_circuito_dia2, contenedor_vueltas_circuito_dia3, contenedor_vueltas_circuito_dia4, contenedor_vueltas_circuito_dia5, contenedor_vueltas_circuito_dia6;

    private TouchListView list_ejercicios_dia_1, list_ejercicios_dia_2, list_ejercicios_dia_3, list_ejercicios_dia_4, list_ejercicios_dia_5, list_ejercicios_dia_6;

    /**
     * These are the day numbers 1 to 6 passed to the matching cargarDiaN call. Each one must match
     * the list and adapter of the same day.
     */
    private int numDia1 = 1;
    private int numDia2 = 2;
    private int numDia3 = 3;
    private int numDia4 = 4;
    private int numDia5 = 5;
    private int numDia6 = 6;

    // Definicion de objetos 'ArrayList'.//
    public ArrayList arrayEjerciciosDia1, arrayEjerciciosDia2, arrayEjerciciosDia3, arrayEjerciciosDia4, arrayEjerciciosDia5, arrayEjerciciosDia6;
    /**
     * This list is static, so every instance of this activity shares it. Whatever state it is left
     * in decides which branch the phase loaders take the next time.
     */
    public static ArrayList arrayEjerciciosRutina;

    // Definicion de objetos 'ArrayAdapter'//
    private AdapterListEjercicios adapterListEjerDia1, adapterListEjerDia2, adapterListEjerDia3, adapterListEjerDia4, adapterListEjerDia5, adapterListEjerDia6;

    private int idParteEntreno;

    /**
     * This value is passed unchanged as the first argument of every cargarDiaN call in both
     * phases.
     */
    private int positionSemSelect;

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

}
