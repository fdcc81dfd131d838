/*
 * Copies the message code and trace id from an update-face-user status response into this result
 * when it is constructed.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;

public class GetUpdateFaceUserRstatusResult extends PlatformApiResult<UpdateFaceUserRsStatusResponse> {

    public String code_msg;
    public String trace_id;

    public GetUpdateFaceUserRstatusResult(UpdateFaceUserRsStatusResponse response) {
        super(response);
        // createBy runs straight after super, so the fields are ready once construction ends; a
        // null response leaves code_msg and trace_id null.
        createBy(response);
    }

    public String getCode_msg() {
        return code_msg;
    }

    public String getTrace_id() {
        return trace_id;
    }

    @Override
    public void createBy(UpdateFaceUserRsStatusResponse response) {
        if (response != null) {
            code_msg = response.code_msg;
            trace_id = response.trace_id;
        }
    }
}
