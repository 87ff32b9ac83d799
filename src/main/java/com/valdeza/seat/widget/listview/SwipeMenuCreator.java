package com.valdeza.seat.widget.listview;

/**
 * Fills in the items of a {@link SwipeMenu}.
 *
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
