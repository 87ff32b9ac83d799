/*
 * Opens GrabDetailActivity for one row of a GrabIstAdapter. It passes that row's IstKt under the
 * "istkt" extra, reading the entry from the adapter's current list at click time.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.valdeza.seat.ui.activity.grab.grabdetail.GrabDetailActivity;

class GrabItemClickListener implements View.OnClickListener {
    final GrabIstAdapter owner;
    final int position;

    GrabItemClickListener(GrabIstAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getActivity(), GrabDetailActivity.class);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("istkt", (Parcelable) owner.istKts.get(position));
        owner.fragment.startActivity(intent);
    }
}
