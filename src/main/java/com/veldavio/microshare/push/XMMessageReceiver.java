/*
 * Receives the push SDK's message and command callbacks. Pass-through messages are shown as local
 * notifications. Clicked and arrived notifications copy their title and content into the static
 * AppState fields, drop pushes older than 300 seconds by their sendtime extra, and announce the
 * rest with a broadcast of action shix.push.bro. Registration results are forwarded through
 * push.PushManager.receiverProxy, and command results update the receiver's fields for
 * registration id, alias, account, topic and accept time window.
 */
package com.veldavio.microshare.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.device.PushManager;

import com.velravik.video.notifycation.NotificationHelper;
import com.veldavio.microshare.R;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import push.PushPlatform;

public class XMMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "----"+XMMessageReceiver.class.getSimpleName();
    /**
     * These fields hold the last values reported to this receiver instance; a failed command
     * leaves them unchanged.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Nothing is stored or shown while push is disabled.
        if(PushManager.getInstance().isEnabled()) {
            String logMessage = "onReceivePassThroughMessage: 小米推送:" + message.toString();
            // A topic takes precedence; the alias is recorded only when the topic is empty.
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            }
            NotificationHelper.getInstance(context).sendNotification(message.getTitle(), message.getDescription());
        }
    }

    //点击小米推送消息后执行
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String log = context.getString(R.string.click_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        try {
            // Concatenating with an empty string turns a null title into the text null.
            AppState.pushTitle = ""+message.getTitle();	//Message  title

            AppState.pushContent = message.getContent();	//Message  content
            // An empty or missing content clears both fields and returns without a broadcast.
            if(AppState.pushContent==null || AppState.pushContent.length()<1) {
                AppState.pushTitle = null;
                AppState.pushContent = null;
                return;
            }

            // 丢弃发送时间（秒）超过 300 秒的推送
            long nowtime = System.currentTimeMillis() / 1000;
            long times = nowtime;
            // A missing or non-numeric sendtime, or a null extras map, leaves times equal to
            // nowtime, so cha is 0 and the push is kept.
            try{
                times = Long.valueOf(message.getExtra().get("sendtime"));
            }catch(Exception e){}
            long cha = nowtime - times;
            String timeLog = "onNotificationMessageClicked:小米推送 -----time:"+times+"  cha:"+cha;
            // Example: nowtime 1000 and sendtime 650 give cha 350, so the push is dropped and the
            // fields are cleared; sendtime 800 gives 200 and the push is broadcast. A sendtime in
            // the future gives a negative cha and is also kept.
            if (cha > 300) {
                AppState.pushTitle = null;
                AppState.pushContent = null;
                return;
            }

            // The intent carries no extras; the title and content reach other code only through
            // the AppState fields set above.
            Intent intent = new Intent();
            intent.setAction("shix.push.bro");
            context.sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String msg = "onNotificationMessageClicked:小米推送：onNotificationMessageClicked: " + log;
    }


    //通知消息到达后的回调方法
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String msg = "onNotificationMessageArrived: 小米推送" + " onNotificationMessageArrived:" + message.toString();
        String title = message.getTitle();
        String log = context.getString(R.string.arrive_notification_message, message.getContent());
        // Acts only after the app has started and while it is in the foreground; otherwise this
        // callback ignores the arrival.
        if (AppState.isAppStarted && !AppState.isInBackground) {
            CommonUtil.log(1, "软件在前台");
            try {
                AppState.pushTitle = ""+title;	//Message  title

                // Unlike the click path, an empty content is not rejected here and still goes
                // through the age check.
                AppState.pushContent = message.getContent();	//Message  content

                String log1Str = "小米推送SystemValue.RecivePushId="+AppState.pushContent;

                // 丢弃发送时间（秒）超过 300 秒的推送
                long nowtime = System.currentTimeMillis() / 1000;
                long times = nowtime;
                try{
                    times = Long.valueOf(message.getExtra().get("sendtime"));
                }catch(Exception e){}
                long cha = nowtime - times;

                // Uses the same 300-second cut-off as the click path, with cha taken from the
                // sendtime extra, or 0 when it cannot be read.
                if (cha > 300) {
                    AppState.pushTitle = null;
                    AppState.pushContent = null;
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("shix.push.bro");
                context.sendBroadcast(intent);

            } catch (Exception e) {
                e.printStackTrace();
                String es = "小米推送 e="+e.getMessage();
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String msg = "小米推送 onReceiveRegisterResult:" + message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // Result code 0 marks success and is the only case that records the registration id.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
        // handed on to the push set-up (PushHelper), which reports the token to the server
        Intent intent = new Intent();
        // The whole command message goes in the msg extra, together with the platform and the
        // callback name, so the receiving side can tell which method produced it.
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("msg", message);
        intent.putExtra("method", "onReceiveRegisterResult");
        // With no proxy set, the result is not forwarded.
        if (push.PushManager.receiverProxy != null) {
            push.PushManager.receiverProxy.dispatch(context, intent);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String logMessage = "小米推送：onCommandResult is called. " + message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Second argument, used only by accept-time as the end of the window.
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // command is compared with equals on string literals, so a null command falls through to
        // the final branch, which keeps only the reason.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time stores both arguments, the first as the start of the window and the
                // second as its end.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            log = message.getReason();
        }
    }

}
