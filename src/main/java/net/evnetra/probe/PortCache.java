/*
 * Process-wide store of which ports succeeded or failed for each key. An in-memory LRU sits in
 * front of an optional database, and a second LRU holds probe objects per host. The mark methods
 * update memory only and the save methods update the database only; each moves a port from one
 * outcome list to the other, so every mark or save leaves the port under one outcome. Reads go to
 * memory first and fall back to the database only when the memory list is null or empty. Until
 * attachDatabase is called with a context, database reads return null and saves do nothing.
 */
package net.evnetra.probe;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.List;

public class PortCache {

    private static volatile PortCache instance;

    public static PortCache getInstance() {
        if (instance == null) {
            synchronized (PortCache.class) {
                if (instance == null) {
                    instance = new PortCache();
                }
            }
        }

        return instance;
    }

    /**
     * After release, the next getInstance builds a fresh cache with no database attached.
     */
    public static void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    private PortDatabase database;

    private LruCache<String, HostPorts> portCache;
    private LruCache<String, PortProbe> probeCache;

    private PortCache() {
        // Passing null leaves the database unset until attachDatabase adds it.
        initCaches(null);
    }

    public void attachDatabase(Context context) {
        if (context == null) {
            return;
        }

        // A second call keeps the first database and ignores the new context.
        if (database == null) {
            database = new PortDatabase(context);
        }
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        // Only the port LRU is cleared; probe results stay in probeCache.
        if (portCache != null) {
            portCache.evictAll();
            portCache = null;
        }
    }

    /**
     * Example: a port in the failed list moves to the succeeded list in memory, and the database
     * stays untouched until savePortSucceeded is called.
     */
    public void markPortSucceeded(String host, int port) {
        recordPort(host, port, true);
        removePort(host, port, false);
    }

    public void savePortSucceeded(String host, int port) {
        if (database != null) {
            database.savePort(host, port, true);
            database.deletePort(host, port, false);
        }
    }

    public void markPortFailed(String host, int port) {
        recordPort(host, port, false);
        removePort(host, port, true);
    }

    public void savePortFailed(String host, int port) {
        if (database != null) {
            database.savePort(host, port, false);
            database.deletePort(host, port, true);
        }
    }

    public List<Integer> getSucceededPorts(String host) {
        // 查询缓存，若未命中，则读取数据库
        List<Integer> list = getCachedSucceededPorts(host);
        if (ProbeHelper.isNullOrEmpty(list)) {
            // The database list is what gets returned, while the loop below copies each of its
            // ports into memory so later reads hit the cache.
            list = loadSucceededPortsFromDb(host);
            if (!ProbeHelper.isNullOrEmpty(list)) {
                // 刷新缓存中的记录
                for (int i : list) {
                    // markPortSucceeded also removes the port from the failed list in memory.
                    markPortSucceeded(host, i);
                }
            }
        }

        return list;
    }

    public List<Integer> getFailedPorts(String host) {
        // 查询缓存，若未命中，则读取数据库
        List<Integer> list = getCachedFailedPorts(host);
        if (ProbeHelper.isNullOrEmpty(list)) {
            // Unlike the succeeded path, ports loaded here are not written back into memory.
            list = loadFailedPortsFromDb(host);
        }

        return list;
    }

    public boolean hasProbeResult(String host) {
        return getProbeResult(host) != null;
    }

    public PortProbe getProbeResult(String host) {
        return probeCache.get(host);
    }

    public void removeProbeResult(String host) {
        probeCache.remove(host);
    }

    public void putProbeResult(String host, PortProbe result) {
        // An empty host or a null result is ignored, so hasProbeResult stays false for that host.
        if (!TextUtils.isEmpty(host) && result != null) {
            probeCache.put(host, result);
        }
    }

    // -----------------------------HELPERS----------------------------------- //

    private void initCaches(Context appContext) {
        // Android LruCache counts entries by default, so these hold at most 19 and 10 keys and
        // evict the least recently used.
        portCache = new LruCache<String, HostPorts>(19);
        probeCache = new LruCache<String, PortProbe>(10);

        if (appContext != null) {
            database = new PortDatabase(appContext);
        }
    }

    private void recordPort(String host, int port, boolean success) {
        HostPorts hostPorts = portCache.get(host);
        // On a miss, an empty entry is created and cached before the port is added.
        if (hostPorts == null) {
            hostPorts = new HostPorts();
            hostPorts.setHost(host);
            portCache.put(host, hostPorts);
        }

        List<Integer> ports;
        if (success) {
            ports = hostPorts.getSuccessPorts();
        } else {
            ports = hostPorts.getFailedPorts();
        }

        // 每次仅更新缓存中的某一条端口记录，那么不应该遍历整个端口缓存
        if (!ports.contains(port)) {
            // The contains check keeps each port unique within a list.
            ports.add(port);
        }
    }

    private void removePort(String host, int port, boolean success) {
        HostPorts hp = portCache.get(host);
        // Even a removal creates the entry, so after any mark the host reads as an empty list
        // rather than null.
        if (hp == null) {
            hp = new HostPorts();
            hp.setHost(host);
            portCache.put(host, hp);
        }

        List<Integer> list;
        if (success) {
            list = hp.getSuccessPorts();
        } else {
            list = hp.getFailedPorts();
        }

        // 每次仅更新缓存中的某一条端口记录，那么不应该遍历整个端口缓存
        if (!ProbeHelper.isNullOrEmpty(list) && list.contains(port)) {
            // The index is looked up first so the element is removed by position; passing the int
            // port to remove would treat it as an index.
            int index = list.indexOf(port);
            list.remove(index);
        }
    }

    private List<Integer> getCachedSucceededPorts(String host) {
        HostPorts hostPorts = portCache.get(host);
        return hostPorts == null ? null : hostPorts.getSuccessPorts();
    }

    private List<Integer> getCachedFailedPorts(String host) {
        HostPorts hostPorts = portCache.get(host);
        return hostPorts == null ? null : hostPorts.getFailedPorts();
    }

    private List<Integer> loadSucceededPortsFromDb(String host) {
        return database == null ? null : database.loadPorts(host, true);
    }

    private List<Integer> loadFailedPortsFromDb(String host) {
        return database == null ? null : database.loadPorts(host, false);
    }

}
