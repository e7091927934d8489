/*
 * Assigns XiaoGuoChartActivity's only chart field from the layout by id and clears it in unbind.
 * The lookup throws if the view is missing or has another type.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milefen.R;
import com.milefen.view.CustomChartView;

public class XiaoGuoChartActivity_ViewBinding implements Unbinder {
  private XiaoGuoChartActivity target;

  @UiThread
  public XiaoGuoChartActivity_ViewBinding(XiaoGuoChartActivity target, View source) {
    this.target = target;

    target.xiaoguoChart = Utils.findRequiredViewAsType(source, R.id.xiaoguo_chart, "field 'xiaoguoChart'", CustomChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoGuoChartActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoguoChart = null;
  }
}
