package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.commonsware.cwac.tlv.TouchListView;
import java.util.ArrayList;

public class EditorRutinasEntrenamiento extends FragmentActivity {
    private AdapterListEjercicios adapterListEjerDia1;
    private AdapterListEjercicios adapterListEjerDia2;
    private AdapterListEjercicios adapterListEjerDia3;
    private AdapterListEjercicios adapterListEjerDia4;
    private AdapterListEjercicios adapterListEjerDia5;
    private AdapterListEjercicios adapterListEjerDia6;
    /**
     * Raw lists, one per day from 1 to 6. The day handlers cast each element to
     * ArrayRutinaEjercicios.
     */
    public ArrayList arrayEjerciciosDia1;
    public ArrayList arrayEjerciciosDia2;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;
    /**
     * Each list view is paired with the adapter and exercise list of the same day number.
     */
    private TouchListView list_ejercicios_dia_1;
    private TouchListView list_ejercicios_dia_2;
    private TouchListView list_ejercicios_dia_3;
    private TouchListView list_ejercicios_dia_4;
    private TouchListView list_ejercicios_dia_5;
    private TouchListView list_ejercicios_dia_6;

    private Context context;

    //Filtro de Ejercicios
    public class AdapterListFiltroEjercicios extends ArrayAdapter<ArrayRutinaEjercicios> {
        private Context context;
        private ArrayList<ArrayRutinaEjercicios> items;
        private LayoutInflater vi;
        private ArrayList<ArrayRutinaEjercicios> mList;
        public com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader imageLoader;

        public AdapterListFiltroEjercicios(Context context, ArrayList<ArrayRutinaEjercicios> items) {
            super(context, 0, items);
            this.context = context;
            // ArrayAdapter displays the very list passed to super, so clear() and add() in
            // publishResults change that list. This separate copy keeps the full set, so every
            // search starts from all exercises, and a shorter query after a longer one widens the
            // results again.
            this.items = new ArrayList<ArrayRutinaEjercicios>();
            this.items.addAll(items);

            this.mList = new ArrayList<ArrayRutinaEjercicios>();
            this.mList.addAll(items);

            vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            imageLoader = new com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader(context.getApplicationContext());

        }

        class ViewHolder {
            public ImageView urlIMGEjer;
            public TextView txt_nombre_ejercicio;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Each call inflates a new row, so no bound image or text carries over from a recycled
            // view.
            v = vi.inflate(R.layout.row_item_list_filtro_ejercicios_editor_rut, null);

