/*
 * Observable source for the code check. On subscription it builds a CodeCheckRequest from the
 * stored key and code, calls AccountManager.checkVerifyCode, and emits the result.
 * CodeSendPresenterImpl subscribes it on the io scheduler, so this call runs off the main thread.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;

import rx.Observable;
import rx.Subscriber;

class CheckCodeOnSubscribe implements Observable.OnSubscribe {
    final CodeSendPresenterImpl presenter;

    final String key;
    final String code;

    CheckCodeOnSubscribe(CodeSendPresenterImpl presenter, String key, String code) {
        this.presenter = presenter;
        this.key = key;
        this.code = code;
    }

    @Override
    public void call(Object obj) {
        doCheckCode((Subscriber<? super CodeSendEvent>)obj);
    }

    public void doCheckCode(Subscriber<? super  CodeSendEvent> subscriber) {
        CodeSendEvent checkCodeEvent;

        CodeCheckRequest request = new CodeCheckRequest();
        request.key = key;
        request.code = code;
        checkCodeEvent = AccountManager.getInstance().checkVerifyCode(request);
        // One value is emitted and onCompleted is not called. A null result is passed on, and
        // CheckCodeSuccessAction treats it as a failure.
        subscriber.onNext(checkCodeEvent);
    }
}
