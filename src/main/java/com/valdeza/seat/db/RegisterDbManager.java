/*
 * Lazily builds one wrapper around the xUtils DbManager for ceceRegister.db at version 14.
 * Upgrade, open and table-creation listeners are attached through a shared DaoConfig.
 */
package com.valdeza.seat.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class RegisterDbManager {
    public static final String TAG = RegisterDbManager.class.getSimpleName();
    static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("ceceRegister.db")
            .setDbVersion(14)
            .setDbUpgradeListener(new DbUpgradeHandler())
            .setDbOpenListener(new DbOpenLogger())
            .setTableCreateListener(new TableCreateLogger());

    private DbManager dbManager;

    private static RegisterDbManager instance;

    public RegisterDbManager() {
        // Each construction asks xUtils for the database described by daoConfig; getInstance keeps
        // and reuses the first one.
        dbManager = x.getDb(daoConfig);
    }

    public static RegisterDbManager getInstance() {
        if (null == instance) {
            instance = new RegisterDbManager();
        }
        return instance;
    }

    /**
     * 获取xUtils3 DbManager
     *
     * @return
     * @throws DbException
     */
    public DbManager getDb() throws DbException {
        return dbManager;
    }
}
