/*
 * Holds share text and a share picture, the same two keys that TaoKeDialogBean carries.
 */
package com.milefen.bean;

public class TaoKouLing {
    private String result_share_context;
    private String result_share_pic;
    public String getResult_share_context() { return result_share_context; }
    public String getResult_share_pic() { return result_share_pic; }
}
