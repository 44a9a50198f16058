/*
 * Shows a list of notification cards, each with a user photo, name, time, day text and a colour
 * marker, and lets the user delete cards one at a time. The adapter keeps two lists: _items, which
 * getView reads and which the list shows, and _itemsCopia, which is kept in step with it. Deleting
 * edits the copy and then rebuilds _items from it. Adding skips items already present, clearing
 * empties both lists, and any change calls notifyDataSetChanged. Whenever the list becomes empty,
 * the static MainActivity.contenedor_panel_sin_notificaciones view is made visible, so that view
 * must exist before the list is emptied.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.PanelNotificaciones.Model_PanelNotificacion;
import com.Zaltalin.TgTablet.R;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * The list handed to super is not read again; getCount, getItem and getView all use _items.
 */
public class Adapter_PanelNotificaciones extends ArrayAdapter<Model_PanelNotificacion> {

	private LayoutInflater inflater;
	private ArrayList<Model_PanelNotificacion> _items;
	/**
	 * Holds the same items as _items in the same order, so a list position also indexes this list.
	 */
	private ArrayList<Model_PanelNotificacion> _itemsCopia;
	private Context context;

	/**
	 * Reused by every getView call to hold the colour value just before it is applied.
	 */
	private int val_colorFondo;
	
	public Adapter_PanelNotificaciones(Context context,ArrayList<Model_PanelNotificacion> itemsfamilia) {
		
		super(context, 0, itemsfamilia);
		this.context =context;
		
		// Copies the caller's list, so later changes made by this adapter never touch the caller's
		// list.
		_items = new ArrayList<Model_PanelNotificacion>();
		_items.addAll(itemsfamilia);

		_itemsCopia = new ArrayList<Model_PanelNotificacion>();
		_itemsCopia.addAll(_items);

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return _items.size();
	}

