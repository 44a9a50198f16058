package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Tareas_TabDia.Model_ListadoTareas;

import java.util.ArrayList;

/**
 * Task list adapter with a name filter that works over a full copy of the tasks.
 */
public class Adapter_ListadoTareas_FiltroBusqueda extends ArrayAdapter<Model_ListadoTareas>{

    private LayoutInflater vi;
    private Context context;
    private ArrayList<Model_ListadoTareas> items;
    ContactsFilter mContactFilter;
    private ArrayList<Model_ListadoTareas> mList;



    /**
     * Método constructor.
     * Trabaja sobre mi ArrayAdapter personalizado.
     *
     * @param context Le paso el context en donde se debe mostrar la lista.
     * @param items Le paso el ArrayList de elementos con los que se llena la lista.
     */
    public Adapter_ListadoTareas_FiltroBusqueda(Context context,ArrayList<Model_ListadoTareas> items) {
        super(context, 0, items);
        this.context = context;
        // mList holds the latest filter result, while items keeps the full list to filter from.
        this.mList = new ArrayList<Model_ListadoTareas>();
        this.mList.addAll(items);
        this.items = new ArrayList<Model_ListadoTareas>();
        this.items.addAll(items);
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    static class ViewHolder{
        public TextView nombre;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public Filter getFilter() {
        if (mContactFilter == null) {
            mContactFilter = new ContactsFilter();
        }
        return mContactFilter;
    }



    /**
     * Class used for filtering
     */
    private class ContactsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                synchronized (this) {
                    // Because the full list is returned, clearing the text restores every task.
                    results.values = items; //En items está el ArrayList completo
                    results.count = items.size();
                }
            }
            else {
                // We perform filtering operation
                ArrayList<Model_ListadoTareas> filteredContacts = new ArrayList<Model_ListadoTareas>();

                // Case-insensitive substring match on the task name: "pes" matches "PESAS".
                // Upper-casing uses the default locale.
                for (Model_ListadoTareas c : items) {
                    //Si el nombre de la tarea coincide con el filtro, lo agrego a la lista resultante:
                    if (c.getNombreTarea().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredContacts.add(c);
                    }
                }

                results.values = filteredContacts;
                results.count = filteredContacts.size();
            }

            return results;
        }

        /**
         * values can be items itself. clear() below empties only the list given to the
         * constructor, so items stays whole.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            //Para que se refresque el ListView y se permita actualizar los elementos cada vez que se filtra:
            mList = (ArrayList<Model_ListadoTareas>) results.values;
            notifyDataSetChanged();
            // clear() then add() refill the backing list with the filter result.
            clear();


            for(int i = 0, l = mList.size(); i < l; i++) {
                add((Model_ListadoTareas)mList.get(i));
            }

            notifyDataSetInvalidated();
        }
    }

}
