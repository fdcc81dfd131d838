/*
 * Contract for row classes: save inserts the object's fields, and getCreateSql returns the DDL
 * that FirmwareDbHelper.onCreate runs.
 */
package app.upgrade.db;

import android.content.Context;

public interface TableEntity {

	/**
	 * 把数据保存到数据库中
	 */
	public long save(Context context);

	/**
	 * 返回创建表的sql语句,只在 {@link android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)} 是执行
	 */
	public String getCreateSql();

}
