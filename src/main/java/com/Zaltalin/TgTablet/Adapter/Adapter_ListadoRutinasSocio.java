/*
 * Fills the list rows for a member's training routines and wires each row's buttons to two server
 * calls. getView shows each row's name, objective, finished icon and difficulty bar. The PDF
 * container opens a dialog with a format spinner and a week picker, and its accept button posts to
 * the report endpoint through tareaGenerarPdf; procesarTareaGenerarPdf then decodes the Base64
 * reply into a file on external storage and opens it in a viewer. The assign container posts the
 * routine and member ids through tareaDuplicarSocioRutina, and a success result finishes the host
 * Activity. The adapter listens to the spinner itself and keeps the chosen format id in a field
 * that the accept button reads, while ContactsFilter narrows the rows by text against a full copy
 * kept in _items.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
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
import com.Zaltalin.TgTablet.Rutinas.Model_ListadoRutinasPlantillas;
import com.Zaltalin.TgTablet.Socios_BtnEntreno.ListadoRutinasEntrenamiento;
import com.Zaltalin.TgTablet.Tareas.ClaseDiaFragment.ObjetoSpinner;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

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

import org.json.JSONObject;

public class Adapter_ListadoRutinasSocio extends ArrayAdapter<Model_ListadoRutinasPlantillas> implements AdapterView.OnItemSelectedListener
{
    /**
     * Holds the views of one row plus the dialog widgets filled in when that row's PDF dialog
     * opens, so the dialog's listeners can reach the picker and buttons through the same object.
     */
    static class ViewHolder
    {
		public TextView txt_objetivo_rutina;
		public TextView txt_nombre_rutina;
		public ImageView img_finalizada;
		public ProgressBarDificultad pb_dificultad;
		public RelativeLayout contenedor_pdf;
        private Button btn_aceptar;
        private Button btn_cancelar;
        private TextView txt_MsgInfo;
		private TextView txt_MsgInfo2;
		private TextView txt_format_pdf;
        private TextView txt_semana;
        private NumberPicker timePicker_semana;
		private RelativeLayout contenedor_btn_asignar_rutina_socio;
		private RelativeLayout contenedor_btn_eliminar_plantilla;
    }

    static boolean errored = false;
    /**
     * Full copy of the rows given to the constructor; the filter always searches this set, so an
     * empty query brings every row back even after earlier filtering has shrunk the adapter.
     */
    private ArrayList<Model_ListadoRutinasPlantillas> _items;
	private ListadoRutinasEntrenamiento listadoRutinasEntrenamiento;
	private String valIdCentro;
	private int idCentro;
	private LayoutInflater vi;
	private Context context;
	private Dialog dialogPdf;
	private Spinner spinner_formato_pdf;
	private String valD_LlamadaGenerarPdf="";
	private String result;
	private String valUrl;
	private boolean loginStatus;
	private String token;
	private String tareaGenerarPdff="tareaGenerarPdf";
	/**
	 * Set on each successful PDF reply from the external storage state; only when both flags are
	 * true is the file written.
	 */
	boolean sdDisponible = false; 
	boolean sdAccesoEscritura = false;
	private String urlTareaEliminarRutinaSocio = "";
	private String tareaEliminarRutinaSocio = "tareaEliminarRutinaSocio";
	private String valIdRutina="";
	/**
	 * Id of the format chosen in the PDF spinner (0, 1 or 2); stays 0 until the first selection
	 * event, and is one field shared by every row's dialog.
	 */
	private int valIdSpinnerFormatPdfSelect;
	private String urlDuplicarSocioRutina="";
	private String tareaDuplicarSocioRutina = "tareaDuplicarSocioRutina";
	ContactsFilter mContactsFilter;
	/**
	 * Latest filter result; publishResults copies it into the adapter.
	 */
	private ArrayList<Model_ListadoRutinasPlantillas> mList;

    public Adapter_ListadoRutinasSocio(Context context, ArrayList<Model_ListadoRutinasPlantillas> items, ListadoRutinasEntrenamiento listadoRutinasEntrenamiento)
    {
        // The ArrayAdapter shows the given rows, while _items and mList get their own copies, so
        // later filtering changes what is shown without touching _items.
        super(context, 0, items);	
		this.context = context;
		_items = new ArrayList<Model_ListadoRutinasPlantillas>();
		_items.addAll(items);  
		mList = new ArrayList<Model_ListadoRutinasPlantillas>();
		mList.addAll(items); 
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the
		// normal inflater.
		vi = (LayoutInflater) context.getSystemService("layout_inflater");
    }
    
	public View getView(int position, View convertView, ViewGroup parent) 
	{
        View v = convertView;
        // A recycled row view is reused as it is, and every binding and listener below is set
        // again, so clicks always act on the row now at this position.
        if (v == null) 
        {
            v = vi.inflate(R.layout.row_item_listado_rutinas_socio, null);
        }	      
        try
		{
            final Model_ListadoRutinasPlantillas row = getItem(position);

            // A new holder is made on each call; the listeners below capture it and row, so each
            // click uses this row's data.
            ViewHolder holder = new ViewHolder();

            holder.txt_objetivo_rutina = (TextView) v.findViewById(R.id.txt_obejtivo_plantilla);
			holder.txt_objetivo_rutina.setText(row.getNombreObjetivo());
			Funciones.setFont(context,holder.txt_objetivo_rutina);

            holder.txt_nombre_rutina = (TextView) v.findViewById(R.id.txt_nombre_plantilla);
			holder.txt_nombre_rutina.setText(row.getNombreRutina());
			Funciones.setFont(context,holder.txt_nombre_rutina);

            String finalizada = row.getFinalizada();
			holder.img_finalizada = (ImageView) v.findViewById(R.id.img_finalizada);

            // Only the exact string "true" shows the finished icon; any other value, including
            // "TRUE", shows the in-progress icon.
            if (finalizada.equals("true"))
            {
                holder.img_finalizada.setImageDrawable((context.getResources().getDrawable(R.drawable.ic_finalizada)));
            }
            else
            {
                holder.img_finalizada.setImageDrawable((context.getResources().getDrawable(R.drawable.ic_progreso)));
            }

            String valorDificultad = row.getDificultad();
		    int dificultad = 0;

			// Maps the server's difficulty digits onto four bar steps: "0" to "2" give 1, "3" or
			// "4" give 2, "5" or "6" give 3, "7" or "8" give 4; for example "5" gives 3. Any other
			// string leaves the bar at 0.
			if(valorDificultad.equals("0") || valorDificultad.equals("1") || valorDificultad.equals("2"))
			{
				dificultad = 1;
			}
			else if(valorDificultad.equals("3") || valorDificultad.equals("4"))
			{
				dificultad = 2;
			}
			else if(valorDificultad.equals("5") || valorDificultad.equals("6"))
			{
				dificultad = 3;
			}
			else if(valorDificultad.equals("7") || valorDificultad.equals("8"))
			{
				dificultad = 4;
			}
            
			holder.pb_dificultad = (ProgressBarDificultad) v.findViewById(R.id.pb_dificultad);
			holder.pb_dificultad.setProgress(dificultad);

			holder.contenedor_pdf = (RelativeLayout) v.findViewById(R.id.contenedor_pdf);
			holder.contenedor_pdf.setOnClickListener(new View.OnClickListener() 
			{				
				@Override
				public void onClick(View v) 
				{
					// A new dialog is built on each click and stored in the field, so
					// procesarTareaGenerarPdf can dismiss the one opened most recently.
					dialogPdf = new Dialog(context);
					dialogPdf.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogPdf.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View dialogView = inflater.inflate(R.layout.custom_alert_dialog_pdf_rutina, null);

			    	dialogPdf.setCanceledOnTouchOutside(false);
			    	dialogPdf.setContentView(dialogView);
			    	
			    	// A transparent background so only the custom layout's own shape is visible.
			    	dialogPdf.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			    	holder.txt_MsgInfo = (TextView) dialogView.findViewById(R.id.txt_MsgInfo);
					Funciones.setFont(context,holder.txt_MsgInfo);  

					holder.txt_MsgInfo2 = (TextView) dialogView.findViewById(R.id.txt_MsgInfo2);
					Funciones.setFont(context,holder.txt_MsgInfo2);

				    holder.txt_format_pdf = (TextView) dialogView.findViewById(R.id.txt_format_pdf);
				    Funciones.setFont(context,holder.txt_format_pdf); 
				    spinner_formato_pdf = (Spinner)dialogView.findViewById(R.id.spinner_formato_pdf);
					// Must run after the spinner is found, since it sets the adapter and the item
					// listener on that field.
					cargarSpinnerFormatoPdf();
				    
				    holder.txt_semana = (TextView) dialogView.findViewById(R.id.txt_semana);
				    Funciones.setFont(context,holder.txt_semana);  
				    holder.timePicker_semana = (NumberPicker) dialogView.findViewById(R.id.timePicker_semana);
					// The week can be 1 to 200, and wrapping is off so scrolling stops at either
					// end instead of jumping from 200 back to 1.
					holder.timePicker_semana.setMaxValue(200);
					holder.timePicker_semana.setMinValue(1);
					holder.timePicker_semana.setWrapSelectorWheel(false);
					setDividerColor(holder.timePicker_semana);
					// The picker is passed twice because the helper reads the private paint field
					// through the class of its third argument.
					setNumberPickerTextColor(holder.timePicker_semana, context.getResources().getColor(R.color.txt_blanco), holder.timePicker_semana);

			        holder.btn_aceptar = (Button)dialogView.findViewById(R.id.btn_aceptar);
				    holder.btn_cancelar = (Button)dialogView.findViewById(R.id.btn_cancelar);
				    
				    holder.btn_aceptar.setOnClickListener(new View.OnClickListener() 
					{							
						@Override
						public void onClick(View arg0) 
						{
							try 
							{

								valUrl = context.getResources().getString(R.string.url_informe_rutina);
								// Sends the routine id, the chosen format id, the picked week,
								// fixed session bounds 1 and 6, and Plantilla 0; the dialog stays
								// open until a successful reply dismisses it.
								tareaGenerarPdf(valUrl,row.getIdRutina(),String.valueOf(valIdSpinnerFormatPdfSelect),String.valueOf(holder.timePicker_semana.getValue()),String.valueOf(1),String.valueOf(6),String.valueOf(0));
								
							} 
							catch (Exception e) 
							{
								e.printStackTrace();
							}
						}
					});
					
					holder.btn_cancelar.setOnClickListener(new View.OnClickListener() 
					{							
						@Override
						public void onClick(View arg0) 
						{
							dialogPdf.dismiss();
						}
					});
					
					dialogPdf.show();
				}
			});

			holder.contenedor_btn_asignar_rutina_socio = (RelativeLayout) v.findViewById(R.id.contenedor_btn_asignar_rutina_socio);

			holder.contenedor_btn_asignar_rutina_socio.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						urlDuplicarSocioRutina = context.getResources().getString(R.string.url_duplicar_socio_rutina);
						// Posts this row's routine and member ids; a successful reply finishes the
						// whole Activity.
						tareaDuplicarSocioRutina(urlDuplicarSocioRutina,row.getIdRutina() ,row.getIdSocio());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});

			holder.contenedor_btn_eliminar_plantilla = (RelativeLayout) v.findViewById(R.id.contenedor_btn_eliminar_plantilla);
			// The delete button in the shared row layout is hidden in this list but still takes up
			// its space.
			holder.contenedor_btn_eliminar_plantilla.setVisibility(RelativeLayout.INVISIBLE);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

        return v;
    }	
	
	/**
	 * Fills the format spinner with three entries whose ids 0, 1 and 2 are what onItemSelected
	 * stores and the report request sends as Estilo.
	 */
	private void cargarSpinnerFormatoPdf() 
	{
		try 
		{
			ArrayList<ObjetoSpinner> valorSpinnerFormatoPdf = new ArrayList<ObjetoSpinner>();
			valorSpinnerFormatoPdf.add(new ObjetoSpinner(0, context.getResources().getString(R.string.txt_spinner_format_pdf_completa))); 
			valorSpinnerFormatoPdf.add(new ObjetoSpinner(1, context.getResources().getString(R.string.txt_spinner_format_pdf_simple_3_fases))); 
			valorSpinnerFormatoPdf.add(new ObjetoSpinner(2, context.getResources().getString(R.string.txt_spinner_format_pdf_simple))); 
			
			ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<ObjetoSpinner>(context, R.layout.txt_lista_spinner, valorSpinnerFormatoPdf);
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_formato_pdf.setAdapter(spinner_adapter);				
			// The adapter itself receives selection events, which is how
			// valIdSpinnerFormatPdfSelect is kept current.
			spinner_formato_pdf.setOnItemSelectedListener(this);	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	} 

    public Filter getFilter() 
    {
		// Built lazily and cached, so every call returns the same filter object.
		if (mContactsFilter == null) 
		{
			mContactsFilter = new ContactsFilter();
		}
		return mContactsFilter;
	}

    private class ContactsFilter extends Filter
	{
        @Override
        protected FilterResults performFiltering(CharSequence constraint) 
        {
            FilterResults results = new FilterResults();
            
    		// An empty or null query returns the full _items list itself rather than a copy.
    		if (constraint == null || constraint.length() == 0)
            {
				synchronized (this) 
                {
					results.values = _items;
					results.count = _items.size();
				}
			}
            else
            {
				ArrayList<Model_ListadoRutinasPlantillas> filteredContacts = new ArrayList<Model_ListadoRutinasPlantillas>();
				for (Model_ListadoRutinasPlantillas c : _items) 
                {
					// Case-insensitive substring match on either the routine name or the objective
					// name; for example the query "abc" keeps a routine named "xABCy".
					if (c.getNombreRutina().toUpperCase().contains(constraint.toString().toUpperCase())||
							c.getNombreObjetivo().toUpperCase().contains(constraint.toString().toUpperCase()))
						filteredContacts.add(c);
				}
				results.values = filteredContacts;
				results.count = filteredContacts.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) 
		{
			// Runs on the UI thread; the adapter is cleared and refilled from the result, and
			// notifyDataSetInvalidated then makes the list redraw from scratch.
			mList = (ArrayList<Model_ListadoRutinasPlantillas>) results.values;
			notifyDataSetChanged();
			clear();
			for (int i = 0; i < mList.size(); i++)
	            add(mList.get(i));
			notifyDataSetInvalidated();
		}
	}

    /**
     * Uses reflection to replace NumberPicker's private mSelectionDivider drawable; if no field
     * has that name the loop ends with no change, and reflection errors are only printed.
     */
    private void setDividerColor(NumberPicker picker) 
	{
		Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
		for (Field field : numberPickerFields)
		{
			if (field.getName().equals("mSelectionDivider"))
			{
				field.setAccessible(true);
				try 
				{
					field.set(picker, context.getResources().getDrawable(R.drawable.customdivider_datepicker));

				} 
				catch (IllegalArgumentException e) 
				{
					e.printStackTrace();
				} 
				catch (Resources.NotFoundException e) 
				{
					e.printStackTrace();
				} 
				catch (IllegalAccessException e) 
				{
					e.printStackTrace();
				}
				// Stops after the first field with that name.
				break;
			}
		}
	}

	/**
	 * Sets the colour of both the private paint that draws the wheel values and the child EditText
	 * that shows the current value. It returns true after the first EditText child is coloured,
	 * and false when there is no such child or the reflection fails for each one.
	 */
	public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color,NumberPicker numpicker)
	{
		final int count = numberPicker.getChildCount();
		for(int i = 0; i < count; i++)
		{
			View child = numberPicker.getChildAt(i);
			if(child instanceof EditText)
			{
				try
				{
					// The field is looked up on the runtime class of numpicker and read from
					// numberPicker, so both must be of a class that declares
					// mSelectionWheelPaint's sibling field mSelectorWheelPaint.
					Field selectorWheelPaintField = numpicker.getClass().getDeclaredField("mSelectorWheelPaint");
					selectorWheelPaintField.setAccessible(true);
					((Paint)selectorWheelPaintField.get(numberPicker)).setColor(color);
					((EditText)child).setTextColor(color);
					numberPicker.invalidate();
					return true;
				}
				catch(NoSuchFieldException e)
				{
					e.printStackTrace();	
				}
				catch(IllegalAccessException e)
				{
					e.printStackTrace();	
				}
				catch(IllegalArgumentException e)
				{
					e.printStackTrace();	
				}
			}
		}
		return false;	
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
	{
		try
		{
			// Only the PDF format spinner is handled; for example picking its third entry stores
			// id 2.
			if(parent.getId() == R.id.spinner_formato_pdf)
			{
				valIdSpinnerFormatPdfSelect = ((ObjetoSpinner)parent.getItemAtPosition(position)).getId();
			}		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	//Respuesta Generar Pdf
	private void procesarTareaGenerarPdf(JSONObject valObjeto)
	{
		try
		{
			String datoRecibido = null;
           	// The reply nests JSON in a string: the outer "d" holds a JSON text whose own "d" is
           	// the Base64 PDF and whose "Result" is "0" on success.
           	datoRecibido = valObjeto.getString("d");
            JSONObject jsonDatos = new JSONObject(datoRecibido); 
            valD_LlamadaGenerarPdf = jsonDatos.getString("d");
            result = jsonDatos.getString("Result"); 
            
            if(result.equals("0"))
            {
    			loginStatus = true;
    			
    			try 
				{
	    			// External storage is treated as writable only in the MEDIA_MOUNTED state;
	    			// read-only or any other state ends with the "not available" toast.
	    			String estado = Environment.getExternalStorageState();
	    			if (estado.equals(Environment.MEDIA_MOUNTED)) 
	    			{           		
	    			    sdDisponible = true;
	    			    sdAccesoEscritura = true;
	    			} 
	    			else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) 
	    			{            
	    			    sdDisponible = true;
	    			    sdAccesoEscritura = false;
	    			} 
	    			else 
	    			{                                                                          
	    			    sdDisponible = false;
	    			    sdAccesoEscritura = false;
	    			}
	    			
	    			if (sdDisponible && sdAccesoEscritura)
	    			{    				 
	    			    File createDir = new File(Environment.getExternalStorageDirectory() + "/Trainingym/AndroidRutina/");
	    		        // Creates the whole folder chain if it is missing; a folder that already
	    		        // exists is left as it is.
	    		        createDir.mkdirs();
	    		        
	    		        File file = new File(createDir, "Rutina.pdf");
	    			    FileOutputStream f = null;
						try 
						{
							// Opening and closing the stream creates the file or empties an
							// existing one before the PDF is written.
							f = new FileOutputStream(file);
							f.close();
						} 
						catch (IOException e2) 
						{
							e2.printStackTrace();
						}
	    				byte[] decoded = null;
						String myFile = Environment.getExternalStorageDirectory() + "/Trainingym/AndroidRutina/Rutina.pdf";

	    				// The Base64 text from the reply is decoded into the raw PDF bytes written
	    				// below.
	    				decoded = Base64.decode(valD_LlamadaGenerarPdf.toString().getBytes());
	    				OutputStream pdffos;

	    				try
						{
							pdffos = new FileOutputStream(myFile);
							pdffos.write(decoded);
							pdffos.flush();
							pdffos.close();
						}
						catch (IOException e1)
						{
							e1.printStackTrace();
						}
	    				
	    				File pdfFile = new File(Environment.getExternalStorageDirectory(), "/Trainingym/AndroidRutina/Rutina.pdf");
				    	try{
				    		// The viewer is launched only if the file exists, and the dialog is
				    		// closed only after the launch succeeds.
				    		if(pdfFile.exists())
			    			{
				    			Uri path = Uri.fromFile(pdfFile);
					            Intent objIntent = new Intent(Intent.ACTION_VIEW);
					            objIntent.setDataAndType(path, "application/pdf");
					            // FLAG_ACTIVITY_CLEAR_TOP is used here because the launch comes
					            // from the adapter's Context.
					            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					            context.startActivity(objIntent);
					            
					            dialogPdf.dismiss();
			    			}
				    		else
				    		{
				    			Toast.makeText(context, context.getResources().getString(R.string.msg_no_existe_archivo), Toast.LENGTH_SHORT).show();
				    		}			    		
				    	} 
				    	catch (ActivityNotFoundException e) 
				    	{
				    		// Thrown by startActivity when no installed app handles the
				    		// "application/pdf" type.
				    		Toast.makeText(context, context.getResources().getString(R.string.msg_no_existe_lector_pdf), Toast.LENGTH_SHORT).show();
				    	}
	    			} 
	    			else
	    			{
	    				Toast.makeText(context, context.getResources().getString(R.string.msg_sd_no_disponible), Toast.LENGTH_SHORT).show();
	    			}	
				} 
    			catch (Exception e) 
				{
					e.printStackTrace();
				} 
            }
            else
		    {
            	// Any Result other than "0" shows the generic error toast and leaves the dialog
            	// open.
            	loginStatus = false;
            	Toast.makeText(context, context.getResources().getText(R.string.msg_exception3),Toast.LENGTH_SHORT).show();
		    }	
		}
		catch (Exception e)
	    {
			e.getStackTrace();
			// Any parse error, such as a missing "d" or "Result" key, ends here with the same
			// generic toast.
			Toast.makeText(context, context.getResources().getText(R.string.msg_exception3),Toast.LENGTH_SHORT).show();
	    }  
	}

	private void tareaGenerarPdf(String url,String valIdRutina,String valEstilo,String valSemana,String valSesionIni,String valSesionFin,String valPlantilla)
	{
		try
		{	   
	        // Token and centre id come from the "DatosConexionUsuario" preferences, with "" and 0
	        // when missing, and are stored in fields because getHeaders reads them when Volley
	        // sends the request.
	        final SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario",0); 
	        token = prefs.getString("Token","");
	        idCentro = prefs.getInt("IdCentro",0);
	        valIdCentro = String.valueOf(idCentro);
	    	   
		    JSONObject params = new JSONObject();
			JSONObject objFiltro = new JSONObject();
			objFiltro.put("IdRutina", valIdRutina);
			objFiltro.put("Estilo", valEstilo);
			objFiltro.put("Semana", valSemana);
			objFiltro.put("SesionIni", valSesionIni);
			objFiltro.put("SesionFin", valSesionFin);
			objFiltro.put("Plantilla", valPlantilla);

			// The request body has the form {"Filtro": {IdRutina, Estilo, Semana, SesionIni,
			// SesionFin, Plantilla}}, all values sent as strings.
			params.put("Filtro", objFiltro);
		         
        	// Opens the loading modal that the success and error callbacks both dismiss.
        	ModalCargandoGenerico.modalCargandoContext(context); 
		         
        	JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,params,
                new com.android.volley.Response.Listener<JSONObject>()
                {
                   	@Override
                    public void onResponse(JSONObject response) 
                  	{
                   		ModalCargandoGenerico.pd.dismiss();
                   		procesarTareaGenerarPdf(response); 
                  	}
            	}, 
            	new com.android.volley.Response.ErrorListener()
            	{
                    @Override
                    public void onErrorResponse(VolleyError error) 
                    {
                   		ModalCargandoGenerico.pd.dismiss();
                   		Toast.makeText(context, context.getResources().getText(R.string.msg_exception3),Toast.LENGTH_SHORT).show();
                    }
           		}) 
        	{
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError 
                {
	                HashMap<String, String> headers = new HashMap<String, String>();
	                // Each request carries the session token, the centre id and the fixed origin
	                // value "tgtablet".
	                headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
	                return headers;
                }
        	};
        	     
         int MY_SOCKET_TIMEOUT_MS = 60000;
   	     // A 60000 ms first timeout with one retry; with Volley's multiplier of 1.0 the retry
   	     // waits 120000 ms, because the timeout grows by itself times the multiplier.
   	     RetryPolicy policy = new DefaultRetryPolicy( MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
   	     jsonObjReq.setRetryPolicy(policy);

         // Queued under the tag held in tareaGenerarPdff.
         ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaGenerarPdff);		
		}
		catch(Exception e)
		{
			e.getStackTrace();	
		}
	}

	private void tareaDuplicarSocioRutina(String url,String valIdRutina,String valIdSocio)
	{
		try
		{
			final SharedPreferences prefs = context.getSharedPreferences("DatosConexionUsuario",0);
			token = prefs.getString("Token","");
			idCentro = prefs.getInt("IdCentro",0);
			valIdCentro = String.valueOf(idCentro);

			JSONObject params = new JSONObject();
			// Unlike the report call, these ids are sent at the top level of the body, not inside
			// a "Filtro" object.
			params.put("IdRutina", valIdRutina);
			params.put("IdSocio", valIdSocio);

			ModalCargandoGenerico.modalCargandoContext(context);

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,params,
					new com.android.volley.Response.Listener<JSONObject>()
					{
						@Override
						public void onResponse(JSONObject response)
						{
							ModalCargandoGenerico.pd.dismiss();
							procesarDuplicarSocioRutina(response);
						}
					},
					new com.android.volley.Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							// Handed to error before the modal is closed and the generic toast
							// shown.
							error(error);
							ModalCargandoGenerico.pd.dismiss();
							Toast.makeText(context, context.getResources().getText(R.string.msg_exception3),Toast.LENGTH_SHORT).show();
						}
					})
			{
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError
				{
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("X-token", token);
					headers.put("X-idcentro", valIdCentro);
					headers.put("X-origen", "tgtablet");
					return headers;
				}
			};

			int MY_SOCKET_TIMEOUT_MS = 60000;
			RetryPolicy policy = new DefaultRetryPolicy( MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
			jsonObjReq.setRetryPolicy(policy);

			// Queued under the tag held in the tareaDuplicarSocioRutina field, which has the same
			// name as this method.
			ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaDuplicarSocioRutina);
		}
		catch(Exception e)
		{
			e.getStackTrace();
		}
	}

	private void error(VolleyError valObjeto)
	{

	}

	private void procesarDuplicarSocioRutina(JSONObject resultadoDuplicarSocioRutina)
	{
		try
		{
			String datoRecibido = "";
			// The reply has the same nesting as the report call: the outer "d" is a JSON string
			// whose "Result" is "0" on success.
			datoRecibido = resultadoDuplicarSocioRutina.getString("d");

			JSONObject jsonDatos = new JSONObject(datoRecibido);

			String result = jsonDatos.getString("Result");

			if(result.equals("0")) //Todo Correcto
			{
				((Activity) context).finish();
			}
			else
			{
				Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Parse errors and non-zero results both show the same generic toast and keep the
			// screen open.
			Toast.makeText(context, context.getResources().getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
		}
	}
}
