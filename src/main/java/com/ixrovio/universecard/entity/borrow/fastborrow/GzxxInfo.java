/*
 * Holds the saved work-info reply: status, msg and data. The data holds job, type, industry, work
 * time, company name, company_quhao and phone, and a company province, city and area each with a
 * code, plus a street address. Only getters exist, so no method here changes a field. toString
 * prints the reply and, through DataBean.toString, a short summary of the work info.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * The saved work info; data is null while nothing is saved.
 */
public class GzxxInfo {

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

    /**
     * Prints data through its own toString, or data=null when nothing is saved.
     */
    @Override
    public String toString() {
        return "GzxxInfo{status='" + status + "', msg='" + msg + "', data=" + data + '}';
    }

    public static class DataBean {

        private String job;
        private String type;
        private String industry;
        private String work_time;
        private String company_name;
        private String company_quhao;
        /**
         * company_quhao and company_tel are separate strings, and nothing here joins them.
         */
        private String company_tel;
        private String company_province;
        private String province_code;
        private String company_city;
        private String city_code;
        private String company_area;
        private String area_code;
        private String company_address;

        public String getJob() {
            return job;
        }

        public String getType() {
            return type;
        }

        public String getIndustry() {
            return industry;
        }

        public String getWork_time() {
            return work_time;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_quhao() {
            return company_quhao;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public String getCompany_province() {
            return company_province;
        }

        public String getProvince_code() {
            return province_code;
        }

        public String getCompany_city() {
            return company_city;
        }

        public String getCity_code() {
            return city_code;
        }

        public String getCompany_area() {
            return company_area;
        }

        public String getArea_code() {
            return area_code;
        }

        public String getCompany_address() {
            return company_address;
        }

        /**
         * Prints only five of the fourteen fields: job, industry, work_time, company_name and
         * company_address. A log line therefore leaves out type, company_quhao, company_tel, and
         * the province, city and area fields with their codes.
         */
        @Override
        public String toString() {
            return "DataBean{job='" + job + "', industry='" + industry + "', work_time='" + work_time
                    + "', company_name='" + company_name + "', company_address='" + company_address + "'}";
        }
    }
}
