/*
 * Holds a list under result_data whose entries pair an int id with a cid_name string; an unset id
 * reads 0.
 */
package com.milefen.bean;

import java.util.List;

public class TitleData {
    private List<ResultDataBean> result_data;
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private int id;
        private String cid_name;
        public int getId() { return id; }
        public String getCid_name() { return cid_name; }
    }
}
