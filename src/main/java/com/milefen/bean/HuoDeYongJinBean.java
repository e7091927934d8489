/*
 * Holds one result_data with three amount strings, cash_commission, total_quota and
 * outstand_amount, kept as text and read through getters only.
 */
package com.milefen.bean;

public class HuoDeYongJinBean {
    private ResultDataBean result_data;
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String cash_commission;
        private String total_quota;
        private String outstand_amount;
        public String getCash_commission() { return cash_commission; }
        public String getTotal_quota() { return total_quota; }
        public String getOutstand_amount() { return outstand_amount; }
    }
}
