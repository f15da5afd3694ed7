package com.ixrovio.universecard.entity;

/**
 * One bank in the bank picker: its logo (drawable id), its name and whether it is ticked.
 */
public class SelectYhkBean {

    private int icon;
    private String name;
    private boolean select;

    public SelectYhkBean(int icon, String name, boolean select) {
        this.icon = icon;
        this.name = name;
        this.select = select;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
