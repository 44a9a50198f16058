/*
 * Single-method contract through which list entries report isSecction; BloqueItem_TabSemanal
 * always answers false.
 */
package com.Zaltalin.TgTablet.Tareas_TabSemanal;

public interface Item {
	
	  public boolean isSecction();

}
