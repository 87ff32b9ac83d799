// Stand-in for the Weibo SDK's WeiboShareSDK: makes an IWeiboShareAPI; no Weibo app here, so a share reports an error.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                       String token, final WeiboAuthListener listener) {
                // Unlike the Weibo SDK, which hands the request to the Weibo app or a web sign-in,
                // this stub always posts an error to the listener on the main thread and returns
                // false.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onWeiboException(new WeiboException("no Weibo app"));
                    }
                });
                return false;
            }
        };
    }
}
