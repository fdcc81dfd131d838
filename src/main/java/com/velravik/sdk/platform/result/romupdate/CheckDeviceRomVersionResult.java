/*
 * Converts a device firmware check response into one RomCheckInfo per body entry, collecting
 * device ids and a running count as it goes. createBy creates the lists lazily and then appends,
 * so repeated calls add to the earlier entries and total instead of replacing them.
 */
package com.velravik.sdk.platform.result.romupdate;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.romupdate.RomCheckInfo;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查设备固件版本
 *
 */
public class CheckDeviceRomVersionResult extends PlatformApiResult<CheckDeviceRomResponse> {

  private List<RomCheckInfo> list;
  private List<String> deviceIds;
  private int total;

  public CheckDeviceRomVersionResult(CheckDeviceRomResponse result) {
    super(result);
  }

  public List<String> getDeviceIds(){
    return deviceIds;
  }

  public List<RomCheckInfo> getRomCheckInfoList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  @Override
  public void createBy(CheckDeviceRomResponse result) {
    // Both lists are created together, so deviceIds is non-null whenever list is.
    if (list == null) {
      list = new ArrayList<>();
      deviceIds = new ArrayList<>();
    }
    // Each entry adds one item to list and one to deviceIds and increments total, keeping all
    // three in step; a body of 3 entries gives total 3.
    for (CheckDeviceRomResponse.Body b : result.body) {
      RomCheckInfo info = new RomCheckInfo();
      info.setChangeLog(b.change_log);
      info.setCreateTime(b.create_time);
      info.setCurrentRomVersion(b.rom_cur_ver);
      info.setDeviceId(b.device_id);
      info.setDownloadUrl(b.down_url);
      info.setFileMd5(b.rom_md5);
      // Only rom_status 1 counts as an available update; any other value maps to false.
      info.setHasUpdate(b.rom_status == 1);
      info.setNewestRomVersion(b.rom_ver);
      list.add(info);
      deviceIds.add(b.device_id);
      total++;
    }
  }
}
