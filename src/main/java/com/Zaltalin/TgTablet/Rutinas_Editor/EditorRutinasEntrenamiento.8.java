package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.commonsware.cwac.tlv.TouchListView;
import com.devsmart.android.ui.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routine editor screen. Three touch-reorderable day lists show each day's exercises, and a
 * horizontal list shows the exercise filter. The static catalogue lists are shared with every
 * other class that reads them.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {

    // Listados de ejercicios por día
    private TouchListView list_ejercicios_dia_1;
    private TouchListView list_ejercicios_dia_2;
    private TouchListView list_ejercicios_dia_3;
    // Listado horizontal del filtro de ejercicios
    private HorizontalListView list_ejercicios_editor_rutinas;

    // Arrays de datos
    private ArrayList listEjerciciosFiltro;
    /**
     * These static lists must be non-null before a response is processed. The procesarArray
     * methods only clear and refill them and never create them.
     */
    public static ArrayList listDatosGrupoMuscular, listDatosEscalaBorg, listDatosTiposMaquina;
    public static ArrayList listDatosCardio;
    public static ArrayList listDatosFlexibilidad;
    public static ArrayList listDatosActividades;


    // Adapter del HorizontalList
    private AdapterListFiltroEjercicios adapterFiltroEjercicios;

    private String result;
    private String token;
    private int idCentro;
    private String valIdCentro;



    private boolean loginStatus = false;

    // region Proceso Array's Datos Ejercicios
    private void procesarArrayCardio(JSONArray jsArrayDatos) throws JSONException {
        // Clearing first means a reload replaces the list instead of appending to it. getString
        // throws when a key is absent, so a bad element stops the loop, leaves the entries before
        // it in place, and propagates the exception to the caller.
        listDatosCardio.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++){
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            listDatosCardio.add(new ArrayRutinaEjercicios(
                            json.getString("IdEjercicio"),
                            json.getString("IdTipoEntreno"),
                            json.getString("Ejercicio"),
                            json.getString("IdTipoMaquina"),
                            json.getString("IMG"),
                            json.getString("VIDEO"),
                            json.getString("IdGrupoMuscular"),
                            json.getString("IdEscalaBorg"),
                            json.getString("Descripcion"),
                            json.getString("IdEjecucionEjercicio")
                    )
            );

        }
    }

    private void procesarArrayFlexibilidad(JSONArray jsArrayDatos) throws JSONException {
        listDatosFlexibilidad.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++){
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            listDatosFlexibilidad.add(new ArrayRutinaEjercicios(
                            json.getString("IdEjercicio"),
                            json.getString("IdTipoEntreno"),
                            json.getString("Ejercicio"),
                            json.getString("IdTipoMaquina"),
                            json.getString("IMG"),
                            json.getString("VIDEO"),
                            json.getString("IdGrupoMuscular"),
                            json.getString("IdEscalaBorg"),
                            json.getString("Descripcion"),
                            json.getString("IdEjecucionEjercicio")

                    )
            );

        }
    }

    private void procesarArrayActividades(JSONArray jsArrayDatos) throws JSONException {
        listDatosActividades.clear();
        for (int i = 0; i < jsArrayDatos.length(); i++){
            JSONObject json = (JSONObject) jsArrayDatos.get(i);
            // Activities use a different six-value constructor with its own field order:
            // Actividad, IdEjercicio, IdTipoEntreno, IMG, Duracion, GrupoActividad.
            listDatosActividades.add(new ArrayRutinaEjercicios(
                            json.getString("Actividad"),
                            json.getString("IdEjercicio"),
                            json.getString("IdTipoEntreno"),
                            json.getString("IMG"),
                            json.getString("Duracion"),
                            json.getString("GrupoActividad")


                    )
            );

        }
    }

    /**
     * Errors are caught here rather than thrown, so a failure leaves the entries added so far and
     * does not stop the caller.
     */
    private void procesarArrayGrupoMuscular(JSONArray jsArrayDatos) {
        try{
            listDatosGrupoMuscular.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                listDatosGrupoMuscular.add(new Model_ArrayGrupoMuscular(
                        json.getString("GrupoMuscular"),
                        json.getString("Id")
                ));
            }
        }catch (Exception e){e.printStackTrace(); }
    }
    private void procesarArrayEscalaBorg(JSONArray jsArrayDatos) {
        try{
            listDatosEscalaBorg.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                listDatosEscalaBorg.add(new Model_ArrayEscalaBorg(
                        json.getString("EscalaBorg"),
                        json.getString("Id")
                ));
            }
        }catch (Exception e){e.printStackTrace(); }
    }

    private void procesarArrayTipoMaquina(JSONArray jsArrayDatos) {
        try{
            listDatosTiposMaquina.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                listDatosTiposMaquina.add(new Model_ArrayTiposMaquina(
                        json.getString("TipoMaquina"),
                        json.getString("Id")
                ));
            }
        }catch (Exception e){e.printStackTrace(); }
    }
    //endregion

    // region TAREA SPINNER FILTRO EJERCICIOS
    // region procesarTareaDatosSpinnerFiltroEjercicios
    private void procesarTareaDatosSpinnerFiltroEjercicios(JSONObject obj) {
        // The response is encoded in layers. The outer "d" is a string holding a JSON object with
        // "d" and "Result", and that inner "d" is again a string that must be parsed a second
        // time. Example: {"d":"{\"Result\":\"0\",\"d\":\"{\\\"Fuerza\\\":[...]}\"}"}.
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            // Only a Result of "50" or "0" is accepted. Any other value shows the error message
            // and leaves every list as it was.
            if (result.equals("50") || result.equals("0")) {
                loginStatus = true;
                JSONObject vald = new JSONObject(d);
                JSONArray jsArrayActividades      = vald.getJSONArray("Actividades");
                JSONArray jsArrayFuerza           = vald.getJSONArray("Fuerza");
                JSONArray jsArrayCardio           = vald.getJSONArray("Cardiovascular");
                JSONArray jsArrayFlexibilidad     = vald.getJSONArray("Flexibilidad");

                JSONArray jsArrayGruposMusculares = vald.getJSONArray("GruposMusculares");
                JSONArray jsEscalaBorg            = vald.getJSONArray("EscalaBorg");
                JSONArray jsTiposMaquina          = vald.getJSONArray("TiposMaquina");
                //Asignando valores a las ArrayList
                procesarArrayFuerza(jsArrayFuerza);
                procesarArrayCardio(jsArrayCardio);
                procesarArrayFlexibilidad(jsArrayFlexibilidad);
                procesarArrayActividades(jsArrayActividades);

                procesarArrayGrupoMuscular(jsArrayGruposMusculares);
                procesarArrayEscalaBorg(jsEscalaBorg);
                procesarArrayTipoMaquina(jsTiposMaquina);

                // The filter starts out showing the cardio exercises, so this must run after
                // procesarArrayCardio has refilled listDatosCardio.
                listEjerciciosFiltro = FiltrarSeleccionEjerciciosEditorRut.cargarEjerCardioPredeterminado(listDatosCardio);

                adapterFiltroEjercicios = new AdapterListFiltroEjercicios(this, listEjerciciosFiltro);

                list_ejercicios_editor_rutinas.setAdapter(adapterFiltroEjercicios);

            } else {
                loginStatus = false;
                Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {e.getStackTrace();
        Toast.makeText(this, getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

    // region tareaDatosSpinnerFiltroEjercicios(String url)
    private void tareaDatosSpinnerFiltroEjercicios(String url){
        try {
            // Credentials are read again on every call, so a token or centre changed in
            // preferences applies to the next request. Missing values fall back to an empty token
            // and centre 0.
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            // Headers take strings, so the centre id is kept in text form as well, e.g. 12 becomes
            // "12".
            valIdCentro = String.valueOf(idCentro);

            // A cached response for this URL is processed at once, with no request and no loading
            // modal. The cached bytes are decoded as UTF-8 before parsing.
            Cache cache = ApplicationSingleton.getInstance().getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            if (entry != null) {
                try {
                    String data = new String(entry.data, "UTF-8");
                    JSONObject obj = new JSONObject(data);
                    procesarTareaDatosSpinnerFiltroEjercicios(obj);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // region ENVIO DE PARAMETROS AL WEBMETHOD - TAREA DATOS USUARIO
                JSONObject params = new JSONObject();
                // The request body always sends IdSocio as "0".
                params.put("IdSocio", "0");
                // endregion

                // region PROGRESSBARDAILOG - TAREA DATOS DATOS FICHA
                ModalCargandoGenerico.modalCargandoActivityStop(this);
                // endregion

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        url, params, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject obj) {
                        // The modal is closed on both success and error. On error no message is
                        // shown and the lists keep their previous contents.
                        ModalCargandoGenerico.pd.cancel();
                        procesarTareaDatosSpinnerFiltroEjercicios(obj);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ModalCargandoGenerico.pd.cancel();
                    }
                })
                {
                    // Volley asks for headers on each attempt, so the retry also carries the
                    // token, centre and origin.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("X-token", token);
                        headers.put("X-idcentro", valIdCentro);
                        headers.put("X-origen","tgtablet");
                        return headers;
                    }
                };

                // Each attempt waits up to 60 s. One retry with a backoff multiplier of 1.0 keeps
                // the second timeout at 60 s, so a request can take about 120 s before the error
                // listener runs.
                int socketTimeout = 60000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjReq.setRetryPolicy(policy);
                // The tag lets the queue cancel this request by name.
                ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaDatosSpinnerFiltroEjercicioss);
            }

        }catch(Exception e){e.getStackTrace();}
    }

    /**
     * Instance field initialisers run at construction, so the tag is set before any request is
     * queued.
     */
    private String tareaDatosSpinnerFiltroEjercicioss = "tareaDatosSpinnerFiltroEjercicioss";
    // endregion
    // endregion

        // region LISTENER LLAMADO A LA VENTANA DE CONFIGURACION EJERCICIOS
    public ArrayList arrayEjerciciosDia1;
    public ArrayList arrayEjerciciosDia2;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;

    /**
     * For each exercise of the day, this sets the laps text on the first general entry with the
     * same IdAsignada. Ids are compared as integers, so "07" matches "7". A non-numeric id throws,
     * which stops the loop, but entries already updated keep the new value.
     */
    private void asignarVueltasCircuito(EditText editText, ArrayList listDia, ArrayList listGeneral){
        try{
            String valEditDia = editText.getText().toString();

            for (int i = 0; i < listDia.size(); i++){
                ArrayRutinaEjercicios itemEjercicio = (ArrayRutinaEjercicios) listDia.get(i);
                for (int j = 0; j < listGeneral.size(); j++){
                    ArrayRutinaEjercicios itemEjerciciosGeneral = (ArrayRutinaEjercicios) listGeneral.get(j);
                    // Only the first match is updated, because of the break below.
                    if (Integer.parseInt(itemEjercicio.getIdAsignada()) == Integer.parseInt(itemEjerciciosGeneral.getIdAsignada())){
                        itemEjerciciosGeneral.setVueltasCircuito(valEditDia);
                        break;
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Opens the exercise configuration for the clicked row of day one. The row travels as a Gson
     * JSON string, and the selected items from all six days travel as a parcelable list.
     */
    private void listenerListadorDia1() {
        list_ejercicios_dia_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // Declarando Objeto del Row
                    ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) list_ejercicios_dia_1.getAdapter().getItem(position);

                    Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);
                    // Asignando el listado de ejercicios seleccionados de todos los días
                    ArrayList listEjerciciosModificar = new ArrayList();
                    listEjerciciosModificar.clear();
                    int counter;
                    // Each of the six day arrays must be non-null. Otherwise the exception is
                    // caught and the screen does not open.
                    for (counter = 0; counter < arrayEjerciciosDia1.size(); counter++) {
                        ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(counter);
                        if (itemDia1.isSelected()) {
                            listEjerciciosModificar.add(itemDia1);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia2.size(); counter++) {
                        ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(counter);
                        if (itemDia2.isSelected()) {
                            listEjerciciosModificar.add(itemDia2);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia3.size(); counter++) {
                        ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(counter);
                        if (itemDia3.isSelected()) {
                            listEjerciciosModificar.add(itemDia3);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia4.size(); counter++) {
                        ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(counter);
                        if (itemDia4.isSelected()) {
                            listEjerciciosModificar.add(itemDia4);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia5.size(); counter++) {
                        ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(counter);
                        if (itemDia5.isSelected()) {
                            listEjerciciosModificar.add(itemDia5);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia6.size(); counter++) {
                        ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(counter);
                        if (itemDia6.isSelected()) {
                            listEjerciciosModificar.add(itemDia6);
                        }
                    }
                    // Convirtiendo el row ejercicio en cadena JSON
                    Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
                    // Pretty printing only adds whitespace, so the receiver parses the same fields
                    // either way.
                    String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);

                    //Enviando ArrayList a la ventana configuracionEjercicio
                    intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);
                    // Items are added in day order, one to six, and keep their order within each
                    // day. ArrayRutinaEjercicios must be Parcelable for this extra to be written.
                    intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

                    startActivity(intent);
                    // Must follow startActivity directly for the slide animation to apply to this
                    // transition.
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    /**
     * Same behaviour as day one, but for the clicked row of day two. The selected list is still
     * gathered from all six days.
     */
    private void listenerListadorDia2() {
        list_ejercicios_dia_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                // Declarando Objeto del Row
                    ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) list_ejercicios_dia_2.getAdapter().getItem(position);

                    Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);
                    // Asignando el listado de ejercicios seleccionados de todos los días
                    ArrayList listEjerciciosModificar = new ArrayList();
                    listEjerciciosModificar.clear();
                    int counter;
                    for (counter = 0; counter < arrayEjerciciosDia1.size(); counter++) {
                        ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(counter);
                        if (itemDia1.isSelected()) {
                            listEjerciciosModificar.add(itemDia1);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia2.size(); counter++) {
                        ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(counter);
                        if (itemDia2.isSelected()) {
                            listEjerciciosModificar.add(itemDia2);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia3.size(); counter++) {
                        ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(counter);
                        if (itemDia3.isSelected()) {
                            listEjerciciosModificar.add(itemDia3);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia4.size(); counter++) {
                        ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(counter);
                        if (itemDia4.isSelected()) {
                            listEjerciciosModificar.add(itemDia4);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia5.size(); counter++) {
                        ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(counter);
                        if (itemDia5.isSelected()) {
                            listEjerciciosModificar.add(itemDia5);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia6.size(); counter++) {
                        ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(counter);
                        if (itemDia6.isSelected()) {
                            listEjerciciosModificar.add(itemDia6);
                        }
                    }
                    // Convirtiendo el row ejercicio en cadena JSON
                    Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
                    String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);

                    //Enviando ArrayList a la siguiente ventana de configuracionEjercicio
                    intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);
                    intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    /**
     * Same behaviour as day one, but for the clicked row of day three. The selected list is still
     * gathered from all six days.
     */
    private void listenerListadorDia3() {
        list_ejercicios_dia_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try{
                // Declarando Objeto del Row
                    ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) list_ejercicios_dia_3.getAdapter().getItem(position);

                    Intent intent = new Intent(EditorRutinasEntrenamiento.this, ConfiguracionEjercicio_Version2.class);
                    // Asignando el listado de ejercicios seleccionados de todos los días
                    ArrayList listEjerciciosModificar = new ArrayList();
                    listEjerciciosModificar.clear();
                    int counter;
                    for (counter = 0; counter < arrayEjerciciosDia1.size(); counter++) {
                        ArrayRutinaEjercicios itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(counter);
                        if (itemDia1.isSelected()) {
                            listEjerciciosModificar.add(itemDia1);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia2.size(); counter++) {
                        ArrayRutinaEjercicios itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(counter);
                        if (itemDia2.isSelected()) {
                            listEjerciciosModificar.add(itemDia2);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia3.size(); counter++) {
                        ArrayRutinaEjercicios itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(counter);
                        if (itemDia3.isSelected()) {
                            listEjerciciosModificar.add(itemDia3);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia4.size(); counter++) {
                        ArrayRutinaEjercicios itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(counter);
                        if (itemDia4.isSelected()) {
                            listEjerciciosModificar.add(itemDia4);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia5.size(); counter++) {
                        ArrayRutinaEjercicios itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(counter);
                        if (itemDia5.isSelected()) {
                            listEjerciciosModificar.add(itemDia5);
                        }
                    }
                    for (counter = 0; counter < arrayEjerciciosDia6.size(); counter++) {
                        ArrayRutinaEjercicios itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(counter);
                        if (itemDia6.isSelected()) {
                            listEjerciciosModificar.add(itemDia6);
                        }
                    }
                    // Convirtiendo el row ejercicio en cadena JSON
                    Gson itemRowEjercicio = new GsonBuilder().setPrettyPrinting().create();
                    String representacionEjercicioMod = itemRowEjercicio.toJson(rowListEjercicios);

                    //Enviando ArrayList a la ventana configuracionEjercicio
                    intent.putExtra("ObjetoEjercicioMod", representacionEjercicioMod);
                    intent.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);

                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    //endregion
}
