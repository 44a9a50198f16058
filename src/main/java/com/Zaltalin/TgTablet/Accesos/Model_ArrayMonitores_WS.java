/*
 * Pairs an id string with a nombreMonitor string. Both are set by the constructor and can be
 * replaced through setters, with no checks on either value.
 */
package com.Zaltalin.TgTablet.Accesos;

public class Model_ArrayMonitores_WS {
    private String id;
    private String nombreMonitor;

    public Model_ArrayMonitores_WS(String id, String nombreMonitor) {
        this.id = id;
        this.nombreMonitor = nombreMonitor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombreMonitor() {
        return nombreMonitor;
    }

    public void setNombreMonitor(String nombreMonitor) {
        this.nombreMonitor = nombreMonitor;
    }
}