            try {
                final ArrayRutinaEjercicios row = getItem(position);

                final ViewHolder holder = new ViewHolder();

                holder.urlIMGEjer = (ImageView) v.findViewById(R.id.img_ejercicio_editor_rut);
                holder.txt_nombre_ejercicio = (TextView) v.findViewById(R.id.txt_nombre_ejercicio);

                if (holder.urlIMGEjer != null) {
                    imageLoader.DisplayImage(row.getImg(), holder.urlIMGEjer);
                }

                if (holder.txt_nombre_ejercicio != null) {
                    Funciones.setFont(context, holder.txt_nombre_ejercicio);
                    holder.txt_nombre_ejercicio.setText(row.getEjercicio());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return v;
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first use and the same instance is reused for every later
            // query.
            if (mContactsFilter == null) {
                mContactsFilter = new ContactsFilter();
            }
            return mContactsFilter;
        }

        ContactsFilter mContactsFilter;

        /**
         * Lists the exercises whose name contains the typed text, ignoring case: "press" matches
         * "Bench Press". A null or empty constraint brings back the full list held in items.
         */
        private class ContactsFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // We implement here the filter logic
                if (constraint == null || constraint.length() == 0) {
                    // No filter implemented we return all the list
                    synchronized (this) {
                        // Hands back items itself rather than a copy. publishResults can clear the
                        // displayed list and re-add from it only because items is a different list
                        // object from the one given to super.
                        results.values = items;
                        results.count = items.size();
                    }
                } else {
                    // We perform filtering operation
                    ArrayList<ArrayRutinaEjercicios> filteredContacts = new ArrayList<ArrayRutinaEjercicios>();
                    for (ArrayRutinaEjercicios c : items) {
                        // Both sides are upper-cased so matching ignores case. An exercise whose
                        // getEjercicio() is null throws here and stops the filtering run.
                        if (c.getEjercicio().toUpperCase().contains(constraint.toString().toUpperCase())) {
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
                // Now we have to inform the adapter about the new list filtered
                mList = (ArrayList<ArrayRutinaEjercicios>) results.values;
                notifyDataSetChanged();
                clear();
                for (int i = 0, l = mList.size(); i < l; i++)
                    add(mList.get(i));
                notifyDataSetInvalidated();
            }
        }

    }

    // /Fin Filtro Ejercicios

    private class AdapterListSemanas extends ArrayAdapter<InfoSemana> {
        LayoutInflater inflater;
        private int selectedItem = -1;
    private ArrayList _semanas = new ArrayList();

    class ViewHolder {
        TextView txtNumSemana;
        ImageView img_validada;
        ImageView imgSelectEstado;
        ImageView img_ic_estado;
        ImageView img_ic_estado_on;
    }

    /**
     * Keeps its own copy of the weeks; the adapter shows the list passed to super.
     */
    public AdapterListSemanas(Context context, ArrayList<InfoSemana> semanas) {
        super(context, 0, semanas);
        this._semanas.addAll(semanas);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_semana_edit_rut, null);
            holder = new ViewHolder();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // The SEMANA label shows the week's own index, not the list position.
        InfoSemana is = (InfoSemana) getItem(position);

        holder.txtNumSemana = (TextView) view.findViewById(R.id.txt_num_semana);
        holder.txtNumSemana.setText("SEMANA " + is.getIndex());

        holder.img_ic_estado = (ImageView) view.findViewById(R.id.img_ic_estado);
        holder.img_ic_estado_on = (ImageView) view.findViewById(R.id.img_ic_estado_on);

        highlightItem(position, view, holder.img_ic_estado, holder.img_ic_estado_on);

        holder.img_validada = (ImageView) view.findViewById(R.id.img_selector_dia_validado);
        // The validated mark is hidden for every week in this list.
        holder.img_validada.setVisibility(View.INVISIBLE);


        return view;
    }

    /**
     * Both branches set the background and both icons. A recycled row therefore never keeps the
     * look of the position it showed before.
     */
    private void highlightItem(int position, View view, ImageView img_desactivo, ImageView img_activo) {
        if (position == selectedItem) {
            view.setBackgroundResource(R.color.color_bg_item_pressed);
            img_activo.setVisibility(View.VISIBLE);
            img_desactivo.setVisibility(View.INVISIBLE);
        } else {
            view.setBackgroundResource(R.color.color_bg_item_normal);
            img_desactivo.setVisibility(View.VISIBLE);
            img_activo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set selected item.
     *
     * @param selectedItem - position of selected item
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }



    }

    /**
     * Header row per training day, whose checkbox selects or clears all exercises of that day at
     * once.
     */
    public class Adapter_CabeceraDias_EditorRutinas extends ArrayAdapter<InfoCabeceraDia> {
        private Context context;
        private ArrayList<InfoCabeceraDia> items;
        private LayoutInflater vi;

        private ArrayList listCopiaEjerciciosDia1;

        public Adapter_CabeceraDias_EditorRutinas(Context context, ArrayList<InfoCabeceraDia> items) {
            super(context, 0, items);
            this.context = context;
            this.items = new ArrayList<InfoCabeceraDia>();
            this.items.addAll(items);

            this.listCopiaEjerciciosDia1 = new ArrayList();

            vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        class ViewHolder {
            public TextView numDia;
            public CheckBox checkbox_select_full_dia;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            v = vi.inflate(R.layout.item_list_cabecera_dias_editor_rutinas, null);

            try {
                // Captured by the click listener below, so each checkbox always acts on the day it
                // was bound to.
                final InfoCabeceraDia row = getItem(position);

                final ViewHolder holder = new ViewHolder();

                holder.numDia = (TextView) v.findViewById(R.id.txt_dia);
                Funciones.setFont(context, holder.numDia);
                holder.numDia.setText(row.getTxtTituloDia());

                holder.checkbox_select_full_dia = (CheckBox) v.findViewById(R.id.checkbox_select_full_dia);
                // A click toggles this day's flag and applies it to every exercise of that day.
                // Days outside 1 to 6 only flip the flag.
                holder.checkbox_select_full_dia.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (row.isClicked()) {
                            row.setClicked(false);
                            if (row.getNumDia() == 1) {
                                actualizarListadoDia1(false);
                            } else if (row.getNumDia() == 2) {
                                actualizarListadoDia2(false);
                            } else if (row.getNumDia() == 3) {
                                actualizarListadoDia3(false);
                            } else if (row.getNumDia() == 4) {
                                actualizarListadoDia4(false);
                            } else if (row.getNumDia() == 5) {
                                actualizarListadoDia5(false);

                            } else if (row.getNumDia() == 6) {
                                actualizarListadoDia6(false);

                            }
                        } else {
                            row.setClicked(true);
                            if (row.getNumDia() == 1) {
                                actualizarListadoDia1(true);
                            } else if (row.getNumDia() == 2) {
                                actualizarListadoDia2(true);
                            } else if (row.getNumDia() == 3) {
                                actualizarListadoDia3(true);
                            } else if (row.getNumDia() == 4) {
                                actualizarListadoDia4(true);
                            } else if (row.getNumDia() == 5) {
                                actualizarListadoDia5(true);
                            } else if (row.getNumDia() == 6) {
                                actualizarListadoDia6(true);
                            }
                        }
                    }
                });

                // setChecked does not fire OnClickListener, so restoring the box from the row's
                // flag here leaves the day's exercises as they are.
                if (row.isClicked()) {
                    holder.checkbox_select_full_dia.setChecked(true);

                } else {
                    holder.checkbox_select_full_dia.setChecked(false);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }

        private void actualizarListadoDia1(boolean valor) {


            // Every element must be an ArrayRutinaEjercicios. If the list or the list view is
            // still null, or an element fails the cast, the error is only printed. Items flagged
            // before that point keep the new value.
            try {

                for (int i = 0; i < arrayEjerciciosDia1.size(); i++) {
                    ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i);
                    itemDia1.setSelected(valor);
                }

                // A new adapter is set so that every row is rebuilt and shows the new selection
                // state.
                adapterListEjerDia1 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia1);
                list_ejercicios_dia_1.setAdapter(adapterListEjerDia1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void actualizarListadoDia2(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia2.size(); i++) {
                    ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i);
                    itemDia2.setSelected(valor);
                }

                adapterListEjerDia2 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia2);
                list_ejercicios_dia_2.setAdapter(adapterListEjerDia2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia3(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia3.size(); i++) {
                    ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i);
                    itemDia3.setSelected(valor);
                }

                adapterListEjerDia3 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia3);
                list_ejercicios_dia_3.setAdapter(adapterListEjerDia3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia4(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia4.size(); i++) {
                    ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i);
                    itemDia4.setSelected(valor);
                }

                adapterListEjerDia4 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia4);
                list_ejercicios_dia_4.setAdapter(adapterListEjerDia4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia5(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia5.size(); i++) {
                    ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i);
                    itemDia5.setSelected(valor);
                }
                adapterListEjerDia5 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia5);
                list_ejercicios_dia_5.setAdapter(adapterListEjerDia5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void actualizarListadoDia6(boolean valor) {
            try {

                for (int i = 0; i < arrayEjerciciosDia6.size(); i++) {
                    ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i);
                    itemDia6.setSelected(valor);
                }

                adapterListEjerDia6 = new AdapterListEjercicios(EditorRutinasEntrenamiento.this, arrayEjerciciosDia6);
                list_ejercicios_dia_6.setAdapter(adapterListEjerDia6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
