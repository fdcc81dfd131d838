package com.velravik.sdk.cloud.v5;

/**
 * 支付客户端token（Braintree token 与 customer id）
 */
public class ClientTokenResponse {

    private String clientToken;
    private String customerId;

    public ClientTokenResponse( String clientToken, String customerId ) {
        this.clientToken = clientToken;
        this.customerId = customerId;
    }

    public String clientToken() {
        return clientToken;
    }

    public String customerId() {
        return customerId;
    }
}
