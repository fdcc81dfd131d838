/*
 * Stores DbDevice rows in the SDK database reached through DbService.getDb, using the "deviceid"
 * column as the lookup key. A single instance is built lazily from the SDK builder's context on
 * the first getInstance call. Each method catches DbException, prints it, and returns null or
 * carries on, so a failed query looks the same to callers as a missing row. saveOrUpdateDevice
 * joins the two private writers by checking for an existing row first.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.utils.LogUtil;

import java.util.List;

public class DeviceDao extends DbService {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile DeviceDao mInstance = null;

    public DeviceDao(Context context) {
        super(context);
    }

    public static DeviceDao getInstance() {
        if (mInstance == null) {
            synchronized (DeviceDao.class) {
                if (mInstance == null) {
                    mInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    private void save(DbDevice device) {
        try {
            getDb().save(device);
        } catch (DbException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    private void update(DbDevice device) {
        try {
            // Writes only the likeName, template and euid columns of rows whose deviceid matches;
            // other fields of the passed object are not stored by this path.
            getDb().update(device, WhereBuilder.b("deviceid", "=", device.getDeviceid()), "likeName",
                    "template", "euid");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteDevice(String deviceId) {
        try {
            getDb().delete(DbDevice.class, WhereBuilder.b("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<DbDevice> findAllDevice() {
        List<DbDevice> deivceList = null;
        try {
            // Returns null when the query fails.
            deivceList = getDb().findAll(DbDevice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return deivceList;
    }

    public DbDevice findDeviceById(String deviceId) {
        DbDevice device = null;
        try {
            LogUtil.e( "DbDevice", "findFirst" );
            device = getDb().findFirst(
                    Selector.from(DbDevice.class).where("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            LogUtil.e("DbDevice", e.getLocalizedMessage() );
        }
        return device;
    }

    /**
     * Never returns null: when no row is found, or the query fails, it returns a new unsaved
     * DbDevice holding only the requested ID.
     */
    public DbDevice getDeviceById(String deviceId) {
        DbDevice device = null;
        try {
            LogUtil.e( "DbDevice", "findFirst" );
            device = getDb().findFirst(
                    Selector.from(DbDevice.class).where("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            LogUtil.e( "DbDevice", e.getLocalizedMessage());
        }
        if (device == null) {
            LogUtil.e("DbDevice", "device == null" );
            device = new DbDevice();
            device.setDeviceid(deviceId);
        }else{
            LogUtil.e( "DbDevice", "device != null" );
        }
        return device;
    }

    public void saveOrUpdateDevice(DbDevice device) {
        if (device == null) {
            return;
        }

        // The existence check uses findDeviceById, which also returns null on a query error, so a
        // failed lookup leads to an insert attempt.
        if (findDeviceById(device.getDeviceid()) == null) {
            LogUtil.e("DbDevice", "saveOrUpdateDevice save" );
            save(device);
        } else {
            LogUtil.e("DbDevice", "saveOrUpdateDevice update" );
            update(device);
        }
    }
}
