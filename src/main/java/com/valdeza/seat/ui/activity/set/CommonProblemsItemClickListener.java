/*
 * Opens the detail screen for a tapped entry in the common-problems list.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommonProblemsItemClickListener implements AdapterView.OnItemClickListener {

    final CommonProblemsActivity activity;

    CommonProblemsItemClickListener(CommonProblemsActivity it) {
        activity = it;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CommonProblemsDetailActivity.class);
        // position indexes the activity's parallel titleIds and contentIds arrays. Both resource
        // ids are resolved to text here, so the detail screen receives plain strings.
        intent.putExtra("title", activity.getString(activity.titleIds[position]));
        intent.putExtra("content", activity.getString(activity.contentIds[position]));
        activity.startActivity(intent);
    }
}
