/*
 * Receives PeerConnection events from WebRTC and passes the ones it uses on to QBVideoChat,
 * posting each through runOnUiThread so that the chat object is changed on the UI thread and not
 * on the thread that delivered the callback. A new ICE candidate goes to addNewCandidate and an
 * added remote stream to setRemoteStream. When a stream is removed, its tracks are disposed.
 * Signaling, ICE state and renegotiation events are ignored, and errors are only logged.
 */
package com.quickblox.videochat.webrtc.observer;

import com.quickblox.core.helper.Lo;
import com.quickblox.videochat.webrtc.QBVideoChat;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public class VideoChatObserver implements PeerConnection.Observer {

    private QBVideoChat videoChat;

    public VideoChatObserver(QBVideoChat videoChat) {
        this.videoChat = videoChat;
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        logMessage("onIceCandidate");
        // The candidate parameter is final so that the posted Runnable can capture it and hand it
        // to the chat once the UI thread runs it.
        videoChat.runOnUiThread(new Runnable() {
            public void run() {
                videoChat.addNewCandidate(candidate);
            }
        });
    }

    @Override
    public void onError() {
        logMessage("Peer connection error");
    }

    /**
     * This handler, the two ICE state handlers and onRenegotiationNeeded have empty bodies, so
     * those state changes have no effect here.
     */
    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    @Override
    public void onAddStream(final MediaStream stream) {
        logMessage("onAddStream remote");
        // The remote stream is passed to the chat on the UI thread, where its tracks can be
        // attached to views.
        videoChat.runOnUiThread(new Runnable() {
            public void run() {
                videoChat.setRemoteStream(stream);
            }
        });
    }

    @Override
    public void onRemoveStream(final MediaStream stream) {
        logMessage("onRemoveStream");
        videoChat.runOnUiThread(new Runnable() {
            public void run() {
                // Every video and audio track of the removed stream is disposed.
                for (VideoTrack track : stream.videoTracks) {
                    track.dispose();
                }
                for (AudioTrack track : stream.audioTracks) {
                    track.dispose();
                }
            }
        });
    }

    @Override
    public void onDataChannel(final DataChannel dc) {
        // The exception is thrown inside the posted Runnable, so it is raised on the UI thread
        // when that Runnable runs, not in WebRTC's callback; the message includes the channel's
        // label.
        videoChat.runOnUiThread(new Runnable() {
            public void run() {
                throw new RuntimeException("Qn Chat doesn't use data channels, but got: " + dc.label()
                        + " anyway!");
            }
        });
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    private void logMessage(String msg) {
        Lo.g(msg);
    }

    private void showAbortMessage(boolean isTrue, String msg) {
        if (!isTrue) {
            Lo.g(msg);
        }
    }
}
