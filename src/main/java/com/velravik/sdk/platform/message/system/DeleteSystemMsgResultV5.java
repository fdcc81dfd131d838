/*
 * Wraps the delete response and exposes the total that the server reports, which is read once
 * during construction.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;

public class DeleteSystemMsgResultV5 extends PlatformApiResult<DeleteSystemMsgResponseV5> {

    private int count;

    public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 response) {
        super(response);
        createBy(response);
    }

    public int count() {
        return count;
    }

    @Override
    public void createBy(DeleteSystemMsgResponseV5 response) {
        DeleteSystemMsgResponseV5.Body body = response.body;
        // With no body, the count keeps its default of 0.
        if (body != null) {
            this.count = response.body.total;
        }
    }
}
