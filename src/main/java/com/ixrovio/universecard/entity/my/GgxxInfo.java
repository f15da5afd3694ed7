/*
 * Three-level read model: the outer object carries status, msg and data, DataBean carries msglist,
 * and each MsglistBean is one notice with its id, read flag, time, content and msg_url. is_read is
 * the only field with a setter, so a caller can mark a row as read inside the list it already
 * holds.
 */
package com.ixrovio.universecard.entity.my;

import java.util.List;

/**
 * The public notices, each with its read state and the page it opens.
 */
public class GgxxInfo {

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

        private List<MsglistBean> msglist;

        /**
         * Returns the held list itself, so setIs_read on one of its rows changes this object; null
         * when msglist was never set.
         */
        public List<MsglistBean> getMsglist() {
            return msglist;
        }

        public static class MsglistBean {

            private String msg_id;
            /**
             * "1" once read.
             */
            private String is_read;
            private String create_time;
            private String content;
            /**
             * The one field this row has beyond the GrxxInfo row.
             */
            private String msg_url;

            public String getMsg_id() {
                return msg_id;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public String getMsg_url() {
                return msg_url;
            }
        }
    }
}
