/*
 * request_id, code and count are the fields PlatformApiResult reads, and getRelateRequestClass
 * returns null unless a subclass overrides it.
 */
package com.velravik.sdk.platform.base;

import java.io.Serializable;

public class BaseResponse  implements Serializable{
    public int request_id;

    public int code;

    public int count;

    public int getCode() {
        return code;
    }

    public <T extends BaseRequest> Class<T> getRelateRequestClass() {
        return null;
    }
}
