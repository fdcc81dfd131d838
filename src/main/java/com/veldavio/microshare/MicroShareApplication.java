/*
 * Holds process-wide state for the app and receives callback-style calls from the camera layer.
 * onCreate installs a crash handler and reads a consent flag from the "loguserpwd" preferences.
 * Only when that flag is 1 does it start logging and initialise the device SDK, Fresco, the
 * Velravik SDK with its broadcast receivers, crash reporting, storage directories, display
 * metrics, the database and the native layer. The callback methods pass media frames to a
 * MediaDataListener and search or status results to a DeviceListener. Each listener is set from
 * outside, and forwarding is skipped while it is null.
 */
package com.veldavio.microshare;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.velravik.push.receiver.DanaPushReceiver;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.broadcast.PushMsgBroadCastReceiver;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.bugly.crashreport.CrashReport;
import com.veldavio.microshare.db.DBHelper;
import com.veldavio.microshare.sdk.DeviceSDK;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import app.camera.CommonUtil;
import app.camera.LogcatRecorder;
import app.update.NetworkUtil;
import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;
import app.update.UpdateUtil;
import app.sdk.core.CrashHandler;
import app.net.ApiClient;
import app.device.AppStorage;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import app.recorder.callback.DeviceListener;
import app.recorder.callback.MediaDataListener;

import object.p2pipcam.nativecaller.NativeCaller;

import okhttp3.OkHttpClient;

public class MicroShareApplication extends MultiDexApplication {

    /**
     * Both INSTANCE and application are set to this object in onCreate, so get() and
     * getApplication() return the same instance, or null if called before onCreate.
     */
    private static MicroShareApplication INSTANCE;

    private static MicroShareApplication application;
    public static Context mContext = null;
    /**
     * widthPixels and width always hold the same value. getDisplayMetrics sets them only when
     * consent is given, so without consent they and height and density stay 0.
     */
    public static float widthPixels = 0;
    public static float width = 0;
    public static float height = 0; // 手机的宽高。
    public static float density = 0; // 像素密度
    private static final String TAG = "----MicroShareApplication";
    private CrashHandler crashHandler;
    private RefWatcher refWatcher;
    private boolean isDev = false;
    private String username;
    /**
     * Starts at 1 until onCreate replaces it with the value from NetworkUtil; setNetworkType can
     * change it later.
     */
    private int networkType = 1;

    private String appCacheDir;
    /**
     * 1024 * 1024 * 200 = 209,715,200 bytes, used as the maximum size of Fresco's main disk cache.
     */
    private long maxCacheSize = 1024 * 1024 * 200; // 200M
    /**
     * Holds the package versionName, not versionCode; it is filled lazily by getVersionCode.
     */
    private String versionCode = ""; // 当前版本号
    private List<Activity> mList = new LinkedList<>();

    private DanaPushReceiver mDanaPushReceiver;
    private PushMsgBroadCastReceiver mMsgBroadCastReceiver;

    private MediaDataListener mIpCamClientInterface;
    private DeviceListener mSHIXCOMMONInterface;
    private SharedPreferences preSHIX;
    private int isAgree;
    /**
     * 1000 * 60 * 2 = 120,000 milliseconds.
     */
    private int delay = 1000 * 60 * 2;// 2分钟

    public void CallBack_AlarmNotify(String did, String alarmType) {
        String message = "callBack_AlarmNotify did:" + did + " alarmtype:" + alarmType;
    }

    private void CallBack_Checkhandle(String a, String b, String c, String d, int e) {
        String message = "CallBack_Checkhandle: a" + a + "  b:" + b + " c:" + c + " d:" + d + "  e:" + e;
    }

    /**
     * Passes the device id, buffer and length to the listener's onAudioFrame; the frame is dropped
     * while no MediaDataListener is set.
     */
    public void CallBack_Snapshot(String did, byte[] data, int len) {
        if (mIpCamClientInterface != null) {
            mIpCamClientInterface.onAudioFrame(did, data, len);
        }
    }

    /**
     * data.length is read before the null check on the listener, so a null buffer throws even when
     * nobody listens; videowidth is not forwarded.
     */
    public void CallBack_H264Data(String did, byte[] data, int len, int h264, int videowidth) {
        String message = "did=" + did + "  h264=" + data.length;
        if (mIpCamClientInterface != null) {
            mIpCamClientInterface.onStreamData(did, data, len, h264);
        }
    }

