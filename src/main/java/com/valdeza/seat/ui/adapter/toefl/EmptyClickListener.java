/*
 * Does nothing when clicked. ToeflOrderListAdapter sets it on hint images of failed orders without
 * a dialog, replacing any older listener on the row.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

/**
* 错误码错误
*/

class EmptyClickListener implements View.OnClickListener {
    final ToeflOrderListAdapter adapter;

    EmptyClickListener(ToeflOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
