/*
 * Connects HomeTaoBaoActivity's annotated fields and its onClick method to views in the inflated
 * layout: the constructor finds and casts each view and assigns it to the target, and unbind
 * undoes all of it. Each required lookup fails when the id is absent or the view has another type,
 * and the quoted field name goes into the message.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HomeTaoBaoActivity_ViewBinding implements Unbinder {
  private HomeTaoBaoActivity target;

  /**
   * Both clickable views are kept here so unbind can clear their listeners after the target's
   * fields are nulled.
   */
  private View backView;
  private View zhidingView;

  @UiThread
  public HomeTaoBaoActivity_ViewBinding(final HomeTaoBaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_taobao_back, "field 'homeTaobaoBack' and method 'onClick'");
    target.homeTaobaoBack = Utils.castView(view, R.id.home_taobao_back, "field 'homeTaobaoBack'", ImageView.class);
    backView = view;
    // The debouncing wrapper ignores clicks that follow one another too quickly before forwarding
    // to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeTaobaoShopRv = Utils.findRequiredViewAsType(source, R.id.home_taobao_shop_rv, "field 'homeTaobaoShopRv'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.new_hometaobao_zhiding, "field 'newHometaobaoZhiding' and method 'onClick'");
    target.newHometaobaoZhiding = Utils.castView(view, R.id.new_hometaobao_zhiding, "field 'newHometaobaoZhiding'", ImageView.class);
    zhidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaoBaoActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTaobaoBack = null;
    target.homeTaobaoShopRv = null;
    target.refreshFooter = null;
    target.smartLayout = null;
    target.newHometaobaoZhiding = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    zhidingView.setOnClickListener(null);
    zhidingView = null;
  }
}
