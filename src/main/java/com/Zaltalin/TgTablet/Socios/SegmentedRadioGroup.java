package com.Zaltalin.TgTablet.Socios;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Grupo de pestañas (alta, baja, potenciales) de la pantalla de socios: un RadioGroup cuyos botones
 * se dibujan como segmentos (el fondo de cada RadioButton lo da el layout).
 */
public class SegmentedRadioGroup extends RadioGroup {

	public SegmentedRadioGroup(Context context) {
		super(context);
	}

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
