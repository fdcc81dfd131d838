/*
 * Serializes the app-update response body to JSON with Gson and parses that JSON back into an
 * untyped Map, and every getter reads from that map by key. createBy must run before any getter,
 * because map starts null. Gson parses numbers in an untyped Map as Double, so the numeric getters
 * go through Number.intValue() instead of casting to Integer.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;

import java.util.Map;

import com.google.gson.Gson;

/**
 * 检测应用升级
 */

public class AppUpdateCheckResult extends PlatformApiResult<AppUpdateCheckResponse> {

  public String json;
  public Map<String, Object> map;

  public AppUpdateCheckResult(AppUpdateCheckResponse result) {
    super(result);
  }

  /**是否有新升级
   * 0:没有新升级
   * 1:有新升级
   */
  public boolean hasNew() {
    // Gson yields 1.0 here, intValue gives 1, and hasNew returns true; 0.0 gives false. A missing
    // key makes intValue throw NullPointerException.
    int has_new = ((Number)map.get("has_new")).intValue();
    return has_new == 1;
  }

  /**是否强制升级
   * 0：非强制升级
   * 1：强制升级
   */
  public boolean forceUpdate() {
    // The same conversion applies: only a value of 1 means a forced update.
    int is_force_update = ((Number)map.get("is_force_update")).intValue();
    return is_force_update == 1;
  }

  /**
   * 升级方式
   */
  public int getUpdateMethod() {
    // The numeric code is returned as it is and is not interpreted here.
    return ((Number)map.get("update_method")).intValue();
  }

  /**
   * 新应用版本名称
   * @return
   */
  public String getNewVersionName() {
    return (String) map.get("new_version_name");
  }

  /**
   * 新应用版本号
   * @return
   */
  public int getNewVersionCode() {
    return ((Number)map.get("new_version_code")).intValue();
  }

  /**
   * 更新日志
   * @return
   */
  public String getChangeLog() {
    return (String) map.get("change_log");
  }

  /**
   * 旧版本md5
   * @return
   */
  public String getOldMd5() {
    return (String) map.get("old_md5");
  }

  /**
   * 差分包下载地址
   * @return
   */
  public String getDiffUrl() { return (String) map.get("diff_url"); }

  /**
   * 差分包md5
   * @return
   */
  public String getDiffMd5() {
    return (String) map.get("diff_md5");
  }

  /**
   * 全量文件大小
   * @return
   */
  public int getFileSize() {
    // intValue drops any fraction, and values beyond int range saturate at Integer.MAX_VALUE.
    return ((Number)map.get("file_size")).intValue();
  }

  /**
   * 全量包下载地址
   * @return
   */
  public String getFullUrl() {
    return (String) map.get("full_url");
  }

  /**
   * 全量包md5
   * @return
   */
  public String getFullMd5() {
    return (String) map.get("full_md5");
  }

  /**
   * 差分包列表
   * @return
   */
  public String getPatches() {
    // Reads the key "patchs"; the value is cast to String, so a non-string JSON value under that
    // key makes the cast throw.
    return (String) map.get("patchs");
  }

  /**
   * 包名
   * @return
   */
  public String getPackageName(){
    return (String) map.get("package_name");
  }

  /**
   * 更新时间
   * @return
   */
  public String getReleaseTime() {
    return (String) map.get("release_time");
  }

  /**
   * 更新渠道号
   * @return
   */
  public int getChannelCode() {
    return ((Number)map.get("channel_code")).intValue();
  }

  /**
   * 应用类型
   * @return
   */
  public int getClientType() {
    return ((Number)map.get("client_type")).intValue();
  }

  /**
   * client_id
   * @return
   */
  public String getClientId() {
    return (String) map.get("client_id");
  }

  /**
   * Holds the body JSON exactly as createBy serialized it, and it is null until createBy runs.
   */
  public String getJson() {
    return json;
  }

  @Override
  public void createBy(AppUpdateCheckResponse result) {
    Gson gson = new Gson();
    json = gson.toJson(result.body);
    // Passing the raw Map.class makes Gson choose default types: nested objects become maps,
    // numbers become Double and text becomes String.
    map = gson.fromJson(json, Map.class);
  }
}
