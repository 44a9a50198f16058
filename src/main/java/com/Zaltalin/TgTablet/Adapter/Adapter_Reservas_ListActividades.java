/*
 * Displays reservation activities as a list mixing section headers and activity rows. Each item
 * reports through isSecction whether it is a header, and getView inflates the header layout or the
 * row layout to match. The returned view is always a fresh inflation: convertView is only passed
 * to the ViewHolder, which looks up the row's text fields in it and sets their font. The font code
 * reads the static context field, so the constructor must run before any ViewHolder is built.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Reservas.ItemReservas;
import com.Zaltalin.TgTablet.Reservas.Model_ListaActividadesReservas_WS;
import com.Zaltalin.TgTablet.Reservas.SectionItem_ListUsuarioGeneral_Reservas;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class Adapter_Reservas_ListActividades extends ArrayAdapter<ItemReservas> 
{
	
	// contendio de los datos del xml
	private LayoutInflater inflater;

	// rellenar layout con datos
	private ArrayList<ItemReservas> _items = new ArrayList<ItemReservas>();
	
	/**
	 * Static so that the static ViewHolder can use it for fonts; each new adapter replaces it with
	 * its own application context, which every instance then shares.
	 */
	private static Context context;
	



	public Adapter_Reservas_ListActividades(Context context,	ArrayList<ItemReservas> items) 
	{
		super(context, 0, items);

		// The application context is stored, not the caller's, so the static field does not keep a
		// screen's context alive.
		Adapter_Reservas_ListActividades.context = context.getApplicationContext();

		_items.addAll(items);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		
		try 
		{

			// enlazar campos del xml
			ViewHolder holder = new ViewHolder(v);
			
			ItemReservas i = _items.get(position);

			
			// A null item leaves v as convertView, which is returned unchanged.
			if (i != null)
			{
				
				if (i.isSecction())
				{
					// cargo el layout de la seccion
					SectionItem_ListUsuarioGeneral_Reservas si = (SectionItem_ListUsuarioGeneral_Reservas) i;
					// Passing a null parent means the header's layout parameters are not resolved
					// against the list.
					v = inflater.inflate(R.layout.seccion_item_actividades_reservas, null);

					// Clearing the click and long-click handlers keeps the header from responding
					// to taps.
					v.setOnClickListener(null);
					v.setOnLongClickListener(null);
					v.setLongClickable(false);
				}
				else
				{
					// cargo el layout de la fila
					Model_ListaActividadesReservas_WS ei = (Model_ListaActividadesReservas_WS) i;
					v = inflater.inflate(R.layout.row_list_actividades_reservas, null);

				}

			}

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Returns the new inflation for headers and rows, or convertView if the item is null or an
		// error was caught.
		return v;
	}
	
	/**
	 * Only the label fields and img_valFoto are looked up in the constructor; the other value
	 * fields stay null.
	 */
	static class ViewHolder 
	{
		TextView txt_foto;
		TextView txt_nombre;
		TextView txt_puesto;
		TextView txt_dispositivo;
		TextView txt_realizada;
		TextView txt_validada;
		TextView txt_cancelar;
		
		TextView txt_valNombre;
		TextView txt_valPuesto;
		CircularImageView img_valFoto;
		TextView txt_valDispositivo;
		TextView txt_valRealizada;
		TextView txt_valValidada;
		TextView txt_valCancelar;

		public ViewHolder(View view)
		{
			try 
			{
				

				// campos
				txt_foto        			 = (TextView) view.findViewById(R.id.txt_foto);
				Funciones.setFont(context, txt_foto);

				txt_nombre                   = (TextView) view.findViewById(R.id.txt_nombre);
				Funciones.setFont(context, txt_nombre);

				txt_puesto      		       = (TextView) view.findViewById(R.id.txt_puesto);
				Funciones.setFont(context, txt_puesto);
				
				txt_dispositivo         	   = (TextView) view.findViewById(R.id.txt_dispositivo);
				Funciones.setFont(context, txt_dispositivo);
				
				txt_realizada      	= (TextView) view.findViewById(R.id.txt_realizada);
				Funciones.setFont(context, txt_realizada);
				
				txt_validada      	= (TextView) view.findViewById(R.id.txt_validada);
				Funciones.setFont(context, txt_validada);
				
				txt_cancelar      	= (TextView) view.findViewById(R.id.txt_cancelar);
				Funciones.setFont(context, txt_cancelar);
				
				// VALORES
				img_valFoto        			 = (CircularImageView) view.findViewById(R.id.img_valFoto);


			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		

	}

}
