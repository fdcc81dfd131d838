// Stand-in for the Huawei HMS SDK's pending result (com.huawei.hms.support.api.client.PendingResult):
// hands its result to the callback once set.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
