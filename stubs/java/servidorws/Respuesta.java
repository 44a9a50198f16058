package servidorws;

import org.json.JSONObject;

/**
 * Respuestas con la forma de los servicios .asmx: {"d": "<JSON con Result y d>"}, donde el d
 * interior también va como texto JSON.
 */
public class Respuesta {

	public static String asmx(String result, Object d) throws Exception {
		JSONObject interior = new JSONObject();
		interior.put("Result", result);
		interior.put("d", d == null ? "" : d.toString());
		JSONObject exterior = new JSONObject();
		exterior.put("d", interior.toString());
		return exterior.toString();
	}

	public static String ok(Object d) throws Exception {
		return asmx("0", d);
	}
}
