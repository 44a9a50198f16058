package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Adapter.Adapter_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.PrevisualizaconEntrenoSocio;
import com.commonsware.cwac.tlv.TouchListView;
import com.devsmart.android.ui.HorizontalListView;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Weekly routine editor for a member or a template. The extra "ValPrevisualizacionEntrenoSocio"
 * picks the origin: 1 is a member routine from the preview, 2 is a new member routine, 3 is a
 * template, 5 is a routine from the preview, and anything else is a new template. valOrigen then
 * chooses the save URL.
 */
public class EditorRutinasEntrenamiento extends FragmentActivity {


    private int positionSemSelect;
    private String valIdSocio;
    private String valIdObjetivo;
    private int valPrevisualizacionEntrenoSocio;
    private JSONArray jsonArraySemanas;
    private int valOrigen;
    private String valNombreRutina = "";
    public static int[] valSemana;
    public static ArrayList valListSemana;
    private Context context;
    private String valUrl;

    private RelativeLayout contenedor_calentamiento;
    private RelativeLayout contenedor_principal;
    private RelativeLayout contenedor_calma;


    private SharedPreferences prefsObjetivos;
    private JSONArray jsArrayObjetivos;
    private String representacionItemObjetivos;

    private Button btn_guardar_rutina;
    private ArrayList listEjerciciosFiltro;

    private TouchListView list_ejercicios_dia_1;
    private TouchListView list_ejercicios_dia_2;
    private TouchListView list_ejercicios_dia_3;
    private TouchListView list_ejercicios_dia_4;
    private TouchListView list_ejercicios_dia_5;
    private TouchListView list_ejercicios_dia_6;

    private HorizontalListView list_semanas_editor_rutinas;
    private AdapterListSemanas adapterSemanas;

    public ArrayList arrayEjerciciosDia1;
    public ArrayList arrayEjerciciosDia2;
    public ArrayList arrayEjerciciosDia3;
    public ArrayList arrayEjerciciosDia4;
    public ArrayList arrayEjerciciosDia5;
    public ArrayList arrayEjerciciosDia6;
    public static ArrayList arrayEjerciciosRutina;
    private ArrayList arrayCabeceraDia1;
    private ArrayList arrayCabeceraDia2;
    private ArrayList arrayCabeceraDia3;
    private ArrayList arrayCabeceraDia4;
    private ArrayList arrayCabeceraDia5;
    private ArrayList arrayCabeceraDia6;

    private ArrayList arrayEjerCheckCopiarDia1;
    private ArrayList arrayEjerCheckCopiarDia2;
    private ArrayList arrayEjerCheckCopiarDia3;
    private ArrayList arrayEjerCheckCopiarDia4;
    private ArrayList arrayEjerCheckCopiarDia5;
    private ArrayList arrayEjerCheckCopiarDia6;

    private ArrayList arrayEjerciciosGuardar;


