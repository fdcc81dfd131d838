package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.romcheck.RomUpgradeCheckService;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;

/**
 * SDK entry point: holds the builder given to install() and hands out the device SDK and the
 * platform services.
 */
public class Velravik {

    private static final Velravik INSTANCE = new Velravik();

    private SdkBuilder builder;

    private Velravik() {
    }

    public static Velravik get() {
        return INSTANCE;
    }

    /**
     * Keeps the builder and opens the device SDK with the builder's application context.
     *
     * @return the status code of SdkManager.openSdk, 0 when the device SDK opened
     */
    public int install(SdkBuilder builder) {
        this.builder = builder;
        Context context = builder.getContext();
        SdkManager.get().setContext(context);
        return SdkManager.get().openSdk(context);
    }

    public SdkBuilder getBuilder() {
        return builder;
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.getService();
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return PlatformDeviceInfoService.getInstance();
    }

    public PlatformDeviceService getPlatformDeviceService() {
        return PlatformDeviceService.getInstance();
    }

    public CloudService getCloudService() {
        return CloudService.getService();
    }

    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    public LocationService getLocaitonService() {
        return LocationService.getService();
    }

    public SuspendService getSuspendService() {
        return SuspendService.getInstance();
    }

    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    public RomUpgradeCheckService getRomUpgradeCheckService() {
        return RomUpgradeCheckService.getInstance();
    }

    public IpcRomUpgradeService getIpcRomUpgradeService() {
        return IpcRomUpgradeService.getInstance();
    }

    public IoTRomUpgradeService getIotRomUpgradeService() {
        return IoTRomUpgradeService.getInstance();
    }
}
