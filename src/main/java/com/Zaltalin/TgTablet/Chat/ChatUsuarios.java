/*
 * Shows the contacts a user can chat with, filters that list by the text typed in the search box,
 * and opens a group conversation for the contact that is picked. Supervisors are read from
 * SharedPreferences once in onCreateView, while contacts are reloaded from SharedPreferences in
 * every onResume. If a picked contact already has a room, the group chat opens at once. Otherwise
 * a POST to the create-conversation service returns the room and fresh friend lists, which are
 * stored back into SharedPreferences; a private QuickBlox dialog is then requested and the group
 * chat is opened. The selected name and photo, the supervisor list and the own chat id are kept in
 * fields so they carry over from the click to the server callback.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.AlertDialog;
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
import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.ChatFragment;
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

public class ChatUsuarios extends Fragment {
	private static ChatFragment.TareaCargarDatosGruposChat prueba = (new ChatFragment()).new TareaCargarDatosGruposChat();
	
	private ListView list_contactos_usuarios;
	private EditText edit_buscador_usuarios;
    private ArrayList listaItemsSocios;
    /**
     * Supervisors parsed from SharedPreferences. The chat id of each one is added to the occupants
     * of every group dialog this fragment opens.
     */
    private ArrayList listaItemsSupervisores;
	private Adapter_Chat_Listado_Datos_Cargados adapterListDatosCargados;  
    private ArrayList items;
    /**
     * Holds only the selected contact's model. It is cleared and refilled on each click and again
     * in crearDialogoConversacion, then handed to the conversation screen.
     */
    private ArrayList itemUsuarioConversacion;
    /**
     * Conversations from the ChatGrupo array of the last server reply. Only the first entry is
     * read.
     */
    private ArrayList itemConversacionCreada;
    /**
     * Occupants of the private dialog: just the opponent's chat id.
     */
    private ArrayList<Integer> itemsIdOponentesPrivado;
    /**
     * Group occupants in this order: own chat id, the contact's chat id, then each supervisor's
     * chat id.
     */
    private ArrayList<Integer> itemsIdOponentesGrupo;
    private ArrayList listAmigosGrupos;
    private ArrayList listDatosAmigosSocios;
    private ArrayList listDatosAmigosMonitores;
    private ArrayList listDatosPermisosChat;
    
    private JSONArray jsArraySocios;
    private JSONArray jsArraySupervisores;
    
    /**
     * Own chat id from SharedPreferences, or 0 when none was ever stored.
     */
    private int valIdChatPropio;
    private int idCentro;

    private String representacionListaItemsSocios;
    private String representacionListaItemsSupervisores;    
    private String fotoSeleccionado;
    private String nombreSeleccionado;
    private String valUrl;
    /**
     * Set just before each request so that getHeaders, which Volley calls later, sends the current
     * token and centre.
     */
    private String token;
    private String valIdCentro;
    private String result;
    /**
     * The inner d string of the last successful reply. It becomes the body of the message sent in
     * the private dialog.
     */
    private String messageTextPriv;
    
    private String tipo;
    /**
     * Per-row scratch values written in procesarArraySocios. After the loop they hold the last
     * row's values.
     */
    private String _idSala;
    private String id;
    private String foto;
    private String nombre;
    private String idChat;
    private String xmpp_room_jid;

    /**
     * Replaced each time a private dialog is created successfully.
     */
    private ChatManager chat;
    
    static boolean errored = false;

    private static final String TAG = ChatUsuarios.class.getSimpleName();

    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";    
    /**
     * Tag under which the create-conversation request is queued.
     */
    private String tareaVolleyCrearConversacion = "tareaVolleyCrearConversacion";
    private boolean loginStatus = false;
    
	@SuppressWarnings("deprecation")
	public ChatUsuarios() {
    }
    
    public static ChatUsuarios getInstance() {
        return new ChatUsuarios();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_chat_usuarios, container, false);
        
        try{  	
			//Obtenemos la lista de supervisores guardada en sharedPreferences
            representacionListaItemsSupervisores = getActivity().getSharedPreferences("ArrayList_ItemsSupervisores",0).getString("ListaItemsSupervisores", "");
            // A missing list is read as an empty array. If the stored list is not a JSON array, this
            // throws, and the catch at the end then skips all the view and listener setup below.
            jsArraySupervisores = new JSONArray(representacionListaItemsSupervisores.isEmpty() ? "[]" : representacionListaItemsSupervisores);

			//Obtenemos el id del chat del usuario
            valIdChatPropio = getActivity().getSharedPreferences("IdChatPropio", 0).getInt("ValIdChatPropio", 0);	
			
        	edit_buscador_usuarios= (EditText) rootView.findViewById(R.id.edit_buscador_usuarios);
            Funciones.setFont(getActivity(), edit_buscador_usuarios);
			list_contactos_usuarios = (ListView) rootView.findViewById(R.id.list_contactos_usuarios); 
			
            listaItemsSocios = new ArrayList();
            listaItemsSupervisores = new ArrayList();
            items = new ArrayList();
            itemUsuarioConversacion = new ArrayList();
            itemConversacionCreada = new ArrayList();
            itemsIdOponentesPrivado = new ArrayList<Integer>();
            itemsIdOponentesGrupo = new ArrayList<Integer>();
            listDatosAmigosMonitores = new ArrayList();
            listDatosAmigosSocios = new ArrayList();
            
            // Supervisors must be loaded before any click, because both ways of opening a chat add
            // their ids to the occupants.
            procesarArraySupervisores(jsArraySupervisores);

            edit_buscador_usuarios.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try{
                        // The adapter is only created by procesarArraySocios from onResume. Until
                        // then, or if the stored contacts fail to parse, this call throws and the
                        // catch only prints it.
                        adapterListDatosCargados.getFilter().filter(s.toString());
					}catch(Exception e){
                        e.printStackTrace();
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
			list_contactos_usuarios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					itemUsuarioConversacion.clear();
					Model_GruposPrivados it = (Model_GruposPrivados) list_contactos_usuarios.getAdapter().getItem(position);
					itemUsuarioConversacion.add(it); 
					nombreSeleccionado= it.getNombre();
					fotoSeleccionado= it.getFoto();
					
					//Si ya existe sala se abre directamente el chat de grupo
					if(!it.get_idSala().equals("null")){
						itemsIdOponentesGrupo.clear();
						itemsIdOponentesGrupo.add(valIdChatPropio);
						// A non-numeric idChat makes parseInt throw here, and nothing in this
						// listener catches it.
						int valIdChatGrupo= Integer.parseInt(it.getIdChat());
						itemsIdOponentesGrupo.add(valIdChatGrupo);

						// Example: own id 10, contact 25 and supervisors 3 and 4 give occupants
						// [10, 25, 3, 4].
						for(int j=0; j<listaItemsSupervisores.size(); j++){
							Model_SupervisoresChat_WS itemSupervisor= (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);
							int idChatSupervisor= Integer.parseInt(itemSupervisor.getIdChat());
							itemsIdOponentesGrupo.add(idChatSupervisor);
						}

						QBDialog dialog = new QBDialog();
						dialog.setName(it.getNombre());					
						dialog.setType(QBDialogType.GROUP);					
						dialog.setOccupantsIds(itemsIdOponentesGrupo);
						dialog.setRoomJid(it.getXmpp_room_jid());	
						dialog.setDialogId(it.get_idSala());
						dialog.setPhoto(it.getFoto());

						startGroupChat(dialog, itemUsuarioConversacion);					
					}
					else{
						try {
							valUrl= getResources().getString(R.string.url_tareaCrearConversacion);	
							
							// The contact's chat id is sent as the opponent, with "true" as the
							// OponenteSocio value.
							tareaCrearConversacion(valUrl, it.getIdChat(), String.valueOf(true));
							
						} catch (Exception e) {
							e.printStackTrace();
						}		
					}	
				}
			});		

    	} catch(Exception e) {
            e.printStackTrace();
		}
        return rootView;
    }
    
    /**
     * Rellenar lista de contactos
     */
    private void procesarArraySocios(JSONArray jsArrayDatos)
    { 
    	try{  
    		// If any row lacks one of the seven keys, getString throws, the rest of the load is
    		// skipped and no new adapter is set.
    		items.clear();
			for(int i=0; i< jsArrayDatos.length(); i++){
				JSONObject json = jsArrayDatos.getJSONObject(i);
				tipo= json.getString("tipo");
				_idSala= json.getString("_idSala");
				id= json.getString("id");
				foto= json.getString("foto");
				nombre= json.getString("nombre");
				idChat= json.getString("idChat");
				xmpp_room_jid= json.getString("xmpp_room_jid");
				items.add(new Model_GruposPrivados(tipo, _idSala, id, foto, nombre, idChat, xmpp_room_jid));
			}
			adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), items);
			list_contactos_usuarios.setAdapter(adapterListDatosCargados);
			// Reapplies the text already in the search box, so a reload from onResume keeps the
			// current filter.
			adapterListDatosCargados.getFilter().filter(edit_buscador_usuarios.getText().toString());
    	} catch(Exception e) {
    		e.printStackTrace();
		}
    }
    
    private void procesarArraySupervisores(JSONArray jsArrayDatos)
    {
        try{
            listaItemsSupervisores.clear();
            /**
             * Recorremos JSON y añadimos elementos al ArrayList
             */
            for(int i=0; i< jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject)jsArrayDatos.get(i);
                Model_SupervisoresChat_WS item = new Model_SupervisoresChat_WS(json);
                listaItemsSupervisores.add(item);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void procesarArrayChatConversacion(JSONArray jsArrayDatos)
    {
        try{
        	itemConversacionCreada.clear();
            for(int i=0; i< jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject)jsArrayDatos.get(i);
                Model_GruposPrivados item = new Model_GruposPrivados(json);
                itemConversacionCreada.add(item);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void procesarArrayAmigosMonitores(JSONArray jsArrayDatos) throws JSONException
    {
        try{
        	 /**
        	  * Bloque para recorrer
        	  */
        	listDatosAmigosMonitores.clear();
            for(int i=0; i< jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject)jsArrayDatos.get(i);
                Model_GruposPrivados item = new Model_GruposPrivados(json);
                listDatosAmigosMonitores.add(item);
            }
 
            Gson itemsMonitores = new GsonBuilder().setPrettyPrinting().create();
            String representacionItemsMonitores = itemsMonitores.toJson(listDatosAmigosMonitores);
            SharedPreferences prefsArrayMonitores = getActivity().getSharedPreferences("ArrayList_ItemsMonitores", 0);
            SharedPreferences.Editor editorMonitores = prefsArrayMonitores.edit();
            editorMonitores.putString("ListaItemsMonitores", representacionItemsMonitores);
            // commit writes synchronously, so the stored list is in place before
            // crearDialogoConversacion runs.
            editorMonitores.commit();              
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void procesarArrayAmigosSocios(JSONArray jsArrayDatos){
        try{   	
        	/**
        	 * Bloque para recorrer
        	 */
        	listDatosAmigosSocios.clear();
            for(int i=0; i< jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject)jsArrayDatos.get(i);
                Model_GruposPrivados item = new Model_GruposPrivados(json);
                listDatosAmigosSocios.add(item);
            }
 
            Gson itemsSocios = new GsonBuilder().setPrettyPrinting().create();
            String representacionItemsSocios = itemsSocios.toJson(listDatosAmigosSocios);
            // Same preferences file and key that onResume reads, so this server list replaces the
            // contacts shown the next time the fragment resumes.
            SharedPreferences prefsArraySocios = getActivity().getSharedPreferences("ArrayList_ItemsSocios", 0);
            SharedPreferences.Editor editorSocios = prefsArraySocios.edit();
            editorSocios.putString("ListaItemsSocios", representacionItemsSocios);
            editorSocios.commit();              
        }catch(Exception e){
            e.printStackTrace();
        }
    } 
    
    public void startGroupChat(QBDialog dialog, ArrayList oponentesGrupoChat){   
    	try{
		    Bundle bundle = new Bundle();
		    bundle.putSerializable("mode", ActivityConversacion.Mode.GROUP);
		    bundle.putSerializable("dialog", dialog);
		    // The selected contact list travels to the conversation screen under this key, next to
		    // the mode and the dialog.
		    bundle.putStringArrayList("ItemUsuarioConversacion", oponentesGrupoChat);
		    
		    ActivityConversacion.start(getActivity(), bundle);
		    // Applied right after starting the activity so that the slide animation is used for
		    // this transition.
		    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }    
    
    /**
     * ----------------------------------------------------------
     * Tarea para conectarse a chat de usuario
     * ----------------------------------------------------------
     */ 
    private void procesarTareaCrearConversacion(JSONObject obj){
    	try{
    		// The reply is JSON encoded more than once: the outer d holds a JSON string whose own
    		// "d" and "Result" are read next, and that inner d is parsed again below.
    		String valD= obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			String d=jsonObject.getString("d");
			result=jsonObject.getString("Result");
			
			try {
				// Only "50" and "0" are treated as success; any other code shows the error toast.
				if(result.equals("50") || result.equals("0")){
					loginStatus=true;		
					messageTextPriv= d;

					// A missing ChatGrupo, Amigos_Monitores or Amigos_Socios array throws into the
					// catch below. Lists processed before the missing one stay stored.
					JSONObject vald = new JSONObject(d);
					JSONArray jsArrayChatGrupo = vald.getJSONArray("ChatGrupo");
					procesarArrayChatConversacion(jsArrayChatGrupo);

					/**
					 * Obtenemos los amigos Monitores y los amigos Socios
					 */
					JSONArray jsArrayAmigosMonitores = vald.getJSONArray("Amigos_Monitores");
					procesarArrayAmigosMonitores(jsArrayAmigosMonitores);
					
					JSONArray jsArrayAmigosSocios = vald.getJSONArray("Amigos_Socios");
					procesarArrayAmigosSocios(jsArrayAmigosSocios);
					
					//Cargamos el chat
					crearDialogoConversacion();					
				}else{
					loginStatus=false;		
					Toast.makeText(getActivity(),getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				loginStatus=false;
				Toast.makeText(getActivity(),getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
			}
    	}catch (Exception e) {
    		Log.e(TAG, "Error procesando respuesta de conversacion", e);
    		Toast.makeText(getActivity(),getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
		}
    }
    
    private void crearDialogoConversacion(){    	
    	try{
    		itemUsuarioConversacion.clear();	
    		// An empty ChatGrupo makes get(0) throw. The outer catch then prints it and no chat
    		// opens.
    		Model_GruposPrivados item= (Model_GruposPrivados) itemConversacionCreada.get(0);         		
    		String idSala= item.get_idSala();
    		String room_jid= item.getXmpp_room_jid();
    		int idChatOponente= Integer.parseInt(item.getIdChat());
    		// The model takes the name and photo of the clicked contact, so the conversation
    		// screen shows what the list showed.
    		item.setNombre(nombreSeleccionado);
    		item.setFoto(fotoSeleccionado);
    		itemUsuarioConversacion.add(item);

			itemsIdOponentesGrupo.clear();
			itemsIdOponentesGrupo.add(valIdChatPropio);
			itemsIdOponentesGrupo.add(idChatOponente);
			for(int i=0; i<listaItemsSupervisores.size(); i++){
				Model_SupervisoresChat_WS itemSupervisor= (Model_SupervisoresChat_WS) listaItemsSupervisores.get(i);
				int idChatSupervisor= Integer.parseInt(itemSupervisor.getIdChat());
				itemsIdOponentesGrupo.add(idChatSupervisor);
			}
			
            itemsIdOponentesPrivado.clear();
            itemsIdOponentesPrivado.add(idChatOponente);
                      
            QBDialog dialogToCreate = new QBDialog();
            dialogToCreate.setType(QBDialogType.PRIVATE);         
            dialogToCreate.setOccupantsIds(itemsIdOponentesPrivado);
     
            // createDialog is asynchronous. The callback runs later, while the group chat below is
            // started straight away.
            QBChatService.getInstance().getGroupChatManager().createDialog(dialogToCreate, new QBEntityCallbackImpl<QBDialog>() {
            	@Override
                public void onSuccess(QBDialog dialog, Bundle args) {
            		// The opponent's id is taken from the created dialog through the application
            		// object.
            		Integer opponentID = ((ApplicationSingleton) getActivity().getApplication()).getOpponentIDForPrivateDialog(dialog);
            		try{
            			// If the chat connection is missing or fails, the callback returns here
            			// and no message is sent.
            			chat = new PrivateChatManagerImpl(ChatUsuarios.this, opponentID);
            		}catch (SmackException.NotConnectedException e) {
            			e.printStackTrace();
            			return;
            		} catch (XMPPException e) {
						e.printStackTrace();
						return;
					}
            		try {           			
            			QBChatMessage chatMessage= new QBChatMessage();
            			// The body is the raw inner d string of the server reply, saved to history
            			// through the property below.
            			chatMessage.setBody(messageTextPriv);
                        chatMessage.setProperty(PROPERTY_SAVE_TO_HISTORY, "1");
            			
                        chat.sendMessage(chatMessage);
            		} catch (XMPPException e) {
            			Log.e(TAG, "Error enviando mensaje", e);
            		} catch (SmackException sme) {
            			Log.e(TAG, "Error enviando mensaje", sme);
                    }
            		
            	}
                @Override
                public void onError(List<String> errors) {
                    // Only an alert is shown. The group chat has already been opened regardless.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage(getResources().getString(R.string.txt_error_cargando_historial_mensajes)).create().show();
                }
            });
			
	   		// Built from the room id and jid returned by the server, with the clicked contact's
	   		// name and photo.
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
    
    private void tareaCrearConversacion(String url, final String valIdChatOponente, final String valOponenteSocio){
    	try{         	  		
    		//Obtenemos el token y el centro guardados en sharedPreferences
    		SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", 0);	
    		// Missing values fall back to an empty token and centre 0, which are still sent as
    		// headers.
    		token = prefs.getString("Token","");
    		idCentro = prefs.getInt("IdCentro",0);
            valIdCentro = String.valueOf(idCentro);
  		
    		//Creamos el objeto JSONObject
    		JSONObject params = new JSONObject();
    		params.put("IdChatOponente", valIdChatOponente);
    		params.put("OponenteSocio", valOponenteSocio);
    		
    		/**
    		 * Modal
    		 */
    		ModalCargandoGenerico.modalCargandoActivity(getActivity());
    		
			//Creamos la JsonObjectRequest 
    		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url, params,
	
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject obj) {
							//Cerramos el modal de carga
						    ModalCargandoGenerico.pd.dismiss();						
							
						    procesarTareaCrearConversacion(obj);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) { 
							//Cerramos el modal de carga
							ModalCargandoGenerico.pd.dismiss();							
							Toast.makeText(getActivity(),getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
		        		}
					}) {
							@Override
							public Map<String,String> getHeaders() throws AuthFailureError {
								// The session token, the centre and a fixed origin are sent as
								// headers on every attempt.
								HashMap<String, String> headers = new HashMap<String, String>();
								headers.put("X-token", token);
								headers.put("X-idcentro",valIdCentro);
								headers.put("X-origen", "tgtablet");
								return headers;
							}
						};
					// 60000 ms socket timeout per attempt, with Volley's default retry count and
					// backoff multiplier.
					int socketTimeout = 60000;//60 segundos
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);

					// Añadir la tarea a la request queue
					ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,tareaVolleyCrearConversacion);       	

    	
		} catch (Exception e) {
			e.getStackTrace();
		}		
    }   
    
    @Override
    public void onResume() {
        super.onResume();
        
        try{
            // When no contacts were ever stored, the empty default is not valid JSON. The parse
            // throws, the catch prints it and the list is left as it was.
            representacionListaItemsSocios = getActivity().getSharedPreferences("ArrayList_ItemsSocios",0).getString("ListaItemsSocios", "");
            jsArraySocios = new JSONArray(representacionListaItemsSocios);
            procesarArraySocios(jsArraySocios);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
