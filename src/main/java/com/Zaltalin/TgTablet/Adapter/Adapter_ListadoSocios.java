/*
 * Shows socios fetched from a web service as an expandable list. Each group header carries a
 * photo, name, nombreTecnico text, attendance-day count and a background color, and each group has
 * one child row of editable details with buttons for training, card recording, saving and
 * cancelling. Every server call is a Volley POST built by a tarea* method, which first reads the
 * token and centre id from the DatosConexionUsuario preferences, sends them as headers, and hands
 * the reply to the matching procesar* method. List replies pass through procesarDatos, which turns
 * each aaData row into a Model_NuevoSocio, and cargarDatos, which turns those into parallel header
 * and child lists that replace the shown lists before notifyDataSetChanged. Request state such as
 * the URL, token, centre id, loginStatus and the row holder or childItem awaiting a reply lives in
 * shared fields, so each reply acts on whatever those fields hold when it arrives.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios.ChildItem_ItemConfiguracion_Socios;
import com.Zaltalin.TgTablet.Socios.Model_ListadoSocios;
import com.Zaltalin.TgTablet.Socios.Model_NuevoSocio;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.Contenedor_ListadoObjSocio_ListRutinasPlantillas;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the expandable list adapter and as the item-selected listener of each child row's
 * activity spinner. Group i is drawn from _listDataHeader[i] and its single child from
 * _listDataChildItem[i], so the two lists must keep the same length and order; every place that
 * refills them clears both and adds to both together.
 */
public class Adapter_ListadoSocios extends BaseExpandableListAdapter implements AdapterView.OnItemSelectedListener {

    /**
     * Static, so one value is shared by every instance of the adapter. While it is true, the list,
     * baja and alta reply handlers skip their refresh and show a toast instead. The shown code
     * assigns it only inside procesarTareaBuscarListadoSociosAlta.
     */
    static boolean errored = false;
    /**
     * Lower-cased search text of the latest filterData call. The list reply listener compares each
     * reply's own query against it and drops replies that no longer match. The baja, alta and edit
     * refreshes reuse it as their search text; baja and alta first turn a null into an empty
     * string.
     */
    public String query;
    private Context context;
    /**
     * Socio whose card the reader dialog saves; set by a child row's card button just before
     * modalLectorTarjeta opens.
     */
    private ChildItem_ItemConfiguracion_Socios childItem;
    private ViewHolder holder;
    private LayoutInflater vi;
    /**
     * Lists the adapter actually shows; getGroup and getChild index them by group position.
     */
    private ArrayList<Model_ListadoSocios> _listDataHeader;
    private ArrayList<ChildItem_ItemConfiguracion_Socios> _listDataChildItem;
    /**
     * Backups filled once from the constructor arguments; filterDataTarjeta restores the shown
     * lists from them when its query is empty. They are separate lists but hold the same element
     * objects, so edits made through a child row's setters appear here too.
     */
    private ArrayList<ChildItem_ItemConfiguracion_Socios> mListChildItem;
    private ArrayList<Model_ListadoSocios> mList;
    /**
     * Overwritten by every getGroupView call, so after a layout pass they refer to the buttons of
     * the last header drawn; the click listeners capture their own row's data instead of reading
     * these fields.
     */
    private RelativeLayout contenedor_pulsador_baja,contenedor_pulsador_alta;
    /**
     * Spinner of the child row bound most recently; cargarSpinnerActFisica fills whatever this
     * holds, so getChildView must assign it first.
     */
    private Spinner txt_val_act_fisica;
    /**
     * Activity level id, 1 to 4, last picked in any row's spinner, written by onItemSelected. The
     * save button reads its own row's spinner instead of this field.
     */
    private int valSpinnerNivelActividad;
    private SharedPreferences prefesInfoMenu,prefsTotalRegistroSocios;
    /**
     * The permission flags are compared with the exact string "true", so any other stored value
     * turns the matching feature off.
     */
    private String controlSocios,managerPerfilSocio,iTotalDisplayRecords;
    /**
     * Result flag shared by all replies. The list, baja and alta listeners toast msg_exception1
     * when it is false after processing. The nick check sets it false for a free nick and true for
     * a taken one, and the edit reply sets it from the server Result, so a handler that throws
     * before assigning it leaves the previous reply's value in place.
     */
    private boolean loginStatus=false;
    /**
     * valorTipoListado is fixed at construction: 0 shows the baja button on each header, and any
     * other value shows the alta button. val_colorFondo holds the ARGB color computed for the
     * header being built by cargarDatos.
     */
    private int val_colorFondo,idCentro,valorTipoListado;
    /**
     * The hex strings feed the color mapping in cargarDatos, and the tarea* strings are the tags
     * passed with each request to the application queue. valUrl, token, valIdCentro and result are
     * rewritten by each call and reply and are not tied to a single request.
     */
    private String valColorFondoMin="8bb90e",colorFontMax="FD4100",colorFontMed="ffa500",colorFontMin="8bb90e",colorFontIndefinido="c1c1c1",
    valUrl,valIdCentro,valQuery,useTokenPost="tgtablet",tareaBuscarListadoSociosAltaTarjeta="tareaBuscarListadoSociosAltaTarjeta",result,
    tareaBuscarListadoSociosAlta="tareaBuscarListadoSociosAlta",tareaBajaSocio="tareaBajaSocio",tareaAltaSocio="tareaAltaSocio",tareaComprobarUsuarioo="tareaComprobarUsuarioo",tareaModDatosSocioo="tareaModDatosSocioo",
    token,idSocioBaja,idSocioAlta,formatFecha;

    /**
     * Created on the constructor's thread; the nick watcher uses it to run each check 300 ms after
     * the keystroke.
     */
    private Handler handler;
    private Bitmap bMap;
    /**
     * Listing type of the latest filterData or filterDataTarjeta call, reused by the edit reply to
     * reload the same listing.
     */
    private int tipoListado;
    /**
     * Scratch lists built by cargarDatos from filteredContacts, copied into the shown lists and
     * then cleared.
     */
    private ArrayList<ChildItem_ItemConfiguracion_Socios> listDataChildItem;
    private ArrayList<Model_ListadoSocios> items;
    /**
     * Raw lists. filteredContacts holds the Model_NuevoSocio objects parsed by procesarDatos, and
     * cargarDatos casts them back one by one.
     */
    private ArrayList listSocioTarjeta,filteredContacts;

    // constructor
    public Adapter_ListadoSocios() {
    }

