/*
 * Copies code_msg and trace_id from a face user deletion response into public fields, which can be
 * read directly or through the two getters.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;

public class GetDeleteFaceUserResult extends PlatformApiResult<DeleteFaceUserResponse> {
    public String code_msg;
    public String trace_id;

    public GetDeleteFaceUserResult(DeleteFaceUserResponse response) {
        super(response);
        createBy(response);
    }

    public String getCode_msg() {
        return code_msg;
    }

    public String getTrace_id() {
        return trace_id;
    }

    @Override
    public void createBy(DeleteFaceUserResponse response) {
        // A null response is accepted and leaves both fields null; the response body is not read
        // here.
        if (response != null) {
            this.code_msg = response.code_msg;
            this.trace_id = response.trace_id;
        }
    }
}
