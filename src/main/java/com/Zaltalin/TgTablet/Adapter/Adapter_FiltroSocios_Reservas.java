/*
 * Backs an autocomplete field of members, drawing first name and surnames into the text1 and text2
 * views of the layout passed in. The constructor copies the list twice. One copy becomes the
 * ArrayAdapter's shown list; the other is what the filter reports. The filter never changes the
 * shown list: it reports the copy, asks for a redraw, and turns a chosen member into the text
 * placed in the field.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Reservas.Model_ArraySocios_WS;

import java.util.ArrayList;

/**
 * Sugerencias del campo de socio de las pantallas de reserva: nombre y apellidos en dos líneas.
 * El servicio ya devuelve los socios que coinciden con lo escrito, así que el filtro los deja todos.
 */
public class Adapter_FiltroSocios_Reservas extends ArrayAdapter<Model_ArraySocios_WS> {

    private Activity context;
    private ArrayList<Model_ArraySocios_WS> items;
    private int layout;
    private LayoutInflater vi;
    private Filter mSociosFilter;

    public Adapter_FiltroSocios_Reservas(Activity context, ArrayList<Model_ArraySocios_WS> items, int layout) {
        // The same layout id goes to ArrayAdapter and to getView, so it must contain
        // android.R.id.text1 and text2, as android.R.layout.simple_list_item_2 does.
        super(context, layout, new ArrayList<Model_ArraySocios_WS>(items));
        this.context = context;
        this.items = new ArrayList<Model_ArraySocios_WS>(items);
        this.layout = layout;
        vi = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        try {
            // Recycled views keep their inflated layout, but both TextViews are looked up and
            // given the font again on every call.
            if (v == null) {
                v = vi.inflate(layout, null);
            }
            Model_ArraySocios_WS row = getItem(position);

            TextView txt_nombre = (TextView) v.findViewById(android.R.id.text1);
            Funciones.setFont(context, txt_nombre);
            txt_nombre.setText(row.getNombre());

            TextView txt_apellidos = (TextView) v.findViewById(android.R.id.text2);
            Funciones.setFont(context, txt_apellidos);
            txt_apellidos.setText(row.getApellidos());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        if (mSociosFilter == null) {
            mSociosFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // The constraint is ignored: the results always hold every member from the
                    // constructor, whatever was typed.
                    results.values = items;
                    results.count = items.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Only redraws; results.values is never put into the adapter, so the shown
                    // rows stay the ones passed to the constructor.
                    notifyDataSetChanged();
                }

                // Al elegir una sugerencia el campo muestra el nombre del socio
                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return ((Model_ArraySocios_WS) resultValue).getNombre();
                }
            };
        }
        return mSociosFilter;
    }
}
