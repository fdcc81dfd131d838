/*
 * Wraps a GetPhonePutInfoResponse unchanged: the constructor hands it to the base class and then
 * to createBy, which stores it for getResponse.
 */
package com.velravik.sdk.platform.result.v5.ephone;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

public class GetPhonePutInfoResult extends PlatformApiResult<GetPhonePutInfoResponse> {

    public GetPhonePutInfoResponse mResponse;

    public GetPhonePutInfoResult(GetPhonePutInfoResponse response) {
        super(response);
        // Runs after super, so mResponse holds the response by the time the constructor returns; a
        // null response is stored as null.
        createBy(response);
    }

    public GetPhonePutInfoResponse getResponse() {
        return mResponse;
    }

    @Override
    public void createBy(GetPhonePutInfoResponse response) {
        mResponse = response;
    }
}
