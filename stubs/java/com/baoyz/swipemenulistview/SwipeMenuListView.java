/*
 * Unlike the library, which slides the menu with an animation as the finger moves, this version
 * acts only when the finger lifts after moving more than three touch slops. The menu then appears
 * or disappears at once, because the code just switches the visibility of the row wrapper's second
 * child.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sustituto de SwipeMenuListView (no lo sirve ningún registro): una ListView en la que deslizar una
 * fila hacia la izquierda abre, a su derecha, el menú que llena el SwipeMenuCreator (deslizarla a la
 * derecha lo cierra). Pulsar un elemento llama a OnMenuItemClickListener con la fila, el menú y el
 * índice del elemento; si devuelve false, el menú se cierra.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnSwipeListener onSwipeListener;
	private float xInicio;
	private int filaTocada = INVALID_POSITION;
	private int filaAbierta = INVALID_POSITION;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		filaAbierta = INVALID_POSITION;
		super.setAdapter(adapter == null ? null : new FilasConMenu(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float recorrido = xInicio - ev.getX();
		int umbral = 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			xInicio = ev.getX();
			filaTocada = pointToPosition((int) ev.getX(), (int) ev.getY());
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && filaTocada != INVALID_POSITION && Math.abs(recorrido) > umbral) {
			cerrarMenu();
			if (recorrido > 0 && menuCreator != null) {
				if (onSwipeListener != null) {
					onSwipeListener.onSwipeStart(filaTocada);
				}
				filaAbierta = filaTocada;
				mostrarMenu(filaAbierta, true);
				if (onSwipeListener != null) {
					onSwipeListener.onSwipeEnd(filaTocada);
				}
			}
			MotionEvent cancelar = MotionEvent.obtain(ev);
			cancelar.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancelar);
			cancelar.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void cerrarMenu() {
		mostrarMenu(filaAbierta, false);
		filaAbierta = INVALID_POSITION;
	}

	// El menú es la segunda vista de la fila.
	private void mostrarMenu(int posicion, boolean visible) {
		View fila = getChildAt(posicion - getFirstVisiblePosition());
		if (fila instanceof ViewGroup && ((ViewGroup) fila).getChildCount() > 1) {
			((ViewGroup) fila).getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
		}
	}

	// Las filas del adaptador de la app, cada una con su menú (oculto salvo en la fila abierta).
	private class FilasConMenu extends BaseAdapter {

		private final ListAdapter adapter;

		FilasConMenu(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout fila = new LinearLayout(getContext());
			// The app's adapter always gets a null convertView, so each row is built anew, whereas
			// the library passes back the content view of a recycled row.
			fila.addView(adapter.getView(position, null, fila), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			LinearLayout vistaMenu = new LinearLayout(getContext());
			vistaMenu.setVisibility(position == filaAbierta ? VISIBLE : GONE);
			final SwipeMenu menu = new SwipeMenu();
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			for (int i = 0; i < menu.items.size(); i++) {
				final int indice = i;
				SwipeMenuItem item = menu.items.get(i);
				ImageView boton = new ImageView(getContext());
				boton.setImageResource(item.icon);
				boton.setBackground(item.background);
				boton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, indice)) {
							cerrarMenu();
						}
					}
				});
				vistaMenu.addView(boton, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			fila.addView(vistaMenu, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			return fila;
		}
	}
}
