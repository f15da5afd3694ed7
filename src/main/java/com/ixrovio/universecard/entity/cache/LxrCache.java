/*
 * Mutable holder for three numbered contact slots, each made of guanxi, name and phone strings,
 * plus one boolean flag; every field has a plain getter and setter with no checks.
 */
package com.ixrovio.universecard.entity.cache;

/**
 * Contacts typed in but not yet saved; cache tells whether a copy is held.
 */
public class LxrCache {

    /**
     * False on a new instance, and the slot setters never change it, so whoever fills the slots
     * has to set this flag as well.
     */
    private boolean cache;
    /**
     * Slot 1. All nine strings start as null and accept any value, including null and the empty
     * string.
     */
    private String guanxi1;
    private String name1;
    private String phone1;
    /**
     * Slot 2, the same shape as slot 1.
     */
    private String guanxi2;
    private String name2;
    private String phone2;
    /**
     * Slot 3, the same shape as slot 1.
     */
    private String guanxi3;
    private String name3;
    private String phone3;

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getGuanxi1() {
        return guanxi1;
    }

    public void setGuanxi1(String guanxi1) {
        this.guanxi1 = guanxi1;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getGuanxi2() {
        return guanxi2;
    }

    public void setGuanxi2(String guanxi2) {
        this.guanxi2 = guanxi2;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getGuanxi3() {
        return guanxi3;
    }

    public void setGuanxi3(String guanxi3) {
        this.guanxi3 = guanxi3;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }
}
