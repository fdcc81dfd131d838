/*
 * Maps the assurance-service response to an AssuranceServState through the body's state value.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

public class GetAssuranceServiceResult extends PlatformApiResult<GetAssuranceServiceResponse> {

    public AssuranceServState assuranceServState;

    public GetAssuranceServiceResult(GetAssuranceServiceResponse response) {
        super(response);
        // createBy runs here in the constructor, so the state is filled as soon as the object
        // exists.
        createBy(response);
    }

    public AssuranceServState getAssuranceServState() {
        return assuranceServState;
    }

    @Override
    public void createBy(GetAssuranceServiceResponse response) {
        GetAssuranceServiceResponse.Body body = response.body;
        // A null body leaves the field null, so getAssuranceServState returns null.
        if (body != null)
            this.assuranceServState = AssuranceServState.getAssuranceServState(body.state);
    }
}
