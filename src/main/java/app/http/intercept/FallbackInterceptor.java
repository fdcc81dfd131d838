package app.http.intercept;

import android.content.Intent;

import app.dns.DnsManager;
import app.report.RequestReporter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.evnetra.probe.PortManager;

import p.d0;
import p.e0;
import p.f0;
import p.v;
import p.w;

/**
 * Interceptor which adds headers, rewrites hosts from the DNS parse results
 * and retries on a probed port when a request fails.
 */
public abstract class FallbackInterceptor extends BaseInterceptor {

    private boolean firstAttempt = true;

    /**
     * Add request headers by provided map.
     *
     * @param originRequest request to add headers.
     * @param headers       headers to add by Key-Value pairs.
     * @return new request with appended headers, or the original request when there are none
     */
    private d0 applyHeaders(d0 originRequest, Map<String, String> headers) {
        if (headers == null || headers.size() == 0) return originRequest;
        d0.a newRequestBuilder = originRequest.n();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            newRequestBuilder.a(header.getKey(), header.getValue());
        }
        return newRequestBuilder.b();
    }

    /**
     * Waits until DNS parsing has succeeded, starting a refresh when it is idle or has failed.
     *
     * @return true if DNS parsing succeeded; false when interrupted or when a failure is seen
     * the first time.
     */
    private boolean ensureDnsReady() {
        while (DnsManager.getInstance().getState() != DnsManager.STATE_SUCCESS) {
            if (DnsManager.getInstance().getState() == DnsManager.STATE_RUNNING) {
                try {
                    TimeUnit.MILLISECONDS.sleep(5);
                } catch (InterruptedException e) {
                    return false;
                }
            } else if (DnsManager.getInstance().getState() == DnsManager.STATE_FAILED) {
                if (firstAttempt) {
                    firstAttempt = false;
                    return false;
                } else {
                    firstAttempt = true;
                    DnsManager.getInstance().refresh();
                }
            } else {
                firstAttempt = true;
                DnsManager.getInstance().refresh();
            }
        }
        return true;
    }

    /**
     * Replaces the request host with its DNS parse result.
     *
     * @param request request with host which must be rewritten.
     * @return new request with replaced host.
     */
    private d0 rewriteHost(d0 request) {
        String host = request.q().F();
        Map<String, String> dnsParsed = DnsManager.getInstance().getResolvedHosts();
        if (dnsParsed.keySet().contains(host)) {
            String newHost = dnsParsed.get(host);
            v newUrl = request.q().H().x(newHost).h();
            return request.n().D(newUrl).b();
        } else if (dnsParsed.values().contains(host)) {
            //host had been already replaced
            return request;
        }
        return request;
    }

    /**
     * Makes the request. If it fails or the response is not successful, asks the port probe
     * for another port and repeats the request on that port.
     */
    private f0 proceedWithFallback(w.a chain, d0 rewritedRequest)
            throws IOException
    {
        f0 response = null;
        boolean needFallback;
        try {
            response = chain.e(rewritedRequest);
            needFallback = !response.Z();
        } catch (IOException e) {
            e.printStackTrace();
            needFallback = true;
        }
        if (needFallback) {
            LogUtil.e("netport", rewritedRequest);
            PortManager pm = PortManager.getInstance();
            int port = pm.getProbe(rewritedRequest, NetStateDetailUtil.getCurrentNetId()).getPort();
            if (port != -1) {
                v url = rewritedRequest.q().H().D(port).h();
                d0 fallbackRequest = rewritedRequest.n().D(url).b();
                response = chain.e(fallbackRequest);
            }
        }

        return response;
    }

    private void notifyDisconnected() {
        Intent intent = new Intent("com.velravik.video.network_disconnected");
        g.b.m.c.e.b(Velravik.get().getBuilder().getContext()).d(intent);
    }

    @Override
    public f0 a(w.a chain)  {
        if (!NetStateBaseUtil.isConnected()) {
            notifyDisconnected();
            throw new NetworkDisconnectedError();
        }
        d0 originalRequest = chain.request();
        Map<String, String> customHeaders = headersFor(originalRequest.f());
        d0 requestWithHeaders = applyHeaders(originalRequest, customHeaders);
        d0 request = prepareRequest(requestWithHeaders);
        f0 response = null;
        try {
            if (ensureDnsReady()) {
                d0 rewritedRequest = rewriteHost(request);
                response = proceedWithFallback(chain, rewritedRequest);
            } else {
                response = chain.e(request);
            }
        } catch (IOException e) {
            e.printStackTrace();
            RequestReporter.reportFailure(request, null);
        }
        return response;
    }


    public d0 prepareRequest(d0 originalRequest) {
        return originalRequest;
    }

    public abstract Map<String, String> headersFor(e0 requestBody);
}
