package org.webrtc;

/**
 * Sustituto de WebRTC (no lo sirve ningún registro; los medios y la red no se rehacen): avisos del
 * resultado de crear o fijar una descripción de sesión.
 */
public interface SdpObserver {
	void onCreateSuccess(SessionDescription sdp);

	void onSetSuccess();

	void onCreateFailure(String error);

	void onSetFailure(String error);
}
