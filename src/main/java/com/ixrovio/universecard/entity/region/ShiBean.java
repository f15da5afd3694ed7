package com.ixrovio.universecard.entity.region;

/**
 * A city: its id and name.
 */
public class ShiBean {

    private String id;
    private String name;

    public ShiBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
