/*
 * Marker interface passing BaseColumns' _ID and _COUNT names on to implementers; it adds nothing
 * of its own.
 */
package com.valdeza.seat.db;

import android.provider.BaseColumns;

public interface DbContract extends BaseColumns {
}
