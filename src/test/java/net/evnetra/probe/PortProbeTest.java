package net.evnetra.probe;

import com.sun.net.httpserver.HttpServer;
import com.velravik.sdk.netport.NetPortResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The port probe and its per-host cache: a live port is found and served from the cache, a host
 * with no live port falls back to the default HTTPS port.
 */
@RunWith(RobolectricTestRunner.class)
public class PortProbeTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        PortManager.release();
    }

    private int startHealthServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    @Test
    public void probeFindsTheLivePortAndTheCacheThenServesIt() throws Exception {
        int port = startHealthServer(0);
        Request request = new Request.Builder().url("http://127.0.0.1:" + port + "/api").build();

        PortManager manager = PortManager.getInstance();
        assertEquals((int) ProbeConstants.HTTPS_PORTS[0], manager.getPort("127.0.0.1"));

        PortProbe probe = manager.getProbe(request, "127.0.0.1");
        assertSame(probe, manager.getProbe(request, "127.0.0.1"));
        assertEquals(port, probe.detectNow());

        assertEquals(port, manager.getPort("127.0.0.1"));
        // A second run inside the validity window answers from the probe's own result.
        assertTrue(probe.isCacheValid());
        assertEquals(port, probe.detectNow());
    }

    @Test
    public void hostWithoutLivePortsGivesInvalidAndKeepsTheDefault() throws Exception {
        int port = startHealthServer(0);
        server.stop(0);
        server = null;
        Request request = new Request.Builder().url("http://127.0.0.1:" + port + "/api").build();

        PortProbe probe = PortManager.getInstance().getProbe(request, "127.0.0.1")
                .setDetectTimeout(2000).setMaxFailures(0);
        assertEquals(ProbeConstants.INVALID_PORT, probe.detectNow());

        List<Integer> failed = PortCache.getInstance().getFailedPorts("127.0.0.1");
        assertTrue(failed.contains(port));
        assertEquals((int) ProbeConstants.HTTPS_PORTS[0], PortManager.getInstance().getPort("127.0.0.1"));
    }

    @Test
    public void portFoundInFallbackEndsItAndLaterRunsReportAgain() throws Exception {
        int port = startHealthServer(0);
        server.stop(0);
        Request request = new Request.Builder().url("http://127.0.0.1:" + port + "/api").build();
        List<NetPortResult.RESULT_TYPE> results = new ArrayList<>();
        PortProbe probe = PortManager.getInstance().getProbe(request, "127.0.0.1")
                .setDetectTimeout(2000).setMaxFailures(0).setCacheValidityMs(0)
                .setListener((target, p, result) -> results.add(result));
        probe.run(); // no port answers: FAILED, then the rest of the run in fallback
        startHealthServer(port);
        probe.setMaxFailures(100);
        probe.run(); // found in fallback: recorded without a callback
        probe.run();
        assertEquals(Arrays.asList(NetPortResult.RESULT_TYPE.FAILED, NetPortResult.RESULT_TYPE.UNKNOWN), results);
    }
}
