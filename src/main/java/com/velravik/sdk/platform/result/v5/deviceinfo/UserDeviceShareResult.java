/*
 * Turns a device-share response into one entry per device, each with its id, the server message
 * and a success flag derived from the return code. The list is built while the constructor runs.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {

    public List<UserDeviceShareResponseEntity> shareResponseEntityList;

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    public List<UserDeviceShareResponseEntity> getShareResponseEntityList() {
        return shareResponseEntityList;
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
        // Allocated before the null check, so a null body gives an empty list, not null.
        shareResponseEntityList = new ArrayList<>();
        List<UserDeviceShareResponse.Body> body = response.body;
        if (body != null) {
            for (UserDeviceShareResponse.Body subBody : body) {
                UserDeviceShareResponseEntity shareResponseEntity = new UserDeviceShareResponseEntity();
                shareResponseEntity.deviceId = subBody.device_id;
                shareResponseEntity.description = subBody.ret_msg;
                // A ret_code of 0 counts as success; any other code, such as 1 or -1, gives false,
                // and ret_msg is kept as the description either way.
                shareResponseEntity.isSuccessful = subBody.ret_code == 0 ? true : false;

                shareResponseEntityList.add(shareResponseEntity);
            }
        }
    }

    public static class UserDeviceShareResponseEntity {
        public String deviceId;
        public boolean isSuccessful;
        public String description;

        public UserDeviceShareResponseEntity() {

        }

        /**
         * All-fields constructor for building an entry directly; createBy uses the empty
         * constructor and sets the fields one by one.
         */
        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            this.deviceId = deviceId;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }
    }
}
