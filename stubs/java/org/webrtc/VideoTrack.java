package org.webrtc;

/** Sustituto de WebRTC: una pista de vídeo (sin medios que liberar). */
public class VideoTrack {

	public void dispose() {
	}
}
