/*
 * Shows the members screen: a search box, a card-reader button, a new-member button and a
 * three-way segmented selector that swaps one of three list fragments into a child container.
 * Search text is debounced and sent to the static adapter of whichever list reports itself
 * visible. A card read from the reader dialog always goes to the FragmentListadoSociosAlta
 * adapter. On this instance's first view build, onCreateView checks the first segment, which loads
 * the initial list through onCheckedChanged. The counter val, raised in onDestroy, decides whether
 * that first check happens, and onDetach clears the child fragment manager by reflection.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;
import com.Zaltalin.TgTablet.Socios.ActivityNuevoSocio;
import com.Zaltalin.TgTablet.Socios.FragmentListadoSociosAlta;
import com.Zaltalin.TgTablet.Socios.FragmentListadoSociosBaja;
import com.Zaltalin.TgTablet.Socios.FragmentListadoSociosPotenciales;
import com.Zaltalin.TgTablet.Socios.SegmentedRadioGroup;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class SociosFragment extends Fragment implements OnCheckedChangeListener, OnItemSelectedListener {


    @SuppressWarnings("unused")
    private SharedPreferences prefesInfoMenu;
    @SuppressWarnings("unused")
    private String controlSocios, managerPerfilSocio;
    @SuppressWarnings("unused")
    private ImageView img_icon_mas_negro;
    private Button btn_NuevoSocio;
    private Handler mhandler;
    /**
     * Public and static, so it holds the box from the latest onCreateView, shared across all
     * instances.
     */
    public static EditText edit_BuscarSocios;
    /**
     * Latest search text, updated on every keystroke whether or not a filter is scheduled.
     */
    public static String query = "";
    private String queryTarjeta = "";
    /**
     * Set to true in onCreateView; this file never sets it back to false.
     */
    public static boolean isSelected = false;
    private RelativeLayout contenedor_btn_lector_tarjeta;
    /**
     * The latest card-reader dialog, kept in a field so its key listener can dismiss it.
     */
    private Dialog dialog;

    Fragment fragmentAlta, fragmentBaja, fragmentPotenciales;
    FragmentTransaction ft;

    SegmentedRadioGroup segmentText;
    RadioButton button_alta, button_baja, button_potenciales;

    private Handler mMessageHandler;
    private Runnable mSearchRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_socios, container, false);

        try {
            // Keeps the soft keyboard hidden when the screen opens, even though the search box can
            // take focus.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            isSelected = true;

            // Handler bound to the main thread's looper, since onCreateView runs there; it queues
            // the delayed search filters.
            mhandler = new Handler();

            try {
                // Permission flags default to "true" when the key is absent, so the new-member
                // button shows unless the stored value says otherwise.
                prefesInfoMenu = getActivity().getSharedPreferences("InfoPermisosMenuEmp", Context.MODE_PRIVATE);
                controlSocios = prefesInfoMenu.getString("ControlSocios", "true");
                managerPerfilSocio = prefesInfoMenu.getString("ManagerPerfilSocio", "true");

            } catch (Exception e) {
                e.printStackTrace();
            }

            contenedor_btn_lector_tarjeta = (RelativeLayout) view.findViewById(R.id.contenedor_btn_lector_tarjeta);
            // Each tap builds and opens a new reader dialog through modalLectorTarjeta.
            contenedor_btn_lector_tarjeta.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    modalLectorTarjeta(getActivity());
                }
            });

            edit_BuscarSocios = (EditText) view.findViewById(R.id.edit_BuscarSocios);
            Funciones.setFont(getActivity(), edit_BuscarSocios);

            edit_BuscarSocios.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @SuppressWarnings("unchecked")
                @Override
                public void onTextChanged(final CharSequence cs, int arg1, int arg2, int arg3) {
                    try {
                        query = cs.toString();
                        // Debounce: only the last change within 300 ms triggers the filter
                        mhandler.removeCallbacksAndMessages(null);
                        // Only empty text or four or more characters schedule a filter, and one to
                        // three characters schedule nothing. Because the pending run is removed
                        // first, typing "abcd" and then deleting to "abc" within 300 ms cancels
                        // the "abcd" filter and leaves the list as it was.
                        if (query.length() > 3 || query.length() == 0) {
                            mhandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Lists are checked in the order FragmentListadoSociosAlta,
                                    // Baja, then Potenciales, and the first whose static visible
                                    // flag is true gets the text. Each passes its own mode number
                                    // (0, 2 or 1) as the second argument, and exceptions from a
                                    // missing adapter are printed and ignored.
                                    if(FragmentListadoSociosAlta.fragmentAltaVisible) {
                                        try {
                                            FragmentListadoSociosAlta.adapter.filterData(cs.toString(), 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }else if(FragmentListadoSociosBaja.fragmentBajaVisible){
                                        try {
                                            FragmentListadoSociosBaja.adapter.filterData(cs.toString(), 2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }else{
                                        if(FragmentListadoSociosPotenciales.fragmentPotencialesVisible){
                                            try {
                                                FragmentListadoSociosPotenciales.adapter.filterData(cs.toString(), 1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                            }, 300);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            btn_NuevoSocio = (Button) view.findViewById(R.id.btn_NuevoSocio);
            Funciones.setFont(getActivity(), btn_NuevoSocio);
            img_icon_mas_negro = (ImageView) view.findViewById(R.id.img_icon_mas_negro);

            // Any value other than "true" hides the button and icon; INVISIBLE keeps their space
            // in the layout.
            if (controlSocios.equals("true")) {

                btn_NuevoSocio.setVisibility(View.VISIBLE);
                img_icon_mas_negro.setVisibility(View.VISIBLE);

            } else {

                btn_NuevoSocio.setVisibility(View.INVISIBLE);
                img_icon_mas_negro.setVisibility(View.INVISIBLE);
            }


            btn_NuevoSocio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens the new-member screen; overridePendingTransition must follow
                    // startActivity directly for the slide animation to apply.
                    Intent intent = new Intent(getActivity(), ActivityNuevoSocio.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            });

            segmentText = (SegmentedRadioGroup) view.findViewById(R.id.segment_text);
            // This fragment handles segment changes in onCheckedChanged.
            segmentText.setOnCheckedChangeListener(SociosFragment.this);

            button_alta = (RadioButton) view.findViewById(R.id.button_alta);
            Funciones.setFont(getActivity(), button_alta);
            button_baja = (RadioButton) view.findViewById(R.id.button_baja);
            Funciones.setFont(getActivity(), button_baja);
            button_potenciales = (RadioButton) view.findViewById(R.id.button_potenciales);
            Funciones.setFont(getActivity(), button_potenciales);

            // val is 1 only until this instance's first onDestroy, so only the first view build
            // checks the first segment. Checking it fires onCheckedChanged, which loads the first
            // list.
            if(val == 1) {
                button_alta.setChecked(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
    private int SPLASH_SCREEN_DELAY = 2000;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Only the segmented selector is handled; each branch clears the search box and replaces
        // the list container with a newly created list fragment.
        if (group == segmentText) {

            if (checkedId == R.id.button_alta) {

                // Clearing the text fires the TextWatcher with empty text, which schedules an
                // empty filter 300 ms later for whichever list is then visible.
                edit_BuscarSocios.setText("");

                fragmentAlta = new FragmentListadoSociosAlta();

                // A new transaction per change; replace removes the list shown before, so the
                // container holds one list at a time.
                ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.frame_container_listado_socios, fragmentAlta);
                ft.commit();

                // Only this branch unchecks the other two buttons by hand.
                button_baja.setChecked(false);
                button_potenciales.setChecked(false);


            } else if (checkedId == R.id.button_baja) {

                edit_BuscarSocios.setText("");

                fragmentBaja = new FragmentListadoSociosBaja();

                ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.frame_container_listado_socios, fragmentBaja);
                ft.commit();

            } else if (checkedId == R.id.button_potenciales) {

                edit_BuscarSocios.setText("");

                fragmentPotenciales = new FragmentListadoSociosPotenciales();

                ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.frame_container_listado_socios, fragmentPotenciales);
                ft.commit();

            }
        }

    }

    /**
     * Builds a new dialog on every call and stores it in the dialog field, replacing any earlier
     * reference. Touching outside does not close it, so it closes when the reader sends Enter or
     * through the back key.
     */
    public void modalLectorTarjeta(Context c) {
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.custom_alert_dialog_lector_tarjeta, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_MsgInfo_Titulo = (TextView) v.findViewById(R.id.txt_MsgInfo);
        Funciones.setFont(c, txt_MsgInfo_Titulo);

        final EditText edit_lector_tarjeta = (EditText) v.findViewById(R.id.edit_lector_tarjeta);
        // The card reader types the card number followed by Enter
        edit_lector_tarjeta.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean isEnter = false;
                // Acts only on the key-down of Enter, so the matching key-up does not filter
                // twice. Returning true consumes that Enter, and false lets other keys type
                // normally.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // This local val hides the field val of the same name. The card text goes to
                    // the FragmentListadoSociosAlta adapter with mode 0, whichever segment is
                    // selected.
                    String val = edit_lector_tarjeta.getText().toString();
                    FragmentListadoSociosAlta.adapter.filterDataTarjeta(val, 0);

                    dialog.dismiss();
                    isEnter = true;
                }

                return isEnter;
            }
        });

        dialog.show();

    }

    /**
     * True only when the state is exactly MEDIA_MOUNTED; a read-only mount or a removed card gives
     * false.
     */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }

        return false;
    }

    /**
     * Starts at 1 and only grows, so the val == 1 test in onCreateView passes only before this
     * instance's first onDestroy.
     */
    int val = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            val++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the support library's child fragment manager so it is not reused after detaching
        try {
            // The field is looked up by its exact private name on Fragment.class itself. If that
            // name is absent or the field cannot be written, the checked exception is wrapped in a
            // RuntimeException, so the failure stops the app instead of being printed like the
            // other errors here.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
