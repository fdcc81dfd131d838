/*
 * Listens to an HMS client's connection lifecycle and turns connect, failure and suspension into
 * Intents tagged with the Huawei platform, a pass-through type and the callback name. Each Intent
 * goes to the PushEventSink taken from PushManager.receiverProxy at construction. The Context
 * passed to the constructor is stored and used for every dispatch. There is no retry: an event
 * arriving while the sink is null is dropped.
 */
package k.d.g.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

import android.support.annotation.NonNull;

import push.NotifyType;
import push.PushManager;
import push.PushPlatform;

public class HuaweiConnection implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, CallbackAware {
    public  PushEventSink callback;
    private Context       context;

    public HuaweiConnection(Context context) {
        this.context = context;
        setCallback(PushManager.receiverProxy);
    }

    @Override
    public void setCallback(PushEventSink eventSink) {
        this.callback = eventSink;
    }

    public void onConnected() {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.PASS_BY);
        intent.putExtra("method", "onConnected");
        if (callback != null) {
            callback.dispatch(context, intent);
        }
    }

    /**
     * The details in connectionResult are not copied into the intent, so the sink only learns that
     * a failure happened.
     */
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.PASS_BY);
        intent.putExtra("method", "onConnectionFailed");
        if (callback != null) {
            callback.dispatch(context, intent);
        }
    }

    /**
     * The suspension cause is likewise not forwarded.
     */
    public void onConnectionSuspended(int cause) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.PASS_BY);
        intent.putExtra("method", "onConnectionSuspended");
        if (callback != null) {
            callback.dispatch(context, intent);
        }
    }
}
