/*
 * Holds a status, a message and a data object with amount, audit and card fields as Strings plus
 * three lists: replanlist rows, protocol name and URL pairs, and card entries. All fields are
 * public and start null.
 */
package com.ixrovio.universecard.entity.borrow;

import java.io.Serializable;
import java.util.List;

public class WithDrawCashInfo {

    public DataBean data;
    public String status;
    public String msg;

    public static class DataBean {

        public String interest;
        public String capital;
        public String interest_service;
        public String service_amount;
        public String coupons_amount;

        public String audit_amount;
        public String audit_day;
        public String audit_month;
        public String audit_type;
        public String repayment_ago;
        public String validdate;
        public String is_insurance;

        public String prompt;
        public String get_amount;
        public String card_effect;
        public String card_no;
        public String coupon_id;
        /**
         * Each list may be null or empty; nothing here creates them.
         */
        public List<ReplanlistBean> replanlist;
        public List<ProtocolsBean> protocols;
        public List<CardlistBean> cardlist;

        public static class ProtocolsBean {

            public String name;
            public String url;
        }

        public static class CardlistBean {

            public String card;
            public String bank_code;
            public String bank_name;
            public String bank_img_url;
            public String card_id;
            public String mobile;

        }

        /**
         * Only this nested class implements Serializable; its nine fields are all Strings, term
         * included, so its instances can go through Java serialization on their own, while the
         * enclosing classes cannot.
         */
        public static class ReplanlistBean implements Serializable {

            public String due_date;
            public String term;
            public String repayment;
            public String insurance;
            public String interest;
            public String capital;
            public String interest_service;
            public String service_amount;
            public String coupons_amount;

        }
    }
}
