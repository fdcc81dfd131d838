/*
 * Exposes IoT device operations as RxJava Observables and hands out per-device function objects.
 * Each remote call builds a request from its arguments and gets a fresh IotDeviceServiceInterface
 * proxy from ApiServiceFactory. It then wraps that call's response Observable in a
 * PlatformObservableWrapper, whose get() yields the typed result Observable. Two calls also attach
 * a callback that sees the raw response: the sub-device list stamps it with the hub id, and the
 * sub-device delete prunes DeviceCache and DeviceDao on success. The get*Func methods build a
 * function object and, except for the garage door one, call install(device), but they differ in
 * how a rejected device is reported.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.magnet.MagnetFunc;
import com.velravik.sdk.iotdevice.func.sensorbell.SensorBellFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.platform.api.IotDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePositionSnapRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;
import com.velravik.sdk.platform.result.iotdevice.EditInfraredDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.GetDataStatisticsResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubAddDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubDelDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubListDevicesResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;

import java.util.ArrayList;
import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * Module service whose private constructor means instances come only from getService().
 */
public class IotDeviceService extends ModuleService {

    private static final String TAG = "IotDeviceService";

    /**
     * Lazily created shared instance, assigned once under the class lock in getService().
     */
    private static IotDeviceService mIotDeviceService;

    private IotDeviceService() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building one.
     */
    public static IotDeviceService getService() {
        if (mIotDeviceService == null) {
            synchronized (IotDeviceService.class) {
                if (mIotDeviceService == null) {
                    mIotDeviceService = new IotDeviceService();
                }
            }
        }
        return mIotDeviceService;
    }

    /**
     * Builds a new IotDeviceServiceInterface proxy on every call and caches none, so each request
     * method below gets its own proxy.
     */
    private IotDeviceServiceInterface getRxCallService() {
        return new ApiServiceFactory<>(IotDeviceServiceInterface.class)
                .createRxService();
    }

    /**
     * Packs the command id and its four argument lists (long, double, string and raw byte values)
     * into one IotRunCmdRequest; the lists go to the constructor as given, including null or empty
     * ones.
     */
    public Observable<IotRunCmdResult> iotRunCmd(final int terminal, final String deviceId, final String connType, final String cmdId, final ArrayList<Long> values, final ArrayList<Double> fvalues, final ArrayList<String> bvalues, final ArrayList<byte[]> rvalues) {
        final IotRunCmdRequest request = new IotRunCmdRequest(terminal, deviceId, connType, cmdId, values, fvalues, bvalues, rvalues);
        // The trailing {} declares an anonymous subclass, which keeps the response and result type
        // arguments in the class's generic superclass at runtime; every wrapper in this file uses
        // the same pattern.
        return new PlatformObservableWrapper<IotRunCmdResponse, IotRunCmdResult>(getRxCallService().iotRunCmd(request), request, true) {
        }.get();
    }

    /**
     * Built through the constructor only: unlike the other get*Func methods, no install step runs
     * and no NotSupportFuncException can arise.
     */
    public GarageDoorFunc getGarageDoorFunc(Device device) {
        return new GarageDoorFunc(device);
    }


    /**
     * Creates the function object and binds it with install(device); if install rejects the
     * device, NotSupportFuncException goes straight to the caller, and the curtain, light, lock,
     * magnet and sensor bell getters behave the same way.
     */
    public SmartSocketFunc getSmartSocketFunc(Device device) throws NotSupportFuncException {
        SmartSocketFunc smartSocketFunc = new SmartSocketFunc();
        smartSocketFunc.install(device);
        return smartSocketFunc;
    }

    public SmartSwitchFunc getSmartSwitchFunc(Device device) {
        SmartSwitchFunc smartSwitchFunc = new SmartSwitchFunc();
        // If install rejects the device, the stack trace is printed and null is returned, so
        // callers of this getter must check for null instead of catching NotSupportFuncException.
        try {
            smartSwitchFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
            smartSwitchFunc = null;
        }
        return smartSwitchFunc;
    }

