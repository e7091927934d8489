/*
 * Binds WelcomeActivity's ViewPager and button fields by id and routes button clicks through a
 * debounced listener to onClick. unbind clears the fields and the listener, and throws if it is
 * called a second time.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View viewWelcomeText;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.welcomeVp = Utils.findRequiredViewAsType(source, R.id.welcome_vp, "field 'welcomeVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.welcome_text, "field 'welcomeText' and method 'onClick'");
    target.welcomeText = Utils.castView(view, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    viewWelcomeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeVp = null;
    target.welcomeText = null;

    viewWelcomeText.setOnClickListener(null);
    viewWelcomeText = null;
  }
}
