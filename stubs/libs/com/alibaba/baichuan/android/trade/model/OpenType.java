// Stand-in for the Baichuan trade SDK's OpenType: open a page as a web page (H5) or in the shopping app (Native).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5, Native
}
