/*
 * Wallet options dialog: onCreate inflates the layout, stretches the window to full width, and
 * sends taps on its three option text views to one caller-supplied listener. The cancel view
 * closes the dialog through WalletOptionsCancelListener.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdeza.seat.R;

/***
 *
 * 我的钱包项
 */
public class WalletOptionsDialog  extends Dialog {

    private TextView moneyDetailView, withdrawRecordView,paySeetView;
    View.OnClickListener clickListener;

    /**
     * The listener is stored after the theme constructor returns but before onCreate runs, so
     * setupClicks can use it; the themeResId constructor leaves it null.
     */
    public WalletOptionsDialog(Context context, View.OnClickListener listener) {
        this(context, R.style.dialog_fullscreen);
        this.clickListener = listener;
    }

    public WalletOptionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_item);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and its
        // height fits the content.
        getWindow().setLayout(-1, -2);
        setupClicks();
    }

    private void setupClicks() {
        // This must run after setContentView, because the views are looked up in the inflated
        // layout.
        moneyDetailView = (TextView)findViewById(R.id.txt_money_detail);
        withdrawRecordView = (TextView)findViewById(R.id.txt_withdraw_record);
        paySeetView = (TextView)findViewById(R.id.txt_pay_seet);
        moneyDetailView.setOnClickListener(clickListener);
        withdrawRecordView.setOnClickListener(clickListener);
        paySeetView.setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new WalletOptionsCancelListener(this));
    }

}
