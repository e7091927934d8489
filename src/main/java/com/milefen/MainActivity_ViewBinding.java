/*
 * Connects MainActivity's bound fields and tap handler to the inflated views. The constructor
 * looks up center_body and the five tab buttons in source, stores them into the target's fields
 * and gives each button a listener that forwards to onViewClicked. unbind reverses this once,
 * nulling the fields and detaching each listener.
 */
package com.milefen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released, so a second unbind
   * throws IllegalStateException.
   */
  private MainActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach each button to detach its
   * listener after those fields are nulled.
   */
  private View viewHomeHome;

  private View viewHomeSuperback;

  private View viewHomeWallet;

  private View viewHomeMy;

  private View viewHomeFind;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is not in source, with the quoted text naming the
    // field in the message, so a layout lacking any of the six ids fails at bind time.
    target.centerBody = Utils.findRequiredViewAsType(source, R.id.center_body, "field 'centerBody'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.home_home, "field 'homeHome' and method 'onViewClicked'");
    target.homeHome = Utils.castView(view, R.id.home_home, "field 'homeHome'", RadioButton.class);
    viewHomeHome = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_superback, "field 'homeSuperback' and method 'onViewClicked'");
    target.homeSuperback = Utils.castView(view, R.id.home_superback, "field 'homeSuperback'", RadioButton.class);
    viewHomeSuperback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_wallet, "field 'homeWallet' and method 'onViewClicked'");
    target.homeWallet = Utils.castView(view, R.id.home_wallet, "field 'homeWallet'", RadioButton.class);
    viewHomeWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my, "field 'homeMy' and method 'onViewClicked'");
    target.homeMy = Utils.castView(view, R.id.home_my, "field 'homeMy'", RadioButton.class);
    viewHomeMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_find, "field 'homeFind' and method 'onViewClicked'");
    target.homeFind = Utils.castView(view, R.id.home_find, "field 'homeFind'", RadioButton.class);
    viewHomeFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this instance counts as released from this point
    // on.
    this.target = null;

    target.centerBody = null;
    target.homeHome = null;
    target.homeSuperback = null;
    target.homeWallet = null;
    target.homeMy = null;
    target.homeFind = null;

    viewHomeHome.setOnClickListener(null);
    viewHomeHome = null;
    viewHomeSuperback.setOnClickListener(null);
    viewHomeSuperback = null;
    viewHomeWallet.setOnClickListener(null);
    viewHomeWallet = null;
    viewHomeMy.setOnClickListener(null);
    viewHomeMy = null;
    viewHomeFind.setOnClickListener(null);
    viewHomeFind = null;
  }
}
