package com.milefen.fragment;

/**
 * 淘宝 tab of the combined search screen: the same keyword search of all of Taobao.
 */
public class TaoBaoShopFragment extends QuanWangSearchFragment {
}
