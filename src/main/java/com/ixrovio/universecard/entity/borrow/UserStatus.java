/*
 * Holds a status, a message and a data object with audit values, a list of apply entries and a
 * list of ment entries. Every class here has public fields and a toString that prints each of its
 * fields, nesting the lists' own toString output, so printing the top object dumps the whole tree.
 */
package com.ixrovio.universecard.entity.borrow;

import java.util.ArrayList;
import java.util.List;

public class UserStatus {

    @Override
    public String toString() {
        // String concatenation turns a null data into the text null instead of throwing, so this
        // works on a half-filled object.
        return "UserStatus{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        @Override
        public String toString() {
            // Prints mentdata before applylist, the reverse of their declaration order, so printed
            // output does not follow field order.
            return "DataBean{" +
                    "audit_amount='" + audit_amount + '\'' +
                    ", audit_type='" + audit_type + '\'' +
                    ", audit_day='" + audit_day + '\'' +
                    ", audit_month='" + audit_month + '\'' +
                    ", validate='" + validate + '\'' +
                    ", transfer_amount='" + transfer_amount + '\'' +
                    ", card_no='" + card_no + '\'' +
                    ", status='" + status + '\'' +
                    ", is_insurance='" + is_insurance + '\'' +
                    ", reason='" + reason + '\'' +
                    ", mentdata=" + mentdata +
                    ", applylist=" + applylist +
                    '}';
        }

        public String audit_amount;
        public String audit_type;
        public String audit_day;
        public String audit_month;
        public String validate;
        public String transfer_amount;
        public String card_no;
        public String status;
        public String is_insurance;
        public String reason;
        /**
         * applylist is declared as the concrete ArrayList while mentdata is a List, so anything
         * assigned to applylist has to be an ArrayList.
         */
        public ArrayList<ApplylistBean> applylist;
        public List<MentdataBean> mentdata;

        public static class MentdataBean {

            @Override
            public String toString() {
                return "MentdataBean{" +
                        "due_date='" + due_date + '\'' +
                        ", term=" + term +
                        ", repayment='" + repayment + '\'' +
                        ", near_date=" + near_date +
                        ", other_amount='" + other_amount + '\'' +
                        ", yu_days='" + yu_days + '\'' +
                        ", coupon_amount='" + coupon_amount + '\'' +
                        ", capital='" + capital + '\'' +
                        '}';
            }


            public String due_date;
            /**
             * term and near_date are ints and read 0 when unset, so 0 cannot be told apart from a
             * missing value; the other six fields are Strings that default to null.
             */
            public int term;
            public String repayment;
            public int near_date;
            public String other_amount;
            public String yu_days;
            public String coupon_amount;
            public String capital;


        }

        public static class ApplylistBean {
            public String apply_type;
            public String interest_type;
            public String is_show;
            /**
             * The three rates are doubles; toString prints them with Double.toString, so 0.05
             * appears as 0.05 and an unset rate as 0.0.
             */
            public double pre_interest_rate;
            public double year_rate;
            public double service_rate;

            @Override
            public String toString() {
                return "ApplylistBean{" +
                        "apply_type='" + apply_type + '\'' +
                        ", interest_type='" + interest_type + '\'' +
                        ", pre_interest_rate=" + pre_interest_rate +
                        ", is_show='" + is_show + '\'' +
                        ", year_rate=" + year_rate +
                        ", service_rate=" + service_rate +
                        '}';
            }
        }
    }
}
