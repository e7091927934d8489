/*
 * Binds the web view screen's five views to its fields and routes clicks on its back, refresh and
 * share buttons to onViewClicked, which tells them apart by id. unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class AliSdkWebViewProxyActivity_ViewBinding implements Unbinder {
  private AliSdkWebViewProxyActivity target;

  /**
   * Kept so that unbind can detach listeners after the target's fields are nulled.
   */
  private View backView;

  private View refreshView;

  private View shareView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, naming the field in
   * the message.
   */
  @UiThread
  public AliSdkWebViewProxyActivity_ViewBinding(final AliSdkWebViewProxyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zdyweb_btimg_back, "field 'zdywebBtimgBack' and method 'onViewClicked'");
    target.zdywebBtimgBack = Utils.castView(view, R.id.zdyweb_btimg_back, "field 'zdywebBtimgBack'", ImageView.class);
    backView = view;
    // The listener captures the target until unbind removes it; rapid repeat clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zdyweb_btimg_refresh, "field 'zdywebBtimgRefresh' and method 'onViewClicked'");
    target.zdywebBtimgRefresh = Utils.castView(view, R.id.zdyweb_btimg_refresh, "field 'zdywebBtimgRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commomTitle = Utils.findRequiredViewAsType(source, R.id.commom_title, "field 'commomTitle'", TextView.class);
    target.zhjtLl = Utils.findRequiredViewAsType(source, R.id.zhjtLl, "field 'zhjtLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.url_shop_share, "field 'urlShopShare' and method 'onViewClicked'");
    target.urlShopShare = Utils.castView(view, R.id.url_shop_share, "field 'urlShopShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliSdkWebViewProxyActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zdywebBtimgBack = null;
    target.zdywebBtimgRefresh = null;
    target.commomTitle = null;
    target.zhjtLl = null;
    target.urlShopShare = null;

    // Detaching the listeners releases each view's reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
