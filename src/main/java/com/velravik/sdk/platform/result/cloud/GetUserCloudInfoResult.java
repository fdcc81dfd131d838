/*
 * Builds the user's cloud service records from the response and reconciles them per device.
 * createBy, run by the constructor, maps each body item to a UserCloudInfo, converting codes
 * through the constant types and seconds to milliseconds. It drops any earlier ASSURANCE_SERVICE
 * record of a device once a different record for that device arrives. excludeAlarmCloudInfoList
 * then works on the same list in place, adding placeholder records for alert-record devices it
 * cannot find.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.SaveSite;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetUserCloudInfoResult extends PlatformApiResult<GetUserCloudInfoResponse> {

  private List<UserCloudInfo> infos;

  public GetUserCloudInfoResult(GetUserCloudInfoResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * 移除列表中该设备已有的ASSURANCE_SERVICE记录
   */
  private void removeAssuranceService(String eseId) {
    if (infos != null) {
      Iterator<UserCloudInfo> iterator = infos.iterator();
      while (iterator.hasNext()) {
        UserCloudInfo cloudInfo = iterator.next();
        if (cloudInfo.getDeviceId().equals(eseId)
            && cloudInfo.getServiceRecordType() == ServiceRecordType.ASSURANCE_SERVICE) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Collects the device ids of ALERT_RECORD entries, then for each id takes the service type of
   * the first record with that id. Only when no record is found does it append an UNUSED record
   * with empty ids and expiry -1. The returned list is the stored one, mutated, or null if nothing
   * was loaded.
   */
  public List<UserCloudInfo> excludeAlarmCloudInfoList() {
    if (infos != null) {

      //收集有告警录像的设备列表
      List<String> eseIdList = new ArrayList<>();
      for (UserCloudInfo info : infos) {
        if (info.getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
          eseIdList.add(info.getDeviceId());
        }
      }
      if (eseIdList.size() > 0) {
        ServiceType serviceType;
        boolean hasEse;
        for (String eseId : eseIdList) {
          hasEse = false;
          serviceType = ServiceType.IPCAM;
          for (UserCloudInfo info : infos) {
            if (info.getDeviceId().equals(eseId)) {
              hasEse = true;
              serviceType = info.getServiceType();
              break;
            }
          }
          //列表中没有该设备时，补一条未使用的记录
          if (!hasEse) {
            UserCloudInfo info = new UserCloudInfo();
            info.setUseType(UseType.UNUSED);
            info.setServiceType(serviceType);
            info.setId("");
            info.setCloudId("");
            info.setDeviceId(eseId);
            info.setExpireTime(-1L);
            infos.add(info);
          }
        }
      }
    }
    return infos;
  }

  public List<UserCloudInfo> getUserCloudInfoList() {
    return infos;
  }

  public void setUserCloudInfoList(List<UserCloudInfo> infos) {
    this.infos = infos;
  }

  @Override
  public void createBy(GetUserCloudInfoResponse response) {
    List<GetUserCloudInfoResponse.Body> body = response.body;
    // Codes 0 and 7733 are both accepted; anything else, or a null body, leaves infos unchanged,
    // while an accepted response replaces it with a new list.
    if ((response.getCode() == 0 || response.getCode() == 7733) && body != null) {
      infos = new ArrayList<>();
      UserCloudInfo info;
      for (GetUserCloudInfoResponse.Body item : body) {
        info = new UserCloudInfo();

        // ASSURANCE_SERVICE records are always marked UNUSED, whatever b_used holds.
        if (ServiceRecordType.getType(item.service_state) == ServiceRecordType.ASSURANCE_SERVICE) {
          info.setUseType(UseType.UNUSED);
        } else {
          info.setUseType(UseType.getType(item.b_used));
        }

        info.setId(item.id);
        info.setCloudId(item.cloud_id);
        info.setOrderId(item.order_id);
        info.setServiceId(item.service_id);
        info.setServiceType(ServiceType.getType(item.service_type));
        info.setServiceRecordType(ServiceRecordType.getType(item.service_state));
        info.setServiceName(item.service_name);
        info.setDesc(item.desc);
        info.setSpaceSize(item.space_size);
        info.setUsedSpaceSize(item.used_space_size);
        info.setTimeLen(item.time_len);
        info.setDeviceId(item.device_id);
        info.setChannel(item.chan_no);
        info.setCountry(Country.getCountry(item.country));
        // start_time and expire_time come in seconds and are stored in milliseconds.
        info.setCreateTime(item.start_time*1000L);
        info.setExpireTime(item.expire_time*1000L);
        info.setSitePath(item.site_path);
        info.setSaveSite(SaveSite.getType(item.save_site));
        info.setCloudUrl(item.cloud_url);
        info.setCloudBucket(item.cloud_bucket);
        info.setPhotoParam(item.photo_param);
        info.setPhotoUrl(item.photo_url);
        info.setCycleId(item.cycle_id);
        info.setCycleState(item.auto_pay);
        info.setPayMethod(item.dana_type);
        info.setCycleDays(item.cycle_days);

        //非ASSURANCE_SERVICE记录会替换该设备已有的ASSURANCE_SERVICE记录
        if (ServiceRecordType.getType(item.service_state) != ServiceRecordType.ASSURANCE_SERVICE) {
          removeAssuranceService(item.device_id);
        }
        infos.add(info);
      }
    }

  }
}
