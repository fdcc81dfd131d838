/*
 * Persists each device's firmware status, per user and firmware type, in the DeviceFwStatus table,
 * with one object per row. The public fields mirror the columns. save and update copy the fields
 * into ContentValues, while the query methods build fresh objects from cursor rows. Every method
 * opens the shared connection through FirmwareDbHelper.openDatabase, which turns foreign keys on.
 * So uid must reference a UserAccount row and current_fw_id a FirmwareVersion row, and deleting
 * either referenced row cascades to the status rows here. The table must already exist, which
 * happens when FirmwareDbHelper.onCreate runs getCreateSql.
 */
package app.upgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.firmware.store.FirmwareCache;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceFwStatus implements TableEntity {

    private static final String TABLE_NAME             = "DeviceFwStatus";
    private static final String COLUMN_ID              = "_id";
    private static final String COLUMN_DEVICE_ID       = "device_id";
    private static final String COLUMN_UID             = "uid";
    private static final String COLUMN_CURRENT_FW_ID   = "current_fw_id";
    private static final String COLUMN_NEWEST_FW_ID    = "newest_fw_id";
    private static final String COLUMN_HAS_NEW_VERSION = "has_new_version";
    private static final String COLUMN_FW_TYPE         = "fw_type";
    private static final String COLUMN_UPGRADE_TYPE    = "upgrade_type";
    /**
     * Built from getSimpleName, which yields the same text as TABLE_NAME, so the DDL and the
     * queries name one table. Only uid and current_fw_id carry foreign keys; newest_fw_id is a
     * plain integer that nothing checks against FirmwareVersion. The only unique column is the
     * autoincrement _id, so nothing stops two rows with the same device, uid and firmware type.
     */
    private static final String CREATE_TABLE_SQL       = "create table " + DeviceFwStatus.class.getSimpleName()
                                                           + "(" + COLUMN_ID + " integer primary key autoincrement," +
                                                           COLUMN_DEVICE_ID + " varchar(40)," +
                                                           COLUMN_UID + " integer," +
                                                           COLUMN_CURRENT_FW_ID + " integer," +
                                                           COLUMN_NEWEST_FW_ID + " integer," +
                                                           COLUMN_HAS_NEW_VERSION + " integer," +
                                                           COLUMN_FW_TYPE + " integer," +
                                                           COLUMN_UPGRADE_TYPE + " integer," +
                                                           "foreign key (" + COLUMN_UID + ") references " + UserAccount.tableName + " (" + COLUMN_ID + ") on delete cascade," +
                                                           "foreign key (" + COLUMN_CURRENT_FW_ID + ") references " + FirmwareVersion.TABLE_NAME + " (" + COLUMN_ID + ") on delete cascade" + ")";
    /**
     * Holds the row's _id, but only logAll fills it; objects from the constructors and from the
     * other queries keep 0 here.
     */
    public int rowId;

    public String deviceId;

    public int uid;

    public int currentFwId;

    public int newestFwId;

    /**
     * Stored as 1 or 0 by save and update, because SQLite has no boolean type; the readers treat
     * only a stored 1 as true.
     */
    public boolean hasNewVersion;

    public int fwType;

    public int upgradeType;

    /**
     * Sets every column field except rowId.
     */
    public DeviceFwStatus(String deviceId, int uid, int currentFwId, int newestFwId, boolean hasNewVersion, int fwType, int upgradeType){
        this.deviceId = deviceId;
        this.uid = uid;
        this.currentFwId = currentFwId;
        this.newestFwId = newestFwId;
        this.hasNewVersion = hasNewVersion;
        this.fwType = fwType;
        this.upgradeType = upgradeType;
    }

    /**
     * Lets FirmwareDbHelper.onCreate reach getCreateSql without any field values.
     */
    public DeviceFwStatus(){}

    /**
     * Inserts a new row from the fields and returns the new row id, or -1 when SQLiteDatabase
     * reports nothing inserted; rowId is not updated from it. _id is left out of the values so
     * SQLite assigns it. Because no column besides _id is unique, CONFLICT_IGNORE never merges a
     * repeat call into an existing row, and saving the same object twice yields two rows.
     */
    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1:0);
        cv.put(COLUMN_FW_TYPE, fwType);
        cv.put(COLUMN_UPGRADE_TYPE, this.upgradeType);
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();

        long effectRow = db.insertWithOnConflict(
                DeviceFwStatus.TABLE_NAME,
                null,
                cv,
                SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj", "uid = " + uid +"; deviceId = "+deviceId + "; currentFwId = "+currentFwId +"; newestFwId = "+newestFwId
                        + ";new_version = "+hasNewVersion  +"; fwType = "+fwType+ "; "+"effectRow :" +effectRow );
        return effectRow;
    }

    /**
     * Returns the DDL for FirmwareDbHelper.onCreate and logs it on the way.
     */
    @Override
    public String getCreateSql() {
        LogUtil.d(TABLE_NAME, CREATE_TABLE_SQL);
        return CREATE_TABLE_SQL;
    }

    /**
     * 查询设备在指定用户下的固件状态列表
     */
    public List<DeviceFwStatus> queryListByDevice(Context context, int uid , String deviceId){
        // Instance method that ignores this object's fields and filters only by its arguments. It
        // returns an empty list, never null, when nothing matches or the cursor is null.
        List<DeviceFwStatus> list = new ArrayList<DeviceFwStatus>();
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        // The placeholders bind in order, device_id then uid: for example, uid 7 and device "A1"
        // bind as {"A1", "7"}.
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                "device_id=? And uid=?",
                new String[]{deviceId, String.valueOf(uid)},
                null,
                null,
                null
        );
        if (cursor!=null) {
            try {
                // If reading a row throws, the loop stops silently and the rows built so far are
                // returned; the finally block still closes the cursor.
                while (cursor.moveToNext()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int fwType = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int new_version = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    boolean hasNewVersion = new_version==1 ? true : false;
                    // deviceId and uid come from the arguments rather than the row, and they equal
                    // the stored values because the WHERE clause matched them. The rowId read
                    // above is not copied, so it stays 0.
                    DeviceFwStatus deviceFwStatus = new DeviceFwStatus(deviceId, uid, currentFwId, newestFwId, hasNewVersion, fwType, upgradeType);
                    list.add(deviceFwStatus);
                    LogUtil.d("dwj", "queryStatusByDevId currentFwId  = "+currentFwId +"; newestFwid = "+newestFwId);
                }
            }catch (Exception e){

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Reads every row into a list, then writes each through toString to the log under
     * FirmwareCache.TAG, returning nothing. Unlike the other readers it sets rowId, so the log
     * shows the real _id values. The cursor is closed before logging starts.
     */
    public static void logAll(Context context){
        List<DeviceFwStatus> list = new ArrayList<DeviceFwStatus>();
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                null
        );
        if (cursor!=null) {
            try {
                while (cursor.moveToNext()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_ID));
                    int uid = cursor.getInt(cursor.getColumnIndex(COLUMN_UID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    boolean hasNewVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION)) ==1 ? true : false ;
                    int fwType = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    DeviceFwStatus status = new DeviceFwStatus(deviceId , uid , currentFwId , newestFwId , hasNewVersion , fwType, upgradeType);
                    status.rowId = rowId;
                    list.add(status);
                }
            }catch (Exception e){

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        for (DeviceFwStatus status : list){
            LogUtil.d(FirmwareCache.TAG, status.toString());
        }
    }

    /**
     * 按设备id和固件类型更新status
     */
    public long update(Context context){
        // Rewrites every row whose device_id and fw_type equal this object's fields, whatever its
        // uid, and sets all columns, uid included, to the current field values. It returns the
        // number of rows changed, 0 when none match, and never inserts. For example, deviceId "A1"
        // with fwType 2 updates each "A1"/type-2 row, even one saved under another uid.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1:0);
        cv.put(COLUMN_FW_TYPE, fwType);
        cv.put(COLUMN_UPGRADE_TYPE, upgradeType);
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        long updateRow = db.update(
                TABLE_NAME,
                cv,
                COLUMN_DEVICE_ID + "=? AND " + COLUMN_FW_TYPE + "=?",
                new String[]{deviceId, String.valueOf(fwType)});
        LogUtil.d("dwj", "update currentFwId  = "+currentFwId+"; newestFwid = "+newestFwId+"; update = "+updateRow);
        // Dumps the whole table to the log after every update, so an update costs more as the
        // table grows.
        logAll(context);
        return updateRow;
    }

    /**
     * upgradeType is not part of this text.
     */
    @Override
    public String toString(){
        return "DevFwStatus : id = "+rowId +"; deviceId = "+deviceId +"; uid = "+uid +"; currentFwId = "+currentFwId+"; newestFwId = "+newestFwId+"; hasNewVersion = "+hasNewVersion +"; fwType = "+fwType;
    }

    /**
     * Returns the status for one device, user and firmware type, or null when nothing matches or a
     * read throws. With several matching rows, whichever the cursor yields first wins, since the
     * query has no ordering. rowId is not copied and stays 0, while fwType is read from the row
     * and equals the argument.
     */
    public static DeviceFwStatus queryByDeviceUidAndType(Context context,int uid , String deviceId, int fwType){
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                "device_id=? AND uid=? AND "+COLUMN_FW_TYPE + "=?",
                new String[]{deviceId, String.valueOf(uid), String.valueOf(fwType)},
                null,
                null,
                null
        );
        if (cursor!=null) {
            try {
                if (cursor.moveToFirst()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int fwType1 = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int hasNewVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    boolean hasNewVersionBoolean = hasNewVersion==1 ? true : false;
                    return new DeviceFwStatus(deviceId, uid, currentFwId, newestFwId, hasNewVersionBoolean, fwType1, upgradeType);
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
