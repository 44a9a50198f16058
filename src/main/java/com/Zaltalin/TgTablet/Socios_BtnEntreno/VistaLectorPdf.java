package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;

/**
 * Shows the routine PDF in a WebView under a custom action bar, and leaves with a slide animation
 * when the up button is pressed.
 */
public class VistaLectorPdf extends FragmentActivity {
    private Context context;
    private WebView webview_pdf;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_lector_pdf);

        context = this.getApplicationContext();

        // Runs after setContentView, because cabecera looks up views by id.
        cabecera();

        webview_pdf = (WebView) findViewById(R.id.webview_pdf);

        try {
            String s = Environment.getExternalStorageDirectory().toString();
            // The file path is the external storage root plus "/AndroidRutina/Rutina.pdf". For a
            // root of "/storage/emulated/0" that gives
            // "/storage/emulated/0/AndroidRutina/Rutina.pdf", which is appended as-is to the
            // viewer URL.
            Uri path = Uri.parse(s + "/AndroidRutina/Rutina.pdf");
            webview_pdf.loadUrl("https://docs.google.com/gview?embedded=true&url=" + path);

        } catch (Exception ex) {
            // Any failure is only printed. The activity stays open with whatever the WebView had
            // loaded.
            ex.printStackTrace();

        }
    }

    /***************************************************************************************************
     * ********************************** CABECERA *****************************************************
     **************************************************************************************************/
    public void cabecera() {
        // ********* Recuperamos el id del titulo de action bar
        int titleId = getResources().getIdentifier("action_bar_title", "id",
                "android");
        // ********* Recuperamos el titulo del action bar
        TextView titleActionBar = (TextView) findViewById(titleId);
        // ********* Asiganamos la nueva fuente
        Funciones.setFont(this, titleActionBar);

        // ********* Asignamos el titulo del ActionBar
        String title = getResources().getString(R.string.txt_editar_rutina);
        getActionBar().setTitle(title);
        getActionBar().setLogo(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.color.f_Cabecera_tg));
        // ********* Decimos que aparezca el boton de salir hacia atras
        getActionBar().setHomeButtonEnabled(true);
        // ********* Mostramos el boton para regresar a la vista anterior
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // ********* Activamos el Custom View
        ActionBar actionBar = getActionBar();

        // The OR keeps the options already set above (home, up) and adds the custom view.
        // Assigning DISPLAY_SHOW_CUSTOM alone would clear them.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);

        // ********* Cargamos la imagen a mostrar en el action bar
        ImageView imageView = new ImageView(actionBar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.img_tg_cabecera_action_bar);

        // ********* Asignamos el posicionamiento del logo en el action bar (a la derecha, centrado verticalmente)

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT
                | Gravity.CENTER_VERTICAL);
        // ********* Distancia de la derecha que tendra la imagen del action bar
        layoutParams.rightMargin = 20;
        // The 20 right margin is in pixels, not dp, so the gap looks smaller on denser screens.
        imageView.setLayoutParams(layoutParams);
        // Agregamos la imagen al action bar
        actionBar.setCustomView(imageView);
        // The view found through "action_bar_title" can be null, so colour and size are applied
        // only when it exists.
        if (titleActionBar != null) {
            // ********* Cambiamos el color donde el titulo del action bar
            titleActionBar.setTextColor(getResources().getColor(
                    R.color.color_txtactionbar));
            // ********* Asignamos a titleActionBar el estilo de la fuente
            Funciones.setFont(this, titleActionBar);
            // ********* Cambiamos el tamano del texto del titulo del action bar
            titleActionBar.setTextSize(30);
        }

    }

    /***************************************************************************************************
     * *****************************OPTIONS ITEM SELECTED **********************************
     **************************************************************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ******Implementacion segun la option que se seleccione del action bar
        // *************//

        boolean retorno;

        // The up button closes this screen. Every other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Must come right after finish() so that this exit uses the right_in/right_out
                // slide instead of the default transition.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                retorno = true;
                break;

            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }
        return retorno;
    }
}
