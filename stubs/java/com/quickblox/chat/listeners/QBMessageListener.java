package com.quickblox.chat.listeners;

import com.quickblox.chat.model.QBChatMessage;

/** Sustituto del SDK del chat: recibe los mensajes que llegan a un chat (en el hilo principal). */
public interface QBMessageListener<T> {

	void processMessage(T chat, QBChatMessage message);
}
