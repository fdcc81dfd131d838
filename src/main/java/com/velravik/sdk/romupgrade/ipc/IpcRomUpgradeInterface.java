package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description Ipc固件接口定义
 */
@Host("video-cms.service.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IpcRomUpgradeInterface {

    /**
     * Description 检测Ipc固件
     * @param ipcRomCheckRequest 检测参数
     * @return 检测结果
     */
    @POST("/v4/user/device")
    Observable<IpcRomCheckResponse> ipcCheckRom(@Body IpcRomCheckRequest ipcRomCheckRequest);

    /**
     * Description 下载固件
     * @param ipcRomDownloadRequest 下载参数
     * @return 下载固件结果
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IpcRomDownloadResponse> ipcDownloadRom(@Body IpcRomDownloadRequest ipcRomDownloadRequest);

    /**
     * Description 更新固件
     * @param ipcRomUpdateRequest 更新参数
     * @return 固件更新结果
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IpcRomUpdateResponse> ipcUpdateRom(@Body IpcRomUpdateRequest ipcRomUpdateRequest);
}
