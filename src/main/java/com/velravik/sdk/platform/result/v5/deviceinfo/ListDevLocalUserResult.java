/*
 * Copies each body item of a local-user response into a DevLocalUser, setting its name,
 * description and local name, and collects them in devLocalUsers while the constructor runs.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DevLocalUser;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDevLocalUserResult extends PlatformApiResult<ListDevLocalUserResponse> {

    public List<DevLocalUser> devLocalUsers;

    public ListDevLocalUserResult(ListDevLocalUserResponse response) {
        super(response);
        createBy(response);
    }

    public List<DevLocalUser> getDevLocalUsers() {
        return devLocalUsers;
    }

    @Override
    public void createBy(ListDevLocalUserResponse response) {
        List<ListDevLocalUserResponse.Body> body = response.body;
        // A null body leaves devLocalUsers null, while an empty body gives an empty list, so
        // callers must allow for both.
        if (body != null) {
            devLocalUsers = new ArrayList<>();
            for (ListDevLocalUserResponse.Body user : body) {
                DevLocalUser localUser = new DevLocalUser();
                localUser.setDanaName(user.dana_name);
                localUser.setDesc(user.user_desc);
                localUser.setLocalName(user.local_name);
                devLocalUsers.add(localUser);
            }
        }
    }
}
