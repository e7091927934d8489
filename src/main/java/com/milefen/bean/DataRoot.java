package com.milefen.bean;

import java.util.List;

/**
 * Holds a list of goods under result_data, shaped like BanKuaiShop's items but with its own price
 * fields: a wap final price, a reserve price, a rebate amount and a coupon_info_price. It has none
 * of BanKuaiShop's coupon_jian, share or end-time fields.
 */
public class DataRoot {
    private List<ResultDataBean> result_data;
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String num_iid;
        private String title;
        private String pict_url;
        private String click_url;
        private String coupon_click_url;
        /**
         * All prices here are strings and may be null; readers parse them themselves.
         */
        private String zk_final_price_wap;
        private String reserve_price;
        private String rebate_amount;
        /**
         * single_status and user_type are ints and read 0 when unset.
         */
        private int single_status;
        private String volume;
        private String coupon_info_price;
        private int user_type;
        public String getNum_iid() { return num_iid; }
        public String getTitle() { return title; }
        public String getPict_url() { return pict_url; }
        public String getClick_url() { return click_url; }
        public String getCoupon_click_url() { return coupon_click_url; }
        public String getZk_final_price_wap() { return zk_final_price_wap; }
        public String getReserve_price() { return reserve_price; }
        public String getRebate_amount() { return rebate_amount; }
        public int getSingle_status() { return single_status; }
        public String getVolume() { return volume; }
        public String getCoupon_info_price() { return coupon_info_price; }
        public int getUser_type() { return user_type; }
    }
}
