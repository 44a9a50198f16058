package com.Zaltalin.TgTablet;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;

/**
 * La aplicación: guarda la cola de peticiones de Volley (con su caché en disco, que las
 * pantallas consultan por URL) para toda la app.
 */
public class ApplicationSingleton extends Application {

	public static final String TAG = ApplicationSingleton.class.getSimpleName();

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private static ApplicationSingleton mInstance;

	// Chat: el usuario con sesión y los usuarios de sus diálogos
	private QBUser currentUser;
	private ArrayList<QBUser> dialogsUsers;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized ApplicationSingleton getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public QBUser getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(QBUser currentUser) {
		this.currentUser = currentUser;
	}

	public void setDialogsUsers(ArrayList<QBUser> dialogsUsers) {
		this.dialogsUsers = dialogsUsers;
	}

	// El otro ocupante del diálogo (el primero que no es el usuario con sesión)
	public Integer getOpponentIDForPrivateDialog(QBDialog dialog) {
		for (Integer id : dialog.getOccupants()) {
			if (!id.equals(currentUser.getId())) {
				return id;
			}
		}
		return null;
	}
}
