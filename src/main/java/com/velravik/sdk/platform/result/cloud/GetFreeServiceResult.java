/*
 * Turns the free-service response into FreeServiceInfo entries, one per body item, each with its
 * package id, expiry and a list of FreeService items. Each item's package_param is a JSON array
 * string; Gson decodes it into child responses, which are then mapped field by field. Type and
 * state codes are converted through ServiceType and ServiceRecordType. The constructor runs
 * createBy at once.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.FreeService;
import com.velravik.sdk.platform.entity.cloud.FreeServiceInfo;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceChildResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GetFreeServiceResult extends PlatformApiResult<GetFreeServiceResponse> {

  private int state;
  private List<FreeServiceInfo> freeServiceInfos;

  public GetFreeServiceResult(GetFreeServiceResponse response) {
    super(response);
    createBy(response);
  }

  public List<FreeServiceInfo> getFreeServiceList() {
    return freeServiceInfos;
  }

  public void setFreeServiceList(List<FreeServiceInfo> freeServiceInfos) {
    this.freeServiceInfos = freeServiceInfos;
  }

  @Override
  public void createBy(GetFreeServiceResponse response) {
    // Read before any check, so a null response throws NullPointerException; a non-zero code or
    // null body leaves the list untouched.
    List<GetFreeServiceResponse.Body> body = response.body;
    if (response.getCode() == 0 && body != null) {
      // The list is only created when absent, so a later createBy call, or a list set earlier
      // through the setter, gets new entries appended rather than replaced.
      if (freeServiceInfos == null) {
        freeServiceInfos = new ArrayList<>();
      }

      FreeServiceInfo freeServiceInfo;

      for (GetFreeServiceResponse.Body info : body) {
        freeServiceInfo = new FreeServiceInfo();

        freeServiceInfo.setPackageId(info.package_id);
        freeServiceInfo.setExpireTime(info.expire_time);
        //套餐项反解析
        List<FreeService> freeServices = new ArrayList<>();
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        // package_param must hold a JSON array; if it parses to an object or primitive,
        // getAsJsonArray throws IllegalStateException.
        JsonArray param = jsonParser.parse(info.package_param).getAsJsonArray();

        List<GetFreeServiceChildResponse> services = new ArrayList<>();

        // Every array element becomes one child response, so a three-element array yields three
        // FreeService items in the same order.
        for (JsonElement element : param) {
          services.add(gson.fromJson(element, GetFreeServiceChildResponse.class));
        }

        FreeService freeService;
        for (GetFreeServiceChildResponse service : services) {
          freeService = new FreeService();
          freeService.setNum(service.num);
          freeService.setServiceId(service.service_id);
          freeService.setServiceName(service.service_name);
          freeService.setServiceType(ServiceType.getType(service.service_type));
          freeService.setSpaceSize(service.space_size);
          freeService.setTimeLen(service.time_len);
          freeService.setServiceRecordType(ServiceRecordType.getType(service.service_state));
          freeServices.add(freeService);
        }
        freeServiceInfo.setFreeServices(freeServices);
        freeServiceInfos.add(freeServiceInfo);
      }
    }
  }
}
