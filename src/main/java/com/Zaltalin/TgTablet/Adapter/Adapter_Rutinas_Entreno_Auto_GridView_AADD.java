/*
 * Shows a grid of selectable entries, each with an image, an upper-cased title and a checkbox, and
 * stores each checkbox state on its model as the string "true" or "false". getView inflates a new
 * cell for every position and colours it from the stored state. The checkbox listener writes each
 * change back to the model and recolours the cell, so the selection is kept when the cell is
 * rebuilt. Code that reads the selection should look at each model's getAaddSelect value.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.Model_Gridview_AADD;

import java.util.ArrayList;

public class Adapter_Rutinas_Entreno_Auto_GridView_AADD extends ArrayAdapter<Model_Gridview_AADD> 
{

	private LayoutInflater vi;
	private ArrayList<Model_Gridview_AADD> _items;
	private Context context;
	/**
	 * One loader per adapter, made with the application context; it is public, so other code can
	 * reach it through the adapter.
	 */
	public ImageLoader imageLoader;

	public Adapter_Rutinas_Entreno_Auto_GridView_AADD(Context context,ArrayList<Model_Gridview_AADD> itemsfamilia) 
	{
		
		super(context, 0, itemsfamilia);
		this.context =context;


		// ---------------------------------------------------------------------------
		_items = new ArrayList<Model_Gridview_AADD>();
		// Copies the caller's list; the selection is still stored on the shared model objects, so
		// the caller can see it.
		_items.addAll(itemsfamilia);
		
		// ---------------------------------------------------------------------------
		vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// cargador de imagenes
		imageLoader = new ImageLoader(context.getApplicationContext());

	}

	static class ViewHolder 
	{
		private RelativeLayout contenedor_aadd;
		private ImageView urlIMG;
		private TextView titulo_aadd;
		private CheckBox checkBox_aadd;
	}


	@Override
	public View getView(final int position, View vw, ViewGroup parent)
	{
		// Inflates a new view every time and ignores the recycled view vw, so no cell carries over
		// state from another position.
		View v = vi.inflate(R.layout.row_item_list_gridview_aadd, null);

		try
		{

			final ViewHolder holder = new ViewHolder();
			
			final Model_Gridview_AADD row = _items.get(position);

			holder.contenedor_aadd 	 = (RelativeLayout) v.findViewById(R.id.contenedor_aadd);
			holder.checkBox_aadd 	 = (CheckBox) v.findViewById(R.id.checkBox_aadd);
			
			holder.urlIMG            = (ImageView) v.findViewById(R.id.urlIMG);
			holder.titulo_aadd   	 = (TextView) v.findViewById(R.id.titulo_aadd);
			Funciones.setFont(context, holder.titulo_aadd);

			
			// -------------------------------------------------------------
			holder.checkBox_aadd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{

					if (isChecked)
					{
						row.setAaddSelect("true");
						
						holder.contenedor_aadd.setBackgroundColor(context.getResources().getColor(R.color.f_Cabecera_tg));
						holder.titulo_aadd.setTextColor(context.getResources().getColor(R.color.txt_blanco));
					}
					else
					{
						row.setAaddSelect("false");
						
						holder.contenedor_aadd.setBackgroundColor(context.getResources().getColor(R.color.bg_cabecera_celda_unselected));
						holder.titulo_aadd.setTextColor(context.getResources().getColor(R.color.txt_gris_oscuro));
					}

				}
			});
			
			// -------------------------------------------------------------
            if (holder.urlIMG != null) 
            {
            	// se descarga la imagen
                imageLoader.DisplayImage(row.getUrlIMG(), holder.urlIMG);
            }

            if (holder.titulo_aadd != null) 
            {
            	// A null title throws here, and the catch returns the cell without the colours and
            	// check state being applied.
            	holder.titulo_aadd.setText(row.getTitulo_aadd().toUpperCase());
            }  
           

            // -------------------------------------------------------------
            if(row.getAaddSelect().equals("true"))
            {
            	holder.contenedor_aadd.setBackgroundColor(context.getResources().getColor(R.color.f_Cabecera_tg));
            	holder.titulo_aadd.setTextColor(context.getResources().getColor(R.color.txt_blanco));
				holder.checkBox_aadd.setChecked(true);
            }
            else
            {
            	holder.contenedor_aadd.setBackgroundColor(context.getResources().getColor(R.color.bg_cabecera_celda_unselected));
            	holder.titulo_aadd.setTextColor(context.getResources().getColor(R.color.txt_gris_oscuro));
				holder.checkBox_aadd.setChecked(false);
            }

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return v;
	}

}
