package com.quickblox.chat.model;

/** Sustituto del SDK del chat: un mensaje del historial de un diálogo, con su fecha en segundos. */
public class QBChatHistoryMessage extends QBMessage {

	private long dateSent;

	public long getDateSent() {
		return dateSent;
	}

	public void setDateSent(long dateSent) {
		this.dateSent = dateSent;
	}
}
