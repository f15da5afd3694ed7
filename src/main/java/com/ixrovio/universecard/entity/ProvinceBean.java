package com.ixrovio.universecard.entity;

import com.ixrovio.universecard.view.pickerview.IPickerViewData;

/**
 * A province as a first-level picker item; the picker shows its name.
 */
public class ProvinceBean implements IPickerViewData {

    private String name;
    private String id;

    public ProvinceBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
