/*
 * Binds HuoDeYongJinActivity's back button and three amount texts with Butter Knife; the back tap
 * calls the activity's no-argument onClick(). unbind nulls the four fields, detaches the one
 * listener and throws if it is called a second time.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class HuoDeYongJinActivity_ViewBinding implements Unbinder {
  private HuoDeYongJinActivity target;

  /**
   * Kept separately so unbind can detach the listener after the field has been nulled.
   */
  private View huodeYongjinBackView;

  @UiThread
  public HuoDeYongJinActivity_ViewBinding(final HuoDeYongJinActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing id
    // points at them.
    view = Utils.findRequiredView(source, R.id.huode_yongjin_back, "field 'huodeYongjinBack' and method 'onClick'");
    target.huodeYongjinBack = Utils.castView(view, R.id.huode_yongjin_back, "field 'huodeYongjinBack'", ImageView.class);
    huodeYongjinBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, unlike the other bindings, which works because this binding
        // has a single click target.
        target.onClick();
      }
    });
    target.huodeYongjinMoney = Utils.findRequiredViewAsType(source, R.id.huode_yongjin_money, "field 'huodeYongjinMoney'", TextView.class);
    target.yijiesuanYongjinMoney = Utils.findRequiredViewAsType(source, R.id.yijiesuan_yongjin_money, "field 'yijiesuanYongjinMoney'", TextView.class);
    target.weijiesuanYongjinMoney = Utils.findRequiredViewAsType(source, R.id.weijiesuan_yongjin_money, "field 'weijiesuanYongjinMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDeYongJinActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huodeYongjinBack = null;
    target.huodeYongjinMoney = null;
    target.yijiesuanYongjinMoney = null;
    target.weijiesuanYongjinMoney = null;

    huodeYongjinBackView.setOnClickListener(null);
    huodeYongjinBackView = null;
  }
}
