/*
 * Connects AnnualizedShowActivity's view fields to a layout through ButterKnife's Unbinder
 * contract. The constructor looks up each view by id in source and stores it on the target. Eight
 * of those views (six radio buttons, the shai_start text and the back image) also get a debounced
 * click listener that forwards to target.onClick, which therefore has to tell them apart by view
 * id. The eight clickable views are kept in this object too, so unbind can detach their listeners
 * after it has cleared the target's fields; unbind may run only once.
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
import com.milefen.utils.MutilRadioGroup;

public class AnnualizedShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private AnnualizedShowActivity target;

  /**
   * Own references to the clickable views, needed because unbind nulls the target's fields before
   * it removes listeners and so cannot reach the views through the target.
   */
  private View radioPifu1View;
  private View radioPifu2View;
  private View radioPifu3View;
  private View radioPifu4View;
  private View radioPifu5View;
  private View radioPifu6View;
  private View shaiStartView;
  private View detailsBtimgBackView;

  @UiThread
  public AnnualizedShowActivity_ViewBinding(AnnualizedShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // ViewPager; the string names the field for that error message.
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
    View view;
    // Lookup and cast are split so the plain View can be kept for unbind; the same local variable
    // is reused for every clickable view below.
    view = Utils.findRequiredView(source, R.id.radio_pifu1, "field 'radioPifu1' and method 'onClick'");
    target.radioPifu1 = Utils.castView(view, R.id.radio_pifu1, "field 'radioPifu1'", RadioButton.class);
    radioPifu1View = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pifu2, "field 'radioPifu2' and method 'onClick'");
    target.radioPifu2 = Utils.castView(view, R.id.radio_pifu2, "field 'radioPifu2'", RadioButton.class);
    radioPifu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pifu3, "field 'radioPifu3' and method 'onClick'");
    target.radioPifu3 = Utils.castView(view, R.id.radio_pifu3, "field 'radioPifu3'", RadioButton.class);
    radioPifu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pifu4, "field 'radioPifu4' and method 'onClick'");
    target.radioPifu4 = Utils.castView(view, R.id.radio_pifu4, "field 'radioPifu4'", RadioButton.class);
    radioPifu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pifu5, "field 'radioPifu5' and method 'onClick'");
    target.radioPifu5 = Utils.castView(view, R.id.radio_pifu5, "field 'radioPifu5'", RadioButton.class);
    radioPifu5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pifu6, "field 'radioPifu6' and method 'onClick'");
    target.radioPifu6 = Utils.castView(view, R.id.radio_pifu6, "field 'radioPifu6'", RadioButton.class);
    radioPifu6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shai_start, "field 'shaiStart' and method 'onClick'");
    target.shaiStart = Utils.castView(view, R.id.shai_start, "field 'shaiStart'", TextView.class);
    shaiStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six images, the group and the pager are bound without listeners, so clicks on them
    // never reach target.onClick through this class.
    target.imageBc1 = Utils.findRequiredViewAsType(source, R.id.image_bc1, "field 'imageBc1'", ImageView.class);
    target.imageBc2 = Utils.findRequiredViewAsType(source, R.id.image_bc2, "field 'imageBc2'", ImageView.class);
    target.imageBc3 = Utils.findRequiredViewAsType(source, R.id.image_bc3, "field 'imageBc3'", ImageView.class);
    target.imageBc4 = Utils.findRequiredViewAsType(source, R.id.image_bc4, "field 'imageBc4'", ImageView.class);
    target.imageBc5 = Utils.findRequiredViewAsType(source, R.id.image_bc5, "field 'imageBc5'", ImageView.class);
    target.imageBc6 = Utils.findRequiredViewAsType(source, R.id.image_bc6, "field 'imageBc6'", ImageView.class);
    target.shaiGroup = Utils.findRequiredViewAsType(source, R.id.shai_group, "field 'shaiGroup'", MutilRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.details_btimg_back, "field 'detailsBtimgBack' and method 'onClick'");
    target.detailsBtimgBack = Utils.castView(view, R.id.details_btimg_back, "field 'detailsBtimgBack'", ImageView.class);
    detailsBtimgBackView = view;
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
    AnnualizedShowActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind call fail here with this
    // exception rather than on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are nulled, so activity code that runs after unbind will find these
    // views null.
    target.idViewpager = null;
    target.radioPifu1 = null;
    target.radioPifu2 = null;
    target.radioPifu3 = null;
    target.radioPifu4 = null;
    target.radioPifu5 = null;
    target.radioPifu6 = null;
    target.shaiStart = null;
    target.imageBc1 = null;
    target.imageBc2 = null;
    target.imageBc3 = null;
    target.imageBc4 = null;
    target.imageBc5 = null;
    target.imageBc6 = null;
    target.shaiGroup = null;
    target.detailsBtimgBack = null;

    // Removing each listener stops a late click from calling onClick on a target whose view fields
    // are now null.
    radioPifu1View.setOnClickListener(null);
    radioPifu1View = null;
    radioPifu2View.setOnClickListener(null);
    radioPifu2View = null;
    radioPifu3View.setOnClickListener(null);
    radioPifu3View = null;
    radioPifu4View.setOnClickListener(null);
    radioPifu4View = null;
    radioPifu5View.setOnClickListener(null);
    radioPifu5View = null;
    radioPifu6View.setOnClickListener(null);
    radioPifu6View = null;
    shaiStartView.setOnClickListener(null);
    shaiStartView = null;
    detailsBtimgBackView.setOnClickListener(null);
    detailsBtimgBackView = null;
  }
}
