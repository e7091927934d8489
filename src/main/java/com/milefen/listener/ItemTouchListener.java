/*
 * Callback for an item touch, given the item's view and position.
 */
package com.milefen.listener;

import android.view.View;

public interface ItemTouchListener {
    void onItemTouch(View v, int position);
}
