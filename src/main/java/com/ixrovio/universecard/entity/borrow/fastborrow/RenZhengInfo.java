/*
 * Holds a status, a message and a data object of six Strings: two passed flags, three mobile_
 * fields and rhzx, each reached through a getter and setter.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

public class RenZhengInfo {

    private String status;
    private String msg;
    /**
     * data stays null until setData is called, so getData().getX() chains need a null check first.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Null fields print as the text null rather than throwing.
        return "RenZhengInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * The passed flags are Strings, so callers compare text values rather than booleans.
         */
        private String cardpassed;
        private String mobilepassed;
        private String mobile_province;
        private String mobile_city;
        private String mobile_company;
        /**
         * rhzx has accessors but is left out of DataBean.toString, so it never shows in printed
         * output.
         */
        private String rhzx;

        public String getCardpassed() {
            return cardpassed;
        }

        public void setCardpassed(String cardpassed) {
            this.cardpassed = cardpassed;
        }

        public String getMobilepassed() {
            return mobilepassed;
        }

        public void setMobilepassed(String mobilepassed) {
            this.mobilepassed = mobilepassed;
        }

        public String getMobile_province() {
            return mobile_province;
        }

        public void setMobile_province(String mobile_province) {
            this.mobile_province = mobile_province;
        }

        public String getMobile_city() {
            return mobile_city;
        }

        public void setMobile_city(String mobile_city) {
            this.mobile_city = mobile_city;
        }

        public String getMobile_company() {
            return mobile_company;
        }

        public void setMobile_company(String mobile_company) {
            this.mobile_company = mobile_company;
        }

        /**
         * Returns the stored rhzx value directly, or null if setRhzx was never called.
         */
        public String getRhzx() {
            return rhzx;
        }

        public void setRhzx(String rhzx) {
            this.rhzx = rhzx;
        }

        @Override
        public String toString() {
            // Prints five of the six fields in declaration order, stopping before rhzx.
            return "DataBean{" +
                    "cardpassed='" + cardpassed + '\'' +
                    ", mobilepassed='" + mobilepassed + '\'' +
                    ", mobile_province='" + mobile_province + '\'' +
                    ", mobile_city='" + mobile_city + '\'' +
                    ", mobile_company='" + mobile_company + '\'' +
                    '}';
        }
    }
}
