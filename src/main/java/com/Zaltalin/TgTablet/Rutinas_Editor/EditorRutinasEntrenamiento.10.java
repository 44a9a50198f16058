package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.LibImageCacheLazy.ImageLoader;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.devsmart.android.ui.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that edits a training routine laid out as six day columns for the selected week. It
 * sends changes with Volley and cancels its own tagged requests when it stops or is destroyed.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {
    private int positionSemSelect, idCentro;
    public ArrayList arrayEjerciciosDia2, arrayEjerciciosDia3, arrayEjerciciosDia4, arrayEjerciciosDia5,
            arrayEjerciciosDia6;
    public ArrayList arrayEjerciciosDia1;
    /**
     * These lists are static, so they outlive this activity and are shared by every instance.
     * onResume only refetches the filter data while listDatosFuerza is still empty.
     */
    public static ArrayList listDatosFuerza, arrayEjerciciosRutina;
    private ArrayList arrayEjerciciosGuardar, listEjerciciosFiltro;
    private String valUrl, valIdCentro;
    private String token;
    private Context context;
    private HorizontalListView list_ejercicios_editor_rutinas;
    /**
     * Day numbers 1 to 6, passed to the matching cargarDiaN call.
     */
    private int numDia1 = 1;
    private int numDia2 = 2;
    private int numDia3 = 3;
    private int numDia4 = 4;
    private int numDia5 = 5;
    private int numDia6 = 6;
    private int idParteEntreno = 0;
    /**
     * Static flag, set to true whenever a routine template save starts.
     */
    public static boolean removerCache = false;
    MyDragEventListener myDragEventListener = new MyDragEventListener();
    private String tareaDatosSpinnerFiltroEjercicioss = "tareaDatosSpinnerFiltroEjercicioss";
    private boolean loginStatus = false;
    private String tareaGuardarRutinaSocioo = "tareaGuardarRutinaSocioo";
    private String tareaGuardarRutinaPlantillaa = "tareaGuardarRutinaPlantillaa";
    private AdapterListFiltroEjercicios adapterFiltroEjercicios;
    private AdapterListSemanas adapterSemanas;

    /**
     * Builds the template save body: the routine id, description and objective, plus every
     * exercise flagged as modified or deleted. It posts this to valUrl, using the token and centre
     * id from the stored connection preferences.
     */
    private void tareaGuardarRutinaPlantilla(String url, String valIdRutina, String valDescripcionRutina, String
            valIdObjetivo) {

        try {
            removerCache = true;
            // Missing preferences fall back to an empty token and centre id 0, and those values
            // are still sent as headers.
            SharedPreferences prefs = getSharedPreferences("DatosConexionUsuario",
                    Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);

            JSONObject jsObj = new JSONObject();
            jsObj.put("IdRutina", valIdRutina);
            jsObj.put("Descripcion_Rutina", valDescripcionRutina);
            jsObj.put("IdObjetivo", valIdObjetivo);

            // Collect the exercises marked as modified or deleted
            try {
                for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
                    ArrayRutinaEjercicios itemEjercicios =
                            (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);

                    // An item is only considered when both flags are present. It is collected when
                    // either flag equals 1, so deleted items are sent with Borrar set rather than
                    // left out.
                    if (itemEjercicios.getModificado() != null &&
                            itemEjercicios.getBorrar() != null) {
                        // A flag that is not an integer throws here. The inner catch then ends the
                        // scan at that item, but exercises already collected are still sent.
                        if (Integer.parseInt(itemEjercicios.getModificado()) == 1
                                || Integer.parseInt(itemEjercicios.getBorrar()) == 1) {

                            String valIdEjercicio, valIdTipoEntreno, valIsCircuito,
                                    valIdParteEntreno, valIdEjecucionEjercicio, valNumeroSeries,
                                    valRepeticionesSerie, valDuracionEjercicio,
                                    valDistanciaEjercicio, valDescansoEjercicio, valOrden,
                                    valPesoEjercicio, valPesoKg, valVueltasCircuito,
                                    valFcObjectivo, valNumeroSemana, valNumeroDia,
                                    valObservaciones, valIdAsignada,
                                    valBorrarEjercicio, valSustituir,
                                    valRitmoEjercicio;

                            valIdEjercicio = itemEjercicios.getIdEjercicio();
                            valIdTipoEntreno = itemEjercicios.getIdTipoEntreno();
                            valIsCircuito = itemEjercicios.getIsCircuito();
                            valIdParteEntreno = itemEjercicios.getIdParteEntreno();
                            valIdEjecucionEjercicio =
                                    itemEjercicios.getIdEjecucionEjercicio();
                            valNumeroSeries = itemEjercicios.getNumeroSeries();
                            valRepeticionesSerie = itemEjercicios.getNumeroRepeticiones();
                            valDuracionEjercicio = itemEjercicios.getDuracion();
                            valDistanciaEjercicio = itemEjercicios.getDistancia();
                            valDescansoEjercicio = itemEjercicios.getDescanso();
                            valOrden = itemEjercicios.getOrden();
                            valPesoEjercicio = itemEjercicios.getPeso();
                            valPesoKg = itemEjercicios.getPesoKg();
                            valVueltasCircuito = itemEjercicios.getVueltasCircuito();
                            valFcObjectivo = itemEjercicios.getFcObjetivo();
                            valNumeroSemana = itemEjercicios.getNumSem();
                            valNumeroDia = itemEjercicios.getNumDia();
                            valObservaciones = itemEjercicios.getObservaciones();
                            valIdAsignada = itemEjercicios.getIdAsignada();
                            valBorrarEjercicio = itemEjercicios.getBorrar();
                            // Saved copies always go out with Sustituir set to "0", whatever the
                            // source item held.
                            valSustituir = "0";
                            valRitmoEjercicio = itemEjercicios.getRitmo();


                            // A new ArrayRutinaEjercicios is built from the fields, so the sent
                            // copy does not share the editor's item instance.
                            arrayEjerciciosGuardar.add(new ArrayRutinaEjercicios(valIdEjercicio,
                                    valIdTipoEntreno, valIsCircuito, valIdParteEntreno,
                                    valIdEjecucionEjercicio, valNumeroSeries,
                                    valRepeticionesSerie, valDuracionEjercicio,
                                    valDistanciaEjercicio, valDescansoEjercicio, valOrden,
                                    valPesoEjercicio, valPesoKg, valVueltasCircuito,
                                    valFcObjectivo, valNumeroSemana, valNumeroDia, valObservaciones,
                                    valIdAsignada, valBorrarEjercicio, valSustituir,
                                    valRitmoEjercicio));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray jArray = new JSONArray();

            for (int i = 0; i < arrayEjerciciosGuardar.size(); i++) {
                ArrayRutinaEjercicios itemEjercicio =
                        (ArrayRutinaEjercicios) arrayEjerciciosGuardar.get(i);
                JSONObject jEjercicio = new JSONObject();
                jEjercicio.put("IdEjercicio", itemEjercicio.getIdEjercicio());
                jEjercicio.put("IdTipoEntreno", itemEjercicio.getIdTipoEntreno());
                jEjercicio.put("IsCircuito", itemEjercicio.getIsCircuito());
                jEjercicio.put("IdParteEntreno", itemEjercicio.getIdParteEntreno());
                jEjercicio.put("IdEjecucionEjercicio",
                        itemEjercicio.getIdEjecucionEjercicio());
                jEjercicio.put("NumeroSeries", itemEjercicio.getNumeroSeries());
                jEjercicio.put("NumeroRepeticiones",
                        itemEjercicio.getNumeroRepeticiones());
                jEjercicio.put("Duracion", itemEjercicio.getDuracion());
                jEjercicio.put("Distancia", itemEjercicio.getDistancia());
                jEjercicio.put("Descanso", itemEjercicio.getDescanso());
                jEjercicio.put("Orden", itemEjercicio.getOrden());
                jEjercicio.put("Peso", itemEjercicio.getPeso());
                jEjercicio.put("PesoKg", itemEjercicio.getPesoKg());
                jEjercicio.put("VueltasCircuito",
                        itemEjercicio.getVueltasCircuito());
                jEjercicio.put("FcObjectivo", itemEjercicio.getFcObjetivo());
                jEjercicio.put("NumeroSemana",
                        itemEjercicio.getNumeroSemana());
                jEjercicio.put("NumeroDia", itemEjercicio.getNumeroDia());
                jEjercicio.put("Observaciones",
                        itemEjercicio.getObservaciones());
                jEjercicio.put("IdAsignada", itemEjercicio.getIdAsignada());
                jEjercicio.put("Borrar", itemEjercicio.getBorrar());
                jEjercicio.put("Sustituir", itemEjercicio.getSustituir());
                jEjercicio.put("Ritmo", itemEjercicio.getRitmo());

                jArray.put(jEjercicio);
            }

            jsObj.put("Ejercicios", jArray);

            // The loading modal is shown before the request is queued. Both the success and error
            // callbacks dismiss it through ModalCargandoGenerico.pd.
            ModalCargandoGenerico.modalCargandoActivityStop(EditorRutinasEntrenamiento.this);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Method.POST, valUrl, jsObj, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            ModalCargandoGenerico.pd.dismiss();
                            // loginStatus is checked only after
                            // procesarTareaGuardarRutinaPlantilla has handled the response. If it
                            // is still false, the user gets the msg_exception5 toast.
                            procesarTareaGuardarRutinaPlantilla(response);
                            if (!loginStatus) {
                                Toast.makeText(EditorRutinasEntrenamiento.this,
                                        getResources().getText(R.string.msg_exception5), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {


                            ModalCargandoGenerico.pd.dismiss();
                        }

                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("X-token", token);
                    params.put("X-idcentro", valIdCentro);
                    params.put("X-origen", "tgtablet");
                    return params;
                }
            };

            // DefaultRetryPolicy(60000, 1, 1f) allows one retry. With a multiplier of 1 the
            // timeout doubles on retry: 60 s for the first attempt, then 60 + 60 = 120 s, so up to
            // about 180 s in total.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1, 1f);
            jsObjRequest.setRetryPolicy(policy);

            // The tag is what onStop and onDestroy use to cancel this save.
            ApplicationSingleton.getInstance().addToRequestQueue(jsObjRequest,
                    tareaGuardarRutinaPlantillaa);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A null listDatosFuerza throws here, and the outer catch then skips all the remaining
            // setup steps.
            if (listDatosFuerza.isEmpty()) {
                valUrl = getResources().getString(R.string.url_tareaDatosSpinnerFiltroEjercicios);
                tareaDatosSpinnerFiltroEjercicios(valUrl);
            }
            // Each step has its own try, so a failure in one does not stop the later ones.
            try {
                // The instance is not kept; only the static listFiltroSeleccionEjercicios is read
                // afterwards.
                new FiltrarSeleccionEjerciciosEditorRut();
                listEjerciciosFiltro = FiltrarSeleccionEjerciciosEditorRut.listFiltroSeleccionEjercicios;

                adapterFiltroEjercicios =
                        new AdapterListFiltroEjercicios(this, listEjerciciosFiltro);
                list_ejercicios_editor_rutinas.setAdapter(adapterFiltroEjercicios);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                list_ejercicios_editor_rutinas.setOnItemLongClickListener(listSourceItemLongClickListener);
                list_ejercicios_editor_rutinas.setOnDragListener(myDragEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Day headers are loaded before the day lists. Every day is filtered by the
                // selected week, its day number and idParteEntreno from arrayEjerciciosRutina.
                cargarCabeceraDia1();
                cargarCabeceraDia2();
                cargarCabeceraDia3();
                cargarCabeceraDia4();
                cargarCabeceraDia5();
                cargarCabeceraDia6();
                cargarDia1(positionSemSelect, numDia1, idParteEntreno, arrayEjerciciosRutina);
                cargarDia2(positionSemSelect, numDia2, idParteEntreno, arrayEjerciciosRutina);
                cargarDia3(positionSemSelect, numDia3, idParteEntreno, arrayEjerciciosRutina);
                cargarDia4(positionSemSelect, numDia4, idParteEntreno, arrayEjerciciosRutina);
                cargarDia5(positionSemSelect, numDia5, idParteEntreno, arrayEjerciciosRutina);
                cargarDia6(positionSemSelect, numDia6, idParteEntreno, arrayEjerciciosRutina);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Refreshes the week list so the selected week shows after returning from other
                // screens.
                adapterSemanas.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for one day's exercise row. Each row has delete, select and configure controls.
     */
    public class AdapterListEjercicios extends ArrayAdapter<ArrayRutinaEjercicios> {
        private Context context;
        private ArrayList<ArrayRutinaEjercicios> items;
        private LayoutInflater vi;
        public ImageLoader imageLoader;

        public AdapterListEjercicios(Context context, ArrayList<ArrayRutinaEjercicios> items) {
            // getItem reads from the list given to super. this.items is a separate copy and does
            // not follow later changes to that list.
            super(context, 0, items);
            this.context = context;
            this.items = new ArrayList<>();
            this.items.addAll(items);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(context.getApplicationContext());
        }

        class ViewHolder {
            public ImageView urlIMGEjer;
            public RelativeLayout contenedor_eliminar, contenedor_config;
            public CheckBox checkbox_select_dia;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Final so the click listeners below act on the item bound in this call. Listeners are
            // set again on every bind because recycled views still hold the previous item's
            // listeners.
            final ArrayRutinaEjercicios rowListEjercicios = (ArrayRutinaEjercicios) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = vi.inflate(R.layout.row_item_list_ejer_editor_rutinas, null);
                holder = new ViewHolder();

                try {
                    holder.urlIMGEjer = (ImageView) convertView.findViewById(R.id.img_ejercicio_editor_rut);
                    holder.contenedor_eliminar = (RelativeLayout) convertView.findViewById(R.id.contenedor_eliminar);
                    holder.checkbox_select_dia = (CheckBox) convertView.findViewById(R.id.checkbox_select_dia);
                    holder.contenedor_config = (RelativeLayout) convertView.findViewById(R.id.contenedor_config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.contenedor_eliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Matches by IdAsignada in the full routine list, not in the day list.
                        // Only the first match is flagged, because of the return below.
                        int idAsignada = Integer.parseInt(rowListEjercicios.getIdAsignada());
                        ArrayRutinaEjercicios itemEjercicios;
                        for (int i = 0; i < arrayEjerciciosRutina.size(); i++) {
                            itemEjercicios = (ArrayRutinaEjercicios) arrayEjerciciosRutina.get(i);
                            int valIdAsignada = Integer.parseInt(itemEjercicios.getIdAsignada());
                            if (valIdAsignada == idAsignada) {
                                String valBorrar = "1";
                                // Deletion only sets Borrar to "1". The item stays in
                                // arrayEjerciciosRutina, and the save sends that flag to the
                                // server.
                                itemEjercicios.setBorrar(valBorrar);

                                // All six day columns are reloaded so the flagged item drops out
                                // of whichever day shows it.
                                cargarDia1(positionSemSelect, numDia1, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia2(positionSemSelect, numDia2, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia4(positionSemSelect, numDia4, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia3(positionSemSelect, numDia3, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia6(positionSemSelect, numDia6, idParteEntreno,
                                        arrayEjerciciosRutina);
                                cargarDia5(positionSemSelect, numDia5, idParteEntreno,
                                        arrayEjerciciosRutina);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });

            // The checkbox toggles the selection stored on the model. The view's checked state is
            // then set from the model below.
            holder.checkbox_select_dia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rowListEjercicios.isSelected()) {
                        rowListEjercicios.setSelected(false);
                    } else {
                        rowListEjercicios.setSelected(true);
                    }
                }
            });

            //CHECK CHECKBOX SEGÚN LA SELECCION DEL EJERCICO EN PARTICULAR

            if (rowListEjercicios.isSelected()) {
                // Checked state must be set on every bind, or a recycled row would keep the
                // previous item's check.
                holder.checkbox_select_dia.setChecked(true);
            } else {
                holder.checkbox_select_dia.setChecked(false);
            }


            //VALIDAR PARA PROTEJER LA CARGA DE IMAGENES EN CASO DE QUE VENGAN NULL
            String img = rowListEjercicios.getImg();
            // Only the image view is checked for null here; img itself is used as is.
            if (holder.urlIMGEjer != null) {
                if (img.contains("https")) {
                    imageLoader.DisplayImage(rowListEjercicios.getImg(), holder.urlIMGEjer);

                } else {
                    imageLoader.DisplayImage(rowListEjercicios.getImg(), holder.urlIMGEjer);

                }
            }

            holder.contenedor_config.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the exercise configuration screen with the clicked exercise plus
                        // all selected exercises.
                        Intent i = new Intent(EditorRutinasEntrenamiento.this,
                                ConfiguracionEjercicio_Version2.class);

                        ArrayRutinaEjercicios itemDia1, itemDia2, itemDia3, itemDia4,
                                itemDia5, itemDia6;
                        ArrayList listEjerciciosModificar = new ArrayList<>();
                        listEjerciciosModificar.clear();

                        // Selected exercises are gathered in day order, 1 to 6, across all six
                        // columns, not just this day.
                        for (int i2 = 0; i2 < arrayEjerciciosDia1.size(); i2++) {
                            itemDia1 = (ArrayRutinaEjercicios) arrayEjerciciosDia1.get(i2);
                            if (itemDia1.isSelected()) {
                                listEjerciciosModificar.add(itemDia1);
                            }
                        }
                        for (int i3 = 0; i3 < arrayEjerciciosDia2.size(); i3++) {
                            itemDia2 = (ArrayRutinaEjercicios) arrayEjerciciosDia2.get(i3);
                            if (itemDia2.isSelected()) {
                                listEjerciciosModificar.add(itemDia2);
                            }
                        }
                        for (int i4 = 0; i4 < arrayEjerciciosDia3.size(); i4++) {
                            itemDia3 = (ArrayRutinaEjercicios) arrayEjerciciosDia3.get(i4);
                            if (itemDia3.isSelected()) {
                                listEjerciciosModificar.add(itemDia3);
                            }
                        }
                        for (int i5 = 0; i5 < arrayEjerciciosDia4.size(); i5++) {
                            itemDia4 = (ArrayRutinaEjercicios) arrayEjerciciosDia4.get(i5);
                            if (itemDia4.isSelected()) {
                                listEjerciciosModificar.add(itemDia4);
                            }
                        }
                        for (int i6 = 0; i6 < arrayEjerciciosDia5.size(); i6++) {
                            itemDia5 = (ArrayRutinaEjercicios) arrayEjerciciosDia5.get(i6);
                            if (itemDia5.isSelected()) {
                                listEjerciciosModificar.add(itemDia5);
                            }
                        }
                        for (int i7 = 0; i7 < arrayEjerciciosDia6.size(); i7++) {
                            itemDia6 = (ArrayRutinaEjercicios) arrayEjerciciosDia6.get(i7);
                            if (itemDia6.isSelected()) {
                                listEjerciciosModificar.add(itemDia6);
                            }
                        }

                        Gson builder = new GsonBuilder().setPrettyPrinting().create();
                        // The clicked row travels as a Gson JSON string, while the selected list
                        // travels as Parcelables. putParcelableArrayListExtra requires each
                        // element to be Parcelable.
                        String objetosEjercicio = builder.toJson(rowListEjercicios);
                        i.putExtra("ObjetoEjercicioMod", objetosEjercicio);
                        i.putParcelableArrayListExtra("ListEjerciciosModificar", listEjerciciosModificar);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retorno = true;
        switch (item.getItemId()) {
            // The home button closes the editor with the right-slide animation and reports the
            // event as handled.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }
        return retorno;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Cancels all three tagged request groups. Each cancel has its own try, so one failure
            // does not skip the others.
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaDatosSpinnerFiltroEjercicioss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaPlantillaa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are dropped as soon as the activity stops, so their callbacks do not
        // run against a hidden screen. onDestroy repeats the same cancels.
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaDatosSpinnerFiltroEjercicioss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaSocioo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApplicationSingleton.getInstance().cancelPendingRequests(
                    tareaGuardarRutinaPlantillaa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
