/*
 * Holds a list of sections under result_data. Each has a numeric id, a picture URL, a link URL and
 * a Chinese name, all read-only through getters.
 */
package com.milefen.bean;

import java.util.List;

public class BanKuai {
    private List<ResultDataBean> result_data;
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private int id;
        private String section_pic_url;
        private String link_url;
        private String section_name_cn;
        public int getId() { return id; }
        public String getSection_pic_url() { return section_pic_url; }
        public String getLink_url() { return link_url; }
        public String getSection_name_cn() { return section_name_cn; }
    }
}
