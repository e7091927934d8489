package com.milefen.bean;

import java.util.List;

public class TXJLBean {
    private int result_code;
    private String result_message;
    private List<Object> result_data;
    public int getResult_code() { return result_code; }
    public String getResult_message() { return result_message; }
    public List<Object> getResult_data() { return result_data; }
}
