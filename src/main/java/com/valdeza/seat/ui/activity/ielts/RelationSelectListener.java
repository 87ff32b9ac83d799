/*
 * Receives the choice from the relation popup and writes the relation text into the guardian
 * relation field. The index argument is ignored.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.widget.popupwindow.RelationPopupWindow;

class RelationSelectListener implements RelationPopupWindow.RelationSelectListener {
    final YoungStudentActivity activity;

    RelationSelectListener(YoungStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelationSelected(String relation, int index) {
        activity.guardianRelationInput.setText(relation);
    }
}
