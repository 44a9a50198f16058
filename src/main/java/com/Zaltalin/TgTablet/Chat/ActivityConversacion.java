/*
 * Runs a group chat screen in a fixed order: read the start extras, fill the header, join the
 * room, and load the history only after a successful join. GroupChatManagerImpl delivers each room
 * message to showMessage by reflection. Until the history has loaded and the adapter exists, these
 * messages wait in pendingMessages and are appended after the history. onDestroy leaves the room.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBRequestGetBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Conversación en una sala (modo GROUP), abierta desde las pestañas del chat, el panel de
 * conversaciones o un aviso de chat: se une a la sala, carga su historial (500 mensajes como mucho)
 * y envía y recibe mensajes. Bundle: "mode", "dialog" (QBDialog) e "ItemUsuarioConversacion" (el
 * contacto o grupo, Model_GruposPrivados); desde un aviso, los datos del aviso (ValIdChatGrupoSender...).
 */
public class ActivityConversacion extends FragmentActivity {

    private static final String TAG = ActivityConversacion.class.getSimpleName();

    public enum Mode { GROUP }

    /**
     * Attached with value "1" to every outgoing message; in QuickBlox, messages carrying this
     * property are kept in the dialog history that loadChatHistory reads back.
     */
    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
    private QBDialog dialog;
    /**
     * Element 0 is the contact or group shown in the header; the whole list is handed to
     * ChatAdapter.
     */
    private ArrayList itemUsuarioConversacion;
    private ChatManager chat;
    private ChatAdapter adapter;
    private ListView messagesContainer;
    private EditText messageEdit;
    private ProgressBar progressBar;
    /**
     * Holds messages that arrive between the join and the history response, while adapter is still
     * null; emptied once they are shown.
     */
    private final List<QBMessage> pendingMessages = new ArrayList<QBMessage>();

