package com.commonsware.cwac.tlv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.Zaltalin.TgTablet.R;

/**
 * Sustituto de TouchListView (CWAC; ningún registro lo sirve): una ListView cuyas filas se
 * reordenan arrastrándolas por su asa, la vista de cada fila cuyo id da el atributo grabber
 * (R.styleable.TouchListView, como los recursos de la librería unidos a los de la app). La fila
 * sigue al dedo y, al soltarla, el DropListener recibe su posición y la de la fila sobre la que
 * se suelta. Sin asa o sin DropListener se porta como una ListView.
 */
public class TouchListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	private final int asa;
	private int desde = INVALID_POSITION;
	private View filaArrastrada;
	private float yInicial;

	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TouchListView);
		asa = a.getResourceId(R.styleable.TouchListView_grabber, View.NO_ID);
		a.recycle();
	}

	public void setDropListener(DropListener l) {
		dropListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dropListener != null && asa != View.NO_ID) {
			int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (pos != INVALID_POSITION) {
				View fila = getChildAt(pos - getFirstVisiblePosition());
				View agarre = fila.findViewById(asa);
				if (agarre != null && agarre.isShown()) {
					Rect r = new Rect();
					agarre.getDrawingRect(r);
					offsetDescendantRectToMyCoords(agarre, r);
					if (r.contains((int) ev.getX(), (int) ev.getY())) {
						desde = pos;
						filaArrastrada = fila;
						yInicial = ev.getY();
						return true;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (desde == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				filaArrastrada.setTranslationY(ev.getY() - yInicial);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				filaArrastrada.setTranslationY(0);
				int origen = desde;
				int destino = posicionEn(ev.getY());
				desde = INVALID_POSITION;
				filaArrastrada = null;
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && destino != origen) {
					dropListener.drop(origen, destino);
				}
				break;
			default:
				break;
		}
		return true;
	}

	/** La fila bajo esa altura según su sitio en la lista (no el que tiene mientras se arrastra). */
	private int posicionEn(float y) {
		for (int i = 0; i < getChildCount(); i++) {
			if (y < getChildAt(i).getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getFirstVisiblePosition() + getChildCount() - 1;
	}
}
