package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sustituto de SmartImageView (no lo sirve ningún registro): una ImageView que descarga en segundo
 * plano la imagen de una URL y la muestra al llegar.
 */
public class SmartImageView extends ImageView {

	private static final ExecutorService descargas = Executors.newFixedThreadPool(2);

	private volatile String urlActual;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		urlActual = url;
		descargas.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bmp = BitmapFactory.decodeStream(in);
					post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(urlActual) && bmp != null) {
								setImageBitmap(bmp);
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
