/*
 * Binds HomeFragment's views from a root view into the fragment's fields by id, wires their click
 * listeners, and undoes all of it in unbind. The constructor looks up each id, checks its widget
 * type and stores the view in the target. For the 21 clickable views it also keeps the view in a
 * local field and attaches a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind must follow construction exactly once: it nulls the fragment's view fields, removes every
 * stored listener and drops its own references, and a second call throws IllegalStateException.
 */
package com.milefen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.jude.rollviewpager.RollPagerView;
import com.milefen.view.EasyCountDownTextureView;
import com.milefen.zidingyi.PullLeftToRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; it is null afterwards, which is how unbind detects a
   * second call.
   */
  private HomeFragment target;

  /**
   * One field for each view that received a click listener, kept so unbind can remove each
   * listener; views bound without a listener are not stored here.
   */
  private View homeImgQiandaoView;
  private View shaixuanShangjiaGroupView;
  private View cancelView;
  private View biqiangTxtView;
  private View tabMoreView;
  private View yesView;
  private View zongheView;
  private View xiaoliangView;
  private View quaneView;
  private View jiageView;
  private View fanliView;
  private View shaixuanYonggengView;
  private View homeHelpView;
  private View homeSearchView;
  private View jinrishangxinView;
  private View jinrizhuanxiangView;
  private View taoqianggouView;
  private View hongbaoView;
  private View listChangeView;
  private View zhidingView;
  private View networkErrorView;

  /**
   * Must run on the main thread, with source as the root that contains every id below. The
   * description strings serve only to build the error message when an id is absent or has the
   * wrong type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view before it is stored in its own field.
    View view;
    // findRequiredView throws instead of returning null, so a layout without home_img_qiandao
    // fails here at bind time rather than later at first use.
    view = Utils.findRequiredView(source, R.id.home_img_qiandao, "field 'homeImgQiandao' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; a different widget under that id throws
    // with the field name in the message.
    target.homeImgQiandao = Utils.castView(view, R.id.home_img_qiandao, "field 'homeImgQiandao'", ImageView.class);
    homeImgQiandaoView = view;
    // After one click, DebouncingOnClickListener ignores further clicks on any such listener until
    // a task it posts to the view runs, so a fast double tap reaches onViewClicked once. The
    // listener captures target, so the view keeps the fragment reachable until unbind clears it.
    // Every clickable view routes to the same onViewClicked, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings do the lookup and type check in one call and attach no listener.
    target.homeTabLl = Utils.findRequiredViewAsType(source, R.id.home_tab_ll, "field 'homeTabLl'", LinearLayout.class);
    // The field name differs from its id, home_text_gundong; renaming either side must keep this
    // pairing in step.
    target.gundongzhi = Utils.findRequiredViewAsType(source, R.id.home_text_gundong, "field 'gundongzhi'", TextView.class);
    target.gundongLayout = Utils.findRequiredViewAsType(source, R.id.gundong_layout, "field 'gundongLayout'", LinearLayout.class);
    // Binding order carries no meaning, since each lookup reads source independently; reordering
    // these blocks changes nothing as long as every id is present.
    view = Utils.findRequiredView(source, R.id.zhiding, "field 'zhiding' and method 'onViewClicked'");
    target.zhiding = Utils.castView(view, R.id.zhiding, "field 'zhiding'", ImageView.class);
    zhidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTextZongliang = Utils.findRequiredViewAsType(source, R.id.home_text_zongliang, "field 'homeTextZongliang'", TextView.class);
    // If network_error is not an ImageView in the layout, castView throws here before any later
    // field is bound, leaving the fragment partly bound.
    view = Utils.findRequiredView(source, R.id.network_error, "field 'networkError' and method 'onViewClicked'");
    target.networkError = Utils.castView(view, R.id.network_error, "field 'networkError'", ImageView.class);
    networkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_help, "field 'homeHelp' and method 'onViewClicked'");
    target.homeHelp = Utils.castView(view, R.id.home_help, "field 'homeHelp'", ImageView.class);
    homeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Several fields use ids unlike their names: homeBanner is roll_view_pager,
    // homeGridRecyclerView is grid_body, homeHengxiangRecyclerView is hengxiang_body and
    // homeCountdown is setting_countdown_text. A layout id change must follow these constants.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'homeBanner'", RollPagerView.class);
    target.homeGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid_body, "field 'homeGridRecyclerView'", RecyclerView.class);
    target.homeHengxiangRecyclerView = Utils.findRequiredViewAsType(source, R.id.hengxiang_body, "field 'homeHengxiangRecyclerView'", RecyclerView.class);
    target.homeCountdown = Utils.findRequiredViewAsType(source, R.id.setting_countdown_text, "field 'homeCountdown'", EasyCountDownTextureView.class);
    target.homeTimeChang = Utils.findRequiredViewAsType(source, R.id.home_time_chang, "field 'homeTimeChang'", TextView.class);
    // PullLeftToRefreshLayout and EasyCountDownTextureView are the app's own widgets; the type
    // declared in the layout must match, or the cast throws.
    target.pullLeftToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltoleftto, "field 'pullLeftToRefreshLayout'", PullLeftToRefreshLayout.class);
    // jinrishangxin, jinrizhuanxiang, taoqianggou and hongbao are four ImageViews bound the same
    // way. Adding another such entry needs a field above, a listener here and a matching clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.jinrishangxin, "field 'jinrishangxin' and method 'onViewClicked'");
    target.jinrishangxin = Utils.castView(view, R.id.jinrishangxin, "field 'jinrishangxin'", ImageView.class);
    jinrishangxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinrizhuanxiang, "field 'jinrizhuanxiang' and method 'onViewClicked'");
    target.jinrizhuanxiang = Utils.castView(view, R.id.jinrizhuanxiang, "field 'jinrizhuanxiang'", ImageView.class);
    jinrizhuanxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taoqianggou, "field 'taoqianggou' and method 'onViewClicked'");
    target.taoqianggou = Utils.castView(view, R.id.taoqianggou, "field 'taoqianggou'", ImageView.class);
    taoqianggouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hongbao, "field 'hongbao' and method 'onViewClicked'");
    target.hongbao = Utils.castView(view, R.id.hongbao, "field 'hongbao'", ImageView.class);
    hongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // homeSearch is an EditText bound for clicks, so a tap on it reaches onViewClicked; text typed
    // into it is not observed by this binding.
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", EditText.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_ll_title = Utils.findRequiredViewAsType(source, R.id.home_ll_title, "field 'home_ll_title'", LinearLayout.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    // tabMore and biqiangTxt are TextViews; setOnClickListener also marks a view clickable, so
    // they respond to taps even if the layout does not say so.
    view = Utils.findRequiredView(source, R.id.tab_more, "field 'tabMore' and method 'onViewClicked'");
    target.tabMore = Utils.castView(view, R.id.tab_more, "field 'tabMore'", TextView.class);
    tabMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biqiang_txt, "field 'biqiangTxt' and method 'onViewClicked'");
    target.biqiangTxt = Utils.castView(view, R.id.biqiang_txt, "field 'biqiangTxt'", TextView.class);
    biqiangTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // appbar and homeTabLayout, under id tabLayout, are bound without listeners; no tab or scroll
    // listener is attached here.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'homeTabLayout'", TabLayout.class);
    // quane, zonghe, xiaoliang, jiage, fanli and listChange are CheckBoxes with click listeners. A
    // CompoundButton toggles its checked state before its listener runs, so onViewClicked sees the
    // new state.
    view = Utils.findRequiredView(source, R.id.quane, "field 'quane' and method 'onViewClicked'");
    target.quane = Utils.castView(view, R.id.quane, "field 'quane'", CheckBox.class);
    quaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onViewClicked'");
    target.zonghe = Utils.castView(view, R.id.zonghe, "field 'zonghe'", CheckBox.class);
    zongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onViewClicked'");
    target.xiaoliang = Utils.castView(view, R.id.xiaoliang, "field 'xiaoliang'", CheckBox.class);
    xiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage, "field 'jiage' and method 'onViewClicked'");
    target.jiage = Utils.castView(view, R.id.jiage, "field 'jiage'", CheckBox.class);
    jiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancel and yes are Buttons that share the same handler as every other clickable view.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", Button.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jineibiqiang comes from id rel, homeCEhuakaiLayout from id_drawer_layout as a DrawerLayout,
    // and homeRefresh is the SmartRefreshLayout under id smartLayout.
    target.jineibiqiang = Utils.findRequiredViewAsType(source, R.id.rel, "field 'jineibiqiang'", LinearLayout.class);
    target.homeCEhuakaiLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'homeCEhuakaiLayout'", DrawerLayout.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'homeRefresh'", SmartRefreshLayout.class);
    target.jineibiqiang_ll = Utils.findRequiredViewAsType(source, R.id.jineibiqiang_ll, "field 'jineibiqiang_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fanli, "field 'fanli' and method 'onViewClicked'");
    target.fanli = Utils.castView(view, R.id.fanli, "field 'fanli'", CheckBox.class);
    fanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_change, "field 'listChange' and method 'onViewClicked'");
    target.listChange = Utils.castView(view, R.id.list_change, "field 'listChange'", CheckBox.class);
    listChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ceshi, noshopIcon and shaixuanEdtext are bound as plain fields with no listener.
    target.ceshi = Utils.findRequiredViewAsType(source, R.id.ceshi, "field 'ceshi'", TextView.class);
    target.noshopIcon = Utils.findRequiredViewAsType(source, R.id.noshop_icon, "field 'noshopIcon'", ImageView.class);
    target.shaixuanEdtext = Utils.findRequiredViewAsType(source, R.id.shaixuan_edtext, "field 'shaixuanEdtext'", EditText.class);
    // The three shop RadioButtons are bound only as fields; no click listener is attached to them
    // here.
    target.shaixuanShangjiaAll = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_all, "field 'shaixuanShangjiaAll'", RadioButton.class);
    target.shaixuanShangjiaTaobao = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_taobao, "field 'shaixuanShangjiaTaobao'", RadioButton.class);
    target.shaixuanShangjiaTianmao = Utils.findRequiredViewAsType(source, R.id.shaixuan_shangjia_tianmao, "field 'shaixuanShangjiaTianmao'", RadioButton.class);
    // Only the RadioGroup, not its buttons, gets a click listener, so onViewClicked is reached for
    // clicks dispatched to the group view itself.
    view = Utils.findRequiredView(source, R.id.shaixuan_shangjia_group, "field 'shaixuanShangjiaGroup' and method 'onViewClicked'");
    target.shaixuanShangjiaGroup = Utils.castView(view, R.id.shaixuan_shangjia_group, "field 'shaixuanShangjiaGroup'", RadioGroup.class);
    shaixuanShangjiaGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shaixuanBootomPrice and shaixuanTopPrice must keep the exact names of the fragment's fields;
    // renaming one side alone breaks compilation.
    target.shaixuanBootomPrice = Utils.findRequiredViewAsType(source, R.id.shaixuan_bootom_price, "field 'shaixuanBootomPrice'", EditText.class);
    target.shaixuanTopPrice = Utils.findRequiredViewAsType(source, R.id.shaixuan_top_price, "field 'shaixuanTopPrice'", EditText.class);
    // shaixuanYonggeng comes from id shaixuan, not from an id matching its name; its clicks also
    // go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.shaixuan, "field 'shaixuanYonggeng' and method 'onViewClicked'");
    target.shaixuanYonggeng = Utils.castView(view, R.id.shaixuan, "field 'shaixuanYonggeng'", ImageView.class);
    shaixuanYonggengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second SmartRefreshLayout, separate from homeRefresh, bound without a listener.
    target.smartLayoutRecyclerview = Utils.findRequiredViewAsType(source, R.id.smartLayout_recyclerview, "field 'smartLayoutRecyclerview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on every later call.
    this.target = null;

    // Nulls each of the 49 view fields that the constructor set on the fragment, so the fragment
    // no longer holds the view tree.
    target.homeImgQiandao = null;
    target.homeTabLl = null;
    target.gundongzhi = null;
    target.gundongLayout = null;
    target.zhiding = null;
    target.homeTextZongliang = null;
    target.networkError = null;
    target.homeHelp = null;
    target.homeBanner = null;
    target.homeGridRecyclerView = null;
    target.homeHengxiangRecyclerView = null;
    target.homeCountdown = null;
    target.homeTimeChang = null;
    target.pullLeftToRefreshLayout = null;
    target.jinrishangxin = null;
    target.jinrizhuanxiang = null;
    target.taoqianggou = null;
    target.hongbao = null;
    target.recyclerView = null;
    target.homeSearch = null;
    target.home_ll_title = null;
    target.refreshFooter = null;
    target.tabMore = null;
    target.biqiangTxt = null;
    target.appbar = null;
    target.homeTabLayout = null;
    target.quane = null;
    target.zonghe = null;
    target.xiaoliang = null;
    target.jiage = null;
    target.cancel = null;
    target.yes = null;
    target.jineibiqiang = null;
    target.homeCEhuakaiLayout = null;
    target.homeRefresh = null;
    target.jineibiqiang_ll = null;
    target.fanli = null;
    target.listChange = null;
    target.ceshi = null;
    target.noshopIcon = null;
    target.shaixuanEdtext = null;
    target.shaixuanShangjiaAll = null;
    target.shaixuanShangjiaTaobao = null;
    target.shaixuanShangjiaTianmao = null;
    target.shaixuanShangjiaGroup = null;
    target.shaixuanBootomPrice = null;
    target.shaixuanTopPrice = null;
    target.shaixuanYonggeng = null;
    target.smartLayoutRecyclerview = null;

    // Removing each listener drops the views' capture of the fragment; each stored view is then
    // nulled, so this binding holds no views either.
    homeImgQiandaoView.setOnClickListener(null);
    homeImgQiandaoView = null;
    shaixuanShangjiaGroupView.setOnClickListener(null);
    shaixuanShangjiaGroupView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    biqiangTxtView.setOnClickListener(null);
    biqiangTxtView = null;
    tabMoreView.setOnClickListener(null);
    tabMoreView = null;
    yesView.setOnClickListener(null);
    yesView = null;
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
    shaixuanYonggengView.setOnClickListener(null);
    shaixuanYonggengView = null;
    homeHelpView.setOnClickListener(null);
    homeHelpView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    jinrishangxinView.setOnClickListener(null);
    jinrishangxinView = null;
    jinrizhuanxiangView.setOnClickListener(null);
    jinrizhuanxiangView = null;
    taoqianggouView.setOnClickListener(null);
    taoqianggouView = null;
    hongbaoView.setOnClickListener(null);
    hongbaoView = null;
    listChangeView.setOnClickListener(null);
    listChangeView = null;
    zhidingView.setOnClickListener(null);
    zhidingView = null;
    // networkError is the last of the 21 listeners cleared; the order has no effect, since each
    // step touches only one view.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
  }
}
