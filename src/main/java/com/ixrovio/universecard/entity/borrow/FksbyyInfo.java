/*
 * Holds a reply about a failed payout: status and msg, plus data with the reason text and a
 * service phone number. Only getters exist, so no method here changes a field.
 */
package com.ixrovio.universecard.entity.borrow;

/**
 * Why a payout failed, with the service phone to call.
 */
public class FksbyyInfo {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String reason;
        private String kefu_phone;

        public String getReason() {
            return reason;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }
    }
}
