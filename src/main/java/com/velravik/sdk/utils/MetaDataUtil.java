/*
 * Reads settings for the SDK, mostly from the meta-data bundle of the app's own manifest entry;
 * each public getter logs the value through LogUtil before returning it. The three private readers
 * differ on absent keys: getMetaData turns any value into text, so a missing key comes back as
 * "null". getMetaDataString returns the bundle's String or null, and getMetaDataInt returns the
 * bundle's int or 0. The client id and core code come from ClientConfig instead, and getApiType
 * falls back to the Velravik builder.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;

import app.config.ClientConfig;
import app.config.ConfigException;

public class MetaDataUtil {

    private static final String TAG = MetaDataUtil.class.getSimpleName();

    private final static String HUAWEI_AUTH_APPID = "com.huawei.hms.client.appid";

    private static final String CHANNEL_CODE = "channel_code";

    private static final String APP_KEY = "app_key";

    private static final String CLIENT_ID = "client_id";

    private static final String CORE_CODE = "core_code";

    private static final String XIAOMI_PUSH_APPID = "com.xiaomi.mipush.appid";

    private static final String XIAOMI_PUSH_APPKEY = "com.xiaomi.mipush.appkey";

    private final static String XIAOMI_REPLACE = "XiaoMi";

    private static final String API_TYPE = "api_type";

    private static final String BUGLY_ID = "bugly_id";

    private static final String SPLASH_LOGO = "splash_logo";

    private static final String SPLASH_COMPANY = "splash_company";

    private static final String LOGIN_WELCOM = "login_welcom";

    private static final String LOGIN_SLOGAN = "login_slogan";

    private static final String ABOUT_EMAIL = "about_email";

    private static final String NEW_ABOUT = "new_about";

    private static final String EXIT_APP = "exit_customize_app";

    private static final String STORAGE_PATH = "storage_path";

    private static final String LOCAL_STORAGE = "local_storage";

    public static String getHuaweiAuthAppid(Context context) {
        int appId = getMetaDataInt(context, HUAWEI_AUTH_APPID);
        LogUtil.d(TAG, "HuaweiAuthAppid : " + appId);
        // Only that one exact id is returned as digits. Any other value, including 0 for a missing
        // key and -1 for a null context, yields the fixed fallback string.
        if (appId == 10174645) {
            return String.valueOf(appId);
        } else {
            return "HuaweiSmartHome";
        }
    }

    public static String getChannelCode(Context context) {
        // Because getMetaData turns any type into text, a numeric channel code comes back as
        // decimal text and a missing key comes back as "null".
        String strChannelCode = getMetaData(context, CHANNEL_CODE);
        LogUtil.d(TAG, "Channel code :" + strChannelCode);
        return strChannelCode;
    }

    public static String getAppKey(Context context) {
        String appKey = getMetaData(context, APP_KEY);
        LogUtil.d(TAG, "AppKey :" +appKey);
        return appKey;
    }

    public static String getClientId(Context context) {

        // Starts as empty, so a ConfigException leaves "" rather than null. getCoreCode below
        // starts at null instead, so its callers see null on failure.
        String clientId = "";
        try {
            clientId = ClientConfig.getInstance().getClientIdSafe(context);
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "ClientId :" + clientId);
        return clientId;
    }

    public static String getCoreCode(Context context) {
        String coreCode = null;
        try {
            coreCode = ClientConfig.getInstance().getCmpCode(context);
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "Core code : " + coreCode);
        return coreCode;
    }

    public static String getXmAppID(Context context) {
        String appID = getMetaData(context, XIAOMI_PUSH_APPID);
        // Removes every occurrence of XIAOMI_REPLACE from the text. getMetaData never returns
        // null, so replace cannot throw here, and a missing key stays "null".
        appID = appID.replace(XIAOMI_REPLACE, "");
        return appID;
    }

    public static String getXmAppKey(Context context) {
        String appKey = getMetaData(context, XIAOMI_PUSH_APPKEY);
        appKey = appKey.replace(XIAOMI_REPLACE, "");
        return appKey;
    }

    public static String getBuglyId(Context context) {
        String buglyId = getMetaData(context, BUGLY_ID);
        LogUtil.d(TAG, "Bugly id : " + buglyId);
        return buglyId;
    }

    /**
     * Starts at 1. A missing or non-numeric key makes parseInt throw, so the type comes from the
     * Velravik builder; if that is null, 1 is kept.
     */
    public static int getApiType(Context context) {
        int apiType = 1;
        try {
            // A missing key arrives as the text "null", which parseInt rejects, so the builder
            // branch also covers an absent entry.
            apiType = Integer.parseInt(getMetaData(context, API_TYPE));
        } catch (NumberFormatException e) {
            ApiType type = Velravik.get().getBuilder().getApiType();
            if (type != null) {
                apiType = type.getNum();
            }
        }
        LogUtil.d(TAG, "Api type :" + apiType);
        return apiType;
    }

    public static int getSplashLogo(Context context) {
        // getMetaDataInt gives 0 when the key is missing or is not an int, and -1 only when the
        // context, application info or bundle is missing, so callers must treat both 0 and -1 as
        // no usable value.
        int splashLogo = getMetaDataInt(context, SPLASH_LOGO);
        LogUtil.d(TAG, "splashLogo :" + splashLogo);
        return splashLogo;
    }

    public static int getSplashCompanyImg(Context context) {
        int splashCompany = getMetaDataInt(context, SPLASH_COMPANY);
        LogUtil.d(TAG, "splashCompany :" +splashCompany);
        return splashCompany;
    }

    public static final int getLoginSlogan(Context context) {
        int loginSlogan = getMetaDataInt(context, LOGIN_SLOGAN);
        LogUtil.d(TAG, "loginSlogan :" + loginSlogan);
        return loginSlogan;
    }

    public static int getLoginWel(Context context) {
        int loginWelcom = getMetaDataInt(context, LOGIN_WELCOM);
        LogUtil.d(TAG, "loginWelcom :" + loginWelcom);
        return loginWelcom;
    }

    public static String getEmailString(Context context) {
        // Uses the String-only reader, so a missing or non-String entry returns null rather than
        // the text "null" the other string getters give.
        String aboutEmail = getMetaDataString(context, ABOUT_EMAIL);
        LogUtil.d(TAG, "aboutEmail :" + aboutEmail);
        return aboutEmail;
    }

    public static int getAboutString(Context context) {
        int newAbout = getMetaDataInt(context, NEW_ABOUT);
        LogUtil.d(TAG, "newAbout :" + newAbout);
        return newAbout;
    }

    public static int getExitString(Context context) {
        int exitApp = getMetaDataInt(context, EXIT_APP);
        LogUtil.d(TAG, "Core code : " + exitApp);
        return exitApp;
    }

    public static final String getStoragePath(Context context){
        String storagePath = getMetaData(context,STORAGE_PATH);
        LogUtil.d(TAG, "storagePath :" + storagePath);
        return storagePath;
    }

    public static final String getLocalStorage(Context context) {
        String localStorage = getMetaData(context, LOCAL_STORAGE);
        LogUtil.d(TAG, "storagePath :" + localStorage);
        return localStorage;
    }

    private static String getMetaDataString(Context mContext, String mData) {
        ApplicationInfo appInfo;
        PackageManager packageManager;
        // Returns "" for a null context or missing application info. It also returns "" when the
        // app has no meta-data bundle at all, because control then falls through to the final
        // return.
        if (mContext == null) {
            return "";
        }
        packageManager = mContext.getPackageManager();
        LogUtil.d(TAG, "PackageName : " + mContext.getPackageName());
        try {
            // Looks up this app's own package with GET_META_DATA; without that flag,
            // appInfo.metaData would be null.
            appInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return "";
            }
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                return metaData.getString(mData);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "NameNotFoundException : " + mData);
            e.printStackTrace();
        }
        return "";
    }

    private static String getMetaData(Context mContext, String mData) {
        ApplicationInfo appInfo;
        PackageManager packageManager;
        if (mContext == null) {
            return "";
        }
        packageManager = mContext.getPackageManager();
        LogUtil.d(TAG, "PackageName : " + mContext.getPackageName());
        try {
            appInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return "";
            }
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // Bundle.get returns the raw value of any type, and String.valueOf turns it into
                // text. An int 5 becomes "5", a boolean becomes "true", and an absent key becomes
                // "null".
                return String.valueOf(metaData.get(mData));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "NameNotFoundException : " + mData);
            e.printStackTrace();
        }
        return "";
    }

    private static int getMetaDataInt(Context mContext, String mData) {
        ApplicationInfo appInfo;
        PackageManager packageManager;
        if (mContext == null) {
            return -1;
        }
        packageManager = mContext.getPackageManager();
        LogUtil.d(TAG, "PackageName : " + mContext.getPackageName());
        try {
            appInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return -1;
            }
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // Bundle.getInt returns 0 for a missing or non-int key, so 0 here may mean no
                // value. The -1 below is reached when the app has no meta-data bundle.
                return metaData.getInt(mData);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "NameNotFoundException : " + mData);
            e.printStackTrace();
        }
        return -1;
    }


}
