/*
 * Holds a status, a message and one data object grouping two entry lists; every field is public
 * and starts null, so check data and each list before use.
 */
package com.ixrovio.universecard.entity.Authentication;

import java.util.List;

public class BaseAuthen {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<BaseListBean> base_list;
        public List<OtherListBean> other_list;


        public static class BaseListBean {
            public String name;
            public String can_modify;
            public String passed;
            public String icon;
        }

        /**
         * Adds url and type to the four fields it shares with BaseListBean.
         */
        public static class OtherListBean {
            public String name;
            public String can_modify;
            public String passed;
            public String icon;
            public String url;
            public String type;
        }
    }
}
