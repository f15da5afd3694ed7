package com.ixrovio.universecard.entity.my;

/**
 * Reply to a repayment submit; code is the payment channel's result code.
 */
public class QrhkxxInfo {

    private String status;
    private String msg;
    private String code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
