/*
 * Read model of paid instalments: status and msg outside, and a DataBean whose historylist holds
 * one HistorylistBean per row. The rows mirror the plan rows of HkjhInfo, except that is_insurance
 * sits on each row here instead of on the whole list. Amounts and dates are strings, and no field
 * has a setter.
 */
package com.ixrovio.universecard.entity.my;

import java.util.List;

/**
 * The repayment history (historylist), one row per paid instalment.
 */
public class LszdInfo {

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

        private List<HistorylistBean> historylist;

        /**
         * Null when historylist was never set, so callers that iterate it must check first.
         */
        public List<HistorylistBean> getHistorylist() {
            return historylist;
        }

        public static class HistorylistBean {

            private String term;
            private String due_date;
            private String capital;
            /**
             * A flag on each row, unlike HkjhInfo, where one value covers the whole plan.
             */
            private String is_insurance;
            private String interest_service;
            private String service_amount;
            private String coupons_amount;
            private String repayment;

            public String getTerm() {
                return term;
            }

            public String getDue_date() {
                return due_date;
            }

            public String getCapital() {
                return capital;
            }

            public String getIs_insurance() {
                return is_insurance;
            }

            public String getInterest_service() {
                return interest_service;
            }

            public String getService_amount() {
                return service_amount;
            }

            public String getCoupons_amount() {
                return coupons_amount;
            }

            public String getRepayment() {
                return repayment;
            }
        }
    }
}
