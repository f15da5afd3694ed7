/*
 * Holds an image upload reply: status, msg and data, whose imgurl names the stored image. Every
 * field has a setter so the reply can be built field by field. data stays null until setData, so
 * getData().getImgurl() throws unless data was set.
 */
package com.ixrovio.universecard.entity.borrow.fastborrow;

/**
 * An image upload reply, filled by hand from its JSON (JsonUtils.getMsgJson); data.imgurl is the
 * stored image.
 */
public class UploadImgInfo {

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
