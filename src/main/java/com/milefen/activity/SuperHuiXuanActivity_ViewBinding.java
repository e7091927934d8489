/*
 * Connects a SuperHuiXuanActivity to the views in its inflated layout: the constructor looks up
 * each view by resource id, stores it in the activity's fields and routes fourteen of them to the
 * activity's single onClick method. unbind reverses this by clearing the fields and detaching the
 * listeners. The order of calls matters: the constructor must run once, after the layout exists
 * under source, and unbind may run only once after that. Between the two calls, this object keeps
 * both the activity and every clickable view it wired.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this object can later call unbind() to
 * drop its view references, for example when the activity is destroyed.
 */
public class SuperHuiXuanActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(). unbind() uses its null state to
   * reject a second call.
   */
  private SuperHuiXuanActivity target;

  /**
   * Each clickable view is kept here as well as in the activity so that unbind() can still remove
   * its listener after the activity's fields are cleared. cancelView and yesView have no matching
   * activity field at all.
   */
  private View networkErrorView;
  private View listChangeView;
  private View zhidingView;
  private View superquanBackView;
  private View superTabMoreView;
  private View shaixuanView;
  private View zongheView;
  private View xiaoliangView;
  private View quaneView;
  private View jiageView;
  private View fanliView;
  private View superHuixuanSearchView;
  private View cancelView;
  private View yesView;

  /**
   * Must run on the main thread. source is the root to search, such as the activity's decor view.
   * Any required id that is missing makes the lookup throw, and the quoted description goes into
   * the exception message. Binding therefore fails at once instead of leaving a null field.
   */
  @UiThread
  public SuperHuiXuanActivity_ViewBinding(SuperHuiXuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and also checks its class, so a layout whose
    // super_view_pager is not a RollPagerView fails here rather than at first use.
    target.superViewPager = Utils.findRequiredViewAsType(source, R.id.super_view_pager, "field 'superViewPager'", RollPagerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Both locals are reused for every click binding below. Each listener instance is still new
    // and belongs to a single view.
    View view;
    DebouncingOnClickListener debouncingOnClickListener;
    // Clickable views are first fetched as plain View so that the same reference can become both
    // the typed field and the listener's host.
    view = Utils.findRequiredView(source, R.id.network_error, "field 'networkError' and method 'onClick'");
    target.networkError = Utils.castView(view, R.id.network_error, "field 'networkError'", ImageView.class);
    networkErrorView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread. A rapid double tap therefore reaches onClick only once. The
    // listener captures the constructor's target parameter, not this.target, so it keeps the
    // activity reachable until the listener is removed.
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Setting the listener replaces any click listener the view already had from the layout or
    // from earlier code.
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.list_change, "field 'listChange' and method 'onClick'");
    target.listChange = Utils.castView(view, R.id.list_change, "field 'listChange'", CheckBox.class);
    listChangeView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.zhiding, "field 'zhiding' and method 'onClick'");
    target.zhiding = Utils.castView(view, R.id.zhiding, "field 'zhiding'", ImageView.class);
    zhidingView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    // The app bar is bound only as a field. It has no click handling.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.superquan_back, "field 'superquanBack' and method 'onClick'");
    target.superquanBack = Utils.castView(view, R.id.superquan_back, "field 'superquanBack'", ImageView.class);
    superquanBackView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.super_tab_more, "field 'superTabMore' and method 'onClick'");
    target.superTabMore = Utils.castView(view, R.id.super_tab_more, "field 'superTabMore'", TextView.class);
    superTabMoreView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    target.huixuanTitle = Utils.findRequiredViewAsType(source, R.id.huixuan_title, "field 'huixuanTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shaixuan, "field 'shaixuan' and method 'onClick'");
    target.shaixuan = Utils.castView(view, R.id.shaixuan, "field 'shaixuan'", ImageView.class);
    shaixuanView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    // The drawer layout and the filter inputs below it are field-only bindings. The activity reads
    // and drives them directly.
    target.idDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'idDrawerLayout'", DrawerLayout.class);
    target.gundongLayout = Utils.findRequiredViewAsType(source, R.id.gundong_layout, "field 'gundongLayout'", LinearLayout.class);
    target.gundongzhi = Utils.findRequiredViewAsType(source, R.id.home_text_gundong, "field 'gundongzhi'", TextView.class);
    target.homeTextZongliang = Utils.findRequiredViewAsType(source, R.id.home_text_zongliang, "field 'homeTextZongliang'", TextView.class);
    target.shaixuanEdtext = Utils.findRequiredViewAsType(source, R.id.shaixuan_edtext, "field 'shaixuanEdtext'", EditText.class);
    // The radio group and its three buttons are bound separately, so the activity can query the
    // group's checked id or touch one button by its own field.
    target.shaixuanShangjiaGroup = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_group, "field 'shaixuanShangjiaGroup'", RadioGroup.class);
    target.shaixuanShangjiaAll = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_all, "field 'shaixuanShangjiaAll'", RadioButton.class);
    target.shaixuanShangjiaTaobao = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_taobao, "field 'shaixuanShangjiaTaobao'", RadioButton.class);
    target.shaixuanShangjiaTianmao = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_tianmao, "field 'shaixuanShangjiaTianmao'", RadioButton.class);
    // The lower and upper price inputs are plain EditText fields. Any parsing or range checking
    // happens outside this binding.
    target.shaixuanBootomPrice = Utils.findRequiredViewAsType(source, R.id.shaixuan_bootom_price, "field 'shaixuanBootomPrice'", EditText.class);
    target.shaixuanTopPrice = Utils.findRequiredViewAsType(source, R.id.shaixuan_top_price, "field 'shaixuanTopPrice'", EditText.class);
    // The five CheckBox views from zonghe to fanli all feed the same onClick. Any difference in
    // how they are handled must come from the View passed in, because each listener forwards only
    // that.
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onClick'");
    target.zonghe = Utils.castView(view, R.id.zonghe, "field 'zonghe'", CheckBox.class);
    zongheView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onClick'");
    target.xiaoliang = Utils.castView(view, R.id.xiaoliang, "field 'xiaoliang'", CheckBox.class);
    xiaoliangView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.quane, "field 'quane' and method 'onClick'");
    target.quane = Utils.castView(view, R.id.quane, "field 'quane'", CheckBox.class);
    quaneView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.jiage, "field 'jiage' and method 'onClick'");
    target.jiage = Utils.castView(view, R.id.jiage, "field 'jiage'", CheckBox.class);
    jiageView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.fanli, "field 'fanli' and method 'onClick'");
    target.fanli = Utils.castView(view, R.id.fanli, "field 'fanli'", CheckBox.class);
    fanliView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    // Two SmartRefreshLayout fields are bound from different ids, smartLayout and
    // smartLayout_recyclerview, and must not be confused when wiring refresh callbacks.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.noshopIcon = Utils.findRequiredViewAsType(source, R.id.noshop_icon, "field 'noshopIcon'", ImageView.class);
    target.smartLayoutRecyclerview = Utils.findRequiredViewAsType(source, R.id.smartLayout_recyclerview, "field 'smartLayoutRecyclerview'", SmartRefreshLayout.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.superHuixuanTabLl = Utils.findRequiredViewAsType(source, R.id.super_huixuan_tab_ll, "field 'superHuixuanTabLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.super_huixuan_search, "field 'superHuixuanSearch' and method 'onClick'");
    target.superHuixuanSearch = Utils.castView(view, R.id.super_huixuan_search, "field 'superHuixuanSearch'", ImageView.class);
    superHuixuanSearchView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    // The description names only the method, because cancel and yes have click handlers but no
    // field in the activity. Only cancelView and yesView hold them, for unbind().
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
    view = Utils.findRequiredView(source, R.id.yes, "method 'onClick'");
    yesView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view.setOnClickListener(debouncingOnClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the clearing below still has the activity after
    // this.target is set to null.
    SuperHuiXuanActivity target = this.target;
    // A second unbind() finds null here and throws. This makes double unbinding a visible error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the activity's fields are. If anything below throws, the
    // binding already counts as unbound, and a later call will not repeat the work.
    this.target = null;

    // All 33 view fields set in the constructor are nulled here. Code in the activity that runs
    // after unbind must handle null views.
    target.superViewPager = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.networkError = null;
    target.listChange = null;
    target.zhiding = null;
    target.appbar = null;
    target.superquanBack = null;
    target.superTabMore = null;
    target.huixuanTitle = null;
    target.shaixuan = null;
    target.idDrawerLayout = null;
    target.gundongLayout = null;
    target.gundongzhi = null;
    target.homeTextZongliang = null;
    target.shaixuanEdtext = null;
    target.shaixuanShangjiaGroup = null;
    target.shaixuanShangjiaAll = null;
    target.shaixuanShangjiaTaobao = null;
    target.shaixuanShangjiaTianmao = null;
    target.shaixuanBootomPrice = null;
    target.shaixuanTopPrice = null;
    target.zonghe = null;
    target.xiaoliang = null;
    target.quane = null;
    target.jiage = null;
    target.fanli = null;
    target.smartLayout = null;
    target.noshopIcon = null;
    target.smartLayoutRecyclerview = null;
    target.refreshFooter = null;
    target.superHuixuanTabLl = null;
    target.superHuixuanSearch = null;

    // Removing each listener is what actually frees the activity, because every anonymous listener
    // holds it. The fourteen views are cleared in the order they were bound. Each view field is
    // nulled only after its listener is detached, because the view is needed for that call.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
    listChangeView.setOnClickListener(null);
    listChangeView = null;
    zhidingView.setOnClickListener(null);
    zhidingView = null;
    superquanBackView.setOnClickListener(null);
    superquanBackView = null;
    superTabMoreView.setOnClickListener(null);
    superTabMoreView = null;
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
    zongheView.setOnClickListener(null);
    zongheView = null;
    xiaoliangView.setOnClickListener(null);
    xiaoliangView = null;
    quaneView.setOnClickListener(null);
    quaneView = null;
    jiageView.setOnClickListener(null);
    jiageView = null;
    fanliView.setOnClickListener(null);
    fanliView = null;
    superHuixuanSearchView.setOnClickListener(null);
    superHuixuanSearchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
