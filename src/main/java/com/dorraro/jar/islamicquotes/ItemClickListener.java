/*
 * Callback a view holder uses to report a tap with its adapter position.
 */
package com.dorraro.jar.islamicquotes;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position, boolean isLongClick);
}
