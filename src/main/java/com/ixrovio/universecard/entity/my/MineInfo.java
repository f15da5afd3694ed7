/*
 * Mutable reply with public status, msg and data fields; DataBean holds six public strings, among
 * them kefu_phone, mobile, audit_type and card_no.
 */
package com.ixrovio.universecard.entity.my;

public class MineInfo {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String kefu_phone;
        public String mobile;
        public String audit_type;
        public String type;
        /**
         * "0" while no card is bound.
         */
        public String card_no;
        public String tishi_url;
    }
}
