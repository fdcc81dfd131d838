/*
 * Stand-in for the platform's cloud server: starts the local PlatformServer and points the code's
 * own host mapping at it. DnsManager's resolved hosts map every @Host name to http://127.0.0.1
 * (as a DNS answer would), and the port cache holds the server's port for the current network,
 * which is where ApiServiceFactory takes host and port from. The app's own API (ApiClient) takes
 * its base from the server domain setting, which is set to this server.
 */
package stubs.platform;

import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.dns.DnsManager;

import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.util.SystemConfig;

import net.evnetra.probe.PortCache;

public final class LocalPlatform {

    public static final String LOCAL_HOST = "http://127.0.0.1";

    private static PlatformServer server;

    private LocalPlatform() {
    }

    /** Starts the server once (port 0: a free port) and points the platform hosts at it. */
    public static synchronized PlatformServer start(int port) throws IOException {
        if (server == null) {
            PlatformServer s = new PlatformServer();
            s.start(port);
            server = s;
        }
        pointAt(server.getPort());
        return server;
    }

    public static synchronized PlatformServer get() {
        return server;
    }

    /** Maps every platform host to 127.0.0.1 and records the port for the current network. */
    public static void pointAt(int port) {
        Map<String, String> hosts = new HashMap<>();
        for (String host : PlatformServer.HOSTS) {
            hosts.put(host, LOCAL_HOST);
        }
        DnsManager.getInstance().onParseSucceeded(hosts);
        PortCache.getInstance().markPortSucceeded(NetStateDetailUtil.getCurrentNetId(), port);
        if (MicroShareApplication.getApplication() != null) {
            SystemConfig.getInstance().setServerDomain(LOCAL_HOST + ":" + port);
        }
    }
}