    /**
     * Copies each input list twice, once into the shown lists and once into the backups, so
     * clearing the shown lists later leaves the caller's lists and the backups intact.
     */
    public Adapter_ListadoSocios(Context context, ArrayList<Model_ListadoSocios> listDataHeader,
                                 ArrayList<ChildItem_ItemConfiguracion_Socios> listDataChildItem, int valTipoListado) {
        this.context = context;
        this.valorTipoListado=valTipoListado;

        _listDataHeader=new ArrayList<Model_ListadoSocios>();
        _listDataHeader.addAll(listDataHeader);

        _listDataChildItem=new ArrayList<ChildItem_ItemConfiguracion_Socios>();
        _listDataChildItem.addAll(listDataChildItem);

        mListChildItem=new ArrayList<ChildItem_ItemConfiguracion_Socios>();
        mListChildItem.addAll(listDataChildItem);

        mList=new ArrayList<Model_ListadoSocios>();
        mList.addAll(listDataHeader);

        listSocioTarjeta=new ArrayList();
        filteredContacts=new ArrayList();
        handler=new Handler();

        try {
            prefesInfoMenu = context.getSharedPreferences("InfoPermisosMenuEmp", Context.MODE_PRIVATE);
            // Both flags default to "true" when the key is absent from InfoPermisosMenuEmp, which
            // shows the baja or alta buttons and lets the nick be edited.
            controlSocios = prefesInfoMenu.getString("ControlSocios","true");
            managerPerfilSocio = prefesInfoMenu.getString("ManagerPerfilSocio","true");
        }catch (Exception e){
            e.printStackTrace();
        }
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the group's only child item. childPosition is ignored because getChildrenCount
     * always reports one child.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this._listDataChildItem.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds the single detail row of a group. A recycled convertView is reused as it is, but the
     * hints, texts and listeners are applied again on each call, and a fresh ViewHolder is made
     * rather than stored as a tag. Edits flow from the text watchers straight into the row's
     * ChildItem. The save button builds its request from the fields and falls back to hints for
     * fields left empty.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            // childItem and holder are this row's own, so every listener created below acts on
            // its socio. The nick check and the card reader hand them to the fields that the
            // check's reply and the reader read.
            final ChildItem_ItemConfiguracion_Socios childItem = (ChildItem_ItemConfiguracion_Socios) getChild(groupPosition, childPosition);
            final ViewHolder holder = new ViewHolder();
            // Inflated without a parent, so the layout root's own layout parameters are dropped
            // and the list view supplies its own.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_childitem_list_socios_version2, null);
            }

