/*
 * Flattens the update-check response body into a string-keyed map and reads update details from
 * it. createBy serializes the body to JSON with Gson, keeps that text, and parses it back into a
 * raw Map; each getter then looks up one key and casts it. The constructor does not call createBy,
 * so createBy has to run before any getter, or the map is null.
 */
package com.velravik.sdk.platform.result.app;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;

import java.util.Map;

import com.google.gson.Gson;

/**
 * 升级检查接口返回结果
 */
public class AppUpdateCheckResult extends PlatformApiResult<AppUpdateCheckResponse> {

  /**
   * Filled by createBy; Gson parses numbers in it as Double, which is why the numeric getters cast
   * to Number and call intValue.
   */
  public Map<String, Object> map;
  public String json;

  public AppUpdateCheckResult(AppUpdateCheckResponse response) {
    super(response);
  }


  @Override
  public void createBy(AppUpdateCheckResponse response) {
    Gson gson = new Gson();
    json = gson.toJson(response.body);
    map = gson.fromJson(json, Map.class);
  }


  /**
   * 是否强制更新，1-强制
   */
  public boolean forceUpdate() {
    // A JSON 1 arrives as 1.0, intValue gives 1 and the result is true; a missing key throws
    // NullPointerException rather than returning false.
    return ((Number) map.get("is_force_update")).intValue() == 1;
  }

  /**
   * 升级日志
   */
  public String getChangeLog() {
    // String getters return null for a missing key and throw ClassCastException if the stored
    // value is not a string.
    return (String) map.get("change_log");
  }

  /**
   * 发布渠道号
   */
  public int getChannelCode() {
    return ((Number) map.get("channel_code")).intValue();

  }

  /**
   * ClientId
   */
  public String getClientId() {
    return (String) map.get("client_id");
  }

  /**
   * 客户端类型
   */
  public int getClientType() {
    return ((Number) map.get("client_type")).intValue();
  }

  /**
   * 差分包md5值
   */
  public String getDiffMd5() {
    return (String) map.get("diff_md5");
  }

  /**
   *  差分包大小
   */
  public String getDiffSize() {
    return (String) map.get("diff_size");
  }

  /**
   * 差分包地址
   */
  public String getDiffUrl() {
    return (String) map.get("diff_url");

  }

  /**
   * 完整包md5值
   */
  public String getFullMd5() {
    return (String) map.get("full_md5");

  }

  /**
   * 完整包大小
   */
  public String getFullSize() {
    return (String) map.get("full_size");
  }

  /**
   * 完整包地址
   */
  public String getFullUrl() {
    return (String) map.get("full_url");
  }


  public String getJson() {
    return json;
  }

  /**
   * 新版本号
   */
  public String getNewVersionCode() {
    return (String) map.get("new_version_code");
  }


  /**
   * 新版本名
   */
  public String getNewVersionName() {
    return (String) map.get("new_version_name");

  }

  /**
   * 更新包原始包md5值
   */
  public String getOldMd5() {
    return (String) map.get("old_md5");

  }

  /**
   * 包名
   */
  public String getPackageName() {
    return (String) map.get("package_name");

  }

  /**
   * 补丁列表
   */
  public String getPatches() {

    return (String) map.get("patchs");


  }

  /**
   * 发布时间
   */
  public String getReleaseTime() {
    return (String) map.get("release_time");

  }

  /**
   * 升级方式
   */
  public int getUpdateMethod() {
    return ((Number) map.get("update_method")).intValue();

  }

  /**
   * 是否有新版本
   */

  public boolean hasNew() {
    return ((Number) map.get("has_new")).intValue() == 1;

  }


}
