/*
 * Shows a CustomChartView filled with two fixed five-entry string arrays, passed in as categories
 * and values.
 */
package com.milefen.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milefen.R;
import com.milefen.view.CustomChartView;

public class XiaoGuoChartActivity extends BaseActivity {

    @BindView(R.id.xiaoguo_chart)
    CustomChartView xiaoguoChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_guo_chart);
        ButterKnife.bind(this);
        String[] categories = {"10", "20", "70", "30", "40"};
        String[] values = {"50", "40", "30", "50", "0"};
        // The arrays are set after ButterKnife.bind, since xiaoguoChart is null before it.
        xiaoguoChart.setValues(categories, values);

    }

}
