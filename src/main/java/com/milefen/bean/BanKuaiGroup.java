/*
 * Holds a list of section groups under result_data. Each has a string id, a Chinese class name, a
 * picture URL and a description, read through getters only.
 */
package com.milefen.bean;

import java.util.List;

public class BanKuaiGroup {
    private List<ResultDataBean> result_data;
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String id;
        private String class_cn;
        private String pic_url;
        private String class_discription;
        public String getId() { return id; }
        public String getClass_cn() { return class_cn; }
        public String getPic_url() { return pic_url; }
        public String getClass_discription() { return class_discription; }
    }
}
