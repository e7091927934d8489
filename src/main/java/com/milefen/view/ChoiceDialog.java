/*
 * Shows a list dialog of options plus a cancel button, and passes the index of the tapped option
 * to the listener. setOptions must be called before show(), because the options are read when the
 * dialog is built. Each show() builds a new dialog, and dismiss() closes only the most recent one.
 */
package com.milefen.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 选项对话框（如 拍照/相册），点击某项回调其位置
 */
public class ChoiceDialog {
    private final Context context;
    private String[] options;
    private OnOptionSelectedListener listener;
    /**
     * Holds the last shown dialog so dismiss() can close it; null before the first show().
     */
    private AlertDialog dialog;

    public ChoiceDialog(Context context) {
        this.context = context;
    }

    public void setOptions(String... options) {
        this.options = options;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read at click time, so it can be set after show(); the
                        // index matches the order given to setOptions.
                        if (listener != null) {
                            listener.onOptionSelected(which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }
}
