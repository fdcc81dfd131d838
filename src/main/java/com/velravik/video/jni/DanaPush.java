/*
 * Static front end to a native push client shared by the whole process. registerTerminal sets app
 * info. start and stop run the native start and stop on a background executor and record the
 * outcome in a started flag. One static PushListener receives start, stop, status and message
 * callbacks. A self-rescheduling HeartBeatTask cycles the heartbeat interval through a three-step
 * pattern, and nativeReceiveMsg hands messages to the listener or stops the service when a
 * login-limit code arrives.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.os.AsyncTask;

import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.PhoneUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class DanaPush {
    // Loads the 'VelravikPush' native library.
    static {
        System.loadLibrary("VelravikPush");
    }

    public static final String VELRAVIK = "Velravik";
    public static final String UNIQUE_ID = "UniqueID";

    private static final String TAG = DanaPush.class.getSimpleName();
    private static PushListener mPushListener;
    private static final int PUSH_MEM_ERR = 2;
    private static final int PUSH_AUTH_ERR = 1;
    private static final int PUSH_CODE_SUCCESS = 0;
    private static final int PUSH_RECONN_NOTICE = 3;
    private static final int PUSH_LOGIN_LIMIT = 1252;

    /**
     * Timer.schedule takes these as milliseconds. The cycle runs 220 s, 15 s, 15 s and then
     * repeats; start sets 250 s before any task runs.
     */
    private static volatile long DEFAULT_HEART_BEAT_PERIOD = 250 * 1000;
    private static volatile long[] HEART_BEAT_PERIODS = new long[]{220 * 1000, 15 * 1000, 15 * 1000};
    private static volatile Timer heartBeatTimer;

    private static volatile boolean PUSH_SERVICE_STARTED = false;

    /**
     * Returns false without a native call unless the started flag is set and a listener exists.
     * Otherwise the check succeeds only when the native call returns 0, and the listener hears the
     * result.
     */
    public static synchronized boolean checkStatus() {
        boolean nativeRet = isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + nativeRet);
        if (nativeRet) {
            nativeRet = false;
            if (mPushListener != null) {
                nativeRet = (nativeCheckStatus() == 0);
                mPushListener.onCheckStatus(nativeRet);
            }
            LogUtil.d("PushManager", "onCheckStatus ret = " + nativeRet);
            return nativeRet;
        }
        return false;
    }

    public static synchronized void applyHeartBeatPeriod() {
        // Only the first call creates a timer. Later calls do nothing, because each HeartBeatTask
        // schedules its own successor.
        if (heartBeatTimer == null) {
            heartBeatTimer = new Timer();
            heartBeatTimer.schedule(new HeartBeatTask(), HEART_BEAT_PERIODS[count % 3]);
        }
    }

    public static class OtherMsgBody {

        public byte[] bytes;
        public int size;
    }

    public static class PushMsgInfo {

        public String topic;

        public long createTime;

        public int authType;

        public String msgId;

        public String cid;

        public int msgType;

        public String pid;


        public DanaMsgBody danaMsgBody;

        public OtherMsgBody otherMsgBody;
    }

    public static class DanaMsgBody {

        public long timeLen;

        public String alarmRawDeviceId;

        public long occurrenceTime;

        public int alarmLevel;

        public String savePath;

        public int saveSite;

        public String attType;

        public String deviceId;

        public int recordFlag;

        public int channel;

        public String attPath;

        public String title;

        public String body;

        public int type;

        public int attFlag;

        public long startTime;

        public String pushId;
    }

    public static class SubInfo {

        public static final String TOPIC_ALERT = "alert";
        public static final int ACTION_SUB = 0x01;
        public static final int ACTION_CANCEL_SUB = 0x02;


        public String topic;
        public String cid;
		public boolean cleanSession;

        public int subAction;


        public int msgType;
		
        public boolean hasCid;
        public boolean hasPid;

        public String pid;

        public boolean hasMsgType;

    }

	public static native int nativeSetHbInterval(long hbInterval);

	public static native int nativeSetSakSsk(String sak, String ssk, int envType);

	private static native void nativeStop();

	private static native int nativeStart();

	public static native int nativeSetAccountInfo(String account, String password, int accountType);

	private static native int nativeSetAppInfo(int appType, int videoChannelId, String did);

	private static native List<SubInfo> nativeGetSubList();

	private static native int nativeCheckStatus();

	private static native int nativeLogout();

	private static native int nativeSubMsg(int subAction, List<SubInfo> subInfos);

	public static native int nativeSetVideoPolicy(String videoPolicies);

	public static volatile int count = 0;

	public static class HeartBeatTask extends TimerTask {

        private long getHeartBeatPeriod() {
            return HEART_BEAT_PERIODS[count % 3];
        }

        private void safeCount() {
            // Stops count from overflowing to a negative value, which would make count % 3
            // negative and index outside the array. Integer.MAX_VALUE % 3 is 1, so restarting at 1
            // keeps the cycle in step.
            if (count == Integer.MAX_VALUE) {
                count = 1;
            }
        }

        @Override
        public void run() {
            // Sets the native interval and schedules the next run after that same interval, then
            // advances count. Count 0 gives 220000; counts 1 and 2 give 15000; count 3 gives
            // 220000 again.
            long period = getHeartBeatPeriod();
            nativeSetHbInterval(period);
            new Timer().schedule(new HeartBeatTask(), period);
            count++;
            safeCount();
        }
    }

    public static PushListener getPushListener() {
        return mPushListener;
    }

    public static boolean isPushServiceStarted() {
        return PUSH_SERVICE_STARTED;
    }

    /**
     * Only the success and login-limit codes are acted on; other codes are ignored. On success
     * pushMsgInfo must be non-null, because danaMsgBody is read before the listener check.
     */
    private static void nativeReceiveMsg(final int retCode, final PushMsgInfo pushMsgInfo) {
        // Locking Object.class makes deliveries run one at a time.
        synchronized (Object.class) {
            if (retCode == PUSH_CODE_SUCCESS) {
                final String message = "push onReceive==msg==" + pushMsgInfo.danaMsgBody;
                if (mPushListener != null) {
                    mPushListener.onReceive(pushMsgInfo);
                }
            }else if (retCode == PUSH_LOGIN_LIMIT){
                // stop only queues the shutdown, so it finishes after this method returns.
                stop();
            }
        }
    }

    public synchronized static boolean registerTerminal(int osType, int apiType) {
        LogUtil.d("PushManager", "registerTerminal appType = " + osType + ";apitType = " + apiType);
        Context context = ContextUtil.get().getContext();
        // With no application context, native setup is skipped and false is returned.
        if (context != null) {
            nativeSetSakSsk("", "", 1);
            int nativeRet = nativeSetAppInfo(osType, apiType, PhoneUtil.getAppDid());
            return nativeRet == 0;
        }
        return false;
    }

    public synchronized static void setPushListener(PushListener listener) {
        mPushListener = listener;
    }

    /**
     * Returns its argument so that start can record the result and branch on it in one expression.
     */
    public synchronized static boolean setPushServiceStarted(boolean flag) {
        LogUtil.d("PushManager", "setPushServiceStarted flag = " + flag);
        PUSH_SERVICE_STARTED = flag;
        return flag;
    }

    public synchronized static void start() {
        // The default interval is set synchronously, before the native start is queued.
        nativeSetHbInterval(DEFAULT_HEART_BEAT_PERIOD);
        // AsyncTask.execute(Runnable) uses the serial executor, so a stop queued after start runs
        // only once the start task has finished.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                boolean started = nativeStart() == 0;
                // A failed start still records false in the flag and reports onStartFailure.
                if (setPushServiceStarted(started)) {
                    LogUtil.d("PushPush", "nativeStart called!");
                    if (mPushListener != null) {
                        mPushListener.onStart();
                    }
                } else if (mPushListener != null) {
                    mPushListener.onStartFailure();
                }
            }
        });
    }

    public synchronized static void stop() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Native stop and onStop happen only if the service was marked started, but the
                // flag is cleared either way.
                if (isPushServiceStarted()) {
                    nativeStop();
                    if (mPushListener != null) {
                        mPushListener.onStop();
                    }
                }
                setPushServiceStarted(false);
            }
        });
    }

}
