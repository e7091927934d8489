/*
 * Connects WalletFragment to its layout. The constructor looks up each required view in the
 * inflated source, casts it to the field's type and stores it on the fragment. For the eleven
 * clickable views it also sets a listener that forwards to onViewClicked, and keeps each of those
 * views in a private field. unbind clears target, nulls all the fragment's view fields and removes
 * every listener. The constructor must run before any bound field is read, and unbind may run
 * once.
 */
package com.milefen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.milefen.view.CountNumberView;
import com.milefen.view.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Built by ButterKnife.bind(this, rootView) in WalletFragment and returned there as the Unbinder
 * it keeps.
 */
public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private WalletFragment target;

  /**
   * Each of these fields holds a view that got a click listener, kept so unbind can remove it;
   * display-only views have no such field.
   */
  private View viewWalletBttextSnhsyl;

  private View viewWalletBttextLjnhsyl;

  private View viewWalletBtrlJrsy;

  private View viewWalletBtrlXfzck;

  private View viewWalletBtrlKyye;

  private View viewWalletBtrlLjsy;

  private View viewWalletBtrlCkbs;

  private View viewWalletBtimgHelp;

  private View viewShareAppRl;

  private View viewShareUrlRl;

  private View viewTixianDaoYue;

  /**
   * Must run on the UI thread. Every lookup is a required one, so a missing id or a view of the
   * wrong class ends binding with an exception whose message includes the given description
   * string.
   */
  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once as View and cast for the fragment field, and the uncast
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.wallet_bttext_snhsyl, "field 'walletBttextSnhsyl' and method 'onViewClicked'");
    target.walletBttextSnhsyl = Utils.castView(view, R.id.wallet_bttext_snhsyl, "field 'walletBttextSnhsyl'", ImageView.class);
    viewWalletBttextSnhsyl = view;
    // DebouncingOnClickListener drops a click that arrives right after another. doClick passes the
    // clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bttext_ljnhsyl, "field 'walletBttextLjnhsyl' and method 'onViewClicked'");
    target.walletBttextLjnhsyl = Utils.castView(view, R.id.wallet_bttext_ljnhsyl, "field 'walletBttextLjnhsyl'", ImageView.class);
    viewWalletBttextLjnhsyl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one call and get neither a listener nor a private
    // field.
    target.walletTextJrsy = Utils.findRequiredViewAsType(source, R.id.wallet_text_jrsy, "field 'walletTextJrsy'", CountNumberView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btrl_jrsy, "field 'walletBtrlJrsy' and method 'onViewClicked'");
    target.walletBtrlJrsy = Utils.castView(view, R.id.wallet_btrl_jrsy, "field 'walletBtrlJrsy'", RelativeLayout.class);
    viewWalletBtrlJrsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletImgXiaofei = Utils.findRequiredViewAsType(source, R.id.wallet_img_xiaofei, "field 'walletImgXiaofei'", ImageView.class);
    target.walletTextXfprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_xfprice, "field 'walletTextXfprice'", CountNumberView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btrl_xfzck, "field 'walletBtrlXfzck' and method 'onViewClicked'");
    target.walletBtrlXfzck = Utils.castView(view, R.id.wallet_btrl_xfzck, "field 'walletBtrlXfzck'", LinearLayout.class);
    viewWalletBtrlXfzck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletImgYue = Utils.findRequiredViewAsType(source, R.id.wallet_img_yue, "field 'walletImgYue'", ImageView.class);
    target.walletTextYeprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_yeprice, "field 'walletTextYeprice'", CountNumberView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btrl_kyye, "field 'walletBtrlKyye' and method 'onViewClicked'");
    target.walletBtrlKyye = Utils.castView(view, R.id.wallet_btrl_kyye, "field 'walletBtrlKyye'", LinearLayout.class);
    viewWalletBtrlKyye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletImgShouyi = Utils.findRequiredViewAsType(source, R.id.wallet_img_shouyi, "field 'walletImgShouyi'", ImageView.class);
    target.walletTextSyprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_syprice, "field 'walletTextSyprice'", CountNumberView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btrl_ljsy, "field 'walletBtrlLjsy' and method 'onViewClicked'");
    target.walletBtrlLjsy = Utils.castView(view, R.id.wallet_btrl_ljsy, "field 'walletBtrlLjsy'", LinearLayout.class);
    viewWalletBtrlLjsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletImgCunkuan = Utils.findRequiredViewAsType(source, R.id.wallet_img_cunkuan, "field 'walletImgCunkuan'", ImageView.class);
    target.walletTextCkprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_ckprice, "field 'walletTextCkprice'", CountNumberView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btrl_ckbs, "field 'walletBtrlCkbs' and method 'onViewClicked'");
    target.walletBtrlCkbs = Utils.castView(view, R.id.wallet_btrl_ckbs, "field 'walletBtrlCkbs'", LinearLayout.class);
    viewWalletBtrlCkbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btimg_help, "field 'walletBtimgHelp' and method 'onViewClicked'");
    target.walletBtimgHelp = Utils.castView(view, R.id.wallet_btimg_help, "field 'walletBtimgHelp'", ImageView.class);
    viewWalletBtimgHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pointcircBar, shouyiZhishu and shouyiSmartRefresh are bound only as fields. They get no
    // click listener.
    target.pointcircBar = Utils.findRequiredViewAsType(source, R.id.pointcirc_bar, "field 'pointcircBar'", MyView.class);
    target.shouyiZhishu = Utils.findRequiredViewAsType(source, R.id.shouyi_zhishu_text, "field 'shouyiZhishu'", CountNumberView.class);
    target.shouyiSmartRefresh = Utils.findRequiredViewAsType(source, R.id.shouyi_smart_refresh, "field 'shouyiSmartRefresh'", SmartRefreshLayout.class);
    // The two share views and tixianDaoYue follow the same pattern as the clickable views above;
    // their ids are in the fragment's @OnClick list.
    view = Utils.findRequiredView(source, R.id.share_app_rl, "field 'shareAppRl' and method 'onViewClicked'");
    target.shareAppRl = Utils.castView(view, R.id.share_app_rl, "field 'shareAppRl'", LinearLayout.class);
    viewShareAppRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_rl, "field 'shareUrlRl' and method 'onViewClicked'");
    target.shareUrlRl = Utils.castView(view, R.id.share_url_rl, "field 'shareUrlRl'", LinearLayout.class);
    viewShareUrlRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_dao_yue, "field 'tixianDaoYue' and method 'onViewClicked'");
    target.tixianDaoYue = Utils.castView(view, R.id.tixian_dao_yue, "field 'tixianDaoYue'", TextView.class);
    viewTixianDaoYue = view;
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
    WalletFragment target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later unbind fails at the guard above.
    this.target = null;

    // Nulling the 23 fragment fields drops the fragment's references to the old view tree. Code
    // that reads them afterwards sees null, which is why the fragment's callbacks check getView().
    target.walletBttextSnhsyl = null;
    target.walletBttextLjnhsyl = null;
    target.walletTextJrsy = null;
    target.walletBtrlJrsy = null;
    target.walletImgXiaofei = null;
    target.walletTextXfprice = null;
    target.walletBtrlXfzck = null;
    target.walletImgYue = null;
    target.walletTextYeprice = null;
    target.walletBtrlKyye = null;
    target.walletImgShouyi = null;
    target.walletTextSyprice = null;
    target.walletBtrlLjsy = null;
    target.walletImgCunkuan = null;
    target.walletTextCkprice = null;
    target.walletBtrlCkbs = null;
    target.walletBtimgHelp = null;
    target.pointcircBar = null;
    target.shouyiZhishu = null;
    target.shouyiSmartRefresh = null;
    target.shareAppRl = null;
    target.shareUrlRl = null;
    target.tixianDaoYue = null;

    // Each listener is an anonymous class holding the fragment. Removing it detaches the fragment
    // from the view, and the private field is then nulled.
    viewWalletBttextSnhsyl.setOnClickListener(null);
    viewWalletBttextSnhsyl = null;
    viewWalletBttextLjnhsyl.setOnClickListener(null);
    viewWalletBttextLjnhsyl = null;
    viewWalletBtrlJrsy.setOnClickListener(null);
    viewWalletBtrlJrsy = null;
    viewWalletBtrlXfzck.setOnClickListener(null);
    viewWalletBtrlXfzck = null;
    viewWalletBtrlKyye.setOnClickListener(null);
    viewWalletBtrlKyye = null;
    viewWalletBtrlLjsy.setOnClickListener(null);
    viewWalletBtrlLjsy = null;
    viewWalletBtrlCkbs.setOnClickListener(null);
    viewWalletBtrlCkbs = null;
    viewWalletBtimgHelp.setOnClickListener(null);
    viewWalletBtimgHelp = null;
    viewShareAppRl.setOnClickListener(null);
    viewShareAppRl = null;
    viewShareUrlRl.setOnClickListener(null);
    viewShareUrlRl = null;
    viewTixianDaoYue.setOnClickListener(null);
    viewTixianDaoYue = null;
  }
}
