/*
 * Read model for a repayment: status and msg outside, and a DataBean with the card list, the
 * holder name, coupon_id and three amount strings (amount, totle_amount and coupons_amount). Each
 * CardsInfoBean row gives a card's id, bank name, number, mobile and bank image address. The
 * amounts stay strings, so nothing in this class adds or compares them.
 */
package com.ixrovio.universecard.entity.my;

import java.util.List;

/**
 * What a repayment of the chosen instalments needs: the cards to pay from, the holder name, the amounts and the coupon.
 */
public class QrhkInfo {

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

        private List<CardsInfoBean> cards_info;
        private String name;
        private String coupon_id;
        private String amount;
        private String totle_amount;
        private String coupons_amount;

        public List<CardsInfoBean> getCards_info() {
            return cards_info;
        }

        public String getName() {
            return name;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotle_amount() {
            return totle_amount;
        }

        public String getCoupons_amount() {
            return coupons_amount;
        }

        /**
         * Has the same fields as the YhkInfo card row plus mobile, but it is a separate class, so
         * one cannot be passed where the other is expected.
         */
        public static class CardsInfoBean {

            private String card_id;
            private String bank_name;
            private String card;
            private String mobile;
            private String bank_img_url;

            public String getCard_id() {
                return card_id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getCard() {
                return card;
            }

            public String getMobile() {
                return mobile;
            }

            public String getBank_img_url() {
                return bank_img_url;
            }
        }
    }
}
