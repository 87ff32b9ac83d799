/*
 * Opens CommonProblemsDetailActivity for a tapped TOEFL FAQ entry, passing its title and answer as
 * resolved strings under "title" and "content".
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProblemItemClickListener implements AdapterView.OnItemClickListener {

    final ToeflCommonProblemsActivity activity;

    ProblemItemClickListener(ToeflCommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CommonProblemsDetailActivity.class);
        // position indexes the static parallel arrays faqTitleIds and faqContentIds, which hold
        // the same 15 entries in the same order.
        intent.putExtra("title", activity.getString(ToeflCommonProblemsActivity.faqTitleIds[position]));
        intent.putExtra("content", activity.getString(ToeflCommonProblemsActivity.faqContentIds[position]));
        activity.startActivity(intent);
    }
}
