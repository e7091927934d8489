package com.milefen.activity;

/**
 * A section's goods list, opened with its id ("shangxinid") and title ("fourimagetitle").
 */
public class JinRiShangXinActivity extends SectionGoodsActivity {

    @Override
    protected String getSectionId() {
        return getIntent().getStringExtra("shangxinid");
    }

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("fourimagetitle");
    }
}
