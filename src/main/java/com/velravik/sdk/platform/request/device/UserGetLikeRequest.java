package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 分页读取收藏的设备
 */
public class UserGetLikeRequest extends V3BaseRequest {

    public Body body;

    public UserGetLikeRequest(int seqNo, int page, int pageSize) {
        super("UserGetLike", seqNo, page, pageSize);
        body = new Body();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
    }
}
