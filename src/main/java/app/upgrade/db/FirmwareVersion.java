/*
 * Stores firmware releases in the FirmwareVersion table, each a version string, changelog,
 * firmware type and fid, and the autoincrement _id is what DeviceFwStatus.current_fw_id points at.
 * save inserts from the fields. findRowIdByVersionAndType and deleteByVersionAndType use this
 * object's version and fwType as the key, while findById looks up by the given id whatever the
 * fields hold. Deleting rows here cascades to the DeviceFwStatus rows that reference them, since
 * FirmwareDbHelper.openDatabase turns foreign keys on.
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

public class FirmwareVersion implements TableEntity {

    /**
     * Public so DeviceFwStatus can name this table and column in its foreign key.
     */
    public static final String TABLE_NAME       = "FirmwareVersion";
    public static final String COLUMN_ID        = "_id";

    private static final String COLUMN_VERSION   = "version";
    private static final String COLUMN_CHANGELOG = "changelog";
    private static final String COLUMN_FW_TYPE   = "fwType";
    private static final String COLUMN_FID       = "fid";
    private static final String COLUMN_URL       = "url";
    private static final String COLUMN_MD5       = "md5";
    /**
     * No column besides _id is unique, so the same version and type can be stored more than once.
     * The key-based methods then act on every matching row, or on the first one the cursor
     * returns.
     */
    private static final String CREATE_TABLE_SQL = "create table " + FirmwareVersion.class.getSimpleName() + "(" + COLUMN_ID + " integer primary key autoincrement,"
            + COLUMN_VERSION + " text,"
            + COLUMN_FW_TYPE + " integer,"
            + COLUMN_CHANGELOG + " text,"
            + COLUMN_FID + " text"
            + ")";

    /**
     * Set only by logAll and findById; other objects keep 0.
     */
    private int rowId;
    public String version;
    public String changelog;
    public int fwType;
    public String fid;
    public String reserved1;
    public String reserved2;

    public FirmwareVersion(String version, String changelog, int fwType, String fid){
        this.version = version;
        this.changelog = changelog;
        this.fwType = fwType;
        this.fid = fid;
    }

    public FirmwareVersion(){}

    /**
     * Returns the new _id, or -1 when SQLiteDatabase reports a failure. Since nothing but _id is
     * unique, CONFLICT_IGNORE never turns a repeat save into a no-op, and each call adds a row.
     * The returned id is not written to rowId, so callers keep this value or use
     * findRowIdByVersionAndType.
     */
    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VERSION , version);
        values.put(COLUMN_CHANGELOG , changelog);
        values.put(COLUMN_FW_TYPE , fwType);
        values.put(COLUMN_FID , fid);
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        long effectRow = db.insertWithOnConflict(
                TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_IGNORE);
        return effectRow;
    }

    @Override
    public String getCreateSql() {
        LogUtil.d(TABLE_NAME, CREATE_TABLE_SQL);
        return CREATE_TABLE_SQL;
    }

    /**
     * Logs every row under FirmwareCache.TAG through toString, with real _id values. A read error
     * stops the loop, and the rows collected so far are still logged.
     */
    public static void logAll(Context context){
        List<FirmwareVersion> list = new ArrayList<FirmwareVersion>();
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
                    String version = cursor.getString(cursor.getColumnIndex(COLUMN_VERSION));
                    String changelog = cursor.getString(cursor.getColumnIndex(COLUMN_CHANGELOG));
                    int fwType = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    String fid = cursor.getString(cursor.getColumnIndex(COLUMN_FID));
                    FirmwareVersion fw = new FirmwareVersion(version, changelog, fwType, fid);
                    fw.rowId = rowId;
                    list.add(fw);
                }
            }catch (Exception e){

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        for (FirmwareVersion fw : list){
            LogUtil.d(FirmwareCache.TAG, fw.toString());
        }
    }

    /**
     * Deletes every row with this object's version and fwType and returns how many were removed.
     * Each removed _id also removes the DeviceFwStatus rows whose current_fw_id equals it. For
     * example, version "2.1" with fwType 1 binds {"2.1", "1"}.
     */
    public long deleteByVersionAndType(Context context){
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        long effectRow = db.delete(
                FirmwareVersion.TABLE_NAME,
                FirmwareVersion.COLUMN_VERSION + "=? and " + FirmwareVersion.COLUMN_FW_TYPE+"=?",
                new String[]{version,String.valueOf(fwType)}
        );
        return effectRow;
    }

    /**
     * @return 更具版本号和固件类型查找后固件id
     */
    public int findRowIdByVersionAndType(Context context){
        // Returns the _id of the first row the cursor yields for this object's version and fwType.
        // It returns -1 when none matches or reading throws, and -1 never equals a real id because
        // autoincrement ids start at 1.
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                COLUMN_VERSION + "=? And " + COLUMN_FW_TYPE + "=?",
                new String[]{version, String.valueOf(fwType)},
                null,
                null,
                null
        );

        if (cursor!=null) {
            try {
                if (cursor.moveToNext()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    return rowId;
                }
            }catch (Exception e){

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return -1;
    }

    /**
     * @return 根据固件id查找对应的版本信息
     */
    public FirmwareVersion findById(Context context, int rowId){
        // Instance method that ignores its own fields. It returns a new object for the row with
        // that _id, with rowId set to the argument, or null when the row is absent or a read
        // fails.
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                COLUMN_ID + "=?",
                new String[]{String.valueOf(rowId)},
                null,
                null,
                null
        );

        if (cursor!=null) {
            try {
                if (cursor.moveToFirst()) {
                    String version = cursor.getString(cursor.getColumnIndex(COLUMN_VERSION));
                    String changelog = cursor.getString(cursor.getColumnIndex(COLUMN_CHANGELOG));
                    int fwType = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    String fid = cursor.getString(cursor.getColumnIndex(COLUMN_FID));
                    FirmwareVersion fwInfo = new FirmwareVersion(version, changelog, fwType, fid);
                    LogUtil.d("dwj", "queryFirmwave fileId  = "+fid);
                    fwInfo.rowId = rowId;
                    return fwInfo;
                }

            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    @Override
    public String toString(){
        return "FirmWaveInfo : id = "+rowId +"; version = "+version +"; changeLog = "+changelog +"; fwType = "+fwType+ ";fileId = "+fid;
    }
}
