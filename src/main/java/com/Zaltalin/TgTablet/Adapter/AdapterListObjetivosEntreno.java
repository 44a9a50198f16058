/*
 * Turns a list of training-goal models into rows that show an image, a title and a highlight for
 * one chosen row. The host calls setSelectedItem with a position. Each later getView call inflates
 * a row, fills its image and title, and passes the row's views to highlightItem. highlightItem
 * colours the row and writes "1" or "0" into the model's goal-select flag, so that flag follows
 * the selection only for rows drawn since the last setSelectedItem call.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoObjetivosEntreno;

import java.util.ArrayList;

public class AdapterListObjetivosEntreno extends ArrayAdapter<Model_ListadoObjetivosEntreno> {

    public  ImageLoader imageLoader; //Carga de imagenes mediante libreria ImageLoader
    private LayoutInflater vi;
    private Context context;
    /**
     * -1 matches no position, so until setSelectedItem is called every row renders unselected and
     * gets flag "0".
     */
    private int selectedItem = -1;
    private ArrayList<Model_ListadoObjetivosEntreno> items;
    private ArrayList<Model_ListadoObjetivosEntreno> mList;


    public AdapterListObjetivosEntreno(Context context, ArrayList<Model_ListadoObjetivosEntreno> items) {
        super(context, 0, items);
        this.context = context;
        // The list shown by the adapter is the one passed to super; items is a separate list
        // holding the same elements, and getView reads through getItem, not this copy.
        this.items = new ArrayList<Model_ListadoObjetivosEntreno>();
        this.items.addAll(items);
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context.getApplicationContext());
    }


    class ViewHolder{
        ImageView urlIMG;
        TextView txt_titulo;
        CheckBox checkBox_estado;
        RelativeLayout contenedor_cabecera;
        RelativeLayout contenedor_img;
        ImageView img_selector_unselected;
        ImageView img_selector_selected;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so the holder and
        // all view lookups are rebuilt each time.
        View v = vi.inflate(R.layout.row_item_list_objetivos_entreno, null);
        try{
            final Model_ListadoObjetivosEntreno row = getItem(position);

            ViewHolder holder = new ViewHolder();

            //Carga la imagen con la libreria ImageLoader.class:
            holder.urlIMG = (ImageView)v.findViewById(R.id.img_objetivo);
            // Image loading goes through the static ImageLoader.DisplayImage with the row's URL,
            // and is skipped when the layout has no img_objetivo view.
            if (holder.urlIMG != null) ImageLoader.DisplayImage(row.getImgURL(), holder.urlIMG);


            //Carga de los TextView -titulo:
            holder.txt_titulo = (TextView)v.findViewById(R.id.txt_nombre_ejercicio);
            Funciones.setFont(context, holder.txt_titulo);
            holder.txt_titulo.setText(row.getTitulo());


            //Carga de todos los componentes para el HightLight:
            holder.contenedor_cabecera       =(RelativeLayout)v.findViewById(R.id.contenedor_cabecera);
            holder.contenedor_img            =(RelativeLayout)v.findViewById(R.id.contenedor_img);
            holder.img_selector_unselected = (ImageView) v.findViewById(R.id.img_selector_unselected);
            holder.img_selector_selected    = (ImageView) v.findViewById(R.id.img_selector_selected);

            // The last two arguments land crosswise on the parameter names:
            // holder.img_selector_selected fills the img_selector_unselected slot. So on the
            // selected row the holder's selected image is shown and its unselected image is
            // hidden.
            highlightItem(position, convertView, holder.contenedor_cabecera, holder.contenedor_img, holder.txt_titulo, row, holder.img_selector_selected, holder.img_selector_unselected);

        }catch (Exception ex){
            // Any failure, such as a missing view or a null model, is only printed, and the partly
            // filled row is still returned.
            ex.printStackTrace();
        }

        return v;
    }


    private void highlightItem(int position, View convertView,
                               RelativeLayout contenedorCabecera,
                               RelativeLayout contenedorImg,
                               TextView titulo,
                               Model_ListadoObjetivosEntreno row,
                               ImageView img_selector_unselected,
                               ImageView img_selector_selected){

        // Exactly one position matches, the last value given to setSelectedItem. For example,
        // after setSelectedItem(2), row 2 gets the selected colours and flag "1", and every other
        // drawn row gets "0".
        if (position == selectedItem) {

            contenedorCabecera.setBackgroundResource(R.color.bg_cabecera_celda_selected);
            titulo.setTextColor(context.getResources().getColor(R.color.txt_blanco));
            contenedorImg.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_selected));

            img_selector_unselected.setVisibility(View.VISIBLE);
            img_selector_selected.setVisibility(View.INVISIBLE);

            row.setObjetivoSelect("1");

        } else {
            contenedorCabecera.setBackgroundResource(R.color.bg_cabecera_celda_unselected);
            titulo.setTextColor(context.getResources().getColor(R.color.txt_gris_oscuro));
            contenedorImg.setBackgroundColor(context.getResources().getColor(R.color.bg_celda));

            img_selector_unselected.setVisibility(View.INVISIBLE);
            img_selector_selected.setVisibility(View.VISIBLE);

            row.setObjetivoSelect("0");

        }
    }


    /**
     * Set the selected item
     *
     * @param position
     */
    public void setSelectedItem(int position) {
        // Only stores the position; rows change their look when the list next calls getView for
        // them.
        selectedItem = position;
    }


}
