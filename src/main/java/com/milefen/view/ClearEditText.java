/*
 * An EditText that shows a clear icon at its right edge only while it has focus and holds text;
 * tapping the icon empties the field. Text changes and focus changes both call updateClearIcon,
 * which swaps only the right compound drawable and keeps the other three. The touch handler treats
 * a release inside the right padding area as a tap on the icon.
 */
package com.milefen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A right drawable given in XML becomes the clear icon; otherwise a system clear icon is
        // used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // getTextSize is in pixels, so the icon is a square as tall as the text.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // At construction the view has no focus, so this removes the icon, including one set in
        // XML, until the field is focused and non-empty.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // setCompoundDrawables uses each drawable's bounds, which is why the clear icon was given
        // bounds in the constructor.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon and its padding, so the hit area is that strip;
        // the check for a shown icon stops taps there on an empty or unfocused field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged, which hides the icon again.
            setText("");
            // Only the release is consumed here; the matching ACTION_DOWN already went to the
            // superclass.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
