package com.Zaltalin.TgTablet.Funciones;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Resumen MD5 en hexadecimal (32 caracteres en minúscula) con el que se envía el PIN.
 */
public class ClaveSegura {

	public static String md5(String valor) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] resumen = md.digest(valor.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, resumen));
	}
}
