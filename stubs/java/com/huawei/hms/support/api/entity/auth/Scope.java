// Stand-in for the Huawei HMS SDK's permission scope (com.huawei.hms.support.api.entity.auth.Scope).
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    public Scope(String uri) {
    }
}
