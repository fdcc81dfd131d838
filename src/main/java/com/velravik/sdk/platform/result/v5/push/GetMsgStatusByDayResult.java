/*
 * Hands the response body, a list of message flag entities, straight through as this result's list
 * when it is built.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.MsgFlagEntity;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;

import java.util.List;

public class GetMsgStatusByDayResult extends PlatformApiResult<GetMsgStatusByDayResponse> {

    public List<MsgFlagEntity> msgFlagEntities;

    public GetMsgStatusByDayResult(GetMsgStatusByDayResponse response) {
        super(response);
        createBy(response);
    }

    public List<MsgFlagEntity> getMsgFlagEntities() {
        return msgFlagEntities;
    }

    @Override
    public void createBy(GetMsgStatusByDayResponse response) {
        if (response == null) {
            return;
        }
        // The list is assigned as is, so the result and the response share one list object. A null
        // body leaves it null, as a null response does.
        msgFlagEntities = response.body;
    }
}
