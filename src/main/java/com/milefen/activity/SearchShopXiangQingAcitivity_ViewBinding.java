/*
 * Connects a SearchShopXiangQingAcitivity to its layout. The constructor finds five required views
 * under source and stores each one, cast to its declared type, in the target's fields. Four of
 * them also get a debouncing listener that forwards clicks to target.onClick, and those four views
 * are kept here so unbind can detach the listeners after the target's fields are nulled. The
 * constructor must run on the UI thread, and unbind may be called only once.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class SearchShopXiangQingAcitivity_ViewBinding implements Unbinder {
  private SearchShopXiangQingAcitivity target;

  private View viewSearchfanliBack;

  private View viewTaobaoFanli;

  private View viewJingdongFanli;

  private View viewSuperSearch;

  @UiThread
  public SearchShopXiangQingAcitivity_ViewBinding(final SearchShopXiangQingAcitivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not of the
    // given class, so a layout mismatch shows up here at bind time.
    view = Utils.findRequiredView(source, R.id.searchfanli_back, "field 'searchfanliBack' and method 'onClick'");
    target.searchfanliBack = Utils.castView(view, R.id.searchfanli_back, "field 'searchfanliBack'", ImageView.class);
    viewSearchfanliBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taobao_fanli, "field 'taobaoFanli' and method 'onClick'");
    target.taobaoFanli = Utils.castView(view, R.id.taobao_fanli, "field 'taobaoFanli'", RadioButton.class);
    viewTaobaoFanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingdong_fanli, "field 'jingdongFanli' and method 'onClick'");
    target.jingdongFanli = Utils.castView(view, R.id.jingdong_fanli, "field 'jingdongFanli'", RadioButton.class);
    viewJingdongFanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_search, "field 'superSearch' and method 'onClick'");
    target.superSearch = Utils.castView(view, R.id.super_search, "field 'superSearch'", RadioButton.class);
    viewSuperSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content frame gets no listener, so it needs no kept reference and unbind only nulls the
    // target's field.
    target.fanliContent = Utils.findRequiredViewAsType(source, R.id.fanli_content, "field 'fanliContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopXiangQingAcitivity target = this.target;
    // A repeat call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchfanliBack = null;
    target.taobaoFanli = null;
    target.jingdongFanli = null;
    target.superSearch = null;
    target.fanliContent = null;

    // The kept views are used here because the target's fields were just set to null.
    viewSearchfanliBack.setOnClickListener(null);
    viewSearchfanliBack = null;
    viewTaobaoFanli.setOnClickListener(null);
    viewTaobaoFanli = null;
    viewJingdongFanli.setOnClickListener(null);
    viewJingdongFanli = null;
    viewSuperSearch.setOnClickListener(null);
    viewSuperSearch = null;
  }
}
