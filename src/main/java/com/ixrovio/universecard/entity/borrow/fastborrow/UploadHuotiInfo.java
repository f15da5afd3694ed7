/*
 * Holds a status, a message and a data object of four face_ Strings, each private and reached
 * through a getter and setter, with toString methods that print every field.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

public class UploadHuotiInfo {

    private String status;
    private String msg;
    /**
     * data starts null and is only filled by setData, so check getData() before reading the face_
     * fields.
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
        // Concatenation prints an unset data as null; otherwise it calls DataBean.toString, so the
        // output nests both objects.
        return "UploadHuotiInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * All four values are Strings with no format or range check; empty, null or any text is
         * stored as given.
         */
        private String face_result;
        private String face_verify_id;
        private String face_img;
        private String face_first;

        public String getFace_result() {
            return face_result;
        }

        public void setFace_result(String face_result) {
            this.face_result = face_result;
        }

        public String getFace_verify_id() {
            return face_verify_id;
        }

        public void setFace_verify_id(String face_verify_id) {
            this.face_verify_id = face_verify_id;
        }

        public String getFace_img() {
            return face_img;
        }

        public void setFace_img(String face_img) {
            this.face_img = face_img;
        }

        public String getFace_first() {
            return face_first;
        }

        public void setFace_first(String face_first) {
            this.face_first = face_first;
        }

        @Override
        public String toString() {
            // Includes all four fields in declaration order, so any long value stored in one of
            // them appears in full in the output.
            return "DataBean{" +
                    "face_result='" + face_result + '\'' +
                    ", face_verify_id='" + face_verify_id + '\'' +
                    ", face_img='" + face_img + '\'' +
                    ", face_first='" + face_first + '\'' +
                    '}';
        }
    }
}
