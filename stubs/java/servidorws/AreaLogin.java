package servidorws;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

/**
 * tareaConsultaLogin: el apodo y el MD5 del PIN en minúsculas se comprueban con los monitores de
 * la semilla; si coinciden, Result "0" con una entrada por centro del monitor.
 */
public class AreaLogin implements Area {

	@Override
	public void registrar(Map<String, Manejador> metodos) {
		metodos.put("tareaConsultaLogin", new Manejador() {
			@Override
			public String atender(Peticion p) throws Exception {
				String apodo = p.param("Apodo");
				String pin = p.param("Pin");
				JSONObject monitor = p.estado.buscar("monitores", "Apodo", apodo);
				if (monitor == null || pin == null || !pin.equals(md5(monitor.getString("Pin").toLowerCase()))) {
					return Respuesta.asmx("1", "");
				}
				JSONArray entradas = new JSONArray();
				JSONArray centros = monitor.getJSONArray("Centros");
				for (int i = 0; i < centros.length(); i++) {
					entradas.put(Estado.entradaLogin(monitor, centros.getJSONObject(i)));
				}
				return Respuesta.ok(new JSONObject().put("Monitor", entradas));
			}
		});
	}

	static String md5(String valor) throws Exception {
		byte[] resumen = MessageDigest.getInstance("MD5").digest(valor.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, resumen));
	}
}
