/*
 * Binds GaiPhone1Activity, step 1 of changing the phone, to its layout with Butter Knife. The
 * back, get-code and next buttons call onViewClicked(View), while the text view and the
 * ClearEditText input are only looked up by id. unbind clears the five fields and three listeners
 * once; a second call throws.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.milefen.view.ClearEditText;

public class GaiPhone1Activity_ViewBinding implements Unbinder {
  private GaiPhone1Activity target;

  private View gaiphone1BtimgBackView;
  private View gaiphone1BtHqyzmView;
  /**
   * This holds the view with id gaiphone1_bt_next, which is bound to the field gaiphone1BtOk. The
   * field name and the id differ, so search by id when editing the layout.
   */
  private View gaiphone1BtOkView;

  @UiThread
  public GaiPhone1Activity_ViewBinding(final GaiPhone1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; castView throws when
    // the view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.gaiphone1_btimg_back, "field 'gaiphone1BtimgBack' and method 'onViewClicked'");
    target.gaiphone1BtimgBack = Utils.castView(view, R.id.gaiphone1_btimg_back, "field 'gaiphone1BtimgBack'", ImageView.class);
    gaiphone1BtimgBackView = view;
    // Repeated taps that come before clicks are re-enabled on the next main-thread pass are
    // dropped, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gaiphone1TextBdphone = Utils.findRequiredViewAsType(source, R.id.gaiphone1_text_bdphone, "field 'gaiphone1TextBdphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gaiphone1_bt_hqyzm, "field 'gaiphone1BtHqyzm' and method 'onViewClicked'");
    target.gaiphone1BtHqyzm = Utils.castView(view, R.id.gaiphone1_bt_hqyzm, "field 'gaiphone1BtHqyzm'", Button.class);
    gaiphone1BtHqyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code input is a ClearEditText from the app's own view package; binding only checks its
    // class.
    target.gaiphone1EdYzm = Utils.findRequiredViewAsType(source, R.id.gaiphone1_ed_yzm, "field 'gaiphone1EdYzm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.gaiphone1_bt_next, "field 'gaiphone1BtOk' and method 'onViewClicked'");
    target.gaiphone1BtOk = Utils.castView(view, R.id.gaiphone1_bt_next, "field 'gaiphone1BtOk'", Button.class);
    gaiphone1BtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GaiPhone1Activity target = this.target;
    // Clearing target before anything else makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaiphone1BtimgBack = null;
    target.gaiphone1TextBdphone = null;
    target.gaiphone1BtHqyzm = null;
    target.gaiphone1EdYzm = null;
    target.gaiphone1BtOk = null;

    gaiphone1BtimgBackView.setOnClickListener(null);
    gaiphone1BtimgBackView = null;
    gaiphone1BtHqyzmView.setOnClickListener(null);
    gaiphone1BtHqyzmView = null;
    gaiphone1BtOkView.setOnClickListener(null);
    gaiphone1BtOkView = null;
  }
}
