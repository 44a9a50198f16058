package com.Zaltalin.TgTablet.LibToast;

import android.os.Parcelable;
import android.view.View;

/**
 * Toast con botón: solo la escucha de su pulsación, que envuelve OnClickWrapper.
 */
public class SuperToast {

	public interface OnClickListener {
		void onClick(View view, Parcelable token);
	}
}
