package app.http.intercept;

import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;

import app.dns.DnsManager;
import app.timing.TimingHelper;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.evnetra.probe.PortManager;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Interceptor which adds headers, rewrites hosts from the DNS parse results
 * and retries on a probed port when a request fails.
 */
public abstract class FallbackInterceptor extends BaseInterceptor {

    /**
     * This flag is shared by all requests through this instance. After a failure, the first
     * request to see it goes out unrewritten, and the next one starts a refresh and waits.
     * Example: A returns false, B refreshes, and C sees RUNNING and waits.
     */
    private boolean firstAttempt = true;

    /**
     * Add request headers by provided map.
     *
     * @param originRequest request to add headers.
     * @param headers       headers to add by Key-Value pairs.
     * @return new request with appended headers, or the original request when there are none
     */
    private Request applyHeaders(Request originRequest, Map<String, String> headers) {
        if (headers == null || headers.size() == 0) return originRequest;
        Request.Builder newRequestBuilder = originRequest.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            newRequestBuilder.addHeader(header.getKey(), header.getValue());
        }
        return newRequestBuilder.build();
    }

    /**
     * Waits until DNS parsing has succeeded, starting a refresh when it is idle or has failed.
     *
     * @return true if DNS parsing succeeded; false when interrupted or when a failure is seen
     * the first time.
     */
    private boolean ensureDnsReady() {
        // Polls every 5 ms while a parse runs, and an idle state starts a refresh. The wait has no
        // time limit other than interruption.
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
    private Request rewriteHost(Request request) {
        // The map is non-null here only because ensureDnsReady saw SUCCESS, which is set after the
        // map is stored. Call this only after that method returns true. Hosts not among the keys
        // are left unchanged.
        String host = request.url().host();
        Map<String, String> dnsParsed = DnsManager.getInstance().getResolvedHosts();
        if (dnsParsed.keySet().contains(host)) {
            String newHost = dnsParsed.get(host);
            HttpUrl newUrl = request.url().newBuilder().host(newHost).build();
            return request.newBuilder().url(newUrl).build();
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
    private Response proceedWithFallback(Interceptor.Chain chain, Request rewritedRequest)
            throws IOException
    {
        // Retries at most once, on the port the probe finds for the current network. If no port is
        // found (-1), a thrown exception is rethrown and an unsuccessful response is returned as
        // is. An exception from the retry propagates.
        Response response = null;
        IOException failure = null;
        boolean needFallback;
        try {
            response = chain.proceed(rewritedRequest);
            needFallback = !response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            failure = e;
            needFallback = true;
        }
        if (needFallback) {
            LogUtil.e("netport", rewritedRequest);
            PortManager pm = PortManager.getInstance();
            int port = pm.getProbe(rewritedRequest, NetStateDetailUtil.getCurrentNetId()).detectNow();
            if (port != -1) {
                HttpUrl url = rewritedRequest.url().newBuilder().port(port).build();
                Request fallbackRequest = rewritedRequest.newBuilder().url(url).build();
                response = chain.proceed(fallbackRequest);
            } else if (failure != null) {
                throw failure;
            }
        }

        return response;
    }

    private void notifyDisconnected() {
        Intent intent = new Intent("com.velravik.video.network_disconnected");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!NetStateBaseUtil.isConnected()) {
            notifyDisconnected();
            throw new NetworkDisconnectedError();
        }
        Request originalRequest = chain.request();
        // Headers are added first, and prepareRequest sees the original host; the DNS rewrite
        // applies to its output. addHeader appends, so an existing header of the same name is
        // kept.
        Map<String, String> customHeaders = headersFor(originalRequest.body());
        Request requestWithHeaders = applyHeaders(originalRequest, customHeaders);
        Request request = prepareRequest(requestWithHeaders);
        Response response = null;
        try {
            if (ensureDnsReady()) {
                Request rewritedRequest = rewriteHost(request);
                response = proceedWithFallback(chain, rewritedRequest);
            } else {
                // Without DNS, the request goes out with its original host and no port fallback.
                response = chain.proceed(request);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Reports the prepared request, not the rewritten one, then rethrows.
            TimingHelper.reportHttpError(request, null);
            throw e;
        }
        return response;
    }


    public Request prepareRequest(Request originalRequest) {
        return originalRequest;
    }

    /**
     * Return null or an empty map to add no headers.
     */
    public abstract Map<String, String> headersFor(RequestBody requestBody);
}
