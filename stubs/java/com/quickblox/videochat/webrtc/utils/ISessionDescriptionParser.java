package com.quickblox.videochat.webrtc.utils;

/** Sustituto del SDK de videochat: reescribe una descripción de sesión para un códec de audio. */
public interface ISessionDescriptionParser {

	enum AUDIO_CODEC {
		ISAC_16000
	}

	String parse(String description, AUDIO_CODEC codec);
}
