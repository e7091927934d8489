/*
 * Binds ConsumeTotalActivity's fields to its layout with Butter Knife. The back, hide and filter
 * taps go to onViewClicked(View), while the title, price, list, footer and refresh container are
 * only found by id and checked for type. Construction must happen on the UI thread once the layout
 * exists; unbind clears every field and listener and refuses a second call.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ConsumeTotalActivity_ViewBinding implements Unbinder {
  private ConsumeTotalActivity target;

  /**
   * Only the three clickable views are kept, so unbind can remove their listeners, which hold the
   * activity through the captured target.
   */
  private View cotoBtimgBackView;
  private View cotoBttextFiltrateView;
  private View cotoBtimgHideView;

  @UiThread
  public ConsumeTotalActivity_ViewBinding(final ConsumeTotalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the field name in the message, so the layout and this class
    // must be changed together.
    view = Utils.findRequiredView(source, R.id.coto_btimg_back, "field 'cotoBtimgBack' and method 'onViewClicked'");
    target.cotoBtimgBack = Utils.castView(view, R.id.coto_btimg_back, "field 'cotoBtimgBack'", ImageView.class);
    cotoBtimgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cotoTextTitle = Utils.findRequiredViewAsType(source, R.id.coto_text_title, "field 'cotoTextTitle'", TextView.class);
    target.cotoTextPrice = Utils.findRequiredViewAsType(source, R.id.coto_text_price, "field 'cotoTextPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coto_btimg_hide, "field 'cotoBtimgHide' and method 'onViewClicked'");
    // The hide toggle is bound as a CheckBox; its checked state has already flipped when
    // onViewClicked is called.
    target.cotoBtimgHide = Utils.castView(view, R.id.coto_btimg_hide, "field 'cotoBtimgHide'", CheckBox.class);
    cotoBtimgHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coto_bttext_filtrate, "field 'cotoBttextFiltrate' and method 'onViewClicked'");
    target.cotoBttextFiltrate = Utils.castView(view, R.id.coto_bttext_filtrate, "field 'cotoBttextFiltrate'", TextView.class);
    cotoBttextFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zongcunkuanTitle = Utils.findRequiredViewAsType(source, R.id.zongcunkuan_title, "field 'zongcunkuanTitle'", RelativeLayout.class);
    // The list is bound as a plain RecyclerView, whereas AvailableActivity's list is a
    // LoadMoreRecyclerView; here the refresh layout and its footer are separate fields.
    target.cotoRecycleDetail = Utils.findRequiredViewAsType(source, R.id.coto_recycle_detail, "field 'cotoRecycleDetail'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.shouyiSmartRefresh = Utils.findRequiredViewAsType(source, R.id.shouyi_smart_refresh, "field 'shouyiSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeTotalActivity target = this.target;
    // Once target is null, a repeated unbind throws instead of nulling the fields of a finished
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cotoBtimgBack = null;
    target.cotoTextTitle = null;
    target.cotoTextPrice = null;
    target.cotoBtimgHide = null;
    target.cotoBttextFiltrate = null;
    target.zongcunkuanTitle = null;
    target.cotoRecycleDetail = null;
    target.refreshFooter = null;
    target.shouyiSmartRefresh = null;

    cotoBtimgBackView.setOnClickListener(null);
    cotoBtimgBackView = null;
    cotoBttextFiltrateView.setOnClickListener(null);
    cotoBttextFiltrateView = null;
    cotoBtimgHideView.setOnClickListener(null);
    cotoBtimgHideView = null;
  }
}
