package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.util.function.Consumer;

import servidorws.ServidorChat;

/**
 * Sustituto del SDK del chat: el chat privado con un oponente. Sus mensajes llegan al oponente; a
 * quien los envía no le vuelven. Los que el oponente envía llegan al oyente en el hilo principal.
 */
public class QBPrivateChat {

	private final int oponente;
	private final Consumer<QBChatMessage> buzon;

	QBPrivateChat(int oponente, final QBMessageListener<QBPrivateChat> listener) {
		this.oponente = oponente;
		buzon = new Consumer<QBChatMessage>() {
			@Override
			public void accept(final QBChatMessage m) {
				QBChatService.enHiloPrincipal(new Runnable() {
					@Override
					public void run() {
						listener.processMessage(QBPrivateChat.this, m);
					}
				});
			}
		};
		try {
			ServidorChat.escuchar(QBChatService.idUsuario(), null, oponente, buzon);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
		try {
			ServidorChat.enviarPrivado(QBChatService.idUsuario(), oponente, message);
		} catch (Exception e) {
			throw new SmackException.NotConnectedException();
		}
	}

	public void removeMessageListener(QBMessageListener<QBPrivateChat> listener) {
		ServidorChat.dejarDeEscuchar(buzon);
	}
}
