/*
 * Holds a status, a message and a list of entries, each with an image URL, a jump URL and a title.
 */
package com.ixrovio.universecard.entity.activity;

import java.util.List;

public class ActivityInfo {


    public String status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String img_url;
        public String jump_url;
        public String act_title;

    }
}
