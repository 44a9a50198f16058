package com.baoyz.swipemenulistview;

/** Sustituto de SwipeMenuListView: llena el menú de cada fila. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
