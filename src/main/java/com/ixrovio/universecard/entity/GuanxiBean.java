/*
 * Pairs a text label with an int icon value; the constructor sets both, and either can be replaced
 * later through its setter.
 */
package com.ixrovio.universecard.entity;

public class GuanxiBean {
    private String guanxi;
    private int icon;

    public GuanxiBean(String guanxi, int icon) {
        this.guanxi = guanxi;
        this.icon = icon;
    }

    public String getGuanxi() {
        return guanxi;
    }

    public void setGuanxi(String guanxi) {
        this.guanxi = guanxi;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
