/*
 * Receives the string body of an asynchronous POST from ApiClient.postTyped and delivers it to the
 * ResultHandler in a form chosen by clazz. String.class gets the raw text. A class whose direct
 * superclass is BaseEvent is first checked for a success code. Any other class is parsed straight
 * from JSON.
 */
package com.valdeza.seat.util;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

class TypedPostCallback implements Callback.CommonCallback<String> {
    final Class clazz;
    final String method;
    final ResultHandler callback;
    final ApiClient client;

    TypedPostCallback(ApiClient client, String method, Class clazz, ResultHandler callback) {
        this.client = client;
        this.method = method;
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String o) {
        String result = (String) o;
        handleResponse(result);
    }

    public void handleResponse(String result) {
        LogUtil.i("method = " + method + " response-->" + result + " clazz.getClass().getSimpleName():" + clazz);
        if (callback != null) {
            if (!TextUtils.isEmpty(result)) {
                Object response ;
                try {
                    // For String.class the text is passed through unparsed, so malformed JSON
                    // still succeeds.
                    if (clazz == String.class) {
                        response = result;
                        callback.onSuccess(response);
                    } else if (clazz.getSuperclass() == BaseEvent.class) {
                        BaseEvent baseEvent = new com.google.gson.Gson().fromJson(result, BaseEvent.class);
                        // The body is parsed twice, first as BaseEvent for the status. For
                        // example, {"rtnCode":0,"rtnMsg":"x"} calls onError("x"), and only rtnCode
                        // 1 leads to the full parse into clazz.
                        if (baseEvent.rtnCode != 1) {
                            callback.onError(baseEvent.rtnMsg);
                        } else {
                            response = new com.google.gson.Gson().fromJson(result, clazz);
                            callback.onSuccess(response);
                        }
                    } else {
                        response = new com.google.gson.Gson().fromJson(result, clazz);
                        callback.onSuccess(response);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A JsonSyntaxException is not an HttpException, so handleError sends the
                    // error_network message.
                    client.handleError(callback, e, method);
                }
            } else {
                // An empty or null body is delivered as onSuccess(null), without any BaseEvent
                // check.
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public void onError(Throwable e, boolean b) {
        client.handleError(callback, e, method);
    }

    @Override
    public void onCancelled(CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
