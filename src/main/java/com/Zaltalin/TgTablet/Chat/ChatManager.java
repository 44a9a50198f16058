/*
 * Declares a chat session contract: send a QuickBlox message over the Smack XMPP connection, then
 * release the session.
 */
package com.Zaltalin.TgTablet.Chat;

import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public interface ChatManager {

    void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException;

    void release() throws XMPPException;
}
