// Stand-in for the Weibo SDK's WeiboException: the error a Weibo sign-in or share reports.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
