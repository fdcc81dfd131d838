package app.upgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：升级状态表，表示设备在本地的升级状态
 * 建表语句以类名作为表名，类名须与 tableName 保持一致
 */

public class DeviceUpgradeState implements TableEntity {
    /**
     * The create statement uses the class's simple name as the table name, so this constant must
     * stay equal to "DeviceUpgradeState" or every query targets a missing table.
     */
    public static final String tableName = "DeviceUpgradeState";
    public static final String deviceIdColumn = "device_id";
    public static final String stateColumn = "state";
    public static final String upgradeTimeColumn = "upgrade_time";

    private String deviceId;
    private int state;
    private long upgradeTime;

    /**
     * Device id is the primary key, so there is at most one state row per device; state defaults
     * to 0 when an insert omits it.
     */
    private static final String createTableSql = "create table "
            + DeviceUpgradeState.class.getSimpleName()
            + "(" + DeviceUpgradeState.deviceIdColumn + " varchar" + "(" + 40 + ")" + " primary key"
            + "," + DeviceUpgradeState.stateColumn + " " + "integer" + " default " + "0"
            + "," + DeviceUpgradeState.upgradeTimeColumn + " " + "integer"
            + " )";

    public DeviceUpgradeState() {

    }

    public DeviceUpgradeState(String deviceId, int state, long upgradeTime) {
        this.deviceId = deviceId;
        this.state = state;
        this.upgradeTime = upgradeTime;
    }

    @Override
    public String getCreateSql() {
        return createTableSql;
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(deviceIdColumn, deviceId);
        values.put(stateColumn, state);
        values.put(upgradeTimeColumn, upgradeTime);

        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        long insertRow = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        return insertRow;
    }

    /**
     * Updates only state and time for this device id; returns 0 rows when the device has no row
     * yet, so a first save must come before it.
     */
    public long update(Context context) {
        ContentValues values = new ContentValues();
        values.put(stateColumn, state);
        values.put(upgradeTimeColumn, upgradeTime);

        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        long updateRow = db.update(tableName, values, deviceIdColumn + "=?", new String[]{deviceId});
        return updateRow;
    }

    /**
     * Returns 0 both when the device has no row and when the read throws, so "no row" cannot be
     * told from a stored state of 0.
     */
    public static int queryState(Context context, String deviceId) {
        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor = db.query(tableName, null, deviceIdColumn + "=?", new String[]{deviceId}, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(stateColumn));
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return 0;
    }

    /**
     * Returns 0 when there is no row or the read fails, the same value as an epoch timestamp.
     */
    public static long queryUpgradeTime(Context context, String deviceId) {
        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor = db.query(tableName, null, deviceIdColumn + "=?", new String[]{deviceId}, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndex(upgradeTimeColumn));
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return 0;
    }

    /**
     * A null list gives an empty map; ids with no stored row are simply absent from the result.
     */
    public static Map<String, Integer> queryStatesByDeviceIds(Context context, List<String> deviceIds) {
        Map<String, Integer> states = new HashMap<>();

        if (deviceIds == null) return states;

        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        // Reads the whole table and filters in memory with List.contains, so the cost grows with
        // table size times list size.
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);

        String deviceId;
        int upgradeState;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    deviceId = cursor.getString(cursor.getColumnIndex(deviceIdColumn));
                    upgradeState = cursor.getInt(cursor.getColumnIndex(stateColumn));
                    if (deviceIds.contains(deviceId)) {
                        states.put(deviceId, upgradeState);
                    }
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return states;
    }
}
