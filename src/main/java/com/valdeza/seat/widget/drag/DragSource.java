package com.valdeza.seat.widget.drag;

import android.view.View;

/**
 * Interface defining an object that can originate a drag operation.
 *
 */
public interface DragSource {
    /**
     * Called when the drag has ended.
     */
    public void onDropCompleted(View target, boolean success);
    /**
     * Specifies whether drags may originate on this item.
     * @return true if drags may be started from this view.
     */
    public boolean allowDrag();
    /**
     * Supplies the {@link DragController} that handles drags from this source.
     *
     */
    public void setDragController(DragController dragController);
}
