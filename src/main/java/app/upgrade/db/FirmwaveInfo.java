/*
 * Records firmware files in table d, each keyed by the pair md5 and url, with a text _id, a file
 * name and a local path. saveOrUpdate is the write path: it looks the pair up through
 * findByUrlAndMd5, then either updates name and path in place or inserts a new row with a random
 * UUID as _id. findIdByUrlAndMd5 maps a pair to its _id, and findById maps an _id back to the full
 * row.
 */
package app.upgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.firmware.store.FirmwareCache;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirmwaveInfo implements TableEntity {

    private static String TABLE_NAME       = "d";
    public static final String COLUMN_ID         = "_id";
    public static final String COLUMN_NAME       = "name";
    public static final String COLUMN_PATH       = "path";
    public static final String COLUMN_MD5        = "md5";
    public static final String COLUMN_URL        = "url";
    /**
     * _id is unique and the primary key is (md5, url), so an insert that clashes on either is
     * refused; with CONFLICT_IGNORE in save, that refusal is silent.
     */
    private static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " ("
            + COLUMN_ID + " text unique,"
            + COLUMN_NAME + " text,"
            + COLUMN_PATH + " text,"
            + COLUMN_MD5 + " varchar(40),"
            + COLUMN_URL + " text,"
            + "primary key (" +COLUMN_MD5 + "," + COLUMN_URL+
            ")"+")";

    /**
     * A text id rather than an integer; saveOrUpdate fills it with a random UUID string.
     */
    public String rowId;
    public String fileName;
    public String filePath;
    public String md5;
    public String url;

    public FirmwaveInfo(String rowId , String fileName , String filePath , String md5 , String url){
        this.rowId = rowId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.url = url;
    }

    public FirmwaveInfo(){}

    /**
     * Inserts one row and returns its row id, or -1 when a clash on _id or on the md5/url pair
     * makes CONFLICT_IGNORE skip it. rowId is stored as given.
     */
    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        // Null name, path, md5 and url become empty strings. For example, url null with md5 "abc"
        // stores url "", and since findByUrlAndMd5 rejects a null url and findIdByUrlAndMd5
        // rejects an empty one, that row is then reachable only through findById.
        values.put(COLUMN_NAME , fileName==null?"":fileName);
        values.put(COLUMN_PATH , filePath==null?"":filePath);
        values.put(COLUMN_MD5 , md5==null?"":md5);
        values.put(COLUMN_URL , url==null?"":url);
        values.put(COLUMN_ID , rowId);
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        long effectRow = db.insertWithOnConflict(
                TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj", "save " +" :"+effectRow);
        return effectRow;
    }

    @Override
    public String getCreateSql() {
        return CREATE_TABLE_SQL;
    }

    /**
     * Logs every row under FirmwareCache.TAG; a read error stops the loop and keeps what was
     * collected.
     */
    public static void logAll(Context context){
        List<FirmwaveInfo> list = new ArrayList<FirmwaveInfo>();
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
                    String rowId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                    FirmwaveInfo fw = new FirmwaveInfo(rowId , fileName , filePath ,md5 , url);
                    list.add(fw);
                }
            }catch (Exception e){

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        for (FirmwaveInfo fw : list){
            LogUtil.d(FirmwareCache.TAG, fw.toString());
        }
    }

    /**
     * Returns null without touching the database when url or md5 is null, but empty strings are
     * still queried. The result takes name, path and _id from the matching row and md5 and url
     * from the arguments, which equal the stored values because the WHERE clause matched them.
     * Since (md5, url) is the primary key, at most one row matches.
     */
    public static FirmwaveInfo findByUrlAndMd5(Context context, String url , String md5){
        if (url == null || md5 == null) {
            return null;
        }
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                COLUMN_URL + "=? and " + COLUMN_MD5 + "=?",
                new String[]{url , md5},
                null,
                null,
                null
        );

        if (cursor!=null) {
            try {
                if (cursor.moveToFirst()) {
                    String rowId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                    FirmwaveInfo fw = new FirmwaveInfo();
                    fw.rowId = rowId;
                    fw.fileName = fileName;
                    fw.filePath = filePath;
                    fw.md5 = md5;
                    fw.url = url;
                    return fw;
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

    /**
     * @return 根据url和md5查找数据库中已经存在的文件id
     */
    public static String findIdByUrlAndMd5(Context context, String newUrl , String md5){
        // Stricter than findByUrlAndMd5, since empty strings are rejected too. Returns the stored
        // _id, or null when the row is absent or a read throws.
        if (TextUtils.isEmpty(newUrl) || TextUtils.isEmpty(md5))
        {
            return null;
        }
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                COLUMN_URL + "=? and " + COLUMN_MD5 + "=?",
                new String[]{newUrl , md5},
                null,
                null,
                null
        );

        if (cursor!=null) {
            try {
                if (cursor.moveToFirst()) {
                    String rowId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));

                return rowId;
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
        return "FirmwaveInfo : id = "+rowId +"; fileName = "+fileName +"; filePath = "+filePath +"; md5 = "+md5 +"; url = "+url ;
    }

    /**
     * A null url or md5 always takes the insert branch, because findByUrlAndMd5 returns null for
     * them before querying, and save then stores the nulls as empty strings. In the update branch
     * only name and path change and the existing _id is kept. The result there is the count of
     * updated rows, 0 or 1 given the primary key, and a null name or path is written as null, not
     * as an empty string.
     */
    public static long saveOrUpdate(Context context, String url, String md5, String fileName, String filePath){
        FirmwaveInfo firmwaveInfo = FirmwaveInfo.findByUrlAndMd5(
                context,
                url,
                md5);
        if (null != firmwaveInfo) {
            ContentValues value = new ContentValues();
            value.put(COLUMN_NAME, fileName);
            value.put(COLUMN_PATH, filePath);
            SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
            long ret = db.update(
                    TABLE_NAME,
                    value,
                    COLUMN_MD5 + "=? and " + COLUMN_URL + "=?",
                    new String[]{md5, url});
            return ret;
        } else {
            FirmwaveInfo newFirmwaveInfo = new FirmwaveInfo();
            // A fresh random UUID supplies the unique text _id; if it clashed, save would skip the
            // row and return -1.
            newFirmwaveInfo.rowId = UUID.randomUUID().toString();
            newFirmwaveInfo.url = url;
            newFirmwaveInfo.md5 = md5;
            newFirmwaveInfo.fileName = fileName;
            newFirmwaveInfo.filePath = filePath;
            long insertRow = newFirmwaveInfo.save(context);
            return insertRow;
        }
    }

    /**
     * @return 更具固件表中的fileId字段查找固件文件的地址
     */
    public FirmwaveInfo findById(Context context, String fileId){
        // Instance method that ignores its own fields. It returns a new object for the row whose
        // _id is fileId, with rowId set to the argument, or null when the row is absent or a read
        // fails.
        SQLiteDatabase db = FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor  = db.query(
                TABLE_NAME,
                null,
                COLUMN_ID + "=?",
                new String[]{fileId},
                null,
                null,
                null
        );

        if (cursor!=null) {
            try {
                if (cursor.moveToFirst()) {
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                    FirmwaveInfo firmwaveInfo = new FirmwaveInfo();
                    firmwaveInfo.rowId = fileId;
                    firmwaveInfo.filePath = filePath;
                    firmwaveInfo.fileName = fileName;
                    firmwaveInfo.md5 = md5;
                    firmwaveInfo.url = url;
                    return firmwaveInfo;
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
}
