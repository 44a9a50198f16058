/*
 * Shows a custom toast for an access event, inflating and filling a new view on every show call.
 * The view holds the person's name in upper case, a zero-padded hour and minute, a header text and
 * a photo loaded through the app's shared Volley ImageLoader. A colour key tints a selector image
 * with one of five colours. Duration is fixed in the constructor, and errors while filling the
 * view are printed before the toast is shown anyway.
 */
package com.Zaltalin.TgTablet.Funciones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.R;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

public class CustomModalToastAcceso extends Toast {

    /**
     * Used for inflating, fonts and colour lookups in show.
     */
    private Context context;
    /**
     * Last tint applied; written only inside show.
     */
    private int val_colorFondo;

    public CustomModalToastAcceso(Context context, int duracion) {
        super(context);
        this.context = context;
        this.setDuration(duracion);
    }

    /**
     * Builds a fresh view on each call, so one instance can be shown repeatedly with different
     * data.
     */
    public void show(String name, String colorDia, String hora, String minutos, String rutaFoto, String txtCabecera, int duracion){
        try {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = li.inflate(R.layout.custom_layout_toast_modal_accesos, null);
            final ViewHolder holder = new ViewHolder();

            holder.txt_cabecera_toast = (TextView) convertView.findViewById(R.id.txt_cabecera_toast);
            Funciones.setFont(context, holder.txt_cabecera_toast);
            holder.img_usuario = (ImageView) convertView.findViewById(R.id.img_usuario);
            holder.txt_nombre_toast = (TextView) convertView.findViewById(R.id.txt_nombre_toast);
            Funciones.setFont(context, holder.txt_nombre_toast);
            holder.txt_hora_toast = (TextView) convertView.findViewById(R.id.txt_hora_toast);
            Funciones.setFont(context, holder.txt_hora_toast);
            holder.img_selector = (ImageView) convertView.findViewById(R.id.img_selector);
            holder.txt_val_dias_toast = (TextView) convertView.findViewById(R.id.txt_val_dias_toast);
            Funciones.setFont(context, holder.txt_val_dias_toast);

            // The view is attached before the photo request starts, so a late image response still
            // lands in the view the toast shows.
            this.setView(convertView);

            final ImageView fotoUser = holder.img_usuario;

            try {

                ImageLoader imageLoader = ApplicationSingleton.getInstance().getImageLoader();

                // Volley calls onResponse at once with a null bitmap when the image is not cached,
                // so the placeholder shows until a second onResponse brings the bitmap; a failed
                // request shows the same placeholder.
                imageLoader.get(rutaFoto,
                        new ImageLoader.ImageListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                fotoUser.setImageResource(R.drawable.nofotousuario);
                            }

                            @Override
                            public void onResponse(ImageContainer response, boolean arg1) {

                                if (response.getBitmap() != null) {
                                    fotoUser.setImageBitmap(response.getBitmap());
                                } else {
                                    fotoUser.setImageResource(R.drawable.nofotousuario);
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

            if(holder.txt_nombre_toast != null){
                holder.txt_nombre_toast.setText(name.toUpperCase());
            }

            // Hour "7" and minute "5" give "07:05"; a non-numeric part becomes empty, so "x" and
            // "30" give ":30".
            if(holder.txt_hora_toast != null)
                holder.txt_hora_toast.setText(Funciones.comprobarHoras(hora)+":"+Funciones.comprobarMinutos(minutos));

            if(holder.txt_val_dias_toast != null)
                holder.txt_val_dias_toast.setText(txtCabecera);

            if(holder.txt_duracion_toast != null)
                holder.txt_duracion_toast.setText(String.valueOf(duracion));

            // Four named keys pick their colours and the empty string picks the default; any other
            // key leaves the selector untinted.
            if (colorDia.equals("fondomin")) {
                val_colorFondo = context.getResources().getColor(R.color.bg_colorFontMin);
                holder.img_selector.setColorFilter(val_colorFondo);
            } else if (colorDia.equals("fondomed")) {
                val_colorFondo = context.getResources().getColor(R.color.bg_colorFontMed);
                holder.img_selector.setColorFilter(val_colorFondo);
            } else if (colorDia.equals("fondomax")) {
                val_colorFondo = context.getResources().getColor(R.color.bg_colorFontMax);
                holder.img_selector.setColorFilter(val_colorFondo);
            } else if (colorDia.equals("fondoindefinido")) {
                val_colorFondo = context.getResources().getColor(R.color.bg_colorFontInde);
                holder.img_selector.setColorFilter(val_colorFondo);
            } else if (colorDia.equals("") && colorDia.equals("")) {
                val_colorFondo = context.getResources().getColor(R.color.bg_colorFontDefecto);
                holder.img_selector.setColorFilter(val_colorFondo);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * Only a local grouping of the view references, not stored as a view tag.
     */
    static class ViewHolder {
        TextView txt_nombre_toast, txt_hora_toast, txt_val_dias_toast, txt_cabecera_toast, txt_duracion_toast;
        ImageView img_usuario, img_selector;
    }

}
