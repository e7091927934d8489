/*
 * Callback for an item click, given the item's view and position.
 */
package com.milefen.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
