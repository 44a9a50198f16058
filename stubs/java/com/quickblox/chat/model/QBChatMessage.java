package com.quickblox.chat.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Sustituto del SDK del chat: un mensaje que se envía o llega en directo. Al enviarlo, el chat le
 * pone el remitente y, en un chat privado, el destinatario. La propiedad save_to_history "1" lo
 * guarda en el historial.
 */
public class QBChatMessage extends QBMessage {

	private Integer recipientId;
	private boolean markable;
	private final Map<String, String> properties = new HashMap<String, String>();

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	public void setMarkable(boolean markable) {
		this.markable = markable;
	}

	public Integer getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(Integer recipientId) {
		this.recipientId = recipientId;
	}
}
