package com.velravik.sdk.platform.request.v5.ephone;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 分页读取设备的电子相册投放信息
 */
public class GetPhonePutInfoRequest extends V5BaseRequest {

    public Body body;

    public GetPhonePutInfoRequest(int seq, List<String> deviceIds, int page, int pageSize) {
        super("GetEPhotoPutInfo", seq, page, pageSize);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public class Body {
        public List<String> device_ids;
    }
}
