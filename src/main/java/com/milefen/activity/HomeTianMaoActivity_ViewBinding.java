/*
 * Connects HomeTianMaoActivity to its layout. The constructor looks up five views by id, stores
 * them in the activity's bound fields, and routes clicks on the back and scroll-to-top images to
 * the activity's onClick(View). unbind clears those fields and both click listeners. It can run
 * only once per binding, because a second call finds target null and throws IllegalStateException.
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

public class HomeTianMaoActivity_ViewBinding implements Unbinder {
  private HomeTianMaoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View homeTaobaoBackView;

  private View newHometianmaoZhidingView;

  @UiThread
  public HomeTianMaoActivity_ViewBinding(final HomeTianMaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_taobao_back, "field 'homeTaobaoBack' and method 'onClick'");
    target.homeTaobaoBack = Utils.castView(view, R.id.home_taobao_back, "field 'homeTaobaoBack'", ImageView.class);
    homeTaobaoBackView = view;
    // Both clickable views send the tapped view itself, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.homeTaobaoShopRv = Utils.findRequiredViewAsType(source, R.id.home_taobao_shop_rv, "field 'homeTaobaoShopRv'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.new_hometianmao_zhiding, "field 'newHometianmaoZhiding' and method 'onClick'");
    target.newHometianmaoZhiding = Utils.castView(view, R.id.new_hometianmao_zhiding, "field 'newHometianmaoZhiding'", ImageView.class);
    newHometianmaoZhidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTianMaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail instead of clearing twice.
    this.target = null;

    target.homeTaobaoBack = null;
    target.homeTaobaoShopRv = null;
    target.refreshFooter = null;
    target.smartLayout = null;
    target.newHometianmaoZhiding = null;

    homeTaobaoBackView.setOnClickListener(null);
    homeTaobaoBackView = null;
    newHometianmaoZhidingView.setOnClickListener(null);
    newHometianmaoZhidingView = null;
  }
}
