/*
 * Singleton entry point for port lookups and probe creation. It shares one single-thread executor
 * and the PortCache singleton with every probe it creates. Both are created lazily on first use
 * and dropped by shutdown, which also releases PortCache, so a later call builds them again. When
 * nothing has succeeded for a key, getPort falls back to the first entry of
 * ProbeConstants.HTTPS_PORTS.
 */
package net.evnetra.probe;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

public class PortManager {

    /**
     * SelectionPolicy returns this when there is no port to choose.
     */
    public static final int NO_PORT = -1;

    private static volatile PortManager instance;

    public static PortManager getInstance() {
        if (instance == null) {
            synchronized (PortManager.class) {
                if (instance == null) {
                    instance = new PortManager();
                }
            }
        }

        return instance;
    }

    /**
     * shutdown runs before the field is cleared, so the old instance's executor is stopped and the
     * next getInstance creates a new manager.
     */
    public static void release() {
        if (instance != null) {
            instance.shutdown();
        }

        instance = null;
    }

    private ExecutorService executor;
    private PortCache cache;

    private PortManager() {
    }

    private void ensureInitialized() {
        if (executor == null) {
            executor = ExecutorFactory.createExecutor();
        }

        if (cache == null) {
            cache = PortCache.getInstance();
        }
    }

    public synchronized void shutdown() {
        if (executor != null) {
            if (!executor.isShutdown()) {
                // shutdown lets tasks already queued finish but accepts no new ones.
                executor.shutdown();
            }
        }

        PortCache.release();
        executor = null;
        cache = null;
    }

    public int getPort(String host) {
        ensureInitialized();

        List<Integer> ports = cache.getSucceededPorts(host);
        // Example: succeeded ports [8443, 443] give 8443; with none, HTTPS_PORTS[0] is returned.
        return ports != null && !ports.isEmpty() ? ports.get(0) : ProbeConstants.HTTPS_PORTS[0];
    }

    public List<Integer> getPorts(String host) {
        ensureInitialized();
        // May return null or an empty list when nothing is known for the key.
        return cache.getSucceededPorts(host);
    }

    public PortProbe getProbe(Request config, String host) {
        if (config == null) {
            throw new NullPointerException("null request");
        }

        ensureInitialized();

        // 同一host只创建一个探测任务
        synchronized (this) {
            PortProbe ret;

            // Checking and inserting under one lock keeps a single PortProbe per host; the cached
            // one is reused until it is evicted or removed.
            if (cache.hasProbeResult(host)) {
                ret = cache.getProbeResult(host);
            } else {
                ret = new PortProbe(config, host, cache, executor);
                cache.putProbeResult(host, ret);
            }

            return ret;
        }
    }

}
