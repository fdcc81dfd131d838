/*
 * Builds a "GenerateBraintreeToken" body from the cached user id and the app's client id, always
 * with sandbox off.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * <P>File：GenerateBraintreeTokenRequest</P>
 */
public class GenerateBraintreeTokenRequest extends V5BaseRequest {
    public GenerateBraintreeTokenRequest(int requestId) {
        super("GenerateBraintreeToken", requestId);
        body = new Body();
        // Fixed to false; no constructor argument changes it.
        body.sandbox = false;
        // Read from the user cache once, at construction, so a later login change does not update
        // this request.
        body.user_guid = UserCache.getCache().getUser().getUserId();
        // Read through the SDK singleton's context each time a request is built.
        body.client_id = MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext());
    }

    public Body body;

    public class Body {
        public String client_id;
        public String user_guid;
        public boolean sandbox;

        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body.
        return true;
    }
}
