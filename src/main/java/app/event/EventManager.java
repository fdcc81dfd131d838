/*
 * Holds the process-wide Application and AppConfig that the event code reads through
 * getApplication and getAppConfig. EventManagerBuilder collects the application, config, debug
 * flag and server URL, and start() calls init only in the main process. init takes effect once: a
 * second call is ignored until cancelEventPush clears the flag, after which init can replace both
 * values.
 */
package app.event;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.exception.SdkNotInitException;
import app.device2.SystemInfo;

/**
 * 事件SDK入口: 在 Application 中通过 EventManagerBuilder#start() 完成初始化
 */
public final class EventManager {

    private static final String TAG = "EventManager";
    private static Application application;
    private static AppConfig appConfig;
    /**
     * Captured from SdkConfig.debug when the class loads; init writes SdkConfig.debug, not this
     * field.
     */
    public static boolean debug = SdkConfig.debug;
    public static volatile boolean initialized = false;

    public static void cancelEventPush() {
        EventManager.initialized = false;
        Logger.logInfo(TAG, " ----Event sdk is cancelEventPush---");
    }

    public static void init(Application application, boolean debug, AppConfig appConfig) {
        if (application == null) {
            Logger.logInfo(TAG, " EventManager application==null!");
            return;
        }

        // The duplicate check comes after the null check, so a null application never sets the
        // flag.
        if (EventManager.initialized) {
            Logger.logInfo(TAG, " EventManager 已经初始化init(),请勿重复操作!!!!!!");
            return;
        }


        EventManager.initialized = true;
        SdkConfig.initialized = false;
        SdkConfig.debug = debug;
        EventManager.application = application;
        // A null appConfig is accepted here. The failure shows up later as SdkNotInitException
        // from getAppConfig.
        EventManager.appConfig = appConfig;


        Logger.logInfo(TAG, " EventManager run  on thread-->" + Thread.currentThread().getName());
        Logger.logInfo(TAG, "----Event sdk init  success!----");

    }

    public static Context getApplication() {
        if (application == null) {
            throw new SdkNotInitException("请先在application中实例化EventManager");
        }
        return application;
    }

    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            throw new SdkNotInitException("请先在application中实例化AppConfig");
        }
        return appConfig;
    }


    public static class EventManagerBuilder {
        private boolean debug = SdkConfig.debug;
        private Application application;
        private AppConfig appConfig;

        public EventManagerBuilder(Application application) {
            this.application = application;
        }


        public EventManagerBuilder withAppConfig(AppConfig appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public EventManagerBuilder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Writes SdkConfig.serverUrl at once, so it takes effect even if start() later returns
         * without initializing.
         */
        public EventManagerBuilder withServerUrl(String serverUrl) {
            SdkConfig.serverUrl = serverUrl;
            return this;
        }

        public void start() {
            Logger.logInfo(TAG, " EventManager.Builder#start() ");
            /**
             * 判断是否是主进程
             * 其他进程不收录
             */

            if (application == null) {
                Logger.logInfo(TAG, " EventManager.Builder#start() application:不能为空!");
                return;
            }

            // Only the process whose name equals the package name initializes. Secondary
            // processes, such as one named with a ":suffix", stop here.
            String processName = SystemInfo.getProcessName(application, Process.myPid());
            if (!processName.equals(application.getPackageName())) {
                Logger.logInfo(TAG, " EventManager.Builder#start() 初始化进程为:" + processName + " 不在主进程中!");
                return;
            }

            EventManager.init(application, debug, appConfig);
        }


    }
}
