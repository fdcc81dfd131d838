package com.velravik.sdk.database.xutils.sqlite;

/**
 * Query that reads chosen columns into DbModel rows instead of entities.
 */
public class DbModelSelector {

    private final Selector selector;
    private String[] columns;

    private DbModelSelector(Class<?> entityType) {
        selector = Selector.from(entityType);
    }

    public static DbModelSelector from(Class<?> entityType) {
        return new DbModelSelector(entityType);
    }

    public DbModelSelector select(String... columns) {
        this.columns = columns;
        return this;
    }

    public DbModelSelector where(String column, String op, Object value) {
        selector.where(column, op, value);
        return this;
    }

    public DbModelSelector and(String column, String op, Object value) {
        selector.and(column, op, value);
        return this;
    }

    public Selector getSelector() {
        return selector;
    }

    /** Column list for SELECT, "*" when none was chosen. */
    public String columnsSql() {
        if (columns == null || columns.length == 0) {
            return "*";
        }
        StringBuilder sb = new StringBuilder();
        for (String c : columns) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append('"').append(c).append('"');
        }
        return sb.toString();
    }

    public String tail() {
        return selector.tail();
    }

    public Object[] args() {
        return selector.args();
    }
}
