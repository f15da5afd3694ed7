/*
 * Holds a status, a message and a data object with the same audit fields as UserStatus, except
 * that applylist here is a single String rather than a list; no class here overrides toString.
 */
package com.ixrovio.universecard.entity.borrow;

import java.util.List;

public class UserStatus2 {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String status;
        public String audit_amount;
        public String transfer_amount;
        public String audit_type;
        public String audit_day;
        public String audit_month;
        public String validate;
        public String applylist;
        public String card_no;
        public String is_insurance;
        public String reason;
        public List<MentdataBean> mentdata;

        public static class MentdataBean {

            public String due_date;
            /**
             * term and near_date are ints that read 0 when unset.
             */
            public int term;
            public String repayment;
            public int near_date;
            public String other_amount;
            public String yu_days;
            public String coupon_amount;
            public String capital;


        }


    }
}
