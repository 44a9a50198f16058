/*
 * Lays out reservation places in a grid, one cell per model, numbered from one and coloured by an
 * occupancy code array that runs parallel to the item list. getView fills the cell text and base
 * background, then highlightItem applies the selection set through setSelectedItem. It also
 * records in each model whether it is the chosen place. Code 1 keeps a place light grey and never
 * selected, code 2 shows red, and any other value shows grey until chosen.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Reservas.Model_GridView_Puestos;

import java.util.ArrayList;

public class Adapter_GridView_Reservas_Puestos extends ArrayAdapter<Model_GridView_Puestos>{

    private LayoutInflater vi;

    private Context mContext;
    /**
     * Indexed by item position, so it needs at least as many entries as there are items; only the
     * codes 1 and 2 get special handling.
     */
    private int[] puestosOcupados;
    private ArrayList<Model_GridView_Puestos> _items;
    private int selectedItem = -1;

    public Adapter_GridView_Reservas_Puestos(Context context, ArrayList<Model_GridView_Puestos> items, int[] puestos){
        super(context, 0, items);
        mContext = context;
        this._items = new ArrayList<Model_GridView_Puestos>();
        this._items.addAll(items);
        puestosOcupados = puestos;
    }


    static class ViewHolder {
        public RelativeLayout contenedor;
        public TextView btn_gridcell;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;

        // convertView is reused when supplied, but a new holder and fresh view lookups are made on
        // every call.
        if (v == null) {
            vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.gridview_reservas_puestos, null);

        }

        final Model_GridView_Puestos row = _items.get(position);
        ViewHolder holder = new ViewHolder();

        holder.contenedor = (RelativeLayout) v.findViewById(R.id.contenedor);

        holder.btn_gridcell = (TextView) v.findViewById(R.id.calendar_day_gridcell);
        Funciones.setFont(mContext, holder.btn_gridcell);

        // Stored numbers are shown plus one, so a stored "0" displays as "1"; a non-numeric value
        // throws NumberFormatException.
        int num = (Integer.parseInt(row.getNumPuesto()) +1);
        holder.btn_gridcell.setText(String.valueOf(num));

        // The background set here and below is replaced by highlightItem, which handles the same
        // three codes.
        if (puestosOcupados[position]==1) {
            holder.contenedor.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris_claro);
        }else holder.contenedor.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris);

        if (puestosOcupados[position]==2) {
            holder.contenedor.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
        }

        highlightItem(position, holder.contenedor, row );

        return v;
    }



    private void highlightItem(int position, View convertView, Model_GridView_Puestos item){

        if (position == selectedItem) {

            // Choosing a code-1 place leaves it light grey with flag "false", so it never becomes
            // the selection. A selected code-2 place turns red and is flagged "true", the same as
            // a free one.
            if (puestosOcupados[position]==1){

                convertView.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris_claro);
                item.setPuestoSelect("false");

            }else {
                convertView.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
                item.setPuestoSelect("true");
            }

        } else {

            if (puestosOcupados[position]==1){
                convertView.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris_claro);
                item.setPuestoSelect("false");
            }else {

                if (puestosOcupados[position]==2) {
                    convertView.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
                    item.setPuestoSelect("false");
                }else {
                    convertView.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris);
                    item.setPuestoSelect("false");
                }
            }
        }
    }



    /**
     * Set the selected item
     * @param position
     */
    public void setSelectedItem(int position) {
        // Takes effect only when getView next runs for the affected cells.
        selectedItem = position;
    }

}
