package com.ixrovio.universecard.entity.borrow;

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
    }
}
