package app.dns;

import app.DeviceLogReportCache;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;

import k.h.d.f;

import p.b0;
import p.d0;
import p.e;
import p.e0;
import p.f0;
import p.x;

public class DnsParseTask
{
    private final b0 client;
    private String host;
    public DeviceLogReportCache logCache = DeviceLogReportCache.getInstance();

    public DnsParseTask(b0 client, String host)
    {
        this.client = client;
        this.host = host;
    }

    public DnsParseResult parse()
    {
        if (client != null && host != null){
            LogUtil.i("dnsParse", "into parse\uff0c host = " + host);
            String  hostLog = "into parse\uff0c host = " + host;
            logCache.setDnsParseLogCachePut(hostLog);
            f gson = new f();
            String parseJson = gson.u(new DnsParseRequest(0));
            LogUtil.i("dnsParse", "parseJson = " + parseJson);
            String addlog = "parseJson = " + parseJson;
            logCache.setDnsParseLogCachePut(addlog);

            e0 requestBody = e0.create(x.j("application/json"), parseJson);
            d0 request = new d0.a()
                    .B(host)
                    .r(requestBody)
                    .b();
            String reqeststr = "request  =" + request.toString();
            logCache.setDnsParseLogCachePut(reqeststr);
            e call = client.a(request);
            f0 response = null;
            String code = null;
            String sstr = null;
            try {
                response = call.execute();
                LogUtil.i("dnsParse", "res code  = " + response.P());
                code = "res code  = " + response.P();
                logCache.setDnsParseLogCachePut("res   = " + response.toString());
                logCache.setDnsParseLogCachePut(code);
                if (response.Z()) {
                    String result = response.D().string();
                    LogUtil.i("dnsParse", "dns parse host = " + host + "; dns parse result = " + result);
                    sstr = "dns parse host = " + host + "; dns parse result = " + result;
                    logCache.setDnsParseLogCachePut(sstr);

                    DnsParseResponse dnsParseResponse = gson.l(result, DnsParseResponse.class);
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