	@Override
	public Model_PanelNotificacion getItem(int position) 
	{
		return _items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) 
	{
		
		// Variable del xml - Linear del toast
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.custom_layout_toast_modal_accesos, parent,false);
		}

		try
		{
			// enlazar campos del xml
			final ViewHolder holder;
			
			// An out-of-range position throws here, and the outer catch returns convertView
			// unchanged.
			final Model_PanelNotificacion row = _items.get(position);
	
			// A new holder is built on every call and never stored as a tag, so the views are
			// looked up again even when convertView is reused.
			holder = new ViewHolder();
			
			holder.mRootLayout 							= (RelativeLayout) convertView.findViewById(R.id.toast_layout_root);
			holder.txt_cabecera_toast 					= (TextView) convertView.findViewById(R.id.txt_cabecera_toast);
			Funciones.setFont(context, holder.txt_cabecera_toast);
			holder.img_usuario 							= (ImageView) convertView.findViewById(R.id.img_usuario);
			holder.txt_nombre_toast 					= (TextView) convertView.findViewById(R.id.txt_nombre_toast);
			Funciones.setFont(context, holder.txt_nombre_toast);
			holder.txt_hora_toast 						= (TextView) convertView.findViewById(R.id.txt_hora_toast);
			Funciones.setFont(context, holder.txt_hora_toast);
			holder.img_selector 						= (ImageView) convertView.findViewById(R.id.img_selector);
			holder.txt_val_dias_toast 					= (TextView) convertView.findViewById(R.id.txt_val_dias_toast);
			Funciones.setFont(context, holder.txt_val_dias_toast);
			holder.contenedor_btn_eliminar_notificacion = (RelativeLayout) convertView.findViewById(R.id.contenedor_btn_eliminar_notificacion);
			
			//===========================================
			// Descargo la imagen dle usuario
			//===========================================
			try
			{
				ImageLoader imageLoader = ApplicationSingleton.getInstance().getImageLoader();
				// Tagging the photo view with this row lets the callbacks below ignore a late
				// response once a recycled view has been bound to a different row.
				holder.img_usuario.setTag(row);

				// If the download fails, or the bitmap comes back null, the default user picture
				// is shown instead.
				imageLoader.get(row.getFoto(), new ImageLoader.ImageListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						if (holder.img_usuario.getTag() != row) return;
						holder.img_usuario.setImageResource(R.drawable.nofotousuario);
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) 
					{
						if (holder.img_usuario.getTag() != row) return;
						if (response.getBitmap() != null)
						{
							holder.img_usuario.setImageBitmap(response.getBitmap());
						}
						else
						{
							holder.img_usuario.setImageResource(R.drawable.nofotousuario);
						}

					}
				});
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			
			// --------------------------------------------------------------------
			if (holder.txt_nombre_toast != null) 
			{
				holder.txt_nombre_toast.setText(row.getNombre().toUpperCase());
			}

			if (holder.txt_hora_toast != null) 
			{
				// Built as hours, a colon, then minutes, each passed through a Funciones helper
				// first.
				holder.txt_hora_toast.setText(Funciones.comprobarHoras(row.getHh()) + ":"+ Funciones.comprobarMinutos(row.getMm()));
			}
			
			if (holder.txt_val_dias_toast != null) 
			{
				holder.txt_val_dias_toast.setText(row.getDias());
			}			
		
			// Only the five values fondomin, fondomed, fondomax, fondoindefinido and the empty
			// string set a colour; any other value leaves img_selector's filter as it was, and a
			// null value throws to the outer catch.
			if(row.getColorDia().equals("fondomin"))
			{
				try
				{
					val_colorFondo = context.getResources().getColor(R.color.bg_colorFontMin);
					holder.img_selector.setColorFilter(val_colorFondo);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if(row.getColorDia().equals("fondomed"))
			{
				try
				{
					val_colorFondo = context.getResources().getColor(R.color.bg_colorFontMed);
					holder.img_selector.setColorFilter(val_colorFondo);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			else if(row.getColorDia().equals("fondomax"))
			{
				try
				{
					val_colorFondo = context.getResources().getColor(R.color.bg_colorFontMax);
					holder.img_selector.setColorFilter(val_colorFondo);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			else if(row.getColorDia().equals("fondoindefinido"))
			{
				try 
				{
					val_colorFondo = context.getResources().getColor(R.color.bg_colorFontInde);
					holder.img_selector.setColorFilter(val_colorFondo);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if(row.getColorDia().equals(""))
			{
				if(row.getColorDia().equals(""))
				{
					try 
					{
						val_colorFondo = context.getResources().getColor(R.color.bg_colorFontDefecto);
						holder.img_selector.setColorFilter(val_colorFondo);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}	
			

			// Codigo para el boton de eliminar notificacion
			if(holder.contenedor_btn_eliminar_notificacion != null)
			{
				// contenedor del boton
				holder.contenedor_btn_eliminar_notificacion.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Uses the position captured when this view was bound, not one read at
						// click time.
						eliminarNotificacion(position);
					}
				});
	
			}			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return convertView;
	}

	
	/**
	 * Removes the item at this index from _itemsCopia, then copies _itemsCopia into _items. For
	 * example, deleting position 1 from [a,b,c] leaves [a,c] in both lists. The loop matches at
	 * most one index, so an index at or beyond the size removes nothing, but the list is still
	 * refreshed.
	 */
	private void eliminarNotificacion(int position)
	{
		try 
		{
			// EJECUTO EL BUCLE PARA ELIMINAR LA NOTIFICACION
			for (int i = 0; i < _itemsCopia.size(); i++)
			{
				if(i == position)
				{
					// ELIMNO ELEMENTO DE LA LISTA
					_itemsCopia.remove(i);
				}
			}
			
			// ACTUALIZO LA LISTA ORIGINAL
			_items.clear();
			_items.addAll(_itemsCopia);
			
			// NOTIFICO AL ADAPTER DE LOS CAMBIOS
			notifyDataSetChanged();

			// SI YA NO HAY NOTIFICACIONES MOSTRAR EL MENSAJE DE SIN NOTIFICACIONES
			if(_items.size() == 0)
			{
				MainActivity.contenedor_panel_sin_notificaciones.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Makes the empty-list panel visible even when the list was already empty.
	 */
	public void clearListNotificaciones()
	{
		try
		{
			_items.clear();
			_itemsCopia.clear();
			//-------------------------
			notifyDataSetChanged();
			
			//-------------------------
			MainActivity.contenedor_panel_sin_notificaciones.setVisibility(View.VISIBLE);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Appends item to both lists only when _items.contains finds no equal item, so adding it twice
	 * leaves one copy; the list is refreshed either way.
	 */
	public void loadListNotificaciones(ArrayList listDatos, Model_PanelNotificacion item) 
	{
		try
		{
			
			if (!(_items.contains(item)))
			{
				_items.add(item);
				_itemsCopia.add(item);
			}
			
			notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Groups the views that getView looks up in a card layout.
	 */
	static class ViewHolder 
	{
		RelativeLayout mRootLayout;
		TextView txt_nombre_toast;
		TextView txt_hora_toast;
		TextView txt_val_dias_toast;
		ImageView img_selector;
		ImageView img_usuario;
		TextView txt_cabecera_toast;
		RelativeLayout contenedor_btn_eliminar_notificacion;
	}

}
