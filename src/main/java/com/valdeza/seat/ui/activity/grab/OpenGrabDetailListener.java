/*
 * Opens GrabDetailActivity for the order shown on the detail fragment, passing it as converted by
 * toIstKt under the "istkt" extra. fragment.order must already be loaded when the click happens.
 */
package com.valdeza.seat.ui.activity.grab;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.grab.grabdetail.GrabDetailActivity;

class OpenGrabDetailListener implements View.OnClickListener {

    final GrabOrderDetailFragment fragment;

    OpenGrabDetailListener(GrabOrderDetailFragment grabOrderDetailFragment) {

        fragment = grabOrderDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GrabDetailActivity.class);
        intent.putExtra("istkt", fragment.order.toIstKt());
        fragment.startActivity(intent);
    }
}
