// Stand-in for the QQ SDK's Tencent: no QQ app here, so each share reports an error to its listener on the main thread
// and there is never a valid QQ session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public QQToken getQQToken() {
        return new QQToken();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportError(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportError(listener);
    }

    private void reportError(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError());
            }
        });
    }
}
