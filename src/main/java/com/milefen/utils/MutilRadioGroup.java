/*
 * Extends LinearLayout so that all RadioButtons at any depth inside it behave as one exclusive
 * group. After inflation it walks the view tree once. It gives id-less buttons generated ids,
 * records the initially checked one, and attaches one shared listener. That listener unchecks the
 * previously checked button by id and then reports the new id. Buttons added after inflation are
 * not hooked and take no part in the group.
 */
package com.milefen.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that acts as a RadioGroup for every RadioButton inside it, also those nested in
 * other layouts: checking one unchecks the others.
 */
public class MutilRadioGroup extends LinearLayout {

    public interface OnGroupCheckListener {
        void onGroupChecked(MutilRadioGroup group, int checkedId);
    }

    /**
     * One group listener; set to null to stop callbacks.
     */
    private OnGroupCheckListener listener;
    /**
     * Id of the checked button, or NO_ID when none is checked yet.
     */
    private int checkedId = View.NO_ID;
    /**
     * Guards against the listener's own setChecked(false) re-entering the handler.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecks are ignored; only the newly checked button drives the group, so the group
            // never reports "nothing checked".
            if (updating || !isChecked) {
                return;
            }
            updating = true;
            // Looks up the previous button by id through findViewById, which is why every hooked
            // button needs an id.
            if (checkedId != View.NO_ID && checkedId != button.getId()) {
                View previous = findViewById(checkedId);
                if (previous instanceof RadioButton) {
                    ((RadioButton) previous).setChecked(false);
                }
            }
            updating = false;
            // Updated before notifying, so a listener that queries the group sees the new choice.
            checkedId = button.getId();
            if (listener != null) {
                listener.onGroupChecked(MutilRadioGroup.this, checkedId);
            }
        }
    };

    /**
     * Only the XML constructor exists; the group is meant to be inflated.
     */
    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after all children from XML exist, so every RadioButton declared inside is reached.
        hookRadioButtons(this);
    }

    private void hookRadioButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radio = (RadioButton) child;
                // Generated ids make findViewById work for buttons declared without android:id.
                if (radio.getId() == View.NO_ID) {
                    radio.setId(View.generateViewId());
                }
                // If several buttons start checked, the last one met in the walk is recorded and
                // the others stay checked until clicked.
                if (radio.isChecked()) {
                    checkedId = radio.getId();
                }
                // Replaces any OnCheckedChangeListener already set on the button.
                radio.setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                // Recurses into nested layouts; a RadioButton is never descended into because it
                // is matched first.
                hookRadioButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnGroupCheckListener listener) {
        this.listener = listener;
    }
}
