/*
 * Holds a result_code int and a result_data whose only field is rebate_name; an unset code reads
 * 0.
 */
package com.milefen.bean;

public class DLBean {
    private int result_code;
    private ResultDataBean result_data;
    public int getResult_code() { return result_code; }
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String rebate_name;
        public String getRebate_name() { return rebate_name; }
    }
}
