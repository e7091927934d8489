/*
 * Connects a SearchFanLiAcitivity to its layout. The constructor looks up four required views
 * under source, casts each one into the matching field of target, and gives each a listener that
 * forwards clicks to target.onClick. The view references are also kept in this object, so unbind
 * can null the target's fields first and then remove the listeners. The constructor must run on
 * the UI thread, and unbind may be called only once per binding.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

public class SearchFanLiAcitivity_ViewBinding implements Unbinder {
  private SearchFanLiAcitivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed in unbind after that
   * field has been nulled.
   */
  private View viewTaobaoFanli;

  private View viewJingdongFanli;

  private View viewSearchfanliBack;

  private View viewSuperSearch;

  @UiThread
  public SearchFanLiAcitivity_ViewBinding(final SearchFanLiAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.taobao_fanli, "field 'taobaoFanli' and method 'onClick'");
    target.taobaoFanli = Utils.castView(view, R.id.taobao_fanli, "field 'taobaoFanli'", RadioButton.class);
    viewTaobaoFanli = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.searchfanli_back, "field 'searchfanliBack' and method 'onClick'");
    target.searchfanliBack = Utils.castView(view, R.id.searchfanli_back, "field 'searchfanliBack'", ImageView.class);
    viewSearchfanliBack = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFanLiAcitivity target = this.target;
    // A second call to unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taobaoFanli = null;
    target.jingdongFanli = null;
    target.searchfanliBack = null;
    target.superSearch = null;

    viewTaobaoFanli.setOnClickListener(null);
    viewTaobaoFanli = null;
    viewJingdongFanli.setOnClickListener(null);
    viewJingdongFanli = null;
    viewSearchfanliBack.setOnClickListener(null);
    viewSearchfanliBack = null;
    viewSuperSearch.setOnClickListener(null);
    viewSuperSearch = null;
  }
}
