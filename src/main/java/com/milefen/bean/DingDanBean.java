/*
 * Holds a result_code and a list of orders. Each order has an id, a creation time, an item picture
 * and title, an auctioninfo_type int, an integral, a paid amount, an order price, an
 * auction_amount and an order_type int.
 */
package com.milefen.bean;

import java.util.List;

public class DingDanBean {
    /**
     * result_code is an int and reads 0 when unset.
     */
    private int result_code;
    private List<ResultDataBean> result_data;
    public int getResult_code() { return result_code; }
    public List<ResultDataBean> getResult_data() { return result_data; }

    public static class ResultDataBean {
        private String order_id;
        private String create_order_time;
        private String auction_pict_url;
        private String auction_title;
        private int auctioninfo_type;
        private String integral;
        /**
         * real_pay, order_price, integral and auction_amount are strings; parse them before
         * comparing or summing.
         */
        private String real_pay;
        private String order_price;
        private String auction_amount;
        private int order_type;
        public String getOrder_id() { return order_id; }
        public String getCreate_order_time() { return create_order_time; }
        public String getAuction_pict_url() { return auction_pict_url; }
        public String getAuction_title() { return auction_title; }
        public int getAuctioninfo_type() { return auctioninfo_type; }
        public String getIntegral() { return integral; }
        public String getReal_pay() { return real_pay; }
        public String getOrder_price() { return order_price; }
        public String getAuction_amount() { return auction_amount; }
        public int getOrder_type() { return order_type; }
    }
}
