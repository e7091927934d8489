/*
 * Connects MessageActivity's view fields and click handler to a given view tree, and later undoes
 * that. The constructor looks up each view by id, failing if one is missing or of the wrong type,
 * and stores it in the activity's field. For the two radio buttons and the back image it also
 * routes clicks to the activity's onClick. unbind clears those fields and listeners, and only
 * once.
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

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null only while bound, and unbind uses it to detect a second call.
   */
  private MessageActivity activity;

  private View messageRadio1View;
  private View messageRadio2View;
  private View messageBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.activity = target;

    View view;
    // The description string names the field and method that needed this id and appears in the
    // exception if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.message_radio1, "field 'messageRadio1' and method 'onClick'");
    target.messageRadio1 = Utils.castView(view, R.id.message_radio1, "field 'messageRadio1'", RadioButton.class);
    messageRadio1View = view;
    // The debouncing wrapper ignores a click until the re-enable posted by the previous click has
    // run, then passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_radio2, "field 'messageRadio2' and method 'onClick'");
    target.messageRadio2 = Utils.castView(view, R.id.message_radio2, "field 'messageRadio2'", RadioButton.class);
    messageRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerBody = Utils.findRequiredViewAsType(source, R.id.center_body, "field 'centerBody'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.message_back, "field 'messageBack' and method 'onClick'");
    target.messageBack = Utils.castView(view, R.id.message_back, "field 'messageBack'", ImageView.class);
    messageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.messageRadio1 = null;
    target.messageRadio2 = null;
    target.centerBody = null;
    target.messageBack = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity.
    messageRadio1View.setOnClickListener(null);
    messageRadio1View = null;
    messageRadio2View.setOnClickListener(null);
    messageRadio2View = null;
    messageBackView.setOnClickListener(null);
    messageBackView = null;
  }
}
