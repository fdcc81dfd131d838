/*
 * Holds a single process-wide greenDAO session over the writable database, which DAO wrappers
 * fetch through getDaoSession. init must run first, or getDaoSession returns null.
 */
package com.veldavio.microshare.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veldavio.microshare.db.dao.DaoMaster;
import com.veldavio.microshare.db.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {

		private static DaoMaster daoMaster;
		private static DaoSession daoSession;
		private static SQLiteDatabase db;


		public static DaoSession getDaoSession() {
				return daoSession;
		}

		public static void init(Context context) {
				//设置调试模式
				QueryBuilder.LOG_SQL = true;
				QueryBuilder.LOG_VALUES = true;

				db = new UpdateDatabaseHelper(context, "beauty.db", null).getWritableDatabase();

				daoMaster = new DaoMaster(db);
				daoSession = daoMaster.newSession();
		}
}
