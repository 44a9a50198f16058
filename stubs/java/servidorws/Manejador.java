package servidorws;

/** Atiende un método del servicio web y devuelve el cuerpo JSON de la respuesta. */
public interface Manejador {
	String atender(Peticion p) throws Exception;
}
