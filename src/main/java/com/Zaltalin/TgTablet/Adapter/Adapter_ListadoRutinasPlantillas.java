/*
 * Backs an expandable list of training routine templates: each group row shows a template's
 * objective, name and a difficulty bar with action buttons, and each group has one child row,
 * found by routine id. Every action sends a Volley POST through the shared queue of
 * ApplicationSingleton. Each request carries the token and centre id read from the
 * "DatosConexionUsuario" preferences as headers. Each response holds a JSON string under "d" whose
 * "Result" of "0" means success. Loading a template stores its data in preferences and then opens
 * the editor; deleting removes it from both lists; assigning goes straight to the server or to a
 * selection screen; PDF generation writes the decoded file to external storage and opens a viewer.
 * The text filter and the employee, objective and difficulty filters each rebuild the visible
 * header list from the full copy in mList.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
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
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.Funciones.ProgressBarDificultad;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Rutinas.ActivityAsignarRutinaPlantillaSocio;
import com.Zaltalin.TgTablet.Rutinas.Model_ChildItem_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Rutinas_Editor.EditorRutinasEntrenamiento;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayEjecucionWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayInfoRutinaWS;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ArrayObjetivosWS;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.sauronsoftware.base64.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_ListadoRutinasPlantillas extends BaseExpandableListAdapter implements AdapterView.OnItemSelectedListener {
	// -----------------------------------------------------------------------------------------
	// ------------------------------DECLARACION VARIABLES Y OBJETOS PRIVADOS--------------------
	// -----------------------------------------------------------------------------------------
    private ArrayList<Model_ListadoRutinasPlantillas> _listDataHeader;
	/**
	 * Full, unfiltered copy of the headers. Every filter rebuilds _listDataHeader from this list,
	 * and a deletion removes the routine here first, so it must always hold every routine that
	 * still exists.
	 */
	private ArrayList<Model_ListadoRutinasPlantillas> mList;
	/**
	 * Child rows are matched to headers by routine id in getChild, never by position, so filtering
	 * the headers needs no change here.
	 */
	private ArrayList<Model_ChildItem_ListadoRutinasPlantillas> _listDataChildItem;
	/**
	 * Filled by procesarArrayRutina with the week numbers 1..n of the last loaded template and
	 * passed to the editor. It stays null until a load response has been parsed.
	 */
	private int[] valSemana;

	/**
	 * These three lists are cleared and refilled on every template load, then serialized with Gson
	 * into their own preference files.
	 */
	private ArrayList listObjetivosWS;
	private ArrayList listEjecucion;
	private ArrayList listInfoRutinaWS;

    private int[] valDificultad = {1, 2, 3, 4, 5, 6, 7, 8};

	/**
	 * Raw filter values as the spinners gave them. filtrado compares them as strings against the
	 * model fields, so the exact text matters, not just its numeric value.
	 */
	private String valQueryEmpleados;
	private String valQueryObjetivos;
	private String valQueryDificultad;

	private Spinner spinner_Dificultad;

	// VARIABLES FILTROS
	private long idMonitorFiltro=0;
	/**
	 * Together with idMonitorFiltro, a value of 0 turns a filter off. Any other value only
	 * switches the filter on, because the comparison in filtrado uses the string kept in the
	 * matching valQuery field.
	 */
	private long idDificultadFiltro=0;
	private long idObjetivoFiltro=0;

	private Context context;
	private LayoutInflater vi;
    /**
     * Reassigned on every getChildView call, so it refers to whichever child row was bound last.
     */
    private Model_ChildItem_ListadoRutinasPlantillas childItem;
	private String valIdRutina;
	private String valIdObjetivo;
    private String valNombreRutina;
    private String valIdRutinaEliminada;

    /**
     * There is only one PDF dialog reference. procesarTareaGenerarPdf dismisses it after a viewer
     * starts, and the error listener dismisses it on a network failure.
     */
    private Dialog dialogPdf;
    private Spinner spinner_formato_pdf;
    /**
     * Set by onItemSelected from the format spinner and sent as "Estilo". It keeps its last value
     * between dialogs and starts at 0.
     */
    private int valIdSpinnerFormatPdfSelect;

    /**
     * Holds the PDF as Base64 text, taken from the inner "d" field of the last PDF response.
     */
    private String valD_LlamadaGenerarPdf="";

	private String valIdCentro;
	/**
	 * Shared by all response handlers; it holds the "Result" of whichever response was processed
	 * last.
	 */
	private String result;
	private String valUrl;
	/**
	 * The token and centre id are re-read from preferences before each request. Each request's
	 * getHeaders reads these fields when Volley builds the request.
	 */
	private String token;
	private int idCentro;
	static boolean errored = false;

    /**
     * Recomputed from the external storage state on each successful PDF response, before any file
     * is written.
     */
    boolean sdDisponible = false;
    boolean sdAccesoEscritura = false;

	/**
	 * Queue tags, one per request type, passed with each request to ApplicationSingleton's queue.
	 */
	private String tareaCargarRutinaPlantilla = "tareaCargarRutinaPlantilla";
	/**
	 * Set to true when the last processed response counted as success. tareaGenerarPdf reads it
	 * after processing to decide whether to show a second message.
	 */
	private boolean loginStatus = false;
	private String tareaEliminarRutinaPlantilla = "tareaEliminarRutinaPlantilla";
    private String tareaAsignarPlantillaa = "tareaAsignarPlantilla";
	private String tareaGenerarPdff = "tareaGenerarPdf";
	private ArrayList listSociosSelect;
	/**
	 * Overwritten on each getGroupView call, so it points to the bar of the last group row that
	 * was bound.
	 */
	private ProgressBarDificultad pb_dificultad;
	/**
	 * After a load it holds the "Finalizada" value of the last InfoRutina entry.
	 */
	private String rutinaFinalizada;
	/**
	 * Static, so it is shared by all instances and holds the "Semanas" array of the most recent
	 * template load made by any of them.
	 */
	public static JSONArray jsArraySemanas;
	// -----------------------------------------------------------------------------------------
	// --------------------------------DECLARACION VIEWHOLDER-----------------------------------
	// -----------------------------------------------------------------------------------------
	static class ViewHolder {
		/**
		 * A new holder is created on every getChildView and getGroupView call and is never
		 * attached to the view as a tag, so each bind looks up its views again. The group holder
		 * also keeps the views of the PDF dialog it opens.
		 */
		public TextView txt_titulo_objetivo;
		public TextView txt_titulo2_objetivo;
		public EditText txt_val_CampoObjetivo;
		public TextView txt_titulo_descricpion;
		public TextView txt_titulo2_descripcion;
		public EditText txt_val_CampoDescripcion;
		public TextView txt_titulo_dificultad;
		public TextView txt_titulo_dificultad2;
		public TextView txt_titulo_configuracion;
		public TextView txt_titulo2_configuracion;

		public RelativeLayout contenedor_btn_config;
		public RelativeLayout contenedor_btn_eliminar_plantilla;
		public RelativeLayout contenedor_btn_config_plantilla;
		public RelativeLayout contenedor_btn_config_plantilla_expand;
		public RelativeLayout contenedor_pdf;
		public RelativeLayout contenedor_btn_asignar_rutina_socio;

		public TextView txt_guardar_cambios1;
		public TextView txt_guardar_cambios2;
		public TextView txt_obejtivo_plantilla;
		public TextView txt_nombre_plantilla;
        /**
         * These fields are filled only when the PDF dialog is opened from a group row.
         */
        private TextView txt_MsgInfo, txt_MsgInfo2;
        private TextView txt_format_pdf;
        private TextView txt_semana;
        private NumberPicker timePicker_semana;
        private Button btn_aceptar;
        private Button btn_cancelar;

    }
	// -----------------------------------------------------------------------------------------
	// ---------------------------OBTENEMOS GS Y SETEAMOS GS------------------------------------
	// -----------------------------------------------------------------------------------------
    public String getValIdRutina() {
        return valIdRutina;
    }

    /**
     * The group configuration click sets the routine id, objective id and name through these
     * setters before it starts the load. The load itself takes these values as arguments and does
     * not read the fields.
     */
    public void setValIdRutina(String valIdRutina) {
        this.valIdRutina = valIdRutina;
    }

    public String getValIdObjetivo() {
        return valIdObjetivo;
    }

    public void setValIdObjetivo(String valIdObjetivo) {
        this.valIdObjetivo = valIdObjetivo;
    }

    public String getValNombreRutina() {
        return valNombreRutina;
    }

    public void setValNombreRutina(String valNombreRutina) {
        this.valNombreRutina = valNombreRutina;
    }

    // -----------------------------------------------------------------------------------------
	// ---------------------------CONSTRUCTOR---------------------------------------------------
	// -----------------------------------------------------------------------------------------
	public Adapter_ListadoRutinasPlantillas (){
	}

	/**
	 * Only the context is set, and every list and the inflater stay null. On such an instance the
	 * list callbacks and the filters would throw, so only methods that need nothing but the
	 * context can be used.
	 */
	public Adapter_ListadoRutinasPlantillas(Context context) {
		this.context = context;
	}

	/**
	 * The headers are copied twice: once into the visible list that the filters rebuild, and once
	 * into mList as the full source. The children are copied as well, so removals here never
	 * change the caller's lists, although the model objects themselves are shared.
	 */
	public Adapter_ListadoRutinasPlantillas(Context context, final ArrayList<Model_ListadoRutinasPlantillas> listDataHeader, final ArrayList<Model_ChildItem_ListadoRutinasPlantillas> listDataChildItem) {
		this.context = context;
		_listDataHeader = new ArrayList<Model_ListadoRutinasPlantillas>();
		_listDataHeader.addAll(listDataHeader);
		mList = new ArrayList<Model_ListadoRutinasPlantillas>();
		mList.addAll(listDataHeader);
		_listDataChildItem = new ArrayList<Model_ChildItem_ListadoRutinasPlantillas>();
		_listDataChildItem.addAll(listDataChildItem);

		listObjetivosWS = new ArrayList();
		listEjecucion = new ArrayList();
		listInfoRutinaWS = new ArrayList();
		listSociosSelect = new ArrayList();
		vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Each group has exactly one child, so the child is looked up by the group's routine id.
		String idRutina = this._listDataHeader.get(groupPosition).getIdRutina();
		// This is a linear scan that returns the first child with the same routine id. With no
		// match it returns null, and the child row then has no item for its configuration click.
		for (Model_ChildItem_ListadoRutinasPlantillas item : this._listDataChildItem) {
			// The header's routine id must not be null, or equals throws here.
			if (idRutina.equals(item.getIdRutina())) {
				return item;
			}
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Since every group has exactly one child, this is always 0. Ids are positions, which
		// matches hasStableIds returning false.
		return childPosition;
	}
	// -----------------------------------------------------------------------------------------
	// --------------------------GETCHILDVIEW---------------------------------------------------
	// -----------------------------------------------------------------------------------------
	@Override
	public View getChildView(int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
			// Inflation and binding are wrapped in one try. On any exception the trace is printed
			// and convertView is returned as it stands, which is null if inflation itself failed.
			try{
				final Model_ChildItem_ListadoRutinasPlantillas itemChild = (Model_ChildItem_ListadoRutinasPlantillas) getChild(groupPosition, childPosition);
				childItem = itemChild;
				// A fresh holder is used on every bind, because no holder is stored on recycled
				// views.
				final ViewHolder holder = new ViewHolder();
			// A recycled row is reused as it is. Its views are looked up again below, and its
			// click listener is replaced, so it refers to the newly bound child.
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.childitem_list_rutinas_plantillas, null);
			}
			holder.txt_titulo_objetivo = (TextView) convertView.findViewById(R.id.txt_objetivo);
            Funciones.setFont(context, holder.txt_titulo_objetivo);
			holder.txt_titulo2_objetivo = (TextView) convertView.findViewById(R.id.txt_format_objetivo);
            Funciones.setFont(context, holder.txt_titulo2_objetivo);
			holder.txt_val_CampoObjetivo = (EditText) convertView.findViewById(R.id.txt_val_CampoObjetivo);
            Funciones.setFont(context, holder.txt_val_CampoObjetivo);
			holder.txt_titulo_descricpion = (TextView) convertView.findViewById(R.id.txt_descripcion);
            Funciones.setFont(context, holder.txt_titulo_descricpion);
			holder.txt_titulo2_descripcion = (TextView) convertView.findViewById(R.id.txt_format_descripcion);
            Funciones.setFont(context, holder.txt_titulo2_descripcion);
			holder.txt_val_CampoDescripcion = (EditText) convertView.findViewById(R.id.txt_val_CampoDescripcion);
            Funciones.setFont(context, holder.txt_val_CampoDescripcion);
			holder.txt_titulo_dificultad = (TextView) convertView.findViewById(R.id.txt_dificultad);
            Funciones.setFont(context, holder.txt_titulo_dificultad);
			holder.txt_titulo_dificultad2 = (TextView) convertView.findViewById(R.id.txt_format_dificultad);
            Funciones.setFont(context, holder.txt_titulo_dificultad2);
			holder.txt_titulo_configuracion = (TextView) convertView.findViewById(R.id.txt_configuracion);
            Funciones.setFont(context, holder.txt_titulo_configuracion);
			holder.txt_titulo2_configuracion = (TextView) convertView.findViewById(R.id.txt_format_configuracion);
            Funciones.setFont(context, holder.txt_titulo2_configuracion);
			holder.contenedor_btn_config = (RelativeLayout) convertView.findViewById(R.id.contenedor_btn_config);
			// The listener captures itemChild from this bind, so a recycled row always loads the
			// routine it currently shows.
			holder.contenedor_btn_config.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // CARGAMOS EDITOR DE RUTINA
                    valUrl = context.getResources().getString(R.string.url_tareaCargarListaRutinasPlnatilla);
                    // This passes an empty objective and name, so the editor receives empty extras
                    // for both. The routine is the child bound to this row.
                    tareaCargarRutinaPlantilla(valUrl, itemChild.getIdRutina(), "0", "0", "", "");
				}
			});

			// These two labels only receive the font here; no listener is attached to them in this
			// adapter.
			holder.txt_guardar_cambios1 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios1);
            Funciones.setFont(context, holder.txt_guardar_cambios1);
			holder.txt_guardar_cambios2 = (TextView) convertView.findViewById(R.id.txt_guardar_cambios2);
            Funciones.setFont(context, holder.txt_guardar_cambios2);

		}catch (Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the routine's detail row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// This indexes the visible, filtered list, so group positions shift whenever a filter or
		// deletion rebuilds it.
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Because the id is the position, the same routine gets a different id after filtering.
		return groupPosition;
	}
	// -----------------------------------------------------------------------------------------
	// --------------------------GETGROUPVIEW---------------------------------------------------
	// -----------------------------------------------------------------------------------------
	@Override
	public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // The header comes from the filtered list at this position.
        final Model_ListadoRutinasPlantillas itemHeader = (Model_ListadoRutinasPlantillas) getGroup(groupPosition);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new holder is used on each bind, and the click listeners below capture it together
		// with itemHeader.
		final ViewHolder holder = new ViewHolder();
		View view = convertView;
		if (view == null) {
            view = inflater.inflate(R.layout.seccion_row_item_listado_rutinas_plantillas, null);
        }
		holder.txt_obejtivo_plantilla = (TextView) view.findViewById(R.id.txt_obejtivo_plantilla);
		holder.txt_obejtivo_plantilla.setText(itemHeader.getNombreObjetivo());
        Funciones.setFont(context, holder.txt_obejtivo_plantilla);
		holder.txt_nombre_plantilla = (TextView) view.findViewById(R.id.txt_nombre_plantilla);
		holder.txt_nombre_plantilla.setText(itemHeader.getNombreRutina());
        Funciones.setFont(context, holder.txt_nombre_plantilla);

        String valorDificultad=itemHeader.getDificultad();
        int dificultad=0;
        // Maps the raw difficulty 0..8 to bar steps 1..4. For example, "2" gives 1, "4" gives 2,
        // "5" gives 3 and "8" gives 4. Any other string, such as "9" or "", leaves 0. A null
        // difficulty throws a NullPointerException here, outside any try.
        if(valorDificultad.equals("0") || valorDificultad.equals("1") || valorDificultad.equals("2")){
            dificultad=1;
        }else if(valorDificultad.equals("3") || valorDificultad.equals("4")){
            dificultad=2;
        }else if(valorDificultad.equals("5") || valorDificultad.equals("6")){
            dificultad=3;
        }else if(valorDificultad.equals("7") || valorDificultad.equals("8")) {
            dificultad = 4;
        }
        // This keeps the last bound row's bar in the field. The step is set on every bind, so
        // recycled rows never keep an old value.
        pb_dificultad = (ProgressBarDificultad) view.findViewById(R.id.pb_dificultad);
        pb_dificultad.setProgress(dificultad);

        // CONFIGURACION
        holder.contenedor_btn_config_plantilla=(RelativeLayout) view.findViewById(R.id.contenedor_btn_config_plantilla);
        holder.contenedor_btn_config_plantilla_expand=(RelativeLayout) view.findViewById(R.id.contenedor_btn_config_plantilla_expand);
        // Each bind resets the row to its collapsed look: the expanded panel is hidden and the
        // config button is shown. A recycled row therefore never keeps the expanded state of the
        // routine it showed before.
        holder.contenedor_btn_config_plantilla_expand.setVisibility(View.INVISIBLE);
        holder.contenedor_btn_config_plantilla.setVisibility(View.VISIBLE);
        holder.contenedor_btn_config_plantilla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ids are stored and the panels are swapped at once, but the editor opens
                    // only after the load response arrives with Result "0". Unlike the child row's
                    // button, this button passes the real objective id and name.
                    setValIdRutina(itemHeader.getIdRutina());
                    setValIdObjetivo(itemHeader.getIdObjetivo());
                    setValNombreRutina(itemHeader.getNombreRutina());
                    holder.contenedor_btn_config_plantilla.setVisibility(View.INVISIBLE);
                    holder.contenedor_btn_config_plantilla_expand.setVisibility(View.VISIBLE);
                    // CARGAMOS EDITOR DE RUTINA
                    valUrl = context.getResources().getString(R.string.url_tareaCargarListaRutinasPlnatilla);
                    tareaCargarRutinaPlantilla(valUrl, itemHeader.getIdRutina(), "0", "0", itemHeader.getIdObjetivo(), itemHeader.getNombreRutina());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // PESTAÑA ASIGNAR RUTINA A SOCIO
        holder.contenedor_btn_asignar_rutina_socio = (RelativeLayout) view.findViewById(R.id.contenedor_btn_asignar_rutina_socio);
        holder.contenedor_btn_asignar_rutina_socio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A non-empty member id means the template already belongs to one member, so
                    // it is posted directly. The selection list is cleared first, so only that
                    // single id is sent. An empty id opens the screen where members are chosen. A
                    // null member id throws and is caught below.
                    if(!itemHeader.getIdSocio().equals("")){
                        listSociosSelect.clear();
                        listSociosSelect.add(itemHeader.getIdSocio());
                        valUrl = context.getResources().getString(R.string.url_asignar_socios_rutina_semana);
                        tareaAsignarPlantilla(valUrl, itemHeader.getIdRutina());
                    }else{
                        Intent intent = new Intent(context, ActivityAsignarRutinaPlantillaSocio.class);
                        intent.putExtra("IdRutina", itemHeader.getIdRutina());
                        // The transition call needs the context to be an Activity, and it runs
                        // after the new screen has already been started.
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // BOTON ELIMINAR RUTINA
        holder.contenedor_btn_eliminar_plantilla = (RelativeLayout) view.findViewById(R.id.contenedor_btn_eliminar_plantilla);
        holder.contenedor_btn_eliminar_plantilla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The request goes out on the click itself. The rows change only when the
                    // response has Result "0"; on any other result only a toast is shown.
                    valUrl = context.getResources().getString(R.string.url_eliminarRutinaPlantilla);
                    tareaEliminarRutinaPlantilla(valUrl, itemHeader.getIdRutina());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // PESTAÑA PDF RUTINA
        holder.contenedor_pdf = (RelativeLayout) view.findViewById(R.id.contenedor_pdf);
        holder.contenedor_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click and stored in the shared field, so the
                // response handlers dismiss the most recent one.
                dialogPdf = new Dialog(context);
                dialogPdf.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogPdf.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_alert_dialog_pdf_rutina, null);
                // The dialog can be closed only through its buttons or a finished request, not by
                // touching outside it.
                dialogPdf.setCanceledOnTouchOutside(false);
                dialogPdf.setContentView(layout);
                dialogPdf.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                holder.txt_MsgInfo = (TextView) layout.findViewById(R.id.txt_MsgInfo);
                Funciones.setFont(context, holder.txt_MsgInfo);
                holder.txt_MsgInfo2 = (TextView) layout.findViewById(R.id.txt_MsgInfo2);
                Funciones.setFont(context, holder.txt_MsgInfo2);
                holder.txt_format_pdf = (TextView) layout.findViewById(R.id.txt_format_pdf);
                Funciones.setFont(context, holder.txt_format_pdf);
                spinner_formato_pdf = (Spinner) layout.findViewById(R.id.spinner_formato_pdf);
                // The spinner is repopulated each time, with this adapter as its selection
                // listener, so choosing a format updates valIdSpinnerFormatPdfSelect.
                cargarSpinnerFormatoPdf();
                holder.txt_semana = (TextView) layout.findViewById(R.id.txt_semana);
                Funciones.setFont(context, holder.txt_semana);

                holder.timePicker_semana = (NumberPicker) layout.findViewById(R.id.timePicker_semana);
                // The week range is fixed at 1 to 200, whatever the template's real number of
                // weeks, and the wheel does not wrap past either end.
                holder.timePicker_semana.setMaxValue(200);
                holder.timePicker_semana.setMinValue(1);
                holder.timePicker_semana.setWrapSelectorWheel(false);
                // Both styling calls use reflection on private NumberPicker fields. If a field is
                // missing they leave the picker as it is.
                setDividerColor(holder.timePicker_semana);
                setNumberPickerTextColor(holder.timePicker_semana, context.getResources().getColor(R.color.txt_blanco), holder.timePicker_semana);

                holder.btn_aceptar = (Button) layout.findViewById(R.id.btn_aceptar);
                holder.btn_cancelar = (Button) layout.findViewById(R.id.btn_cancelar);
                holder.btn_aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            valUrl = context.getResources().getString(R.string.url_informe_rutina);
                            // The request sends the format id, the picked week, sessions 1 to 6
                            // and a template flag of "1", all as strings. For example, the simple
                            // format (id 2) with week 3 sends Estilo "2", Semana "3", SesionIni
                            // "1", SesionFin "6" and Plantilla "1".
                            tareaGenerarPdf(valUrl, itemHeader.getIdRutina(), String.valueOf(valIdSpinnerFormatPdfSelect), String.valueOf(holder.timePicker_semana.getValue()), String.valueOf(1), String.valueOf(6), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.btn_cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog. A request already sent still completes
                        // and is processed.
                        dialogPdf.dismiss();
                    }
                });
                dialogPdf.show();
            }
        });

		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions that change with filtering, so they are reported as unstable.
		return false;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Only the PDF format spinner is handled. Its items are ObjetoSpinner entries whose
            // ids 0, 1 and 2 come from cargarSpinnerFormatoPdf.
            if (parent.getId() == R.id.spinner_formato_pdf) {
                valIdSpinnerFormatPdfSelect = ((ClaseDiaFragment.ObjetoSpinner) parent.getItemAtPosition(position)).getId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

	// -----------------------------------------------------------------------------------------
	// --------------------------FUNCION PARA FILTRAR LISTA-------------------------------------
	// -----------------------------------------------------------------------------------------
	public void filterData(String query) {
		// The query is lowercased and then both sides are uppercased, so matching ignores case:
		// "ab" matches a routine named "Cabra". This filter does not apply the spinner filters,
		// and filtrado ignores the text, so whichever ran last decides which rows are shown.
		query = query.toLowerCase();
		_listDataHeader.clear();
        // An empty query restores every routine from mList.
        if (query.isEmpty()) {
			_listDataHeader.addAll(mList);
		} else {
			ArrayList<Model_ListadoRutinasPlantillas> filteredContacts = new ArrayList<Model_ListadoRutinasPlantillas>();
			for (Model_ListadoRutinasPlantillas c : mList) {
				if (c.getNombreObjetivo().toUpperCase().contains(query.toString().toUpperCase()) || c.getNombreRutina().toUpperCase().contains(query.toString().toUpperCase())) {
					filteredContacts.add(c);
				}
			}
			if (filteredContacts.size() > 0) {
				_listDataHeader.addAll(filteredContacts);
			}
		}
		// The adapter is notified even when no row matched, so the list shows as empty.
		notifyDataSetChanged();
	}

	// -----------------------------------------------------------------------------------------
	// --------------------------FUNCION PARA FILTRAR LISTA-------------------------------------
	// -----------------------------------------------------------------------------------------
	public void filterDataSpinnerEmpleados(String queryEmpleados) {
		valQueryEmpleados = queryEmpleados;
		_listDataHeader.clear();
		if(queryEmpleados.equals("TODOS")){
			idMonitorFiltro = 0;
		}else{
			idMonitorFiltro = Integer.parseInt(valQueryEmpleados);
		}
		filtrado();
	}

    // FUNCION PARA FILTRAR LISTA
    public void filtrado() {
        ArrayList<Model_ListadoRutinasPlantillas> filteredContacts = new ArrayList<Model_ListadoRutinasPlantillas>();
        for (Model_ListadoRutinasPlantillas c : mList) {
            boolean valido = true;
            // A non-zero id only switches the filter on; the match is a string comparison with the
            // raw query. So "07" would turn the filter on but would not match a monitor id of "7".
            if (idMonitorFiltro != 0 && !c.getIdMonitor().equals(valQueryEmpleados)) {
                valido = false;
            }
            // Once a row is rejected, valido stays false: each later check requires it to be true
            // as well as its own condition.
            if (valido && (idObjetivoFiltro == 0 || c.getIdFamilia().equals(valQueryObjetivos))) {
                valido = true;
            } else {
                valido = false;
            }
            // This compares the raw difficulty 0..8, not the 1..4 bar step. A filter of "5" keeps
            // only rows with "5", even though "6" shows the same bar.
            if (valido && (idDificultadFiltro == 0 || c.getDificultad().equals(valQueryDificultad))) {
                valido = true;
            } else {
                valido = false;
            }
            if (valido) {
                filteredContacts.add(c);
            }
        }
        if (filteredContacts.size() > 0) {
            _listDataHeader.addAll(filteredContacts);
        }
        notifyDataSetChanged();
    }

	// -----------------------------------------------------------------------------------------
	// --------------------------FUNCION PARA FILTRAR LISTA-------------------------------------
	// -----------------------------------------------------------------------------------------
	public void filterDataSpinnerDificultad(String queryDificultad) {
		valQueryDificultad = queryDificultad.toLowerCase();
		_listDataHeader.clear();
		if(valQueryDificultad.equals("todos")){
			idDificultadFiltro = 0;
		}else{
			idDificultadFiltro = Integer.parseInt(valQueryDificultad);
		}
		filtrado();
	}

	// -----------------------------------------------------------------------------------------
	// --------------------------FUNCION PARA FILTRAR LISTA-------------------------------------
	// -----------------------------------------------------------------------------------------
	public void filterDataSpinnerObjetivos(String queryObjetivos) {
		valQueryObjetivos = queryObjetivos.toUpperCase();
		_listDataHeader.clear();
		if(valQueryObjetivos.equals("TODOS")){
			idObjetivoFiltro = 0;
		}else{
			idObjetivoFiltro = Integer.parseInt(valQueryObjetivos);
		}
		filtrado();
	}



	/**
	 * The response wraps a JSON string under "d". That string holds another "d" with the routine
	 * JSON and a "Result". The routine data is parsed and stored in preferences before Result is
	 * checked, so it is stored even when the editor is not opened.
	 */
	private void procesarTareaCargarRutinaPlantilla(JSONObject obj, String valIdRutina, String valIdObjetivo, String valNombreRutina) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            String d = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            JSONObject jsonObjectRutina = new JSONObject(d);
            JSONArray jsonArrayRutina = jsonObjectRutina.getJSONArray("Rutina");
            procesarArrayRutina(jsonArrayRutina);

            if (result.equals("0")){
                loginStatus = true;
                // The ids and name captured when the request was made are passed on, not the
                // values currently in the setter fields.
                cargarRutinaEditor(valIdRutina, valIdObjetivo, valNombreRutina, context);
            }else{
                loginStatus = false;
                Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
            // Any parse failure, including a missing "Rutina" array, ends with the same generic
            // toast as a non-zero Result.
            Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    public void cargarRutinaEditor(String idRutina, String idObjetivo, String nombreRutina, Context context) {
        int previsualizacionEntrenoSocio=3;
        try{
            // valSemana comes from the last procesarArrayRutina call, so the week array in the
            // extras belongs to the template whose response was just parsed.
            Intent intent = new Intent(context, EditorRutinasEntrenamiento.class);
            intent.putExtra("ValPrevisualizacionEntrenoSocio", previsualizacionEntrenoSocio);
            intent.putExtra("ArrayNumeroSemanasPlantilla", valSemana);
            intent.putExtra("IdRutinaPlantilla", idRutina);
            intent.putExtra("IdObjetivo", idObjetivo);
            intent.putExtra("NombreRutina", nombreRutina);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // PROCESAMOS ARRAY RUTINA
    public void procesarArrayRutina(JSONArray jsArrayDatos) throws JSONException {
        try {
            JSONObject js = jsArrayDatos.getJSONObject(0);
            JSONArray jsArrayObjetivos = js.getJSONArray("Objetivos");
            JSONArray jsArrayInfoRutina = js.getJSONArray("InfoRutina");
            JSONArray jsArrayEjecucion = js.getJSONArray("Ejecucion");

            // ALMACENAMOS DATOS DEL WS EN LA LISTA
            try {
                listObjetivosWS.clear();
                for (int i = 0; i < jsArrayObjetivos.length(); i++) {
                    JSONObject json = (JSONObject) jsArrayObjetivos.get(i);
                    ArrayObjetivosWS item = new ArrayObjetivosWS(json);
                    listObjetivosWS.add(item);
                }
                // ALMACENAMOS LA LISTA DE OBJETIVOS OBTENIDA DEL WS EN PREFERENCIAS
                Gson itemsObjetivos = new GsonBuilder().setPrettyPrinting().create();
                String representacionItemObjetivos = itemsObjetivos.toJson(listObjetivosWS);
                SharedPreferences prefsObjetivos = context.getSharedPreferences("ArrayObjetivos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorArrayObjetivos = prefsObjetivos.edit();
                editorArrayObjetivos.putString("ValArrayObjetivos", representacionItemObjetivos);
                editorArrayObjetivos.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // OBTENEMOS DATOS DEL ARRAY INFORUTINA DEL WS Y LO INTRODUCIMOS EN LA LISTA
            try {
                listInfoRutinaWS.clear();
                for (int i = 0; i < jsArrayInfoRutina.length(); i++) {
                    JSONObject json = (JSONObject) jsArrayInfoRutina.get(i);
                    ArrayInfoRutinaWS item = new ArrayInfoRutinaWS(json);
                    listInfoRutinaWS.add(item);
                }
                // ALMACENAMOS LA LISTA DE INFORUTINA OBTENIDA DEL WS EN PREFERENCIAS
                Gson itemsInfoRutina = new GsonBuilder().setPrettyPrinting().create();
                String representacionItemInfoRutina = itemsInfoRutina.toJson(listInfoRutinaWS);
                SharedPreferences prefsInfoRutina = context.getSharedPreferences("ArrayInfoRutina", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorArrayInfoRutina = prefsInfoRutina.edit();
                editorArrayInfoRutina.putString("ValArrayInfoRutina", representacionItemInfoRutina);
                editorArrayInfoRutina.commit();

            } catch (Exception e) {
                e.printStackTrace();
            }


            // OBTENEMOS DATOS DEL ARRAY EJECUCION DEL WS Y LO INTRODUCIMOS EN LA LISTA
            try {
                listEjecucion.clear();
                for (int i = 0; i < jsArrayEjecucion.length(); i++) {
                    JSONObject json = (JSONObject) jsArrayEjecucion.get(i);
                    ArrayEjecucionWS item = new ArrayEjecucionWS(json);
                    listEjecucion.add(item);
                }
                // ALMACENAMOS LA LISTA DE EJECUCION OBTENIDA DEL WS EN PREFERENCIAS
                Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
                String representacionItemEjecucion = itemsServicios.toJson(listEjecucion);
                SharedPreferences prefs = context.getSharedPreferences("ArrayEjecucion", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorArrayEjecucion = prefs.edit();
                editorArrayEjecucion.putString("ValArrayEjecucion", representacionItemEjecucion);
                editorArrayEjecucion.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Each entry overwrites rutinaFinalizada, so only the last entry's value remains.
                // An empty array leaves the previous value in place.
                for (int i = 0; i < jsArrayInfoRutina.length(); i++) {
                    JSONObject json = (JSONObject) jsArrayInfoRutina.get(i);
                    ArrayInfoRutinaWS item = new ArrayInfoRutinaWS(json);
                    rutinaFinalizada=item.getFinalizada();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A payload with only one element throws here, after the three lists were stored, and
            // valSemana keeps its previous value.
            JSONObject js2 = jsArrayDatos.getJSONObject(1);
            jsArraySemanas  = js2.getJSONArray("Semanas");
            // With n weeks the array becomes {1, 2, …, n}; for example, 4 weeks gives {1, 2, 3,
            // 4}.
            valSemana = new int[jsArraySemanas.length()];

            for(int i=0;i<jsArraySemanas.length();i++){
                valSemana[i]=i+1;
                JSONObject jsDias = (JSONObject) jsArraySemanas.get(i);
                // The "Dias" array is read but not kept. Each week must contain it, or the outer
                // catch ends the loop and the remaining slots keep 0, for example {1, 2, 0, 0}.
                jsDias.getJSONArray("Dias");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	// -----------------------------------------------------------------------------------------
    // ---------------------------WS CARGAR TAREA RUTINA PLANTILLA------------------------------
    // -----------------------------------------------------------------------------------------
    private void tareaCargarRutinaPlantilla(String url, final String valIdRutina, String valIdAsignada, String valIdSocio, final String valIdObjetivo, final String valNombreRutina) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            // A missing token is sent as an empty string, and a missing centre id as "0".
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            params.put("IdRutina", valIdRutina);
            params.put("IdAsignada", valIdAsignada);
            params.put("IdSocio", valIdSocio);
            // Unlike the other requests, no loading modal is shown here, so nothing needs
            // dismissing in either listener.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    procesarTareaCargarRutinaPlantilla(obj, valIdRutina, valIdObjetivo, valNombreRutina);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            // DefaultRetryPolicy with 60000 ms, 1 retry and a multiplier of 1.0 means the first
            // attempt may take 60 s. The retry's timeout grows by 60000 × 1.0 to 120 s, so a
            // request can wait up to 180 s in all.
            int socketTimeout = 60000;//60 sec
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            // The tag groups this request in the shared queue so requests of the same type can be
            // cancelled together.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaCargarRutinaPlantilla);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    // -----------------------------------------------------------------------------------------
    // ----------------------------PROCESAR RESULTADOS ELIMINAR RUTINA--------------------------
    // -----------------------------------------------------------------------------------------
    private void procesarEliminarRutinaPlantilla(JSONObject obj, String valIdRutina) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            jsonObject.getString("d");
            result = jsonObject.getString("Result");

            if (result.equals("0")){
                loginStatus = true;
                valIdRutinaEliminada=valIdRutina;
                // Ids are compared as integers, so "007" and "7" match. A non-numeric id throws
                // NumberFormatException, which ends in the generic toast.
                for(int i=0;i<mList.size();i++){
                    Model_ListadoRutinasPlantillas item = mList.get(i);
                    if(Integer.parseInt(valIdRutinaEliminada)==Integer.parseInt(item.getIdRutina())) {
                        mList.remove(i);
                    }
                }
                // The visible list is reset to the full list, so any active text or spinner filter
                // is dropped after a deletion.
                _listDataHeader.clear();
                _listDataHeader.addAll(mList);
                notifyDataSetChanged();
                // The child row is removed after the notification. Both steps run on the same
                // thread, so the list is refreshed only after this method returns and never sees
                // the row half-removed.
                for (int i = 0; i < _listDataChildItem.size(); i++) {
                    if (Integer.parseInt(valIdRutinaEliminada) == Integer.parseInt(_listDataChildItem.get(i).getIdRutina())) {
                        _listDataChildItem.remove(i);
                    }
                }
            }else{
                loginStatus = false;
                Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    // -----------------------------------------------------------------------------------------
    // -----------------------------------WS ELIMINAR RUTINA -----------------------------------
    // -----------------------------------------------------------------------------------------
    private void tareaEliminarRutinaPlantilla(String url, final String valIdRutina) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            params.put("IdRutina", valIdRutina);
            // The modal is shown before queueing, and both listeners dismiss it through the static
            // pd field of ModalCargandoGenerico.
            ModalCargandoGenerico.modalCargandoContext(context);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarEliminarRutinaPlantilla(obj, valIdRutina);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(context, context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            int socketTimeout = 60000;//60 sec
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaEliminarRutinaPlantilla);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

	/**
	 * On success the hosting activity is finished with a slide-back animation, so the context must
	 * be an Activity. The assignment itself is shown only by returning to the previous screen.
	 */
	private void procesarTareaAsignarPlantilla(JSONObject obj) {
		try {
			String valD = obj.getString("d");
			JSONObject jsonObject = new JSONObject(valD);
			jsonObject.getString("d");
			result = jsonObject.getString("Result");

			if (result.equals("0")){
				loginStatus = true;
				((Activity) context).finish();
				((Activity)context).overridePendingTransition(R.anim.right_in, R.anim.right_out);
			}else{
				loginStatus = false;
				Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.getStackTrace();
			Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
		}
	}

	// -----------------------------------------------------------------------------------------
	// -----------------------------------WS ASIGNAR PLANTILLA A SOCIOS -----------------------------------
	// -----------------------------------------------------------------------------------------
	private void tareaAsignarPlantilla(String url, final String valIdRutina) {
		try {
			SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			idCentro = prefs.getInt("IdCentro", 0);
			valIdCentro = String.valueOf(idCentro);
			JSONObject params = new JSONObject();
			params.put("IdRutina", valIdRutina);

			// The ids are joined as raw text inside brackets: a single id "15" becomes "[15]" and
			// then the array [15]. If the text does not parse, json stays null, and the trace is
			// printed.
			String consulta = "[" + TextUtils.join(",", listSociosSelect) + "]";
			JSONArray json = null;
			try {
				json = new JSONArray(consulta);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			params.put("IdSocios", json);
			ModalCargandoGenerico.modalCargandoContext(context);
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					ModalCargandoGenerico.pd.dismiss();
					procesarTareaAsignarPlantilla(obj);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					ModalCargandoGenerico.pd.dismiss();
					Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};
			int socketTimeout = 60000;//60 sec
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
			jsonObjReq.setRetryPolicy(policy);
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaAsignarPlantillaa);
		} catch (Exception e) {
			e.getStackTrace();
		}
	}


    // ----------------------------------------------------------------------------------------
    // ------------------------COLOR DEL DIVISOR DEL NUMBERPICKER (REFLEXION)------------------
    // ----------------------------------------------------------------------------------------
    private void setDividerColor(NumberPicker picker) {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, context.getResources().getDrawable(R.drawable.customdivider_datepicker));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Finds the first EditText child and colours both it and the wheel paint, read by reflection
     * as "mSelectorWheelPaint". The field is looked up on numpicker's class but read from
     * numberPicker, so the caller passes the same picker twice. Returns true after the first
     * success, and false when no EditText child exists or every attempt fails.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color, NumberPicker numpicker) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numpicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    // CARGAMOS SPINNER FORMATO IMPRESION PDF
    private void cargarSpinnerFormatoPdf() {
        try {
            //Cargamos ArrayList
            ArrayList<ClaseDiaFragment.ObjetoSpinner> valorSpinnerFormatoPdf = new ArrayList<ClaseDiaFragment.ObjetoSpinner>();
            valorSpinnerFormatoPdf.add(new ClaseDiaFragment.ObjetoSpinner(0, context.getResources().getString(R.string.txt_spinner_format_pdf_completa)));
            valorSpinnerFormatoPdf.add(new ClaseDiaFragment.ObjetoSpinner(1, context.getResources().getString(R.string.txt_spinner_format_pdf_simple_3_fases)));
            valorSpinnerFormatoPdf.add(new ClaseDiaFragment.ObjetoSpinner(2, context.getResources().getString(R.string.txt_spinner_format_pdf_simple)));

            ArrayAdapter<ClaseDiaFragment.ObjetoSpinner> spinner_adapter = new ArrayAdapter<ClaseDiaFragment.ObjetoSpinner>(context, R.layout.txt_lista_spinner, valorSpinnerFormatoPdf);
            spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_formato_pdf.setAdapter(spinner_adapter);
            // Registering this adapter lets onItemSelected record the chosen format id.
            spinner_formato_pdf.setOnItemSelectedListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both "0" and "58" count as success; in that case the inner "d" holds the PDF as Base64 text.
     * The file is always written to the same path under external storage, so each new PDF replaces
     * the last one.
     */
    private void procesarTareaGenerarPdf(JSONObject obj) {
        try {
            String valD = obj.getString("d");
            JSONObject jsonObject = new JSONObject(valD);
            valD_LlamadaGenerarPdf = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            if (result.equals("0")||result.equals("58")){
                loginStatus = true;
                // COMPROBAMOS SI TENEMOS UNA TARJETA SD ACCESIBLE
                String estado = Environment.getExternalStorageState();
                // Writing requires MEDIA_MOUNTED. A read-only mount and every other state both end
                // in the "SD not available" toast.
                if (estado.equals(Environment.MEDIA_MOUNTED)) {
                    // SI DISPONEMOS DE TARJETA SD
                    sdDisponible = true;
                    sdAccesoEscritura = true;
                } else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                    // SI LA TARJETA SD SOLO ADMITE LECTURA
                    sdDisponible = true;
                    sdAccesoEscritura = false;
                } else {
                    // TARJETA SD NO DISPONIBLE
                    sdDisponible = false;
                    sdAccesoEscritura = false;
                }
                // SI TARJETA SD DISPONIBLE
                if (sdDisponible && sdAccesoEscritura) {
                    File createfile = new File(Environment.getExternalStorageDirectory() + "/Trainingym/AndroidRutina/");
                    // mkdirs creates any missing folders and does nothing when they already exist.
                    createfile.mkdirs();
                    OutputStream outputStream = null;
                    File outputFile = new File(createfile, "Rutina.pdf");
                    try {
                        // This first stream creates or empties the file; it is closed below before
                        // the decoded bytes are written through a second stream.
                        outputStream = new FileOutputStream(outputFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The Base64 text is decoded into the raw PDF bytes that are written to the
                    // file.
                    byte[] pdf = Base64.decode(valD_LlamadaGenerarPdf.toString().getBytes());
                    String filepath = Environment.getExternalStorageDirectory() + "/Trainingym/AndroidRutina/Rutina.pdf";
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        OutputStream pdffos = new FileOutputStream(filepath);
                        pdffos.write(pdf);
                        pdffos.flush();
                        pdffos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File pdfFile = new File(Environment.getExternalStorageDirectory(), "/Trainingym/AndroidRutina/Rutina.pdf");
                    try {
                        // The viewer is opened only if the file exists. The dialog is dismissed
                        // only after a viewer has been started.
                        if (pdfFile.exists()) {
                            Uri path = Uri.fromFile(pdfFile);
                            Intent objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(path, "application/pdf");
                            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(objIntent);
                            dialogPdf.dismiss();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.msg_no_existe_archivo), Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getResources().getString(R.string.msg_no_existe_lector_pdf), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.msg_sd_no_disponible), Toast.LENGTH_SHORT).show();
                }
            } else {
                loginStatus = false;
                Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
        }
    }

    // -----------------------------------------------------------------------------------------
    // -----------------------------WS GENERAR PDF FUNCION TAREA RUTINA GENERAR PDF*-------------------------------
    // -----------------------------------------------------------------------------------------
    private void tareaGenerarPdf(String url, String valIdRutina, String valEstilo, String valSemana, String valSesionIni, String valSesionFin, String valPlantilla) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            idCentro = prefs.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            JSONObject jsonFiltro = new JSONObject();
            jsonFiltro.put("IdRutina", valIdRutina);
            jsonFiltro.put("Estilo", valEstilo);
            jsonFiltro.put("Semana", valSemana);
            jsonFiltro.put("SesionIni", valSesionIni);
            jsonFiltro.put("SesionFin", valSesionFin);
            jsonFiltro.put("Plantilla", valPlantilla);

            params.put("Filtro", jsonFiltro);

            ModalCargandoGenerico.modalCargandoContext(context);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    ModalCargandoGenerico.pd.dismiss();
                    procesarTareaGenerarPdf(obj);

                    // loginStatus is set only once Result has been read. If parsing fails earlier,
                    // the value left by the previous response decides. A false value adds a second
                    // toast after the one shown by procesarTareaGenerarPdf.
                    if (loginStatus == false) {
                        Toast.makeText(context, context.getResources().getText(R.string.msg_exception5), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ModalCargandoGenerico.pd.dismiss();
                    Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                    // A network failure also closes the dialog, so the user must open it again to
                    // retry.
                    dialogPdf.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            int socketTimeout = 60000;//60 sec
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGenerarPdff);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
