/*
 * Connects the view fields and click handler of ShopContentLayoutActivity to a given view tree,
 * and later disconnects them. The constructor resolves each id in turn and fails on the first one
 * that is missing or of the wrong type. Six clickable views are also kept in this object, each
 * with a listener that forwards to the activity's onClick. unbind may run only once: it nulls all
 * twenty-nine activity fields, then removes the six listeners so neither side keeps hold of the
 * other.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.youth.banner.Banner;

public class ShopContentLayoutActivity_ViewBinding implements Unbinder {
  /**
   * The bound target; setting it to null marks the bindings as cleared.
   */
  private ShopContentLayoutActivity activity;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the activity's own
   * fields for them are nulled separately.
   */
  private View shopContentBackView;
  private View shopContentLingquanRlView;
  private View shopContentCpAllCouponView;
  private View shopContentShareView;
  private View shopContentGobuyView;
  private View shopContentZhidingView;

  @UiThread
  public ShopContentLayoutActivity_ViewBinding(ShopContentLayoutActivity target, View source) {
    this.activity = target;

    // This is reused for each clickable view, which is looked up as a plain View first so the same
    // reference can be cast into the typed field and also kept for unbind.
    View view;
    // If the id is missing from source, the description string goes into the exception message,
    // naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.shop_content_back, "field 'shopContentBack' and method 'onClick'");
    target.shopContentBack = Utils.castView(view, R.id.shop_content_back, "field 'shopContentBack'", ImageView.class);
    shopContentBackView = view;
    // Every listener passes the view that was clicked, not a fixed id, so the activity's onClick
    // must tell the six views apart by id. The debouncing base ignores a click until the re-enable
    // posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and type-checked in one call, and no extra reference
    // to them is kept here.
    target.shopContentBanner = Utils.findRequiredViewAsType(source, R.id.shop_content_banner, "field 'shopContentBanner'", Banner.class);
    target.shopContentYouhuiquan = Utils.findRequiredViewAsType(source, R.id.shop_content_youhuiquan, "field 'shopContentYouhuiquan'", TextView.class);
    target.shopContentQixian = Utils.findRequiredViewAsType(source, R.id.shop_content_qixian, "field 'shopContentQixian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_content_lingquan_rl, "field 'shopContentLingquanRl' and method 'onClick'");
    // castView throws if the view under this id is not a RelativeLayout, so changing its type in
    // the layout breaks binding at screen start.
    target.shopContentLingquanRl = Utils.castView(view, R.id.shop_content_lingquan_rl, "field 'shopContentLingquanRl'", RelativeLayout.class);
    shopContentLingquanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shopContentShopicon = Utils.findRequiredViewAsType(source, R.id.shop_content_shopicon, "field 'shopContentShopicon'", ImageView.class);
    target.shopContentShopname = Utils.findRequiredViewAsType(source, R.id.shop_content_shopname, "field 'shopContentShopname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_content_cpAllCoupon, "field 'shopContentCpAllCoupon' and method 'onClick'");
    target.shopContentCpAllCoupon = Utils.castView(view, R.id.shop_content_cpAllCoupon, "field 'shopContentCpAllCoupon'", TextView.class);
    shopContentCpAllCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shopContentDianpuLogo = Utils.findRequiredViewAsType(source, R.id.shop_content_dianpuLogo, "field 'shopContentDianpuLogo'", ImageView.class);
    // These ids lack the shop_content_ prefix, but each must still exist in the same view tree as
    // the others or binding fails.
    target.cpShopDec = Utils.findRequiredViewAsType(source, R.id.cpShopDec, "field 'cpShopDec'", TextView.class);
    target.imgShopDec = Utils.findRequiredViewAsType(source, R.id.imgShopDec, "field 'imgShopDec'", ImageView.class);
    target.cpSellerServer = Utils.findRequiredViewAsType(source, R.id.cpSellerServer, "field 'cpSellerServer'", TextView.class);
    target.imgSellerServer = Utils.findRequiredViewAsType(source, R.id.imgSellerServer, "field 'imgSellerServer'", ImageView.class);
    target.imgLogisticsServer = Utils.findRequiredViewAsType(source, R.id.imgLogisticsServer, "field 'imgLogisticsServer'", ImageView.class);
    target.cpLogisticsServer = Utils.findRequiredViewAsType(source, R.id.cpLogisticsServer, "field 'cpLogisticsServer'", TextView.class);
    target.rlShopScore = Utils.findRequiredViewAsType(source, R.id.rlShopScore, "field 'rlShopScore'", RelativeLayout.class);
    target.shopContentRv = Utils.findRequiredViewAsType(source, R.id.shop_content_rv, "field 'shopContentRv'", RecyclerView.class);
    target.shopContentShopTitle = Utils.findRequiredViewAsType(source, R.id.shop_content_shop_title, "field 'shopContentShopTitle'", TextView.class);
    target.shopContentShopYuanjia = Utils.findRequiredViewAsType(source, R.id.shop_content_shop_yuanjia, "field 'shopContentShopYuanjia'", TextView.class);
    target.shopContentQuanhoujiaIv = Utils.findRequiredViewAsType(source, R.id.shop_content_quanhoujia_iv, "field 'shopContentQuanhoujiaIv'", ImageView.class);
    target.shopContentQuanhoujia = Utils.findRequiredViewAsType(source, R.id.shop_content_quanhoujia, "field 'shopContentQuanhoujia'", TextView.class);
    target.shopContentXiaoliang = Utils.findRequiredViewAsType(source, R.id.shop_content_xiaoliang, "field 'shopContentXiaoliang'", TextView.class);
    target.shopContentNested = Utils.findRequiredViewAsType(source, R.id.shop_content_nested, "field 'shopContentNested'", NestedScrollView.class);
    target.shopContentToolbarRl = Utils.findRequiredViewAsType(source, R.id.shop_content_toolbar_rl, "field 'shopContentToolbarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_content_share, "field 'shopContentShare' and method 'onClick'");
    target.shopContentShare = Utils.castView(view, R.id.shop_content_share, "field 'shopContentShare'", TextView.class);
    shopContentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field is declared as Button here, and the cast fails if the layout uses another widget
    // type under this id.
    view = Utils.findRequiredView(source, R.id.shop_content_gobuy, "field 'shopContentGobuy' and method 'onClick'");
    target.shopContentGobuy = Utils.castView(view, R.id.shop_content_gobuy, "field 'shopContentGobuy'", Button.class);
    shopContentGobuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The RatingBar type is checked at bind time, so a mismatch fails when the screen opens rather
    // than when a rating is set.
    target.shopContentRcRate = Utils.findRequiredViewAsType(source, R.id.shop_content_rcRate, "field 'shopContentRcRate'", RatingBar.class);
    target.shopContentTitle = Utils.findRequiredViewAsType(source, R.id.shop_content_title, "field 'shopContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_content_zhiding, "field 'shopContentZhiding' and method 'onClick'");
    target.shopContentZhiding = Utils.castView(view, R.id.shop_content_zhiding, "field 'shopContentZhiding'", ImageView.class);
    shopContentZhidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases both directions of the link once, and an override must still call this version, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopContentLayoutActivity target = this.activity;
    // Because activity is read and cleared first, a second call throws here instead of failing
    // later on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // check them before use.
    target.shopContentBack = null;
    target.shopContentBanner = null;
    target.shopContentYouhuiquan = null;
    target.shopContentQixian = null;
    target.shopContentLingquanRl = null;
    target.shopContentShopicon = null;
    target.shopContentShopname = null;
    target.shopContentCpAllCoupon = null;
    target.shopContentDianpuLogo = null;
    target.cpShopDec = null;
    target.imgShopDec = null;
    target.cpSellerServer = null;
    target.imgSellerServer = null;
    target.imgLogisticsServer = null;
    target.cpLogisticsServer = null;
    target.rlShopScore = null;
    target.shopContentRv = null;
    target.shopContentShopTitle = null;
    target.shopContentShopYuanjia = null;
    target.shopContentQuanhoujiaIv = null;
    target.shopContentQuanhoujia = null;
    target.shopContentXiaoliang = null;
    target.shopContentNested = null;
    target.shopContentToolbarRl = null;
    target.shopContentShare = null;
    target.shopContentGobuy = null;
    target.shopContentRcRate = null;
    target.shopContentTitle = null;
    target.shopContentZhiding = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable through their click handlers.
    shopContentBackView.setOnClickListener(null);
    shopContentBackView = null;
    shopContentLingquanRlView.setOnClickListener(null);
    shopContentLingquanRlView = null;
    shopContentCpAllCouponView.setOnClickListener(null);
    shopContentCpAllCouponView = null;
    shopContentShareView.setOnClickListener(null);
    shopContentShareView = null;
    shopContentGobuyView.setOnClickListener(null);
    shopContentGobuyView = null;
    shopContentZhidingView.setOnClickListener(null);
    shopContentZhidingView = null;
  }
}