            //editar datos del socio
            holder.ic_editar_val_datos_socio = (ImageView) convertView.findViewById(R.id.ic_editar_val_datos_socio);
            holder.txt_nick = (TextView) convertView.findViewById(R.id.txt_nick);
            Funciones.setFont(context,holder.txt_nick);
            holder.txt_val_nick = (EditText) convertView.findViewById(R.id.txt_val_nick);
            // The current nick is shown as an upper-cased hint and the field is left empty, so
            // saving without typing sends the hint: a stored nick "ana" is saved as "ANA".
            holder.txt_val_nick.setHint(childItem.getNick().toUpperCase());
            Funciones.setFont(context,holder.txt_val_nick);
            // Only the exact string "true" enables nick editing.
            if (managerPerfilSocio.equals("true")){
                holder.txt_val_nick.setEnabled(true);
            }else {
                holder.txt_val_nick.setEnabled(false);
            }
            holder.txt_val_nick.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    final String query = cs.toString();
                    // Runs the check only for an empty field or more than three characters.
                    // Earlier posts are not cancelled, so typing "abcdef" schedules checks for
                    // "abcd", "abcde" and "abcdef", each 300 ms after its own keystroke, and
                    // clearing the field checks the empty nick.
                    if (query.length() > 3||query.length() == 0){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //SI NO QUEDA VACIO GUARDAMOS EL VALOR INTRODUCIDO
                                    if (!holder.txt_val_nick.getText().toString().isEmpty()){
                                        childItem.setNick(holder.txt_val_nick.getText().toString());
                                    }
                                    //COMPROBAR SI EL APODO ESTA LIBRE
                                    valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Apodo_Socio_Libre";
                                    Adapter_ListadoSocios.this.holder = holder;
                                    tareaComprobarUsuario(valUrl,query);//TAREA
                                }catch (Exception e){

                                }
                            }
                        },300);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            holder.txt_email = (TextView) convertView.findViewById(R.id.txt_email);
            Funciones.setFont(context,holder.txt_email);
            holder.txt_val_email = (EditText) convertView.findViewById(R.id.txt_val_email);
            holder.txt_val_email.setHint(childItem.getEmail());
            Funciones.setFont(context,holder.txt_val_email);
            holder.txt_val_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //OBTENER VALOR Y ASIGNARLO AL CAMPO SELECCIONADO
                    childItem.setEmail(holder.txt_val_email.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.txt_clave = (TextView) convertView.findViewById(R.id.txt_clave);
            Funciones.setFont(context,holder.txt_clave);
            holder.txt_val_clave = (EditText) convertView.findViewById(R.id.txt_val_clave);
            // The clave is shown as real text, not as a hint, so the save sends exactly what the
            // field holds, or "" if it is cleared; tareaModDatosSocio later turns only the literal
            // text "null" into "".
            holder.txt_val_clave.setText(childItem.getClave());
            Funciones.setFont(context,holder.txt_val_clave);
            holder.txt_val_clave.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //OBTENER VALOR Y ASIGNARLO AL CAMPO SELECCIONADO
                    childItem.setClave(holder.txt_val_clave.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.txt_entreno = (TextView) convertView.findViewById(R.id.txt_entreno);
            Funciones.setFont(context,holder.txt_entreno);
            holder.txt_val_entreno = (EditText) convertView.findViewById(R.id.txt_val_entreno);
            // The training name and session count are display-only. They come from objetivoEntreno
            // and from the "done / total" string built in cargarDatos, and the save never reads
            // them.
            holder.txt_val_entreno.setText(childItem.getNombreRutina().toUpperCase());
            Funciones.setFont(context,holder.txt_val_entreno);
            holder.txt_val_entreno.setEnabled(false);

            holder.txt_sesiones_entreno = (TextView) convertView.findViewById(R.id.txt_sesiones_entreno);
            Funciones.setFont(context,holder.txt_sesiones_entreno);
            holder.txt_val_sesiones_entreno = (EditText) convertView.findViewById(R.id.txt_val_sesiones_entreno);
            holder.txt_val_sesiones_entreno.setText(childItem.getNumSesiones());
            Funciones.setFont(context,holder.txt_val_sesiones_entreno);
            holder.txt_val_sesiones_entreno.setEnabled(false);

            holder.btn_entreno = (Button) convertView.findViewById(R.id.btn_entreno);
            Funciones.setFont(context,holder.btn_entreno);
            // Opens the training screen for this socio with its Id and ValDefault 1. The cast to
            // Activity for the slide transition runs after startActivity, and a failed cast is
            // caught here.
            holder.btn_entreno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int valDefault=1;
                    try {
                        //SWITCH PARA IR A LA PANTALLA DE ENTRENO
                        Intent intent = new Intent(context, Contenedor_ListadoObjSocio_ListRutinasPlantillas.class);
                        String id=childItem.getId();
                        intent.putExtra("Id",id);
                        intent.putExtra("ValDefault",valDefault);
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.left_in,R.anim.left_out);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            holder.contenedor_btn_interaccion = (RelativeLayout) convertView.findViewById(R.id.contenedor_btn_interaccion);
            // The interaction button's container is hidden on every bind, and btn_interaccion gets
            // no listener in this method.
            holder.contenedor_btn_interaccion.setVisibility(View.INVISIBLE);
            holder.btn_interaccion = (Button) convertView.findViewById(R.id.btn_interaccion);
            Funciones.setFont(context,holder.btn_interaccion);
            holder.btn_grabar_tarjeta = (Button) convertView.findViewById(R.id.btn_grabar_tarjeta);
            Funciones.setFont(context,holder.btn_grabar_tarjeta);
            holder.btn_grabar_tarjeta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //LLAMAR AL LECTOR DE TARJETA
                        Adapter_ListadoSocios.this.childItem = childItem;
                        modalLectorTarjeta(context);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            holder.ic_editar_act_fisica = (ImageView) convertView.findViewById(R.id.ic_editar_act_fisica);
            holder.txt_act_fisica = (TextView) convertView.findViewById(R.id.txt_act_fisica);
            Funciones.setFont(context,holder.txt_act_fisica);
            // The field is reassigned on every bind, so spinnerActFisica keeps this row's spinner
            // for the save listener. cargarSpinnerActFisica reads the field, which is why it runs
            // after this assignment.
            txt_val_act_fisica = (Spinner) convertView.findViewById(R.id.txt_val_act_fisica);
            final Spinner spinnerActFisica = txt_val_act_fisica;
            cargarSpinnerActFisica();
            try {
                // The stored level (id 1 to 4) is shown at its spinner position (0 to 3). A
                // non-numeric value throws, is caught here, and leaves the default selection.
                txt_val_act_fisica.setSelection(Integer.parseInt(childItem.getLvlActividadFisica()) - 1);
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.ic_editar_pulsaciones = (ImageView) convertView.findViewById(R.id.ic_editar_pulsaciones);
            holder.txt_pulsaciones = (TextView) convertView.findViewById(R.id.txt_pulsaciones);
            Funciones.setFont(context,holder.txt_pulsaciones);
            holder.txt_val_pulsaciones = (EditText) convertView.findViewById(R.id.txt_val_pulsaciones);
            // Pulsaciones and altura show their stored values as hints. Both watchers write every
            // change, empty included, to the model, and the save falls back to the hint when the
            // field is empty.
            holder.txt_val_pulsaciones.setHint(childItem.getPulsaciones());
            Funciones.setFont(context,holder.txt_val_pulsaciones);
            holder.txt_val_pulsaciones.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    childItem.setPulsaciones(holder.txt_val_pulsaciones.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.ic_editar_nombre_tecnico= (ImageView)convertView.findViewById(R.id.ic_editar_altura);
            holder.txt_altura = (TextView) convertView.findViewById(R.id.txt_altura);
            Funciones.setFont(context,holder.txt_altura);
            holder.txt_val_CampoAltura = (EditText) convertView.findViewById(R.id.txt_val_CampoAltura);
            holder.txt_val_CampoAltura.setHint(childItem.getAltura());
            Funciones.setFont(context,holder.txt_val_CampoAltura);
            holder.txt_val_CampoAltura.setEnabled(true);
            holder.txt_val_CampoAltura.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    childItem.setAltura(holder.txt_val_CampoAltura.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.ic_editar_peso = (ImageView) convertView.findViewById(R.id.ic_editar_peso);
            holder.txt_peso = (TextView) convertView.findViewById(R.id.txt_peso);
            Funciones.setFont(context,holder.txt_peso);
            holder.txt_val_CampoPeso = (EditText) convertView.findViewById(R.id.txt_val_CampoPeso);
            // Peso is shown as disabled text and is not part of the save request.
            holder.txt_val_CampoPeso.setText(childItem.getPeso());
            Funciones.setFont(context,holder.txt_val_CampoPeso);
            holder.txt_val_CampoPeso.setEnabled(false);

            holder.txt_guardar_cambios1 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios1);
            Funciones.setFont(context,holder.txt_guardar_cambios1);
            holder.txt_guardar_cambios2 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios2);
            Funciones.setFont(context,holder.txt_guardar_cambios2);

            holder.btn_aceptar_edit_tarea = (Button) convertView.findViewById(R.id.btn_aceptar_edit_tarea);
            holder.btn_cancelar_tarea = (Button) convertView.findViewById(R.id.btn_cancelar_tarea);

            holder.btn_aceptar_edit_tarea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Empty email, nick, altura and pulsaciones fields fall back to their
                        // hints, which hold the values from bind time; clave has no fallback and
                        // is sent as typed.
                        String email = holder.txt_val_email.getText().toString();
                        if (email.isEmpty()){
                            email = holder.txt_val_email.getHint().toString();
                        }
                        String usuario = holder.txt_val_nick.getText().toString();
                        if (usuario.isEmpty()){
                            usuario = holder.txt_val_nick.getHint().toString();
                        }
                        String clave = holder.txt_val_clave.getText().toString();

                        String valAltura = holder.txt_val_CampoAltura.getText().toString();
                        if (valAltura.isEmpty()){
                            valAltura= holder.txt_val_CampoAltura.getHint().toString();
                        }

                        // A decimal comma becomes a point, so "1,75" is sent as "1.75"; a value
                        // already using a point is unchanged.
                        String altura = valAltura.replace(",", ".");
                        String fcr = holder.txt_val_pulsaciones.getText().toString();
                        if (fcr.isEmpty()){
                            fcr = holder.txt_val_pulsaciones.getHint().toString();
                        }
                        // The activity level is the id (1 to 4) of the option this row's spinner
                        // shows.
                        String nivelActividad = String.valueOf(((ObjetoSpinner) spinnerActFisica.getSelectedItem()).getId());
                        // The birth date parts come from the model, which this row never edits,
                        // and tareaModDatosSocio joins them as y/m/d.
                        String y = childItem.getY();
                        String m = childItem.getM();
                        String d = childItem.getD();
                        String foto = childItem.getFoto();
                        String id = childItem.getId();
                        String idSexo = childItem.getIdSexo();

                        //Modificar el Socio
                        valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Modificar_Socio";
                        // Nombre, apellidos, movil, NIF, idioma, observaciones and sexo are taken
                        // from the model; the row has no fields for them.
                        tareaModDatosSocio(valUrl,childItem.getNombre(),childItem.getApellidos(),childItem.getMovil(),childItem.getNif(),childItem.getIdioma(),childItem.getObservaciones(),
                                email,usuario,clave,altura,childItem.getSexo(),fcr,nivelActividad,y,m,d,foto,id,idSexo);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Puts the model's values back into the fields. The watchers above write each edit
            // into the model as it is typed, so the model already holds email, clave, pulsaciones
            // and altura as last typed. These setText calls fire the watchers again, and setting a
            // nick longer than three characters also posts a new nick check.
            holder.btn_cancelar_tarea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        holder.txt_val_nick.setText(childItem.getNick().toUpperCase());
                        holder.txt_val_email.setText(childItem.getEmail());
                        holder.txt_val_clave.setText(childItem.getClave());
                        holder.txt_val_entreno.setText(childItem.getNombreRutina().toUpperCase());
                        holder.txt_val_sesiones_entreno.setText(childItem.getNumSesiones());
                        holder.txt_val_pulsaciones.setText(childItem.getPulsaciones());
                        holder.txt_val_CampoAltura.setText(childItem.getAltura());
                        holder.txt_val_CampoPeso.setText(childItem.getPeso());//peso
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a new header view on every call without reusing convertView. It then shows the expand
     * icon that matches isExpanded and the baja or alta button allowed by the listing type and the
     * ControlSocios permission.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Model_ListadoSocios itemHeader = (Model_ListadoSocios) getGroup(groupPosition);
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.seccion_row_item_listview_socios, null);

        SmartImageView img_foto_socio = (SmartImageView) convertView.findViewById(R.id.img_foto_socio);
        // The photo URL is the result of Funciones.baseSociosURL on the photo column, built in
        // cargarDatos; SmartImageView loads the image from that URL.
        img_foto_socio.setImageUrl(itemHeader.getUrlFoto());

        TextView txt_nombre_socio = (TextView) convertView.findViewById(R.id.txt_nombre_socio);
        txt_nombre_socio.setText(itemHeader.getNombreSocio());
        Funciones.setFont(context,txt_nombre_socio);

        TextView txt_nombre_tecnico = (TextView) convertView.findViewById(R.id.txt_nombre_tecnico);
        txt_nombre_tecnico.setText(itemHeader.getNombreTecnico());
        Funciones.setFont(context,txt_nombre_tecnico);

        TextView txt_num_dias_asistencia= (TextView)convertView.findViewById(R.id.txt_num_dias_asistencia);
        txt_num_dias_asistencia.setText(itemHeader.getNumDiasAsistencia());
        Funciones.setFont(context,txt_num_dias_asistencia);

        RelativeLayout contenedor_dias_asistencia=(RelativeLayout)convertView.findViewById(R.id.contenedor_dias_asistencia);
        // The background is the ARGB value chosen by the attendance color mapping in cargarDatos.
        contenedor_dias_asistencia.setBackgroundColor(itemHeader.getColor());

        RelativeLayout contenedor_ic_config = (RelativeLayout)convertView.findViewById(R.id.contenedor_ic_config);
        RelativeLayout contenedor_ic_config_expand = (RelativeLayout)convertView.findViewById(R.id.contenedor_ic_config_expand);

        if (isExpanded){
            contenedor_ic_config.setVisibility(View.INVISIBLE);
            contenedor_ic_config_expand.setVisibility(View.VISIBLE);
        }else {
            contenedor_ic_config_expand.setVisibility(View.INVISIBLE);
            contenedor_ic_config.setVisibility(View.VISIBLE);
        }

        contenedor_pulsador_baja = (RelativeLayout)convertView.findViewById(R.id.contenedor_pulsador_baja);
        contenedor_pulsador_alta = (RelativeLayout)convertView.findViewById(R.id.contenedor_pulsador_alta);
        // Both buttons start hidden, and at most one of them is shown below.
        contenedor_pulsador_baja.setVisibility(View.INVISIBLE);
        contenedor_pulsador_alta.setVisibility(View.INVISIBLE);

        // valorTipoListado 0 shows only baja, while 1 and every other value show only alta. In
        // each case a ControlSocios value other than "true" hides both.
        if (valorTipoListado==0){
            if (controlSocios.equals("true")){
                contenedor_pulsador_baja.setVisibility(View.VISIBLE);
                contenedor_pulsador_alta.setVisibility(View.INVISIBLE);
            }else {
                contenedor_pulsador_baja.setVisibility(View.INVISIBLE);
                contenedor_pulsador_alta.setVisibility(View.INVISIBLE);
            }

        }else if (valorTipoListado==1){
            if (controlSocios.equals("true")){
                contenedor_pulsador_baja.setVisibility(View.INVISIBLE);
                contenedor_pulsador_alta.setVisibility(View.VISIBLE);
            }else {
                contenedor_pulsador_baja.setVisibility(View.INVISIBLE);
                contenedor_pulsador_alta.setVisibility(View.INVISIBLE);
            }

        }else {
            if (controlSocios.equals("true")){
                contenedor_pulsador_baja.setVisibility(View.INVISIBLE);
                contenedor_pulsador_alta.setVisibility(View.VISIBLE);
            }else {
                contenedor_pulsador_baja.setVisibility(View.INVISIBLE);
                contenedor_pulsador_alta.setVisibility(View.INVISIBLE);
            }
        }

        // Captures this row's idSocio through the final itemHeader, so the click acts on this row
        // even though later rows overwrite the container fields.
        contenedor_pulsador_baja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //LLAMAR A TAREA BAJA SOCIO
                ejecutarBajaSocio(itemHeader.getIdSocio());
            }
        });

        contenedor_pulsador_alta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //LLAMAR A TAREA ALTA SOCIO
                ejecutarAltaSocio(itemHeader.getIdSocio());

            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are group positions, which change when the lists are refilled, so they are declared
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reacts only to a spinner whose id is txt_val_act_fisica and stores the picked option's id, 1
     * to 4. Every row's spinner shares that id, so the field ends up holding the choice from
     * whichever row changed last.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.txt_val_act_fisica){
            valSpinnerNivelActividad = ((ObjetoSpinner)parent.getItemAtPosition(position)).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Gives the current txt_val_act_fisica a new adapter with four options whose ids 1 to 4 are in
     * list order, so position equals id minus 1: a stored level "3" is shown at position 2, and
     * picking position 2 saves id 3. It also registers this adapter as the selection listener.
     */
    public void cargarSpinnerActFisica(){
        ArrayList<ObjetoSpinner> valorSpinnerActFisica = new ArrayList<ObjetoSpinner>();
        valorSpinnerActFisica.add(new ObjetoSpinner(1,context.getResources().getString(R.string.txt_sedentaria)));
        valorSpinnerActFisica.add(new ObjetoSpinner(2,context.getResources().getString(R.string.txt_liviana)));
        valorSpinnerActFisica.add(new ObjetoSpinner(3,context.getResources().getString(R.string.txt_moderada)));
        valorSpinnerActFisica.add(new ObjetoSpinner(4,context.getResources().getString(R.string.txt_intensidad)));

        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(context, R.layout.txt_lista_spinner, valorSpinnerActFisica);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txt_val_act_fisica.setAdapter(spinner_adapter);

        txt_val_act_fisica.setOnItemSelectedListener(this);
    }

    /**
     * Records the search text and listing type, then requests the socio listing for that search.
     * An empty query also clears the shown lists first, so the list stays blank until the reply
     * arrives, while a non-empty query keeps the old rows until then. notifyDataSetChanged runs
     * right after queueing; the reply calls it again when it is applied. A null query throws on
     * toLowerCase and is caught before any request is sent.
     */
    public void filterData(String query,int value) {
        try {
            valQuery=query;
            tipoListado=value;
            this.query=query.toLowerCase();

            if (query.isEmpty()) {
                try {
                    _listDataHeader.clear();
                    _listDataChildItem.clear();
                    //LLAMAR A LA TAREA BUSCAR SOCIOS
                    String[] datosGet={query,String.valueOf(tipoListado)};

                    valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Get_Listado_Socios";
                    tareaBuscarListadoSociosAlta(valUrl,25,query,String.valueOf(tipoListado));//TAREA

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                try {
                    //LLAMAR A LA TAREA BUSCAR SOCIOS
                    String[] datosGet={query,String.valueOf(tipoListado)};
                    valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Get_Listado_Socios";
                    tareaBuscarListadoSociosAlta(valUrl,25,query,String.valueOf(tipoListado));//TAREA
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void filterDataTarjeta(String query,int value) {
        try {
            valQuery=query;
            tipoListado=value;
            // Lengths 1 to 3 are ignored. An empty query restores the constructor lists without a
            // request, and a longer one, such as "1234", is sent as the card number. this.query is
            // left unchanged, and the card reply has no stale-reply check.
            if (query.length() > 3||query.length() == 0){
                if (query.isEmpty()) {
                    _listDataHeader.clear();
                    _listDataHeader.addAll(mList);

                    _listDataChildItem.clear();
                    _listDataChildItem.addAll(mListChildItem);
                    notifyDataSetChanged();
                }else {
                    try {
                        //LLAMAR A LA TAREA BUSCAR SOCIOS POR TARJETA
                        valUrl = context.getResources().getString(R.string.url_get_socio_tarjeta_monitor);
                        tareaBuscarListadoSociosAltaTarjeta(valUrl,valQuery);//TAREA
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Plain set of view references for one detail row, created anew on each bind and captured by
     * that bind's listeners.
     */
    public class ViewHolder{
        ImageView ic_editar_val_datos_socio,ic_editar_act_fisica,ic_editar_pulsaciones,ic_editar_peso,ic_editar_nombre_tecnico;
        TextView txt_nick,txt_email,txt_clave,txt_entreno,
                txt_sesiones_entreno,txt_act_fisica,txt_pulsaciones,txt_altura,txt_peso,
                txt_guardar_cambios1,txt_guardar_cambios2;
        EditText txt_val_nick,txt_val_email,txt_val_clave,txt_val_entreno,txt_val_sesiones_entreno,
                txt_val_pulsaciones,txt_val_CampoAltura,txt_val_CampoPeso;
        Button btn_entreno,btn_interaccion,btn_grabar_tarjeta,btn_aceptar_edit_tarea,btn_cancelar_tarea;
        RelativeLayout contenedor_btn_interaccion;
    }

    /**
     * Applies a list reply. The body's "d" is itself a JSON string holding aaData and, optionally,
     * iTotalDisplayRecords. A missing total keeps the previous one, while a missing aaData or a
     * bad row throws, shows msg_exception3 and leaves the shown lists as they were. On success the
     * parsed rows replace both shown lists, the scratch lists are emptied, and the total is
     * written to InfoTotalRegistroSocios under iTotalRecords.
     */
    private void procesarTareaBuscarListadoSociosAlta(JSONObject obj, String query, String valueTipoListado) {
        try {
            String valD = obj.getString("d");
            JSONObject js = new JSONObject(valD);

            try {
                iTotalDisplayRecords = js.getString("iTotalDisplayRecords");
            }catch (Exception e){
                e.printStackTrace();
            }

            JSONArray jsonArrayDatos = js.getJSONArray("aaData");
            procesarDatos(jsonArrayDatos);

            //ComprobarEstado
            String valQuery=query;
            try {
                loginStatus = true;
            } catch (Exception e) {
                e.printStackTrace();
                loginStatus = false;
                errored=true;
            }

            try {
                if (!errored){
                    try {
                        cargarDatos();
                        _listDataHeader.clear();
                        _listDataChildItem.clear();

                        // An empty result leaves both shown lists empty, since they were cleared
                        // just above.
                        if (items.size()>0){
                            _listDataHeader.addAll(items);
                            _listDataChildItem.addAll(listDataChildItem);
                        }
                        notifyDataSetChanged();

                        // The scratch lists are cleared only after addAll has copied their
                        // elements, so the shown lists keep them.
                        filteredContacts.clear();
                        items.clear();
                        listDataChildItem.clear();

                        //Guardamos la informacion en shared del total de Socios a mostrar.
                        prefsTotalRegistroSocios = context.getSharedPreferences("InfoTotalRegistroSocios", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorTotalRegistroSocios = prefsTotalRegistroSocios.edit();
                        editorTotalRegistroSocios.putString("iTotalRecords",iTotalDisplayRecords);
                        // commit writes the preference synchronously before returning.
                        editorTotalRegistroSocios.commit();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(context,context.getResources().getText(R.string.msg_exception3) , Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getText(R.string.msg_exception3) , Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.getStackTrace();
            Toast.makeText(context, context.getResources().getText(R.string.msg_exception3) , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds filteredContacts from the aaData rows in order, one Model_NuevoSocio per non-empty
     * row, reading each column as a string at a fixed index.
     */
    public void procesarDatos(JSONArray jsArrayDatos) throws JSONException {
        filteredContacts.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++) {
            JSONArray jsArray = jsArrayDatos.getJSONArray(i);
            // j is always 0, so this only checks that the row is not empty. The remaining columns
            // are read at fixed positions. A non-empty row with fewer than 31 entries makes
            // getString throw JSONException, which ends processing of the whole response.
            int j = 0;
            // Un socio por fila
            if (j < jsArray.length()) {
                // Column 0 is the photo, and columns 1 to 30 follow in the order of these setters.
                // Columns 23 to 25 become Y, M and D, which the save later joins into a date.
                Model_NuevoSocio objSocio=new Model_NuevoSocio();
                objSocio.setFoto(jsArray.getString(j));
                objSocio.setNumeroSocio(jsArray.getString(1));
                objSocio.setNombre(jsArray.getString(2));
                objSocio.setApellidos(jsArray.getString(3));
                objSocio.setMovil(jsArray.getString(4));
                objSocio.setEmail(jsArray.getString(5));
                objSocio.setMonitor(jsArray.getString(6));
                objSocio.setNif(jsArray.getString(7));
                objSocio.setEdad(jsArray.getString(8));
                objSocio.setSexo(jsArray.getString(9));
                objSocio.setRenovacion(jsArray.getString(10));
                objSocio.setValoracion(jsArray.getString(11));
                objSocio.setColorDia(jsArray.getString(12));
                objSocio.setId(jsArray.getString(13));
                objSocio.setDias(jsArray.getString(14));
                objSocio.setIsBaja(jsArray.getString(15));
                objSocio.setPeso(jsArray.getString(16));
                objSocio.setAltura(jsArray.getString(17));
                objSocio.setNivelActividad(jsArray.getString(18));
                objSocio.setFcr(jsArray.getString(19));
                objSocio.setObjetivoEntreno(jsArray.getString(20));
                objSocio.setSesionesRealizadas(jsArray.getString(21));
                objSocio.setSesionesTotales(jsArray.getString(22));
                objSocio.setY(jsArray.getString(23));
                objSocio.setM(jsArray.getString(24));
                objSocio.setD(jsArray.getString(25));
                objSocio.setIdioma(jsArray.getString(26));
                objSocio.setIdSexo(jsArray.getString(27));
                objSocio.setClave(jsArray.getString(28));
                objSocio.setUsuario(jsArray.getString(29));
                objSocio.setObservaciones(jsArray.getString(30));

                filteredContacts.add(objSocio);
            }
        }
    }

    /**
     * Turns filteredContacts into fresh header and child lists. It walks the list twice in the
     * same order, so header i and child i describe the same socio. Names are upper-cased for the
     * header, and the child's nick comes from the usuario column.
     */
    private void cargarDatos(){

        try {
            //ASIGNAMOS LOS VALORES SOBRE EL HEADER

            String color;
            items=new ArrayList<Model_ListadoSocios>();//header
            listDataChildItem=new ArrayList<ChildItem_ItemConfiguracion_Socios>();//childitem

            for(int i=0;i<filteredContacts.size();i++){

                Model_NuevoSocio mns=(Model_NuevoSocio)filteredContacts.get(i);
                String nombreSocio=mns.getNombre();
                String apellidos=mns.getApellidos();
                String diasSinAsistir=mns.getDias();
                color=mns.getColorDia();
                String id=mns.getId();
                String foto = mns.getFoto();

                // Each of the four known color names maps to a fixed color, and any other value,
                // "" included, falls back to "efefed", so every socio adds a header row.
                if (color.equals("fondoindefinido")){
                    // parseInt of six hex digits gives 0 to 16777215, and subtracting 16777216
                    // (0x1000000) yields the same int as 0xFF000000 | rgb, a fully opaque ARGB
                    // color. For "000000" that is 0 - 16777216 = -16777216, which is 0xFF000000.
                    val_colorFondo=(Integer.parseInt(colorFontIndefinido, 16))-16777216;
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto),nombreSocio.toUpperCase(),apellidos.toUpperCase(),diasSinAsistir,val_colorFondo,id));
                }else if (color.equals("fondomin")){
                    val_colorFondo=(Integer.parseInt(colorFontMin, 16))-16777216;
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto),nombreSocio.toUpperCase(),apellidos.toUpperCase(),diasSinAsistir,val_colorFondo,id));
                }else  if (color.equals("fondomed")){
                    val_colorFondo=(Integer.parseInt(colorFontMed, 16))-16777216;
                    items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto),nombreSocio.toUpperCase(),apellidos.toUpperCase(),diasSinAsistir,val_colorFondo,id));
                }else {
                    if (color.equals("fondomax")){
                        val_colorFondo=(Integer.parseInt(colorFontMax, 16))-16777216;
                        items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto),nombreSocio.toUpperCase(),apellidos.toUpperCase(),diasSinAsistir,val_colorFondo,id));

                    }else{
                        color="efefed";
                        val_colorFondo=(Integer.parseInt(color, 16))-16777216;
                        items.add(new Model_ListadoSocios(Funciones.baseSociosURL(foto),nombreSocio.toUpperCase(),apellidos.toUpperCase(),diasSinAsistir,val_colorFondo,id));
                    }
                }
            }

            //ASIGNAMOS LOS VALORES SOBRE EL CHILD
            for (int j=0;j<filteredContacts.size();j++){
                Model_NuevoSocio mns=(Model_NuevoSocio)filteredContacts.get(j);
                String nombreSocio=mns.getNombre();
                String altura=mns.getAltura();
                String peso=mns.getPeso();
                String fcr=mns.getFcr();
                String objetivoEntreno=mns.getObjetivoEntreno();
                String sesionesRealizadas=mns.getSesionesRealizadas();
                String sesionesTotales=mns.getSesionesTotales();
                String email=mns.getEmail();
                String id=mns.getId();
                String nivelActividad=mns.getNivelActividad();
                String clave=mns.getClave();
                String apellidos=mns.getApellidos();
                String movil=mns.getMovil();
                String nif=mns.getNif();
                String nombre=mns.getNombre();
                String idioma=mns.getIdioma();
                String observaciones=mns.getObservaciones();
                String y=mns.getY();
                String m=mns.getM();
                String d=mns.getD();
                String sexo=mns.getSexo();
                String foto=mns.getFoto();
                String idSexo=mns.getIdSexo();
                String usuario=mns.getUsuario();

                // The session text joins done and total with " / ", so "3" and "10" give "3 / 10".
                // The constructor takes twenty-two positional strings, so the argument order
                // matters.
                listDataChildItem.add(new ChildItem_ItemConfiguracion_Socios(usuario,email,clave,objetivoEntreno,sesionesRealizadas+" / "+sesionesTotales,nivelActividad,fcr,altura,peso,id,apellidos,movil,nif,nombre,idioma,observaciones,y,m,d,sexo,foto,idSexo));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts a request for the socio listing filtered by valQuery and listing type. The token and
     * centre id are read again from DatosConexionUsuario on each call, defaulting to "" and 0, and
     * stored in the shared fields that getHeaders reads.
     */
    private void tareaBuscarListadoSociosAlta(String url, int valPositionItem,String valQuery,String valueTipoListado) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("TipoSocio",valueTipoListado);
            params.put("iSortCol_0","0");
            params.put("sSortDir_0","asc");

            // The page size is at least 50: the value 25 passed by every caller in this class
            // becomes "50", while 80 would be sent as "80".
            if (valPositionItem<=50){
                params.put("iDisplayLength","50");
            }else {
                params.put("iDisplayLength",String.valueOf(valPositionItem));
            }
            // Always starts at row 0, so each request returns the matches from the start of the
            // listing.
            params.put("iDisplayStart","0");
            params.put("sSearch",valQuery);
            params.put("sEcho","");
            params.put("sSearch_1","");
            params.put("sSearch_2","");
            params.put("sSearch_3","");
            params.put("sSearch_4","");
            params.put("sSearch_5","");
            params.put("sSearch_6","");
            params.put("sSearch_7","");

            final String query= valQuery;
            final String tipo = valueTipoListado;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    // Drops a reply whose lower-cased search text no longer equals this.query. If
                    // the user searches "ana" and then "anab", the "ana" reply arrives stale and
                    // is ignored, so an older reply cannot overwrite a newer search. The refreshes
                    // after baja, alta and edit pass this.query itself, so they pass this check.
                    if (query != null && !query.toLowerCase().equals(Adapter_ListadoSocios.this.query)) return;
                    procesarTareaBuscarListadoSociosAlta(obj,query,tipo);
                    if(!loginStatus){
                        Toast.makeText(context, context.getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                // The headers are read from the shared fields when Volley asks for them, so they
                // carry the values stored by the latest tarea call; every tarea call reads them
                // from the same preferences.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            // 60 s socket timeout, with Volley's default retry count and backoff multiplier.
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaBuscarListadoSociosAlta);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Applies a baja reply. The reply's "d" only has to parse as a JSON object, and nothing in it
     * is checked; the listing is then requested again with the current search and type "0". A
     * reply without a parseable "d" is dropped with no message.
     */
    private void procesarTareaBajaSocio(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject js = new JSONObject(valD);

            //ComprobarEstado
            loginStatus=true;
            try {
                if (!errored){
                    try {
                        //PARA REFRESCAR EL LISTADO DE SOCIOS
                        if (query==null){query="";}

                        String valTipoListado="0";
                        //LLAMAR A LA TAREA BUSCAR SOCIOS
                        String[] datosGet={query,valTipoListado};

                        valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Get_Listado_Socios";
                        tareaBuscarListadoSociosAlta(valUrl,25,query,String.valueOf(valTipoListado));//TAREA
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception2) , Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Stores the id in idSocioBaja and posts Baja_Socio for it; the reply refreshes the list.
     */
    public void ejecutarBajaSocio(String valIdSocio){
        idSocioBaja=valIdSocio;
        valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Baja_Socio";
        tareaBajaSocio(valUrl,valIdSocio);//TAREA
    }

    /**
     * Posts only IdSocio. The headers and timeout follow the same pattern as the list request, and
     * errors are ignored.
     */
    private void tareaBajaSocio(String url, String validSocio) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdSocio",validSocio);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    procesarTareaBajaSocio(obj);
                    if(!loginStatus){
                        Toast.makeText(context, context.getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaBajaSocio);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Same as the baja reply except for the type requested on refresh: valorTipoListado 1 reloads
     * type "2", 2 reloads "1", and any other value reloads "0".
     */
    private void procesarTareaAltaSocio(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject js = new JSONObject(valD);

            //ComprobarEstado
            loginStatus=true;
            try {
                if (!errored){
                    try {
                        //PARA REFRESCAR EL LISTADO DE SOCIOS
                        if (query==null){query="";}
                        String valTipoListado="";
                        if (valorTipoListado==1){
                            valTipoListado="2";
                        }else if (valorTipoListado==2){
                            valTipoListado="1";
                        }else {
                            valTipoListado="0";
                        }

                        //LLAMAR A LA TAREA BUSCAR SOCIOS
                        String[] datosGet={query,valTipoListado};

                        valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Get_Listado_Socios";
                        tareaBuscarListadoSociosAlta(valUrl,25,query,String.valueOf(valTipoListado));//TAREA
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception2) , Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Stores the id in idSocioAlta and posts ReAdmitir_Socio for the header's socio.
     */
    public void ejecutarAltaSocio(String valIdSocio){
        idSocioAlta = valIdSocio;
        valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/ReAdmitir_Socio";
        tareaAltaSocio(valUrl,valIdSocio);//TAREA
    }

    private void tareaAltaSocio(String url, String validSocio) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdSocio",validSocio);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    procesarTareaAltaSocio(obj);
                    if(!loginStatus){
                        Toast.makeText(context, context.getResources().getText(R.string.msg_exception1), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAltaSocio);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Colors the nick field of the row in holder by the reply's inner Result: "2" means another
     * socio already uses the nick and paints txt_usuario_repetido, and any other value paints
     * color_txt_blanco. Both "d" and "Result" must be present inside the decoded "d"; if either is
     * missing, nothing is recolored.
     */
    private void procesarTareaComprobarUsuario(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            //Marcamos el campo apodo segun el resultado
            if (!result.equals("2")){
                //No existe Usuario
                loginStatus=false;
                holder.txt_val_nick.setBackgroundColor(context.getResources().getColor(R.color.color_txt_blanco));

            }else {
                //Usuario ya registrado con otro socio
                loginStatus=true;
                holder.txt_val_nick.setBackgroundColor(context.getResources().getColor(R.color.txt_usuario_repetido));
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Posts the typed nick as apodo. Errors are ignored, which leaves the field's color unchanged.
     */
    private void tareaComprobarUsuario(String url, String valNombreUsuario) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("apodo",valNombreUsuario);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    procesarTareaComprobarUsuario(obj);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaComprobarUsuarioo);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Applies the edit reply. Result "0" reloads the listing with the current search and type, so
     * the rows show the saved values, and any other Result toasts msg_exception3. While this.query
     * is still null it is passed on as null, which also skips the stale-reply check.
     */
    private void procesarTareaModDatosSocio(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0")){
                loginStatus=true;
                valQuery=query;
                String[] datosGet={query,String.valueOf(tipoListado)};

                valUrl = "https://gym-api.example:"+context.getResources().getString(R.string.num_puerto_llamada_ws)+"/traininweb/ssocios.asmx/Get_Listado_Socios";
                tareaBuscarListadoSociosAlta(valUrl,25,query,String.valueOf(tipoListado));//TAREA

            }else {
                loginStatus=false;
                Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Packs the row's values into a "socio" object and posts it. The literal string "null" for NIF
     * or clave is sent as "", Foto64 is always "", Sexo carries the idSexo value rather than the
     * sexo text, and the five flags from Deportista to Activo are always true. A loading modal
     * stays up until either callback dismisses it.
     */
    private void tareaModDatosSocio(String url, String valNombre,String valApellidos,String valMovil,String valNif,String valIdioma,String valObservaciones,
                                    String valEmail,String valUsuario,String valClave,String valAltura,String valSexo,String valPulsaciones,String valNivelActividad,
                                    String valY,String valM,String valD,String valFoto,String valId,String valIdSexo) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            Model_NuevoSocio socio = new Model_NuevoSocio();
            socio.setNombre(valNombre); //1
            socio.setApellidos(valApellidos);//2
            socio.setMovil(valMovil);//3
            socio.setEmail(valEmail);//4
            if (valNif.equals("null")){
                socio.setNif("");//5
            }else {
                socio.setNif(valNif);//5
            }

            socio.setUsuario(valUsuario);//6
            if (valClave.equals("null")){
                socio.setClave("");//7
            }else {
                socio.setClave(valClave);
            }

            socio.setIdioma(valIdioma);//8
            socio.setAltura(valAltura);//9
            socio.setObservaciones(valObservaciones);//10
            socio.setFcr(valPulsaciones);//11
            socio.setNivelActividad(valNivelActividad);//12
            socio.setSexo(valSexo);//13.
            socio.setIdSexo(valIdSexo);//14

            socio.setFoto("");
            socio.setId(valId);

            // The parts are joined with slashes, so "1990", "5" and "3" give "1990/5/3". The
            // string is kept in the Edad field, which FechaNacimiento reads below.
            String comboFechaNacimiento = valY+"/"+valM+"/"+valD;
            socio.setEdad(comboFechaNacimiento);//15

            //Creamos datos Para Socio

            JSONObject jsonObjSocio = new JSONObject();
            try {
                jsonObjSocio.put("Id", socio.getId());//1
                jsonObjSocio.put("Foto64", socio.getFoto());//2
                jsonObjSocio.put("Nombre",socio.getNombre());//3
                jsonObjSocio.put("Apellidos",socio.getApellidos());
                jsonObjSocio.put("Movil",socio.getMovil());//4
                jsonObjSocio.put("Email",socio.getEmail());//5
                jsonObjSocio.put("Nif",socio.getNif());//6
                jsonObjSocio.put("FechaNacimiento",socio.getEdad());//7
                jsonObjSocio.put("Sexo",socio.getIdSexo());
                jsonObjSocio.put("Apodo",socio.getUsuario());//8
                jsonObjSocio.put("Pin",socio.getClave());//9
                jsonObjSocio.put("IdIdioma", socio.getIdioma());//10
                jsonObjSocio.put("Altura",socio.getAltura());//11
                jsonObjSocio.put("Observaciones",socio.getObservaciones());
                jsonObjSocio.put("Deportista", true);//Boolean
                jsonObjSocio.put("Validacion", true);//Boolean
                jsonObjSocio.put("Encuesta", true);//Boolean
                jsonObjSocio.put("AplicacionWeb", true);//Boolean
                jsonObjSocio.put("Activo", true);//Boolean
                jsonObjSocio.put("FCR",socio.getFcr());
                jsonObjSocio.put("NivelActividad", socio.getNivelActividad());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put("socio",jsonObjSocio);

            // The modal opens before queueing, and both listeners close it through
            // ModalCargandoGenerico.pd.
            ModalCargandoGenerico.modalCargandoContext(context);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarTareaModDatosSocio(obj);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the modal closes and msg_exception2 is shown, while the fields
                    // keep the edited values.
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaModDatosSocioo);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Unlike the list reply, this handler does not compare against this.query and does not store a
     * total count; a parse failure shows msg_exception3.
     */
    private void procesarTareaBuscarListadoSociosAltaTarjeta(JSONObject obj) {
        try {
            String d = obj.getString("d");
            JSONObject js = new JSONObject(d);

            String result = js.getString("Result");
            // Result "0" lists the card's socio. Any other result (no socio has the card) empties
            // the list, with no message. The payload is nested twice: "d" holds a JSON string, and
            // that string's own "d" holds another JSON string with aaData.
            if (result.equals("0")) {
                String valD = js.getString("d");
                JSONObject jsonObjectd = new JSONObject(valD);

                //ComprobarEstado para procesar listado de socios.
                JSONArray jsonArrayDatos = jsonObjectd.getJSONArray("aaData");
                procesarDatos(jsonArrayDatos);
                // Same build-and-swap as the list reply: the new rows replace both shown lists,
                // and the scratch lists are emptied afterwards.
                cargarDatos();
                _listDataHeader.clear();
                _listDataChildItem.clear();

                if (items.size()>0){
                    _listDataHeader.addAll(items);
                    _listDataChildItem.addAll(listDataChildItem);
                }
                notifyDataSetChanged();

                filteredContacts.clear();
                items.clear();
                listDataChildItem.clear();
            }else {
                _listDataHeader.clear();
                _listDataChildItem.clear();
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.getStackTrace();
            Toast.makeText(context, context.getResources().getText(R.string.msg_exception3) , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the card number as Tarjeta to the URL from the url_get_socio_tarjeta_monitor resource
     * while the loading modal is shown. An error only dismisses the modal and leaves the list as
     * it was.
     */
    private void tareaBuscarListadoSociosAltaTarjeta(String url, String valTarjeta) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("Tarjeta",valTarjeta);

            ModalCargandoGenerico.modalCargandoContext(context);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarTareaBuscarListadoSociosAltaTarjeta(obj);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaBuscarListadoSociosAltaTarjeta);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Only checks that the reply's decoded "d" holds its own "d", and nothing else is done with
     * it, so a success shows no message and the list is not reloaded. A missing key shows
     * msg_exception3.
     */
    private void procesarTareaGrabarTarjeta(JSONObject obj) {
        try {
            String d = obj.getString("d");
            JSONObject js = new JSONObject(d);

            String mensaje = js.getString("d");

        }catch (Exception e){
            e.getStackTrace();
            Toast.makeText(context, context.getResources().getText(R.string.msg_exception3) , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts IdSocio and Tarjeta to save the card for that socio, with the loading modal shown
     * until either callback dismisses it. An error toasts msg_exception2, and the queue tag here
     * is a literal string rather than one of the fields.
     */
    private void tareaGrabarTarjeta(String url, String valIdSocio, String valTarjeta) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro=prefs.getInt("IdCentro",0);
            valIdCentro=String.valueOf(idCentro);

            JSONObject params = new JSONObject();
            params.put("IdSocio",valIdSocio);
            params.put("Tarjeta",valTarjeta);

            ModalCargandoGenerico.modalCargandoContext(context);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarTareaGrabarTarjeta(obj);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception2), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);//Token
                    headers.put("X-idcentro", valIdCentro);//IdCentro
                    headers.put("X-origen", useTokenPost);//tgtablet
                    return headers;
                }

            };

            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy( socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
            jsonObjReq.setRetryPolicy( policy );
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, "tareaGrabarTarjeta");


        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Opens a dialog with a single text field for reading a card. The soft keyboard starts hidden,
     * and a touch outside the dialog does not close it. Pressing Enter in the field sends the card
     * and closes the dialog.
     */
    public void modalLectorTarjeta(final Context ctx ){
        final Dialog dialog = new Dialog(ctx);

        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_alert_dialog_lector_tarjeta, null);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_MsgInfo_Titulo1 = (TextView) view.findViewById(R.id.txt_MsgInfo);
        Funciones.setFont(ctx,txt_MsgInfo_Titulo1);

        final EditText edit_lector_tarjeta=(EditText) view.findViewById(R.id.edit_lector_tarjeta);

        // Al pulsar ENTER se graba la tarjeta leida para el socio
        edit_lector_tarjeta.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down of Enter sends, so the matching key-up does not send a second
                // time. Other keys return false and reach the field normally.
                if((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    // The text is sent as read, even when it is empty.
                    final String val= edit_lector_tarjeta.getText().toString();
                    // The save URL comes from the url_grabar_tarjeta resource with the forzar=1
                    // query appended.
                    valUrl = context.getResources().getString(R.string.url_grabar_tarjeta)+"?forzar=1";
                    // childItem is the field set by the row whose button opened the reader, so the
                    // card is saved for that socio. The dialog closes straight away, without
                    // waiting for the reply.
                    tareaGrabarTarjeta(valUrl,childItem.getId(),val);

                    dialog.dismiss();
                    return true;
                }
                return false;
            }

        }
        );

        dialog.show();
    }

}
