/*
 * Holds the reply of the apply home page: status and msg, plus a data part with a day value, a
 * service phone and a list of applications typed as UserStatus.DataBean.ApplylistBean.
 */
package com.ixrovio.universecard.entity.borrow;

import java.util.ArrayList;

/**
 * Reply of the apply home page (apply_v3_two/index).
 */
public class BorrowInfo2 {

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
        private String day;
        private String kefu_phone;
        /**
         * Reuses the UserStatus row type, so a change to that class changes how this list is read.
         */
        private ArrayList<UserStatus.DataBean.ApplylistBean> applylist;

        public String getDay() {
            return day;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public ArrayList<UserStatus.DataBean.ApplylistBean> getApplylist() {
            return applylist;
        }
    }
}
