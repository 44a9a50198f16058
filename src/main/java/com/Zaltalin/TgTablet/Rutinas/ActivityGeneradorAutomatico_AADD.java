/*
 * Sets up a member's automatic workout by choosing muscle groups with three checkboxes and
 * reviewing a grid of activities, then saves the choice and opens the member's routine list.
 * onCreate reads the member id, objective id and a grid flag from the launching intent, binds the
 * views and posts a read request. The reply fills listGruposMusculares and listActividades.
 * cargarDatos then builds the grid and calls listener(), which wires the checkboxes and restores
 * their saved state from the first muscle-group entry. The three string flags mirror the boxes
 * and, with the grid rows, make up the save request that the confirmation dialog sends; only a
 * save reply whose Result is "0" moves on to the routines screen. Both requests carry tags so
 * onStop and onDestroy can cancel them, and onRestart repeats the read when no adapter was set.
 */
package com.Zaltalin.TgTablet.Rutinas;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_Rutinas_Entreno_Auto_GridView_AADD;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ListadoRutinasEntrenamiento;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its fields are shared by the request callbacks, the checkbox and button listeners and the
 * confirmation dialog, so most of them only hold meaningful data after the read reply has been
 * processed.
 */
public class ActivityGeneradorAutomatico_AADD extends FragmentActivity {

    /**
     * Background cells of the three muscle-group options; the checkbox handlers recolour them on
     * each change of state.
     */
    private RelativeLayout contenedor_tren_inferior;
    private RelativeLayout contenedor_tronco;
    private RelativeLayout contenedor_tren_superior;

    private TextView txt_titulo_seccion_tipo_entreno, txt_titulo_seccion_configuracion ,
                     txt_titulo_seccion_aadd;

    private TextView txt_num_posicion_tipo_entreno, txt_num_posicion_configuracion,
            txt_num_posicion_aadd;

    private TextView txt_titulo_tren_inferior, txt_titulo_tronco, txt_titulo_tren_superior;

    /**
     * Each option has a selected and an unselected image, and each handler shows one of its pair
     * while hiding the other.
     */
    private ImageView img_selector_unselected, img_selector_unselected2, img_selector_unselected3,
            img_selector_selected, img_selector_selected2, img_selector_selected3;

    private CheckBox checkBox_tren_inferior, checkBox_tronco, checkBox_tren_superior;

    private GridView gridview_aadd;

    private Button btn_Siguiente;

    private TextView txt_footer_listado_generico;

    /**
     * Application context, set in onCreate and used for font and colour lookups; the dialog and
     * the toasts use the activity itself.
     */
    private Context context;

    //Variables de uso Interno
    private String idSocio;
    /**
     * Objective id from the launching intent, passed unchanged as idObjetivo in the save request;
     * idSocio above is the IdSocio of both requests.
     */
    private String valIdObjetivoSelect;

    /**
     * Grid rows of Model_Gridview_AADD, filled by cargarDatos, handed to the adapter and walked by
     * the continue button to split their ids into the two vectors.
     */
    private ArrayList items;
    /**
     * listGruposMusculares holds at most one entry, taken from the first element of the reply
     * array, and listener() reads it with get(0); listActividades holds one entry per activity
     * element.
     */
    private ArrayList listGruposMusculares , listActividades;
    private Adapter_Rutinas_Entreno_Auto_GridView_AADD adapter;

    /**
     * The three muscle-group choices are kept as the strings "true" and "false" because they are
     * sent that way. The checkbox handlers and the restore step in listener() keep them in step
     * with the boxes.
     */
    private String checkBoxTrenInferior = "false";
    private String checkBoxTronco = "false";
    private String checkBoxTrenSuperior = "false";

    /**
     * Result code of the last processed reply; "0" is the only value treated as success, and
     * "-100" is stored when the save reply cannot be parsed.
     */
    private String result;
    private String valUrl;
    /**
     * Connection data reloaded from preferences before each request; getHeaders reads these fields
     * when Volley builds the request, so whichever request was prepared last decides their values.
     */
    private String token;
    private int idCentro;
    private String valIdCentro;
    private String valCheckAADD;
    /**
     * Filled by the continue button and read by tareaSetMusculosActEntreno, which turns each
     * vector into a JSON array.
     */
    private Vector<Integer> aaddEliminadas , aaddSeleccionadas;

