/*
 * Carries one message string through an event bus, such as the "tixiantongzhi" that the 提现到余额
 * screen posts.
 */
package com.milefen.bean;

public class EventBean {
    private String msg;
    public EventBean(String msg) { this.msg = msg; }
    public String getMsg() { return msg; }
}
