package org.webrtc;

/** Sustituto de WebRTC: un canal de datos con su etiqueta. */
public class DataChannel {

	private final String label;

	public DataChannel(String label) {
		this.label = label;
	}

	public String label() {
		return label;
	}
}
