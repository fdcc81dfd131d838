// Stand-in for the Huawei HMS SDK's API key (com.huawei.hms.api.Api): names a service a client asks for.
package com.huawei.hms.api;

public class Api<O> {
    public Api(String name) {
    }
}
