/*
 * Opens the greenDAO database file. When the schema version changes, it hands the database to
 * MigrationHelper with callbacks that create or drop every greenDAO table, and names TDeviceDao as
 * the table to carry across.
 */
package com.veldavio.microshare.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import com.veldavio.microshare.db.dao.DaoMaster;
import com.veldavio.microshare.db.dao.TDeviceDao;

public class UpdateDatabaseHelper extends DaoMaster.OpenHelper {


		public UpdateDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
				super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {

				/* 数据库版本升级的配置
				 * 参数一：数据库
				 * 参数二：创建表的回调监听
				 * 参数三：可变参数列表，需要迁移的表对应实体的Dao.java对象
				 * */
				MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
						@Override
						public void onCreateAllTables(Database db, boolean ifNotExists) {
								DaoMaster.createAllTables(db, ifNotExists);
						}

						@Override
						public void onDropAllTables(Database db, boolean ifExists) {
								DaoMaster.dropAllTables(db, ifExists);
						}
				}, TDeviceDao.class);
		}
}
