package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

/**
 * Sustituto del manejador de avisos de Azure (la biblioteca no la sirve ningún registro): la clase
 * base de la que hereda el manejador de la app, que recibe el Bundle del aviso push tal como llega.
 */
public class NotificationsHandler {

	public void onReceive(Context context, Bundle bundle) {
	}
}
