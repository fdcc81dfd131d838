package com.velravik.sdk.database.xutils.sqlite;

import java.util.Date;

/**
 * Converts Java values to the form SQLite stores (booleans as 1/0, dates as milliseconds).
 */
public final class SqlValues {

    private SqlValues() {
    }

    public static Object toSql(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        return value;
    }
}
