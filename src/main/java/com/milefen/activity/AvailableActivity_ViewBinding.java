/*
 * Connects AvailableActivity's annotated fields to the views in its layout through Butter Knife,
 * and routes the back, hide, 提现 and filter taps to the activity's single onViewClicked(View)
 * method. The constructor must run on the UI thread after the layout is inflated, because each
 * lookup fails for an id that is not there. unbind reverses the binding by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.milefen.view.LoadMoreRecyclerView;

public class AvailableActivity_ViewBinding implements Unbinder {
  private AvailableActivity target;

  /**
   * The four clickable views are kept here, apart from the target's fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View availableBtimgBackView;
  private View availableBtimgHideView;
  private View availableBttextTixianView;
  private View availableBttextFiltrateView;

  @UiThread
  public AvailableActivity_ViewBinding(final AvailableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws
    // when the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.available_btimg_back, "field 'availableBtimgBack' and method 'onViewClicked'");
    target.availableBtimgBack = Utils.castView(view, R.id.available_btimg_back, "field 'availableBtimgBack'", ImageView.class);
    availableBtimgBackView = view;
    // The debouncing listener drops a click that arrives before Butter Knife re-enables clicks on
    // the next main-thread pass, so a double tap calls onViewClicked once. The handler receives
    // the view and must tell the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.availableTextTitle = Utils.findRequiredViewAsType(source, R.id.available_text_title, "field 'availableTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.available_btimg_hide, "field 'availableBtimgHide' and method 'onViewClicked'");
    // The hide toggle is a CheckBox, so its checked state has already flipped when onViewClicked
    // runs, and the handler can read the new state.
    target.availableBtimgHide = Utils.castView(view, R.id.available_btimg_hide, "field 'availableBtimgHide'", CheckBox.class);
    availableBtimgHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.availableTextPrice = Utils.findRequiredViewAsType(source, R.id.available_text_price, "field 'availableTextPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.available_bttext_tixian, "field 'availableBttextTixian' and method 'onViewClicked'");
    target.availableBttextTixian = Utils.castView(view, R.id.available_bttext_tixian, "field 'availableBttextTixian'", TextView.class);
    availableBttextTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.available_bttext_filtrate, "field 'availableBttextFiltrate' and method 'onViewClicked'");
    target.availableBttextFiltrate = Utils.castView(view, R.id.available_bttext_filtrate, "field 'availableBttextFiltrate'", TextView.class);
    availableBttextFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.availableRecycleDetail = Utils.findRequiredViewAsType(source, R.id.available_recycle_detail, "field 'availableRecycleDetail'", LoadMoreRecyclerView.class);
    target.qianbaoTitle = Utils.findRequiredViewAsType(source, R.id.qianbao_title, "field 'qianbaoTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableActivity target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException instead of
    // touching the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableBtimgBack = null;
    target.availableTextTitle = null;
    target.availableBtimgHide = null;
    target.availableTextPrice = null;
    target.availableBttextTixian = null;
    target.availableBttextFiltrate = null;
    target.availableRecycleDetail = null;
    target.qianbaoTitle = null;

    availableBtimgBackView.setOnClickListener(null);
    availableBtimgBackView = null;
    availableBtimgHideView.setOnClickListener(null);
    availableBtimgHideView = null;
    availableBttextTixianView.setOnClickListener(null);
    availableBttextTixianView = null;
    availableBttextFiltrateView.setOnClickListener(null);
    availableBttextFiltrateView = null;
  }
}
