/*
 * Opens CommonProblemsDetailActivity for a tapped list row, passing title and content text looked
 * up from IeltsCommonProblemsActivity's parallel arrays of resource ids.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IeltsCommonProblemsItemClickListener implements AdapterView.OnItemClickListener {
    final IeltsCommonProblemsActivity activity;

    IeltsCommonProblemsItemClickListener(IeltsCommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, CommonProblemsDetailActivity.class);
        // The position indexes both titleIds and contentIds, so the two arrays must line up with
        // each other and with the list rows. For example, tapping row 2 sends the strings for
        // titleIds[2] and contentIds[2].
        intent.putExtra("title",
                activity.getString(IeltsCommonProblemsActivity.titleIds[position]));
        intent.putExtra(
                "content",
                activity.getString(IeltsCommonProblemsActivity.contentIds[position]));
        activity.startActivity(intent);
    }
}
