/*
 * Holds a user's head picture, nickname, rate, price and interest, a result_url, and a list of
 * models. Each model has a big and a small picture URL.
 */
package com.milefen.bean;

import java.util.List;

public class ShaiNianHuaBean {
    private String result_user_head;
    private String result_url;
    private String result_user_nick;
    /**
     * Rate, price and interest are strings, so any formatting or arithmetic is left to the reader.
     */
    private String result_user_rate;
    private String result_user_price;
    private String result_user_interest;
    private List<ResultModelListBean> result_model_list;
    public String getResult_user_head() { return result_user_head; }
    public String getResult_url() { return result_url; }
    public String getResult_user_nick() { return result_user_nick; }
    public String getResult_user_rate() { return result_user_rate; }
    public String getResult_user_price() { return result_user_price; }
    public String getResult_user_interest() { return result_user_interest; }
    public List<ResultModelListBean> getResult_model_list() { return result_model_list; }

    /**
     * Each model pairs a large and a small image URL, either of which may be null.
     */
    public static class ResultModelListBean {
        private String mode_big_url;
        private String mode_small_url;
        public String getMode_big_url() { return mode_big_url; }
        public String getMode_small_url() { return mode_small_url; }
    }
}
