package com.ixrovio.universecard.entity.common;

/**
 * A reply that carries no data, only status and msg.
 */
public class MessageNoDataInfo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
