package com.quickblox.chat.model;

import java.io.Serializable;

/** Sustituto del SDK del chat: un mensaje, con su texto y el id de chat de quien lo envía. */
public class QBMessage implements Serializable {

	private Integer senderId;
	private String body;

	public Integer getSenderId() {
		return senderId;
	}

	public void setSenderId(Integer senderId) {
		this.senderId = senderId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
