/*
 * A flat answer with a result_code int and string fields for the interest price, the user's head
 * picture and nickname, a count, a deposit and an app name.
 */
package com.milefen.bean;

public class ShareHaiBaoBean {
    private int result_code;
    private String result_interest_price;
    private String result_user_head;
    private String result_user_nick;
    /**
     * result_count is a string here, unlike the int result_count in ShouYiQianBaoBean.
     */
    private String result_count;
    private String result_deposit;
    private String result_app_name;
    public int getResult_code() { return result_code; }
    public String getResult_interest_price() { return result_interest_price; }
    public String getResult_user_head() { return result_user_head; }
    public String getResult_user_nick() { return result_user_nick; }
    public String getResult_count() { return result_count; }
    public String getResult_deposit() { return result_deposit; }
    public String getResult_app_name() { return result_app_name; }
}
