/*
 * Lists the user's QuickBlox group conversations and opens one on tap. onCreate reads the cached
 * Monitores, Socios and Grupos JSON arrays from SharedPreferences, then getDialogos fetches the
 * dialogs from QBChatService and hands them to buildListView. buildListView drops private dialogs
 * and keeps only those whose dialog id equals the "_idSala" of a cached entry, using that entry's
 * name and photo for the row. A tap looks the dialog up again in the same arrays and passes the
 * matching entry, wrapped in a Model_GruposPrivados, to ActivityConversacion. The arrays are read
 * before the fetch starts, so they are already set when its asynchronous result arrives.
 */
package com.Zaltalin.TgTablet.Chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgTablet.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBRequestGetBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatConversacion extends FragmentActivity {

    private Typeface tradeGothicFont;
    private ProgressDialog pd;
    /**
     * Parsed from SharedPreferences in onCreate and read by buildListView and the click listener,
     * which walk each array front to back looking for an entry whose "_idSala" equals the dialog
     * id.
     */
    private JSONArray jsonArrayMonitores;
    private JSONArray jsonArrayGrupos;

    private Integer opponentID;
    private String result;
    private String token, title;
    private boolean loginStatus = false;

    //Variables de Control
    private String valUrl;
    private String accesToken;
    private String valIdCentro;

    //ItemUsuarioConversacion
    private ArrayList itemUsuarioConversacion;

    //Compartir Datos Usuario
    private String idiomaUsuario, representacionItemsMonitores, representacionItemsGrupos, representacionItemsSocios;
    private String fotoUsuarioSocio, nombreMonitor, fotoUsuarioMonitor, nombreSocio;
    private int idCentro, idSocio, idMonitor, idChatPropio;
    private int idChatMonitor, idChatSocio;

    //Swipe ListView
    private SwipeMenuListView list_conversaciones;
    /**
     * Kept in step with listListadoConversaciones: each matched dialog is appended to both, so
     * position n in one belongs to position n in the other, and both are handed to DialogsAdapter.
     */
    List<QBDialog> dialogs2;
    private ArrayList<Model_ListadoConversaciones> listListadoConversaciones;

    private String tareaBorrarGrupoChatt = "tareaBorrarGrupoChatt";

    private Context context;

    private ArrayList<Integer> itemsIdOponentesGrupo;
    private ArrayList itemsSupervisores;

    /**
     * Each holds at most one Model_GruposPrivados, since it is cleared before the tapped entry is
     * added, and is passed on as the list for the opened conversation.
     */
    private ArrayList grupoChatMonitorSelected, grupoChatSocioSelected, grupoChatGruposSelected;

    private JSONArray jsonArraySocios;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_chat_conversacion);

        try {

            context =  getApplicationContext();
            tradeGothicFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/tradegothicltstd_bdcn20.otf");

            // getActionBar() is the platform action bar; if the window has none, cabeceraActionBar
            // throws and the outer catch skips the list setup, the preference reads and the fetch,
            // leaving an empty screen.
            cabeceraActionBar();

            //Inicializar Componentes UI
            list_conversaciones = (SwipeMenuListView) findViewById(R.id.list_conversaciones);

            //Listas y ArrayList
            dialogs2 = new ArrayList<QBDialog>();
            listListadoConversaciones = new ArrayList<Model_ListadoConversaciones>();

            itemsIdOponentesGrupo =  new ArrayList();
            itemsSupervisores =  new ArrayList();

            grupoChatMonitorSelected = new ArrayList<Model_GruposPrivados>();
            grupoChatSocioSelected = new ArrayList<Model_GruposPrivados>();
            grupoChatGruposSelected = new ArrayList<Model_GruposPrivados>();

            // Each cached list is stored as a JSON array string. An empty or missing value is read
            // as an empty array. If a stored value still fails to parse, the catch leaves that
            // array and every array read after it null, and buildListView stops at its first loop
            // without setting an adapter.
            try {

                SharedPreferences prefsIdChatPropio = getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE);
                // Defaults to 0 when no value has been stored under "ValIdChatPropio".
                idChatPropio = prefsIdChatPropio.getInt("ValIdChatPropio",0);

                //Array Items Monitores
                SharedPreferences jsonArrayItemsM = getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE);
                representacionItemsMonitores= jsonArrayItemsM.getString("ListaItemsMonitores","");
                this.jsonArrayMonitores= new JSONArray(representacionItemsMonitores.isEmpty() ? "[]" : representacionItemsMonitores);

                //Array Items Socios
                SharedPreferences jsonArrayItemsS = getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE);
                representacionItemsSocios= jsonArrayItemsS.getString("ListaItemsSocios","");
                this.jsonArraySocios= new JSONArray(representacionItemsSocios.isEmpty() ? "[]" : representacionItemsSocios);

                //Array Items Grupos
                SharedPreferences jsonArrayItemsG = getSharedPreferences("ArrayList_ItemsGrupos", Context.MODE_PRIVATE);
                representacionItemsGrupos= jsonArrayItemsG.getString("ListaItemsGrupos","");
                this.jsonArrayGrupos= new JSONArray(representacionItemsGrupos.isEmpty() ? "[]" : representacionItemsGrupos);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called last so the three arrays are already assigned, or null after a parse failure,
            // when the result reaches buildListView.
            getDialogos();

        } catch (Exception e) {
            e.printStackTrace();
        }
    } //Fin onCreate

    /**
     * Looks up the platform's own title TextView by the resource name "action_bar_title" in the
     * "android" package; the lookup can give 0 and a null view, so the colour and size are applied
     * only after the null check. Home-as-up shows the back arrow that onOptionsItemSelected
     * handles.
     */
    private void cabeceraActionBar() {
        //Para obtener title de Actionbar
        int titleId = getResources().getIdentifier("action_bar_title", "id",
                "android");
        TextView titleActionBar = (TextView) findViewById(titleId);
        Funciones.setFont(this, titleActionBar);

        String title = getResources().getString(R.string.txt_cabecera_historial);
        getActionBar().setTitle(title);
        getActionBar().setLogo(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.color.f_Cabecera_tg));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (titleActionBar != null) {
            titleActionBar
                    .setTextColor(getResources().getColor(R.color.color_txtactionbar));
            Funciones.setFont(this, titleActionBar);
            // setTextSize(float) takes scaled pixels, so this is 30sp.
            titleActionBar.setTextSize(30);
        }
    }

    /**
     * Turns the fetched dialogs into rows and wires the tap handler. The passed list is changed in
     * place, since private dialogs are removed from it. Example: dialogs A (private), B (group, id
     * found in Grupos) and C (group, id in no array) give one row, for B; C is silently left out.
     */
    void buildListView(List<QBDialog> dialogs) {
        try {

            // Removal goes through the iterator; calling dialogs.remove inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<QBDialog> it = dialogs.iterator(); it.hasNext(); ) {
                QBDialog d = it.next();
                //Si los dialogs son privados los remueve, para mostrar solo los grupos
                if (d.getType().equals(QBDialogType.PRIVATE)) {
                    it.remove();
                }
            }

            // Both lists are cleared before refilling so a repeated call does not duplicate rows.
            dialogs2.clear();
            listListadoConversaciones.clear();
            for (int i = 0; i < dialogs.size(); i++) {

                //Capturo la posicion del Grupo
                QBDialog j = dialogs.get(i);

                //Si la sala del Monitor es igual al dialogo, entonces se lista la conversacion
                for (int m= 0;  m < jsonArrayMonitores.length(); m++){

                    // "_idSala", "foto" and "nombre" are read before the id comparison, so every
                    // entry visited needs all three; a missing key throws, the catch at the end
                    // abandons the build and no adapter is set.
                    JSONObject jsonObjM = jsonArrayMonitores.getJSONObject(m);

                    String idSalaM = jsonObjM.getString("_idSala");
                    String fotoM = jsonObjM.getString("foto");
                    String nombreM = jsonObjM.getString("nombre");

                    // break ends only this array's scan; the Socios and Grupos scans still run, so
                    // a dialog id present in two arrays yields two rows.
                    if (idSalaM.equals(j.getDialogId())){
                        dialogs2.add(j);
                        // Name and photo come from the cached entry, while the last message and
                        // unread count come from the server dialog.
                        listListadoConversaciones.add(new Model_ListadoConversaciones(nombreM, fotoM, j.getLastMessage(),idSalaM, j.getUnreadMessageCount(), j));
                        break;
                    }

                }

                //Si la sala del Socio es igual al dialogo, entonces se lista la conversacion
                for (int m= 0;  m < jsonArraySocios.length(); m++){

                    JSONObject jsonObjS = jsonArraySocios.getJSONObject(m);

                    String idSalaS = jsonObjS.getString("_idSala");
                    String fotoS = jsonObjS.getString("foto");
                    String nombreS = jsonObjS.getString("nombre");

                    if (idSalaS.equals(j.getDialogId())){
                        dialogs2.add(j);
                        listListadoConversaciones.add(new Model_ListadoConversaciones(nombreS, fotoS, j.getLastMessage(),idSalaS, j.getUnreadMessageCount(), j));
                        break;
                    }

                }

                //Si la sala del Grupo es igual al dialogo, entonces se lista la conversacion
                for (int g= 0;  g < jsonArrayGrupos.length(); g++){

                    JSONObject jsonObjG = jsonArrayGrupos.getJSONObject(g);

                    String idSalaG = jsonObjG.getString("_idSala");
                    String fotoG = jsonObjG.getString("foto");
                    String nombreG = jsonObjG.getString("nombre");

                    if (idSalaG.equals(j.getDialogId())){
                        dialogs2.add(j);
                        listListadoConversaciones.add(new Model_ListadoConversaciones(nombreG, fotoG, j.getLastMessage(),idSalaG, j.getUnreadMessageCount(), j));
                        break;
                    }

                }

            }

            //Enviando lista de conversaciones al adapter de Dialogos
            final DialogsAdapter adapter = new DialogsAdapter(dialogs2, ChatConversacion.this, listListadoConversaciones);
            //Adaptando lista de Conversaciones
            list_conversaciones.setAdapter(adapter);
            itemUsuarioConversacion = new ArrayList<Model_ArrayOponentesChat>();

            // The row's own dialog is taken from the adapter item, so the lookup below matches by
            // dialog id, not by position in the arrays.
            list_conversaciones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    //Capturo el registro completo al dar Clic
                    Model_ListadoConversaciones itemConversacion = (Model_ListadoConversaciones)adapter.getItem(position);
                    QBDialog tt = itemConversacion.getDialog();

                    try {

                        //Si la sala del Monitor es igual al dialogo seleccionado, se abre la conversacion
                        for (int m = 0; m < jsonArrayMonitores.length(); m++) {

                            JSONObject jsonObjM = jsonArrayMonitores.getJSONObject(m);

                            // All seven keys, including "idChat" and "xmpp_room_jid", must exist
                            // on every entry checked before the match; a missing one throws, the
                            // catch below ends the lookup and nothing opens.
                            String tipoM = jsonObjM.getString("tipo");
                            String idSalaM = jsonObjM.getString("_idSala");
                            String idM = jsonObjM.getString("id");
                            String fotoM = jsonObjM.getString("foto");
                            String nombreM = jsonObjM.getString("nombre");
                            String idChatM = jsonObjM.getString("idChat");
                            String xmpp_room_jidM = jsonObjM.getString("xmpp_room_jid");

                            //Si es true carga los datos del Monitor
                            if (idSalaM.equals(tt.getDialogId())) {

                                // Cleared so the list passed on holds only the tapped entry.
                                grupoChatMonitorSelected.clear();
                                Model_GruposPrivados grupoPrivadoM = new Model_GruposPrivados(tipoM, idSalaM, idM, fotoM, nombreM, idChatM, xmpp_room_jidM);
                                //Agregando la informacion seleccionada a la lista para obtener la version String
                                grupoChatMonitorSelected.add(grupoPrivadoM);
                                //Enviamos los datos para realizar la respectiva conversacion
                                startGroupChatMonitor(tt, grupoChatMonitorSelected);

                                 // As in buildListView, the remaining arrays are still scanned
                                 // after a match, so an id present in several arrays starts one
                                 // conversation per match.
                                 break;
                            }

                        }

                        //Si la sala del Socio es igual al dialogo seleccionado, se abre la conversacion
                        for (int m = 0; m < jsonArraySocios.length(); m++) {

                            JSONObject jsonObjS = jsonArraySocios.getJSONObject(m);

                            String tipoS = jsonObjS.getString("tipo");
                            String idSalaS = jsonObjS.getString("_idSala");
                            String fotoS = jsonObjS.getString("foto");
                            String idS = jsonObjS.getString("id");
                            String nombreS = jsonObjS.getString("nombre");
                            String idChatS = jsonObjS.getString("idChat");
                            String xmpp_room_jidS = jsonObjS.getString("xmpp_room_jid");

                            if (idSalaS.equals(tt.getDialogId())) {

                                grupoChatSocioSelected.clear();
                                Model_GruposPrivados grupoPrivadoS = new Model_GruposPrivados(tipoS, idSalaS, idS, fotoS, nombreS, idChatS, xmpp_room_jidS);
                                //Agregando la informacion seleccionada a la lista para obtener la version String
                                grupoChatSocioSelected.add(grupoPrivadoS);
                                //Enviamos los datos para realizar la respectiva conversacion
                                startGroupChatSocio(tt, grupoChatSocioSelected);

                                 break;
                            }

                        }

                        //Si la sala del Grupo es igual al dialogo seleccionado, se abre la conversacion
                        for (int g= 0;  g < jsonArrayGrupos.length(); g++){

                            JSONObject jsonObjG = jsonArrayGrupos.getJSONObject(g);

                            String tipoG = jsonObjG.getString("tipo");
                            String nombreG = jsonObjG.getString("nombre");
                            String idModeradorG = jsonObjG.getString("idModerador");
                            String idSalaG = jsonObjG.getString("_idSala");
                            String xmpp_room_jidG = jsonObjG.getString("xmpp_room_jid");
                            String idGrupoG = jsonObjG.getString("idGrupo");
                            String oponentesG = jsonObjG.getString("oponentes");
                            String fotoG = jsonObjG.getString("foto");

                            //Si es true carga los datos del Grupo
                            if (idSalaG.equals(tt.getDialogId())){

                                //Un Grupo no tiene id ni idChat propios, se dejan vacios
                                String idGrupoChatVacio = "";
                                String idSocio = "";
                                //Cargando valores al objeto Grupo
                                grupoChatGruposSelected.clear();
                                // The ten-argument constructor adds "oponentes", "idGrupo" and
                                // "idModerador", which only Grupos entries are required to carry.
                                Model_GruposPrivados grupoPrivadoG = new Model_GruposPrivados(tipoG, idSalaG, idSocio, fotoG, nombreG, idGrupoChatVacio, xmpp_room_jidG, oponentesG, idGrupoG, idModeradorG);
                                grupoChatGruposSelected.add(grupoPrivadoG);
                                //Enviamos los datos para realizar la respectiva conversacion
                                startGroupChatGrupos(tt, grupoChatGruposSelected);

                                break;

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the bundle for a group conversation: GROUP mode, the server dialog,
     * ValChatConversacion set to true and the one-entry list under "ItemUsuarioConversacion".
     * ActivityConversacion.start receives it, and the transition override right after sets the
     * slide-in animation for that launch.
     */
    public void startGroupChatMonitor(QBDialog dialog, ArrayList tt) {
        try {

            boolean valChatConversacion = true;

            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversacion.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putBoolean("ValChatConversacion", valChatConversacion);
            bundle.putStringArrayList("ItemUsuarioConversacion", tt);
            ActivityConversacion.start(ChatConversacion.this, bundle);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bundle and animation as startGroupChatMonitor; called for matches in the Socios array.
     */
    public void startGroupChatSocio(QBDialog dialog, ArrayList tt) {
        try {

            boolean valChatConversacion = true;

            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversacion.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putBoolean("ValChatConversacion", valChatConversacion);
            bundle.putStringArrayList("ItemUsuarioConversacion", tt);
            ActivityConversacion.start(ChatConversacion.this, bundle);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bundle and animation as startGroupChatMonitor; called for matches in the Grupos array.
     */
    public void startGroupChatGrupos(QBDialog dialog, ArrayList tt) {
        try {

            boolean valChatConversacion = true;

            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversacion.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putBoolean("ValChatConversacion", valChatConversacion);
            bundle.putStringArrayList("ItemUsuarioConversacion", tt);
            ActivityConversacion.start(ChatConversacion.this, bundle);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Obteniendo Listado de Conversaciones del usuario
    private void getDialogos(){

        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        // Asks for up to 500 dialogs; no further page is requested, so dialogs beyond that limit
        // are not listed.
        customObjectRequestBuilder.setPagesLimit(500);

        // Shows the shared loading modal; both callbacks dismiss it through the static
        // ModalCargandoGenerico.pd.
        ModalCargandoGenerico.modalCargandoActivity(this);

        // The result arrives asynchronously in the callback, after onCreate has returned.
        QBChatService.getChatDialogs(null, customObjectRequestBuilder, new QBEntityCallbackImpl<ArrayList<QBDialog>>() {
            @Override
            public void onSuccess(ArrayList<QBDialog> dialogs, Bundle args) {

                // Dismissed on success and on error.
                ModalCargandoGenerico.pd.dismiss();

                List<Integer> usersIDs = new ArrayList<Integer>();
                for (QBDialog d : dialogs) {
                    usersIDs.addAll(d.getOccupants());
                }
                // The list is passed as received; buildListView removes its private dialogs in
                // place.
                buildListView(dialogs);

            }

            @Override
            public void onError(List<String> errors) {
                ModalCargandoGenerico.pd.dismiss();
                // On failure no adapter is set, so the list stays empty and only the toast reports
                // it.
                Toast.makeText(ChatConversacion.this, getResources().getString(R.string.txt_error_no_conectado_aun_chat_grupo), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Converts density-independent pixels to pixels with the screen density, truncating the
     * result: 3dp at density 1.5 gives 4.5, returned as 4.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in cabeceraActionBar; right_in/right_out
        // reverse the left_in/left_out animation used when a conversation opens, and returning
        // true marks the click as handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                ChatConversacion.this.finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These overrides only delegate to super; nothing is refetched on resume, so the list shows
     * what the fetch in onCreate returned.
     */
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }



}
