package com.quickblox.core;

import android.os.Bundle;

import java.util.List;

/** Sustituto del SDK del chat: QBEntityCallback que no hace nada; se sobrescribe lo que interese. */
public class QBEntityCallbackImpl<T> implements QBEntityCallback<T> {

	@Override
	public void onSuccess(T result, Bundle params) {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(List<String> errors) {
	}
}
