/*
 * Performs one blocking DNS query: it posts a JSON-serialised DnsParseRequest to the given URL
 * through the given OkHttp client and parses the JSON reply into a DnsParseResult. A missing
 * client or URL, a non-2xx status, an I/O error or malformed JSON all return null. DnsManager
 * treats null as a reason to try the next host. Each stage is also appended to the shared
 * DeviceLogReportCache.
 */
package com.velravik.sdk.dns.host;

import app.DeviceLogReportCache;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DnsParseTask {
    private final OkHttpClient mOkHttpClient;
    private String mHost;

    /**
     * Log上报对象
     */
    DeviceLogReportCache deviceLogReportCache =  DeviceLogReportCache.getInstance();

    public DnsParseTask(OkHttpClient client, String host) {
        mOkHttpClient = client;
        mHost = host;
    }

    public DnsParseResult parse() {
        if (mOkHttpClient == null || mHost == null) {
            LogUtil.i("dnsParse", "mOkHttpClient || host is null");
            return null;
        }
        LogUtil.i("dnsParse", "into parse， host = " + mHost);
        /// Log上报数据
        deviceLogReportCache.setDnsParseLogCachePut("into parse， host = " + mHost);

        Gson gson = new Gson();
        DnsParseRequest request = new DnsParseRequest(0);
        String parseJson = gson.toJson(request);
        LogUtil.i("dnsParse", "parseJson = " + parseJson);

        /// Log上报数据
        deviceLogReportCache.setDnsParseLogCachePut("parseJson = " + parseJson);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),parseJson);

        // An invalid URL string makes the builder throw IllegalArgumentException, which is not
        // caught here and leaves parse; in DnsManager's chain it ends the run as failed.
        Request dnsRequest = new Request.Builder().url(mHost).post(requestBody).build();

        /// Log上报数据
        deviceLogReportCache.setDnsParseLogCachePut("request  =" + dnsRequest.toString());

        Call call = mOkHttpClient.newCall(dnsRequest);
        Response response = null;
        try {
            // execute blocks the calling thread until the reply arrives or the client gives up
            // with an IOException.
            response = call.execute();
            LogUtil.i("dnsParse", "res code  = " + response.code());

            String resCodeStr = "res code  = " + response.code();
            deviceLogReportCache.setDnsParseLogCachePut("res   = " + response.toString());
            deviceLogReportCache.setDnsParseLogCachePut(resCodeStr);

            // Only 2xx replies have their body read; any other status falls through to return
            // null.
            if (response.isSuccessful()) {
                String resStr = response.body().string();
                LogUtil.i("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + resStr);
                /// Log上报数据
                deviceLogReportCache.setDnsParseLogCachePut("dns parse host = " + mHost + "; dns parse result = " + resStr);

                DnsParseResponse parseResponse = gson.fromJson(resStr, DnsParseResponse.class);
                return new DnsParseResult(parseResponse);
            } else {
                LogUtil.i("dnsParse", "dns parse failed, host = " + mHost);
                deviceLogReportCache.setDnsParseLogCachePut("dns parse failed, host = " + mHost);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
            //Log上报数据
            deviceLogReportCache.setDnsParseLogCachePut("dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());

        } catch (JsonParseException e) {
            e.printStackTrace();
            LogUtil.i("dnsParse", "dns parse failed JsonParseException, host = " + mHost + "; e : " + e.getMessage());
            deviceLogReportCache.setDnsParseLogCachePut("dns parse failed JsonParseException, host = " + mHost + "; e : " + e.getMessage());
        } finally {
            // Closing in finally releases the connection on every path, including after the body
            // has been read.
            if (response != null) {
                response.close();
            }
        }

        return null;
    }
}
