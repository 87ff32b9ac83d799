/*
 * Observable source for sending a verification code. It builds a CodeSendRequest for the account
 * with type 1 and business type BUSI-ACCOUNT-BIND. It then calls AccountManager.sendVerifyCode on
 * the subscribing thread and emits the result.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;

import rx.Observable;
import rx.Subscriber;

class SendCodeOnSubscribe implements Observable.OnSubscribe {
    final CodeSendPresenterImpl presenter;
    final String account;

    SendCodeOnSubscribe(CodeSendPresenterImpl presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void call(Object obj) {
        doSendCode((Subscriber<? super CodeSendEvent>)obj);
    }

    public void doSendCode(Subscriber<? super CodeSendEvent> subscriber) {
        CodeSendEvent sendEvent = null;
        CodeSendRequest request = new CodeSendRequest();
        request.type = 1;
        request.account = account;
        request.busiType = "BUSI-ACCOUNT-BIND";
        try {
            sendEvent = AccountManager.getInstance().sendVerifyCode(request);
        } catch (ExecWithErrorCode execWithErrorCode) {
            execWithErrorCode.printStackTrace();
        }
        subscriber.onNext(sendEvent);
    }
}
