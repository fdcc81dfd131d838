/*
 * Copies code_msg and trace_id from the add-user response into public fields; the constructor
 * fills them through createBy.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;

public class GetHQfrsAddUserResult extends PlatformApiResult<GetHQfrsAddUserResponse> {
    public String code_msg;
    public String trace_id;

    public GetHQfrsAddUserResult(GetHQfrsAddUserResponse response) {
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
    public void createBy(GetHQfrsAddUserResponse response) {
        // A null response leaves both strings null; the response body is not read.
        if(response!=null){
            this.code_msg = response.code_msg;
            this.trace_id = response.trace_id;
        }
    }
}
