/*
 * Declares one boolean query, isSecction, for implementing item types.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

public interface Item_Ejercicios {

	public boolean isSecction();
}
