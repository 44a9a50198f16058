/*
 * Reacts to incoming push broadcasts whose extra holds an outer JSON object that carries an inner
 * JSON string under "data". It acts only when this app's package owns the top running task. An
 * integer "tipo" in the inner payload picks the action: post a plain notification, post a chat
 * notification whose tap intent carries the sender's details, or re-broadcast a modal's fields
 * inside the app package. onReceive stores the context and the chat values in fields that the
 * notification helpers then read, so the helpers only work after that parsing has run. Every
 * failure is caught and printed rather than thrown.
 */
package com.Zaltalin.TgTablet.Parse;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.Zaltalin.TgTablet.MainActivity;
import com.Zaltalin.TgTablet.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePushBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Overwritten from SharedPreferences on every receive before the modal broadcast uses it, so
     * this initial 3 never reaches that broadcast.
     */
    private int tiempoModalAcceso = 3;
    private int mDuracionToast = 1000; //Miliseconds
    private int valTiempoModal = 0;

    /**
     * Set at the start of onReceive; both notification helpers build intents and load resources
     * through it, so they rely on onReceive having run first.
     */
    Context ctx;

    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    /**
     * Both notification kinds use this one id, so each notify call replaces whatever this receiver
     * posted last and only one such notification shows at a time.
     */
    private static int NOTIF_ALERTA_ID_CHAT = 0;

    private String data;

    /**
     * Intent extra key for the outer push JSON, which must contain a string field "data" holding
     * the inner JSON.
     */
    public static final String KEY_PUSH_DATA = "com.parse.Data";

    public static final int NOTIFICATION_ID = 1;

    public static int tipo;

    public static String titulo;

    /**
     * Filled by a tipo 2 push and read by mostrarNotificationChat; being static, they keep the
     * last message's values between receives and are visible to other classes.
     */
    public static int idChatOponente;
    public static int idSocio;
    public static String idMonitor;
    public static String idChatGrupoSender;
    public static String nombreSender;
    public static String nombreGrupo;
    public static String mensaje;
    public static String xmmp;
    public static String fotoSender;

    public static String fotoSala;

    public static int tipoNotificacion;

    public static MainActivity mainActivity;


    @Override
    public void onReceive(Context context, Intent intent) {

        JSONObject jObjData = null;
        JSONObject jObjParse = null;

        try {

            ctx = context;
            // If the extra is not valid JSON, the exception is only printed and jObjParse stays
            // null, so the getString below throws and the outer catch ends processing.
            try {
                jObjParse = new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            data = jObjParse.getString("data");

            // An unparseable "data" string leaves jObjData null, so the later read of "tipo"
            // throws inside the inner try and nothing is shown.
            try {
                jObjData = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //Este bloque solo lo valido para las notificaciones de acceso
            try {
                // A missing key gives 4 and any exception while reading gives 5; for example,
                // preferences without "TiempoModalAcceso" make the modal last 4.
                SharedPreferences sharedPreferences= ctx.getSharedPreferences("DatosConexionUsuario", Context.MODE_PRIVATE);
                tiempoModalAcceso = sharedPreferences.getInt("TiempoModalAcceso", 4);
            } catch (Exception e) {
                e.printStackTrace();
                tiempoModalAcceso = 5;
            }

            //Todo tipo de notificaciones, SOLO si la app esta abierta...
            try {

                // getRunningTasks(1) returns at most the front task, whose top activity's package
                // is compared case-insensitively with the app's own; an empty list makes get(0)
                // throw, which the catch below absorbs.
                ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);

                // The branch for another app being in front is empty, so pushes that arrive while
                // this app is not in front produce no action.
                if (!(taskInfo.get(0).topActivity.getPackageName()).equalsIgnoreCase("com.Zaltalin.TgTablet")) {

                }
                else
                {

                    // "tipo" is read as a string and parsed, so a non-numeric value throws and no
                    // branch runs; values other than 1, 2, 4 and 5 fall through with no action.
                    tipo = Integer.parseInt(jObjData.getString("tipo"));

                    // App Normal
                    if( tipo == 1 ) {

                        try {
                            titulo = jObjParse.getString("alert");
                            // The outer payload's "alert" text becomes the notification body, and
                            // 1 is passed through as the tap intent's ValTipoNotificacionPush
                            // extra.
                            this.mostrarNotificacionPushNormal(titulo, 1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Mensaje de Chat
                    else if( tipo == 2 ) {

                        try {

                            titulo = jObjParse.getString("alert");
                            // Every key is required: a missing one throws at its getter and skips
                            // the notification, while the fields assigned before it keep the new
                            // values and the later ones keep the previous message's.
                            idChatOponente = jObjData.getInt("idChat");
                            idSocio = jObjData.getInt("idSocio");
                            idMonitor = jObjData.getString("idMonitor");

                            idChatGrupoSender = jObjData.getString("idChatGrupoSender");
                            nombreSender = jObjData.getString("nombreSender");
                            nombreGrupo = jObjData.getString("nombreGrupo");
                            mensaje = jObjData.getString("mensaje");
                            xmmp = jObjData.getString("xmmp");
                            fotoSender = jObjData.getString("fotoSender");

                            fotoSala = jObjData.getString("fotoSala");

                            this.mostrarNotificationChat(titulo, 2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if( tipo == 4 ) {

                        try {
                            titulo = jObjParse.getString("alert");
                            // Handled the same way as tipo 1, including passing push type 1 to the
                            // notification.
                            this.mostrarNotificacionPushNormal(titulo, 1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Modal Automatico
                    else if( tipo == 5 ) {

                        try {

                                // "info" is a JSON array encoded as a string; only its first
                                // element is read, and an empty array throws, so no broadcast is
                                // sent.
                                String arrayJSON = jObjData.getString("info");
                                JSONArray JSONArray = new JSONArray(arrayJSON);
                                JSONObject jsonArticle = JSONArray.getJSONObject(0);

                                String valNombre = jsonArticle.getString("nombre");
                                String valColorDia = jsonArticle.getString("ColorDia");
                                String valHH = jsonArticle.getString("hh");
                                String valMM = jsonArticle.getString("mm");
                                String valFoto = jsonArticle.getString("foto");
                                String valDias = jsonArticle.getString("Dias");

                            // Passes on the duration read from preferences above.
                            enviarBroadcast(context, valNombre, valColorDia, valHH, valMM, valFoto, valDias, tiempoModalAcceso);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        catch (JSONException e)
        {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //mostrarNotificacionPushNormal
    private void mostrarNotificacionPushNormal(String msg, int valTipoPush) {

        // Sent as the ValNotificacionChat extra; the chat notification sends true instead.
        boolean notificacionChat = false;

        try {

            Intent abrirNotificaciones = new Intent(ctx, MainActivity.class);
            abrirNotificaciones.putExtra("ValTipoNotificacionPush", valTipoPush);
            abrirNotificaciones.putExtra("ValNotificacionChat", notificacionChat);
            abrirNotificaciones.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Both helpers use request code 0 for the same MainActivity component, so they share
            // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with those of the
            // newest notification.
            PendingIntent pAbrirNotificaciones = PendingIntent.getActivity(ctx, 0, abrirNotificaciones,  PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
            // DEFAULT_ALL adds the default sound, vibration and lights; the chat notification does
            // not set these defaults.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
                    .setSmallIcon(R.drawable.ic_launcher).setLargeIcon(bm)
                    .setContentTitle(ctx.getResources().getString(R.string.app_name))
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setAutoCancel(true);

            mBuilder.setContentIntent(pAbrirNotificaciones);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIF_ALERTA_ID_CHAT, mBuilder.build());

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }


    private void mostrarNotificationChat(String msg, int valTipoPush) {

        boolean notificacionChat = true;

        try {

            Intent notIntent = new Intent(ctx, MainActivity.class);

            notIntent.putExtra("ValNotificacionChat", notificacionChat);
            // These values come from the static fields that onReceive assigned just before calling
            // this method.
            notIntent.putExtra("ValIdChatOponente", idChatOponente);
            notIntent.putExtra("ValIdSocio", idSocio);
            notIntent.putExtra("ValIdMonitor", idMonitor);

            notIntent.putExtra("ValIdChatGrupoSender", idChatGrupoSender);
            notIntent.putExtra("ValNombreSender", nombreSender);
            notIntent.putExtra("ValNombreGrupo", nombreGrupo);
            notIntent.putExtra("ValMensaje", mensaje);
            notIntent.putExtra("ValXmmp", xmmp);
            notIntent.putExtra("ValFotoSender", fotoSender);

            notIntent.putExtra("ValTipoNotificacionPush", valTipoPush);

            notIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent contIntent = PendingIntent.getActivity(ctx, 0, notIntent,  PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
                    .setSmallIcon(R.drawable.ic_launcher).setLargeIcon(bm)
                    .setContentTitle(ctx.getResources().getString(R.string.app_name))
                    .setContentText(msg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setAutoCancel(true);

            mBuilder.setContentIntent(contIntent);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIF_ALERTA_ID_CHAT, mBuilder.build());

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void enviarBroadcast(Context context, String valNombre, String valColorDia, String valHH, String valMM,
                                        String valFoto, String valDias, int valTiempoModal)  {

        try {

            // The action string plus setPackage limit delivery to receivers inside this app's
            // package; hours and minutes travel as the strings received, and the duration travels
            // as an int.
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("PUSH_MODAL_ACCESO");
            broadcastIntent.setPackage(context.getPackageName());
            broadcastIntent.putExtra("Nombre", valNombre);
            broadcastIntent.putExtra("ColorDia", valColorDia);
            broadcastIntent.putExtra("HH", valHH);
            broadcastIntent.putExtra("MM", valMM);
            broadcastIntent.putExtra("Foto", valFoto);
            broadcastIntent.putExtra("Dias", valDias);
            broadcastIntent.putExtra("DuracionModal", valTiempoModal);
            context.sendBroadcast(broadcastIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
