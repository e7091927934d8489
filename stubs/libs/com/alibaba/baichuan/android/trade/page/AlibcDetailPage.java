// Stand-in for the Baichuan trade SDK's AlibcDetailPage: an item's page on mobile Taobao.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
        super("https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
    }
}
