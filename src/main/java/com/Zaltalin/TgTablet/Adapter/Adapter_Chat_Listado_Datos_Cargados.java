/*
 * Lists chat contacts or groups and narrows them by name as the user types. items holds the
 * caller's full list and itemsFiltrados holds the rows shown; both start as the same list. The
 * Filter computes a subset from items on a worker thread. publishResults then replaces
 * itemsFiltrados on the UI thread, after which getCount, getItem and getView read the new subset.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Chat.Model_GruposPrivados;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

/**
 * Contactos o grupos del chat: nombre y foto de cada uno. Sin filtro muestra la lista que recibe
 * tal cual (quien la cambia y llama a notifyDataSetChanged ve los cambios); getFilter() deja solo
 * los que contienen el texto en el nombre, y getItem(n) es la fila n de lo que se ve.
 */
public class Adapter_Chat_Listado_Datos_Cargados extends BaseAdapter implements Filterable {

    private Activity activity;
    private ArrayList<Model_GruposPrivados> items;
    private ArrayList<Model_GruposPrivados> itemsFiltrados;

    public Adapter_Chat_Listado_Datos_Cargados(Activity activity, ArrayList<Model_GruposPrivados> items) {
        this.activity = activity;
        this.items = items;
        this.itemsFiltrados = items;
    }

    @Override
    public int getCount() {
        // Counts the filtered rows: with "Yoga", "Pilates" and "Spinning" and the filter "lat",
        // the count is 1 and getItem(0) is "Pilates".
        return itemsFiltrados.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsFiltrados.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position within the current filtered list, so the same item gets a
        // different id when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_list_chat_datos_cargados, parent, false);
        }
        // Any failure while binding is printed and the row is returned anyway, possibly still
        // showing the name and photo it held before it was recycled.
        try {
            Model_GruposPrivados item = itemsFiltrados.get(position);
            TextView txt_NombreUsuarioChat = (TextView) convertView.findViewById(R.id.txt_NombreUsuarioChat);
            Funciones.setFont(activity, txt_NombreUsuarioChat);
            txt_NombreUsuarioChat.setText(item.getNombre());
            ImageLoader.DisplayImage(item.getFoto(), (ImageView) convertView.findViewById(R.id.img_fotoUsuarioChat));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call, so separate callers do not share a queue of pending
        // requests.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence texto) {
                // Empty or null text returns items itself and not a copy, so after the filter is
                // cleared the adapter follows the caller's list again.
                ArrayList<Model_GruposPrivados> r = items;
                if (texto != null && texto.length() > 0) {
                    r = new ArrayList<Model_GruposPrivados>();
                    for (Model_GruposPrivados item : items) {
                        // Both sides are lower-cased, so "LAT" matches "Pilates"; the text is
                        // converted again for every item.
                        if (item.getNombre().toLowerCase().contains(texto.toString().toLowerCase())) {
                            r.add(item);
                        }
                    }
                }
                FilterResults resultados = new FilterResults();
                resultados.values = r;
                resultados.count = r.size();
                return resultados;
            }

            @Override
            protected void publishResults(CharSequence texto, FilterResults resultados) {
                itemsFiltrados = (ArrayList<Model_GruposPrivados>) resultados.values;
                notifyDataSetChanged();
            }
        };
    }
}
