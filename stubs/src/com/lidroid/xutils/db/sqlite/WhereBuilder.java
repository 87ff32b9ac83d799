// Stand-in for xUtils 2's WhereBuilder: a where-condition of a DbUtils delete (an xUtils 3 WhereBuilder inside).
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
    public final org.xutils.db.sqlite.WhereBuilder where;

    private WhereBuilder(org.xutils.db.sqlite.WhereBuilder where) {
        this.where = where;
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(org.xutils.db.sqlite.WhereBuilder.b(column, op, value));
    }
}
