/*
 * Single-method callback that is handed one value of type T.
 */
package com.valdeza.seat.ui;

public interface ResultCallback<T> {
    void onResult(T result);
}
