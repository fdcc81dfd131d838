/*
 * Receives HMS push callbacks for notification events, pass-through messages, push state and
 * tokens. Each is packed into an Intent tagged with the Huawei platform, a notify type and the
 * callback name, then handed to the PushEventSink taken from PushManager.receiverProxy at
 * construction. When no sink is set, the event, state and token paths reload the last logged-in
 * user through AccountService, reselect a push platform through PushHelper, and retry once.
 * onEvent retries after the asynchronous selection reports success; the other two retry after a
 * fixed six-second timer. With no cached user, or for pass-through messages, an event that arrives
 * without a sink is dropped.
 */
package k.d.g.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.Timer;
import java.util.TimerTask;

import push.NotifyType;
import push.PushManager;
import push.PushPlatform;
import k.d.g.push.CallbackAware;
import k.d.g.push.PushEventSink;
import app.push.PushHelper;

public class HuaweiPushReceiver extends PushReceiver implements CallbackAware {
    /**
     * Null triggers the recovery paths in onEvent, onPushState and onToken.
     */
    public PushEventSink callback;

    public HuaweiPushReceiver() {
        super();
        setCallback(PushManager.receiverProxy);
    }

    @Override
    public void setCallback(PushEventSink eventSink) {
        this.callback = eventSink;
    }

    @Override
    public void onEvent(final Context context, final Event event, final Bundle extras) {
        // Final because the success callback below may dispatch this same intent later.
        final Intent intent = new Intent();
        String msg = extras.getString("pushMsg");
        int notifyId = extras.getInt("pushNotifyId", 0);
        String content = "msg==" + msg;
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.SYS_NOTIFYCATION);
        intent.putExtra("bundle", msg);
        intent.putExtra("event", event);
        intent.putExtra("method", "onEvent");
        if (callback != null) {
            callback.dispatch(context, intent);
        } else {
            // 尚未注册回调：恢复登录账户并重新选择推送平台后再分发
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(),
                        user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                PushHelper.selectPlatformAsync(context, "", true, new PushHelper.PushCallback() {

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess() {
                        // Re-reads the shared proxy once selection succeeds; if it is still null,
                        // the intent is dropped. onFailure does nothing, so a failed selection
                        // drops it as well.
                        setCallback(PushManager.receiverProxy);
                        if (callback != null) {
                            callback.dispatch(context, intent);
                        }
                    }
                });
            }
        }
        // Runs immediately rather than after the retry, because the platform selection is
        // asynchronous.
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        String content = "msg = " + new String(bytes);
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.PASS_BY);
        // The payload is decoded with the platform default charset. Unlike the other callbacks,
        // this one has no recovery when no sink is set.
        intent.putExtra("bundle", new String(bytes));
        intent.putExtra("method", "onReceivePassThroughMessage");
        if (callback != null) {
            callback.dispatch(context, intent);
        }
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        final Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.PASS_BY);
        intent.putExtra("pushState", pushState);
        intent.putExtra("method", "onPushState");
        if (callback != null) {
            callback.dispatch(context, intent);
        } else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(),
                        user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                // Unlike in onEvent, this selection call is not awaited; the timer below retries
                // after 6000 ms instead.
                PushHelper.selectPlatform(context, "", PushHelper.isSupportedRegion());
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer task never calls setCallback itself, so the intent is
                        // dispatched only if a sink was set on this instance during the wait. The
                        // task runs on the Timer's own background thread.
                        if (callback != null) {
                            callback.dispatch(context, intent);
                        }
                    }
                }, 6000);
            }
        }
    }

    @Override
    public void onToken(final Context context, final String token, final Bundle bundle) {
        final Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", NotifyType.PASS_BY);
        // The HMS bundle and the token both travel in the intent; recovery follows the same timer
        // path as onPushState.
        intent.putExtra("bundle", bundle);
        intent.putExtra("token", token);
        intent.putExtra("method", "onToken");
        if (callback != null) {
            callback.dispatch(context, intent);
        } else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (user != null) {
                AccountService.saveAccount(user.getToken(), user.getAccountName(),
                        user.getPassword(), user.getUserId(), true, user.getIs_perfect());
                PushHelper.selectPlatform(context, "", PushHelper.isSupportedRegion());
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.dispatch(context, intent);
                        }
                    }
                }, 6000);
            }
        }
    }
}
