package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * Reply to the upload of the ID card front: the stored image and what was read from it.
 */
public class UploadIdcardZmInfo {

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

        private String imgurl;
        private String name;
        private String idno;
        private String id_auth_no;

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getIdno() {
            return idno;
        }

        public String getId_auth_no() {
            return id_auth_no;
        }
    }
}
