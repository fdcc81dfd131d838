/*
 * Reads the total from a system message deletion response into an int count; the constructor runs
 * createBy right after the base constructor.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;

public class DeleteSystemMsgResultV5 extends PlatformApiResult<DeleteSystemMsgResponseV5> {

    private int count;

    public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 response) {
        super(response);
        createBy(response);
    }

    /**
     * @return 系统消息总条数
     **/
    public int count() {
        return count;
    }

    @Override
    public void createBy(DeleteSystemMsgResponseV5 response) {
        // The response itself must be non-null. A missing body leaves count at its default of 0,
        // so 0 can mean either an empty total or an absent body.
        if (null != response.body) {
            count = response.body.total;
        }
    }
}
