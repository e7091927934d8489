/*
 * Connects an already-inflated view tree to a ZHJTActivity. The constructor looks up each view by
 * id and stores it in the activity's fields. It also sends taps on the back and refresh images to
 * the activity's onViewClicked through debouncing listeners. The two clickable views are kept here
 * so that unbind can detach their listeners. unbind clears the fields and the listeners, and it
 * works only once; a second call throws.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class ZHJTActivity_ViewBinding implements Unbinder {
  private ZHJTActivity target;

  /**
   * Kept only so unbind can remove the back listener; the activity's own field is cleared
   * separately.
   */
  private View backButtonView;

  private View refreshButtonView;

  @UiThread
  public ZHJTActivity_ViewBinding(final ZHJTActivity target, View source) {
    this.target = target;

    // Reused for both clickable views; each one is saved to its own field before the variable is
    // reassigned.
    View view;
    target.zhjtLl = Utils.findRequiredViewAsType(source, R.id.zhjt_ll, "field 'zhjtLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tzurl_btimg_back, "field 'tzurlBtimgBack' and method 'onViewClicked'");
    target.tzurlBtimgBack = Utils.castView(view, R.id.tzurl_btimg_back, "field 'tzurlBtimgBack'", ImageView.class);
    backButtonView = view;
    // Back and refresh both call the same onViewClicked, so that method must tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tzurlTextTitle = Utils.findRequiredViewAsType(source, R.id.tzurl_text_title, "field 'tzurlTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tzurl_btimg_refresh, "field 'tzurlBtimgRefresh' and method 'onViewClicked'");
    target.tzurlBtimgRefresh = Utils.castView(view, R.id.tzurl_btimg_refresh, "field 'tzurlBtimgRefresh'", ImageView.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.webviewPageError = Utils.findRequiredViewAsType(source, R.id.webview_page_error, "field 'webviewPageError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZHJTActivity target = this.target;
    // Reading the target and then nulling it makes a repeated unbind fail here, before it reaches
    // the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhjtLl = null;
    target.tzurlBtimgBack = null;
    target.tzurlTextTitle = null;
    target.tzurlBtimgRefresh = null;
    target.webviewPageError = null;

    // The stored views are non-null here because a non-null target means the constructor finished
    // assigning them.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
