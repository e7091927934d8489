/*
 * Holds a result_code and title, content, picture and URL strings. Unlike most beans here, these
 * four strings also have setters, so a caller can fill or change them after creation.
 */
package com.milefen.bean;

public class YaoQingUser {
    /**
     * result_code has no setter and reads 0 when unset.
     */
    private int result_code;
    private String result_title;
    private String result_content;
    private String result_pic;
    private String result_url;
    public int getResult_code() { return result_code; }
    public String getResult_title() { return result_title; }
    public String getResult_content() { return result_content; }
    public String getResult_pic() { return result_pic; }
    public String getResult_url() { return result_url; }
    public void setResult_title(String result_title) { this.result_title = result_title; }
    public void setResult_content(String result_content) { this.result_content = result_content; }
    public void setResult_pic(String result_pic) { this.result_pic = result_pic; }
    public void setResult_url(String result_url) { this.result_url = result_url; }
}
