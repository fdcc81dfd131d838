/*
 * Wraps a single category_order string into a "SetDeviceCategoryOrder" request; the string is sent
 * as given, so the caller must produce any ordering format.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceCategoryOrderRequest extends V5BaseRequest {
    public SetDeviceCategoryOrderRequest(int seq, String category_order) {
        super("SetDeviceCategoryOrder", seq);
        this.body = new Body();
        this.body.category_order = category_order;
    }

    public Body body;

    public class Body {
        public String category_order;
    }
}
