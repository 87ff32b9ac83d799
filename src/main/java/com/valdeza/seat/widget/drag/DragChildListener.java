/*
 * Callback reporting that a given child view was shown or hidden.
 */
package com.valdeza.seat.widget.drag;

import android.view.View;

public interface DragChildListener {
    void onChildStateChanged(View changedView, boolean isShow);
}
