/*
 * Holds a result_price total string and, under result_data, a list of items. Each item has a mall,
 * a title, a settlement time, an order type and a reserve price.
 */
package com.milefen.bean;

import java.util.List;

public class AllMoneyBean {
    private String result_price;
    private ResultDataBean result_data;
    public String getResult_price() { return result_price; }
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private List<ItemsBean> items;
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            /**
             * mall and order_type are ints, so they read 0 when never set; the String fields read
             * null.
             */
            private int mall;
            private String title;
            private String settlement_time;
            private int order_type;
            private String reserve_price;
            public int getMall() { return mall; }
            public String getTitle() { return title; }
            public String getSettlement_time() { return settlement_time; }
            public int getOrder_type() { return order_type; }
            public String getReserve_price() { return reserve_price; }
        }
    }
}
