package com.velravik.sdk.database.xutils.table;

import java.util.HashMap;

/**
 * One result row as column name to text value.
 */
public class DbModel {

    private final HashMap<String, String> values = new HashMap<>();

    public void add(String column, String value) {
        values.put(column, value);
    }

    public String getString(String column) {
        return values.get(column);
    }

    /** The column as int; 0 when it is empty. */
    public int getInt(String column) {
        String v = values.get(column);
        return v == null ? 0 : Integer.valueOf(v);
    }
}
