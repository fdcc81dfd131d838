/*
 * Turns a DNS lookup response into a map from each domain name to the first IP address returned
 * for it.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsParseResult extends PlatformApiResult<DnsParseResponse> {

    private Map<String, String> parseResult;

    public DnsParseResult(DnsParseResponse response) {
        super(response);
        createBy(response);
    }

    public Map<String, String> getDnsResult() {
        return parseResult;
    }

    @Override
    public void createBy(DnsParseResponse response) {
        // Builds a fresh map on each call. Entries with a null or empty ip_addr list are left out.
        // If two entries share a domain name the later one wins, e.g. name n with [x, y] maps to
        // x.
        parseResult = new HashMap<>();
        List<DnsParseResponse.Body> body = response.body;
        if (body != null) {
            for (DnsParseResponse.Body bodyItem : body) {
                List<String> ip_addr = bodyItem.ip_addr;
                if (null != ip_addr && ip_addr.size() > 0) {
                    parseResult.put(bodyItem.domain_name, bodyItem.ip_addr.get(0));
                }
            }
        }
    }
}
