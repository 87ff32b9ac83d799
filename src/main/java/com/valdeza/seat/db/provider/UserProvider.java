/*
 * Exposes the USER table of isat_db as a content provider under one URI, mapping query, insert,
 * update and delete onto IsatDbHelper's *2 methods. Writes call notifyChange on the request URI,
 * and queries register their cursors for that URI, so observers refresh after changes. For any
 * other URI, writes throw IllegalArgumentException and query returns a null cursor. applyBatch
 * runs a whole batch inside one database transaction.
 */
package com.valdeza.seat.db.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.valdeza.seat.db.DBProvider;
import com.valdeza.seat.db.DbContract;

import java.util.ArrayList;

public class UserProvider extends DBProvider implements DbContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.valdeza.seat.user/USER");

    public static final int USER = 1;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the exact path USER under this authority matches; a path like USER/5 is NO_MATCH.
        URI_MATCHER.addURI("com.valdeza.seat.user", "USER", USER);

    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case USER:
                break;
        }
        throw new IllegalArgumentException("unknow uri" + uri.toString());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor ret = null;
        switch (URI_MATCHER.match(uri)) {
            case USER:
                ret = dbHelper.query2("USER", projection, selection, selectionArgs, null, null, sortOrder, null);
                break;

        }
        // Unmatched URIs leave ret null and return null. A real cursor is tied to the URI so that
        // the notifyChange calls in the write methods reach its observers.
        if (ret != null)
            ret.setNotificationUri(resolver, uri);
        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId;
        switch (URI_MATCHER.match(uri)) {
            case USER:
                // insert2 throws when the insert fails, so notifyChange and the returned URI only
                // follow a stored row.
                rowId = dbHelper.insert2("USER", null, values);
                resolver.notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, rowId);


        }
        throw new IllegalArgumentException("unknow uri" + uri.toString());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (URI_MATCHER.match(uri)) {
            case USER:
                count = dbHelper.delete2("USER", selection, selectionArgs);
                resolver.notifyChange(uri, null);
                return count;

        }
        throw new IllegalArgumentException("unknow uri" + uri.toString());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (URI_MATCHER.match(uri)) {
            case USER:
                count = dbHelper.update2("USER", values, selection, selectionArgs);
                resolver.notifyChange(uri, null);
                return count;

        }
        throw new IllegalArgumentException("unknow uri" + uri.toString());
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        // The default implementation calls insert once per value, so each row notifies separately
        // and commits on its own.
        return super.bulkInsert(uri, values);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] ret;
        // Because the helper is a singleton, the operations' own insert, update and delete calls
        // use this same database object and join the transaction. An exception from any of them
        // skips setTransactionSuccessful, so endTransaction rolls back the whole batch.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ret = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ret;
    }

}