    public static JSONArray jsArraySemanas;
    public static ArrayList listDatosGrupoMuscular;
    public static ArrayList listDatosEscalaBorg;
    public static ArrayList listDatosTiposMaquina;
    public static ArrayList listDatosFuerza;
    public static ArrayList listDatosCardio;
    public static ArrayList listDatosFlexibilidad;
    public static ArrayList listDatosActividades;
    Adapter_ListadoRutinasPlantillas adapterListadoRutPlantillas;
    PrevisualizaconEntrenoSocio pes;
    String valIdRutina;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_editor_rutinas_entrenamiento);

        try {
            // context is assigned before cabecera() because cabecera passes it to
            // Funciones.setFont.
            context = this.getApplicationContext();
            // The soft keyboard stays hidden when the editor gains focus, even if a text field has
            // focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            cabecera();

            intWidgetPrincipales();

            // These lists are public static, so each onCreate replaces the ones left by any
            // earlier instance of the editor.
            listDatosGrupoMuscular = new ArrayList<Object>();
            listDatosEscalaBorg = new ArrayList<Object>();
            listDatosTiposMaquina = new ArrayList<Object>();
            listDatosFuerza = new ArrayList<Object>();
            listDatosCardio = new ArrayList<Object>();
            listDatosFlexibilidad = new ArrayList<Object>();
            listDatosActividades = new ArrayList<Object>();

            listEjerciciosFiltro = new ArrayList();

            arrayEjerciciosDia1 = new ArrayList();
            arrayEjerciciosDia2 = new ArrayList();
            arrayEjerciciosDia3 = new ArrayList();
            arrayEjerciciosDia4 = new ArrayList();
            arrayEjerciciosDia5 = new ArrayList();
            arrayEjerciciosDia6 = new ArrayList();

            arrayEjerciciosRutina = new ArrayList();
            arrayCabeceraDia1 = new ArrayList();
            arrayCabeceraDia2 = new ArrayList();
            arrayCabeceraDia3 = new ArrayList();
            arrayCabeceraDia4 = new ArrayList();
            arrayCabeceraDia5 = new ArrayList();
            arrayCabeceraDia6 = new ArrayList();

            arrayEjerCheckCopiarDia1 = new ArrayList();
            arrayEjerCheckCopiarDia2 = new ArrayList();
            arrayEjerCheckCopiarDia3 = new ArrayList();
            arrayEjerCheckCopiarDia4 = new ArrayList();
            arrayEjerCheckCopiarDia5 = new ArrayList();
            arrayEjerCheckCopiarDia6 = new ArrayList();
            arrayEjerciciosGuardar = new ArrayList();

            try {
                // A missing extra gives 0, which falls through to the default branch and opens a
                // new, empty template (origin 4).
                valPrevisualizacionEntrenoSocio = getIntent().getIntExtra("ValPrevisualizacionEntrenoSocio", 0);
            }
            catch (Exception e) {
                e.printStackTrace();
            }


            try {
                prefsObjetivos = getSharedPreferences("ArrayObjetivos", Context.MODE_PRIVATE);
                representacionItemObjetivos = prefsObjetivos.getString("ValArrayObjetivos", "");
                // If the stored string is missing or not a JSON array, jsArrayObjetivos stays
                // null; modes 2 and the default branch then throw on getJSONObject(0), and the
                // outer catch skips all remaining setup, including the save and week listeners.
                jsArrayObjetivos = new JSONArray(representacionItemObjetivos);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (valPrevisualizacionEntrenoSocio == 1) {

                valOrigen = 1;
                valSemana = getIntent().getIntArrayExtra("ArrayNumeroSemanas");
                valIdRutina = getIntent().getStringExtra("IdRutina");
                valIdSocio = getIntent().getStringExtra("IdSocio");
                valIdObjetivo = getIntent().getStringExtra("IdObjetivo");
                valNombreRutina = getIntent().getStringExtra("NombreRutina");

                try {
                    valListSemana = new ArrayList();
                    // If the extra is absent, valSemana is null and this loop throws; the catch
                    // leaves valListSemana as the empty list created above, so the week bar shows
                    // no weeks.
                    for (int i = 0; i < valSemana.length; i++) {
                        // Weeks are numbered from 1, so a three-week array yields indexes 1, 2 and
                        // 3, none selected at first.
                        valListSemana.add(new InfoSemana(false, i + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //OBTIENE LOS EJERCICIOS DE LA RUTINA ACTUAL
                try {
                    pes = new PrevisualizaconEntrenoSocio();
                    // The weeks come from the static jsArraySemanas of
                    // PrevisualizaconEntrenoSocio, so that field must already hold this routine's
                    // weeks when the screen opens.
                    jsonArraySemanas = PrevisualizaconEntrenoSocio.jsArraySemanas;

                    procesarEjerciciosRutina(jsonArraySemanas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (valPrevisualizacionEntrenoSocio == 2) {

                valOrigen = 2;
                valIdSocio = getIntent().getStringExtra("IdSocio");
                valIdRutina = getIntent().getStringExtra("IdRutina");
                valNombreRutina = "";
                valIdObjetivo = jsArrayObjetivos.getJSONObject(0).getString("id");

                // With no routine id, "0" is sent, the same value the default branch uses for a
                // new routine.
                if (valIdRutina == null){
                    valIdRutina = "0";
                }
                // Cargar semanas
                cargarSemanasPredeterminado();
            }

            else if (valPrevisualizacionEntrenoSocio == 3) {

                valOrigen = 3;
                valSemana = getIntent().getIntArrayExtra("ArrayNumeroSemanasPlantilla");
                valIdRutina = getIntent().getStringExtra("IdRutinaPlantilla");
                // Templates are not tied to a member, so the member id is sent as "0".
                valIdSocio = "0";
                valIdObjetivo = getIntent().getStringExtra("IdObjetivo");
                valNombreRutina = getIntent().getStringExtra("NombreRutina");

                try {
                    valListSemana = new ArrayList();
                    for (int i = 0; i < valSemana.length; i++) {
                        valListSemana.add(new InfoSemana(false, i + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //OBTIENE LOS EJERCICIOS DE LA RUTINA ACTUAL
                try {
                    adapterListadoRutPlantillas = new Adapter_ListadoRutinasPlantillas();
                    // As in mode 1, the weeks come from the static field of the template adapter
                    // class and must be filled before this screen starts.
                    jsonArraySemanas = Adapter_ListadoRutinasPlantillas.jsArraySemanas;

                    procesarEjerciciosRutina(jsonArraySemanas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (valPrevisualizacionEntrenoSocio == 5) {

                valSemana = getIntent().getIntArrayExtra("ArrayNumeroSemanas");
                valIdRutina = getIntent().getStringExtra("IdRutina");
                valIdSocio = getIntent().getStringExtra("IdSocio");
                valIdObjetivo = getIntent().getStringExtra("IdObjetivo");
                valNombreRutina = getIntent().getStringExtra("NombreRutina");

                try {
                    valListSemana = new ArrayList();
                    for (int i = 0; i < valSemana.length; i++) {
                        valListSemana.add(new InfoSemana(false, i + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //OBTIENE LOS EJERCICIOS DE LA RUTINA ACTUAL
                try {

                    pes = new PrevisualizaconEntrenoSocio();
                    jsonArraySemanas = PrevisualizaconEntrenoSocio.jsArraySemanas;
                    procesarEjerciciosRutina(jsonArraySemanas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            else {

                valOrigen = 4;
                valIdRutina = "0";
                valIdSocio = "0";
                valNombreRutina = "";
                valIdObjetivo = jsArrayObjetivos.getJSONObject(0).getString("IdObjetivo");
                // Cargar semanas
                cargarSemanasPredeterminado();
            }

            //Adaptador de la lista de semanas
            adapterSemanas = new AdapterListSemanas(this, valListSemana);
            list_semanas_editor_rutinas.setAdapter(adapterSemanas);

            //indica la posicion de la semana seleccionada
            positionSemSelect = 1;

            contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);
            contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);
            contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);


            // Row 0 is highlighted to match positionSemSelect = 1, the first week's index. The
            // adapter is set again so the rows are rebuilt with the new selection.
            adapterSemanas.setSelectedItem(0);
            list_semanas_editor_rutinas.setAdapter(adapterSemanas);
            cargarFasePredeterminadaPrincipal();

            initFaseCalentamiento();
            initFasePrincipal();
            initFaseCalma();

            // Al seleccionar una semana se recargan las fases
            list_semanas_editor_rutinas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapterSemanas.setSelectedItem(position);
                    list_semanas_editor_rutinas.setAdapter(adapterSemanas);

                    InfoSemana isSemana = (InfoSemana) parent.getItemAtPosition(position);
                    // positionSemSelect holds the 1-based week index from InfoSemana, not the
                    // 0-based list position; for the first row that is 1 against position 0.
                    positionSemSelect = isSemana.getIndex();

                    try {

                        // The six day lists are cleared before the phases are reloaded, so no
                        // exercises from the previous week stay on screen.
                        list_ejercicios_dia_1.setAdapter(null);
                        list_ejercicios_dia_2.setAdapter(null);
                        list_ejercicios_dia_3.setAdapter(null);
                        list_ejercicios_dia_4.setAdapter(null);
                        list_ejercicios_dia_5.setAdapter(null);
                        list_ejercicios_dia_6.setAdapter(null);

                        // All three phase containers go back to the normal colour, and the main
                        // phase is then loaded as the default before each phase is initialised.
                        contenedor_calentamiento.setBackgroundResource(R.color.color_bg_item_normal);
                        contenedor_principal.setBackgroundResource(R.color.color_bg_item_normal);
                        contenedor_calma.setBackgroundResource(R.color.color_bg_item_normal);

                        cargarFasePredeterminadaPrincipal();

                        initFaseCalentamiento();
                        initFasePrincipal();
                        initFaseCalma();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Guardar la rutina segun el origen
            btn_guardar_rutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (valOrigen == 1) {
                            valUrl = getResources().getString(R.string.url_tareaGuardarRutinaSocio);
                            tareaGuardarRutinaSocio(valUrl, valIdRutina, valNombreRutina, valIdObjetivo, valIdSocio);
                        }

                        else if (valOrigen == 2) {

                            // A member routine is only sent when it has at least one exercise; an
                            // empty one only shows a message.
                            int sizeArray = arrayEjerciciosRutina.size();
                            if (sizeArray != 0) {
                                valUrl = getResources().getString(R.string.url_tareaGuardarRutinaSocio);
                                // The routine name is sent empty on this path.
                                tareaGuardarRutinaSocio(valUrl, valIdRutina, "", valIdObjetivo, valIdSocio);
                            } else {
                                Toast.makeText(EditorRutinasEntrenamiento.this, getResources().getText(R.string.msg_exeception7), Toast.LENGTH_SHORT).show();
                            }

                        }

                        else if (valOrigen == 3) {
                            valUrl = getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
                            tareaGuardarRutinaPlantilla(valUrl, valIdRutina, valNombreRutina, valIdObjetivo);
                            // After a template save the request queue cache is cleared, so later
                            // requests fetch fresh data instead of cached responses. The member
                            // save in mode 1 does not clear it.
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().clear();
                        }

                        else if (valOrigen == 5) {
                            valUrl = getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
                            tareaGuardarRutinaPlantilla(valUrl, valIdRutina, valNombreRutina, valIdObjetivo);
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().clear();
                        }

                        else {
                            // Origin 4 and any unmatched value save as a template, like origins 3
                            // and 5.
                            valUrl = getResources().getString(R.string.url_edicion_plantilla_rutina_semana);
                            tareaGuardarRutinaPlantilla(valUrl, valIdRutina, valNombreRutina, valIdObjetivo);
                            ApplicationSingleton.getInstance().getRequestQueue().getCache().clear();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }//onClick
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onCreate




    public void cabecera() {
        // The title TextView is the platform's own action bar title, looked up by name. It may not
        // exist, hence the null check below.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(context, titleActionBar);
        String title = getResources().getString(R.string.txt_editar_rutina);
        getActionBar().setTitle(title);
        // A transparent logo hides the icon, while the home/up button stays enabled.
        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(context, titleActionBar);
            // The single-argument setTextSize is in scaled pixels (sp).
            titleActionBar.setTextSize(30);
        }
    }

}//end class
