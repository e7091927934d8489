/*
 * Connects ZhanNeiSearchActivity's view tree to its @BindView fields. It looks up five views by id
 * and attaches debounced listeners to the back image and the search text. Both listeners call the
 * activity's onClick, which switches on the view id. The clickable views are kept so unbind can
 * detach their listeners. unbind then nulls the fields and throws if it is called a second time.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class ZhanNeiSearchActivity_ViewBinding implements Unbinder {
  private ZhanNeiSearchActivity target;

  private View backButtonView;

  private View searchButtonView;

  @UiThread
  public ZhanNeiSearchActivity_ViewBinding(final ZhanNeiSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zhannei_search_back, "field 'zhanneiSearchBack' and method 'onClick'");
    target.zhanneiSearchBack = Utils.castView(view, R.id.zhannei_search_back, "field 'zhanneiSearchBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The back view and the search view share this onClick: back finishes the activity, and
        // search runs the query.
        target.onClick(clickedView);
      }
    });
    target.zhanneiSearchEdittext = Utils.findRequiredViewAsType(source, R.id.zhannei_search_edittext, "field 'zhanneiSearchEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhannei_search_tv, "field 'zhanneiSearchTv' and method 'onClick'");
    target.zhanneiSearchTv = Utils.castView(view, R.id.zhannei_search_tv, "field 'zhanneiSearchTv'", TextView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.zhanneiListTabLayout = Utils.findRequiredViewAsType(source, R.id.zhannei_list_tabLayout, "field 'zhanneiListTabLayout'", TabLayout.class);
    // These are assigned inside ButterKnife.bind, which onCreate calls before setupTabs uses the
    // tab layout and pager.
    target.zhanneiListPager = Utils.findRequiredViewAsType(source, R.id.zhannei_list_pager, "field 'zhanneiListPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhanNeiSearchActivity target = this.target;
    // A second unbind throws here, before it reaches the stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhanneiSearchBack = null;
    target.zhanneiSearchEdittext = null;
    target.zhanneiSearchTv = null;
    target.zhanneiListTabLayout = null;
    target.zhanneiListPager = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
