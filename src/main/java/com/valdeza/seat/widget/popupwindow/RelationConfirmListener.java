/*
 * On confirm, closes the relation popup and reports the R.array.relation entry at the wheel's
 * current index, passing that index along with it. The text is also stored in the popup's selected
 * field.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

import com.valdeza.seat.R;

class RelationConfirmListener implements View.OnClickListener {
    final RelationPopupWindow popup;

    RelationConfirmListener(RelationPopupWindow datePopupWindow) {
        this.popup = datePopupWindow;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
        popup.selected = popup.context.getResources()
                .getStringArray(R.array.relation)[popup.wheelView
                .getCurrentItem()];
        popup.listener.onRelationSelected(popup.selected,
                popup.wheelView.getCurrentItem());
    }

}
