// Stand-in for xUtils 2's DbUtils: the same entity database calls, handed on to xUtils 3's DbManager (SQLite underneath).
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfoBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

import java.util.List;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbManager db;

    /**
     * The context is not used here: xUtils 3 opens the database through the application passed to
     * x.Ext.init, which must have run first.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, final DbUpgradeListener listener) {
        final DbUtils dbUtils = new DbUtils();
        dbUtils.db = x.getDb(new DbManager.DaoConfig().setDbName(dbName).setDbVersion(dbVersion)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        // A null listener throws here when the version rises, unlike xUtils 2,
                        // which then drops the tables.
                        listener.onUpgrade(dbUtils, oldVersion, newVersion);
                    }
                }));
        return dbUtils;
    }

    public void configAllowTransaction(boolean allowTransaction) {
        db.getDaoConfig().setAllowTransaction(allowTransaction);
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        try {
            TableEntity<?> table = db.getTable(entityType);
            if (!table.tableIsExist()) {
                db.execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));
            }
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        try {
            db.save(entity);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        save(entities);
    }

    public void update(Object entity) throws DbException {
        try {
            db.update(entity);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(entityType);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            db.delete(entityType, whereBuilder.where);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public <T> T findById(Class<T> entityType, Object id) throws DbException {
        try {
            return db.findById(entityType, id);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        try {
            return (T) selector.on(db).findFirst();
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        try {
            return (List<T>) selector.on(db).findAll();
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return db.execQuery(sql);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return db.execQuery(sqlInfo.sqlInfo);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            db.execNonQuery(sql);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }
}
