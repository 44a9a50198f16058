package servidorws;

import java.util.Map;

/** Los métodos del servicio web de una parte de la app. */
public interface Area {
	void registrar(Map<String, Manejador> metodos);
}
