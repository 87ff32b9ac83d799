/*
 * Handles a click on a test-centre row of an IeltsLocationAdapter by showing a two-button
 * confirmation dialog. The continue button goes to SignUpClickListener and the cancel button to
 * DismissClickListener. Both receive this listener and the dialog, so they can reach the adapter,
 * the clicked position and the dialog to close.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class CentClickListener implements View.OnClickListener {
    final IeltsLocationAdapter owner;
    final int position;

    CentClickListener(IeltsLocationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(owner.fragment.getActivity());
        dialog.setPrefixText(R.string.hint);
        dialog.setMessageText(R.string.grag_hint);
        dialog.setBlueButton(R.string.continues, new SignUpClickListener(this, dialog));
        dialog.setOrangeButton(R.string.cancel, new DismissClickListener(this, dialog));
        dialog.show();
    }
}
