package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Sustituto de la vista CircularImageView (ningún registro sirve la versión que usa la app): una
 * ImageView que dibuja su imagen recortada en un círculo.
 */
public class CircularImageView extends ImageView {

	private final Path circulo = new Path();

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circulo.reset();
		circulo.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circulo);
		super.onDraw(canvas);
		canvas.restore();
	}
}
