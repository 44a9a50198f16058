/*
 * Backs a weekly reservation grid in which each item is either a header row with seven day labels
 * or a time-slot row with seven day cells. Each cell shows an activity name, a booked/capacity
 * count and a colour for numbered or unnumbered seating. Tapping a cell that has an activity opens
 * one of two booking screens, chosen by that day's seating flag, and passes the slot model and a
 * day number from 1 to 7. The constructor keeps two full copies of the incoming list plus a subset
 * holding only the slot models. The nested filter matches text against every day's activity and
 * rebuilds the adapter's contents from those copies. All row listeners share the numDia and
 * itemsEnvio fields, so those fields reflect only the most recent tap.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Reservas.Model_ListaActividadesReservas_WS;
import com.Zaltalin.TgTablet.Reservas.Vista_ReservarActividad_ConPuestos;
import com.Zaltalin.TgTablet.Reservas.Vista_ReservarActividad_SinPuestos;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;
import com.Zaltalin.TgTablet.Tareas_TabSemanal.SectionItem_TabSemanal;

import java.util.ArrayList;

/**
 * Items appear in list order. The superclass gets layout resource 0 because getView inflates its
 * own two layouts and never falls back to ArrayAdapter's default single-TextView binding.
 */
public class Adapter_GridView_ReservasActividades extends ArrayAdapter<Item>
{
	/**
	 * Obtained once in the constructor from the system service and reused for both the header
	 * layout and the slot layout.
	 */
	private LayoutInflater vi;
	/**
	 * Snapshot of the constructor list, returned as the unfiltered result whenever the filter text
	 * is empty. The filtering step itself only reads it.
	 */
	private ArrayList<Item> _items;  
    /**
     * Raw list holding what the filter last published. Before any filtering it is another copy of
     * the constructor list, and publishResults replaces it with the result list object.
     */
    private ArrayList mList;
    /**
     * Only the slot models from the constructor list, in their original order. The filter searches
     * just this list, so header items from the input never reach filtered output.
     */
    private ArrayList<Model_ListaActividadesReservas_WS> itemsDatos;
    /**
     * One list reused by every day-cell listener on every row. Each tap clears it and then adds
     * one model, so it holds exactly one element when the Intent is built.
     */
    private ArrayList itemsEnvio;
    
	private Context context;
	/**
	 * Colour strings go through Color.parseColor only for cells that have an activity. This one is
	 * used when the seating flag is the text "true", the next one when it is "false".
	 */
	private String bgPlazaNumerada = "#e00034";
	private String bgPlazaNoNumerada = "#659FCB";
	/**
	 * Localised label loaded in the constructor and placed, followed by a space, before the
	 * booked/capacity count in each cell.
	 */
	private String plazas = "";
	/**
	 * Day number of the last tap, 1 for Monday through 7 for Sunday. A listener writes it just
	 * before building its Intent, and it stays 0 until the first tap.
	 */
	private int numDia = 0;
	
