package org.webrtc;

import java.util.LinkedList;

/** Sustituto de WebRTC: un flujo de medios con sus pistas de vídeo y de audio. */
public class MediaStream {

	public final LinkedList<VideoTrack> videoTracks = new LinkedList<VideoTrack>();

	public final LinkedList<AudioTrack> audioTracks = new LinkedList<AudioTrack>();
}
