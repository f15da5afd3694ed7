package com.ixrovio.universecard.entity.region;

/**
 * A district: its id, name and the id of its city (pid).
 */
public class QuBean {

    private String id;
    private String name;
    private String pid;

    public QuBean(String id, String name, String pid) {
        this.id = id;
        this.name = name;
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }
}
