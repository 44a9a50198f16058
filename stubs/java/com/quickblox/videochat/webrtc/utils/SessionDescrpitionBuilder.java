package com.quickblox.videochat.webrtc.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sustituto del SDK de videochat: pone primero, en la línea de audio (m=audio) de la descripción, el
 * tipo de carga del códec elegido (el de su línea a=rtpmap, p. ej. "ISAC/16000"). Sin línea de audio
 * o sin ese códec, la descripción queda igual.
 */
public class SessionDescrpitionBuilder implements ISessionDescriptionParser {

	@Override
	public String parse(String description, AUDIO_CODEC codec) {
		String[] lineas = description.split("\r\n", -1);
		String nombre = codec.name().replace('_', '/');
		Pattern rtpmap = Pattern.compile("a=rtpmap:(\\d+) " + Pattern.quote(nombre) + "(/\\d+)?", Pattern.CASE_INSENSITIVE);
		String carga = null;
		int audio = -1;
		for (int i = 0; i < lineas.length; i++) {
			Matcher m = rtpmap.matcher(lineas[i]);
			if (m.matches()) {
				carga = m.group(1);
			} else if (lineas[i].startsWith("m=audio ")) {
				audio = i;
			}
		}
		if (carga == null || audio < 0) {
			return description;
		}
		String[] campos = lineas[audio].split(" ");
		StringBuilder linea = new StringBuilder(campos[0] + " " + campos[1] + " " + campos[2] + " " + carga);
		for (int j = 3; j < campos.length; j++) {
			if (!campos[j].equals(carga)) {
				linea.append(' ').append(campos[j]);
			}
		}
		lineas[audio] = linea.toString();
		return String.join("\r\n", lineas);
	}
}
