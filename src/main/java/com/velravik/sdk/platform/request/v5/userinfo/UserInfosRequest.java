/*
 * Builds a V5 UserInfos request that asks about several users at once, with one list of user names
 * and one of user ids. The constructor stores the caller's list objects themselves, not copies.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserInfosRequest extends V5BaseRequest {


    public UserInfosRequest(int requestId, List<String> user_names, List<String> user_ids) {
        super("UserInfos", requestId);
        body = new Body();
        body.user_names = user_names;
        body.user_ids = user_ids;
    }

    public Body body;

    public class Body {
        public List<String> user_names;
        public List<String> user_ids;
    }

}
