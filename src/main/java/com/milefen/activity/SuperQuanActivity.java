/*
 * Supplies the section id and title that SectionGoodsActivity uses to list the goods of the 超级券
 * section.
 */
package com.milefen.activity;

import com.milefen.utils.AppConstants;

/**
 * 超级券 goods list.
 */
public class SuperQuanActivity extends SectionGoodsActivity {

    @Override
    protected String getSectionId() {
        return AppConstants.SECTION_ID_SUPER_QUAN;
    }

    @Override
    protected String getScreenTitle() {
        return "超级券";
    }
}
