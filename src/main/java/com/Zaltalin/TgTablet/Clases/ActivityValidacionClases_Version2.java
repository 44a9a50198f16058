/*
 * Shows and submits the validation of one scheduled class: whether it was taught or cancelled, who
 * taught it, attendance, cancellation reason and notes. onCreate reads the class data from intent
 * extras, parses the monitor and cancellation-reason lists stored as JSON text in
 * SharedPreferences, binds the widgets, then fills them and installs the listeners, in that order,
 * because each step uses fields the previous one sets. The toggle and both spinners write their
 * choices into shared val* fields. The accept button reads those fields, builds a "Validacion"
 * JSON body and POSTs it through the application-wide Volley queue under one tag. A response whose
 * inner Result is "0" closes the screen; any failure shows a toast and leaves the form open.
 */
package com.Zaltalin.TgTablet.Clases;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item-selected listener for both spinners and tells them apart by view id in
 * onItemSelected, so one callback fills either the monitor id or the cancellation-reason id.
 */
public class ActivityValidacionClases_Version2 extends FragmentActivity implements AdapterView.OnItemSelectedListener
{
    static boolean errored = false;
    /**
     * Set to true whenever a validation is submitted; it is public and static, so its value
     * outlives this activity instance.
     */
    public static boolean removerCache = false;
    private CircularImageView img_actividad,img_tecnico_asignado;
    private String fotoMonitor;
    private TextView txt_actividad,txt_subtitulo_actividad,txt_tecnico_asignado,txt_subtitulo_tecnico;
    private TextView txt_asistencia,txt_subtitulo_asistencia,txt_monitor,txt_subtitulo_monitor;
    private TextView txt_clase_impartida,txt_clase_anulada,txt_subtitulo_clase_anulada;
    private TextView txt_observaciones,txt_footer_listado_generico;
    private TextView txt_target,txt_subtitulo_target,txt_aforo,txt_subtitulo_aforo;
    private TextView txt_val_target,txt_val_aforo;
    private TextView txt_si,txt_no;
    private Spinner spinner_tecnico_imparte,spinner_motivo_anulacion;
    private EditText edit_asistencia,edit_observaciones;
    private ToggleButton toggleBtn_activar_clase_impartida;
    private Button btn_aceptar;
    /**
     * Values copied from the intent extras in onCreate; all stay null when the launching intent
     * omits the matching key.
     */
    private String idCausaAnulacion,idProgramacion,urlImgActividad,nombreClase,target,aforo;
    private String idMonitorImparteClase,impartida,idMonitorImpartida,observaciones,idMonitor,monitor;
    private String nombreMonitorImparte,representacionItemMonitores,representacionItemAnulaciones,asistencia;
    private ImageLoader imageLoaderActividad,imageLoaderTecnico;
    private ArrayAdapter<ObjetoSpinner> spinner_adapter_tecnico,spinner_adapter_anulaciones;
    private ArrayList listArrayMonitores,listArrayAnulaciones;
    private Context context;
    /**
     * Impartida state is kept as the text "true" or "false", not a boolean, because it is put into
     * the JSON body as that string.
     */
    private String valIdCentro,valClaseImpartida = "false",valClaseAnulada = "false",valMonitorImparte;
    /**
     * valMonitorImparte and valCausaAnulacion are written only by onItemSelected; they stay null
     * until a spinner reports a selection.
     */
    private String valAsistentes,valObservaciones,valCausaAnulacion;
    /**
     * token and valIdCentro are filled just before each request and read later by getHeaders when
     * Volley sends it.
     */
    private String token,valUrl,result;
    private int idCentro;
    private boolean loginStatus = false;
    /**
     * One tag for enqueuing the request and for cancelling it in onStop and onDestroy; both uses
     * must keep the same string.
     */
    private String TareaValidacionClases = "tareaValidacionClases";
    //******************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_validacion_clases_version2);

