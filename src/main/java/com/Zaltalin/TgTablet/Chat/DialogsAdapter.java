/*
 * Binds QuickBlox chat dialogs to conversation rows, each showing a contact name in upper case, a
 * photo, the last message, an unread badge and a label for when the last message was sent.
 * getCount and getItem read a private copy of the model list given to the constructor, while
 * getView also reads the QBDialog at the same position from dataSource for its timestamp, so both
 * lists must keep the same order. getView recycles rows through a ViewHolder kept in each view's
 * tag, then calls cargarFecha, which picks the time label using date fields shared as scratch
 * state between calls.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.quickblox.chat.model.QBDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;

public class DialogsAdapter extends BaseAdapter
{

	/**
	 * Used only for each row's last-message timestamp; the row count comes from _mList.
	 */
	private List<QBDialog> dataSource;
	private LayoutInflater inflater;

	/**
	 * Seconds since the epoch from the dialog last passed to cargarFecha; 0 blanks the label for
	 * days before yesterday.
	 */
	private long fecha;
	private Date fechaActual;
	private String formatFechaActual;
	private Calendar fechaHoy;
	private Date dateFechaAyer;
	private String fechaAyer;
	private Date dateUltimoMsg;
	private String fechaUltimoMsgFecha;
	private String fechaUltimoMsg;
	private String fechaUltimoMsgHora;
	
	
	/*CACHE DE IMAGENES*/
	public ImageLoader imageLoader;

	private Activity ctx;

	public DialogsAdapter(List<QBDialog> dataSource, Activity ctx, ArrayList<Model_ListadoConversaciones> mList)
	{
		this.dataSource = dataSource;
		inflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		imageLoader = new ImageLoader(ctx.getApplicationContext());
		
		// Copying into a new list means later changes to the caller's list do not change getCount
		// or the rows shown.
		_mList = new ArrayList<Model_ListadoConversaciones>();
		_mList.addAll(mList);
		
	}

	public List<QBDialog> getDataSource()
	{
		return dataSource;
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public Object getItem(int position)
	{
		return _mList.get(position);
	}

	@Override
	public int getCount()
	{
		return _mList.size();
	}



	private ArrayList<Model_ListadoConversaciones> _mList;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Any exception while binding is printed and the convertView is returned as far as it was
		// bound, so one bad row does not stop the list drawing.
		try
		{
        
		final QBDialog dialog = dataSource.get(position);
		final Model_ListadoConversaciones m = (Model_ListadoConversaciones) getItem(position);
		
		
        final ViewHolder holder;

        // Inflate the layout for this row
		    if (convertView == null)
		    {
		      // Inflating and looking up child views happens only for new rows; recycled rows
		      // reuse the holder from their tag, so every shown field must be set again on each
		      // bind.
		      convertView = inflater.inflate(R.layout.list_item_listado_conversaciones, null);
			  holder = new ViewHolder();
				
			  holder.name = 					(TextView) convertView.findViewById(R.id.txt_NombreUsuarioChat);
			  Funciones.setFont(ctx, holder.name);
			  holder.subtitle = 				(TextView) convertView.findViewById(R.id.txt_UltimoMsgChat);
			  Funciones.setFont(ctx, holder.subtitle);
			  holder.img_fotoUsuarioChat = 		(ImageView) convertView.findViewById(R.id.img_fotoUsuarioChat);
			  holder.contenedor_MsgSinLeerChat = (RelativeLayout) convertView.findViewById(R.id.contenedor_MsgSinLeerChat);
			  holder.contadorMsg = 				(TextView) convertView.findViewById(R.id.img_msg_sin_leer_chat);
			  Funciones.setFont(ctx, holder.contadorMsg);
			  holder.fechaMsg = 				(TextView) convertView.findViewById(R.id.txt_FechaMsg);
			  Funciones.setFont(ctx, holder.fechaMsg);
			  holder.icon_expand = 				(ImageView) convertView.findViewById(R.id.icon_expand);
		      
		      // The recycled-row branch reads the holder back from this tag.
		      convertView.setTag(holder);
		    } 
		    else 
		    {
		      holder = (ViewHolder) convertView.getTag();
		    }		    
		    
		    
		//Mostrar Numero de Mensajes sin Leer----------------------------------------------------------------------------------
		if(m.getMsgSinLeer() != 0)
		{
			// A recycled row may still show an earlier badge, so both branches set the counter and
			// container visibility explicitly.
			holder.contadorMsg.setVisibility(TextView.VISIBLE);
			holder.contadorMsg.setText(String.valueOf(m.getMsgSinLeer()));
			
			holder.contenedor_MsgSinLeerChat.setVisibility(View.VISIBLE);
			
			
			//Setear nombre y foto usuario------------------------------------------------
			if (holder.name != null)
			{
				holder.name.setText(m.getNombre().toUpperCase());
			}
			
			if (holder.img_fotoUsuarioChat != null)
			{
				ImageLoader.DisplayImage(m.getFoto(), holder.img_fotoUsuarioChat);
			}
			
			//Setear ultimo mensage---------------------------------------------
			if (holder.subtitle != null)
			{
				holder.subtitle.setText(m.getMsgUltimo());
			}
			
			cargarFecha(dialog, holder);
		}
		else
		{
			// INVISIBLE keeps the container's space so the row layout does not shift, while the
			// counter itself is GONE.
			holder.contenedor_MsgSinLeerChat.setVisibility(View.INVISIBLE);
			holder.contadorMsg.setVisibility(TextView.GONE);
			
			//Setear nombre y foto usuario------------------------------------------------
			if (holder.name != null)
			{
				holder.name.setText(m.getNombre().toUpperCase());
			}
			
			if (holder.img_fotoUsuarioChat != null)
			{
				ImageLoader.DisplayImage(m.getFoto(), holder.img_fotoUsuarioChat);
			}
			
			//Setear ultimo mensage---------------------------------------------
			if (holder.subtitle != null)
			{
				holder.subtitle.setText(m.getMsgUltimo());
			}
			
			cargarFecha(dialog, holder);
		}

		} catch (Exception e) { e.printStackTrace(); }

		return convertView;
	}
	
	
	private void cargarFecha(QBDialog dialog, ViewHolder holder)
	{
		try
		{
			fecha = dialog.getLastMessageDateSent();
			// The timestamp is in seconds; multiplying by 1000 gives milliseconds for the
			// formatter, so 90 becomes 90000 ms.
			fechaUltimoMsgHora = new SimpleDateFormat("HH:mm").format(fecha * 1000);
			fechaUltimoMsg = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fecha * 1000);
			fechaUltimoMsgFecha = new SimpleDateFormat("dd/MM/yyyy").format(fecha * 1000);
		
		}
		catch (Exception e) { e.printStackTrace(); }
		try
		{
			// Today and yesterday use the same dd/MM/yyyy pattern as the message date so they can
			// be compared as strings.
			fechaActual = new Date();
			formatFechaActual = new SimpleDateFormat("dd/MM/yyyy").format(fechaActual);
			SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");
			fechaHoy = Calendar.getInstance();
			Calendar calendar  = new GregorianCalendar();
			calendar.setTimeInMillis(fechaHoy.getTimeInMillis());
			// Calendar.add rolls over month and year, so on 1 March this yields the last day of
			// February.
			calendar.add(Calendar.DAY_OF_MONTH, - 1);
			fechaAyer = simpledateformat.format(calendar.getTimeInMillis());	
			// Parsing the strings back gives Dates at local midnight, so before() below compares
			// whole days and ignores the time.
			dateUltimoMsg = simpledateformat.parse(fechaUltimoMsgFecha);
			dateFechaAyer = simpledateformat.parse(fechaAyer);
		}
		catch (Exception e) { e.printStackTrace(); }
			
		// Today shows HH:mm, yesterday shows "Ayer", earlier days show dd/MM/yyyy unless the
		// timestamp is 0, and any later day shows nothing.
		if(fechaUltimoMsgFecha.equals(formatFechaActual))
		{
			holder.fechaMsg.setText(fechaUltimoMsgHora);
		}
		else
		{
			if(fechaUltimoMsgFecha.equals(fechaAyer))
			{
				holder.fechaMsg.setText("Ayer");
			}
			else
			{
				if(dateUltimoMsg.before(dateFechaAyer))
				{
					if(fecha != 0)
					{
						holder.fechaMsg.setText(fechaUltimoMsgFecha);
					}
					else
					{
						holder.fechaMsg.setText("");
					}
				}
				else
				{
					// Reached when the message day is after yesterday yet not today, such as a
					// future timestamp; both outcomes leave the label empty.
					if(fechaUltimoMsgFecha.equals("01/01/1970"))
					{
						holder.fechaMsg.setText("");
					}
					else
					{
						holder.fechaMsg.setText("");
					}
						
				}
			}
		}
		
		// Cleared so the next call does not compare a date left over from an earlier row if
		// formatting fails.
		fechaUltimoMsgFecha = "";
	}
	
	private JSONArray jsonArrayMonitores;
	private JSONArray jsonArraySocios;
	private JSONArray jsonArrayGrupos;

	private String	nombreSocio;
	private int 	idSocio;
	private String  fotoUsuarioSocio;

	private int 	numMsgSinLeer;
	
	private String	nombreMonitor;
	private int 	idMonitor;
	private String 	fotoUsuarioMonitor;
		
	private int 	idChat;
	private String  representacionItemsSocios;
	private String  representacionItemsMonitores;
	private String  representacionItemsGrupos;
	private ArrayList<Integer>  idOcupantesChat;
	
	/**
	 * Holds one row's child views so findViewById runs once per inflated view rather than on every
	 * bind.
	 */
	private static class ViewHolder
	{
	  TextView name;
	  TextView subtitle;
	  TextView fechaMsg;
	  TextView contadorMsg;
	  ImageView img_fotoUsuarioChat;
	  RelativeLayout contenedor_MsgSinLeerChat;
	  ImageView icon_expand;
	}

}
