/*
 * Stores saved Wi-Fi credentials as WifiBean rows, keyed by the ssid column, in the database
 * DbService provides. add inserts a new SSID or hands a known one to update, and most methods
 * check isExist before acting. Database errors are printed and swallowed, so callers only ever see
 * null, false or an unchanged row.
 */
package com.velravik.sdk.netstate.bean;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WifiInfoDBHelper extends DbService {

    /**
     * Per-instance lock in which only the write side is used; it orders writes made through this
     * helper object alone.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    public WifiInfoDBHelper(Context context) {
        super(context);
    }

    public void add(String ssid, String password, int netId) {
        // A known SSID is updated rather than saved twice, and then a null password or a netId of
        // -1 keeps the stored value.
        if (isExist(ssid)) {
            update(ssid, password, netId);
        } else {
            WifiBean wifiBean = new WifiBean();
            wifiBean.setSsid(ssid);
            wifiBean.setPassword(password);
            wifiBean.setNetId(netId);
            lock.writeLock().lock();
            try {
                getDb().save(wifiBean);
            } catch (DbException e1) {
                e1.printStackTrace();
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    /**
     * Returns the stored row, or null if there is none or the query fails; a hit costs two
     * queries, one in isExist and one here.
     */
    public WifiBean check(String ssid) {
        if (isExist(ssid)) {
            try {
                return getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
            } catch (DbException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Removes every row whose ssid matches; an unknown SSID does nothing.
     */
    public void delete(String ssid) {
        if (isExist(ssid)) {
            lock.writeLock().lock();
            try {
                getDb().delete(WifiBean.class, WhereBuilder.b("ssid", "=", ssid));
            } catch (DbException e1) {
                e1.printStackTrace();
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    public List<WifiBean> getWifiInfoList() {
        List<WifiBean> wifiBeanList = new ArrayList<WifiBean>();
        try {
            // If a DbException is thrown, the empty list created above is returned; otherwise
            // findAll's result is passed through.
            wifiBeanList = getDb().findAll(WifiBean.class);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        return wifiBeanList;
    }

    /**
     * True only when a matching row is found; a query failure reports false, as if the SSID were
     * absent.
     */
    public boolean isExist(String ssid) {
        try {
            WifiBean wifiBean =
                    getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
            if (wifiBean != null) {
                return true;
            }
        } catch (DbException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    public void update(String ssid, String password) {
        // -1 marks "keep the stored net id", so only the password changes.
        update(ssid, password, -1);
    }

    public void update(String ssid, int netId) {
        // A null password marks "keep the stored password", so only the net id changes.
        update(ssid, null, netId);
    }

    /**
     * Loads the row under the write lock and applies only the non-marker values. It then writes
     * the password and net_id columns back to every row with that SSID. For example,
     * update("home", 7) on a row holding "pw" and 3 leaves "pw" and 7. A net id of -1 can never be
     * stored this way.
     */
    private void update(String ssid, String password, int netId) {
        if (isExist(ssid)) {
            lock.writeLock().lock();
            try {
                WifiBean wifiBean =
                        getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
                if (password != null) {
                    wifiBean.setPassword(password);
                }
                if (netId != -1) {
                    wifiBean.setNetId(netId);
                }
                getDb().update(wifiBean, WhereBuilder.b("ssid", "=", ssid), "password", "net_id");
            } catch (DbException e1) {
                e1.printStackTrace();
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

}
