/*
 * Holds one row of values as eight Strings and two ints, all supplied at construction and each
 * replaceable by its own setter; amounts stay text, so no arithmetic happens here.
 */
package com.ixrovio.universecard.entity;

public class WdhkBean {
    private String riqi;
    private String time;
    private String money;
    private String benjin;
    private String lixi;
    private String fuwufei;
    private String daoqi;
    /**
     * youhuiType is an int kept apart from the youhui text, and nothing here checks that the two
     * agree.
     */
    private int youhuiType;
    private String youhui;
    /**
     * select is a plain int with no range check; any value, including 0 or a negative number, is
     * stored as given.
     */
    private int select;

    /**
     * Arguments are assigned in declaration order; since eight are Strings, swapping two of them,
     * say money and benjin, still compiles and stores each value in the other field, while
     * youhuiType sits eighth and select tenth.
     */
    public WdhkBean(String riqi, String time, String money, String benjin, String lixi, String fuwufei, String daoqi, int youhuiType, String youhui, int select) {
        this.riqi = riqi;
        this.time = time;
        this.money = money;
        this.benjin = benjin;
        this.lixi = lixi;
        this.fuwufei = fuwufei;
        this.daoqi = daoqi;
        this.youhuiType = youhuiType;
        this.youhui = youhui;
        this.select = select;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBenjin() {
        return benjin;
    }

    public void setBenjin(String benjin) {
        this.benjin = benjin;
    }

    public String getLixi() {
        return lixi;
    }

    public void setLixi(String lixi) {
        this.lixi = lixi;
    }

    public String getFuwufei() {
        return fuwufei;
    }

    public void setFuwufei(String fuwufei) {
        this.fuwufei = fuwufei;
    }

    public String getDaoqi() {
        return daoqi;
    }

    public void setDaoqi(String daoqi) {
        this.daoqi = daoqi;
    }

    public int getYouhuiType() {
        return youhuiType;
    }

    public void setYouhuiType(int youhuiType) {
        this.youhuiType = youhuiType;
    }

    public String getYouhui() {
        return youhui;
    }

    public void setYouhui(String youhui) {
        this.youhui = youhui;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
