/*
 * Groups loan-detail types as nested classes: a repayment-plan row and a protocol entry. The outer
 * classes have no fields of their own. ReplanlistBean implements Serializable so a row can be put
 * in an Intent or Bundle and rebuilt on another screen, while ProtocolsBean only exposes a name.
 * All amounts and dates are strings, so callers parse or show them as text.
 */
package com.ixrovio.universecard.entity.borrow;

import java.io.Serializable;

/**
 * Loan detail types: a repayment plan row, handed between screens as Serializable, and a
 * protocol entry.
 */
public class JkxqInfo {

    public static class DataBean {

        /**
         * Has no serialVersionUID, so the id is computed from the class shape; adding or removing
         * a field changes it, and rows serialized under the old shape can no longer be read.
         */
        public static class ReplanlistBean implements Serializable {

            private String term;
            private String due_date;
            private String repayment;
            private String interest;
            private String capital;
            private String service_amount;
            private String coupons_amount;
            private String interest_service;

            public String getTerm() {
                return term;
            }

            public void setTerm(String term) {
                this.term = term;
            }

            public String getDue_date() {
                return due_date;
            }

            public void setDue_date(String due_date) {
                this.due_date = due_date;
            }

            public String getRepayment() {
                return repayment;
            }

            public void setRepayment(String repayment) {
                this.repayment = repayment;
            }

            /**
             * interest has a setter but no getter, so a screen reading a row cannot get it through
             * this class.
             */
            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getCapital() {
                return capital;
            }

            public void setCapital(String capital) {
                this.capital = capital;
            }

            public String getService_amount() {
                return service_amount;
            }

            public void setService_amount(String service_amount) {
                this.service_amount = service_amount;
            }

            public String getCoupons_amount() {
                return coupons_amount;
            }

            public void setCoupons_amount(String coupons_amount) {
                this.coupons_amount = coupons_amount;
            }

            public String getInterest_service() {
                return interest_service;
            }

            public void setInterest_service(String interest_service) {
                this.interest_service = interest_service;
            }
        }

        public static class ProtocolsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
