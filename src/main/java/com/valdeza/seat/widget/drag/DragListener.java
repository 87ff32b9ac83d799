package com.valdeza.seat.widget.drag;

/**
 * Receives callbacks from the {@link DragController} when dragging and dropping events.
 *
 */
public interface DragListener {
    
    void onDragStart(DragSource dragSource, Object info, DragController.DragBehavior dragBehavior);
    /**
     * Called when the drag action ends.
     */
    void onDragEnd();
}
