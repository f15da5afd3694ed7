/*
 * A status and msg reply plus a nested DataBean of user_id, mobile and passed strings. No field
 * has a setter, so each one, data included, stays null unless it is filled from outside.
 */
package com.ixrovio.universecard.entity.common;

public class MessageInfoWithPass {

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

        private String user_id;
        private String mobile;
        /**
         * Operator verification state; may be null.
         */
        private String passed;

        public String getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassed() {
            return passed;
        }
    }
}
