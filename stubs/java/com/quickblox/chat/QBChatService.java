package com.quickblox.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collections;

import servidorws.ServidorChat;

/**
 * Sustituto del SDK del chat (no lo sirve ningún registro): la sesión de la app en el chat, contra el
 * sustituto del servidor del chat (servidorws.ServidorChat). Las respuestas llegan en el hilo
 * principal, después de volver la llamada.
 */
public class QBChatService {

	private static QBChatService instancia;

	QBUser usuario;
	private final QBGroupChatManager groupChatManager = new QBGroupChatManager();
	private final QBPrivateChatManager privateChatManager = new QBPrivateChatManager();

	public static synchronized QBChatService getInstance() {
		if (instancia == null) {
			instancia = new QBChatService();
		}
		return instancia;
	}

	/** Entra en el chat con el nombre de acceso y la clave del usuario, que recibe su id. */
	public void login(QBUser user, QBEntityCallback<Void> callback) {
		usuario = null;
		try {
			Integer id = ServidorChat.login(user.getLogin(), user.getPassword());
			if (id != null) {
				user.setId(id);
				usuario = user;
			}
			responder(callback, null, id == null ? "usuario o clave del chat incorrectos" : null);
		} catch (Exception e) {
			responder(callback, null, String.valueOf(e));
		}
	}

	public QBGroupChatManager getGroupChatManager() {
		return groupChatManager;
	}

	public QBPrivateChatManager getPrivateChatManager() {
		return privateChatManager;
	}

	/** Los diálogos del usuario (de ese tipo, o todos si es null). */
	public static void getChatDialogs(QBDialogType type, QBRequestGetBuilder builder, QBEntityCallback<ArrayList<QBDialog>> callback) {
		try {
			responder(callback, ServidorChat.dialogos(idUsuario(), type, builder.getPagesLimit()), null);
		} catch (Exception e) {
			responder(callback, null, String.valueOf(e));
		}
	}

	/** El historial del diálogo, del mensaje más antiguo al más nuevo. */
	public static void getDialogMessages(QBDialog dialog, QBRequestGetBuilder builder, QBEntityCallback<ArrayList<QBChatHistoryMessage>> callback) {
		try {
			responder(callback, ServidorChat.historial(idUsuario(), dialog.getDialogId(), builder.getPagesLimit()), null);
		} catch (Exception e) {
			responder(callback, null, String.valueOf(e));
		}
	}

	// El id del usuario con sesión; sin sesión, error.
	static int idUsuario() {
		QBUser u = getInstance().usuario;
		if (u == null) {
			throw new IllegalStateException("sin sesión en el chat");
		}
		return u.getId();
	}

	/** Entrega la respuesta en el hilo principal: el error, el resultado, o un éxito sin resultado. */
	public static <T> void responder(final QBEntityCallback<T> callback, final T resultado, final String error) {
		enHiloPrincipal(new Runnable() {
			@Override
			public void run() {
				if (error != null) {
					callback.onError(new ArrayList<String>(Collections.singletonList(error)));
				} else if (resultado == null) {
					callback.onSuccess();
				} else {
					callback.onSuccess(resultado, new Bundle());
				}
			}
		});
	}

	static void enHiloPrincipal(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
