package org.webrtc;

import java.util.LinkedList;

/** Sustituto de WebRTC: un flujo de medios con sus pistas de vídeo. */
public class MediaStream {

	public final LinkedList<VideoTrack> videoTracks = new LinkedList<VideoTrack>();
}
