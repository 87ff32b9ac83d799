// Stand-in for the WeChat SDK's SendMessageToWX: the share request (to a chat or to the timeline).
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        /** 分享给好友 */
        public static final int WXSceneSession = 0;
        /** 分享到朋友圈 */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
