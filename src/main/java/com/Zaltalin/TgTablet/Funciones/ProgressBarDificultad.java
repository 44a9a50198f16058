package com.Zaltalin.TgTablet.Funciones;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Barra horizontal de dificultad en cuatro pasos (setProgress de 0 a 4).
 */
public class ProgressBarDificultad extends ProgressBar {

	public ProgressBarDificultad(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setMax(4);
	}
}
