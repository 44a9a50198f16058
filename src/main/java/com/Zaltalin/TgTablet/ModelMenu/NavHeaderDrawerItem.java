/*
 * Holds what the menu header shows: a title, a subtitle, a Bitmap photo and a separate int value
 * named foto.
 */
package com.Zaltalin.TgTablet.ModelMenu;

import android.graphics.Bitmap;

/**
 * Modelo para el header del menu.
 *
 */
public class NavHeaderDrawerItem {

	private String title_header, subtitle_header;
	/**
	 * Read through getNoFoto and written through setNoFoto. It stays 0 when the three-argument
	 * constructor is used.
	 */
	private int foto;
	private Bitmap bmp;

	// Constructor completo con foto en Bitmap
	public NavHeaderDrawerItem(String title_header, String subtitle_header, Bitmap bmp) {
		this.title_header= title_header;
		this.subtitle_header= subtitle_header;
		this.bmp= bmp;
	}

	// Constructor completo con foto por defecto
	public NavHeaderDrawerItem(String title_header, String subtitle_header, Bitmap bmp, int foto) {
		this.title_header= title_header;
		this.subtitle_header= subtitle_header;
		this.bmp= bmp;
		this.foto= foto;
	}

	// Constructor vacio
	public NavHeaderDrawerItem() {
		/*NO-OP*/
	}

	// GETs
	public String getTitleHeader() {
		return title_header;
	}
	public String getSubtitleHeader() {
		return subtitle_header;
	}
	public int getNoFoto() {
		return foto;
	}

	// SETs
	public void setTitleHeader(String title) {
		title_header= title;
	}
	public void setSubtitleHeader(String subtitle) {
		subtitle_header= subtitle;
	}
	public void setNoFoto(int nofoto) {
		foto= nofoto;
	}
	/**
	 * getFoto and setFoto work on the Bitmap, not on the int field named foto.
	 */
	public Bitmap getFoto() {
		return bmp;
	}
	public void setFoto(Bitmap bmp) {
		this.bmp= bmp;
	}

}
