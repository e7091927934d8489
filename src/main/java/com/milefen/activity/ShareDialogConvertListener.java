/*
 * Supplies the view setup for a share dialog whose weixin, pengyouquan and fenxiang_cancal buttons
 * each just dismiss the dialog, with no sharing done here.
 */
package com.milefen.activity;

import android.view.View;

import com.milefen.R;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

class ShareDialogConvertListener extends ViewConvertListener {

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // The dialog parameter is final so these anonymous listeners can capture it;
        // showWebShareDialog in ZHJTActivity wires the same three ids but shares before
        // dismissing.
        holder.setOnClickListener(R.id.weixin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.pengyouquan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.fenxiang_cancal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


}
