/*
 * All adapter views are created at once, and a drag only shifts them, with no fling. The library
 * adds only the visible views, recycles them and flings with a Scroller.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Sustituto de HorizontalListView (no lo sirve ningún registro): una lista que pone en fila las
 * vistas de su adaptador, se desplaza en horizontal arrastrando y avisa de los toques y pulsaciones
 * largas sobre sus elementos.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adaptador;
	private int desplazamiento;
	private final GestureDetector gestos;

	private final DataSetObserver observador = new DataSetObserver() {
		@Override
		public void onChanged() {
			reconstruir();
		}

		@Override
		public void onInvalidated() {
			reconstruir();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestos = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				desplazarA(desplazamiento + (int) dx);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int i = indiceEn(e.getX());
				if (i >= 0) {
					performItemClick(getChildAt(i), i, adaptador.getItemId(i));
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				int i = indiceEn(e.getX());
				if (i >= 0 && getOnItemLongClickListener() != null) {
					getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(i), i, adaptador.getItemId(i));
				}
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adaptador;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adaptador != null) {
			adaptador.unregisterDataSetObserver(observador);
		}
		adaptador = adapter;
		if (adaptador != null) {
			adaptador.registerDataSetObserver(observador);
		}
		desplazamiento = 0;
		reconstruir();
	}

	private void reconstruir() {
		removeAllViewsInLayout();
		for (int i = 0; adaptador != null && i < adaptador.getCount(); i++) {
			View v = adaptador.getView(i, null, this);
			LayoutParams lp = v.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(v, -1, lp, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int alto = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int altoHijo = v.getLayoutParams().height >= 0 ? MeasureSpec.makeMeasureSpec(v.getLayoutParams().height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
			int anchoHijo = v.getLayoutParams().width >= 0 ? MeasureSpec.makeMeasureSpec(v.getLayoutParams().width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			v.measure(anchoHijo, altoHijo);
			alto = Math.max(alto, v.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(alto, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = -desplazamiento;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.layout(x, 0, x + v.getMeasuredWidth(), v.getMeasuredHeight());
			x += v.getMeasuredWidth();
		}
	}

	private void desplazarA(int nuevo) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		desplazamiento = Math.max(0, Math.min(nuevo, Math.max(0, total - getWidth())));
		requestLayout();
	}

	private int indiceEn(float x) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (x >= v.getLeft() && x < v.getRight()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean hijo = super.dispatchTouchEvent(ev);
		return gestos.onTouchEvent(ev) || hijo;
	}
}
