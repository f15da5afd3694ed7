/*
 * A status and msg pair of strings, readable only through getters.
 */
package com.ixrovio.universecard.entity.common;

public class MessageInfo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
