package com.milefen.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Leaves every page where the ViewPager lays it out (no page animation).
 */
public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
