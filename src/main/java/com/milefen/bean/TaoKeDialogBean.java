/*
 * A flat answer with a result_code int and the share picture, share text and share URL strings,
 * read through getters only.
 */
package com.milefen.bean;

public class TaoKeDialogBean {
    private int result_code;
    private String result_share_pic;
    private String result_share_context;
    private String result_share_url;
    public int getResult_code() { return result_code; }
    public String getResult_share_pic() { return result_share_pic; }
    public String getResult_share_context() { return result_share_context; }
    public String getResult_share_url() { return result_share_url; }
}
