package com.quickblox.chat;

import com.quickblox.chat.model.QBDialog;
import com.quickblox.core.QBEntityCallback;

import servidorws.ServidorChat;

/** Sustituto del SDK del chat: crea y borra diálogos, y da el chat de una sala por su JID. */
public class QBGroupChatManager {

	/** Crea el diálogo con el usuario de la sesión como ocupante (un chat privado ya creado se reutiliza). */
	public void createDialog(QBDialog dialog, QBEntityCallback<QBDialog> callback) {
		try {
			QBChatService.responder(callback, ServidorChat.crearDialogo(QBChatService.idUsuario(), dialog.getType(), dialog.getName(), dialog.getOccupants()), null);
		} catch (Exception e) {
			QBChatService.responder(callback, null, String.valueOf(e));
		}
	}

	public static void deleteDialog(String dialogId, QBEntityCallback<Void> callback) {
		try {
			QBChatService.idUsuario();
			QBChatService.responder(callback, null, ServidorChat.borrarDialogo(dialogId) ? null : "no existe el diálogo " + dialogId);
		} catch (Exception e) {
			QBChatService.responder(callback, null, String.valueOf(e));
		}
	}

	public QBGroupChat createGroupChat(String roomJid) {
		return new QBGroupChat(roomJid);
	}
}
