/*
 * Supplies the 9块9 section id and title to SectionGoodsActivity, which loads, pages and opens the
 * goods.
 */
package com.milefen.activity;

import com.milefen.utils.AppConstants;

/**
 * 9块9 goods list.
 */
public class NineActivity extends SectionGoodsActivity {

    @Override
    protected String getSectionId() {
        return AppConstants.SECTION_ID_NINE;
    }

    @Override
    protected String getScreenTitle() {
        return "9块9";
    }
}