    private void CallBack_RecordFileSearchResult(String did, String name, int n, int y, int m,
            int d, int H, int min) {
    }

    public void CallBack_PlaybackVideoData(String did, byte[] data, int videoFormat, int frameType,
            int len, int videoWidth, int videoHeight, int frameNo) {
    }

    private void CallBack_PlaybackVideoData(String did, byte[] data, int frameType, int len,
            int videoWidth, int videoHeight, int currentTime, int videoFormat, int frameNo,
            int timestamp) {
        String message = "CallBack_PlaybackVideoData  len:" + len + " width:" + videoWidth
                + " height:" + videoHeight + "  time:" + currentTime;
    }

    public void AudioData(byte[] pcm, int len) {
        String message = "SHIXCONNET AudioData: len :+ " + len;
        if (mIpCamClientInterface != null) {
            mIpCamClientInterface.onAudioData(pcm, len);
        }
    }

    private void VideoData(String did, byte[] buf, int h264Data, int len, int width, int height,
            int timestamp, int codec) {
        // buf.length is evaluated here, so a null buffer throws before anything is forwarded.
        String message = "SHIXCONNET VideoData...h264Data: " + h264Data + " len: " + len
                + " videobuf len: " + buf.length + "  time==" + timestamp;

        if (mIpCamClientInterface != null) {
            mIpCamClientInterface.onVideoData(did, buf, h264Data, len, width, height);
        }
    }

    public void MessageNotify(String did, int msgType, int param) {
        String message = " MessageNotify SHIXCONNET MessageNotify did: " + did + " msgType: " + msgType
                + " param: " + param;
    }

    public void MessageNotifyDNS(int a) {
        String message = "MessageNotifyDNS: " + a;
    }

    public void SearchResult(int cameraType, String strMac, String strName,
            String strDeviceID, final String strIpAddr, int port) {
        // 搜索回调
        String message = "SHIXCONNET SearchResult: " + strIpAddr + " " + port + " :" + strDeviceID;

        // Results with an empty device id are discarded; a null id would throw at length().
        if (strDeviceID.length() == 0) {
            return;
        }

        if (mSHIXCOMMONInterface != null) {
            mSHIXCOMMONInterface.onDeviceInfo(cameraType, strMac, strName, strDeviceID, strIpAddr,
                    port);
        }

    }

    public void PPPPMsgNotify(String did, int msgType, int param) {
        String message = "SHIXCONNET PPPPMsgNotify  did:" + did + " type:" + msgType + " param:" + param;
        // The listener hears about the status change first, then stopPP decides whether to stop
        // the session.
        if (mIpCamClientInterface != null) {
            mIpCamClientInterface.onStreamClosed(did, msgType, param);
        }

        stopPP(did, param);
    }

    private void stopPP(String did, int param) {
        // The listed values cover every param from 3 to 10 inclusive, which stops the session for
        // that did. For example, param 7 calls StopPPPP, while param 2 or 11 leaves it running.
        if (param == 5 || param == 3 || param == 6 || param == 7 || param == 8 || param == 9
                || param == 10 || param == 4) {
            NativeCaller.StopPPPP(did);
        }
    }

    public void CallBack_AlarmNotify(String did, int alarmType) {
        String message = "callBack_AlarmNotify did:" + did + " alarmtype:" + alarmType;
    }

    public void CallBackTransferMessage(String did, String strJason, int len) {
        // Cuts from the first '{' to the first '}'. For "ab{"k":1}cd" the cut gives {"k":1}, and a
        // nested object is cut at its first closing brace. Without a '{', substring(-1, …) throws
        // StringIndexOutOfBoundsException. The cut text is only used in the message; the listener
        // receives the full strJason.
        int startIndex = strJason.indexOf("{");
        int endIndex = strJason.indexOf("}");
        String json = strJason.substring(startIndex, endIndex + 1);

        String message = "CallBackTransferMessage: " + did + "  strJason:" + json + "LEN:"
                + json.length();

        if (mSHIXCOMMONInterface != null) {

            mSHIXCOMMONInterface.onDeviceStatus(did, strJason);
        }

    }

    public void CallBack_TYPEMODE(String did, String json) {
    }

