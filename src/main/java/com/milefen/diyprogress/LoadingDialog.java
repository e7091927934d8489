/*
 * Wraps one ProgressDialog that ignores touches outside it. showDialog shows the default message,
 * and closeDialog dismisses the dialog only while it is showing.
 */
package com.milefen.diyprogress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        showWithMessage("加载中...");
    }

    public void showWithMessage(String msg) {
        dialog.setMessage(msg);
        dialog.show();
    }

    public void closeDialog() {
        // The isShowing check makes closing an already closed dialog do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
