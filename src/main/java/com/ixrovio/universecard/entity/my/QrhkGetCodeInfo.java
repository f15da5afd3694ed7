/*
 * Read-only status and msg reply whose DataBean holds four strings: yibao_support, is_first,
 * cashloan_order_no and cashloan_pay_order_id. The getters return them exactly as held, with no
 * parsing and no setters, so the two order strings can be passed on unchanged.
 */
package com.ixrovio.universecard.entity.my;

/**
 * Reply to a repayment code request: the order ids that the repayment submit sends back.
 */
public class QrhkGetCodeInfo {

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

        private String yibao_support;
        private String is_first;
        private String cashloan_order_no;
        private String cashloan_pay_order_id;

        public String getYibao_support() {
            return yibao_support;
        }

        public String getIs_first() {
            return is_first;
        }

        public String getCashloan_order_no() {
            return cashloan_order_no;
        }

        public String getCashloan_pay_order_id() {
            return cashloan_pay_order_id;
        }
    }
}
