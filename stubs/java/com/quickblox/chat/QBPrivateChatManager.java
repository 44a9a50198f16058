package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;

/** Sustituto del SDK del chat: abre el chat privado con otro usuario. */
public class QBPrivateChatManager {

	public QBPrivateChat createChat(int opponentId, QBMessageListener<QBPrivateChat> listener) {
		return new QBPrivateChat(opponentId, listener);
	}
}
