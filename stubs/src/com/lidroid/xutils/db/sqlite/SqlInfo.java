// Stand-in for xUtils 2's SqlInfo: an SQL statement with its bind arguments.
package com.lidroid.xutils.db.sqlite;

import org.xutils.common.util.KeyValue;

public class SqlInfo {
    public final org.xutils.db.sqlite.SqlInfo sqlInfo;

    public SqlInfo(String sql, Object... bindArgs) {
        sqlInfo = new org.xutils.db.sqlite.SqlInfo(sql);
        for (Object arg : bindArgs) {
            sqlInfo.addBindArg(new KeyValue(null, arg));
        }
    }
}
