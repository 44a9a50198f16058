/*
 * Shows five training levels for one member (cardio, strength, flexibility, coordination and
 * aquatic), lets the user step each one up or down, and saves them to a server before moving on to
 * the next screen. onCreate styles the header and binds the views, then posts a load request
 * through the shared Volley queue; its reply fills the level views through cargarDatosGraficas and
 * only then attaches the click handlers in listener, so the buttons do nothing until a load
 * succeeds. Each level is held as a pair of fields, a displayed step from 1 to 5 and a value of 0,
 * 2, 4, 6 or 8, and the value is what gets sent. The Siguiente button posts the five values with
 * today's date, and a success reply starts the configuration activity. Both requests carry a tag
 * so onStop and onDestroy can cancel them, and onRestart sends the load again when it never
 * completed.
 */
package com.Zaltalin.TgTablet.Rutinas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityGenerarEntrenoAutomatico extends FragmentActivity{
    /**
     * Section headings, the five level names, and the five labels that show each level's current
     * name; initWidgetPrincipales binds them all and gives each the shared font.
     */
    private TextView txt_footer_listado_generico,txt_num_posicion_aadd,txt_titulo_seccion_aadd,txt_cardio,txt_fuerza,
            txt_flexibilidad,txt_coordinacion,txt_medio_acuatico,txt_num_posicion_configuracion,
            txt_titulo_seccion_configuracion,txt_num_posicion_tipo_entreno,txt_titulo_seccion_tipo_entreno,
            txt_val_nivel_cardio,txt_val_nivel_fuerza,txt_val_nivel_flexibilidad,txt_val_nivel_coordinacion,
            txt_val_nivel_medio_acuatico;
    /**
     * Arrow icons for the two bottom buttons, the minus and plus icons that step each level down
     * or up, and the five images that show each level's current step.
     */
    private ImageView img_ic_doble_flecha_btn_fin,img_ic_doble_flecha_btn_siguiente,

            ic_btn_cardio_menos,ic_btn_fuerza_menos,ic_btn_flexibilidad_menos,
            ic_btn_coordinacion_menos,ic_btn_agua_menos,
            ic_btn_cardio_mas, ic_btn_fuerza_mas, ic_btn_flexibilidad_mas,
            ic_btn_coordinacion_mas, ic_btn_agua_mas,

            img_nivel_cardio, img_nivel_fuerza, img_nivel_flexibilidad,
             img_nivel_coordinacion,img_nivel_agua;
    /**
     * The application context rather than the activity, set in onCreate and passed to
     * Funciones.setFont for the font setup.
     */
    private Context context;
    private Button btn_fin,btn_Siguiente;
    private RelativeLayout contenedor_btn_fin,contenedor_btn_siguiente;

    /**
     * idSocio comes from the launching intent's "id" extra and is sent with both requests and
     * passed on to the next activity; token and valIdCentro are reread from preferences before
     * each request and read back later by that request's getHeaders.
     */
    private String idSocio,token,valIdCentro,valUrl,result,convertFecha;
    private int idCentro;

    /**
     * cardio through fuerza hold the raw values from the load reply. Each pulsacion field is the
     * displayed step, kept between 1 and 5 by the click handlers, and each valor field is the
     * value that is saved, always 2 × (step − 1): step 1 gives 0, step 3 gives 4, step 5 gives 8.
     * Before a load arrives every step is 1 and every value 0, the last three values through
     * Java's default for int fields.
     */
    private int cardio,agua,flexibilidad,coordinacion,fuerza,
            pulsacionCardio=1,  valorCardio=0, pulsacionFuerza=1, valorFuerza=0,
            pulsacionFlexibilidad=1,  valorFlexibilidad ,
            pulsacionCoordinacion=1,  valorCoordinacion,
            pulsacionAgua=1, valorAgua;

    /**
     * Stays null until a load reply with Result "0" is parsed; onRestart checks it to decide
     * whether the load has to be sent again.
     */
    private JSONArray jsArrayEntrevista;
    static  boolean  errored = false;
    /**
     * Tag under which the load request is queued, so it can later be cancelled by tag without
     * touching other requests in the shared queue.
     */
    private String tareaConsultDatosTipoEntreno = "tareaConsultDatosTipoEntreno";
    /**
     * Set from each reply's Result field: true when it is "0", false otherwise.
     */
    private boolean loginStatus = false;
    /**
     * Tag under which the save request is queued; onStop and onDestroy cancel it together with the
     * load tag.
     */
    private String tareaGrabarTipoEntrenoo = "tareaGrabarTipoEntrenoo";

    /**
     * Entry point of the screen; any exception thrown during setup is only printed, which leaves
     * the layout shown without loaded data.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_generar_entreno_automatico);

        try {
            context=this.getApplicationContext();
            Intent intent= getIntent();
            idSocio = intent.getStringExtra("id");


            // Header and views are set up before the load is sent, because the load reply writes
            // into the level views and would meet unbound fields otherwise.
            cabecera();
            initWidgetPrincipales();

            valUrl= this.getResources().getString(R.string.url_tareaConsultaDatosTipoEntreno);
            // Only the load is sent from here; the save is sent later by the Siguiente handler
            // that listener attaches once the load has succeeded.
            tareaConsultaDatosTipoEntreno(valUrl,idSocio);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the platform action bar: a transparent logo, up navigation, the header colour
     * resource and the title text, colour and size. Any exception, for example when the action bar
     * is not available, is printed and the screen still opens with its default header.
     */
    private void cabecera() {
        try {


            // getIdentifier returns 0 when the platform has no id with this name, and findViewById
            // then yields null, which the null check further down guards before the colour and
            // size are set.
            int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
            TextView titleActionBar=(TextView) findViewById(titleId);
            Funciones.setFont(context, titleActionBar);
            String h_Cabecera=this.getResources().getString(R.string.txt_cabecera_entreno_automatico);
            this.getActionBar().setTitle(h_Cabecera);
            // A transparent ColorDrawable as logo keeps the home area present, so the up arrow
            // enabled below still shows, while nothing visible is drawn in place of an icon.
            this.getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            this.getActionBar().setDisplayShowHomeEnabled(true);
            this.getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
            this.getActionBar().setHomeButtonEnabled(true);
            this.getActionBar().setDisplayHomeAsUpEnabled(true);
            if (titleActionBar != null) {
                titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
                Funciones.setFont(this.context, titleActionBar);
                // setTextSize(float) takes scaled pixels, so 30 here grows with the user's
                // font-size setting.
                titleActionBar.setTextSize(30);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views by id and applies the shared font to each text view and button it binds. It
     * must run before cargarDatosGraficas or listener, which both dereference these fields without
     * null checks.
     */
    private void initWidgetPrincipales() {
        txt_footer_listado_generico=(TextView)findViewById(R.id.txt_footer_listado_generico);
        Funciones.setFont(context,txt_footer_listado_generico);
        img_ic_doble_flecha_btn_fin=(ImageView)findViewById(R.id.img_ic_doble_flecha_btn_fin);
        // Both arrow icons are turned −90 degrees about their pivot, so the drawable is shown
        // rotated rather than as stored.
        img_ic_doble_flecha_btn_fin.setRotation(-90);
        btn_fin=(Button)findViewById(R.id.btn_Fin);
        Funciones.setFont(context,btn_fin);

        img_ic_doble_flecha_btn_siguiente=(ImageView)findViewById(R.id.img_ic_doble_flecha_btn_siguiente);
        img_ic_doble_flecha_btn_siguiente.setRotation(-90);
        btn_Siguiente=(Button)findViewById(R.id.btn_Siguiente);
        Funciones.setFont(context,btn_Siguiente);


        txt_num_posicion_tipo_entreno=(TextView)findViewById(R.id.txt_num_posicion_tipo_entreno);
        Funciones.setFont(context,txt_num_posicion_tipo_entreno);
        txt_titulo_seccion_tipo_entreno=(TextView)findViewById(R.id.txt_titulo_seccion_tipo_entreno);
        Funciones.setFont(context,txt_titulo_seccion_tipo_entreno);
        txt_num_posicion_configuracion=(TextView)findViewById(R.id.txt_num_posicion_configuracion);
        Funciones.setFont(context,txt_num_posicion_configuracion);
        txt_titulo_seccion_configuracion=(TextView)findViewById(R.id.txt_titulo_seccion_configuracion);
        Funciones.setFont(context,txt_titulo_seccion_configuracion);
        txt_num_posicion_aadd=(TextView)findViewById(R.id.txt_num_posicion_aadd);
        Funciones.setFont(context,txt_num_posicion_aadd);
        txt_titulo_seccion_aadd=(TextView)findViewById(R.id.txt_titulo_seccion_aadd);
        Funciones.setFont(context,txt_titulo_seccion_aadd);

        txt_cardio=(TextView)findViewById(R.id.txt_cardio);
        Funciones.setFont(context,txt_cardio);
        txt_val_nivel_cardio=(TextView)findViewById(R.id.txt_val_nivel_cardio);
        Funciones.setFont(context,txt_val_nivel_cardio);
        ic_btn_cardio_menos=(ImageView)findViewById(R.id.ic_btn_cardio_menos);
        ic_btn_cardio_mas=(ImageView)findViewById(R.id.ic_btn_cardio_mas);
        img_nivel_cardio=(ImageView)findViewById(R.id.img_nivel_cardio);

        txt_fuerza=(TextView)findViewById(R.id.txt_fuerza);
        Funciones.setFont(context,txt_fuerza);
        txt_val_nivel_fuerza=(TextView)findViewById(R.id.txt_val_nivel_fuerza);
        Funciones.setFont(context,txt_val_nivel_fuerza);
        ic_btn_fuerza_menos=(ImageView)findViewById(R.id.ic_btn_fuerza_menos);
        ic_btn_fuerza_mas=(ImageView)findViewById(R.id.ic_btn_fuerza_mas);
        img_nivel_fuerza=(ImageView)findViewById(R.id.img_nivel_fuerza);

        txt_flexibilidad=(TextView)findViewById(R.id.txt_flexibilidad);
        Funciones.setFont(context,txt_flexibilidad);
        txt_val_nivel_flexibilidad=(TextView)findViewById(R.id.txt_val_nivel_flexibilidad);
        Funciones.setFont(context,txt_val_nivel_flexibilidad);
        ic_btn_flexibilidad_menos=(ImageView)findViewById(R.id.ic_btn_flexibilidad_menos);
        ic_btn_flexibilidad_mas=(ImageView)findViewById(R.id.ic_btn_flexibilidad_mas);
        img_nivel_flexibilidad=(ImageView)findViewById(R.id.img_nivel_flexibilidad);

        txt_coordinacion=(TextView)findViewById(R.id.txt_coordinacion);
        Funciones.setFont(context,txt_coordinacion);
        txt_val_nivel_coordinacion=(TextView)findViewById(R.id.txt_val_nivel_coordinacion);
        Funciones.setFont(context,txt_val_nivel_coordinacion);
        ic_btn_coordinacion_menos=(ImageView)findViewById(R.id.ic_btn_coordinacion_menos);
        ic_btn_coordinacion_mas=(ImageView)findViewById(R.id.ic_btn_coordinacion_mas);
        img_nivel_coordinacion=(ImageView)findViewById(R.id.img_nivel_coordinacion);

        txt_medio_acuatico=(TextView)findViewById(R.id.txt_medio_acuatico);
        Funciones.setFont(context,txt_medio_acuatico);
        txt_val_nivel_medio_acuatico=(TextView)findViewById(R.id.txt_val_nivel_medio_acuatico);
        Funciones.setFont(context,txt_val_nivel_medio_acuatico);
        ic_btn_agua_menos=(ImageView)findViewById(R.id.ic_btn_agua_menos);
        ic_btn_agua_mas=(ImageView)findViewById(R.id.ic_btn_agua_mas);
        img_nivel_agua=(ImageView)findViewById(R.id.img_nivel_agua);
    }

    /**
     * Attaches a minus and a plus handler to each of the five levels and the save handler to
     * Siguiente. It is called from a successful load reply; setOnClickListener replaces any
     * handler set before, so a second successful load leaves one handler per view rather than two.
     */
    private void listener() {

        // Cardio minus: decrement first, then map the new step to its image, label and value.
        // Example: step 3 goes to 2, which shows the basic image and label and sets the value to
        // 2. From step 1 the decrement gives 0, which matches only the last branch; it puts the
        // step back to 1 and the value to 0 and leaves the image and label as they were, already
        // on the initial level.
        ic_btn_cardio_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionCardio--;
                if ( pulsacionCardio==1){
                    pulsacionCardio=1;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorCardio=0;
                }
                else if ( pulsacionCardio==2){
                    pulsacionCardio=2;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorCardio=2;
                }
                else if ( pulsacionCardio==3){
                    pulsacionCardio=3;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorCardio=4;
                }
                else if ( pulsacionCardio==4){
                    pulsacionCardio=4;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorCardio=6;
                }
                else if ( pulsacionCardio==5){
                    pulsacionCardio=5;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorCardio=8;
                }
                else if (pulsacionCardio < 1){
                    pulsacionCardio=1;
                    valorCardio=0;
                }

            }
        });

        // Cardio plus, the mirror of minus. From step 5 the increment gives 6, the last branch
        // caps it back to 5 with value 8, and image and label stay on the professional level, so
        // further presses at the top change nothing. Example: step 2 goes to 3, intermediate image
        // and label, value 4.
        ic_btn_cardio_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionCardio++;
                int prueba = pulsacionCardio;

                if ( pulsacionCardio==1){
                    pulsacionCardio=1;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorCardio=0;
                }
                else if ( pulsacionCardio==2){
                    pulsacionCardio=2;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorCardio=2;
                }
                else if ( pulsacionCardio==3){
                    pulsacionCardio=3;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorCardio=4;
                }
                else if ( pulsacionCardio==4){
                    pulsacionCardio=4;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorCardio=6;
                }
                else if ( pulsacionCardio==5){
                    pulsacionCardio=5;
                    img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorCardio=8;
                }
                else if (pulsacionCardio > 5){
                    pulsacionCardio=5;
                    valorCardio=8;
                }

            }
        });

        // Strength minus, with the same step-to-value mapping as cardio written into valorFuerza;
        // from step 1 it stays at step 1 with value 0.
        ic_btn_fuerza_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionFuerza--;
                if ( pulsacionFuerza==1){
                    pulsacionFuerza=1;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorFuerza = 0;
                }
                else if ( pulsacionFuerza==2){
                    pulsacionFuerza=2;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorFuerza = 2;
                }
                else if ( pulsacionFuerza==3){
                    pulsacionFuerza=3;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorFuerza = 4;
                }
                else if ( pulsacionFuerza==4){
                    pulsacionFuerza=4;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorFuerza = 6;
                }
                else if ( pulsacionFuerza==5){
                    pulsacionFuerza=5;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorFuerza = 8;
                }
                else if (pulsacionFuerza < 1){
                    pulsacionFuerza=1;
                    valorFuerza = 0;
                }

            }
        });

        // Strength plus; at step 5 a further press caps the step at 5 and keeps valorFuerza at 8.
        ic_btn_fuerza_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionFuerza++;
                if ( pulsacionFuerza==1){
                    pulsacionFuerza=1;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorFuerza = 0;
                }
                else if ( pulsacionFuerza==2){
                    pulsacionFuerza=2;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorFuerza = 2;
                }
                else if ( pulsacionFuerza==3){
                    pulsacionFuerza=3;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorFuerza = 4;
                }
                else if ( pulsacionFuerza==4){
                    pulsacionFuerza=4;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorFuerza = 6;
                }
                else if ( pulsacionFuerza==5){
                    pulsacionFuerza=5;
                    img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorFuerza = 8;
                }
                else if (pulsacionFuerza > 5){
                    pulsacionFuerza=5;
                    valorFuerza = 8;
                }
            }
        });

        // Flexibility minus, the same mapping written into valorFlexibilidad; step 4 goes to 3
        // with value 4.
        ic_btn_flexibilidad_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionFlexibilidad--;
                if ( pulsacionFlexibilidad==1){
                    pulsacionFlexibilidad=1;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorFlexibilidad = 0;
                }
                else if ( pulsacionFlexibilidad==2){
                    pulsacionFlexibilidad=2;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorFlexibilidad = 2;
                }
                else if ( pulsacionFlexibilidad==3){
                    pulsacionFlexibilidad=3;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorFlexibilidad = 4;
                }
                else if ( pulsacionFlexibilidad==4){
                    pulsacionFlexibilidad=4;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorFlexibilidad = 6;
                }
                else if ( pulsacionFlexibilidad==5){
                    pulsacionFlexibilidad=5;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorFlexibilidad = 8;
                }
                else if (pulsacionFlexibilidad < 1){
                    pulsacionFlexibilidad=1;
                    valorFlexibilidad = 0;
                }

            }
        });

        // Flexibility plus; step 4 goes to 5 with value 8, and beyond 5 the step is capped.
        ic_btn_flexibilidad_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionFlexibilidad++;
                if ( pulsacionFlexibilidad==1){
                    pulsacionFlexibilidad=1;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorFlexibilidad = 0;
                }
                else if ( pulsacionFlexibilidad==2){
                    pulsacionFlexibilidad=2;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorFlexibilidad = 2;
                }
                else if ( pulsacionFlexibilidad==3){
                    pulsacionFlexibilidad=3;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorFlexibilidad = 4;
                }
                else if ( pulsacionFlexibilidad==4){
                    pulsacionFlexibilidad=4;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorFlexibilidad = 6;
                }
                else if ( pulsacionFlexibilidad==5){
                    pulsacionFlexibilidad=5;
                    img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorFlexibilidad = 8;
                }
                else if (pulsacionFlexibilidad > 5){
                    pulsacionFlexibilidad=5;
                    valorFlexibilidad = 8;
                }

            }
        });

        // Coordination minus, the same mapping written into valorCoordinacion, which the save
        // sends under IdMotriz.
        ic_btn_coordinacion_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionCoordinacion--;
                if ( pulsacionCoordinacion==1){
                    pulsacionCoordinacion=1;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorCoordinacion = 0;
                }
                else if (pulsacionCoordinacion==2){
                    pulsacionCoordinacion=2;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorCoordinacion = 2;
                }
                else if ( pulsacionCoordinacion==3){
                    pulsacionCoordinacion=3;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorCoordinacion = 4;
                }
                else if ( pulsacionCoordinacion==4){
                    pulsacionCoordinacion=4;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorCoordinacion = 6;
                }
                else if ( pulsacionCoordinacion==5){
                    pulsacionCoordinacion=5;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorCoordinacion = 8;
                }
                else if (pulsacionCoordinacion < 1){
                    pulsacionCoordinacion=1;
                    valorCoordinacion = 0;
                }

            }
        });

        // Coordination plus; the capped top step keeps valorCoordinacion at 8.
        ic_btn_coordinacion_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionCoordinacion++;
                if ( pulsacionCoordinacion==1){
                    pulsacionCoordinacion=1;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorCoordinacion = 0;
                }
                else if (pulsacionCoordinacion==2){
                    pulsacionCoordinacion=2;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorCoordinacion = 2;
                }
                else if ( pulsacionCoordinacion==3){
                    pulsacionCoordinacion=3;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorCoordinacion = 4;
                }
                else if ( pulsacionCoordinacion==4){
                    pulsacionCoordinacion=4;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorCoordinacion = 6;
                }
                else if ( pulsacionCoordinacion==5){
                    pulsacionCoordinacion=5;
                    img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorCoordinacion = 8;
                }
                else if (pulsacionCoordinacion > 5){
                    pulsacionCoordinacion=5;
                    valorCoordinacion = 8;
                }
            }
        });

        // Aquatic minus; the aquatic label is txt_val_nivel_medio_acuatico while the image is
        // img_nivel_agua, and the value goes into valorAgua.
        ic_btn_agua_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionAgua--;
                if ( pulsacionAgua==1){
                    pulsacionAgua=1;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorAgua = 0;
                }
                else if ( pulsacionAgua==2){
                    pulsacionAgua=2;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorAgua = 2;
                }
                else if ( pulsacionAgua==3){
                    pulsacionAgua=3;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorAgua = 4;
                }
                else if ( pulsacionAgua==4){
                    pulsacionAgua=4;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorAgua = 6;
                }
                else if ( pulsacionAgua==5){
                    pulsacionAgua=5;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorAgua = 8;
                }
                else if (pulsacionAgua < 1){
                    pulsacionAgua=1;
                    valorAgua = 0;
                }

            }
        });

        // Aquatic plus; step 1 goes to 2 with the basic image and value 2.
        ic_btn_agua_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsacionAgua++;
                if ( pulsacionAgua==1){
                    pulsacionAgua=1;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                    valorAgua = 0;
                }
                else if ( pulsacionAgua==2){
                    pulsacionAgua=2;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_basico));
                    valorAgua = 2;
                }
                else if ( pulsacionAgua==3){
                    pulsacionAgua=3;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                    valorAgua = 4;
                }
                else if ( pulsacionAgua==4){
                    pulsacionAgua=4;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                    valorAgua = 6;
                }
                else if ( pulsacionAgua==5){
                    pulsacionAgua=5;
                    img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                    txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                    valorAgua = 8;
                }
                else if (pulsacionAgua > 5){
                    pulsacionAgua=5;
                    valorAgua = 8;
                }
            }
        });

        // Saves the five levels as they stand. The valor fields are sent, not the steps, each
        // turned into text with String.valueOf; a second tap while a save is still pending queues
        // another request under the same tag.
        btn_Siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date is taken at tap time, so it is the day of the save rather than the day
                // the screen was opened.
                convertFecha=valFecha();
                valUrl= getResources().getString(R.string.url_tareaGrabarTipoEntreno);

                // Argument order here is cardio, strength, flexibility, coordination, aquatic and
                // must match the parameter order of tareaGrabarTipoEntreno, which lays them out in
                // a different order inside the conditions array.
                tareaGrabarTipoEntreno(valUrl,idSocio,
                       String.valueOf( valorCardio),String.valueOf( valorFuerza) ,String.valueOf(valorFlexibilidad) ,String.valueOf(valorCoordinacion), String.valueOf(valorAgua),convertFecha);

            }
        });

    }

    /**
     * Parses the load reply. The reply's "d" holds a JSON string that is parsed again; that inner
     * object has "Result" and its own "d", a further JSON string holding the "Entrevista" array.
     * Only Result "0" fills the levels and attaches the handlers; any other result, or a parse
     * failure such as a missing key, shows the msg_exception3 toast.
     */
    private void procesarTareaConsultaDatosTipoEntreno(JSONObject obj) {
        String d;
        try {
            String valD=obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            d = jsonObject.getString("d");
            result=jsonObject.getString("Result");
            if (result.equals("0")){
                loginStatus=true;

                JSONObject jsonObjectEntrevista = new JSONObject(d);
                jsArrayEntrevista=jsonObjectEntrevista.getJSONArray("Entrevista");

                // Levels are filled before listener runs, so the first press steps from the loaded
                // level. cargarDatosGraficas catches its own exceptions, so listener is still
                // reached when the array is empty or a key is missing.
                cargarDatosGraficas(jsArrayEntrevista);


                listener();


            }else{
                loginStatus=false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the load request: the member id in a JSON body, the session data in headers, and a
     * loading modal shown until a reply or an error arrives. Volley delivers both callbacks on the
     * main thread, so they may touch views directly.
     */
    private void tareaConsultaDatosTipoEntreno(String url,String valIdSocio) {

        JSONObject params;
        try {
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            // Missing preferences fall back to "" for the token and 0 for the centre, and these
            // values are sent in the headers as they are.
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro",0);
            valIdCentro = String.valueOf(idCentro);
            params = new JSONObject();
            params.put("IdSocio", valIdSocio);

            // Both callbacks dismiss ModalCargandoGenerico.pd, so the modal shown here closes on
            // either outcome.
            ModalCargandoGenerico.modalCargandoActivity(this);
            JsonObjectRequest jsonObjReq=null;
            jsonObjReq=new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>(){

                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();

                    procesarTareaConsultaDatosTipoEntreno(obj);
                }
            }
                    , new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError erroVolley) {
                    // On a load error the modal closes and no message is shown; the level views
                    // keep their layout defaults and the buttons stay without handlers until a
                    // later load succeeds.
                    ModalCargandoGenerico.pd.dismiss();


                }
            }) {

                // Volley calls this when it sends the request; the header values come from the
                // fields set just above, before the request was queued.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }

            };
            int socketTimeout = 60000;//60 seconds
            // DefaultRetryPolicy(60000, 1, 1.0F) gives a 60-second first attempt and one retry;
            // Volley grows the timeout by timeout × multiplier, so the retry waits 60000 + 60000 ×
            // 1.0 = 120000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
            jsonObjReq.setRetryPolicy(policy);

            // Queued under the load tag, which onStop and onDestroy use to cancel it.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaConsultDatosTipoEntreno);

        } catch (Exception e) {
            e.getStackTrace();

        }
    }

    /**
     * Parses the save reply with the same nested "d" layout as the load. Result "0" opens the
     * configuration activity with the member id; anything else, or a parse failure, shows the
     * toast. This activity is not finished, so back from the next screen returns here, and since
     * jsArrayEntrevista is already set by then, onRestart does not reload.
     */
    private void procesarTareaGrabarTipoEntreno(JSONObject obj) {
        String d;
        try {
            String valD=obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            d = jsonObject.getString("d");
            result=jsonObject.getString("Result");
            if (result.equals("0")){
                loginStatus=true;



                try {
                    Intent intent= new Intent(this, ActivityGeneradorAutomatico_Configuracion.class);
                    intent.putExtra("id",idSocio);
                    startActivity(intent);
                    // left_in and left_out animate moving forward; the right pair is used when
                    // leaving backwards in onOptionsItemSelected and onBackPressed.
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }else{
                loginStatus=false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the five levels. The body carries IdSocio, a "condiciones" array and "Fecha". Example:
     * cardio 4, aquatic 0, coordination 2, flexibility 6 and strength 8 give
     * [["IdCardio",4],["IdAgua",0],["IdMotriz",2],["IdFlexibilidad",6],["IdMuscular",8]].
     */
    private void tareaGrabarTipoEntreno(String url,String valIdSocio,String valCardio,String valFuerza,String valFlexibilidad,String valCoordinacion,String valAgua,String valFecha) {

        JSONObject params;
        try {
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro",0);
            valIdCentro = String.valueOf(idCentro);
            params = new JSONObject();
            params.put("IdSocio", valIdSocio);
            // Each condition is a [key, level] pair
            String condiones="[[\"IdCardio\","+valCardio+"],[\"IdAgua\","+valAgua+"],[\"IdMotriz\","+valCoordinacion+"],[\"IdFlexibilidad\","+valFlexibilidad+"],[\"IdMuscular\","+valFuerza+"]]";
            // The levels are spliced in unquoted, so they parse as JSON numbers; the caller passes
            // String.valueOf of ints, which always parses. Coordination goes under IdMotriz and
            // strength under IdMuscular, the same keys cargarDatosGraficas reads them from.
            JSONArray jsArrayConcidiones=new JSONArray(condiones);
            params.put("condiciones",jsArrayConcidiones);
            params.put("Fecha", valFecha);

            ModalCargandoGenerico.modalCargandoActivity(this);
            JsonObjectRequest jsonObjReq=null;
            jsonObjReq=new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>(){

                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();

                    procesarTareaGrabarTipoEntreno(obj);
                }
            }
                    , new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError erroVolley) {
                    ModalCargandoGenerico.pd.dismiss();
                    // A failed save shows the toast; the levels stay on screen, so tapping
                    // Siguiente again resends them.
                    Toast.makeText(ActivityGenerarEntrenoAutomatico.this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }

            };
            int socketTimeout = 60000;//60 seconds
            // Same policy as the load: one retry, with the timeout growing from 60000 to 120000
            // ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
            jsonObjReq.setRetryPolicy(policy);

            // Queued under the save tag so onStop and onDestroy can drop it.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGrabarTipoEntrenoo);

        } catch (Exception e) {
            e.getStackTrace();

        }
    }

    /**
     * The home (up) item closes the screen with the backward animation and is marked as handled by
     * returning true; any other item is passed to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean resul;
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            resul = true;
        }
        else {
            resul = super.onOptionsItemSelected(item);
        }


        return resul;
    }

    /**
     * Builds today's date as year-month-day from the default Calendar, so the device's time zone
     * decides the day. Calendar.MONTH counts from 0, hence the +1. Parts are not zero-padded: day
     * 5 of the third month ends in "-3-5". If an exception occurs, the empty initial string is
     * returned.
     */
    private String valFecha() {
        String fecha="";
        try {
            Date date = new Date();
            DateFormat dt = DateFormat.getDateInstance();
            dt.format(date);

            Calendar calendar = GregorianCalendar.getInstance();
            int day = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH);
            month=month+1;
            int year = calendar.get(Calendar.YEAR);

            fecha= String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fecha;
    }

    /**
     * Applies the loaded levels from the first element of the array. Raw values map as step =
     * value / 2 + 1: 0→1, 2→2, 4→3, 6→4, 8→5. A missing key or an empty array throws, which is
     * caught here; levels assigned before that point keep their new values and the rest keep what
     * they held before.
     */
    private void cargarDatosGraficas(JSONArray jsArrayDatos) {

        try {
            JSONObject jsonObjEntrevista=(JSONObject)jsArrayDatos.get(0);


            cardio=jsonObjEntrevista.getInt("IdCardio");
            fuerza=jsonObjEntrevista.getInt("IdMuscular");
            flexibilidad=jsonObjEntrevista.getInt("IdFlexibilidad");
            coordinacion=jsonObjEntrevista.getInt("IdMotriz");
            agua=jsonObjEntrevista.getInt("IdAgua");


            // Example: cardio 6 gives step 4, the advanced image and value 6; a later plus then
            // moves to step 5 and value 8.
            if (cardio==0){
                pulsacionCardio =1;
                img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                valorCardio=0;
            }
            else if (cardio==2){
                pulsacionCardio =2;
                img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_basico));
                valorCardio=2;
            }
            else if (cardio==4){
                pulsacionCardio =3;
                img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));

                txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                valorCardio=4;
            }
            else if (cardio==6){
                pulsacionCardio =4;
                img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));

                txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                valorCardio=6;
            }
            else if (cardio==8){
                pulsacionCardio =5;
                img_nivel_cardio.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));

                txt_val_nivel_cardio.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                valorCardio=8;
            }
            else  {
                pulsacionCardio =1;
                valorCardio=0;
            }


            // Strength uses the same mapping; a raw 4 gives step 3 and value 4.
            if (fuerza==0){
                pulsacionFuerza=1;
                img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                valorFuerza = 0;
            }
            else if (fuerza==2){
                pulsacionFuerza=2;
                img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_basico));
                valorFuerza = 2;
            }
            else if (fuerza==4){
                pulsacionFuerza=3;
                img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                valorFuerza = 4;
            }
            else if (fuerza==6){
                pulsacionFuerza=4;
                img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                valorFuerza = 6;
            }
            else if (fuerza==8){
                pulsacionFuerza=5;
                img_nivel_fuerza.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                txt_val_nivel_fuerza.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                valorFuerza = 8;
            }
            else  {
                pulsacionFuerza=1;
                valorFuerza = 0;
            }


            // Flexibility, same mapping; a raw 8 gives step 5, so plus has no effect until minus
            // is pressed.
            if (flexibilidad==0){
                pulsacionFlexibilidad=1;
                img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                valorFlexibilidad = 0;
            }
            else if (flexibilidad==2){
                pulsacionFlexibilidad=2;
                img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_basico));
                valorFlexibilidad = 2;
            }
            else if (flexibilidad==4){
                pulsacionFlexibilidad=3;
                img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                valorFlexibilidad = 4;
            }
            else if (flexibilidad==6){
                pulsacionFlexibilidad=4;
                img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                valorFlexibilidad = 6;
            }
            else if (flexibilidad==8){
                pulsacionFlexibilidad=5;
                img_nivel_flexibilidad.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                txt_val_nivel_flexibilidad.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                valorFlexibilidad = 8;
            }
            else  {
                pulsacionFlexibilidad=1;
                valorFlexibilidad = 0;
            }


            // Coordination is read from IdMotriz and mapped like the others.
            if (coordinacion==0){
                pulsacionCoordinacion=1;
                img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                valorCoordinacion = 0;
            }
            else if (coordinacion==2){
                pulsacionCoordinacion=2;
                img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_basico));
                valorCoordinacion = 2;
            }
            else if (coordinacion==4){
                pulsacionCoordinacion=3;
                img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                valorCoordinacion = 4;
            }
            else if (coordinacion==6){
                pulsacionCoordinacion=4;
                img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                valorCoordinacion = 6;
            }
            else if (coordinacion==8){
                pulsacionCoordinacion=5;
                img_nivel_coordinacion.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                txt_val_nivel_coordinacion.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                valorCoordinacion = 8;
            }
            else  {
                pulsacionCoordinacion=1;
                valorCoordinacion = 0;
            }


            // Aquatic is read from IdAgua; a raw 0 gives step 1, so minus has no effect until plus
            // is pressed.
            if (agua==0){
                pulsacionAgua=1;
                img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_inicial));

                txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_inicial));
                valorAgua = 0;
            }
            else if (agua==2){
                pulsacionAgua=2;
                img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_basico));

                txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_basico));
                valorAgua = 2;
            }
            else if (agua==4){
                pulsacionAgua=3;
                img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_intermedio));
                txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_intermedio));
                valorAgua = 4;
            }
            else if (agua==6){
                pulsacionAgua=4;
                img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_avanzado));
                txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_avanzado));
                valorAgua = 6;
            }
            else if (agua==8){
                pulsacionAgua=5;
                img_nivel_agua.setImageDrawable(getResources().getDrawable(R.drawable.nivel_profesional));
                txt_val_nivel_medio_acuatico.setText(getResources().getString(R.string.txt_etiqueta_profesional));
                valorAgua = 8;
            }
            else  {
                pulsacionAgua=1;
                valorAgua = 0;
            }




        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The superclass call already finishes the activity; the transition override then uses the
     * backward animation pair in place of the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels both tags so Volley delivers no reply to a destroyed activity. Each cancel sits in
     * its own try, so an exception from the first still lets the second run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultDatosTipoEntreno);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaGrabarTipoEntrenoo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onStop cancels the first load. If its reply never came, the load is sent again on return, in
     * place of the modal that the cancelled one left open.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (jsArrayEntrevista == null) {
            ModalCargandoGenerico.pd.dismiss();
            // Uses the same URL resource as onCreate; idSocio is still held from the original
            // intent, so the reload asks for the same member.
            tareaConsultaDatosTipoEntreno(getResources().getString(R.string.url_tareaConsultaDatosTipoEntreno), idSocio);
        }
    }

    @Override
    public void onStop() {
        // Cancelling here also happens when another activity covers this one. A load or save still
        // in flight at that point is dropped without any callback; onRestart sends the load again.
        super.onStop();
        // The same two cancels as in onDestroy, each in its own try so that one failing does not
        // skip the other.
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaConsultDatosTipoEntreno);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(tareaGrabarTipoEntrenoo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
