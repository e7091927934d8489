/*
 * Callback for an item long click, given its view and position.
 */
package com.milefen.listener;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View v, int position);
}
