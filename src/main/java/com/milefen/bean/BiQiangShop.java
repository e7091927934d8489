/*
 * Holds a result_time string and a result_item list. Each item has its num_iid, a coupon link, a
 * picture URL and two price strings, zk_final_price and real_price.
 */
package com.milefen.bean;

import java.util.List;

public class BiQiangShop {
    /**
     * result_time stays a plain string; no time parsing happens here.
     */
    private String result_time;
    private List<ResultItemBean> result_item;
    public String getResult_time() { return result_time; }
    public List<ResultItemBean> getResult_item() { return result_item; }

    public static class ResultItemBean {
        private String num_iid;
        private String coupon_click_url;
        private String pict_url;
        private String zk_final_price;
        private String real_price;
        public String getNum_iid() { return num_iid; }
        public String getCoupon_click_url() { return coupon_click_url; }
        public String getPict_url() { return pict_url; }
        public String getZk_final_price() { return zk_final_price; }
        public String getReal_price() { return real_price; }
    }
}
