package com.ixrovio.universecard.entity.common;

public class MessageNoDataInfo2 {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * "0" while the operator (mobile) verification is not passed.
         */
        public String mobile_passed;
    }
}
