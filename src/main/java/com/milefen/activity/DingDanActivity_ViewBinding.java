/*
 * Binds DingDanActivity's order-list screen to its layout with Butter Knife. Five views call the
 * same onViewClicked(View): back, help, the two radio buttons and the nofind text. The activity
 * tells them apart by the view it receives. The tab layout, the list, the dingdanImgNosp image and
 * the refresh container are only looked up. unbind nulls all nine fields, detaches the five
 * listeners and throws if it is called twice.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DingDanActivity_ViewBinding implements Unbinder {
  private DingDanActivity target;

  /**
   * These hold references to the five click targets, kept apart from the activity's fields so the
   * listeners can be removed after those fields are nulled.
   */
  private View dingdanImgBackView;
  private View dingdanRbtTaobaoView;
  private View dingdanRbtShangchengView;
  private View dingdanImgHelpView;
  private View dingdanTextNofindView;

  @UiThread
  public DingDanActivity_ViewBinding(final DingDanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description string if the id is not in the inflated
    // layout, so the constructor must run after the layout is set.
    view = Utils.findRequiredView(source, R.id.dingdan_img_back, "field 'dingdanImgBack' and method 'onViewClicked'");
    target.dingdanImgBack = Utils.castView(view, R.id.dingdan_img_back, "field 'dingdanImgBack'", ImageView.class);
    dingdanImgBackView = view;
    // Debouncing drops a second tap that lands before clicks are re-enabled on the next
    // main-thread pass. The flag is shared by all debounced views, so tapping back and help
    // together fires only one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan_img_help, "field 'dingdanImgHelp' and method 'onViewClicked'");
    target.dingdanImgHelp = Utils.castView(view, R.id.dingdan_img_help, "field 'dingdanImgHelp'", ImageView.class);
    dingdanImgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdanTabLayout = Utils.findRequiredViewAsType(source, R.id.dingdan_tabLayout, "field 'dingdanTabLayout'", TabLayout.class);
    // By the time onViewClicked runs, a radio button has already checked itself, so the handler
    // sees the new checked state.
    view = Utils.findRequiredView(source, R.id.dingdan_rbt_taobao, "field 'dingdanRbtTaobao' and method 'onViewClicked'");
    target.dingdanRbtTaobao = Utils.castView(view, R.id.dingdan_rbt_taobao, "field 'dingdanRbtTaobao'", RadioButton.class);
    dingdanRbtTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan_rbt_shangcheng, "field 'dingdanRbtShangcheng' and method 'onViewClicked'");
    target.dingdanRbtShangcheng = Utils.castView(view, R.id.dingdan_rbt_shangcheng, "field 'dingdanRbtShangcheng'", RadioButton.class);
    dingdanRbtShangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdanRecycleview = Utils.findRequiredViewAsType(source, R.id.dingdan_recycleview, "field 'dingdanRecycleview'", RecyclerView.class);
    target.dingdanImgNosp = Utils.findRequiredViewAsType(source, R.id.dingdan_img_nosp, "field 'dingdanImgNosp'", ImageView.class);
    // The nofind text is bound as a TextView, yet it still gets a click listener; binding attaches
    // the listener whatever the view's type.
    view = Utils.findRequiredView(source, R.id.dingdan_text_nofind, "field 'dingdanTextNofind' and method 'onViewClicked'");
    target.dingdanTextNofind = Utils.castView(view, R.id.dingdan_text_nofind, "field 'dingdanTextNofind'", TextView.class);
    dingdanTextNofindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdanSmartRefresh = Utils.findRequiredViewAsType(source, R.id.dingdan_smart_refresh, "field 'dingdanSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException instead of running
    // again.
    this.target = null;

    target.dingdanImgBack = null;
    target.dingdanImgHelp = null;
    target.dingdanTabLayout = null;
    target.dingdanRbtTaobao = null;
    target.dingdanRbtShangcheng = null;
    target.dingdanRecycleview = null;
    target.dingdanImgNosp = null;
    target.dingdanTextNofind = null;
    target.dingdanSmartRefresh = null;

    // Listeners are removed in a different order from the one in which they were attached; the
    // order has no effect because each view is independent.
    dingdanImgBackView.setOnClickListener(null);
    dingdanImgBackView = null;
    dingdanRbtTaobaoView.setOnClickListener(null);
    dingdanRbtTaobaoView = null;
    dingdanRbtShangchengView.setOnClickListener(null);
    dingdanRbtShangchengView = null;
    dingdanImgHelpView.setOnClickListener(null);
    dingdanImgHelpView = null;
    dingdanTextNofindView.setOnClickListener(null);
    dingdanTextNofindView = null;
  }
}
