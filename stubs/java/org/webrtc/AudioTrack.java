package org.webrtc;

/** Sustituto de WebRTC: una pista de audio (sin medios que liberar). */
public class AudioTrack {

	public void dispose() {
	}
}
