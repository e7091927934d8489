// Stand-in for the Baichuan trade SDK's AlibcBasePage: a trade page and the URL that shows it.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    private final String url;

    protected AlibcBasePage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
