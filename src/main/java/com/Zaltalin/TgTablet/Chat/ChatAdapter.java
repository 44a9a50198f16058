/*
 * Feeds a list view of chat messages, one row per message, showing the body, a sender label and a
 * time. The constructor reads the monitor and member lists as JSON from shared preferences into
 * listaMonitores and listaUsuarios. getView matches each sender id against both lists to pick a
 * name, falls back to the txt_yo string when neither matches, and picks a color from colores by
 * sender id. The message list is shared with the caller by reference.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.R;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAdapter extends BaseAdapter {

	/**
	 * Android DateFormat pattern for a zero-padded 12-hour clock with no AM/PM marker, so 15:07
	 * shows as 03:07.
	 */
	private static final String DATE_FORMAT = "hh:mm";
		
	private String colores [] = {"FF0000", "669900", "0099CC", "FFCC00", "FF0066", "006600", "0000CC"};
	private String colorSelect;
	private int hexColorFont;
	/**
	 * Set when a row's sender is found in either list; because it is a field, getView must clear
	 * it after every row.
	 */
	private boolean returnNombrePropio = false;
	
	private Activity context;
	private final List<QBMessage> chatMessages;
	private ArrayList<Object> _items;
	private ArrayList<Model_GruposPrivados> listaMonitores;
	private ArrayList<Model_GruposPrivados> listaUsuarios;
	private String representacionItemsGrupos;
	private String representacionItemsMonitores;
	private String representacionItemsUsuarios;	
	private JSONArray jsArrayGrupos;
	private JSONArray jsArrayMonitores;
	private JSONArray jsArrayUsuarios;	
	
	// Mensajes llegados mientras se cargaba el historial, sin los que el historial ya trae al
	// final (mismo remitente y mismo texto)
	public static List<QBMessage> sinRepetir(List<? extends QBMessage> historial, List<QBMessage> pendientes) {
		// Only the last pendientes.size() history messages are compared, and they are copied into
		// a new list so removals never touch historial. If there are more pending messages than
		// history, Math.max clamps the start to 0. With a history ending [B "x", A "hi"] and
		// pending [A "hi", A "hi"], the first pending message consumes A "hi" and the second is
		// returned.
		List<QBMessage> recientes = new ArrayList<QBMessage>(historial.subList(Math.max(0, historial.size() - pendientes.size()), historial.size()));
		List<QBMessage> nuevos = new ArrayList<QBMessage>();
		for (QBMessage m : pendientes) {
			QBMessage igual = null;
			for (QBMessage h : recientes) {
				// A pending message with a null sender id never matches, so it is always returned;
				// TextUtils.equals treats two null bodies as equal.
				if (m.getSenderId() != null && m.getSenderId().equals(h.getSenderId()) && TextUtils.equals(m.getBody(), h.getBody())) {
					igual = h;
					break;
				}
			}
			if (igual == null) {
				nuevos.add(m);
			} else {
				// Removing the match lets one history message cancel only one pending message.
				recientes.remove(igual);
			}
		}
		return nuevos;
	}

	public ChatAdapter(Activity context, List<QBMessage> chatMessages, ArrayList<Object> items) {
		this.context = context;
		this.chatMessages = chatMessages;
		this._items = new ArrayList<Object>();
		// The whole items list becomes the single element of _items; its elements are not copied.
		this._items.add(items);
		// The lists are parsed in order. If the monitors or members list is missing, or any list
		// is not a JSON array, the exception lands here, the lists after it are never loaded, and
		// they stay empty.
		try{
			// Both lists are created before any parsing, so they are non-null even when the
			// exception path is taken, and getView can safely loop over them.
			listaMonitores = new ArrayList<Model_GruposPrivados>();
			listaUsuarios = new ArrayList<Model_GruposPrivados>();
			// Recuperar json lista grupos privados
			representacionItemsGrupos = context.getSharedPreferences("ArrayList_ItemsGrupos", Context.MODE_PRIVATE).getString("ListaItemsGrupos", "");
			jsArrayGrupos = new JSONArray(representacionItemsGrupos.length() == 0 ? "[]" : representacionItemsGrupos);
			
			// Recuperar json lista monitores
			representacionItemsMonitores = context.getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE).getString("ListaItemsMonitores", "");
			jsArrayMonitores = new JSONArray(representacionItemsMonitores);			
			procesarArrayMonitores(jsArrayMonitores);
			
			// Recuperar json lista usuarios
			representacionItemsUsuarios = context.getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE).getString("ListaItemsSocios", "");
			jsArrayUsuarios = new JSONArray(representacionItemsUsuarios);		
			// The member array goes through procesarArrayGrupos, which fills listaUsuarios.
			procesarArrayGrupos(jsArrayUsuarios);			
		
		}catch (Exception e){e.printStackTrace();}
	}
	
	private void procesarArrayGrupos(JSONArray jsArrayDatos)  {
    	Model_GruposPrivados item = null;
    	JSONObject json;
    	
    	try
    	{    		
    		// Cleared first so that a repeat call replaces the list. An element that isn't a
    		// JSONObject throws ClassCastException, caught below, and the items parsed before it
    		// are kept.
    		listaUsuarios.clear();
    		
    		for(int i = 0 ; i < jsArrayDatos.length() ; i ++)
    		{
    			json = (JSONObject) jsArrayDatos.get(i);    			
    			
    			item = new Model_GruposPrivados(json, "ChatAdapter");
    			listaUsuarios.add(item);
    		}
    	}
    	catch (Exception e) {e.printStackTrace();}
	}
	
    private void procesarArrayMonitores(JSONArray jsArrayDatos)  {
    	Model_GruposPrivados item = null;
    	JSONObject json;
    	
    	try
    	{
            listaMonitores.clear();
    		
    		for(int i = 0 ; i < jsArrayDatos.length() ; i ++)
    		{
    			json = (JSONObject) jsArrayDatos.get(i);    			
    			
    			item = new Model_GruposPrivados(json, "ChatAdapter");
    			listaMonitores.add(item);
    		}
    	}
    	catch (Exception e) {e.printStackTrace();}
    }
    
	private void procesarArrayUsuarios(JSONArray jsArrayDatos)  {
    }	
	
	@Override
	public int getCount() {
		// A null message list counts as empty, and getItem then returns null.
		return chatMessages != null ? chatMessages.size() : 0;
	}

	@Override
	public QBMessage getItem(int position) {
		return chatMessages != null ? chatMessages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			ViewHolder holder;

			QBMessage chatMessage = getItem(position);

			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A row is inflated only when none is recycled, and its ViewHolder goes into the
			// view's tag so later binds skip the findViewById calls.
			if (convertView == null) {
				convertView = vi.inflate(R.layout.list_item_message, null);

				holder = createViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			QBUser currentUser = ((ApplicationSingleton) context.getApplication()).getCurrentUser();
			
			boolean isOutgoing = true;
			
			if (null != chatMessage.getSenderId() && false == chatMessage.getSenderId().equals(currentUser.getId())) {
				isOutgoing = false;
			}

			// Applied on every bind, because a recycled row may still carry the other side's
			// alignment.
			setAlignment(holder, isOutgoing);
			
			// The sender id may be null, so it is kept boxed here.
			Integer idChatRemitente = chatMessage.getSenderId();
			
			_items.get(0);
			// *** SENTENCIA SI SOLO HABLA EL ALUMNO->MONITOR ***
			holder.txtMessage.setText(chatMessage.getBody());
			// Monitors are searched first, then members. Both loops always run, so an id present
			// in both lists ends up with the member's name.
			if (null != chatMessage.getSenderId()) {
				// Recorremos lista monitores
				try{
					for (int i=0 ; i < listaMonitores.size() ; i++){
						Model_GruposPrivados itemMonitor = listaMonitores.get(i);					
						
						// The stored chat id is a string. A non-numeric one throws
						// NumberFormatException, which ends this loop and skips the remaining
						// monitors.
						if(Integer.parseInt(itemMonitor.getIdChat()) == chatMessage.getSenderId())
						{
							holder.txtInfo.setText(itemMonitor.getNombre().toUpperCase());
							colorSelect = posicionColor(colores, chatMessage.getSenderId());
							// The six hex digits give at most 0xFFFFFF, and subtracting 0x1000000
							// in int arithmetic sets the top byte to FF. For example, "FF0000" is
							// 16711680, which becomes -65536, that is 0xFFFF0000, opaque red.
							hexColorFont = Integer.parseInt(colorSelect, 16)-16777216;
							holder.txtInfo.setTextColor(hexColorFont);
							holder.txtInfo2.setText(getTimeText(chatMessage));
							returnNombrePropio = true;
							break;
						} 
					}
				}catch(Exception e)
				{e.printStackTrace();}
				
				try{
					// Recorremos lista usuarios (alumnos)
					for (int i=0 ; i < listaUsuarios.size() ; i++){
						Model_GruposPrivados itemUsuario = listaUsuarios.get(i);					
						
						if(Integer.parseInt(itemUsuario.getIdChat()) == chatMessage.getSenderId())
						{
							holder.txtInfo.setText(itemUsuario.getNombre().toUpperCase());
							colorSelect = posicionColor(colores, chatMessage.getSenderId());
							hexColorFont = Integer.parseInt(colorSelect, 16)-16777216;
							holder.txtInfo.setTextColor(hexColorFont);
							holder.txtInfo2.setText(getTimeText(chatMessage));
							returnNombrePropio = true;
							break;
						} 
					}
				}catch(Exception e)
				{e.printStackTrace();}
				
				// With no match in either list, the row shows the txt_yo string, still colored by
				// sender id.
				if(!returnNombrePropio){
					holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
					colorSelect = posicionColor(colores, chatMessage.getSenderId());
					hexColorFont = Integer.parseInt(colorSelect, 16)-16777216;
					holder.txtInfo.setTextColor(hexColorFont);
					holder.txtInfo2.setText(getTimeText(chatMessage));		
				}
			} else {				
				
				try{
					// Recorremos lista monitores
					for (int i=0 ; i < listaMonitores.size() ; i++){
						Model_GruposPrivados itemMonitor = listaMonitores.get(i);					
						
						if(Integer.parseInt(itemMonitor.getIdChat()) == chatMessage.getSenderId())
						{
							holder.txtInfo.setText(itemMonitor.getNombre().toUpperCase());
							colorSelect = posicionColor(colores, chatMessage.getSenderId());
							hexColorFont = Integer.parseInt(colorSelect, 16)-16777216;
							holder.txtInfo.setTextColor(hexColorFont);
							holder.txtInfo2.setText(getTimeText(chatMessage));
							returnNombrePropio = true;
							break;
						} 
					}
				}catch(Exception e)
				{e.printStackTrace();}
				
				try{
					// Recorremos lista usuarios (alumnos)
					for (int i=0 ; i < listaUsuarios.size() ; i++){
						Model_GruposPrivados itemUsuario = listaUsuarios.get(i);					
						
						if(Integer.parseInt(itemUsuario.getIdChat()) == chatMessage.getSenderId())
						{
							holder.txtInfo.setText(itemUsuario.getNombre().toUpperCase());
							colorSelect = posicionColor(colores, chatMessage.getSenderId());
							hexColorFont = Integer.parseInt(colorSelect, 16)-16777216;
							holder.txtInfo.setTextColor(hexColorFont);
							holder.txtInfo2.setText(getTimeText(chatMessage));
							returnNombrePropio = true;
							break;
						} 
					}
				}catch(Exception e)
				{e.printStackTrace();}
				
				if(!returnNombrePropio){
					holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
					holder.txtInfo2.setText(getTimeText(chatMessage));
					colorSelect = posicionColor(colores, chatMessage.getSenderId());
					hexColorFont = Integer.parseInt(colorSelect, 16)-16777216;
					holder.txtInfo.setTextColor(hexColorFont);
				}
			}

		}catch (Exception e){e.printStackTrace();}
		
		// Placed after the outer catch so it runs even when binding fails; otherwise one row's
		// match would suppress the fallback label on the next row.
		returnNombrePropio = false;
		return convertView;
	}
	
	/**
	 * Picks a color by remainder, so id 15 gives index 1, "669900", and ids seven apart share a
	 * color. Java's % keeps the sign of the dividend, so the id must be non-negative to stay in
	 * range.
	 */
	private String posicionColor(String colores[], int idChatRemitente){		
		String color = "";
		color = colores[idChatRemitente % colores.length];
		return color;
	}
	
	/**
	 * Appends to the shared list without notifying the list view; the caller must call
	 * notifyDataSetChanged to redraw.
	 */
	public void add(QBMessage message) {
		chatMessages.add(message);
	}

	public void add(List<QBMessage> messages) {
		chatMessages.addAll(messages);
	}

	/**
	 * Rows with isOutgoing true go right on incoming_message_bg, and others go left on
	 * outgoing_message_bg. The casts require content to sit in a RelativeLayout and the other
	 * three views in LinearLayouts.
	 */
	private void setAlignment(ViewHolder holder, boolean isOutgoing) {
		if (false == isOutgoing) {
			holder.contentWithBG.setBackgroundResource(R.drawable.outgoing_message_bg);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG
					.getLayoutParams();
			layoutParams.gravity = Gravity.LEFT;
			holder.contentWithBG.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content
					.getLayoutParams();
			// The opposite rule is cleared before the new one is added, so a recycled row never
			// holds both ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			holder.content.setLayoutParams(lp);
			layoutParams = (LinearLayout.LayoutParams) holder.txtMessage.getLayoutParams();
			layoutParams.gravity = Gravity.LEFT;
			holder.txtMessage.setLayoutParams(layoutParams);

			layoutParams = (LinearLayout.LayoutParams) holder.txtInfo.getLayoutParams();
			layoutParams.gravity = Gravity.LEFT;
			holder.txtInfo.setLayoutParams(layoutParams);

		} else {
			holder.contentWithBG.setBackgroundResource(R.drawable.incoming_message_bg);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG
					.getLayoutParams();
			layoutParams.gravity = Gravity.RIGHT;
			holder.contentWithBG.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content
					.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			holder.content.setLayoutParams(lp);
			layoutParams = (LinearLayout.LayoutParams) holder.txtMessage.getLayoutParams();
			layoutParams.gravity = Gravity.RIGHT;
			holder.txtMessage.setLayoutParams(layoutParams);

			layoutParams = (LinearLayout.LayoutParams) holder.txtInfo.getLayoutParams();
			layoutParams.gravity = Gravity.RIGHT;
			holder.txtInfo.setLayoutParams(layoutParams);

		}
	}

	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.txtMessage = (TextView) v.findViewById(R.id.txtMessage);
		holder.content = (LinearLayout) v.findViewById(R.id.content);
		holder.contentWithBG = (LinearLayout) v.findViewById(R.id.contentWithBackground);
		holder.txtInfo = (TextView) v.findViewById(R.id.txtInfo);
		holder.txtInfo2 = (TextView) v.findViewById(R.id.txtInfo2);

		return holder;
	}

	/**
	 * History messages carry their send time in seconds, which is scaled by 1000L to milliseconds.
	 * Any other message is stamped with the current time, so its shown time changes each time the
	 * row is bound.
	 */
	private String getTimeText(QBMessage message) {
		Date dateSend;

		if (message instanceof QBChatHistoryMessage) {
			dateSend = new Date(((QBChatHistoryMessage) message).getDateSent() * 1000L);
		} else {
			dateSend = new Date();
		}

		return DateFormat.format(DATE_FORMAT, dateSend.getTime()).toString();
	}

	/**
	 * Caches the five views of one list_item_message row and is stored in the row's tag.
	 */
	private static class ViewHolder {
		public TextView txtMessage;
		public TextView txtInfo;
		public TextView txtInfo2;
		public LinearLayout content;
		public LinearLayout contentWithBG;
	}

}
