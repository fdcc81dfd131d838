/*
 * Holds the message push status decoded from the response body through PushStatus.getPushStatus.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {

    /**
     * Starts as CLOSE and stays CLOSE unless createBy runs with a non-null response; this
     * constructor does not call it.
     */
    private PushStatus status = PushStatus.CLOSE;

    public GetMsgPushStatusResult(GetMsgPushStatusResponse response) {
        super(response);
    }

    public PushStatus getPushStatus() {
        return status;
    }

    @Override
    public void createBy(GetMsgPushStatusResponse response) {
        if (null == response) return;
        // Only a null response is checked here, so response.body must be present.
        status = PushStatus.getPushStatus(response.body.status);
    }
}
