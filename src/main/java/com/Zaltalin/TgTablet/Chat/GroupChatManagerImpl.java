package com.Zaltalin.TgTablet.Chat;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBGroupChat;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.core.QBEntityCallback;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Chat de una sala (diálogo GROUP): se une a la sala del diálogo (dejando la anterior), envía a la
 * sala y pasa cada mensaje que llega al showMessage(QBMessage) de la pantalla que lo creó. La sala
 * devuelve también los mensajes propios, así que la pantalla no los añade al enviarlos.
 */
public class GroupChatManagerImpl implements ChatManager, QBMessageListener<QBGroupChat> {

    private final Object pantalla;
    private QBGroupChat groupChat;

    public GroupChatManagerImpl(Object pantalla) {
        this.pantalla = pantalla;
    }

    public void joinGroupChat(QBDialog dialog, QBEntityCallback callback) {
        try {
            release();
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        groupChat = QBChatService.getInstance().getGroupChatManager().createGroupChat(dialog.getRoomJid());
        groupChat.addMessageListener(this);
        groupChat.join(callback);
    }

    @Override
    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        if (groupChat == null) {
            throw new SmackException.NotConnectedException();
        }
        groupChat.sendMessage(message);
    }

    @Override
    public void release() throws XMPPException {
        if (groupChat != null) {
            groupChat.removeMessageListener(this);
            groupChat.leave();
            groupChat = null;
        }
    }

    @Override
    public void processMessage(QBGroupChat chat, QBChatMessage message) {
        mostrar(pantalla, message);
    }

    /**
     * Llama al showMessage(QBMessage) de la pantalla (ChatFragment, HistorialConversacion,
     * ActivityConversacion); una pantalla sin él (las pestañas del chat) no muestra mensajes.
     */
    static void mostrar(Object pantalla, QBMessage message) {
        try {
            pantalla.getClass().getMethod("showMessage", QBMessage.class).invoke(pantalla, message);
        } catch (NoSuchMethodException e) {
            // Sin lista de mensajes
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
