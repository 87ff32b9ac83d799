/*
 * Switches the message fragment between its two tabs. It then rebuilds the shown messages for the
 * newly selected tab.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.widget.RadioGroup;

/**
 * 通知/考位两个栏目切换
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final IeltsMessageFragment fragment;

    TabCheckedListener(IeltsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the second radio id selects tab 1. Any other checked id, including -1 when the
        // selection is cleared, selects tab 0.
        fragment.selectedTab = checkedId == fragment.tabRadioIds[1] ? 1 : 0;
        fragment.refreshMessageData();
    }
}
