/*
 * Wires GaiMiActivity's views and its single click handler. The constructor looks up each bound id
 * in the source view, assigns the result to the activity's field, and gives the back, get-code and
 * save views a listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners, and it can succeed only once per binding.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.milefen.view.ClearEditText;

public class GaiMiActivity_ViewBinding implements Unbinder {
  private GaiMiActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View backView;

  private View getCodeView;

  private View saveView;

  @UiThread
  public GaiMiActivity_ViewBinding(final GaiMiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description, if the id is absent from the layout, so
    // removing any of these ids makes binding fail when the page opens.
    view = Utils.findRequiredView(source, R.id.gaimi_btimg_back, "field 'gaimiBtimgBack' and method 'onViewClicked'");
    target.gaimiBtimgBack = Utils.castView(view, R.id.gaimi_btimg_back, "field 'gaimiBtimgBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener passes one click on and drops clicks that arrive right
    // after it, then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.gaimiEdYzm = Utils.findRequiredViewAsType(source, R.id.gaimi_ed_yzm, "field 'gaimiEdYzm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.gaimi_bt_hqyzm, "field 'gaimiBtHqyzm' and method 'onViewClicked'");
    target.gaimiBtHqyzm = Utils.castView(view, R.id.gaimi_bt_hqyzm, "field 'gaimiBtHqyzm'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gaimiEdPwd = Utils.findRequiredViewAsType(source, R.id.gaimi_ed_pwd, "field 'gaimiEdPwd'", ClearEditText.class);
    target.gaimiEdPwdto = Utils.findRequiredViewAsType(source, R.id.gaimi_ed_pwdto, "field 'gaimiEdPwdto'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.gaimi_bt_save, "field 'gaimiBtSave' and method 'onViewClicked'");
    target.gaimiBtSave = Utils.castView(view, R.id.gaimi_bt_save, "field 'gaimiBtSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gaimiTextZhuyi = Utils.findRequiredViewAsType(source, R.id.gaimi_text_zhuyi, "field 'gaimiTextZhuyi'", TextView.class);
    target.gaimiRlPro = Utils.findRequiredViewAsType(source, R.id.gaimi_rl_pro, "field 'gaimiRlPro'", RelativeLayout.class);
    target.gaimiTextTitle = Utils.findRequiredViewAsType(source, R.id.gaimi_text_title, "field 'gaimiTextTitle'", TextView.class);
    target.wjpwdEdNum = Utils.findRequiredViewAsType(source, R.id.wjpwd_ed_num, "field 'wjpwdEdNum'", ClearEditText.class);
    target.shouzhiPro = Utils.findRequiredViewAsType(source, R.id.shouzhi_pro, "field 'shouzhiPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GaiMiActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaimiBtimgBack = null;
    target.gaimiEdYzm = null;
    target.gaimiBtHqyzm = null;
    target.gaimiEdPwd = null;
    target.gaimiEdPwdto = null;
    target.gaimiBtSave = null;
    target.gaimiTextZhuyi = null;
    target.gaimiRlPro = null;
    target.gaimiTextTitle = null;
    target.wjpwdEdNum = null;
    target.shouzhiPro = null;

    // Detaching the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
