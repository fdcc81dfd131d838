package com.velravik.sdk.database.xutils.sqlite;

/**
 * SELECT * query on an entity's table: where terms, ordering and a row limit.
 */
public class Selector {

    final Class<?> entityType;
    WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();
    int limit = -1;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b();
        }
        where.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append('"').append(column).append('"').append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** SQL after the table name: WHERE, ORDER BY and LIMIT parts. */
    public String tail() {
        StringBuilder sb = new StringBuilder();
        if (where != null && where.getWhereItemSize() > 0) {
            sb.append(" WHERE ").append(where.sql());
        }
        if (orderBy.length() > 0) {
            sb.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }

    public Object[] args() {
        return where == null ? new Object[0] : where.args();
    }
}