    public SmartCurtainFunc getSmartCurtainFunc(Device device) throws NotSupportFuncException {
        SmartCurtainFunc smartCurtainFunc = new SmartCurtainFunc();
        smartCurtainFunc.install(device);
        return smartCurtainFunc;
    }

    public SmartLightFunc getSmartLightFunc(Device device) throws NotSupportFuncException {
        SmartLightFunc smartLightFunc = new SmartLightFunc();
        smartLightFunc.install(device);
        return smartLightFunc;
    }

    public SmartLockFunc getSmartLockFunc(Device device) throws NotSupportFuncException {
        SmartLockFunc smartLockFunc = new SmartLockFunc();
        smartLockFunc.install(device);
        return smartLockFunc;
    }

    public MagnetFunc getMagnetFunc(Device device) throws NotSupportFuncException {
        MagnetFunc magnetFunc = new MagnetFunc();
        magnetFunc.install(device);
        return magnetFunc;
    }

    public SensorBellFunc getSensorBellFunc(Device device) throws NotSupportFuncException {
        SensorBellFunc sensorBellFunc = new SensorBellFunc();
        sensorBellFunc.install(device);
        return sensorBellFunc;
    }

    public TemperatureControllerFunc getTemperatureControllerFunc(Device device) {
        TemperatureControllerFunc temperatureControllerFunc = new TemperatureControllerFunc();
        // On NotSupportFuncException the trace is printed but the instance is still returned
        // rather than null, so the return value alone does not show whether install accepted the
        // device.
        try {
            temperatureControllerFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        return temperatureControllerFunc;
    }

    /**
     * 查询设备上报的数据
     */
    public Observable<GetDeviceReportDataResult> getDeviceReportData(final int terminal, final String deviceId, final String deviceType) {
        final GetDeviceReportDataRequest request = new GetDeviceReportDataRequest(terminal, deviceId, deviceType);
        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(getRxCallService().getDeviceReportData(request), request, true) {
        }.get();
    }

    //红外盒子设备管理接口相关**********************************************************************************************************************************************************************
    public Observable<InfraredHubAddDeviceResult> addInfraredSubDevice(final int terminal, final String deviceId, final String extDeviceId, final ProductType productType) {
        // productType.getType() is read while the request is built, so a null productType throws
        // here before anything is sent.
        final InfraredHubAddDeviceRequest request = new InfraredHubAddDeviceRequest(terminal, deviceId, extDeviceId, productType.getType());
        return new PlatformObservableWrapper<InfraredHubAddDeviceResponse, InfraredHubAddDeviceResult>(getRxCallService().addInfraredSubDevice(request), request, true) {
        }.get();
    }

    public Observable<InfraredHubListDevicesResult> listInfraredSubDevices(final int terminal, final String deviceId) {
        final InfraredHubListDevicesRequest request = new InfraredHubListDevicesRequest(terminal, deviceId);
        return new PlatformObservableWrapper<InfraredHubListDevicesResponse, InfraredHubListDevicesResult>(getRxCallService().listInfraredSubDevices(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<InfraredHubListDevicesResponse>() {
            @Override
            public void doWithResponse(InfraredHubListDevicesResponse data) {
                // Sets hubDeviceId on the raw response to the queried hub id, taken from the final
                // deviceId parameter, so downstream code has the hub id alongside the listed
                // sub-devices.
                data.hubDeviceId = deviceId;
            }
        }).get();
    }

    public Observable<EditInfraredDeviceResult> editInfraredDevice(final int terminal, final String deviceId, final String extDeviceId, final String extDeviceName) {
        final EditInfraredDeviceRequest request = new EditInfraredDeviceRequest(terminal, deviceId, extDeviceId, extDeviceName);
        return new PlatformObservableWrapper<EditInfraredDeviceResponse, EditInfraredDeviceResult>(getRxCallService().editInfraredSubDevice(request), request, true) {
        }.get();
    }

    /**
     * productType arrives here as a plain string, whereas addInfraredSubDevice takes the
     * ProductType enum and sends its getType().
     */
    public Observable<InfraredHubDelDeviceResult> deleteInfraredDevice(final int terminal, final String deviceId, final String subDeviceId, final String productType) {
        final InfraredHubDelDeviceRequest request = new InfraredHubDelDeviceRequest(terminal, deviceId, subDeviceId, productType);
        return new PlatformObservableWrapper<InfraredHubDelDeviceResponse, InfraredHubDelDeviceResult>(getRxCallService().deleteInfraredSubDevices(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<InfraredHubDelDeviceResponse>() {
            @Override
            public void doWithResponse(InfraredHubDelDeviceResponse data) {
                // Local copies are pruned only when a response arrived and its code is 0; a null
                // response or any other code leaves the cache and DeviceDao untouched.
                if (data != null && data.getCode() == 0) {
                    // Removes the sub-device, not the hub, first from DeviceCache and then from
                    // DeviceDao, keyed by the subDeviceId argument rather than by anything read
                    // from the response.
                    DeviceCache.getInstance().removeDevice(subDeviceId);
                    DeviceDao.getInstance().deleteDevice(subDeviceId);
                }
            }
        }).get();
    }
    //红外盒子设备管理接口相关***********************************************************************************************************************************************************************

    /**
     * 获取设备所支持的Cmd
     */
    public Observable<GetDeviceCmdResult> getDeviceCmd(final int terminal, final List<String> deviceIds) {
        // Every id in deviceIds goes into one request, so several devices are queried in a single
        // call.
        final GetDeviceCmdRequest request = new GetDeviceCmdRequest(terminal, deviceIds);
        return new PlatformObservableWrapper<GetDeviceCmdResponse, GetDeviceCmdResult>(getRxCallService().getDeviceCmd(request), request, true) {
        }.get();
    }


    /**
     * 查询设备的数据统计
     */
    public Observable<GetDataStatisticsResult> getDataStatistics(final int terminal, final String deviceId, final SupportControlCmd connType, final QueryArgType timeType, final long index, final int count) {
        // index and count go into the request unchanged, with no range check in this method.
        final GetDataStatisticsRequest request = new GetDataStatisticsRequest(terminal, deviceId, connType, timeType, index, count);
        return new PlatformObservableWrapper<GetDataStatisticsResponse, GetDataStatisticsResult>(getRxCallService().getDataStatistics(request), request, true) {
        }.get();
    }

    public Observable<SetDeviceVisitPointResult> setDeviceVisitPoint(final String deviceId, final List<VisitPoint> visitPoints) {
        // Unlike the methods above, the visit point and snapshot methods take no terminal; each
        // builds its request with its own fixed leading value (1002 here, 1003 and 1004 below).
        final SetDeviceVisitPointRequest request = new SetDeviceVisitPointRequest(1002, deviceId, visitPoints);
        return new PlatformObservableWrapper<SetDeviceVisitPointResponse, SetDeviceVisitPointResult>(getRxCallService().setDeviceVisitPoint(request), request, true) {
        }.get();
    }


    public Observable<GetDeviceVisitPointResult> getDeviceVisitPoint(final String deviceId) {
        final GetDeviceVisitPointRequest request = new GetDeviceVisitPointRequest(1003, deviceId);
        return new PlatformObservableWrapper<GetDeviceVisitPointResponse, GetDeviceVisitPointResult>(getRxCallService().getDeviceVisitPoint(request), request, true) {
        }.get();
    }

    public Observable<UploadDevicePositionSnapResult> uploadDevicePositionSnap(final String deviceId, final String name, final String note, final String imgUrl) {
        final UploadDevicePositionSnapRequest request = new UploadDevicePositionSnapRequest(1004, deviceId, name, note, imgUrl);
        return new PlatformObservableWrapper<UploadDevicePositionSnapResponse, UploadDevicePositionSnapResult>(getRxCallService().uploadDevicePositionSnap(request), request, true) {
        }.get();
    }
}
