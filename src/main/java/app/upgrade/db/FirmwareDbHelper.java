/*
 * Provides the one SQLiteOpenHelper for the firmware tables. getInstance creates it once,
 * openDatabase hands out the writable database with foreign keys on, and onCreate builds all five
 * tables from each entity's getCreateSql.
 */
package app.upgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.LogUtil;

public class FirmwareDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "firm_wave";
    private static final int DATABASE_VERSION = 16;

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built helper to other
     * threads.
     */
    private static volatile FirmwareDbHelper instance;

    private FirmwareDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 方法说明：获取数据库操作类的单实例对象
     */
    public static FirmwareDbHelper getInstance(Context context) {
        // The first Context passed is kept; later calls ignore their argument.
        if (instance == null) {
            synchronized (FirmwareDbHelper.class) {
                if (instance == null) {
                    instance = new FirmwareDbHelper(context);
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        // SQLite leaves foreign-key enforcement off by default and sets it per connection, so this
        // runs on every open; the cascades declared in DeviceFwStatus depend on it.
        db.execSQL("PRAGMA foreign_keys = ON;");
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(UserAccount.tableName, "onCreate");
        db.execSQL(new UserAccount().getCreateSql());
        db.execSQL(new DeviceFwStatus().getCreateSql());
        db.execSQL(new FirmwareVersion().getCreateSql());
        db.execSQL(new FirmwaveInfo().getCreateSql());
        db.execSQL(new DeviceUpgradeState().getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher than DATABASE_VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
