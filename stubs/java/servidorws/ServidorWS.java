package servidorws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Sustituto del servicio web de la app (servidor de pruebas, no el real): un servidor HTTPS en
 * esta máquina (127.0.0.1, o -Dws.ip) que atiende las peticiones de la app con el estado que guarda (Estado), sembrado desde
 * stubs/data. Los nombres de host de la app llegan aquí por el fichero target/hosts que escribe la compilación
 * (-Djdk.net.hosts.file) y su certificado es target/ws.jks, que la JVM trata como de confianza.
 * Cada petición se atiende por el último tramo de su ruta (el método del .asmx o el nombre del
 * recurso url_*). GET /fotos/NOMBRE devuelve una imagen PNG de un color sacado del nombre.
 */
public class ServidorWS {

	/** El mismo puerto que R.string.num_puerto_llamada_ws. */
	public static final int PUERTO = 8443;

	private static final String CLAVE_ACTIVO = "servidorws.activo";

	/** Las partes de la app que tienen métodos en este servidor. */
	private static Area[] areas() {
		return new Area[] {
				new AreaLogin(),
				new AreaSocios(),
				new AreaChat(),
				new AreaPlantillas(),
				new AreaClases(),
				new AreaReservas(),
				new AreaAccesos(),
				new AreaAforos(),
				new AreaEntreno(),
				new AreaEditor(),
				new AreaTareas(),
		};
	}

	public static Estado estado;

	/** Arranca el servidor con el estado de la semilla; si ya había uno en marcha, lo sustituye. */
	public static synchronized void arrancar() throws Exception {
		Object anterior = System.getProperties().get(CLAVE_ACTIVO);
		if (anterior instanceof HttpServer) {
			((HttpServer) anterior).stop(0);
		}
		estado = new Estado();
		final Estado e = estado;
		final Map<String, Manejador> metodos = new HashMap<String, Manejador>();
		for (Area a : areas()) {
			a.registrar(metodos);
		}

		HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("ws.ip", "127.0.0.1"), PUERTO), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(contextoSsl()));
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				atender(ex, metodos, e);
			}
		});
		server.start();
		System.getProperties().put(CLAVE_ACTIVO, server);
	}

	private static SSLContext contextoSsl() throws Exception {
		char[] clave = System.getProperty("ws.storepass", "tgtablet").toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("ws.keystore", "target/ws.jks"))) {
			ks.load(in, clave);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, clave);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	private static void atender(HttpExchange ex, Map<String, Manejador> metodos, Estado estado) {
		int codigo = 200;
		byte[] cuerpo;
		String tipo = "application/json; charset=utf-8";
		try {
			String ruta = ex.getRequestURI().getPath();
			if (ruta.startsWith("/fotos/")) {
				cuerpo = foto(ruta);
				tipo = "image/png";
			} else {
				String metodo = ruta.substring(ruta.lastIndexOf('/') + 1);
				String texto = new String(leer(ex.getRequestBody()), "UTF-8").trim();
				JSONObject json = texto.startsWith("{") ? new JSONObject(texto) : new JSONObject();
				Peticion p = new Peticion(metodo, query(ex.getRequestURI().getRawQuery()), json,
						ex.getRequestHeaders().getFirst("X-token"), ex.getRequestHeaders().getFirst("X-idcentro"), estado);
				Manejador m = metodos.get(metodo);
				if (m == null) {
					throw new Peticion.ErrorHttp(404, "método desconocido: " + metodo);
				}
				synchronized (estado) {
					cuerpo = m.atender(p).getBytes("UTF-8");
				}
			}
		} catch (Peticion.ErrorHttp e) {
			codigo = e.codigo;
			cuerpo = String.valueOf(e.getMessage()).getBytes();
		} catch (Exception e) {
			e.printStackTrace();
			codigo = 500;
			cuerpo = String.valueOf(e).getBytes();
		}
		try {
			ex.getResponseHeaders().set("Content-Type", tipo);
			ex.sendResponseHeaders(codigo, cuerpo.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(cuerpo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Map<String, String> query(String q) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		if (q != null) {
			for (String par : q.split("&")) {
				int i = par.indexOf('=');
				if (i > 0) {
					m.put(URLDecoder.decode(par.substring(0, i), "UTF-8"), URLDecoder.decode(par.substring(i + 1), "UTF-8"));
				}
			}
		}
		return m;
	}

	private static byte[] leer(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static byte[] foto(String ruta) throws Exception {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(ruta.hashCode() & 0xFFFFFF));
		g.fillOval(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** URL completa de una foto servida por este servidor. */
	public static String urlFoto(String nombre) {
		return "https://tablet-app.example:" + PUERTO + "/fotos/" + nombre;
	}
}
