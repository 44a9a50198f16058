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
import android.widget.AdapterView;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import java.util.ArrayList;

public class EditorRutinasEntrenamiento extends FragmentActivity {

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
                // The clip label comes from the row view's tag. If the tag is not a CharSequence,
                // the cast throws and the drag is skipped.
                ClipData dragData = new ClipData((CharSequence) v.getTag(), itemArray, item);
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

    private ModalCargandoGenerico mcg = new ModalCargandoGenerico();
    private String tareaDatosSpinnerFiltroEjercicioss = "tareaDatosSpinnerFiltroEjercicioss";
    private boolean loginStatus = false;
    /**
     * Each day's exercises are held in a raw list. Both listeners cast the elements to
     * ArrayRutinaEjercicios, so other element types would make the casts fail.
     */
    public ArrayList arrayEjerciciosDia1;
    public ArrayList arrayEjerciciosDia2;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;
    /**
     * These are scratch lists for header drags of selected exercises. Each one is rebuilt from its
     * day's list on every such drag.
     */
    private ArrayList arrayEjerCheckCopiarDia1;
    private ArrayList arrayEjerCheckCopiarDia2;
    private ArrayList arrayEjerCheckCopiarDia3;
    private ArrayList arrayEjerCheckCopiarDia4;
    private ArrayList arrayEjerCheckCopiarDia5;
    private ArrayList arrayEjerCheckCopiarDia6;
    /**
     * In each day's header list, element 0 is read as an InfoCabeceraDia. Its clicked state
     * decides between a whole-day drag and a selected-only drag.
     */
    private ArrayList arrayCabeceraDia1;
    private ArrayList arrayCabeceraDia2;
    private ArrayList arrayCabeceraDia3;
    private ArrayList arrayCabeceraDia4;
    private ArrayList arrayCabeceraDia5;
    private ArrayList arrayCabeceraDia6;
    private String tareaGuardarRutinaSocioo = "tareaGuardarRutinaSocioo";
    private String tareaGuardarRutinaPlantillaa = "tareaGuardarRutinaPlantillaa";
}
