/*
 * Unlike the other replies here, it has no msg field and data is a list rather than a wrapper;
 * each DataBean is one coupon with title and amount strings.
 */
package com.ixrovio.universecard.entity.my;

import java.util.List;

/**
 * The user's coupons; data is a list.
 */
public class YhqBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }
    }
}
