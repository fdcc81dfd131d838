package com.velravik.sdk.platform.response.cloud;

/**
 * 免费套餐 package_param 数组中的一项（由 GetFreeServiceResult 用 Gson 单独解析）
 */
public class GetFreeServiceChildResponse {
    public int num;
    public String service_id;
    public String service_name;
    public int service_type;
    public int service_state;
    public int space_size;
    public int time_len;
}
