/*
 * Turns incoming push messages into user-facing output, but only while this app's package owns the
 * top task. The output is a plain notification, a chat notification that opens the main activity
 * with the chat details, or an in-app broadcast for an access modal. onReceive reads the modal
 * duration from preferences, parses the JSON in the "data" extra and picks a path by its "tipo"
 * value. The chat fields and the type are static, so onReceive must fill them before
 * mostrarNotificationChat reads them, and they keep the last push's values across instances. Both
 * notification paths post under one id, so each new one replaces the one shown.
 */
package com.VelnoLor.Azure;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyHandler extends NotificationsHandler {

    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    /**
     * Set at the start of each onReceive; both notification methods read it, so they only work
     * after onReceive has stored the current context.
     */
    Context ctx;
    private NotificationManager mNotificationManager;
    /**
     * Notification id shared by both notification paths; since it stays 0, a later push replaces
     * the notification already shown instead of adding another.
     */
    private static int NOTIF_ALERTA_ID_CHAT =0;

    /**
     * Modal duration forwarded with type 5 broadcasts; the initial 3 is replaced on every
     * onReceive by the stored value, by 4 when the key is absent, or by 5 when reading preferences
     * throws.
     */
    private int tiempoModalAcceso=3;
    private int mDuracionToast= 1000;

    /**
     * Chat details of the last type 2 push, written by onReceive and read by
     * mostrarNotificationChat to fill the launch intent extras; being public and static, they are
     * shared by every instance in the process.
     */
    public static int idChatOponente;
    public static String xmmp;
    public static MainActivity mainActivity;
    public static int idSocio;
    public static String idMonitor;
    public static String idChatGrupoSender;
    public static String nombreSender;
    public static String nombreGrupo;
    public static String mensaje;
    public static int tipoNotificacion;
    public static String fotoSender;
    public static String fotoSala;
    /**
     * Type of the last push handled, parsed from the "tipo" string of the payload, so "2" becomes
     * 2.
     */
    public static int tipo;
    public static String titulo;
    private int valTiempoModal=0;

    @Override
    public void onReceive(Context context, Bundle bundle) {
        ctx = context;

        try {
            // Mode 0 is private mode; the key is read again on every push, so a changed value
            // takes effect with the next message.
            SharedPreferences settings = ctx.getSharedPreferences("DatosConexionUsuario", 0);
            tiempoModalAcceso = settings.getInt("TiempoModalAcceso", 4);
        } catch (Exception ex) {
            ex.printStackTrace();
            tiempoModalAcceso = 5;
        }

        try {

            ActivityManager actividadManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks only for the most recent task; if the list comes back empty, get(0) throws and
            // the outer catch drops the push.
            List<ActivityManager.RunningTaskInfo> taskInfo = actividadManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;

            // Only handle the push while the app is in the foreground
            if(componentInfo.getPackageName().equalsIgnoreCase("com.Zaltalin.TgTablet"))
            {
                // A missing "data" extra or text that is not valid JSON throws here and is caught
                // by the outer handler, so nothing is shown.
                String valData = bundle.getString("data");
                JSONObject json = new JSONObject(valData);

                tipo = Integer.parseInt(json.getString("tipo"));

                // Types 1 and 4 both give a plain notification with launch type 1, type 2 gives a
                // chat notification and type 5 a broadcast; any other value is ignored.
                if(tipo==1){

                    try {

                        titulo = bundle.getString("message");
                        mostrarNotificacionPushNormal(titulo, 1);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else if (tipo==2){

                    try{

                        // Fields are read one after another; if a key is missing, the
                        // JSONException stops the reads, so earlier fields hold this push's
                        // values, later ones keep the previous push's, and no notification is
                        // posted.
                        titulo = bundle.getString("message");
                        idChatOponente = json.getInt("idChat");
                        idSocio = json.getInt("idSocio");
                        idMonitor=json.getString("idMonitor");
                        idChatGrupoSender=json.getString("idChatGrupoSender");
                        nombreSender=json.getString("nombreSender");
                        nombreGrupo=json.getString("nombreGrupo");
                        mensaje=json.getString("mensaje");
                        xmmp=json.getString("xmmp");
                        fotoSender=json.getString("fotoSender");
                        fotoSala=json.getString("fotoSala");
                        mostrarNotificationChat(titulo, 2);

                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }


                }
                else if (tipo==4){

                    try{

                        titulo = bundle.getString("message");
                        mostrarNotificacionPushNormal(titulo, 1);

                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }


                }
                else if (tipo==5){

                    try {
                        String info= json.getString("info");
                        // The "info" value is itself JSON array text and only its first element is
                        // used; an empty array makes getJSONObject(0) throw, so no broadcast is
                        // sent.
                        JSONArray jsonA = new JSONArray(info);
                        JSONObject jsonObj = jsonA.getJSONObject(0);
                        enviarBroadcast(context,jsonObj.getString("nombre"),jsonObj.getString("ColorDia"),jsonObj.getString("hh"),jsonObj.getString("mm"),jsonObj.getString("foto"),jsonObj.getString("Dias"),tiempoModalAcceso);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }



            }


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
    /**
     * Posts a notification titled with the app name and expanding to the full msg; tapping it
     * opens MainActivity with the push type and a false chat flag, and DEFAULT_ALL turns on the
     * default sound, vibration and lights.
     */
    private void mostrarNotificacionPushNormal(String msg, int valTipoPush)
    {
        boolean notificacionChat= false;
        try
        {
            Intent abrirNotificaciones = new Intent(ctx, MainActivity.class);
            abrirNotificaciones.putExtra("ValTipoNotificacionPush",valTipoPush);
            abrirNotificaciones.putExtra("ValNotificacionChat",notificacionChat);
            abrirNotificaciones.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT matches the pending intent built by the chat
            // path, because extras are not part of the match, so the newest extras replace those
            // of any earlier pending intent.
            PendingIntent pAbrirNotificaciones = PendingIntent.getActivity(ctx, 0, abrirNotificaciones, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(ctx)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setLargeIcon(bm)
                            .setContentTitle(ctx.getResources().getString(R.string.app_name))
                            .setContentText(msg)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                            .setAutoCancel(true);

            mBuilder.setContentIntent(pAbrirNotificaciones);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIF_ALERTA_ID_CHAT, mBuilder.build());

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }



    /**
     * Posts a chat notification laid out like the plain one but without default sound, vibration
     * or lights; its launch intent carries the static chat fields set by onReceive, a true chat
     * flag and the push type.
     */
    private void mostrarNotificationChat(String msg, int valTipoPush) {


        boolean notificacionChat= true;
        try
        {
            Intent notIntent = new Intent(ctx, MainActivity.class);
            notIntent.putExtra("ValNotificacionChat",notificacionChat);
            notIntent.putExtra("ValIdChatOponente", idChatOponente);
            notIntent.putExtra("ValIdSocio",idSocio);
            notIntent.putExtra("ValIdMonitor",idMonitor);
            notIntent.putExtra("ValIdChatGrupoSender", idChatGrupoSender);
            notIntent.putExtra("ValNombreSender", nombreSender);
            notIntent.putExtra("ValNombreGrupo", nombreGrupo);
            notIntent.putExtra("ValMensaje", mensaje);
            notIntent.putExtra("ValXmmp", xmmp);
            notIntent.putExtra("ValFotoSender", fotoSender);
            notIntent.putExtra("ValTipoNotificacionPush",valTipoPush);
            notIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Shares request code 0 with the plain path, so whichever notification was built last
            // decides the extras MainActivity receives.
            PendingIntent contIntent = PendingIntent.getActivity(ctx, 0, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(ctx)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setLargeIcon(bm)
                            .setContentTitle(ctx.getResources().getString(R.string.app_name))
                            .setContentText(msg)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                            .setAutoCancel(true);


            mBuilder.setContentIntent(contIntent);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIF_ALERTA_ID_CHAT, mBuilder.build());

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
    /**
     * Sends a broadcast with action "PUSH_MODAL_ACCESO", limited to this app's package. Hour and minute are forwarded
     * as the raw strings from the payload.
     */
    private void enviarBroadcast(Context context, String valNombre, String valColorDia, String valHH, String valMM, String valFoto, String valDias, int valTiempoModal)
    {
        try
        {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("PUSH_MODAL_ACCESO");
            broadcastIntent.setPackage(context.getPackageName());
            broadcastIntent.putExtra("Nombre", valNombre);
            broadcastIntent.putExtra("ColorDia", valColorDia);
            broadcastIntent.putExtra("HH", valHH);
            broadcastIntent.putExtra("MM", valMM);
            broadcastIntent.putExtra("Foto", valFoto);
            broadcastIntent.putExtra("Dias", valDias);
            // Carries the duration read in onReceive, for example 4 when the preferences hold no
            // "TiempoModalAcceso" key.
            broadcastIntent.putExtra("DuracionModal", valTiempoModal);


            context.sendBroadcast(broadcastIntent);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
