package com.milefen.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a button: while counting the button is disabled and reads "text(n)"; at the end it
 * is enabled again with its text and the listener is told.
 */
public class CountDownButtonHelper {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Button button;
    private final CountDownTimer timer;
    private OnFinishListener listener;

    /**
     * @param max      seconds to count
     * @param interval seconds per tick
     */
    public CountDownButtonHelper(final Button button, final String text, int max, int interval) {
        this.button = button;
        timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(text + "(" + Math.round(millisUntilFinished / 1000.0) + ")");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }
}
