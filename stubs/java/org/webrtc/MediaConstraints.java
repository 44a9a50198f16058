package org.webrtc;

/** Sustituto de WebRTC: restricciones de medios de una conexión (aquí ninguna). */
public class MediaConstraints {
}
