/*
 * Asks the routine web service to duplicate one routine for one member, starting the POST from the
 * constructor and acting on the reply. tareaDuplicarRutina reads the token and centre id from the
 * "DatosConexionUsuario" preferences, sends {"IdRutina": ..., "IdSocio": ...} with the same three
 * headers as the cancel call, and queues the request on the application-wide Volley queue.
 * procesarTareaDuplicarRutina unwraps the JSON string nested under "d"; a "Result" of "0" closes
 * the hosting Activity with a slide animation. A non-zero result, a malformed reply or a network
 * error each produce the same error toast.
 */
package com.Zaltalin.TgTablet.Socio_BtnEntreno.WSControlesSuperiores;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.Zaltalin.TgTablet.ApplicationSingleton;
import com.Zaltalin.TgTablet.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LlamadaWS_DuplicarRutina
{
    private boolean loginStatus = false;
    /**
     * Tag passed with the request to the shared queue.
     */
    private final String tareaDuplicarRutina = "tareaDuplicarRutina";
    private Context _context;
    private String valUrl;
    private String result, token, valIdCentro;
    private int idCentro;
    static boolean errored = false;

    public LlamadaWS_DuplicarRutina(Context context, String valIdRutina, String valIdSocio)
    {
        _context = context;
        valUrl = "https://backend.example:" + _context.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Duplicar_Rutina_Socio";
        // The constructor takes the routine id before the member id, but the private method takes
        // the member id first, so both are passed in swapped order here.
        tareaDuplicarRutina(valUrl, valIdSocio, valIdRutina);
    }

    private void procesarTareaDuplicarRutina(JSONObject obj)
    {
        try
        {
            // The reply carries JSON text under "d" that is parsed again; the inner object must
            // hold both "d" and "Result", otherwise getString throws and the catch shows the
            // toast.
            String valD = obj.getString("d");
            final JSONObject jsonObject = new JSONObject(valD);
            String value2 = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            // Only the exact text "0" counts as success; any other value, e.g. "1", leaves the
            // screen open and shows the toast.
            if (result.equals("0"))
            {
                loginStatus = true;
                // If the Context is not an Activity, the cast throws; the exception is only
                // printed, so the user sees neither a close nor a toast.
                try
                {
                    ((Activity)_context).finish();
                    ((Activity) _context).overridePendingTransition(R.anim.right_in, R.anim.right_out);

                }catch (Exception e) {e.printStackTrace();}
            }
            else
            {
                loginStatus = false;
                Toast.makeText(_context, _context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {e.getStackTrace(); Toast.makeText(_context, _context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();}
    }

    private void tareaDuplicarRutina(String url, String idSocio, String idRutina)
    {
        try
        {
            // PREFERENCE PARA EL TOKEN DE ACCESO
            SharedPreferences sharedPref = _context.getSharedPreferences("DatosConexionUsuario", _context.MODE_PRIVATE);
            // Absent keys fall back to the defaults and the request is still sent; the centre id
            // becomes text because header values are strings.
            token = sharedPref.getString("Token", "");
            idCentro = sharedPref.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
            // The request body is built from these two keys only, e.g.
            // {"IdRutina":"12","IdSocio":"34"}.
            params.put("IdRutina", idRutina);
            params.put("IdSocio", idSocio);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,params, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject obj)
                {
                    procesarTareaDuplicarRutina(obj);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Timeouts and network errors end here with the same message as a rejected
                    // duplicate.
                    Toast.makeText(_context, _context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            })
            {
                // Volley reads the token and valIdCentro fields when it sends the request; both
                // are set above before the request is queued.
                public Map<String, String>  getHeaders() throws AuthFailureError
                {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            // No retry: a timed-out duplicate is not posted a second time, so the wait is at most
            // 60 s.
            int socketTimeout = 60000;//60 seconds
            // The backoff multiplier has no effect here, because with zero retries the timeout is
            // never raised for a second attempt.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Queuing returns at once, so the constructor finishes before either listener runs.
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaDuplicarRutina);
        }catch (Exception e) {e.getStackTrace();}
    }
}
