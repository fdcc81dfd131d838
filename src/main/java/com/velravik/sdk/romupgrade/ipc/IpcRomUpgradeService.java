/*
 * Sends the IPC firmware check, download and update calls. Each method builds a new Retrofit
 * service from ApiServiceFactory, builds the matching request with the caller's code as its
 * request type, sends it through IpcRomUpgradeInterface, and hands the raw response stream plus
 * the request to PlatformObservableWrapper, returning the wrapped result stream. No state is kept
 * between calls apart from the instance itself.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * Description Ipc固件业务类，相关方法统一在此定义，并返回相应observable
 */

public class IpcRomUpgradeService {

    /**
     * Created on the first getInstance call; the private constructor keeps callers on getInstance.
     */
    private static IpcRomUpgradeService mInstance;

    private IpcRomUpgradeService() {
    }

    public static IpcRomUpgradeService getInstance() {
        if (null == mInstance) {
            mInstance = new IpcRomUpgradeService();

        }

        return mInstance;
    }

    /**
     * Description 检测固件版本
     * @param callCode 相应码
     * @param device_ids 检测设备列表
     * @return 检测结果
     */
    public Observable<IpcRomCheckResult> getIpcRomCheck(final int callCode, List<String> device_ids) {
        // A fresh service object is made on every call; none is cached in this class.
        IpcRomUpgradeInterface api = new ApiServiceFactory<>(IpcRomUpgradeInterface.class).createRxService();
        IpcRomCheckRequest ipcRomCheckRequest = new IpcRomCheckRequest(callCode, device_ids);
        Observable<IpcRomCheckResponse> ipcRomCheckResponseObservable = api.ipcCheckRom(ipcRomCheckRequest);
        // The empty braces create an anonymous subclass, so the response and result type arguments
        // are recorded in its generic superclass; the true flag is passed on unchanged.
        return new PlatformObservableWrapper<IpcRomCheckResponse,
                IpcRomCheckResult>(ipcRomCheckResponseObservable, ipcRomCheckRequest, true) {
        }.get();
    }

    /**
     * Description 下载固件
     * @param callCode 相应码
     * @param device_id 下载设备id
     * @param newVer 下载版本号
     * @return 下载结果
     */
    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(final int callCode, String device_id, String newVer, boolean isHota) {
        // isHota only changes the request name; the same interface method and path serve both
        // kinds.
        IpcRomUpgradeInterface api = new ApiServiceFactory<>(IpcRomUpgradeInterface.class).createRxService();
        IpcRomDownloadRequest ipcRomDownloadRequest = new IpcRomDownloadRequest(callCode, device_id, newVer, isHota);
        Observable<IpcRomDownloadResponse> ipcRomDownloadObservable = api.ipcDownloadRom(ipcRomDownloadRequest);
        return new PlatformObservableWrapper<IpcRomDownloadResponse,
                IpcRomDownloadResult>(ipcRomDownloadObservable, ipcRomDownloadRequest, true) {
        }.get();
    }

    /**
     * Description 更新固件
     * @param callCode 相应码
     * @param device_id 下载设备id
     * @param delay_time 延时时间
     * @return 更新结果
     */
    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(final int callCode, String device_id, int delay_time, boolean isHota) {
        // delay_time goes into the request body as given; zero or negative values are not checked
        // here.
        IpcRomUpgradeInterface api = new ApiServiceFactory<>(IpcRomUpgradeInterface.class).createRxService();
        IpcRomUpdateRequest ipcRomUpdateRequest = new IpcRomUpdateRequest(callCode, device_id, delay_time, isHota);
        Observable<IpcRomUpdateResponse> ipcRomUpdateObservable = api.ipcUpdateRom(ipcRomUpdateRequest);
        return new PlatformObservableWrapper<IpcRomUpdateResponse,
                IpcRomUpdateResult>(ipcRomUpdateObservable, ipcRomUpdateRequest, true) {
        }.get();
    }


    /**
     * Description 下载固件
     * @param callCode 相应码
     * @param device_id 下载设备id
     * @param newVer 下载版本号
     * @return 下载结果
     */
    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(final int callCode, String device_id, String newVer) {
        // Same as the four-argument overload with isHota false, so the request is named
        // IpcRomDownload.
        IpcRomUpgradeInterface api = new ApiServiceFactory<>(IpcRomUpgradeInterface.class).createRxService();
        IpcRomDownloadRequest ipcRomDownloadRequest = new IpcRomDownloadRequest(callCode, device_id, newVer, false);
        Observable<IpcRomDownloadResponse> ipcRomDownloadObservable = api.ipcDownloadRom(ipcRomDownloadRequest);
        return new PlatformObservableWrapper<IpcRomDownloadResponse,
                IpcRomDownloadResult>(ipcRomDownloadObservable, ipcRomDownloadRequest, true) {
        }.get();
    }

    /**
     * Description 更新固件
     * @param callCode 相应码
     * @param device_id 下载设备id
     * @param delay_time 延时时间
     * @return 更新结果
     */
    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(final int callCode, String device_id, int delay_time) {
        // Same as the four-argument overload with isHota false, so the request is named
        // IpcRomUpdate.
        IpcRomUpgradeInterface api = new ApiServiceFactory<>(IpcRomUpgradeInterface.class).createRxService();
        IpcRomUpdateRequest ipcRomUpdateRequest = new IpcRomUpdateRequest(callCode, device_id, delay_time, false);
        Observable<IpcRomUpdateResponse> ipcRomUpdateObservable = api.ipcUpdateRom(ipcRomUpdateRequest);
        return new PlatformObservableWrapper<IpcRomUpdateResponse,
                IpcRomUpdateResult>(ipcRomUpdateObservable, ipcRomUpdateRequest, true) {
        }.get();
    }
}
