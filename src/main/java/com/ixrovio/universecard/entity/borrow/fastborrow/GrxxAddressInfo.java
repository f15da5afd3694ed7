/*
 * Holds a status, a message and one data object of ten Strings, keeping each region both as a code
 * and as a name in separate fields that nothing here keeps in step.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

public class GrxxAddressInfo {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String province_code;
        public String city_code;
        public String area_code;
        public String live_time;
        public String user_province;
        public String user_city;
        public String user_area;
        public String address;
        public String loan_use;
        public String married;
    }
}
