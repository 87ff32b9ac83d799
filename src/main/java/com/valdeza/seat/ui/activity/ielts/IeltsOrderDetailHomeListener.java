/*
 * Click handler that moves from the order-detail screen to MainActivity, passing a "position"
 * extra of 0 for that screen to read.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class IeltsOrderDetailHomeListener implements View.OnClickListener{
    final IeltsOrderDetailActivity activity;

    IeltsOrderDetailHomeListener(IeltsOrderDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent toHome=new Intent(this.activity,MainActivity.class);
        toHome.putExtra("position", 0);
        this.activity.startActivity(toHome);
    }
}
