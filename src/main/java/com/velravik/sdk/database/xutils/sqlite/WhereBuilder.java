package com.velravik.sdk.database.xutils.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE clause built from "column op value" terms; values are passed as SQL parameters.
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().expr(column, op, value);
    }

    /** Adds a term, joined with AND when there is one before it. */
    public WhereBuilder expr(String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        if (value == null) {
            sql.append('"').append(column).append('"').append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append('"').append(column).append("\" ").append(op).append(" ?");
            args.add(SqlValues.toSql(value));
        }
        return this;
    }

    public WhereBuilder and(String column, String op, Object value) {
        return expr(column, op, value);
    }

    public int getWhereItemSize() {
        return sql.length() == 0 ? 0 : 1;
    }

    public String sql() {
        return sql.toString();
    }

    public Object[] args() {
        return args.toArray();
    }
}
