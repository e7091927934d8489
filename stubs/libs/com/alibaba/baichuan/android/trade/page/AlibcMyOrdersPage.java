// Stand-in for the Baichuan trade SDK's AlibcMyOrdersPage: the bought-orders list on mobile Taobao,
// on the tab of the status (0 all, 1 to pay, 2 to ship, 3 to receive, 4 to rate).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private static final String[] TABS = {"all", "waitPay", "waitSend", "waitConfirm", "waitRate"};

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        super("https://h5.m.taobao.com/mlapp/olist.html?tabCode=" + TABS[status >= 0 && status < TABS.length ? status : 0]);
    }
}
