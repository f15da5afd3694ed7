/*
 * Holds the collection-card reply: status, msg and data with cardpassed, bank, card, address and
 * mobile. Only getters exist, so no method here changes a field.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * The verified collection card; cardpassed "1" once it is bound.
 */
public class YhkRzhInfo {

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

        /**
         * A String, so compare it with equals; == compares references, not characters.
         */
        private String cardpassed;
        private String bank;
        private String card;
        private String address;
        private String mobile;

        public String getCardpassed() {
            return cardpassed;
        }

        public String getBank() {
            return bank;
        }

        public String getCard() {
            return card;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
