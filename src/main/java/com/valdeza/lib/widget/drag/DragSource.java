package com.valdeza.lib.widget.drag;

import android.view.View;

/**
 * Interface defining an object that can originate a drag operation
 */
public interface DragSource {

    /**
     * Check if this source allows a drag to be started.
     *
     * @return true if a drag may start from this source
     */
    public boolean allowDrag();

    /**
     * Sets the DragController.
     */
    public void setDragController(DragController dragger);

    /**
     * Tell this DragSource that a drop has been completed.
     *
     * @param target The view where this View has been dropped
     * @param success Whether the drop has been completed successfully
     */
    public void onDropCompleted(View target, boolean success);
}
