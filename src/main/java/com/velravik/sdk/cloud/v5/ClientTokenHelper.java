package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 获取并缓存支付客户端token（Braintree token 与 customer id）
 */
public class ClientTokenHelper {

    public interface ClientTokenCallback {
        /** The token, or null when it could not be had. */
        void clientToken(ClientTokenResponse tokenResponse);
    }

    /**
     * Uses the cached token unless refresh is asked; a fetched token is cached in UserCache.
     * The callback may be null (refresh only) and runs on a worker thread.
     */
    public static void fetchClientToken(boolean refresh, final ClientTokenCallback callback) {
        ClientTokenResponse cached = UserCache.getCache().getClientTokenResponse();
        if (!refresh && cached != null) {
            if (callback != null) {
                callback.clientToken(cached);
            }
            return;
        }
        Velravik.get().getCloudService().generateBraintreeToken(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GenerateBraintreeTokenResult>() {
                    @Override
                    public void call(GenerateBraintreeTokenResult result) {
                        ClientTokenResponse response = new ClientTokenResponse(result.getBraintreeToken(), result.getCustomerId());
                        UserCache.getCache().setClientTokenResponse(response);
                        if (callback != null) {
                            callback.clientToken(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.clientToken(null);
                        }
                    }
                });
    }
}
