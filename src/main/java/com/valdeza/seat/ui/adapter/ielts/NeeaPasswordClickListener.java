/*
 * Click handler that opens IeltsNeeaPasswordVerifyActivity, using the order list adapter's context
 * both to build the Intent and to start it.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.ielts.IeltsNeeaPasswordVerifyActivity;

class NeeaPasswordClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;

    NeeaPasswordClickListener(IeltsOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, IeltsNeeaPasswordVerifyActivity.class));
    }
}
