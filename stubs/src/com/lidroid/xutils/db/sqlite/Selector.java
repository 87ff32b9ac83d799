// Stand-in for xUtils 2's Selector: the entity class, where-conditions and order of a DbUtils query.
package com.lidroid.xutils.db.sqlite;

import java.util.LinkedHashMap;
import java.util.Map;

public class Selector {
    final Class<?> entityType;
    org.xutils.db.sqlite.WhereBuilder where;
    final Map<String, Boolean> orderBy = new LinkedHashMap<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = org.xutils.db.sqlite.WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where = where == null ? org.xutils.db.sqlite.WhereBuilder.b(column, op, value) : where.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector orderBy(String column, boolean desc) {
        // A column ordered twice keeps one entry, at its first position, with the last direction,
        // while xUtils 2's Selector adds a second order term.
        orderBy.put(column, desc);
        return this;
    }

    /** The same query on xUtils 3's DbManager. */
    public org.xutils.db.Selector<?> on(org.xutils.DbManager db) throws org.xutils.ex.DbException {
        org.xutils.db.Selector<?> selector = db.selector(entityType);
        if (where != null) {
            selector.where(where);
        }
        for (Map.Entry<String, Boolean> order : orderBy.entrySet()) {
            selector.orderBy(order.getKey(), order.getValue());
        }
        return selector;
    }
}
