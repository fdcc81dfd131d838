/*
 * Records, per network key (the ssid argument), which ports have worked and which have failed.
 * Records go to a bounded in-memory LRU and, once startDiskCache has supplied a context, to a
 * database helper. Marking a port usable removes it from that key's failed list and vice versa, so
 * in memory a port sits in at most one list per key. Reads prefer memory and fall back to disk;
 * usable ports found only on disk are copied into memory. A second LRU pools detection tasks by
 * key so a finished result can be reused. One lazily created instance is shared, and recycle
 * clears and drops it.
 */
package com.velravik.sdk.netport;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.List;

/**
 * 提供内存与磁盘的网络端口信息的存储的类
 */
class NetPortCache {

    /**
     * Volatile so the double-checked creation in get publishes a fully built instance to other
     * threads.
     */
    private static volatile NetPortCache INSTANCE;
    private LruCache<String, NetPortEntity> mLruCache;
    private LruCache<String, NetPortTask> mTaskPool;
    private NetPortDbHelper mNetPortDbHelper;

    /**
     * 获取缓存的对象
     */
    public static NetPortCache get() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (NetPortCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetPortCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 开启磁盘缓存，当后期需要使用磁盘缓存时候调用
     */
    public void startDiskCache(Context context) {
        // A null context leaves the disk cache off. Once the helper exists, later contexts are
        // ignored.
        if (context == null) {
            return;
        }
        if (mNetPortDbHelper == null) {
            mNetPortDbHelper = new NetPortDbHelper(context);
        }
    }

    /**
     * 缓存可用端口
     */
    public void addUsablePortInMem(String ssid, int port) {
        // Adding to one list and then removing from the other keeps the two lists for a key
        // disjoint in memory.
        add(ssid, port, true);
        remove(ssid, port, false);
    }

    /**
     * 缓存失败端口
     */
    public void addFailedPortInMem(String ssid, int port) {
        add(ssid, port, false);
        remove(ssid, port, true);
    }

    /**
     * 缓存可用端口
     */
    public void addUsablePortInDisk(String ssid, int port) {
        // Disk writes are silently skipped until startDiskCache has created the helper.
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.addPort(ssid, port, true);
            mNetPortDbHelper.removePort(ssid, port, false);
        }
    }

    /**
     * 缓存失败端口
     */
    public void addFailedPortInDisk(String ssid, int port) {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.addPort(ssid, port, false);
            mNetPortDbHelper.removePort(ssid, port, true);
        }
    }

    /**
     * 优先获取内存中的可用的端口，如果内存中为空，则获取磁盘缓存中的可用的端口，
     * 并写入到内存中．
     */
    public List<Integer> getUsablePorts(String ssid) {
        // Example: memory has no entry for the key and disk returns [80, 8080]. Each port is added
        // to memory as usable and dropped from the memory failed list, and the disk list is
        // returned.
        List<Integer> usablePorts = getUsablePortsInMem(ssid);
        if (NetPortUtil.isListEmpty(usablePorts)) {
            usablePorts = getUsablePortsInDisk(ssid);
            if (!NetPortUtil.isListEmpty(usablePorts)) {
                for (Integer port : usablePorts) {
                    addUsablePortInMem(ssid, port);
                }
            }
        }
        return usablePorts;
    }

    /**
     * 优先获取内存中的失败的端口
     */
    public List<Integer> getFailedPorts(String ssid) {
        List<Integer> failedPorts = getFailedPortsInMem(ssid);
        // Unlike usable ports, failed ports read from disk are not copied into memory.
        if (NetPortUtil.isListEmpty(failedPorts)) {
            failedPorts = getFailedPortsInDisk(ssid);
        }
        return failedPorts;
    }

    /**
     * 获取磁盘中的失败的端口
     */
    private List<Integer> getFailedPortsInDisk(String ssid) {
        if (mNetPortDbHelper != null) {
            return mNetPortDbHelper.getPorts(ssid, false);
        }
        return null;
    }

    /**
     * 获取内存中的失败的端口
     */
    private List<Integer> getFailedPortsInMem(String ssid) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            return null;
        }
        return entity.getUnusablePorts();
    }

    private NetPortCache() {
        // Called with null, so the disk cache starts only through startDiskCache.
        init(null);
    }

    private void init(Context context) {
        // LruCache counts entries by default, so memory holds results for at most 19 keys and the
        // pool at most 10 tasks, evicting the least recently used.
        mLruCache = new LruCache<>(19);
        mTaskPool = new LruCache<>(10);
        if (context != null) {
            mNetPortDbHelper = new NetPortDbHelper(context);
        }
    }

    /**
     * 从磁盘中获取可用的端口列表
     */
    private List<Integer> getUsablePortsInDisk(String ssid) {
        if (mNetPortDbHelper == null) {
            return null;
        }
        return mNetPortDbHelper.getPorts(ssid, true);
    }


    /**
     * 从内存中获取可用的端口列表
     */
    private List<Integer> getUsablePortsInMem(String ssid) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            return null;
        }
        return entity.getUsablePorts();
    }

    /**
     * Creates the key's entity on first use. Nothing is stored if the chosen list is null, and a
     * port already present is not added twice.
     */
    private void add(String ssid, int port, boolean usable) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            entity = new NetPortEntity();
            entity.setSsid(ssid);
            mLruCache.put(ssid, entity);
        }
        List<Integer> portList;
        if (usable) {
            portList = entity.getUsablePorts();
        } else {
            portList = entity.getUnusablePorts();
        }
        if (portList != null
                && !portList.contains(port)) {
            portList.add(port);
        }
    }

    /**
     * isFrom true removes from the usable list, false from the failed list. An entity is created
     * even when there is nothing to remove.
     */
    private void remove(String ssid, int port, boolean isFrom) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            entity = new NetPortEntity();
            entity.setSsid(ssid);
            mLruCache.put(ssid, entity);
        }
        List<Integer> portList;
        if (isFrom) {
            portList = entity.getUsablePorts();
        } else {
            portList = entity.getUnusablePorts();
        }
        if (!NetPortUtil.isListEmpty(portList)
                && portList.contains(port)) {
            // Removes by the index found, because passing the int port to remove would be taken as
            // an index rather than a value.
            portList.remove(portList.indexOf(port));
        }
    }

    /**
     * 清除数据和数据库连接
     */
    public void clear() {
        // Afterwards the memory map is null, so this instance must not be used for reads or
        // writes; recycle also drops it so get builds a fresh one.
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.close();
            mNetPortDbHelper = null;
        }

        if (mLruCache != null) {
            mLruCache.evictAll();
            mLruCache = null;
        }

    }

    /**
     * 释放所有缓存
     */
    public static void recycle() {
        if (INSTANCE != null) {
            INSTANCE.clear();
            INSTANCE = null;
        }
    }

    public boolean containsTask(String ssid) {
        return getTask(ssid) != null;
    }

    public NetPortTask getTask(String ssid) {
        return mTaskPool.get(ssid);
    }

    public void removeTask(String ssid) {
        mTaskPool.remove(ssid);
    }

    public void putTask(String ssid, NetPortTask task) {
        // An empty key or null task is ignored, leaving any pooled task for that key in place.
        if (!TextUtils.isEmpty(ssid) && task != null) {
            mTaskPool.put(ssid, task);
        }
    }

}
