/*
 * Contract for a view that can receive dragged items. It exposes its position and hit rectangle,
 * and it gets enter, over, exit and drop callbacks carrying the drag point, dragged size, DragView
 * and payload.
 */
package com.valdeza.seat.widget.drag;

import android.graphics.Rect;

public interface DragTarget {
    
    public int getLeft();
    
    public int getTop();
    
    public void getHitRect(Rect outRect);
    
    public void getLocationOnScreen(int[] loc);
    
    public void onDragEnter(DragChildListener listener, int dragPointX, int dragPointY, int dragWidth, int dragHeight, DragView dragView, Object dragInfo);
    
    public void onDragOver(DragChildListener listener, int dragPointX, int dragPointY, int dragWidth, int dragHeight, DragView dragView, Object dragInfo);
    
    public void onDragExit(DragChildListener listener, int dragPointX, int dragPointY, int dragWidth, int dragHeight, DragView dragView, Object dragInfo);
    
    public void onDrop(DragChildListener listener, int dragPointX, int dragPointY, int dragWidth, int dragHeight, DragView dragView, Object dragInfo);
    
    /**
     * Lets the target refuse a drop, given the same arguments the other callbacks receive.
     */
    public boolean acceptDrop(DragChildListener listener, int dragPointX, int dragPointY, int dragWidth, int dragHeight, DragView dragView, Object dragInfo);
}
