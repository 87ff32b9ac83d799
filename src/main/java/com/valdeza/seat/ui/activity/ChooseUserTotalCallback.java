/*
 * Handles the reply to a user-total request by starting the chooser screen's counter animation.
 * The count is the SAT and TOEFL user numbers added together, with a default when no positive
 * total comes back.
 */
package com.valdeza.seat.ui.activity;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;
import com.valdeza.seat.util.ResultHandler;

class ChooseUserTotalCallback extends ResultHandler<UserTotalResp> {
    final MainChooseActivity activity;

    ChooseUserTotalCallback(MainChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UserTotalResp obj) {
        // Example: satUserNum 120 and toeflUserNum 380 give 500, which is stored as "500" and
        // animated. A null reply, or a sum of 0 or less, animates 500 and stores nothing.
        if (obj != null && obj.satUserNum + obj.toeflUserNum > 0) {
            PreferenceHelper .getInstance().putString("toefl_test_num_success", String.valueOf(obj.satUserNum + obj.toeflUserNum));
            activity.animateSelection(obj.satUserNum + obj.toeflUserNum);
        } else {
            activity.animateSelection(500);
        }
    }

    /**
     * Errors are ignored, so no animation starts and no count is stored.
     */
    @Override
    protected void onError(String error) {
    }
}
