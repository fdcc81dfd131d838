/*
 * Builds a UserDeviceRecordList request for one device channel, with index and count passed to the
 * base as paging values. Before data_time is stored, the device is looked up in DeviceCache. The
 * start time is then adjusted by ownership and shared cloud-watch permission, so a shared device
 * never queries earlier than its permission allows.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

/**
 * desc: 设备视频列表(SDK.DMS.CLOUD).
 */

public class UserDeviceRecordListRequest extends V3BaseRequest {

  public Body body;

  /**
   * @param seqNo seqNo
   * @param deviceId deviceId
   * @param chanIndex chanIndex
   * @param data_time 查询的起始时间
   * @param index index
   * @param count count
   */
  public UserDeviceRecordListRequest(int seqNo, String deviceId, int chanIndex, long data_time,
                                     int index, int count) {
    super("UserDeviceRecordList", seqNo, index, count);
    body = new Body();
    body.device_id = deviceId;
    body.chan_no = chanIndex;
    //如果是分享设备，要根据分享权限的到期时间检查查询的时间如果超出范围则以分享权限时间为准
    Device device = DeviceCache.getInstance().getDevice(deviceId);
    if (DeviceHelper.isMyDevice(device)) {
      //是自己的设备则直接用传进来的时间查询
    } else if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
      // Worked example with a permission time of 5000: a requested time of 1000 is raised to 5000,
      // while a requested time of 6000 stays at 6000.
      long lastTime = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
      if (lastTime > data_time) {
        //如果传进来的时间小于分享权限的时间则使用分享的权限时间 否则使用传进来的时间
        data_time = lastTime;
      }
    } else {
      //没有云存观看权限时，使用当前时间
      data_time = System.currentTimeMillis() + 10;
    }

    // In the branch without permission, data_time is the current millisecond clock plus 10, which
    // places the start just after the request is built.
    body.data_time = data_time;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public int chan_no;
    public long data_time;

    private Body() {}
  }
}
