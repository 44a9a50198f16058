package org.webrtc;

/** Sustituto de WebRTC: un candidato ICE (línea de medios y su SDP). */
public class IceCandidate {

	public final String sdpMid;
	public final int sdpMLineIndex;
	public final String sdp;

	public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
		this.sdpMid = sdpMid;
		this.sdpMLineIndex = sdpMLineIndex;
		this.sdp = sdp;
	}
}
