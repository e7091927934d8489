/*
 * Holds a result_code, a result_message and a list of records, each an amount and a time string.
 * An unset code reads 0.
 */
package com.milefen.bean;

import java.util.List;

public class TXJLBean {
    private int result_code;
    private String result_message;
    private List<ResultDataBean> result_data;
    public int getResult_code() { return result_code; }
    public String getResult_message() { return result_message; }
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String amount;
        private String time;
        public String getAmount() { return amount; }
        public String getTime() { return time; }
    }
}
