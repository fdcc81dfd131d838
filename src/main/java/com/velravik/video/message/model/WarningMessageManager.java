/*
 * Fetches one page of alarm push messages for a device from the platform MessageService and
 * returns it as an Rx Observable.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;

import rx.Observable;

public class WarningMessageManager {

    private WarningMessageManager() {
    }

    /**
     * Returns a new instance on every call, so callers share no state.
     */
    public static WarningMessageManager getInstance() {
        return new WarningMessageManager();
    }

    /**
     * Forwards type, device id, utcTime and count, and always passes 0 and 0L as the third and
     * fourth service arguments.
     */
    public Observable<GetPushMsgListResult> getMessageListFromApi(int type, String deviceId, long utcTime, int count) {
        return MessageService.getService()
                .getPushMsgListV4(type, deviceId, 0, 0L, utcTime, count);

    }
}
