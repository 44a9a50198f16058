/*
 * Shows the user's chat dialogs in a swipeable list and, when a row is tapped, loads that
 * conversation's message history into a side panel from which new messages can be sent. onCreate
 * fetches the dialogs, then the users of all their occupants, stores those users in the
 * application object and hands the dialogs to buildListView. Tapping a row resolves the opponent,
 * fills the panel header from two JSON arrays kept in SharedPreferences, and calls initViews,
 * which creates a private chat manager, loads the history and wires the send button. Messages go
 * through showMessage, which queues them in pendingMessages until the history request has created
 * the chat adapter.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ChatFragment;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.loopj.android.image.SmartImageView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBGroupChatManager;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistorialConversacion extends FragmentActivity{

    // TAG para la apicacion.
    private static final String TAG = HistorialConversacion.class.getSimpleName();

    // Variables globales.
    private String EXTRA_MODE = "mode";
    /**
     * Never reassigned in this class, so initViews always takes the PRIVATE branch and every sent
     * message is echoed locally.
     */
    private ChatFragment.Mode mode = ChatFragment.Mode.PRIVATE;
    private Context context;
    /**
     * Quickblox user id of the other occupant of the tapped dialog; compared with the idChat value
     * of each stored JSON entry to choose the header name and photo.
     */
    private Integer opponentID;
    private Button sendButton;


    private QBDialog dialogPriv;
    private ListView messagesContainer;

    private EditText messageEdit;

    /**
     * Null from a row tap until the history request succeeds; while null, showMessage queues into
     * pendingMessages instead of displaying.
     */
    private ChatAdapter adapter;
    /**
     * Cleared on each row tap and after the history is replayed, so messages queued for one
     * conversation are dropped when another one is opened.
     */
    private final List<QBMessage> pendingMessages = new ArrayList<QBMessage>();
    private ArrayList<QBChatHistoryMessage> history;

    private ArrayList<Model_ListadoConversaciones> listListadoConversaciones;

    /**
     * Replaced only when the stored preference text parses; otherwise the last parsed array (empty
     * at first) is the one searched for the header.
     */
    private JSONArray jsonArraySocios = new JSONArray();
    private JSONArray jsonArrayMonitores = new JSONArray();
    private TextView txt_titulo_nombre_usuario;
    private SmartImageView img_foto_ventana_chat;

    private RelativeLayout container;
    private SwipeMenuListView list_conversaciones;
    private RelativeLayout contenedor_edit_config;

    // Propiedad del mensaje para que se guarde en el historial
    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
    private ChatManager chat;
    private String messageText;
    private ProgressBar pbListMsg;
    /**
     * Recreated empty on each list rebuild and passed unchanged to every ChatAdapter that
     * loadChatHistory creates.
     */
    private ArrayList itemUsuarioConversacion;
    private Integer idChatOponente;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_historial_conversacion);

        // Any exception while finding views or starting the dialog request is only printed,
        // leaving the activity with whatever had been set up before it.
        try{
            context = getApplicationContext();

            // Cabecera personalizada en el ActionBar.
            cabeceraActionBar();
            // Lista de los nombres de usuarios
            listListadoConversaciones = new ArrayList<Model_ListadoConversaciones>();

            contenedor_edit_config = (RelativeLayout) findViewById(R.id.contenedor_edit_config);
            // The message panel stays hidden until a conversation is tapped, and is hidden again
            // whenever a swipe-menu action runs.
            contenedor_edit_config.setVisibility(View.INVISIBLE);
            img_foto_ventana_chat       = (SmartImageView)findViewById(R.id.img_foto_ventana_chat);
            txt_titulo_nombre_usuario   = (TextView)findViewById(R.id.txt_titulo_nombre_usuario);
            list_conversaciones = (SwipeMenuListView) findViewById(R.id.list_conversaciones);
            container = (RelativeLayout) findViewById(R.id.container);

            // Recuperamos los controles de entrada de texto de mensaje y boton de enviar
            messageEdit = (EditText) findViewById(R.id.messageEdit);
            sendButton  = (Button) findViewById(R.id.chatSendButton);
            Funciones.setFont(context,sendButton);
            // Configuramos el ListView de los mensajes
            messagesContainer = (ListView) findViewById(R.id.messagesContainer);
            //Referencia al progressBar del fragment
            pbListMsg = (ProgressBar) findViewById(R.id.progressBar);

            // Obtenemos la lista de dialogos privados
            QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
            // No further pages are requested, so only what this single request returns is listed.
            customObjectRequestBuilder.setPagesLimit(500);
            QBChatService.getChatDialogs(null, customObjectRequestBuilder,
                    new QBEntityCallbackImpl<ArrayList<QBDialog>>() {
                        @Override
                        public void onSuccess(final ArrayList<QBDialog> dialogs, Bundle args) {

                            // The loading modal stays up while users are fetched; buildListView
                            // closes it through ModalCargandoGenerico.pd.
                            ModalCargandoGenerico.modalCargandoActivity(HistorialConversacion.this);

                            // Obtenemos los ids de usuarios en la lista de dialogos
                            //
                            List<Integer> usersIDs = new ArrayList<Integer>();
                            // Occupant ids are not de-duplicated: three dialogs with two occupants
                            // each give six ids, even when one user is in all three.
                            for (QBDialog dialog : dialogs) {
                                usersIDs.addAll(dialog.getOccupants());
                            }

                            // Hacemos la request getUsersByIDs para rellenar los usuarios de los dialogos.
                            //
                            QBPagedRequestBuilder requestBuilder = new QBPagedRequestBuilder();
                            requestBuilder.setPage(1);
                            // Page size equals the id count so the users can come back in page 1;
                            // with no dialogs the size is 0.
                            requestBuilder.setPerPage(usersIDs.size());

                            // Users are stored before buildListView runs, so the application
                            // object holds this set by the time any row can be tapped.
                            QBUsers.getUsersByIDs(usersIDs, requestBuilder, new QBEntityCallbackImpl<ArrayList<QBUser>>() {
                                @Override
                                public void onSuccess(ArrayList<QBUser> users, Bundle params) {
                                    // Guardamos los usuarios de cada uno de los dialogos en nuestra lista
                                    //
                                    ((ApplicationSingleton) getApplication()).setDialogsUsers(users);
                                    // Creamos el listado de la conversacion mediante un adapter
                                    buildListView(dialogs);
                                }

                                @Override
                                public void onError(List<String> errors) {
                                    new AlertDialog.Builder(HistorialConversacion.this)
                                            .setMessage("Error en la conexión: No se ha podido recuperar la lista de conversación correctamente. Inténtelo de nuevo más tarde.")
                                            .create().show();
                                }
                            });
                        }

                        @Override
                        public void onError(List<String> errors) {
                            // A failure to fetch the dialog list is reported to the user as a chat
                            // login error, and no list is built.
                            new AlertDialog.Builder(HistorialConversacion.this)
                                    .setMessage("Error en la conexión: No se ha podido realizar login en el chat correctamente. Inténtelo de nuevo más tarde.")
                                    .create().show();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //########### OPERACIONES/FUNCIONES DE LA ACTIVITY ###########

    // Cabecera personalizada action bar
    private void cabeceraActionBar (){
        // Looks up the platform's own action bar title view by its resource name; where no such
        // view exists findViewById returns null, which the later null check guards.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(HistorialConversacion.this, titleActionBar);

        String titulo = getResources().getString(R.string.msg_btn_historial);
        getActionBar().setTitle(titulo);

        // A transparent logo keeps the home area, used as the back arrow, without showing an icon.
        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);

        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(HistorialConversacion.this, titleActionBar);
            // The one-argument setTextSize uses scaled pixels, so this is 30sp.
            titleActionBar.setTextSize(30);
        }
    }

    // Construye la lista de las conversaciones con un menu deslizante para eliminarlas
    void buildListView(final List<QBDialog> dialogs) {
        // One row per dialog: its name, photo, last message and unread count
        listListadoConversaciones.clear();
        for (QBDialog d : dialogs) {
            listListadoConversaciones.add(new Model_ListadoConversaciones(d.getName(), d.getPhoto(), d.getLastMessage(), d.getDialogId(), d.getUnreadMessageCount(), d));
        }
        // Declared final so the listeners below read rows from this DialogsAdapter; it shadows the
        // activity's chat adapter field of the same name.
        final DialogsAdapter adapter = new DialogsAdapter(dialogs, this,listListadoConversaciones);
        list_conversaciones.setAdapter(adapter);
        // buildListView also runs again after each delete, so this dismiss is called once per
        // rebuild.
        ModalCargandoGenerico.pd.dismiss();

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(getResources().getDrawable(R.color.f_Cabecera_tg));
                // dp2px(90) converts 90dp to pixels for the screen density, e.g. 180 px at density
                // 2.0.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };

        list_conversaciones.setMenuCreator(creator);
        list_conversaciones.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Any swipe action first hides and slides away the message panel, whichever
                // conversation it was showing.
                contenedor_edit_config.setVisibility(View.INVISIBLE);
                Funciones.slideToRight(contenedor_edit_config);
                QBDialog selectedDialog = ((Model_ListadoConversaciones) adapter.getItem(position)).getDialog();
                final String dialogID = selectedDialog.getDialogId();
                // Index 0 is the only menu item, the delete button added by the creator above.
                switch (index) {
                    case 0:
                        // The returned manager is not used; deletion goes through the static
                        // QBGroupChatManager.deleteDialog.
                        QBChatService.getInstance().getGroupChatManager();
                        // delete
                        QBGroupChatManager.deleteDialog(dialogID, new QBEntityCallbackImpl<Void>() {
                            @Override
                            public void onSuccess() {
                               // The confirmation box stays for three seconds: a background thread
                               // sleeps and then dismisses it through runOnUiThread, so the UI
                               // thread itself never sleeps.
                               final ProgressDialog pd = new ProgressDialog(HistorialConversacion.this);
                                pd.setMessage(getString(R.string.txt_eliminar_conversacion_satisfactoriamente));
                                pd.closeOptionsMenu();
                                pd.setCancelable(true);
                                pd.setCanceledOnTouchOutside(false);
                                pd.show();
                                pd.setContentView(R.layout.custom_progress_dialog_eliminar_conversacion);
                                new Thread(new Runnable()
                                {
                                    public void run()
                                    {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                pd.dismiss();
                                            }
                                        });
                                    }
                                }).start();
                            }
                            @Override
                            public void onError(List<String> errors) {
                              // Same three-second box as on success, with the error text and the
                              // error layout.
                              final ProgressDialog pd = new ProgressDialog(HistorialConversacion.this);
                                pd.setMessage(getString(R.string.txt_eliminar_conversacion_error));
                                pd.closeOptionsMenu();
                                pd.setCancelable(true);
                                pd.setCanceledOnTouchOutside(false);
                                pd.show();
                                pd.setContentView(R.layout.custom_progress_dialog_error_eliminar_conversacion);
                                new Thread(new Runnable()
                                {
                                    public void run()
                                    {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                pd.dismiss();
                                            }
                                        });
                                    }
                                }).start();
                            }
                        });
                        // The row is removed locally and the list rebuilt right away, without
                        // waiting for the server callback; the rebuild sets a new adapter and
                        // registers every listener again.
                        dialogs.remove(position);
                        buildListView(dialogs);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // capturar los estados del deslizamiento de los mensajes a la derecha
        list_conversaciones.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });


        itemUsuarioConversacion= new ArrayList();

        // Al pulsar una conversacion de la lista se muestran sus mensajes
        list_conversaciones.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Detaches the previous conversation's messages and nulls the chat adapter field,
                // written with HistorialConversacion.this because the local adapter shadows it, so
                // messages arriving before the new history loads are queued; the old queue is
                // dropped.
                messagesContainer.setAdapter(null);
                HistorialConversacion.this.adapter = null;
                pendingMessages.clear();

                contenedor_edit_config.setVisibility(View.VISIBLE);
                Funciones.slideToLeft(contenedor_edit_config);

                // Here adapter is the local DialogsAdapter from buildListView, not the chat
                // adapter field that was just cleared.
                QBDialog selectedDialog = ((Model_ListadoConversaciones) adapter.getItem(position)).getDialog();
                opponentID = ((ApplicationSingleton) getApplication()).getOpponentIDForPrivateDialog(selectedDialog);

                SharedPreferences prefsArraySocios = getSharedPreferences("ArrayList_ItemsSocios", 0);
                // A missing preference yields an empty string, which JSONArray rejects with a
                // JSONException, so the previously parsed array is kept.
                String representacionItemsSocios = prefsArraySocios.getString("ListaItemsSocios", "");
                try {
                    jsonArraySocios         = new JSONArray(representacionItemsSocios);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SharedPreferences prefsArrayMonitores = getSharedPreferences("ArrayList_ItemsMonitores", 0);
                String representacionItemsMonitores = prefsArrayMonitores.getString("ListaItemsMonitores", "");
                try {
                    jsonArrayMonitores = new JSONArray(representacionItemsMonitores);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each entry needs nombre, foto, id and idChat; a missing or mistyped key throws
                // and skips only that entry. Every match overwrites the header, so when both
                // arrays match, the monitor loop runs last and its values win.
                for (int i = 0; i< jsonArraySocios.length(); i++){
                    try {
                        JSONObject jsonObj = jsonArraySocios.getJSONObject(i);
                        String nombreSocio = jsonObj.getString("nombre");
                        String fotoUsuarioSocio = jsonObj.getString("foto");
                        // The value is discarded, but the call still throws when id is
                        // missing or not an int, which skips that entry.
                        jsonObj.getInt("id");
                        int idChatSocio = jsonObj.getInt("idChat");

                        // opponentID is unboxed to int for this comparison.
                        if(opponentID == idChatSocio){
                            img_foto_ventana_chat.setImageUrl(fotoUsuarioSocio);
                            txt_titulo_nombre_usuario.setText(nombreSocio);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                for (int j = 0; j< jsonArrayMonitores.length(); j++){

                    try {
                        JSONObject jsonObj2 = jsonArrayMonitores.getJSONObject(j);
                        String nombreMonitor = jsonObj2.getString("nombre");
                        String fotoUsuarioMonitor = jsonObj2.getString("foto");
                        // The value is discarded, but the call still throws when id is
                        // missing or not an int, which skips that entry.
                        jsonObj2.getInt("id");
                        int idChatMonitor = jsonObj2.getInt("idChat");

                        if(opponentID == idChatMonitor){
                            img_foto_ventana_chat.setImageUrl(fotoUsuarioMonitor);
                            txt_titulo_nombre_usuario.setText(nombreMonitor);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs after the header is filled; initViews starts the history load
                // asynchronously.
                initViews(selectedDialog);
            }
        });

    }

    // Inicializamos los controles
    private void initViews(QBDialog dialog) {

        // The progress bar is hidden only in the history request's success callback, so it stays
        // visible after a failed load.
        pbListMsg.setVisibility(View.VISIBLE);
        dialogPriv = dialog;

        switch (mode) {
            case PRIVATE:
                chat = null;
                try {
                    // This local shadows the field of the same name and is recomputed from the
                    // dialog argument.
                    Integer opponentID = ((ApplicationSingleton)getApplication()).getOpponentIDForPrivateDialog(dialog);
                    // A new chat manager is created for each opened conversation. If construction
                    // throws, chat stays null and no message is sent.
                    chat = new PrivateChatManagerImpl(HistorialConversacion.this, opponentID);
                    loadChatHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }

        // Listener button click de enviar mensaje
        //
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the chat field at click time, and setOnClickListener replaces
                // the listener set for an earlier conversation, so sends go to the conversation
                // opened last.
                messageText = messageEdit.getText().toString();
                // Empty text, or a chat manager whose construction failed, makes the click a no-op
                // and leaves the text in the box.
                if (TextUtils.isEmpty(messageText) || chat == null) {
                    return;
                }

                // Enviamos el mensaje
                //
                try{
                    QBChatMessage chatMessage = new QBChatMessage();
                    chatMessage.setBody(messageText);
                    // Marks the message so the chat server keeps it in the dialog history that
                    // loadChatHistory reads back.
                    chatMessage.setProperty(PROPERTY_SAVE_TO_HISTORY, "1");
                    chat.sendMessage(chatMessage);
                    // The box is cleared only after sendMessage returns normally; on an XMPP or
                    // Smack error the text stays for another try.
                    messageEdit.setText("");

                    if (mode == ChatFragment.Mode.PRIVATE) {
                        // The sent message is shown at once; if history is still loading it is
                        // queued and replayed after the history.
                        showMessage(chatMessage);
                    }

                    // Read after sendMessage returns, taking whatever recipient the message
                    // carries at that point.
                    idChatOponente          = chatMessage.getRecipientId();
                } catch (XMPPException e) {
                    Log.e(TAG, "failed to send a message", e);
                } catch (SmackException sme) {
                    Log.e(TAG, "failed to send a message", sme);
                }
            }
        });
    }

    // Cargamos el historial del chat
    //
    private void loadChatHistory() {
        try{

            QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
            customObjectRequestBuilder.setPagesLimit(500);

            QBChatService.getDialogMessages(dialogPriv,customObjectRequestBuilder ,new QBEntityCallbackImpl<ArrayList<QBChatHistoryMessage>>() {
                @Override public void onSuccess(ArrayList<QBChatHistoryMessage> messages, Bundle args) {
                    // Guardamos el historial en nuestro historial
                    history = messages;
                    // Carga de Mensajes enviados y recibidos.
                    adapter = new ChatAdapter(HistorialConversacion.this, new ArrayList<QBMessage>(), itemUsuarioConversacion);
                    messagesContainer.setAdapter(adapter);
                    // History is shown first, in the order returned; then whatever
                    // ChatAdapter.sinRepetir returns for the history and the queued messages, so
                    // items that arrived during loading follow it.
                    for(QBMessage msg : messages) {
                        showMessage(msg);
                    }
                    for (QBMessage msg : ChatAdapter.sinRepetir(messages, pendingMessages)) {
                        showMessage(msg);
                    }
                    // Clearing after the replay keeps these queued messages from being replayed
                    // again on a later load.
                    pendingMessages.clear();
                    pbListMsg.setVisibility(View.GONE);
                }
                @Override public void onError(List<String> errors) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(HistorialConversacion.this);
                    // On failure the chat adapter stays null, so later messages keep being queued
                    // and the progress bar remains visible.
                    dialog.setMessage("load chat history errors: " + errors).create().show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mostrar mensajes.
    public void showMessage(QBMessage message) {
        // Before loadChatHistory has created the adapter, or after a row tap has cleared it,
        // messages are only queued.
        if (adapter == null) {
            pendingMessages.add(message);
            return;
        }
        try{

            adapter.add(message);
            // The refresh and scroll go through runOnUiThread, which runs them immediately when
            // the caller is already on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    scrollDown();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Scroll hacia abajo
    private void scrollDown() {
        // Selects the last row: with 12 messages getCount is 12 and row 11 is selected.
        messagesContainer.setSelection(messagesContainer.getCount() - 1);
    }

    private int dp2px(int dp) {
        // Multiplies by the screen density and truncates to int: 90dp at density 1.5 gives 135.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // The home/up button closes the activity; overridePendingTransition is called right after
        // finish so the right-side slide applies to this exit.
        if ( item.getItemId() == android.R.id.home) {
            try{
                this.finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;

        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
