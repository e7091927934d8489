/*
 * Binds the views of an activity's layout to that activity's fields and wires its clickable views,
 * then undoes all of it on request. The constructor looks each view up by id under the given root,
 * casts it to the field's type and stores it on the target. For a clickable view it also keeps the
 * view here and attaches a listener that forwards to the target's onClick. unbind must run at most
 * once, after the constructor: it clears the target's fields, detaches every listener attached
 * here and drops this class's own references.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.milefen.view.NianXingIndicator;
import com.liji.circleimageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddRarningsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private AddRarningsActivity target;

  /**
   * Each clickable view is kept here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners and still needs a way to reach these views.
   */
  private View allianceBackView;

  private View allianceShengjiView;

  private View tixiandaoyueView;

  private View todayView;

  private View zuodayView;

  private View qidayView;

  private View jindayView;

  private View xiaoguoView;

  private View orderView;

  private View myFamilyView;

  private View heroListView;

  private View tuiguangView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent under source, or the
   * view found is not of the field's type, the library throws, and the description string names
   * the field in the message. A layout change that drops or retypes a view therefore fails here at
   * bind time rather than later as a null or a bad cast.
   */
  @UiThread
  public AddRarningsActivity_ViewBinding(final AddRarningsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found untyped first so that the same object can be
    // cast into the target's field and also kept in this class's own field.
    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", NianXingIndicator.class);
    target.allianceViewpager = Utils.findRequiredViewAsType(source, R.id.alliance_viewpager, "field 'allianceViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.alliance_back, "field 'allianceBack' and method 'onClick'");
    target.allianceBack = Utils.castView(view, R.id.alliance_back, "field 'allianceBack'", ImageView.class);
    allianceBackView = view;
    // The listener captures the target, so the view holds a reference to the activity until unbind
    // removes the listener. The debouncing base class ignores clicks that arrive before its posted
    // re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so the target's single onClick has to tell
        // this button apart from the other eleven by the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliance_shengji, "field 'allianceShengji' and method 'onClick'");
    target.allianceShengji = Utils.castView(view, R.id.alliance_shengji, "field 'allianceShengji'", TextView.class);
    allianceShengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so nothing about them
    // is stored in this class.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.allianceUserName = Utils.findRequiredViewAsType(source, R.id.alliance_user_name, "field 'allianceUserName'", TextView.class);
    target.allianceUserState = Utils.findRequiredViewAsType(source, R.id.alliance_user_state, "field 'allianceUserState'", TextView.class);
    target.allianceStateLogo = Utils.findRequiredViewAsType(source, R.id.alliance_state_logo, "field 'allianceStateLogo'", ImageView.class);
    target.allianceUserRecommend = Utils.findRequiredViewAsType(source, R.id.alliance_user_recommend, "field 'allianceUserRecommend'", TextView.class);
    target.allianceYongjinName = Utils.findRequiredViewAsType(source, R.id.alliance_yongjin_name, "field 'allianceYongjinName'", TextView.class);
    target.allianceYongjin = Utils.findRequiredViewAsType(source, R.id.alliance_yongjin, "field 'allianceYongjin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alliancepartner_tixiandaoyue, "field 'alliancepartnerTixiandaoyue' and method 'onClick'");
    target.alliancepartnerTixiandaoyue = Utils.castView(view, R.id.alliancepartner_tixiandaoyue, "field 'alliancepartnerTixiandaoyue'", ImageView.class);
    tixiandaoyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the first of four radio buttons, each with its own listener. They share the same
    // onClick as every other clickable view here, so any choice among them is made by the target
    // from the view it is passed.
    view = Utils.findRequiredView(source, R.id.alliancepartner_today, "field 'alliancepartnerToday' and method 'onClick'");
    target.alliancepartnerToday = Utils.castView(view, R.id.alliancepartner_today, "field 'alliancepartnerToday'", RadioButton.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_zuoday, "field 'alliancepartnerZuoday' and method 'onClick'");
    target.alliancepartnerZuoday = Utils.castView(view, R.id.alliancepartner_zuoday, "field 'alliancepartnerZuoday'", RadioButton.class);
    zuodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_qiday, "field 'alliancepartnerQiday' and method 'onClick'");
    target.alliancepartnerQiday = Utils.castView(view, R.id.alliancepartner_qiday, "field 'alliancepartnerQiday'", RadioButton.class);
    qidayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_jinday, "field 'alliancepartnerJinday' and method 'onClick'");
    target.alliancepartnerJinday = Utils.castView(view, R.id.alliancepartner_jinday, "field 'alliancepartnerJinday'", RadioButton.class);
    jindayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three label and text pairs with no listeners; like the other plain lookups they are only
    // stored on the target.
    target.alliancepartnerHeng1 = Utils.findRequiredViewAsType(source, R.id.alliancepartner_heng1, "field 'alliancepartnerHeng1'", TextView.class);
    target.alliancepartnerHeng1Text = Utils.findRequiredViewAsType(source, R.id.alliancepartner_heng1_text, "field 'alliancepartnerHeng1Text'", TextView.class);
    target.alliancepartnerHeng2 = Utils.findRequiredViewAsType(source, R.id.alliancepartner_heng2, "field 'alliancepartnerHeng2'", TextView.class);
    target.alliancepartnerHeng2Text = Utils.findRequiredViewAsType(source, R.id.alliancepartner_heng2_text, "field 'alliancepartnerHeng2Text'", TextView.class);
    target.alliancepartnerHeng3 = Utils.findRequiredViewAsType(source, R.id.alliancepartner_heng3, "field 'alliancepartnerHeng3'", TextView.class);
    target.alliancepartnerHeng3Text = Utils.findRequiredViewAsType(source, R.id.alliancepartner_heng3_text, "field 'alliancepartnerHeng3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alliancepartner_xiaoguo, "field 'alliancepartnerXiaoguo' and method 'onClick'");
    target.alliancepartnerXiaoguo = Utils.castView(view, R.id.alliancepartner_xiaoguo, "field 'alliancepartnerXiaoguo'", TextView.class);
    xiaoguoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_order, "field 'alliancepartnerOrder' and method 'onClick'");
    target.alliancepartnerOrder = Utils.castView(view, R.id.alliancepartner_order, "field 'alliancepartnerOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_my_family, "field 'alliancepartnerMyFamily' and method 'onClick'");
    target.alliancepartnerMyFamily = Utils.castView(view, R.id.alliancepartner_my_family, "field 'alliancepartnerMyFamily'", ImageView.class);
    myFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_hero_list, "field 'alliancepartnerHeroList' and method 'onClick'");
    target.alliancepartnerHeroList = Utils.castView(view, R.id.alliancepartner_hero_list, "field 'alliancepartnerHeroList'", ImageView.class);
    heroListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alliancepartner_tuiguang, "field 'alliancepartnerTuiguang' and method 'onClick'");
    target.alliancepartnerTuiguang = Utils.castView(view, R.id.alliancepartner_tuiguang, "field 'alliancepartnerTuiguang'", ImageView.class);
    tuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last. Because each lookup throws on failure, a missing view anywhere aborts the
    // constructor, and the fields assigned before it stay set on the target.
    target.lianmengSmartRefresh = Utils.findRequiredViewAsType(source, R.id.lianmeng_smart_refresh, "field 'lianmengSmartRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Callers must invoke this at most once, and subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddRarningsActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the resets so the binding counts as gone, while the local copy
    // is still used below.
    this.target = null;

    // Nulling the target's view fields lets the view tree be collected even if the activity object
    // stays alive.
    target.indicator = null;
    target.allianceViewpager = null;
    target.allianceBack = null;
    target.allianceShengji = null;
    target.circleImageView = null;
    target.allianceUserName = null;
    target.allianceUserState = null;
    target.allianceStateLogo = null;
    target.allianceUserRecommend = null;
    target.allianceYongjinName = null;
    target.allianceYongjin = null;
    target.alliancepartnerTixiandaoyue = null;
    target.alliancepartnerToday = null;
    target.alliancepartnerZuoday = null;
    target.alliancepartnerQiday = null;
    target.alliancepartnerJinday = null;
    target.alliancepartnerHeng1 = null;
    target.alliancepartnerHeng1Text = null;
    target.alliancepartnerHeng2 = null;
    target.alliancepartnerHeng2Text = null;
    target.alliancepartnerHeng3 = null;
    target.alliancepartnerHeng3Text = null;
    target.alliancepartnerXiaoguo = null;
    target.alliancepartnerOrder = null;
    target.alliancepartnerMyFamily = null;
    target.alliancepartnerHeroList = null;
    target.alliancepartnerTuiguang = null;
    target.lianmengSmartRefresh = null;

    // Removing each listener breaks the link from the view back to the activity captured in the
    // constructor. The views are reached through this class's fields because the target's copies
    // were nulled above.
    allianceBackView.setOnClickListener(null);
    allianceBackView = null;
    allianceShengjiView.setOnClickListener(null);
    allianceShengjiView = null;
    tixiandaoyueView.setOnClickListener(null);
    tixiandaoyueView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    zuodayView.setOnClickListener(null);
    zuodayView = null;
    qidayView.setOnClickListener(null);
    qidayView = null;
    jindayView.setOnClickListener(null);
    jindayView = null;
    xiaoguoView.setOnClickListener(null);
    xiaoguoView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    myFamilyView.setOnClickListener(null);
    myFamilyView = null;
    heroListView.setOnClickListener(null);
    heroListView = null;
    // This is the last of the twelve listeners; any clickable view added to the constructor needs
    // a matching removal pair here.
    tuiguangView.setOnClickListener(null);
    tuiguangView = null;
  }
}
