/*
 * Posts a cancel request for one member's routine to the routine web service as soon as the object
 * is constructed, then reacts to the reply. The constructor builds the endpoint URL from a port
 * string resource and calls tareaDuplicarRutina, which reads the access token and centre id from
 * the "DatosConexionUsuario" preferences, posts {"IdSocio": ...} with three custom headers and
 * queues it on the application-wide Volley queue. The success listener passes the reply to
 * procesarTareaDuplicarRutina, which unwraps a nested JSON string and, when "Result" is "0",
 * closes the hosting Activity with a slide animation. A non-zero result, a malformed reply or a
 * network error each show the same error toast.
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

public class LlamadaWS_CancelarRutina
{
    /**
     * Tag passed with the request to the shared queue; it differs by one letter from the tag the
     * duplicate call uses, so the two requests carry different tags.
     */
    private final String tareaDuplicarRutina = "tareaDuplicaRutina";
    private boolean loginStatus = false;
    private Context _context;
    private String valUrl;
    private String result, token, valIdCentro;
    private int idCentro;
    static boolean errored = false;
    public LlamadaWS_CancelarRutina(Context context, String valIdSocio)
    {
        _context = context;
        // The request is sent from the constructor itself, so creating an instance is enough to
        // make the call; there is no separate start method.
        valUrl = "https://backend.example:" + _context.getResources().getString(R.string.num_puerto_llamada_ws) + "/traininweb/sgestionrutinas.asmx/Cancelar_Rutina_Socio";
        tareaDuplicarRutina(valUrl, valIdSocio);
    }

    private void procesarTareaDuplicarRutina(JSONObject obj)
    {
        try
        {
            // The outer object's "d" holds JSON text that must be parsed a second time, e.g.
            // {"d":"{\"d\":..,\"Result\":\"0\"}"}; if either inner "d" or "Result" is missing,
            // getString throws and the outer catch shows the toast.
            String valD = obj.getString("d");
            final JSONObject jsonObject = new JSONObject(valD);
            String value2 = jsonObject.getString("d");
            result = jsonObject.getString("Result");
            if (result.equals("0"))
            {
                loginStatus = true;
                // finish() comes first, and overridePendingTransition then sets the animation for
                // that close; if the Context is not an Activity the cast throws, the exception is
                // only printed and no toast appears.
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

    private void tareaDuplicarRutina(String url, String idSocio)
    {
        try
        {
            // PREFERENCE PARA EL TOKEN DE ACCESO
            SharedPreferences sharedPref = _context.getSharedPreferences("DatosConexionUsuario", _context.MODE_PRIVATE);
            // Missing keys fall back to the defaults and the request is still sent; the centre id
            // is turned into text because header values are strings.
            token = sharedPref.getString("Token", "");
            idCentro = sharedPref.getInt("IdCentro", 0);
            valIdCentro = String.valueOf(idCentro);
            JSONObject params = new JSONObject();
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
                    // Network failures and timeouts show the same message as a non-zero Result, so
                    // the user cannot tell them apart.
                    Toast.makeText(_context, _context.getText(R.string.msg_exception3), Toast.LENGTH_SHORT).show();
                }
            })
            {
                // Volley calls this when it sends the request, reading the token and valIdCentro
                // fields, which are assigned above before the request is queued.
                public Map<String, String>  getHeaders() throws AuthFailureError
                {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-token", token);
                    headers.put("X-idcentro", valIdCentro);
                    headers.put("X-origen", "tgtablet");
                    return headers;
                }
            };
            // With Volley's default retry count of 1 and backoff multiplier of 1, the first
            // attempt waits 60 s and the retry 120 s, so a slow server can receive the cancel POST
            // twice.
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            ApplicationSingleton.getInstance().addToRequestQueue(jsonObjReq, tareaDuplicarRutina);
        }catch (Exception e) {e.getStackTrace();}
    }
}
