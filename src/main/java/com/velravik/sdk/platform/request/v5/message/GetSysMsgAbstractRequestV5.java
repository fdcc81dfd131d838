package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 系统消息摘要：最新一条与未读数
 */
public class GetSysMsgAbstractRequestV5 extends V5BaseRequest {

    public Body body;

    public GetSysMsgAbstractRequestV5(int seq) {
        super("GetSysMsgAbstract", seq);
        body = new Body();
    }

    public class Body {
    }
}
