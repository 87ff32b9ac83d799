/*
 * Runs one tick of the resend-code countdown: it keeps the send button disabled and gray while
 * showing the seconds left, then restores the button when the count runs out.
 */
package com.valdeza.seat.ui.activity.set;

import com.valdeza.seat.R;

class CountdownRunnable implements Runnable {

    final ChangePhoneActivity.CountdownTask countdown;

    CountdownRunnable(ChangePhoneActivity.CountdownTask c) {
        countdown = c;
    }

    @Override
    public void run() {
        countdown.activity.sendCodeButton.setClickable(false);
        countdown.activity.sendCodeButton
                .setBackgroundResource(R.drawable.btn_general_gray);
        countdown.seconds--;
        countdown.activity.sendCodeButton.setText(countdown.seconds + "");
        // If seconds starts at 60, the 60th tick reaches 0. The timer is then cancelled and set to
        // null so a new one can be made, and the button turns back into a green resend button.
        if (countdown.seconds < 1) {
            countdown.activity.timer.cancel();
            countdown.activity.timer.purge();
            countdown.activity.timer = null;
            countdown.activity.sendCodeButton.setClickable(true);
            countdown.activity.sendCodeButton.setText(R.string.find_resend);
            countdown.activity.sendCodeButton
                    .setBackgroundResource(R.drawable.btn_general_green);
        }
    }
}