    public static MicroShareApplication get() {
        return INSTANCE;
    }

    public static MicroShareApplication getApplication() {
        return application;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void onCreate() {
        // The crash handler is installed before the consent check, so uncaught exceptions reach it
        // in every case. It is also set as the default handler for all threads.
        super.onCreate();
        INSTANCE = this;
        mContext = this;
        // isAgree defaults to 0 when the key is missing, which skips all further initialisation
        // below.
        preSHIX = getSharedPreferences("loguserpwd", MODE_PRIVATE);
        isAgree = preSHIX.getInt("isAgree", 0);
        crashHandler = CrashHandler.getInstance();
        crashHandler.install(getApplicationContext());
        //异常捕获
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        application = this;
        networkType = NetworkUtil.getNetworkType(this);

        // Without consent, none of Fresco, Velravik, DBHelper or the native layer is initialised in
        // this process.
        if (isAgree == 1) {
            String uName = getPackageName();
            //读取保存的包名
            String package_uName = UpdateUtil.getUpdatePackage();
            /**
             * 启动logcat日志管理
             */
            LogcatRecorder.getInstance(this).start();

            /**
             * 判断当前的版本包名和本地的是否匹配
             */
            if (StringUtils.isEmpty(package_uName) || uName.equals(package_uName)) {
                // Runs only when the stored update package is empty or equals the running package
                // name. Otherwise the package name is not saved and DeviceSDK is not initialised,
                // but the rest of the setup still runs.
                PreferenceHelper.savePackageName(this, uName);
                DeviceSDK.init("");
                CommonUtil.logIfDebug(1, "ZhaoGo 3-4");
            }
            // Fresco is set up before initSdk, and DBHelper before initNative. initNative returns
            // at once, so native setup may still be running after onCreate ends.
            initFresco();
            CommonUtil.logIfDebug(1, "ZhaoGo 4");
            initSdk();
            crashReport(getApplicationContext());
            createDir();
            initLeakCanary();
            getDisplayMetrics();
            DBHelper.init(getApplicationContext());
            initNative(getApplicationContext());
        }
    }

    /**
     * 是否运行在主进程
     */
    private boolean shouldInit() {
        // Returns true only if the running-process list has an entry with this pid whose name
        // equals the package name.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void initNative(final Context context) {
        // The four native calls run in this order on a separate thread. Callers cannot assume the
        // native layer is ready or has its callback context when onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NativeCaller.PPPPInitial("T11");
                NativeCaller.PPPPNetworkDetect();
                NativeCaller.Init();
                NativeCaller.PPPPSetCallbackContext(context);
            }
        }).start();
    }

    private void crashReport(Context context) {
        // The context argument is ignored; the application context is used instead.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 创建公用目录
     */
    private void createDir() {
        // Each directory is created only if missing, and the result of mkdirs is not checked. Any
        // exception is swallowed, so later writers may find a directory absent.
        try {
            File dir = new File(AppStorage.ROOT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File logDir = new File(AppStorage.LOG_DIR);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            File image = new File(AppStorage.IMAGE_DIR);
            if (!image.exists()) {
                image.mkdirs();
            }
            File videoDir = new File(AppStorage.VIDEO_DIR);
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
            File download = new File(AppStorage.DOWNLOAD_DIR);
            if (!download.exists()) {
                download.mkdirs();
            }
            File tempFile = new File(AppStorage.TEMP_DIR);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isDev() {
        return isDev;
    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    private void initLeakCanary() {
        // isDev is only ever false in this class, so install is never reached here and
        // getRefWatcher returns null.
        if (LeakCanary.isInAnalyzerProcess(this) || !isDev) {
            return;
        }
        refWatcher = LeakCanary.install(this);
    }

    private void getDisplayMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        widthPixels = width;
        height = dm.heightPixels;
        density = dm.density;
    }

    private void initFresco() {
        // Images are cached under getAppCacheDir()/fresco_cache, up to maxCacheSize. The pipeline
        // downloads through the shared OkHttp client from ApiClient and has downsampling enabled.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(getAppCacheDir()))// 缓存图片基路径
                .setBaseDirectoryName("fresco_cache")// 文件夹名
                .setMaxCacheSize(maxCacheSize)
                .build();
        OkHttpClient client = ApiClient.getOkHttpClient();
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this, client)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    public String getAppCacheDir() {
        // Resolves the directory lazily. If it is still empty after initCacheDir, the internal
        // cache path is returned without being stored, so the next call tries again.
        if (StringUtils.isEmpty(appCacheDir)) {
            initCacheDir();
            if (StringUtils.isEmpty(appCacheDir)) {
                return getCacheDir().getPath();
            }
        }
        return appCacheDir;
    }

    private void initCacheDir() {
        try {
            String state = Environment.getExternalStorageState();
            // The internal cache is used only when external storage is both unmounted and
            // removable; otherwise the external cache dir is tried. If getExternalCacheDir returns
            // null, getPath throws and the catch falls back to the internal cache.
            if (!Environment.MEDIA_MOUNTED.equals(state) && Environment.isExternalStorageRemovable()) {
                appCacheDir = getCacheDir().getPath();
            } else {
                appCacheDir = getExternalCacheDir().getPath();
                if (StringUtils.isEmpty(appCacheDir)) {
                    appCacheDir = getCacheDir().getPath();
                }
            }
        } catch (Exception e) {
            appCacheDir = getCacheDir().getPath();
        }
    }

    public String getVersionCode() {
        // If the package lookup fails, versionCode stays empty and the lookup is repeated on every
        // call.
        if (StringUtils.isEmpty(versionCode)) {
            initVersionInfo();
        }
        return versionCode;
    }

    private void initVersionInfo() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionName;
        } catch (Exception ignore) {
        }
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public static boolean isGooglePlayServicesAvailable() {
        // Relies on get(), so it must not be called before onCreate has set INSTANCE.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MicroShareApplication.get());
        // SUCCESS is available
        // SERVICE_VERSION_UPDATE_REQUIRED available but need update
        return status == ConnectionResult.SUCCESS || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public void initSdk() {
        // The enterprise code and client id come from manifest metadata through MetaDataUtil; the
        // builder is then installed into the Velravik singleton.
        SdkBuilder builder = SdkBuilder.build(this);
        builder.enterpriseCode(MetaDataUtil.getCoreCode(this));// 申请的core code
        builder.clientId(MetaDataUtil.getClientId(this));// 申请的客户端id
        builder.apiType(ApiType.VIDEO);
        builder.reportLog(true);
        Velravik.get().install(builder);
        // Receivers are registered only after Velravik is installed.
        initBroadCastReceiver();
    }

    public void initBroadCastReceiver() {
        // The null checks make repeated calls register each receiver once. Each of the two
        // receivers gets its own pair of alarm and system actions, and LocalBroadcastManager
        // delivers only broadcasts sent inside this process.
        if (mMsgBroadCastReceiver == null) {
            mMsgBroadCastReceiver = new PushMsgBroadCastReceiver();
            IntentFilter filter = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
            filter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
            LocalBroadcastManager.getInstance(this).registerReceiver(mMsgBroadCastReceiver, filter);
        }

        if (mDanaPushReceiver == null) {
            mDanaPushReceiver = new DanaPushReceiver();
            IntentFilter filter = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG");
            filter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG");
            LocalBroadcastManager.getInstance(this).registerReceiver(mDanaPushReceiver, filter);
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by everything
        // onCreate starts.
        MultiDex.install(this);
    }

    public void unInitBroadCastReceiver() {
        // The fields are cleared after unregistering so that a later initBroadCastReceiver call
        // registers fresh receivers.
        if (mMsgBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMsgBroadCastReceiver);
        }
        mMsgBroadCastReceiver = null;
        if (mDanaPushReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDanaPushReceiver);
        }
        mDanaPushReceiver = null;
    }

    @Override
    public void onTerminate() {
        // Receivers are removed before the native layer is freed.
        unInitBroadCastReceiver();
        super.onTerminate();
        NativeCaller.Free();
    }

    /**
     * Replaces the single media listener; passing null stops forwarding of frames.
     */
    public void setIpCamClientInterface(MediaDataListener listener) {
        mIpCamClientInterface = listener;
    }

    /**
     * Replaces the single device listener used by SearchResult and CallBackTransferMessage.
     */
    public void setSHIXCOMMONInterface(DeviceListener listener) {
        mSHIXCOMMONInterface = listener;
    }

}
