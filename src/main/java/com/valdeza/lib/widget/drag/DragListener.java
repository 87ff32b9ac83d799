package com.valdeza.lib.widget.drag;

/**
 * An interface to define the communication between the DragController
 * and DragSources.  Classes that can respond to drag events
 * implement this interface.
 */
public interface DragListener {

    /**
     * A drag has begun
     * @param source An object representing where the drag originated
     * @param info The data associated with the object that is being dragged
     * @param dragAction The drag behavior
     */
    void onDragStart(DragSource source, Object info, DragController.DragBehavior dragAction);

    /**
     * The drag has ended
     */
    void onDragEnd();
}
