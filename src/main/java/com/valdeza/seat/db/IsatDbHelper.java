/*
 * Single SQLiteOpenHelper for the isat_db database, which holds one USER table of profile and
 * session fields. Callers get it through the synchronized getInstance. The *2 methods delegate to
 * the *3 methods with a null database, and those then open the helper's own readable or writable
 * database; passing an existing SQLiteDatabase instead lets the work join a caller's transaction.
 * Inserts that the platform reports as failed become SQLiteException, while query, update and
 * delete return the platform's result unchanged.
 */
package com.valdeza.seat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class IsatDbHelper extends SQLiteOpenHelper implements DbContract {
    private static String DB_NAME = "isat_db";
    /**
     * Raising this value makes the next open call onUpgrade, which drops and rebuilds USER.
     */
    private static int    DB_VERSION = 22;

    public Context         context;
    /**
     * Process-wide instance; the Context from the first getInstance call is the one kept, and
     * later contexts are ignored.
     */
    private static IsatDbHelper instance = null;

    private IsatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Synchronized so two threads making the first call at once cannot build two helpers on the
     * same file.
     */
    public static synchronized IsatDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new IsatDbHelper(context);
        return instance;
    }

    /**
     * 创建数据表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this harmless when USER already exists. _ID matches the BaseColumns
        // name. USER_ID is UNIQUE, so inserting a second row with the same USER_ID fails and
        // insert3 throws.
        db.execSQL("CREATE TABLE IF NOT EXISTS [USER] ([_ID] INTEGER "
                + " NOT NULL PRIMARY KEY AUTOINCREMENT,[USER_ID] VARCHAR(20) "
                + " UNIQUE NULL,[EMAIL] VARCHAR(128) "
                + " NULL,[MOBILE] VARCHAR(32) "
                + " NULL,[NAME] TEXT "
                + " NULL,[BIRTHDAY] VARCHAR(32) "
                + " NULL,[SEX] VARCHAR(2) "
                + " NULL,[CITY] TEXT "
                + " NULL,[DESP] TEXT "
                + " NULL,[ADDRESS] TEXT "
                + " NULL,[CREATETIME] VARCHAR(17) "
                + " NULL,[TIME_UPDATE] VARCHAR(17) "
                + " NULL,[QQID] VARCHAR(17) "
                + " NULL,[QQ] VARCHAR(17) "
                + " NULL,[PHOTO_URL] VARCHAR(50) "
                + " NULL,[STATE] VARCHAR(17) "
                + " NULL,[IS_ADMIN] VARCHAR(17) "
                + " NULL,[IS_STU] VARCHAR(17) "
                + " NULL,[IS_TECH] VARCHAR(17) "
                + " NULL,[REG_PRO] VARCHAR(17) "
                + " NULL,[REG_CITY] VARCHAR(17) "
                + " NULL,[REG_COUNTRY] VARCHAR(17) "
                + " NULL,[REG_CODE] VARCHAR(17) "
                + " NULL,[SESSIONID] VARCHAR(17) "
                + " NULL,[NAME_NICK] VARCHAR(17) "
                + " NULL,[REG_PATH] VARCHAR(50) "
                + " NULL,[SCHOOL] VARCHAR(17) "
                + " NULL,[TOKEN] TEXT "
                + " NULL "
                + ",[TARGET] INTEGER "
                + ",[LATEST_SCORE] INTEGER"
                + ",[TRAINING_AGENCY] VARCHAR(17) NULL"
                + ",[NEXT_EXAM_TIME] LONG "
                + ",[CL_SIGNATURE] VARCHAR(100) NUll "
                + ")"
        );
    }

    /**
     * SQLiteOpenHelper only calls this when the stored version is below DB_VERSION, so every
     * upgrade drops USER and recreates it empty; for example, a file at version 21 opened with 22
     * loses all its user rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < DB_VERSION) {
            db.execSQL("DROP TABLE IF EXISTS USER");
            onCreate(db);
        }
    }

    /**
     * 查询数据表记录,使用已有的SQLiteDatabase
     *
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @param limit
     * @return
     */
    public Cursor query3(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, String limit) {
        // With a null db the helper's readable database is used, so a single call can open the
        // file lazily; the caller owns the returned Cursor and must close it.
        return db != null ? db.query(table,
                columns,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy,
                limit) : getReadableDatabase().query(table,
                columns,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy,
                limit);
    }

    /**
     * 查询数据表记录,
     *
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @param limit
     * @return
     */
    public Cursor query2(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                         String having, String orderBy, String limit) {
        // Passes null so query3 falls back to getReadableDatabase.
        return query3((SQLiteDatabase) null, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * 插入数据表记录,使用已有的SQLiteDatabase
     *
     * @param table
     * @param nullColumnHack
     * @param values
     * @return
     */
    public long insert3(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        // SQLiteDatabase.insert returns the new rowid, or -1 on error, rather than throwing.
        long ret = db != null ? db.insert(table, nullColumnHack, values) : getWritableDatabase().insert(table,
                nullColumnHack,
                values);
        // Turning -1 into an exception means callers such as UserProvider.insert never build a URI
        // ending in /-1; a duplicate USER_ID is one case that lands here.
        if (ret < 0)
            throw new SQLiteException("Unable to insert " + values + " for " + table);
        return ret;
    }

    /**
     * 插入数据表记录,
     *
     * @param table
     * @param nullColumnHack
     * @param values
     * @return
     */
    public long insert2(String table, String nullColumnHack, ContentValues values) {
        return insert3(null, table, nullColumnHack, values);
    }

    /**
     * 删除数据表记录,使用已有的SQLiteDatabase
     *
     * @param table
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public int delete3(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows removed; a null whereClause deletes every row in the table.
        return db != null ? db.delete(table, whereClause, whereArgs) : getWritableDatabase().delete(table,
                whereClause,
                whereArgs);
    }

    /**
     * 删除数据表记录,
     *
     * @param table
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public int delete2(String table, String whereClause, String[] whereArgs) {
        return delete3(null, table, whereClause, whereArgs);
    }

    /**
     * 更新数据表记录,使用已有的SQLiteDatabase
     *
     * @param table
     * @param values
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public int update3(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed; no match gives 0 and is not treated as an error,
        // unlike a failed insert.
        return db != null ? db.update(table, values, whereClause, whereArgs) : getWritableDatabase().update(table,
                values,
                whereClause,
                whereArgs);
    }

    /**
     * 更新数据表记录,
     *
     * @param table
     * @param values
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public int update2(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return update3(null, table, values, whereClause, whereArgs);
    }

}
