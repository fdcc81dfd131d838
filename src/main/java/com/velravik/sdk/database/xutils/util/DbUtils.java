package com.velravik.sdk.database.xutils.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.DbModelSelector;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.SqlValues;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.database.xutils.table.DbModel;
import com.velravik.sdk.database.xutils.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores entity objects in SQLite, one table per class (see TableInfo). Tables are created on the
 * first save; queries on a table that does not exist yet find nothing.
 */
public class DbUtils {

    private static final String DEFAULT_DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** The shared instance for the app's default database file. */
    public static synchronized DbUtils create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DEFAULT_DB_NAME).getPath();
        DbUtils db = INSTANCES.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(app.openOrCreateDatabase(DEFAULT_DB_NAME, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        return db;
    }

    private boolean tableExists(TableInfo info) {
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{info.tableName});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private static ContentValues values(Object entity, TableInfo info, List<String> only) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Field> e : info.columns.entrySet()) {
            if (only != null && !only.isEmpty() && !only.contains(e.getKey())) {
                continue;
            }
            Object v = SqlValues.toSql(e.getValue().get(entity));
            if (v == null) {
                cv.putNull(e.getKey());
            } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                cv.put(e.getKey(), ((Number) v).intValue());
            } else if (v instanceof Long) {
                cv.put(e.getKey(), (Long) v);
            } else if (v instanceof Float || v instanceof Double) {
                cv.put(e.getKey(), ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                cv.put(e.getKey(), (byte[]) v);
            } else {
                cv.put(e.getKey(), v.toString());
            }
        }
        return cv;
    }

    private static String[] stringArgs(Object[] args) {
        String[] s = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            s[i] = String.valueOf(args[i]);
        }
        return s;
    }

    /** Inserts the entity; a generated id is written back into it. */
    public void save(Object entity) throws DbException {
        TableInfo info = TableInfo.get(entity.getClass());
        try {
            database.execSQL(info.createTableSql());
            ContentValues cv = values(entity, info, null);
            if (info.idField != null && !info.isAutoIncrement()) {
                Object id = info.idField.get(entity);
                cv.put(info.idColumn, id == null ? null : id.toString());
            }
            long rowId = database.insertOrThrow('"' + info.tableName + '"', null, cv);
            if (info.isAutoIncrement()) {
                Class<?> t = info.idField.getType();
                info.idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates the given columns (all when none) of the rows matching where. */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        TableInfo info = TableInfo.get(entity.getClass());
        if (!tableExists(info)) {
            return;
        }
        try {
            boolean hasWhere = where != null && where.getWhereItemSize() > 0;
            database.update('"' + info.tableName + '"', values(entity, info, Arrays.asList(columns)),
                    hasWhere ? where.sql() : null, hasWhere ? stringArgs(where.args()) : null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates the given columns (all when none) of the entity's own row, found by its id. */
    public void update(Object entity, String... columns) throws DbException {
        TableInfo info = TableInfo.get(entity.getClass());
        try {
            update(entity, WhereBuilder.b(info.idColumn, "=", info.idField.get(entity)), columns);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void updateAll(List<?> entities, WhereBuilder where, String... columns) throws DbException {
        for (Object entity : entities) {
            update(entity, where, columns);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableInfo info = TableInfo.get(entityType);
        if (!tableExists(info)) {
            return;
        }
        boolean hasWhere = where != null && where.getWhereItemSize() > 0;
        try {
            database.delete('"' + info.tableName + '"', hasWhere ? where.sql() : null,
                    hasWhere ? stringArgs(where.args()) : null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** All rows, or null when the table does not exist yet. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** Matching rows, or null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        TableInfo info = TableInfo.get(type);
        if (!tableExists(info)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT * FROM \"" + info.tableName + '"' + selector.tail(), stringArgs(selector.args()));
            while (c.moveToNext()) {
                result.add(info.read(type, c));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Matching rows as column/value maps, or null when the table does not exist yet. */
    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        TableInfo info = TableInfo.get(selector.getSelector().getEntityType());
        if (!tableExists(info)) {
            return null;
        }
        List<DbModel> result = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT " + selector.columnsSql() + " FROM \"" + info.tableName + '"' + selector.tail(),
                    stringArgs(selector.args()));
            while (c.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    model.add(c.getColumnName(i), c.getString(i));
                }
                result.add(model);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }
}
