package com.quickblox.users;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;

import servidorws.ServidorChat;

/** Sustituto del SDK del chat: consulta de usuarios del chat. */
public class QBUsers {

	/** Los usuarios con esos ids, de uno en uno hasta llenar la página pedida. */
	public static void getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder requestBuilder, QBEntityCallback<ArrayList<QBUser>> callback) {
		try {
			ArrayList<QBUser> todos = ServidorChat.usuarios(ids);
			int desde = Math.min(todos.size(), (requestBuilder.getPage() - 1) * requestBuilder.getPerPage());
			QBChatService.responder(callback, new ArrayList<QBUser>(todos.subList(desde, Math.min(todos.size(), desde + requestBuilder.getPerPage()))), null);
		} catch (Exception e) {
			QBChatService.responder(callback, null, String.valueOf(e));
		}
	}
}
