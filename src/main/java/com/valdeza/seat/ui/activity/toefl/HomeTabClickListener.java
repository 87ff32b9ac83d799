/*
 * Click handler on the order detail screen that opens MainActivity with the extra "position" set
 * to 0. The order detail activity is left running.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class HomeTabClickListener implements View.OnClickListener {
    final ToeflOrderDetailActivity activity;

    HomeTabClickListener(ToeflOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent homeIntent = new Intent(activity,
                MainActivity.class);
        homeIntent.putExtra("position",
                0);
        activity.startActivity(homeIntent);
    }
}
