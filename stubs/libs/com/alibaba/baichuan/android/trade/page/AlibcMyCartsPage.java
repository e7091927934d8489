// Stand-in for the Baichuan trade SDK's AlibcMyCartsPage: the shopping cart on mobile Taobao.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    public AlibcMyCartsPage() {
        super("https://h5.m.taobao.com/mlapp/cart.html");
    }
}
