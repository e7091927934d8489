package com.milefen.activity;

/**
 * A home category's goods list, opened with its id ("categoryid") and name ("categorytitle").
 */
public class CategoryActivity extends SectionGoodsActivity {

    @Override
    protected String getSectionId() {
        return getIntent().getStringExtra("categoryid");
    }

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("categorytitle");
    }
}
