/*
 * Binds SettingActivity's view fields from a source view. Clicks on fifteen of these views go to
 * onViewClicked, while three text views are only found and assigned. The constructor does all
 * lookups at once, so a missing id or a wrong type fails here rather than later. Each clickable
 * view is also kept in a field of this class, because unbind must remove the listener from that
 * exact view after the activity's fields are nulled. unbind may run once; a second call throws.
 */
package com.milefen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milefen.R;

/**
 * Holds the bindings of one activity; the owner releases them by calling unbind through the
 * Unbinder interface.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * These fields hold only the fifteen clickable views. The three plain TextView bindings need no
   * field here, because they get no listener that would have to be removed.
   */
  private View settingBtimgBackView;
  private View settingBtrlJieshengView;
  private View settingBtrlXiaoxituiView;
  private View settingBtrlBaoliaoView;
  private View settingCheckboxJieliuView;
  private View settingCheckboxTuisongView;
  private View settingCheckboxBaoliaoView;
  private View settingBtrlClearView;
  private View settingBtrlYijianView;
  private View settingBtrlWentiView;
  private View settingBtrlHellpcenterView;
  private View setingBtrlInspectView;
  private View setingBtrlPingjiaView;
  private View setingBtrlChakanView;
  private View settingBtQuitView;

  /**
   * Must run on the main thread, since it walks the view tree and sets click listeners.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, and the string names the field
    // and the method for that message. castView then throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.setting_btimg_back, "field 'settingBtimgBack' and method 'onViewClicked'");
    target.settingBtimgBack = Utils.castView(view, R.id.setting_btimg_back, "field 'settingBtimgBack'", ImageView.class);
    settingBtimgBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been reset on the main thread, so a fast double tap calls onViewClicked once. The listener
    // captures target, which is why unbind removes it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen views call the same onViewClicked, which receives the clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    // The id starts with a capital S while the field starts lower case, so a search for one
    // spelling will not find the other.
    view = Utils.findRequiredView(source, R.id.Setting_checkbox_jieliu, "field 'settingCheckboxJieliu' and method 'onViewClicked'");
    target.settingCheckboxJieliu = Utils.castView(view, R.id.Setting_checkbox_jieliu, "field 'settingCheckboxJieliu'", CheckBox.class);
    settingCheckboxJieliuView = view;
    // A CheckBox toggles its checked state in performClick before its click listener runs, so
    // onViewClicked already sees the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Setting_checkbox_tuisong, "field 'settingCheckboxTuisong' and method 'onViewClicked'");
    target.settingCheckboxTuisong = Utils.castView(view, R.id.Setting_checkbox_tuisong, "field 'settingCheckboxTuisong'", CheckBox.class);
    settingCheckboxTuisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This checkbox id is a separate view from the setting_btrl_baoliao row bound further down,
    // and each of the two has its own view field.
    view = Utils.findRequiredView(source, R.id.Setting_checkbox_baoliao, "field 'settingCheckboxBaoliao' and method 'onViewClicked'");
    target.settingCheckboxBaoliao = Utils.castView(view, R.id.Setting_checkbox_baoliao, "field 'settingCheckboxBaoliao'", CheckBox.class);
    settingCheckboxBaoliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The only Button bound here; the other clickable views are rows, checkboxes and the back
    // image.
    view = Utils.findRequiredView(source, R.id.setting_bt_quit, "field 'settingBtQuit' and method 'onViewClicked'");
    target.settingBtQuit = Utils.castView(view, R.id.setting_bt_quit, "field 'settingBtQuit'", Button.class);
    settingBtQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one call because it gets no listener, so no view field is kept for it.
    target.settingTextCache = Utils.findRequiredViewAsType(source, R.id.setting_text_cache, "field 'settingTextCache'", TextView.class);
    // Each RelativeLayout row from here on follows the same pattern: cast to RelativeLayout, kept
    // in its view field, click sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_btrl_hellpcenter, "field 'settingBtrlHellpcenter' and method 'onViewClicked'");
    target.settingBtrlHellpcenter = Utils.castView(view, R.id.setting_btrl_hellpcenter, "field 'settingBtrlHellpcenter'", RelativeLayout.class);
    settingBtrlHellpcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btrl_wenti, "field 'settingBtrlWenti' and method 'onViewClicked'");
    target.settingBtrlWenti = Utils.castView(view, R.id.setting_btrl_wenti, "field 'settingBtrlWenti'", RelativeLayout.class);
    settingBtrlWentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btrl_yijian, "field 'settingBtrlYijian' and method 'onViewClicked'");
    target.settingBtrlYijian = Utils.castView(view, R.id.setting_btrl_yijian, "field 'settingBtrlYijian'", RelativeLayout.class);
    settingBtrlYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is a separate view from settingTextCache bound above; the row only reports its
    // click.
    view = Utils.findRequiredView(source, R.id.setting_btrl_clear, "field 'settingBtrlClear' and method 'onViewClicked'");
    target.settingBtrlClear = Utils.castView(view, R.id.setting_btrl_clear, "field 'settingBtrlClear'", RelativeLayout.class);
    settingBtrlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btrl_jiesheng, "field 'settingBtrlJiesheng' and method 'onViewClicked'");
    target.settingBtrlJiesheng = Utils.castView(view, R.id.setting_btrl_jiesheng, "field 'settingBtrlJiesheng'", RelativeLayout.class);
    settingBtrlJieshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btrl_xiaoxitui, "field 'settingBtrlXiaoxitui' and method 'onViewClicked'");
    target.settingBtrlXiaoxitui = Utils.castView(view, R.id.setting_btrl_xiaoxitui, "field 'settingBtrlXiaoxitui'", RelativeLayout.class);
    settingBtrlXiaoxituiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btrl_baoliao, "field 'settingBtrlBaoliao' and method 'onViewClicked'");
    target.settingBtrlBaoliao = Utils.castView(view, R.id.setting_btrl_baoliao, "field 'settingBtrlBaoliao'", RelativeLayout.class);
    settingBtrlBaoliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // seetingAppName and seetingAppFrom keep the spelling of the activity's fields. They are plain
    // TextView lookups, like settingTextCache.
    target.seetingAppName = Utils.findRequiredViewAsType(source, R.id.seeting_app_name, "field 'seetingAppName'", TextView.class);
    target.seetingAppFrom = Utils.findRequiredViewAsType(source, R.id.seeting_app_from, "field 'seetingAppFrom'", TextView.class);
    // The ids on this row and the next two start with seting, spelled with one t, and the view
    // fields copy that spelling.
    view = Utils.findRequiredView(source, R.id.seting_btrl_inspect, "field 'setingBtrlInspect' and method 'onViewClicked'");
    target.setingBtrlInspect = Utils.castView(view, R.id.seting_btrl_inspect, "field 'setingBtrlInspect'", RelativeLayout.class);
    setingBtrlInspectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seting_btrl_pingjia, "field 'setingBtrlPingjia' and method 'onViewClicked'");
    target.setingBtrlPingjia = Utils.castView(view, R.id.seting_btrl_pingjia, "field 'setingBtrlPingjia'", RelativeLayout.class);
    setingBtrlPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seting_btrl_chakan, "field 'setingBtrlChakan' and method 'onViewClicked'");
    target.setingBtrlChakan = Utils.castView(view, R.id.seting_btrl_chakan, "field 'setingBtrlChakan'", RelativeLayout.class);
    setingBtrlChakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the activity's fields can still be reached
    // below.
    SettingActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity before the rest of the method
    // runs.
    this.target = null;

    // Nulls all eighteen activity fields, the fifteen clickable views plus the three plain text
    // views, so the activity drops its view references.
    target.settingBtimgBack = null;
    target.settingCheckboxJieliu = null;
    target.settingCheckboxTuisong = null;
    target.settingCheckboxBaoliao = null;
    target.settingBtQuit = null;
    target.settingTextCache = null;
    target.settingBtrlHellpcenter = null;
    target.settingBtrlWenti = null;
    target.settingBtrlYijian = null;
    target.settingBtrlClear = null;
    target.settingBtrlJiesheng = null;
    target.settingBtrlXiaoxitui = null;
    target.settingBtrlBaoliao = null;
    target.seetingAppName = null;
    target.seetingAppFrom = null;
    target.setingBtrlInspect = null;
    target.setingBtrlPingjia = null;
    target.setingBtrlChakan = null;

    // Listeners are removed in declaration order, not in the order they were set; any order works
    // because each view is independent. Removing them drops the last link from the views back to
    // target.
    settingBtimgBackView.setOnClickListener(null);
    settingBtimgBackView = null;
    settingBtrlJieshengView.setOnClickListener(null);
    settingBtrlJieshengView = null;
    settingBtrlXiaoxituiView.setOnClickListener(null);
    settingBtrlXiaoxituiView = null;
    settingBtrlBaoliaoView.setOnClickListener(null);
    settingBtrlBaoliaoView = null;
    settingCheckboxJieliuView.setOnClickListener(null);
    settingCheckboxJieliuView = null;
    settingCheckboxTuisongView.setOnClickListener(null);
    settingCheckboxTuisongView = null;
    settingCheckboxBaoliaoView.setOnClickListener(null);
    settingCheckboxBaoliaoView = null;
    settingBtrlClearView.setOnClickListener(null);
    settingBtrlClearView = null;
    settingBtrlYijianView.setOnClickListener(null);
    settingBtrlYijianView = null;
    settingBtrlWentiView.setOnClickListener(null);
    settingBtrlWentiView = null;
    settingBtrlHellpcenterView.setOnClickListener(null);
    settingBtrlHellpcenterView = null;
    setingBtrlInspectView.setOnClickListener(null);
    setingBtrlInspectView = null;
    setingBtrlPingjiaView.setOnClickListener(null);
    setingBtrlPingjiaView = null;
    setingBtrlChakanView.setOnClickListener(null);
    setingBtrlChakanView = null;
    settingBtQuitView.setOnClickListener(null);
    settingBtQuitView = null;
  }
}
