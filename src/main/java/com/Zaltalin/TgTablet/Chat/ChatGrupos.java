/*
 * Shows the groups cached in SharedPreferences as a searchable list inside a fragment and opens a
 * group conversation on tap. onResume reads the "ListaItemsGrupos" JSON array and passes it to
 * procesarArrayGrupos, which turns each entry into a Model_GruposPrivados, builds a fresh adapter
 * and reapplies the current search text. The search box filters through that adapter. A tap parses
 * the entry's "oponentes" JSON into occupant ids, builds a QBDialog locally from the cached
 * fields, and startGroupChat hands it with the entry to ActivityConversacion.
 */
package com.Zaltalin.TgTablet.Chat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.Zaltalin.TgTablet.Adapter.Adapter_Chat_Listado_Datos_Cargados;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatGrupos extends Fragment {

    private Adapter_Chat_Listado_Datos_Cargados adapterListDatosCargados;

    /**
     * Scratch fields overwritten for each entry procesarArrayGrupos reads; only their values at
     * the moment items.add runs matter.
     */
    private String tipo, _idSala, id, nombre, idChat, foto, xmpp_room_jid, oponentes, idGrupo, idModerador;
    private String representancionListaItemsSupervisores, representacionListaItemsGrupos;

    private EditText edit_buscador_usuarios;

    private ArrayList items;
    private ListView list_contactos_usuarios;
    private JSONArray jsArraySupervisores, jsArrayGrupos;

    /**
     * Rebuilt on every tap: the contacts parsed from "oponentes" and the chat id chosen for each
     * of them.
     */
    private ArrayList itemsOponentesGrupoChat;
    private ArrayList<Integer> itemsIdOponentesGrupo;

    private int valIdChatPropio;
    private int idOponenteGrupo;

    private ArrayList grupoChatSelected;

    /**
     * Takes no arguments; the fragment loads its data from preferences in onResume.
     */
    public static ChatGrupos getInstance() {
        ChatGrupos t = new ChatGrupos();
        return t;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_tab_chat_grupos,
                container, false);

        try {

            items = new ArrayList();
            itemsOponentesGrupoChat =  new ArrayList();
            itemsIdOponentesGrupo =  new ArrayList<Integer>();

            grupoChatSelected = new ArrayList<Model_GruposPrivados>();

            //Inicializando los componentes UI
            edit_buscador_usuarios = (EditText) rootView.findViewById(R.id.edit_buscador_usuarios);
            Funciones.setFont(getActivity(),edit_buscador_usuarios);

            list_contactos_usuarios = (ListView)rootView.findViewById(R.id.list_contactos_usuarios);

            // Filtering happens in onTextChanged; until onResume has built the adapter the field
            // is null, the call throws and is caught, so text typed earlier is applied later only
            // through the refilter in procesarArrayGrupos.
            edit_buscador_usuarios.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When user changed the Text
                    try {
                        adapterListDatosCargados.getFilter().filter(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    //Procesando Array Grupos
    private void  procesarArrayGrupos(JSONArray jsArrayDatos) {
        try {

            //Limpiando lo valores momentaneamente.
            items.clear();
            // Entries keep their array order; items is refilled from scratch on each call.
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                //Capturando los datos registrados en cada posicion del JArray
                JSONObject json = jsArrayDatos.getJSONObject(i);
                // The values are kept in fields that are reused across entries. If a key is
                // missing, the entry is skipped.
                try {
                    tipo = json.getString("tipo");
                    _idSala = json.getString("_idSala");
                    foto = json.getString("foto");
                    nombre = json.getString("nombre");
                    xmpp_room_jid = json.getString("xmpp_room_jid");
                    oponentes = json.getString("oponentes");
                    idGrupo = json.getString("idGrupo");
                    idModerador = json.getString("idModerador");
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                try{
                    //Definiendo el id Monitor vacio
                    id = "";
                    //Definiendo el id Chat vacio
                    idChat = "";
                }catch (Exception e){
                    e.printStackTrace();
                }

                //Agregando la informacion capturada a la lista para obtener la version String
                items.add(new Model_GruposPrivados(tipo, _idSala, id, foto, nombre, idChat, xmpp_room_jid, oponentes, idGrupo, idModerador));
            }

            //Obteniendo la informacion del Log Adapter
            adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), items);
            //Adaptando la informacion cargada del Adapter a la List view
            list_contactos_usuarios.setAdapter(adapterListDatosCargados);
            // Reapplies whatever is already typed, so the list stays filtered after the fragment
            // returns and rebuilds its adapter.
            adapterListDatosCargados.getFilter().filter(edit_buscador_usuarios.getText().toString());

            list_contactos_usuarios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0,
                                        View arg1, int arg2, long arg3) {

                    try {

                        //Borrando valores atras
                        grupoChatSelected.clear();
                        //Obtenemos el Item Clickeado
                        Model_GruposPrivados grupoChat = (Model_GruposPrivados) list_contactos_usuarios.getAdapter().getItem(arg2);
                        // One-entry list handed to the conversation.
                        grupoChatSelected.add(grupoChat);

                        String oponentes = grupoChat.getOponentes();
                        String nombre= grupoChat.getNombre();
                        String xmpp_room_jid =  grupoChat.getXmpp_room_jid();
                        String _idSala = grupoChat.get_idSala();
                        String foto=  grupoChat.getFoto();

                        try {

                            //Convertir en JSON los ArrayList Usuarios Conversación
                            JSONObject jsonObj = new JSONObject(oponentes);
                            // "oponentes" holds a JSON object whose "contactos" array lists the
                            // members; a malformed string throws, the catch below handles it and
                            // the tap opens nothing.
                            JSONArray jsArrayContactos = jsonObj.getJSONArray("contactos");

                            //Procesando Array de Contactos
                            itemsOponentesGrupoChat.clear();
                            for (int i = 0; i < jsArrayContactos.length(); i++) {
                                //Capturando los datos registrados en cada posicion del JArray
                                JSONObject json = jsArrayContactos.getJSONObject(i);
                                //Agregando la informacion capturada a la lista para obtener la version String
                                Model_ArrayOponentesChat itemSocio = new Model_ArrayOponentesChat(json);
                                itemsOponentesGrupoChat.add(itemSocio);
                            }

                            //Funcion: Si el idChatMonitor no es igual 0 entonces agregue el id del monitor, caso contrario agregue el idChatSocio
                            //Limpiamos el array para evitar conflictos con registros existentes
                            itemsIdOponentesGrupo.clear();
                            for (int i = 0; i < itemsOponentesGrupoChat.size(); i++) {

                                Model_ArrayOponentesChat oponentesGrupo = (Model_ArrayOponentesChat) itemsOponentesGrupoChat.get(i);
                                // One id per contact: idChatMonitor when it parses to a non-zero
                                // number, otherwise idChatSocio. For example idChatMonitor "0" and
                                // idChatSocio "57" give 57. A non-numeric value throws
                                // NumberFormatException, which is caught, and no chat opens.
                                if (Integer.parseInt(oponentesGrupo.getIdChatMonitor())!= 0) {
                                    idOponenteGrupo = Integer.parseInt(oponentesGrupo.getIdChatMonitor());
                                } else {
                                    idOponenteGrupo = Integer.parseInt(oponentesGrupo.getIdChatSocio());
                                }

                                itemsIdOponentesGrupo.add(idOponenteGrupo);

                            }

                            // Creando el Grupo con las especificaciones recuperadas.
                            QBDialog dialog = new QBDialog();
                            // The dialog is assembled from cached values rather than fetched, so
                            // its id, room JID and occupants are only as current as the stored
                            // JSON.
                            dialog.setName(nombre);
                            dialog.setType(QBDialogType.GROUP);
                            dialog.setOccupantsIds(itemsIdOponentesGrupo);
                            dialog.setRoomJid(xmpp_room_jid);
                            dialog.setDialogId(_idSala);
                            dialog.setPhoto(foto);

                            // ENVIA LOS DATOS AL INICIAR EL GRUPO
                            startGroupChat(dialog, grupoChatSelected);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the start methods in ChatConversacion, this bundle has no ValChatConversacion entry.
     */
    public void startGroupChat(QBDialog dialog, ArrayList tt) {
        try {

            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversacion.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putStringArrayList("ItemUsuarioConversacion", tt);
            ActivityConversacion.start(getActivity(), bundle);
            // Runs right after start so the slide animation applies to that launch.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            //Array Items Grupos
            SharedPreferences prefsArrayGrupos = getActivity().getSharedPreferences("ArrayList_ItemsGrupos", 0);

            representacionListaItemsGrupos = prefsArrayGrupos.getString("ListaItemsGrupos", "");

            // An empty stored string is not replaced by "[]" as in ChatConversacion; parsing it
            // throws, the catch below skips procesarArrayGrupos and no adapter is set.
            this.jsArrayGrupos = new JSONArray(representacionListaItemsGrupos);

            // Runs on every resume, so the list is rebuilt from preferences each time the fragment
            // comes back.
            procesarArrayGrupos(jsArrayGrupos);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
