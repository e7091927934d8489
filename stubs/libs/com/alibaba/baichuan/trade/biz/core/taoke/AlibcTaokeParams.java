// Stand-in for the Baichuan trade SDK's AlibcTaokeParams: the affiliate ids the real SDK sends with a
// trade page. AlibcTrade.show here opens the page's own URL, so the ids are not kept.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public Map<String, String> extraParams;

    public void setPid(String pid) {
    }

    public void setAdzoneid(String adzoneid) {
    }
}
