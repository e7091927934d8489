// Stand-in for NiceDialog's ViewHolder (com.othershe:nicedialog): finds views of the dialog layout.
package com.othershe.nicedialog;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * This stub looks the view up again on each call. The library caches the views it finds by id.
     */
    public <T extends View> T getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
