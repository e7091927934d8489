/*
 * Holds a result_price total and, under result_data, a list of items. Each item has an
 * interest_price, a total_interest_price and a settlement_time, all as strings.
 */
package com.milefen.bean;

import java.util.List;

public class LeiJiDetailBean {
    private String result_price;
    private ResultDataBean result_data;
    public String getResult_price() { return result_price; }
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private List<ItemsBean> items;
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String interest_price;
            /**
             * total_interest_price is read as given; nothing here adds up the interest_price
             * values.
             */
            private String total_interest_price;
            private String settlement_time;
            public String getInterest_price() { return interest_price; }
            public String getTotal_interest_price() { return total_interest_price; }
            public String getSettlement_time() { return settlement_time; }
        }
    }
}
