/*
 * Callback for a click on a list item, passing the item's view and its position.
 */
package com.valdeza.lib.widget.recyclerview;

import android.view.View;

/**
 * RecyclerView 列表项点击监听。
 */
public interface OnRecyclerViewItemClickListener {

    void onItemClick(View view, int position);
}
