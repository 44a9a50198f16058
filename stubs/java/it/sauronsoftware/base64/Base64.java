package it.sauronsoftware.base64;

/**
 * Sustituto de la biblioteca javabase64 (ningún registro la sirve): solo el miembro que la app
 * llama. Decodifica Base64 de verdad; admite saltos de línea en el texto.
 */
public class Base64 {

	public static byte[] decode(byte[] bytes) {
		return java.util.Base64.getMimeDecoder().decode(bytes);
	}
}
