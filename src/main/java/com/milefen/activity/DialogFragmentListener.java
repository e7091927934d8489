/*
 * Converts no views; it only stores each dialog it receives in the activity's dialogFragment
 * field, so activity must be set before the dialog shows.
 */
package com.milefen.activity;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

class DialogFragmentListener extends ViewConvertListener {

 BaseActivity activity;
 @Override
 public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
  activity.dialogFragment = dialog;
 }
}
