/*
 * Runs the send and check requests as RxJava pipelines. The work is done on the io scheduler and
 * the results are delivered on the Android main thread. Success and error go to separate action
 * classes, and each of them calls back into view.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CodeSendPresenterImpl implements CodeSendContract.CodeSendPresenter {
    /**
     * Package-visible so the action classes in this package can reach the view.
     */
    CodeSendContract.CodeSendView view;

    public CodeSendPresenterImpl(CodeSendContract.CodeSendView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String account) {
        Observable.create(new SendCodeOnSubscribe(this, account))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodeSendSuccessAction(this), new CodeSendErrorAction(this));
    }

    @Override
    public void checkCode(String key, String code) {
        Observable.create(new CheckCodeOnSubscribe(this, key, code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckCodeSuccessAction(this), new CheckCodeErrorAction(this));
    }

    @Override
    public void onAction() {

    }
}
