/*
 * Handles a tap on a test-centre row. It records the tapped position in the fragment, then shows
 * one of two dialogs. If the fragment already holds a selectedTest, a notice names that centre and
 * offers only an acknowledge button. Otherwise a confirmation names the tapped test's date and
 * centre, with continue handled by ContinueListener and cancel by CancelListener.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;
import android.widget.AdapterView;

import com.valdeza.seat.R;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class TestItemClickListener implements AdapterView.OnItemClickListener {

    final ToeflTestLocationFragment fragment;
    TestItemClickListener(ToeflTestLocationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Stored before any dialog opens, because SubmitRegRunnable later reads tests at this
        // position once the user confirms.
        fragment.selectedPosition = position;

        if (fragment.selectedTest != null) {
            final CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(fragment.getActivity());
            // The label is the centre name plus the last character of the centre code, so name X
            // with code "AB3" gives "X3"; the code must be non-empty.
            dialog.setMessageText(fragment.getString(R.string.grag_hint1, fragment.selectedTest.getCentName()
                    + fragment.selectedTest.getCentCode().substring(fragment.selectedTest.getCentCode().length() - 1, fragment.selectedTest.getCentCode().length())));
            dialog.setOrangeButton(R.string.i_know, new DismissListener(this, dialog));
            dialog.hideTitle();
            dialog.show();
        } else {
            final Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(fragment.getActivity());

            // Builds the same name-plus-last-code-character label for the tapped row, preceded by
            // its test date in Chinese format.
            dialog.setMessageText(fragment.getString(R.string.grab_hint2, DateUtils.formatIsoToChineseDate(fragment.tests.get(position).getTestDate())
                    + fragment.tests.get(position).getCentName() + fragment.tests.get(position).getCentCode().substring(fragment.tests.get(position).getCentCode().length() - 1, fragment.tests.get(position).getCentCode().length())));
            dialog.setPrefixText(R.string.hint);
            dialog.setBlueButton(R.string.continues, new ContinueListener(this, dialog));
            dialog.setOrangeButton(R.string.cancel, new CancelListener(this, dialog));
            dialog.show();
        }

    }

}