    // vars
     int idAADD = 0;

    //Modal Generando entreno automatico
    private Dialog dialog;

    // Listado de rutinas del socio.
    Fragment listadoRutinasSocio = new ListadoRutinasEntrenamiento();

    //Tareas
    private String tareaGetPreferenciaMusculosActividadess = "tareaGetPreferenciaMusculosActividadess";
    /**
     * Together with the tag declared just above, these strings tag the two requests in the shared
     * queue so that onStop and onDestroy can cancel them by name.
     */
    private String tareaSetMusculosActEntrenoo = "tareaSetMusculosActEntrenoo";

    static boolean errored = false;
    /**
     * Set to true when a processed reply has Result "0" and to false otherwise.
     */
    private boolean loginStatus = false;


    /**
     * The setup order matters: views must be bound before the read is sent, because its reply runs
     * cargarDatos and listener(), which use them. Any exception here is only printed, so a failure
     * before the request leaves the screen without data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Mantener oculto el teclado
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.fragment_activity_generar_entreno_auto_aadd);

        try {

            context = getApplicationContext();

            // getStringExtra gives null for a missing key; a null CheckAADD later makes
            // cargarDatos throw before it sets the adapter.
            idSocio = getIntent().getStringExtra("id");
            valIdObjetivoSelect = getIntent().getStringExtra("IdObjetivoSeleccionado");
            valCheckAADD = getIntent().getStringExtra("CheckAADD");

            //Inicializar Arrays
            items = new ArrayList();
            listGruposMusculares = new ArrayList();
            listActividades = new ArrayList();
            aaddEliminadas = new Vector<Integer>();
            aaddSeleccionadas = new Vector<Integer>();

            cabecera();

            initWidgetPrincipales();

            //WS
            valUrl = getResources().getString(R.string.url_tareaGetPreferenciaMusculosActividades);
            // Only the read is sent here; the grid, checkbox handlers and Siguiente button are set
            // up once its reply arrives.
            tareaGetPreferenciaMusculosActividades(valUrl, idSocio);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void cabecera() {

        try {

            // Looks up the platform's own action-bar title view by resource name so its font,
            // colour and size can be changed; the lookup may find no view, hence the null check
            // below.
            int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
            TextView titleActionBar = (TextView) findViewById(titleId);
            Funciones.setFont(context, titleActionBar);

            String title = getResources().getString(R.string.txt_cabecera_entreno_automatico);

            getActionBar().setTitle(title);
            // A transparent logo keeps the home area shown without an icon; home-as-up makes that
            // area send android.R.id.home to onOptionsItemSelected.
            getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            getActionBar().setDisplayShowHomeEnabled(true);
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (titleActionBar != null ) {

                titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
                Funciones.setFont(context, titleActionBar);
                titleActionBar.setTextSize(30);

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Binds every view the listeners, grid and button use and applies the shared font to the text
     * views and button; cells, checkboxes, images and the grid keep their layout styling.
     */
    private void initWidgetPrincipales() {

        try {

            txt_titulo_seccion_tipo_entreno = (TextView) findViewById(R.id.txt_titulo_seccion_tipo_entreno);
            Funciones.setFont(context, txt_titulo_seccion_tipo_entreno);

            txt_num_posicion_tipo_entreno = (TextView) findViewById(R.id.txt_num_posicion_tipo_entreno);
            Funciones.setFont(context, txt_num_posicion_tipo_entreno);

            txt_titulo_seccion_configuracion = (TextView) findViewById(R.id.txt_titulo_seccion_configuracion);
            Funciones.setFont(context, txt_titulo_seccion_configuracion);

            txt_num_posicion_configuracion = (TextView) findViewById(R.id.txt_num_posicion_configuracion);
            Funciones.setFont(context, txt_num_posicion_configuracion);

            txt_titulo_seccion_aadd = (TextView) findViewById(R.id.txt_titulo_seccion_aadd);
            Funciones.setFont(context, txt_titulo_seccion_aadd);

            txt_num_posicion_aadd = (TextView) findViewById(R.id.txt_num_posicion_aadd);
            Funciones.setFont(context, txt_num_posicion_aadd);

            contenedor_tren_inferior = (RelativeLayout) findViewById(R.id.contenedor_tren_inferior);

            checkBox_tren_inferior = (CheckBox) findViewById(R.id.checkBox_tren_inferior);


            txt_titulo_tren_inferior = (TextView) findViewById(R.id.txt_titulo_tren_inferior);
            Funciones.setFont(context, txt_titulo_tren_inferior);

            img_selector_unselected = (ImageView) findViewById(R.id.img_selector_unselected);
            img_selector_selected = (ImageView) findViewById(R.id.img_selector_selected);

            contenedor_tronco = (RelativeLayout) findViewById(R.id.contenedor_tronco);

            checkBox_tronco = (CheckBox) findViewById(R.id.checkBox_tronco);

            txt_titulo_tronco = (TextView) findViewById(R.id.txt_titulo_tronco);
            Funciones.setFont(context, txt_titulo_tronco);

            img_selector_unselected2 = (ImageView) findViewById(R.id.img_selector_unselected2);
            img_selector_selected2 = (ImageView) findViewById(R.id.img_selector_selected2);

            contenedor_tren_superior = (RelativeLayout) findViewById(R.id.contenedor_tren_superior);

            checkBox_tren_superior = (CheckBox) findViewById(R.id.checkBox_tren_superior);

            txt_titulo_tren_superior = (TextView) findViewById(R.id.txt_titulo_tren_superior);
            Funciones.setFont(context, txt_titulo_tren_superior);

            img_selector_unselected3 = (ImageView) findViewById(R.id.img_selector_unselected3);
            img_selector_selected3 = (ImageView) findViewById(R.id.img_selector_selected3);

            gridview_aadd = (GridView) findViewById(R.id.gridview_aadd);

            btn_Siguiente = (Button) findViewById(R.id.btn_Siguiente);
            Funciones.setFont(context, btn_Siguiente);

            txt_footer_listado_generico = (TextView) findViewById(R.id.txt_footer_listado_generico);
            Funciones.setFont(context, txt_footer_listado_generico);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from cargarDatos after the adapter is set. It attaches the three checkbox handlers
     * first, then restores the saved selection, then arms the Siguiente button; this order lets
     * the restoring setChecked calls run through the handlers and recolour the cells.
     */
    private void listener() {

        // All three handlers share one pattern: the changed box sets its own flag, title colour,
        // cell background and image pair, and also reads the other two boxes back into their
        // flags, so all three strings match the boxes after any change.
        checkBox_tren_inferior.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {

                    if (isChecked) {

                        checkBoxTrenInferior = "true";
                        txt_titulo_tren_inferior.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_tren_inferior.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        img_selector_selected.setVisibility(View.VISIBLE);
                        img_selector_unselected.setVisibility(View.INVISIBLE);

                        // An unchecked box is also set to false again; since its state does not
                        // change, its own handler does not run.
                        if(checkBox_tronco.isChecked()){

                            checkBoxTronco = "true";

                        }else{

                            checkBoxTronco = "false";
                            checkBox_tronco.setChecked(false);
                        }

                        if(checkBox_tren_superior.isChecked()){

                            checkBoxTrenSuperior = "true";

                        }else {

                            checkBoxTrenSuperior = "false";
                            checkBox_tren_superior.setChecked(false);
                        }



                    }else{

                        if(checkBox_tronco.isChecked()){

                            checkBoxTronco = "true";

                        }else{

                            checkBoxTronco = "false";

                        }

                        if(checkBox_tren_superior.isChecked()){

                            checkBoxTrenSuperior = "true";

                        }else {

                            checkBoxTrenSuperior = "false";

                        }

                        // Unchecking greys the title and cell and shows the unselected image
                        // again.
                        checkBoxTrenInferior = "false";
                        txt_titulo_tren_inferior.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_tren_inferior.setBackgroundColor(context.getResources().getColor(R.color.bg_cabecera_celda_unselected));
                        img_selector_selected.setVisibility(View.INVISIBLE);
                        img_selector_unselected.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });


        // Same pattern as the lower-body handler, for the trunk option and its second image pair.
        checkBox_tronco.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {

                    if (isChecked) {

                        checkBoxTronco = "true";
                        txt_titulo_tronco.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_tronco.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        img_selector_selected2.setVisibility(View.VISIBLE);
                        img_selector_unselected2.setVisibility(View.INVISIBLE);

                        if(checkBox_tren_inferior.isChecked()){

                            checkBoxTrenInferior = "true";

                        }else{

                            checkBoxTrenInferior = "false";
                            checkBox_tren_inferior.setChecked(false);

                        }

                        if(checkBox_tren_superior.isChecked()){

                            checkBoxTrenSuperior = "true";

                        }else {

                            checkBoxTrenSuperior = "false";
                            checkBox_tren_superior.setChecked(false);

                        }


                    }else{

                        if(checkBox_tren_inferior.isChecked()){

                            checkBoxTrenInferior = "true";

                        }else{

                            checkBoxTrenInferior = "false";

                        }

                        if(checkBox_tren_superior.isChecked()){

                            checkBoxTrenSuperior = "true";

                        }else {

                            checkBoxTrenSuperior = "false";

                        }

                        checkBoxTronco = "false";
                        txt_titulo_tronco.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_tronco.setBackgroundColor(context.getResources().getColor(R.color.bg_cabecera_celda_unselected));
                        img_selector_selected2.setVisibility(View.INVISIBLE);
                        img_selector_unselected2.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });


        // Same pattern for the upper-body option and its third image pair.
        checkBox_tren_superior.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {

                    if (isChecked) {

                        checkBoxTrenSuperior = "true";
                        txt_titulo_tren_superior.setTextColor(context.getResources().getColor(R.color.txt_blanco));
                        contenedor_tren_superior.setBackgroundColor(context.getResources().getColor(R.color.bg_celda_check_dias_select));
                        img_selector_selected3.setVisibility(View.VISIBLE);
                        img_selector_unselected3.setVisibility(View.INVISIBLE);

                        if(checkBox_tren_inferior.isChecked()){

                            checkBoxTrenInferior = "true";

                        }else{

                            checkBoxTrenInferior = "false";
                            checkBox_tren_inferior.setChecked(false);

                        }

                        if(checkBox_tronco.isChecked()){

                            checkBoxTronco = "true";

                        }else {

                            checkBoxTronco = "false";
                            checkBox_tronco.setChecked(false);

                        }


                    }else{

                        if(checkBox_tren_inferior.isChecked()){

                            checkBoxTrenInferior = "true";

                        }else{

                            checkBoxTrenInferior = "false";

                        }

                        if(checkBox_tronco.isChecked()){

                            checkBoxTronco = "true";

                        }else {

                            checkBoxTronco = "false";

                        }


                        checkBoxTrenSuperior = "false";
                        txt_titulo_tren_superior.setTextColor(context.getResources().getColor(R.color.txt_color_dias_semana_check_disabled));
                        contenedor_tren_superior.setBackgroundColor(context.getResources().getColor(R.color.bg_cabecera_celda_unselected));
                        img_selector_selected3.setVisibility(View.INVISIBLE);
                        img_selector_unselected3.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });


        // If the reply had no muscle-group element, get(0) throws; cargarDatos catches it, so the
        // checkboxes keep their handlers but nothing is restored and the Siguiente button gets no
        // click listener.
        Model_Array_GruposMusculares_WS itemGruposMusculares = (Model_Array_GruposMusculares_WS) listGruposMusculares.get(0);

        // Each branch matches one of the seven combinations with at least one "true". Example:
        // trenInferior "true", tronco "false" and trenSuperior "true" take the third branch and
        // check the lower and upper boxes. All three "false", or any other string, matches no
        // branch and leaves flags and boxes as they were.
        if(itemGruposMusculares.getTrenInferior().equals("true") && itemGruposMusculares.getTronco().equals("false") &&
                itemGruposMusculares.getTrenSuperior().equals("false")){

               checkBoxTrenInferior = "true";    checkBoxTronco = "false";
               checkBoxTrenSuperior = "false";

               // The flags are set directly as well as through setChecked, because a box already
               // in the requested state fires no handler.
               checkBox_tren_inferior.setChecked(true);
               checkBox_tronco.setChecked(false);
               checkBox_tren_superior.setChecked(false);


        }else if(itemGruposMusculares.getTrenInferior().equals("true") && itemGruposMusculares.getTronco().equals("true") &&
                 itemGruposMusculares.getTrenSuperior().equals("false")){

                 checkBoxTrenInferior = "true";    checkBoxTronco = "true";
                 checkBoxTrenSuperior = "false";

                 checkBox_tren_superior.setChecked(false);
                 checkBox_tren_inferior.setChecked(true);
                 checkBox_tronco.setChecked(true);


        }else if(itemGruposMusculares.getTrenInferior().equals("true") && itemGruposMusculares.getTronco().equals("false") &&
                 itemGruposMusculares.getTrenSuperior().equals("true")){

                 checkBoxTrenInferior = "true";    checkBoxTronco = "false";
                 checkBoxTrenSuperior = "true";

                 checkBox_tronco.setChecked(false);
                 checkBox_tren_inferior.setChecked(true);
                 checkBox_tren_superior.setChecked(true);


        }else if(itemGruposMusculares.getTrenInferior().equals("true") && itemGruposMusculares.getTronco().equals("true") &&
                 itemGruposMusculares.getTrenSuperior().equals("true")){

                 checkBoxTrenInferior = "true";    checkBoxTronco = "true";
                 checkBoxTrenSuperior = "true";

                 checkBox_tren_inferior.setChecked(true);
                 checkBox_tronco.setChecked(true);
                 checkBox_tren_superior.setChecked(true);


        }else if(itemGruposMusculares.getTrenInferior().equals("false") && itemGruposMusculares.getTronco().equals("true") &&
                itemGruposMusculares.getTrenSuperior().equals("true")){

                checkBoxTrenInferior = "false";    checkBoxTronco = "true";
                checkBoxTrenSuperior = "true";

                checkBox_tren_inferior.setChecked(false);
                checkBox_tronco.setChecked(true);
                checkBox_tren_superior.setChecked(true);


        }else if(itemGruposMusculares.getTrenInferior().equals("false") && itemGruposMusculares.getTronco().equals("true") &&
                 itemGruposMusculares.getTrenSuperior().equals("false")){

                checkBoxTrenInferior = "false";    checkBoxTronco = "true";
                checkBoxTrenSuperior = "false";

                checkBox_tren_inferior.setChecked(false);
                checkBox_tren_superior.setChecked(false);
                checkBox_tronco.setChecked(true);


        }else if(itemGruposMusculares.getTrenInferior().equals("false") && itemGruposMusculares.getTronco().equals("false") &&
                 itemGruposMusculares.getTrenSuperior().equals("true")){

                checkBoxTrenInferior = "false";    checkBoxTronco = "false";
                checkBoxTrenSuperior = "true";

               checkBox_tren_inferior.setChecked(false);
               checkBox_tronco.setChecked(false);
               checkBox_tren_superior.setChecked(true);

        }



        // The click tests the string flags rather than the boxes; the handlers keep both equal.
        btn_Siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no group chosen, a generic modal asks for one and nothing is sent.
                if(!checkBoxTrenSuperior.equals("true") && !checkBoxTrenInferior.equals("true") &&
                        !checkBoxTronco.equals("true")){

                    ModalCargandoGenerico.modalMsgSeleccionGrupoMuscular(ActivityGeneradorAutomatico_AADD.this);


                }else{

                    //Modal de confirmacion del entreno automatico
                    validarEntrenoAutomatico(ActivityGeneradorAutomatico_AADD.this, 0, 0, 0, 0);
                }

            }
        });

    }

    /**
     * Rebuilds the grid from listDatos and then wires the screen through listener(). When
     * CheckAADD is not "true", the grid gets an empty list but listener() still runs. Any
     * exception, including one from a null CheckAADD or from listener(), is printed and ends the
     * method.
     */
    private void cargarDatos(ArrayList listDatos) {

        try {

            // Cleared first so that a repeated read replaces the earlier rows instead of appending
            // to them.
            items.clear();


                if(valCheckAADD.equals("true")) {

                    for (int i = 0; i < listDatos.size(); i++) {

                        Model_Array_Actividades_WS item = (Model_Array_Actividades_WS) listDatos.get(i);

                        // Each activity becomes one grid row from its name, photo, id and the
                        // server's "elegida" value, in that argument order.
                        items.add(new Model_Gridview_AADD(item.getActividad(), item.getFoto(), item.getIdActividad(), item.getElegida()));
                    }
                }

            // onRestart treats a null adapter as the sign that no read reply got this far.
            adapter = new Adapter_Rutinas_Entreno_Auto_GridView_AADD(ActivityGeneradorAutomatico_AADD.this, items);

            gridview_aadd.setAdapter(adapter);

            listener();


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Shows the confirmation dialog. Its continue button classifies the grid items, posts the
     * selection; its reply opens the member's routines.
     */
    public void validarEntrenoAutomatico(Context ctx, int valIdAsignada,
                                         int year, int month, int day) {

        // A new dialog is made on each call and stored in the field that the continue button
        // dismisses.
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.custom_alert_dialog_generando_entreno_automatico, null);
        // Touching outside does not close it, so it is left through the continue button or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView txt_MsgInfo_Titulo1 = (TextView)view.findViewById(R.id.txt_MsgInfo);
        Funciones.setFont(context, txt_MsgInfo_Titulo1);

        TextView txt_MsgInfo_Titulo2 = (TextView)view.findViewById(R.id.txt_MsgInfo2);
        Funciones.setFont(context, txt_MsgInfo_Titulo2);

        Button btn_continuar = (Button)view.findViewById(R.id.btn_continuar);
        Funciones.setFont(ctx, btn_continuar);

        btn_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                            // Every grid item goes into exactly one list: aaddSeleccionadas when
                            // its flag is "true", aaddEliminadas otherwise. Both start empty on
                            // each confirmation. A non-numeric id makes parseInt throw, and the
                            // catch below then skips the request and the navigation too.
                            aaddSeleccionadas.clear();
                            aaddEliminadas.clear();
                            for (int i = 0; i < items.size(); i++) {

                                 // The cast holds because cargarDatos is the only place rows are
                                 // added, and it adds only this type.
                                 Model_Gridview_AADD item = (Model_Gridview_AADD) items.get(i);

                                idAADD = Integer.parseInt(item.getIdAADD());

                                if (item.getAaddSelect().equals("true")) {

                                    aaddSeleccionadas.add(idAADD);

                                } else {

                                    aaddEliminadas.add(idAADD);
                                }

                            }


                            //WS
                            valUrl = getResources().getString(R.string.url_tareaSetMusculosActEntreno);
                            // The save is queued here; the member's routines open when its reply
                            // arrives, so the list shows the routine it generates.
                            tareaSetMusculosActEntreno(valUrl, idSocio, checkBoxTrenSuperior,
                                    checkBoxTrenInferior, checkBoxTronco, valIdObjetivoSelect);

                            // An exception earlier in this block jumps past this line, so the
                            // dialog then stays open.
                            dialog.dismiss();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        dialog.show();

    }

    /**
     * The payload is wrapped twice: the outer "d" is a JSON string holding Result and an inner
     * "d", which is itself a JSON string holding the two arrays. Any parse failure shows the
     * generic error toast and leaves the grid unbuilt.
     */
    private void procesarTareaGetPreferenciaMusculosActividades(JSONObject obj) {

        try {

            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);

            // Read before Result is checked, so a reply missing the inner "d" fails into the catch
            // whatever its Result.
            String d = jsonObject.getString("d");

            result = jsonObject.getString("Result");

            if (result.equals("0")) {

                loginStatus = true;

                // Groups are parsed before cargarDatos runs because listener(), called from it,
                // reads listGruposMusculares.
                JSONObject vald = new JSONObject(d);
                JSONArray jsArrayGruposMusculares = vald.getJSONArray("gruposMusculares");
                procesarArrayGruposMusculares(jsArrayGruposMusculares);
                JSONArray jsArrayActividades = vald.getJSONArray("actividades");
                procesarArrayActividades(jsArrayActividades);
                cargarDatos(listActividades);

            } else {
                // Any other Result shows the error toast; the grid is not built and the Siguiente
                // button stays without a listener.
                loginStatus = false;
                Toast.makeText(this,
                        getResources().getText(R.string.msg_exception3),
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.getStackTrace();
            Toast.makeText(this,
                    getResources().getText(R.string.msg_exception3),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Keeps only element 0 and ignores any later elements. An empty array makes getJSONObject
     * throw; the exception is caught here and the list is left empty.
     */
    private void procesarArrayGruposMusculares(JSONArray jsArrayDatos) {

        try {

            JSONObject jsonObj = null;

            listGruposMusculares.clear();

            jsonObj = jsArrayDatos.getJSONObject(0);

            listGruposMusculares.add(new Model_Array_GruposMusculares_WS(jsonObj.getString("trenSuperior"),
                    jsonObj.getString("trenInferior"), jsonObj.getString("tronco")));

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Adds one entry per array element. A missing key in element i throws, and the catch keeps
     * entries 0 to i-1, so the grid then shows a partial list.
     */
    private void procesarArrayActividades(JSONArray jsArrayDatos) {

        try {

            JSONObject jsonObj = null;

            listActividades.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {

                jsonObj = jsArrayDatos.getJSONObject(i);

                listActividades.add(new Model_Array_Actividades_WS(jsonObj.getString("idActividad"),
                        jsonObj.getString("actividad"), jsonObj.getString("foto"), jsonObj.getString("elegida")));

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Reads the token and centre id from the "DatosConexionUsuario" preferences, with defaults of
     * an empty token and centre 0 (sent as "0"). It then posts IdSocio and shows a loading modal
     * that both reply paths dismiss.
     */
    private void tareaGetPreferenciaMusculosActividades(String url, String valIdSocio) {

        try {

            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);

            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();

            // org.json drops a key whose value is null, so a missing member id sends an empty
            // body.
            params.put("IdSocio", valIdSocio);

            ModalCargandoGenerico.modalCargandoActivity(this);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarTareaGetPreferenciaMusculosActividades(obj);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only closes the modal; no message is shown and the screen
                    // stays without data.
                    ModalCargandoGenerico.pd.dismiss();
                }
            }) {

                // Headers carry the token, the centre id and a fixed origin value, read from the
                // fields at send time.
                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }

            };
            // 60000 ms per attempt, with Volley's default retry count and backoff multiplier.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            jsonObjReq.setRetryPolicy(policy);
            // Queued under the read tag so that onStop and onDestroy can cancel it.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGetPreferenciaMusculosActividadess);

        } catch (Exception ex) {
            ex.getStackTrace();

        }

    }

    /**
     * The reply has the same double wrapping as the read reply. Only Result "0" leads on, to the
     * member's routines screen with extras Id and ValDefault 1.
     */
    private void procesarTareaSetMusculoActEntreno(JSONObject obj) {

        try {

            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);

            // The value is dropped, but the call still makes a reply without the inner "d" fail
            // into the catch.
            jsonObject.getString("d");

            result = jsonObject.getString("Result");

            if (result.equals("0")) {

                loginStatus = true;

                //ir a la vista de rutinas del socio
                int valDefault = 1;
                // With CLEAR_TOP and SINGLE_TOP, a routines screen already in the task is brought
                // forward: the activities above it, this one included, are closed and that
                // instance receives the intent.
                startActivity(new Intent(getBaseContext(), Contenedor_ListadoObjSocio_ListRutinasPlantillas.class)
                        .putExtra("Id", idSocio).putExtra("ValDefault", valDefault)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                // Slide-in animation for the forward move; the two back paths use the right-hand
                // pair.
                overridePendingTransition(R.anim.left_in, R.anim.left_out);

            } else {
                loginStatus = false;
                Toast.makeText(this,
                        getResources().getText(R.string.msg_exception3),
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.getStackTrace();
            // Marks a reply that could not be parsed before the generic toast is shown.
            result = "-100";
            Toast.makeText(this,
                    getResources().getText(R.string.msg_exception3),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the chosen groups, the objective and both id vectors, so it must run after the
     * continue button has filled the vectors. Unlike the read, it shows no loading modal.
     */
    private void tareaSetMusculosActEntreno(String url, String valIdSocio, String valTrenSuperior, String valTrenInferior,
                                            String valTronco, String valIdObjetivoSelect) {

        try {

            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);

            valIdCentro = String.valueOf(idCentro);

            // Groups go as a nested object of the "true"/"false" strings kept by the checkbox
            // handlers.
            JSONObject jsonObjGruposMusculares = new JSONObject();

            jsonObjGruposMusculares.put("trenSuperior", valTrenSuperior);
            jsonObjGruposMusculares.put("trenInferior", valTrenInferior);
            jsonObjGruposMusculares.put("tronco", valTronco);

            JSONObject params = new JSONObject();

            // A null member id or objective id drops that key from the body, since org.json
            // removes keys put with null.
            params.put("IdSocio", valIdSocio);
            params.put("gruposMusculares", jsonObjGruposMusculares);
            params.put("idObjetivo", valIdObjetivoSelect);

            // Example: rows with ids "4" flagged "true" and "7" flagged otherwise give
            // idActividadesSocio [4] and idActividadesEliminadas [7].
            JSONArray jsArrayAADDEliminadas = new JSONArray(aaddEliminadas);

            params.put("idActividadesEliminadas", jsArrayAADDEliminadas);

            JSONArray jsArrayAADDSeleccionadas = new JSONArray(aaddSeleccionadas);

            params.put("idActividadesSocio", jsArrayAADDSeleccionadas);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject obj) {
                    procesarTareaSetMusculoActEntreno(obj);
                }
            }, new Response.ErrorListener() {

                // Errors are ignored: no toast is shown, and since the dialog was already
                // dismissed the screen simply stays as it is.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }

            };
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            jsonObjReq.setRetryPolicy(policy);
            // Queued under the save tag, which onStop also cancels; a reply not yet delivered when
            // the screen stops is dropped, so no navigation follows.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaSetMusculosActEntrenoo);
        } catch (Exception ex) {
            ex.getStackTrace();

        }

    }

    /**
     * The home arrow enabled in cabecera closes the screen with the right-hand slide; any other
     * item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retval=true;
        if (item.getItemId() == android.R.id.home) {

            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);

        }
        else retval = super.onOptionsItemSelected(item);

        return retval;
    }


    /**
     * Leaving by the back key plays the same right-hand slide as the home arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {

            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Each cancel has its own try, so a failure cancelling the read tag does not skip the save
     * tag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try{

            ApplicationSingleton.getInstance( ).cancelPendingRequests(tareaGetPreferenciaMusculosActividadess);

        }catch (Exception ex){
            ex.printStackTrace();
        }

        try{

            ApplicationSingleton.getInstance( ).cancelPendingRequests(tareaSetMusculosActEntrenoo);

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * onStop cancels the first read. If its reply never came, the read is sent again on return, in
     * place of the modal that the cancelled one left open.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (adapter == null) {
            ModalCargandoGenerico.pd.dismiss();
            tareaGetPreferenciaMusculosActividades(getResources().getString(R.string.url_tareaGetPreferenciaMusculosActividades), idSocio);
        }
    }

    /**
     * Requests under either tag are cancelled whenever the screen stops, not only when it is
     * destroyed. onRestart sends the first read again.
     */
    @Override
    public void onStop(){

        super.onStop();

        try{

            ApplicationSingleton.getInstance( ).cancelPendingRequests(tareaGetPreferenciaMusculosActividadess);

        }catch (Exception ex){
            ex.printStackTrace();
        }

        try{

            ApplicationSingleton.getInstance( ).cancelPendingRequests(tareaSetMusculosActEntrenoo);

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


}
