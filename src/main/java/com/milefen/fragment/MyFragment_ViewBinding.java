/*
 * Connects a MyFragment instance to the views of its inflated layout. The constructor looks up
 * each required view by its resource ID inside source and casts it into the matching field of the
 * fragment. For the clickable views it also attaches a debouncing click listener that forwards
 * every click to the fragment's single onViewClicked(View) handler. The binding keeps its own
 * reference to the fragment and to every view that got a listener, and unbind() uses those to null
 * the fragment's fields and detach the listeners. The constructor must run before the fragment
 * reads any bound field, and unbind() may run only once per binding.
 */
package com.milefen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.liji.circleimageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Implements ButterKnife's Unbinder so the fragment can hold this object and release all of its
 * bindings through one unbind() call.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null at the start of unbind(); a null value marks the
   * binding as already released.
   */
  private MyFragment target;

  /**
   * Views that received a click listener are kept here because unbind() nulls the fragment's own
   * fields first and still needs these to detach the listeners. wdBtAnquancenterView has no
   * matching fragment field, so this is its only reference.
   */
  private View wdBtimgMsgView;
  private View wdBtimgSettingView;
  private View wdTextLvView;
  private View wdBtDaifkView;
  private View wdBtYifkView;
  private View wdBtSuccessView;
  private View wdBtWuxiaoView;
  private View wdBtQiandaoView;
  private View wdBtYaoqingjlView;
  private View wdBtTbgouwucheView;
  private View wdBtTbsqView;
  private View wdBtFootprintView;
  private View wdBtVipView;
  private View wdBtHelpcenterView;
  private View wdRlInfoView;
  private View wdnoBtLoginView;
  private View wdnoBtimgSettingView;
  private View wdBtQuanbuView;
  private View wdBtrlKeyongyeView;
  private View kuaisuZhuanquYongjinView;
  private View wdTextDengjiView;
  private View wdBtrlJifenbaoView;
  private View wdBtAnquancenterView;

  /**
   * Must be called on the main thread, after the layout under source exists. Every lookup is
   * required: if an ID is absent from source, or a view is not of the expected class, ButterKnife
   * throws and the fragment is left partly bound.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused scratch variable holding each clickable view between its lookup, its cast into the
    // fragment field and the listener attachment.
    View view;
    // The description string only feeds the error message ButterKnife builds when the ID cannot be
    // found, naming both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.wd_btimg_msg, "field 'wdBtimgMsg' and method 'onViewClicked'");
    // castView checks the found view against ImageView before assigning it, so a layout change to
    // an unrelated widget type fails here rather than later at use.
    target.wdBtimgMsg = Utils.castView(view, R.id.wd_btimg_msg, "field 'wdBtimgMsg'", ImageView.class);
    wdBtimgMsgView = view;
    // The debouncing listener swallows a click that arrives while an earlier one is still being
    // handled, so a rapid double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler, and it receives only v, so it can tell the
        // source apart only through the view itself, for example by its ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_btimg_setting, "field 'wdBtimgSetting' and method 'onViewClicked'");
    target.wdBtimgSetting = Utils.castView(view, R.id.wd_btimg_setting, "field 'wdBtimgSetting'", ImageView.class);
    wdBtimgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener use findRequiredViewAsType, which finds and casts in one
    // step. They need no binding-side reference because unbind() only has to null the fragment
    // field.
    target.wdBtimgTouxiang = Utils.findRequiredViewAsType(source, R.id.wd_btimg_touxiang, "field 'wdBtimgTouxiang'", CircleImageView.class);
    target.wdTextName = Utils.findRequiredViewAsType(source, R.id.wd_text_name, "field 'wdTextName'", TextView.class);
    // A TextView is made clickable here too and routed to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.wd_text_lv, "field 'wdTextLv' and method 'onViewClicked'");
    target.wdTextLv = Utils.castView(view, R.id.wd_text_lv, "field 'wdTextLv'", TextView.class);
    wdTextLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wdTextAvailableprice = Utils.findRequiredViewAsType(source, R.id.wd_text_availableprice, "field 'wdTextAvailableprice'", TextView.class);
    target.wdTextDingdan = Utils.findRequiredViewAsType(source, R.id.wd_text_dingdan, "field 'wdTextDingdan'", TextView.class);
    // Button-typed bindings follow the same pattern of find, cast, store the view and attach a
    // listener; only the class passed to castView differs.
    view = Utils.findRequiredView(source, R.id.wd_bt_daifk, "field 'wdBtDaifk' and method 'onViewClicked'");
    target.wdBtDaifk = Utils.castView(view, R.id.wd_bt_daifk, "field 'wdBtDaifk'", Button.class);
    wdBtDaifkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_yifk, "field 'wdBtYifk' and method 'onViewClicked'");
    target.wdBtYifk = Utils.castView(view, R.id.wd_bt_yifk, "field 'wdBtYifk'", Button.class);
    wdBtYifkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_success, "field 'wdBtSuccess' and method 'onViewClicked'");
    target.wdBtSuccess = Utils.castView(view, R.id.wd_bt_success, "field 'wdBtSuccess'", Button.class);
    wdBtSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_wuxiao, "field 'wdBtWuxiao' and method 'onViewClicked'");
    target.wdBtWuxiao = Utils.castView(view, R.id.wd_bt_wuxiao, "field 'wdBtWuxiao'", Button.class);
    wdBtWuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_qiandao, "field 'wdBtQiandao' and method 'onViewClicked'");
    target.wdBtQiandao = Utils.castView(view, R.id.wd_bt_qiandao, "field 'wdBtQiandao'", Button.class);
    wdBtQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_yaoqingjl, "field 'wdBtYaoqingjl' and method 'onViewClicked'");
    target.wdBtYaoqingjl = Utils.castView(view, R.id.wd_bt_yaoqingjl, "field 'wdBtYaoqingjl'", Button.class);
    wdBtYaoqingjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_tbgouwuche, "field 'wdBtTbgouwuche' and method 'onViewClicked'");
    target.wdBtTbgouwuche = Utils.castView(view, R.id.wd_bt_tbgouwuche, "field 'wdBtTbgouwuche'", Button.class);
    wdBtTbgouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_tbsq, "field 'wdBtTbsq' and method 'onViewClicked'");
    target.wdBtTbsq = Utils.castView(view, R.id.wd_bt_tbsq, "field 'wdBtTbsq'", Button.class);
    wdBtTbsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_footprint, "field 'wdBtFootprint' and method 'onViewClicked'");
    target.wdBtFootprint = Utils.castView(view, R.id.wd_bt_footprint, "field 'wdBtFootprint'", Button.class);
    wdBtFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_vip, "field 'wdBtVip' and method 'onViewClicked'");
    target.wdBtVip = Utils.castView(view, R.id.wd_bt_vip, "field 'wdBtVip'", Button.class);
    wdBtVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_helpcenter, "field 'wdBtHelpcenter' and method 'onViewClicked'");
    target.wdBtHelpcenter = Utils.castView(view, R.id.wd_bt_helpcenter, "field 'wdBtHelpcenter'", Button.class);
    wdBtHelpcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layouts as well as buttons take clicks. This one is cast to RelativeLayout and goes to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.wd_rl_info, "field 'wdRlInfo' and method 'onViewClicked'");
    target.wdRlInfo = Utils.castView(view, R.id.wd_rl_info, "field 'wdRlInfo'", RelativeLayout.class);
    wdRlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wdno-prefixed views are bound in the same pass as the wd ones, so all of them must exist
    // in the layout given as source.
    view = Utils.findRequiredView(source, R.id.wdno_bt_login, "field 'wdnoBtLogin' and method 'onViewClicked'");
    target.wdnoBtLogin = Utils.castView(view, R.id.wdno_bt_login, "field 'wdnoBtLogin'", Button.class);
    wdnoBtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored only, with no listener.
    target.wdnoLl = Utils.findRequiredViewAsType(source, R.id.wdno_ll, "field 'wdnoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wdno_btimg_setting, "field 'wdnoBtimgSetting' and method 'onViewClicked'");
    target.wdnoBtimgSetting = Utils.castView(view, R.id.wdno_btimg_setting, "field 'wdnoBtimgSetting'", ImageView.class);
    wdnoBtimgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_bt_quanbu, "field 'wdBtQuanbu' and method 'onViewClicked'");
    target.wdBtQuanbu = Utils.castView(view, R.id.wd_bt_quanbu, "field 'wdBtQuanbu'", Button.class);
    wdBtQuanbuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast is to LinearLayout, so the layout must hold that class, or a subclass of it, under
    // this ID.
    view = Utils.findRequiredView(source, R.id.wd_btrl_keyongye, "field 'wdBtrlKeyongye' and method 'onViewClicked'");
    target.wdBtrlKeyongye = Utils.castView(view, R.id.wd_btrl_keyongye, "field 'wdBtrlKeyongye'", LinearLayout.class);
    wdBtrlKeyongyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These layout and refresh views are bound as plain fields; this binding attaches no listener
    // or refresh callback to them.
    target.wdRlFu = Utils.findRequiredViewAsType(source, R.id.wd_rl_fu, "field 'wdRlFu'", RelativeLayout.class);
    target.wdSmartRefresh = Utils.findRequiredViewAsType(source, R.id.wd_smart_refresh, "field 'wdSmartRefresh'", SmartRefreshLayout.class);
    target.wdSmartClass = Utils.findRequiredViewAsType(source, R.id.wd_smart_class, "field 'wdSmartClass'", ClassicsHeader.class);
    view = Utils.findRequiredView(source, R.id.kuaisu_zhuanqu_yongjin, "field 'kuaisuZhuanquYongjin' and method 'onViewClicked'");
    target.kuaisuZhuanquYongjin = Utils.castView(view, R.id.kuaisu_zhuanqu_yongjin, "field 'kuaisuZhuanquYongjin'", RelativeLayout.class);
    kuaisuZhuanquYongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd_text_dengji, "field 'wdTextDengji' and method 'onViewClicked'");
    target.wdTextDengji = Utils.castView(view, R.id.wd_text_dengji, "field 'wdTextDengji'", TextView.class);
    wdTextDengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only text views with no listener attached.
    target.myUserJifen = Utils.findRequiredViewAsType(source, R.id.my_user_jifen, "field 'myUserJifen'", TextView.class);
    target.myZidingyiName = Utils.findRequiredViewAsType(source, R.id.my_zidingyi_name, "field 'myZidingyiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wd_btrl_jifenbao, "field 'wdBtrlJifenbao' and method 'onViewClicked'");
    target.wdBtrlJifenbao = Utils.castView(view, R.id.wd_btrl_jifenbao, "field 'wdBtrlJifenbao'", LinearLayout.class);
    wdBtrlJifenbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here: the description names just the method, no fragment field
    // receives the view, and the cast step is skipped, so any View class works under this ID.
    view = Utils.findRequiredView(source, R.id.wd_bt_anquancenter, "method 'onViewClicked'");
    // Saved solely so unbind() can detach this listener.
    wdBtAnquancenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once while the rest of the method still
    // writes into the fragment.
    MyFragment target = this.target;
    // A second unbind() fails here with a clear message, instead of running into the
    // already-nulled view fields below and throwing a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be garbage collected while the fragment
    // instance lives on. Any use of a bound field after unbind then fails with a
    // NullPointerException.
    target.wdBtimgMsg = null;
    target.wdBtimgSetting = null;
    target.wdBtimgTouxiang = null;
    target.wdTextName = null;
    target.wdTextLv = null;
    target.wdTextAvailableprice = null;
    target.wdTextDingdan = null;
    target.wdBtDaifk = null;
    target.wdBtYifk = null;
    target.wdBtSuccess = null;
    target.wdBtWuxiao = null;
    target.wdBtQiandao = null;
    target.wdBtYaoqingjl = null;
    target.wdBtTbgouwuche = null;
    target.wdBtTbsq = null;
    target.wdBtFootprint = null;
    target.wdBtVip = null;
    target.wdBtHelpcenter = null;
    target.wdRlInfo = null;
    target.wdnoBtLogin = null;
    target.wdnoLl = null;
    target.wdnoBtimgSetting = null;
    target.wdBtQuanbu = null;
    target.wdBtrlKeyongye = null;
    target.wdRlFu = null;
    target.wdSmartRefresh = null;
    target.wdSmartClass = null;
    target.kuaisuZhuanquYongjin = null;
    target.wdTextDengji = null;
    target.myUserJifen = null;
    target.myZidingyiName = null;
    target.wdBtrlJifenbao = null;

    // Each anonymous listener holds the final target captured by the constructor, so removing it
    // drops the view's path back to the fragment. This list must cover the same views as the
    // listener setup in the constructor.
    wdBtimgMsgView.setOnClickListener(null);
    wdBtimgMsgView = null;
    wdBtimgSettingView.setOnClickListener(null);
    wdBtimgSettingView = null;
    wdTextLvView.setOnClickListener(null);
    wdTextLvView = null;
    wdBtDaifkView.setOnClickListener(null);
    wdBtDaifkView = null;
    wdBtYifkView.setOnClickListener(null);
    wdBtYifkView = null;
    wdBtSuccessView.setOnClickListener(null);
    wdBtSuccessView = null;
    wdBtWuxiaoView.setOnClickListener(null);
    wdBtWuxiaoView = null;
    wdBtQiandaoView.setOnClickListener(null);
    wdBtQiandaoView = null;
    wdBtYaoqingjlView.setOnClickListener(null);
    wdBtYaoqingjlView = null;
    wdBtTbgouwucheView.setOnClickListener(null);
    wdBtTbgouwucheView = null;
    wdBtTbsqView.setOnClickListener(null);
    wdBtTbsqView = null;
    wdBtFootprintView.setOnClickListener(null);
    wdBtFootprintView = null;
    wdBtVipView.setOnClickListener(null);
    wdBtVipView = null;
    wdBtHelpcenterView.setOnClickListener(null);
    wdBtHelpcenterView = null;
    wdRlInfoView.setOnClickListener(null);
    wdRlInfoView = null;
    wdnoBtLoginView.setOnClickListener(null);
    wdnoBtLoginView = null;
    wdnoBtimgSettingView.setOnClickListener(null);
    wdnoBtimgSettingView = null;
    wdBtQuanbuView.setOnClickListener(null);
    wdBtQuanbuView = null;
    wdBtrlKeyongyeView.setOnClickListener(null);
    wdBtrlKeyongyeView = null;
    kuaisuZhuanquYongjinView.setOnClickListener(null);
    kuaisuZhuanquYongjinView = null;
    wdTextDengjiView.setOnClickListener(null);
    wdTextDengjiView = null;
    wdBtrlJifenbaoView.setOnClickListener(null);
    wdBtrlJifenbaoView = null;
    // Cleared like the others, even though this view never had a fragment field.
    wdBtAnquancenterView.setOnClickListener(null);
    wdBtAnquancenterView = null;
  }
}
