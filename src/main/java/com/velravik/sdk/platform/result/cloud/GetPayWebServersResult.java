package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付网页服务器列表
 */
public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {

    private List<PayWebServer> payWebServersList;

    public List<PayWebServer> getPayWebServersList() {
        return payWebServersList;
    }

    public GetPayWebServersResult(GetPayWebServersResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetPayWebServersResponse response) {
        payWebServersList = new ArrayList<>();
        if (response.body != null) {
            for (GetPayWebServersResponse.Body body : response.body) {
                PayWebServer server = new PayWebServer();
                server.setProtocol(body.protocol);
                server.setServer(body.server);
                server.setPort(body.port);
                server.setPath(body.path);
                server.setVersion(body.version);
                payWebServersList.add(server);
            }
        }
    }
}
