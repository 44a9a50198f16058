/*
 * Joining only looks the room up in ServidorChat and subscribes a local consumer, rather than
 * joining an XMPP room over the chat connection as the SDK does.
 */
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import servidorws.ServidorChat;

/**
 * Sustituto del SDK del chat: el chat de una sala. Tras unirse, recibe los mensajes de la sala,
 * también los que envía uno mismo, y los pasa a sus oyentes en el hilo principal.
 */
public class QBGroupChat {

	private final String jid;
	private String idDialogo;
	private final List<QBMessageListener<QBGroupChat>> oyentes = new CopyOnWriteArrayList<QBMessageListener<QBGroupChat>>();
	private final Consumer<QBChatMessage> buzon = new Consumer<QBChatMessage>() {
		@Override
		public void accept(final QBChatMessage m) {
			QBChatService.enHiloPrincipal(new Runnable() {
				@Override
				public void run() {
					for (QBMessageListener<QBGroupChat> o : oyentes) {
						o.processMessage(QBGroupChat.this, m);
					}
				}
			});
		}
	};

	QBGroupChat(String jid) {
		this.jid = jid;
	}

	public void join(QBEntityCallback<Void> callback) {
		try {
			int usuario = QBChatService.idUsuario();
			JSONObject sala = ServidorChat.sala(jid);
			if (sala != null && idDialogo == null) {
				idDialogo = sala.optString("Id");
				ServidorChat.escuchar(usuario, idDialogo, 0, buzon);
			}
			QBChatService.responder(callback, null, sala == null ? "no existe la sala " + jid : null);
		} catch (Exception e) {
			QBChatService.responder(callback, null, String.valueOf(e));
		}
	}

	public void leave() {
		ServidorChat.dejarDeEscuchar(buzon);
		idDialogo = null;
	}

	public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
		if (idDialogo == null) {
			throw new SmackException.NotConnectedException();
		}
		try {
			ServidorChat.enviar(QBChatService.idUsuario(), idDialogo, message);
		} catch (Exception e) {
			throw new SmackException.NotConnectedException();
		}
	}

	public void addMessageListener(QBMessageListener<QBGroupChat> listener) {
		oyentes.add(listener);
	}

	public void removeMessageListener(QBMessageListener<QBGroupChat> listener) {
		oyentes.remove(listener);
	}
}
