/*
 * Read model of the current loan's bill. The outer object wraps status, msg and a DataBean, and
 * DataBean holds kefu_phone, a bill status, amount, pay_num and two lists: mentdata, with one
 * MentdataBean per instalment, and protocols, with name and url pairs. DataBean, MentdataBean and
 * ProtocolsBean implement Serializable but the outer class does not, so only data can be handed on
 * as a serializable value. select is the only writable field, which lets a screen mark rows in the
 * list it already holds.
 */
package com.ixrovio.universecard.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * The current loan's instalments; DataBean and its rows go to other screens as Serializable.
 */
public class WdhkInfo {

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

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * removing fields changes it. Serializing succeeds only if both list objects are serializable
     * at runtime, as ArrayList is.
     */
    public static class DataBean implements Serializable {

        private String kefu_phone;
        /**
         * -1 no bill, 1 instalments due, 2 all repaid.
         */
        private String status;
        private String amount;
        private String pay_num;
        private List<MentdataBean> mentdata;
        private List<ProtocolsBean> protocols;

        public String getKefu_phone() {
            return kefu_phone;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_num() {
            return pay_num;
        }

        public List<MentdataBean> getMentdata() {
            // Returns the held list itself, so setSelect on one of its rows changes this DataBean.
            return mentdata;
        }

        public List<ProtocolsBean> getProtocols() {
            return protocols;
        }

        /**
         * The lists print each row in the default Object form, because MentdataBean and
         * ProtocolsBean do not override toString.
         */
        @Override
        public String toString() {
            return "DataBean{kefu_phone='" + kefu_phone + "', status='" + status + "', amount='" + amount
                    + "', pay_num='" + pay_num + "', mentdata=" + mentdata + ", protocols=" + protocols + '}';
        }

        /**
         * Every amount and count here, yu_days and faxi included, is kept as text; only select is
         * an int.
         */
        public static class MentdataBean implements Serializable {

            private String plan_id;
            private String term;
            private String due_date;
            private String repayment;
            private String capital;
            private String interest;
            private String service_amount;
            private String insurance;
            private String faxi;
            private String yu_days;
            private String coupons_amount;
            /**
             * "1" paid, "2" overdue, "3" waiting for confirmation, else unpaid.
             */
            private String payment_flag;
            /**
             * "1" for the instalment due now.
             */
            private String near;
            /**
             * Set by the app only: 0 not selectable, 1 selectable, 2 selected.
             */
            private int select;

            public String getPlan_id() {
                return plan_id;
            }

            public String getTerm() {
                return term;
            }

            public String getDue_date() {
                return due_date;
            }

            public String getRepayment() {
                return repayment;
            }

            public String getCapital() {
                return capital;
            }

            public String getInterest() {
                return interest;
            }

            public String getService_amount() {
                return service_amount;
            }

            public String getInsurance() {
                return insurance;
            }

            public String getFaxi() {
                return faxi;
            }

            public String getYu_days() {
                return yu_days;
            }

            public String getCoupons_amount() {
                return coupons_amount;
            }

            public String getPayment_flag() {
                return payment_flag;
            }

            public String getNear() {
                return near;
            }

            public int getSelect() {
                return select;
            }

            /**
             * There is no range check, so a value outside 0 to 2 is stored as given.
             */
            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * Has to stay Serializable, because serializing a DataBean also serializes its protocols
         * list.
         */
        public static class ProtocolsBean implements Serializable {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
