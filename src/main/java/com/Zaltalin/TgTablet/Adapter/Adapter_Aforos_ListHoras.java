/*
 * Fills the hour grid with one cell per Model_ListHoras, showing its hour text in the app font.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Aforos.Model_ListHoras;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

/**
 * Rejilla de horas de aforos: una celda por hora ("07:00").
 */
public class Adapter_Aforos_ListHoras extends ArrayAdapter<Model_ListHoras> {

    private Context context;
    private LayoutInflater inflater;

    public Adapter_Aforos_ListHoras(Context context, ArrayList<Model_ListHoras> items) {
        // Resource id 0 is never used because getView inflates its own layout; the list is the
        // caller's own, so ArrayAdapter add or clear calls change it too.
        super(context, 0, items);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    static class ViewHolder {
        TextView txt_hora;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // Only new cells are inflated and given the font; recycled cells reuse the TextView kept
        // in their tag and just get the new hour text.
        if (view == null) {
            view = inflater.inflate(R.layout.row_listhoras_aforo, null);
            holder = new ViewHolder();
            holder.txt_hora = (TextView) view.findViewById(R.id.txt_hora);
            Funciones.setFont(context, holder.txt_hora);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        holder.txt_hora.setText(getItem(position).getTxtHora());

        return view;
    }
}
