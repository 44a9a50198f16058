package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sustituto del SDK del chat: un diálogo (chat privado o sala de grupo) con su id, el JID de la
 * sala, nombre, foto, ocupantes y, tal como lo ve el usuario que lo pide, su último mensaje (fecha
 * en segundos) y los mensajes que aún no ha leído.
 */
public class QBDialog implements Serializable {

	private String dialogId;
	private String roomJid;
	private String name;
	private String photo;
	private QBDialogType type;
	private ArrayList<Integer> occupantsIds;
	private String lastMessage;
	private long lastMessageDateSent;
	private Integer unreadMessageCount = 0;

	public String getDialogId() {
		return dialogId;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	public String getRoomJid() {
		return roomJid;
	}

	public void setRoomJid(String roomJid) {
		this.roomJid = roomJid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public QBDialogType getType() {
		return type;
	}

	public void setType(QBDialogType type) {
		this.type = type;
	}

	public ArrayList<Integer> getOccupants() {
		return occupantsIds;
	}

	public void setOccupantsIds(ArrayList<Integer> occupantsIds) {
		this.occupantsIds = occupantsIds;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public long getLastMessageDateSent() {
		return lastMessageDateSent;
	}

	public void setLastMessageDateSent(long lastMessageDateSent) {
		this.lastMessageDateSent = lastMessageDateSent;
	}

	public Integer getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(Integer unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}
}
