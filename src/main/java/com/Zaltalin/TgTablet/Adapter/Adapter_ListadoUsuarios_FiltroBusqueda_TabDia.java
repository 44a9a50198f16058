package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ModelUsuarios;

import java.util.ArrayList;

/**
 * User name list with a filter. The constructor list backs the adapter, and items keeps the full
 * set to filter from.
 */
public class Adapter_ListadoUsuarios_FiltroBusqueda_TabDia extends ArrayAdapter<ModelUsuarios> {

    ContactsFilter mContactsFilter;
    private Context context;
    private ArrayList<ModelUsuarios> items;
    private LayoutInflater vi;
    private ArrayList<ModelUsuarios> mList;


    /**
     * Método constructor.
     * Permite modificar el comportamiento de un ArrayAdapter personalizado
     * y trabajo sobre el.
     *
     * @param context
     * @param items
     */
    public Adapter_ListadoUsuarios_FiltroBusqueda_TabDia(Context context, ArrayList<ModelUsuarios> items) {
        super(context, 0, items);
        this.context = context;

        this.mList = new ArrayList<ModelUsuarios>();
        this.mList.addAll(items);
        this.items = new ArrayList<ModelUsuarios>();
        this.items.addAll(items);

        vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    static class ViewHolder{
        public TextView nombre;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A new row is inflated on each call. getItem reads the backing list, so after filtering
        // the position refers to filtered rows. A binding error is printed and the unfilled row is
        // still returned.
        final View v = vi.inflate(R.layout.item_nombre_list_usuarios_tab_dia, null);
        try{
            //Obtengo el modelo que ocupa el espacio de esa posición:
            ModelUsuarios row = getItem(position);
            ViewHolder holder = new ViewHolder();


            holder.nombre = (TextView)v.findViewById(R.id.txt_nombre);

            Funciones.setFont(context, holder.nombre);
            holder.nombre.setText(row.getTxtNombre());


        }catch (Exception ex){
            ex.printStackTrace();
        }

        return v;
    }




    /**
     * METODOS DEFINIDOS PARA PERMITIR EL FILTRADO DE ELEMENTOS.
     */
    @Override
    public Filter getFilter() {
        // Created once on first use and reused.
        if (mContactsFilter == null) {
            mContactsFilter = new ContactsFilter();
        }
        return mContactsFilter;
    }

    /**
     * method to allow filtering of elements
     */
    private class ContactsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread and reads only items, which the UI-thread clear() and add()
            // never touch.
            FilterResults results = new FilterResults();


            //Sin filtro se devuelve la lista completa
            if (constraint == null || constraint.length() == 0) {
                synchronized (this) {
                    results.values = items; //En items está el ArrayList completo
                    results.count = items.size();
                }
            }
            else {
                // We perform filtering operation
                ArrayList<ModelUsuarios> filteredContacts = new ArrayList<ModelUsuarios>();

                // Case-insensitive substring match on the name: "ose" matches "JOSE". Upper-casing
                // uses the default locale.
                for (ModelUsuarios c : items) {
                    //Si el nombre de la persona coincide con el filtro, lo agrego a la lista resultante:
                    if (c.getTxtNombre().toUpperCase().contains(constraint.toString().toUpperCase())) {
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

            // values can be items itself when the text is empty. clear() below empties only the
            // backing list, so items stays whole.
            mList = (ArrayList<ModelUsuarios>) results.values;

            //Para que se refresque el ListView y se permita actualizar los elementos cada vez que se filtra:
            notifyDataSetChanged();
            clear();

            for(int i = 0, l = mList.size(); i < l; i++) add((ModelUsuarios)mList.get(i));
            notifyDataSetInvalidated();
        }
    }

}
