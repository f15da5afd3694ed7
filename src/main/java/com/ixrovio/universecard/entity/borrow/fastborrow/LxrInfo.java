/*
 * Holds a status, a message and a data object with a married value and three numbered contact
 * slots, each slot made of a relation, a name and a mobile field; all values are Strings reached
 * through getters and setters.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * Same layout as GrxxInfo: private fields, accessors, and a nested DataBean that stays null until
 * set.
 */
public class LxrInfo {

    private String status;
    private String msg;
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

    /**
     * Returns the stored DataBean reference, so changes made through it show up in this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as the text null; data is printed through
        // DataBean.toString when present.
        return "LxrInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * married is stored and has accessors but is left out of DataBean.toString, so printed
         * output never shows it.
         */
        private String married;
        /**
         * Slots 1 to 3 repeat the same three fields with a numeric suffix; code that walks the
         * contacts has to call each numbered accessor by name, since there is no array or list.
         */
        private String relation1;
        private String r_name1;
        private String r_mobile1;
        private String relation2;
        private String r_name2;
        private String r_mobile2;
        private String relation3;
        private String r_name3;
        private String r_mobile3;

        public String getMarried() {
            return married;
        }

        public void setMarried(String married) {
            this.married = married;
        }

        public String getRelation1() {
            return relation1;
        }

        public void setRelation1(String relation1) {
            this.relation1 = relation1;
        }

        /**
         * Accessor names keep the underscore from the field names, such as getR_name1 for r_name1.
         */
        public String getR_name1() {
            return r_name1;
        }

        public void setR_name1(String r_name1) {
            this.r_name1 = r_name1;
        }

        /**
         * No format check is made on the mobile values; any String, including empty or null, is
         * stored.
         */
        public String getR_mobile1() {
            return r_mobile1;
        }

        public void setR_mobile1(String r_mobile1) {
            this.r_mobile1 = r_mobile1;
        }

        public String getRelation2() {
            return relation2;
        }

        public void setRelation2(String relation2) {
            this.relation2 = relation2;
        }

        public String getR_name2() {
            return r_name2;
        }

        public void setR_name2(String r_name2) {
            this.r_name2 = r_name2;
        }

        public String getR_mobile2() {
            return r_mobile2;
        }

        public void setR_mobile2(String r_mobile2) {
            this.r_mobile2 = r_mobile2;
        }

        public String getRelation3() {
            return relation3;
        }

        public void setRelation3(String relation3) {
            this.relation3 = relation3;
        }

        public String getR_name3() {
            return r_name3;
        }

        public void setR_name3(String r_name3) {
            this.r_name3 = r_name3;
        }

        public String getR_mobile3() {
            return r_mobile3;
        }

        public void setR_mobile3(String r_mobile3) {
            this.r_mobile3 = r_mobile3;
        }

        @Override
        public String toString() {
            // Prints the nine contact fields in slot order, 1 through 3, each as relation, name,
            // then mobile.
            return "DataBean{" +
                    "relation1='" + relation1 + '\'' +
                    ", r_name1='" + r_name1 + '\'' +
                    ", r_mobile1='" + r_mobile1 + '\'' +
                    ", relation2='" + relation2 + '\'' +
                    ", r_name2='" + r_name2 + '\'' +
                    ", r_mobile2='" + r_mobile2 + '\'' +
                    ", relation3='" + relation3 + '\'' +
                    ", r_name3='" + r_name3 + '\'' +
                    ", r_mobile3='" + r_mobile3 + '\'' +
                    '}';
        }
    }
}
