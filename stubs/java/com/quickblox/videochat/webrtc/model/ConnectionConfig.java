package com.quickblox.videochat.webrtc.model;

/** Sustituto del SDK de videochat: configuración de una conexión (solo el tipo). */
public class ConnectionConfig {
}
