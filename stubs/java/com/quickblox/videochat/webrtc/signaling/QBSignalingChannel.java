package com.quickblox.videochat.webrtc.signaling;

/** Sustituto del SDK de videochat: canal de señalización de una llamada (solo el tipo). */
public class QBSignalingChannel {
}
