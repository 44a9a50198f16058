/*
 * Shows the staff chat contacts and opens conversations with them. Supervisors are read from saved
 * preferences when the view is created. The visible contact list is rebuilt from saved monitor
 * data on every resume and narrowed by the search box. Tapping a contact that already has a room
 * opens a group chat at once. Tapping one without a room first posts a create-conversation
 * request; from the reply it saves the returned Amigos_Monitores and Amigos_Socios lists, sends
 * the reply text as a private QuickBlox message and opens the returned group room. The occupant
 * lists, the selected name and photo, and the reply text are kept in fields shared by these steps.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_Chat_Listado_Datos_Cargados;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatStaff extends Fragment {
    private static final String TAG = ChatUsuarios.class.getSimpleName();

    /**
     * JSON text read from preferences; an empty string means nothing has been saved under that key
     * yet.
     */
    private String representacionListaItemsMonitores, representacionListaItemsSupervisores;
    private ArrayList items, itemUsuarioConversacion, itemConversacionCreada;
    private ArrayList listDatosAmigosSocios, listDatosAmigosMonitores;
    /**
     * Occupant ids for QuickBlox dialogs; both are cleared and refilled on each use, so they hold
     * only the last conversation started.
     */
    private ArrayList<Integer> itemsIdOponentesPrivado, itemsIdOponentesGrupo;
    private ArrayList listaItemsMonitores, listaItemsSupervisores;
    private JSONArray jsArrayMonitores, jsArraySupervisores;
    /**
     * Scratch fields overwritten for every entry in procesarArrayMonitores; after a load they hold
     * the last entry's values.
     */
    private String tipo, _idSala, id, idChat, foto, xmpp_room_jid, nombre;
    private ListView list_contactos_usuarios;
    private EditText edit_buscador_usuarios;
    private Adapter_Chat_Listado_Datos_Cargados adapterListDatosCargados;
    /**
     * Own QuickBlox chat id, 0 when none has been saved; it is put first in both group occupant
     * lists built here.
     */
    private int valIdChatPropio;
    private ChatManager chat;
    /**
     * messageTextPriv holds the inner d text of the last successful create-conversation reply; it
     * is both parsed for the lists and sent verbatim as the private message body.
     */
    private String result, messageTextPriv;
    /**
     * Name and photo of the last tapped contact; crearDialogoConversacion writes them onto the
     * created conversation so the chat shows the contact that was tapped.
     */
    private String nombreSeleccionado, fotoSeleccionado, token, valIdCentro;

    /**
     * Message property set to "1" on the private message sent after a conversation is created.
     */
    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
    /**
     * Volley tag attached to each create-conversation request.
     */
    private String tareaCrearConversacionn = "tareaCrearConversacionn";
    private String valUrl;
    private int idCentro;
    static boolean errored = false;
    private boolean loginStatus = false;

    /**
     * Each call returns a new fragment with no arguments; no instance is shared between calls.
     */
    public static ChatStaff getInstance(){
        return new ChatStaff();
    }


    @Override public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tab_chat_staff, container, false);

        try {

            // Cargo el array de contactos (Supervisores)
            SharedPreferences prefsArraySupervisores = getActivity().getSharedPreferences("ArrayList_ItemsSupervisores", Context.MODE_PRIVATE);
            // With nothing saved the default is an empty string, which is read as an empty array.
            representacionListaItemsSupervisores = prefsArraySupervisores.getString("ListaItemsSupervisores", "");
            jsArraySupervisores = new JSONArray(representacionListaItemsSupervisores.isEmpty() ? "[]" : representacionListaItemsSupervisores);

            // Cargo el IdChat propio
            SharedPreferences prefsIdChatPropio = getActivity().getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE);
            // Defaults to 0 when no own chat id was saved, and that 0 is then placed first in the
            // occupant lists.
            valIdChatPropio = prefsIdChatPropio.getInt("ValIdChatPropio", 0);

            edit_buscador_usuarios = (EditText) rootView.findViewById(R.id.edit_buscador_usuarios);
            Funciones.setFont(getActivity(), edit_buscador_usuarios);

            list_contactos_usuarios = (ListView) rootView.findViewById(R.id.list_contactos_usuarios);

            // The lists must exist before procesarArraySupervisores clears and fills
            // listaItemsSupervisores below. If anything above throws, the catch skips all of this
            // and the view is returned with no listeners attached.
            listaItemsMonitores = new ArrayList();
            listaItemsSupervisores = new ArrayList();
            items = new ArrayList();
            itemUsuarioConversacion = new ArrayList();
            itemConversacionCreada = new ArrayList();
            itemsIdOponentesPrivado = new ArrayList();
            itemsIdOponentesGrupo = new ArrayList();
            listDatosAmigosMonitores = new ArrayList();
            listDatosAmigosSocios = new ArrayList();

            // Supervisors are loaded only here, once per view; the visible contact list is filled
            // later, in onResume.
            procesarArraySupervisores(jsArraySupervisores);

            edit_buscador_usuarios.addTextChangedListener(new TextWatcher() {

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // The adapter is created in procesarArrayMonitores from onResume; before
                        // that it is null, the exception is caught here and typing has no effect.
                        adapterListDatosCargados.getFilter().filter(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void afterTextChanged(Editable s) {

                }
            });

            list_contactos_usuarios.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override public void onItemClick(AdapterView<?> arg0, View arg1,
                                                  int position, long arg3) {
                    try {

                        // Holds only the tapped item, which is handed to the conversation screen
                        // as a one-element list.
                        itemUsuarioConversacion.clear();
                        Model_GruposPrivados it = (Model_GruposPrivados) list_contactos_usuarios.getAdapter().getItem(position);
                        itemUsuarioConversacion.add(it);

                        nombreSeleccionado = it.getNombre();
                        fotoSeleccionado = it.getFoto();

                        // GRUPOS
                        if (!it.get_idSala().equals("null")) {

                            // A room id other than the text "null" means the room already exists,
                            // so the group is opened directly. Occupants are own id, the contact's
                            // id, then every supervisor, with no duplicates removed: own 10,
                            // contact 25 and supervisors 3 and 7 give [10, 25, 3, 7]. A
                            // non-numeric idChat makes parseInt throw, and the outer catch drops
                            // the tap.
                            itemsIdOponentesGrupo.clear();
                            itemsIdOponentesGrupo.add(valIdChatPropio);
                            itemsIdOponentesGrupo.add(Integer.parseInt(it.getIdChat()));

                            for (int j = 0; j < listaItemsSupervisores.size(); j++) {

                                Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);
                                int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
                                itemsIdOponentesGrupo.add(idChatSupervisor);
                            }

                            // The dialog carries the room id and JID already stored on the list
                            // item; nothing is created on the server in this branch.
                            QBDialog dialog = new QBDialog();
                            dialog.setName(it.getNombre());
                            dialog.setType(QBDialogType.GROUP);
                            dialog.setOccupantsIds(itemsIdOponentesGrupo);
                            dialog.setRoomJid(it.getXmpp_room_jid());
                            dialog.setDialogId(it.get_idSala());
                            dialog.setPhoto(it.getFoto());

                            startGroupChat(dialog, itemUsuarioConversacion);

                            // PRIVADOS
                        }else{

                            try{

                                // Without a room, the server is asked to create the conversation.
                                // OponenteSocio is always "false" from this screen, and handling
                                // continues in procesarTareaCrearConversacion.
                                valUrl = getResources().getString(R.string.url_tareaCrearConversacion);
                                tareaCrearConversacion(valUrl, it.getIdChat(), String.valueOf(false));

                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }



    // -----------------------------------------------------------------------------------------//
    // PROCESAR ARRAY MONITORES
    // -----------------------------------------------------------------------------------------//
    private void procesarArrayMonitores(JSONArray jsArrayDatos) {

        try {
            // Cleared first so each resume rebuilds the list instead of appending to it.
            items.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = jsArrayDatos.getJSONObject(i);

                // Every key must be present. getString throws on a missing one, the catch below
                // runs and the adapter is not rebuilt, so the list that was shown before stays on
                // screen.
                tipo = json.getString("tipo");
                _idSala = json.getString("_idSala");
                id = json.getString("id");
                foto = json.getString("foto");
                nombre = json.getString("nombre");
                idChat = json.getString("idChat");
                xmpp_room_jid = json.getString("xmpp_room_jid");

                items.add(new Model_GruposPrivados(tipo,_idSala, id, foto, nombre, idChat, xmpp_room_jid));
            }

            // Creo el adaptador para el ListView
            adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), items);
            // A new adapter replaces the old one, and the current search text is applied again so
            // the filter survives each reload.
            list_contactos_usuarios.setAdapter(adapterListDatosCargados);
            adapterListDatosCargados.getFilter().filter(edit_buscador_usuarios.getText().toString());

        }catch (Exception e){
            e.printStackTrace();
        }
    }


