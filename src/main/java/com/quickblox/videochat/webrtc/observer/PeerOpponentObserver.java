/*
 * Turns WebRTC's callbacks for creating and applying session descriptions into calls on a
 * SessionStatusHandler. Each of the four SdpObserver methods logs and then calls notifyHandler
 * with an OPERATION tag and an error flag, which picks the error or success method of the handler.
 * Subclasses implement setRemoteDescription and use the shared peer connection, constraints and
 * signaling channel set through the constructor and setters. The handler and peer connection have
 * to be set before descriptions are created or applied: a result that arrives while no handler is
 * set is dropped silently.
 */
package com.quickblox.videochat.webrtc.observer;

import android.app.Activity;

import com.quickblox.core.helper.Lo;
import com.quickblox.videochat.webrtc.caching.FileLogger;
import com.quickblox.videochat.webrtc.model.ConnectionConfig;
import com.quickblox.videochat.webrtc.signaling.QBSignalingChannel;
import com.quickblox.videochat.webrtc.utils.ISessionDescriptionParser;
import com.quickblox.videochat.webrtc.utils.SessionDescrpitionBuilder;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public abstract class PeerOpponentObserver implements SdpObserver {
    protected Activity activity;
    protected PeerConnection peerConnection;
    protected MediaConstraints mediaConstraints;
    protected QBSignalingChannel signalingChannel;
    protected SessionStatusHandler sessionStatusHandler;
    protected ConnectionConfig connectionConfig;
    private FileLogger fileLogger;

    public PeerOpponentObserver(Activity activity, MediaConstraints mediaConstraints,
            QBSignalingChannel signalingChannel, ConnectionConfig connectionConfig) {
        this.activity = activity;
        this.mediaConstraints = mediaConstraints;
        this.signalingChannel = signalingChannel;
        this.connectionConfig = connectionConfig;
    }

    public void setSessionStatusHandler(SessionStatusHandler sessionStatusHandler) {
        this.sessionStatusHandler = sessionStatusHandler;
    }

    /**
     * Runs the SDP text through SessionDescrpitionBuilder.parse with the ISAC_16000 audio codec
     * option and wraps the output in a new SessionDescription that keeps the original type, such
     * as offer or answer.
     */
    public SessionDescription generateLocalDescription(SessionDescription localDescrption) {
        SessionDescrpitionBuilder sessionDescrpitionBuilder = new SessionDescrpitionBuilder();
        String newDescription = sessionDescrpitionBuilder.parse(localDescrption.description,
                ISessionDescriptionParser.AUDIO_CODEC.ISAC_16000);
        return new SessionDescription(localDescrption.type, newDescription);
    }

    public void setPeerConnection(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    public abstract void setRemoteDescription(SessionDescription sdp);

    /**
     * Error callbacks send WebRTC's failure text as the message and a null description.
     */
    @Override
    public void onSetFailure(String str) {
        Lo.g("onSetFailure" + str);

        notifyHandler(OPERATION.ON_SET_DESCRIPTION, str, null, true);
    }

    /**
     * Success callbacks send an empty message; only onCreateSuccess hands the created description
     * on.
     */
    @Override
    public void onSetSuccess() {
        Lo.g("onSetSuccess");
        notifyHandler(OPERATION.ON_SET_DESCRIPTION, "", null, false);
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        Lo.g("onCreateSuccess");
        notifyHandler(OPERATION.ON_CREATE_DESCRIPTION, "", sdp, false);
    }

    @Override
    public void onCreateFailure(String str) {
        Lo.g("onCreateFailure" + str);
        notifyHandler(OPERATION.ON_CREATE_DESCRIPTION, str, null, true);
    }

    /**
     * Errors go to onOperationErrorStatus and successes to onOperationSuccessStatus; with no
     * handler set, the call has no effect.
     */
    protected void notifyHandler(OPERATION status, String msg, SessionDescription sdp, boolean isErrorStatus) {
        if (sessionStatusHandler != null) {
            if (isErrorStatus) {
                sessionStatusHandler.onOperationErrorStatus(status, msg);
            } else {
                sessionStatusHandler.onOperationSuccessStatus(status, msg, sdp);
            }
        }
    }

    public void setFileLogger(FileLogger fileLogger) {
        this.fileLogger = fileLogger;
    }

    /**
     * Separates creating a description from applying one; applying a local and applying a remote
     * description both report ON_SET_DESCRIPTION, because onSetSuccess and onSetFailure carry
     * nothing that tells them apart.
     */
    public enum OPERATION {
        ON_SET_DESCRIPTION,
        ON_CREATE_DESCRIPTION
    }

    /**
     * Receives the outcome of every description operation; sdp is non-null only after a successful
     * create.
     */
    public interface SessionStatusHandler {
        public void onOperationErrorStatus(OPERATION status, String msg);

        public void onOperationSuccessStatus(OPERATION status, String msg, SessionDescription sdp);
    }
}
