package com.quickblox.core.request;

/** Sustituto del SDK del chat: cuántos elementos pedir como mucho en una consulta. */
public class QBRequestGetBuilder {

	private int pagesLimit = 100;

	public void setPagesLimit(int pagesLimit) {
		this.pagesLimit = pagesLimit;
	}

	public int getPagesLimit() {
		return pagesLimit;
	}
}
