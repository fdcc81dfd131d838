/*
 * Keeps the host Application and an AppConfig in static fields so other code can fetch them after
 * setup, and the getters throw EventException if called before that. Setup runs through init,
 * either directly or from Builder.start, which gathers debug mode, config and collect URL and
 * calls init only in the process named after the package. The volatile mHasInit flag turns later
 * init calls into no-ops until cancelEventPush clears it.
 */
package com.velravik.libanalytics.http;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.event.AppConfig;

import com.velravik.libanalytics.http.exception.EventException;
import com.velravik.libanalytics.http.utils.DeviceUtils;

public final class EventManager {

    private static final String TAG = "EventManager";

    private static Application mApp;

    private static AppConfig mAppConfig;

    /**
     * Copied from Constant.DEVELOP_MODE once when the class loads, so later init calls do not
     * change it.
     */
    public static boolean IS_DEBUG = Constant.DEVELOP_MODE;

    protected static volatile boolean mHasInit = false;

    public static Context getContext() {
        if (mApp == null) {
            throw new EventException("请先在application中实例化EventManager");
        }
        return mApp;
    }

    public static AppConfig getAppConfig() {
        if (mAppConfig == null) {
            throw new EventException("请先在application中实例化AppConfig");
        }
        return mAppConfig;
    }

    public static void init(Application application, boolean developMode, AppConfig appConfig) {
        if (application == null) {
            Logger.logWrite(TAG, " EventManager application==null!");
            return;
        }
        // A repeat call returns before touching any field, so the first application and config
        // stay in place.
        if (mHasInit) {
            Logger.logWrite(TAG, " EventManager 已经初始化init(),请勿重复操作!!!!!!");
            return;
        }
        mHasInit = true;
        // Logger reads Constant.DEVELOP_MODE, so the log lines below already follow the
        // developMode passed in.
        Constant.SWITCH_OFF = false;
        Constant.DEVELOP_MODE = developMode;
        mApp = application;
        mAppConfig = appConfig;
        Logger.logWrite(TAG, " EventManager run " + " on thread-->" + Thread.currentThread().getName());
        Logger.logWrite(TAG, "----Event sdk init "+" success!----");
    }

    /**
     * 停止事件上报
     */
    public static void cancelEventPush() {
        // Only the flag is cleared, so the stored application and config stay readable and a later
        // init may replace them.
        mHasInit = false;
        Logger.logWrite(TAG, " ----Event sdk is cancelEventPush---");
    }
    
    public static class Builder {
        private Application application;

        private boolean DEVELOP_MODE = Constant.DEVELOP_MODE;

        private AppConfig APP_CONFIG;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * @param developMode debug模式
         */
        public Builder setDebug(boolean developMode) {
            DEVELOP_MODE = developMode;
            return this;
        }

        public Builder setDebug(AppConfig config) {
            APP_CONFIG = config;
            return this;
        }

        public Builder setPushUrl(String url) {
            // Sets the global URL at once, not in start, so it holds even when start returns
            // early.
            Constant.COLLECT_URL = url;
            return this;
        }

        public void start() {
            Logger.logWrite(TAG, " EventManager.Builder#start() ");
            if (application == null) {
                Logger.logWrite(TAG, " EventManager.Builder#start() application:不能为空!");
                return;
            }
            String mProcessName = DeviceUtils.getProcessName(application, Process.myPid());
            // Returns without init when the process name differs from the package name, as in a
            // secondary process.
            if (!mProcessName.equals(application.getPackageName())) {
                Logger.logWrite(TAG, " EventManager.Builder#start() " + "初始化进程为:" + mProcessName + " 不在主进程中!");
                return;
            }
            init(application, DEVELOP_MODE, APP_CONFIG);
        }
    }
}
