/*
 * Hosts one of two fragments in frame_container2, chosen once in onCreate from the intent extra
 * "ValDefault". A non-zero value shows ListadoRutinasEntrenamiento, while zero or a missing extra
 * shows RutinasFragment. The intent's "Id" string is passed to the chosen fragment as an argument
 * under the same key. The back button and the home item both finish the activity with the
 * right_in/right_out animation.
 */
package com.Zaltalin.TgTablet.Socios_BtnEntreno;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral.RutinasFragment;
import com.Zaltalin.TgTablet.R;

public class Contenedor_ListadoObjSocio_ListRutinasPlantillas extends FragmentActivity{

    private Context context;
    /**
     * Both fragments are created on every onCreate, but only one is ever placed in the container.
     */
    Fragment fmSocios,fmListadoRutinasEnt,fmRutinas;
    FragmentTransaction ft;
    private int valDefault;
    private String idSocio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_contenedor);
        context= getApplicationContext();
        fmListadoRutinasEnt = new ListadoRutinasEntrenamiento();
        fmRutinas = new RutinasFragment();

        try {
            // getStringExtra gives null when "Id" is absent, and that null is then put into the
            // fragment's bundle.
            idSocio = getIntent().getStringExtra("Id");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Defaults to 0 when the extra is missing, which selects the RutinasFragment branch.
        valDefault=getIntent().getIntExtra("ValDefault", 0);

        if(valDefault!=0){
            cargarListadoRutinasEntrenamiento();
        }else{
            cargarRutinasFragment();
        }
    }

    public void cargarListadoRutinasEntrenamiento(){
        try {
            Bundle bundle=new Bundle();
            bundle.putString("Id", idSocio);

            ft = getSupportFragmentManager().beginTransaction();
            fmListadoRutinasEnt.setArguments(bundle);
            ft.replace(R.id.frame_container2, fmListadoRutinasEnt);
            ft.commit();
        } catch (Exception e) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container2, fmListadoRutinasEnt);
            ft.commit();
        }
    }

    public void cargarRutinasFragment(){
        try {
            Bundle bundle=new Bundle();
            bundle.putString("Id", idSocio);
            ft = getSupportFragmentManager().beginTransaction();
            fmRutinas.setArguments(bundle);
            ft.replace(R.id.frame_container2, fmRutinas);
            ft.commit();
        } catch (Exception e) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container2, fmRutinas);
            ft.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean exito = false;
        // Returns true after finishing, so the home press is consumed here and does not reach the
        // superclass.
        if (item.getItemId() == android.R.id.home) {

            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            exito = true;
        } else {
            exito = super.onOptionsItemSelected(item);
        }
        return exito;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Runs after super.onBackPressed, so that the slide-out animation replaces the default
            // close transition.
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
