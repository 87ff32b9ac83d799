/*
 * Shows a modal payment-password prompt and serves as the view for a PwdCheckPresenterImpl that
 * checks the entry. A confirm click rejects an empty entry and allows one submit per three
 * seconds. An accepted submit shows a DialogUtil progress dialog, disables the confirm button and
 * calls the presenter. onPwdCorrect and onPwdCheckFailed each re-enable the button and dismiss the
 * progress dialog, and success also closes this dialog.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.PwdCheckContract;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter.PwdCheckPresenterImpl;
import com.valdeza.seat.util.DialogUtil;

import java.util.Calendar;

public class PayPasswordDialog  extends Dialog implements View.OnClickListener, PwdCheckContract.PwdCheckView
{

    EditText inputField;
    TextView errorView,forgetView;
    Button blueButton, orangeButton;
    View.OnClickListener forgetClickListener;
    /**
     * Wall-clock time of the last accepted submit; starting at 0 lets the first click through.
     */
    long lastClickTime = 0;

    PwdCheckContract.PwdCheckPresenter presenter;
    DialogUtil dialogUtil;
    /**
     * This listener is called with the forget-password view from onClick and with blueButton from
     * onPwdCorrect, so it must check which view it received.
     */
    public PayPasswordDialog(Context context, View.OnClickListener forgetClickListener) {
        this(context, R.style.dialog_fullscreen);
        this.forgetClickListener = forgetClickListener;
    }

    public PayPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wallet_pwd_input);
        presenter = new PwdCheckPresenterImpl(this);
        // -2 is WRAP_CONTENT for width and height, so the window sizes to the layout.
        getWindow().setLayout(-2, -2);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Views are bound only after setContentView, since findViewById searches the inflated
        // layout.
        bindViews();
        dialogUtil = new DialogUtil(getContext());
    }
    private void bindViews() {
        inputField = (EditText)findViewById(R.id.dialog_input);
        errorView = (TextView)findViewById(R.id.tv_pdw_error);
        forgetView = (TextView)findViewById(R.id.tv_forget);
        orangeButton = (Button)findViewById(R.id.dialog_btn_orange);
        blueButton = (Button)findViewById(R.id.dialog_btn_blue);
        orangeButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        forgetView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_orange:  // 取消
                dismiss();
                break;
            case R.id.dialog_btn_blue:
                String password = inputField.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showError(getContext().getString(R.string.wallet_pwd_hint));
                } else if (Calendar.getInstance().getTimeInMillis()-lastClickTime>3*1000) {
                    dialogUtil.show(false);
                    // Stays disabled until a presenter callback re-enables it, so a pending check
                    // cannot be submitted twice.
                    blueButton.setEnabled(false);
                    submitPassword(password);
                    lastClickTime = Calendar.getInstance().getTimeInMillis();
                } else showError(getContext().getString(R.string.click_too_fast));
                break;
            case R.id.tv_forget:
                dismiss();
                if (forgetClickListener != null ) forgetClickListener.onClick(v);// 处理忘记密码流程
                break;
                default:
        }
    }

    public void submitPassword(String password) {
        // Hides the message left by an earlier onPwdCheckFailed before the new check starts.
        errorView.setVisibility(View.GONE);
        presenter.checkPwd(password);
    }



    @Override
    public void showError(String msg) {
        // A null message falls back to the network-error string.
        if (msg == null) msg = getContext().getString(R.string.error_network);
        ErrorUtil.makeToast(getContext(), msg);
    }



    @Override
    public void onPwdCorrect() {
        if (forgetClickListener != null) forgetClickListener.onClick(blueButton);
        blueButton.setEnabled(true);
        PayPasswordDialog.this.dismiss();
        if (dialogUtil!=null)
        {
            dialogUtil.dismiss();
        }
    }

    @Override
    public void onPwdCheckFailed(String result) {
        // The failure text is shown inline and stays until the next submit hides it.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(result);
        blueButton.setEnabled(true);
        if (dialogUtil!=null)
        {
            dialogUtil.dismiss();
        }

    }

    @Override
    public void onResult(PwdCheckContract.PwdCheckPresenter presenter) {

    }
}