    /**
     * Copies every bundle entry into the intent, so the caller must supply either "dialog" and
     * "ItemUsuarioConversacion" or the notification keys read in onCreate.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ActivityConversacion.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversacion_chat);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            Bundle extras = getIntent().getExtras();
            dialog = (QBDialog) extras.getSerializable("dialog");
            itemUsuarioConversacion = extras.getStringArrayList("ItemUsuarioConversacion");
            // With no serialized dialog, the screen was opened from a notification, so a GROUP
            // dialog is rebuilt from the sender's dialog id and room JID.
            if (dialog == null) {
                // Aviso de chat: la sala desde la que escriben
                dialog = new QBDialog();
                dialog.setType(QBDialogType.GROUP);
                dialog.setDialogId(extras.getString("ValIdChatGrupoSender"));
                dialog.setRoomJid(extras.getString("ValXmmp"));
                // TextUtils.isEmpty treats null and "" alike: with no group name, the sender's
                // name is used for both the dialog and the header.
                String nombre = TextUtils.isEmpty(extras.getString("ValNombreGrupo")) ? extras.getString("ValNombreSender") : extras.getString("ValNombreGrupo");
                dialog.setName(nombre);
                itemUsuarioConversacion = new ArrayList();
                // Builds a one-item list so the header code reads element 0 the same way on both
                // start paths; a missing ValIdChatOponente reads as 0 and becomes "0".
                itemUsuarioConversacion.add(new Model_GruposPrivados("", dialog.getDialogId(), extras.getString("ValIdMonitor"), extras.getString("ValFotoSender"),
                        nombre, String.valueOf(extras.getInt("ValIdChatOponente")), dialog.getRoomJid()));
            }

            // An empty or missing list throws here and drops to the catch at the end, which skips
            // the join and the send button setup.
            Model_GruposPrivados item = (Model_GruposPrivados) itemUsuarioConversacion.get(0);
            TextView meLabel = (TextView) findViewById(R.id.meLabel);
            Funciones.setFont(this, meLabel);
            meLabel.setText(item.getNombre());
            getActionBar().setTitle(item.getNombre());
            ImageLoader.DisplayImage(item.getFoto(), (ImageView) findViewById(R.id.img_fotoUsuario_ConversacionChat));

            messagesContainer = (ListView) findViewById(R.id.messagesContainer);
            messageEdit = (EditText) findViewById(R.id.messageEdit);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            Button sendButton = (Button) findViewById(R.id.chatSendButton);
            Funciones.setFont(this, sendButton);

            // La sala devuelve lo enviado, así que no se añade al enviar
            chat = new GroupChatManagerImpl(this);
            ((GroupChatManagerImpl) chat).joinGroupChat(dialog, new QBEntityCallbackImpl() {
                @Override
                public void onSuccess() {
                    loadChatHistory();
                }

                @Override
                public void onError(List list) {
                    new AlertDialog.Builder(ActivityConversacion.this).setMessage(getResources().getString(R.string.txt_error_intentando_unirse_conversacion)).create().show();
                }
            });

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String messageText = messageEdit.getText().toString();
                    // Blank input does nothing; the field is cleared only after sendMessage
                    // returns, so text that fails to send stays for another try.
                    if (TextUtils.isEmpty(messageText)) {
                        return;
                    }
                    try {
                        QBChatMessage chatMessage = new QBChatMessage();
                        chatMessage.setBody(messageText);
                        chatMessage.setProperty(PROPERTY_SAVE_TO_HISTORY, "1");
                        chatMessage.setMarkable(true);
                        chat.sendMessage(chatMessage);
                        messageEdit.setText("");
                    } catch (XMPPException e) {
                        Log.e(TAG, "failed to send a message", e);
                    } catch (SmackException sme) {
                        Log.e(TAG, "failed to send a message", sme);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadChatHistory() {
        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        customObjectRequestBuilder.setPagesLimit(500);

        QBChatService.getDialogMessages(dialog, customObjectRequestBuilder, new QBEntityCallbackImpl<ArrayList<QBChatHistoryMessage>>() {
            @Override
            public void onSuccess(ArrayList<QBChatHistoryMessage> messages, Bundle args) {
                // The adapter is created here and not in onCreate so that showMessage keeps
                // buffering until the history exists; the history goes in first and the buffered
                // messages after it, which keeps their order.
                adapter = new ChatAdapter(ActivityConversacion.this, new ArrayList<QBMessage>(), itemUsuarioConversacion);
                messagesContainer.setAdapter(adapter);
                for (QBMessage msg : messages) {
                    showMessage(msg);
                }
                // Lo llegado de la sala durante la carga, salvo lo que el historial ya trae
                for (QBMessage msg : ChatAdapter.sinRepetir(messages, pendingMessages)) {
                    showMessage(msg);
                }
                // Cleared after use; adapter is now set, so showMessage adds new messages
                // directly.
                pendingMessages.clear();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(List<String> errors) {
                new AlertDialog.Builder(ActivityConversacion.this).setMessage(getResources().getString(R.string.txt_error_cargando_historial_mensajes)).create().show();
            }
        });
    }

    // Mensajes de la sala: llegan en el hilo principal
    public void showMessage(QBMessage message) {
        // GroupChatManagerImpl finds this method by name and QBMessage parameter through
        // reflection and ignores its absence, so it must stay public with this signature or room
        // messages stop showing without an error. Before the history loads there is no adapter, so
        // the message is kept for loadChatHistory.
        if (adapter == null) {
            pendingMessages.add(message);
            return;
        }
        try {
            adapter.add(message);
            adapter.notifyDataSetChanged();
            // Scrolls to the last row so the newest message stays in view.
            messagesContainer.setSelection(messagesContainer.getCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes the screen with the slide-out animation; returning true ends further handling
            // of the up button.
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Leaves the room and stops listening; if setup failed before chat was created, the
            // resulting null call is caught here.
            chat.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
