/*
 * Single shared controller over the native push library. It forwards status checks, listener
 * setup, terminal registration and start/stop to that library, and it caches the account and
 * video-policy server values last sent to native code. start() compares those cached values with
 * the current logged-in user and the DNS-resolved video-policy host. It re-sends them and restarts
 * native push only when something changed. It also holds a service reference that setForeground
 * later places in the foreground.
 */
package com.velravik.sdk.push;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.Map;

import app.dns.DnsManager;

public class DanaPushManager {

    public static final String ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";
    public static final String INTO_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG";


    public static final String ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    public static final String INTO_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG";

    public static final String ACTION_TRANSPARENT_MSG = "com.velravik.video.sdk.intent.ACTION_TRANSPARENT_MSG";
    public static final String EXTRA_MSG = "extra_msg";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private volatile static DanaPushManager instance;
    /**
     * mUserId, mUserToken and mVideoPolicy mirror what resetArgs last passed to native code; they
     * start null, so the first start() with a logged-in user always sees a mismatch.
     */
    private String mUserId;
    private String mUserToken;
    private String mAccount;
    private String mVideoPolicy;
    private Service pushService;

    private DanaPushManager() {
    }

    public boolean isPushServiceStarted() {
        boolean ret = DanaPush.isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + ret);
        return ret;
    }

    public boolean checkStatus() {
        boolean ret = DanaPush.checkStatus();
        LogUtil.d("PushManager", "checkStatus ret = " + ret);
        return ret;
    }

    /**
     * 设置push信息监听
     */
    public void setPushListener(PushListener listener) {
        DanaPush.setPushListener(listener);
    }

    /**
     * 注册终端
     *
     * @param appType 注册终端的应用类型
     * @param apiType 注册终端的API类型
     * @return 返回注册是否成功
     */
    public boolean registerTerminal(int appType, int apiType) {
        return DanaPush.registerTerminal(appType, apiType);
    }

    /**
     * If the cached arguments differ, native push is stopped when running, fresh arguments are
     * sent, the terminal is registered and push is started. If they match, register and start
     * happen only when push is not already running, so a running session is left alone.
     */
    public void start() {
        boolean checkArgsEquals = checkArgsEquals();
        if (!checkArgsEquals) {
            if (isPushServiceStarted()) {
                DanaPush.stop();
            }
            resetArgs();
            registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
            DanaPush.start();
        } else {
            if (!isPushServiceStarted()) {
                registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
                DanaPush.start();
            }
        }
    }

    public void stop() {
        DanaPush.stop();
        LogUtil.d("PushManager", "push stop");
    }

    /**
     * 检查已设置的账号信息和视频策略服务器是否与当前一致
     */
    private boolean checkArgsEquals() {
        // With no logged-in user the account comparison is skipped, and a missing DNS map or
        // policy entry also counts as equal. For example, a logged-in user with id "u1" while
        // mUserId is still null returns false.
        User user = UserCache.getCache().getLastestLoginUser();
        if (null != user && user.isLogin()) {
            String userId = user.getUserId();
            String userToken = user.getToken();
            if (userId == null || userToken == null) {
                return false;
            }
            if (!userId.equals(getUserId()) || !userToken.equals(getUserToken())) {
                LogUtil.d("PushManager", "checkArgsEquals userId and pass ,ret = false");
                return false;
            }
        }
        //检查视频策略服务器是否一致
        Map<String, String> result = DnsManager.getInstance().getResolvedHosts();
        if (null != result) {
            String videoPolicy = result.get("video-policy.ictun.com");
            if (null != videoPolicy) {
                if (!videoPolicy.equals(getVideoPolicy())) {
                    LogUtil.d("PushManager", "checkArgsEquals videoPolicy, ret = false");
                    return false;
                }
            }
        }
        return true;
    }

    private void resetArgs() {
        // Only values that are present are updated: with no logged-in user the old account stays
        // cached and in native code, and with no resolved policy host the old policy stays.
        User user = UserCache.getCache().getLastestLoginUser();
        if (null != user && user.isLogin()) {
            setUserId(user.getUserId());
            setUserToken(user.getToken());
            DanaPush.nativeSetAccountInfo(getUserId(), getUserToken(), AuthType.TOKEN.getValue());
            LogUtil.d("PushManager", "nativeSetAccountInfo userId = " + getUserId()
                + "; authType = " + AuthType.TOKEN.getValue());
        }
        Map<String, String> result = DnsManager.getInstance().getResolvedHosts();
        if (null != result) {
            String videoPolicy = result.get("video-policy.ictun.com");
            if (null != videoPolicy) {
                setVideoPolicy(videoPolicy);
                DanaPush.nativeSetVideoPolicy(videoPolicy);
                LogUtil.d("PushManager", "nativeSetVideoPolicy videoPolicy = " + videoPolicy);
            }
        }
    }

    public Service getKeepAliveService() {
        return pushService;
    }

    public void setKeepAliveService(Service service) {
        this.pushService = service;
    }

    public static DanaPushManager getInstance() {
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }

    private String getUserId() {
        return mUserId;
    }

    private void setUserId(String userId) {
        this.mUserId = userId;
    }

    private String getUserToken() {
        return mUserToken;
    }

    private void setUserToken(String userToken) {
        this.mUserToken = userToken;
    }

    private String getAccount() {
        return mAccount;
    }

    private void setAccount(String account) {
        this.mAccount = account;
    }

    private String getVideoPolicy() {
        return mVideoPolicy;
    }

    private void setVideoPolicy(String videoPolicy) {
        this.mVideoPolicy = videoPolicy;
    }

    /**
     * Both branches put protectService in the foreground with notification id 1 and an empty
     * Notification. On API 18 and above, the keep-alive service is also foregrounded with the same
     * id and then stopped at once. A null protectService makes this a no-op, even when a
     * keep-alive service is passed.
     */
    public void setForeground(Service protectService, Service keepAliveService) {
        if (null == protectService) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            protectService.startForeground(1, new Notification());
        } else {
            protectService.startForeground(1, new Notification());
            if (null != keepAliveService) {
                keepAliveService.startForeground(1, new Notification());
                keepAliveService.stopSelf();
            }
        }
    }

}
