package com.Zaltalin.TgTablet.Funciones;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * Selector de fecha de los diálogos de la app.
 */
public class CustomDatePicker extends DatePicker {

	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
