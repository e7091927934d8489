/*
 * Connects ApplyAllianceActivity's four annotated fields to the layout for ButterKnife. Each view
 * is looked up by id, cast to its field type and given a debounced listener that calls
 * target.onClick. The back image, the main button, the agreement text and the checkbox therefore
 * share one handler that switches on the view id. unbind clears the fields, removes the listeners
 * and may run only once.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class ApplyAllianceActivity_ViewBinding implements Unbinder {
  private ApplyAllianceActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach the views to detach listeners
   * after it has nulled those fields.
   */
  private View applyBackView;
  private View applyIvBtView;
  private View applyRadioView;
  private View applyXieyiDianjiView;

  @UiThread
  public ApplyAllianceActivity_ViewBinding(ApplyAllianceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.apply_back, "field 'applyBack' and method 'onClick'");
    target.applyBack = Utils.castView(view, R.id.apply_back, "field 'applyBack'", ImageView.class);
    applyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_iv_bt, "field 'applyIvBt' and method 'onClick'");
    target.applyIvBt = Utils.castView(view, R.id.apply_iv_bt, "field 'applyIvBt'", TextView.class);
    applyIvBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox also goes through onClick; Android toggles its checked state before the
    // listener runs, which is why onClick can read isChecked directly.
    view = Utils.findRequiredView(source, R.id.apply_radio, "field 'applyRadio' and method 'onClick'");
    target.applyRadio = Utils.castView(view, R.id.apply_radio, "field 'applyRadio'", CheckBox.class);
    applyRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_xieyi_dianji, "field 'applyXieyiDianji' and method 'onClick'");
    target.applyXieyiDianji = Utils.castView(view, R.id.apply_xieyi_dianji, "field 'applyXieyiDianji'", TextView.class);
    applyXieyiDianjiView = view;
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
    ApplyAllianceActivity target = this.target;
    // A second unbind fails here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyBack = null;
    target.applyIvBt = null;
    target.applyRadio = null;
    target.applyXieyiDianji = null;

    applyBackView.setOnClickListener(null);
    applyBackView = null;
    applyIvBtView.setOnClickListener(null);
    applyIvBtView = null;
    applyRadioView.setOnClickListener(null);
    applyRadioView = null;
    applyXieyiDianjiView.setOnClickListener(null);
    applyXieyiDianjiView = null;
  }
}
