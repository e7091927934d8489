/*
 * Holds only a result_code int and a result_message string.
 */
package com.milefen.bean;

public class YzmDate {
    private int result_code;
    private String result_message;
    public int getResult_code() { return result_code; }
    public String getResult_message() { return result_message; }
}
