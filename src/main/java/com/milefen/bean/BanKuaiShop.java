/*
 * Holds a page of goods under result_data.items. Each item has its num_iid, title, picture, end
 * time, click and coupon links, several prices and rebates, sales volume, coupon amount, user type
 * and share figures. Every value is read through getters; nothing here is set or computed.
 */
package com.milefen.bean;

import java.util.List;

public class BanKuaiShop {
    private ResultDataBean result_data;
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private List<ItemsBean> items;
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String num_iid;
            private String title;
            private String pict_url;
            private String item_end_time;
            private String click_url;
            private String coupon_click_url;
            private String quan_link;
            /**
             * Prices, rebates and volume are kept as strings, so a reader must parse them before
             * any arithmetic and must handle null or non-numeric text.
             */
            private String real_price;
            private String zk_final_price;
            private String singleitem_rebate;
            private String section_rebate;
            /**
             * single_status and user_type are the only int fields of an item; when unset, they
             * read 0.
             */
            private int single_status;
            private String volume;
            private String coupon_jian;
            private int user_type;
            private String share_price;
            private String share_integral;
            public String getNum_iid() { return num_iid; }
            public String getTitle() { return title; }
            public String getPict_url() { return pict_url; }
            public String getItem_end_time() { return item_end_time; }
            public String getClick_url() { return click_url; }
            public String getCoupon_click_url() { return coupon_click_url; }
            public String getQuan_link() { return quan_link; }
            public String getReal_price() { return real_price; }
            public String getZk_final_price() { return zk_final_price; }
            public String getSingleitem_rebate() { return singleitem_rebate; }
            public String getSection_rebate() { return section_rebate; }
            public int getSingle_status() { return single_status; }
            public String getVolume() { return volume; }
            public String getCoupon_jian() { return coupon_jian; }
            public int getUser_type() { return user_type; }
            public String getShare_price() { return share_price; }
            public String getShare_integral() { return share_integral; }
        }
    }
}
