/*
 * A flat answer holding today's, deposit, wallet, profit and rate figures as strings, plus an int
 * result_count.
 */
package com.milefen.bean;

public class ShouYiQianBaoBean {
    private String result_today;
    private String result_deposit;
    private String result_wallet;
    private String result_profit;
    private String result_rate;
    /**
     * result_count reads 0 when unset; the strings read null.
     */
    private int result_count;
    public String getResult_today() { return result_today; }
    public String getResult_deposit() { return result_deposit; }
    public String getResult_wallet() { return result_wallet; }
    public String getResult_profit() { return result_profit; }
    public String getResult_rate() { return result_rate; }
    public int getResult_count() { return result_count; }
}
