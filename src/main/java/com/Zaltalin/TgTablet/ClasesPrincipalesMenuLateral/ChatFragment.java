/*
 * Runs a chat screen. onCreateView starts a background load of the user's chat contacts,
 * supervisors, groups and permissions from a web service. The results are kept in lists, most of
 * them also saved as JSON in SharedPreferences, and they fill a category grid. Choosing a category
 * fills a contact grid. Choosing a contact opens its room, or, when a staff or user contact has no
 * room, asks the service to create a conversation and then opens the created room. Opening a room
 * joins it, loads its history and wires the send button. The AsyncTasks and Volley callbacks share
 * state through fields: result, errored, the occupant id list and the selected-room fields.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_Chat_Listado_Datos_Cargados;
import com.Zaltalin.TgTablet.Adapter.Adapter_Grupos_Chat;
import com.Zaltalin.TgTablet.Aforos.ThreePaneLayout;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Chat.ChatAdapter;
import com.Zaltalin.TgTablet.Chat.ChatManager;
import com.Zaltalin.TgTablet.Chat.GroupChatManagerImpl;
import com.Zaltalin.TgTablet.Chat.HistorialConversacion;
import com.Zaltalin.TgTablet.Chat.Model_ArrayOponentesChat;
import com.Zaltalin.TgTablet.Chat.Model_GruposChat;
import com.Zaltalin.TgTablet.Chat.Model_GruposPrivados;
import com.Zaltalin.TgTablet.Chat.Model_PermisosChat;
import com.Zaltalin.TgTablet.Chat.Model_SupervisoresChat_WS;
import com.Zaltalin.TgTablet.Chat.PrivateChatManagerImpl;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.LlamadasWS.RestClient;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.image.SmartImageView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class ChatFragment extends Fragment
	{

		private static final String TAG = ChatFragment.class.getSimpleName();

	    private String EXTRA_MODE = "mode";
	    /**
	     * mode starts as GROUP and nothing in this class reassigns it, so initViews takes its
	     * GROUP branch: it joins the room first and loads the history only after the join
	     * succeeds.
	     */
	    private Mode mode = Mode.GROUP;
	    private Button sendButton, btn_historial_conversaciones, chatSendButton;
		private ProgressBar progressBar;
		private ThreePaneLayout root;
		private JazzyGridView list_grupos_chat, list_usuarios_chat;
		private EditText edit_BuscarUsuariosChat;
		private RelativeLayout contenedor_edit_config;
		/**
		 * Static, so one flag is shared by every instance of this fragment and by both AsyncTask
		 * types. doInBackground sets it when its work throws. onPostExecute reads it on the UI
		 * thread and sets it back to false, so the next task starts clear.
		 */
		static boolean errored =  false;
		private TextView txtNombreUsuario;
		private ChatAdapter adapter;
		/**
		 * Messages that showMessage receives while adapter is null wait here; that is the window
		 * between initViews and the history reply. loadChatHistory replays them after the history
		 * and then empties the list. initViews clears the list when a new room opens, so messages
		 * buffered for the previous room are dropped.
		 */
		private final List<QBMessage> pendingMessages = new ArrayList<QBMessage>();
		private Adapter_Grupos_Chat adapter2;
		private Adapter_Chat_Listado_Datos_Cargados adapterListDatosCargados;
		private ArrayList<QBChatHistoryMessage> history;
		private TareaCargarDatosGruposChat tareaCargarDatosGruposChat, tareaGruposChat;
		private TareaCrearConversacion tareaCrearConversacion;
		private TextView txt_footer_listado_generico;
		public enum Mode {PRIVATE, GROUP}
		private QBDialog dialogPriv;
		/**
		 * valIdChatGrupoNotificacion is the room id of the contact or group last clicked, or of
		 * the room last handled by cargarConversacion. The send handler posts each sent text to
		 * the notification service with this id. messageTextPriv holds the inner d text of the
		 * create-conversation reply and becomes the body of the private message that
		 * cargarConversacion sends.
		 */
		private String messageText, messageTextPriv, valIdChatGrupoNotificacion, idModerador, idGrupo;
		/**
		 * The listDatos... lists hold what the server replies are parsed into.
		 * listAmigosMonitores, listAmigosSocios and listaItemsGruposChat are rebuilt from them
		 * each time a category is chosen, and each is handed to the contact grid's adapter. values
		 * holds the category headers and is only ever appended to.
		 */
		private ArrayList listDatosAmigosMonitores, listDatosAmigosSocios, listDatosPermisosChat, listAmigosGrupos, listaItemsGruposChat,
		listAmigosMonitores, listAmigosSocios, listaItemsSupervisores, itemsOponentesGrupoChat,
		itemUsuarioConversacion,itemConversacionCreada,values;
		/**
		 * itemsIdOponentesGrupo is a single occupant id list reused for every group dialog this
		 * fragment builds. Each click handler and cargarConversacion clear and refill it before
		 * use. itemsIdOponentesPrivado holds the one opponent id of a private dialog.
		 */
		private ArrayList<Integer> itemsIdOponentesGrupo, itemsIdOponentesPrivado;
		private int idOponenteGrupo;
		/**
		 * tipo through xmpp_room_jid are scratch fields that the copy loops fill from one item
		 * before building its copy. result is the Result text of the last reply parsed by any
		 * request here, shared by the background tasks and the Volley callbacks. The tasks decide
		 * success by reading it after their blocking call returns.
		 */
		private String tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid,result;
		private String oponentes, token, valIdCentro;
		private String txtGrupoChatSeleccionado, valUrl;
		private int idCentro;
		private Integer idChatOponente;
		private ListView messagesContainer;
		private EditText messageEditText;
		private RelativeLayout container;
		private ChatManager chat;
		private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
		private boolean loginStatus = false;
		/**
		 * Volley request tags. onStop and onDestroy cancel requests tagged with the first and
		 * third; the notification tag is never cancelled here.
		 */
		private String tareaCargarDatosGruposChatt = "tareaCargarDatosGruposChatt", tareaNotificacionChatt = "tareaNotificacionChatt", tareaCrearConversacionn = "tareaCrearConversacionn";
		private SmartImageView fotoConversacionUsuario;
		private String mostrarNombre,mostrarFoto;
		/**
		 * Room details of the conversation last handled by cargarConversacion. They are read to
		 * build the dialog that opens after a conversation is created, and are set back to empty
		 * strings once it is opened. Before the first cargarConversacion they are null.
		 */
		private String nombreSeleccionado,_idSalaSeleccionado,room_jidSeleccionado,fotoSeleccionado;
		private MediaPlayer mpTonoMensaje;
		/**
		 * Own chat user id, loaded in onResume from preferences, or 0 when absent. The staff and
		 * user contact paths and cargarConversacion put it first in the occupant list. The GRUPOS
		 * path does not add it.
		 */
		private int valIdChatPropio; 
	

		/**
		 * A fragment keeps a public no-argument constructor so the framework can re-create it. All
		 * setup happens in onCreateView and onResume instead.
		 */
		public ChatFragment() {
		}
  
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_chat, container, false);
			
			// Hides the soft keyboard when this window gains focus, so it does not cover the grids
			// when the screen opens.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
			btn_historial_conversaciones=(Button)view.findViewById(R.id.btn_historial_conversaciones);
			Funciones.setFont(getActivity(), btn_historial_conversaciones);
			
			root = (ThreePaneLayout)view.findViewById(R.id.root);
			list_grupos_chat=(JazzyGridView)view.findViewById(R.id.list_grupos_chat);

			list_usuarios_chat=(JazzyGridView)view.findViewById(R.id.list_usuarios_chat);
			contenedor_edit_config=(RelativeLayout)view.findViewById(R.id.contenedor_edit_config);
			// This container stays invisible until initViews opens a conversation. Every category
			// click hides it again.
			contenedor_edit_config.setVisibility(View.INVISIBLE);

			messagesContainer = (ListView)  view.findViewById(R.id.messagesContainer);
			messageEditText = (EditText)  view.findViewById(R.id.messageEdit);
			sendButton = (Button) view.findViewById(R.id.chatSendButton);
			Funciones.setFont(getActivity(), sendButton);

			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.container);
	        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
	        
			txt_footer_listado_generico=(TextView)view.findViewById(R.id.txt_footer_listado_generico);		
			Funciones.setFont(getActivity(), txt_footer_listado_generico);
	 
			// These lists must exist before the task below starts, because its background postData
			// clears and refills them. A null list would throw inside a processor and leave that
			// array unloaded.
			listDatosAmigosMonitores = new ArrayList();
			listDatosAmigosSocios = new ArrayList();
			listDatosPermisosChat = new ArrayList();
			listAmigosGrupos = new ArrayList();
			listaItemsGruposChat = new ArrayList();
			values = new ArrayList();

			listAmigosMonitores  = new ArrayList();
			listAmigosSocios  = new ArrayList();	
			listaItemsSupervisores  = new ArrayList();
			itemsIdOponentesGrupo = new ArrayList<Integer>();
			itemsOponentesGrupoChat = new ArrayList();
			itemsIdOponentesPrivado = new ArrayList<Integer>();
			itemUsuarioConversacion = new ArrayList();
			itemConversacionCreada = new ArrayList();
			// A single GroupChatManagerImpl serves every room opened in this view. initViews casts
			// chat back to it to join a room, and the send handler sends through it.
			chat = new GroupChatManagerImpl(this);

			// MediaPlayer.create returns null rather than throwing when it fails. In either case
			// the send handler's own try around start() absorbs a missing player, so sending still
			// works.
			try{
				// Sonido Mensaje
				mpTonoMensaje=MediaPlayer.create(getActivity(), R.raw.tonomensaje);
			}
			catch(Exception e){
				e.printStackTrace();
			}

			// Starts the background load. Its onPreExecute shows the loading modal, and its
			// onPostExecute builds the category grid. A failure is logged and leaves the grid
			// empty.
			try {
				tareaCargarDatosGruposChat = new TareaCargarDatosGruposChat();
				tareaCargarDatosGruposChat.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			btn_historial_conversaciones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the conversation history screen as a separate activity, with a left
					// slide animation.
					Intent intent=new Intent(getActivity(),HistorialConversacion.class);		     
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.left_in,R.anim.left_out);
				}
			});
			
			edit_BuscarUsuariosChat=(EditText)view.findViewById(R.id.edit_BuscarUsuariosChat);
			Funciones.setFont(getActivity(), edit_BuscarUsuariosChat);

			edit_BuscarUsuariosChat.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try
					{						
						// adapterListDatosCargados is null until a category is picked, so typing
						// before then throws inside this try and does nothing. Afterwards the text
						// filters whichever contact adapter was created last.
						adapterListDatosCargados.getFilter().filter(s.toString());
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {}
			});

			return view;
		}
		
		// SERVICIO SELECT AMIGOS POR ID_MONITOR
		public void postData() {
			// Blocking POST, run from TareaCargarDatosGruposChat.doInBackground, that loads the
			// chat directory and hands each array to its processor. It sends no parameters. Every
			// exception is caught and printed, so the caller learns of a failure only through
			// result. In that case result keeps its earlier value, which is null before any reply.
			RestClient _client = new RestClient("https://servidor.example:"+getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/sgestioncentro.asmx/Cargar_IdMonitores_Amigos_Chat", getActivity());

			try {
					String r_decodificado = _client.executePost();

					// Obtenemos objeto JSON
					JSONObject _strd_jobj = new JSONObject(r_decodificado);
					
					// Obtener campo de datos devueltos
					String _strd_d = _strd_jobj.getString("d");

					// Convertir a JSON para obtener campos
					JSONObject _strd_d_jobj = new JSONObject(_strd_d);

					// Obtener campos de la respuesta
					result = _strd_d_jobj.getString("Result");
					// The reply nests twice. The outer d is JSON text whose object carries Result
					// and a second d text, and that second text holds the five arrays. Result is
					// read before d here, so a reply lacking the inner d still updates result.
					String val_d = _strd_d_jobj.getString("d");
					
					JSONObject _d_jobj = new JSONObject(val_d);
					
					// The arrays are processed in this order, and a missing or malformed key
					// throws and skips the rest. For example, without Permisos the groups are
					// refreshed, but the monitors, socios and supervisors keep their previous
					// contents.
					JSONArray jsArrayGruposChat = _d_jobj.getJSONArray("Grupos");
					procesarArrayGruposChat(jsArrayGruposChat);
					
					JSONArray jsArrayPermisosChat = _d_jobj.getJSONArray("Permisos");
					procesarArrayPermisosChat(jsArrayPermisosChat);
					
					JSONArray jsArrayAmigosMonitores = _d_jobj.getJSONArray("Amigos_Monitores");
					procesarArrayAmigosMonitores(jsArrayAmigosMonitores);
					
					JSONArray jsArrayAmigosSocios = _d_jobj.getJSONArray("Amigos_Socios");
					procesarArrayAmigosSocios(jsArrayAmigosSocios);

					JSONArray jsArraySupervisores = _d_jobj.getJSONArray("SuperVisores");
					procesarArraySupervisores(jsArraySupervisores);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Rebuilds listaItemsSupervisores from the array and saves it as pretty-printed Gson JSON
		 * under ArrayList_ItemsSupervisores, key ListaItemsSupervisores. The contact click
		 * handlers and cargarConversacion add each supervisor's chat id to the occupants of a
		 * contact's room.
		 */
		private void procesarArraySupervisores(JSONArray jsArrayDatos) {

			try {
				// If an element fails to parse, the catch ends the method: the list keeps the
				// items before it and the preference is not rewritten. An empty array leaves an
				// empty list and saves an empty JSON array.
				listaItemsSupervisores.clear();

				for (int i = 0; i < jsArrayDatos.length(); i++) {
					
					JSONObject json = jsArrayDatos.getJSONObject(i);
					Model_SupervisoresChat_WS item = new Model_SupervisoresChat_WS(json);
					listaItemsSupervisores.add(item);
					
				}
				
				Gson itemsSupervisores = new GsonBuilder().setPrettyPrinting().create();
			    String  
			    representacionItemsMonitores = itemsSupervisores.toJson(listaItemsSupervisores);
			    SharedPreferences prefsArraySupervisores = getActivity().getSharedPreferences("ArrayList_ItemsSupervisores",0);
			    SharedPreferences.Editor editorSupervisores = prefsArraySupervisores.edit();		    
			    editorSupervisores.putString("ListaItemsSupervisores", representacionItemsMonitores);
			    editorSupervisores.commit();
			    
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		/**
		 * Same pattern for groups: it rebuilds listAmigosGrupos and saves it under
		 * ArrayList_ItemsGrupos. Whether this list is empty decides if the GRUPOS header is added
		 * to the category grid.
		 */
		private void procesarArrayGruposChat(JSONArray jsArrayDatos) {
			
			try {
				listAmigosGrupos.clear();

				for (int i = 0; i < jsArrayDatos.length(); i++) {
					
					JSONObject json = jsArrayDatos.getJSONObject(i);
					Model_GruposPrivados item = new Model_GruposPrivados(json);
					listAmigosGrupos.add(item);
					
				}
				
				Gson itemsGrupos = new GsonBuilder().setPrettyPrinting().create();
			    String  
			    representacionItemsGrupos = itemsGrupos.toJson(listAmigosGrupos);
			    SharedPreferences prefsArrayGrupos = getActivity().getSharedPreferences("ArrayList_ItemsGrupos",0);
			    SharedPreferences.Editor editorGrupos = prefsArrayGrupos.edit();		    
			    editorGrupos.putString("ListaItemsGrupos", representacionItemsGrupos);
			    editorGrupos.commit();
			    
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		
		/**
		 * Rebuilds listDatosAmigosMonitores, the source of the STAFF contact grid, and saves it
		 * under ArrayList_ItemsMonitores. The declared JSONException never leaves this method,
		 * because the catch takes every exception. The initial load and each conversation creation
		 * both call it.
		 */
		public void procesarArrayAmigosMonitores(JSONArray jsArrayDatos) throws JSONException {

			try {
				listDatosAmigosMonitores.clear();

				for (int i = 0; i < jsArrayDatos.length(); i++) {

					// Obtenemos objeto JSON
					JSONObject json = (JSONObject) jsArrayDatos.get(i);
					Model_GruposPrivados item = new Model_GruposPrivados(json);

					listDatosAmigosMonitores.add(item);

				}

				Gson itemsMonitores = new GsonBuilder().setPrettyPrinting().create();
				String representacionItemsMonitores = itemsMonitores.toJson(listDatosAmigosMonitores);
				
				SharedPreferences prefsArrayMonitores = getActivity().getSharedPreferences("ArrayList_ItemsMonitores", 0);
				SharedPreferences.Editor editorMonitores = prefsArrayMonitores.edit();
				editorMonitores.putString("ListaItemsMonitores", representacionItemsMonitores);
				editorMonitores.commit();
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		/**
		 * Rebuilds listDatosAmigosSocios, the source of the USUARIOS contact grid, and saves it
		 * under ArrayList_ItemsSocios. A room created by the service appears in the grid once
		 * listAmigosSocios is next rebuilt from this list.
		 */
		public void procesarArrayAmigosSocios(JSONArray jsArrayDatos) {

			try {
				listDatosAmigosSocios.clear();

				for (int i = 0; i < jsArrayDatos.length(); i++) {

					// Obtenemos objeto JSON
					JSONObject json = (JSONObject) jsArrayDatos.get(i);
					Model_GruposPrivados item = new Model_GruposPrivados(json);

					listDatosAmigosSocios.add(item);

				}

				Gson itemsSocios = new GsonBuilder().setPrettyPrinting().create();
				String representacionItemsSocios = itemsSocios.toJson(listDatosAmigosSocios);
				
				SharedPreferences prefsArraySocios = getActivity().getSharedPreferences("ArrayList_ItemsSocios", 0);
				SharedPreferences.Editor editorSocios = prefsArraySocios.edit();
				editorSocios.putString("ListaItemsSocios", representacionItemsSocios);
				editorSocios.commit();
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		
		/**
		 * Parses the permissions into listDatosPermisosChat. Unlike the other arrays, they are
		 * kept in memory only and are not written to preferences.
		 */
		public void procesarArrayPermisosChat(JSONArray jsArrayDatos) {

			
			try {
				listDatosPermisosChat.clear();

				for (int i = 0; i < jsArrayDatos.length(); i++) {
					
					JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);							
					Model_PermisosChat item = new Model_PermisosChat(jsonObj);
					listDatosPermisosChat.add(item);
					
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Volley counterpart of postData plus TareaCargarDatosGruposChat.onPostExecute. It runs on
		 * the UI thread with the reply object. On Result 0 it processes the arrays and builds the
		 * same category grid and click handlers; any other Result, or any exception, shows
		 * msg_exception3.
		 */
		private void procesarTareaCargarDatosGruposChat(JSONObject obj) {
			// Obtener campo de datos devueltos
			try {

				String valD = obj.getString("d");
				JSONObject jsonObject = new JSONObject(valD);
				// Here the inner d is read before Result, so a reply without it throws before
				// result is updated. postData reads them in the other order.
				String val_d = jsonObject.getString("d");

				result = jsonObject.getString("Result");

				// Result is parsed as an int, so text such as 00 also counts as success.
				// Non-numeric text lands in the catch and shows the error toast.
				int valResult = Integer.parseInt(result);

				if(valResult==0)
				{
					loginStatus = true;

					JSONObject _d_jobj = new JSONObject(val_d);

					JSONArray jsArrayGruposChat = _d_jobj.getJSONArray("Grupos");
					procesarArrayGruposChat(jsArrayGruposChat);

					JSONArray jsArrayPermisosChat = _d_jobj.getJSONArray("Permisos");
					procesarArrayPermisosChat(jsArrayPermisosChat);

					JSONArray jsArrayAmigosMonitores = _d_jobj.getJSONArray("Amigos_Monitores");
					procesarArrayAmigosMonitores(jsArrayAmigosMonitores);

					JSONArray jsArrayAmigosSocios = _d_jobj.getJSONArray("Amigos_Socios");
					procesarArrayAmigosSocios(jsArrayAmigosSocios);

					JSONArray jsArraySupervisores = _d_jobj.getJSONArray("SuperVisores");
					procesarArraySupervisores(jsArraySupervisores);

					// Headers are appended to values, which nothing in this class clears. STAFF
					// and USUARIOS are added on every success; GRUPOS is added only when the
					// server returned at least one group.
					values.add(new Model_GruposChat(getResources().getString(R.string.txt_cabecera_staff)));
					values.add(new Model_GruposChat(getResources().getString(R.string.txt_cabecera_usuarios)));

					if(!listAmigosGrupos.isEmpty())
						values.add(new Model_GruposChat(getResources().getString(R.string.txt_cabecera_grupos)));

					adapter2 = new Adapter_Grupos_Chat(getActivity(), values);

					list_grupos_chat.setAdapter(adapter2);
					list_grupos_chat.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
							Model_GruposChat item = (Model_GruposChat) adapter2.getItem(position);
							txtGrupoChatSeleccionado = item.getTxtGrupoChat();

							// The header text is compared with exact, case-sensitive literals. A
							// header reacts only if the text Model_GruposChat returns is exactly
							// STAFF, USUARIOS or GRUPOS; any other text does nothing.
							if(txtGrupoChatSeleccionado.equals("STAFF"))
							{
								// Every category switch empties the message list and hides the
								// conversation area, so no room looks open until a contact is
								// clicked.
								messagesContainer.setAdapter(null);	
								contenedor_edit_config.setVisibility(View.INVISIBLE);
								Funciones.slideToRight(contenedor_edit_config);

								listAmigosMonitores.clear();

								// Rebuilds the displayed list as fresh seven-field copies of the
								// parsed monitors, passed through the scratch fields. The copies
								// carry no oponentes, idGrupo or idModerador.
								for (int i = 0; i < listDatosAmigosMonitores.size(); i++) {

									Model_GruposPrivados item2 = (Model_GruposPrivados) listDatosAmigosMonitores.get(i);
									tipo = item2.getTipo();
									_idSala = item2.get_idSala();
									id = item2.getId();
									foto = item2.getFoto();
									nombre = item2.getNombre();
									idChat = item2.getIdChat();
									xmpp_room_jid = item2.getXmpp_room_jid();

									listAmigosMonitores.add(new Model_GruposPrivados(tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid));
								}

								adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), listAmigosMonitores);							
								list_usuarios_chat.setAdapter(adapterListDatosCargados);

								list_usuarios_chat.setOnItemClickListener(new OnItemClickListener() {
									public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
										try
										{
											messagesContainer.setAdapter(null);	
											itemUsuarioConversacion.clear();
											// The row is read from the grid's current adapter.
											// itemUsuarioConversacion keeps just this item for the
											// ChatAdapter that loadChatHistory builds.
											Model_GruposPrivados it=(Model_GruposPrivados)list_usuarios_chat.getAdapter().getItem(position);
											itemUsuarioConversacion.add(it);

											valIdChatGrupoNotificacion = it.get_idSala();

											// _idSala is compared with the four-letter text null,
											// which the else branch treats as a contact without a
											// room. Any other value is used as an existing room
											// id.
											if(!it.get_idSala().equals("null"))
											{
												itemsIdOponentesGrupo.clear();
												// The occupants are the own id, then the contact's
												// id, then every supervisor. With own id 11, contact
												// idChat 42 and supervisors 7 and 9, the list is
												// [11, 42, 7, 9]. A non-numeric idChat throws
												// NumberFormatException, and the outer catch
												// abandons the click.
												itemsIdOponentesGrupo.add(valIdChatPropio);
												itemsIdOponentesGrupo.add(Integer.parseInt(it.getIdChat()));

												for (int j = 0; j < listaItemsSupervisores.size(); j++) {
													Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);													
													int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
													itemsIdOponentesGrupo.add(idChatSupervisor);
												}

												// The dialog is built locally from the row, not
												// fetched from the server. Its dialog id is the room
												// id, and its room JID is what the group chat
												// manager is given to join.
												QBDialog dialog = new QBDialog();
												dialog.setName(it.getNombre());
												dialog.setType(QBDialogType.GROUP);
												dialog.setOccupantsIds(itemsIdOponentesGrupo);
												dialog.setRoomJid(it.getXmpp_room_jid());
												dialog.setDialogId(it.get_idSala());
												dialog.setPhoto(it.getFoto());

												initViews(dialog);											

											}
											else
											{
												// Sin sala todavia: se crea la conversacion con el oponente (no socio)
												try 
												{
													// The second argument is the text false (from
													// String.valueOf), sent as OponenteSocio for a staff
													// contact. The task opens the room once the service
													// replies.
													tareaCrearConversacion = new TareaCrearConversacion();
													tareaCrearConversacion.execute(it.getIdChat(),String.valueOf(false));
												} 
												catch (Exception e) {
													e.printStackTrace();
												}

											}

										}
										catch (Exception e) {
											e.printStackTrace();
										}
									}
								});										

							}
							else
							if(txtGrupoChatSeleccionado.equals("USUARIOS")) 
							{
								messagesContainer.setAdapter(null);	
								contenedor_edit_config.setVisibility(View.INVISIBLE);
								Funciones.slideToRight(contenedor_edit_config);

								listAmigosSocios.clear();

								for (int i = 0; i < listDatosAmigosSocios.size(); i++) {

									Model_GruposPrivados item2 = (Model_GruposPrivados) listDatosAmigosSocios.get(i);
									tipo = item2.getTipo();
									_idSala = item2.get_idSala();
									id = item2.getId();
									foto = item2.getFoto();
									nombre = item2.getNombre();
									idChat = item2.getIdChat();
									xmpp_room_jid = item2.getXmpp_room_jid();

									listAmigosSocios.add(new Model_GruposPrivados(tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid));
								}

								adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), listAmigosSocios);							
								list_usuarios_chat.setAdapter(adapterListDatosCargados);

								list_usuarios_chat.setOnItemClickListener(new OnItemClickListener() {
									public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
										try
										{
											messagesContainer.setAdapter(null);	
											itemUsuarioConversacion.clear();
											Model_GruposPrivados it=(Model_GruposPrivados)list_usuarios_chat.getAdapter().getItem(position);
											itemUsuarioConversacion.add(it);

											valIdChatGrupoNotificacion = it.get_idSala();
											// Only the USUARIOS handlers keep the contact's name
											// and photo in mostrarNombre and mostrarFoto.
											mostrarNombre = it.getNombre();
											mostrarFoto = it.getFoto();

											if(!it.get_idSala().equals("null"))
											{
												itemsIdOponentesGrupo.clear();
												itemsIdOponentesGrupo.add(valIdChatPropio);
												itemsIdOponentesGrupo.add(Integer.parseInt(it.getIdChat()));

												for (int j = 0; j < listaItemsSupervisores.size(); j++) {
													Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);													
													int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
													itemsIdOponentesGrupo.add(idChatSupervisor);
												}

												QBDialog dialog = new QBDialog();
												dialog.setName(it.getNombre());
												dialog.setType(QBDialogType.GROUP);
												dialog.setOccupantsIds(itemsIdOponentesGrupo);
												dialog.setRoomJid(it.getXmpp_room_jid());
												dialog.setDialogId(it.get_idSala());
												dialog.setPhoto(it.getFoto());

												initViews(dialog);											

											}
											else
											{
												// Sin sala todavia: se crea la conversacion con el oponente (socio)
												try 
												{
													tareaCrearConversacion = new TareaCrearConversacion();
													// OponenteSocio is the text true for a user contact.
													tareaCrearConversacion.execute(it.getIdChat(),String.valueOf(true));
												} 
												catch (Exception e) {
													e.printStackTrace();
												}

												try
												{			
													// This runs right after the task starts, without
													// waiting for it. The dialog therefore uses whatever
													// selection a previous cargarConversacion left
													// (empty strings after a reset, null before any) and
													// the occupant list as last filled. The created room
													// is opened later by the task's onPostExecute.
													QBDialog dialog = new QBDialog();
													dialog.setName(nombreSeleccionado);
													dialog.setType(QBDialogType.GROUP);
													dialog.setOccupantsIds(itemsIdOponentesGrupo);
													dialog.setRoomJid(room_jidSeleccionado);
													dialog.setDialogId(_idSalaSeleccionado);
													dialog.setPhoto(fotoSeleccionado);

													initViews(dialog);											

													// Because the fields are cleared here, the task's
													// onPostExecute depends on cargarConversacion to
													// fill them again before it opens the room.
													nombreSeleccionado ="";																		
													room_jidSeleccionado = "";
													_idSalaSeleccionado = "";
													fotoSeleccionado = "";

												}
												catch (Exception e) {
													e.printStackTrace();
												}
											}

										}
										catch (Exception e) {
											e.printStackTrace();
										}
									}
								});										

							}
							else
							if(txtGrupoChatSeleccionado.equals("GRUPOS"))
							{
								messagesContainer.setAdapter(null);
								contenedor_edit_config.setVisibility(View.INVISIBLE);
								Funciones.slideToRight(contenedor_edit_config);

								listaItemsGruposChat.clear();

								for (int i = 0; i < listAmigosGrupos.size(); i++) {

									Model_GruposPrivados item2 = (Model_GruposPrivados)listAmigosGrupos.get(i);
									tipo = item2.getTipo();
									_idSala = item2.get_idSala();
									id = item2.getId();
									foto = item2.getFoto();
									nombre = item2.getNombre();
									idChat = item2.getIdChat();										
									xmpp_room_jid = item2.getXmpp_room_jid();
									// Groups also copy oponentes, idGrupo and idModerador through
									// the ten-field constructor, since the click handler needs
									// oponentes to build the occupant list.
									oponentes = item2.getOponentes();
									idGrupo = item2.getIdGrupo();
									idModerador = item2.getIdModerador();

									listaItemsGruposChat.add(new Model_GruposPrivados(tipo,_idSala, id, foto,nombre , idChat , xmpp_room_jid ,oponentes,idGrupo,idModerador));				
								}


								adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), listaItemsGruposChat);							
								list_usuarios_chat.setAdapter(adapterListDatosCargados);	

								list_usuarios_chat.setOnItemClickListener(new OnItemClickListener() {
									public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
										try
										{															
											messagesContainer.setAdapter(null);	
											itemUsuarioConversacion.clear();
											Model_GruposPrivados it=(Model_GruposPrivados)list_usuarios_chat.getAdapter().getItem(position);
											itemUsuarioConversacion.add(it);

											valIdChatGrupoNotificacion = it.get_idSala();

											JSONObject itemJsonObject;

											// oponentes is JSON text with a contactos array, and
											// each contact becomes a Model_ArrayOponentesChat.
											// Malformed text throws, and the catch abandons the
											// click.
											itemJsonObject = new JSONObject(it.getOponentes());
											JSONArray jsArrayContactos = itemJsonObject.getJSONArray("contactos"); 

											itemsOponentesGrupoChat.clear();

											for (int i = 0; i < jsArrayContactos.length(); i++) {

												JSONObject json = (JSONObject) jsArrayContactos.get(i);															

												Model_ArrayOponentesChat itemObj = new Model_ArrayOponentesChat(json);														
												itemsOponentesGrupoChat.add(itemObj);														

											}

												itemsIdOponentesGrupo.clear();

												for (int j = 0; j < itemsOponentesGrupoChat.size(); j++) {
													Model_ArrayOponentesChat itemOponente = (Model_ArrayOponentesChat) itemsOponentesGrupoChat.get(j);													

													// Each contact contributes its monitor chat id when
													// that is not 0, and otherwise its socio chat id.
													// For contacts (monitor 15, socio 0) and (monitor 0,
													// socio 88), the list is [15, 88]. Unlike the
													// contact paths, neither the own id nor the
													// supervisors are added.
													if(Integer.parseInt(itemOponente.getIdChatMonitor()) != 0)
														idOponenteGrupo = Integer.parseInt(itemOponente.getIdChatMonitor());
													else
														idOponenteGrupo = Integer.parseInt(itemOponente.getIdChatSocio());

													itemsIdOponentesGrupo.add(idOponenteGrupo);
												}

												// Groups have no null-room check, so _idSala is used
												// as the dialog id exactly as received.
												QBDialog dialog = new QBDialog();
												dialog.setName(it.getNombre());
												dialog.setType(QBDialogType.GROUP);
												dialog.setOccupantsIds(itemsIdOponentesGrupo);
												dialog.setRoomJid(it.getXmpp_room_jid());
												dialog.setDialogId(it.get_idSala());
												dialog.setPhoto(it.getFoto());

												initViews(dialog);											

										}
										catch (Exception e) {
											e.printStackTrace();
										}
									}
								});										

							}
						}
					});
				}
				else
				{
					loginStatus = false;
					// The service answered with another Result, so the grid is not built and the
					// user sees msg_exception3.
					Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.getStackTrace();
				Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}

		}

		/**
		 * Volley version of the initial load. It POSTs an empty JSON body with the stored token
		 * and centre id as headers, and hands the reply to procesarTareaCargarDatosGruposChat on
		 * the UI thread. The request is tagged so onStop and onDestroy can cancel it.
		 */
		private void tareaCargarDatosGruposChat(String url) {
			try {

				// Token and IdCentro come from the DatosConexionUsuario preferences, defaulting to
				// empty text and 0. They are stored in fields because getHeaders reads them when
				// Volley builds the request.
				SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
				token = prefs.getString("Token", "");
				idCentro = prefs.getInt("IdCentro", 0);

				valIdCentro = String.valueOf(idCentro);

				JSONObject params = new JSONObject();

				// The modal opened here is closed by whichever listener runs. The error listener
				// only closes it and tells the user nothing.
				ModalCargandoGenerico.modalCargandoContext(getActivity());

				// Create request for volley
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
						url, params,	new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject obj) {
								ModalCargandoGenerico.pd.dismiss();
								// Se procesa la respuesta
								procesarTareaCargarDatosGruposChat(obj);
							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								ModalCargandoGenerico.pd.dismiss();
							}
						}

				) {
					/**
					 * Passing some request headers
					 * */
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();

						headers.put("X-token", token);
						headers.put("X-idcentro", valIdCentro);
						headers.put("X-origen", "tgtablet");

						return headers;
					}
				};

				// Each attempt may wait 60000 ms before timing out. The retry count and backoff
				// multiplier are Volley's defaults.
				int socketTimeout = 60000;// 60 seconds
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
				jsonObjReq.setRetryPolicy(policy);

				// Adding request to request queue
				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCargarDatosGruposChatt);

			} catch (Exception e) {
				e.getStackTrace();
			}
		}
		
		/**
		 * Runs postData on a background thread and turns the shared result into a Boolean; the UI
		 * thread then builds the category grid. It takes no parameters.
		 */
		public class TareaCargarDatosGruposChat extends AsyncTask<String, Integer, Boolean> 
		{
			@Override
			protected  Boolean doInBackground(String... params) 
			{   
				// This local loginStatus shadows the field, so the task leaves the field
				// unchanged. If postData failed before any result was set, Integer.parseInt(null)
				// throws NumberFormatException and the catch sets errored.
				boolean loginStatus = false;

				try 
				{
					postData();

					int valResult = Integer.parseInt(result);
					
					if(valResult==0)
						loginStatus = true;
					else
						loginStatus = false;
				}
				catch (Exception e) {
					e.printStackTrace();
					errored = true;
				}

				return loginStatus;

			}

			@Override
			protected void onPostExecute( Boolean result)
			{
				
				// Closes the modal opened in onPreExecute before any early return.
				ModalCargandoGenerico.pd.dismiss();

				// A fragment that has left its activity has no resources or views to update.
				if(!isAdded())
				{
					// errored is cleared even when the task stops here, so a later task does not
					// inherit the flag.
					errored = false;
					return;
				}

				if(!errored)
				{
					// result here is the task's Boolean, not the String field of the same name.
					if(result==true)
					{
						try
						{
							// From here the grid and its handlers mirror the Volley path in
							// procesarTareaCargarDatosGruposChat. The one difference is the
							// USUARIOS no-room case, noted below.
							values.add(new Model_GruposChat(getResources().getString(R.string.txt_cabecera_staff)));
							values.add(new Model_GruposChat(getResources().getString(R.string.txt_cabecera_usuarios)));
							
							if(!listAmigosGrupos.isEmpty())
								values.add(new Model_GruposChat(getResources().getString(R.string.txt_cabecera_grupos)));
							
							adapter2 = new Adapter_Grupos_Chat(getActivity(), values);
							
							list_grupos_chat.setAdapter(adapter2);
							list_grupos_chat.setOnItemClickListener(new OnItemClickListener() {
								public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {				
									Model_GruposChat item = (Model_GruposChat) adapter2.getItem(position);
									txtGrupoChatSeleccionado = item.getTxtGrupoChat();

									if(txtGrupoChatSeleccionado.equals("STAFF"))
									{
										messagesContainer.setAdapter(null);	
										contenedor_edit_config.setVisibility(View.INVISIBLE);
										Funciones.slideToRight(contenedor_edit_config);
										
										listAmigosMonitores.clear();
										
										for (int i = 0; i < listDatosAmigosMonitores.size(); i++) {
											
											Model_GruposPrivados item2 = (Model_GruposPrivados) listDatosAmigosMonitores.get(i);
											tipo = item2.getTipo();
											_idSala = item2.get_idSala();
											id = item2.getId();
											foto = item2.getFoto();
											nombre = item2.getNombre();
											idChat = item2.getIdChat();
											xmpp_room_jid = item2.getXmpp_room_jid();
											
											// As in the Volley path, the list shown is made of
											// seven-field copies of the parsed monitors.
											listAmigosMonitores.add(new Model_GruposPrivados(tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid));
										}
										
										adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), listAmigosMonitores);							
										list_usuarios_chat.setAdapter(adapterListDatosCargados);

										list_usuarios_chat.setOnItemClickListener(new OnItemClickListener() {
											public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
												try
												{
													messagesContainer.setAdapter(null);	
													itemUsuarioConversacion.clear();
													Model_GruposPrivados it=(Model_GruposPrivados)list_usuarios_chat.getAdapter().getItem(position);
													itemUsuarioConversacion.add(it);

													valIdChatGrupoNotificacion = it.get_idSala();
													
													// The same null-room test: the text null sends the
													// contact to conversation creation.
													if(!it.get_idSala().equals("null"))
													{
														itemsIdOponentesGrupo.clear();
														itemsIdOponentesGrupo.add(valIdChatPropio);
														itemsIdOponentesGrupo.add(Integer.parseInt(it.getIdChat()));
														
														for (int j = 0; j < listaItemsSupervisores.size(); j++) {
															Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);													
															int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
															itemsIdOponentesGrupo.add(idChatSupervisor);
														}
														
												    	QBDialog dialog = new QBDialog();
												    	dialog.setName(it.getNombre());
												    	dialog.setType(QBDialogType.GROUP);
												    	dialog.setOccupantsIds(itemsIdOponentesGrupo);
												    	dialog.setRoomJid(it.getXmpp_room_jid());
												    	dialog.setDialogId(it.get_idSala());
												    	dialog.setPhoto(it.getFoto());
												    	
												    	initViews(dialog);											

													}
													else
													{
														// Sin sala todavia: se crea la conversacion con el oponente (no socio)
														try 
														{
															tareaCrearConversacion = new TareaCrearConversacion();
															// The text false is sent as OponenteSocio for a
															// staff contact.
															tareaCrearConversacion.execute(it.getIdChat(),String.valueOf(false));
														} 
														catch (Exception e) {
															e.printStackTrace();
														}
														
													}
		
												}
												catch (Exception e) {
													e.printStackTrace();
												}
											}
										});										
										
									}
									else
									if(txtGrupoChatSeleccionado.equals("USUARIOS")) 
									{
										messagesContainer.setAdapter(null);	
										contenedor_edit_config.setVisibility(View.INVISIBLE);
										Funciones.slideToRight(contenedor_edit_config);
										
										listAmigosSocios.clear();
										
										for (int i = 0; i < listDatosAmigosSocios.size(); i++) {
											
											Model_GruposPrivados item2 = (Model_GruposPrivados) listDatosAmigosSocios.get(i);
											tipo = item2.getTipo();
											_idSala = item2.get_idSala();
											id = item2.getId();
											foto = item2.getFoto();
											nombre = item2.getNombre();
											idChat = item2.getIdChat();
											xmpp_room_jid = item2.getXmpp_room_jid();
											
											listAmigosSocios.add(new Model_GruposPrivados(tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid));
										}
										
										adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), listAmigosSocios);							
										list_usuarios_chat.setAdapter(adapterListDatosCargados);
										
										list_usuarios_chat.setOnItemClickListener(new OnItemClickListener() {
											public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
												try
												{
													messagesContainer.setAdapter(null);	
													itemUsuarioConversacion.clear();
													Model_GruposPrivados it=(Model_GruposPrivados)list_usuarios_chat.getAdapter().getItem(position);
													itemUsuarioConversacion.add(it);
													
													valIdChatGrupoNotificacion = it.get_idSala();
													mostrarNombre = it.getNombre();
													mostrarFoto = it.getFoto();
													
													if(!it.get_idSala().equals("null"))
													{
														itemsIdOponentesGrupo.clear();
														itemsIdOponentesGrupo.add(valIdChatPropio);
														itemsIdOponentesGrupo.add(Integer.parseInt(it.getIdChat()));
														
														for (int j = 0; j < listaItemsSupervisores.size(); j++) {
															Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);													
															int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
															itemsIdOponentesGrupo.add(idChatSupervisor);
														}
														
												    	QBDialog dialog = new QBDialog();
												    	dialog.setName(it.getNombre());
												    	dialog.setType(QBDialogType.GROUP);
												    	dialog.setOccupantsIds(itemsIdOponentesGrupo);
												    	dialog.setRoomJid(it.getXmpp_room_jid());
												    	dialog.setDialogId(it.get_idSala());
												    	dialog.setPhoto(it.getFoto());
												    	
												    	initViews(dialog);											
												    	
														
													}
													else
													{
														// Sin sala todavia: se crea la conversacion con el oponente (socio)
														try 
														{
															tareaCrearConversacion = new TareaCrearConversacion();
															// Unlike the Volley path, nothing is opened here
															// straight away. The room opens from the task's
															// onPostExecute once the service replies.
															tareaCrearConversacion.execute(it.getIdChat(),String.valueOf(true));
														} 
														catch (Exception e) {
															e.printStackTrace();
														}
													}
		
												}
												catch (Exception e) {
													e.printStackTrace();
												}
											}
										});										
										
									}
									else
									if(txtGrupoChatSeleccionado.equals("GRUPOS"))
									{
										messagesContainer.setAdapter(null);
										contenedor_edit_config.setVisibility(View.INVISIBLE);
										Funciones.slideToRight(contenedor_edit_config);
										
										listaItemsGruposChat.clear();
											
										for (int i = 0; i < listAmigosGrupos.size(); i++) {
				
											Model_GruposPrivados item2 = (Model_GruposPrivados)listAmigosGrupos.get(i);
											tipo = item2.getTipo();
											_idSala = item2.get_idSala();
											id = item2.getId();
											foto = item2.getFoto();
											nombre = item2.getNombre();
											idChat = item2.getIdChat();										
											xmpp_room_jid = item2.getXmpp_room_jid();
											oponentes = item2.getOponentes();
											idGrupo = item2.getIdGrupo();
											idModerador = item2.getIdModerador();
																		
											listaItemsGruposChat.add(new Model_GruposPrivados(tipo,_idSala, id, foto,nombre , idChat , xmpp_room_jid ,oponentes,idGrupo,idModerador));				
										}
										
										
										adapterListDatosCargados = new Adapter_Chat_Listado_Datos_Cargados(getActivity(), listaItemsGruposChat);							
										list_usuarios_chat.setAdapter(adapterListDatosCargados);	

										
										
										list_usuarios_chat.setOnItemClickListener(new OnItemClickListener() {
											public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
												try
												{															
													messagesContainer.setAdapter(null);	
													itemUsuarioConversacion.clear();
													Model_GruposPrivados it=(Model_GruposPrivados)list_usuarios_chat.getAdapter().getItem(position);
													itemUsuarioConversacion.add(it);
													
													valIdChatGrupoNotificacion = it.get_idSala();

													JSONObject itemJsonObject;
													
													itemJsonObject = new JSONObject(it.getOponentes());
													JSONArray jsArrayContactos = itemJsonObject.getJSONArray("contactos"); 

													itemsOponentesGrupoChat.clear();
													
													for (int i = 0; i < jsArrayContactos.length(); i++) {
														
														JSONObject json = (JSONObject) jsArrayContactos.get(i);															
														
														Model_ArrayOponentesChat itemObj = new Model_ArrayOponentesChat(json);														
														itemsOponentesGrupoChat.add(itemObj);														
														
													}
													
														itemsIdOponentesGrupo.clear();
														
														for (int j = 0; j < itemsOponentesGrupoChat.size(); j++) {
															Model_ArrayOponentesChat itemOponente = (Model_ArrayOponentesChat) itemsOponentesGrupoChat.get(j);													
															
															// The same monitor-or-socio choice: a contact whose
															// monitor id is 0 contributes its socio id.
															if(Integer.parseInt(itemOponente.getIdChatMonitor()) != 0)
																idOponenteGrupo = Integer.parseInt(itemOponente.getIdChatMonitor());
															else
																idOponenteGrupo = Integer.parseInt(itemOponente.getIdChatSocio());

															itemsIdOponentesGrupo.add(idOponenteGrupo);
														}
														
												    	QBDialog dialog = new QBDialog();
												    	dialog.setName(it.getNombre());
												    	dialog.setType(QBDialogType.GROUP);
												    	dialog.setOccupantsIds(itemsIdOponentesGrupo);
												    	dialog.setRoomJid(it.getXmpp_room_jid());
												    	dialog.setDialogId(it.get_idSala());
												    	dialog.setPhoto(it.getFoto());
												    	
												    	initViews(dialog);											
												
		
												}
												catch (Exception e) {
													e.printStackTrace();
												}
											}
										});										
										
									}
								}
							});									

						}
						catch (Exception e) {
							e.printStackTrace();
						}	

					}
					else // Usuario no autenticado
					{

						// The service refused the load with a Result other than 0, so
						// msg_exception1 is shown and the grid stays empty.
						Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					// A background failure is cleared without any message to the user.
					errored = false;

				}

			}

			@Override
			protected void onPreExecute()
			{
				// Shows the loading modal that onPostExecute closes.
				ModalCargandoGenerico.modalCargandoContext(getActivity());

			}
		}
		
		/**
		 * Blocking HTTP GET that returns the response body as a stream. BufferedHttpEntity reads
		 * the whole body into memory first, so the stream stays readable after the call returns.
		 * URI.create throws an unchecked IllegalArgumentException for a malformed address, which
		 * is outside the declared exceptions.
		 */
		private static InputStream fetch(String address) throws MalformedURLException,IOException {
		    HttpGet httpRequest = new HttpGet(URI.create(address));
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpResponse response = httpclient.execute(httpRequest);
		    HttpEntity entity = response.getEntity();
		    BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
		    InputStream instream = bufHttpEntity.getContent();
		    return instream;
		}

		/**
		 * Maps users to their ids in list order. An empty list gives an empty list, and a null
		 * list throws NullPointerException in the for-each.
		 */
		public static ArrayList<Integer> getUserIds(List<QBUser> users){
	        ArrayList<Integer> ids = new ArrayList<Integer>();
	        for(QBUser user : users){
	            ids.add(user.getId());
	        }
	        return ids;
	    }

		/**
		 * Opens one conversation. It resets the message list, shows the dialog's name and photo,
		 * reveals the conversation area, then joins the room and loads its history. Each call
		 * replaces the send button's listener, so only the latest one is active.
		 */
		private void initViews(QBDialog dialog) {

			
	  	  // adapter is set to null before joining, so a message that arrives before the history
	  	  // reply goes to pendingMessages rather than to the previous room's adapter.
	  	  // pendingMessages is emptied so that leftovers from the last room are not replayed.
	  	  messagesContainer.setAdapter(null);
	  	  adapter = null;
	  	  pendingMessages.clear();
	  	  
		  txtNombreUsuario = (TextView)root.findViewById(R.id.txt_titulo_nombre_usuario);
		  // Title and photo are the dialog's own, set by every caller from the contact or group.
		  txtNombreUsuario.setText(dialog.getName());
		  
		  fotoConversacionUsuario = (SmartImageView)root.findViewById(R.id.img_foto_ventana_chat);
		  fotoConversacionUsuario.setImageUrl(dialog.getPhoto());

		  contenedor_edit_config.setVisibility(View.VISIBLE);
		  Funciones.slideToLeft(contenedor_edit_config);
		  
	        // The progress bar stays visible until loadChatHistory succeeds. After a join or
	        // history error it remains shown.
	        progressBar.setVisibility(View.VISIBLE);

	        // dialogPriv is the dialog that loadChatHistory later reads, so it must be set before
	        // the join callback can call it.
	        dialogPriv=dialog;
	        
	        switch (mode) {
	            case PRIVATE:

					try
					{
		            ((ApplicationSingleton)getActivity().getApplication()).getOpponentIDForPrivateDialog(dialog);
	                loadChatHistory();
						
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

	                break;
	            case GROUP: 
	            	progressBar.setVisibility(View.VISIBLE);
                   
	                ((GroupChatManagerImpl)chat).joinGroupChat(dialogPriv, new QBEntityCallbackImpl() {

	                    @Override
	                    public void onSuccess() {
	                        loadChatHistory();
	                    }

	                    @Override
	                    public void onError(List list) {
	                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
	                        dialog.setMessage(getResources().getString(R.string.txt_error_intentando_unirse_conversacion)).create().show();
	                    }
	                });


	                break;
	        }

	        sendButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The text is kept in a field because the notification call below reads it
	                // after the send.
	                messageText = messageEditText.getText().toString();

	                // Empty text sends nothing and triggers no tone or notification.
	                if (TextUtils.isEmpty(messageText)) {
	                    return;
	                }

	                try {

	                    QBChatMessage chatMessage = new QBChatMessage();
	                    chatMessage.setBody(messageText);
	                    // save_to_history set to 1 marks the message for the server's stored
	                    // history, which loadChatHistory reads back.
	                    chatMessage.setProperty("save_to_history", "1");
	                    chatMessage.setMarkable(true);

	                    // Order matters. The box is cleared, the tone played and the notification
	                    // posted only after sendMessage returns. If it throws an XMPP or Smack
	                    // exception, none of these happen and the text stays in the box.
	                    chat.sendMessage(chatMessage);

	                    messageEditText.setText("");
	                    
	            		try
	            		{
		                mpTonoMensaje.start();
	                    
	            		}
	            		catch(Exception e)
	            		{
	            			e.printStackTrace();
	            		}

	                					try 
	                					{
	                						// valUrl is set here because tareaNotificacionChat
	                						// sends to the valUrl field rather than to its url
	                						// argument.
	                						valUrl = getResources().getString(R.string.url_tareaNotificacionChat);
	            							tareaNotificacionChat(valUrl, valIdChatGrupoNotificacion,messageText);
	            						} 
	                					catch (Exception e) {
	            							e.printStackTrace();
	            						}


	                } catch (XMPPException e) {
	                    Log.e(TAG, "failed to send a message", e);
	                } catch (SmackException sme) {
	                    Log.e(TAG, "failed to send a message", sme);
	                }
	            }
	        });
			
		}
		
	   /**
	    * Fetches the messages of dialogPriv and shows them in a fresh ChatAdapter, then replays
	    * the buffered ones. Any exception thrown while issuing the request is printed, and the
	    * progress bar stays visible.
	    */
	   private void loadChatHistory() {

		   try
		   {
	        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
	        // Caps this request at 500 messages. Nothing here loads further pages.
	        customObjectRequestBuilder.setPagesLimit(500);

	        QBChatService.getDialogMessages(dialogPriv, customObjectRequestBuilder, new QBEntityCallbackImpl<ArrayList<QBChatHistoryMessage>>() {
	            @Override
	            public void onSuccess(ArrayList<QBChatHistoryMessage> messages, Bundle args) {
	                history= messages;

	                // The adapter starts empty and receives itemUsuarioConversacion, the contact
	                // last clicked. It is assigned to the field before the loops, so showMessage
	                // now adds rows instead of buffering.
	                adapter = new ChatAdapter(getActivity(), new ArrayList<QBMessage>(),itemUsuarioConversacion);
	                messagesContainer.setAdapter(adapter);

	                for(QBMessage msg : messages){
	                    showMessage(msg);
	                }
	                // History comes first, then the buffered messages as ChatAdapter.sinRepetir
	                // returns them given the history, so live messages follow the stored ones. The
	                // buffer is emptied afterwards.
	                for (QBMessage msg : ChatAdapter.sinRepetir(messages, pendingMessages)) {
	                    showMessage(msg);
	                }
	                pendingMessages.clear();

	                progressBar.setVisibility(View.GONE);
	            }

	            @Override
	            public void onError(List<String> errors) {
	                // On error the alert is shown and adapter stays null, so later messages keep
	                // collecting in pendingMessages and the progress bar remains visible.
	                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
	                dialog.setMessage(getResources().getString(R.string.txt_error_cargando_historial_mensajes)).create().show();
	            }
	        });
		   }
		   catch(Exception e)
		   {
			   e.printStackTrace();
		   }
	    }
	
		 /**
		  * Adds one message to the open conversation, or buffers it while no adapter exists. The
		  * add happens on the calling thread, while the refresh and scroll are posted to the UI
		  * thread, so callers on other threads can use it.
		  */
		 public void showMessage(final QBMessage message) {
			if (adapter == null) {
				pendingMessages.add(message);
				return;
			}
			try
			{
	        adapter.add(message);

	        getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                adapter.notifyDataSetChanged();
	                scrollDown();
	            }
	        });
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	    }

	 /**
	  * Selects the last row, for example index 24 of 25 rows, so the newest message is in view.
	  */
	 private void scrollDown() {
			messagesContainer.setSelection(messagesContainer.getCount() - 1);
		}
	 
		// SERVICIO CREACION NOTIFICACION CHAT
		public void postDataNotificacionChat(String valIdChatGrupo, String valMsg) {
			// Blocking POST that creates a chat notification for room IdChatGrupo with the text
			// Mensaje. The parsed Result goes into the shared result field, and exceptions are
			// printed only.
			RestClient _client = new RestClient("https://servidor.example:"+getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/sgestioncentro.asmx/Crear_Notificacion_Chat_Grupo", getActivity());

			_client.addParam("IdChatGrupo", valIdChatGrupo);
			_client.addParam("Mensaje", valMsg);

			try {
				String r_decodificado = _client.executePost();

				JSONObject jsonRoot = new JSONObject(r_decodificado);
				
				// In this reply the outer d is read as a nested object, not as JSON text as in the
				// other parsers.
				JSONObject d = jsonRoot.getJSONObject("d");
				String val_d = d.getString("d");
				result = d.getString("Result");
				
				JSONObject _d_jobj_d = new JSONObject(val_d);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		/**
		 * Handles the notification reply. It sets the loginStatus field to true only for Result
		 * exactly 0 and shows nothing to the user either way.
		 */
		private void procesarTareaNotificacionChat(JSONObject obj) {
			// Obtener campo de datos devueltos					
			try {
				
				String valD = obj.getString("d");
				JSONObject jsonObject = new JSONObject(valD);
				// d is read first, so a reply without it throws and leaves loginStatus unchanged.
				String val_d = jsonObject.getString("d");				
				
				result = jsonObject.getString("Result");

				if(result.equals("0"))
					loginStatus = true;
				else
					loginStatus = false;
					
			} catch (Exception e) {
				e.getStackTrace();
			}
			
		}
		

		/**
		 * Queues the notification POST with IdChatGrupo and Mensaje in the JSON body and the
		 * stored token and centre id as headers. No modal is shown and errors are ignored, so a
		 * failed notification does not affect the message already sent.
		 */
		private void tareaNotificacionChat(String url, String valIdChatGrupo, String valMsg) {
			try {

				SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
				token = prefs.getString("Token", "");
				idCentro = prefs.getInt("IdCentro", 0);

				valIdCentro = String.valueOf(idCentro);

				// The request below targets the valUrl field, not the url parameter. The send
				// handler sets valUrl right before calling, so both hold the same URL there.
				JSONObject params = new JSONObject();
				params.put("IdChatGrupo", valIdChatGrupo);
				params.put("Mensaje", valMsg);
				
				// Create request for volley
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
						valUrl, params,	new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject obj) {
								// Se procesa la respuesta
								procesarTareaNotificacionChat(obj);
							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
							}
						}

				) {
					/**
					 * Passing some request headers
					 * */
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();

						headers.put("X-token", token);
						headers.put("X-idcentro", valIdCentro);
						headers.put("X-origen", "tgtablet");

						return headers;
					}
				};

				// Same 60000 ms per-attempt timeout with Volley's default retries. This tag is
				// left out of the cancellations in onStop and onDestroy.
				int socketTimeout = 60000;// 60 seconds
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
				jsonObjReq.setRetryPolicy(policy);

				// Adding request to request queue
				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaNotificacionChatt);

			} catch (Exception e) {
				e.getStackTrace();
			}
		}

		// SERVICIO CREAR CONVERSACION INDIVIDUAL
		public void postDataCrearConversacion(String valIdChatOponente, String valOponenteSocio) {
			// Blocking POST that asks the service for a one-to-one conversation with
			// IdChatOponente, with OponenteSocio carrying the text true or false. It refreshes
			// itemConversacionCreada, the monitors and the socios from the reply, and keeps the
			// raw inner d text in messageTextPriv.
			RestClient _client = new RestClient("https://servidor.example:"+getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/sgestioncentro.asmx/Edicion_Grupo_Chat_Individual", getActivity());

			_client.addParam("IdChatOponente", valIdChatOponente);
			_client.addParam("OponenteSocio", valOponenteSocio);

			try {
				String r_decodificado = _client.executePost();

				JSONObject jsonRoot = new JSONObject(r_decodificado);
				
				JSONObject d = jsonRoot.getJSONObject("d");
				String val_d = d.getString("d");
				result = d.getString("Result");
				
				// messageTextPriv is set before the arrays are parsed, so even a reply without
				// ChatGrupo updates it. cargarConversacion sends this text as the private message
				// body.
				messageTextPriv = val_d;
								
				JSONObject _d_jobj_d = new JSONObject(val_d);
				

				// ChatGrupo describes the created room. A missing key throws and skips the monitor
				// and socio refresh, and the catch then sets result to null even though Result had
				// been read, so the task reports a failure.
				JSONArray jsArrayChatGrupo = _d_jobj_d.getJSONArray("ChatGrupo");

				procesarArrayChatConversacion(jsArrayChatGrupo);
				
				JSONArray jsArrayAmigosMonitores = _d_jobj_d.getJSONArray("Amigos_Monitores");
				procesarArrayAmigosMonitores(jsArrayAmigosMonitores);
				
				JSONArray jsArrayAmigosSocios = _d_jobj_d.getJSONArray("Amigos_Socios");
				procesarArrayAmigosSocios(jsArrayAmigosSocios);

			} catch (Exception e) {
				e.printStackTrace();
				// A failed request leaves no Result, so an earlier "0" is not read as this one's
				result = null;
			}
		}


		/**
		 * Rebuilds itemConversacionCreada, the created rooms that cargarConversacion will open and
		 * announce. They are kept in memory only, and a parse failure leaves just the items before
		 * it.
		 */
		private void procesarArrayChatConversacion(JSONArray jsArrayDatos) {

		try {
			itemConversacionCreada.clear();
	
			for (int i = 0; i < jsArrayDatos.length(); i++) {
	
				JSONObject json = (JSONObject) jsArrayDatos.get(i);
				Model_GruposPrivados item = new Model_GruposPrivados(json);
				itemConversacionCreada.add(item);
				
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		}
		
		/**
		 * Volley counterpart of the create-conversation task. It accepts Result 50 or 0, parses
		 * the same arrays, rebuilds the USUARIOS list when that category is selected, refreshes
		 * the grid and calls cargarConversacion. It does not open the room itself. Any other
		 * Result, or any failure, shows the join error toast.
		 */
		private void procesarTareaCrearConversacion(JSONObject obj) {
			// Obtener campo de datos devueltos					
			try {
				
				String valD = obj.getString("d");
				JSONObject jsonObject = new JSONObject(valD);
				String val_d = jsonObject.getString("d");
				
				result = jsonObject.getString("Result");
				
				// Both 50 and 0 count as success, compared as exact text.
				if(result.equals("50") || result.equals("0"))
				{
					loginStatus = true;
					
					messageTextPriv = val_d;
													
					JSONObject _d_jobj_d = new JSONObject(val_d);

					JSONArray jsArrayChatGrupo = _d_jobj_d.getJSONArray("ChatGrupo");

					procesarArrayChatConversacion(jsArrayChatGrupo);

					JSONArray jsArrayAmigosMonitores = _d_jobj_d.getJSONArray("Amigos_Monitores");
					procesarArrayAmigosMonitores(jsArrayAmigosMonitores);
					
					JSONArray jsArrayAmigosSocios = _d_jobj_d.getJSONArray("Amigos_Socios");
					procesarArrayAmigosSocios(jsArrayAmigosSocios);
					
					try
					{
						// txtGrupoChatSeleccionado is null until a category is clicked. Then
						// equals throws, and the inner catch skips the refresh and
						// cargarConversacion.
						if(!txtGrupoChatSeleccionado.equals("STAFF"))
						   {
							if(txtGrupoChatSeleccionado.equals("USUARIOS"))
								{
									listAmigosSocios.clear();
									
									for (int i = 0; i < listDatosAmigosSocios.size(); i++) {
										
										Model_GruposPrivados item2 = (Model_GruposPrivados) listDatosAmigosSocios.get(i);
										tipo = item2.getTipo();
										_idSala = item2.get_idSala();
										id = item2.getId();
										foto = item2.getFoto();
										nombre = item2.getNombre();
										idChat = item2.getIdChat();
										xmpp_room_jid = item2.getXmpp_room_jid();
										
										listAmigosSocios.add(new Model_GruposPrivados(tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid));
									}
									
								}
						   }
							
						if(txtGrupoChatSeleccionado.equals("GRUPOS"))
						{
						}

						// Refreshes whichever contact adapter was created last.
						adapterListDatosCargados.notifyDataSetChanged();
								
						cargarConversacion(itemConversacionCreada);
						
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					
				}
				else
				{
					loginStatus = false;
					Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
				}
					
			} catch (Exception e) {
				e.getStackTrace();
				Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();
			}
				
			
		}
		
		/**
		 * Volley version of the create-conversation call. It sends the same parameters as
		 * postDataCrearConversacion in a JSON body and keeps the modal up until a listener runs.
		 * It is tagged so onStop and onDestroy can cancel it.
		 */
		private void tareaCrearConversacion(String url, String valIdChatOponente, String valOponenteSocio) {
			try {

				SharedPreferences prefs = getActivity().getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
				token = prefs.getString("Token", "");
				idCentro = prefs.getInt("IdCentro", 0);

				valIdCentro = String.valueOf(idCentro);

				JSONObject params = new JSONObject();
				params.put("IdChatOponente", valIdChatOponente);
				params.put("OponenteSocio", valOponenteSocio);
				// As in tareaNotificacionChat, the request below targets the valUrl field, not the
				// url argument, so valUrl must already hold the intended URL when this is called.
				ModalCargandoGenerico.modalCargandoActivity(getActivity());

				// Create request for volley
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
						valUrl, params,	new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject obj) {
								ModalCargandoGenerico.pd.dismiss();
								// Se procesa la respuesta
								procesarTareaCrearConversacion(obj);
							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								ModalCargandoGenerico.pd.dismiss();
							}
						}

				) {
					/**
					 * Passing some request headers
					 * */
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();

						headers.put("X-token", token);
						headers.put("X-idcentro", valIdCentro);
						headers.put("X-origen", "tgtablet");

						return headers;
					}
				};

				int socketTimeout = 60000;// 60 seconds
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
				jsonObjReq.setRetryPolicy(policy);

				// Adding request to request queue
				ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCrearConversacionn);

			} catch (Exception e) {
				e.getStackTrace();
			}
		}

		/**
		 * Creates a conversation in the background through postDataCrearConversacion. Back on the
		 * UI thread it refreshes the contact list, calls cargarConversacion and opens the created
		 * room for STAFF and USUARIOS. The contact click handlers start it when a contact has no
		 * room.
		 */
		private class TareaCrearConversacion extends AsyncTask<String, Integer, Boolean>
		{

			/**
			 * Shows the modal that onPostExecute closes.
			 */
			protected void onPreExecute(){
				ModalCargandoGenerico.modalCargandoActivity(getActivity());
			}

			protected Boolean doInBackground(String... params) 
			{
				// params[0] es el IdChatOponente y params[1] indica si el oponente es socio
				
				boolean loginStatus = false;
				
				try
				{
					postDataCrearConversacion(params[0],params[1]);
				
					// This reads the shared result field. If postDataCrearConversacion failed, it
					// left it null, which throws here, and the catch sets errored.
					if(result.equals("50") || result.equals("0"))
						loginStatus = true;
					else
						loginStatus = false;
					}
					catch (Exception e) {
						e.printStackTrace();
						errored = true;
					}

				return loginStatus;

			}

			protected void onPostExecute(Boolean result)
			{
				// Closed before any return, matching the modal opened in onPreExecute.
				ModalCargandoGenerico.pd.dismiss();	

				// A fragment that has left its activity has no resources or views to update.
				if(!isAdded())
				{
					errored = false;
					return;
				}
				if(!errored)
				{				 	
					// result is the Boolean from doInBackground, true for Result 50 or 0.
					if(result)
					{
						try
						{
							// txtGrupoChatSeleccionado is the category whose contact was clicked.
							// For USUARIOS, listAmigosSocios is rebuilt from the socios that
							// postDataCrearConversacion just parsed.
							if(!txtGrupoChatSeleccionado.equals("STAFF"))
							{
								if(txtGrupoChatSeleccionado.equals("USUARIOS"))
								{
									listAmigosSocios.clear();

									for (int i = 0; i < listDatosAmigosSocios.size(); i++) {
										
										Model_GruposPrivados item2 = (Model_GruposPrivados) listDatosAmigosSocios.get(i);
										tipo = item2.getTipo();
										_idSala = item2.get_idSala();
										id = item2.getId();
										foto = item2.getFoto();
										nombre = item2.getNombre();
										idChat = item2.getIdChat();
										xmpp_room_jid = item2.getXmpp_room_jid();
										
										listAmigosSocios.add(new Model_GruposPrivados(tipo,_idSala,id,foto,nombre,idChat,xmpp_room_jid));
									}
									
								}
							}
							else
							{
								// STAFF shows the refreshed monitors, so the contact now has its room
								listAmigosMonitores.clear();
								// addAll inserts the same parsed objects, not the seven-field
								// copies that the STAFF click handler builds.
								listAmigosMonitores.addAll(listDatosAmigosMonitores);
							}
								
							if(txtGrupoChatSeleccionado.equals("GRUPOS"))
							{
							}
							
							// Refreshes whichever contact adapter was created last, so the grid
							// reflects the rebuilt list.
							adapterListDatosCargados.notifyDataSetChanged();
							
							// cargarConversacion must run before the dialog below, because it
							// refills itemsIdOponentesGrupo and the selection fields. With one
							// created room for contact 42, own id 11 and supervisor 7, the
							// occupants become [11, 42, 7].
							cargarConversacion(itemConversacionCreada);

							// STAFF and USUARIOS open the created room, stored by cargarConversacion
							if(txtGrupoChatSeleccionado.equals("USUARIOS") || txtGrupoChatSeleccionado.equals("STAFF"))
							{
								// If ChatGrupo was empty, cargarConversacion changed nothing, and
								// this dialog uses the earlier selection fields (empty strings
								// after a reset).
								QBDialog dialog = new QBDialog();
								dialog.setName(nombreSeleccionado);
								dialog.setType(QBDialogType.GROUP);
								dialog.setOccupantsIds(itemsIdOponentesGrupo);
								dialog.setRoomJid(room_jidSeleccionado);
								dialog.setDialogId(_idSalaSeleccionado);
								dialog.setPhoto(fotoSeleccionado);

								initViews(dialog);

								// Reset after opening, so a later open cannot reuse this room's
								// details.
								nombreSeleccionado ="";
								room_jidSeleccionado = "";
								_idSalaSeleccionado = "";
								fotoSeleccionado = "";
							}
						
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						 	
					}
					else
					{

						// The service answered with another Result, so the user sees the
						// not-connected message and no room opens.
						Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_no_conectado_aun_chat_grupo), Toast.LENGTH_SHORT).show();

					}
					
				}
				else
				{
					// A background failure: the flag is cleared and the join error is shown.
					errored = false;
					Toast.makeText(getActivity(), getResources().getText(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();

				}
			
			}
		}
		

		

	     /**
	      * For each created room, this sets the room as the notification target and fills the
	      * group occupant list. It then asks the chat service to create a private dialog with the
	      * opponent and, on success, sends messageTextPriv to that opponent. Finally it stores the
	      * room details for the caller to open.
	      */
	     private void cargarConversacion(ArrayList listDatosDialogo)
	     {
	    	
	    	try 
	    	{

				for (int i = 0; i < listDatosDialogo.size(); i++) { 
	    		
				Model_GruposPrivados itemContactoSeleccionado = (Model_GruposPrivados) listDatosDialogo.get(i);
	    	
		    	// With several items, the last item's room id becomes the target of later send
		    	// notifications.
		    	valIdChatGrupoNotificacion = itemContactoSeleccionado.get_idSala();
		    	
				// A non-numeric idChat throws, and the outer catch stops the loop, skipping this
				// item and any later ones.
				int valIdChatOponente = Integer.parseInt(itemContactoSeleccionado.getIdChat());

		    	// This is the same shared list onPostExecute passes to setOccupantsIds
		    	// when it opens the created room for USUARIOS.
		    	itemsIdOponentesGrupo.clear();
		    	itemsIdOponentesGrupo.add(valIdChatPropio);
		    	itemsIdOponentesGrupo.add(valIdChatOponente);

				for (int j = 0; j < listaItemsSupervisores.size(); j++) {
					Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) listaItemsSupervisores.get(j);													
					int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
					itemsIdOponentesGrupo.add(idChatSupervisor);
				}

				// The private dialog's occupant list holds only the opponent's id.
				itemsIdOponentesPrivado.clear();
				itemsIdOponentesPrivado.add(valIdChatOponente);

		    	QBDialog dialogToCreate = new QBDialog();
		        dialogToCreate.setType(QBDialogType.PRIVATE);
		        dialogToCreate.setOccupantsIds(itemsIdOponentesPrivado);
		    	
		    	// createDialog is asynchronous: the loop carries on, and the callback runs later
		    	// on its own.
		    	QBChatService.getInstance().getGroupChatManager().createDialog(dialogToCreate, new QBEntityCallbackImpl<QBDialog>() {
		            @Override
		            public void onSuccess(QBDialog dialog, Bundle args) {
		                // opponentID comes from ApplicationSingleton for the dialog the service
		                // returned, and a new PrivateChatManagerImpl is made for each send.
		                Integer opponentID = ((ApplicationSingleton)getActivity().getApplication()).getOpponentIDForPrivateDialog(dialog);
		            	
		            	try {

		            		QBChatMessage chatMessage = new QBChatMessage();
		            		// messageTextPriv is read when the callback runs, so it holds
		            		// whichever create reply was stored most recently at that moment.
		            		chatMessage.setBody(messageTextPriv);
		            		chatMessage.setProperty("save_to_history", "1");

		            		// Sent in the private chat with the opponent, not in the open room
		            		new PrivateChatManagerImpl(getActivity(), opponentID).sendMessage(chatMessage);

		            	} catch (XMPPException e) {
		                    Log.e(TAG, "Error enviando mensaje", e);
		                } catch (SmackException sme) {
		                    Log.e(TAG, "Error enviando mensaje", sme);
		                }
		            }

		            @Override
		            public void onError(List<String> errors) {
		                // A failed creation shows the history-loading error text. The caller still
		                // opens the group room.
		                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		                dialog.setMessage(getResources().getString(R.string.txt_error_cargando_historial_mensajes)).create().show();
		            }
		        });
		    	
		    	
		    	
				// These fields are assigned right after createDialog is issued, before its
				// callback runs. With several items the last one wins. For example, with two items
				// the stored selection is the second one. onPostExecute reads these fields for
				// USUARIOS and then resets them to empty strings.
				nombreSeleccionado = itemContactoSeleccionado.getNombre();
				room_jidSeleccionado = itemContactoSeleccionado.getXmpp_room_jid();
				_idSalaSeleccionado = itemContactoSeleccionado.get_idSala();
				fotoSeleccionado = itemContactoSeleccionado.getFoto();

			
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	    }

		
		
		/**
		 * After the normal detach, this clears the support Fragment's private
		 * mChildFragmentManager by reflection, so that a re-attached fragment builds a new child
		 * manager instead of keeping one bound to the old activity. If the support library has no
		 * such field, detaching throws a RuntimeException.
		 */
		@Override
		public void onDetach() {
		    super.onDetach();
		    try {
		        // getDeclaredField is called on Fragment.class because the field is private to
		        // that base class, not to this subclass.
		        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
		        childFragmentManager.setAccessible(true);
		        childFragmentManager.set(this, null);

		    } catch (NoSuchFieldException e) {
		        throw new RuntimeException(e);
		    } catch (IllegalAccessException e) {
		        throw new RuntimeException(e);
		    }
		}
		
		/**
		 * Reloads the own chat id each time the fragment resumes, which is before the user can
		 * click a contact, since the contact paths put it first among the occupants. A missing
		 * preference gives 0.
		 */
		@Override
		public void onResume() {
		    super.onResume();
		    
	    	try 
	    	{
	    		SharedPreferences preferenciesChatPropio = getActivity().getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE);								
	    		valIdChatPropio = preferenciesChatPropio.getInt("ValIdChatPropio", 0);	
	    		
			} catch (Exception e) {
				e.printStackTrace();
			} 
		    
		    
		}
		
		@Override
		public void onStop()
		{
			super.onStop();
			
			try 
			{
				// Cancelled Volley requests do not reach their listeners, so leaving the screen
				// drops in-flight loads and conversation creations. The AsyncTasks are not
				// cancelled: they end without touching a fragment that has left its activity.
				ApplicationSingleton.getInstance().cancelPendingRequests(tareaCargarDatosGruposChatt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try 
			{
				// Notification requests use a third tag, which is cancelled neither here nor in
				// onDestroy.
				ApplicationSingleton.getInstance().cancelPendingRequests(tareaCrearConversacionn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDestroy()
		{
			// Repeats the two cancellations from onStop, for the loading and conversation-creation
			// tags.
			super.onDestroy();
			
			try 
			{
				ApplicationSingleton.getInstance().cancelPendingRequests(tareaCargarDatosGruposChatt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try 
			{
				ApplicationSingleton.getInstance().cancelPendingRequests(tareaCrearConversacionn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
}
