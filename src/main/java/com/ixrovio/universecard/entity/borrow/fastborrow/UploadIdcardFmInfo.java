package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * Reply to the upload of the ID card back: the stored image and what was read from it.
 */
public class UploadIdcardFmInfo {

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
        private String valid_date;
        private String issued_by;

        public String getImgurl() {
            return imgurl;
        }

        public String getValid_date() {
            return valid_date;
        }

        public String getIssued_by() {
            return issued_by;
        }
    }
}
