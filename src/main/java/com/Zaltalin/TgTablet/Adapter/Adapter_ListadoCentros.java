/*
 * Shows each login centre entry as one uppercase text row. The constructor copies the list, and
 * getView reads that copy by position, inflating a new row on every call without reusing the
 * recycled view.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Login.ModelLogin;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

public class Adapter_ListadoCentros extends ArrayAdapter<ModelLogin>{

    private LayoutInflater vi;
    private Context context;
    private ArrayList<ModelLogin> items;

    public Adapter_ListadoCentros(Context context,ArrayList<ModelLogin> items) {
        super(context, 0, items);
        this.context = context;
        this.items = new ArrayList<ModelLogin>();
        this.items.addAll(items);
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    static class ViewHolder{
        TextView txt_titulo_centro;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final View v = vi.inflate(R.layout.row_item_list_centros, null);
        try{
            // Reads the private copy made in the constructor rather than going through getItem.
            ModelLogin row = items.get(position);

            ViewHolder holder = new ViewHolder();

            //Carga de los TextView:
            holder.txt_titulo_centro = (TextView)v.findViewById(R.id.txt_titulo_centro);
            // setFont runs before the null check, so a layout without the view fails here. The
            // catch below then returns the row with no text, as it also does when the centre name
            // is null.
            Funciones.setFont(context, holder.txt_titulo_centro);
            if (holder.txt_titulo_centro != null) holder.txt_titulo_centro.setText(row.getCentro().toUpperCase());

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return v;
    }

}
