package com.quickblox.core.request;

/** Sustituto del SDK del chat: página (desde 1) y tamaño de página de una consulta de usuarios. */
public class QBPagedRequestBuilder {

	private int page = 1;
	private int perPage = 10;

	public void setPage(int page) {
		this.page = page;
	}

	public void setPerPage(int perPage) {
		this.perPage = perPage;
	}

	public int getPage() {
		return page;
	}

	public int getPerPage() {
		return perPage;
	}
}