	public Adapter_GridView_ReservasActividades(Context context, ArrayList<Item> items)
	{
		// ArrayAdapter keeps the passed list as its backing store, so clear() and add() in
		// publishResults change that same list object. _items and mList are separate ArrayList
		// copies and keep the original entries after that happens.
		super(context, 0, items);
		this.context = context;
		_items = new ArrayList<Item>();
		_items.addAll(items);
		
		mList = new ArrayList();
		mList.addAll(items);
		
		itemsDatos = new ArrayList<Model_ListaActividadesReservas_WS>();
		// Picks the slot models out of the mixed list. For example, items [header, slotA, slotB]
		// give itemsDatos [slotA, slotB]; a list with no slot models leaves it empty.
		for(int i=0; i<mList.size(); i++)
		{
			Object obj  = mList.get(i);
			if(obj instanceof Model_ListaActividadesReservas_WS)
			{
				itemsDatos.add((Model_ListaActividadesReservas_WS) obj);
			}
		}
		plazas = context.getResources().getString(R.string.txt_etiqueta_plazas);
		itemsEnvio = new ArrayList();
		// The inflater is fetched last, after the copies and the label; getView depends on it
		// being non-null.
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	    
	     View v = convertView;
	     try
	     {
	    	// The holder is local to this call and is never set as the row's tag. It only groups
	    	// the view lookups for this one binding, so every call repeats all findViewById
	    	// lookups.
	    	ViewHolder holder = new ViewHolder();
	        final Item i = getItem(position);	        
	        if(i != null) 
	        {
	        	// isSecction picks the layout: true gives the header row, and false gives the slot
	        	// row with seven cells.
	        	if(i.isSecction())
	        	{
	        		 try
	                 {
		        		 // An item that reports isSecction but is of another class throws
		        		 // ClassCastException here, before inflation. The inner catch logs it and
		        		 // the row falls back to convertView.
		        		 SectionItem_TabSemanal si = (SectionItem_TabSemanal) i;
		        		 v = vi.inflate(R.layout.seccion_row_item_listview_tabsemanal, null);
		        		 // Removes any click and long-click listener from the freshly inflated
		        		 // header and turns off long presses on it.
		        		 v.setOnClickListener(null);
		        		 v.setOnLongClickListener(null);
		        		 v.setLongClickable(false);
		        		 
		        		 // Each of the seven day labels is looked up and passed to
		        		 // Funciones.setFont. Their text is not assigned in this method.
		        		 TextView txt_Lunes = (TextView) v.findViewById(R.id.txt_Lunes);
		        		 Funciones.setFont(context, txt_Lunes);
		        		 
		        		 TextView txt_Martes = (TextView) v.findViewById(R.id.txt_Martes); 
		        		 Funciones.setFont(context, txt_Martes);
		        		 
		        		 TextView txt_Miercoles = (TextView) v.findViewById(R.id.txt_Miercoles);
		        		 Funciones.setFont(context, txt_Miercoles);
		        		 
		        		 TextView txt_Jueves = (TextView) v.findViewById(R.id.txt_Jueves);
		        		 Funciones.setFont(context, txt_Jueves);
		        		 
		        		 TextView txt_Viernes = (TextView) v.findViewById(R.id.txt_Viernes);
		        		 Funciones.setFont(context, txt_Viernes);
		        		 
		        		 TextView txt_Sabado = (TextView) v.findViewById(R.id.txt_Sabado);
		        		 Funciones.setFont(context, txt_Sabado);
		        		 
		        		 TextView txt_Domingo = (TextView) v.findViewById(R.id.txt_Domingo);	        		
		        		 Funciones.setFont(context, txt_Domingo);
	                 }
	                 catch (Exception e)
	                 {
						e.printStackTrace();
	                 }
	        	}
	            else
	            {
	            	try
	                {
	            		// A non-section item must be this model. Any other class throws
	            		// ClassCastException before inflation, and convertView is returned. The
	            		// variable is final so the seven anonymous listeners can capture it, and
	            		// they read its getters at tap time, not at bind time.
	            		final Model_ListaActividadesReservas_WS bloqueTabSem = (Model_ListaActividadesReservas_WS) i;
	            		v = vi.inflate(R.layout.row_item_listview_tabsemanal_reservas, null);
	            		
	            		holder.txt_hora_tabdia = (TextView) v.findViewById(R.id.txt_hora_tabdia);
	            		Funciones.setFont(context, holder.txt_hora_tabdia);
	            		// Hour and minutes are joined as returned, with a colon between them. For
	            		// example, hour "9" and minutes "30" show 9:30.
	            		holder.txt_hora_tabdia.setText(bloqueTabSem.getHora()+":"+bloqueTabSem.getMinutos());
	            		
	            		// Monday cell. The six blocks below repeat these steps for Tuesday through
	            		// Sunday, each with its own views, getters and day number.
	            		holder.contenedor_Lunes = (RelativeLayout) v.findViewById(R.id.contenedor_Lunes);
		           		holder.txt_tarea_lun = (TextView) v.findViewById(R.id.txt_tarea_lun);
		           		Funciones.setFont(context, holder.txt_tarea_lun);
		           		// The name is upper-cased for display. A null name throws
		           		// NullPointerException, which the surrounding catch logs, and the
		           		// remaining days of the row are then left unbound.
		           		holder.txt_tarea_lun.setText(bloqueTabSem.getActividad_Lunes().toUpperCase());
	           		
		           		holder.txt_plazas_lun = (TextView) v.findViewById(R.id.txt_plazas_lun);
		           		Funciones.setFont(context, holder.txt_plazas_lun);
		           		 
		           		// The count is written only when the label exists in this layout and the
		           		// day has an activity. With 3 reservations and a capacity of 20 the text
		           		// is the plazas label, a space, then 3/20.
		           		if(holder.txt_plazas_lun!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Lunes().equals(""))
		           			{
		           				holder.txt_plazas_lun.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Lunes()+"/"+bloqueTabSem.getAforoActividad_Lunes());
		           			}
		           		}
		           		
		           		// The seating flag is compared as text. "true" gives the numbered colour
		           		// and "false" the other; any other value, or an empty activity, leaves the
		           		// layout's own background.
		           		if(bloqueTabSem.getTieneAsientos_Lunes().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Lunes().equals(""))
		           				holder.contenedor_Lunes.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Lunes().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Lunes().equals(""))
		           				holder.contenedor_Lunes.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// The listener tests the activity again when tapped, so a tap on an empty
		           		// cell does nothing and opens no screen.
		           		holder.contenedor_Lunes.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Lunes().equals(""))
		           					{
		           						//El número 1 corresponde a Lunes
		           						numDia = 1;
		           						// Clearing first keeps exactly one model in the shared
		           						// list per launch, whatever row or day was tapped before.
		           						itemsEnvio.clear();
		           						// Same text test as the colouring, but with two outcomes:
		           						// only the exact value "true" opens the seated screen, and
		           						// "false" or any other value opens the unseated one.
		           						if(bloqueTabSem.getTieneAsientos_Lunes().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							// The Intent carries the one-element list under
		           							// ListaItemsEnvio and the day number under NumDia.
		           							// startActivity is called without
		           							// FLAG_ACTIVITY_NEW_TASK, so context must be an
		           							// Activity.
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
		           		
		           		// Tuesday cell, identical to Monday apart from its views, the Martes
		           		// getters and day number 2.
		           		holder.contenedor_Martes = (RelativeLayout) v.findViewById(R.id.contenedor_Martes);
		           		holder.txt_tarea_mar = (TextView) v.findViewById(R.id.txt_tarea_mar);
		           		Funciones.setFont(context, holder.txt_tarea_mar);
		           		holder.txt_tarea_mar.setText(bloqueTabSem.getActividad_Martes().toUpperCase());
		           		
		           		holder.txt_plazas_mar = (TextView) v.findViewById(R.id.txt_plazas_mar);
		           		Funciones.setFont(context, holder.txt_plazas_mar);
		           		 
		           		if(holder.txt_plazas_mar!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Martes().equals(""))
		           			{
		           				holder.txt_plazas_mar.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Martes()+"/"+bloqueTabSem.getAforoActividad_Martes());
		           			}
		           		}
		           		
		           		if(bloqueTabSem.getTieneAsientos_Martes().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Martes().equals(""))
		           				holder.contenedor_Martes.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Martes().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Martes().equals(""))
		           				holder.contenedor_Martes.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// Same launch logic as Monday, reading Tuesday's activity and seating flag
		           		// at tap time.
		           		holder.contenedor_Martes.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Martes().equals(""))
		           					{
		           						//El número 2 corresponde a Martes
		           						numDia = 2;
		           						itemsEnvio.clear();
		           						if(bloqueTabSem.getTieneAsientos_Martes().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
		           		
		           		// Wednesday cell, identical to Monday apart from its views, the Miercoles
		           		// getters and day number 3.
		           		holder.contenedor_Miercoles = (RelativeLayout) v.findViewById(R.id.contenedor_Miercoles);
		           		holder.txt_tarea_mie = (TextView) v.findViewById(R.id.txt_tarea_mie);
		           		Funciones.setFont(context, holder.txt_tarea_mie);
		           		holder.txt_tarea_mie.setText(bloqueTabSem.getActividad_Miercoles().toUpperCase());
		           		
		           		holder.txt_plazas_mie = (TextView) v.findViewById(R.id.txt_plazas_mie);
		           		Funciones.setFont(context, holder.txt_plazas_mie);
		           		 
		           		if(holder.txt_plazas_mie!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Miercoles().equals(""))
		           			{
		           				holder.txt_plazas_mie.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Miercoles()+"/"+bloqueTabSem.getAforoActividad_Miercoles());
		           			}
		           		}
		           		
		           		if(bloqueTabSem.getTieneAsientos_Miercoles().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Miercoles().equals(""))
		           				holder.contenedor_Miercoles.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Miercoles().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Miercoles().equals(""))
		           				holder.contenedor_Miercoles.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// Same launch logic as Monday, reading Wednesday's activity and seating
		           		// flag at tap time.
		           		holder.contenedor_Miercoles.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Miercoles().equals(""))
		           					{
		           						//El número 3 corresponde a Miercoles
		           						numDia = 3;
		           						itemsEnvio.clear();
		           						if(bloqueTabSem.getTieneAsientos_Miercoles().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
		           		
		           		// Thursday cell, identical to Monday apart from its views, the Jueves
		           		// getters and day number 4.
		           		holder.contenedor_Jueves = (RelativeLayout) v.findViewById(R.id.contenedor_Jueves);
		           		holder.txt_tarea_jue = (TextView) v.findViewById(R.id.txt_tarea_jue);
		           		Funciones.setFont(context, holder.txt_tarea_jue);
		           		holder.txt_tarea_jue.setText(bloqueTabSem.getActividad_Jueves().toUpperCase());
		           		
		           		holder.txt_plazas_jue = (TextView) v.findViewById(R.id.txt_plazas_jue);
		           		Funciones.setFont(context, holder.txt_plazas_jue);
		           		 
		           		if(holder.txt_plazas_jue!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Jueves().equals(""))
		           			{
		           				holder.txt_plazas_jue.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Jueves()+"/"+bloqueTabSem.getAforoActividad_Jueves());
		           			}
		           		}
		           		
		           		if(bloqueTabSem.getTieneAsientos_Jueves().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Jueves().equals(""))
		           				holder.contenedor_Jueves.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Jueves().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Jueves().equals(""))
		           				holder.contenedor_Jueves.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// Same launch logic as Monday, reading Thursday's activity and seating
		           		// flag at tap time.
		           		holder.contenedor_Jueves.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Jueves().equals(""))
		           					{
		           						//El número 4 corresponde a Jueves
		           						numDia = 4;
		           						itemsEnvio.clear();
		           						if(bloqueTabSem.getTieneAsientos_Jueves().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
		           		
		           		// Friday cell, identical to Monday apart from its views, the Viernes
		           		// getters and day number 5.
		           		holder.contenedor_Viernes = (RelativeLayout) v.findViewById(R.id.contenedor_Viernes);
		           		holder.txt_tarea_vie = (TextView) v.findViewById(R.id.txt_tarea_vie);
		           		Funciones.setFont(context, holder.txt_tarea_vie);
		           		holder.txt_tarea_vie.setText(bloqueTabSem.getActividad_Viernes().toUpperCase());
		           		
		           		holder.txt_plazas_vie = (TextView) v.findViewById(R.id.txt_plazas_vie);
		           		Funciones.setFont(context, holder.txt_plazas_vie);
		           		 
		           		if(holder.txt_plazas_vie!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Viernes().equals(""))
		           			{
		           				holder.txt_plazas_vie.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Viernes()+"/"+bloqueTabSem.getAforoActividad_Viernes());
		           			}
		           		}
		           		
		           		if(bloqueTabSem.getTieneAsientos_Viernes().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Viernes().equals(""))
		           				holder.contenedor_Viernes.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Viernes().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Viernes().equals(""))
		           				holder.contenedor_Viernes.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// Same launch logic as Monday, reading Friday's activity and seating flag
		           		// at tap time.
		           		holder.contenedor_Viernes.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Viernes().equals(""))
		           					{
		           						//El número 5 corresponde a Viernes
		           						numDia = 5;
		           						itemsEnvio.clear();
		           						if(bloqueTabSem.getTieneAsientos_Viernes().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
		           		
		           		// Saturday cell, identical to Monday apart from its views, the Sabado
		           		// getters and day number 6.
		           		holder.contenedor_Sabado = (RelativeLayout) v.findViewById(R.id.contenedor_Sabado);
		           		holder.txt_tarea_sab = (TextView) v.findViewById(R.id.txt_tarea_sab);
		           		Funciones.setFont(context, holder.txt_tarea_sab);
		           		holder.txt_tarea_sab.setText(bloqueTabSem.getActividad_Sabado().toUpperCase());
		           		
		           		holder.txt_plazas_sab = (TextView) v.findViewById(R.id.txt_plazas_sab);
		           		Funciones.setFont(context, holder.txt_plazas_sab);
		           		 
		           		if(holder.txt_plazas_sab!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Sabado().equals(""))
		           			{
		           				holder.txt_plazas_sab.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Sabado()+"/"+bloqueTabSem.getAforoActividad_Sabado());
		           			}
		           		}
		           		
		           		if(bloqueTabSem.getTieneAsientos_Sabado().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Sabado().equals(""))
		           				holder.contenedor_Sabado.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Sabado().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Sabado().equals(""))
		           				holder.contenedor_Sabado.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// Same launch logic as Monday, reading Saturday's activity and seating
		           		// flag at tap time.
		           		holder.contenedor_Sabado.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Sabado().equals(""))
		           					{
		           						//El número 6 corresponde a Sabado
		           						numDia = 6;
		           						itemsEnvio.clear();
		           						if(bloqueTabSem.getTieneAsientos_Sabado().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
		           		
		           		// Sunday cell, the last block, identical to Monday apart from its views,
		           		// the Domingo getters and day number 7.
		           		holder.contenedor_Domingo = (RelativeLayout) v.findViewById(R.id.contenedor_Domingo);
		           		holder.txt_tarea_dom = (TextView) v.findViewById(R.id.txt_tarea_dom);
		           		Funciones.setFont(context, holder.txt_tarea_dom);
		           		holder.txt_tarea_dom.setText(bloqueTabSem.getActividad_Domingo().toUpperCase());
		           		
		           		holder.txt_plazas_dom = (TextView) v.findViewById(R.id.txt_plazas_dom);
		           		Funciones.setFont(context, holder.txt_plazas_dom);
		           		 
		           		if(holder.txt_plazas_dom!=null)
		           		{
		           			if(!bloqueTabSem.getActividad_Domingo().equals(""))
		           			{
		           				holder.txt_plazas_dom.setText(plazas+" "+bloqueTabSem.getReservasRealizadas_Domingo()+"/"+bloqueTabSem.getAforoActividad_Domingo());
		           			}
		           		}
		           		
		           		if(bloqueTabSem.getTieneAsientos_Domingo().equals("true"))
		           		{
		           			if(!bloqueTabSem.getActividad_Domingo().equals(""))
		           				holder.contenedor_Domingo.setBackgroundColor(Color.parseColor(bgPlazaNumerada));
		           		}
		           		if(bloqueTabSem.getTieneAsientos_Domingo().equals("false"))
		           		{
		           			if(!bloqueTabSem.getActividad_Domingo().equals(""))
		           				holder.contenedor_Domingo.setBackgroundColor(Color.parseColor(bgPlazaNoNumerada));
		           		}
		           		
		           		// Same launch logic as Monday, reading Sunday's activity and seating flag
		           		// at tap time.
		           		holder.contenedor_Domingo.setOnClickListener(new View.OnClickListener()
		                {
		           			@Override
		           			public void onClick(View v)
		           			{
		           				try
		           				{
		           					if(!bloqueTabSem.getActividad_Domingo().equals(""))
		           					{
		           						//El número 7 corresponde a Domingo
		           						numDia = 7;
		           						itemsEnvio.clear();
		           						if(bloqueTabSem.getTieneAsientos_Domingo().equals("true"))
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_ConPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           						else
		           						{
		           							itemsEnvio.add(bloqueTabSem);
		           							Intent intent = new Intent(context, Vista_ReservarActividad_SinPuestos.class);
		           							intent.putParcelableArrayListExtra("ListaItemsEnvio", itemsEnvio);
		           							intent.putExtra("NumDia", numDia);
		           							context.startActivity(intent);
		           						}
		           					}
		           				}
		           				catch (Exception e)
								{
									e.printStackTrace();
								}
		           			}
		           		});
	                }
	                catch (Exception e)
	                {
	                    e.printStackTrace();
	                }            	
	            }
	        }
	     }
	     catch (Exception e)
	     {
			e.printStackTrace();
	     }	     
	 	 // Reached after every branch, including caught exceptions. The result can be null when
	 	 // convertView was null and no layout was inflated.
	 	 return v;
	} 
		
	@Override
	public Filter getFilter() 
	{
	    // The filter is created on first request and the same instance is returned afterwards, so
	    // its state lives as long as the adapter.
	    if (mContactsFilter == null)
	    	mContactsFilter = new ContactsFilter();	 
	    return mContactsFilter;
	}
	
	/**
	 * Package-private and null until getFilter first runs; no other member assigns it.
	 */
	ContactsFilter mContactsFilter;
	/**
	 * Searches slot models by activity text and republishes the adapter contents. Filter runs
	 * performFiltering on a worker thread and publishResults on the UI thread.
	 */
	private class ContactsFilter extends Filter 
	{
		@Override
	    protected FilterResults performFiltering(CharSequence constraint) 
	    {
	    	FilterResults results = new FilterResults();    	
	    	// Empty or null text restores the full constructor snapshot, headers included, by
	    	// handing over the _items list object itself.
	    	if (constraint == null || constraint.length() == 0) 
	    	{
	            // Synchronizes on this filter instance while reading _items and its size.
	            synchronized (this) 
	            {
	                results.values = _items;
	                results.count = _items.size();
	            }
	        } 
	    	else
	        { 
	    		// Filtered output always starts with a new header built from the seven localised
	    		// day names, followed by the matching slots in their original order.
	    		ArrayList <Item> filteredContacts = new ArrayList<Item>();
	    		filteredContacts.add(new SectionItem_TabSemanal(context.getResources().getString(R.string.txt_lunes), context.getResources().getString(R.string.txt_martes), context.getResources().getString(R.string.txt_miercoles), context.getResources().getString(R.string.txt_jueves), context.getResources().getString(R.string.txt_viernes), context.getResources().getString(R.string.txt_sabado), context.getResources().getString(R.string.txt_domingo)));
	            for (Model_ListaActividadesReservas_WS c : itemsDatos) 
	            {
	            	// Case-insensitive substring match across all seven days, and a slot is kept
	            	// if any one day matches. For example, the text yo keeps a slot whose Thursday
	            	// activity is Yoga even if every other day is empty. An empty activity never
	            	// contains non-empty text.
	            	if (
	            			c.getActividad_Lunes().toUpperCase().contains(constraint.toString().toUpperCase()) || 
	                		c.getActividad_Martes().toUpperCase().contains(constraint.toString().toUpperCase()) ||
	                		c.getActividad_Jueves().toUpperCase().contains(constraint.toString().toUpperCase()) ||
	                		c.getActividad_Viernes().toUpperCase().contains(constraint.toString().toUpperCase()) ||
	                		c.getActividad_Miercoles().toUpperCase().contains(constraint.toString().toUpperCase()) ||
	                		c.getActividad_Sabado().toUpperCase().contains(constraint.toString().toUpperCase()) ||
	                		c.getActividad_Domingo().toUpperCase().contains(constraint.toString().toUpperCase())
	            		) 
	                {
	                	filteredContacts.add(c);
	                }
	            }
	            // The count includes the header row, so text that matches no slot still yields a
	            // count of 1.
	            results.values = filteredContacts;
	            results.count = filteredContacts.size();
	        }
	        return results;
	    }
		
		@Override
	    protected void publishResults(CharSequence constraint, FilterResults results) 
	    {
			// mList becomes the result list object itself. For empty text that object is _items,
			// so from then on mList and _items refer to one list.
			mList = (ArrayList)results.values;
	        notifyDataSetChanged();
	        // clear() empties ArrayAdapter's backing list, which is the list passed to the
	        // constructor, and the loop below appends each result item to it. With notifyOnChange
	        // left at its default of true, clear() and each add() also notify observers.
	        clear();
	        for(int i = 0; i < mList.size(); i++)
	        {
	        	Item p = (Item)mList.get(i);
	        	add(p);
	        }
	        // Sent once the backing list holds the complete result set.
	        notifyDataSetInvalidated();
	    }
	}
	
	/**
	 * Per-call bag of the row's views, filled by getView for the slot layout only.
	 */
	static class ViewHolder
	{
		private ImageView img_selector_tarea_validada_lunes;
		private ImageView img_selector_tarea_validada_martes;
		private ImageView img_selector_tarea_validada_miercoles;
		private ImageView img_selector_tarea_validada_jueves;
		private ImageView img_selector_tarea_validada_viernes;
		private ImageView img_selector_tarea_validada_sabado;
		private ImageView img_selector_tarea_validada_domingo;
		
		/**
		 * Receives the hour and minutes text for the slot row.
		 */
		private TextView txt_hora_tabdia;
		private TextView txt_tarea_lun;
		private TextView txt_tarea_mar;
		private TextView txt_tarea_mie;
		private TextView txt_tarea_jue;
		private TextView txt_tarea_vie;
		private TextView txt_tarea_sab;
		private TextView txt_tarea_dom;
		
		/**
		 * Plazas labels may be absent from the layout, so getView checks each one for null before
		 * writing the count.
		 */
		private TextView txt_plazas_lun;
		private TextView txt_plazas_mar;
		private TextView txt_plazas_mie;
		private TextView txt_plazas_jue;
		private TextView txt_plazas_vie;
		private TextView txt_plazas_sab;
		private TextView txt_plazas_dom;
		
		/**
		 * The day containers receive both the background colour and the click listener, so a tap
		 * anywhere in the cell, not just on its text, starts the booking.
		 */
		private RelativeLayout contenedor_Lunes;
		private RelativeLayout contenedor_Martes;
		private RelativeLayout contenedor_Miercoles;
		private RelativeLayout contenedor_Jueves;
		private RelativeLayout contenedor_Viernes;
		private RelativeLayout contenedor_Sabado;
		private RelativeLayout contenedor_Domingo;
	}
}
