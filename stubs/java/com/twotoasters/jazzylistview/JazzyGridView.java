package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Sustituto de JazzyGridView (no lo sirve ningún registro): la rejilla de la plataforma, sin los
 * efectos de animación al desplazar.
 */
public class JazzyGridView extends GridView {

	public JazzyGridView(Context context) {
		super(context);
	}

	public JazzyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
