/*
 * Builds a "UserDevShareWithPwd" request that shares a device with a named user under a share
 * password, carrying an action code and the chosen permissions converted to integer codes.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.SharePermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserDevShareWithPwdRequest extends V5BaseRequest {

    public UserDevShareWithPwdRequest(int seq, String device_id, String share_pwd, String user_name, int action, List<SharePermission> sharePermissionSet) {
        super("UserDevShareWithPwd", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.share_pwd = share_pwd;
        this.body.user_name = user_name;
        this.body.action = action;
        // share_type is always created, so a null permission list is sent as an empty list rather
        // than as null.
        this.body.share_type = new ArrayList<>();

        if (sharePermissionSet != null) {
            Iterator<SharePermission> it = sharePermissionSet.iterator();
            while (it.hasNext()) {
                SharePermission sharePermission = it.next();
                // Each permission becomes its number in list order, and duplicates are kept; a
                // null element throws NullPointerException here.
                this.body.share_type.add(sharePermission.getNum(sharePermission));
            }
        }
    }

    public Body body;

    public class Body {
        public String device_id;
        public String share_pwd;
        public String user_name;
        public int action;
        // 共享类型
        public List<Integer> share_type;
        /**
         * Stays 1 for every request built here, since the constructor never changes it.
         */
        public int need_confirm = 1;
    }

}
