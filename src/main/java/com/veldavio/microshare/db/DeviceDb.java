/*
 * Wraps the TDevice table in a lazily built singleton whose lookups and deletes match on the
 * DeviceID column. The constructor reads DBHelper's session, so DBHelper.init must have run before
 * the first getInstance.
 */
package com.veldavio.microshare.db;

import com.veldavio.microshare.db.dao.TDeviceDao;

import java.util.List;

public class DeviceDb {
		private static final String TAG = "----NewsDB";
		private static volatile DeviceDb instance;
		private TDeviceDao mDao;

		private DeviceDb() {
				mDao = DBHelper.getDaoSession().getTDeviceDao();
		}

		/**
		 * Double-checked locking. The volatile field stops other threads from seeing a half-built
		 * instance.
		 */
		public static DeviceDb getInstance() {
				if (instance == null) {
						synchronized (DeviceDb.class) {
								if (instance == null) {
										instance = new DeviceDb();
								}
						}
				}
				return instance;
		}

		public TDevice getDeviceByID(String deviceId) {
				// unique returns null when no row matches and throws when more than one row does.
				return mDao.queryBuilder().where(TDeviceDao.Properties.DeviceID.eq(deviceId)).unique();
		}

		public boolean isExistDevice(String deviceId) {
				TDevice device = mDao.queryBuilder().where(TDeviceDao.Properties.DeviceID.eq(deviceId)).unique();
				return device != null;
		}

		public void saveDevice(TDevice device) {
				// Replaces any row with the same primary key instead of failing.
				mDao.insertOrReplace(device);
		}

		public void deleteDevice(TDevice device) {
				mDao.delete(device);
		}

		public void updateDevice(TDevice device) {
				mDao.update(device);
		}

		public void deleteByDid(String deviceId) {
				// Deletes directly in SQL. Entities already loaded stay attached to the session.
				mDao.queryBuilder().where(TDeviceDao.Properties.DeviceID.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
		}

		public List<TDevice> getAllDevice() {
				return mDao.loadAll();
		}


}
