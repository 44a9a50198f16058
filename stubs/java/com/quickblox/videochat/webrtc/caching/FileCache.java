package com.quickblox.videochat.webrtc.caching;

import android.content.Context;

import java.io.File;

/** Sustituto del SDK de videochat: el fichero de cada etiqueta en la caché de la app. */
public class FileCache {

	private final File directorio;

	public FileCache(Context context) {
		directorio = context.getCacheDir();
	}

	public File getFile(String tag) {
		return new File(directorio, tag);
	}
}
