/*
 * Base content provider whose onCreate caches the ContentResolver and the shared IsatDbHelper
 * singleton in protected fields, for subclasses to query and notify through.
 */
package com.valdeza.seat.db;

import android.content.ContentProvider;
import android.content.ContentResolver;

public abstract class DBProvider extends ContentProvider {

    protected IsatDbHelper dbHelper = null;

    protected ContentResolver resolver = null;

    @Override
    public boolean onCreate() {

        resolver = getContext().getContentResolver();
        dbHelper = IsatDbHelper.getInstance(getContext());
        return true;
    }

}
