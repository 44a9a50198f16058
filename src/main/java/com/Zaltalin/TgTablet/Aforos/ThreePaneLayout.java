package com.Zaltalin.TgTablet.Aforos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Contenedor de tres columnas, una al lado de otra (por ejemplo horas, salas y edición): los tres
 * hijos del XML se colocan en horizontal con el ancho o el peso que les da su layout.
 */
public class ThreePaneLayout extends LinearLayout {

    public ThreePaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
