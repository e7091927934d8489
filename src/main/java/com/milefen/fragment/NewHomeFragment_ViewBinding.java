/*
 * Binds a NewHomeFragment to its layout. The constructor finds each required view in source and
 * stores it in the fragment's field. Clickable views also get a debouncing listener that forwards
 * to the fragment's onClick(View). unbind() nulls those fields, removes the listeners, and may run
 * only once.
 */
package com.milefen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.liji.circleimageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private NewHomeFragment target;

  /**
   * Kept so unbind() can detach listeners after the fragment fields are already null.
   */
  private View newHomeUserIconView;
  private View newHomeHelpView;
  private View newHomeZhidingView;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_home_user_icon, "field 'newHomeUserIcon' and method 'onClick'");
    target.newHomeUserIcon = Utils.castView(view, R.id.new_home_user_icon, "field 'newHomeUserIcon'", CircleImageView.class);
    newHomeUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_home_help, "field 'newHomeHelp' and method 'onClick'");
    target.newHomeHelp = Utils.castView(view, R.id.new_home_help, "field 'newHomeHelp'", CircleImageView.class);
    newHomeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored only, without listeners; a missing or mistyped view throws here during binding.
    target.newHomeShopRv = Utils.findRequiredViewAsType(source, R.id.new_home_shop_rv, "field 'newHomeShopRv'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.new_home_zhiding, "field 'newHomeZhiding' and method 'onClick'");
    target.newHomeZhiding = Utils.castView(view, R.id.new_home_zhiding, "field 'newHomeZhiding'", ImageView.class);
    newHomeZhidingView = view;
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
    NewHomeFragment target = this.target;
    // Checked before any clearing, so a second call never reaches the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newHomeUserIcon = null;
    target.newHomeHelp = null;
    target.newHomeShopRv = null;
    target.refreshFooter = null;
    target.smartLayout = null;
    target.newHomeZhiding = null;

    // Removing the listeners drops each anonymous listener's captured reference to the fragment.
    newHomeUserIconView.setOnClickListener(null);
    newHomeUserIconView = null;
    newHomeHelpView.setOnClickListener(null);
    newHomeHelpView = null;
    newHomeZhidingView.setOnClickListener(null);
    newHomeZhidingView = null;
  }
}
