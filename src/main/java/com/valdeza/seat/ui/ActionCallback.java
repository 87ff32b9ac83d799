/*
 * Single-method callback with no arguments and no result, for signalling that an action happened.
 */
package com.valdeza.seat.ui;

public interface ActionCallback {
    void onAction();
}
