/*
 * Persists firmware upgrade data through database helper classes. It keeps a timestamped upgrade
 * state per device, and per-account status rows that point to version rows, which may in turn
 * point to downloaded file records. saveUpgradeInfo writes this chain bottom-up: it resolves or
 * inserts file and version rows first, then upserts the status row keyed by account id, device and
 * main firmware type. getUpgradeInfo and getUpgradeInfoList read the chain back, following those
 * ids through buildRomInfo.
 */
package app.firmware.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.upgrade.db.DeviceFwStatus;
import app.upgrade.db.DeviceUpgradeState;
import app.upgrade.db.FirmwaveInfo;
import app.upgrade.db.FirmwareVersion;
import app.upgrade.db.UserAccount;
import app.upgrade.model.RomInfo;
import app.upgrade.model.UpgradeInfo;

public class FirmwareCache {
  public static final String TAG = "a";

  public static int getDeviceStatus(Context context, String deviceId) {
    DeviceUpgradeState deviceUpgradeState = new DeviceUpgradeState();
    return deviceUpgradeState.queryState(context, deviceId);
  }

  public static long getLastUpdateTime(Context context, String deviceId) {
    return DeviceUpgradeState.queryUpgradeTime(context, deviceId);
  }

  public static Map<String, Integer>
  getDeviceStatuses(Context context, List<String> deviceIds) {
    return DeviceUpgradeState.queryStatesByDeviceIds(context, deviceIds);
  }

  /**
   * An insert is tried first. When save returns -1, the same device, status and time are written
   * through update instead.
   */
  public static void saveDeviceStatus(Context context, String deviceId, int status, long updateTime) {
    DeviceUpgradeState deviceUpgradeState =
        new DeviceUpgradeState(deviceId, status, updateTime);
    if (deviceUpgradeState.save(context) == -1) {
      deviceUpgradeState.update(context);
    }
  }

  /**
   * 获取用户设备的固件信息
   */
  public static UpgradeInfo getUpgradeInfo(Context context, String userAccount, String deviceId,
      int fwType) {
    // Returns null for an empty account, for an account with no stored id, or for a device with no
    // status row for fwType.
    if (TextUtils.isEmpty(userAccount)) {
      return null;
    }

    UserAccount account = new UserAccount(userAccount);
    int uid = account.queryId(context);
    if (uid == -1) {
      return null;
    }

    DeviceFwStatus deviceFwStatus = new DeviceFwStatus();
    deviceFwStatus = deviceFwStatus.queryByDeviceUidAndType(context, uid, deviceId, fwType);
    if (deviceFwStatus == null) {
      return null;
    }

    UpgradeInfo upgradeInfo = new UpgradeInfo();
    upgradeInfo.setName(deviceId);
    upgradeInfo.setType(deviceFwStatus.upgradeType);
    upgradeInfo.setForceUpdate(deviceFwStatus.hasNewVersion);

    // The current and newest version ids are looked up separately. A missing version row leaves
    // the matching main or sub RomInfo null in the result.
    FirmwareVersion firmwareVersion = new FirmwareVersion();
    firmwareVersion = firmwareVersion.findById(context, deviceFwStatus.currentFwId);
    if (firmwareVersion != null) {
      upgradeInfo.setMainRomInfo(buildRomInfo(context, deviceFwStatus.upgradeType, firmwareVersion));
    }

    firmwareVersion = new FirmwareVersion();
    firmwareVersion = firmwareVersion.findById(context, deviceFwStatus.newestFwId);
    if (firmwareVersion != null) {
      upgradeInfo.setSubRomInfo(buildRomInfo(context, deviceFwStatus.upgradeType, firmwareVersion));
    }
    return upgradeInfo;
  }

  /**
   * 获取用户固件列表(一个设备可能存在多个类型)
   */
  public static List<UpgradeInfo> getUpgradeInfoList(Context context, String userAccount, String deviceId) {
    // Works like getUpgradeInfo but returns one entry per status row of the device, across
    // firmware types. A null row list gives null, while an empty one gives an empty list.
    if (TextUtils.isEmpty(userAccount)) {
      return null;
    }

    UserAccount account = new UserAccount(userAccount);
    int uid = account.queryId(context);
    if (uid == -1) {
      return null;
    }

    DeviceFwStatus deviceFwStatus = new DeviceFwStatus();
    List<DeviceFwStatus> list = deviceFwStatus.queryListByDevice(context, uid, deviceId);
    if (list == null) {
      return null;
    }

    List<UpgradeInfo> upgradeInfoArrayList = new ArrayList<UpgradeInfo>();
    for (DeviceFwStatus fwStatus : list) {
      UpgradeInfo upgradeInfo = new UpgradeInfo();
      upgradeInfo.setName(deviceId);
      upgradeInfo.setType(fwStatus.upgradeType);
      upgradeInfo.setForceUpdate(fwStatus.hasNewVersion);

      FirmwareVersion firmwareVersion = new FirmwareVersion();
      firmwareVersion = firmwareVersion.findById(context, fwStatus.currentFwId);
      if (firmwareVersion != null) {
        upgradeInfo.setMainRomInfo(buildRomInfo(context, fwStatus.upgradeType, firmwareVersion));
      }

      firmwareVersion = new FirmwareVersion();
      firmwareVersion = firmwareVersion.findById(context, fwStatus.newestFwId);
      if (firmwareVersion != null) {
        upgradeInfo.setSubRomInfo(buildRomInfo(context, fwStatus.upgradeType, firmwareVersion));
      }
      upgradeInfoArrayList.add(upgradeInfo);
    }
    return upgradeInfoArrayList;
  }

