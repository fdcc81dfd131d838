package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Reply of the DNS query: the addresses found for each domain name asked.
 */
public class DnsParseResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String domain_name;
        public List<String> ip_addr;
    }

    @Override
    public Class<DnsParseRequest> getRelateRequestClass() {
        return DnsParseRequest.class;
    }
}
