// Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that registers and sends nothing (no WeChat app here).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // Sends nothing; the real SDK opens WeChat.
                return false;
            }
        };
    }
}