        // Any exception below, such as a missing extra or unparsable stored JSON, is only printed,
        // and every later step in this block is skipped, so the screen can open with empty widgets
        // and no working accept button.
        try
        {
            context = getApplicationContext();

            imageLoaderActividad = new ImageLoader(context);
            imageLoaderTecnico = new ImageLoader(context);

            // Keeps the soft keyboard closed when the screen opens, even though it has two
            // EditText fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //para que se oculte el teclado

            cabecera();

            //extraemos las variables enviadas por intent
            idProgramacion = getIntent().getStringExtra("IdProgramacion");
            urlImgActividad = getIntent().getStringExtra("UrlImgActividad");
            nombreMonitorImparte = getIntent().getStringExtra("NombreMonitorImparte");
            nombreClase = getIntent().getStringExtra("NombreClase");
            impartida = getIntent().getStringExtra("Impartida");
            idMonitorImpartida = getIntent().getStringExtra("IdMonitorImparte");
            idCausaAnulacion = getIntent().getStringExtra("IdCausaAnulacion");
            asistencia = getIntent().getStringExtra("Asistencia");
            target = getIntent().getStringExtra("Target");
            aforo = getIntent().getStringExtra("Aforo");
            observaciones = getIntent().getStringExtra("Observaciones");
            idMonitor = getIntent().getStringExtra("IdMonitor");
            monitor = getIntent().getStringExtra("Monitor");
            fotoMonitor = getIntent().getStringExtra("FotoMonitor");
            // This key differs from "IdMonitorImparte" read above; only this value picks the
            // preselected monitor in the spinner.
            idMonitorImparteClase = getIntent().getStringExtra("idMonitorImparteClase");

            SharedPreferences prefsTecnico = getSharedPreferences("ArrayList_Monitores",Context.MODE_PRIVATE);
            SharedPreferences prefsAnulaciones = getSharedPreferences("ArrayList_Anulaciones",Context.MODE_PRIVATE);

            // Each list is read from its own preferences file under its own key; the text must be
            // a JSON array of objects for the parsing below to succeed.
            representacionItemMonitores = prefsTecnico.getString("listaItemsMonitores","");
            representacionItemAnulaciones = prefsAnulaciones.getString("listaItemsAnulaciones","");

            JSONArray jsArrayMonitores;
            JSONArray jsArrayAnulaciones;

            //asignamos el nodo JSONArray con el id
            jsArrayMonitores = new JSONArray(representacionItemMonitores);
            jsArrayAnulaciones = new JSONArray(representacionItemAnulaciones);

            //instanciamos el arraylist
            listArrayMonitores = new ArrayList<Model_Monitores_WS>();
            listArrayAnulaciones = new ArrayList<Model_Anulaciones_WS>();

            // The lists must be filled before cargarDatos, because the spinners are built from
            // them.
            procesarArrayMonitores(jsArrayMonitores);
            procesarArrayAnulaciones(jsArrayAnulaciones);

            // Views must be bound before cargarDatos, which writes into them; in the other order
            // every setText would hit a null field.
            initWidgetPrincipales();
            cargarDatos();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //******************************************************************************************************
    private void cabecera()
    {
        // Looks up the platform's own action bar title view by resource name; the lookup can
        // return 0 and findViewById then gives null, which is why the styling below is guarded.
        int idActionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(idActionBarTitle);
        Funciones.setFont(this,title);
        String titulo = getResources().getString(R.string.txt_validacion_clases);
        getActionBar().setTitle(titulo);
        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);//activamos icono en la home
        // Home is shown as an up arrow; onOptionsItemSelected handles android.R.id.home by closing
        // the screen.
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));

        //ver boton circular y flecha
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Colour, font and a fixed text size of 30 apply only when the platform title view was
        // found.
        if (title != null)
        {
            title.setTextColor(getResources().getColor(R.color.color_txtactionbar)); //cambiamos el color
            Funciones.setFont(this,title);// llamamos a la funcion para cambiar el tipo de letra
            title.setTextSize(30);
        }
    }
    //******************************************************************************************************
    private void initWidgetPrincipales()
    {
        try
        {
            // Each text view gets the shared font right after it is found; the images, spinners
            // and toggle get none.
            txt_actividad = (TextView)findViewById(R.id.txt_actividad);
            Funciones.setFont(context,txt_actividad);
            txt_subtitulo_actividad = (TextView)findViewById(R.id.txt_subtitulo_actividad);
            Funciones.setFont(context,txt_subtitulo_actividad);
            img_actividad = (CircularImageView) findViewById(R.id.img_actividad);
            txt_tecnico_asignado = (TextView) findViewById(R.id.txt_tecnico_asignado);
            Funciones.setFont(context,txt_tecnico_asignado);
            txt_subtitulo_tecnico = (TextView)findViewById(R.id.txt_subtitulo_tecnico);
            Funciones.setFont(context,txt_subtitulo_tecnico);
            img_tecnico_asignado = (CircularImageView) findViewById(R.id.img_tecnico_asignado);
            txt_asistencia = (TextView)findViewById(R.id.txt_asistencia);
            Funciones.setFont(context,txt_asistencia);
            txt_subtitulo_asistencia = (TextView)findViewById(R.id.txt_subtitulo_asistencia);
            Funciones.setFont(context,txt_subtitulo_asistencia);
            edit_asistencia = (EditText)findViewById(R.id.edit_asistencia);
            Funciones.setFont(context,edit_asistencia);
            txt_monitor = (TextView)findViewById(R.id.txt_monitor);
            Funciones.setFont(context,txt_monitor);
            txt_subtitulo_monitor = (TextView)findViewById(R.id.txt_subtitulo_monitor);
            Funciones.setFont(context,txt_subtitulo_monitor);
            spinner_tecnico_imparte = (Spinner)findViewById(R.id.spinner_tecnico_imparte);
            txt_clase_impartida = (TextView)findViewById(R.id.txt_clase_impartida);
            Funciones.setFont(context,txt_clase_impartida);
            toggleBtn_activar_clase_impartida = (ToggleButton)findViewById(R.id.toggleBtn_activar_clase_impartida);
            txt_no = (TextView)findViewById(R.id.txt_no);
            Funciones.setFont(context,txt_no);
            txt_si = (TextView)findViewById(R.id.txt_si);
            Funciones.setFont(context,txt_si);
            txt_clase_anulada = (TextView)findViewById(R.id.txt_clase_anulada);
            Funciones.setFont(context,txt_clase_anulada);
            txt_subtitulo_clase_anulada = (TextView)findViewById(R.id.txt_subtitulo_clase_anulada);
            Funciones.setFont(context,txt_subtitulo_clase_anulada);
            spinner_motivo_anulacion = (Spinner)findViewById(R.id.spinner_motivo_anulacion);
            txt_observaciones = (TextView)findViewById(R.id.txt_observaciones);
            Funciones.setFont(context,txt_observaciones);
            edit_observaciones = (EditText)findViewById(R.id.edit_observaciones);
            Funciones.setFont(context,edit_observaciones);
            txt_target = (TextView)findViewById(R.id.txt_target);
            Funciones.setFont(context,txt_target);
            txt_subtitulo_target = (TextView)findViewById(R.id.txt_subtitulo_target);
            Funciones.setFont(context,txt_subtitulo_target);
            txt_val_target = (TextView) findViewById(R.id.txt_val_target);
            Funciones.setFont(context,txt_val_target);
            txt_aforo = (TextView)findViewById(R.id.txt_aforo);
            Funciones.setFont(context,txt_aforo);
            txt_subtitulo_aforo = (TextView)findViewById(R.id.txt_subtitulo_aforo);
            Funciones.setFont(context,txt_subtitulo_aforo);
            txt_val_aforo = (TextView)findViewById(R.id.txt_val_aforo);
            Funciones.setFont(context,txt_val_aforo);
            btn_aceptar = (Button)findViewById(R.id.btn_aceptar);
            Funciones.setFont(context,btn_aceptar);
            txt_footer_listado_generico = (TextView)findViewById(R.id.txt_footer_listado_generico);
            Funciones.setFont(context,txt_footer_listado_generico);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //******************************************************************************************************
    private void cargarDatos()
    {
        try
        {
            // Uses the static ImageLoader.DisplayImage with the URLs taken from the intent.
            ImageLoader.DisplayImage(urlImgActividad,img_actividad);
            ImageLoader.DisplayImage(fotoMonitor,img_tecnico_asignado);
            // toUpperCase throws if the NombreClase or Monitor extra is missing, and the catch
            // then skips the spinners, the other fields and listener(), so the buttons stay
            // without handlers.
            txt_subtitulo_actividad.setText(nombreClase.toUpperCase());
            txt_subtitulo_tecnico.setText(monitor.toUpperCase());
            edit_asistencia.setText(asistencia);
            // When the spinners get their adapters and selection, the initial selection is
            // reported through onItemSelected once they lay out, so valMonitorImparte and
            // valCausaAnulacion get values even if the user never touches them.
            cargarSpinnerTecnico(listArrayMonitores,idMonitorImparteClase,idMonitor);
            cargarSpinnerAnulaciones(listArrayAnulaciones,idCausaAnulacion);
            txt_val_target.setText(target);
            txt_val_aforo.setText(aforo);
            edit_observaciones.setText(observaciones);
            // Runs last so the toggle logic enables or disables spinners that already hold their
            // items.
            listener();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //******************************************************************************************************
    private void listener()
    {
        // Switching the toggle flips between two exclusive states: taught enables the monitor
        // spinner, cancelled enables the reason spinner, and the "si"/"no" labels swap colours to
        // match.
        toggleBtn_activar_clase_impartida.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                   txt_si.setTextColor(getResources().getColor(R.color.txt_blanco));
                   txt_no.setTextColor(getResources().getColor(R.color.txt_gris_claro_tono_2));
                   valClaseImpartida = "true";
                   valClaseAnulada = "false";
                   // Calling setChecked with the state the button already has does not fire the
                   // listener again, so this line does not recurse.
                   toggleBtn_activar_clase_impartida.setChecked(true);
                   spinner_tecnico_imparte.setEnabled(true);
                   spinner_motivo_anulacion.setEnabled(false);
                }
                else
                {
                   txt_si.setTextColor(getResources().getColor(R.color.txt_gris_claro_tono_2));
                   txt_no.setTextColor(getResources().getColor(R.color.txt_blanco));
                   valClaseImpartida = "false";
                   valClaseAnulada = "true";
                   toggleBtn_activar_clase_impartida.setChecked(false);
                   spinner_tecnico_imparte.setEnabled(false);
                   spinner_motivo_anulacion.setEnabled(true);
                }
            }
        });
        //verificar si la clase fue impartida o anulada
        if (impartida.equals("true"))
        {
            valClaseImpartida = "true";
            valClaseAnulada = "false";
            toggleBtn_activar_clase_impartida.setChecked(true);
            spinner_tecnico_imparte.setEnabled(true);
            spinner_motivo_anulacion.setEnabled(false);
        }
        else
        {
            valClaseImpartida = "false";
            valClaseAnulada = "true";
            toggleBtn_activar_clase_impartida.setChecked(false);
            spinner_tecnico_imparte.setEnabled(false);
            spinner_motivo_anulacion.setEnabled(true);
        }

        btn_aceptar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Both spinner ids are sent whatever the toggle says; the disabled spinner
                    // still contributes its last selection.
                    removerCache = true;

                    // Attendance is sent as the raw text typed, with no number check; an empty
                    // field is sent as an empty string.
                    valAsistentes = edit_asistencia.getText().toString();
                    valObservaciones = edit_observaciones.getText().toString();

                    valUrl = getResources().getString(R.string.url_tareaValidacionClases);
                    tareaValidacionClases(valUrl,idProgramacion,valClaseImpartida,valMonitorImparte,valAsistentes,valCausaAnulacion,valObservaciones);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    //******************************************************************************************************
    public void cargarSpinnerTecnico(ArrayList listDatos, String valIdSelect,String valIdMonitor)
    {
        try
        {
            ArrayList<ObjetoSpinner> valorSpinnerTecnico = new ArrayList<ObjetoSpinner>();

            int position = 0;

            // This compares against the text "null", not a null reference; a real null valIdSelect
            // throws here and the spinner keeps no adapter.
            if (!valIdSelect.equals("null"))
            {
                Model_Monitores_WS item;

                for (int i =0 ; i < listDatos.size(); i++)
                {
                    item = (Model_Monitores_WS) listDatos.get(i);

                    // A monitor id that is not a whole number makes parseInt throw, which abandons
                    // the whole spinner setup in the outer catch.
                    valorSpinnerTecnico.add(new ObjetoSpinner( Integer.parseInt(item.getIdMonitor()), item.getNombreMonitor()));

                    if ( (valIdSelect.equals(item.getIdMonitor())) )
                    {
                        position = i;
                    }
                }
            }
            else //si es null dejamos seleccionado al monitor que viene por parámetro
            {
                Model_Monitores_WS item;

                for (int i =0 ; i < listDatos.size(); i++)
                {
                    item = (Model_Monitores_WS) listDatos.get(i);

                    valorSpinnerTecnico.add(new ObjetoSpinner( Integer.parseInt(item.getIdMonitor()), item.getNombreMonitor()));

                    if ( (valIdMonitor.equals(item.getIdMonitor())) )
                    {
                        position = i;
                    }
                }
            }

            spinner_adapter_tecnico = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner,  valorSpinnerTecnico);
            spinner_adapter_tecnico.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_tecnico_imparte.setAdapter(spinner_adapter_tecnico);
            // Registering the listener before setSelection means the chosen position is reported
            // back into valMonitorImparte.
            spinner_tecnico_imparte.setOnItemSelectedListener(this);//obtenermos el id del item seleccionado
            try
            {
                spinner_tecnico_imparte.setSelection(position);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //******************************************************************************************************
    public void cargarSpinnerAnulaciones(ArrayList listDatos, String valIdSelect)
    {
        try
        {
            ArrayList<ObjetoSpinner> valorSpinnerAnulaciones = new ArrayList<ObjetoSpinner>();

            int position = 0;

            Model_Anulaciones_WS mma_ws;
            for (int i =0 ; i < listDatos.size(); i++)
            {
                mma_ws = (Model_Anulaciones_WS) listDatos.get(i);
                // Reason ids must be numeric text, or parseInt throws and the reason spinner is
                // left without an adapter.
                valorSpinnerAnulaciones.add(new ObjetoSpinner( Integer.parseInt(mma_ws.getId()), mma_ws.getAnulacion()));

                if ( (valIdSelect.equals(mma_ws.getId())) )
                {
                    position = i;
                }
            }

            spinner_adapter_anulaciones = new ArrayAdapter<ObjetoSpinner>(this, R.layout.txt_lista_spinner,  valorSpinnerAnulaciones);
            spinner_adapter_anulaciones.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_motivo_anulacion.setAdapter(spinner_adapter_anulaciones);
            spinner_motivo_anulacion.setOnItemSelectedListener(this);//obtenermos el id del item seleccionado
            try
            {
                spinner_motivo_anulacion.setSelection(position);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //******************************************************************************************************
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
    {
        // Both spinners share this callback, so the view id decides which field receives the
        // selected item's numeric id, converted back to text.
        int iD = parent.getId();

        //obtener el valor del item seleccionado del spinner Tecnico
        if (iD == R.id.spinner_tecnico_imparte)
        {
            ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
            valMonitorImparte = String.valueOf(item.getId());
        }
        //obtener el valor del item seleccionado del spinner Motivo de Anulacion
        else if (iD == R.id.spinner_motivo_anulacion) {
           ObjetoSpinner item = (ObjetoSpinner) parent.getItemAtPosition(position);
            valCausaAnulacion = String.valueOf(item.getId());
        }
    }
    //******************************************************************************************************
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
    //******************************************************************************************************
    private void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException
    {
        JSONObject json;
        Model_Monitores_WS item;

        // Clearing first makes a repeated call replace the list instead of appending duplicates.
        listArrayMonitores.clear();

        for(int i=0; i < jsArrayDatos.length(); i++)
        {
            // Each array element must be a JSON object; any other value makes the cast throw a
            // ClassCastException rather than a JSONException.
            json = (JSONObject) jsArrayDatos.get(i);
            item = new Model_Monitores_WS(json,"ActivityValidacionClases");
            listArrayMonitores.add(item);
        }
    }
    //******************************************************************************************************
    private void procesarArrayAnulaciones(JSONArray jsArrayDatos) throws JSONException
    {
        JSONObject json;
        Model_Anulaciones_WS item;

        listArrayAnulaciones.clear();

        for(int i=0; i < jsArrayDatos.length(); i++)
        {
            json = (JSONObject) jsArrayDatos.get(i);
            item = new Model_Anulaciones_WS(json,"ActivityValidacionClases");
            listArrayAnulaciones.add(item);
        }
    }
    //*****************************WEB SERVICE PARA VALIDACION DE CLASES*****************************************
    private void procesarTareaValidacionClases(JSONObject obj)
    {
        //se extrae el string del web service en formato de una cadena json
        try
        {
            // The response wraps JSON text inside the string field "d". That inner object must
            // have both "d" and "Result", or getString throws and the catch below shows
            // msg_exception3 and leaves the screen open. Only Result "0" closes the screen; any other
            // value shows msg_exception3 and keeps the form for another try.
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            // The value read here is not kept.
            jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0"))
            {
                loginStatus = true;
                // Closing plays the same slide animation as the home button in
                // onOptionsItemSelected.
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
            else
            {
                loginStatus = false;
                Toast.makeText(this,getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            loginStatus = false;
            Toast.makeText(this,getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }
    //***********************************************************************************************************
    private void tareaValidacionClases(String url,String valIdProgramacion,String valImpartida,String valIdMonitorImparte,String valAsistentes,String valIdCausaAnulacion,String valObservaciones)
    {
        try
        {
            //pedir siempre una respuesta fresca de la URL y no la version cache
            ApplicationSingleton.getInstance().getRequestQueue().getCache().remove(url);
            removerCache = true;

            //instaciamos los sharedpreferences
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario",Context.MODE_PRIVATE);
            token = prefs.getString("Token","");
            idCentro = prefs.getInt("IdCentro",0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject params = new JSONObject();

            // The model only carries the arguments through its setters and getters into the JSON
            // below.
            Model_Validar_Clase mvc = new Model_Validar_Clase();

            //ahora a cada variable del modelo le enviamos los datos para ser empaquetados
            mvc.setIdProgramacion(valIdProgramacion);
            mvc.setImpartida(valImpartida);
            mvc.setIdMonitorImparte(valIdMonitorImparte);
            mvc.setAsistentes(valAsistentes);
            mvc.setIdCausaAnulacion(valIdCausaAnulacion);
            mvc.setObservaciones(valObservaciones);

            //creamos un json y le metemos nuestros datos
            JSONObject jsonObjClase = new JSONObject();
            // The body has the shape
            // {"Validacion":{"IdProgramacion":…,"Impartida":"true"|"false",…}}. org.json's put
            // with a null value removes the key, so an id whose spinner never reported a selection
            // is left out of the body instead of being sent as null.
            jsonObjClase.put("IdProgramacion", mvc.getIdProgramacion());//id de programacion de la clase
            jsonObjClase.put("Impartida", mvc.getImpartida());//true=impartida, false=anulada
            jsonObjClase.put("IdMonitorImparte", mvc.getIdMonitorImparte());
            jsonObjClase.put("Asistentes", mvc.getAsistentes());//indicamos el numero de asistentes de la clase
            jsonObjClase.put("IdCausaAnulacion", mvc.getIdCausaAnulacion());
            jsonObjClase.put("Observaciones", mvc.getObservaciones());

            //añadimos al params principal el json con el id primario, tag = "Validacion"
            params.put("Validacion", jsonObjClase);

            //mostrar el cargando
            ModalCargandoGenerico.modalCargandoActivity(this);

            // Both callbacks close the loading dialog first; the dialog is reached through a
            // static field of ModalCargandoGenerico.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject obj) {
                    //cerrar modal
                    ModalCargandoGenerico.pd.dismiss();
                    //procesar extraccion de datos
                    procesarTareaValidacionClases(obj);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //cerrar modal
                    ModalCargandoGenerico.pd.dismiss();
                    // A network or HTTP error gets the same toast as a rejected validation, and
                    // the form stays filled so the user can press accept again.
                    Toast.makeText(ActivityValidacionClases_Version2.this,getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            })
            {
                //cabecera por el metodo post
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    // Volley calls this when it sends the request, so it picks up the token and
                    // centre id stored by this method just before enqueuing.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };

            //Configurando el timeout y los reintentos
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
            jsonObjReq.setRetryPolicy(policy);
            //Agregando elemento a la cola de peticiones usando TAG
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq,TareaValidacionClases);
        }
        catch (Exception e)
        {
            e.getStackTrace();
        }
    }
    //******************************************************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the screen with the slide animation; any other item falls through to the
        // default handling.
        boolean result = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    //******************************************************************************************************
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            //Cancelar la cola de peticiones
            ApplicationSingleton.getInstance().cancelPendingRequests(TareaValidacionClases);
        }
        catch (Exception ice)
        {
            ice.printStackTrace();
        }
    }
    //******************************************************************************************************
    @Override
    public void onStop()
    {
        super.onStop();

        try
        {
            //Cancelar la cola de peticiones
            ApplicationSingleton.getInstance().cancelPendingRequests(TareaValidacionClases);
        }
        catch (Exception ice)
        {
            ice.printStackTrace();
        }
    }
}
