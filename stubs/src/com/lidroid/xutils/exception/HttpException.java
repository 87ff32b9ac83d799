// Stand-in for xUtils 2's HttpException: the failure a RequestCallBack is told of.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
