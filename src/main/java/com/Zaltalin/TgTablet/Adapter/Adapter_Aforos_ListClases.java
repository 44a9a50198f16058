/*
 * Shows the rooms of one hour with their occupancy and narrows them by a typed room name. The
 * constructor keeps two copies of the incoming list. One becomes the ArrayAdapter's displayed
 * list. The other, _itemsTodos, stays whole as the source that every filter pass reads.
 * FiltroSalas builds the matching subset off the UI thread and then swaps it into the displayed
 * list, so getView and getItem see only the matching rows.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Aforos.Model_ListClases;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

/**
 * Salas de una hora con su número de personas. El filtro deja solo las salas cuyo nombre contiene
 * el texto, y getItem(position) lee la lista filtrada, la misma que se ve y se pulsa.
 */
public class Adapter_Aforos_ListClases extends ArrayAdapter<Model_ListClases> {

    private Context context;
    /**
     * Assigned only in the constructor, so each pass starts again from every room and not from the
     * previous result: typing "Y" and then "YO" still searches all rooms.
     */
    private ArrayList<Model_ListClases> _itemsTodos; // todas las salas recibidas
    private LayoutInflater inflater;
    private FiltroSalas mFiltroSalas;

    public Adapter_Aforos_ListClases(Context context, ArrayList<Model_ListClases> items) {
        // La lista que se ve es una copia: el filtro la cambia sin tocar la del fragment
        super(context, 0, new ArrayList<Model_ListClases>(items));
        this.context = context;
        this._itemsTodos = new ArrayList<Model_ListClases>(items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    static class ViewHolder {
        TextView txt_nombre;
        TextView txt_aforo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // Only a new row pays for inflation, findViewById and setFont; a recycled row reuses the
        // views already found and styled through the holder in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.row_listclases_aforo, null);
            holder = new ViewHolder();
            holder.txt_nombre = (TextView) view.findViewById(R.id.txt_nombre);
            Funciones.setFont(context, holder.txt_nombre);
            holder.txt_aforo = (TextView) view.findViewById(R.id.txt_aforo);
            Funciones.setFont(context, holder.txt_aforo);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        Model_ListClases row = getItem(position);
        holder.txt_nombre.setText(row.getTituloClase().toUpperCase());
        holder.txt_aforo.setText(row.getNumAforo());

        return view;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every keystroke goes through the same Filter, which cancels
        // a pending pass when a newer one is requested.
        if (mFiltroSalas == null) {
            mFiltroSalas = new FiltroSalas();
        }
        return mFiltroSalas;
    }

    private class FiltroSalas extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Model_ListClases> filtradas = new ArrayList<Model_ListClases>();
            // Null text becomes the empty string, which every title contains, so an empty field
            // shows all rooms; both sides are upper-cased, so "yo" matches "Sala Yoga" as "SALA
            // YOGA".
            String texto = constraint == null ? "" : constraint.toString().toUpperCase();
            for (Model_ListClases c : _itemsTodos) {
                if (c.getTituloClase().toUpperCase().contains(texto)) {
                    filtradas.add(c);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtradas;
            results.count = filtradas.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With auto-notify off, clear() and addAll() do not each refresh the list; the single
            // notifyDataSetChanged() redraws once and, as ArrayAdapter does, turns auto-notify
            // back on.
            setNotifyOnChange(false);
            clear();
            addAll((ArrayList<Model_ListClases>) results.values);
            notifyDataSetChanged();
        }
    }
}
