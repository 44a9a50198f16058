/*
 * Stores seven title strings, with suffixes lun through dom, for one section entry of a weekly
 * list. The constructor sets them in that order, nothing changes them afterward, and each getter
 * returns its field as stored, null included.
 */
package com.Zaltalin.TgTablet.Tareas_TabSemanal;

public class SectionItem_TabSemanal implements Item {

    private String title_lun;
    private String title_mar;
    private String title_mie;
    private String title_jue;
    private String title_vie;
    private String title_sab;
    private String title_dom;

    public SectionItem_TabSemanal(String title_lun, String title_mar, String title_mie, String title_jue, String title_vie, String title_sab, String title_dom) {
        this.title_lun = title_lun;
        this.title_mar = title_mar;
        this.title_mie = title_mie;
        this.title_jue = title_jue;
        this.title_vie = title_vie;
        this.title_sab = title_sab;
        this.title_dom = title_dom;
    }


    public String getTitleLun() {
        return title_lun;
    }


    public String getTitleMar() {
        return title_mar;
    }


    public String getTitleMie() {
        return title_mie;
    }


    public String getTitleJue() {
        return title_jue;
    }

    public String getTitleVie() {
        return title_vie;
    }


    public String getTitleSab() {
        return title_sab;
    }


    public String getTitleDom() {
        return title_dom;
    }

    @Override
    public boolean isSecction() {
        return true;
    }
}
