/*
 * Shows an image from a URL in an ImageView, first from a cache in memory and otherwise by
 * downloading it on a pool of three threads and posting the bitmap to the main thread. A weak map
 * from each view to the last URL asked for it lets a late download skip a view that has since been
 * given another URL, as happens when list rows are reused. All state is static, so every instance
 * and caller shares the same cache, pool and map.
 */
package com.Zaltalin.TgTablet.LibImageCacheLazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.Zaltalin.TgTablet.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Carga perezosa de imágenes por URL con una caché en memoria común a toda la app: mientras llega
 * la imagen se muestra nofotousuario.
 */
public class ImageLoader {

	/**
	 * Capacity is 8 * 1024 * 1024 = 8,388,608 bytes, counted per bitmap by sizeOf; the least
	 * recently used entries are dropped first.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final Map<ImageView, String> vistas = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService descargas = Executors.newFixedThreadPool(3);
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public static void DisplayImage(final String url, final ImageView imageView) {
		vistas.put(imageView, url);
		Bitmap bmp = url == null ? null : cache.get(url);
		if (bmp != null) {
			imageView.setImageBitmap(bmp);
			return;
		}
		imageView.setImageResource(R.drawable.nofotousuario);
		if (url == null) {
			return;
		}
		descargas.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap descargada = BitmapFactory.decodeStream(in);
					if (descargada == null) {
						return;
					}
					cache.put(url, descargada);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Skips the view if it was asked for another URL, or for null, after
							// this download started.
							if (url.equals(vistas.get(imageView))) {
								imageView.setImageBitmap(descargada);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
