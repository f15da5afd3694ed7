package com.ixrovio.universecard.entity.common;

public class UpdateInfo {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The latest version code, as text.
         */
        private String version;
        /**
         * Folder of the apk; ends with "/".
         */
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
