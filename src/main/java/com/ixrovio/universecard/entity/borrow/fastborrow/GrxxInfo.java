/*
 * Holds the personal-info reply: status, msg and a DataBean. The DataBean has the real name and ID
 * number, a province, city and area each with a code, an address, the ID and face check flags, a
 * live time and an ID auth id. Every field has a getter and setter, so the object can be built by
 * a parser or by hand. toString nests the DataBean's own toString to print the whole reply on one
 * line.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * Private fields with accessors; every field is null until set, and toString prints such a field
 * as the text null.
 */
public class GrxxInfo {

    private String status;
    private String msg;
    /**
     * Null until setData; toString then prints data=null rather than throwing.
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

    /**
     * Example: status "1", msg "ok" and data null give JcxxInfo{status='1', msg='ok', data=null}.
     */
    @Override
    public String toString() {
        // The printed label is JcxxInfo, not GrxxInfo, so log lines carry that name.
        return "JcxxInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Kept as raw text; nothing here checks the format of the name or the ID number.
         */
        private String real_name;
        private String idno;
        /**
         * Each place name goes with its code field (user_province with province_code, and likewise
         * for city and area). Each setter changes only one of a pair, so callers must set both to
         * keep them matched.
         */
        private String user_province;
        private String province_code;
        private String user_city;
        private String city_code;
        private String user_area;
        private String area_code;
        private String address;
        /**
         * idnopassed and facepassed are strings, so read them as text, not booleans.
         */
        private String idnopassed;
        /**
         * Declared right after idnopassed, but toString prints it last.
         */
        private String idnopassedNew;
        /**
         * Held as text with no format check, so any value in the reply is kept as is.
         */
        private String live_time;
        private String facepassed;
        private String idno_auth_id;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getUser_province() {
            return user_province;
        }

        public void setUser_province(String user_province) {
            this.user_province = user_province;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getUser_area() {
            return user_area;
        }

        public void setUser_area(String user_area) {
            this.user_area = user_area;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the raw text, or null when the field was never set, so compare it by calling
         * equals on a constant rather than on the result.
         */
        public String getIdnopassed() {
            return idnopassed;
        }

        public void setIdnopassed(String idnopassed) {
            this.idnopassed = idnopassed;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getFacepassed() {
            return facepassed;
        }

        public void setFacepassed(String facepassed) {
            this.facepassed = facepassed;
        }

        public String getIdno_auth_id() {
            return idno_auth_id;
        }

        public void setIdno_auth_id(String idno_auth_id) {
            this.idno_auth_id = idno_auth_id;
        }

        public String getIdnopassedNew() {
            return idnopassedNew;
        }

        public void setIdnopassedNew(String idnopassedNew) {
            this.idnopassedNew = idnopassedNew;
        }

        /**
         * Each string field is wrapped in single quotes, so a null prints as 'null' and an empty
         * string as ''.
         */
        @Override
        public String toString() {
            // Prints all fourteen fields, in declaration order except for idnopassedNew.
            return "DataBean{" +
                    "real_name='" + real_name + '\'' +
                    ", idno='" + idno + '\'' +
                    ", user_province='" + user_province + '\'' +
                    ", province_code='" + province_code + '\'' +
                    ", user_city='" + user_city + '\'' +
                    ", city_code='" + city_code + '\'' +
                    ", user_area='" + user_area + '\'' +
                    ", area_code='" + area_code + '\'' +
                    ", address='" + address + '\'' +
                    ", idnopassed='" + idnopassed + '\'' +
                    ", live_time='" + live_time + '\'' +
                    ", facepassed='" + facepassed + '\'' +
                    ", idno_auth_id='" + idno_auth_id + '\'' +
                    ", idnopassedNew='" + idnopassedNew + '\'' +
                    '}';
        }
    }
}
