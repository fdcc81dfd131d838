/*
 * Performs one blocking DNS query: it POSTs a JSON-encoded request body to the given URL and
 * decodes the JSON reply into a result. Each step is written both to the log and to the device log
 * report cache. Any failure returns null, which DnsManager takes as the cue to try the next URL.
 */
package app.dns;

import app.DeviceLogReportCache;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;

public class DnsParseTask
{
    private final OkHttpClient client;
    /**
     * Holds the full query URL, with scheme, port and path, not a bare host name.
     */
    private String host;
    public DeviceLogReportCache logCache = DeviceLogReportCache.getInstance();

    public DnsParseTask(OkHttpClient client, String host)
    {
        this.client = client;
        this.host = host;
    }

    public DnsParseResult parse()
    {
        // A null client or URL yields null without sending any request.
        if (client != null && host != null){
            LogUtil.i("dnsParse", "into parse\uff0c host = " + host);
            String  hostLog = "into parse\uff0c host = " + host;
            logCache.setDnsParseLogCachePut(hostLog);
            Gson gson = new Gson();
            String parseJson = gson.toJson(new DnsParseRequest(0));
            LogUtil.i("dnsParse", "parseJson = " + parseJson);
            String addlog = "parseJson = " + parseJson;
            logCache.setDnsParseLogCachePut(addlog);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), parseJson);
            Request request = new Request.Builder()
                    .url(host)
                    .post(requestBody)
                    .build();
            String reqeststr = "request  =" + request.toString();
            logCache.setDnsParseLogCachePut(reqeststr);
            Call call = client.newCall(request);
            Response response = null;
            String code = null;
            String sstr = null;
            try {
                // execute blocks the calling thread, which is why DnsManager runs this on its IO
                // scheduler.
                response = call.execute();
                LogUtil.i("dnsParse", "res code  = " + response.code());
                code = "res code  = " + response.code();
                logCache.setDnsParseLogCachePut("res   = " + response.toString());
                logCache.setDnsParseLogCachePut(code);
                // Only 2xx codes are decoded; other codes are logged and fall through to the null
                // return.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    LogUtil.i("dnsParse", "dns parse host = " + host + "; dns parse result = " + result);
                    sstr = "dns parse host = " + host + "; dns parse result = " + result;
                    logCache.setDnsParseLogCachePut(sstr);

                    // A JSON decode error lands in the catch below and returns null.
                    DnsParseResponse dnsParseResponse = gson.fromJson(result, DnsParseResponse.class);
                    return new DnsParseResult(dnsParseResponse);
                } else {
                    LogUtil.i("dnsParse", "dns parse failed, host = " + host);
                    String logDnsPareseFailed = "dns parse failed, host = " + host;
                    logCache.setDnsParseLogCachePut(logDnsPareseFailed);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.i("dnsParse", "dns parse failed IOException, host = " + host + "; e : " + e.getMessage());
                sstr = "dns parse failed IOException, host = " + host + "; e : " + e.getMessage();
                logCache.setDnsParseLogCachePut(sstr);
            } catch (JsonParseException e) {
                e.printStackTrace();
                LogUtil.i("dnsParse", "dns parse failed JsonParseException, host = " + host + "; e : " + e.getMessage());
                sstr = "dns parse failed JsonParseException, host = " + host + "; e : " + e.getMessage();
                logCache.setDnsParseLogCachePut(sstr);
            } finally {
                if (response != null) {
                    response.close();
                }
            }
            return null;
        }else {
            LogUtil.i("dnsParse", "mOkHttpClient || host is null");
            return null;
        }
    }
}
