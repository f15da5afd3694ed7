/*
 * Read model of the bank card list: status and msg outside, and a DataBean with cards_info and the
 * holder name. Each CardsInfoBean gives card_id, the card number text, the bank name and the bank
 * image address, all through getters only.
 */
package com.ixrovio.universecard.entity.my;

import java.util.List;

/**
 * The user's bank cards and the holder name.
 */
public class YhkInfo {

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

        /**
         * Null when cards_info was never set; callers have to treat null and an empty list as two
         * separate cases.
         */
        public List<CardsInfoBean> getCards_info() {
            return cards_info;
        }

        public String getName() {
            return name;
        }

        public static class CardsInfoBean {

            private String card_id;
            private String card;
            private String bank_name;
            private String bank_img_url;

            public String getCard_id() {
                return card_id;
            }

            public String getCard() {
                return card;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_img_url() {
                return bank_img_url;
            }
        }
    }
}
