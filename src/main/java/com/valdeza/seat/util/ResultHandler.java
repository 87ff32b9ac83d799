/*
 * Callback base: onSuccess receives a typed result, onError a message string.
 */
package com.valdeza.seat.util;

public abstract class ResultHandler<T> {
    protected abstract void onSuccess(T result);

    protected abstract void onError(String error);
}
