/*
 * Lets the user pick an exercise type and optional filters, then builds a filtered exercise list
 * and closes the screen. On creation it takes references to the catalogue lists held statically by
 * EditorRutinasEntrenamiento. It fills three spinners from the muscle-group, machine-type and
 * Borg-scale lists and hides them until one of four type panels is tapped. Tapping a panel
 * highlights it, shows the spinners that type uses and stores a type code (4, 5, 6 or 7); spinner
 * choices reach three id fields through onItemSelected. The filter button reads those fields,
 * copies the matching items from that type's source list into the public static
 * listFiltroSeleccionEjercicios, removes consecutive repeats and finishes the activity, leaving
 * the result in that static list.
 */
package com.Zaltalin.TgTablet.Rutinas_Editor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayRutinaEjercicios;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Single-screen activity that acts as its own listener for all three spinners; the selection state
 * lives in instance fields and the output in a static field, so the result outlives the activity
 * instance that built it.
 */
public class FiltrarSeleccionEjerciciosEditorRut extends FragmentActivity implements
        AdapterView.OnItemSelectedListener {

    /**
     * Application context, set in onCreate and passed to Funciones.setFont for every label and the
     * button; the action bar title uses the activity itself instead.
     */
    private Context context;

    /**
     * Tappable panels for the four exercise types; each gets a click listener in
     * selectorEstadoBotones that switches its background between the pressed and normal colours.
     */
    private RelativeLayout contenedor_fuerza;
    private RelativeLayout contenedor_cardio;
    private RelativeLayout contenedor_flexibilidad;
    private RelativeLayout contenedor_actividad;

    private TextView txt_btn_fuerza;
    private TextView txt_btn_cardio;
    private TextView txt_btn_flexibilidad;
    private TextView txt_btn_actividad;
    private TextView txt_titulo_combo_gmuscular;
    private TextView txt_label_grupo_muscular;
    private TextView txt_label_tipo_maquina;
    private TextView txt_label_escala_borg;
    private TextView txt_titulo_tipo_ejercicio;
    private TextView txt_footer_listado_generico;

    /**
     * Paired on/off indicator icons per type: after any panel click, the tapped type shows its on
     * icon and the other three show their off icons. The on icons start invisible.
     */
    private ImageView img_estado_fuerza_on;
    private ImageView img_estado_fuerza_off;
    private ImageView img_estado_cardio_on;
    private ImageView img_estado_cardio_off;
    private ImageView img_estado_flexibilidad_on;
    private ImageView img_estado_flexibilidad_off;
    private ImageView img_estado_actividad_on;
    private ImageView img_estado_actividad_off;

    /**
     * Filter spinners: all three are visible for strength and flexibility, only the Borg one for
     * cardio, and none for activities.
     */
    private Spinner spinner_grupo_muscular;
    private Spinner spinner_tipo_maquina;
    private Spinner spinner_escala_borg;

    /**
     * Arrow containers drawn beside each spinner; their visibility is always switched together
     * with the matching spinner.
     */
    private RelativeLayout contenedor_flecha_down_spinner_grupo_muscular;
    private RelativeLayout contenedor_flecha_down_spinner_tipo_maquina;
    private RelativeLayout contenedor_flecha_down_spinner_escala_borg;

    private Button btn_filtrar_seleccion;

	private ArrayList listFiltroEjerciciosCopia;
    private ArrayList listFiltroEjerciciosCopia2;

    /**
     * References to the catalogue lists taken from EditorRutinasEntrenamiento in onCreate. They
     * are the same list objects, not copies. Filtering only reads them and writes into
     * listFiltroSeleccionEjercicios, so this screen leaves the shared lists unchanged.
     */
    private ArrayList listDatosGruposMusculares;
    private ArrayList listDatosEscalaBorg;
    private ArrayList listDatosTiposMaquina;
    private ArrayList listDatosFuerza;
    private ArrayList listDatosCardio;
    private ArrayList listDatosFlexibilidad;
    private ArrayList listDatosActividades;

    /**
     * Output of the filter, public and static so it can still be read after finish(). It is
     * replaced by a new list in onCreate and in cargarEjerCardioPredeterminado, and cleared at the
     * start of filtrarSeleccionEjercicios, so code holding an older reference can see it go stale
     * or empty.
     */
    public static ArrayList listFiltroSeleccionEjercicios;

    private int valIdSpinnerGrupoMuscular;
    private int valIdSpinnerTiposMaquina;
    private int valIdSpinnerEscalaBorg;
    /**
     * Type code set by the panel listeners: 4 activities, 5 strength, 6 cardio, 7 flexibility. It
     * stays 0 until a panel is tapped, and 0 matches no branch in the filter, so pressing the
     * button first leaves the result list empty.
     */
    private int valIdTipoEntrenoSelect;
	

	/**
	 * Scratch values overwritten for each item inside the filter loops with that item's parsed
	 * ids, where the text "null" maps to 0. After a run they only hold the last item's values.
	 */
	int idGrupoMuscular = 0;
	int idTiposMaquina = 0;
	int idEscalaBorg = 0;

    EditorRutinasEntrenamiento ert = new EditorRutinasEntrenamiento();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, because every findViewById in cabecera and
        // initWidgetPrincipales looks up views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_filtrar_ejercicios);

        try {
            context = this.getApplicationContext();

            try {
                // These fresh lists are replaced a few lines below by references to the static
                // lists; they only remain if an assignment below fails, keeping the field
                // non-null.
                listDatosGruposMusculares = new ArrayList();
                listDatosEscalaBorg = new ArrayList();
                listDatosTiposMaquina = new ArrayList();
                listDatosFuerza = new ArrayList();
                listDatosCardio = new ArrayList();
                listDatosFlexibilidad = new ArrayList();
                listDatosActividades = new ArrayList();

                /**
                 * Recojemos los datos generales
                 */
                listDatosGruposMusculares = EditorRutinasEntrenamiento.listDatosGrupoMuscular;
                // Each assignment shares the list object with EditorRutinasEntrenamiento; whatever
                // that class holds at this moment, filled or not, is what the spinners and the
                // filter will see.
                listDatosEscalaBorg = EditorRutinasEntrenamiento.listDatosEscalaBorg;
                listDatosTiposMaquina = EditorRutinasEntrenamiento.listDatosTiposMaquina;
                listDatosFuerza = EditorRutinasEntrenamiento.listDatosFuerza;
                listDatosCardio = EditorRutinasEntrenamiento.listDatosCardio;
                listDatosFlexibilidad = EditorRutinasEntrenamiento.listDatosFlexibilidad;
                listDatosActividades = EditorRutinasEntrenamiento.listDatosActividades;

            } catch (Exception e) {
                // A failure here is only logged, and setup continues with whichever lists were
                // already assigned.
                e.printStackTrace();
            }

            // A new output list on each visit means a previous run's result is not reused here;
            // the two copy lists are created alongside it.
            listFiltroSeleccionEjercicios = new ArrayList();
			listFiltroEjerciciosCopia = new ArrayList();
			listFiltroEjerciciosCopia2 = new ArrayList();

            // Action bar first, then the widgets; initWidgetPrincipales also fills the spinners
            // from the lists just taken.
            cabecera();
            initWidgetPrincipales(listDatosGruposMusculares, listDatosEscalaBorg, listDatosTiposMaquina);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup, including a non-numeric id while filling a spinner, closes
            // the screen rather than leaving a half-built form.
            finish();
        }

    }

    /**
     * Methodo que carga y define la barra de acciones
     */
    public void cabecera() {
        // Looks up the platform's own action bar title view by resource name so it can be
        // restyled; the lookup can come back null, which the check further down handles.
        int titleId = getResources().getIdentifier("action_bar_title", "id",
                "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(FiltrarSeleccionEjerciciosEditorRut.this,
                titleActionBar);
        String title = getResources().getString(
                R.string.txt_btn_filtrar_ejercicios);

        // Title text comes from a string resource; the logo is replaced by a transparent drawable
        // so only the title and the up arrow show.
        getActionBar().setTitle(title);
        getActionBar().setLogo(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        // Up navigation is enabled here; pressing it is handled in onOptionsItemSelected, which
        // closes the screen with the same slide animation as the filter button.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Colour, font and the size of 30 are applied only when the title view was found.
        if (titleActionBar != null) {
            titleActionBar.setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(FiltrarSeleccionEjerciciosEditorRut.this, titleActionBar);
            titleActionBar.setTextSize(30);
        }
    }

    /**
     * Methodo que inicia los widget principales
     */
    private void initWidgetPrincipales(ArrayList listGruposMusculares, ArrayList listEscalaBorg, ArrayList listTiposMaquinas) {
        // findViewById de los contenedores
        txt_titulo_tipo_ejercicio = (TextView) findViewById(R.id.txt_titulo_tipo_ejercicio);
        // Every text view and the button get the app font through Funciones.setFont with the
        // application context.
        Funciones.setFont(context, txt_titulo_tipo_ejercicio);

        txt_titulo_combo_gmuscular = (TextView) findViewById(R.id.txt_titulo_combo_gmuscular);
        Funciones.setFont(context, txt_titulo_combo_gmuscular);

        // The containers must be found before selectorEstadoBotones runs, because it registers
        // click listeners on them directly; all four start with the normal, unselected background.
        contenedor_fuerza = (RelativeLayout) findViewById(R.id.contenedor_fuerza);
        contenedor_fuerza.setBackgroundResource(R.color.color_bg_item_normal);
        txt_btn_fuerza = (TextView) findViewById(R.id.txt_btn_fuerza);
        Funciones.setFont(context, txt_btn_fuerza);

        contenedor_cardio = (RelativeLayout) findViewById(R.id.contenedor_cardio);
        contenedor_cardio.setBackgroundResource(R.color.color_bg_item_normal);
        txt_btn_cardio = (TextView) findViewById(R.id.txt_btn_cardio);
        Funciones.setFont(context, txt_btn_cardio);

        contenedor_flexibilidad = (RelativeLayout) findViewById(R.id.contenedor_flexibilidad);
        contenedor_flexibilidad.setBackgroundResource(R.color.color_bg_item_normal);
        txt_btn_flexibilidad = (TextView) findViewById(R.id.txt_btn_flexibilidad);
        Funciones.setFont(context, txt_btn_flexibilidad);

        contenedor_actividad = (RelativeLayout) findViewById(R.id.contenedor_actividad);
        contenedor_actividad.setBackgroundResource(R.color.color_bg_item_normal);
        txt_btn_actividad = (TextView) findViewById(R.id.txt_btn_actividad);
        Funciones.setFont(context, txt_btn_actividad);

        // Wires the type panels. Its listeners also touch the labels and spinners found below,
        // which works because they only run on a click, after this method has finished.
        selectorEstadoBotones();

        txt_label_grupo_muscular = (TextView) findViewById(R.id.txt_label_grupo_muscular);
        Funciones.setFont(context, txt_label_grupo_muscular);
        txt_label_tipo_maquina = (TextView) findViewById(R.id.txt_label_tipo_maquina);
        Funciones.setFont(context, txt_label_tipo_maquina);
        txt_label_escala_borg = (TextView) findViewById(R.id.txt_label_escala_borg);
        Funciones.setFont(context, txt_label_escala_borg);

        // Labels start hidden because no type is selected yet.
        txt_label_escala_borg.setVisibility(View.INVISIBLE);
        txt_label_tipo_maquina.setVisibility(View.INVISIBLE);
        txt_label_grupo_muscular.setVisibility(View.INVISIBLE);

        spinner_grupo_muscular = (Spinner) findViewById(R.id.spinner_grupo_muscular);
        contenedor_flecha_down_spinner_grupo_muscular = (RelativeLayout) findViewById(R.id.contenedor_flecha_down_spinner_grupo_muscular);
        // Each spinner is filled right after it is found, because the cargar methods set the
        // adapter and listener on the field and need it non-null.
        cargarSpinnerGruposMusculares(listGruposMusculares);

        spinner_tipo_maquina = (Spinner) findViewById(R.id.spinner_tipo_maquina);
        contenedor_flecha_down_spinner_tipo_maquina = (RelativeLayout) findViewById(R.id.contenedor_flecha_down_spinner_tipo_maquina);
        cargarSpinnerTiposMaquina(listTiposMaquinas);

        spinner_escala_borg = (Spinner) findViewById(R.id.spinner_escala_borg);
        contenedor_flecha_down_spinner_escala_borg = (RelativeLayout) findViewById(R.id.contenedor_flecha_down_spinner_escala_borg);
        cargarSpinnerEscalaBorg(listEscalaBorg);

        // All spinners and their arrows start hidden and only appear when a type panel that uses
        // them is tapped.
        spinner_grupo_muscular.setVisibility(View.INVISIBLE);
        contenedor_flecha_down_spinner_grupo_muscular.setVisibility(View.INVISIBLE);
        spinner_tipo_maquina.setVisibility(View.INVISIBLE);
        contenedor_flecha_down_spinner_tipo_maquina.setVisibility(View.INVISIBLE);
        spinner_escala_borg.setVisibility(View.INVISIBLE);
        contenedor_flecha_down_spinner_escala_borg.setVisibility(View.INVISIBLE);

        btn_filtrar_seleccion = (Button) findViewById(R.id.btn_filtrar_seleccion);
        Funciones.setFont(context, btn_filtrar_seleccion);
        // The click reads valIdTipoEntrenoSelect and the spinner ids at click time, not at setup,
        // so it uses the latest panel and spinner choices.
        btn_filtrar_seleccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtrarSeleccionEjercicios(listDatosActividades, listDatosFuerza,
                        listDatosCardio, listDatosFlexibilidad, valIdTipoEntrenoSelect);
            }
        });

        txt_footer_listado_generico = (TextView) findViewById(R.id.txt_footer_listado_generico);
        Funciones.setFont(context, txt_footer_listado_generico);
    }

    /**
     * Methodo que selecciona y des-selecciona los botones de tipo ejercicio
     */
    private void selectorEstadoBotones() {
        // Each type's on/off icons are looked up just before its listener is registered; the on
        // icon starts hidden so no panel looks selected at first.
        img_estado_fuerza_on = (ImageView) findViewById(R.id.img_estado_fuerza_on);
        img_estado_fuerza_on.setVisibility(View.INVISIBLE);
        img_estado_fuerza_off = (ImageView) findViewById(R.id.img_estado_fuerza_off);
        // Strength, code 5: highlights this panel, resets the other three, and shows all three
        // labels and spinners, because the filter tests muscle group, machine type and Borg scale
        // for this type.
        contenedor_fuerza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fuerza
                contenedor_fuerza.setBackgroundResource(R.color.color_bg_item_pressed);
                img_estado_fuerza_off.setVisibility(View.INVISIBLE);
                img_estado_fuerza_on.setVisibility(View.VISIBLE);
                // cardio
                contenedor_cardio.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_cardio_off.setVisibility(View.VISIBLE);
                img_estado_cardio_on.setVisibility(View.INVISIBLE);
                // flexibilidad
                contenedor_flexibilidad.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_flexibilidad_off.setVisibility(View.VISIBLE);
                img_estado_flexibilidad_on.setVisibility(View.INVISIBLE);
                // actividad
                contenedor_actividad.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_actividad_off.setVisibility(View.VISIBLE);
                img_estado_actividad_on.setVisibility(View.INVISIBLE);
                // labels
                txt_label_escala_borg.setVisibility(View.VISIBLE);
                txt_label_tipo_maquina.setVisibility(View.VISIBLE);
                txt_label_grupo_muscular.setVisibility(View.VISIBLE);
                // Spinner
                spinner_grupo_muscular.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_grupo_muscular.setVisibility(View.VISIBLE);
                spinner_tipo_maquina.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_tipo_maquina.setVisibility(View.VISIBLE);
                spinner_escala_borg.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_escala_borg.setVisibility(View.VISIBLE);

                //Valor id tipo ejercicio seleccionado
                valIdTipoEntrenoSelect = 5;
            }
        });

        img_estado_cardio_on = (ImageView) findViewById(R.id.img_estado_cardio_on);
        img_estado_cardio_on.setVisibility(View.INVISIBLE);
        img_estado_cardio_off = (ImageView) findViewById(R.id.img_estado_cardio_off);
        // Cardio, code 6: highlights this panel and resets the others; only the Borg label and
        // spinner are shown, because the cardio filter tests nothing else.
        contenedor_cardio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cardio
                contenedor_cardio.setBackgroundResource(R.color.color_bg_item_pressed);
                img_estado_cardio_off.setVisibility(View.INVISIBLE);
                img_estado_cardio_on.setVisibility(View.VISIBLE);
                // fuerza
                contenedor_fuerza.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_fuerza_off.setVisibility(View.VISIBLE);
                img_estado_fuerza_on.setVisibility(View.INVISIBLE);
                // flexibilidad
                contenedor_flexibilidad.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_flexibilidad_off.setVisibility(View.VISIBLE);
                img_estado_flexibilidad_on.setVisibility(View.INVISIBLE);
                // actividad
                contenedor_actividad.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_actividad_off.setVisibility(View.VISIBLE);
                img_estado_actividad_on.setVisibility(View.INVISIBLE);
                // labels
                txt_label_escala_borg.setVisibility(View.VISIBLE);
                // Hiding these spinners does not reset their stored ids; the cardio branch of the
                // filter simply never reads them.
                txt_label_tipo_maquina.setVisibility(View.INVISIBLE);
                txt_label_grupo_muscular.setVisibility(View.INVISIBLE);
                // Spinner
                spinner_grupo_muscular.setVisibility(View.INVISIBLE);
                contenedor_flecha_down_spinner_grupo_muscular.setVisibility(View.INVISIBLE);
                spinner_tipo_maquina.setVisibility(View.INVISIBLE);
                contenedor_flecha_down_spinner_tipo_maquina.setVisibility(View.INVISIBLE);
                spinner_escala_borg.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_escala_borg.setVisibility(View.VISIBLE);

                //Valor id tipo ejercicio seleccionado
                valIdTipoEntrenoSelect = 6;
            }
        });

        img_estado_flexibilidad_on = (ImageView) findViewById(R.id.img_estado_flexibilidad_on);
        img_estado_flexibilidad_on.setVisibility(View.INVISIBLE);
        img_estado_flexibilidad_off = (ImageView) findViewById(R.id.img_estado_flexibilidad_off);
        // Flexibility, code 7: same layout as strength, with all three filters shown, because its
        // filter branch tests the same three ids.
        contenedor_flexibilidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flexibilidad
                contenedor_flexibilidad.setBackgroundResource(R.color.color_bg_item_pressed);
                img_estado_flexibilidad_off.setVisibility(View.INVISIBLE);
                img_estado_flexibilidad_on.setVisibility(View.VISIBLE);
                // fuerza
                contenedor_fuerza.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_fuerza_off.setVisibility(View.VISIBLE);
                img_estado_fuerza_on.setVisibility(View.INVISIBLE);
                // cardio
                contenedor_cardio.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_cardio_off.setVisibility(View.VISIBLE);
                img_estado_cardio_on.setVisibility(View.INVISIBLE);
                // actividad
                contenedor_actividad.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_actividad_off.setVisibility(View.VISIBLE);
                img_estado_actividad_on.setVisibility(View.INVISIBLE);
                // labels
                txt_label_escala_borg.setVisibility(View.VISIBLE);
                txt_label_tipo_maquina.setVisibility(View.VISIBLE);
                txt_label_grupo_muscular.setVisibility(View.VISIBLE);
                // Spinner
                spinner_grupo_muscular.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_grupo_muscular.setVisibility(View.VISIBLE);
                spinner_tipo_maquina.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_tipo_maquina.setVisibility(View.VISIBLE);
                spinner_escala_borg.setVisibility(View.VISIBLE);
                contenedor_flecha_down_spinner_escala_borg.setVisibility(View.VISIBLE);

                //Valor id tipo ejercicio seleccionado
                valIdTipoEntrenoSelect = 7;
            }
        });

        img_estado_actividad_on = (ImageView) findViewById(R.id.img_estado_actividad_on);
        img_estado_actividad_on.setVisibility(View.INVISIBLE);
        img_estado_actividad_off = (ImageView) findViewById(R.id.img_estado_actividad_off);
        // Activities, code 4: highlights this panel and hides every label and spinner, because the
        // activities branch copies its whole list with no criteria.
        contenedor_actividad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actividad
                contenedor_actividad.setBackgroundResource(R.color.color_bg_item_pressed);
                img_estado_actividad_off.setVisibility(View.INVISIBLE);
                img_estado_actividad_on.setVisibility(View.VISIBLE);
                // fuerza
                contenedor_fuerza.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_fuerza_off.setVisibility(View.VISIBLE);
                img_estado_fuerza_on.setVisibility(View.INVISIBLE);
                // cardio
                contenedor_cardio.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_cardio_off.setVisibility(View.VISIBLE);
                img_estado_cardio_on.setVisibility(View.INVISIBLE);
                // flexibilidad
                contenedor_flexibilidad.setBackgroundResource(R.color.color_bg_item_normal);
                img_estado_flexibilidad_off.setVisibility(View.VISIBLE);
                img_estado_flexibilidad_on.setVisibility(View.INVISIBLE);
                // labels
                txt_label_escala_borg.setVisibility(View.INVISIBLE);
                // Stored choices from other types stay in their fields; switching back to strength
                // or flexibility reuses them.
                txt_label_tipo_maquina.setVisibility(View.INVISIBLE);
                txt_label_grupo_muscular.setVisibility(View.INVISIBLE);
                // Spinner
                spinner_grupo_muscular.setVisibility(View.INVISIBLE);
                contenedor_flecha_down_spinner_grupo_muscular.setVisibility(View.INVISIBLE);
                spinner_tipo_maquina.setVisibility(View.INVISIBLE);
                contenedor_flecha_down_spinner_tipo_maquina.setVisibility(View.INVISIBLE);
                spinner_escala_borg.setVisibility(View.INVISIBLE);
                contenedor_flecha_down_spinner_escala_borg.setVisibility(View.INVISIBLE);

                //Valor id tipo ejercicio seleccionado
                valIdTipoEntrenoSelect = 4;

            }
        });
    }

    /**
     * Methodo para rellenar el spinner de grupos musculares
     *
     * @param listGruposMusc :Lista de datos
     */
    public void cargarSpinnerGruposMusculares(ArrayList listGruposMusc) {
        int valId;
        String valGruposMusculares;
        ArrayList<ObjetoSpinner> valorSpinnerGruposMusculares = new ArrayList<ObjetoSpinner>();
        valorSpinnerGruposMusculares.add(new ObjetoSpinner(0, "TODOS"));

        for (int i = 0; i < listGruposMusc.size(); i++) {
            Model_ArrayGrupoMuscular item = (Model_ArrayGrupoMuscular) listGruposMusc.get(i);
            // The model holds its id as text. A non-numeric id makes parseInt throw, and the
            // exception leaves this method and reaches the outer try in onCreate, which closes the
            // screen.
            valId = Integer.parseInt(item.getId());
            valGruposMusculares = item.getGrupoMuscular();
            valorSpinnerGruposMusculares.add(new ObjetoSpinner(valId, valGruposMusculares));
        }

        //para utilizar lo cargamos en un adaptador generico
        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this,
                R.layout.txt_lista_spinner, valorSpinnerGruposMusculares);

        //para que salga pero se puede utilizar tmabien sin esta linea
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter uses the app's own layout for the closed spinner and the platform's dropdown
        // item layout for the open list.
        spinner_grupo_muscular.setAdapter(spinner_adapter);
        // The activity is the shared listener for all three spinners; onItemSelected tells them
        // apart by view id.
        spinner_grupo_muscular.setOnItemSelectedListener(this);
    }

    /**
     * Methodo para rellenar el spinner de tipos maquina
     *
     * @param listTiposMaquina : Lista de datos
     */
    public void cargarSpinnerTiposMaquina(ArrayList listTiposMaquina) {
        int valId;
        String valTiposMaquina;
        ArrayList<ObjetoSpinner> valorSpinnerTiposMaquina = new ArrayList<ObjetoSpinner>();
        valorSpinnerTiposMaquina.add(new ObjetoSpinner(0, "TODOS"));

        for (int i = 0; i < listTiposMaquina.size(); i++) {
            Model_ArrayTiposMaquina item = (Model_ArrayTiposMaquina) listTiposMaquina.get(i);
            // Same parsing rule: a non-numeric machine id aborts setup through the catch in
            // onCreate.
            valId = Integer.parseInt(item.getId());
            valTiposMaquina = item.getTipoMaquina();
            valorSpinnerTiposMaquina.add(new ObjetoSpinner(valId, valTiposMaquina));
        }

        //para utilizar lo cargamos en un adaptador generico
        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this,
                R.layout.txt_lista_spinner, valorSpinnerTiposMaquina);

        //para que salga pero se puede utilizar tmabien sin esta linea
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tipo_maquina.setAdapter(spinner_adapter);
        spinner_tipo_maquina.setOnItemSelectedListener(this);
    }

    /**
     * Methodo para rellenar el spinner de escala borg
     *
     * @param listEscalaBorg : Lista de datos
     */
    public void cargarSpinnerEscalaBorg(ArrayList listEscalaBorg) {
        int valId;
        String valEscalaBorg;
        ArrayList<ObjetoSpinner> valorSpinnerEscalaBorg = new ArrayList<ObjetoSpinner>();
	    valorSpinnerEscalaBorg.add(new ObjetoSpinner(-1, "TODOS"));

        for (int i = 0; i < listEscalaBorg.size(); i++) {
            Model_ArrayEscalaBorg item = (Model_ArrayEscalaBorg) listEscalaBorg.get(i);
            valId = Integer.parseInt(item.getId());
            valEscalaBorg = item.getEscalaBorg();
            valorSpinnerEscalaBorg.add(new ObjetoSpinner(valId, valEscalaBorg));
        }

        //para utilizar lo cargamos en un adaptador generico
        ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(this,
                R.layout.txt_lista_spinner, valorSpinnerEscalaBorg);

        //para que salga pero se puede utilizar tmabien sin esta linea
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_escala_borg.setAdapter(spinner_adapter);
        spinner_escala_borg.setOnItemSelectedListener(this);
    }

    /**
     * Methodo que coge el valor de los spinner seleccionado por el uusario
     *
     * @param parent   : objeto que nos llama al methodo
     * @param v        : view
     * @param position : posicion del objeto
     * @param id       : id del item del spinner
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Each spinner stores the id of the chosen ObjetoSpinner, not its position, in its own
        // field; a view id that matches none of the three cases is ignored.
        int iD = parent.getId();
        switch (iD) {
            case R.id.spinner_grupo_muscular:
                ObjetoSpinner value_spinner_grupoM = (ObjetoSpinner) parent.getItemAtPosition(position);
                valIdSpinnerGrupoMuscular = value_spinner_grupoM.getId();
                break;

            case R.id.spinner_tipo_maquina:
                ObjetoSpinner value_spinner_tipoM = (ObjetoSpinner) parent.getItemAtPosition(position);
                valIdSpinnerTiposMaquina = value_spinner_tipoM.getId();
                break;

            case R.id.spinner_escala_borg:
                ObjetoSpinner value_spinner_escalaB = (ObjetoSpinner) parent.getItemAtPosition(position);
                // For the Borg spinner, position 0 stores -1, which the filter reads as "any Borg
                // value".
                valIdSpinnerEscalaBorg = value_spinner_escalaB.getId();
                break;
        }
    }

    /**
     * Leaves the stored ids unchanged when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Methodo que filtra las listas de ejercicios para cada caso y guarda en una lista el resultado
     *
     * @param listActividades :lista de actividades
     * @param listFuerza      : lista de fuerza
     * @param listCardio      : lista de cardio
     * @param listFlexibilidad: lista de flexibilidad
     * @param valTipoEjer     : valor del tipo ejericio
     */
    private void filtrarSeleccionEjercicios(ArrayList listActividades, ArrayList listFuerza, ArrayList listCardio,
                                            ArrayList listFlexibilidad, int valTipoEjer) {
        try {
            // Cleared rather than replaced, so the list object created in onCreate is reused by
            // each run.
            listFiltroSeleccionEjercicios.clear();

            // Activities: every item is copied with no criteria, then consecutive repeats are
            // dropped.
            if (valTipoEjer == 4) {
                for (int i = 0; i < listActividades.size(); i++) {
                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listActividades.get(i);
                    listFiltroSeleccionEjercicios.add(item);
                }

                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
            } else {
                if (valTipoEjer == 5) {
                    // Copies the spinner fields into locals so the comparisons below all use one
                    // snapshot of the choices.
                    int idIdSpinnerGrupoMuscular = valIdSpinnerGrupoMuscular;
                    int idTipoMaquina = valIdSpinnerTiposMaquina;
                    int idEscalBorg = valIdSpinnerEscalaBorg;

                    // Three nested tests pick the branch: muscle group set or not, then machine
                    // type set or not, then Borg set or not.
                    if (idIdSpinnerGrupoMuscular == 0) {
                        if (idTipoMaquina == 0) {
                            if (idEscalBorg == -1) {
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);
                                    listFiltroSeleccionEjercicios.add(item);
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);

                            } else {
                                // Only Borg is set. All three ids are parsed for each item, though
                                // only the Borg one is compared. Example: with Borg choice 5, an
                                // item whose Borg text is "5" is kept and one with "null", read as
                                // 0, is not.
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									// The text "null" stands for no id and is read as 0; any other
									// non-numeric text makes parseInt throw and ends the whole
									// filter through the outer catch.
									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}

                                    if (idEscalBorg == idEscalaBorg) {
                                        listFiltroSeleccionEjercicios.add(item);
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                            }
                        } else {
                            // Only machine type is set; items are kept when their parsed machine
                            // id equals the choice.
                            if (idEscalBorg == -1) {
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}

                                    // Example: machine choice 2 keeps an item whose machine text
                                    // is "2", whatever its group and Borg values are.
                                    if (idTipoMaquina == idTiposMaquina) {
                                        listFiltroSeleccionEjercicios.add(item);
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                            } else {
                                // Machine type and Borg are both set, and both must match.
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}


                                    // The nested tests short-circuit: Borg is compared only for
                                    // items whose machine type already matched.
                                    if (idTipoMaquina == idTiposMaquina) {
                                        if (idEscalBorg == idEscalaBorg) {
                                            listFiltroSeleccionEjercicios.add(item);
                                        }
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                            }
                        }
                    } else {
                        if (idTipoMaquina == 0) {
                            if (idEscalBorg == -1) {
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}

                                    // Only the group is compared; the parsed machine and Borg
                                    // values are not used in this loop.
                                    if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                        listFiltroSeleccionEjercicios.add(item);
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);

                            } else {
                                // Muscle group and Borg are set, and both must match.
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}

                                    if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                        if (idEscalBorg == idEscalaBorg) {
                                            listFiltroSeleccionEjercicios.add(item);
                                        }
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                            }
                        } else {
                            // Muscle group and machine type are set, and both must match.
                            if (idEscalBorg == -1) {
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}

                                    if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                        if (idTipoMaquina == idTiposMaquina) {
                                            listFiltroSeleccionEjercicios.add(item);
                                        }
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                            } else {
                                // All three are set; an item is kept only when group, machine and
                                // Borg all match.
                                for (int i = 0; i < listFuerza.size(); i++) {
                                    ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFuerza.get(i);

									String idGMuscular = item.getIdGrupoMuscular();
									String idTMaquina = item.getIdTipoMaquina();
									String idEscBorg = item.getIdEscalaBorg();

									if (idGMuscular.equals("null")) {
										idGrupoMuscular = 0;
									} else {
										idGrupoMuscular = Integer.parseInt(idGMuscular);
									}

									if (idTMaquina.equals("null")) {
										idTiposMaquina = 0;
									} else {
										idTiposMaquina = Integer.parseInt(idTMaquina);
									}

									if (idEscBorg.equals("null")) {
										idEscalaBorg = 0;
									} else {
										idEscalaBorg = Integer.parseInt(idEscBorg);
									}

                                    if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                        if (idTipoMaquina == idTiposMaquina) {
                                            if (idEscalBorg == idEscalaBorg) {
                                                listFiltroSeleccionEjercicios.add(item);
                                            }
                                        }
                                    }
                                }

                                eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                            }
                        }
                    }

                } else {
                    if (valTipoEjer == 6) {
                        for (int i = 0; i < listCardio.size(); i++) {
                            ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listCardio.get(i);

								// Only the Borg id is parsed here, so the group and machine text
								// of cardio items plays no part.
								String idEscBorg = item.getIdEscalaBorg();

								if (idEscBorg.equals("null")) {
									idEscalaBorg = 0;
								} else {
									idEscalaBorg = Integer.parseInt(idEscBorg);
								}

                            if(idEscalaBorg ==valIdSpinnerEscalaBorg){
                                listFiltroSeleccionEjercicios.add(item);
                            }else if (valIdSpinnerEscalaBorg == -1){
                                listFiltroSeleccionEjercicios.add(item);
                            }


                        }


                        // Repeats are removed once, after the loop, on the finished list.
                        eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                    } else if (valTipoEjer == 7) {
                        int idIdSpinnerGrupoMuscular = valIdSpinnerGrupoMuscular;
                        int idTipoMaquina = valIdSpinnerTiposMaquina;
                        int idEscalBorg = valIdSpinnerEscalaBorg;

                        if (idIdSpinnerGrupoMuscular == 0) {
                            if (idTipoMaquina == 0) {
                                if (idEscalBorg == -1) {
                                    // No criteria set: the whole flexibility list is copied.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);
                                        listFiltroSeleccionEjercicios.add(item);
                                    }

                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);

                                } else {
                                    // Only Borg is set; items whose parsed Borg id equals the
                                    // choice are kept.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}

                                        if (idEscalBorg == idEscalaBorg) {
                                            listFiltroSeleccionEjercicios.add(item);
                                        }
                                    }


                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                                }
                            } else {
                                if (idEscalBorg == -1) {
                                    // Only machine type is set; the group and Borg values are
                                    // parsed but not compared.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}

                                        if (idTipoMaquina == idTiposMaquina) {
                                            listFiltroSeleccionEjercicios.add(item);
                                        }
                                    }

                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);

                                } else {
                                    // Machine type and Borg are set, and both must match.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}


                                        if (idTipoMaquina == idTiposMaquina) {
                                            if (idEscalBorg == idEscalaBorg) {
                                                listFiltroSeleccionEjercicios.add(item);
                                            }
                                        }
                                    }

                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                                }
                            }
                        } else {
                            if (idTipoMaquina == 0) {
                                if (idEscalBorg == -1) {
                                    // Only muscle group is set; items with "null" group text, read
                                    // as 0, never match a real group choice.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}

                                        if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                            listFiltroSeleccionEjercicios.add(item);
                                        }
                                    }

                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);

                                } else {
                                    // Muscle group and Borg are set, and both must match.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}

                                        if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                            if (idEscalBorg == idEscalaBorg) {
                                                listFiltroSeleccionEjercicios.add(item);
                                            }
                                        }
                                    }


                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                                }
                            } else {
                                if (idEscalBorg == -1) {
                                    // Muscle group and machine type are set, and both must match.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}

                                        if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                            if (idTipoMaquina == idTiposMaquina) {
                                                listFiltroSeleccionEjercicios.add(item);
                                            }
                                        }
                                    }

                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);

                                } else {
                                    // All three criteria are set and must all match.
                                    for (int i = 0; i < listFlexibilidad.size(); i++) {
                                        ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listFlexibilidad.get(i);

										String idGMuscular = item.getIdGrupoMuscular();
										String idTMaquina = item.getIdTipoMaquina();
										String idEscBorg = item.getIdEscalaBorg();

										if (idGMuscular.equals("null")) {
											idGrupoMuscular = 0;
										} else {
											idGrupoMuscular = Integer.parseInt(idGMuscular);
										}

										if (idTMaquina.equals("null")) {
											idTiposMaquina = 0;
										} else {
											idTiposMaquina = Integer.parseInt(idTMaquina);
										}

										if (idEscBorg.equals("null")) {
											idEscalaBorg = 0;
										} else {
											idEscalaBorg = Integer.parseInt(idEscBorg);
										}

                                        if (idIdSpinnerGrupoMuscular == idGrupoMuscular) {
                                            if (idTipoMaquina == idTiposMaquina) {
                                                if (idEscalBorg == idEscalaBorg) {
                                                    listFiltroSeleccionEjercicios.add(item);
                                                }
                                            }
                                        }
                                    }

                                    eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);
                                }
                            }
                        }

                    }
                }
            }
            // Reached after every branch, including when valTipoEjer matched none and the list
            // stayed empty; the result stays in the static list after the activity closes.
            finish();
            // Same exit animation as the up button in onOptionsItemSelected.
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        } catch (Exception e) {
            // On any failure the error is only logged; the screen stays open and the list keeps
            // the items added before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Methodo que elimina los ejercicios duplicados consecutivos en su respectiva lista
     *
     * @param listDatos : Lista de datos de los ejericios
     */
    private static void eliminarEjerciciosDuplicados(ArrayList listDatos) {
        // Walks the list once and removes each item whose exercise id equals the id of the item
        // kept just before it, so only runs of adjacent repeats collapse. Example: ids 3,3,5,3
        // become 3,5,3. Removal goes through the iterator, which is how an ArrayList can shrink
        // during the walk without a ConcurrentModificationException.
        try {
            int idEjercicio;
            // Starts at 0, so a first item whose id parses to 0 is also removed.
            int idEjercicioAnterior = 0;

            // borrar valores repetidos
            for (Iterator<ArrayRutinaEjercicios> arrayIterador = listDatos.iterator(); arrayIterador.hasNext(); ) {
                ArrayRutinaEjercicios item_repiteEjercicio = arrayIterador.next();

                // Items must be ArrayRutinaEjercicios with a numeric id; a ClassCastException or
                // NumberFormatException stops the walk and is caught below.
                idEjercicio = Integer.parseInt(item_repiteEjercicio.getIdEjercicio());

                if (idEjercicio == idEjercicioAnterior) {
                    //Eliminar item de la lista
                    arrayIterador.remove();
                } else {
                    // Updated only when an item is kept; a removed item has the same id, so
                    // nothing changes then.
                    idEjercicioAnterior = idEjercicio;
                }
            }
        } catch (Exception e) {
            // A failure leaves the list processed only up to that point, and the caller gets no
            // signal and carries on.
            e.printStackTrace();
            return;
        }

    }

    /**
     * Methodo especificio para cuando el ejercicio sea cardio y se rellena la lista de la que saldrá le predeterminado
     *
     * @param listCardio : lista del cardio
     * @return lista filtrada de ejercicios
     */
    public static ArrayList cargarEjerCardioPredeterminado(ArrayList listCardio) {

        // Static entry point that fills the result without an activity instance. It replaces
        // listFiltroSeleccionEjercicios with a new list holding every item of listCardio, removes
        // consecutive repeats, and returns that same list object, which also stays in the static
        // field.
        listFiltroSeleccionEjercicios = new ArrayList();

        for (int i = 0; i < listCardio.size(); i++) {
            ArrayRutinaEjercicios item = (ArrayRutinaEjercicios) listCardio.get(i);
            listFiltroSeleccionEjercicios.add(item);
        }
        // Removal works on the new list, so listCardio itself is not changed.
        eliminarEjerciciosDuplicados(listFiltroSeleccionEjercicios);


        // The caller and the static field share this object, so later changes made through the
        // field also show in the returned list.
        return listFiltroSeleccionEjercicios;
    }

    /**
     * Adds nothing to the superclass; the type code and spinner ids persist across pauses in the
     * instance fields.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the type code once the activity is destroyed; a new instance also starts at 0 as
        // a field default.
        valIdTipoEntrenoSelect = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean estado;
        // Only the home (up) item is handled here. It closes the screen with the slide animation
        // without running the filter, so on a fresh visit listFiltroSeleccionEjercicios stays the
        // empty list made in onCreate.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                estado = true;
                break;

            default:
                // Other menu items go to the default handling, and its result is returned.
                estado = super.onOptionsItemSelected(item);
                break;
        }

        return estado;
    }

}
