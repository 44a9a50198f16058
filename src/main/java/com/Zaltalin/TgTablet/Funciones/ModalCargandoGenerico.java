package com.Zaltalin.TgTablet.Funciones;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

/**
 * Modales comunes: el de "cargando" que se muestra antes de lanzar una petición (lo cierran los
 * listeners con pd.dismiss()) y los dos avisos de mensaje.
 */
public class ModalCargandoGenerico {

	public static ProgressDialog pd;

	public static void modalCargandoActivity(Activity activity) {
		mostrarCargando(activity);
	}

	// El contexto puede ser el de la aplicación: el diálogo no se puede mostrar, pero pd existe
	// para que los listeners lo cierren.
	public static void modalCargandoContext(Context context) {
		mostrarCargando(context);
	}

	public static void modalCargando(Context context, MainActivity mainActivity) {
		mostrarCargando(context);
	}

	public static void modalMsgSeleccionGrupoMuscular(Activity activity) {
		mostrarMensaje(activity, R.layout.msg_error_seleccion_grupo_muscular);
	}

	public static void modalMsgTareaValoracionInicial(Context context) {
		mostrarMensaje(context, R.layout.custom_dialog_msg_no_validacion_inicial);
	}

	private static void mostrarCargando(Context context) {
		pd = new ProgressDialog(context);
		try {
			pd.setMessage(context.getString(R.string.txt_modal_cargando_generico));
			pd.setCancelable(true);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			pd.setContentView(R.layout.custom_pd_dialog_cargando_generico);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void mostrarMensaje(Context context, int layout) {
		try {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(layout);
			Button btn_aceptar = (Button) dialog.findViewById(R.id.btn_aceptar);
			btn_aceptar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
