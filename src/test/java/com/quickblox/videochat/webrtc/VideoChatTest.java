/*
 * Robolectric tests for the video-call helpers: FileLogger writing lines to a FileCache file,
 * VideoChatObserver handing WebRTC callbacks to a QBVideoChat on the main looper, and
 * PeerOpponentObserver rewriting an SDP offer and reporting success and failure to its
 * SessionStatusHandler.
 */
package com.quickblox.videochat.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quickblox.videochat.webrtc.caching.FileCache;
import com.quickblox.videochat.webrtc.caching.FileLogger;
import com.quickblox.videochat.webrtc.observer.PeerOpponentObserver;
import com.quickblox.videochat.webrtc.observer.VideoChatObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.SessionDescription;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoChatTest {

	@Test
	public void fileLoggerEscribeLineasConLaHoraEnElFicheroDeSuEtiqueta() throws Exception {
		FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
		FileLogger logger = new FileLogger("llamada.log", cache);
		logger.writeLog("oferta enviada");
		logger.close();
		// The log is decoded as UTF-16BE, so the test expects FileLogger to write in that
		// encoding.
		String texto = new String(Files.readAllBytes(cache.getFile("llamada.log").toPath()), StandardCharsets.UTF_16BE);
		// Expected: two digits, "--", two digits, "-", two digits, a space, the message and a
		// newline; passing texto as the message shows the real content on failure.
		assertTrue(texto, texto.matches("\\d\\d--\\d\\d-\\d\\d oferta enviada\n"));
	}

	@Test
	public void videoChatObserverPasaCandidatoYFlujoAlVideoChatEnElHiloPrincipal() {
		final List<Object> recibido = new ArrayList<Object>();
		QBVideoChat videoChat = new QBVideoChat() {
			@Override
			public void addNewCandidate(IceCandidate candidate) {
				recibido.add(candidate);
			}

			@Override
			public void setRemoteStream(MediaStream stream) {
				recibido.add(stream);
			}
		};
		VideoChatObserver observer = new VideoChatObserver(videoChat);
		// Any well-formed candidate line works; only identity is checked below.
		IceCandidate candidato = new IceCandidate("audio", 0, "candidate:1 1 udp 2122260223 192.0.2.1 5000 typ host");
		MediaStream flujo = new MediaStream();
		observer.onIceCandidate(candidato);
		observer.onAddStream(flujo);
		// Nothing arrives before the main looper runs, because the observer posts each callback
		// there instead of calling QBVideoChat directly.
		assertTrue(recibido.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, recibido.size());
		assertSame(candidato, recibido.get(0));
		// The candidate and the stream arrive in the order the callbacks fired.
		assertSame(flujo, recibido.get(1));
	}

	/** Quitar un flujo solo de audio no rompe el hilo principal y libera su pista. */
	@Test
	public void videoChatObserverQuitaUnFlujoSoloDeAudioYLiberaSuPista() {
		final List<Object> liberadas = new ArrayList<Object>();
		MediaStream flujo = new MediaStream();
		// The stream has one audio track and no video tracks; dispose is overridden only to record
		// the call.
		flujo.audioTracks.add(new AudioTrack() {
			@Override
			public void dispose() {
				liberadas.add(this);
			}
		});
		new VideoChatObserver(new QBVideoChat()).onRemoveStream(flujo);
		shadowOf(Looper.getMainLooper()).idle();
		// Removing the stream must dispose its single audio track exactly once.
		assertEquals(1, liberadas.size());
	}

	@Test
	public void peerOpponentObserverPoneIsac16000PrimeroYAvisaDeExitosYErrores() {
		final List<Object[]> avisos = new ArrayList<Object[]>();
		// setRemoteDescription is overridden with an empty body so that the callbacks below run
		// without a peer connection, which lets the constructor take nulls.
		PeerOpponentObserver observer = new PeerOpponentObserver(null, new MediaConstraints(), null, null) {
			@Override
			public void setRemoteDescription(SessionDescription sdp) {
			}
		};
		observer.setSessionStatusHandler(new PeerOpponentObserver.SessionStatusHandler() {
			@Override
			public void onOperationErrorStatus(PeerOpponentObserver.OPERATION status, String msg) {
				avisos.add(new Object[] { status, msg, null });
			}

			@Override
			public void onOperationSuccessStatus(PeerOpponentObserver.OPERATION status, String msg, SessionDescription sdp) {
				avisos.add(new Object[] { status, msg, sdp });
			}
		});
		String oferta = "v=0\r\nm=audio 9 RTP/SAVPF 111 103 104 0\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:103 ISAC/16000\r\n"
				+ "a=rtpmap:104 ISAC/32000\r\nm=video 9 RTP/SAVPF 100\r\n";
		// The rewrite moves payload 103, mapped to ISAC/16000 by its rtpmap line, to the front of
		// the audio m-line ("111 103 104 0" becomes "103 111 104 0") and leaves every other line
		// as it was.
		SessionDescription reescrita = observer.generateLocalDescription(new SessionDescription(SessionDescription.Type.OFFER, oferta));
		observer.onCreateSuccess(reescrita);
		observer.onSetFailure("sin descripción remota");

		assertEquals(SessionDescription.Type.OFFER, reescrita.type);
		assertEquals(oferta.replace("111 103 104 0", "103 111 104 0"), reescrita.description);
		// The looper is never idled, so both statuses must reach the handler synchronously, in
		// call order.
		assertEquals(PeerOpponentObserver.OPERATION.ON_CREATE_DESCRIPTION, avisos.get(0)[0]);
		assertSame(reescrita, avisos.get(0)[2]);
		assertEquals(PeerOpponentObserver.OPERATION.ON_SET_DESCRIPTION, avisos.get(1)[0]);
		assertEquals("sin descripción remota", avisos.get(1)[1]);
		// An error status carries the failure message and no description.
		assertNull(avisos.get(1)[2]);
	}
}
