package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** Sustituto de SwipeMenuListView: los elementos del menú de una fila, en orden. */
public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
