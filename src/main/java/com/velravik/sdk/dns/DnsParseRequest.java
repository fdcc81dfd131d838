/*
 * Builds the body of a "QueryA" request from ClientConfig for the SDK's context. The body lists
 * the app API, policy and blob domain names, in that order.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

import app.config.ClientConfig;
import app.config.ConfigException;

public class DnsParseRequest extends V3BaseRequest {

    private Body body;

    public DnsParseRequest(int requestId) {
        super("QueryA", requestId);
        body = initBody();
    }

    private Body initBody() {
        Body body = new Body();
        List<String> list = new ArrayList<>();
        // If a getter throws ConfigException, the names added before it stay and the rest are
        // skipped. The list can then hold fewer than three names, and the request is still built.
        try {
            list.add(ClientConfig.getInstance().getAppApi(Velravik.get().getBuilder().getContext()));
            list.add(ClientConfig.getInstance().getAppPolicy(Velravik.get().getBuilder().getContext()));
            list.add(ClientConfig.getInstance().getAppBlob(Velravik.get().getBuilder().getContext()));
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        body.domain_name = list;
        return body;
    }

    public class Body {
        public List<String> domain_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
