package com.quickblox.videochat.webrtc;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Sustituto del SDK de videochat (no lo sirve ningún registro; los medios y la red no se rehacen):
 * una videollamada que guarda los candidatos ICE y el flujo remoto que recibe, en el hilo principal.
 */
public class QBVideoChat {

	private final List<IceCandidate> candidates = new ArrayList<IceCandidate>();
	private MediaStream remoteStream;

	public void runOnUiThread(Runnable accion) {
		new Handler(Looper.getMainLooper()).post(accion);
	}

	public void addNewCandidate(IceCandidate candidate) {
		candidates.add(candidate);
	}

	public void setRemoteStream(MediaStream stream) {
		remoteStream = stream;
	}
}
