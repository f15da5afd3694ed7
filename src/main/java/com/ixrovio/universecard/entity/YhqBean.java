/*
 * Holds six values, five Strings and one int, all passed to the constructor and changeable through
 * matching getters and setters.
 */
package com.ixrovio.universecard.entity;

public class YhqBean {
    private String title;
    /**
     * keyong is the only int; it is stored as given with no range check.
     */
    private int keyong;
    private String name;
    private String type;
    private String time;
    private String tishi;

    /**
     * The int keyong comes second, between title and name; the five Strings can be swapped among
     * themselves without a compile error.
     */
    public YhqBean(String title, int keyong, String name, String type, String time, String tishi) {
        this.title = title;
        this.keyong = keyong;
        this.name = name;
        this.type = type;
        this.time = time;
        this.tishi = tishi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getKeyong() {
        return keyong;
    }

    public void setKeyong(int keyong) {
        this.keyong = keyong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTishi() {
        return tishi;
    }

    public void setTishi(String tishi) {
        this.tishi = tishi;
    }
}
