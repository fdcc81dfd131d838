/*
 * Holds the app identity and a device snapshot that EventDecorator copies onto outgoing reports. A
 * caller fills AppConfigBuilder with the app fields, then build() runs the constructor. The
 * constructor copies those fields and, in the same call, reads the network operator, network type,
 * brand, model, CPU width, OS release, IP address and device id from the platform. The device
 * values are read only once, so later changes on the device appear only if a setter is called.
 * EventManager keeps one instance, installed through init, and serves it through getAppConfig.
 */
package app.event;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;

import app.device2.SystemInfo;
import app.display.ScreenUtil;

public class AppConfig {

    private String appPlatform;
    private String appId;
    private String appKey;
    private String appName;
    private String channelCode;
    private String companyCode;
    private int appType;
    private String appVersion;
    /**
     * Filled from the builder's version field and read back by getVersion, which EventDecorator
     * writes to the report's ver field.
     */
    private String sdkVersion;
    private String appVersionId;// 应用版本序号
    private String packageName;
    private String netOperator;
    private String netType;
    /**
     * Only setSignalIntensity can move this off its starting value.
     */
    private int signalIntensity = -1;
    private String terminalBand;
    private String terminalModel;
    private int terminalOsType;//操作系统类别
    private int terminalOsBit;//操作系统位数
    private String terminalOsVer;//操作系统版本
    private String terminalIp;
    private String terminalId;

    /**
     * Expects a builder whose context is already set. The context is used only for the operator
     * lookup and the signal listener, and it is not stored on this object.
     */
    public AppConfig(AppConfigBuilder builder) {

        Context context = builder.context;
        this.appKey = builder.appKey;
        this.appName = builder.appName;
        this.channelCode = builder.channelCode;
        this.appPlatform = builder.appPlatform;
        this.appVersion = builder.appVersion;
        this.appVersionId = builder.appVersionId;
        this.companyCode = builder.companyCode;
        this.appId = builder.appId;
        this.appType = builder.appType;
        this.packageName = builder.packageName;
        this.sdkVersion = builder.version;


        //网络运营商
        this.netOperator = SystemInfo.getOperatorName(context);
        // The connection type is taken at construction time. SystemInfo converts the library's
        // value into the string that reports carry.
        this.netType =
                SystemInfo.getNetworkTypeValue(NetworkUtils.getNetworkType());
        // 信号强度只查询, 结果不保存, signalIntensity 保持 -1
        SystemInfo.listenSignalStrength(context);

        this.terminalBand = ScreenUtil.getBrand();
        this.terminalModel = SystemInfo.getModel();
        // Reuses appType, so this line must stay after appType is assigned above. The OS category
        // is not read from the device.
        this.terminalOsType = this.appType;
        // Example: a device where SystemInfo.isArm64() is true gives 64, and any other device
        // gives 32.
        this.terminalOsBit = (SystemInfo.isArm64() ? 64 : 32);

        // Example: a device whose release is "12" yields "android_12".
        this.terminalOsVer = "android_" + Build.VERSION.RELEASE;

        // The true argument asks the library for an IPv4 address. The value is whatever address
        // the device held when the config was built.
        this.terminalIp = NetworkUtils.getIPAddress(true);

        this.terminalId = DeviceUtils.getUniqueDeviceId();
    }

    /**
     * Mutable holder whose public fields the AppConfig constructor reads directly. Each with*
     * method returns the same builder for chaining. Fields that are never set stay null, or 0 for
     * appType.
     */
    public static final class AppConfigBuilder {
        public Context context;
        public String version;
        public String packageName;
        public String appName;
        public String appPlatform;
        public String appId;
        public String appKey;
        public String companyCode;
        public int appType;
        public String appVersion;
        public String appVersionId;
        public String channelCode;

        /**
         * The context is needed by the device lookups that build() triggers.
         */
        public AppConfigBuilder(Context context) {

            this.context = context;

        }

        public AppConfigBuilder withAppPlatform(String appPlatform) {
            this.appPlatform = appPlatform;
            return this;
        }

        public AppConfigBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfigBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AppConfigBuilder withAppType(int appType) {
            this.appType = appType;
            return this;
        }

        public AppConfigBuilder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AppConfigBuilder withAppVersionId(String appVersionId) {
            this.appVersionId = appVersionId;
            return this;
        }

        /**
         * Each call creates a new AppConfig and reads the device data again, so two builds can
         * differ in their network fields.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }

        public AppConfigBuilder withChannelCode(String channelCode) {
            this.channelCode = channelCode;
            return this;
        }

        public AppConfigBuilder withCompanyCode(String companyCode) {
            this.companyCode = companyCode;
            return this;
        }

        public AppConfigBuilder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public AppConfigBuilder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Sets the SDK version, which lands in AppConfig's sdkVersion and not in appVersion.
         */
        public AppConfigBuilder withVersion(String version) {
            this.version = version;
            return this;
        }
    }


    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getAppId() {
        return this.appId;
    }

    public int getAppType() {
        return this.appType;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Returns sdkVersion, the value given to withVersion or setVersion, not appVersion.
     */
    public String getVersion() {
        return this.sdkVersion;
    }

    public String getAppVersionId() {
        return this.appVersionId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getNetOperator() {
        return this.netOperator;
    }

    public String getNetType() {
        return this.netType;
    }

    public int getSignalIntensity() {
        return this.signalIntensity;
    }

    public String getTerminalBand() {
        return this.terminalBand;
    }

    public String getTerminalModel() {
        return this.terminalModel;
    }

    public int getTerminalOsType() {
        return this.terminalOsType;
    }

    public int getTerminalOsBit() {
        return this.terminalOsBit;
    }

    public String getTerminalOsVer() {
        return this.terminalOsVer;
    }

    public String getTerminalIp() {
        return this.terminalIp;
    }

    public String getTerminalId() {
        return this.terminalId;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppPlatform() {
        return this.appPlatform;
    }

    public String getAppName() {
        return this.appName;
    }



    public void setVersion(String version) {
        this.sdkVersion = version;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionId(String appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNetOperator(String netOperator) {
        this.netOperator = netOperator;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setSignalIntensity(int signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setTerminalBand(String terminalBand) {
        this.terminalBand = terminalBand;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public void setTerminalOsType(int terminalOsType) {
        this.terminalOsType = terminalOsType;
    }

    public void setTerminalOsBit(int terminalOsBit) {
        this.terminalOsBit = terminalOsBit;
    }

    public void setTerminalOsVer(String terminalOsVer) {
        this.terminalOsVer = terminalOsVer;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

}
