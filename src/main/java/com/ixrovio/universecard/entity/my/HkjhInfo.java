/*
 * Read model of a repayment plan: status and msg outside, and a DataBean with a plan-wide
 * is_insurance flag and mentdata, a list with one MentdataBean per term. Every amount and date is
 * kept as text, so any sum or comparison has to parse it first. No field has a setter.
 */
package com.ixrovio.universecard.entity.my;

import java.util.List;

/**
 * The repayment plan of the current loan.
 */
public class HkjhInfo {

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

        /**
         * "" or "0" when the loan has no insurance.
         */
        private String is_insurance;
        private List<MentdataBean> mentdata;

        public String getIs_insurance() {
            return is_insurance;
        }

        /**
         * Null when mentdata was never set, so callers that loop over it must check first.
         */
        public List<MentdataBean> getMentdata() {
            return mentdata;
        }

        /**
         * Has no insurance field of its own; the insurance flag for the whole plan is read from
         * DataBean.
         */
        public static class MentdataBean {

            private String term;
            private String due_date;
            private String capital;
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
