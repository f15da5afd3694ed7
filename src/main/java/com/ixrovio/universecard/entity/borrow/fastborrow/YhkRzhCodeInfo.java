package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * Reply to a card-verification code request; data.apply_no names the pending binding.
 */
public class YhkRzhCodeInfo {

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

        private String apply_no;

        public String getApply_no() {
            return apply_no;
        }
    }
}
