package com.Zaltalin.TgTablet.Chat;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Chat privado con un oponente: envía al oponente y pasa sus mensajes al showMessage(QBMessage) de
 * la pantalla que lo creó, si lo tiene. Lo enviado no vuelve, así que la pantalla lo añade ella.
 */
public class PrivateChatManagerImpl implements ChatManager, QBMessageListener<QBPrivateChat> {

    private final Object pantalla;
    private final QBPrivateChat privateChat;

    public PrivateChatManagerImpl(Object pantalla, Integer opponentID) throws XMPPException, SmackException.NotConnectedException {
        this.pantalla = pantalla;
        privateChat = QBChatService.getInstance().getPrivateChatManager().createChat(opponentID, this);
    }

    @Override
    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        privateChat.sendMessage(message);
    }

    @Override
    public void release() throws XMPPException {
        privateChat.removeMessageListener(this);
    }

    @Override
    public void processMessage(QBPrivateChat chat, QBChatMessage message) {
        GroupChatManagerImpl.mostrar(pantalla, message);
    }
}
