/*
 * Holds one result_data with a link URL and an is_class int flag, which reads 0 when unset.
 */
package com.milefen.bean;

public class BanKuaiXia {
    private ResultDataBean result_data;
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String link_url;
        private int is_class;
        public String getLink_url() { return link_url; }
        public int getIs_class() { return is_class; }
    }
}
