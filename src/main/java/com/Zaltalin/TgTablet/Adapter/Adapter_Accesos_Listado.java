package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Accesos.Model_ArrayAccesos_WS;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

/**
 * Lists access records. Each row shows member, time, date and staff name, and a Filter narrows the
 * list by either name.
 */
public class Adapter_Accesos_Listado extends ArrayAdapter<Model_ArrayAccesos_WS> {

    ContactsFilter mContactsFilter;
    private Context context;
    private ArrayList<Model_ArrayAccesos_WS> _items; //Almacena TODOS los items recibidos
    private ArrayList<Model_ArrayAccesos_WS> _copiaItems; //Creado para modificar la interfaz de usuario cada vez que se realiza el filtrado
    private ArrayList<Model_ArrayAccesos_WS> _itemsTodos;

    private LayoutInflater inflater;

    /**
     * Método constructor.
     * Trabaja sobre mi ArrayAdapter personalizado.
     *
     * @param context Le paso el context en donde se debe mostrar la lista.
     * @param items Le paso el ArrayList de elementos con los que se llena la lista.
     */
    public Adapter_Accesos_Listado(Context context, ArrayList<Model_ArrayAccesos_WS> items) {
        // The caller's list backs the adapter and is what clear() and add() change. The three
        // copies below stay apart from it.
        super(context, 0, items);
        this.context = context;
        this._items = new ArrayList<Model_ArrayAccesos_WS>();
        this._items.addAll(items);
        this._copiaItems = new ArrayList<Model_ArrayAccesos_WS>();
        this._copiaItems.addAll(items);
        this._itemsTodos = new ArrayList<Model_ArrayAccesos_WS>();
        this._itemsTodos.addAll(items);

        //Carga de imagenes mediante libreria ImageLoader
        imageLoader = new ImageLoader(context);

        //Determinar el layoutInflater que utilizara para inflar los items desde un layout XML:
        inflater= (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }



    static class ViewHolder {
        public CircularImageView img_foto_usuario;
        public TextView txt_nombre_socio;
        public TextView txt_hora;
        public TextView txt_fecha;
        public TextView txt_tecnico;
    }


    /**
     * Static, so each new adapter replaces the loader for every instance.
     */
    public static ImageLoader imageLoader;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;

        // Views and holder are built only for a new row. Recycled rows reuse the holder stored in
        // the tag.
        if (view == null) {
            view= inflater.inflate(R.layout.row_list_accesos, null);
            try{
                holder = new ViewHolder();

                holder.img_foto_usuario = (CircularImageView) view.findViewById(R.id.img_foto_usuario);

                holder.txt_nombre_socio = (TextView) view.findViewById(R.id.txt_nombre_socio);
                Funciones.setFont(context, holder.txt_nombre_socio);

                holder.txt_hora = (TextView) view.findViewById(R.id.txt_hora);
                Funciones.setFont(context, holder.txt_hora);

                holder.txt_fecha = (TextView) view.findViewById(R.id.txt_fecha);
                Funciones.setFont(context, holder.txt_fecha);

                holder.txt_tecnico = (TextView) view.findViewById(R.id.txt_tecnico);
                Funciones.setFont(context, holder.txt_tecnico);

                view.setTag(holder);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }else holder = (ViewHolder)view.getTag();


        // getItem reads the backing list, so after filtering the position refers to the filtered
        // rows.
        final Model_ArrayAccesos_WS row = getItem(position);

        if (holder.img_foto_usuario != null) ImageLoader.DisplayImage(row.getFoto(), holder.img_foto_usuario);
        if (holder.txt_nombre_socio != null) holder.txt_nombre_socio.setText(row.getNombre().toUpperCase());
        if (holder.txt_hora != null) holder.txt_hora.setText(Funciones.comprobarHoras(row.getHh())+":"+Funciones.comprobarMinutos(row.getMm()));
        // Day, month and year are joined as they come, with no padding added here.
        if (holder.txt_fecha != null) holder.txt_fecha.setText(row.getD()+"/"+row.getM()+"/"+row.getY());
        if (holder.txt_tecnico != null) holder.txt_tecnico.setText(row.getMonitorNombre().toUpperCase());

        return view;
    }



    /**
     * Método definido para permitir el filtrado de elementos.
     */
    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused on later calls.
        if (mContactsFilter == null) {
            mContactsFilter = new ContactsFilter();
        }
        return mContactsFilter;
    }

    /**
     * method to allow filtering of elements
     */
    private class ContactsFilter extends Filter {

        /**
         * Runs on a worker thread. It reads only _items, never the backing list that the UI thread
         * changes.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                synchronized (this) {
                    // A null or empty text returns the full copy in _items, so clearing the text
                    // restores every row.
                    results.values = _items;
                    results.count = _items.size();
                }
            }
            else {
                // We perform filtering operation
                ArrayList<Model_ArrayAccesos_WS> filteredContacts = new ArrayList<Model_ArrayAccesos_WS>();

                // Case-insensitive substring match on either name: "ana" matches "MARIANA".
                // Upper-casing uses the default locale.
                for (Model_ArrayAccesos_WS c : _items) {
                    //Si el nombre de la persona o del monitor coincide con el filtro, lo agrego a la lista resultante:
                    if (c.getNombre().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                            c.getMonitorNombre().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredContacts.add(c);
                    }
                }

                results.values = filteredContacts;
                results.count = filteredContacts.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. values can be _items itself, which holds because clear()
            // below empties only the backing list, not _items.
            _copiaItems = (ArrayList<Model_ArrayAccesos_WS>) results.values;

            //Para que se refresque el ListView y se permita actualizar los elementos cada vez que se filtra:
            notifyDataSetChanged();
            // clear() and add() change the backing list that getView reads through getItem.
            clear();

            for(int i = 0, l = _copiaItems.size(); i < l; i++) add((Model_ArrayAccesos_WS)_copiaItems.get(i));
            notifyDataSetInvalidated();
        }
    }

}
