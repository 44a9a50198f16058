package com.Zaltalin.TgTablet.Aforos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Contenedor de tres paneles en fila (listas a la izquierda y en medio, detalle a la derecha).
 */
public class ThreePaneLayout extends LinearLayout {

    public ThreePaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
