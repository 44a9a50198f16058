package com.quickblox.core;

import android.os.Bundle;

import java.util.List;

/**
 * Sustituto del SDK del chat (no lo sirve ningún registro): respuesta de una operación del chat,
 * que llega en el hilo principal. onSuccess() si no devuelve nada; onSuccess(resultado, datos) si
 * devuelve algo; onError(errores) si falla.
 */
public interface QBEntityCallback<T> {

	void onSuccess(T result, Bundle params);

	void onSuccess();

	void onError(List<String> errors);
}
