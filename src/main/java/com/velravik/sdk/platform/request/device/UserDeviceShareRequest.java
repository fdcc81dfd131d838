/*
 * Builds a UserDeviceShare request carrying a single share entry for one device. The public and
 * cancel-all actions are first rewritten into the share and cancel actions, each with a preset
 * user name, before the entry is built.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.device.ShareActionType;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 用户将自己的设备分享给某人请求（SDK.DMS.DEV）.
 */

public class UserDeviceShareRequest extends V3BaseRequest {

  public Body body = new Body();

  public UserDeviceShareRequest(int seqNo, String deviceId, ShareActionType shareActionType,
                                String user) {
    // The seqNo is passed to the base so the request and its response can be matched.
    super("UserDeviceShare", seqNo);
    // Example: SET_PUBLIC_SHARE becomes ADD_PRIVATE_SHARE with user "xxxx". CANCEL_PUBLIC_SHARE
    // becomes CANCEL_SHARE with "xxxx". CANCEL_ALL_SHARE becomes CANCEL_SHARE with an empty user.
    // Every other action keeps the caller's user.
    if (shareActionType == ShareActionType.SET_PUBLIC_SHARE) {
      shareActionType = ShareActionType.ADD_PRIVATE_SHARE;
      user = "xxxx";
    } else if (shareActionType == ShareActionType.CANCEL_PUBLIC_SHARE) {
      shareActionType = ShareActionType.CANCEL_SHARE;
      user = "xxxx";
    } else if (shareActionType == ShareActionType.CANCEL_ALL_SHARE) {
      shareActionType = ShareActionType.CANCEL_SHARE;
      user = "";
    }
    Share share = new Share();
    share.device_id = deviceId;
    share.user_name = user;
    share.action = shareActionType.getNum();
    // The body ends up with exactly one share. Its phone_code is never set and stays null.
    body.shares.add(share);
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public List<Share> shares = new ArrayList<Share>();

    private Body() {}
  }

  public class Share {
    public String device_id;
    public String user_name; // 被分享者
    public int action;
    public String phone_code;

    private Share() {}
  }
}