// ---------------------------------------------------------
// PROCESAR ARRAY RECIBIDO
//---------------------------------------------------------
    private void procesarArraySupervisores(JSONArray jsArrayDatos){

        try {
            // Cleared so a reload does not add supervisors twice. If an entry fails to parse, the
            // earlier entries stay and the later ones are dropped.
            listaItemsSupervisores.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_SupervisoresChat_WS item = new Model_SupervisoresChat_WS(json);

                listaItemsSupervisores.add(item);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    // ---------------------------------------------------------
    // PROCESAR ARRAY CONVERSACION
    //---------------------------------------------------------
    private void procesarArrayChatConversacion(JSONArray jsArrayDatos){

        try {
            // Refilled for each reply. crearDialogoConversacion uses only index 0, so an empty
            // ChatGrupo array leaves nothing to open.
            itemConversacionCreada.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_GruposPrivados item = new Model_GruposPrivados(json);

                itemConversacionCreada.add(item);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    //-------------------------------------------------------------------------------------------
    // PROCESAR ARRAY AMIGOS MONITORES
    //-------------------------------------------------------------------------------------------
    public void procesarArrayAmigosMonitores(JSONArray jsArrayDatos) throws JSONException {

        try {

            listDatosAmigosMonitores.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_GruposPrivados item = new Model_GruposPrivados(json);

                listDatosAmigosMonitores.add(item);
            }

            // Guardo el array de Monitores ---------------------------------------------------------------------------
            Gson itemsMonitores = new GsonBuilder().setPrettyPrinting().create();
            // Gson writes the list to JSON text stored under the key that onResume reads.
            // procesarArrayMonitores then needs each entry to carry tipo, _idSala, id, foto,
            // nombre, idChat and xmpp_room_jid, or it throws.
            String representacionItemsMonitores = itemsMonitores.toJson(listDatosAmigosMonitores);

            SharedPreferences prefsArrayMonitores = getActivity().getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorMonitores = prefsArrayMonitores.edit();
            editorMonitores.putString("ListaItemsMonitores", representacionItemsMonitores);
            // commit writes synchronously, so the next onResume reads the new list.
            editorMonitores.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------
    // PROCESAR ARRAY AMIGOS SOCIOS
    //-------------------------------------------------------------------------------------------
    public void procesarArrayAmigosSocios(JSONArray jsArrayDatos){

        try {

            // Same flow as the monitor list, but the result is stored under ArrayList_ItemsSocios
            // and ListaItemsSocios.
            listDatosAmigosSocios.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_GruposPrivados item = new Model_GruposPrivados(json);

                listDatosAmigosSocios.add(item);
            }

            // Guardo el array de Socios ---------------------------------------------------------------------------
            Gson itemsSocios = new GsonBuilder().setPrettyPrinting().create();
            String representacionItemsSocios = itemsSocios.toJson(listDatosAmigosSocios);

            SharedPreferences prefsArraySocios = getActivity().getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorSocios = prefsArraySocios.edit();
            editorSocios.putString("ListaItemsSocios", representacionItemsSocios);
            editorSocios.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // -----------------------------------------------------------------------------------------//
    // Start group chat
    // -----------------------------------------------------------------------------------------//
    public void startGroupChat(QBDialog dialog, ArrayList oponentesGrupoChat) {
        try {
            // Packs GROUP mode, the serializable dialog and the selected item list into a bundle.
            // The slide animation set right after the start call applies to that transition.
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversacion.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putStringArrayList("ItemUsuarioConversacion", oponentesGrupoChat);

            ActivityConversacion.start(getActivity(), bundle);

            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

        }catch(Exception e){
            e.printStackTrace();
        }
    }



    //----------------------------------------------------------------------------------//
    // TAREA CREAR CONVERSACION
    //----------------------------------------------------------------------------------//
    private void tareaCrearConversacion(String url, String valIdChatOponente, String valOponenteSocio){

        try{

            // Token and centre id are read again for each request. Missing values become an empty
            // token and centre 0, and these are still sent as headers.
            SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token          = prefs.getString("Token", "");
            idCentro       = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdChatOponente", valIdChatOponente);
            params.put("OponenteSocio", valOponenteSocio);

            // A loading modal is shown here and dismissed in both callbacks, so each request
            // closes it whether it succeeds or fails.
            ModalCargandoGenerico.modalCargandoActivity(getActivity());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST, url, params,

                    new Response.Listener<JSONObject>() {
                        @Override public void onResponse(JSONObject obj) {

                            ModalCargandoGenerico.pd.dismiss();
                            procesarTareaCrearConversacion(obj);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            ModalCargandoGenerico.pd.dismiss();
                            Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();

                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley calls this when it sends the request, so the headers use the token
                    // and centre values read above.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            // 60 s timeout with one retry. With the default backoff multiplier of 1, the retry
            // waits up to 60000 + 60000 × 1 = 120000 ms, so a server that never answers keeps the
            // modal open for about 180 s in total.
            int socketTimeout = 60000;// 60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCrearConversacionn);

        }catch(Exception e){
            e.getStackTrace();
        }
    }


    //----------------------------------------------------------------------------------//
    // RESULTADO TAREA CREAR CONVERSACION
    //----------------------------------------------------------------------------------//
    private void procesarTareaCrearConversacion(JSONObject obj){

        try {
            // The reply is nested: the outer "d" holds JSON text with Result and an inner "d", and
            // that inner "d" is again JSON text holding the ChatGrupo, Amigos_Monitores and
            // Amigos_Socios arrays.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);

            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            // Only Result 50 or 0 counts as success. Any other code, or a missing key that makes
            // getString throw, shows the same error toast.
            if(result.equals("50") || result.equals("0")) {
                loginStatus = true;

                // The raw inner text is kept as the body of the private message sent later.
                messageTextPriv = d;

                JSONObject vald = new JSONObject(d);

                // Conversacion privada
                JSONArray jsArrayChatGrupo = vald.getJSONArray("ChatGrupo");
                // ChatGrupo must be processed before crearDialogoConversacion, which reads the
                // first entry left in itemConversacionCreada. A missing array key throws and skips
                // everything after it, including opening the chat.
                procesarArrayChatConversacion(jsArrayChatGrupo);

                // Amigos Monitores
                JSONArray jsArrayAmigosMonitores = vald.getJSONArray("Amigos_Monitores");
                procesarArrayAmigosMonitores(jsArrayAmigosMonitores);

                // Amigos Socios
                JSONArray jsArrayAmigosSocios = vald.getJSONArray("Amigos_Socios");
                procesarArrayAmigosSocios(jsArrayAmigosSocios);


                // Runs only after all three lists have been processed and the monitor and socio
                // lists stored.
                crearDialogoConversacion();

            }else{
                loginStatus = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
            }

        }catch(Exception e){
            Log.e(TAG, "Error procesando respuesta de conversacion", e);
            Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
        }
    }


    // -----------------------------------------------------------------------------------------//
    // CREAR DIALOGO PARA CONVERSACION
    // -----------------------------------------------------------------------------------------//
    private void crearDialogoConversacion(){

        try {

            itemUsuarioConversacion.clear();

            // Only the first returned conversation is used. An empty list throws here, and the
            // catch ends the method with no chat opened.
            Model_GruposPrivados item = (Model_GruposPrivados) itemConversacionCreada.get(0);

            String idSala = item.get_idSala();
            String room_jid = item.getXmpp_room_jid();

            int idChatOponente = Integer.parseInt(item.getIdChat());

            // The returned item's name and photo are replaced with those of the tapped contact,
            // and the same values name the group dialog below.
            item.setNombre(nombreSeleccionado);
            item.setFoto(fotoSeleccionado);

            itemUsuarioConversacion.add(item);

            // Same occupant order as a direct group tap: own id, the opponent, then each
            // supervisor.
            itemsIdOponentesGrupo.clear();

            itemsIdOponentesGrupo.add(valIdChatPropio);
            itemsIdOponentesGrupo.add(idChatOponente);

            for (int i = 0; i < listaItemsSupervisores.size(); i++) {

                Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(i);
                int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
                itemsIdOponentesGrupo.add(idChatSupervisor);
            }

            // PRIVADOS
            itemsIdOponentesPrivado.clear();
            // The private dialog lists only the opponent.
            itemsIdOponentesPrivado.add(idChatOponente);

            QBDialog dialogToCreate = new QBDialog();
            dialogToCreate.setType(QBDialogType.PRIVATE);
            dialogToCreate.setOccupantsIds(itemsIdOponentesPrivado);

            // createDialog runs asynchronously. The group chat below is opened without waiting,
            // and the private message is sent from onSuccess whenever the server answers.
            QBChatService.getInstance().getGroupChatManager().createDialog(dialogToCreate, new QBEntityCallbackImpl<QBDialog>() {
                @Override public void onSuccess(QBDialog dialog, Bundle args) {
                    Integer opponentID = ((ApplicationSingleton) getActivity().getApplication()).getOpponentIDForPrivateDialog(dialog);
                    try {
                        // If construction throws, no message is sent.
                        chat = new PrivateChatManagerImpl(ChatStaff.this, opponentID);
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                        return;
                    } catch (XMPPException e) {
                        e.printStackTrace();
                        return;
                    }

                    try {
                        QBChatMessage chatMessage = new QBChatMessage();
                        chatMessage.setBody(messageTextPriv);
                        // The message body is the inner reply text, flagged with save_to_history
                        // "1".
                        chatMessage.setProperty(PROPERTY_SAVE_TO_HISTORY, "1");

                        chat.sendMessage(chatMessage);

                    } catch (XMPPException e) {
                        Log.e(TAG, "Error enviando mensaje", e);
                    } catch (SmackException sme) {
                        Log.e(TAG, "Error enviando mensaje", sme);
                    }
                }
                @Override public void onError(List<String> errors) {
                    // A failed private dialog creation only shows an alert; the group chat started
                    // below is not affected by this callback.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage(getResources().getString(R.string.txt_error_cargando_historial_mensajes)).create().show();
                }
            });

            // This group dialog reuses the room id and JID returned by the server for the created
            // conversation.
            QBDialog dialog = new QBDialog();
            dialog.setName(nombreSeleccionado);
            dialog.setType(QBDialogType.GROUP);
            dialog.setOccupantsIds(itemsIdOponentesGrupo);
            dialog.setRoomJid(room_jid);

            dialog.setDialogId(idSala);
            dialog.setPhoto(fotoSeleccionado);

            startGroupChat(dialog, itemUsuarioConversacion);

        }catch(Exception e){
            e.printStackTrace();
        }
    }









    @Override public void onResume() {
        // Runs on every resume, so a monitor list saved by procesarArrayAmigosMonitores appears
        // the next time this screen comes back.
        super.onResume();
        try {

            // Cargo el array de contactos (Monitores)
            SharedPreferences prefsArrayMonitores = getActivity().getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE);
            representacionListaItemsMonitores = prefsArrayMonitores.getString("ListaItemsMonitores", "");
            // Unlike onCreateView, an empty saved value is passed straight to JSONArray, which
            // rejects empty text. The catch below then skips the load and the list stays as it
            // was.
            jsArrayMonitores = new JSONArray(representacionListaItemsMonitores);

            procesarArrayMonitores(jsArrayMonitores);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
