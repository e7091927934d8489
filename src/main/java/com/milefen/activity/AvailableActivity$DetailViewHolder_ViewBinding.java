/*
 * Fills a DetailViewHolder's three text fields from a list row view and clears them again on
 * unbind; no click listeners are set.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milefen.R;

public class AvailableActivity$DetailViewHolder_ViewBinding implements Unbinder {
  private AvailableActivity.DetailViewHolder target;

  @UiThread
  public AvailableActivity$DetailViewHolder_ViewBinding(AvailableActivity.DetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not a TextView, so a wrong row
    // layout fails as soon as the holder is created.
    target.availableListText = Utils.findRequiredViewAsType(source, R.id.available_list_text, "field 'availableListText'", TextView.class);
    target.availableListPrice = Utils.findRequiredViewAsType(source, R.id.available_list_price, "field 'availableListPrice'", TextView.class);
    target.availableListTime = Utils.findRequiredViewAsType(source, R.id.available_list_time, "field 'availableListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableActivity.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableListText = null;
    target.availableListPrice = null;
    target.availableListTime = null;
  }
}
