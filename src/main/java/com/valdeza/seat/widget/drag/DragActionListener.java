/*
 * Callback with a single no-argument method for reacting to a drag action.
 */
package com.valdeza.seat.widget.drag;

public interface DragActionListener {

    void onDragAction();
}
