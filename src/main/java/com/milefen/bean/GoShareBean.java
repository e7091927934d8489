/*
 * Holds a list under result_data whose entries each carry a share title and share text, read
 * through getters only.
 */
package com.milefen.bean;

import java.util.List;

public class GoShareBean {
    private List<ResultDataBean> result_data;
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String share_url_title;
        private String share_url_context;
        public String getShare_url_title() { return share_url_title; }
        public String getShare_url_context() { return share_url_context; }
    }
}
