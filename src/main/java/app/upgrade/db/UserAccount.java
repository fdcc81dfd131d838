/*
 * Stores account strings in a SQLite table through the shared FirmwareDbHelper database. save
 * inserts a row, delete removes rows by account, queryId looks up the autoincrement id, and
 * loadAll reads every row only to log it. Because the account column is UNIQUE, saving an account
 * that already exists makes insert return -1 instead of adding a second row.
 */
package app.upgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.utils.LogUtil;

import app.firmware.store.FirmwareCache;

import java.util.ArrayList;
import java.util.List;

public class UserAccount implements TableEntity {
    /** The create statement names the table after the class; queries use this same name. */
    public static final String tableName = "UserAccount";
    public static final String idColumn = "_id";
    public static final String accountColumn = "account";

    /**
     * Set only by loadAll from the row it reads; the constructors, save and queryId leave it at 0.
     */
    private int id;
    private String account;

    private static final String createTableSql = "CREATE TABLE "
            + UserAccount.class.getSimpleName()
            + " ("
            + accountColumn + " TEXT UNIQUE" + ","
            + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT "
            + ")";

    public UserAccount(String account) {
        this.account = account;
    }

    public UserAccount() {

    }

    @Override
    public String toString() {
        return "UserEntity : _id = " + id + "; account = " + account;
    }

    @Override
    public long save(Context context) {
        ContentValues values = new ContentValues();
        values.put(accountColumn, account);

        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        // Row id of the new row, or -1 when the insert fails, for example for a duplicate account.
        long insetRow = db.insert(tableName, null, values);
        LogUtil.d(tableName, "save num row :" + insetRow);
        return insetRow;
    }

    @Override
    public String getCreateSql() {
        LogUtil.d(tableName, createTableSql);
        return createTableSql;
    }

    public int delete(Context context) {
        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        // Matches on the account value rather than the id, so it works on an instance built with
        // just the account; the UNIQUE column limits the count to 0 or 1.
        int deleteRow = db.delete(tableName, accountColumn + "=?", new String[]{account});
        LogUtil.d(tableName, "delete num row :" + deleteRow);
        return deleteRow;
    }

    /**
     * Collects every row into a local list that is never returned, so the only result is one log
     * line per account.
     */
    public static void loadAll(Context context) {
        List<UserAccount> accounts = new ArrayList<>();
        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);

        String account;
        int id;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    account = cursor.getString(cursor.getColumnIndex(accountColumn));
                    id = cursor.getInt(cursor.getColumnIndex(idColumn));
                    UserAccount userAccount = new UserAccount(account);
                    userAccount.id = id;
                    accounts.add(userAccount);
                }
            } catch (Exception e) {

            } finally {
                // Closes the cursor on both a normal exit and a read exception; rows read before
                // an exception are still logged.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        for (UserAccount userAccount : accounts) {
            LogUtil.d(FirmwareCache.TAG, userAccount.toString());
        }
    }

    /**
     * Returns the _id stored for this instance's account, or -1 when no row matches, the cursor is
     * null or reading fails.
     */
    public int queryId(Context context) {
        SQLiteDatabase db =  FirmwareDbHelper.getInstance(context).openDatabase();
        Cursor cursor = db.query(tableName, null, accountColumn + "=?", new String[]{account}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(idColumn));
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return -1;
    }
}