  /**
   * 获取固件信息
   */
  public static FirmwaveInfo getFirmwareRecord(Context context, String romUrl, String md5) {
    return FirmwaveInfo.findByUrlAndMd5(context, romUrl, md5);
  }

  /**
   * 保存固件信息
   */
  public static void saveUpgradeInfo(Context context, String account, UpgradeInfo upgradeInfo,
      boolean hasDownload) {
    // An unknown account is inserted and its id read back before any status row is written.
    UserAccount userAccount = new UserAccount(account);
    int uid = userAccount.queryId(context);
    if (uid == -1) {
      userAccount.save(context);
      uid = userAccount.queryId(context);
    }

    String curFwRowId = null;
    String newFwRowId = null;
    // File records are resolved only when hasDownload is true. Otherwise both file ids stay null,
    // and the version rows are built with a null fid.
    if (hasDownload) {
      curFwRowId = resolveRomFileId(context, upgradeInfo.mainRomInfo);
      if (upgradeInfo.subRomInfo != null) {
        newFwRowId = resolveRomFileId(context, upgradeInfo.subRomInfo);
      }
    }

    // A null subRomInfo gives newFwRowIndex -1. mainRomInfo is dereferenced below for its fwType,
    // so it must not be null.
    int curFwRowIndex = resolveVersionId(context, upgradeInfo.mainRomInfo, curFwRowId);
    int newFwRowIndex = resolveVersionId(context, upgradeInfo.subRomInfo, newFwRowId);

    DeviceFwStatus deviceFwStatus = new DeviceFwStatus();
    deviceFwStatus.deviceId = upgradeInfo.getName();
    deviceFwStatus.currentFwId = curFwRowIndex;
    deviceFwStatus.newestFwId = newFwRowIndex;
    deviceFwStatus.uid = uid;

    deviceFwStatus.hasNewVersion = upgradeInfo.isForceUpdate();
    deviceFwStatus.fwType = upgradeInfo.mainRomInfo.getFwType();
    deviceFwStatus.upgradeType = upgradeInfo.getType();

    /*设备固件信息已经纪录就更新，实现唯一性克能*/
    if (DeviceFwStatus.queryByDeviceUidAndType(context, uid, upgradeInfo.getName(),
        upgradeInfo.getMainRomInfo().getFwType()) != null) {
      deviceFwStatus.update(context);
    } else {
      deviceFwStatus.save(context);
    }
  }

  /**
   * Looks up the file record by URL and MD5. When none is found, it inserts a record with a random
   * UUID as rowId and returns whatever the repeated lookup yields.
   */
  private static String resolveRomFileId(Context context, RomInfo romInfo) {
    String newFwRowId;
    newFwRowId = FirmwaveInfo.findIdByUrlAndMd5(context, romInfo.getRomUrl(),
        romInfo.getRomMd5());
    if (TextUtils.isEmpty(newFwRowId)) {
      FirmwaveInfo firmwaveInfo = new FirmwaveInfo();
      firmwaveInfo.url = romInfo.getRomUrl();
      firmwaveInfo.md5 = romInfo.getRomMd5();
      firmwaveInfo.filePath = romInfo.getFilePath();
      firmwaveInfo.rowId = UUID.randomUUID().toString();
      firmwaveInfo.save(context);

      newFwRowId = FirmwaveInfo.findIdByUrlAndMd5(context, firmwaveInfo.url,
          firmwaveInfo.md5);
    }
    return newFwRowId;
  }

  /**
   * Returns -1 for a null RomInfo. Otherwise it returns the row id from findRowIdByVersionAndType,
   * saving the built record and querying again when the first lookup gives -1.
   */
  private static int resolveVersionId(Context context, RomInfo romInfo, String fid) {
    int fidIndex = -1;
    if (romInfo == null) {
      return fidIndex;
    }

    FirmwareVersion firmwareVersion = new FirmwareVersion();
    firmwareVersion.fid = fid;
    firmwareVersion.changelog = romInfo.romChangeLog;
    firmwareVersion.version = romInfo.romVersion;
    firmwareVersion.fwType = romInfo.fwType;

    fidIndex = firmwareVersion.findRowIdByVersionAndType(context);
    /*当前固件信息已经存在就是用数据库中的索引*/
    if (fidIndex == -1) {
      firmwareVersion.save(context);
      fidIndex = firmwareVersion.findRowIdByVersionAndType(context);
    }
    return fidIndex;
  }

  public static long getRecordTimestamp(Context context, String romUrl, String filePath,
      String version, String changeLog) {
    return FirmwaveInfo.saveOrUpdate(context, romUrl, filePath, version, changeLog);
  }

  /**
   * Copies the version, change log and type. File path, MD5 and URL are filled only when
   * upgradeType is 3, the version has a fid and that file record is found. Entries saved by
   * FirmwareUpgradeChecker use type 2, so they come back without file fields.
   */
  private static RomInfo buildRomInfo(Context context, int upgradeType,
      FirmwareVersion firmwareVersion) {
    RomInfo romInfo = new RomInfo();
    romInfo.setRomVersion(firmwareVersion.version);
    romInfo.setRomChangeLog(firmwareVersion.changelog);
    romInfo.setFwType(firmwareVersion.fwType);

    if (upgradeType == 3 && firmwareVersion.fid != null) {
      FirmwaveInfo firmwaveInfo = new FirmwaveInfo();
      firmwaveInfo = firmwaveInfo.findById(context, firmwareVersion.fid);
      if (firmwaveInfo != null) {
        romInfo.setFilePath(firmwaveInfo.filePath);
        romInfo.setRomMd5(firmwaveInfo.md5);
        romInfo.setRomUrl(firmwaveInfo.url);
      }
    }
    return romInfo;
  }
}
