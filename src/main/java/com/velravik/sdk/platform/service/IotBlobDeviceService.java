/*
 * Reads and writes per-device custom data and panorama data through IotBlobServiceInterface,
 * returning each call as the get() value of a PlatformObservableWrapper. Every method builds its
 * request first and then asks getRxCallService for a new proxy, so no proxy is shared across
 * calls. The lazily created singleton itself holds no request state. The custom data calls
 * identify their data by a PropertyType, which is converted with getTypeValue before it is sent.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.IotBlobServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import s.c;

public class IotBlobDeviceService extends ModuleService {
    private static final String TAG = "IotBlobDeviceService";

    /**
     * Holds the instance created on the first getService call; the private constructor means no
     * other instance is made.
     */
    private static IotBlobDeviceService mIotBlobDeviceService;

    private IotBlobDeviceService() {

    }

    /**
     * Builds a new factory and proxy on each call instead of caching one.
     */
    private IotBlobServiceInterface getRxCallService() {
        return new ApiServiceFactory<>(IotBlobServiceInterface.class).createRxService();
    }

    public static IotBlobDeviceService getService() {
        if (mIotBlobDeviceService == null) {
            synchronized (IotBlobDeviceService.class) {
                if (mIotBlobDeviceService == null) {
                    mIotBlobDeviceService = new IotBlobDeviceService();
                }
            }
        }
        return mIotBlobDeviceService;
    }

    /**
     * getTypeValue is read before the request exists, so a null propertyType throws
     * NullPointerException before any proxy is created.
     */
    public c<GetDeviceCustomDataResult> getDeviceCustomData(int accountId, String deviceId, PropertyType propertyType) {
        GetDeviceCustomDataRequest request = new GetDeviceCustomDataRequest(accountId, deviceId, propertyType.getTypeValue());
        return new PlatformObservableWrapper<GetDeviceCustomDataResponse, GetDeviceCustomDataResult>(getRxCallService().getDeviceCustomData(request), request, true) {
        }.get();
    }

    public c<GetDevicePanoramaResult> getDevicePanorama(int accountId, String deviceId) {
        GetDevicePanoramaRequest request = new GetDevicePanoramaRequest(accountId, deviceId);
        return new PlatformObservableWrapper<GetDevicePanoramaResponse, GetDevicePanoramaResult>(getRxCallService().getDevicePanorama(request), request, true) {
        }.get();
    }

    /**
     * Uses the same PropertyType conversion as getDeviceCustomData and adds the data string, which
     * is forwarded unchanged.
     */
    public c<SetDeviceCustomDataResult> setDeviceCustomData(int accountId, String deviceId, PropertyType propertyType, String data) {
        SetDeviceCustomDataRequest request = new SetDeviceCustomDataRequest(accountId, deviceId, propertyType.getTypeValue(), data);
        return new PlatformObservableWrapper<SetDeviceCustomDataResponse, SetDeviceCustomDataResult>(getRxCallService().setDeviceCustomData(request), request, true) {
        }.get();
    }

    /**
     * panoramaId and data go into the request as given; getDevicePanorama takes only the device
     * id, so its request names no particular panorama.
     */
    public c<UploadDevicePanoramaResult> uploadDevicePanorama(int accountId, String deviceId, String panoramaId, String data) {
        UploadDevicePanoramaRequest request = new UploadDevicePanoramaRequest(accountId, deviceId, panoramaId, data);
        return new PlatformObservableWrapper<UploadDevicePanoramaResponse, UploadDevicePanoramaResult>(getRxCallService().uploadDevicePanorama(request), request, true) {
        }.get();
    }


}
